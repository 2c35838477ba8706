package com.torritra;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torritra.activity.LoginActivity;

import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiClient;
import com.torritra.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run, shared by the start launcher and the tests: starts the stand-in servers,
 * points the app's server setting at them, starts activities as Android would and waits for the
 * screens they hand on to.
 */
public class AppRun {

    /** Starts the stand-in servers and points the app at them; call before the application is built. */
    public static StandInServer startServers() {
        StandInServer server = StandInServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        // A new process would start without the API object an earlier test made for its own server.
        ReflectionHelpers.setStaticField(AllApiCalls.class, "apiCalls", null);
        return server;
    }

    /** Starts the manifest's launcher activity, as the home screen does, with the app installed signed. */
    public static Activity launch() throws Exception {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launcher);
    }

    /**
     * Starts the app, then logs in on the log-in screen as a user would; returns the intent of the
     * screen the log-in hands on to.
     */
    public static Intent logIn(String email, String password) throws Exception {
        nextStarted(launch(), 20000);
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.etEmailLogin)).setText(email);
        ((EditText) login.findViewById(R.id.etPasswordLogin)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return nextStarted(login, 20000);
    }

    /** Creates, starts and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(200);
        return activity;
    }

    /** Lets the main thread run what the network threads and timers hand it for a while. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Taps a view as a user would, which needs it to show: it has a size and starts on the screen. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view + " has no room: " + view.getWidth() + "x" + view.getHeight() + " at x " + at[0],
                view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[0] < view.getRootView().getWidth());
        view.performClick();
    }

    /** Waits until the activity starts another one, and returns that intent (null after the timeout). */
    public static Intent nextStarted(Activity from, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            idle(100);
        }
        return null;
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A form post to the stand-in backend as another attendee's device would send it; returns the reply. */
    public static String post(StandInServer server, String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "app/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("event_id=1&api_key=demo-event-api-key&" + form).getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Logs the user in over REST, as their own device would, and returns the access token. */
    public static String token(StandInServer server, String email, String password) throws Exception {
        return new com.google.gson.JsonParser().parse(post(server, "login_user", "email=" + email.replace("@", "%40") + "&password=" + password))
                .getAsJsonObject().getAsJsonObject("data").get("accessToken").getAsString();
    }
}
