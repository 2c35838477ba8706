package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One tab of the event feed: its type (ALL, PHOTO, VIDEO, POLLS, INTRO, LINKS, DISCUSSION, SELFIE)
 * and the title to show.
 */
public class AllowedType extends RealmObject implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
