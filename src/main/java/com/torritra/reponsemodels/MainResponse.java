/*
 * The outer Gson model that most responses are parsed into. status is a boxed number, data holds
 * the payload, and the remaining strings travel alongside for the caller to read. Nothing here
 * checks status or flag before data is used, so a caller must check them itself and expect data to
 * be null when its key is absent. It has only getters.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What nearly every API call returns: status code, message, the flag fields the app shows as a
 * server notice (flag, title, message, link, buttonTitle) and the data.
 */
public class MainResponse {

    @SerializedName("buttonTitle")
    @Expose
    private String buttonTitle;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Read from the snake_case key event_last_updated_at, so the field can be renamed only if the
     * annotation keeps that key.
     */
    @SerializedName("event_last_updated_at")
    @Expose
    private String eventLastUpdatedAt;
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("is_moderated")
    @Expose
    private String is_moderated;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * An Integer, not an int: a missing key leaves null, and comparing getStatus() with an int
     * literal unboxes it and throws a NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("title")
    @Expose
    private String title;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public Data getData() {
        return data;
    }

    public String getEventLastUpdatedAt() {
        return eventLastUpdatedAt;
    }

    public String getFlag() {
        return flag;
    }

    public String getIs_moderated() {
        return is_moderated;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
