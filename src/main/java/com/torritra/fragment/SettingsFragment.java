/*
 * Builds the settings screen shown inside the side-panel host activity, and runs the logout flow.
 * onCreateView reads the arguments that newInstance packs and installs a toolbar coloured with the
 * stored event colour. It wires each settings row to the screen it opens, then tints the
 * notification icons through setTint. Logout goes logoutAPI → server "logout_user" call → on
 * status 200 clearPrefernce (which starts login and closes the task) → the onDisconnect socket
 * emit → socket.disconnect. Every step reads shared state from GeneralHelper preferences, so the
 * views and fields set in onCreateView must exist before setTint or logoutAPI run.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.DeactivateAccountActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.PushNotificationsActivity;
import com.torritra.activity.ResetPasswordActivity;
import com.torritra.activity.SettingsActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.application.ChatApplication;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for account and notification settings; it assumes its host is a
 * MainActivityWithSidePanel and the application is a ChatApplication, and the casts throw
 * ClassCastException otherwise.
 */
public class SettingsFragment extends Fragment {

    private LinearLayout linNotificationMain;
    private LinearLayout linSettingsMain;
    private LinearLayout linDeactivateAccount;
    private LinearLayout linResetPassword;
    private LinearLayout linNotification;
    private LinearLayout linPushNotification;
    private LinearLayout linLogout;
    private TextView tvSmsNotification;
    private TextView tvPushNotification;
    private LinearLayout linSmsNotification;
    private LinearLayout linEmailNotification;
    private TextView tvEmailNotification;
    private TextView tvLogout;
    /**
     * Socket taken from the application in onCreateView; onDisconnect emits on this field, so it
     * must be set before that listener is called.
     */
    private Socket socket;

    /**
     * Filled from the arguments bundle in onCreateView, falling back to "" or -1 when a key is
     * absent.
     */
    private String title = "";
    private int section_type_id = -1; //declare section_type_id
    private int section_id = -1; //declare section_id

    /**
     * Packs the three values under the keys "title", "section_type_id" and "section_id", which
     * onCreateView reads back with the same names; creating the fragment without this leaves
     * getArguments null and onCreateView fails.
     */
    public static SettingsFragment newInstance(String title, int section_type_id, int section_id) {
        SettingsFragment alertFragment = new SettingsFragment();
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putInt("section_type_id", section_type_id);
        bundle.putInt("section_id", section_id);

        alertFragment.setArguments(bundle);

        return alertFragment;
    }

    private RecyclerView rvSettings;
    private TextView toolbar_title;
    private Toolbar toolbar;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Root view inflated in onCreateView; every findViewById in this class searches it.
     */
    private View rooView;
    private Context context;
    private AllApiCalls allApiCalls;
    private GeneralHelper generalHelper;
    /**
     * Colour string loaded once per onCreateView; Color.parseColor needs a form like "#RRGGBB" and
     * throws IllegalArgumentException otherwise, which would fail both the toolbar setup and
     * setTint.
     */
    private String EVENT_COLOR;
    private String STATUS_BAR_COLOR;
    private Typeface typefaceRegular;
    private Activity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rooView = inflater.inflate(R.layout.activity_settings, container, false);

        context = getContext();
        activity = getActivity();

        // One shared API client for the app; logoutAPI sends its request through it.
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(context);

        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        STATUS_BAR_COLOR = generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        // Null unless the fragment was built with arguments, as newInstance does.
        Bundle bundle = getArguments(); // get data from bundle
        title = bundle.getString("title", ""); //get title
        section_type_id = bundle.getInt("section_type_id", -1);
        section_id = bundle.getInt("section_id", -1);

        //this code for socket use
        ChatApplication ch = (ChatApplication) activity.getApplication();
        // Cached so the onDisconnect listener can emit without reaching the application again.
        socket = ch.getSocket();

        toolbar = (Toolbar) rooView.findViewById(R.id.toolbar_filter);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Settings");
        toolbar_title.setTypeface(typefaceRegular);
        // The activity's current action bar is hidden, then this toolbar is installed as the
        // support action bar, so later getSupportActionBar calls act on this toolbar.
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle("Settings");
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        //status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The navigation icon set above is a hamburger, and tapping it opens or closes the host's
        // drawer instead of navigating up.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles on the left-edge drawer's current state: open → close, closed → open.
                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }


            }
        });

        rvSettings = (RecyclerView) rooView.findViewById(R.id.rvSettings);
        // A grid with a span count of 1 lays items out as a single vertical list; it fits the
        // LinearLayoutManager field because GridLayoutManager extends that class.
        linearLayoutManager = new GridLayoutManager(context, 1);
        rvSettings.setLayoutManager(linearLayoutManager);


        linNotificationMain = (LinearLayout) rooView.findViewById(R.id.linNotificationMain);
        linSettingsMain = (LinearLayout) rooView.findViewById(R.id.linSettingsMain);
        linDeactivateAccount = (LinearLayout) rooView.findViewById(R.id.linDeactivateAccount);
        linResetPassword = (LinearLayout) rooView.findViewById(R.id.linResetPassword);
        linNotification = (LinearLayout) rooView.findViewById(R.id.linNotification);
        linPushNotification = (LinearLayout) rooView.findViewById(R.id.linPushNotification);
        linLogout = (LinearLayout) rooView.findViewById(R.id.linLogout);
        tvSmsNotification = (TextView) rooView.findViewById(R.id.tvSmsNotification);
        tvPushNotification = (TextView) rooView.findViewById(R.id.tvPushNotification);
        linSmsNotification = (LinearLayout) rooView.findViewById(R.id.linSmsNotification);
        linEmailNotification = (LinearLayout) rooView.findViewById(R.id.linEmailNotification);
        tvEmailNotification = (TextView) rooView.findViewById(R.id.tvEmailNotification);
        tvLogout = (TextView) rooView.findViewById(R.id.tvLogout);

        // Shows the settings container; its visibility in the layout file is not relied on.
        linSettingsMain.setVisibility(View.VISIBLE);

        linLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the server logout; the local session is cleared only when the server
                // answers with status 200.
                logoutAPI();
            }
        });

        linDeactivateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeactivateAccountActivity.class);
                startActivity(intent);
            }
        });

        linResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResetPasswordActivity.class);
                startActivity(intent);
            }
        });

        linNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SettingsActivity.class);
                // This row starts its activity in a new task and tags the intent with "camefrom"
                // set to "NotificationSettings"; the receiver must read that exact key.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("camefrom", "NotificationSettings");
                startActivity(intent);
            }
        });

        linPushNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The push, SMS and email rows all open PushNotificationsActivity and differ only
                // in the "cameFrom" value they pass.
                Intent intent = new Intent(context, PushNotificationsActivity.class);
                intent.putExtra("cameFrom", "pushnotification");
                startActivity(intent);
            }
        });

        linSmsNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PushNotificationsActivity.class);
                intent.putExtra("cameFrom", "smsnotification");
                startActivity(intent);
            }
        });

        linEmailNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PushNotificationsActivity.class);
                intent.putExtra("cameFrom", "emailnotification");
                startActivity(intent);
            }
        });

        // The reset-password row is shown only when IS_OTP_LOGIN equals "NO", ignoring case; any
        // other stored value, including an empty one, hides it.
        if (generalHelper.loadPreferences(Utility.IS_OTP_LOGIN).equalsIgnoreCase("NO")) {
            linResetPassword.setVisibility(View.VISIBLE);
        } else {
            linResetPassword.setVisibility(View.GONE);
        }

        // Runs last because it reads the three notification TextViews bound above and the
        // EVENT_COLOR loaded earlier.
        setTint();

        return rooView;
    }

    /**
     * With no connection it only shows a message and sends nothing. Otherwise it shows a blocking
     * loader, posts "logout_user", and lets the callback decide whether to end the session.
     */
    private void logoutAPI() {
        if (InternetReachability.hasConnection(context)) {
            // Made non-cancelable so the user cannot dismiss it while the request is pending; both
            // callbacks dismiss it.
            LoaderDialog loaderDialog = new LoaderDialog(context, false);
            loaderDialog.setCancelable(false);
            loaderDialog.show();
            // apicall pass param.
            BodyParameterClass bp = new BodyParameterClass(generalHelper);

            // The request body is built by BodyParameterClass from the values GeneralHelper holds.
            allApiCalls.MainResonseApiCall(activity, "logout_user", bp, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse logoutResponse) {
                    // Only status 200 ends the session. Any other status just shows the server's
                    // message and leaves the user logged in.
                    if (logoutResponse.getStatus() == 200) {
                        // Messages are anchored to the first child of the activity's content view.
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, logoutResponse.getMessage());
                        // Order matters here. The Facebook session is dropped first, then
                        // clearPrefernce empties the stored data and launches login. Only after
                        // that does the socket work run, so onDisconnect reads ACCESS_TOKEN after
                        // it has been set to "".
                        LoginActivity.logOutFromFaceBookNew(context);
                        clearPrefernce();
                        //this code for socket use
                        ChatApplication ch = (ChatApplication) activity.getApplication();
                        Socket socket = ch.getSocket();
                        // disconnect_user is emitted only over a live connection, while disconnect
                        // below runs in both cases.
                        if (socket.connected()) {
                            onDisconnect.call();
                        }
                        socket.disconnect();
                    } else {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, logoutResponse.getMessage());
                    }

                    // Runs after either status branch, so the loader closes whatever the server
                    // answered.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                @Override
                public void onError(String err) {
                    // A transport failure only closes the loader; no message is shown and the
                    // session stays.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }
            });
        } else {
            // Same message anchor as the callbacks; without a connection the request is never
            // sent.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }
    }

    /**
     * Resets every stored profile and session key to "" or "false", sets IS_USER_LOGGED_IN false,
     * and empties the saved filter id lists. It then opens LoginActivity and calls finishAffinity,
     * which closes this activity and those below it in the task that share its affinity, so Back
     * cannot return to a logged-in screen.
     */
    private void clearPrefernce() {
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_EMAIL, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_BLOCK, "false");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_EMAIL_VERIFIED, "false");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_PHONE_VERIFIED, "false");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_COUNTRY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_STATE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_CITY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE_CODE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_GENDER, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ID, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ABOUT, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LOOKING_FOR, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_INDUSTRY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ACTIVITY_LEVEL, "");
        generalHelper.savePreferences(Utility.ACCESS_TOKEN, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, "");
        generalHelper.saveBoolPreferences(Utility.IS_USER_LOGGED_IN, false);
        //clear filter data
        generalHelper.savePreferences("offering_ids", "");
        generalHelper.savePreferences("looking_for_ids", "");
        generalHelper.savePreferences("industry_editprofile_ids", "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");
        //launch new activity
        Intent loginIntent = new Intent(context, LoginActivity.class);
        startActivity(loginIntent);

        activity.finishAffinity();
    }

    /**
     * Public listener, but in this class it is invoked directly with no arguments from logoutAPI
     * rather than through a socket event; args is ignored.
     */
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            // The payload is built from whatever the preferences hold at call time; during logout
            // that is after clearPrefernce has run.
            JSONObject data = new JSONObject();

            try {
                data.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                data.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                data.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                data.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                data.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                data.put("device_type", Utility.DEVICE_TYPE);
                // The keys "device_name ", "app_version " and "current_time_stamp " are sent
                // exactly as spelled, trailing space included, so the receiving side sees them
                // with that space.
                data.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                data.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                data.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                data.put("lat", generalHelper.loadPreferences(Utility.LAT));
                data.put("lng", generalHelper.loadPreferences(Utility.LONG));
                data.put("current_time_stamp ", String.valueOf(generalHelper.getCurrentTimeInTimeZone()));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Something with socket emit login");
            // Sent on the socket field cached in onCreateView.
            socket.emit("disconnect_user", data);
        }
    };

    /**
     * Recolours every compound drawable on the push, SMS and email labels with EVENT_COLOR. SRC_IN
     * keeps each icon's shape (alpha) and replaces its colours.
     */
    public void setTint() {
        Drawable[] pushDrawables = tvPushNotification.getCompoundDrawables();
        Drawable[] smsDrawables = tvSmsNotification.getCompoundDrawables();
        Drawable[] emailDrawables = tvEmailNotification.getCompoundDrawables();
        // getCompoundDrawables returns four slots (left, top, right, bottom) for every TextView,
        // so the push array's length indexes all three arrays; slots without an icon are null and
        // skipped.
        for (int i = 0; i < pushDrawables.length; i++) {
            if (pushDrawables[i] != null) {
                pushDrawables[i].setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
            }
            if (smsDrawables[i] != null) {
                smsDrawables[i].setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
            }
            if (emailDrawables[i] != null) {
                emailDrawables[i].setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
