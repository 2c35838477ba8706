/*
 * A single Gson model that rows of many different list responses are parsed into, so a given row
 * has only the members its section sends and the rest stay null; a caller must check before use
 * rather than assume a member is set. Almost every value, including counts, flags and millisecond
 * times, is kept as a String that the caller parses itself. Because the class is itself named
 * List, its collection members spell out java.util.List. viewType is the one member with no Gson
 * annotations and is written through setViewType.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of a paged "list" in Data. Many sections share this class (custom sections, gallery,
 * blogs, testimonials, chats, business cards, meetings, notes, favourites), so each fills only its
 * own members.
 */
public class List implements Serializable {

    /**
     * This _id and the Integer id below come from two different JSON keys and are kept apart;
     * neither is derived from the other, and a row may carry either, both or none.
     */
    @SerializedName("_id")
    @Expose
    private String _id;
    /**
     * Gson reads a JSON number such as 12, or numeric text such as "12", into this Integer, but
     * non-numeric text under "id" makes the whole parse fail with a JsonSyntaxException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("agendaDate")
    @Expose
    private String agendaDate;
    @SerializedName("agendaTrackDate")
    @Expose
    private String agendaTrackDate;
    @SerializedName("agendaTrackId")
    @Expose
    private String agendaTrackId;
    @SerializedName("assign_link")
    @Expose
    private String assign_link;
    @SerializedName("brochure")
    @Expose
    private String brochure;
    @SerializedName("brochureFileName")
    @Expose
    private String brochureFileName;
    @SerializedName("caption")
    @Expose
    private String caption;
    /**
     * Parsed whole from the "chat" object; a string or number under that key, instead of an
     * object, makes Gson throw rather than leave it null.
     */
    @SerializedName("chat")
    @Expose
    private Chat chat;
    /**
     * Kept as text: Gson turns a JSON number 5 into "5", so a caller needs Integer.parseInt or
     * similar and must expect null when the key is absent.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    /**
     * If this holds a millisecond count, parse it with Long.parseLong; Integer.parseInt throws on
     * any value above 2147483647.
     */
    @SerializedName("createTimeMilli")
    @Expose
    private String createTimeMilli;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("driveLink")
    @Expose
    private String driveLink;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("endTimeMilli")
    @Expose
    private String endTimeMilli;
    @SerializedName("eventCount")
    @Expose
    private String eventCount;
    @SerializedName("eventId")
    @Expose
    private String eventId;
    @SerializedName("fbUrl")
    @Expose
    private String fbUrl;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("iconId")
    @Expose
    private String iconId;
    @SerializedName("imgFileName")
    @Expose
    private String imgFileName;
    @SerializedName("info")
    @Expose
    private String info;
    /**
     * Flags such as this one, isDeactive, isFav, isFeatured, isOnward, isRead and isShowQuestion
     * are Strings. A JSON true arrives as "true" and a 1 as "1", so a comparison must match the
     * exact text the server sends.
     */
    @SerializedName("is_blocked")
    @Expose
    private String is_blocked;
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
    @SerializedName("isRead")
    @Expose
    private String isRead;
    @SerializedName("isShowQuestion")
    @Expose
    private String isShowQuestion;
    /**
     * Writable after parsing. Nothing in this class keeps lastMessageAt, unRead and chat
     * consistent, so a caller that changes one must update the others itself.
     */
    @SerializedName("lastMessageAt")
    @Expose
    private String lastMessageAt;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("likeCount")
    @Expose
    private String likeCount;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("linkedinUrl")
    @Expose
    private String linkedinUrl;
    /**
     * linkedUrl and linkedinUrl are different JSON keys with separate values; neither getter falls
     * back to the other.
     */
    @SerializedName("linkedUrl")
    @Expose
    private String linkedUrl;
    /**
     * Never computed here from createdAt or createTimeMilli; it holds only what the JSON or
     * setLocalCreatedAt gives it.
     */
    @SerializedName("localCreatedAt")
    @Expose
    private String localCreatedAt;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("longDescription")
    @Expose
    private String longDescription;
    @SerializedName("meetingDate")
    @Expose
    private String meetingDate;
    @SerializedName("meetingDay")
    @Expose
    private String meetingDay;
    @SerializedName("meetingEndTime")
    @Expose
    private String meetingEndTime;
    @SerializedName("meetingEndTimeMilli")
    @Expose
    private String meetingEndTimeMilli;
    @SerializedName("meetingStartTime")
    @Expose
    private String meetingStartTime;
    /**
     * The start and end millis both have getters and setters, and the class does not check that
     * the start comes before the end.
     */
    @SerializedName("meetingStartTimeMilli")
    @Expose
    private String meetingStartTimeMilli;
    /**
     * Plain text set by the server or by setMeetingStatus; no set of allowed values is enforced
     * here.
     */
    @SerializedName("meetingStatus")
    @Expose
    private String meetingStatus;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("messageType")
    @Expose
    private String messageType;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("numberOfSlots")
    @Expose
    private String numberOfSlots;
    @SerializedName("numBookmark")
    @Expose
    private String numBookmark;
    @SerializedName("organisationName")
    @Expose
    private String organisationName;
    @SerializedName("organiserId")
    @Expose
    private String organiserId;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Gson fills this as an ArrayList when the key holds an array and leaves it null when the key
     * is absent, so an absent key does not give an empty list.
     */
    @SerializedName("previewImages")
    @Expose
    private java.util.List<PreviewImage> previewImages;
    @SerializedName("profileImg")
    @Expose
    private String profileImg;
    /**
     * A nested object, unlike profileImg above, which is a plain string; a row may carry either
     * form, both or neither.
     */
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;
    @SerializedName("realFileName")
    @Expose
    private String realFileName;
    /**
     * Filled only when the JSON key is spelled exactly "reasonForCancelation".
     */
    @SerializedName("reasonForCancelation")
    @Expose
    private String reasonForCancelation;
    @SerializedName("reminder")
    @Expose
    private String reminder;
    @SerializedName("replicatedFrom")
    @Expose
    private String replicatedFrom;
    /**
     * A full User object, while user below is a String under the key "user"; the two members are
     * independent.
     */
    @SerializedName("requestedBy")
    @Expose
    private User requestedBy;
    @SerializedName("sender")
    @Expose
    private Sender sender;
    @SerializedName("sessionUrl")
    @Expose
    private String sessionUrl;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("slotDuration")
    @Expose
    private String slotDuration;
    /**
     * Like previewImages, this is an ArrayList of Speaker when present and null when the key is
     * absent.
     */
    @SerializedName("speakers")
    @Expose
    private java.util.List<Speaker> speakers;
    @SerializedName("sponsorTitle")
    @Expose
    private String sponsorTitle;
    @SerializedName("stallNo")
    @Expose
    private String stallNo;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("startTimeMilli")
    @Expose
    private String startTimeMilli;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("target")
    @Expose
    private Target target;
    @SerializedName("testimonial")
    @Expose
    private String testimonial;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("trackName")
    @Expose
    private String trackName;
    @SerializedName("twitterUrl")
    @Expose
    private String twitterUrl;
    @SerializedName("unRead")
    @Expose
    private String unRead;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("updateTimeMilli")
    @Expose
    private String updateTimeMilli;
    /**
     * user is a String. userList, under the key "userList", holds one User object rather than a
     * collection. Both can be replaced through setters.
     */
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("userList")
    @Expose
    private User userList;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("websiteUrl")
    @Expose
    private String websiteUrl;
    private String viewType;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Returns the boxed Integer; unboxing it to an int when the key was absent throws a
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public String getAbout() {
        return about;
    }

    public String getAgendaDate() {
        return agendaDate;
    }

    public String getAgendaTrackDate() {
        return agendaTrackDate;
    }

    public String getAgendaTrackId() {
        return agendaTrackId;
    }

    public String getAssign_link() {
        return assign_link;
    }

    public String getBrochure() {
        return brochure;
    }

    public String getBrochureFileName() {
        return brochureFileName;
    }

    public String getCaption() {
        return caption;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public String getCount() {
        return count;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreateTimeMilli() {
        return createTimeMilli;
    }

    public String getDescription() {
        return description;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDriveLink() {
        return driveLink;
    }

    public String getDuration() {
        return duration;
    }

    public String getEmail() {
        return email;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeMilli() {
        return endTimeMilli;
    }

    public String getEventCount() {
        return eventCount;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIconId() {
        return iconId;
    }

    public String getImgFileName() {
        return imgFileName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIs_blocked() {
        return is_blocked;
    }

    /**
     * Setters such as this change only this in-memory row; the class neither sends the change
     * anywhere nor updates other rows with the same _id.
     */
    public void setIs_blocked(String is_blocked) {
        this.is_blocked = is_blocked;
    }

    public String getIsDeactive() {
        return isDeactive;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getIsFeatured() {
        return isFeatured;
    }

    public String getIsOnward() {
        return isOnward;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getIsShowQuestion() {
        return isShowQuestion;
    }

    public String getLastMessageAt() {
        return lastMessageAt;
    }

    public void setLastMessageAt(String lastMessageAt) {
        this.lastMessageAt = lastMessageAt;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getLink() {
        return link;
    }

    public String getLinkedinUrl() {
        return linkedinUrl;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    public String getLocation() {
        return location;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setMeetingDate(String meetingDate) {
        this.meetingDate = meetingDate;
    }

    public void setMeetingDay(String meetingDay) {
        this.meetingDay = meetingDay;
    }

    public void setMeetingEndTime(String meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    public String getMeetingEndTimeMilli() {
        return meetingEndTimeMilli;
    }

    public void setMeetingEndTimeMilli(String meetingEndTimeMilli) {
        this.meetingEndTimeMilli = meetingEndTimeMilli;
    }

    public void setMeetingStartTime(String meetingStartTime) {
        this.meetingStartTime = meetingStartTime;
    }

    public String getMeetingStartTimeMilli() {
        return meetingStartTimeMilli;
    }

    public void setMeetingStartTimeMilli(String meetingStartTimeMilli) {
        this.meetingStartTimeMilli = meetingStartTimeMilli;
    }

    public String getMeetingStatus() {
        return meetingStatus;
    }

    public void setMeetingStatus(String meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNumberOfSlots(String numberOfSlots) {
        this.numberOfSlots = numberOfSlots;
    }

    public String getNumBookmark() {
        return numBookmark;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public String getOrganiserId() {
        return organiserId;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this row.
     */
    public java.util.List<PreviewImage> getPreviewImages() {
        return previewImages;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    public String getRealFileName() {
        return realFileName;
    }

    public String getReasonForCancelation() {
        return reasonForCancelation;
    }

    public void setReasonForCancelation(String reasonForCancelation) {
        this.reasonForCancelation = reasonForCancelation;
    }

    public String getReminder() {
        return reminder;
    }

    public String getReplicatedFrom() {
        return replicatedFrom;
    }

    public User getRequestedBy() {
        return requestedBy;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public String getSessionUrl() {
        return sessionUrl;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setSlotDuration(String slotDuration) {
        this.slotDuration = slotDuration;
    }

    public java.util.List<Speaker> getSpeakers() {
        return speakers;
    }

    public String getSponsorTitle() {
        return sponsorTitle;
    }

    public String getStallNo() {
        return stallNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeMilli() {
        return startTimeMilli;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Target getTarget() {
        return target;
    }

    public String getTestimonial() {
        return testimonial;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public String getUnRead() {
        return unRead;
    }

    public void setUnRead(String unRead) {
        this.unRead = unRead;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdateTimeMilli() {
        return updateTimeMilli;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public User getUserList() {
        return userList;
    }

    public void setUserList(User userList) {
        this.userList = userList;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    /**
     * Returns null until setViewType runs, unless a default Gson read a "viewType" key during
     * parsing.
     */
    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
