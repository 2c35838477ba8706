// Stand-in for the linkedin-j client (com.google.code.linkedinapi), the LinkedIn sign-in service
// client; the sign-in service is not rebuilt. LinkedInRequestToken: the OAuth request token of a sign-in in progress; the
// stand-in sign-in hands out access tokens directly, so none is ever made.
package com.google.code.linkedinapi.client.oauth;

public class LinkedInRequestToken {
}
