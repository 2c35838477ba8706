/*
 * Holds the top-level reply of a JSON call: status, message and flag text, a nested Data object,
 * an update stamp, and optional title, button and link strings. Gson maps these fields from the
 * payload, and Realm can persist the whole object.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class StateCallResponse extends RealmObject implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Realm stores this as a link to a separate Data object rather than inline.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("flag")
    @Expose
    private String flag;

    /**
     * The update stamp is kept as the text received. Comparing two stamps as strings orders them
     * correctly only if both use the same fixed-width format.
     */
    @SerializedName("event_last_updated_at")
    @Expose
    private String eventLastUpdatedAt;

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("buttonTitle")
    @Expose
    private String buttonTitle;
    @SerializedName("link")
    @Expose
    private String link;

    /**
     * This field has no Gson annotations, so a Gson instance limited to exposed fields skips it,
     * and it must then be set through setEvent_id.
     */
    private String event_id;

    public StateCallResponse() {
    }

    /**
     * Leaves title, buttonTitle, link and event_id null, so set them through their setters when
     * they are needed.
     */
    public StateCallResponse(String status, Data data, String message, String flag, String eventLastUpdatedAt) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.flag = flag;
        this.eventLastUpdatedAt = eventLastUpdatedAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getEventLastUpdatedAt() {
        return eventLastUpdatedAt;
    }

    public void setEventLastUpdatedAt(String eventLastUpdatedAt) {
        this.eventLastUpdatedAt = eventLastUpdatedAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }
}
