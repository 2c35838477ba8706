/*
 * Gson fills each field from the speaker JSON key named in its @SerializedName and leaves any
 * absent key null. The identifiers id and speakerId are Integers, while counts, bookmarks, times
 * and the favourite flag are Strings, so numeric use needs a parse. Access is uneven: createdAt,
 * createTimeMilli, eventCount, numBookmark and speakerId have only setters, and categoryName,
 * presentation, presentationFileName and profileImg have only getters. Code elsewhere can
 * therefore write the first group but not read it back, and can read the second group but not
 * write it.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A speaker of the event; screens pass it on as the "speaker" extra.
 */
public class Speaker implements Serializable {

    /**
     * id and speakerId come from two different keys and are never copied into each other here.
     * Unboxing either one into an int throws NullPointerException when its key was missing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    /**
     * This is a millisecond time held as text. Comparing two such values as Strings puts "999"
     * after "1000", so parse them with Long.parseLong first.
     */
    @SerializedName("createTimeMilli")
    @Expose
    private String createTimeMilli;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("eventCount")
    @Expose
    private String eventCount;
    @SerializedName("fbUrl")
    @Expose
    private String fbUrl;
    /**
     * The favourite flag is a String, not a Boolean. Read it with equals against the text the
     * server sends.
     */
    @SerializedName("isFav")
    @Expose
    private String isFav;
    @SerializedName("linkedinUrl")
    @Expose
    private String linkedinUrl;
    @SerializedName("longDescription")
    @Expose
    private String longDescription;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("numBookmark")
    @Expose
    private String numBookmark;
    @SerializedName("presentation")
    @Expose
    private String presentation;
    @SerializedName("presentationFileName")
    @Expose
    private String presentationFileName;
    @SerializedName("profileImg")
    @Expose
    private String profileImg;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("speakerId")
    @Expose
    private Integer speakerId;
    @SerializedName("twitterUrl")
    @Expose
    private String twitterUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Setter only; nothing in this class reads createdAt back.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreateTimeMilli(String createTimeMilli) {
        this.createTimeMilli = createTimeMilli;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEventCount(String eventCount) {
        this.eventCount = eventCount;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public void setFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    /**
     * Returns the raw text, or null when the key was absent.
     */
    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getLinkedinUrl() {
        return linkedinUrl;
    }

    public void setLinkedinUrl(String linkedinUrl) {
        this.linkedinUrl = linkedinUrl;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumBookmark(String numBookmark) {
        this.numBookmark = numBookmark;
    }

    public String getPresentation() {
        return presentation;
    }

    public String getPresentationFileName() {
        return presentationFileName;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSpeakerId(Integer speakerId) {
        this.speakerId = speakerId;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }
}
