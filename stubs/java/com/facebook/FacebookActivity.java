// Stand-in for Facebook's log-in screen (facebook-common's FacebookActivity), which needs Facebook's
// servers; the log-in service is not rebuilt: the same plain form as the Google sign-in stand-in asks
// for the name and email address. OK returns them with the permissions asked for (RESULT_OK); Cancel,
// Back or OK without an email return RESULT_CANCELED, a cancelled log-in.
package com.facebook;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInActivity;

public class FacebookActivity extends GoogleSignInActivity {

    /** The request code of the log-in screen; CallbackManager hands its result on. */
    public static final int REQUEST_CODE = 7001;
    public static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Log in with Facebook");
    }
}
