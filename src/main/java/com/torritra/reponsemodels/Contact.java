/*
 * Maps one contact entry from JSON into five text fields. With no setters or constructor, only
 * Gson's reflective filling sets them, and any missing key reads back as null.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the contact-us list.
 */
public class Contact implements Serializable {

    /**
     * Kept as a single free-form string; no parts such as city or postcode are split out.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("contactName")
    @Expose
    private String contactName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("purposeName")
    @Expose
    private String purposeName;

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPurposeName() {
        return purposeName;
    }
}
