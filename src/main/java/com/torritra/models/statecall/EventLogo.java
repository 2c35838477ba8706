/*
 * Holds one logo entry that Gson fills from JSON keys such as event_id and that Realm can store as
 * a row; it also implements Serializable. Every field is a String, and the getters and setters
 * only read and write those fields, with no checks or conversion.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class EventLogo extends RealmObject implements Serializable {

    /**
     * Gson's String adapter also accepts JSON numbers and booleans, so "event_id": 12 is stored as
     * "12" rather than failing.
     */
    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("organiser_id")
    @Expose
    private String organiserId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img_file_name")
    @Expose
    private String imgFileName;
    /**
     * The flag stays as text, so a JSON true arrives as "true" and callers must compare strings; a
     * missing key leaves null.
     */
    @SerializedName("is_header")
    @Expose
    private String isHeader;
    @SerializedName("is_banner")
    @Expose
    private String isBanner;
    @SerializedName("position")
    @Expose
    private String position;

    /**
     * No args constructor for use in serialization
     */
    public EventLogo() {
    }

    /**
     * Every argument is a String, so swapping two of them still compiles; Gson uses the no-args
     * constructor instead of this one.
     */
    public EventLogo(String eventId, String organiserId, String name, String imgFileName, String isHeader, String isBanner, String position) {
        super();
        this.eventId = eventId;
        this.organiserId = organiserId;
        this.name = name;
        this.imgFileName = imgFileName;
        this.isHeader = isHeader;
        this.isBanner = isBanner;
        this.position = position;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getOrganiserId() {
        return organiserId;
    }

    public void setOrganiserId(String organiserId) {
        this.organiserId = organiserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgFileName() {
        return imgFileName;
    }

    public void setImgFileName(String imgFileName) {
        this.imgFileName = imgFileName;
    }

    public String getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(String isHeader) {
        this.isHeader = isHeader;
    }

    public String getIsBanner() {
        return isBanner;
    }

    public void setIsBanner(String isBanner) {
        this.isBanner = isBanner;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
