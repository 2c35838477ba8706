// Stand-in for Google sign-in (play-services-auth); the sign-in service is not rebuilt.
// GoogleSignInAccount: the account typed on the sign-in screen stand-in. The name's first word is
// the given name, the rest the family name; one account id per email address; a new id token per sign-in.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInAccount {

    private final String displayName;
    private final String email;
    private final String idToken = UUID.randomUUID().toString();

    GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return displayName.split(" ", 2)[0];
    }

    public String getFamilyName() {
        String[] parts = displayName.split(" ", 2);
        return parts.length > 1 ? parts[1] : "";
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getIdToken() {
        return idToken;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
