/*
 * Request parameter holder whose constructor fills the fields common to every call from stored
 * preferences, leaving the many request-specific public fields for the caller to set. Before it
 * reads the device token, it makes sure one is stored, fetching a Firebase instance token when the
 * saved value is empty. The other shared values come straight from GeneralHelper preferences, plus
 * a timestamp from its time-zone clock and two constants.
 */
package com.torritra.models;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

public class BodyParameterClass {
    /**
     * The session and device fields in this first group are filled by the constructor; the fields
     * after them start null unless they are given a default.
     */
    public String access_token;
    public String event_id;
    public String organiser_id;
    public String api_key;
    public String ip;
    public String lat;
    public String lng;
    public String device_token;
    public String device_name;
    public String device_type;
    public String current_time_stamp;
    public String app_type;
    public String app_version;

    public String user_id;
    public String user_type;
    public String token;
    public String imageUrl;
    public String id;
    public String otp;
    public String password;
    public String confirmPassword;
    public String firstName;
    public String lastName;
    public String email;
    public String current;
    public String designation;
    public String organisation_name;
    public String industry;
    public String linkdin_url;
    public String facebook_url;
    public String twitter_url;
    public String busy;
    public String about;
    public String info;
    public String lookingfor;
    public String offering;
    public String is_otp_login;
    public String target, state, city, designations;

    public String note;
    public String filter;
    /**
     * Starts as an empty string rather than null, like selected_feed and isPinned, so these three
     * hold a value even when the caller never sets them.
     */
    public String isLike = "";
    public String comment;
    public String gallery_group_id;
    public String is_group;
    public String speaker_id;
    public String limit;
    public String bookmark;
    public String reason;
    public String sort;
    public String input;
    public String default_section_id;
    public String custom_section_id;
    public String chat_unique_id;
    public String message_unique_id;
    public String chat_id;
    public String deactivate;
    public String custom_section_type_id;
    public String message;
    public String download_token;
    public String isPaginate;
    public String commentId;
    public String video;
    public String selected_feed = "";
    public String isPinned = "";
    public String gallery_type;
    public String video_sub_type;
    public String newProfileView;
    public String newPostActivity;
    public String newChat;
    public String newMeeting;
    public String newPoll;
    public String newPassword;
    public String gender;
    public String feedType;
    public String feedId;


    public String meetingId;
    public String meeting_type;
    public String is_block;
    public String status;
    public String current_page;
    public String request_id;
    public String slotDuration;
    public String slot_id;
    public String track_date;
    public String meetingDate;
    public String meetingStartTime;
    public String numberOfSlots;
    public String eventReminder;
    public String meetingReminder;
    public String scheduleReminder;
    public String pushFromOrganiser;
    public String duration;
    public String socialMode;
    public String meetingEndTime;
    public String step_number;
    public String is_confirm;
    public String request_type;
    public String otp_type;
    public String otp_id;
    public String otp_password;
    public String phone;
    public String phone_code;
    public String country;
    public String intrests;
    public String industryIds;
    public String organisationIds;
    public String otp_id_type;

    public String notificationType;
    public String remindMe;
    public String agenda_id;

    public String reportType;

    /**
     * Every value is read once here, so preference changes made later do not reach an instance
     * that already exists.
     */
    public BodyParameterClass(GeneralHelper generalHelper) {
        // The stored token is checked and, if empty, replaced before device_token is read below;
        // reversing the order would copy the empty value into device_token.
        if (generalHelper.loadPreferences(Utility.DEVICE_TOKEN).isEmpty()) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            generalHelper.savePreferences(Utility.DEVICE_TOKEN, refreshedToken);
        }
        this.event_id = generalHelper.loadPreferences(Utility.EVENT_ID);
        this.organiser_id = generalHelper.loadPreferences(Utility.ORGANIZER_ID);
        this.api_key = generalHelper.loadPreferences(Utility.API_KEY);
        this.access_token = generalHelper.loadPreferences(Utility.ACCESS_TOKEN);
        this.device_token = generalHelper.loadPreferences(Utility.DEVICE_TOKEN);
        // device_type comes from a fixed constant, not from a preference.
        this.device_type = Utility.DEVICE_TYPE;
        this.device_name = generalHelper.loadPreferences(Utility.DEVICE_NAME);
        this.app_version = generalHelper.loadPreferences(Utility.APP_VERSION);
        this.ip = generalHelper.loadPreferences(Utility.DEVICE_IP);
        this.lat = generalHelper.loadPreferences(Utility.LAT);
        this.lng = generalHelper.loadPreferences(Utility.LONG);
        // The value from getCurrentTimeInTimeZone is stored as its decimal string form through
        // String.valueOf.
        this.current_time_stamp = String.valueOf(generalHelper.getCurrentTimeInTimeZone());
        // app_type is always the literal MULTI for requests built here.
        this.app_type = "MULTI";
    }

}
