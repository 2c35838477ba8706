/*
 * Gson maps each sponsor JSON key named in @SerializedName onto its field and leaves absent keys
 * null. Every value except the Integer id is a String, including organiserId, the favourite flag
 * and the update time in milliseconds. Most fields have both accessors, but createdAt,
 * organiserId, updatedAt and updateTimeMilli have only setters, so once set they cannot be read
 * through this class.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sponsor of the event.
 */
public class Sponsor implements Serializable {

    /**
     * The id is a boxed Integer: a missing id stays null, and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * brochure and brochureFileName come from separate keys; setting one leaves the other as it
     * was.
     */
    @SerializedName("brochure")
    @Expose
    private String brochure;
    @SerializedName("brochureFileName")
    @Expose
    private String brochureFileName;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("fbUrl")
    @Expose
    private String fbUrl;
    @SerializedName("imgFileName")
    @Expose
    private String imgFileName;
    /**
     * The favourite flag is text. Compare it with equals, since == on Strings tests identity.
     */
    @SerializedName("isFav")
    @Expose
    private String isFav;
    @SerializedName("linkedinUrl")
    @Expose
    private String linkedinUrl;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Setter only; the value is stored, but this class offers no way to read it back.
     */
    @SerializedName("organiserId")
    @Expose
    private String organiserId;
    @SerializedName("sponsorTitle")
    @Expose
    private String sponsorTitle;
    @SerializedName("twitterUrl")
    @Expose
    private String twitterUrl;
    /**
     * updatedAt and updateTimeMilli are both setter-only Strings. Ordering two millisecond values
     * as text puts "999" after "1000", so parse them before comparing.
     */
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("updateTimeMilli")
    @Expose
    private String updateTimeMilli;
    @SerializedName("websiteUrl")
    @Expose
    private String websiteUrl;

    /**
     * Returns null, not 0, when the JSON had no id.
     */
    public Integer getId() {
        return id;
    }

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

    public String getFbUrl() {
        return fbUrl;
    }

    public void setFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    public String getImgFileName() {
        return imgFileName;
    }

    public void setImgFileName(String imgFileName) {
        this.imgFileName = imgFileName;
    }

    /**
     * Returns the raw flag text, or null when the key was absent.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganiserId(String organiserId) {
        this.organiserId = organiserId;
    }

    /**
     * sponsorTitle has its own key, separate from name.
     */
    public String getSponsorTitle() {
        return sponsorTitle;
    }

    public void setSponsorTitle(String sponsorTitle) {
        this.sponsorTitle = sponsorTitle;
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

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
