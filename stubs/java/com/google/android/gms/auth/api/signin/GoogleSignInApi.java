// Stand-in for Google sign-in (play-services-auth); the sign-in service is not rebuilt.
// GoogleSignInApi: opens the sign-in screen stand-in (GoogleSignInActivity) and reads its result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), GoogleSignInActivity.class);
    }

    /** The account typed on the sign-in screen; with none (cancelled or closed) a failed result. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(GoogleSignInActivity.EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(null, new Status(12501, "Sign-in cancelled"));
        }
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(GoogleSignInActivity.EXTRA_NAME),
                data.getStringExtra(GoogleSignInActivity.EXTRA_EMAIL)), new Status(0, null));
    }
}
