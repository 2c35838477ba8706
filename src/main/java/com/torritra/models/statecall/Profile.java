/*
 * Holds one record parsed from JSON by Gson and stored by Realm, carrying ids, names, icon and
 * widget details, a URL, position values and several flag values. Each JSON key is bound to a
 * field through its serialized name, so the Java field names can change without affecting parsing.
 * Every field is a String, so numeric and flag values are kept as text and must be compared as
 * text by callers. The class also implements Serializable, so a detached copy can be handled by
 * standard Java serialization. Beyond Realm's persistence, the class adds no logic: it only stores
 * values and gives access to them.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm requires a public no-argument constructor on a RealmObject subclass and creates a proxy
 * subclass for stored instances. A managed instance is live, so its getters read current database
 * values rather than a snapshot. No field is marked as a primary key, so Realm does not merge two
 * records that share the same id value.
 */
public class Profile extends RealmObject implements Serializable {

    /**
     * Every field has both annotations. Gson includes each field whether or not it was configured
     * to skip fields without Expose, so that setting does not change which keys are read.
     */
    @SerializedName("is_in_app_browser")
    @Expose
    private String isInAppBrowser;
    /**
     * The id is plain text and is not checked for uniqueness by this class or by Realm.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("app_main_type_id")
    @Expose
    private String appMainTypeId;
    @SerializedName("custom_section_type_id")
    @Expose
    private String customSectionTypeId;
    @SerializedName("custom_section_id")
    @Expose
    private String customSectionId;
    @SerializedName("app_default_section_id")
    @Expose
    private String appDefaultSectionId;
    @SerializedName("app_widget_id")
    @Expose
    private String appWidgetId;
    @SerializedName("custom_weblink_type_id")
    @Expose
    private String customWeblinkTypeId;
    @SerializedName("icon_id")
    @Expose
    private String iconId;
    @SerializedName("icon_name")
    @Expose
    private String iconName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("is_show")
    @Expose
    private String isShow;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("is_login")
    @Expose
    private String isLogin;
    /**
     * Gson's String adapter also accepts a JSON number or boolean and turns it into text, so 3 and
     * "3" both store "3". Ordering by this text is lexical, so "10" sorts before "2" unless the
     * caller parses it to a number first.
     */
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("is_bottom")
    @Expose
    private String isBottom;
    /**
     * Stored as text like position, so the same lexical ordering applies when the values are
     * sorted.
     */
    @SerializedName("bottom_position")
    @Expose
    private String bottomPosition;
    @SerializedName("is_profile")
    @Expose
    private String isProfile;
    /**
     * The JSON value for this key must be a string, number, boolean or null. A nested object or
     * array here makes Gson fail with a syntax error instead of storing it.
     */
    @SerializedName("settings")
    @Expose
    private String settings;
    @SerializedName("custom_section_type_name")
    @Expose
    private String customSectionTypeName;
    @SerializedName("app_default_section_name")
    @Expose
    private String appDefaultSectionName;
    @SerializedName("widget_type")
    @Expose
    private String widgetType;
    @SerializedName("widget_name")
    @Expose
    private String widgetName;
    @SerializedName("widget_desc")
    @Expose
    private String widgetDesc;
    @SerializedName("widget_icon_id")
    @Expose
    private String widgetIconId;
    @SerializedName("widget_icon_name")
    @Expose
    private String widgetIconName;

    /**
     * Gson and Realm both build instances through this constructor. Any key missing from the JSON
     * leaves its field null, so every getter can return null.
     */
    public Profile() {
    }

    /**
     * Assigns all 28 fields in declaration order. Because every parameter is a String, a swapped
     * argument still compiles, so callers must match this order exactly.
     */
    public Profile(String isInAppBrowser, String id, String eventId, String appMainTypeId, String customSectionTypeId, String customSectionId,
                   String appDefaultSectionId, String appWidgetId, String customWeblinkTypeId, String iconId, String iconName, String name,
                   String isShow, String url, String isLogin, String position, String parentId, String isBottom, String bottomPosition,
                   String isProfile, String settings, String customSectionTypeName, String appDefaultSectionName, String widgetType,
                   String widgetName, String widgetDesc, String widgetIconId, String widgetIconName) {
        this.isInAppBrowser = isInAppBrowser;
        this.id = id;
        this.eventId = eventId;
        this.appMainTypeId = appMainTypeId;
        this.customSectionTypeId = customSectionTypeId;
        this.customSectionId = customSectionId;
        this.appDefaultSectionId = appDefaultSectionId;
        this.appWidgetId = appWidgetId;
        this.customWeblinkTypeId = customWeblinkTypeId;
        this.iconId = iconId;
        this.iconName = iconName;
        this.name = name;
        this.isShow = isShow;
        this.url = url;
        this.isLogin = isLogin;
        this.position = position;
        this.parentId = parentId;
        this.isBottom = isBottom;
        this.bottomPosition = bottomPosition;
        this.isProfile = isProfile;
        this.settings = settings;
        this.customSectionTypeName = customSectionTypeName;
        this.appDefaultSectionName = appDefaultSectionName;
        this.widgetType = widgetType;
        this.widgetName = widgetName;
        this.widgetDesc = widgetDesc;
        this.widgetIconId = widgetIconId;
        this.widgetIconName = widgetIconName;
    }

    /**
     * On a managed instance this read goes through Realm's proxy. It must run on a thread that has
     * the owning Realm open, and it fails once that Realm is closed or the record is deleted.
     */
    public String getIsInAppBrowser() {
        return isInAppBrowser;
    }

    /**
     * On a managed instance every setter in this class writes to the database. It must run inside
     * a write transaction, or Realm throws. On an unmanaged instance it only changes the Java
     * field.
     */
    public void setIsInAppBrowser(String isInAppBrowser) {
        this.isInAppBrowser = isInAppBrowser;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAppMainTypeId() {
        return appMainTypeId;
    }

    public void setAppMainTypeId(String appMainTypeId) {
        this.appMainTypeId = appMainTypeId;
    }

    public String getCustomSectionTypeId() {
        return customSectionTypeId;
    }

    public void setCustomSectionTypeId(String customSectionTypeId) {
        this.customSectionTypeId = customSectionTypeId;
    }

    public String getCustomSectionId() {
        return customSectionId;
    }

    public void setCustomSectionId(String customSectionId) {
        this.customSectionId = customSectionId;
    }

    public String getAppDefaultSectionId() {
        return appDefaultSectionId;
    }

    public void setAppDefaultSectionId(String appDefaultSectionId) {
        this.appDefaultSectionId = appDefaultSectionId;
    }

    public String getAppWidgetId() {
        return appWidgetId;
    }

    public void setAppWidgetId(String appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public String getCustomWeblinkTypeId() {
        return customWeblinkTypeId;
    }

    public void setCustomWeblinkTypeId(String customWeblinkTypeId) {
        this.customWeblinkTypeId = customWeblinkTypeId;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Returns the raw text, which may be null when the key was absent, so callers that sort must
     * handle null and parse numbers themselves.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getIsBottom() {
        return isBottom;
    }

    public void setIsBottom(String isBottom) {
        this.isBottom = isBottom;
    }

    public String getBottomPosition() {
        return bottomPosition;
    }

    public void setBottomPosition(String bottomPosition) {
        this.bottomPosition = bottomPosition;
    }

    public String getIsProfile() {
        return isProfile;
    }

    public void setIsProfile(String isProfile) {
        this.isProfile = isProfile;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public String getCustomSectionTypeName() {
        return customSectionTypeName;
    }

    public void setCustomSectionTypeName(String customSectionTypeName) {
        this.customSectionTypeName = customSectionTypeName;
    }

    public String getAppDefaultSectionName() {
        return appDefaultSectionName;
    }

    public void setAppDefaultSectionName(String appDefaultSectionName) {
        this.appDefaultSectionName = appDefaultSectionName;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public String getWidgetDesc() {
        return widgetDesc;
    }

    public void setWidgetDesc(String widgetDesc) {
        this.widgetDesc = widgetDesc;
    }

    public String getWidgetIconId() {
        return widgetIconId;
    }

    public void setWidgetIconId(String widgetIconId) {
        this.widgetIconId = widgetIconId;
    }

    public String getWidgetIconName() {
        return widgetIconName;
    }

    /**
     * Last of the plain accessors. As with the others, no validation or trimming is done, so an
     * empty string and null stay distinct.
     */
    public void setWidgetIconName(String widgetIconName) {
        this.widgetIconName = widgetIconName;
    }

}
