/*
 * Maps one side-menu entry from a JSON payload to a record that Realm can persist. Each field is
 * tied to its JSON key through Gson's @SerializedName and marked @Expose, so a Gson instance that
 * honours that annotation still includes it. Every scalar value, flags and positions included, is
 * held as a String exactly as received. The nested headers arrive as a RealmList of Header
 * records, which Realm stores together with the entry. The class has no logic: Gson or Realm fills
 * it through the no-argument constructor, and callers read or change it through the paired
 * accessors.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Extending RealmObject lets Realm persist instances and return managed copies whose accessors
 * read and write the database directly. Changing a managed copy through a setter must happen
 * inside a Realm write transaction. Serializable lets unmanaged copies also travel through Java
 * serialization.
 */
public class SideMenu extends RealmObject implements Serializable {

    /**
     * This flag is stored as text rather than a boolean, so any check of it is a string comparison
     * against whatever the payload sends. It is null when the key was absent.
     */
    @SerializedName("is_in_app_browser")
    @Expose
    private String isInAppBrowser;
    /**
     * The identifier is a String, so comparisons must use equals rather than ==.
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
    /**
     * The URL is stored as given, with no parsing or validation here.
     */
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("is_login")
    @Expose
    private String isLogin;
    /**
     * Positions are strings, so ordering entries by this field compares characters: "10" sorts
     * before "9" unless the value is parsed to a number first.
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
     * Like position, this is a string, so the same character-by-character ordering applies if
     * bottom entries are sorted by it.
     */
    @SerializedName("bottom_position")
    @Expose
    private String bottomPosition;
    @SerializedName("is_profile")
    @Expose
    private String isProfile;
    /**
     * The settings are kept as one raw string. Any structure inside it is not parsed by this
     * class.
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
     * Each element of this nested list is a Header object that Realm persists as its own object,
     * linked from this entry.
     */
    @SerializedName("headers")
    @Expose
    private RealmList<Header> headers;

    /**
     * Realm and Gson both build instances through this public no-argument constructor, so removing
     * it breaks loading. The headers field starts as null, not as an empty list, until a payload
     * or a setter supplies one.
     */
    public SideMenu() {
        this.headers = null;
    }

    /**
     * Copies every field in the order the parameters are declared. All parameters except the last
     * are Strings, so swapping two neighbouring arguments still compiles and silently puts values
     * in the wrong fields. The headers field is assigned last from the argument, replacing the
     * null set first.
     */
    public SideMenu(String isInAppBrowser, String id, String eventId, String appMainTypeId, String customSectionTypeId, String customSectionId, String appDefaultSectionId, String appWidgetId, String customWeblinkTypeId, String iconId, String iconName, String name, String isShow, String url, String isLogin, String position, String parentId, String isBottom, String bottomPosition, String isProfile, String settings, String customSectionTypeName, String appDefaultSectionName, String widgetType, String widgetName, String widgetDesc, String widgetIconId, String widgetIconName, RealmList<Header> headers) {
        this.headers = null;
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
        this.headers = headers;
    }

    /**
     * Returns the is_in_app_browser text unchanged, possibly null. Callers should not assume it
     * has a boolean form.
     */
    public String getIsInAppBrowser() {
        return isInAppBrowser;
    }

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
     * Returns the is_show value exactly as received, or null when the payload lacked that key.
     */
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
     * Returns the raw position text. Parse it before any numeric comparison or sort.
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

    /**
     * Returns the settings string untouched. Anything that needs its contents must decode it
     * separately.
     */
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

    public void setWidgetIconName(String widgetIconName) {
        this.widgetIconName = widgetIconName;
    }

    /**
     * On an unmanaged entry this is null unless the payload or a setter supplied a list, so check
     * for null before iterating. On a managed entry, Realm returns its live list.
     */
    public RealmList<Header> getHeaders() {
        return headers;
    }

    /**
     * On a managed entry this assignment must run inside a Realm write transaction, like every
     * other setter here.
     */
    public void setHeaders(RealmList<Header> headers) {
        this.headers = headers;
    }

}
