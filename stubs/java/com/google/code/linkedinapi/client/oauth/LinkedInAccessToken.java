// Stand-in for the linkedin-j client (com.google.code.linkedinapi), the LinkedIn sign-in service
// client; the sign-in service is not rebuilt. LinkedInAccessToken: a member's OAuth access token pair.
package com.google.code.linkedinapi.client.oauth;

public class LinkedInAccessToken {

    private final String token;
    private final String tokenSecret;

    public LinkedInAccessToken(String token, String tokenSecret) {
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }
}
