/*
 * Holds one chat thread as Gson fills it from JSON: each field is bound to the key named in its
 * SerializedName annotation, and any key missing from the response leaves its field null. The
 * nested LastSender and Participant objects are decoded by the same rules. Getters and setters
 * pass references straight through, with no copying or checks, so an instance can also be built or
 * patched by hand.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A chat thread: its id, event, last message and participants.
 */
public class Chat implements Serializable {

    /**
     * Bound to the "_id" key rather than "id", so the Java name and the JSON name differ here.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("eventId")
    @Expose
    private String eventId;
    @SerializedName("groupAvatar")
    @Expose
    private String groupAvatar;
    /**
     * Held as a String: Gson's string adapter turns a JSON boolean or number into its text form,
     * so the flag is read back as text.
     */
    @SerializedName("isGroup")
    @Expose
    private String isGroup;
    @SerializedName("lastMessageAt")
    @Expose
    private String lastMessageAt;
    @SerializedName("lastSender")
    @Expose
    private LastSender lastSender;
    @SerializedName("localCreatedAt")
    @Expose
    private String localCreatedAt;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Written out as java.util.List because a bare List in this package names the package's own
     * List class, the element type of Data.getList.
     */
    @SerializedName("participants")
    @Expose
    private java.util.List<Participant> participants;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getLastMessageAt() {
        return lastMessageAt;
    }

    public void setLastMessageAt(String lastMessageAt) {
        this.lastMessageAt = lastMessageAt;
    }

    public void setLastSender(LastSender lastSender) {
        this.lastSender = lastSender;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public java.util.List<Participant> getParticipants() {
        return participants;
    }

    /**
     * Stores the caller's list itself, so later changes to that list also show through
     * getParticipants.
     */
    public void setParticipants(java.util.List<Participant> participants) {
        this.participants = participants;
    }
}
