/*
 * A read-only Gson model of a meeting's status, message and start and end times. The times are
 * millisecond values kept as text, so a caller parses them, for example with Long.parseLong, and
 * nothing here checks that the end follows the start.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A meeting that a notification is about.
 */
public class Meeting implements Serializable {

    @SerializedName("meetingEndTimeMilli")
    @Expose
    private String meetingEndTimeMilli;
    @SerializedName("meetingStartTimeMilli")
    @Expose
    private String meetingStartTimeMilli;
    @SerializedName("meetingStatus")
    @Expose
    private String meetingStatus;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMeetingEndTimeMilli() {
        return meetingEndTimeMilli;
    }

    public String getMeetingStartTimeMilli() {
        return meetingStartTimeMilli;
    }

    public String getMeetingStatus() {
        return meetingStatus;
    }

    public String getMessage() {
        return message;
    }
}
