/*
 * A read-only Gson model of one connection, holding name and job fields and a nested
 * ProfilePictures object. Any member is null when its key is missing, and Java serialization
 * succeeds only if that ProfilePictures is also Serializable or null.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A connection shared with the attendee whose profile is shown.
 */
public class Mutual implements Serializable {

    /**
     * Mapped from the key "id", unlike LastSender and Participant, which read "_id"; an "_id" key
     * here is ignored.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("organisationName")
    @Expose
    private String organisationName;
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;

    public String getId() {
        return id;
    }

    public String getDesignation() {
        return designation;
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

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }
}
