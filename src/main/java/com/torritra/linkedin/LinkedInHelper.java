package com.torritra.linkedin;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;
import com.torritra.linkedin.asyncapi.GetFullProfileDetailLogedInUserAsync;
import com.torritra.linkedin.been.OnLoadProfileInfoListioner;

/**
 * LinkedIn sign-in for a screen: keeps the member's access token pair in the "LIKEDIN_OAUTH"
 * preferences (keys "token" and "tokenSecret") and hands the member's profile to the
 * OnLoadPersonInformation listener.
 */
public class LinkedInHelper {

    private static final String PREFERENCES = "LIKEDIN_OAUTH";

    public interface OnLoadPersonInformation {
        void OnLoadPersonInfo(Person person);
    }

    private final Activity activity;
    private final LinkedInAuthDialog.OnVerifyListener onVerifyListener;
    private OnLoadPersonInformation onLoadPersonInformation;
    private LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner onLoadCancelDialogLinkedInListioner;

    /**
     * The sign-in dialog's redirect comes straight back to authenticationFinish.
     */
    public LinkedInHelper(Activity activity) {
        this.activity = activity;
        this.onVerifyListener = new LinkedInAuthDialog.OnVerifyListener() {
            @Override
            public void onVerify(String verifier, LinkedInRequestToken liToken) {
            }

            @Override
            public void onVerify(String verifier) {
            }

            @Override
            public void onLoadedURI(Uri uri) {
                authenticationFinish(uri);
            }
        };
    }

    /**
     * The sign-in dialog's redirect goes to onVerifyListener, which hands it to
     * authenticationFinish.
     */
    public LinkedInHelper(Activity activity, LinkedInAuthDialog.OnVerifyListener onVerifyListener) {
        this.activity = activity;
        this.onVerifyListener = onVerifyListener;
    }

    public void setOnOnLoadPersonInformationListioner(OnLoadPersonInformation onLoadPersonInformation) {
        this.onLoadPersonInformation = onLoadPersonInformation;
    }

    /**
     * With a stored token pair, loads the member's profile with it; without one, or when that
     * fails, opens the sign-in dialog.
     */
    public void fetchInfo(String token, String tokenSecret,
                          LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner onLoadCancelDialogLinkedInListioner) {
        this.onLoadCancelDialogLinkedInListioner = onLoadCancelDialogLinkedInListioner;
        if (token == null || tokenSecret == null) {
            new LinkedInAuthDialog(activity, onVerifyListener, onLoadCancelDialogLinkedInListioner).show();
            return;
        }
        loadProfile(token, tokenSecret);
    }

    /**
     * Finishes sign-in from the redirect to APIContants.OAUTH_CALLBACK_URL: stores the access
     * token pair from its query and loads the member's profile with it.
     */
    public void authenticationFinish(Uri uri) {
        if (uri == null || uri.getQueryParameter("oauth_token") == null) {
            return;
        }
        String token = uri.getQueryParameter("oauth_token");
        String tokenSecret = uri.getQueryParameter("oauth_token_secret");
        activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("token", token)
                .putString("tokenSecret", tokenSecret)
                .commit();
        loadProfile(token, tokenSecret);
    }

    /**
     * Hands the member's profile to the listener; when the token pair no longer works, forgets
     * it and opens the sign-in dialog.
     */
    private void loadProfile(String token, String tokenSecret) {
        new GetFullProfileDetailLogedInUserAsync(new LinkedInAccessToken(token, tokenSecret), new OnLoadProfileInfoListioner() {
            @Override
            public void onLoadProfileFullInfoLoading(Person person) {
                if (person != null) {
                    onLoadPersonInformation.OnLoadPersonInfo(person);
                } else {
                    clearTokens();
                    fetchInfo(null, null, onLoadCancelDialogLinkedInListioner);
                }
            }
        }).execute();
    }

    public void clearTokens() {
        activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .remove("token")
                .remove("tokenSecret")
                .remove("requestTokenSecret")
                .commit();
    }
}
