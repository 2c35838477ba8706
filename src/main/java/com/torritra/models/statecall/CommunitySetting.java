/*
 * Holds one settings record that Realm persists and Gson fills, with twelve String fields each
 * bound to the JSON key named in its annotation. Ids, flags, the score and the color are all kept
 * as the raw text received, and each value is read or changed through its getter or setter.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Extends RealmObject for storage and implements Serializable, and has no nested lists, so every
 * stored value is a plain string.
 */
public class CommunitySetting extends RealmObject implements Serializable {

    /**
     * Realm and Gson construct through this empty form. All fields start null and stay null for
     * any key missing from the JSON.
     */
    public CommunitySetting() {
    }

    /**
     * Ids are kept as strings, so comparisons are textual: "07" and "7" do not match, and equals
     * must be used rather than ==.
     */
    @Expose
    @SerializedName("organiser_id")
    private String organiserId;
    @Expose
    @SerializedName("event_id")
    private String eventId;
    @Expose
    @SerializedName("community_setting_type_id")
    private String communitySettingTypeId;
    @Expose
    @SerializedName("community_functionality_type_id")
    private String communityFunctionalityTypeId;
    /**
     * is_email through is_moderate are flags stored as text. A null means the key was absent or
     * null in the payload, so callers must handle it before comparing.
     */
    @Expose
    @SerializedName("is_email")
    private String isEmail;
    @Expose
    @SerializedName("is_desktop")
    private String isDesktop;
    @Expose
    @SerializedName("is_in_app")
    private String isInApp;
    @Expose
    @SerializedName("is_tab")
    private String isTab;
    @Expose
    @SerializedName("is_value")
    private String isValue;
    @Expose
    @SerializedName("is_moderate")
    private String isModerate;
    /**
     * The score is text too; converting it with Integer.parseInt throws NumberFormatException for
     * null, empty or decimal text such as "2.5".
     */
    @Expose
    @SerializedName("score")
    private String score;
    /**
     * Stored exactly as sent and not validated here.
     */
    @Expose
    @SerializedName("color")
    private String color;

    /**
     * Assigns all twelve arguments in declaration order. Since every parameter is a String, a
     * swapped pair is not caught by the compiler, so callers must keep this order.
     */
    public CommunitySetting(String organiserId, String eventId, String communitySettingTypeId, String communityFunctionalityTypeId, String isEmail, String isDesktop, String isInApp, String isTab, String isValue, String isModerate, String score, String color) {
        this.organiserId = organiserId;
        this.eventId = eventId;
        this.communitySettingTypeId = communitySettingTypeId;
        this.communityFunctionalityTypeId = communityFunctionalityTypeId;
        this.isEmail = isEmail;
        this.isDesktop = isDesktop;
        this.isInApp = isInApp;
        this.isTab = isTab;
        this.isValue = isValue;
        this.isModerate = isModerate;
        this.score = score;
        this.color = color;
    }

    public String getOrganiserId() {
        return organiserId;
    }

    public void setOrganiserId(String organiserId) {
        this.organiserId = organiserId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getCommunitySettingTypeId() {
        return communitySettingTypeId;
    }

    public void setCommunitySettingTypeId(String communitySettingTypeId) {
        this.communitySettingTypeId = communitySettingTypeId;
    }

    public String getCommunityFunctionalityTypeId() {
        return communityFunctionalityTypeId;
    }

    public void setCommunityFunctionalityTypeId(String communityFunctionalityTypeId) {
        this.communityFunctionalityTypeId = communityFunctionalityTypeId;
    }

    public String getIsEmail() {
        return isEmail;
    }

    public void setIsEmail(String isEmail) {
        this.isEmail = isEmail;
    }

    public String getIsDesktop() {
        return isDesktop;
    }

    public void setIsDesktop(String isDesktop) {
        this.isDesktop = isDesktop;
    }

    public String getIsInApp() {
        return isInApp;
    }

    public void setIsInApp(String isInApp) {
        this.isInApp = isInApp;
    }

    public String getIsTab() {
        return isTab;
    }

    public void setIsTab(String isTab) {
        this.isTab = isTab;
    }

    public String getIsValue() {
        return isValue;
    }

    public void setIsValue(String isValue) {
        this.isValue = isValue;
    }

    public String getIsModerate() {
        return isModerate;
    }

    public void setIsModerate(String isModerate) {
        this.isModerate = isModerate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getColor() {
        return color;
    }

    /**
     * Like every setter here, this needs an open Realm write transaction on a managed instance; on
     * an unmanaged one it only changes the field.
     */
    public void setColor(String color) {
        this.color = color;
    }
}
