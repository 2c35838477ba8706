/*
 * Gson reads nine notification flags from JSON into boxed Booleans. The class has only getters, so
 * it offers no way to change a flag after parsing.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The push notification choices of the user; null means not set, which the screen shows as on.
 */
public class Setting implements Serializable {

    /**
     * A boxed Boolean keeps an absent key apart from false. Unboxing a null flag into a boolean
     * throws NullPointerException, so test for null first.
     */
    @SerializedName("eventReminder")
    @Expose
    private Boolean eventReminder;
    @SerializedName("meetingReminder")
    @Expose
    private Boolean meetingReminder;
    @SerializedName("newChat")
    @Expose
    private Boolean newChat;
    @SerializedName("newMeeting")
    @Expose
    private Boolean newMeeting;
    @SerializedName("newPoll")
    @Expose
    private Boolean newPoll;
    @SerializedName("newPostActivity")
    @Expose
    private Boolean newPostActivity;
    @SerializedName("newProfileView")
    @Expose
    private Boolean newProfileView;
    @SerializedName("pushFromOrganiser")
    @Expose
    private Boolean pushFromOrganiser;
    @SerializedName("scheduleReminder")
    @Expose
    private Boolean scheduleReminder;

    /**
     * Each getter returns the raw value, null included; no default is applied in this class.
     */
    public Boolean getEventReminder() {
        return eventReminder;
    }

    public Boolean getMeetingReminder() {
        return meetingReminder;
    }

    /**
     * Null, true and false are three distinct results from every getter here.
     */
    public Boolean getNewChat() {
        return newChat;
    }

    public Boolean getNewMeeting() {
        return newMeeting;
    }

    public Boolean getNewPoll() {
        return newPoll;
    }

    public Boolean getNewPostActivity() {
        return newPostActivity;
    }

    public Boolean getNewProfileView() {
        return newProfileView;
    }

    public Boolean getPushFromOrganiser() {
        return pushFromOrganiser;
    }

    public Boolean getScheduleReminder() {
        return scheduleReminder;
    }
}
