/*
 * Builds a two-level settings screen: a main panel of account actions and a notifications
 * sub-panel, swapped in place by toggling visibility instead of opening another screen. onCreate
 * reads theme colours and the login mode from preferences, wires each row either to another
 * activity or to the panel swap, and tints the notification icons. The toolbar's up button and the
 * system back key follow the same rule: close the notifications panel first, then leave. Logout
 * goes through the "logout_user" API; on a 200 status it wipes the stored session, sends the
 * socket a "disconnect_user" event, and restarts at the login screen with the back stack cleared.
 */
package com.torritra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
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

public class SettingsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView toolbar_title, tvSmsNotification, tvPushNotification, tvEmailNotification, tvLogout;
    private LinearLayout linDeactivateAccount, linResetPassword, linNotification, linPushNotification, linLogout, linSmsNotification, linEmailNotification, linSettingsMain, linNotificationMain;
    /**
     * camefrom defaults to an empty string so the equalsIgnoreCase checks in the listeners and
     * onBackPressed work even when the launching intent carries no extra; the two colour strings
     * are read once in onCreate and reused by setTint.
     */
    private String camefrom = "", EVENT_COLOR, STATUS_BAR_COLOR;
    private RecyclerView rvSettings;
    private GeneralHelper generalHelper;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Socket instance held by the application object, so connection state is shared with every
     * other screen that uses it.
     */
    private Socket socket;
    private AllApiCalls allApiCalls;
    private Typeface typefaceRegular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        allApiCalls = AllApiCalls.singleInstance(this);
        generalHelper = new GeneralHelper(this);

        // Both colours go through Color.parseColor later, which throws IllegalArgumentException on
        // text it cannot parse, so these preferences must hold a colour string such as "#RRGGBB".
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        STATUS_BAR_COLOR = generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        // initialize socket
        ChatApplication app = (ChatApplication) getApplication();
        socket = app.getSocket();


        // The outer check lets content draw behind the system bars; setStatusBarColor only exists
        // from Lollipop, hence the nested check before colouring the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // The translucent-status flag must be cleared, or the colour passed to
                // setStatusBarColor has no visible effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(STATUS_BAR_COLOR));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        Bundle mBundles = getIntent().getExtras();
        // Checking the raw value first means camefrom is overwritten only when the extra is really
        // present and non-null, keeping the non-null invariant above.
        if (mBundles != null && mBundles.get("camefrom") != null) {
            camefrom = mBundles.getString("camefrom");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar_filter);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Settings");
        toolbar_title.setTypeface(typefaceRegular);
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));

        // Up button mirrors onBackPressed: if the screen was opened straight into notifications,
        // up closes it; otherwise an open notifications panel is collapsed back to the main panel,
        // and only a second press finishes the activity with the slide-out animation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (camefrom.equalsIgnoreCase("NotificationSettings")) {
                    finish();
                    overridePendingTransition(0, R.anim.slide_close);
                } else {
                    if (linNotificationMain.getVisibility() == View.VISIBLE) {
                        linNotificationMain.setVisibility(View.GONE);
                        linSettingsMain.setVisibility(View.VISIBLE);
                        toolbar_title.setText("Settings");
                    } else {
                        finish();
                        overridePendingTransition(0, R.anim.slide_close);
                    }
                }
            }
        });


        rvSettings = (RecyclerView) findViewById(R.id.rvSettings);
        // A GridLayoutManager with a span count of 1 lays items out as a single column; it fits
        // the LinearLayoutManager field because it extends that class.
        linearLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rvSettings.setLayoutManager(linearLayoutManager);


        linNotificationMain = (LinearLayout) findViewById(R.id.linNotificationMain);
        linSettingsMain = (LinearLayout) findViewById(R.id.linSettingsMain);
        linDeactivateAccount = (LinearLayout) findViewById(R.id.linDeactivateAccount);
        linResetPassword = (LinearLayout) findViewById(R.id.linResetPassword);
        linNotification = (LinearLayout) findViewById(R.id.linNotification);
        linPushNotification = (LinearLayout) findViewById(R.id.linPushNotification);
        linLogout = (LinearLayout) findViewById(R.id.linLogout);
        tvSmsNotification = (TextView) findViewById(R.id.tvSmsNotification);
        tvPushNotification = (TextView) findViewById(R.id.tvPushNotification);
        linSmsNotification = (LinearLayout) findViewById(R.id.linSmsNotification);
        linEmailNotification = (LinearLayout) findViewById(R.id.linEmailNotification);
        tvEmailNotification = (TextView) findViewById(R.id.tvEmailNotification);
        tvLogout = (TextView) findViewById(R.id.tvLogout);

        // The main panel starts visible; the notifications panel is shown only through the
        // linNotification row, directly or via performClick below.
        linSettingsMain.setVisibility(View.VISIBLE);

        linLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutAPI();
            }
        });

        linDeactivateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), DeactivateAccountActivity.class);
                startActivity(in);
            }
        });

        linResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), ResetPasswordActivity.class);
                startActivity(in);
            }
        });

        // Switching panels here swaps the two containers and the title only, so no new activity
        // enters the back stack; back or up reverses it.
        linNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linNotificationMain.setVisibility(View.VISIBLE);
                linSettingsMain.setVisibility(View.GONE);
                toolbar_title.setText("Notifications");
            }
        });


        // The three notification rows open the same activity and differ only in the "cameFrom"
        // extra, which that screen receives as pushnotification, smsnotification or
        // emailnotification.
        linPushNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), PushNotificationsActivity.class);
                in.putExtra("cameFrom", "pushnotification");
                startActivity(in);
            }
        });

        linSmsNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), PushNotificationsActivity.class);
                in.putExtra("cameFrom", "smsnotification");
                startActivity(in);
            }
        });

        linEmailNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), PushNotificationsActivity.class);
                in.putExtra("cameFrom", "emailnotification");
                startActivity(in);
            }
        });

        // Reset password is offered only when IS_OTP_LOGIN equals "NO" in any letter case; every
        // other stored value hides the row.
        if (generalHelper.loadPreferences(Utility.IS_OTP_LOGIN).equalsIgnoreCase("NO")) {
            linResetPassword.setVisibility(View.VISIBLE);
        } else {
            linResetPassword.setVisibility(View.GONE);
        }

        // Reuses the notification row's listener to open the sub-panel at once; it has to run
        // after the listeners above are attached or the click would do nothing.
        if (camefrom.equalsIgnoreCase("NotificationSettings")) {
            linNotification.performClick();
        }

        setTint();
    }


    /**
     * Runs only with a connection; otherwise the user just gets a "No internet connection" message
     * and nothing is sent.
     */
    private void logoutAPI() {
        if (InternetReachability.hasConnection(SettingsActivity.this)) {

            // Non-cancelable loader blocks further taps until a response arrives; each result path
            // below dismisses it.
            LoaderDialog loaderDialog = new LoaderDialog(SettingsActivity.this, false);
            loaderDialog.setCancelable(false);
            loaderDialog.show();

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);

            allApiCalls.MainResonseApiCall(SettingsActivity.this, "logout_user", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse logoutResponse) {
                    // Only status 200 counts as a logout; any other status shows the server
                    // message and leaves the session as it is.
                    if (logoutResponse.getStatus() == 200) {
                        // The first child of the activity's content root is the view the helper
                        // uses to anchor its message.
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) SettingsActivity.this.findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, logoutResponse.getMessage());
                        LoginActivity.logOutFromFaceBookNew(getApplicationContext());
                        // clearPrefernce also starts LoginActivity and calls finishAffinity, so
                        // the socket steps below run while this activity is already finishing.
                        clearPrefernce();
                        // disconnect_user is sent only over a live connection; disconnect is then
                        // called whether or not one existed.
                        if (socket.connected()) {
                            onDisconnect.call();
                        }
                        socket.disconnect();
                    } else {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) SettingsActivity.this.findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, logoutResponse.getMessage());
                    }
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }
            });
        } else {
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) SettingsActivity.this.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }
    }


    /**
     * Public listener whose arguments are ignored: it builds the payload from preferences as they
     * stand when it runs and emits "disconnect_user" on the shared socket. logoutAPI calls it
     * directly rather than through an event.
     */
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                jsonObject.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                jsonObject.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                jsonObject.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                jsonObject.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                jsonObject.put("device_type", Utility.DEVICE_TYPE);
                jsonObject.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                jsonObject.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                jsonObject.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                jsonObject.put("lat", generalHelper.loadPreferences(Utility.LAT));
                jsonObject.put("lng", generalHelper.loadPreferences(Utility.LONG));
                jsonObject.put("current_time_stamp ", String.valueOf(generalHelper.getCurrentTimeInTimeZone()));


            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Something with socket emit -- " + jsonObject);
            socket.emit("disconnect_user", jsonObject);
            System.out.println("Something with socket disconnected Chat Application");

        }
    };


    /*****************************************************************
     * Clear All Local Data *
     *****************************************************************/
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
        // This flag is stored as a boolean, unlike the string fields around it, so it is written
        // with saveBoolPreferences.
        generalHelper.saveBoolPreferences(Utility.IS_USER_LOGGED_IN, false);
        generalHelper.savePreferences("offering_ids", "");
        generalHelper.savePreferences("looking_for_ids", "");
        generalHelper.savePreferences("industry_editprofile_ids", "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");
        Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(loginIntent);
        // finishAffinity closes this activity and those below it in the same task, so back from
        // the login screen cannot return to a signed-in screen.
        finishAffinity();
    }

    @Override
    public void onBackPressed() {
        if (camefrom.equalsIgnoreCase("NotificationSettings")) {
            super.onBackPressed();
        } else {
            if (linNotificationMain.getVisibility() == View.VISIBLE) {
                linNotificationMain.setVisibility(View.GONE);
                linSettingsMain.setVisibility(View.VISIBLE);
                toolbar_title.setText("Settings");
            } else {
                super.onBackPressed();
            }
        }

    }
 /*****************************************************************
     * Tint Push, SMS And Email Notification Icons    *
     *****************************************************************/
 public void setTint() {
     Drawable[] tvDrawable = tvPushNotification.getCompoundDrawables();
     Drawable[] tvDrawable1 = tvSmsNotification.getCompoundDrawables();
     Drawable[] tvDrawable2 = tvEmailNotification.getCompoundDrawables();

     for (int i = 0; i < tvDrawable.length; i++) {
         if (tvDrawable[i] != null) {
             tvDrawable[i].setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
         }
         if (tvDrawable1[i] != null) {
             tvDrawable1[i].setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
         }
         if (tvDrawable2[i] != null) {
             tvDrawable2[i].setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
         }
     }
 }

}
