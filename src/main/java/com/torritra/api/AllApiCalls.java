/*
 * Wraps one Retrofit service so screens can send event-app requests and get results back through
 * callback interfaces. Every request method builds the shared APIInterfaceClass proxy if it does
 * not exist yet, then enqueues a call. On reply, each passes the flag, title, message, link and
 * button text to GeneralHelper.flagResponse. It then compares the server's event_last_updated_at
 * with the stored preference of that name and tells the activity's state-call listener whether to
 * refresh. Two fields remember the latest general and event-info calls so cancelMainResponseCall
 * can stop them, and a map keyed by user_id turns repeated bookmark or reminder requests into
 * start/cancel toggles.
 */
package com.torritra.api;

import android.app.Activity;
import android.content.Context;

import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.ProgressRequestBody;
import com.torritra.interfaces.MakeStateCallAPIInterface;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllApiCalls {
    /**
     * Shared instance created on the first singleInstance call; it keeps the Context passed then,
     * and Context arguments of later calls are ignored.
     */
    private static AllApiCalls apiCalls;
    public static boolean isAnyFeedVideoUploadInProgress = false;
    /**
     * Retrofit proxy built by whichever request method runs first and reused afterwards; each
     * request method checks it for null before creating it, so none depends on another having run.
     */
    private APIInterfaceClass apiInterfaceClass;
    /**
     * Holds only the most recent call from MainResonseApiCall or changeProfilePicCall; each new
     * request overwrites it, so cancelMainResponseCall reaches only that latest one.
     */
    private Call<MainResponse> mainResponseCall;
    public boolean isSingleChatOpen = false;
    /**
     * Latest eventInfoApiCall request, replaced by each new one and cancelled by
     * cancelMainResponseCall.
     */
    private Call<StateCallResponse> stateCallResponseCall;

    /**
     * Starts as an empty string rather than null.
     */
    public String chat_id = "";
    private Context context;
    private GeneralHelper generalHelper;
    /**
     * Pending bookmark and reminder calls keyed by user_id. It stays null until
     * initializeBookmarkHashMap runs, and the three toggle methods read it without a null check,
     * so that initializer must be called before any of them. All three toggles share this one map,
     * so a pending call of one kind is cancelled by a toggle of another kind with the same
     * user_id.
     */
    private HashMap<String, Call<MainResponse>> bookmarkCallHashMap;
    /**
     * Receives the true/false refresh decision computed after each reply; every callback checks it
     * for null before use.
     */
    private MakeStateCallAPIInterface makeStateCallAPIInterface;

    public AllApiCalls(Context context) {
        this.context = context;
        generalHelper = new GeneralHelper(context);
        // Read once at construction: if the activity has not yet set its static listener, this
        // instance keeps null, and later assignments to the activity's field are not seen here.
        makeStateCallAPIInterface=MainActivityWithSidePanel.makeStateCallAPIInterface;
    }

    /**
     * Returns the shared instance, creating it on first use with that call's Context; later calls
     * return it unchanged whatever Context they pass.
     */
    public static AllApiCalls singleInstance(Context context) {
        if (apiCalls == null) {
            apiCalls = new AllApiCalls(context);
        }
        return apiCalls;
    }

    /**
     * Posts bodyParameters to the given relative path through getSetSpeakerList and reports the
     * parsed MainResponse. onSuccess fires only when a body was parsed; a reply without a body
     * goes to onError with a single space.
     */
    public void MainResonseApiCall(Activity activity,String path, BodyParameterClass bodyParameters,ApiCallResponse apiCallData) {
        if (apiInterfaceClass == null) {
            apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        }
        mainResponseCall = apiInterfaceClass.getSetSpeakerList(path,bodyParameters);
        mainResponseCall.enqueue(new Callback<MainResponse>() {
            // Reply handling runs flag data first, then the refresh decision, then the caller's
            // callback, so flagResponse and the listener have both run before the caller sees the
            // result.
            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                // Timestamp saved from the previous state call; an empty preference leaves it 0,
                // which later forces a false refresh decision. The stored text must be a plain
                // decimal long for parseLong.
                long eventUpdatedLastTimeStateCall=0;
                if(!(new GeneralHelper(context)).loadPreferences("event_last_updated_at").equalsIgnoreCase("")){
                    eventUpdatedLastTimeStateCall =Long.parseLong((new GeneralHelper(context)).loadPreferences("event_last_updated_at"));
                }
                long eventUpdateLastTimeAPI=0;

                // Retrofit leaves body null for non-2xx replies or an empty body, so all
                // post-processing is skipped then and only the error path below runs.
                if (response.body() != null) {
                    String flag = "";
                    String title = "";
                    String message = "";
                    String link = "";
                    String buttonName = "";
                    // Each field starts as an empty string and only a non-null value is appended,
                    // so flagResponse always receives non-null strings; a null title arrives as ""
                    // rather than the text "null" that concatenating null would give.
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    if (response.body().getButtonTitle() != null)
                        buttonName += response.body().getButtonTitle();

                    generalHelper.flagResponse(flag, link, title, message, buttonName);

                    // The server time stays 0 when the field is missing or empty.
                    if(response.body().getEventLastUpdatedAt()!=null&&!response.body().getEventLastUpdatedAt().equalsIgnoreCase("")){
                        eventUpdateLastTimeAPI=Long.parseLong(response.body().getEventLastUpdatedAt());
                    }
                    // True only when a stored time exists and the server time is at least as new.
                    // Example: stored 1500 with server 1600 or 1500 gives true; server 1400 gives
                    // false; no stored value gives false whatever the server sends; a reply
                    // without the field gives 0, which is false against any positive stored time.
                    if(eventUpdatedLastTimeStateCall!=0) {
                        if (eventUpdateLastTimeAPI >= eventUpdatedLastTimeStateCall) {
                            if(makeStateCallAPIInterface!=null)
                            makeStateCallAPIInterface.makeStateCallData(true);
                        } else {
                            if(makeStateCallAPIInterface!=null)
                            makeStateCallAPIInterface.makeStateCallData(false);
                        }
                    } else {
                        if(makeStateCallAPIInterface!=null)
                        makeStateCallAPIInterface.makeStateCallData(false);
                    }
                }

                // Success needs a parsed body; otherwise onError receives one space rather than an
                // empty string.
                if (response != null&&response.body()!=null)
                    apiCallData.onSuccess(response.body());
                else
                    apiCallData.onError(" ");
            }

            // Network errors, conversion errors and cancellation all arrive here. The appended
            // space keeps the error text non-null, so a Throwable without a message gives "null ".
            @Override
            public void onFailure(Call<MainResponse> call, Throwable t) {
                System.out.println("Something with forgot pwd error - " + t.getMessage());
                apiCallData.onError(t.getMessage() + " ");
            }
        });
    }


    /**
     * Same flow as MainResonseApiCall but for getEventInfo, returning a StateCallResponse; the
     * call is kept in stateCallResponseCall so cancelMainResponseCall can stop it too.
     */
    public void eventInfoApiCall(Activity activity,String path, BodyParameterClass bodyParameters,EventInfoApiCallResponse apiCallData) {
        if (apiInterfaceClass == null) {
            apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        }
        stateCallResponseCall = apiInterfaceClass.getEventInfo(path,bodyParameters);
        stateCallResponseCall.enqueue(new Callback<StateCallResponse>() {
            // Mirrors the general reply handling: flag data, refresh decision from
            // event_last_updated_at, then the caller.
            @Override
            public void onResponse(Call<StateCallResponse> call, Response<StateCallResponse> response) {
                long eventUpdatedLastTimeStateCall=0;
                if(!(new GeneralHelper(context)).loadPreferences("event_last_updated_at").equalsIgnoreCase("")){
                    eventUpdatedLastTimeStateCall =Long.parseLong((new GeneralHelper(context)).loadPreferences("event_last_updated_at"));
                }
                long eventUpdateLastTimeAPI=0;

                // StateCallResponse exposes the same flag and timestamp getters as MainResponse,
                // so the identical checks apply.
                if (response.body() != null) {
                    String flag = "";
                    String title = "";
                    String message = "";
                    String link = "";
                    String buttonName = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    if (response.body().getButtonTitle() != null)
                        buttonName += response.body().getButtonTitle();

                    generalHelper.flagResponse(flag, link, title, message, buttonName);

                    if(response.body().getEventLastUpdatedAt()!=null&&!response.body().getEventLastUpdatedAt().equalsIgnoreCase("")){
                        eventUpdateLastTimeAPI=Long.parseLong(response.body().getEventLastUpdatedAt());
                    }
                    if(eventUpdatedLastTimeStateCall!=0) {
                        if (eventUpdateLastTimeAPI >= eventUpdatedLastTimeStateCall) {
                            if(makeStateCallAPIInterface!=null)
                                makeStateCallAPIInterface.makeStateCallData(true);
                        } else {
                            if(makeStateCallAPIInterface!=null)
                                makeStateCallAPIInterface.makeStateCallData(false);
                        }
                    } else {
                        if(makeStateCallAPIInterface!=null)
                            makeStateCallAPIInterface.makeStateCallData(false);
                    }
                }

                // Only the response is tested, so onSuccess also runs with a null body, which
                // Retrofit gives for non-2xx replies; callers must handle null. onError is reached
                // only if response itself is null.
                if (response != null)
                    apiCallData.onSuccess(response.body());
                else
                    apiCallData.onError("");
            }

            @Override
            public void onFailure(Call<StateCallResponse> call, Throwable t) {
                System.out.println("Something with forgot pwd error - " + t.getMessage());
                // Unlike the general call, the message is passed on as is and can be null when the
                // Throwable has none.
                apiCallData.onError(t.getMessage());
            }
        });
    }

    /**
     * Sends a bookmark request and returns its Call so addOrCancelBookMarkCall can store it under
     * user_id and cancel it on a second tap. The caller's callback still runs for a cancelled
     * call, through onFailure.
     */
    public Call<MainResponse> bookMarkApiCall(Activity activity,BodyParameterClass bodyParameters,ApiCallResponse apiCallData) {
        if (apiInterfaceClass == null) {
            apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        }
        Call<MainResponse> bookmarkResponseCall = apiInterfaceClass.getUserBookMark(bodyParameters);
        bookmarkResponseCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                // Drops this call's map entry before any other work; the identity check inside
                // leaves a newer call stored under the same user_id in place.
                removeFinishedBookmarkCall(bodyParameters.user_id, bookmarkResponseCall);
                long eventUpdatedLastTimeStateCall=0;
                if(!(new GeneralHelper(context)).loadPreferences("event_last_updated_at").equalsIgnoreCase("")){
                    eventUpdatedLastTimeStateCall =Long.parseLong((new GeneralHelper(context)).loadPreferences("event_last_updated_at"));
                }
                long eventUpdateLastTimeAPI=0;

                if (response.body() != null) {
                    String flag = "";
                    String title = "";
                    String message = "";
                    String link = "";
                    String buttonName = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    if (response.body().getButtonTitle() != null)
                        buttonName += response.body().getButtonTitle();

                    generalHelper.flagResponse(flag, link, title, message, buttonName);

                    if(response.body().getEventLastUpdatedAt()!=null&&!response.body().getEventLastUpdatedAt().equalsIgnoreCase("")){
                        eventUpdateLastTimeAPI=Long.parseLong(response.body().getEventLastUpdatedAt());
                    }
                    if(eventUpdatedLastTimeStateCall!=0) {
                        if (eventUpdateLastTimeAPI >= eventUpdatedLastTimeStateCall) {
                            if(makeStateCallAPIInterface!=null)
                                makeStateCallAPIInterface.makeStateCallData(true);
                        } else {
                            if(makeStateCallAPIInterface!=null)
                                makeStateCallAPIInterface.makeStateCallData(false);
                        }
                    } else {
                        if(makeStateCallAPIInterface!=null)
                            makeStateCallAPIInterface.makeStateCallData(false);
                    }
                }

                // As in eventInfoApiCall, onSuccess can receive a null body here.
                if (response != null)
                    apiCallData.onSuccess(response.body());
                else
                    apiCallData.onError("");
            }

            @Override
            public void onFailure(Call<MainResponse> call, Throwable t) {
                System.out.println("Bookmark error - " + t.getMessage());
                // A cancel from the toggle lands here too; the toggle has already removed the
                // entry, so this removal finds a different entry or none and does nothing.
                removeFinishedBookmarkCall(bodyParameters.user_id, bookmarkResponseCall);
                apiCallData.onError(t.getMessage());
            }
        });

        // Returned only after enqueue, so the caller stores a call that is already in flight.
        return bookmarkResponseCall;
    }

    /**
     * Agenda variant of bookMarkApiCall using getAgendaBookmark; map cleanup and reply handling
     * are the same, and addOrCancelBookMarkCallAgenda stores its Call.
     */
    public Call<MainResponse> bookMarkApiCallAgenda(Activity activity,BodyParameterClass bodyParameters,ApiCallResponse apiCallData) {
        if (apiInterfaceClass == null) {
            apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        }
        Call<MainResponse> bookmarkResponseCall = apiInterfaceClass.getAgendaBookmark(bodyParameters);
        bookmarkResponseCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                // Same identity-checked cleanup as the bookmark call, keyed by user_id.
                removeFinishedBookmarkCall(bodyParameters.user_id, bookmarkResponseCall);
                long eventUpdatedLastTimeStateCall=0;
                if(!(new GeneralHelper(context)).loadPreferences("event_last_updated_at").equalsIgnoreCase("")){
                    eventUpdatedLastTimeStateCall =Long.parseLong((new GeneralHelper(context)).loadPreferences("event_last_updated_at"));
                }
                long eventUpdateLastTimeAPI=0;

                if (response.body() != null) {
                    String flag = "";
                    String title = "";
                    String message = "";
                    String link = "";
                    String buttonName = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    if (response.body().getButtonTitle() != null)
                        buttonName += response.body().getButtonTitle();

                    generalHelper.flagResponse(flag, link, title, message, buttonName);

                    if(response.body().getEventLastUpdatedAt()!=null&&!response.body().getEventLastUpdatedAt().equalsIgnoreCase("")){
                        eventUpdateLastTimeAPI=Long.parseLong(response.body().getEventLastUpdatedAt());
                    }
                    if(eventUpdatedLastTimeStateCall!=0) {
                        if (eventUpdateLastTimeAPI >= eventUpdatedLastTimeStateCall) {
                            if(makeStateCallAPIInterface!=null)
                                makeStateCallAPIInterface.makeStateCallData(true);
                        } else {
                            if(makeStateCallAPIInterface!=null)
                                makeStateCallAPIInterface.makeStateCallData(false);
                        }
                    } else {
                        if(makeStateCallAPIInterface!=null)
                            makeStateCallAPIInterface.makeStateCallData(false);
                    }
                }

                if (response != null)
                    apiCallData.onSuccess(response.body());
                else
                    apiCallData.onError("");
            }

            @Override
            public void onFailure(Call<MainResponse> call, Throwable t) {
                System.out.println("Bookmark error - " + t.getMessage());
                removeFinishedBookmarkCall(bodyParameters.user_id, bookmarkResponseCall);
                apiCallData.onError(t.getMessage());
            }
        });

        return bookmarkResponseCall;
    }


    /**
     * Sends a reminder schedule request and returns its Call for addOrRemoveReminderSchedule.
     * Because it uses the same map and cleanup, a pending reminder and a pending bookmark for one
     * user_id cannot both be tracked.
     */
    public Call<MainResponse> setReminderSchedule(Activity activity,BodyParameterClass bodyParameters,ApiCallResponse apiCallData) {
        if (apiInterfaceClass == null) {
            apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        }
        Call<MainResponse> bookmarkResponseCall = apiInterfaceClass.setReminderSchedule(bodyParameters);
        bookmarkResponseCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                // Cleanup runs first, even when the reply is later reported as an error, so the
                // next toggle for this user_id starts a new request.
                removeFinishedBookmarkCall(bodyParameters.user_id, bookmarkResponseCall);
                long eventUpdatedLastTimeStateCall=0;
                if(!(new GeneralHelper(context)).loadPreferences("event_last_updated_at").equalsIgnoreCase("")){
                    eventUpdatedLastTimeStateCall =Long.parseLong((new GeneralHelper(context)).loadPreferences("event_last_updated_at"));
                }
                long eventUpdateLastTimeAPI=0;

                if (response.body() != null) {
                    String flag = "";
                    String title = "";
                    String message = "";
                    String link = "";
                    String buttonName = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    if (response.body().getButtonTitle() != null)
                        buttonName += response.body().getButtonTitle();

                    generalHelper.flagResponse(flag, link, title, message, buttonName);

                    if(response.body().getEventLastUpdatedAt()!=null&&!response.body().getEventLastUpdatedAt().equalsIgnoreCase("")){
                        eventUpdateLastTimeAPI=Long.parseLong(response.body().getEventLastUpdatedAt());
                    }
                    if(eventUpdatedLastTimeStateCall!=0) {
                        if (eventUpdateLastTimeAPI >= eventUpdatedLastTimeStateCall) {
                            if(makeStateCallAPIInterface!=null)
                                makeStateCallAPIInterface.makeStateCallData(true);
                        } else {
                            if(makeStateCallAPIInterface!=null)
                                makeStateCallAPIInterface.makeStateCallData(false);
                        }
                    } else {
                        if(makeStateCallAPIInterface!=null)
                            makeStateCallAPIInterface.makeStateCallData(false);
                    }
                }

                if (response != null)
                    apiCallData.onSuccess(response.body());
                else
                    apiCallData.onError("");
            }

            @Override
            public void onFailure(Call<MainResponse> call, Throwable t) {
                System.out.println("Bookmark error - " + t.getMessage());
                // Same cleanup on failure, so a network error also frees the user_id for the next
                // toggle.
                removeFinishedBookmarkCall(bodyParameters.user_id, bookmarkResponseCall);
                apiCallData.onError(t.getMessage());
            }
        });

        return bookmarkResponseCall;
    }


    /**
     * Cancels only the latest general or profile-picture call and the latest event-info call.
     * Earlier calls that were overwritten in those fields keep running, and so do bookmark and
     * reminder calls. Cancelled calls still report through their callbacks' onFailure.
     */
    public void cancelMainResponseCall() {
        if (mainResponseCall != null) {
            mainResponseCall.cancel();
        }

        if(stateCallResponseCall!=null){
            stateCallResponseCall.cancel();
        }
    }

    /**
     * Replaces the map with an empty one. This drops references to pending calls without
     * cancelling them, and their own cleanup then finds no entry.
     */
    public void initializeBookmarkHashMap(){
        bookmarkCallHashMap=new HashMap<>();
    }

    /**
     * Removes the entry only if it still holds this exact Call (reference equality), so a finished
     * older call cannot evict a newer request stored under the same key. Does nothing while the
     * map is null.
     */
    private void removeFinishedBookmarkCall(String userId, Call<MainResponse> call) {
        if (bookmarkCallHashMap != null && bookmarkCallHashMap.get(userId) == call) {
            bookmarkCallHashMap.remove(userId);
        }
    }
    /**
     * This is a toggle keyed by user_id. The first call starts a request and stores its Call. A
     * second call with the same user_id cancels that Call and removes it without starting a new
     * request, so two quick taps send nothing further. Entries are removed when a request
     * finishes, so the next call for that key starts a new request.
     */
    public void addOrCancelBookMarkCall(Activity activity,BodyParameterClass bodyParameters,ApiCallResponse apiCallResponse){
        // Cancelling makes Retrofit report the first request through onFailure, so the first tap's
        // callback gets onError. This tap's apiCallResponse is never called.
        if(bookmarkCallHashMap.containsKey(bodyParameters.user_id)){
            Call<MainResponse> call=bookmarkCallHashMap.get(bodyParameters.user_id);
            call.cancel();
            bookmarkCallHashMap.remove(bodyParameters.user_id);
        }else{
            // The call is already enqueued inside bookMarkApiCall when put runs; the entry holds
            // that Call until its reply or a second toggle removes it.
            bookmarkCallHashMap.put(bodyParameters.user_id, bookMarkApiCall(activity,bodyParameters,apiCallResponse));
        }
    }

    /**
     * Same toggle as addOrCancelBookMarkCall for agenda bookmarks. A repeat with the same user_id
     * cancels whatever call is stored under it, whichever toggle started it.
     */
    public void addOrCancelBookMarkCallAgenda(Activity activity,BodyParameterClass bodyParameters,ApiCallResponse apiCallResponse){
        if(bookmarkCallHashMap.containsKey(bodyParameters.user_id)){
            Call<MainResponse> call=bookmarkCallHashMap.get(bodyParameters.user_id);
            call.cancel();
            bookmarkCallHashMap.remove(bodyParameters.user_id);
        }else{
            bookmarkCallHashMap.put(bodyParameters.user_id, bookMarkApiCallAgenda(activity,bodyParameters,apiCallResponse));
        }
    }

    /**
     * Same toggle for reminders: the first call starts setReminderSchedule, and a repeat while it
     * is pending cancels it.
     */
    public void addOrRemoveReminderSchedule(Activity activity,BodyParameterClass bodyParameters,ApiCallResponse apiCallResponse){
        if(bookmarkCallHashMap.containsKey(bodyParameters.user_id)){
            Call<MainResponse> call=bookmarkCallHashMap.get(bodyParameters.user_id);
            call.cancel();
            bookmarkCallHashMap.remove(bodyParameters.user_id);
        }else{
            bookmarkCallHashMap.put(bodyParameters.user_id, setReminderSchedule(activity,bodyParameters,apiCallResponse));
        }
    }


    /**
     * Uploads or deletes the profile picture as a multipart form. Each text field from parameters
     * becomes a text/plain part, and the picture goes as either an empty text part or a file part.
     * The call is kept in mainResponseCall, so cancelMainResponseCall can stop an upload in
     * progress. is_delete and filePath must be non-null, since toUpperCase and isEmpty are called
     * on them.
     */
    public void changeProfilePicCall(Activity activity, String path, String is_delete, String filePath, BodyParameterClass parameters, ProgressRequestBody.UploadCallbacks uploadCallbacks, ApiCallResponse apiCallData) {
        if (apiInterfaceClass == null) {
            apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        }

        // The flag is sent upper-cased, so "yes" becomes "YES".
        RequestBody is_deleteBody = RequestBody.create(MediaType.parse("text/plain"), is_delete.toUpperCase());
        RequestBody access_token = RequestBody.create(MediaType.parse("text/plain"), parameters.access_token);
        RequestBody event_id = RequestBody.create(MediaType.parse("text/plain"), parameters.event_id);
        RequestBody organiser_id = RequestBody.create(MediaType.parse("text/plain"), parameters.organiser_id);
        RequestBody device_type = RequestBody.create(MediaType.parse("text/plain"), parameters.device_type);
        RequestBody api_key = RequestBody.create(MediaType.parse("text/plain"), parameters.api_key);
        RequestBody app_version = RequestBody.create(MediaType.parse("text/plain"), parameters.app_version);

        // The delete path needs both an empty filePath and is_delete equal to yes in any case. Any
        // other combination sends the file at filePath along with the is_delete flag.
        if (filePath.isEmpty()&&is_delete.equalsIgnoreCase("Yes")) {
            // Sends an empty text part in the picture's slot, so the request carries the same set
            // of fields as an upload.
            RequestBody profilePicBody = RequestBody.create(MediaType.parse("text/plain"), "");
            mainResponseCall = apiInterfaceClass.getProfilePic(path, access_token,  event_id,  organiser_id,  api_key,  device_type,  app_version,is_deleteBody,profilePicBody);
        } else {
            File file = new File(filePath);
            // The file is wrapped with uploadCallbacks in a ProgressRequestBody, then sent under
            // the form name profile_pic with the file's own name.
            ProgressRequestBody fileBody = new ProgressRequestBody(file, uploadCallbacks);
            MultipartBody.Part imageMultipart = MultipartBody.Part.createFormData("profile_pic", file.getName(), fileBody);

            // Assigning here means only the newest upload can be cancelled through
            // cancelMainResponseCall.
            mainResponseCall = apiInterfaceClass.getProfilePic(path, access_token,  event_id,  organiser_id,  api_key,  device_type,  app_version,is_deleteBody,imageMultipart);
        }
        mainResponseCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                long eventUpdatedLastTimeStateCall=0;
                if(!(new GeneralHelper(context)).loadPreferences("event_last_updated_at").equalsIgnoreCase("")){
                    eventUpdatedLastTimeStateCall =Long.parseLong((new GeneralHelper(context)).loadPreferences("event_last_updated_at"));
                }
                long eventUpdateLastTimeAPI=0;

                // Same flag and refresh handling as the other calls, run only when a body was
                // parsed.
                if (response.body() != null) {
                    String flag = "";
                    String title = "";
                    String message = "";
                    String link = "";
                    String buttonName = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    if (response.body().getButtonTitle() != null)
                        buttonName += response.body().getButtonTitle();

                    generalHelper.flagResponse(flag, link, title, message, buttonName);

                    if(response.body().getEventLastUpdatedAt()!=null&&!response.body().getEventLastUpdatedAt().equalsIgnoreCase("")){
                        eventUpdateLastTimeAPI=Long.parseLong(response.body().getEventLastUpdatedAt());
                    }
                    if(eventUpdatedLastTimeStateCall!=0) {
                        if (eventUpdateLastTimeAPI >= eventUpdatedLastTimeStateCall) {
                            if(makeStateCallAPIInterface!=null)
                                makeStateCallAPIInterface.makeStateCallData(true);
                        } else {
                            if(makeStateCallAPIInterface!=null)
                                makeStateCallAPIInterface.makeStateCallData(false);
                        }
                    } else {
                        if(makeStateCallAPIInterface!=null)
                            makeStateCallAPIInterface.makeStateCallData(false);
                    }
                }

                // As in the general call, success needs a parsed body; otherwise onError gets an
                // empty string.
                if (response != null&&response.body()!=null)
                    apiCallData.onSuccess(response.body());
                else
                    apiCallData.onError("");
            }

            @Override
            public void onFailure(Call<MainResponse> call, Throwable t) {
                System.out.println("Something with forgot pwd error - " + t.getMessage());
                // The message can be null here when the Throwable has none.
                apiCallData.onError(t.getMessage());
            }
        });
    }

    /**
     * Accessors for public fields on the shared instance, so a value set through one holder of
     * singleInstance is seen by every other holder.
     */
    public boolean isIsSingleChatOpen() {
        return isSingleChatOpen;
    }

    public void setIsSingleChatOpen(boolean isSingleChatOpen) {
        this.isSingleChatOpen = isSingleChatOpen;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }
}
