package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A time range already taken by a meeting; start and end are epoch milliseconds kept as text.
 */
public class BusySlot implements Serializable {

    @SerializedName("meetingEndTimeMilli")
    @Expose
    private String meetingEndTimeMilli;
    @SerializedName("meetingStartTimeMilli")
    @Expose
    private String meetingStartTimeMilli;

    public String getMeetingEndTimeMilli() {
        return meetingEndTimeMilli;
    }

    public String getMeetingStartTimeMilli() {
        return meetingStartTimeMilli;
    }
}
