// Stand-in for the Facebook SDK (facebook-core); the log-in service is not rebuilt.
// CallbackManager: hands the log-in screen stand-in's result (FacebookActivity) to the callback
// registered through LoginManager: a log-in with a new access token, or a cancel.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import java.util.HashSet;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private FacebookCallback<LoginResult> loginCallback;

    /** LoginManager.registerCallback leaves the app's callback here. */
    public void setLoginCallback(FacebookCallback<LoginResult> loginCallback) {
        this.loginCallback = loginCallback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FacebookActivity.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            AccessToken accessToken = new AccessToken(data.getStringExtra(FacebookActivity.EXTRA_NAME),
                    data.getStringExtra(FacebookActivity.EXTRA_EMAIL));
            loginCallback.onSuccess(new LoginResult(accessToken,
                    new HashSet<>(data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS))));
        } else {
            loginCallback.onCancel();
        }
        return true;
    }
}
