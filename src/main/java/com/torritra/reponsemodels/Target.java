/*
 * Gson fills a read-only view of the other party from JSON. Every field has a getter and none has
 * a setter, so nothing in this class can change a value after parsing.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The other user of a business card exchange.
 */
public class Target implements Serializable {

    /**
     * The keys here are "id" and "organisationName", while User reads the same facts from "_id"
     * and "organisation_name". One JSON object therefore does not fill both classes alike.
     */
    @SerializedName("id")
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
    @SerializedName("organisationName")
    @Expose
    private String organisationName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phoneCode")
    @Expose
    private String phoneCode;
    /**
     * Null when the key is absent, so check it before reading the thumb or full-size name.
     */
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;

    public String getId() {
        return id;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }
}
