/*
 * Gson data holder for five flag-like values from a JSON settings object. Each is kept as the raw
 * String with no parsing, so callers must compare the text themselves. Getters and setters pass
 * values straight through, and a field stays null when its key is absent.
 */
package com.torritra.models.socialLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Settings {

    @SerializedName("is_buyer_transact_once")
    @Expose
    private String isBuyerTransactOnce;
    @SerializedName("community_login")
    @Expose
    private String communityLogin;
    @SerializedName("is_onboarding")
    @Expose
    private String isOnboarding;
    @SerializedName("is_ticketing")
    @Expose
    private String isTicketing;
    @SerializedName("is_community")
    @Expose
    private String isCommunity;

    /**
     * Gson uses this no-argument constructor when deserializing, so fields start null until filled
     * from JSON.
     */
    public Settings() {
    }

    /**
     * The unpaid, processing and paid lists are accepted but not stored.
     */
    public Settings(List<Object> unpaid, String isBuyerTransactOnce, String communityLogin, String isOnboarding, List<Object> processing, List<Object> paid, String isTicketing, String isCommunity) {

        // Gson does not go through this constructor, and the class has no list fields, so any
        // unpaid, processing or paid arrays in the JSON are dropped.
        this.isBuyerTransactOnce = isBuyerTransactOnce;
        this.communityLogin = communityLogin;
        this.isOnboarding = isOnboarding;
        this.isTicketing = isTicketing;
        this.isCommunity = isCommunity;
    }

    public String getIsBuyerTransactOnce() {
        return isBuyerTransactOnce;
    }

    public void setIsBuyerTransactOnce(String isBuyerTransactOnce) {
        this.isBuyerTransactOnce = isBuyerTransactOnce;
    }

    public String getCommunityLogin() {
        return communityLogin;
    }

    public void setCommunityLogin(String communityLogin) {
        this.communityLogin = communityLogin;
    }

    public String getIsOnboarding() {
        return isOnboarding;
    }

    public void setIsOnboarding(String isOnboarding) {
        this.isOnboarding = isOnboarding;
    }

    public String getIsTicketing() {
        return isTicketing;
    }

    public void setIsTicketing(String isTicketing) {
        this.isTicketing = isTicketing;
    }

    public String getIsCommunity() {
        return isCommunity;
    }

    public void setIsCommunity(String isCommunity) {
        this.isCommunity = isCommunity;
    }


}
