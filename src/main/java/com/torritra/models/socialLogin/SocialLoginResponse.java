/*
 * Same keys and types as LoginAndSignupResponse, kept as its own class; Gson fills each field from
 * its @SerializedName key, and any key the reply lacks stays null.
 */
package com.torritra.models.socialLogin;

import com.google.gson.annotations.Expose;
import com.torritra.models.loginAndSignup.Data;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the social login call: status, server notice fields and the user's data.
 */
public class SocialLoginResponse {

    @SerializedName("buttonTitle")
    @Expose
    private String buttonTitle;
    /**
     * Reuses Data from loginAndSignup, so a social login user reads back through the same getters
     * as an email login; null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public Data getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
