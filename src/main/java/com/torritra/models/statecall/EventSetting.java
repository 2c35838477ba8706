/*
 * Holds one event's settings as a flat record that serves both as a Gson mapping target for a JSON
 * object and as a Realm-persisted row. Each JSON key is bound to a field through @SerializedName,
 * and the class adds no logic beyond storing and returning values. Callers either let Gson fill a
 * fresh instance through the no-argument constructor or build one with the all-fields constructor,
 * then read or change values through the getter and setter pairs. Once an instance is copied into
 * Realm, those same accessors read and write the database row instead of plain fields.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Extending RealmObject makes this a Realm model class, so every non-static, non-transient field
 * becomes a persisted column. Serializable is only a marker here, and with no serialVersionUID
 * declared the JVM derives one from the class shape. Adding, removing or retyping a field
 * therefore changes that id, and previously serialized instances then fail to deserialize with
 * InvalidClassException.
 */
public class EventSetting extends RealmObject implements Serializable {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("timezone_name")
    @Expose
    private String timezoneName;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Stored as a String even when the JSON sends a number. Gson's String adapter accepts a JSON
     * number and keeps its text, so "minutes": 30 arrives as "30", and callers must parse it
     * themselves.
     */
    @SerializedName("minutes")
    @Expose
    private String minutes;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("address_1")
    @Expose
    private String address1;
    @SerializedName("address_2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * A boxed Double, unlike the other fields, which are all String. A missing or null "lat" key
     * leaves it null rather than 0.0, and unboxing that null into a primitive double throws
     * NullPointerException.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lng")
    @Expose
    private Double lng;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("organiser_id")
    @Expose
    private String organiserId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    @SerializedName("timezone_id")
    @Expose
    private String timezoneId;
    @SerializedName("event_key")
    @Expose
    private String eventKey;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as the raw text from the JSON with no date parsing. Any format or timezone
     * interpretation happens in callers, presumably together with the timezone fields above.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * A millisecond value held as text. Turning it into a number needs something like
     * Long.parseLong, which throws NumberFormatException on null, an empty string or a fractional
     * value such as "1.5E12".
     */
    @SerializedName("start_time_milli")
    @Expose
    private String startTimeMilli;
    @SerializedName("end_time_milli")
    @Expose
    private String endTimeMilli;
    @SerializedName("fb_url")
    @Expose
    private String fbUrl;
    @SerializedName("fb_handle")
    @Expose
    private String fbHandle;
    @SerializedName("twitter_url")
    @Expose
    private String twitterUrl;
    @SerializedName("twitter_hashtag")
    @Expose
    private String twitterHashtag;
    @SerializedName("linked_url")
    @Expose
    private String linkedUrl;
    @SerializedName("instagram_url")
    @Expose
    private String instagramUrl;
    @SerializedName("youtube_link")
    @Expose
    private String youtubeLink;
    /**
     * Flag fields like this are Strings, not booleans, so their values are whatever text the JSON
     * carried. Comparing them as "literal".equals(field) avoids a NullPointerException when the
     * key was absent.
     */
    @SerializedName("is_event_online")
    @Expose
    private String isEventOnline;
    @SerializedName("is_single_page")
    @Expose
    private String isSinglePage;
    @SerializedName("is_published")
    @Expose
    private String isPublished;
    @SerializedName("is_ticketing")
    @Expose
    private String isTicketing;
    @SerializedName("is_onboarding")
    @Expose
    private String isOnboarding;
    @SerializedName("is_community")
    @Expose
    private String isCommunity;
    @SerializedName("can_edit_form")
    @Expose
    private String canEditForm;
    @SerializedName("event_status")
    @Expose
    private String eventStatus;
    @SerializedName("replicate_status")
    @Expose
    private String replicateStatus;
    @SerializedName("replicate_event_id")
    @Expose
    private String replicateEventId;
    @SerializedName("is_deactive")
    @Expose
    private String isDeactive;
    @SerializedName("is_powered_by")
    @Expose
    private String isPoweredBy;
    @SerializedName("app_color")
    @Expose
    private String appColor;
    @SerializedName("community_color_id")
    @Expose
    private String communityColorId;
    @SerializedName("app_sidebar_level_count")
    @Expose
    private String appSidebarLevelCount;
    @SerializedName("community_message")
    @Expose
    private String communityMessage;
    @SerializedName("is_otp")
    @Expose
    private String isOtp;
    @SerializedName("is_system")
    @Expose
    private String isSystem;
    @SerializedName("is_custom_field")
    @Expose
    private String isCustomField;
    @SerializedName("custom_field")
    @Expose
    private String customField;
    /**
     * Token fields are persisted in the Realm file and serialized by Gson exactly like every other
     * field, because nothing marks them transient or excludes them.
     */
    @SerializedName("admin_poll_token")
    @Expose
    private String adminPollToken;
    @SerializedName("presentation_poll_token")
    @Expose
    private String presentationPollToken;
    @SerializedName("admin_agenda_token")
    @Expose
    private String adminAgendaToken;
    @SerializedName("presentation_agenda_token")
    @Expose
    private String presentationAgendaToken;
    @SerializedName("is_agenda_admin_access")
    @Expose
    private String isAgendaAdminAccess;
    @SerializedName("is_agenda_presentation_access")
    @Expose
    private String isAgendaPresentationAccess;
    @SerializedName("is_poll_admin_access")
    @Expose
    private String isPollAdminAccess;
    @SerializedName("is_poll_presentation_access")
    @Expose
    private String isPollPresentationAccess;
    @SerializedName("is_terms_app")
    @Expose
    private String isTermsApp;
    @SerializedName("is_terms_webapp")
    @Expose
    private String isTermsWebapp;
    @SerializedName("is_terms_website")
    @Expose
    private String isTermsWebsite;
    @SerializedName("is_policy_app")
    @Expose
    private String isPolicyApp;
    @SerializedName("is_policy_webapp")
    @Expose
    private String isPolicyWebapp;
    @SerializedName("is_policy_website")
    @Expose
    private String isPolicyWebsite;
    @SerializedName("is_cookie_webapp")
    @Expose
    private String isCookieWebapp;
    @SerializedName("is_cookie_website")
    @Expose
    private String isCookieWebsite;

    /**
     * Realm requires a public no-argument constructor on model classes. Gson also uses it when
     * present, so a parsed instance starts with every field null, and keys absent from the JSON
     * stay null.
     */
    public EventSetting() {
    }

    /**
     * Builds an unmanaged instance whose values live only in its fields until it is copied into
     * Realm, for example with copyToRealm. Parameter order must match the assignments below
     * exactly. Sixty-four of the sixty-six parameters are String, so swapping two of them (say
     * isPublished and isTicketing) still compiles and silently stores values in the wrong columns.
     * Only lat and lng, the two Double parameters, would be caught by the type checker.
     */
    public EventSetting(String email, String phone, String timezoneName, String description, String minutes, String address, String address1, String address2, String city, String state, Double lat, Double lng, String id, String organiserId, String categoryId, String locationId, String timezoneId, String eventKey, String name, String startTime, String endTime, String startTimeMilli, String endTimeMilli, String fbUrl, String fbHandle, String twitterUrl, String twitterHashtag, String linkedUrl, String instagramUrl, String youtubeLink, String isEventOnline, String isSinglePage, String isPublished, String isTicketing, String isOnboarding, String isCommunity, String canEditForm, String eventStatus, String replicateStatus, String replicateEventId, String isDeactive, String isPoweredBy, String appColor, String communityColorId, String appSidebarLevelCount, String communityMessage, String isOtp, String isSystem, String isCustomField, String customField, String adminPollToken, String presentationPollToken, String adminAgendaToken, String presentationAgendaToken, String isAgendaAdminAccess, String isAgendaPresentationAccess, String isPollAdminAccess, String isPollPresentationAccess, String isTermsApp, String isTermsWebapp, String isTermsWebsite, String isPolicyApp, String isPolicyWebapp, String isPolicyWebsite, String isCookieWebapp, String isCookieWebsite) {
        this.email = email;
        this.phone = phone;
        this.timezoneName = timezoneName;
        this.description = description;
        this.minutes = minutes;
        this.address = address;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        // Assigned as boxed values, so a null passed here is kept as null rather than turned into
        // zero.
        this.lat = lat;
        this.lng = lng;
        this.id = id;
        this.organiserId = organiserId;
        this.categoryId = categoryId;
        this.locationId = locationId;
        this.timezoneId = timezoneId;
        this.eventKey = eventKey;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startTimeMilli = startTimeMilli;
        this.endTimeMilli = endTimeMilli;
        this.fbUrl = fbUrl;
        this.fbHandle = fbHandle;
        this.twitterUrl = twitterUrl;
        this.twitterHashtag = twitterHashtag;
        this.linkedUrl = linkedUrl;
        this.instagramUrl = instagramUrl;
        this.youtubeLink = youtubeLink;
        this.isEventOnline = isEventOnline;
        this.isSinglePage = isSinglePage;
        this.isPublished = isPublished;
        this.isTicketing = isTicketing;
        this.isOnboarding = isOnboarding;
        this.isCommunity = isCommunity;
        this.canEditForm = canEditForm;
        this.eventStatus = eventStatus;
        this.replicateStatus = replicateStatus;
        this.replicateEventId = replicateEventId;
        this.isDeactive = isDeactive;
        this.isPoweredBy = isPoweredBy;
        this.appColor = appColor;
        this.communityColorId = communityColorId;
        this.appSidebarLevelCount = appSidebarLevelCount;
        this.communityMessage = communityMessage;
        this.isOtp = isOtp;
        this.isSystem = isSystem;
        this.isCustomField = isCustomField;
        this.customField = customField;
        this.adminPollToken = adminPollToken;
        this.presentationPollToken = presentationPollToken;
        this.adminAgendaToken = adminAgendaToken;
        this.presentationAgendaToken = presentationAgendaToken;
        this.isAgendaAdminAccess = isAgendaAdminAccess;
        this.isAgendaPresentationAccess = isAgendaPresentationAccess;
        this.isPollAdminAccess = isPollAdminAccess;
        this.isPollPresentationAccess = isPollPresentationAccess;
        this.isTermsApp = isTermsApp;
        this.isTermsWebapp = isTermsWebapp;
        this.isTermsWebsite = isTermsWebsite;
        this.isPolicyApp = isPolicyApp;
        this.isPolicyWebapp = isPolicyWebapp;
        this.isPolicyWebsite = isPolicyWebsite;
        this.isCookieWebapp = isCookieWebapp;
        this.isCookieWebsite = isCookieWebsite;
    }

    /**
     * On an instance managed by Realm, the generated proxy subclass routes these accessors to the
     * stored row. Reads therefore return the current database value, and that instance may only be
     * used on the thread whose Realm opened it.
     */
    public String getEmail() {
        return email;
    }

    /**
     * On a managed instance each setter writes through to the database and must run inside a Realm
     * write transaction, or Realm throws IllegalStateException. On an unmanaged instance it only
     * changes the field.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the boxed value unchanged. An expression such as double d = getLat() throws
     * NullPointerException when the JSON lacked "lat", so check for null before unboxing.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * Same null rule as getLat. A location needs both values non-null before it is used as a
     * coordinate pair.
     */
    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrganiserId() {
        return organiserId;
    }

    public void setOrganiserId(String organiserId) {
        this.organiserId = organiserId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the unparsed text. Sorting events by comparing these strings orders them lexically,
     * which matches time order only if the format is fixed-width and most-significant-first.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Worked parse: "1700000000000" goes through Long.parseLong to 1700000000000L. The text is too
     * long for Integer.parseInt, which would throw NumberFormatException instead.
     */
    public String getStartTimeMilli() {
        return startTimeMilli;
    }

    public void setStartTimeMilli(String startTimeMilli) {
        this.startTimeMilli = startTimeMilli;
    }

    /**
     * Paired with getStartTimeMilli. A duration computed by subtracting the two parsed values is
     * in milliseconds and is negative if the end text holds an earlier instant.
     */
    public String getEndTimeMilli() {
        return endTimeMilli;
    }

    public void setEndTimeMilli(String endTimeMilli) {
        this.endTimeMilli = endTimeMilli;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public void setFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    public String getFbHandle() {
        return fbHandle;
    }

    public void setFbHandle(String fbHandle) {
        this.fbHandle = fbHandle;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getTwitterHashtag() {
        return twitterHashtag;
    }

    public void setTwitterHashtag(String twitterHashtag) {
        this.twitterHashtag = twitterHashtag;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    /**
     * Returns the flag text as received, with no conversion to a boolean. Callers decide which
     * strings count as on, and a null return means the key was absent or null in the JSON.
     */
    public String getIsEventOnline() {
        return isEventOnline;
    }

    public void setIsEventOnline(String isEventOnline) {
        this.isEventOnline = isEventOnline;
    }

    public String getIsSinglePage() {
        return isSinglePage;
    }

    public void setIsSinglePage(String isSinglePage) {
        this.isSinglePage = isSinglePage;
    }

    public String getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }

    public String getIsTicketing() {
        return isTicketing;
    }

    public void setIsTicketing(String isTicketing) {
        this.isTicketing = isTicketing;
    }

    public String getIsOnboarding() {
        return isOnboarding;
    }

    public void setIsOnboarding(String isOnboarding) {
        this.isOnboarding = isOnboarding;
    }

    public String getIsCommunity() {
        return isCommunity;
    }

    public void setIsCommunity(String isCommunity) {
        this.isCommunity = isCommunity;
    }

    public String getCanEditForm() {
        return canEditForm;
    }

    public void setCanEditForm(String canEditForm) {
        this.canEditForm = canEditForm;
    }

    /**
     * Status values are free text here, and this class does not restrict them to any fixed set.
     */
    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getReplicateStatus() {
        return replicateStatus;
    }

    public void setReplicateStatus(String replicateStatus) {
        this.replicateStatus = replicateStatus;
    }

    public String getReplicateEventId() {
        return replicateEventId;
    }

    public void setReplicateEventId(String replicateEventId) {
        this.replicateEventId = replicateEventId;
    }

    public String getIsDeactive() {
        return isDeactive;
    }

    public void setIsDeactive(String isDeactive) {
        this.isDeactive = isDeactive;
    }

    public String getIsPoweredBy() {
        return isPoweredBy;
    }

    public void setIsPoweredBy(String isPoweredBy) {
        this.isPoweredBy = isPoweredBy;
    }

    public String getAppColor() {
        return appColor;
    }

    public void setAppColor(String appColor) {
        this.appColor = appColor;
    }

    public String getCommunityColorId() {
        return communityColorId;
    }

    public void setCommunityColorId(String communityColorId) {
        this.communityColorId = communityColorId;
    }

    /**
     * Although named as a count, the value is text. Integer.parseInt("3") gives 3, while null or
     * "" throws NumberFormatException, so callers need a fallback.
     */
    public String getAppSidebarLevelCount() {
        return appSidebarLevelCount;
    }

    public void setAppSidebarLevelCount(String appSidebarLevelCount) {
        this.appSidebarLevelCount = appSidebarLevelCount;
    }

    /**
     * Returns the message text verbatim. Gson has already unescaped any JSON escapes such as \n,
     * so the string may contain real line breaks.
     */
    public String getCommunityMessage() {
        return communityMessage;
    }

    public void setCommunityMessage(String communityMessage) {
        this.communityMessage = communityMessage;
    }

    public String getIsOtp() {
        return isOtp;
    }

    public void setIsOtp(String isOtp) {
        this.isOtp = isOtp;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public String getIsCustomField() {
        return isCustomField;
    }

    public void setIsCustomField(String isCustomField) {
        this.isCustomField = isCustomField;
    }

    public String getCustomField() {
        return customField;
    }

    public void setCustomField(String customField) {
        this.customField = customField;
    }

    /**
     * Returns the stored token text. On a managed instance the read happens per call, so a value
     * changed in another transaction is visible after that Realm refreshes.
     */
    public String getAdminPollToken() {
        return adminPollToken;
    }

    public void setAdminPollToken(String adminPollToken) {
        this.adminPollToken = adminPollToken;
    }

    public String getPresentationPollToken() {
        return presentationPollToken;
    }

    public void setPresentationPollToken(String presentationPollToken) {
        this.presentationPollToken = presentationPollToken;
    }

    public String getAdminAgendaToken() {
        return adminAgendaToken;
    }

    public void setAdminAgendaToken(String adminAgendaToken) {
        this.adminAgendaToken = adminAgendaToken;
    }

    public String getPresentationAgendaToken() {
        return presentationAgendaToken;
    }

    public void setPresentationAgendaToken(String presentationAgendaToken) {
        this.presentationAgendaToken = presentationAgendaToken;
    }

    /**
     * Access flags are separate from the tokens above. Nothing in this class links a token to its
     * flag, so a token can be present while its flag is null, and the reverse.
     */
    public String getIsAgendaAdminAccess() {
        return isAgendaAdminAccess;
    }

    public void setIsAgendaAdminAccess(String isAgendaAdminAccess) {
        this.isAgendaAdminAccess = isAgendaAdminAccess;
    }

    public String getIsAgendaPresentationAccess() {
        return isAgendaPresentationAccess;
    }

    public void setIsAgendaPresentationAccess(String isAgendaPresentationAccess) {
        this.isAgendaPresentationAccess = isAgendaPresentationAccess;
    }

    public String getIsPollAdminAccess() {
        return isPollAdminAccess;
    }

    public void setIsPollAdminAccess(String isPollAdminAccess) {
        this.isPollAdminAccess = isPollAdminAccess;
    }

    public String getIsPollPresentationAccess() {
        return isPollPresentationAccess;
    }

    public void setIsPollPresentationAccess(String isPollPresentationAccess) {
        this.isPollPresentationAccess = isPollPresentationAccess;
    }

    /**
     * The terms, policy and cookie flags hold one String each for app, webapp and website
     * variants, and each is read and written independently.
     */
    public String getIsTermsApp() {
        return isTermsApp;
    }

    public void setIsTermsApp(String isTermsApp) {
        this.isTermsApp = isTermsApp;
    }

    public String getIsTermsWebapp() {
        return isTermsWebapp;
    }

    public void setIsTermsWebapp(String isTermsWebapp) {
        this.isTermsWebapp = isTermsWebapp;
    }

    public String getIsTermsWebsite() {
        return isTermsWebsite;
    }

    public void setIsTermsWebsite(String isTermsWebsite) {
        this.isTermsWebsite = isTermsWebsite;
    }

    public String getIsPolicyApp() {
        return isPolicyApp;
    }

    public void setIsPolicyApp(String isPolicyApp) {
        this.isPolicyApp = isPolicyApp;
    }

    public String getIsPolicyWebapp() {
        return isPolicyWebapp;
    }

    public void setIsPolicyWebapp(String isPolicyWebapp) {
        this.isPolicyWebapp = isPolicyWebapp;
    }

    public String getIsPolicyWebsite() {
        return isPolicyWebsite;
    }

    public void setIsPolicyWebsite(String isPolicyWebsite) {
        this.isPolicyWebsite = isPolicyWebsite;
    }

    public String getIsCookieWebapp() {
        return isCookieWebapp;
    }

    public void setIsCookieWebapp(String isCookieWebapp) {
        this.isCookieWebapp = isCookieWebapp;
    }

    /**
     * Last of the accessors. Like the others it only returns the field, or on a managed instance
     * the stored column, without conversion or defaulting.
     */
    public String getIsCookieWebsite() {
        return isCookieWebsite;
    }

    public void setIsCookieWebsite(String isCookieWebsite) {
        this.isCookieWebsite = isCookieWebsite;
    }

}
