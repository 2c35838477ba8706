/*
 * Describes one exhibitor as decoded from JSON: contact details, social and website links, a
 * brochure reference with its file name, a stall number, and creation and update times. Unlike
 * Chat, Comment and Feed, its id is an Integer read from the plain "id" key. createdAt,
 * createTimeMilli, eventCount, updatedAt and updateTimeMilli have setters but no getters, so no
 * method in this class returns their values; they leave the object only through serialization.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An exhibitor of the event.
 */
public class Exhibitor implements Serializable {

    /**
     * An Integer from the "id" key. Gson accepts a whole JSON number, throws JsonSyntaxException
     * on a fractional number or non-numeric text, and leaves null when the key is missing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("brochure")
    @Expose
    private String brochure;
    /**
     * Set independently of brochure; nothing here keeps the two in step.
     */
    @SerializedName("brochureFileName")
    @Expose
    private String brochureFileName;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    /**
     * Epoch milliseconds as text, next to createdAt, which comes from its own key; neither value
     * is derived from the other here.
     */
    @SerializedName("createTimeMilli")
    @Expose
    private String createTimeMilli;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("eventCount")
    @Expose
    private String eventCount;
    /**
     * The social keys here are fbUrl, linkedUrl and twitterUrl, not the facebookUrl and linkdinUrl
     * keys Data uses for a profile.
     */
    @SerializedName("fbUrl")
    @Expose
    private String fbUrl;
    /**
     * A text flag. setIsFav changes it only in this object; the new value goes nowhere else unless
     * the object is serialized and sent.
     */
    @SerializedName("isFav")
    @Expose
    private String isFav;
    @SerializedName("linkedUrl")
    @Expose
    private String linkedUrl;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("profileImg")
    @Expose
    private String profileImg;
    @SerializedName("stallNo")
    @Expose
    private String stallNo;
    @SerializedName("twitterUrl")
    @Expose
    private String twitterUrl;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("updateTimeMilli")
    @Expose
    private String updateTimeMilli;
    @SerializedName("websiteUrl")
    @Expose
    private String websiteUrl;

    public Integer getId() {
        return id;
    }

    /**
     * Takes a boxed Integer, so passing null clears the id.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getBrochure() {
        return brochure;
    }

    public void setBrochure(String brochure) {
        this.brochure = brochure;
    }

    public String getBrochureFileName() {
        return brochureFileName;
    }

    public void setBrochureFileName(String brochureFileName) {
        this.brochureFileName = brochureFileName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreateTimeMilli(String createTimeMilli) {
        this.createTimeMilli = createTimeMilli;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getIsFav() {
        return isFav;
    }

    /**
     * Stores the text as given; no check limits it to a fixed set of values.
     */
    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getStallNo() {
        return stallNo;
    }

    public void setStallNo(String stallNo) {
        this.stallNo = stallNo;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdateTimeMilli(String updateTimeMilli) {
        this.updateTimeMilli = updateTimeMilli;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    /**
     * Stores the value unchecked; no URL format is enforced.
     */
    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
