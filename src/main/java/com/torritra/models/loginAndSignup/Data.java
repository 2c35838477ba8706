/*
 * Gson fills this from a user object in a response: each field takes the JSON key in its
 * @SerializedName, and a missing key leaves it null. Only getters exist, so code holding a Data
 * cannot change it.
 */
package com.torritra.models.loginAndSignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user as returned by login, sign-up, OTP login and social login, with the access token.
 */
public class Data {

    /**
     * Comes from the "_id" key and is a separate value from userId, which maps the "userId" key.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("about")
    @Expose
    private String about;
    /**
     * The token returned with the user; null when the answer has no accessToken key.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("activityLevel")
    @Expose
    private String activityLevel;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * Nothing here ties email to isEmailVerified; both are passed on as received.
     */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("industry")
    @Expose
    private String industry;
    /**
     * The three flags are Boolean objects: an absent key gives null, and unboxing that into a
     * boolean throws NullPointerException, so check for null first.
     */
    @SerializedName("isBlocked")
    @Expose
    private Boolean isBlocked;
    @SerializedName("isEmailVerified")
    @Expose
    private Boolean isEmailVerified;
    @SerializedName("isPhoneVerified")
    @Expose
    private Boolean isPhoneVerified;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("lookingfor")
    @Expose
    private String lookingfor;
    @SerializedName("next")
    @Expose
    private String next;
    @SerializedName("offering")
    @Expose
    private String offering;
    /**
     * A String, not a Boolean like the flags above, so test it by its text.
     */
    @SerializedName("onBoardingDone")
    @Expose
    private String onBoardingDone;
    @SerializedName("organisationName")
    @Expose
    private String organisationName;
    /**
     * phone and phoneCode arrive as separate keys; nothing here joins them.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phoneCode")
    @Expose
    private String phoneCode;
    /**
     * A nested object Gson builds as ProfilePictures; null when the key is missing, so check it
     * before reading its fields.
     */
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;
    /**
     * A score held as text; parse it before any arithmetic or comparison.
     */
    @SerializedName("profileScore")
    @Expose
    private String profileScore;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userRole")
    @Expose
    private String userRole;

    public String getId() {
        return id;
    }

    public String getAbout() {
        return about;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getActivityLevel() {
        return activityLevel;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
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

    public String getGender() {
        return gender;
    }

    public String getIndustry() {
        return industry;
    }

    public Boolean getIsBlocked() {
        return isBlocked;
    }

    public Boolean getIsEmailVerified() {
        return isEmailVerified;
    }

    public Boolean getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLookingfor() {
        return lookingfor;
    }

    public String getNext() {
        return next;
    }

    public String getOffering() {
        return offering;
    }

    public String getOnBoardingDone() {
        return onBoardingDone;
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

    public String getProfileScore() {
        return profileScore;
    }

    public String getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRole() {
        return userRole;
    }
}
