/*
 * Holds only static values: keys, ids and paths that other code stores or compares by value.
 * Changing a value string, not the constant's name, is what changes behaviour.
 * IMAGE_PATH_SIDEBAR_ICON and isVideoUploading are the two mutable fields, shared app-wide; every
 * other field is final. IMAGE_PATH_LOGO is built once, when the class first loads, so a later
 * change to ApiClient's server root does not reach it.
 */
package com.torritra.helper;

import com.torritra.api.ApiClient;

/**
 * Preference keys and app-wide constants. Keys are the names GeneralHelper stores values under;
 * the *_MAIN values describe the built-in event the splash screen selects.
 */
public class Utility {

    /* built-in event (placeholders: the backend answers for these ids and key) */
    public static final String EVENT_ID_MAIN = "1";
    /**
     * Same "1" as EVENT_ID_MAIN; the two are told apart only by where they are used.
     */
    public static final String ORGANIZER_ID_MAIN = "1";
    public static final String API_KEY_MAIN = "demo-event-api-key";

    public static final String DEVICE_TYPE = "ANDROID";

    /* fonts, as paths under src/main/assets */
    public static final String REGULAR_FONT = "fonts/regular.ttf";
    /**
     * Nothing ties these strings to the asset files at build time, so renaming a font file means
     * changing its path here too.
     */
    public static final String MEDIUM_FONT = "fonts/medium.ttf";
    public static final String BOLD_FONT = "fonts/bold.ttf";

    /* Realm */
    public static final String REALM_DATABASE_NAME = "torritra.realm";
    /**
     * Keep in step with the Realm model classes, since raising this number is how Realm learns
     * that the stored schema changed.
     */
    public static final long REALM_SCHEMA_VERSION = 1L;

    /* images: the logo base is taken from the server setting when this class loads; the sidebar
       icon folders are relative, the screen that picks one by density puts the host in front */
    public static final String IMAGE_PATH_LOGO = ApiClient.getServerRoot() + "images/logo/";
    /**
     * Each folder ends in '/', so a file name goes straight after it: IMAGE_PATH_MEDIUM_DPI +
     * "home.png" gives "sidebar_icons/mdpi/home.png". The folders follow Android's density buckets
     * from ldpi to xxxhdpi.
     */
    public static final String IMAGE_PATH_LOW_DPI = "sidebar_icons/ldpi/";
    public static final String IMAGE_PATH_MEDIUM_DPI = "sidebar_icons/mdpi/";
    public static final String IMAGE_PATH_HIGH_DPI = "sidebar_icons/hdpi/";
    public static final String IMAGE_PATH_XHIGH_DPI = "sidebar_icons/xhdpi/";
    public static final String IMAGE_PATH_XXHIGH_DPI = "sidebar_icons/xxhdpi/";
    public static final String IMAGE_PATH_XXXHIGH_DPI = "sidebar_icons/xxxhdpi/";
    /**
     * Empty until one of the density folders above is assigned, so concatenating it before then
     * adds nothing to a path.
     */
    public static String IMAGE_PATH_SIDEBAR_ICON = "";

    /** True while a feed video is being sent to S3. */
    public static boolean isVideoUploading = false;

    /* ids of the event's community settings (statecall's communitySetting list) */
    public static final String COMMUNITY_SETTINGS_LOGIN = "1";
    /**
     * Same "1" as COMMUNITY_SETTINGS_LOGIN, so a string "1" matches both; which list the id came
     * from decides its meaning.
     */
    public static final String COMMUNITY_FUNCTIONALITY_FACEBOOK = "1";
    public static final String COMMUNITY_FUNCTIONALITY_GOOGLE_PLUS = "2";
    public static final String COMMUNITY_FUNCTIONALITY_LINKEDIN = "3";
    public static final String COMMUNITY_FUNCTIONALITY_CUSTOM_SIGNUP = "4";
    /**
     * The five ids run from 1 to 5, one per sign-in option, so a new option needs an id not yet
     * used here.
     */
    public static final String COMMUNITY_FUNCTIONALITY_FORGOT_PWD = "5";

    /* where a poll change came from */
    public static final String POLL_CAME_FROM_ADD_SOCKET = "POLL_ADD_SOCKET";
    /**
     * The three values differ, so a change's source can be matched with equals, and a new source
     * needs its own string.
     */
    public static final String POLL_CAME_FROM_DELETE_SOCKET = "POLL_DELETE_SOCKET";
    public static final String POLL_CAME_FROM_VOTE_SOCKET = "POLL_VOTE_SOCKET";

    /** Screen name passed to UpdateBookmarkMessage listeners. */
    public static final String BOOKMARK_SPEAKER = "BOOKMARK_SPEAKER";

    /* preference keys: event, device and session */
    public static final String EVENT_ID = "event_id";
    /**
     * Each key string from here on is distinct. Reusing one for a new key would make two settings
     * read and overwrite the same stored value. Changing an existing string leaves values saved
     * under the old one unread.
     */
    public static final String ORGANIZER_ID = "organizer_id";
    public static final String API_KEY = "api_key";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String APP_VERSION = "app_version";
    public static final String DEVICE_IP = "device_ip";
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String LAT = "lat";
    /**
     * The stored name is "lng", not the constant's name.
     */
    public static final String LONG = "lng";
    public static final String CURRENT_TIME_MILLI = "current_time_milli";
    public static final String TIMEZONE_NAME = "timezone_name";
    public static final String EVENT_COLOR = "event_color";
    public static final String STATUS_BAR_COLOR = "status_bar_color";
    public static final String EVENT_LOGO_FOR_LOGIN = "event_logo_for_login";
    public static final String FEED_SETTINGS = "feed_settings";
    public static final String VIDEO_LENGTH = "video_length";
    public static final String TWITTER_URL = "twitter_url";
    public static final String TERMS_URL = "terms_url";
    /**
     * The stored name is the lower-case "policy_url", whatever the constant's spelling.
     */
    public static final String POLICY_URl = "policy_url";
    public static final String POWERED_BY_IMG = "powered_by_img";
    public static final String TAB_POSITION = "tab_position";
    /**
     * A separate key from TAB_POSITION, so the two positions are stored and read independently.
     */
    public static final String TAB_POSITION_CLOSE_APP = "tab_position_close_app";
    public static final String ONBOARDINGDONE = "onboarding_done";
    public static final String TERMS_AND_CONDITION_ACCEPTED = "terms_and_condition_accepted";
    public static final String SHOULD_OPEN_UPDATE_POPUP = "should_open_update_popup";
    public static final String SHOULD_OPEN_LOGOUT_POPUP = "should_open_logout_popup";

    /* preference keys: event settings from statecall */
    public static final String IS_LOGIN_COMPULSORY = "is_login_compulsory";
    public static final String IS_ONBOARDING = "is_onboarding";
    public static final String IS_OTP_LOGIN = "is_otp_login";
    public static final String OTP_TYPE = "otp_type";
    public static final String OTP_ID_TYPE = "otp_id_type";
    public static final String OTP_ID_NAME = "otp_id_name";
    public static final String IS_TERMS_APP = "is_terms_app";
    public static final String IS_POLICY_APP = "is_policy_app";
    /**
     * Stored as "is_powered_by"; the constant's longer name is not part of the key.
     */
    public static final String IS_POWERED_BY_TORRITRA = "is_powered_by";
    public static final String IS_FACEBOOK = "is_facebook";
    public static final String IS_GOOGLE_PLUS = "is_google_plus";
    public static final String IS_LINKEDIN = "is_linkedin";
    public static final String IS_CUSTOM_SIGNUP = "is_custom_signup";
    public static final String IS_FORGOT_PWD = "is_forgot_pwd";

    /* preference keys: S3 settings from statecall */
    public static final String AWS_ACCESS_KEY = "aws_access_key";
    public static final String AWS_SECRET_KEY = "aws_secret_key";
    public static final String AWS_BUCKET = "aws_bucket";
    public static final String AWS_ACL = "aws_acl";
    /**
     * Stored as "aws_check_md5".
     */
    public static final String AWS_CHECKEDMD5 = "aws_check_md5";
    public static final String AWS_STORAGE_TYPE = "aws_storage_type";

    /* preference keys: the signed-in user */
    public static final String IS_USER_LOGGED_IN = "is_user_logged_in";
    /**
     * This key and LOGGED_IN_USER_MONGO_ID are separate, so the user's two ids are stored apart
     * and one never overwrites the other.
     */
    public static final String LOGGED_IN_USER_ID = "logged_in_user_id";
    public static final String LOGGED_IN_USER_MONGO_ID = "logged_in_user_mongo_id";
    public static final String LOGGED_IN_USER_FIRSTNAME = "logged_in_user_firstname";
    public static final String LOGGED_IN_USER_LASTNAME = "logged_in_user_lastname";
    public static final String LOGGED_IN_USER_EMAIL = "logged_in_user_email";
    public static final String LOGGED_IN_USER_PHONE = "logged_in_user_phone";
    public static final String LOGGED_IN_USER_PHONE_CODE = "logged_in_user_phone_code";
    public static final String LOGGED_IN_USER_GENDER = "logged_in_user_gender";
    public static final String LOGGED_IN_USER_ABOUT = "logged_in_user_about";
    public static final String LOGGED_IN_USER_DESIGNATION = "logged_in_user_designation";
    public static final String LOGGED_IN_USER_ORGANISATION_NAME = "logged_in_user_organisation_name";
    public static final String LOGGED_IN_USER_INDUSTRY = "logged_in_user_industry";
    public static final String LOGGED_IN_USER_COUNTRY = "logged_in_user_country";
    public static final String LOGGED_IN_USER_STATE = "logged_in_user_state";
    public static final String LOGGED_IN_USER_CITY = "logged_in_user_city";
    public static final String LOGGED_IN_USER_LOOKING_FOR = "logged_in_user_looking_for";
    public static final String LOGGED_IN_USER_OFFERING = "logged_in_user_offering";
    public static final String LOGGED_IN_USER_ROLE = "logged_in_user_role";
    public static final String LOGGED_IN_USER_NEXT = "logged_in_user_next";
    public static final String LOGGED_IN_USER_ACTIVITY_LEVEL = "logged_in_user_activity_level";
    public static final String LOGGED_IN_USER_PROFILE_SCORE = "logged_in_user_profile_score";
    public static final String LOGGED_IN_USER_PROFILE_ORIGINAL = "logged_in_user_profile_original";
    public static final String LOGGED_IN_USER_PROFILE_THUMB = "logged_in_user_profile_thumb";
    public static final String LOGGED_IN_USER_IS_BLOCK = "logged_in_user_is_block";
    public static final String LOGGED_IN_USER_IS_EMAIL_VERIFIED = "logged_in_user_is_email_verified";
    public static final String LOGGED_IN_USER_IS_PHONE_VERIFIED = "logged_in_user_is_phone_verified";
}
