/*
 * Holds one menu entry as a mutable bean: twenty string fields plus a list of child entries of the
 * same type, each with a plain getter and setter. No accessor converts, validates or trims, so
 * every value comes back exactly as it was set, and any field that was never set reads as null.
 * Because the child list has this same type, entries can nest to any depth, and nothing here
 * limits how deep.
 */
package com.torritra.info;

import java.util.List;

/**
 * One entry of the side menu (or of a tab's header list), copied from the state call's menu
 * data. Values are kept as the server sends them, as strings. navDrawerItems holds the entry's
 * own sub-entries and stays null when the server sends none.
 */
public class NavDrawerItem {
    /**
     * Kept as text, so ids compare with String.equals rather than ==, and "01" and "1" count as
     * different values.
     */
    private String id;
    private String title;
    private String icons;
    private String data_main_type_id;
    /**
     * Stored as a string, so code that orders entries by it must parse it first; plain string
     * order puts "10" before "9".
     */
    private String position;
    private String app_default_section_id;
    private String custom_section_type_id;
    private String custom_section_id;
    /**
     * Held as one opaque string; this class never looks inside it.
     */
    private String settings;
    private String app_widget_id;
    private String custom_weblink_type_id;
    private String is_show;
    /**
     * Stored unchecked; nothing here confirms that it parses as a link.
     */
    private String url;
    /**
     * Like is_show and is_in_app_browser, this flag is a string rather than a boolean, so each
     * caller decides which values count as set.
     */
    private String is_login;
    private String is_in_app_browser;
    private String widget_type;
    private String widget_name;
    private String widget_desc;
    private String widget_icon_id;
    private String widget_icon_name;
    /**
     * Null until setNavDrawerItems is called; the class never creates an empty list itself.
     */
    private List<NavDrawerItem> navDrawerItems;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public String getData_main_type_id() {
        return data_main_type_id;
    }

    public void setData_main_type_id(String data_main_type_id) {
        this.data_main_type_id = data_main_type_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getApp_default_section_id() {
        return app_default_section_id;
    }

    public void setApp_default_section_id(String app_default_section_id) {
        this.app_default_section_id = app_default_section_id;
    }

    public String getCustom_section_type_id() {
        return custom_section_type_id;
    }

    public void setCustom_section_type_id(String custom_section_type_id) {
        this.custom_section_type_id = custom_section_type_id;
    }

    public String getCustom_section_id() {
        return custom_section_id;
    }

    public void setCustom_section_id(String custom_section_id) {
        this.custom_section_id = custom_section_id;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public String getApp_widget_id() {
        return app_widget_id;
    }

    public void setApp_widget_id(String app_widget_id) {
        this.app_widget_id = app_widget_id;
    }

    public String getCustom_weblink_type_id() {
        return custom_weblink_type_id;
    }

    public void setCustom_weblink_type_id(String custom_weblink_type_id) {
        this.custom_weblink_type_id = custom_weblink_type_id;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the raw string with no default, so a caller must handle null before comparing it.
     */
    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public String getIs_in_app_browser() {
        return is_in_app_browser;
    }

    public void setIs_in_app_browser(String is_in_app_browser) {
        this.is_in_app_browser = is_in_app_browser;
    }

    public String getWidget_type() {
        return widget_type;
    }

    public void setWidget_type(String widget_type) {
        this.widget_type = widget_type;
    }

    public String getWidget_name() {
        return widget_name;
    }

    public void setWidget_name(String widget_name) {
        this.widget_name = widget_name;
    }

    public String getWidget_desc() {
        return widget_desc;
    }

    public void setWidget_desc(String widget_desc) {
        this.widget_desc = widget_desc;
    }

    public String getWidget_icon_id() {
        return widget_icon_id;
    }

    public void setWidget_icon_id(String widget_icon_id) {
        this.widget_icon_id = widget_icon_id;
    }

    public String getWidget_icon_name() {
        return widget_icon_name;
    }

    public void setWidget_icon_name(String widget_icon_name) {
        this.widget_icon_name = widget_icon_name;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it change this
     * entry's children; it can be null, so check before iterating.
     */
    public List<NavDrawerItem> getNavDrawerItems() {
        return navDrawerItems;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show up here; passing null
     * clears the children.
     */
    public void setNavDrawerItems(List<NavDrawerItem> navDrawerItems) {
        this.navDrawerItems = navDrawerItems;
    }
}
