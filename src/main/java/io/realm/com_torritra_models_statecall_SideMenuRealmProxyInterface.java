/*
 * Declares get and set accessors for a side menu entry with the same String properties, in the
 * same order, as the profile record, plus one more: a list of Header objects placed between url
 * and widgetName. Code handling both kinds can read the shared properties the same way, but only
 * this type carries headers. The getters and setters list the properties in matching order.
 */
package io.realm;

import com.torritra.models.statecall.Header;

public interface com_torritra_models_statecall_SideMenuRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$eventId();
    public String realmGet$name();
    public String realmGet$bottomPosition();
    public String realmGet$isShow();
    public String realmGet$position();
    public String realmGet$url();
    /**
     * headers is the only property here that is not a String; as a RealmList of Header it can hold
     * zero entries for an item with no headers, and the type also allows a null return.
     */
    public RealmList<Header> realmGet$headers();
    public String realmGet$widgetName();
    public String realmGet$widgetIconName();
    public String realmGet$settings();
    public String realmGet$parentId();
    public String realmGet$widgetType();
    /**
     * These flags, like isShow and isProfile, are String-typed, so any true/false meaning is
     * decided by whoever reads them, and null is a possible value.
     */
    public String realmGet$isInAppBrowser();
    public String realmGet$isLogin();
    public String realmGet$isBottom();
    public String realmGet$appDefaultSectionName();
    public String realmGet$appDefaultSectionId();
    public String realmGet$iconName();
    public String realmGet$iconId();
    public String realmGet$widgetIconId();
    public String realmGet$widgetDesc();
    public String realmGet$isProfile();
    public String realmGet$customSectionId();
    public String realmGet$customSectionTypeId();
    public String realmGet$customSectionTypeName();
    public String realmGet$appWidgetId();
    public String realmGet$appMainTypeId();
    public String realmGet$customWeblinkTypeId();
    public void realmSet$id(String value);
    public void realmSet$eventId(String value);
    public void realmSet$name(String value);
    public void realmSet$bottomPosition(String value);
    public void realmSet$isShow(String value);
    public void realmSet$position(String value);
    public void realmSet$url(String value);
    /**
     * Replaces the headers list as a whole; this interface has no per-item add or remove, so
     * changing one header goes through the list returned by realmGet$headers.
     */
    public void realmSet$headers(RealmList<Header> value);
    public void realmSet$widgetName(String value);
    public void realmSet$widgetIconName(String value);
    public void realmSet$settings(String value);
    public void realmSet$parentId(String value);
    public void realmSet$widgetType(String value);
    public void realmSet$isInAppBrowser(String value);
    public void realmSet$isLogin(String value);
    public void realmSet$isBottom(String value);
    public void realmSet$appDefaultSectionName(String value);
    public void realmSet$appDefaultSectionId(String value);
    public void realmSet$iconName(String value);
    public void realmSet$iconId(String value);
    public void realmSet$widgetIconId(String value);
    public void realmSet$widgetDesc(String value);
    public void realmSet$isProfile(String value);
    public void realmSet$customSectionId(String value);
    public void realmSet$customSectionTypeId(String value);
    public void realmSet$customSectionTypeName(String value);
    public void realmSet$appWidgetId(String value);
    public void realmSet$appMainTypeId(String value);
    public void realmSet$customWeblinkTypeId(String value);
}
