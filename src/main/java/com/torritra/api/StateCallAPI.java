/*
 * Fetches the event's state configuration from the server as soon as a StateCallAPI is
 * constructed, and copies the reply into local storage before handing it back to the caller. The
 * constructor builds a BodyParameterClass from GeneralHelper, sets the device's ANDROID_ID as
 * download_token and enqueues an asynchronous Retrofit call. When the reply has a body, onResponse
 * replaces the StateCallResponse stored in Realm for the request's event_id. It then writes many
 * settings to preferences through GeneralHelper, mostly by writing a default first and overwriting
 * it when the server sent a value, and may open an update dialog. It saves the login-provider
 * flags collected in instance fields and passes status, message and the raw body to the optional
 * StateCallInterface; on a network failure only the theme color preferences get a fallback.
 */
package com.torritra.api;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.realm.StaticRealmEventRelatedData;

import io.realm.Realm;

import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Response;

public class StateCallAPI {

    /**
     * Login-provider flags start empty and are set to "YES" only by the community-settings loop in
     * onResponse; after that they are turned into "YES"/"NO" preferences. Because each instance
     * sends one request, they are never reset.
     */
    private String isFacebook = "";
    private String isLinkedin = "";
    private String isGooglePlus = "";
    private String isSignup = "";
    private String isForgotPwd = "";
    private GeneralHelper generalHelper;
    /**
     * Filled from the response body and passed to StateCallInterface; they stay empty when the
     * body is null, so the callback then gets "" for both.
     */
    private String status = "", message = "";

    private boolean isBackgroundCall;
    private Context activity;
    private StateCallInterface stateCallInterface;
    /**
     * Shared between onResponse and the Realm transactions. It holds either the previously stored
     * response (to be deleted) or the newly received body, depending on which step has run.
     */
    private StateCallResponse stateCallResponse;
    /**
     * The first StaticRealmEventRelatedData row in Realm, or a new unmanaged instance when none
     * exists yet. The received StateCallResponse is attached to it before it is copied to Realm.
     */
    private StaticRealmEventRelatedData staticRealmEventRelatedData;
    /**
     * Request body for the state call; its event_id also tags the stored response and selects
     * which cached response to replace.
     */
    private BodyParameterClass bodyParameterClass;

    /**
     * The request is sent from inside the constructor, so creating an instance is the whole API
     * call. camefrom is only read later to decide on the update dialog, and stateCallInterface may
     * be null, in which case results are stored but nobody is notified.
     */
    public StateCallAPI(Context activity, String camefrom, boolean isBackgroundCall, StateCallInterface stateCallInterface) {
        this.activity = activity;
        this.isBackgroundCall = isBackgroundCall;
        this.stateCallInterface = stateCallInterface;

        generalHelper = new GeneralHelper(activity);

        bodyParameterClass = new BodyParameterClass(generalHelper);

        try {
            // The ANDROID_ID is sent as download_token. Any exception here is only printed, so the
            // request is still sent, carrying whatever download_token BodyParameterClass already
            // had.
            String uuid = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            System.out.println("NEW UUID = " + uuid);
            bodyParameterClass.download_token = uuid;
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The call is enqueued rather than executed, so the constructor returns at once and all
        // the work below runs later inside the Retrofit callback.
        APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        Call<StateCallResponse> stateCallResponseCall = apiInterfaceClass.getStateCallData(bodyParameterClass);
        stateCallResponseCall.enqueue(new retrofit2.Callback<StateCallResponse>() {
            @Override
            public void onResponse(Call<StateCallResponse> call, Response<StateCallResponse> response) {
                try {

                    System.out.println("Something with state call response - " + response);
                    // Cleared before the body is inspected, so a reply without a body leaves no
                    // stale timestamp behind; it is set again further down when the body carries
                    // one.
                    generalHelper.savePreferences("event_last_updated_at", "");

                    stateCallResponse = response.body();

                    // Everything up to the end of this block needs a body. With a null body, the
                    // only further steps are the social-flag writes below and the callback with
                    // empty status and message and a null body.
                    if (response != null && response.body() != null) {

                        Realm realm = Realm.getDefaultInstance();
                        try {
                        // Realm throws if executeTransaction starts while this instance already
                        // has an open write transaction, so any leftover transaction is cancelled
                        // before the queries and writes below.
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                        staticRealmEventRelatedData = realm.where(StaticRealmEventRelatedData.class).findFirst();
                        if (staticRealmEventRelatedData == null) {
                            staticRealmEventRelatedData = new StaticRealmEventRelatedData();
                        }

                        System.out.println("Something with event id for statecall - " + bodyParameterClass.event_id);

                        // Two strategies for replacing the cached reply: if a response for this
                        // event_id is already stored, that one is deleted; otherwise the first
                        // stored StateCallResponse of any event is deleted. Either way the new
                        // body is tagged with event_id, attached to the event data object and
                        // copied into Realm inside one transaction.
                        if (staticRealmEventRelatedData.getStateCallResponseFromrealm(bodyParameterClass.event_id) != null) {
                            stateCallResponse = staticRealmEventRelatedData.getStateCallResponseFromrealm(bodyParameterClass.event_id);
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }

                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {

                                    // Inside the transaction the new body always becomes
                                    // stateCallResponse. The null branch only skips the delete
                                    // step that the else branch performs on the old managed
                                    // object.
                                    if (stateCallResponse == null) {
                                        stateCallResponse = response.body();
                                        stateCallResponse.setEvent_id(bodyParameterClass.event_id);
                                        staticRealmEventRelatedData.addStateCallResponseToRealm(stateCallResponse);
                                        realm.copyToRealm(staticRealmEventRelatedData);

                                        System.out.println("Motherfucker came here inside");

                                    } else {
                                        stateCallResponse.deleteFromRealm();

                                        stateCallResponse = response.body();
                                        stateCallResponse.setEvent_id(bodyParameterClass.event_id);
                                        staticRealmEventRelatedData.addStateCallResponseToRealm(stateCallResponse);
                                        realm.copyToRealm(staticRealmEventRelatedData);
                                        System.out.println("Motherfucker came here outside");
                                    }
                                }
                            });

                        } else {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }

                            // No response is cached for this event, so the first StateCallResponse
                            // in Realm, whatever its event, is taken as the one to delete. This
                            // keeps a single cached reply when the app moves to another event.
                            stateCallResponse = realm.where(StateCallResponse.class).findFirst();

                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {

                                    if (stateCallResponse != null) {
                                        stateCallResponse.deleteFromRealm();
                                    }


                                    stateCallResponse = response.body();
                                    stateCallResponse.setEvent_id(bodyParameterClass.event_id);
                                    staticRealmEventRelatedData.addStateCallResponseToRealm(stateCallResponse);
                                    realm.copyToRealm(staticRealmEventRelatedData);
                                }
                            });
                        }
                        } finally {
                            // Closing in finally releases this thread's Realm instance even when a
                            // query or transaction throws, and the outer catch then ends
                            // processing.
                            realm.close();
                        }

                        // These assign the fields, not the locals declared further down, so the
                        // callback at the end receives the server's status and message.
                        status = response.body().getStatus();
                        message = response.body().getMessage();

                        // The timestamp is stored only when data and its state timestamp both
                        // exist; otherwise the key stays empty, as it was cleared above.
                        if (response.body().getData() != null && response.body().getData().getStateTimeStamp() != null) {
                            generalHelper.savePreferences("event_last_updated_at", response.body().getData().getStateTimeStamp());

                        } else {
                            generalHelper.savePreferences("event_last_updated_at", "");
                        }

                        // The four section flags are reset to false before the profile loop, so a
                        // section missing from this reply turns off a flag left on by an earlier
                        // call.
                        generalHelper.saveBoolPreferences("show_meeting", false);
                        generalHelper.saveBoolPreferences("show_card", false);
                        generalHelper.saveBoolPreferences("show_favourites", false);
                        generalHelper.saveBoolPreferences("show_notes", false);

                        // Only a status of "200" (case-insensitive comparison) applies the
                        // settings; any other status goes to GeneralHelper.statusCodeResponse and
                        // leaves these preferences as they were. A null status throws and is
                        // caught by the outer catch.
                        if (response.body().getStatus().equalsIgnoreCase("200")) {


                            if (response.body().getData() != null) {

                                // Only profile entries whose main type id is "2" or "7" are
                                // considered, and each matching section id turns on one flag. For
                                // example, entries {type "2", section "17"} and {type "5", section
                                // "23"} set show_meeting true and leave show_card false, because
                                // type "5" does not match.
                                if (response.body().getData().getProfile() != null && response.body().getData().getProfile().size() > 0) {
                                    for (int i = 0; i < response.body().getData().getProfile().size(); i++) {
                                        if (response.body().getData().getProfile().get(i).getAppMainTypeId().equalsIgnoreCase("2") || response.body().getData().getProfile().get(i).getAppMainTypeId().equalsIgnoreCase("7")) {
                                            if (response.body().getData().getProfile().get(i).getAppDefaultSectionId().equalsIgnoreCase("17")) {
                                                generalHelper.saveBoolPreferences("show_meeting", true);
                                            } else if (response.body().getData().getProfile().get(i).getAppDefaultSectionId().equalsIgnoreCase("23")) {

                                                generalHelper.saveBoolPreferences("show_card", true);
                                            } else if (response.body().getData().getProfile().get(i).getAppDefaultSectionId().equalsIgnoreCase("19")) {

                                                generalHelper.saveBoolPreferences("show_notes", true);
                                            } else if (response.body().getData().getProfile().get(i).getAppDefaultSectionId().equalsIgnoreCase("21")) {
                                                generalHelper.saveBoolPreferences("show_favourites", true);
                                            }
                                        }
                                    }
                                }


                                // Feed settings are stored as a Gson JSON string; the key is
                                // cleared first so a reply without feed settings removes the old
                                // JSON.
                                generalHelper.savePreferences(Utility.FEED_SETTINGS, "");
                                if (response.body().getData().getFeedSettings() != null) {
                                    Gson gson = new Gson();
                                    String feedSettings = gson.toJson(response.body().getData().getFeedSettings());
                                    generalHelper.savePreferences(Utility.FEED_SETTINGS, feedSettings);
                                }

                                //set default video length to 15
                                generalHelper.savePreferences(Utility.VIDEO_LENGTH, "15");
                                // The length written just above stays unless the server sends a
                                // non-empty value. For example, "" keeps "15", while "30" replaces
                                // it with "30".
                                if (response.body().getData().getFeedSettings() != null && response.body().getData().getFeedSettings().getVideoLength() != null && !response.body().getData().getFeedSettings().getVideoLength().equalsIgnoreCase("")) {
                                    generalHelper.savePreferences(Utility.VIDEO_LENGTH, response.body().getData().getFeedSettings().getVideoLength());
                                }

                                //for powered by img
                                generalHelper.savePreferences(Utility.POWERED_BY_IMG, "");
                                // Powered-by image, terms and policy values all follow the same
                                // pattern: a default is written first ("" or "0"), then replaced
                                // only by a non-null, non-empty server value, so an empty server
                                // string also falls back to the default.
                                if ((response.body().getData().getPowered_by_image() != null) && (response.body().getData().getPowered_by_image().isEmpty()==false)) {
                                    generalHelper.savePreferences(Utility.POWERED_BY_IMG, response.body().getData().getPowered_by_image());
                                }

                                //for term_app
                                generalHelper.savePreferences(Utility.IS_TERMS_APP, "0");
                                if ((response.body().getData().getIs_terms_app() != null) && (response.body().getData().getIs_terms_app().isEmpty()==false)) {
                                    generalHelper.savePreferences(Utility.IS_TERMS_APP, response.body().getData().getIs_terms_app());
                                }

                                //for term url
                                generalHelper.savePreferences(Utility.TERMS_URL, "");
                                if ((response.body().getData().getTerms_url() != null) && (response.body().getData().getTerms_url().isEmpty()==false)) {
                                    generalHelper.savePreferences(Utility.TERMS_URL, response.body().getData().getTerms_url());
                                }

                                //for policy app
                                generalHelper.savePreferences(Utility.IS_POLICY_APP, "0");
                                if ((response.body().getData().getIs_policy_app() != null) && (response.body().getData().getIs_policy_app().isEmpty()==false)) {
                                    generalHelper.savePreferences(Utility.IS_POLICY_APP, response.body().getData().getIs_policy_app());
                                }

                                //for policy url
                                generalHelper.savePreferences(Utility.POLICY_URl, "");
                                if ((response.body().getData().getPolicy_url() != null) && (response.body().getData().getPolicy_url().isEmpty()==false)) {
                                    generalHelper.savePreferences(Utility.POLICY_URl, response.body().getData().getPolicy_url());
                                }

                                // Each attendee permission is stored as the server's value, or "0"
                                // when that field or the whole attendee profile is missing.
                                if (response.body().getData().getAttendeeProfile() != null) {

                                    if (response.body().getData().getAttendeeProfile().getIsMeeting() != null) {
                                        generalHelper.savePreferences("attendee_is_meeting_show", response.body().getData().getAttendeeProfile().getIsMeeting());
                                    } else {
                                        generalHelper.savePreferences("attendee_is_meeting_show", "0");
                                    }

                                    if (response.body().getData().getAttendeeProfile().getIsChat() != null) {
                                        generalHelper.savePreferences("attendee_is_chat_show", response.body().getData().getAttendeeProfile().getIsChat());
                                    } else {
                                        generalHelper.savePreferences("attendee_is_chat_show", "0");
                                    }

                                    if (response.body().getData().getAttendeeProfile().getIsBookmark() != null) {
                                        generalHelper.savePreferences("attendee_is_bookmark_show", response.body().getData().getAttendeeProfile().getIsBookmark());
                                    } else {
                                        generalHelper.savePreferences("attendee_is_bookmark_show", "0");
                                    }

                                    if (response.body().getData().getAttendeeProfile().getIsNoteList() != null) {
                                        generalHelper.savePreferences("attendee_is_note_list_show", response.body().getData().getAttendeeProfile().getIsNoteList());
                                    } else {
                                        generalHelper.savePreferences("attendee_is_note_list_show", "0");
                                    }

                                    if (response.body().getData().getAttendeeProfile().getIsBuisnessCard() != null) {
                                        generalHelper.savePreferences("attendee_is_business_card_show", response.body().getData().getAttendeeProfile().getIsBuisnessCard());
                                    } else {
                                        generalHelper.savePreferences("attendee_is_business_card_show", "0");
                                    }

                                } else {
                                    generalHelper.savePreferences("attendee_is_meeting_show", "0");
                                    generalHelper.savePreferences("attendee_is_bookmark_show", "0");
                                    generalHelper.savePreferences("attendee_is_chat_show", "0");
                                    generalHelper.savePreferences("attendee_is_note_list_show", "0");
                                    generalHelper.savePreferences("attendee_is_business_card_show", "0");
                                }


                                // Only the image file name of the first logo is kept; a missing or
                                // empty logo list stores "".
                                if (response.body().getData().getEventLogo() != null) {
                                    if (response.body().getData().getEventLogo().size() >= 1) {
                                        generalHelper.savePreferences(Utility.EVENT_LOGO_FOR_LOGIN, response.body().getData().getEventLogo().get(0).getImgFileName());
                                    } else {
                                        generalHelper.savePreferences(Utility.EVENT_LOGO_FOR_LOGIN, "");
                                    }
                                } else {
                                    generalHelper.savePreferences(Utility.EVENT_LOGO_FOR_LOGIN, "");
                                }

                                // When event settings are present, the timezone falls back to the
                                // device default ID. Powered-by falls back to "0", onboarding to
                                // "", and the Twitter URL is stored or cleared.
                                if (response.body().getData().getEventSetting() != null) {

                                    if (response.body().getData().getEventSetting().getTimezoneName() != null) {
                                        generalHelper.savePreferences(Utility.TIMEZONE_NAME, response.body().getData().getEventSetting().getTimezoneName());
                                    } else {
                                        TimeZone timeZone = TimeZone.getDefault();
                                        generalHelper.savePreferences(Utility.TIMEZONE_NAME, timeZone.getID());
                                    }

                                    if (response.body().getData().getEventSetting().getIsPoweredBy() != null) {
                                        generalHelper.savePreferences(Utility.IS_POWERED_BY_TORRITRA, response.body().getData().getEventSetting().getIsPoweredBy());
                                    } else {
                                        generalHelper.savePreferences(Utility.IS_POWERED_BY_TORRITRA, "0");
                                    }

                                    if (response.body().getData().getEventSetting().getIsOnboarding() != null) {
                                        generalHelper.savePreferences(Utility.IS_ONBOARDING, response.body().getData().getEventSetting().getIsOnboarding());
                                    } else {
                                        generalHelper.savePreferences(Utility.IS_ONBOARDING, "");
                                    }

                                    generalHelper.savePreferences(Utility.TWITTER_URL, "");
                                    if (response.body().getData().getEventSetting().getTwitterUrl() != null) {
                                        generalHelper.savePreferences(Utility.TWITTER_URL, response.body().getData().getEventSetting().getTwitterUrl());
                                    } else {
                                        generalHelper.savePreferences(Utility.TWITTER_URL, "");
                                    }

                                } else {
                                    // Without event settings only the timezone is written (the
                                    // device default ID); the powered-by, onboarding and Twitter
                                    // keys keep their earlier values.
                                    TimeZone timeZone = TimeZone.getDefault();
                                    generalHelper.savePreferences(Utility.TIMEZONE_NAME, timeZone.getID());
                                }

                                // The login and OTP keys fall back to "NO" or "" when the server
                                // omits them, so a value from an earlier reply does not survive.
                                if (response.body().getData().getIsAppLogin() != null) {
                                    generalHelper.savePreferences(Utility.IS_LOGIN_COMPULSORY, response.body().getData().getIsAppLogin());
                                } else {
                                    generalHelper.savePreferences(Utility.IS_LOGIN_COMPULSORY, "NO");
                                }

                                if (response.body().getData().getIsOtpLogin() != null) {
                                    generalHelper.savePreferences(Utility.IS_OTP_LOGIN, response.body().getData().getIsOtpLogin());
                                } else {
                                    generalHelper.savePreferences(Utility.IS_OTP_LOGIN, "NO");
                                }

                                if (response.body().getData().getOtpIdName() != null) {
                                    generalHelper.savePreferences(Utility.OTP_ID_NAME, response.body().getData().getOtpIdName());
                                } else {
                                    generalHelper.savePreferences(Utility.OTP_ID_NAME, "");
                                }

                                if (response.body().getData().getOtpIdType() != null) {
                                    generalHelper.savePreferences(Utility.OTP_ID_TYPE, response.body().getData().getOtpIdType());
                                } else {
                                    generalHelper.savePreferences(Utility.OTP_ID_TYPE, "");
                                }

                                if (response.body().getData().getOtpType() != null) {
                                    generalHelper.savePreferences(Utility.OTP_TYPE, response.body().getData().getOtpType());
                                } else {
                                    generalHelper.savePreferences(Utility.OTP_TYPE, "");
                                }


                                // A non-empty server color is written to both the event color and
                                // the status bar color. Otherwise each key gets the default value
                                // only if it is empty or already equal to that default, so a color
                                // stored by an earlier reply stays. For example, a stored
                                // "#ff0000" is kept when the server sends "".
                                if (response.body().getData().getEventSetting() != null) {
                                    if (response.body().getData().getEventSetting().getAppColor() != null && (!response.body().getData().getEventSetting().getAppColor().isEmpty())) {

                                        generalHelper.savePreferences(Utility.EVENT_COLOR, response.body().getData().getEventSetting().getAppColor());
                                        generalHelper.savePreferences(Utility.STATUS_BAR_COLOR, response.body().getData().getEventSetting().getAppColor());
                                    } else {

                                        System.out.println("Something default color 1");

                                        if (generalHelper.loadPreferences(Utility.EVENT_COLOR).equalsIgnoreCase("") || generalHelper.loadPreferences(Utility.EVENT_COLOR).equalsIgnoreCase("#1d4952")){
                                            generalHelper.savePreferences(Utility.EVENT_COLOR, "#1d4952");
                                        }

                                        if (generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR).equalsIgnoreCase("") || generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR).equalsIgnoreCase("#1d4952")){
                                            generalHelper.savePreferences(Utility.STATUS_BAR_COLOR, "#1d4952");
                                        }
                                    }
                                } else {

                                    System.out.println("Something default color 2");

                                    if (generalHelper.loadPreferences(Utility.EVENT_COLOR).equalsIgnoreCase("") || generalHelper.loadPreferences(Utility.EVENT_COLOR).equalsIgnoreCase("#1d4952")){
                                        generalHelper.savePreferences(Utility.EVENT_COLOR, "#1d4952");
                                    }

                                    if (generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR).equalsIgnoreCase("") || generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR).equalsIgnoreCase("#1d4952")){
                                        generalHelper.savePreferences(Utility.STATUS_BAR_COLOR, "#1d4952");
                                    }
                                }

                                // Only entries whose setting type equals
                                // Utility.COMMUNITY_SETTINGS_LOGIN count. Each matching
                                // functionality id sets one of the provider fields to "YES", and
                                // repeated entries for the same provider have no further effect.
                                if (response.body().getData().getCommunitySetting() != null) {
                                    for (int i = 0; i < response.body().getData().getCommunitySetting().size(); i++) {

                                        if (response.body().getData().getCommunitySetting().get(i).getCommunitySettingTypeId().equalsIgnoreCase(Utility.COMMUNITY_SETTINGS_LOGIN)) {

                                            if (response.body().getData().getCommunitySetting().get(i).getCommunityFunctionalityTypeId().equalsIgnoreCase(Utility.COMMUNITY_FUNCTIONALITY_FACEBOOK)) {
                                                isFacebook = "YES";
                                            } else if (response.body().getData().getCommunitySetting().get(i).getCommunityFunctionalityTypeId().equalsIgnoreCase(Utility.COMMUNITY_FUNCTIONALITY_LINKEDIN)) {
                                                isLinkedin = "YES";
                                            } else if (response.body().getData().getCommunitySetting().get(i).getCommunityFunctionalityTypeId().equalsIgnoreCase(Utility.COMMUNITY_FUNCTIONALITY_GOOGLE_PLUS)) {
                                                isGooglePlus = "YES";
                                            } else if (response.body().getData().getCommunitySetting().get(i).getCommunityFunctionalityTypeId().equalsIgnoreCase(Utility.COMMUNITY_FUNCTIONALITY_CUSTOM_SIGNUP)) {
                                                isSignup = "YES";
                                            } else if (response.body().getData().getCommunitySetting().get(i).getCommunityFunctionalityTypeId().equalsIgnoreCase(Utility.COMMUNITY_FUNCTIONALITY_FORGOT_PWD)) {
                                                isForgotPwd = "YES";
                                            }
                                        }
                                    }
                                }

                                // Unlike most keys above, the storage settings are written only
                                // when present and are never reset, so values from an earlier
                                // reply remain when the server leaves them out.
                                if (response.body().getData() != null && response.body().getData().getAwsSettings() != null) {

                                    if (response.body().getData().getAwsSettings().getAwsBucket() != null) {
                                        generalHelper.savePreferences(Utility.AWS_BUCKET, response.body().getData().getAwsSettings().getAwsBucket());
                                    }

                                    if (response.body().getData().getAwsSettings().getAwsSecretKey() != null) {
                                        generalHelper.savePreferences(Utility.AWS_SECRET_KEY, response.body().getData().getAwsSettings().getAwsSecretKey());
                                    }

                                    if (response.body().getData().getAwsSettings().getAwsAccessKey() != null) {
                                        generalHelper.savePreferences(Utility.AWS_ACCESS_KEY, response.body().getData().getAwsSettings().getAwsAccessKey());
                                    }

                                    if (response.body().getData().getAwsSettings().getOptions() != null) {

                                        if (response.body().getData().getAwsSettings().getOptions().getStorageType() != null) {
                                            generalHelper.savePreferences(Utility.AWS_STORAGE_TYPE, response.body().getData().getAwsSettings().getOptions().getStorageType());
                                        }
                                        if (response.body().getData().getAwsSettings().getOptions().getAcl() != null) {
                                            generalHelper.savePreferences(Utility.AWS_ACL, response.body().getData().getAwsSettings().getOptions().getAcl());
                                        }
                                        if (response.body().getData().getAwsSettings().getOptions().getCheckMD5() != null) {
                                            // Built by string concatenation, so the value is
                                            // stored as its text form whatever its type.
                                            generalHelper.savePreferences(Utility.AWS_CHECKEDMD5, "" + response.body().getData().getAwsSettings().getOptions().getCheckMD5());
                                        }
                                    }
                                }

                            } else {
                                // A "200" reply with no data turns every attendee permission off
                                // and leaves all other preferences untouched.
                                generalHelper.savePreferences("attendee_is_meeting_show", "0");
                                generalHelper.savePreferences("attendee_is_bookmark_show", "0");
                                generalHelper.savePreferences("attendee_is_chat_show", "0");
                                generalHelper.savePreferences("attendee_is_note_list_show", "0");
                                generalHelper.savePreferences("attendee_is_business_card_show", "0");
                            }
                        } else {
                            // The stored context is cast to Activity here. If it is not one, the
                            // cast throws, the outer catch takes over, and the dialog, flags and
                            // callback below are skipped.
                            generalHelper.statusCodeResponse((Activity) activity, response.body().getStatus(), response.body().getMessage());
                        }

                        // These locals collect the update-dialog text from the body; a null field
                        // stays "". The message local shadows the field only inside this block.
                        String flag = "";
                        String title = "";
                        String message = "";
                        String link = "";
                        String buttonName = "";

                        if (response.body().getFlag() != null) {
                            flag = "" + response.body().getFlag();
                        }

                        if (response.body().getTitle() != null) {
                            title = "" + response.body().getTitle();
                        }

                        if (response.body().getMessage() != null) {
                            message = "" + response.body().getMessage();
                        }

                        if (response.body().getLink() != null) {
                            link = "" + response.body().getLink();
                        }

                        if (response.body().getButtonTitle() != null) {
                            buttonName = "" + response.body().getButtonTitle();
                        }

                        // Calls coming from SplashActivity never show the dialog. Otherwise flag
                        // "1" opens it with the last argument true and flag "2" with false; any
                        // other flag shows nothing.
                        if (!camefrom.equalsIgnoreCase("SplashActivity") && flag.equalsIgnoreCase("1")) {

                            generalHelper.openUpdateAppOrLogoutDialog(activity, link, "update", R.drawable.app_update_icon, title, message, buttonName, true);

                        } else if (!camefrom.equalsIgnoreCase("SplashActivity") && flag.equalsIgnoreCase("2")) {

                            generalHelper.openUpdateAppOrLogoutDialog(activity, link, "update", R.drawable.app_update_icon, title, message, buttonName, false);

                        }
                    }//outside response if

                    // These writes run whether or not a body was received; with no body, every
                    // provider flag is still empty and is saved as "NO".
                    if (isFacebook.equals("YES")) {
                        generalHelper.savePreferences(Utility.IS_FACEBOOK, "YES");
                    } else {
                        generalHelper.savePreferences(Utility.IS_FACEBOOK, "NO");
                    }

                    if (isLinkedin.equals("YES")) {
                        generalHelper.savePreferences(Utility.IS_LINKEDIN, "YES");
                    } else {
                        generalHelper.savePreferences(Utility.IS_LINKEDIN, "NO");
                    }

                    if (isGooglePlus.equals("YES")) {
                        generalHelper.savePreferences(Utility.IS_GOOGLE_PLUS, "YES");
                    } else {
                        generalHelper.savePreferences(Utility.IS_GOOGLE_PLUS, "NO");
                    }

                    if (isGooglePlus.equals("YES")) {
                        generalHelper.savePreferences(Utility.IS_GOOGLE_PLUS, "YES");
                    } else {
                        generalHelper.savePreferences(Utility.IS_GOOGLE_PLUS, "NO");
                    }

                    if (isForgotPwd.equals("YES")) {
                        generalHelper.savePreferences(Utility.IS_FORGOT_PWD, "YES");
                    } else {
                        generalHelper.savePreferences(Utility.IS_FORGOT_PWD, "NO");
                    }

                    if (isSignup.equals("YES")) {
                        generalHelper.savePreferences(Utility.IS_CUSTOM_SIGNUP, "YES");
                    } else {
                        generalHelper.savePreferences(Utility.IS_CUSTOM_SIGNUP, "NO");
                    }

                    // The raw body is passed on, not the stateCallResponse field; it can be null
                    // when the reply had no body.
                    if (stateCallInterface != null) {
                        stateCallInterface.stateCallData(status, message, response.body());
                    }

                    System.out.println("Something with sate call - Done");

                } catch (Exception e) {
                    generalHelper.printLog("State Call err", "" + e.toString());
                    System.out.println("Something default color 3");
                }

            }

            @Override
            public void onFailure(Call<StateCallResponse> call, Throwable t) {
                System.out.println("Something with state call error - " + t.toString());

                System.out.println("Something default color 4");
                if (generalHelper.loadPreferences(Utility.EVENT_COLOR).equalsIgnoreCase("") || generalHelper.loadPreferences(Utility.EVENT_COLOR).equalsIgnoreCase("#1d4952")){
                    generalHelper.savePreferences(Utility.EVENT_COLOR, "#1d4952");
                }

                if (generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR).equalsIgnoreCase("") || generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR).equalsIgnoreCase("#1d4952")){
                    generalHelper.savePreferences(Utility.STATUS_BAR_COLOR, "#1d4952");
                }
            }
        });

    }
    //StateCallInterface
    public interface StateCallInterface {
        /**
         * Called once after onResponse finishes. Status and message are empty and the response is
         * null when the reply had no body.
         */
        void stateCallData(String status, String message, StateCallResponse stateCallResponse);
    }

}
