/*
 * Shows the splash screen, stores launch settings and the sidebar icon path, resets the shared
 * chat socket, then sends the user on to the next screen. constantData picks one of two routes.
 * One is a state call whose callback, stateCallInterface, chooses the target. The other is a
 * background timer, started by StartAnimation, that runs the same decision tree after a delay.
 * Both routes read the same preference flags (terms accepted, logged in, onboarding, login
 * compulsory) and finish the splash once the next activity starts, while onStop and onRestart
 * share resumeSplash so an interrupted timer starts again when the screen returns.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torritra.R;
import com.torritra.api.StateCallAPI;
import com.torritra.application.ChatApplication;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.StateCallResponse;

import io.realm.Realm;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the timed route decides; 3000 gives a three second splash.
     */
    private int SPLASH_TIME_OUT = 3000;
    /**
     * This activity, kept in a field so the listener and thread inner classes can build intents
     * against it.
     */
    private Activity activity;
    private GeneralHelper generalHelper;
    private StateCallResponse stateCallResponse;
    private Realm realm;
    /**
     * Socket owned by the application object, so the disconnect and reconnect done here change the
     * connection every other screen uses.
     */
    private Socket socket;
    /**
     * Timer thread from StartAnimation; onStop sets it to null after interrupting it.
     */
    private Thread background;
    /**
     * Set only when onStop cut a running timer short, so onRestart knows a new timer is needed.
     */
    private boolean resumeSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;

        // The socket comes from the application, not from this activity, so it lives on after the
        // splash finishes.
        ChatApplication app = (ChatApplication) activity.getApplication();
        socket = app.getSocket();

        // Screen density picks which icon folder suffix is appended to the base path.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.eventhost.example/"+ Utility.IMAGE_PATH_LOW_DPI;
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.eventhost.example/"+ Utility.IMAGE_PATH_MEDIUM_DPI;
                break;

            case DisplayMetrics.DENSITY_HIGH:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.eventhost.example/"+ Utility.IMAGE_PATH_HIGH_DPI;
                break;

            case DisplayMetrics.DENSITY_XHIGH:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.eventhost.example/"+ Utility.IMAGE_PATH_XHIGH_DPI;
                break;

            case DisplayMetrics.DENSITY_XXHIGH:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.eventhost.example/"+ Utility.IMAGE_PATH_XXHIGH_DPI;
                break;

            case DisplayMetrics.DENSITY_XXXHIGH:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.eventhost.example/"+ Utility.IMAGE_PATH_XXXHIGH_DPI;
                break;

            // Densities without a case here, such as in-between values, fall back to the XXHIGH
            // folder.
            default:
                Utility.IMAGE_PATH_SIDEBAR_ICON = "https://cdn.eventhost.example/"+ Utility.IMAGE_PATH_XXHIGH_DPI;
                break;
        }

        // A fresh random UUID is printed on each launch and is not stored anywhere.
        System.out.println("Something with UDID - "+UUID.randomUUID().toString());
        generalHelper = new GeneralHelper(getApplicationContext());
        // These three are overwritten on every launch with the Utility constants, so later reads
        // in the listeners below always see this build's values.
        generalHelper.savePreferences(Utility.EVENT_ID, Utility.EVENT_ID_MAIN);
        generalHelper.savePreferences(Utility.ORGANIZER_ID, Utility.ORGANIZER_ID_MAIN);
        generalHelper.savePreferences(Utility.API_KEY, Utility.API_KEY_MAIN);

        // The listener is called first so disconnect_user goes out while the old connection is
        // still open; disconnecting before it would leave the server without that notice.
        if (socket.connected()) {
            onDisconnect.call();
            socket.disconnect();
        }

        // Only logged-in users are reconnected; once removes the handler after its first connect,
        // so repeated launches do not stack handlers.
        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            socket.once("connect", onConnect);
            socket.connect();
        }

        // A token is requested only when none is saved; whatever getToken returns at this moment
        // is stored as is.
        if(generalHelper.loadPreferences(Utility.DEVICE_TOKEN).isEmpty()) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            generalHelper.savePreferences(Utility.DEVICE_TOKEN, refreshedToken);
        }

        // Prints only whether a token is present, never the token itself.
        System.out.println("Something with new token - "+!generalHelper.loadPreferences(Utility.DEVICE_TOKEN).isEmpty());

        // Routing starts here, after the event, organiser and key preferences above are written
        // for this launch.
        constantData();

        // Makes this window fullscreen; it affects no other activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getPackageHash(); //only to print on logcat for linkedin login
    }

    /**
     * Handler registered with once in onCreate, so it runs on the first connect only. It builds
     * the identity payload from preferences and emits it as "community". A JSONException only
     * prints its trace, and the event is still emitted with the fields added before the failure.
     */
    public Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            System.out.println("Something with socket connected Chat Application");

            JSONObject params = new JSONObject();
            try {
                params.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                params.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                params.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                params.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                params.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                params.put("device_type", Utility.DEVICE_TYPE);
                params.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                params.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                params.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                params.put("lat", generalHelper.loadPreferences(Utility.LAT));
                params.put("lng", generalHelper.loadPreferences(Utility.LONG));
                // The timestamp is sent as a string, not as a number.
                params.put("current_time_stamp ", String.valueOf(generalHelper.getCurrentTimeInTimeZone()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Something with socket emit yolo chat app -- community");
            socket.emit("community", params);
        }
    };

    /**
     * Not registered on the socket; onCreate calls it directly just before disconnecting. It sends
     * the same payload fields as onConnect, under "disconnect_user".
     */
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject params = new JSONObject();
            try {
                params.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                params.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                params.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                params.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                params.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                params.put("device_type", Utility.DEVICE_TYPE);
                params.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                params.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                params.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                params.put("lat", generalHelper.loadPreferences(Utility.LAT));
                params.put("lng", generalHelper.loadPreferences(Utility.LONG));
                params.put("current_time_stamp ", String.valueOf(generalHelper.getCurrentTimeInTimeZone()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Something with socket emit -- disconnect_user");
            socket.emit("disconnect_user", params);
            System.out.println("Something with socket disconnected Chat Application");
        }
    };

    /**
     * Digests each signing certificate's bytes with SHA and prints the package name next to the
     * Base64 digest. NO_WRAP keeps each digest on one line. Both failures are only logged at debug
     * level.
     */
    private void getPackageHash() {
        try {
            PackageInfo info = getPackageManager()
                    .getPackageInfo(
                            getApplicationContext().getPackageName(),
                            PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                System.out.println("Something with linkedin package and hash -- "+ getApplicationContext().getPackageName()+ " -- "+ Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("", e.getMessage(), e);

        } catch (NoSuchAlgorithmException e) {
            Log.d("", e.getMessage(), e);
        }
    }

    /**
     * Decides how the splash exits. A compulsory-login user who is already logged in skips the
     * network and gets the timed splash, as does one who is not logged in while offline. Otherwise
     * a state call is made and stateCallInterface routes the user.
     */
    public void constantData() {
        try {
            // The match ignores case, so "yes" also counts. An empty or any other value takes the
            // state call branch.
            if(generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")){
                if(!generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)){
                    if(InternetReachability.hasConnection(this)){
                        new StateCallAPI(this, "MainActivityWithSidePanel", false, stateCallInterface);
                    }else{
                        StartAnimation();
                    }
                }else{
                    StartAnimation();
                }
            }else {
                new StateCallAPI(this, "MainActivityWithSidePanel", false, stateCallInterface);
            }
        } catch (Exception e) {
            System.out.println("Something with splash screen exception -- "+e.getMessage());
        }
    }

    /**
     * Callback for the state call. Only status "200" leads anywhere; any other status starts
     * nothing and does not finish the splash. The first successful call goes to the introduction
     * screen. Later calls walk the same tree as the timed thread: terms, then login state, then
     * onboarding.
     */
    private StateCallAPI.StateCallInterface stateCallInterface = new StateCallAPI.StateCallInterface() {
        @Override
        public void stateCallData(String status, String message, StateCallResponse callResponse) {
            if (status.equalsIgnoreCase("200")) {

                // The intro flag lives in its own preferences file, separate from GeneralHelper's,
                // and reads as true when it was never written.
                SharedPreferences sharedPreferences = getSharedPreferences("ShaPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                boolean firstTimeIntroScreen = sharedPreferences.getBoolean("firstTimeIntroScreen", true);
                if(firstTimeIntroScreen){
                    editor.putBoolean("firstTimeIntroScreen", false);
                    // commit writes at once, before the intro screen starts, so the intro is shown
                    // only on the first successful call.
                    editor.commit();
                    Intent intent = new Intent(activity, IntroductionActivity.class);
                    // The callResponse argument of this callback is passed on, not the field.
                    intent.putExtra("stateCallModel", callResponse);
                    startActivity(intent);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.TERMS_AND_CONDITION_ACCEPTED)) {
                        if(generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                            // Onboarding is shown only when IS_ONBOARDING is exactly "1" (ignoring
                            // case) and ONBOARDINGDONE is not "YES". For example, "1" with "" goes
                            // to onboarding, while "1" with "yes" goes to the event list.
                            if (generalHelper.loadPreferences(Utility.IS_ONBOARDING).equalsIgnoreCase("1")
                                    && !generalHelper.loadPreferences(Utility.ONBOARDINGDONE).equalsIgnoreCase("YES")) {
                                String first_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                                String last_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);
                                Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                                intent.putExtra("cameFrom", "LoginActivity");
                                intent.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                                // First and last names are joined by one space, so an empty last
                                // name leaves a trailing space.
                                intent.putExtra("name", first_name + " " + last_name);
                                intent.putExtra("profileImg", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                intent.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                startActivity(intent);
                            }else{
                                Intent i = new Intent(activity, EventListActivity.class);
                                startActivity(i);
                            }
                        }
                        else {
                            // A user who is not logged in must log in first only when login is
                            // compulsory; otherwise they browse the event list.
                            if(generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")){
                                Intent intent = new Intent(activity, LoginActivity.class);
                                startActivity(intent);
                            }else {
                                Intent i = new Intent(activity, EventListActivity.class);
                                startActivity(i);
                            }
                        }
                    }else {
                        // An exact "1" in either flag sends the user to the terms screen. For
                        // example, policy "1" with terms "0" still goes there.
                        if((generalHelper.loadPreferences(Utility.IS_POLICY_APP).equals("1")) || (generalHelper.loadPreferences(Utility.IS_TERMS_APP).equals("1"))){
                            Intent i = new Intent(activity, TermsAndConditionsActivity.class);
                            startActivity(i);
                        }else {
                            // When neither flag requires terms, acceptance is saved as true, so
                            // later launches take the accepted branch directly.
                            generalHelper.saveBoolPreferences(Utility.TERMS_AND_CONDITION_ACCEPTED, true);
                            if(generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)){
                                if(generalHelper.loadPreferences(Utility.IS_ONBOARDING).equalsIgnoreCase("1")
                                        && !generalHelper.loadPreferences(Utility.ONBOARDINGDONE).equalsIgnoreCase("YES")) {
                                    String first_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                                    String last_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);
                                    Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                                    intent.putExtra("cameFrom", "LoginActivity");
                                    intent.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                                    intent.putExtra("name", first_name + " " + last_name);
                                    intent.putExtra("profileImg", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                    intent.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                    startActivity(intent);
                                }else{
                                    Intent i = new Intent(getApplicationContext(), EventListActivity.class);
                                    startActivity(i);
                                }
                            }else{
                                if(generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")){
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                }else {
                                    Intent i = new Intent(getApplicationContext(), EventListActivity.class);
                                    startActivity(i);
                                }
                            }
                        }
                    }
                }
                // Runs after every 200 branch has started its activity, so pressing back on the
                // next screen does not return to the splash.
                finish();
            }
        }
    };

    /**
     * Starts the timed route used when no state call is made, and again from onRestart.
     */
    private void StartAnimation() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        anim.reset();

        // The routing runs on this thread after the delay. An interrupt during sleep throws
        // InterruptedException, which the empty catch swallows with no navigation and no finish;
        // this is how onStop cancels the timer.
        background = new Thread() {
            public void run() {
                try {

                    sleep(SPLASH_TIME_OUT);
                    // Preferences are read after the delay, so changes saved during the wait are
                    // seen. Unlike the callback, this tree never shows the introduction screen.
                    if (generalHelper.loadBoolPreferences(Utility.TERMS_AND_CONDITION_ACCEPTED)) {
                        if(generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                            if (generalHelper.loadPreferences(Utility.IS_ONBOARDING).equalsIgnoreCase("1")
                                    && !generalHelper.loadPreferences(Utility.ONBOARDINGDONE).equalsIgnoreCase("YES")) {
                                String first_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                                String last_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);
                                Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                                intent.putExtra("cameFrom", "LoginActivity");
                                intent.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                                intent.putExtra("name", first_name + " " + last_name);
                                intent.putExtra("profileImg", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                intent.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                startActivity(intent);
                            }else{
                                Intent i = new Intent(activity, EventListActivity.class);
                                startActivity(i);
                            }
                        }
                        else {
                            if(generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")){
                                Intent intent = new Intent(activity, LoginActivity.class);
                                startActivity(intent);
                            }else {
                                Intent i = new Intent(activity, EventListActivity.class);
                                startActivity(i);
                            }
                        }
                    }else {
                        // Same rule as the callback: an exact "1" in either flag requires the
                        // terms screen.
                        if((generalHelper.loadPreferences(Utility.IS_POLICY_APP).equals("1")) || (generalHelper.loadPreferences(Utility.IS_TERMS_APP).equals("1"))){
                            Intent i = new Intent(activity, TermsAndConditionsActivity.class);
                            startActivity(i);
                        }else {
                            // Acceptance is saved before the login checks below, matching the
                            // callback's order.
                            generalHelper.saveBoolPreferences(Utility.TERMS_AND_CONDITION_ACCEPTED, true);
                            if(generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)){
                                if(generalHelper.loadPreferences(Utility.IS_ONBOARDING).equalsIgnoreCase("1")
                                        && !generalHelper.loadPreferences(Utility.ONBOARDINGDONE).equalsIgnoreCase("YES")) {
                                    String first_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                                    String last_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);
                                    Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                                    intent.putExtra("cameFrom", "LoginActivity");
                                    intent.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                                    intent.putExtra("name", first_name + " " + last_name);
                                    intent.putExtra("profileImg", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                    intent.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                    startActivity(intent);
                                }else{
                                    Intent i = new Intent(getApplicationContext(), EventListActivity.class);
                                    startActivity(i);
                                }
                            }else{
                                if(generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")){
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                }else {
                                    Intent i = new Intent(getApplicationContext(), EventListActivity.class);
                                    startActivity(i);
                                }
                            }
                        }
                    }
                    // Finishes the splash after the next activity has been started from this
                    // thread.
                    finish();
                } catch (Exception e) {
                }
            }
        };
        background.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a timer that is still alive is cancelled and remembered; once it has already
        // routed, isAlive is false and nothing is set.
        if (background != null && background.isAlive()) {
            // The interrupt reaches the thread's sleep and ends it without routing.
            background.interrupt();
            background = null;
            resumeSplash = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A full new timer is started, not the time that was left. For example, leaving after 2
        // seconds and returning gives another 3 second wait.
        if (resumeSplash) {
            // Cleared first, so a second restart without a new cancellation does not start another
            // timer.
            resumeSplash = false;
            StartAnimation();
        }
    }
}
