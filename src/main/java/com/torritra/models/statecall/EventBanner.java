/*
 * Describes one event banner as received in JSON, and Realm can also store it as a record. Each
 * field is a string copied from the key named in its @SerializedName. Data holds a list of these
 * banners. Nothing here interprets the values: visibility flags, position, opacity and times are
 * left for callers to read and convert.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Plain holder whose accessors read or replace single fields without checks.
 */
public class EventBanner extends RealmObject implements Serializable {

    /**
     * Without a Realm primary key annotation, Realm does not enforce unique ids, so two banners
     * with the same id can both be stored.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("organiser_id")
    @Expose
    private String organiserId;
    /**
     * Stored separately from the parent Data's eventId, and nothing here checks that the two
     * match.
     */
    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img_file_name")
    @Expose
    private String imgFileName;
    /**
     * isImage and videoUrl are both kept as received; nothing here stops a banner from carrying
     * both or neither.
     */
    @SerializedName("is_image")
    @Expose
    private String isImage;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    /**
     * A string with no range check; callers that need a number must parse it and handle null or
     * malformed text.
     */
    @SerializedName("opacity")
    @Expose
    private String opacity;
    @SerializedName("is_registration")
    @Expose
    private String isRegistration;
    @SerializedName("is_event_detail")
    @Expose
    private String isEventDetail;
    @SerializedName("tag_line")
    @Expose
    private String tagLine;
    /**
     * Kept as one string, not split into a list; any parsing of its contents happens elsewhere.
     */
    @SerializedName("custom_element_id_array")
    @Expose
    private String customElementIdArray;
    @SerializedName("is_show")
    @Expose
    private String isShow;
    /**
     * Ordering banners by this value needs a numeric parse first, because string order puts "10"
     * before "2".
     */
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("is_deactive")
    @Expose
    private String isDeactive;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Millisecond times arrive as strings; Long.parseLong turns them into numbers and throws on
     * null or non-digit text.
     */
    @SerializedName("create_time_milli")
    @Expose
    private String createTimeMilli;
    @SerializedName("update_time_milli")
    @Expose
    private String updateTimeMilli;

    /**
     * Public no-argument constructor needed by Realm and used by Gson; all fields start null.
     */
    public EventBanner() {

    }

    /**
     * Sets all nineteen fields in declaration order; any argument may be null, since none is
     * checked.
     */
    public EventBanner(String id, String organiserId, String eventId, String name, String imgFileName, String isImage, String videoUrl, String opacity, String isRegistration, String isEventDetail, String tagLine, String customElementIdArray, String isShow, String position, String isDeactive, String createdAt, String updatedAt, String createTimeMilli, String updateTimeMilli) {
        this.id = id;
        this.organiserId = organiserId;
        this.eventId = eventId;
        this.name = name;
        this.imgFileName = imgFileName;
        this.isImage = isImage;
        this.videoUrl = videoUrl;
        this.opacity = opacity;
        this.isRegistration = isRegistration;
        this.isEventDetail = isEventDetail;
        this.tagLine = tagLine;
        this.customElementIdArray = customElementIdArray;
        this.isShow = isShow;
        this.position = position;
        this.isDeactive = isDeactive;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.createTimeMilli = createTimeMilli;
        this.updateTimeMilli = updateTimeMilli;
    }
    /**
     * This getter and every accessor below only return or replace the stored string.
     */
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

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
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

    public String getIsImage() {
        return isImage;
    }

    public void setIsImage(String isImage) {
        this.isImage = isImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getOpacity() {
        return opacity;
    }

    public void setOpacity(String opacity) {
        this.opacity = opacity;
    }

    public String getIsRegistration() {
        return isRegistration;
    }

    public void setIsRegistration(String isRegistration) {
        this.isRegistration = isRegistration;
    }

    public String getIsEventDetail() {
        return isEventDetail;
    }

    public void setIsEventDetail(String isEventDetail) {
        this.isEventDetail = isEventDetail;
    }

    public String getTagLine() {
        return tagLine;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public String getCustomElementIdArray() {
        return customElementIdArray;
    }

    public void setCustomElementIdArray(String customElementIdArray) {
        this.customElementIdArray = customElementIdArray;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIsDeactive() {
        return isDeactive;
    }

    public void setIsDeactive(String isDeactive) {
        this.isDeactive = isDeactive;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreateTimeMilli() {
        return createTimeMilli;
    }

    public void setCreateTimeMilli(String createTimeMilli) {
        this.createTimeMilli = createTimeMilli;
    }

    public String getUpdateTimeMilli() {
        return updateTimeMilli;
    }

    public void setUpdateTimeMilli(String updateTimeMilli) {
        this.updateTimeMilli = updateTimeMilli;
    }
}
