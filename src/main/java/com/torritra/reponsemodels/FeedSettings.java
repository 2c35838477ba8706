package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * What the event feed allows: its tabs (allowedTypes) and which kinds of post users may create.
 * Kept in Realm as part of statecall.Data and stored as JSON in the FEED_SETTINGS preference.
 */
public class FeedSettings extends RealmObject implements Serializable {

    @SerializedName("allowedTypes")
    @Expose
    private RealmList<AllowedType> allowedTypes;
    @SerializedName("askPoll")
    @Expose
    private String askPoll;
    @SerializedName("postIntro")
    @Expose
    private String postIntro;
    @SerializedName("postPhoto")
    @Expose
    private String postPhoto;
    @SerializedName("postVideo")
    @Expose
    private String postVideo;
    @SerializedName("videoLength")
    @Expose
    private String videoLength;

    public RealmList<AllowedType> getAllowedTypes() {
        return allowedTypes;
    }

    public String getAskPoll() {
        return askPoll;
    }

    public String getPostIntro() {
        return postIntro;
    }

    public String getPostPhoto() {
        return postPhoto;
    }

    public String getPostVideo() {
        return postVideo;
    }

    public String getVideoLength() {
        return videoLength;
    }
}
