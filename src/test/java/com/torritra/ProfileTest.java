package com.torritra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's own profile: viewing it and editing it (fields, country and state, looking for, picture). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileTest {

    /**
     * Set anew in startServers for each test; tests use its backend to add data before the app
     * asks for it, and to read back what the app sent.
     */
    private StandInServer server;

    @Before
    public void startServers() throws Exception {
        server = AppRun.startServers();
    }

    @After
    public void stopServers() {
        server.stop();
    }

    /**
     * Signs in as the one test account the tests use, then idles 1000 ms so the side panel's first
     * replies are handled before anything in it is tapped.
     */
    private static Activity home() throws Exception {
        AppRun.logIn("asha@example.com", "asha1234");
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivityWithSidePanel.class));
        AppRun.idle(1000);
        return home;
    }

    /** Taps the user's name in the side panel, as a user opens their profile, and lays it out. */
    private static Activity openProfile(Activity home) throws Exception {
        home.findViewById(R.id.linearImageView).performClick();
        // The profile gets 3000 ms, against 300 for the edit screens, because its assertions read
        // details, posts and recommendations that come from the server.
        return next(home, 3000);
    }

    /** Opens the screen the activity started, lets its replies arrive and lays it out. */
    private static Activity next(Activity from, long wait) throws Exception {
        // Fails through AppRun if the screen starts nothing within 5000 ms; the started Intent is
        // only recorded, so it is opened here by hand.
        Activity next = AppRun.open(AppRun.nextStarted(from, 5000));
        AppRun.idle(wait);
        // An exact 320 x 1920 measure and layout is done by hand so that RecyclerView rows exist,
        // since the list's children are bound during layout; without it pick would find a child
        // count of zero. The tall height lets rows lower on the screen be created too.
        View root = next.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 1920);
        return next;
    }

    /** Taps a field that opens a one-choice list, picks the row showing name and taps Done. */
    private static void pick(Activity edit, int field, String name, long wait) throws Exception {
        edit.findViewById(field).performClick();
        Activity picker = next(edit, wait);
        RecyclerView list = picker.findViewById(R.id.rvFilterList);
        // Every row whose texts contain name is clicked, not just the first; if none match,
        // nothing is chosen and Done is still tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.visibleTexts(list.getChildAt(i)).contains(name)) list.getChildAt(i).findViewById(R.id.linearContainer).performClick();
        }
        picker.findViewById(R.id.btnDoneAdvanceFilter).performClick();
    }

    /**
     * Casts to TextView, which also covers EditText fields such as etCountry; a view of another
     * type throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ownProfileShowsDetailsPostsAndRecommendations() throws Exception {
        // The row of recommended people needs five who share something with the user.
        server.backend().addAttendee("Eli", "Park", "eli@example.com", "AI");
        server.backend().addAttendee("Fay", "Lund", "fay@example.com", "Product");
        Activity home = home();
        Activity profile = openProfile(home);
        assertEquals("Product Manager", text(profile, R.id.tvDesignation));
        assertEquals("1 Post", text(profile, R.id.txtFeedCount));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.linearRecommendationMain).getVisibility());
        // On one's own profile the mutual connections stay hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.rvMutualConnection).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.tvMutualConnection).getVisibility());
        // Leaving the profile before its details arrive: the late answers find the screen gone.
        server.slowReplies.put("view_profile", 1500L);
        server.slowReplies.put("user_interaction", 1500L);
        home.findViewById(R.id.linearImageView).performClick();
        Intent again = AppRun.nextStarted(home, 5000);
        // The profile is set up and then at once paused, stopped and destroyed, without waiting
        // for its details.
        Robolectric.buildActivity(Class.forName(again.getComponent().getClassName()).asSubclass(Activity.class), again)
                .setup().pause().stop().destroy();
        // The 3000 ms idle outlasts the 1500 ms delays, so the late replies arrive after destroy;
        // the test passes as long as handling them throws nothing.
        AppRun.idle(3000);
    }

    @Test
    public void editedProfileIsKeptAndShownWhenOpenedAgain() throws Exception {
        Activity home = home();
        Activity profile = openProfile(home);
        profile.findViewById(R.id.tvEditProfile).performClick();
        Activity edit = next(profile, 300);
        ((EditText) edit.findViewById(R.id.etDesignation)).setText("Head of Product");
        pick(edit, R.id.etCountry, "Canada", 300);
        pick(edit, R.id.etState, "Ontario", 300);
        edit.findViewById(R.id.btnSaveChanges).performClick();
        AppRun.idle(2000);
        // Saving finishes the edit screen, and the profile that is already open shows the new
        // designation without being reopened.
        assertTrue(edit.isFinishing());
        assertEquals("Head of Product", text(profile, R.id.tvDesignation));
        profile.findViewById(R.id.ivLookingFor).performClick();
        Activity looking = next(profile, 300);
        pick(looking, R.id.relLookingForSpinner, "Investors", 2000);
        AppRun.idle(1000);
        assertEquals("Investors", text(looking, R.id.txtLookingForpinner));

        // A new profile screen from the same home, so the values read below come from what was
        // saved, not from the screen already on display.
        Activity again = openProfile(home);
        assertEquals("Head of Product", text(again, R.id.tvDesignation));
        assertTrue(AppRun.visibleTexts(again.getWindow().getDecorView()).contains("Investors"));
        again.findViewById(R.id.tvEditProfile).performClick();
        Activity edit2 = next(again, 300);
        assertEquals("Canada", text(edit2, R.id.etCountry));
        assertEquals("Ontario", text(edit2, R.id.etState));
    }

    @Test
    public void newPictureIsCroppedUploadedAndKept() throws Exception {
        Activity profile = openProfile(home());
        profile.findViewById(R.id.tvEditProfile).performClick();
        Activity edit = next(profile, 300);
        // Granted before the picture frame is tapped, so the popup menu is what appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.frmProfile).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menuSelectProfilePic).performClick();
        // The gallery hands back a picture file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery is never opened: its result is handed straight to the edit screen, carrying
        // the file's Uri.
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop screen's result goes back to the edit screen, which uploads it.
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity cropper = AppRun.open(crop);
        shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppRun.idle(2000);
        assertEquals("[Profile picture updated]", AppRun.visibleTexts(ShadowToast.getLatestToast().getView()).toString());
        // The stored bytes must equal the file's bytes, so the upload has to send the file
        // unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.backend().profilePicture("1001"));
        // Reads the kept name under the account's "orignal" key; only its .jpg ending is checked.
        String kept = server.backend().account("asha@example.com").getAsJsonObject("profilePictures").get("orignal").getAsString();
        assertTrue(kept, kept.endsWith(".jpg"));
    }

    @Test
    public void savingWithoutAFirstNameShowsTheErrorAndKeepsTheProfile() throws Exception {
        Activity profile = openProfile(home());
        profile.findViewById(R.id.tvEditProfile).performClick();
        Activity edit = next(profile, 300);
        ((EditText) edit.findViewById(R.id.etFirstName)).setText("  ");
        edit.findViewById(R.id.btnSaveChanges).performClick();
        AppRun.idle(1000);
        assertEquals("[Please enter your first name.]", AppRun.visibleTexts(ShadowToast.getLatestToast().getView()).toString());
        // The edit screen stays open, and the server still holds the old first name.
        assertFalse(edit.isFinishing());
        assertEquals("Asha", server.backend().account("asha@example.com").get("firstName").getAsString());
    }
}
