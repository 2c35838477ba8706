/*
 * Serves as a shared envelope: Gson fills whichever fields match keys in the response's "data"
 * object and leaves every other field null, so callers must null-check the member they need before
 * use. Lists such as feeds, attendees or speakers arrive with totalPages for paging. The profile
 * fields (about, names, gender, city, state, country, designation, organisation, social links,
 * profilePictures) are the ones that have setters. Nested types such as Agenda, Feed, Image and
 * User are decoded by the same rules, and collections are spelled java.util.List because the
 * simple name List refers to a class of this package.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "data" object of a MainResponse. Each API fills only the members that concern it (a page of
 * feeds, attendees, speakers and so on with totalPages, a profile, meeting-slot settings...); the
 * others stay null.
 */
public class Data implements Serializable {

    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("activityLevel")
    @Expose
    private String activityLevel;
    /**
     * Separate from agendas: the JSON key "agenda" fills this list and "agendas" fills the next
     * one, so a response using one key leaves the other null.
     */
    @SerializedName("agenda")
    @Expose
    private java.util.List<Agenda> agenda;
    @SerializedName("agendas")
    @Expose
    private java.util.List<Agenda> agendas;
    @SerializedName("attendees")
    @Expose
    private java.util.List<Attendee> attendees;
    /**
     * Text, not boolean; a JSON boolean or number under "busy" arrives in its string form.
     */
    @SerializedName("busy")
    @Expose
    private String busy;
    /**
     * Each element holds its start and end as epoch-millisecond text. Parse them with
     * Long.parseLong before comparing, because text order differs from numeric order when the
     * lengths differ: "999" sorts after "1000".
     */
    @SerializedName("busySlots")
    @Expose
    private java.util.List<BusySlot> busySlots;
    /**
     * Snake-case key, unlike most keys here; the Java name mirrors it exactly.
     */
    @SerializedName("chat_id")
    @Expose
    private String chat_id;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * A count kept as text. Integer.parseInt on it throws NumberFormatException when the key was
     * absent (null) or the text is not a whole number.
     */
    @SerializedName("commentCount")
    @Expose
    private String commentCount;
    @SerializedName("comments")
    @Expose
    private java.util.List<Comment> comments;
    @SerializedName("contacts")
    @Expose
    private java.util.List<Contact> contacts;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    /**
     * Same type as the elements of attendees and recomendedList, so the current user has the same
     * fields as any attendee.
     */
    @SerializedName("currentUser")
    @Expose
    private Attendee currentUser;
    @SerializedName("currentUserActivity")
    @Expose
    private String currentUserActivity;
    @SerializedName("currentUserPosition")
    @Expose
    private String currentUserPosition;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * Epoch milliseconds as text under a snake-case key. meetingEndTimeMilli maps a different key,
     * so neither field is ever filled from the other.
     */
    @SerializedName("end_time_milli")
    @Expose
    private String end_time_milli;
    @SerializedName("eventId")
    @Expose
    private String eventId;
    @SerializedName("exhibitors")
    @Expose
    private java.util.List<Exhibitor> exhibitors;
    @SerializedName("facebookUrl")
    @Expose
    private String facebookUrl;
    @SerializedName("faqs")
    @Expose
    private java.util.List<Faq> faqs;
    @SerializedName("feed")
    @Expose
    private Feed feed;
    @SerializedName("feedCount")
    @Expose
    private String feedCount;
    @SerializedName("feeds")
    @Expose
    private java.util.List<Feed> feeds;
    @SerializedName("feedType")
    @Expose
    private String feedType;
    /**
     * Plain strings, in the order of the JSON array.
     */
    @SerializedName("filterList")
    @Expose
    private java.util.List<String> filterList;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Nested Image object from the "image" key; imageUrl is a separate plain-string key, and
     * either may be present without the other.
     */
    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("industry")
    @Expose
    private String industry;
    @SerializedName("info")
    @Expose
    private String info;
    /**
     * The JSON key is spelled "intrests". Renaming the field is harmless only if the
     * SerializedName value stays exactly as it is.
     */
    @SerializedName("intrests")
    @Expose
    private java.util.List<String> intrests;
    @SerializedName("introType")
    @Expose
    private String introType;
    @SerializedName("is_blocked")
    @Expose
    private String is_blocked;
    @SerializedName("isFav")
    @Expose
    private String isFav;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("likes")
    @Expose
    private String likes;
    /**
     * Two distinct keys, "linkdinUrl" and "linkedinUrl", map to two separate fields; only
     * linkdinUrl has a setter.
     */
    @SerializedName("linkdinUrl")
    @Expose
    private String linkdinUrl;
    @SerializedName("linkedinUrl")
    @Expose
    private String linkedinUrl;
    /**
     * The element type is this package's List class, not java.util.List, since the simple name
     * List is never imported from java.util.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list;
    @SerializedName("localCreatedAt")
    @Expose
    private String localCreatedAt;
    @SerializedName("longDescription")
    @Expose
    private String longDescription;
    @SerializedName("lookingfor")
    @Expose
    private String lookingfor;
    /**
     * Meeting date, day and start and end times are plain text. The ...Milli pair holds epoch
     * milliseconds, so end minus start after parsing gives the length: 1800000 ms for a 30-minute
     * meeting.
     */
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
    @SerializedName("meetingStartTimeMilli")
    @Expose
    private String meetingStartTimeMilli;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("mutual")
    @Expose
    private java.util.List<Mutual> mutual;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("notifications")
    @Expose
    private java.util.List<Notification> notifications;
    /**
     * A text count, null unless the response is about meeting slots; parse it before any
     * arithmetic.
     */
    @SerializedName("numberOfSlots")
    @Expose
    private String numberOfSlots;
    @SerializedName("offering")
    @Expose
    private String offering;
    @SerializedName("option")
    @Expose
    private java.util.List<Option> option;
    @SerializedName("organisationName")
    @Expose
    private String organisationName;
    @SerializedName("orignal")
    @Expose
    private String orignal;
    /**
     * Poll window bounds as epoch-millisecond text under separate keys; compare them only after
     * parsing both to long.
     */
    @SerializedName("pollEndMilli")
    @Expose
    private String pollEndMilli;
    @SerializedName("pollQuestion")
    @Expose
    private String pollQuestion;
    @SerializedName("pollResult")
    @Expose
    private java.util.List<PollResult> pollResult;
    @SerializedName("pollStartMilli")
    @Expose
    private String pollStartMilli;
    @SerializedName("pollType")
    @Expose
    private String pollType;
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;
    /**
     * The key is spelled "recomendedList"; its elements have the same Attendee type as attendees.
     */
    @SerializedName("recomendedList")
    @Expose
    private java.util.List<Attendee> recomendedList;
    @SerializedName("reminder")
    @Expose
    private String reminder;
    @SerializedName("selectedOptions")
    @Expose
    private java.util.List<SelectedOption> selectedOptions;
    @SerializedName("settings")
    @Expose
    private java.util.List<Setting> settings;
    @SerializedName("slotDuration")
    @Expose
    private String slotDuration;
    @SerializedName("slotid")
    @Expose
    private String slotid;
    @SerializedName("speakers")
    @Expose
    private java.util.List<Speaker> speakers;
    @SerializedName("sponsors")
    @Expose
    private java.util.List<Sponsor> sponsors;
    @SerializedName("start_time_milli")
    @Expose
    private String start_time_milli;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    /**
     * The only boxed number in this class. Gson reads it from a JSON number, and an absent key
     * leaves null, so unboxing it into an int without a check throws NullPointerException.
     */
    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;
    @SerializedName("twitterUrl")
    @Expose
    private String twitterUrl;
    /**
     * A String here, while the "userList" key below decodes into a User object, and Comment.user
     * is also a User; the same word maps to different shapes across these models.
     */
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("userEvents")
    @Expose
    private java.util.List<UserEvent> userEvents;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Typed as a single User object, so a JSON array under "userList" makes Gson throw
     * JsonSyntaxException.
     */
    @SerializedName("userList")
    @Expose
    private User userList;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("videoSubType")
    @Expose
    private String videoSubType;

    public String getAbout() {
        return about;
    }

    /**
     * Overwrites the decoded value in place; nothing records that the object was changed.
     */
    public void setAbout(String about) {
        this.about = about;
    }

    public String getActivityLevel() {
        return activityLevel;
    }

    public java.util.List<Agenda> getAgenda() {
        return agenda;
    }

    public java.util.List<Agenda> getAgendas() {
        return agendas;
    }

    public java.util.List<Attendee> getAttendees() {
        return attendees;
    }

    public String getBusy() {
        return busy;
    }

    public java.util.List<BusySlot> getBusySlots() {
        return busySlots;
    }

    public String getChat_id() {
        return chat_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public java.util.List<Comment> getComments() {
        return comments;
    }

    public java.util.List<Contact> getContacts() {
        return contacts;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Attendee getCurrentUser() {
        return currentUser;
    }

    public String getCurrentUserActivity() {
        return currentUserActivity;
    }

    public String getCurrentUserPosition() {
        return currentUserPosition;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEnd_time_milli() {
        return end_time_milli;
    }

    public String getEventId() {
        return eventId;
    }

    public java.util.List<Exhibitor> getExhibitors() {
        return exhibitors;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public java.util.List<Faq> getFaqs() {
        return faqs;
    }

    public Feed getFeed() {
        return feed;
    }

    public String getFeedCount() {
        return feedCount;
    }

    public java.util.List<Feed> getFeeds() {
        return feeds;
    }

    public String getFeedType() {
        return feedType;
    }

    public java.util.List<String> getFilterList() {
        return filterList;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Image getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInfo() {
        return info;
    }

    public java.util.List<String> getIntrests() {
        return intrests;
    }

    public String getIntroType() {
        return introType;
    }

    public String getIs_blocked() {
        return is_blocked;
    }

    public String getIsFav() {
        return isFav;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLikes() {
        return likes;
    }

    public String getLinkdinUrl() {
        return linkdinUrl;
    }

    public void setLinkdinUrl(String linkdinUrl) {
        this.linkdinUrl = linkdinUrl;
    }

    public String getLinkedinUrl() {
        return linkedinUrl;
    }

    /**
     * Returns the decoded list itself, so changes made through it alter this Data.
     */
    public java.util.List<List> getList() {
        return list;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getLookingfor() {
        return lookingfor;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    public String getMeetingDay() {
        return meetingDay;
    }

    public String getMeetingEndTime() {
        return meetingEndTime;
    }

    public String getMeetingEndTimeMilli() {
        return meetingEndTimeMilli;
    }

    public String getMeetingStartTime() {
        return meetingStartTime;
    }

    public String getMeetingStartTimeMilli() {
        return meetingStartTimeMilli;
    }

    public String getMessage() {
        return message;
    }

    public java.util.List<Mutual> getMutual() {
        return mutual;
    }

    public String getNote() {
        return note;
    }

    public java.util.List<Notification> getNotifications() {
        return notifications;
    }

    public String getNumberOfSlots() {
        return numberOfSlots;
    }

    public String getOffering() {
        return offering;
    }

    public java.util.List<Option> getOption() {
        return option;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public String getOrignal() {
        return orignal;
    }

    public String getPollEndMilli() {
        return pollEndMilli;
    }

    public String getPollQuestion() {
        return pollQuestion;
    }

    public java.util.List<PollResult> getPollResult() {
        return pollResult;
    }

    public String getPollStartMilli() {
        return pollStartMilli;
    }

    public String getPollType() {
        return pollType;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    /**
     * Stores the reference given, replacing any decoded ProfilePictures; passing null clears it.
     */
    public void setProfilePictures(ProfilePictures profilePictures) {
        this.profilePictures = profilePictures;
    }

    public java.util.List<Attendee> getRecomendedList() {
        return recomendedList;
    }

    public String getReminder() {
        return reminder;
    }

    public java.util.List<SelectedOption> getSelectedOptions() {
        return selectedOptions;
    }

    public java.util.List<Setting> getSettings() {
        return settings;
    }

    public String getSlotDuration() {
        return slotDuration;
    }

    public String getSlotid() {
        return slotid;
    }

    public java.util.List<Speaker> getSpeakers() {
        return speakers;
    }

    public java.util.List<Sponsor> getSponsors() {
        return sponsors;
    }

    public String getStart_time_milli() {
        return start_time_milli;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * May return null; check for that before comparing it with a page counter.
     */
    public Integer getTotalPages() {
        return totalPages;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getUser() {
        return user;
    }

    public java.util.List<UserEvent> getUserEvents() {
        return userEvents;
    }

    public String getUserId() {
        return userId;
    }

    public User getUserList() {
        return userList;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Null whenever the response has no "videoSubType" key, whether or not video is set.
     */
    public String getVideoSubType() {
        return videoSubType;
    }
}
