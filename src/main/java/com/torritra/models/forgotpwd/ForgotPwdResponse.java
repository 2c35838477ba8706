/*
 * Gson fills the fields from the JSON keys named in @SerializedName; with no setters or
 * constructor, deserialization is the only way values get in, and any key the answer lacks stays
 * null.
 */
package com.torritra.models.forgotpwd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the password reset and OTP calls: status and the flag fields of a server notice.
 */
public class ForgotPwdResponse {

    @SerializedName("buttonTitle")
    @Expose
    private String buttonTitle;
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as a String, so compare it as text rather than as a number.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;

    public String getButtonTitle() {
        return buttonTitle;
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
