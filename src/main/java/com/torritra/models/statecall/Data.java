/*
 * Holds one decoded payload of event-wide app state and also serves as a Realm-stored record of
 * it. Gson fills the fields from JSON through the @SerializedName keys, and the @Expose marks
 * matter when the Gson instance is built to skip unmarked fields. Nested lists and objects are
 * other Realm model classes, so one save stores the whole tree. Flags, ids and the timestamp stay
 * raw strings, and no method here parses or checks them.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torritra.reponsemodels.FeedSettings;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Instances can be written to Realm and also go through Java serialization; the accessors only
 * read or replace fields and do no validation.
 */
public class Data extends RealmObject implements Serializable
{

    /**
     * Every list field starts as null, not as an empty list, and Gson leaves it null when the key
     * is missing from the JSON, so callers must null-check before iterating.
     */
    @SerializedName("event_logo")
    @Expose
    private RealmList<EventLogo> eventLogo = null;
    @SerializedName("profile")
    @Expose
    private RealmList<Profile> profile = null;
    @SerializedName("bottom")
    @Expose
    private RealmList<Bottom> bottom = null;
    @SerializedName("side_menu")
    @Expose
    private RealmList<SideMenu> sideMenu = null;
    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("event_banner")
    @Expose
    private RealmList<EventBanner> eventBanner = null;
    @SerializedName("community_setting")
    @Expose
    private RealmList<CommunitySetting> communitySetting = null;
    @SerializedName("event_setting")
    @Expose
    private EventSetting eventSetting;
    /**
     * The login and OTP settings are kept as the exact strings the server sent, so callers compare
     * string values rather than booleans.
     */
    @SerializedName("is_otp_login")
    @Expose
    private String isOtpLogin;
    @SerializedName("otp_id_name")
    @Expose
    private String otpIdName;
    @SerializedName("otp_id_type")
    @Expose
    private String otpIdType;
    @SerializedName("otp_type")
    @Expose
    private String otpType;
    @SerializedName("is_app_login")
    @Expose
    private String isAppLogin;
    /**
     * Stored unparsed; any ordering or freshness check on it has to convert the string itself.
     */
    @SerializedName("state_time_stamp")
    @Expose
    private String stateTimeStamp;
    /**
     * A single nested object rather than a list; null when the payload has no "aws_settings" key.
     */
    @SerializedName("aws_settings")
    @Expose
    private AwsSettings awsSettings;

    @SerializedName("attendee_profile")
    @Expose
    private AttendeeProfile attendeeProfile;

    /**
     * These field names copy the JSON keys, and their accessors keep the underscores, such as
     * getPowered_by_image.
     */
    @SerializedName("powered_by_image")
    @Expose
    private String powered_by_image;

    @SerializedName("is_terms_app")
    @Expose
    private String is_terms_app;


    @SerializedName("is_policy_app")
    @Expose
    private String is_policy_app;


    @SerializedName("terms_url")
    @Expose
    private String terms_url;

    @SerializedName("policy_url")
    @Expose
    private String policy_url;

    /**
     * Realm only accepts object fields whose types are Realm models, so FeedSettings has to be one
     * as well, even though it sits in a different package.
     */
    @SerializedName("feed_settings")
    @Expose
    private FeedSettings feedSettings;

    /**
     * Realm needs a public no-argument constructor, and Gson uses it too, so every field starts
     * null before any JSON values are copied in.
     */
    public Data()
    {
        this.eventLogo = null;
        this.profile = null;
        this.bottom = null;
        this.sideMenu = null;
        this.eventBanner =null;
        this.communitySetting =null;
    }

    /**
     * Sets only the first sixteen fields; attendeeProfile, the five terms, policy and image
     * strings, and feedSettings stay null until their setters are called.
     */
    public Data(RealmList<EventLogo> eventLogo, RealmList<Profile> profile, RealmList<Bottom> bottom, RealmList<SideMenu> sideMenu, String eventId, String eventName, RealmList<EventBanner> eventBanner, RealmList<CommunitySetting> communitySetting, EventSetting eventSetting, String isOtpLogin, String otpIdName, String otpIdType, String otpType, String isAppLogin, String stateTimeStamp, AwsSettings awsSettings) {
        this.eventLogo = null;
        this.profile = null;
        this.bottom = null;
        this.sideMenu = null;
        this.eventBanner = null;
        this.communitySetting = null;

        // The arguments replace the nulls assigned just above, so a null argument leaves that list
        // null.
        this.eventLogo = eventLogo;
        this.profile = profile;
        this.bottom = bottom;
        this.sideMenu = sideMenu;
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventBanner = eventBanner;
        this.communitySetting = communitySetting;
        this.eventSetting = eventSetting;
        this.isOtpLogin = isOtpLogin;
        this.otpIdName = otpIdName;
        this.otpIdType = otpIdType;
        this.otpType = otpType;
        this.isAppLogin = isAppLogin;
        this.stateTimeStamp = stateTimeStamp;
        this.awsSettings = awsSettings;
    }
    /**
     * Returns the held list itself, not a copy, so changes made through it change this object; on
     * a Realm-managed instance such changes need a write transaction.
     */
    public RealmList<EventLogo> getEventLogo() {
        return eventLogo;
    }

    /**
     * Replaces the whole list reference; passing null clears it.
     */
    public void setEventLogo(RealmList<EventLogo> eventLogo) {
        this.eventLogo = eventLogo;
    }


    public RealmList<Profile> getProfile() {
        return profile;
    }

    public void setProfile(RealmList<Profile> profile) {
        this.profile = profile;
    }

    public RealmList<Bottom> getBottom() {
        return bottom;
    }

    public void setBottom(RealmList<Bottom> bottom) {
        this.bottom = bottom;
    }

    public RealmList<SideMenu> getSideMenu() {
        return sideMenu;
    }

    public void setSideMenu(RealmList<SideMenu> sideMenu) {
        this.sideMenu = sideMenu;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public RealmList<EventBanner> getEventBanner() {
        return eventBanner;
    }

    public void setEventBanner(RealmList<EventBanner> eventBanner) {
        this.eventBanner = eventBanner;
    }

    public RealmList<CommunitySetting> getCommunitySetting() {
        return communitySetting;
    }

    public void setCommunitySetting(RealmList<CommunitySetting> communitySetting) {
        this.communitySetting = communitySetting;
    }

    public EventSetting getEventSetting() {
        return eventSetting;
    }

    public void setEventSetting(EventSetting eventSetting) {
        this.eventSetting = eventSetting;
    }

    /**
     * Returns whatever string the payload held, or null if the key was absent.
     */
    public String getIsOtpLogin() {
        return isOtpLogin;
    }

    public void setIsOtpLogin(String isOtpLogin) {
        this.isOtpLogin = isOtpLogin;
    }

    public String getOtpIdName() {
        return otpIdName;
    }

    public void setOtpIdName(String otpIdName) {
        this.otpIdName = otpIdName;
    }

    public String getOtpIdType() {
        return otpIdType;
    }

    public void setOtpIdType(String otpIdType) {
        this.otpIdType = otpIdType;
    }

    public String getOtpType() {
        return otpType;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public String getIsAppLogin() {
        return isAppLogin;
    }

    public void setIsAppLogin(String isAppLogin) {
        this.isAppLogin = isAppLogin;
    }

    public String getStateTimeStamp() {
        return stateTimeStamp;
    }

    public void setStateTimeStamp(String stateTimeStamp) {
        this.stateTimeStamp = stateTimeStamp;
    }

    /**
     * Null when the JSON had no "aws_settings" object.
     */
    public AwsSettings getAwsSettings() {
        return awsSettings;
    }

    public void setAwsSettings(AwsSettings awsSettings) {
        this.awsSettings = awsSettings;
    }

    public AttendeeProfile getAttendeeProfile() {
        return attendeeProfile;
    }

    public void setAttendeeProfile(AttendeeProfile attendeeProfile) {
        this.attendeeProfile = attendeeProfile;
    }

    /**
     * Plain pass-through, like every accessor below it; no URL or flag is checked.
     */
    public String getPowered_by_image() {
        return powered_by_image;
    }

    public void setPowered_by_image(String powered_by_image) {
        this.powered_by_image = powered_by_image;
    }

    public String getIs_terms_app() {
        return is_terms_app;
    }

    public void setIs_terms_app(String is_terms_app) {
        this.is_terms_app = is_terms_app;
    }

    public String getIs_policy_app() {
        return is_policy_app;
    }

    public void setIs_policy_app(String is_policy_app) {
        this.is_policy_app = is_policy_app;
    }

    public String getTerms_url() {
        return terms_url;
    }

    public void setTerms_url(String terms_url) {
        this.terms_url = terms_url;
    }

    public String getPolicy_url() {
        return policy_url;
    }

    public void setPolicy_url(String policy_url) {
        this.policy_url = policy_url;
    }

    public FeedSettings getFeedSettings() {
        return feedSettings;
    }

    public void setFeedSettings(FeedSettings feedSettings) {
        this.feedSettings = feedSettings;
    }
}
