/*
 * Realm-persisted, Gson-mapped record of five attendee profile switches, each held as the raw
 * String from its JSON key. Because it extends RealmObject and implements Serializable, one
 * instance can be read from JSON, stored in Realm and serialized with Java serialization. The
 * accessors pass values through without checks.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class AttendeeProfile extends RealmObject implements Serializable{

    @SerializedName("is_meeting")
    @Expose
    private String isMeeting;
    @SerializedName("is_chat")
    @Expose
    private String isChat;
    @SerializedName("is_bookmark")
    @Expose
    private String isBookmark;
    @SerializedName("is_note_list")
    @Expose
    private String isNoteList;
    /**
     * The JSON key and the field share the spelling "buisness", so both must change together.
     */
    @SerializedName("is_buisness_card")
    @Expose
    private String isBuisnessCard;

    /**
     * Realm requires a public no-argument constructor on model classes, and Gson uses it as well.
     */
    public AttendeeProfile() {
    }

    public AttendeeProfile(String isMeeting, String isChat, String isBookmark, String isNoteList, String isBuisnessCard) {
        // The explicit super() runs RealmObject's constructor first, as Java would anyway; the new
        // object stays unmanaged until it is copied into a Realm.
        super();
        this.isMeeting = isMeeting;
        this.isChat = isChat;
        this.isBookmark = isBookmark;
        this.isNoteList = isNoteList;
        this.isBuisnessCard = isBuisnessCard;
    }

    public String getIsMeeting() {
        return isMeeting;
    }

    public void setIsMeeting(String isMeeting) {
        this.isMeeting = isMeeting;
    }

    public String getIsChat() {
        return isChat;
    }

    public void setIsChat(String isChat) {
        this.isChat = isChat;
    }

    public String getIsBookmark() {
        return isBookmark;
    }

    public void setIsBookmark(String isBookmark) {
        this.isBookmark = isBookmark;
    }

    public String getIsNoteList() {
        return isNoteList;
    }

    public void setIsNoteList(String isNoteList) {
        this.isNoteList = isNoteList;
    }

    public String getIsBuisnessCard() {
        return isBuisnessCard;
    }

    public void setIsBuisnessCard(String isBuisnessCard) {
        this.isBuisnessCard = isBuisnessCard;
    }

}
