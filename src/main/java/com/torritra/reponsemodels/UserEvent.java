/*
 * Gson fills an event summary from JSON, and the class exposes it read-only: every field has a
 * getter and none has a setter. All values are Strings, including the id, the organiser id and the
 * start time.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An event the logged-in user belongs to, as listed on the event list screen.
 */
public class UserEvent implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The colour stays as the raw text from the JSON; it is not parsed here.
     */
    @SerializedName("appColor")
    @Expose
    private String appColor;
    @SerializedName("eventKey")
    @Expose
    private String eventKey;
    @SerializedName("logoImage")
    @Expose
    private String logoImage;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("organiserId")
    @Expose
    private String organiserId;
    /**
     * This is the start time in milliseconds, held as text. Parse it with Long.parseLong before
     * sorting or comparing, since "999" sorts after "1000" as a String.
     */
    @SerializedName("startTimeMilli")
    @Expose
    private String startTimeMilli;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getAppColor() {
        return appColor;
    }

    public String getEventKey() {
        return eventKey;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getName() {
        return name;
    }

    public String getOrganiserId() {
        return organiserId;
    }

    public String getStartTimeMilli() {
        return startTimeMilli;
    }
}
