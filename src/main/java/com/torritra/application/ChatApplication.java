/*
 * Holds one process-wide Socket.IO client and routes its server events to static callback holders
 * on the chat, poll, feed and schedule screens. At start it sets up crash reporting, the sidebar
 * icon path, the push token, the upload HTTP stack, Realm and cached device details. It also runs
 * feed uploads for list rows. uploadPhoto sends multipart posts through the upload service, and
 * uploadPhoto1 hands the work to UploadMediaApiCall. uploadVideo sends a video and then a JPEG
 * thumbnail to S3, after which feedPostApiCall registers the post. Every upload keeps the row
 * views, the Feed object and the UploadPrefrence records for its upload id in step.
 */
package com.torritra.application;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torritra.R;
import com.torritra.activity.FeedPostInfoActivity;
import com.torritra.activity.ScheduleInfoActivity;
import com.torritra.activity.SingleUserChatActivity;
import com.torritra.adapter.AllEventFeedAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiClient;
import com.torritra.api.ApiCallResponse;
import com.torritra.api.UploadCallResponse;
import com.torritra.api.UploadMediaApiCall;
import com.torritra.fragment.ChatFragment;
import com.torritra.fragment.feed.AllEventFeedFragment;
import com.torritra.fragment.feed.DiscussionsEventFeedFragment;
import com.torritra.fragment.feed.IntroEventFeedFragment;
import com.torritra.fragment.feed.LinksEventFeedFragment;
import com.torritra.fragment.feed.PhotosEventFeedFragment;
import com.torritra.fragment.feed.PollsEventFeedFragment;
import com.torritra.fragment.feed.SelfiesEventFeedFragment;
import com.torritra.fragment.feed.VideosEventFeedFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.IPAddress;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.UploadPrefrence;
import com.torritra.helper.Utility;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.models.BodyParameterClass;
import com.torritra.receivers.NotificationActions;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.reponsemodels.UserId;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

import net.gotev.uploadservice.Logger;
import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationAction;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadStatusDelegate;
import net.gotev.uploadservice.okhttp.OkHttpStack;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending MultiDexApplication turns on multidex loading for the process, so this class is
 * created before any screen and lives as long as the process does. That lifetime is why the
 * socket, the S3 clients and the upload helpers are kept as fields here.
 */
public class ChatApplication extends MultiDexApplication {

    /**
     * Assigned in the instance initializer, so it exists before onCreate runs. IO.socket only
     * builds the client. This class registers handlers on it but never calls connect, so events
     * arrive only once the socket returned by getSocket is connected.
     */
    private Socket socket;
    /**
     * Created in onCreate. uploadPhoto1 and configureAmazon recreate it when it is null, so those
     * methods still get a helper if they run before onCreate has assigned it.
     */
    private GeneralHelper generalHelper;
    /**
     * Created lazily in feedPostApiCall with the context of its first caller, then reused by every
     * later call.
     */
    private AllApiCalls allApiCalls;
    /**
     * Kept as a field, not a local, because the response callbacks of feedPostApiCall read its
     * feedType after the request returns. Each call replaces it, so callbacks that are still
     * pending see whichever object was assigned last.
     */
    private BodyParameterClass bodyParameterClass;


    {
        // Instance initializers run during construction, before the constructor body, so the
        // socket is built from ApiClient.getServerRoot before Android calls onCreate.
        try {
            socket = IO.socket(ApiClient.getServerRoot());


        } catch (URISyntaxException e) {
            // A malformed server root is rethrown unchecked, so constructing the application
            // instance fails and the process cannot start. The error does not surface later as a
            // missing socket.
            throw new RuntimeException(e);
        }

    }

    /**
     * Returns the one socket created for this application instance, so every caller shares its
     * connection and the seven event handlers bound in onCreate.
     */
    public Socket getSocket() {
        return socket;
    }

    /**
     * Android creates the Application class by reflection through a public no-argument
     * constructor, so this one must stay. The socket is already set by the initializer when it
     * runs.
     */
    public ChatApplication() {
    }

    /**
     * Holds the most recent multipart request built by uploadPhoto. Each call to uploadPhoto
     * replaces it, so it refers only to the last upload started.
     */
    MultipartUploadRequest request;
    /**
     * Fetched lazily from UploadMediaApiCall.singleInstance on the first uploadPhoto1 call and
     * reused afterwards.
     */
    UploadMediaApiCall uploadMediaApiCall;

    @Override
    public void onCreate() {
        super.onCreate();


        // Fabric starts before any other step, so an exception thrown by the start-up work below
        // can already be reported through Crashlytics.
        Fabric.with(this, new Crashlytics());

        generalHelper = new GeneralHelper(this);

        // Both popup flags are forced to false on every process start, so a popup decision saved
        // during an earlier run does not carry over into this one.
        generalHelper.saveBoolPreferences(Utility.SHOULD_OPEN_UPDATE_POPUP, false);
        generalHelper.saveBoolPreferences(Utility.SHOULD_OPEN_LOGOUT_POPUP, false);

        // The screen density decides which sidebar icon path is stored in the static Utility
        // field. The value lasts for this process only and is recomputed on every start.
        DisplayMetrics metrics = getResources().getDisplayMetrics();


        // Example: a 480 dpi screen matches DENSITY_XXHIGH and gets the XXHIGH path. A density
        // with no case of its own, such as 420 or 560, falls through to default, which also picks
        // the XXHIGH path.
        switch (metrics.densityDpi) {

            case DisplayMetrics.DENSITY_LOW:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.events.example/" + Utility.IMAGE_PATH_LOW_DPI;
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.events.example/" + Utility.IMAGE_PATH_MEDIUM_DPI;
                break;

            case DisplayMetrics.DENSITY_HIGH:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.events.example/" + Utility.IMAGE_PATH_HIGH_DPI;
                break;

            case DisplayMetrics.DENSITY_XHIGH:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.events.example/" + Utility.IMAGE_PATH_XHIGH_DPI;
                break;

            case DisplayMetrics.DENSITY_XXHIGH:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.events.example/" + Utility.IMAGE_PATH_XXHIGH_DPI;
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.events.example/" + Utility.IMAGE_PATH_XXXHIGH_DPI;
                break;
            default:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.events.example/" + Utility.IMAGE_PATH_XXHIGH_DPI;
                break;

        }

        // The token is fetched only when none is stored. getToken returns null while no token has
        // been generated yet, so the value saved here can be null at this point.
        if (generalHelper.loadPreferences(Utility.DEVICE_TOKEN).isEmpty()) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            generalHelper.savePreferences(Utility.DEVICE_TOKEN, refreshedToken);
        }
        // Must run before any MultipartUploadRequest is started, because it sets the static
        // namespace, HTTP stack and backoff that the upload service reads.
        setUpUploadService();

        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
        }
        // Each server event name is bound to one listener field. Field initializers run during
        // construction, so all seven listeners are already assigned here. Socket.IO client
        // listeners run on the client's own event thread, so the receiving interfaces are called
        // off the Android main thread.
        socket.on("sendNewMessageSocketResponse", messageReceiveResponse);
        socket.on("isOnline", isOnline);
        socket.on("is_typing", isTyping);
        socket.on("pollresponse", pollVoteResponse);
        socket.on("get_new_poll", getNewPollResponse);
        socket.on("remove_poll", getRemovePollResponse);
        socket.on("get_agenda_changes", get_agenda_changes);

        // Realm.init must come before RealmConfiguration.Builder, which needs the initialised
        // Realm context.
        Realm.init(this);

        // deleteRealmIfMigrationNeeded means that raising REALM_SCHEMA_VERSION or changing the
        // model wipes the local database file on the next open, with no migration. Data that
        // exists only in Realm is lost when that happens.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name(Utility.REALM_DATABASE_NAME)
                .schemaVersion(Utility.REALM_SCHEMA_VERSION)
                .deleteRealmIfMigrationNeeded()
                .build();
        // Calls to Realm.getDefaultInstance anywhere in the process then open this named file with
        // this schema version.
        Realm.setDefaultConfiguration(realmConfiguration);

        // Device details are refreshed only when the device is online at start. An offline start
        // keeps the values saved by the previous run.
        if (InternetReachability.hasConnection(this)) {
            // The four keys are blanked first. If one of the getters below throws, the keys not
            // yet written stay empty rather than holding stale values from an earlier run.
            generalHelper.savePreferences(Utility.CURRENT_TIME_MILLI, "");
            generalHelper.savePreferences(Utility.APP_VERSION, "");
            generalHelper.savePreferences(Utility.DEVICE_NAME, "");
            generalHelper.savePreferences(Utility.DEVICE_IP, "");


            // These cached values are read back later, for example by the disconnect payload,
            // which takes DEVICE_NAME, APP_VERSION and DEVICE_IP from preferences instead of
            // recomputing them.
            generalHelper.savePreferences(Utility.APP_VERSION, String.valueOf(generalHelper.getAppVersion()));
            generalHelper.savePreferences(Utility.DEVICE_NAME, Build.MANUFACTURER + " " + Build.MODEL);
            generalHelper.savePreferences(Utility.DEVICE_IP, IPAddress.getIPAddress(true));
            // The time is stored as a decimal string built by concatenation with an empty string.
            // Readers must parse it back to a number.
            generalHelper.savePreferences(Utility.CURRENT_TIME_MILLI, "" + generalHelper.getCurrentTimeInTimeZone());

            System.out.println("Something with APP VERSION - " + generalHelper.loadPreferences(Utility.APP_VERSION));
            System.out.println("Something with device name - " + generalHelper.loadPreferences(Utility.DEVICE_NAME));
            System.out.println("Something with device current time - " + generalHelper.loadPreferences(Utility.CURRENT_TIME_MILLI));
            //registration id is blank
            if (generalHelper.loadPreferences(Utility.DEVICE_TOKEN).equalsIgnoreCase("")) {
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();

                if (refreshedToken != null) {

                    // A new fetch and save happen only when getToken returned an empty string. A
                    // null result saves nothing, and a non-empty result is not saved in this block
                    // either.
                    if (refreshedToken.equalsIgnoreCase("")) {
                        refreshedToken = FirebaseInstanceId.getInstance().getToken();
                        generalHelper.savePreferences(Utility.DEVICE_TOKEN, refreshedToken);
                    }

                }

            }


            System.out.println("Came in application class to call statecall");

        }


    }

    /**
     * Public so other code can register it on the socket. It ignores every argument it receives.
     */
    public Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

        }
    };
    // this listener will be called when there is disconnection
    // from the server.
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {


            // Builds the session payload entirely from cached preferences, so values are those
            // saved at start or at login. The timestamp alone is computed fresh.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                jsonObject.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                jsonObject.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                jsonObject.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                jsonObject.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                jsonObject.put("device_type", Utility.DEVICE_TYPE);
                // Keys are sent exactly as written, including the trailing space in device_name,
                // app_version and current_time_stamp. The receiving side must match those exact
                // strings.
                jsonObject.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                jsonObject.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                jsonObject.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                jsonObject.put("lat", generalHelper.loadPreferences(Utility.LAT));
                jsonObject.put("lng", generalHelper.loadPreferences(Utility.LONG));
                jsonObject.put("current_time_stamp ", String.valueOf(generalHelper.getCurrentTimeInTimeZone()));


            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Something with socket emit disconnect chat application -- " + jsonObject);

            // Emitted on the same socket instance. Whether it reaches the server depends on the
            // socket's connection state when this listener fires.
            socket.emit("disconnect_user", jsonObject);

            System.out.println("Something with socket disconnected Chat Application");


        }
    };

    /**
     * Forwards each new chat message to both chat receivers. Either one, both or neither may be
     * registered at the time, because each screen sets and clears its static interface field
     * itself.
     */
    private Emitter.Listener messageReceiveResponse = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            // The payload must be a JSONObject in the first argument. An event with no arguments
            // throws ArrayIndexOutOfBoundsException, and any other type throws ClassCastException
            // on the socket thread.
            JSONObject jsonObject = (JSONObject) args[0];

            System.out.println("Something with socket message response Chat Application -- " + jsonObject);

            // Both the group chat and the one-to-one chat can receive the same message. The source
            // tag lets the receivers tell a socket push apart from their own calls.
            if (ChatFragment.sendChatDataOverSocketInterface != null) {
                ChatFragment.sendChatDataOverSocketInterface.sendChatData("applicationClass", jsonObject);
            }

            if (SingleUserChatActivity.sendChatDataOverSocketInterface != null) {
                SingleUserChatActivity.sendChatDataOverSocketInterface.sendChatData("applicationClass", jsonObject);
            }

        }
    };


    /**
     * Online-status changes go only to the one-to-one chat screen, and only while it has
     * registered its interface.
     */
    private Emitter.Listener isOnline = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            JSONObject jsonObject = (JSONObject) args[0];

            System.out.println("Something with socket online response Chat Application -- " + jsonObject);

            if (SingleUserChatActivity.sendOnlineStatusOverSocket != null) {
                SingleUserChatActivity.sendOnlineStatusOverSocket.sendChatOnlineData("applicationClassOnline", jsonObject);
            }

        }
    };

    /**
     * Typing indicators are routed like online status, tagged with their own source string, and
     * dropped when no chat screen is listening.
     */
    private Emitter.Listener isTyping = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            JSONObject jsonObject = (JSONObject) args[0];

            System.out.println("Something with socket istyping response Chat Application -- " + jsonObject);


            if (SingleUserChatActivity.sendTypingDataOverSocketInterface != null) {
                SingleUserChatActivity.sendTypingDataOverSocketInterface.sendTypingData("applicationClassTyping", jsonObject);
            }


        }
    };

    /**
     * A vote result reaches up to three receivers: the all-feed list, the polls list and the post
     * detail screen. Each is tagged as a vote so it can update counts rather than add or remove
     * the poll.
     */
    private Emitter.Listener pollVoteResponse = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            JSONObject jsonObject = (JSONObject) args[0];

            System.out.println("Something with socket pollresponse response Chat Application -- " + jsonObject);

            if (AllEventFeedFragment.sendPollDataOverSocketInterface != null) {
                AllEventFeedFragment.sendPollDataOverSocketInterface.sendPollData(Utility.POLL_CAME_FROM_VOTE_SOCKET, jsonObject);
            }

            if (PollsEventFeedFragment.sendPollDataOverSocketInterface != null) {
                PollsEventFeedFragment.sendPollDataOverSocketInterface.sendPollData(Utility.POLL_CAME_FROM_VOTE_SOCKET, jsonObject);
            }
            if (FeedPostInfoActivity.sendPollDataOverSocketInterface != null) {
                FeedPostInfoActivity.sendPollDataOverSocketInterface.sendPollData(Utility.POLL_CAME_FROM_VOTE_SOCKET, jsonObject);
            }

        }
    };

    /**
     * A new poll is offered to the polls and all-feed lists tagged as an addition. The post detail
     * screen is not notified of additions.
     */
    private Emitter.Listener getNewPollResponse = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            JSONObject jsonObject = (JSONObject) args[0];

            System.out.println("Something with socket new poll response Chat Application -- " + jsonObject);

            if (PollsEventFeedFragment.sendPollDataOverSocketInterface != null) {
                PollsEventFeedFragment.sendPollDataOverSocketInterface.sendPollData(Utility.POLL_CAME_FROM_ADD_SOCKET, jsonObject);
            }
            if (AllEventFeedFragment.sendPollDataOverSocketInterface != null) {
                AllEventFeedFragment.sendPollDataOverSocketInterface.sendPollData(Utility.POLL_CAME_FROM_ADD_SOCKET, jsonObject);
            }


        }
    };

    /**
     * Poll removals go to the polls and all-feed lists tagged as deletions, and the post detail
     * screen is also told through its poll interface.
     */
    private Emitter.Listener getRemovePollResponse = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            JSONObject jsonObject = (JSONObject) args[0];

            System.out.println("Something with socket remove poll response Chat Application -- " + jsonObject);

            if (PollsEventFeedFragment.sendPollDataOverSocketInterface != null) {
                PollsEventFeedFragment.sendPollDataOverSocketInterface.sendPollData(Utility.POLL_CAME_FROM_DELETE_SOCKET, jsonObject);
            }

            if (AllEventFeedFragment.sendPollDataOverSocketInterface != null) {
                AllEventFeedFragment.sendPollDataOverSocketInterface.sendPollData(Utility.POLL_CAME_FROM_DELETE_SOCKET, jsonObject);
            }
            if (FeedPostInfoActivity.sendPollDataOverSocketInterface != null) {
                FeedPostInfoActivity.sendPollDataOverSocketInterface.sendPollData(Utility.POLL_CAME_FROM_VOTE_SOCKET, jsonObject);
            }


        }
    };


    /**
     * Agenda changes go only to the schedule detail screen, passing the raw payload with no source
     * tag.
     */
    private Emitter.Listener get_agenda_changes = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            JSONObject jsonObject = (JSONObject) args[0];

            System.out.println("Something with socket agenda response Chat Application -- " + jsonObject);

            if (ScheduleInfoActivity.sendLiveAgendaDataOverSocket != null) {
                ScheduleInfoActivity.sendLiveAgendaDataOverSocket.sendLiveAgendaData(jsonObject);
            }

        }
    };


    /**
     * Shows a non-cancelable two-button dialog. The back key and outside taps do not dismiss it,
     * so the only way out is one of the two buttons, and each of them reaches the callback.
     */
    public void openAlertDialogNotification(Context context, String title, String description
            , String btnpos, String btnneg, final DailogCallBack dailogCallBack) {


        // The builder uses the context passed in, which must be able to show a dialog window.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);


        // set title
        alertDialogBuilder.setTitle(title);

        // set dialog message
        alertDialogBuilder
                .setMessage(description)
                .setCancelable(false)
                .setPositiveButton(btnpos, new DialogInterface.OnClickListener() {
                    // The callback runs before the dialog is cancelled, so it executes while the
                    // dialog is still on screen.
                    public void onClick(DialogInterface dialog, int id) {
                        dailogCallBack.onPositiveClick();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(btnneg, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dailogCallBack.onNegativeClick();
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
        // AlertDialog.getButton returns null until the dialog has been shown, which is why the
        // buttons are coloured only after show().
        Button buttonbackground = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Color.parseColor throws IllegalArgumentException for anything that is not a valid colour
        // string. A stored value such as "#1E88E5" works, but an empty EVENT_COLOR throws after
        // the dialog is already visible.
        buttonbackground.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        Button buttonbackground1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonbackground1.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));


    }


    /**
     * Sets static configuration of the upload service library, so it affects every upload in the
     * process and must run before the first request starts.
     */
    public void setUpUploadService() {
        // The library builds the names of its internal broadcasts from this namespace, so changing
        // it changes the actions its status delegates are bound to.
        UploadService.NAMESPACE = "com.torritra.apm18";
        // DEBUG level makes the upload library log every upload event.
        Logger.setLogLevel(Logger.LogLevel.DEBUG);
        // Uploads then go through the OkHttp client built below, with its timeouts and header
        // logging, instead of the library's default stack.
        UploadService.HTTP_STACK = new OkHttpStack(getOkHttpClient());
        // Each retry waits twice as long as the one before. With the three retries that
        // uploadPhoto allows, an initial wait w becomes w, 2w and 4w.
        UploadService.BACKOFF_MULTIPLIER = 2;

    }

    // custom method to setup OkHttp

    private OkHttpClient getOkHttpClient() {
        // The timeouts apply to each single connect, read or write step, not to a whole transfer.
        // A large upload can take minutes as long as every write makes progress within 30 seconds.
        return new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(new Interceptor() {
                    // Rebuilds each request without changes and proceeds, so traffic passes
                    // through as it is. As a network interceptor it runs once per network hop,
                    // including every followed redirect.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        return chain.proceed(request.build());
                    }
                })
                .addInterceptor(new HttpLoggingInterceptor(
                        new HttpLoggingInterceptor.Logger() {
                            // At HEADERS level only request and response lines and headers are
                            // logged, never bodies, so multipart file contents do not reach the
                            // log.
                            @Override
                            public void log(String message) {
                                Log.d("OkHttp", message);
                            }
                        }
                ).setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .cache(null)
                .build();
    }

    //***************upload service for photo***************
    public void uploadPhoto1(final AllEventFeedAdapter allEventFeedAdapter, final String cameFrom, final AllEventFeedAdapter.MyViewHolder
            holder, final Feed feed, final int position) {


        // uploadPhoto1 binds a feed row to an upload run by UploadMediaApiCall rather than by the
        // multipart service. It renders the current status, registers the upload with a callback
        // that updates the row and Feed, and wires Retry and Cancel.
        if (uploadMediaApiCall == null) {
            uploadMediaApiCall = UploadMediaApiCall.singleInstance(this);
        }


        // Guards the field helper, which the body parameters below are built from if this method
        // runs before onCreate.
        if (generalHelper == null) {
            generalHelper = new GeneralHelper(this);
        }

        // BodyParameterClass receives the helper in its constructor. This method sets only
        // feedType and info on top of what the constructor fills in.
        final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        bodyParameterClass.feedType = feed.getFeedType();
        bodyParameterClass.info = feed.getInfo();


        UploadPrefrence uploadPrefrence = new UploadPrefrence(this);

        // From here on the name refers to this new local helper, which all callbacks capture. The
        // field helper is used only for the body parameters above.
        final GeneralHelper generalHelper = new GeneralHelper(this);

        String uploadId = feed.getUploadId();
        final String filePath = feed.getMediaPath();
        feed.getInfo();
        final String feedType = feed.getFeedType();


        // Typeface and tint are reapplied on every bind because the holder may be recycled from
        // another row.
        holder.txtRetry.setTypeface(generalHelper.fontTypeFace(Utility.MEDIUM_FONT));
        holder.txtStatus.setTypeface(generalHelper.fontTypeFace(Utility.MEDIUM_FONT));

        // Every tint parses EVENT_COLOR, so an empty or malformed stored colour throws before any
        // status is rendered.
        holder.txtRetry.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        holder.imgCancel.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        holder.imgDone.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // CHANGING THE COLOR TO PRIMARY COLOR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.uploadProgress.setProgressTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        }

        // getUploadStatus must not be null. A value other than the four handled ones leaves the
        // recycled holder's visibilities and text as a previous binding set them.
        if (feed.getUploadStatus().equals("Failed")) {
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.VISIBLE);
            holder.txtStatus.setText("Failed");
            holder.imgDone.setVisibility(View.GONE);
        } else if (feed.getUploadStatus().equals("Posting")) {
            holder.uploadProgress.setVisibility(View.VISIBLE);
            holder.relRetry.setVisibility(View.GONE);
            holder.txtStatus.setText("Posting");
            holder.imgDone.setVisibility(View.GONE);
        } else if (feed.getUploadStatus().equals("Posted")) {
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.GONE);
            holder.imgDone.setVisibility(View.GONE);
            holder.txtStatus.setText("Posted Successfully");
        } else if (feed.getUploadStatus().equals("Cancelled")) {
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.GONE);
            holder.imgDone.setVisibility(View.GONE);
            holder.txtStatus.setText("Cancelled");
            // Removal is by object, so the matching Feed is dropped even if list positions have
            // shifted since the row was bound.
            allEventFeedAdapter.feedList.remove(feed);

        }

        // The status is passed through unchanged, so UploadMediaApiCall decides from it whether to
        // start, resume or ignore the upload for this id.
        if (InternetReachability.hasConnection(this)) {
            uploadMediaApiCall.addUploadMediaCallToMap(null, uploadId, feed.getUploadStatus(), bodyParameterClass, new UploadCallResponse() {
                @Override
                public void progressPercent(int percentage) {
                    // Progress arrives as a whole percentage and goes straight into the bar, which
                    // keeps its default 0 to 100 range as far as this code shows.
                    holder.uploadProgress.setProgress(percentage);
                }

                @Override
                public void onSuccess(MainResponse response) {

                    // A null response is handled like a non-200 status by the final else branch,
                    // which marks the item Failed.
                    if (response != null) {
                        if (response.getStatus().intValue() == 200) {
                            holder.uploadProgress.setVisibility(View.GONE);
                            holder.relRetry.setVisibility(View.GONE);
                            holder.imgDone.setVisibility(View.VISIBLE);
                            holder.txtStatus.setText("Posted Successfully");

                            // Server fields are copied only when present, so a field missing from
                            // the response keeps the value the local Feed already had.
                            if (response.getData() != null) {
                                Data data = response.getData();
                                if (data.getImage() != null) {

                                    feed.setImage(data.getImage());
                                }
                                if (data.getSlotid() != null) {

                                    feed.setId(data.getSlotid());
                                }
                                if (data.getFeedType() != null) {

                                    feed.setFeedType(data.getFeedType());
                                }
                                if (data.getUserId() != null) {

                                    feed.setUser_id(data.getUserId());
                                }
                                if (data.getVideoSubType() != null) {
                                    feed.setVideoSubType(data.getVideoSubType());
                                }
                                // The author block is built from the logged-in user's saved
                                // profile, not from the response, so the row shows the local user
                                // as poster.
                                UserId userId = new UserId();

                                userId.setFirstName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME));
                                userId.setLastName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME));
                                userId.setId(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                userId.setUserId(feed.getUser_id());

                                ProfilePictures profilePictures = new ProfilePictures();
                                profilePictures.setOrignal(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                profilePictures.setThumb(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB));
                                userId.setProfilePictures(profilePictures);
                                userId.setOrganisationName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME));
                                feed.setUserId(userId);

                                if (data.getInfo() != null) {

                                    feed.setInfo(data.getInfo());
                                }
                                if (data.getLocalCreatedAt() != null) {
                                    feed.setLocalCreatedAt(data.getLocalCreatedAt());
                                }
                                if (data.getIntroType() != null) {
                                    feed.setIntroType(data.getIntroType());
                                }

                                if (data.getCommentCount() != null) {

                                    // Missing counts default to the string "0", so the row always
                                    // has a number to render for comments and likes.
                                    feed.setCommentCount(data.getCommentCount());
                                } else {
                                    feed.setCommentCount("0");
                                }
                                if (data.getLikes() != null) {

                                    feed.setLikes(data.getLikes());
                                } else {
                                    feed.setLikes("0");
                                }
                                // A freshly posted item always starts as not liked by its author.
                                feed.setIsLiked("NO");


                                if (data.getOption() != null) {
                                    feed.setOption(data.getOption());
                                }
                                if (data.getPollStartMilli() != null) {
                                    feed.setPollStartMilli(data.getPollStartMilli());
                                }

                                if (data.getPollEndMilli() != null) {
                                    feed.setPollEndMilli(data.getPollEndMilli());
                                }

                                if (data.getPollResult() != null) {
                                    feed.setPollResult(data.getPollResult());
                                }

                                if (data.getSelectedOptions() != null) {
                                    feed.setSelectedOptions(data.getSelectedOptions());
                                }
                                if (data.getPollQuestion() != null) {
                                    feed.setPollQuestion(data.getPollQuestion());
                                }
                                if (data.getPollQuestion() != null) {
                                    feed.setPollQuestion(data.getPollQuestion());
                                }

                            }

                            // The pending-upload record is removed only after the server answered
                            // 200, so an interrupted process still finds the record and can offer
                            // the upload again.
                            uploadPrefrence.deleteMediaUploadPreference(uploadId, feedType, "Posted");
                            feed.setUploadStatus("Posted");
                            feed.setUploading(false);


                            // The local media file is deleted only on success. Every failure path
                            // keeps it so a later Retry still has something to send.
                            File imageFile = new File(filePath);

                            if (imageFile.exists()) {
                                imageFile.delete();
                            }

                            // new Handler() binds to the Looper of the current thread. The 700 ms
                            // delay keeps the success state on screen for that long before the row
                            // is refreshed and other tabs hear about the post.
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    allEventFeedAdapter.notifyItemChanged(position);

                                    // Other tabs are notified, but never the one the upload
                                    // started from. Example: started from "PHOTO" with type
                                    // "PHOTO", the all-feed tab is notified and the photos tab is
                                    // skipped. Started from "AllFeed" with type "VIDEO", only the
                                    // videos tab is notified.
                                    if (!cameFrom.equals("AllFeed")) {
                                        if (AllEventFeedFragment.notifyFragmentWithPost != null) {
                                            AllEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                        }
                                    }

                                    if (!cameFrom.equals("PHOTO") && feedType.equals("PHOTO")) {
                                        if (PhotosEventFeedFragment.notifyFragmentWithPost != null) {
                                            PhotosEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                        }
                                    }
                                    if (!cameFrom.equals("VIDEO") && feedType.equals("VIDEO")) {
                                        if (VideosEventFeedFragment.notifyFragmentWithPost != null) {
                                            VideosEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                        }
                                    }
                                    if (!cameFrom.equals("INTRO") && feedType.equals("INTRO")) {
                                        if (IntroEventFeedFragment.notifyFragmentWithPost != null) {
                                            IntroEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                        }
                                    }
                                    // The polls tab is notified here only when the item is a poll
                                    // and the upload did not start from that tab.
                                    if (!cameFrom.equals("POLLS") && feedType.equals("POLLS")) {
                                        if (PollsEventFeedFragment.notifyFragmentWithPost != null) {
                                            PollsEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                        }
                                    }
                                }
                            }, 700);

                        }
                        // if status is not 200
                        else {

                            // upload failed, clear its notifications
                            String s = Context.NOTIFICATION_SERVICE;
                            NotificationManager nMgr = (NotificationManager) getSystemService(s);
                            nMgr.cancelAll();

                            holder.uploadProgress.setVisibility(View.GONE);
                            holder.relRetry.setVisibility(View.VISIBLE);
                            holder.txtStatus.setText("Failed");
                            holder.imgDone.setVisibility(View.GONE);
                            // The record is kept and marked Failed, so the item survives as a
                            // retryable row. Across this class the uploading flag is set back to
                            // false only when an upload succeeds or a moderated poll is removed.
                            uploadPrefrence.changeMediaUploadPrefrence(uploadId, feedType, "Failed");
                            feed.setUploadStatus("Failed");
                            feed.setUploading(true);
                            allEventFeedAdapter.notifyItemChanged(position);
                        }

                    } else {
                        // upload failed, clear its notifications
                        String s = Context.NOTIFICATION_SERVICE;
                        NotificationManager nMgr = (NotificationManager) getSystemService(s);
                        nMgr.cancelAll();

                        holder.uploadProgress.setVisibility(View.GONE);
                        holder.relRetry.setVisibility(View.VISIBLE);
                        holder.txtStatus.setText("Failed");
                        holder.imgDone.setVisibility(View.GONE);
                        uploadPrefrence.changeMediaUploadPrefrence(uploadId, feedType, "Failed");
                        feed.setUploading(true);
                        feed.setUploadStatus("Failed");
                        allEventFeedAdapter.notifyItemChanged(position);


                    }

                }

                // Error strings from the helper are logged only. The user sees the Failed row with
                // its Retry action and no message.
                @Override
                public void onError(String err) {
                    uploadPrefrence.changeMediaUploadPrefrence(uploadId, feedType, "Failed");
                    holder.uploadProgress.setVisibility(View.GONE);
                    holder.relRetry.setVisibility(View.VISIBLE);
                    holder.txtStatus.setText("Failed");
                    holder.imgDone.setVisibility(View.GONE);
                    feed.setUploadStatus("Failed");
                    feed.setUploading(true);
                    allEventFeedAdapter.notifyItemChanged(position);

                    generalHelper.printLog("upload_onErr--1", err + " ");

                }
            });
        } else {
            // With no connection the upload is never registered. The row, the Feed and the stored
            // record all go straight to Failed.
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.VISIBLE);
            holder.txtStatus.setText("Failed");
            holder.imgDone.setVisibility(View.GONE);
            feed.setUploading(true);
            feed.setUploadStatus("Failed");
            uploadPrefrence.changeMediaUploadPrefrence(uploadId, feedType, "Failed");
            generalHelper.showToastMessage(null, "No internet connection");
        }

        // Retry changes only the Feed state and asks the adapter to rebind the row. No upload call
        // is made from this handler.
        holder.txtRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //to change status for upload
                feed.setUploadStatus("Posting");
                feed.setUploading(true);
                allEventFeedAdapter.notifyItemChanged(position);

            }
        });


        // Cancel deletes the local media file, removes the stored record and drops the row. It
        // removes by the position captured at bind time, which must still equal the item's list
        // index when tapped.
        holder.imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File imageFile = new File(filePath);

                if (imageFile != null && imageFile.exists()) {
                    imageFile.delete();
                }

                holder.uploadProgress.setVisibility(View.GONE);
                holder.relRetry.setVisibility(View.GONE);
                holder.imgDone.setVisibility(View.GONE);
                holder.txtStatus.setText("Cancelled");
                allEventFeedAdapter.feedList.remove(position);
                uploadPrefrence.deleteMediaUploadPreference(uploadId, feedType, "Cancelled");
                allEventFeedAdapter.notifyItemRemoved(position);


            }
        });

    }


    //***************upload service for photo***************
    public void uploadPhoto(final AllEventFeedAdapter allEventFeedAdapter, final String cameFrom, final AllEventFeedAdapter.MyViewHolder
            holder, final Feed feed, final int position, final String event_id) {


        // uploadPhoto binds a feed row to a multipart POST through the upload service. It is used
        // for photos, selfies, links, polls, intros and link-type videos. It renders the stored
        // status and starts a request only for Posting items. The delegate then updates the row,
        // the Feed and the stored record. On success it hands the post to the adapter and to the
        // other feed tabs.
        final UploadPrefrence uploadPrefrence = new UploadPrefrence(this);

        // A new helper is made for each bind, and the delegate and click handlers capture this
        // instance.
        final GeneralHelper generalHelper = new GeneralHelper(this);

        final String uploadId = feed.getUploadId();
        final String filePath = feed.getMediaPath();
        final String info = feed.getInfo();
        final String feedType = feed.getFeedType();


        holder.txtRetry.setTypeface(generalHelper.fontTypeFace(Utility.MEDIUM_FONT));
        holder.txtStatus.setTypeface(generalHelper.fontTypeFace(Utility.MEDIUM_FONT));

        holder.txtRetry.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        holder.imgCancel.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        holder.imgDone.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // CHANGING THE COLOR TO PRIMARY COLOR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.uploadProgress.setProgressTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        }

        // The status is rendered the same way as in uploadPhoto1. Only Posting goes on to start a
        // request below, while Failed, Posted and Cancelled are only displayed.
        if (feed.getUploadStatus().equals("Failed")) {
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.VISIBLE);
            holder.txtStatus.setText("Failed");
            holder.imgDone.setVisibility(View.GONE);
        } else if (feed.getUploadStatus().equals("Posting")) {
            holder.uploadProgress.setVisibility(View.VISIBLE);
            holder.relRetry.setVisibility(View.GONE);
            holder.txtStatus.setText("Posting");
            holder.imgDone.setVisibility(View.GONE);
        } else if (feed.getUploadStatus().equals("Posted")) {
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.GONE);
            holder.imgDone.setVisibility(View.GONE);
            holder.txtStatus.setText("Posted Successfully");
        } else if (feed.getUploadStatus().equals("Cancelled")) {
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.GONE);
            holder.imgDone.setVisibility(View.GONE);
            holder.txtStatus.setText("Cancelled");
            allEventFeedAdapter.feedList.remove(feed);

        }

        if (InternetReachability.hasConnection(this)) {
            // uploading
            if (feed.getUploadStatus().equals("Posting")) {
                try {
                    final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);

                    String urlPath;

                    // The endpoint choice ignores case. Example: "polls" and "POLLS" both go to
                    // app/create_poll_new, and every other type goes to app/create_feed.
                    if (feedType.equalsIgnoreCase("POLLS")) {
                        urlPath = "create_poll_new";
                    } else {
                        urlPath = "create_feed";
                    }


                    // The feed's uploadId becomes the library's upload id, which ties
                    // notifications, the delegate and the cancel action to this item. Fixed-length
                    // streaming means the body length is computed before sending, so the file is
                    // streamed rather than buffered.
                    request = new MultipartUploadRequest(this, uploadId, ApiClient.getBaseUrl() + "app/" + urlPath)
                            .setMethod("POST")
                            .setUtf8Charset()
                            .setNotificationConfig(getNotificationConfig(uploadId, 1, "Posting"))
                            .setMaxRetries(3)
                            .setUsesFixedLengthStreamingMode(true)
                            .setDelegate(new UploadStatusDelegate() {
                                @Override
                                public void onProgress(Context context, UploadInfo uploadInfo) {

                                    // Progress comes as a percentage from the library and is also
                                    // logged with the upload id's tag.
                                    holder.uploadProgress.setProgress(uploadInfo.getProgressPercent());
                                    generalHelper.printLog("upload_onProgress--1", uploadInfo.getProgressPercent() + "" + "  --");

                                    // At 100% the record is marked Posted before the server has
                                    // answered. If the server then rejects the post or the request
                                    // fails, onCompleted or onError marks it Failed again.
                                    if (uploadInfo.getProgressPercent() == 100) {
                                        uploadPrefrence.changeMediaUploadPrefrence(uploadId, feedType, "Posted");
                                    }

                                }

                                @Override
                                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                                    // On a transport or server error the record, the row and the
                                    // Feed all become Failed. The adapter is told through
                                    // itemUploadedOrCancelled, without a rebind of this row.
                                    uploadPrefrence.changeMediaUploadPrefrence(uploadId, feedType, "Failed");
                                    holder.uploadProgress.setVisibility(View.GONE);
                                    holder.relRetry.setVisibility(View.VISIBLE);
                                    holder.txtStatus.setText("Failed");
                                    holder.imgDone.setVisibility(View.GONE);
                                    feed.setUploadStatus("Failed");
                                    feed.setUploading(true);
                                    allEventFeedAdapter.itemUploadedOrCancelled();

                                    if (serverResponse != null && serverResponse.getBodyAsString() != null) {
                                        generalHelper.printLog("upload_onErr--1", serverResponse.getBodyAsString() + " ");
                                    }

                                }

                                @Override
                                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {

                                    // Gson returns null for an empty body, which leads to the
                                    // Failed branch below. A body that is not valid JSON throws
                                    // from this call inside the delegate.
                                    Gson gson;
                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    gson = gsonBuilder.create();

                                    MainResponse response = gson.fromJson(serverResponse.getBodyAsString(), MainResponse.class);

                                    if (response != null) {

                                        if (response.getStatus().intValue() == 200) {

                                            // A moderated poll is not shown as posted. When
                                            // is_moderated is exactly "YES" (the comparison is
                                            // case-sensitive, so "yes" does not match) and the
                                            // item is a poll, the record is deleted and the row
                                            // removed, so the poll stays off the feed.
                                            if (response.getIs_moderated() != null && response.getIs_moderated().equals("YES") && feed.getFeedType().equalsIgnoreCase("POLLS")) {

                                                uploadPrefrence.deleteMediaUploadPreference(uploadId, feedType, "Cancelled");
                                                // UI and adapter work happens only while the user is
                                                // still in the event the upload was started from.
                                                // After switching events the record is removed but
                                                // the list is left alone.
                                                if (event_id.equalsIgnoreCase(generalHelper.loadPreferences(Utility.EVENT_ID))) {


                                                    holder.uploadProgress.setVisibility(View.GONE);
                                                    holder.relRetry.setVisibility(View.GONE);
                                                    holder.imgDone.setVisibility(View.GONE);
                                                    holder.txtStatus.setText("Cancelled");

                                                    feed.setUploading(false);

                                                    allEventFeedAdapter.feedList.remove(position);

                                                    // The server's status and message are passed to the
                                                    // adapter along with the position, so it can report
                                                    // why the item vanished.
                                                    allEventFeedAdapter.removeUploadingItem(position, response.getStatus().toString(), response.getMessage());
                                                }
                                            } else {

                                                // Non-moderated success follows the same copy-back
                                                // pattern as uploadPhoto1, with poll type and end
                                                // time also taken from the response.
                                                holder.uploadProgress.setVisibility(View.GONE);
                                                holder.relRetry.setVisibility(View.GONE);
                                                holder.imgDone.setVisibility(View.VISIBLE);
                                                holder.txtStatus.setText("Posted Successfully");

                                                if (response.getData() != null) {
                                                    Data data = response.getData();
                                                    if (data.getImage() != null) {

                                                        feed.setImage(data.getImage());
                                                    }
                                                    if (data.getSlotid() != null) {

                                                        feed.setId(data.getSlotid());
                                                    }
                                                    if (data.getFeedType() != null) {

                                                        feed.setFeedType(data.getFeedType());
                                                    }
                                                    if (data.getUserId() != null) {

                                                        feed.setUser_id(data.getUserId());
                                                    }
                                                    if (data.getVideoSubType() != null) {
                                                        feed.setVideoSubType(data.getVideoSubType());
                                                    }

                                                    UserId userId = new UserId();

                                                    userId.setFirstName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME));
                                                    userId.setLastName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME));
                                                    userId.setId(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                                    userId.setUserId(feed.getUser_id());

                                                    ProfilePictures profilePictures = new ProfilePictures();
                                                    profilePictures.setOrignal(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                                    profilePictures.setThumb(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB));
                                                    userId.setProfilePictures(profilePictures);
                                                    userId.setOrganisationName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME));
                                                    feed.setUserId(userId);

                                                    if (data.getInfo() != null) {

                                                        feed.setInfo(data.getInfo());
                                                    }
                                                    if (data.getLocalCreatedAt() != null) {
                                                        feed.setLocalCreatedAt(data.getLocalCreatedAt());
                                                    }
                                                    if (data.getIntroType() != null) {
                                                        feed.setIntroType(data.getIntroType());
                                                    }

                                                    if (data.getCommentCount() != null) {

                                                        feed.setCommentCount(data.getCommentCount());
                                                    } else {
                                                        feed.setCommentCount("0");
                                                    }
                                                    if (data.getLikes() != null) {

                                                        feed.setLikes(data.getLikes());
                                                    } else {
                                                        feed.setLikes("0");
                                                    }

                                                    if (data.getOption() != null) {
                                                        feed.setOption(data.getOption());
                                                    }

                                                    if (data.getSelectedOptions() != null) {
                                                        feed.setSelectedOptions(data.getSelectedOptions());
                                                    }

                                                    if (data.getPollStartMilli() != null) {
                                                        feed.setPollStartMilli(data.getPollStartMilli());
                                                    }

                                                    // In this response the poll end time is read from
                                                    // end_time_milli and stored as the Feed's poll end.
                                                    if (data.getEnd_time_milli() != null) {
                                                        feed.setPollEndMilli(data.getEnd_time_milli());
                                                    }

                                                    if (data.getFeedType() != null) {
                                                        feed.setFeedType(data.getFeedType());
                                                    }

                                                    if (data.getPollType() != null) {
                                                        feed.setPollType(data.getPollType());
                                                    }

                                                    if (data.getLocalCreatedAt() != null) {
                                                        feed.setLocalCreatedAt(data.getLocalCreatedAt());
                                                    }

                                                    if (data.getPollResult() != null) {
                                                        feed.setPollResult(data.getPollResult());
                                                    }

                                                }

                                                // The same order as in uploadPhoto1: the record is
                                                // deleted, then Feed state is set, then the local
                                                // file is removed. This runs whatever event is
                                                // current.
                                                uploadPrefrence.deleteMediaUploadPreference(uploadId, feedType, "Posted");
                                                feed.setUploadStatus("Posted");
                                                feed.setUploading(false);


                                                File imageFile = new File(filePath);

                                                if (imageFile != null && imageFile.exists()) {
                                                    imageFile.delete();
                                                }


                                                if (event_id.equalsIgnoreCase(generalHelper.loadPreferences(Utility.EVENT_ID))) {

                                                    // The delayed block runs only for the current event,
                                                    // so a post finished after the user switched events
                                                    // is not inserted into the other event's lists.
                                                    new android.os.Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The adapter receives the success flag, the bound
                                                            // position, the updated Feed and the server status
                                                            // and message.
                                                            allEventFeedAdapter.addUploadedItemLogic(true, position, feed, response.getStatus().toString(), response.getMessage());

                                                            // Tabs notified here are all-feed, photos, selfies,
                                                            // discussions, links, videos and intro, each only
                                                            // when it is not the tab the upload came from.
                                                            if (!cameFrom.equals("AllFeed")) {
                                                                if (AllEventFeedFragment.notifyFragmentWithPost != null) {
                                                                    AllEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                                                }
                                                            }

                                                            if (!cameFrom.equals("PHOTO") && feedType.equals("PHOTO")) {
                                                                if (PhotosEventFeedFragment.notifyFragmentWithPost != null) {
                                                                    PhotosEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                                                }
                                                            }
                                                            if (!cameFrom.equals("SELFIE") && feedType.equals("SELFIE")) {
                                                                if (SelfiesEventFeedFragment.notifyFragmentWithPost != null) {
                                                                    SelfiesEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                                                }
                                                            }
                                                            if (!cameFrom.equals("DISCUSSION") && feedType.equals("DISCUSSION")) {
                                                                if (DiscussionsEventFeedFragment.notifyFragmentWithPost != null) {
                                                                    DiscussionsEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                                                }
                                                            }
                                                            if (!cameFrom.equals("LINKS") && feedType.equals("LINKS")) {
                                                                if (LinksEventFeedFragment.notifyFragmentWithPost != null) {
                                                                    LinksEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                                                }
                                                            }
                                                            if (!cameFrom.equals("VIDEO") && feedType.equals("VIDEO")) {
                                                                if (VideosEventFeedFragment.notifyFragmentWithPost != null) {
                                                                    VideosEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                                                }
                                                            }
                                                            if (!cameFrom.equals("INTRO") && feedType.equals("INTRO")) {
                                                                if (IntroEventFeedFragment.notifyFragmentWithPost != null) {
                                                                    IntroEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                                                }
                                                            }

                                                        }
                                                    }, 700);
                                                }
                                            }


                                        }
                                        // if status is not 200
                                        else {

                                            // upload failed, clear its notifications
                                            String s = Context.NOTIFICATION_SERVICE;
                                            // This branch takes the system service from the
                                            // delegate's context and checks it for null before
                                            // clearing every notification of the app.
                                            NotificationManager nMgr = (NotificationManager) context.getSystemService(s);
                                            if (nMgr != null) {
                                                nMgr.cancelAll();
                                            }
                                            holder.uploadProgress.setVisibility(View.GONE);
                                            holder.relRetry.setVisibility(View.VISIBLE);
                                            holder.txtStatus.setText("Failed");
                                            holder.imgDone.setVisibility(View.GONE);
                                            uploadPrefrence.changeMediaUploadPrefrence(uploadId, feedType, "Failed");
                                            feed.setUploadStatus("Failed");
                                            feed.setUploading(true);
                                            allEventFeedAdapter.itemUploadedOrCancelled();

                                            // The status is compared as text. Example: status 401
                                            // becomes "401" and opens the logout dialog, while any
                                            // other code only shows the server's message as a
                                            // toast. Without a message nothing is shown.
                                            String msg = "" + response.getStatus();                                      //get error
                                            if (response.getMessage() != null) {
                                                String msgMessage = "" + response.getMessage();                                      //get error
                                                // it is for logout case
                                                if (msg.equalsIgnoreCase("401")) {
                                                    // The dialog is opened with the context the upload
                                                    // library passed to the delegate.
                                                    generalHelper.openUpdateAppOrLogoutDialog(context, "", "logout", R.drawable.logout_icon, context.getResources().getString(R.string.logout_title), msgMessage, context.getResources().getString(R.string.login), false);
                                                } else {
                                                    generalHelper.showToastMessage(null, msgMessage);
                                                }
                                            }
                                        }

                                    } else {
                                        // upload failed, clear its notifications
                                        String s = Context.NOTIFICATION_SERVICE;
                                        NotificationManager nMgr = (NotificationManager) context.getSystemService(s);
                                        if (nMgr != null) {
                                            nMgr.cancelAll();
                                        }
                                        // With no parseable response the row and record become
                                        // Failed without any message.
                                        holder.uploadProgress.setVisibility(View.GONE);
                                        holder.relRetry.setVisibility(View.VISIBLE);
                                        holder.txtStatus.setText("Failed");
                                        holder.imgDone.setVisibility(View.GONE);
                                        uploadPrefrence.changeMediaUploadPrefrence(uploadId, feedType, "Failed");
                                        feed.setUploading(true);
                                        feed.setUploadStatus("Failed");
                                        allEventFeedAdapter.itemUploadedOrCancelled();


                                        if (response != null && response.getStatus() != null) {
                                            String msg = "" + response.getStatus();                                      //get error
                                            if (response.getMessage() != null) {
                                                String msgMessage = "" + response.getMessage();                                      //get error

                                                if (msg.equalsIgnoreCase("400")) {
                                                    generalHelper.showToastMessage(null, msgMessage);

                                                }
                                                // it is for logout case
                                                else if (msg.equalsIgnoreCase("401")) {
                                                    generalHelper.openUpdateAppOrLogoutDialog(context, "", "logout", R.drawable.logout_icon, context.getResources().getString(R.string.logout_title), msgMessage, context.getResources().getString(R.string.login), false);
                                                }
                                                else if (msg.equalsIgnoreCase("410")) {
                                                    generalHelper.showToastMessage(null, msgMessage);
                                                } else {
                                                    generalHelper.showToastMessage(null, msgMessage);

                                                }

                                            }

                                        }
                                    }
                                    // The raw body is logged after handling, so it still reaches
                                    // the log when parsing produced null.
                                    generalHelper.printLog("upload_onComplete--1", serverResponse.getBodyAsString());
                                }

                                // The library's cancel, reached from the notification action,
                                // removes the row by its bound position and deletes the stored
                                // record. Unlike the Cancel button, it leaves the local file in
                                // place.
                                @Override
                                public void onCancelled(Context context, UploadInfo uploadInfo) {
                                    holder.uploadProgress.setVisibility(View.GONE);
                                    holder.relRetry.setVisibility(View.GONE);
                                    holder.imgDone.setVisibility(View.GONE);
                                    holder.txtStatus.setText("Cancelled");
                                    allEventFeedAdapter.feedList.remove(position);
                                    uploadPrefrence.deleteMediaUploadPreference(uploadId, feedType, "Cancelled");
                                    allEventFeedAdapter.removeUploadingItem(position, "", "");

                                    generalHelper.printLog("upload_onCancel--1", uploadInfo.getUploadId());
                                }

                            });
                    // These common fields go with every feed type. Their values come from the
                    // BodyParameterClass built from the helper for this call.
                    request.addParameter("access_token", bodyParameterClass.access_token);
                    request.addParameter("api_key", bodyParameterClass.api_key);
                    request.addParameter("event_id", bodyParameterClass.event_id);
                    request.addParameter("organiser_id", bodyParameterClass.organiser_id);
                    request.addParameter("device_token", bodyParameterClass.device_token);
                    request.addParameter("device_type", bodyParameterClass.device_type);
                    request.addParameter("device_name", bodyParameterClass.device_name);
                    request.addParameter("ip", bodyParameterClass.ip);
                    request.addParameter("app_version", bodyParameterClass.app_version);
                    request.addParameter("feedType", feedType);

                    // Empty captions are left out entirely rather than sent as an empty field.
                    if (info != null && !info.isEmpty()) {
                        request.addParameter("info", info);
                    }
                    if (filePath != null && !filePath.isEmpty()) {
                        // Only photos and selfies attach a file, under the form field "image".
                        // Every other type posts parameters only, so a media path on such a Feed
                        // is not sent.
                        if (feedType.equals("PHOTO") || feedType.equals("SELFIE")) {
                            request.addFileToUpload(filePath, "image");
                        }
                    }
                    // A video posted through this path sends its sub type and, for YouTube videos
                    // only, the video value, plus an optional image URL. No video file is attached
                    // here.
                    if (feedType.equals("VIDEO")) {
                        request.addParameter("video_sub_type", feed.getVideoSubType());
                        if (feed.getVideoSubType()!=null && feed.getVideoSubType().equals("YOUTUBE")) {
                            if (feed.getVideo() != null && !feed.getVideo().isEmpty()) {
                                request.addParameter("video", feed.getVideo());
                            }
                        }

                        if (feed.getImageUrl() != null && !feed.getImageUrl().isEmpty()) {
                            request.addParameter("imageUrl", feed.getImageUrl());
                        }

                    }

                    // For links, each of image URL, title, description and url is sent only when
                    // it is non-empty.
                    if (feedType.equals("LINKS")) {
                        if (feed.getImageUrl() != null && !feed.getImageUrl().isEmpty()) {
                            request.addParameter("imageUrl", feed.getImageUrl());
                        }
                        if (feed.getTitle() != null && !feed.getTitle().isEmpty() && !feed.getTitle().equals(null)) {
                            request.addParameter("title", feed.getTitle());
                        }
                        if (feed.getDescription() != null && !feed.getDescription().isEmpty() && !feed.getDescription().equals(null)) {
                            request.addParameter("description", feed.getDescription());
                        }
                        if (feed.getUrl() != null && !feed.getUrl().isEmpty() && !feed.getUrl().equals(null)) {
                            request.addParameter("url", feed.getUrl());
                        }

                    }

                    // Poll fields are added only when present. Options go as one comma-separated
                    // string, and the poll type is sent upper-cased, for example "single" becomes
                    // "SINGLE".
                    if (feedType.equals("POLLS")) {

                        if (feed.getPollQuestion() != null) {
                            request.addParameter("pollQuestion", feed.getPollQuestion());
                        }

                        if (feed.getPollStartMilli() != null) {
                            request.addParameter("pollStartMilli", feed.getPollStartMilli());
                        }

                        if (feed.getPollEndMilli() != null) {
                            request.addParameter("pollEndMilli", feed.getPollEndMilli());
                        }

                        if (feed.getPollCommaSperatedOption() != null) {
                            request.addParameter("options", feed.getPollCommaSperatedOption());
                        }

                        if (feed.getPollIsOther() != null) {
                            request.addParameter("isOther", feed.getPollIsOther());
                        }

                        if (feed.getPollType() != null) {
                            request.addParameter("pollType", feed.getPollType().toUpperCase());
                        }


                    }

                    // Intro posts add their intro type when it is set.
                    if (feedType.equals("INTRO")) {
                        if (feed.getIntroType() != null) {
                            request.addParameter("intro_type", feed.getIntroType());
                        }

                    }

                    // startUpload hands the request to the background service and returns at once.
                    // Every outcome then arrives through the delegate set above.
                    request.startUpload();

                } catch (Exception exc) {
                    // Any setup error, such as a bad file path, shows a toast and marks the item
                    // Failed, so it can be retried.
                    Toast.makeText(this, exc.getMessage(), Toast.LENGTH_LONG).show();
                    holder.uploadProgress.setVisibility(View.GONE);
                    holder.relRetry.setVisibility(View.VISIBLE);
                    holder.txtStatus.setText("Failed");
                    holder.imgDone.setVisibility(View.GONE);
                    feed.setUploading(true);
                    feed.setUploadStatus("Failed");
                    uploadPrefrence.changeMediaUploadPrefrence(uploadId, feedType, "Failed");
                }

            }
        } else {
            // Offline, a Posting item is marked Failed without ever being queued, and the stored
            // record changes with it.
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.VISIBLE);
            holder.txtStatus.setText("Failed");
            holder.imgDone.setVisibility(View.GONE);
            feed.setUploading(true);
            feed.setUploadStatus("Failed");
            uploadPrefrence.changeMediaUploadPrefrence(uploadId, feedType, "Failed");
            generalHelper.showToastMessage(null, "No internet connection");
        }

        // Unlike uploadPhoto1, Retry here also raises the adapter's uploadingItemsCount before
        // asking for the rebind that restarts the upload.
        holder.txtRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //to change status for upload
                feed.setUploadStatus("Posting");
                feed.setUploading(true);
                allEventFeedAdapter.uploadingItemsCount++;
                allEventFeedAdapter.notifyItemChanged(position);

            }
        });


        // Cancel deletes the local file and the stored record, then removes the row through the
        // adapter at its bound position.
        holder.imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File imageFile = new File(filePath);

                if (imageFile != null && imageFile.exists()) {
                    imageFile.delete();
                }

                holder.uploadProgress.setVisibility(View.GONE);
                holder.relRetry.setVisibility(View.GONE);
                holder.imgDone.setVisibility(View.GONE);
                holder.txtStatus.setText("Cancelled");
                allEventFeedAdapter.feedList.remove(position);
                uploadPrefrence.deleteMediaUploadPreference(uploadId, feedType, "Cancelled");
                allEventFeedAdapter.removeUploadingItem(position, "", "");


            }
        });

    }

    //***************upload service for video***************
    private BasicAWSCredentials basicAWSCredentials;
    /**
     * Rebuilt on every configureAmazon call from the stored keys and bucket.
     */
    private AmazonS3Client amazonS3Client;
    /**
     * Two transfer utilities share the S3 client and bucket. The first, with the larger thread
     * pool, carries videos and the second carries thumbnails. Both are created only once, so they
     * keep the client from the first configureAmazon call even after later calls build new ones.
     */
    private TransferUtility transferUtility, transferUtilityThumb;
    private String bucketNameS3 = "", accessKeyIDS3 = "", secretKeyS3 = "";
    /**
     * App-private internal storage where thumbnails are written before they are uploaded.
     */
    private File filesDir;

    /**
     * Called at the start of every uploadVideo. It reloads the S3 settings and client but keeps
     * the existing transfer utilities.
     */
    public void configureAmazon() {


        ClientConfiguration clientConfig = new ClientConfiguration();
        // Up to four retries for each failed S3 request, with connection and socket timeouts of 60
        // * 60 * 1000 = 3,600,000 ms, that is one hour each.
        clientConfig.setMaxErrorRetry(4);
        clientConfig.setConnectionTimeout(60 * 60 * 1000);
        clientConfig.setSocketTimeout(60 * 60 * 1000);

        if (generalHelper == null) {
            generalHelper = new GeneralHelper(getApplicationContext());
        }
        // Bucket and keys come from preferences each time, so they must be saved before the first
        // video upload. An empty bucket leaves the default bucket empty.
        bucketNameS3 = generalHelper.loadPreferences(Utility.AWS_BUCKET);
        accessKeyIDS3 = generalHelper.loadPreferences(Utility.AWS_ACCESS_KEY);
        secretKeyS3 = generalHelper.loadPreferences(Utility.AWS_SECRET_KEY);

        basicAWSCredentials = new BasicAWSCredentials(accessKeyIDS3, secretKeyS3);
        amazonS3Client = new AmazonS3Client(basicAWSCredentials, clientConfig);
        // The endpoint is the same server root the socket uses. Path-style access puts the bucket
        // in the URL path rather than the host name, which a custom endpoint like this needs.
        amazonS3Client.setEndpoint(ApiClient.getServerRoot());
        amazonS3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());

        if (transferUtility == null) {

            TransferUtilityOptions options = new TransferUtilityOptions();
            // Eight transfer threads and a 30,000 ms, that is 30 second, interval for the transfer
            // service's periodic checks, applied to the video utility only.
            options.setTransferThreadPoolSize(8);
            options.setTransferServiceCheckTimeInterval(30000);

            transferUtility = TransferUtility.builder()
                    .context(getApplicationContext())
                    .s3Client(amazonS3Client)
                    .transferUtilityOptions(options)
                    .defaultBucket(bucketNameS3)
                    .build();
        }
        if (transferUtilityThumb == null) {

            transferUtilityThumb = TransferUtility.builder()
                    .context(getApplicationContext())
                    .s3Client(amazonS3Client)
                    .defaultBucket(bucketNameS3)
                    .build();
        }


        filesDir = getApplicationContext().getFilesDir();
    }

    /**
     * Shared by every video upload in the process. -1 means no transfer is known. Each uploadVideo
     * call reloads both values from UploadPrefrence for its own upload id before using them.
     */
    private int observerIdVideo = -1, observerIdImage = -1;

    /**
     * uploadVideo binds a feed row to a two-stage S3 upload. The video goes up first and, once it
     * completes, a JPEG thumbnail made from it follows. After both, feedPostApiCall creates the
     * post. When UploadPrefrence says a transfer is already running for this id, the method
     * reattaches to it instead of starting again.
     */
    public void uploadVideo(final AllEventFeedAdapter allEventFeedAdapter, final String cameFrom, final AllEventFeedAdapter.MyViewHolder
            holder, final Feed feed, final int position, final String event_id) {

        configureAmazon();

        final String uploadId = feed.getUploadId();
        final String videoPath = feed.getMediaPath();
        final String feedType = feed.getFeedType();

        final UploadPrefrence uploadPrefrence = new UploadPrefrence(this);

        // to get the thumbnail from the video path
        final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                MediaStore.Images.Thumbnails.MINI_KIND);

        holder.txtRetry.setTypeface(generalHelper.fontTypeFace(Utility.MEDIUM_FONT));
        holder.txtStatus.setTypeface(generalHelper.fontTypeFace(Utility.MEDIUM_FONT));

        holder.txtRetry.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        holder.imgCancel.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        holder.imgDone.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // CHANGING THE COLOR TO PRIMARY COLOR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.uploadProgress.setProgressTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        }

        AllApiCalls.singleInstance(this);

        // The two static flags are single booleans shared by all items, so the last video row to
        // change state decides their value. Failed and Posting set them to true, Posted and
        // Cancelled set them to false.
        if (feed.getUploadStatus().equals("Failed")) {
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.VISIBLE);
            holder.txtStatus.setText("Failed");
            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                // in this condition has to be true for video uploading only
                AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                Utility.isVideoUploading = true;
            }

            holder.imgDone.setVisibility(View.GONE);
        } else if (feed.getUploadStatus().equals("Posting")) {
            holder.uploadProgress.setVisibility(View.VISIBLE);
            holder.relRetry.setVisibility(View.GONE);
            holder.txtStatus.setText("Posting");

            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                // in this condition has to be true for video uploading only
                AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                Utility.isVideoUploading = true;
            }

            holder.imgDone.setVisibility(View.GONE);
        } else if (feed.getUploadStatus().equals("Posted")) {
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.GONE);
            holder.imgDone.setVisibility(View.GONE);
            holder.txtStatus.setText("Posted Successfully");

            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                // in this condition has to be true for video uploading only
                AllApiCalls.isAnyFeedVideoUploadInProgress = false;
                Utility.isVideoUploading = false;
            }

        } else if (feed.getUploadStatus().equals("Cancelled")) {
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.GONE);
            holder.imgDone.setVisibility(View.GONE);
            holder.txtStatus.setText("Cancelled");
            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                // in this condition has to be true for video uploading only
                AllApiCalls.isAnyFeedVideoUploadInProgress = false;
                Utility.isVideoUploading = false;
            }

            allEventFeedAdapter.feedList.remove(feed);

        }

        // The S3 key uses only the file name. Example: a local path ending in clip.mp4 in event 42
        // becomes feed/42/videos/clip.mp4, so two videos with the same name in one event share a
        // key.
        String videofileName = new File(videoPath).getName();

        // The event id is read at bind time and used for both object keys built in this call.
        final String EVENTID = generalHelper.loadPreferences(Utility.EVENT_ID);

        if (InternetReachability.hasConnection(this)) {
            if (feed.getUploadStatus().equals("Posting")) {

                try {
                    TransferObserver transferObserver = null;

                    // Both ids are read from UploadPrefrence for this upload id, and -1 means no
                    // stored transfer.
                    observerIdVideo = uploadPrefrence.getVideoObserverIdPreference(uploadId);
                    observerIdImage = uploadPrefrence.getVideoImageObserverIdPreference(uploadId);

                    // Pauses every transfer this utility tracks. The reattach paths resume them
                    // again, either all at once or by single id, while a fresh upload leaves other
                    // transfers paused.
                    transferUtility.pauseAllWithType(TransferType.ANY);

                    // A true uploading flag means a transfer was started before. A stored
                    // thumbnail id is preferred because it implies the video already finished.
                    // Example: video 7 with image -1 resumes video 7, while video 7 with image 9
                    // reattaches thumbnail 9 only. If both are -1, nothing is attached.
                    if (uploadPrefrence.isMediaUploadStatusUploadingPreference(uploadId)) {
                        System.out.println("TRansfer Observer id = " + observerIdVideo);
                        if (observerIdImage != -1) {
                            obserserveForImage(observerIdImage, allEventFeedAdapter, cameFrom, holder, feed, position, event_id);
                        } else {
                            if (observerIdVideo != -1) {
                                obserserveForVideo(observerIdVideo, allEventFeedAdapter, cameFrom, holder, feed, position, event_id);

                            }
                        }

                    } else {
                        // A fresh upload goes to the default bucket with a public-read ACL.
                        transferObserver = transferUtility.upload("feed/" + EVENTID + "/videos/" + videofileName,
                                new File(videoPath), CannedAccessControlList.PublicRead);
                        observerIdVideo = transferObserver.getId();
                        System.out.println("TRansfer Observer id not available = " + observerIdVideo);
                        // Both ids are stored with status Posting straight away, so a later bind
                        // or process restart can find this transfer and reattach.
                        uploadPrefrence.changeMediaUploadNativeVideoPrefrence(uploadId, feedType, "Posting", observerIdVideo, observerIdImage);
                    }

                    if (transferObserver != null) {

                        // Set only on the fresh-upload path. The reattach methods manage the flag
                        // themselves.
                        uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, true);
                        transferObserver.setTransferListener(new TransferListener() {
                            @Override
                            public void onStateChanged(int id, TransferState state) {
                                // When the video completes, the thumbnail is written and then
                                // uploaded. Example: a current time of 1700000000000 gives
                                // thumb1700000000000.jpg under feed/<event>/videos/thumb/.
                                if (TransferState.COMPLETED == state) {
                                    try {
                                        System.out.println("Something with uploaded with video upload Done");
                                        String thumbImageName = "thumb" + generalHelper.getCurrentTimeInTimeZone();
                                        File imageFile = new File(filesDir, thumbImageName + ".jpg");

                                        OutputStream os = null;
                                        try {
                                            os = new FileOutputStream(imageFile);
                                            // JPEG at quality 100, written to internal storage.
                                            // The file is closed in finally whether the write
                                            // succeeded or not.
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                                            os.flush();
                                        } catch (Exception e) {
                                            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                                        } finally {
                                            if (os != null) {
                                                try {
                                                    os.close();
                                                } catch (IOException e) {
                                                    Log.e(getClass().getSimpleName(), "Error closing bitmap file", e);
                                                }
                                            }
                                        }

                                        System.out.println("Something with uploaded with uploaded thumb file name -- " + thumbImageName);
                                        observerIdImage = uploadPrefrence.getVideoImageObserverIdPreference(uploadId);
                                        // The thumbnail upload names the bucket explicitly and
                                        // uses a public-read ACL, with the event id captured when
                                        // the row was bound.
                                        TransferObserver transferObserverThumb = transferUtilityThumb.upload(bucketNameS3, "feed/" + EVENTID + "/videos/thumb/" + thumbImageName + ".jpg", imageFile
                                                , CannedAccessControlList.PublicRead);
                                        observerIdImage = transferObserverThumb.getId();
                                        // Saves the new thumbnail id next to the video id, which
                                        // makes the next reattach take the thumbnail path.
                                        uploadPrefrence.changeMediaUploadNativeVideoPrefrence(uploadId, feedType, "Posting", observerIdVideo, observerIdImage);


                                        if (transferObserverThumb != null) {
                                            transferObserverThumb.setTransferListener(new TransferListener() {
                                                @Override
                                                public void onStateChanged(int id, TransferState stateT) {
                                                    // Once both files are stored, only their bare file
                                                    // names are passed on. They become the video and
                                                    // imageUrl values of the create_feed request.
                                                    if (TransferState.COMPLETED == stateT) {
                                                        System.out.println("Something with uploaded with image upload Done");
                                                        holder.uploadProgress.setVisibility(View.GONE);
                                                        holder.relRetry.setVisibility(View.GONE);
                                                        holder.imgDone.setVisibility(View.GONE);
                                                        holder.txtStatus.setText("Uploading...");


                                                        if (InternetReachability.hasConnection(ChatApplication.this)) {
                                                            feedPostApiCall(ChatApplication.this, "" + uploadId, uploadPrefrence, allEventFeedAdapter, cameFrom, holder, feed, position, videofileName, thumbImageName + ".jpg", event_id);
                                                        } else {

                                                            System.out.println("Something with uploaded exception -- Cancelled123");
                                                            holder.uploadProgress.setVisibility(View.GONE);
                                                            holder.relRetry.setVisibility(View.VISIBLE);
                                                            holder.txtStatus.setText("Failed");
                                                            holder.imgDone.setVisibility(View.GONE);
                                                            feed.setUploading(true);
                                                            feed.setUploadStatus("Failed");
                                                            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                                                // in this condition has to be true for video uploading only
                                                                AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                                                                Utility.isVideoUploading = true;
                                                            }
                                                            uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                                                            generalHelper.showToastMessage(null, "No internet connection");

                                                        }
                                                    } else if (TransferState.CANCELED == stateT) {

                                                        System.out.println("Something with uploaded exception -- Cancelled");
                                                        holder.uploadProgress.setVisibility(View.GONE);
                                                        holder.relRetry.setVisibility(View.GONE);
                                                        holder.imgDone.setVisibility(View.GONE);
                                                        holder.txtStatus.setText("Cancelled");
                                                        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                                            // in this condition has to be true for video uploading only
                                                            AllApiCalls.isAnyFeedVideoUploadInProgress = false;
                                                            Utility.isVideoUploading = false;
                                                        }
                                                        allEventFeedAdapter.feedList.remove(position);

                                                        uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                                                        uploadPrefrence.deleteMediaUploadPreference("" + uploadId, feedType, "Cancelled");
                                                        allEventFeedAdapter.removeUploadingItem(position, "", "");

                                                        generalHelper.printLog("upload_onCancel--1-- " + uploadId, uploadId + "");

                                                    } else if (TransferState.FAILED == stateT) {
                                                        System.out.println("Something with uploaded exception -- FAiled");
                                                        uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                                                        uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                                                        holder.uploadProgress.setVisibility(View.GONE);
                                                        holder.relRetry.setVisibility(View.VISIBLE);
                                                        holder.txtStatus.setText("Failed");
                                                        holder.imgDone.setVisibility(View.GONE);
                                                        feed.setUploadStatus("Failed");
                                                        feed.setUploading(true);
                                                        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                                            // in this condition has to be true for video uploading only
                                                            AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                                                            Utility.isVideoUploading = true;
                                                        }
                                                        allEventFeedAdapter.itemUploadedOrCancelled();
                                                    }
                                                }

                                                @Override
                                                public void onProgressChanged(int id, long bytesCurrentT, long bytesTotalT) {
                                                    // Percentage of bytes sent. Example: 5,242,880 of
                                                    // 10,485,760 bytes is 50. With a total of 0 the
                                                    // division gives NaN and Math.round returns 0.
                                                    float percentage = (bytesCurrentT / (float) bytesTotalT) * 100.0F;
                                                    int percentDone = Math.round(percentage);
                                                    System.out.println("Something with uploaded Image upload progress -- " + percentDone);
                                                }

                                                @Override
                                                public void onError(int id, Exception ex) {
                                                    System.out.println("Something with uploaded with video upload exception -- image" + ex.toString());
                                                    uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                                                    uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                                                    holder.uploadProgress.setVisibility(View.GONE);
                                                    holder.relRetry.setVisibility(View.VISIBLE);
                                                    holder.txtStatus.setText("Failed");
                                                    holder.imgDone.setVisibility(View.GONE);
                                                    feed.setUploadStatus("Failed");
                                                    feed.setUploading(true);
                                                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                                        // in this condition has to be true for video uploading only
                                                        AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                                                        Utility.isVideoUploading = true;
                                                    }
                                                    allEventFeedAdapter.itemUploadedOrCancelled();
                                                }

                                            });
                                        }
                                    } catch (Exception e) {
                                        System.out.println("Something with uploaded exception -- " + e.toString());
                                        uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                                        uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                                        holder.uploadProgress.setVisibility(View.GONE);
                                        holder.relRetry.setVisibility(View.VISIBLE);
                                        holder.txtStatus.setText("Failed");
                                        holder.imgDone.setVisibility(View.GONE);
                                        feed.setUploadStatus("Failed");
                                        feed.setUploading(true);
                                        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                            // in this condition has to be true for video uploading only
                                            AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                                            Utility.isVideoUploading = true;
                                        }
                                        allEventFeedAdapter.itemUploadedOrCancelled();
                                    }

                                } else if (TransferState.CANCELED == state) {

                                    System.out.println("Something with uploaded exception -- VIdeo Cancelled");
                                    holder.uploadProgress.setVisibility(View.GONE);
                                    holder.relRetry.setVisibility(View.GONE);
                                    holder.imgDone.setVisibility(View.GONE);
                                    holder.txtStatus.setText("Cancelled");
                                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                        // in this condition has to be true for video uploading only
                                        AllApiCalls.isAnyFeedVideoUploadInProgress = false;
                                        Utility.isVideoUploading = false;
                                    }

                                    allEventFeedAdapter.feedList.remove(position);

                                    uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                                    uploadPrefrence.deleteMediaUploadPreference("" + uploadId, feedType, "Cancelled");
                                    allEventFeedAdapter.removeUploadingItem(position, "", "");

                                    generalHelper.printLog("Something with uploaded upload_onCancel--1-- " + uploadId, uploadId + "");

                                } else if (TransferState.FAILED == state) {
                                    System.out.println("Something with uploaded exception -- VIdeo Failed");
                                    uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                                    uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                                    holder.uploadProgress.setVisibility(View.GONE);
                                    holder.relRetry.setVisibility(View.VISIBLE);
                                    holder.txtStatus.setText("Failed");
                                    holder.imgDone.setVisibility(View.GONE);
                                    feed.setUploadStatus("Failed");
                                    feed.setUploading(true);

                                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                        // in this condition has to be true for video uploading only
                                        AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                                        Utility.isVideoUploading = true;
                                    }

                                    allEventFeedAdapter.itemUploadedOrCancelled();
                                }
                            }

                            @Override
                            public void onProgressChanged(int id, long bytesCurrentT, long bytesTotalT) {

                                float percentage = (bytesCurrentT / (float) bytesTotalT) * 100.0F;
                                int percentDone = Math.round(percentage);

                                Log.d("Something uploadpercent", percentDone + "");
                                holder.uploadProgress.setProgress(percentDone);
                                generalHelper.printLog("Something with uploaded upload_onProgress--1-- " + uploadId, percentDone + "  --");
                                if (percentDone == 100) {
                                    holder.uploadProgress.setVisibility(View.GONE);
                                    holder.relRetry.setVisibility(View.GONE);
                                    holder.imgDone.setVisibility(View.GONE);
                                    holder.txtStatus.setText("Uploading...");
                                }
                            }

                            // Transfer errors take the same Failed path as the FAILED state.
                            @Override
                            public void onError(int id, Exception ex) {
                                System.out.println("Something with uploaded video upload exception -- " + ex.toString());
                                uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                                uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                                holder.uploadProgress.setVisibility(View.GONE);
                                holder.relRetry.setVisibility(View.VISIBLE);
                                holder.txtStatus.setText("Failed");
                                holder.imgDone.setVisibility(View.GONE);
                                feed.setUploadStatus("Failed");
                                feed.setUploading(true);
                                if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                    // in this condition has to be true for video uploading only
                                    AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                                    Utility.isVideoUploading = true;
                                }
                                allEventFeedAdapter.itemUploadedOrCancelled();
                            }
                        });
                    } else {
                        // This else is reached only on the resume path. It clears the uploading
                        // flag only when the observe method marked the item Failed, so a running
                        // transfer is reattached, not started again, on the next bind.
                        if (feed.getUploadStatus().equals("Failed")) {
                            uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                        }

                    }

                } catch (Exception exc) {
                    exc.printStackTrace();
                    holder.uploadProgress.setVisibility(View.GONE);
                    holder.relRetry.setVisibility(View.GONE);
                    holder.imgDone.setVisibility(View.GONE);
                    holder.txtStatus.setText("Cancelled");
                    allEventFeedAdapter.feedList.remove(position);
                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                        // in this condition has to be true for video uploading only
                        AllApiCalls.isAnyFeedVideoUploadInProgress = false;
                        Utility.isVideoUploading = false;
                    }
                    uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                    uploadPrefrence.deleteMediaUploadPreference("" + uploadId, feedType, "Cancelled");
                    allEventFeedAdapter.removeUploadingItem(position, "", "");
                    System.out.println("Something with video upload exception -- " + exc.getMessage());
                }

            }
        } else {
            System.out.println("Internet connection not available");
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.VISIBLE);
            holder.txtStatus.setText("Failed");
            holder.imgDone.setVisibility(View.GONE);
            feed.setUploading(true);
            feed.setUploadStatus("Failed");
            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                // in this condition has to be true for video uploading only
                AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                Utility.isVideoUploading = true;
            }

            uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
            uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
            generalHelper.showToastMessage(null, "No internet connection");
        }

        // Retry sets the video flags, raises the adapter's uploadingItemsCount and requests a
        // rebind. The upload is restarted by binding the row again, not from this handler.
        holder.txtRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //to change status for upload
                feed.setUploadStatus("Posting");
                if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    // in this condition has to be true for video uploading only
                    AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                    Utility.isVideoUploading = true;
                }

                feed.setUploading(true);
                allEventFeedAdapter.uploadingItemsCount++;
                allEventFeedAdapter.notifyItemChanged(position);

            }
        });


        // Cancel deletes the local video, clears the video flags, removes the row and deletes the
        // record through the adapter and UploadPrefrence. No TransferUtility call is made here.
        holder.imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File imageFile = new File(videoPath);

                if (imageFile != null && imageFile.exists()) {
                    imageFile.delete();
                }

                holder.uploadProgress.setVisibility(View.GONE);
                holder.relRetry.setVisibility(View.GONE);
                holder.imgDone.setVisibility(View.GONE);
                holder.txtStatus.setText("Cancelled");
                if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    // in this condition has to be true for video uploading only
                    AllApiCalls.isAnyFeedVideoUploadInProgress = false;
                    Utility.isVideoUploading = false;
                }
                allEventFeedAdapter.feedList.remove(position);
                uploadPrefrence.deleteMediaUploadPreference("" + uploadId, feedType, "Cancelled");
                allEventFeedAdapter.removeUploadingItem(position, "", "");


            }
        });

    }

    /**
     * feedPostApiCall registers an uploaded video with the server through create_feed, sending the
     * stored file names of the video and its thumbnail. On a 200 it copies the returned fields
     * into the Feed, deletes the record and the local video, and hands the item to the adapter and
     * tabs. Every other outcome marks it Failed.
     */
    public void feedPostApiCall(final Context context, final String uploadId, final UploadPrefrence uploadPrefrence, final AllEventFeedAdapter allEventFeedAdapter, final String cameFrom, final AllEventFeedAdapter.MyViewHolder
            holder, final Feed feed, final int position, String videoName, String imageName, final String event_id) {

        bodyParameterClass = new BodyParameterClass(generalHelper);
        // The feed type and video sub type are upper-cased. getVideoSubType must not be null, or
        // this throws before any request is made.
        bodyParameterClass.feedType = feed.getFeedType().toUpperCase();
        bodyParameterClass.video_sub_type = feed.getVideoSubType().toUpperCase();
        // The names are the bare file names chosen during the S3 stage, not full keys or URLs.
        bodyParameterClass.imageUrl = imageName;
        bodyParameterClass.video = videoName;
        bodyParameterClass.info = feed.getInfo();

        final String videoPath = feed.getMediaPath();

        if (allApiCalls == null) {
            allApiCalls = new AllApiCalls(context);
        }
        if (InternetReachability.hasConnection(context)) {

            // Sends the request through the shared AllApiCalls instance with a null first
            // argument. Results come back through the callback below.
            allApiCalls.MainResonseApiCall(null, "create_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse noteResponse) {
                    if (noteResponse != null) {

                        // This path checks the status for null before comparing, so a response
                        // without a status falls to the Failed branch.
                        if (noteResponse.getStatus() != null && noteResponse.getStatus().intValue() == 200) {
                            holder.uploadProgress.setVisibility(View.GONE);
                            holder.relRetry.setVisibility(View.GONE);
                            holder.imgDone.setVisibility(View.VISIBLE);
                            holder.txtStatus.setText("Posted Successfully");
                            // Success clears only AllApiCalls.isAnyFeedVideoUploadInProgress.
                            // Utility.isVideoUploading keeps whatever the transfer listeners last
                            // set.
                            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                AllApiCalls.isAnyFeedVideoUploadInProgress = false;
                            }

                            if (noteResponse.getData() != null) {
                                Data data = noteResponse.getData();
                                if (data.getImage() != null) {

                                    feed.setImage(data.getImage());
                                }
                                if (data.getSlotid() != null) {

                                    feed.setId(data.getSlotid());
                                }
                                if (data.getFeedType() != null) {

                                    feed.setFeedType(data.getFeedType());
                                }
                                if (data.getUserId() != null) {

                                    feed.setUser_id(data.getUserId());
                                }
                                if (data.getVideoSubType() != null) {
                                    feed.setVideoSubType(data.getVideoSubType());
                                }
                                // The video and image URL returned by the server replace the local
                                // ones when present, so the row can show the stored copies.
                                if (data.getVideo() != null) {
                                    feed.setVideo(data.getVideo());
                                }
                                if (data.getImageUrl() != null) {
                                    feed.setImageUrl(data.getImageUrl());
                                }
                                UserId userId = new UserId();

                                userId.setFirstName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME));
                                userId.setLastName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME));
                                userId.setId(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                userId.setUserId(feed.getUser_id());

                                ProfilePictures profilePictures = new ProfilePictures();
                                profilePictures.setOrignal(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                profilePictures.setThumb(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB));
                                userId.setProfilePictures(profilePictures);
                                userId.setOrganisationName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME));
                                feed.setUserId(userId);

                                if (data.getInfo() != null) {

                                    feed.setInfo(data.getInfo());
                                }
                                if (data.getLocalCreatedAt() != null) {
                                    feed.setLocalCreatedAt(data.getLocalCreatedAt());
                                }


                                if (data.getCommentCount() != null) {

                                    feed.setCommentCount(data.getCommentCount());
                                } else {
                                    feed.setCommentCount("0");
                                }
                                if (data.getLikes() != null) {

                                    feed.setLikes(data.getLikes());
                                } else {
                                    feed.setLikes("0");
                                }
                                if (data.getFeedType() != null) {

                                    feed.setFeedType(data.getFeedType());
                                }

                            }

                            // The record is deleted using the upper-cased feed type, whereas the
                            // transfer callbacks pass the type as stored on the Feed.
                            uploadPrefrence.deleteMediaUploadPreference(uploadId, bodyParameterClass.feedType, "Posted");
                            feed.setUploadStatus("Posted");
                            feed.setUploading(false);

                            // The local video is deleted only after the server accepted the post.
                            // The thumbnail file in internal storage is not touched here.
                            File videoFile = new File(videoPath);
                            if (videoFile != null && videoFile.exists()) {
                                Log.e("Deleted file path", " filePath+.." + videoPath);
                                videoFile.delete();
                            }


                            if (event_id.equalsIgnoreCase(generalHelper.loadPreferences(Utility.EVENT_ID))) {

                                // The runnable reads bodyParameterClass when it runs, 700 ms
                                // later, so it sees the field's value at that moment.
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        allEventFeedAdapter.addUploadedItemLogic(true, position, feed, noteResponse.getStatus().toString(), noteResponse.getMessage());

                                        if (!cameFrom.equals("AllFeed")) {
                                            if (AllEventFeedFragment.notifyFragmentWithPost != null) {
                                                AllEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                            }
                                        }
                                        if (!cameFrom.equals("VIDEO") && bodyParameterClass.feedType.equals("VIDEO")) {
                                            if (VideosEventFeedFragment.notifyFragmentWithPost != null) {
                                                VideosEventFeedFragment.notifyFragmentWithPost.notifyWithPost(feed);
                                            }
                                        }

                                    }
                                }, 700);
                            }

                        } else {

                            holder.uploadProgress.setVisibility(View.GONE);
                            holder.relRetry.setVisibility(View.VISIBLE);
                            holder.txtStatus.setText("Failed");
                            holder.imgDone.setVisibility(View.GONE);
                            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                            }

                            // The uploading flag is cleared, so the next Posting bind uploads both
                            // files again rather than reusing the finished transfers.
                            uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                            uploadPrefrence.changeMediaUploadPrefrence(uploadId, bodyParameterClass.feedType, "Failed");
                            feed.setUploading(true);
                            feed.setUploadStatus("Failed");
                            allEventFeedAdapter.itemUploadedOrCancelled();


                            if (noteResponse.getStatus() != null) {
                                String msg = "" + noteResponse.getStatus();                                      //get error
                                if (noteResponse.getMessage() != null) {
                                    String msgMessage = "" + noteResponse.getMessage();                                      //get error

                                    // Status codes are compared as text. "401" opens the logout
                                    // dialog on the given context, and every other code shows the
                                    // server's message as a toast.
                                    if (msg.equalsIgnoreCase("400")) {
                                        generalHelper.showToastMessage(null, msgMessage);

                                    }
                                    // it is for logout case
                                    else if (msg.equalsIgnoreCase("401")) {
                                        generalHelper.openUpdateAppOrLogoutDialog(context, "", "logout", R.drawable.logout_icon, context.getResources().getString(R.string.logout_title), msgMessage, context.getResources().getString(R.string.login), false);
                                    }
                                    else if (msg.equalsIgnoreCase("410")) {
                                        generalHelper.showToastMessage(null, msgMessage);
                                    } else {
                                        generalHelper.showToastMessage(null, msgMessage);

                                    }

                                }

                            }
                        }
                    }

                }

                // A request-level error marks the item Failed and clears the uploading flag,
                // without showing any message.
                @Override
                public void onError(String err) {
                    holder.uploadProgress.setVisibility(View.GONE);
                    holder.relRetry.setVisibility(View.VISIBLE);
                    holder.txtStatus.setText("Failed");
                    holder.imgDone.setVisibility(View.GONE);
                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                        AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                    }
                    uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                    feed.setUploading(true);
                    feed.setUploadStatus("Failed");
                    uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, bodyParameterClass.feedType, "Failed");
                    allEventFeedAdapter.itemUploadedOrCancelled();
                }
            });
        } else {
            // Offline, the request is never sent, the item becomes Failed and the toast text ends
            // with a period.
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.VISIBLE);
            holder.txtStatus.setText("Failed");
            holder.imgDone.setVisibility(View.GONE);
            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                AllApiCalls.isAnyFeedVideoUploadInProgress = true;
            }
            uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
            feed.setUploading(true);
            feed.setUploadStatus("Failed");
            uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, bodyParameterClass.feedType, "Failed");
            generalHelper.showToastMessage(null, "No internet connection.");
        }
    }




    /*this will take care of all notifications related to upload*/
    protected UploadNotificationConfig getNotificationConfig(String uploadId, int requestCode, String title) {

        // Builds the notification setup for a multipart upload. All four states share one title
        // and one click intent, and the progress state alone gets a cancel action.
        UploadNotificationConfig config = new UploadNotificationConfig();

        // PendingIntents with the same request code and an equal intent share one instance, and
        // FLAG_UPDATE_CURRENT updates it in place. uploadPhoto always passes 1, so every upload
        // uses the same click intent.
        PendingIntent clickIntent = PendingIntent.getActivity(
                this, requestCode, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        // Notifications ring, and tapping one of their actions clears the notification.
        config.setTitleForAllStatuses(title)
                .setRingToneEnabled(true)
                .setClickIntentForAllStatuses(clickIntent)
                .setClearOnActionForAllStatuses(true);
        config.setNotificationChannelId(null);

        config.getProgress().message = getResources().getString(R.string.uploading);
        config.getProgress().iconResourceID = R.drawable.ic_upload;
        config.getProgress().iconColorResourceID = Color.BLUE;

        // The cancel action is built with the request code and the upload id, which is how the
        // notification's cancel reaches this specific upload.
        config.getProgress().actions.add(new UploadNotificationAction(
                R.drawable.ic_cancelled,
                getResources().getString(R.string.cancel_upload),
                NotificationActions.getCancelUploadAction(this, requestCode, uploadId)
        ));

        // Completed, error and cancelled states each get their own message and icon. Their text
        // comes from string resources, so it follows the device language.
        config.getCompleted().message = getResources().getString(R.string.upload_success);
        config.getCompleted().iconResourceID = R.drawable.ic_upload_success;
        config.getCompleted().iconColorResourceID = Color.GREEN;

        config.getError().message = getResources().getString(R.string.upload_error);
        config.getError().iconResourceID = R.drawable.ic_upload_error;
        config.getError().iconColorResourceID = Color.RED;

        config.getCancelled().message = getResources().getString(R.string.upload_cancelled);
        config.getCancelled().iconResourceID = R.drawable.ic_cancelled;
        config.getCancelled().iconColorResourceID = Color.YELLOW;

        return config;
    }


    /**
     * obserserveForImage reattaches to a thumbnail transfer stored for this upload, used when the
     * video already finished before a rebind or restart. When the thumbnail completes it calls
     * feedPostApiCall. Failure, cancel and error update the row, Feed, record and flags as
     * uploadVideo does.
     */
    public void obserserveForImage(int observerId, final AllEventFeedAdapter allEventFeedAdapter, final String cameFrom, final AllEventFeedAdapter.MyViewHolder
            holder, final Feed feed, final int position, final String event_id) {

        final String uploadId = feed.getUploadId();
        final String videoPath = feed.getMediaPath();
        final String feedType = feed.getFeedType();

        final UploadPrefrence uploadPrefrence = new UploadPrefrence(this);

        ThumbnailUtils.createVideoThumbnail(videoPath,
                MediaStore.Images.Thumbnails.MINI_KIND);

        // The video name comes from the local path. It matches the S3 key only while that path
        // still ends in the name used when the video was uploaded.
        String videofileName = new File(videoPath).getName();


        final TransferObserver transferObserverThumb;

        // The thumbnail name is generated fresh here. The reattached transfer may have been stored
        // under a different name, so the name sent to create_feed is taken from its key.
        final String thumbImageName = "thumb" + generalHelper.getCurrentTimeInTimeZone();

        // Resumes every transfer this utility tracks, including those of other items paused by
        // uploadVideo, not only this thumbnail.
        transferUtility.resumeAllWithType(TransferType.ANY);
        // If the id is no longer known to the transfer database, the observer is null and no
        // listener is attached. The uploading flag is then cleared, so the next bind uploads again.
        transferObserverThumb = transferUtility.getTransferById(observerId);

        if (transferObserverThumb != null) {
            transferObserverThumb.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState stateT) {
                    if (TransferState.COMPLETED == stateT) {
                        System.out.println("Something with uploaded with image upload Done");
                        holder.uploadProgress.setVisibility(View.GONE);
                        holder.relRetry.setVisibility(View.GONE);
                        holder.imgDone.setVisibility(View.GONE);
                        holder.txtStatus.setText("Uploading...");


                        if (InternetReachability.hasConnection(ChatApplication.this)) {
                            // The thumbnail name is taken from the stored transfer's key. Example:
                            // feed/42/videos/thumb/thumb1700000000000.jpg yields
                            // thumb1700000000000.jpg for the create_feed request.
                            feedPostApiCall(ChatApplication.this, "" + uploadId, uploadPrefrence, allEventFeedAdapter, cameFrom, holder, feed, position, videofileName, new File(transferObserverThumb.getKey()).getName(), event_id);

                        } else {

                            System.out.println("Something with uploaded exception -- Cancelled123");
                            holder.uploadProgress.setVisibility(View.GONE);
                            holder.relRetry.setVisibility(View.VISIBLE);
                            holder.txtStatus.setText("Failed");
                            holder.imgDone.setVisibility(View.GONE);
                            feed.setUploading(true);
                            feed.setUploadStatus("Failed");
                            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                // in this condition has to be true for video uploading only
                                AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                                Utility.isVideoUploading = true;
                            }
                            uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                            generalHelper.showToastMessage(null, "No internet connection");

                        }
                    } else if (TransferState.CANCELED == stateT) {

                        // A cancelled thumbnail removes the row by its bound position and deletes
                        // the record, ending the item.
                        System.out.println("Something with uploaded exception -- Cancelled");
                        holder.uploadProgress.setVisibility(View.GONE);
                        holder.relRetry.setVisibility(View.GONE);
                        holder.imgDone.setVisibility(View.GONE);
                        holder.txtStatus.setText("Cancelled");
                        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                            // in this condition has to be true for video uploading only
                            AllApiCalls.isAnyFeedVideoUploadInProgress = false;
                            Utility.isVideoUploading = false;
                        }
                        allEventFeedAdapter.feedList.remove(position);

                        uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                        uploadPrefrence.deleteMediaUploadPreference("" + uploadId, feedType, "Cancelled");
                        allEventFeedAdapter.removeUploadingItem(position, "", "");

                        generalHelper.printLog("upload_onCancel--1-- " + uploadId, uploadId + "");

                    } else if (TransferState.FAILED == stateT) {
                        // A failed thumbnail clears the uploading flag, so the next Posting bind
                        // starts over with the video upload.
                        System.out.println("Something with uploaded exception -- FAiled");
                        uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                        uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                        holder.uploadProgress.setVisibility(View.GONE);
                        holder.relRetry.setVisibility(View.VISIBLE);
                        holder.txtStatus.setText("Failed");
                        holder.imgDone.setVisibility(View.GONE);

                        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                            // in this condition has to be true for video uploading only
                            AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                            Utility.isVideoUploading = true;
                        }
                        feed.setUploadStatus("Failed");
                        feed.setUploading(true);
                        allEventFeedAdapter.itemUploadedOrCancelled();
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrentT, long bytesTotalT) {
                    // Thumbnail progress is only printed and never shown in the row. A total of 0
                    // bytes gives NaN, which rounds to 0.
                    float percentage = (bytesCurrentT / (float) bytesTotalT) * 100.0F;
                    int percentDone = Math.round(percentage);
                    System.out.println("Something with uploaded Image upload progress -- " + percentDone);
                }

                @Override
                public void onError(int id, Exception ex) {
                    // Same handling as the FAILED state: the item becomes retryable and the
                    // adapter is told this attempt ended.
                    System.out.println("Something with uploaded with video upload exception -- image" + ex.toString());
                    uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                    uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                    holder.uploadProgress.setVisibility(View.GONE);
                    holder.relRetry.setVisibility(View.VISIBLE);
                    holder.txtStatus.setText("Failed");
                    holder.imgDone.setVisibility(View.GONE);
                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                        // in this condition has to be true for video uploading only
                        AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                        Utility.isVideoUploading = true;
                    }
                    feed.setUploadStatus("Failed");
                    feed.setUploading(true);
                    allEventFeedAdapter.itemUploadedOrCancelled();
                }
            });
        } else {
            // Nothing to reattach, so the next bind uploads the video again.
            uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
        }
    }

    /**
     * obserserveForVideo resumes a video transfer stored for this upload and attaches the same
     * two-stage handling as a fresh upload. When the video completes, a new thumbnail is generated
     * and uploaded, then feedPostApiCall runs. It returns early when the transfer can no longer be
     * found.
     */
    public void obserserveForVideo(int observerId, final AllEventFeedAdapter allEventFeedAdapter, final String cameFrom, final AllEventFeedAdapter.MyViewHolder
            holder, final Feed feed, final int position, final String event_id) {
        final String uploadId = feed.getUploadId();
        final String videoPath = feed.getMediaPath();
        final String feedType = feed.getFeedType();

        final UploadPrefrence uploadPrefrence = new UploadPrefrence(this);

        // to get the thumbnail from the video path
        final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                MediaStore.Images.Thumbnails.MINI_KIND);

        String videofileName = new File(videoPath).getName();

        TransferObserver transferObserver;

        // Read now, so the thumbnail key uses the event selected at reattach time.
        final String EVENTID = generalHelper.loadPreferences(Utility.EVENT_ID);


        // resume returns null when the id is unknown to the transfer database. The item is then
        // marked Failed with its uploading flag cleared, so Retry starts a fresh upload.
        transferObserver = transferUtility.resume(observerId);
        if (transferObserver == null) {
            uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
            uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
            holder.uploadProgress.setVisibility(View.GONE);
            holder.relRetry.setVisibility(View.VISIBLE);
            holder.txtStatus.setText("Failed");
            holder.imgDone.setVisibility(View.GONE);
            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                // in this condition has to be true for video uploading only
                AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                Utility.isVideoUploading = true;
            }
            feed.setUploadStatus("Failed");
            feed.setUploading(true);
            return;
        }
        // The flag is set only after the transfer was found, which keeps later binds on the
        // reattach path while it runs.
        uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, true);
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (TransferState.COMPLETED == state) {
                    try {
                        System.out.println("Something with uploaded with video upload Done");
                        // A fresh thumbnail name is generated from the current time, so each
                        // completion writes and uploads a new file.
                        String thumbImageName = "thumb" + generalHelper.getCurrentTimeInTimeZone();
                        File imageFile = new File(filesDir, thumbImageName + ".jpg");

                        OutputStream os = null;
                        try {
                            os = new FileOutputStream(imageFile);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            os.flush();
                        } catch (Exception e) {
                            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    Log.e(getClass().getSimpleName(), "Error closing bitmap file", e);
                                }
                            }
                        }

                        System.out.println("Something with uploaded with uploaded thumb file name -- " + thumbImageName);
                        observerIdImage = uploadPrefrence.getVideoImageObserverIdPreference(uploadId);
                        TransferObserver  transferObserverThumb = transferUtilityThumb.upload(bucketNameS3, "feed/" + EVENTID + "/videos/thumb/" + thumbImageName + ".jpg", imageFile
                                , CannedAccessControlList.PublicRead);
                        observerIdImage = transferObserverThumb.getId();
                        // observerIdVideo still holds the id uploadVideo loaded for this upload
                        // just before calling here, so the stored pair becomes this video id plus
                        // the new thumbnail id.
                        uploadPrefrence.changeMediaUploadNativeVideoPrefrence(uploadId, feedType, "Posting", observerIdVideo, observerIdImage);

                        if (transferObserverThumb != null) {
                            transferObserverThumb.setTransferListener(new TransferListener() {
                                @Override
                                public void onStateChanged(int id, TransferState stateT) {
                                    if (TransferState.COMPLETED == stateT) {
                                        System.out.println("Something with uploaded with image upload Done");
                                        holder.uploadProgress.setVisibility(View.GONE);
                                        holder.relRetry.setVisibility(View.GONE);
                                        holder.imgDone.setVisibility(View.GONE);
                                        holder.txtStatus.setText("Uploading...");


                                        if (InternetReachability.hasConnection(ChatApplication.this)) {
                                            // The new thumbnail's name, not one from an earlier
                                            // attempt, is what create_feed receives.
                                            feedPostApiCall(ChatApplication.this, "" + uploadId, uploadPrefrence, allEventFeedAdapter, cameFrom, holder, feed, position, videofileName, thumbImageName + ".jpg", event_id);
                                        } else {

                                            System.out.println("Something with uploaded exception -- Cancelled123");
                                            holder.uploadProgress.setVisibility(View.GONE);
                                            holder.relRetry.setVisibility(View.VISIBLE);
                                            holder.txtStatus.setText("Failed");
                                            holder.imgDone.setVisibility(View.GONE);
                                            feed.setUploading(true);
                                            feed.setUploadStatus("Failed");
                                            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                                // in this condition has to be true for video uploading only
                                                AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                                                Utility.isVideoUploading = true;
                                            }
                                            uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                                            generalHelper.showToastMessage(null, "No internet connection");

                                        }
                                    } else if (TransferState.CANCELED == stateT) {

                                        // A cancelled thumbnail ends the item and removes the row
                                        // by its bound position.
                                        System.out.println("Something with uploaded exception -- Cancelled");
                                        holder.uploadProgress.setVisibility(View.GONE);
                                        holder.relRetry.setVisibility(View.GONE);
                                        holder.imgDone.setVisibility(View.GONE);
                                        holder.txtStatus.setText("Cancelled");
                                        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                            // in this condition has to be true for video uploading only
                                            AllApiCalls.isAnyFeedVideoUploadInProgress = false;
                                            Utility.isVideoUploading = false;
                                        }
                                        allEventFeedAdapter.feedList.remove(position);

                                        uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                                        uploadPrefrence.deleteMediaUploadPreference("" + uploadId, feedType, "Cancelled");
                                        allEventFeedAdapter.removeUploadingItem(position, "", "");

                                        generalHelper.printLog("upload_onCancel--1-- " + uploadId, uploadId + "");

                                    } else if (TransferState.FAILED == stateT) {
                                        // A failed thumbnail clears the uploading flag, so a later
                                        // retry uploads the video again.
                                        System.out.println("Something with uploaded exception -- FAiled");
                                        uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                                        uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                                        holder.uploadProgress.setVisibility(View.GONE);
                                        holder.relRetry.setVisibility(View.VISIBLE);
                                        holder.txtStatus.setText("Failed");
                                        holder.imgDone.setVisibility(View.GONE);

                                        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                            // in this condition has to be true for video uploading only
                                            AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                                            Utility.isVideoUploading = true;
                                        }
                                        feed.setUploadStatus("Failed");
                                        feed.setUploading(true);
                                        allEventFeedAdapter.itemUploadedOrCancelled();
                                    }
                                }

                                @Override
                                public void onProgressChanged(int id, long bytesCurrentT, long bytesTotalT) {
                                    float percentage = (bytesCurrentT / (float) bytesTotalT) * 100.0F;
                                    int percentDone = Math.round(percentage);
                                    System.out.println("Something with uploaded Image upload progress -- " + percentDone);
                                }

                                @Override
                                public void onError(int id, Exception ex) {
                                    System.out.println("Something with uploaded with video upload exception -- image" + ex.toString());
                                    uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                                    uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                                    holder.uploadProgress.setVisibility(View.GONE);
                                    holder.relRetry.setVisibility(View.VISIBLE);
                                    holder.txtStatus.setText("Failed");
                                    holder.imgDone.setVisibility(View.GONE);
                                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                                        // in this condition has to be true for video uploading only
                                        AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                                        Utility.isVideoUploading = true;
                                    }
                                    feed.setUploadStatus("Failed");
                                    feed.setUploading(true);
                                    allEventFeedAdapter.itemUploadedOrCancelled();
                                }

                            });
                        }
                    } catch (Exception e) {
                        // Any exception while writing or starting the thumbnail marks the item
                        // Failed with the flag cleared.
                        System.out.println("Something with uploaded exception -- " + e.toString());
                        uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                        uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                        holder.uploadProgress.setVisibility(View.GONE);
                        holder.relRetry.setVisibility(View.VISIBLE);
                        holder.txtStatus.setText("Failed");
                        holder.imgDone.setVisibility(View.GONE);
                        feed.setUploadStatus("Failed");
                        feed.setUploading(true);
                        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                            // in this condition has to be true for video uploading only
                            AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                            Utility.isVideoUploading = true;
                        }
                        allEventFeedAdapter.itemUploadedOrCancelled();
                    }

                } else if (TransferState.CANCELED == state) {

                    // A cancelled resumed video removes the row and deletes the record, as on the
                    // fresh-upload path.
                    System.out.println("Something with uploaded exception -- VIdeo Cancelled");
                    holder.uploadProgress.setVisibility(View.GONE);
                    holder.relRetry.setVisibility(View.GONE);
                    holder.imgDone.setVisibility(View.GONE);
                    holder.txtStatus.setText("Cancelled");
                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                        // in this condition has to be true for video uploading only
                        AllApiCalls.isAnyFeedVideoUploadInProgress = false;
                        Utility.isVideoUploading = false;
                    }

                    allEventFeedAdapter.feedList.remove(position);

                    uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                    uploadPrefrence.deleteMediaUploadPreference("" + uploadId, feedType, "Cancelled");
                    allEventFeedAdapter.removeUploadingItem(position, "", "");

                    generalHelper.printLog("Something with uploaded upload_onCancel--1-- " + uploadId, uploadId + "");

                } else if (TransferState.FAILED == state) {
                    // A failed resumed video becomes Failed with the uploading flag cleared.
                    System.out.println("Something with uploaded exception -- VIdeo Failed");
                    uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                    uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                    holder.uploadProgress.setVisibility(View.GONE);
                    holder.relRetry.setVisibility(View.VISIBLE);
                    holder.txtStatus.setText("Failed");
                    holder.imgDone.setVisibility(View.GONE);
                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                        // in this condition has to be true for video uploading only
                        AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                        Utility.isVideoUploading = true;
                    }
                    feed.setUploadStatus("Failed");
                    feed.setUploading(true);
                    allEventFeedAdapter.itemUploadedOrCancelled();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrentT, long bytesTotalT) {

                // Same rounding as the fresh path: a rounded 100 switches the row to
                // "Uploading..." while the thumbnail and the post request are still to come.
                float percentage = (bytesCurrentT / (float) bytesTotalT) * 100.0F;
                int percentDone = Math.round(percentage);

                Log.d("Something uploadpercent", percentDone + "");
                holder.uploadProgress.setProgress(percentDone);
                generalHelper.printLog("Something with uploaded upload_onProgress--1-- " + uploadId, percentDone + "  --");
                if (percentDone == 100) {
                    holder.uploadProgress.setVisibility(View.GONE);
                    holder.relRetry.setVisibility(View.GONE);
                    holder.imgDone.setVisibility(View.GONE);
                    holder.txtStatus.setText("Uploading...");
                }
            }

            @Override
            public void onError(int id, Exception ex) {
                // Transfer errors are handled exactly like the FAILED state, and the adapter is
                // told this attempt ended.
                System.out.println("Something with uploaded video upload exception -- " + ex.toString());
                uploadPrefrence.changeMediaUploadingStatusPrefrence(uploadId, false);
                uploadPrefrence.changeMediaUploadPrefrence("" + uploadId, feedType, "Failed");
                holder.uploadProgress.setVisibility(View.GONE);
                holder.relRetry.setVisibility(View.VISIBLE);
                holder.txtStatus.setText("Failed");
                holder.imgDone.setVisibility(View.GONE);
                if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    // in this condition has to be true for video uploading only
                    AllApiCalls.isAnyFeedVideoUploadInProgress = true;
                    Utility.isVideoUploading = true;
                }
                feed.setUploadStatus("Failed");
                feed.setUploading(true);
                allEventFeedAdapter.itemUploadedOrCancelled();
            }
        });
    }
    //***************upload service for video***************

}
