/*
 * A flat Gson model that pairs an id with a text value and also carries feed and profile fields:
 * feedType, introType, videoSubType, pollQuestion, image, imageUrl, url and a person's name,
 * designation and organisation. Every member is a String, so Gson turns a JSON number or boolean
 * under these keys into its text, for example 42 into "42". Only id and value have setters, so
 * they are the only members a caller can change after parsing.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The share of votes of one poll option (id), as text.
 */
public class PollResult implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("feedType")
    @Expose
    private String feedType;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * image and imageUrl are separate keys; neither is built from the other.
     */
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("introType")
    @Expose
    private String introType;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("organisationName")
    @Expose
    private String organisationName;
    @SerializedName("pollQuestion")
    @Expose
    private String pollQuestion;
    /**
     * A String here, unlike the ProfilePictures object used elsewhere; a JSON object under this
     * key makes Gson throw instead of filling it.
     */
    @SerializedName("profilePictures")
    @Expose
    private String profilePictures;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Text such as "40" or "40.5". A caller parses it, for example with Double.parseDouble, which
     * throws a NumberFormatException on non-numeric text.
     */
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("videoSubType")
    @Expose
    private String videoSubType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesignation() {
        return designation;
    }

    public String getFeedType() {
        return feedType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getIntroType() {
        return introType;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public String getPollQuestion() {
        return pollQuestion;
    }

    public String getProfilePictures() {
        return profilePictures;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getVideoSubType() {
        return videoSubType;
    }
}
