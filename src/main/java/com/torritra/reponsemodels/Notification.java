/*
 * A read-only Gson model of one notification. type is plain text naming its kind, and the nested
 * feed or meeting object holds the item it refers to; either of those is null when the response
 * leaves it out. mobileText and displayPic carry display text and a picture, and localCreatedAt is
 * kept exactly as sent.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the notification list; its type (COMMENTS, LIKES, POLLS, PROFILE_VIEW...) says what
 * it is about, and feed or meeting holds that item.
 */
public class Notification implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("business")
    @Expose
    private String business;
    @SerializedName("displayPic")
    @Expose
    private String displayPic;
    /**
     * A caller should choose between feed and meeting by type, and still check the chosen one for
     * null before reading it.
     */
    @SerializedName("feed")
    @Expose
    private Feed feed;
    @SerializedName("localCreatedAt")
    @Expose
    private String localCreatedAt;
    @SerializedName("meeting")
    @Expose
    private Meeting meeting;
    @SerializedName("mobileText")
    @Expose
    private String mobileText;
    /**
     * Compared as exact text, since no constant or enum restricts its values.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getId() {
        return id;
    }

    public String getBusiness() {
        return business;
    }

    public String getDisplayPic() {
        return displayPic;
    }

    public Feed getFeed() {
        return feed;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public Meeting getMeeting() {
        return meeting;
    }

    public String getMobileText() {
        return mobileText;
    }

    public String getType() {
        return type;
    }
}
