/*
 * Gson fills an attendee from the JSON keys in @SerializedName; being Serializable lets a screen
 * pass it on in an Intent extra, nested profile pictures included. Unlike Data, it takes its id
 * from the "id" key, not "_id".
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An attendee as shown in the attendee, favourite, recommendation and leader-board lists.
 */
public class Attendee implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Snake-case key, unlike the others; it has a getter but no setter, so only JSON fills it.
     */
    @SerializedName("activity_level")
    @Expose
    private String activity_level;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    /**
     * A String, not a boolean; setIsFav changes the value on this object only.
     */
    @SerializedName("isFav")
    @Expose
    private String isFav;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("organisationName")
    @Expose
    private String organisationName;
    /**
     * ProfilePictures must be Serializable for the Attendee to go into an extra, or writing it
     * throws NotSerializableException.
     */
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;
    @SerializedName("userName")
    @Expose
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivity_level() {
        return activity_level;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    public void setProfilePictures(ProfilePictures profilePictures) {
        this.profilePictures = profilePictures;
    }

    /**
     * userName has a setter but no getter, so Java code can write it but not read it back from
     * this class.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
