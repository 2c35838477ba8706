/*
 * Holds one record that Realm stores and Gson fills from JSON. Each field carries the JSON key it
 * maps to, and every scalar value, including flags, ids and positions, is kept as a String exactly
 * as received. The only nested data is a list of Header objects, which both constructors leave
 * null until deserialization or setHeaders supplies one. Values are read and written through the
 * getters and setters, since Realm reaches the stored fields of a managed instance through those
 * accessors.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Extending RealmObject lets Realm persist instances in their own table, while the Serializable
 * marker lets the same object travel where Java serialization is used.
 */
public class Bottom extends RealmObject implements Serializable {

    /**
     * Realm and Gson both build instances through this no-argument form. headers is set to null
     * explicitly, so a payload without a headers key leaves the list absent rather than empty.
     */
    public Bottom() {
        headers = null;
    }

    @Expose
    @SerializedName("is_in_app_browser")
    private String isInAppBrowser;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("event_id")
    private String eventId;
    @Expose
    @SerializedName("app_main_type_id")
    private String appMainTypeId;
    @Expose
    @SerializedName("custom_section_type_id")
    private String customSectionTypeId;
    @Expose
    @SerializedName("custom_section_id")
    private String customSectionId;
    @Expose
    @SerializedName("app_default_section_id")
    private String appDefaultSectionId;
    @Expose
    @SerializedName("app_widget_id")
    private String appWidgetId;
    @Expose
    @SerializedName("custom_weblink_type_id")
    private String customWeblinkTypeId;
    @Expose
    @SerializedName("icon_id")
    private String iconId;
    @Expose
    @SerializedName("icon_name")
    private String iconName;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Flag values such as is_show, is_login, is_bottom and is_profile stay as text, so checks
     * against them must compare strings. A null here means the key was absent or null in the JSON,
     * which is distinct from any text value.
     */
    @Expose
    @SerializedName("is_show")
    private String isShow;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("is_login")
    private String isLogin;
    /**
     * Positions are text as well, so ordering them as strings puts "10" before "9". Numeric
     * ordering needs parsing first, and Integer.parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    @Expose
    @SerializedName("position")
    private String position;
    @Expose
    @SerializedName("parent_id")
    private String parentId;
    @Expose
    @SerializedName("is_bottom")
    private String isBottom;
    @Expose
    @SerializedName("bottom_position")
    private String bottomPosition;
    @Expose
    @SerializedName("is_profile")
    private String isProfile;
    /**
     * Holds whatever string arrives under the settings key; any structure inside it is not parsed
     * by this class.
     */
    @Expose
    @SerializedName("settings")
    private String settings;
    @Expose
    @SerializedName("custom_section_type_name")
    private String customSectionTypeName;
    @Expose
    @SerializedName("app_default_section_name")
    private String appDefaultSectionName;
    @Expose
    @SerializedName("widget_type")
    private String widgetType;
    @Expose
    @SerializedName("widget_name")
    private String widgetName;
    @Expose
    @SerializedName("widget_desc")
    private String widgetDesc;
    @Expose
    @SerializedName("widget_icon_id")
    private String widgetIconId;
    @Expose
    @SerializedName("widget_icon_name")
    private String widgetIconName;

    /**
     * Copies the twenty-eight arguments into the same-named fields in declaration order. Because
     * every parameter is a String, swapping two of them still compiles, so callers must follow
     * this exact order. headers is not a parameter and starts null.
     */
    public Bottom(String isInAppBrowser, String id, String eventId, String appMainTypeId, String customSectionTypeId, String customSectionId, String appDefaultSectionId, String appWidgetId, String customWeblinkTypeId, String iconId, String iconName, String name, String isShow, String url, String isLogin, String position, String parentId, String isBottom, String bottomPosition, String isProfile, String settings, String customSectionTypeName, String appDefaultSectionName, String widgetType, String widgetName, String widgetDesc, String widgetIconId, String widgetIconName) {
        headers = null;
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

    public String getIsInAppBrowser() {
        return isInAppBrowser;
    }

    /**
     * On a managed instance each setter here writes through to the database and must run inside a
     * Realm write transaction. On an unmanaged copy it only changes the Java field.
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

    /**
     * Returns the raw text, not a boolean, leaving it to callers to decide which strings count as
     * shown.
     */
    public String  getIsShow() {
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

    public String  getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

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

    /**
     * Kept in its own column apart from position and likewise stored as text, so the same
     * string-ordering caveat applies.
     */
    public String getBottomPosition() {
        return bottomPosition;
    }

    public void setBottomPosition(String bottomPosition) {
        this.bottomPosition = bottomPosition;
    }

    public String  getIsProfile() {
        return isProfile;
    }

    public void setIsProfile(String isProfile) {
        this.isProfile = isProfile;
    }

    public String  getSettings() {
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

    public void setWidgetIconName(String widgetIconName) {
        this.widgetIconName = widgetIconName;
    }

    /**
     * A RealmList makes Realm store the Header entries as linked objects rather than as text. Gson
     * fills it from a JSON array under the headers key.
     */
    @Expose
    @SerializedName("headers")
    private RealmList<Header> headers;

    /**
     * On an unmanaged instance this returns null unless a list was assigned or deserialized, so
     * check it before iterating.
     */
    public RealmList<Header> getHeaders() {
        return headers;
    }

    /**
     * Replaces the whole list reference; on a managed instance this, like the other setters, needs
     * a write transaction.
     */
    public void setHeaders(RealmList<Header> headers) {
        this.headers = headers;
    }
}
