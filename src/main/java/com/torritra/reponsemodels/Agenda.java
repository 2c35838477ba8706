/*
 * Gson fills a session from the JSON keys in @SerializedName, and code may also build or change
 * one through its setters. Being Serializable lets a screen put it in an Intent extra and read it
 * back on the next screen, with every field, the speaker list included, carried along. Several
 * fields have a setter but no getter, so Java code can write them but reads them only in JSON that
 * Gson writes out. All times, counts and flags are kept as Strings.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One session of the event agenda with its speakers; screens pass it on as the "agendaData" extra.
 */
public class Agenda implements Serializable {

    /**
     * Two ids: _id from the "_id" key and id from the "id" key; they are filled separately, so one
     * may be null while the other is set.
     */
    @SerializedName("_id")
    @Expose
    private String _id;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * agendaDate and agendaTrackDate are separate keys, both Strings in whatever form the reply
     * carries; nothing here parses them.
     */
    @SerializedName("agendaDate")
    @Expose
    private String agendaDate;
    @SerializedName("agendaTrackDate")
    @Expose
    private String agendaTrackDate;
    @SerializedName("agendaTrackId")
    @Expose
    private String agendaTrackId;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    /**
     * The ...Milli fields are Strings; parse them with Long.parseLong before comparing times,
     * since text order differs from number order: "900" sorts after "1000".
     */
    @SerializedName("createTimeMilli")
    @Expose
    private String createTimeMilli;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("driveLink")
    @Expose
    private String driveLink;
    /**
     * duration is text too; nothing here checks it against startTimeMilli and endTimeMilli.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("endTimeMilli")
    @Expose
    private String endTimeMilli;
    @SerializedName("eventId")
    @Expose
    private String eventId;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("iconId")
    @Expose
    private String iconId;
    /**
     * isDeactive, isFav, isFeatured, isOnward and isShowQuestion are Strings, not booleans, so
     * test them by their text and handle null when a key was absent.
     */
    @SerializedName("isDeactive")
    @Expose
    private String isDeactive;
    @SerializedName("isFav")
    @Expose
    private String isFav;
    @SerializedName("isFeatured")
    @Expose
    private String isFeatured;
    @SerializedName("isOnward")
    @Expose
    private String isOnward;
    @SerializedName("isShowQuestion")
    @Expose
    private String isShowQuestion;
    /**
     * A count kept as text; parse it before adding to it.
     */
    @SerializedName("likeCount")
    @Expose
    private String likeCount;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("organiserId")
    @Expose
    private String organiserId;
    @SerializedName("realFileName")
    @Expose
    private String realFileName;
    @SerializedName("reminder")
    @Expose
    private String reminder;
    @SerializedName("replicatedFrom")
    @Expose
    private String replicatedFrom;
    /**
     * Java serialization writes each Speaker as well, so Speaker must be Serializable or writing
     * an Agenda into an extra throws NotSerializableException; null when the key is absent.
     */
    @SerializedName("speakers")
    @Expose
    private java.util.List<Speaker> speakers;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("startTimeMilli")
    @Expose
    private String startTimeMilli;
    @SerializedName("trackName")
    @Expose
    private String trackName;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("updateTimeMilli")
    @Expose
    private String updateTimeMilli;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAgendaDate() {
        return agendaDate;
    }

    public void setAgendaDate(String agendaDate) {
        this.agendaDate = agendaDate;
    }

    /**
     * Write-only from Java: no getter reads agendaTrackDate, and the same holds for each setter
     * below that has no matching getter.
     */
    public void setAgendaTrackDate(String agendaTrackDate) {
        this.agendaTrackDate = agendaTrackDate;
    }

    public void setAgendaTrackId(String agendaTrackId) {
        this.agendaTrackId = agendaTrackId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreateTimeMilli(String createTimeMilli) {
        this.createTimeMilli = createTimeMilli;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDriveLink(String driveLink) {
        this.driveLink = driveLink;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTimeMilli() {
        return endTimeMilli;
    }

    public void setEndTimeMilli(String endTimeMilli) {
        this.endTimeMilli = endTimeMilli;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setIsDeactive(String isDeactive) {
        this.isDeactive = isDeactive;
    }

    /**
     * Returns the raw text, which is null when the key was absent.
     */
    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsOnward(String isOnward) {
        this.isOnward = isOnward;
    }

    public String getIsShowQuestion() {
        return isShowQuestion;
    }

    public void setIsShowQuestion(String isShowQuestion) {
        this.isShowQuestion = isShowQuestion;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganiserId(String organiserId) {
        this.organiserId = organiserId;
    }

    public String getRealFileName() {
        return realFileName;
    }

    public void setRealFileName(String realFileName) {
        this.realFileName = realFileName;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setReplicatedFrom(String replicatedFrom) {
        this.replicatedFrom = replicatedFrom;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show up in this Agenda.
     */
    public java.util.List<Speaker> getSpeakers() {
        return speakers;
    }

    /**
     * Stores the given list as it is; later changes to that list are seen here.
     */
    public void setSpeakers(java.util.List<Speaker> speakers) {
        this.speakers = speakers;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTimeMilli() {
        return startTimeMilli;
    }

    public void setStartTimeMilli(String startTimeMilli) {
        this.startTimeMilli = startTimeMilli;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdateTimeMilli(String updateTimeMilli) {
        this.updateTimeMilli = updateTimeMilli;
    }
}
