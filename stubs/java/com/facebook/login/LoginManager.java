// Stand-in for the Facebook SDK (facebook-login), whose log-in needs Facebook's servers; the log-in
// service is not rebuilt. LoginManager opens the log-in screen stand-in (com.facebook.FacebookActivity)
// for a result, which the app hands to its CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setLoginCallback(callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions)), FacebookActivity.REQUEST_CODE);
    }

    /** No session is kept: the access token the app holds is all there is. */
    public void logOut() {
    }
}
