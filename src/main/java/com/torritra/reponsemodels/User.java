/*
 * Gson fills a user from JSON by the @SerializedName keys and nests ProfilePictures for the
 * picture file names. Id, first and last name, designation, organisation and picture can be set
 * again after parsing. Email, phone and phoneCode have only getters.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user as embedded in a comment, a business card or a meeting request.
 */
public class User implements Serializable {

    /**
     * The JSON key is "_id". An object that sends "id" instead leaves this field null.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * This key uses an underscore, "organisation_name". JSON with the camel-case
     * "organisationName" key, which Target and UserId read, leaves this field null.
     */
    @SerializedName("organisation_name")
    @Expose
    private String organisationName;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * The phone code and the number are held as two separate strings with no joined form in this
     * class.
     */
    @SerializedName("phoneCode")
    @Expose
    private String phoneCode;
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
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

    public String getPhone() {
        return phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    /**
     * Null when the key is absent; check it before reading a file name from it.
     */
    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    public void setProfilePictures(ProfilePictures profilePictures) {
        this.profilePictures = profilePictures;
    }
}
