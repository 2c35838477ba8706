// Stand-in for Google sign-in (play-services-auth), which needs Google Play services on the device;
// the sign-in service is not rebuilt. Auth: the sign-in API's name and its entry point.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class Auth {

    /** Names the sign-in API for GoogleApiClient.Builder.addApi; the stand-in client has no other. */
    public static final Object GOOGLE_SIGN_IN_API = new Object();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
