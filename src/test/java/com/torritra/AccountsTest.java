/*
 * Drives the account screens end to end under Robolectric. Each test starts the servers through
 * AppRun, opens activities with intents, fills their fields and clicks their buttons, then follows
 * the next activity started. It then checks the screen reached, what the server's backend
 * recorded, and the preferences read through GeneralHelper. The @Before and @After pair gives
 * every test its own server, so accounts, tokens and codes from one test do not reach the next.
 * The private helpers read toasts, class names, OTP keypad input, list rows and picker choices,
 * and the tests chain them step by step.
 */
package com.torritra;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.TextView;

import com.torritra.activity.ConfirmPassword;
import com.torritra.activity.EventListActivity;
import com.torritra.activity.ForgotPasswordActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.OTPActivity;
import com.torritra.activity.ResetPasswordActivity;
import com.torritra.activity.SettingsActivity;
import com.torritra.activity.OnBoardingActivity;
import com.torritra.activity.SignUpActivity;
import com.torritra.application.ChatApplication;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Accounts: sign up and onboarding, log in and out, OTP log-in, password reset and change, social log-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountsTest {

    /**
     * Assigned per test by startServers. backend() exposes the accounts, tokens, event settings
     * and sent codes that the assertions read.
     */
    private StandInServer server;

    @Before
    public void startServers() throws Exception {
        server = AppRun.startServers();
    }

    @After
    public void stopServers() {
        // @After runs even when the test failed, so every server started in startServers is
        // stopped.
        server.stop();
    }

    private static GeneralHelper prefs() {
        // Builds a new GeneralHelper over the application for each read.
        return new GeneralHelper(RuntimeEnvironment.getApplication());
    }

    private static String lastToast() {
        // Reads tv_title inside the custom toast view. With no toast shown, or a toast without
        // that view, this throws NullPointerException instead of returning text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText().toString();
    }

    private static String name(Intent intent) {
        // Screens are compared by fully qualified class name, which is what Class.getName() gives
        // in the assertions.
        return intent.getComponent().getClassName();
    }

    /** Types the code into the four boxes through the on-screen keypad, then taps Done. */
    private static void enterOtp(Activity otp, String code) {
        // Typing starts with focus on the first of the four boxes.
        otp.findViewById(R.id.etotp1).requestFocus();
        int[] keys = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};
        for (char c : code.toCharArray()) {
            // c - '0' turns a digit character into its key index. For the code "4821", the taps
            // hit tv4, tv8, tv2 and then tv1. Any non-digit character gives an index outside 0..9
            // and throws ArrayIndexOutOfBoundsException.
            AppRun.tap(otp.findViewById(keys[c - '0']));
        }
        otp.findViewById(R.id.btnDone).performClick();
    }

    /** Lays the list out tall enough to bind every row and returns the row showing text. */
    private static View row(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        // RecyclerView binds only the rows that fit on screen. Measuring it 320 wide and 20000
        // tall binds every row of a list whose rows fit in that height, so each becomes a child
        // that the loop can see.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 20000);
        // Returns the first child whose visible texts contain text. A row not bound within the
        // 20000-pixel height is never found and ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /** Opens the picker the tap started, picks the row showing text and taps Done. */
    private static void pick(Activity from, String text) throws Exception {
        // Opens the picker the tap launched, waiting with a 5000 limit. The idle lets it load its
        // list before a row is looked up.
        Activity picker = AppRun.open(AppRun.nextStarted(from, 5000));
        AppRun.idle(1500);
        // The click goes to linearContainer inside the row, not to the row itself.
        // btnDoneAdvanceFilter then confirms the choice, and the idle lets the calling screen take
        // it.
        row(picker, R.id.rvFilterList, text).findViewById(R.id.linearContainer).performClick();
        picker.findViewById(R.id.btnDoneAdvanceFilter).performClick();
        AppRun.idle(1500);
    }

    @Test
    public void signUpThenOnboardingKeepsTheProfileInterestsPlaceAndPhoto() throws Exception {
        // The app is launched first and its first screen awaited, so start-up has run before the
        // log-in screen is opened directly.
        AppRun.nextStarted(AppRun.launch(), 20000);
        Activity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppRun.tap(login.findViewById(R.id.tvSignUp));
        Intent next = AppRun.nextStarted(login, 5000);
        assertEquals(SignUpActivity.class.getName(), name(next));
        Activity signUp = AppRun.open(next);
        ((EditText) signUp.findViewById(R.id.etFirstName)).setText("Eva");
        ((EditText) signUp.findViewById(R.id.etLastName)).setText("Berg");
        ((EditText) signUp.findViewById(R.id.etEmail)).setText("eva@example.com");
        ((EditText) signUp.findViewById(R.id.etPassword)).setText("eva12345");
        ((EditText) signUp.findViewById(R.id.etConfirmPassword)).setText("eva12345");
        ((EditText) signUp.findViewById(R.id.etPhone)).setText("1510000009");
        // Selects the phone code by its display text. The loop does not stop at a match, so with
        // duplicates the last one wins; with no match the spinner keeps its default.
        Spinner codes = signUp.findViewById(R.id.spinnerPhoneCode);
        for (int i = 0; i < codes.getCount(); i++) {
            if ("+49 Germany".equals(codes.getItemAtPosition(i))) codes.setSelection(i);
        }
        // The idle lets the new spinner selection settle before sign-up is tapped.
        AppRun.idle(300);
        signUp.findViewById(R.id.btnSignUp).performClick();
        next = AppRun.nextStarted(signUp, 20000);
        assertEquals(OnBoardingActivity.class.getName(), name(next));
        // The stored code drops the sign and the country name, so "+49 Germany" is kept as "49".
        assertEquals("49", server.backend().account("eva@example.com").get("phoneCode").getAsString());

        // Step 0: the profile, with country and state from the picker.
        Activity onBoarding = AppRun.open(next);
        // Waits for onboarding to load before its first step is filled.
        AppRun.idle(1000);
        ((EditText) onBoarding.findViewById(R.id.etDesignation)).setText("Designer");
        onBoarding.findViewById(R.id.radioFemale).performClick();
        onBoarding.findViewById(R.id.etCountry).performClick();
        pick(onBoarding, "Germany");
        onBoarding.findViewById(R.id.etState).performClick();
        // State is picked after country. Reading etState back confirms that the picker's choice
        // reached the field.
        pick(onBoarding, "Berlin");
        assertEquals("Berlin", ((EditText) onBoarding.findViewById(R.id.etState)).getText().toString());

        // The photo: gallery pick, the crop stand-in, then the multipart upload.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the photo frame opens a popup window, and its select-picture item starts the
        // gallery request.
        onBoarding.findViewById(R.id.frmProfile).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menuSelectProfilePic).performClick();
        // An 8 by 8 JPEG written to the cache directory gives the gallery result a real file to
        // point at.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Results are delivered by hand. The gallery request gets the photo's file Uri, and the
        // crop request it leads to is then run in a real UCropActivity.
        Intent gallery = shadowOf(onBoarding).getNextStartedActivityForResult().intent;
        shadowOf(onBoarding).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(onBoarding).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        // The cropper's own result code and intent are passed back unchanged, and the idle lets
        // the multipart upload reach the server.
        shadowOf(onBoarding).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppRun.idle(2000);
        // The upload is checked by the stored thumb name, which ends with SampleCropImage.jpg
        // rather than me.jpg.
        assertTrue(server.backend().account("eva@example.com").getAsJsonObject("profilePictures").get("thumb").getAsString().endsWith("SampleCropImage.jpg"));

        // Step 0 moves on only after the profile and photo are in place; step 1 follows with no
        // input.
        AppRun.tap(onBoarding.findViewById(R.id.tvNext));
        AppRun.idle(2000);
        // Step 1 (industry) moves on; step 2: two interests.
        AppRun.tap(onBoarding.findViewById(R.id.tvNext));
        AppRun.idle(2000);
        // Ticks the two interests in this order, which is the order the stored list is checked in
        // below.
        for (String interest : new String[]{"Design", "AI"}) {
            View box = row(onBoarding, R.id.rvInterests, interest).findViewById(R.id.cbFilterName);
            // Setting pressed around the click makes it a pressed click, as a finger tap would be.
            box.setPressed(true);
            box.performClick();
            box.setPressed(false);
        }
        AppRun.tap(onBoarding.findViewById(R.id.tvNext));
        AppRun.idle(2000);
        // Step 3: looking for, then finish.
        onBoarding.findViewById(R.id.relLookingForSpinner).performClick();
        // Step 3 uses the same picker helper as country and state.
        pick(onBoarding, "Investors");
        AppRun.tap(onBoarding.findViewById(R.id.tvNext));
        assertEquals(EventListActivity.class.getName(), name(AppRun.nextStarted(onBoarding, 5000)));

        // The whole onboarding is checked from the account the server kept, not from the screens.
        com.google.gson.JsonObject kept = server.backend().account("eva@example.com");
        assertEquals("Designer", kept.get("designation").getAsString());
        assertEquals("Germany", kept.get("country").getAsString());
        assertEquals("Berlin", kept.get("state").getAsString());
        assertEquals("Female", kept.get("gender").getAsString());
        // The stored key is spelled "intrests", and the list keeps tap order: Design, then AI.
        assertEquals("[\"Design\",\"AI\"]", kept.get("intrests").toString());
        assertEquals("Investors", kept.get("lookingfor").getAsString());
        assertEquals("YES", kept.get("onBoardingDone").getAsString());
    }

    @Test
    public void wrongPasswordIsRefusedThenLogInAndLogOutClearTheSession() throws Exception {
        // logIn gives null when no next screen opens, here because the password is wrong.
        Intent next = AppRun.logIn("asha@example.com", "wrong-one");
        assertNull(next);
        assertEquals("Incorrect password", lastToast());
        // A refused log-in leaves the logged-in flag false.
        assertFalse(prefs().loadBoolPreferences(Utility.IS_USER_LOGGED_IN));

        Activity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.etEmailLogin)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.etPasswordLogin)).setText("asha1234");
        login.findViewById(R.id.btnLogin).performClick();
        // The correct password leads to the event list within the 20000 limit.
        assertEquals(EventListActivity.class.getName(), name(AppRun.nextStarted(login, 20000)));
        assertTrue(prefs().loadBoolPreferences(Utility.IS_USER_LOGGED_IN));
        String token = prefs().loadPreferences(Utility.ACCESS_TOKEN);
        // The saved access token must map back to the seeded user id 1001 on the server.
        assertEquals("1001", server.backend().userIdForToken(token));

        Activity settings = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // Log-out is started from the settings screen and returns to the log-in screen.
        settings.findViewById(R.id.linLogout).performClick();
        assertEquals(LoginActivity.class.getName(), name(AppRun.nextStarted(settings, 20000)));
        assertEquals("Logged out successfully", lastToast());
        assertFalse(prefs().loadBoolPreferences(Utility.IS_USER_LOGGED_IN));
        // After log-out the token preference reads as an empty string, not null.
        assertEquals("", prefs().loadPreferences(Utility.ACCESS_TOKEN));
        // The server no longer maps the old token to any user.
        assertNull(server.backend().userIdForToken(token));
        // Log-out also leaves the application's socket disconnected.
        assertFalse(((ChatApplication) RuntimeEnvironment.getApplication()).getSocket().connected());
    }

    @Test
    public void otpLogInSendsACodeAndLogsInWithIt() throws Exception {
        // is_otp_login is switched on before launch, and the log-in button below is then pressed
        // with only an email filled in.
        server.backend().eventSetting("is_otp_login", "YES");
        AppRun.nextStarted(AppRun.launch(), 20000);
        Activity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.etEmailLogin)).setText("ben@example.com");
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = AppRun.nextStarted(login, 20000);
        // With OTP log-in on, the button leads to OTPActivity instead of the event list.
        assertEquals(OTPActivity.class.getName(), name(next));

        Activity otp = AppRun.open(next);
        // In this mode the cancel button's label offers a way back to password log-in.
        assertEquals("Use password", ((TextView) otp.findViewById(R.id.tvCancel)).getText().toString());
        // The code comes from what the backend recorded as sent to that email, so it is never
        // written into the test.
        enterOtp(otp, server.backend().sentOtp("ben@example.com"));
        assertEquals(EventListActivity.class.getName(), name(AppRun.nextStarted(otp, 20000)));
        assertEquals("Logged in successfully", lastToast());
        // The OTP log-in signs in seeded user 1002.
        assertEquals("1002", server.backend().userIdForToken(prefs().loadPreferences(Utility.ACCESS_TOKEN)));
    }

    @Test
    public void forgotPasswordResetsItWithTheMailedCodeAndChangePasswordChangesIt() throws Exception {
        AppRun.nextStarted(AppRun.launch(), 20000);
        Activity forgot = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class));
        ((EditText) forgot.findViewById(R.id.etEmail)).setText("chen@example.com");
        // Requesting a code leads to the same OTPActivity used for OTP log-in.
        forgot.findViewById(R.id.btnRequestOTP).performClick();
        Intent next = AppRun.nextStarted(forgot, 20000);
        assertEquals(OTPActivity.class.getName(), name(next));

        Activity otp = AppRun.open(next);
        enterOtp(otp, server.backend().sentOtp("chen@example.com"));
        next = AppRun.nextStarted(otp, 20000);
        // A correct code from the reset flow leads to ConfirmPassword rather than the event list.
        assertEquals(ConfirmPassword.class.getName(), name(next));

        Activity confirm = AppRun.open(next);
        ((EditText) confirm.findViewById(R.id.etNewPassword)).setText("chen-new1");
        ((EditText) confirm.findViewById(R.id.etConfirmPassword)).setText("chen-new1");
        confirm.findViewById(R.id.btnReset).performClick();
        // A successful reset returns to the log-in screen.
        assertEquals(LoginActivity.class.getName(), name(AppRun.nextStarted(confirm, 20000)));

        // Logs in with the reset password, and the change screen below runs in the session this
        // opens.
        AppRun.logIn("chen@example.com", "chen-new1");
        Activity change = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class));
        ((EditText) change.findViewById(R.id.etCurrentPassword)).setText("chen-new1");
        ((EditText) change.findViewById(R.id.etNewPassword)).setText("chen-new2");
        ((EditText) change.findViewById(R.id.etConfirmPassword)).setText("chen-new2");
        change.findViewById(R.id.btnSave).performClick();
        // The change screen stays open, so the test waits for its toast instead of a next
        // activity.
        AppRun.idle(2000);
        assertEquals("Password changed successfully", lastToast());
        // Logging in with the newest password reaching the event list shows that the change was
        // saved.
        assertEquals(EventListActivity.class.getName(), name(AppRun.logIn("chen@example.com", "chen-new2")));
    }

    /** Taps the provider's row, types the name and email on the sign-in screen it opens, taps OK and hands the result back. */
    private static void signInWith(Activity screen, int row, String name, String email) throws Exception {
        // The provider's row starts a separate sign-in activity, which is opened here.
        AppRun.tap(screen.findViewById(row));
        Intent signIn = AppRun.nextStarted(screen, 5000);
        Activity form = AppRun.open(signIn);
        // Fields are found by position in the content view's first child: 0 is the name, 1 the
        // email, 2 the OK button. A layout in another order breaks this helper.
        ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText(name);
        ((EditText) fields.getChildAt(1)).setText(email);
        fields.getChildAt(2).performClick();
        // The sign-in screen's result code and intent are handed back to the calling screen as its
        // activity result.
        shadowOf(screen).receiveResult(signIn, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void linkedInGoogleAndFacebookSignInsLogInThroughSocialLogin() throws Exception {
        AppRun.nextStarted(AppRun.launch(), 20000);
        // LinkedIn: the stand-in sign-in dialog, then the app's own profile load and app/social_login.
        Activity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // LinkedIn shows a dialog instead of an activity. Its first child holds first name, last
        // name and email, then the OK button.
        AppRun.tap(login.findViewById(R.id.linearLinkedIn));
        ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Gus");
        ((EditText) form.getChildAt(1)).setText("Moe");
        ((EditText) form.getChildAt(2)).setText("gus@example.com");
        form.getChildAt(3).performClick();
        // An unknown email signing in goes on to onboarding.
        assertEquals(OnBoardingActivity.class.getName(), name(AppRun.nextStarted(login, 20000)));
        // The account's socialId is prefixed with the provider, here "LINKEDIN:".
        assertTrue(server.backend().account("gus@example.com").get("socialId").getAsString().startsWith("LINKEDIN:"));

        // Google and Facebook through their stand-in sign-in screens, on the log-in and the sign-up screen:
        // a new user goes on to onboarding, a known one to the event list.
        login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        signInWith(login, R.id.linearGoogle, "Hal Lund", "hal@example.com");
        // An email with no account goes to onboarding, and the full name is split at the space
        // into first and last name.
        assertEquals(OnBoardingActivity.class.getName(), name(AppRun.nextStarted(login, 20000)));
        com.google.gson.JsonObject hal = server.backend().account("hal@example.com");
        assertEquals("Hal Lund", hal.get("firstName").getAsString() + " " + hal.get("lastName").getAsString());
        assertTrue(hal.get("socialId").getAsString().startsWith("GOOGLE:"));
        login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        signInWith(login, R.id.linearFacebook, "Asha Rao", "asha@example.com");
        // An email that already has an account goes straight to the event list, logged in as that
        // user.
        assertEquals(EventListActivity.class.getName(), name(AppRun.nextStarted(login, 20000)));
        assertEquals("1001", server.backend().userIdForToken(prefs().loadPreferences(Utility.ACCESS_TOKEN)));
        // Signing in through Facebook sets that account's socialId prefix to "FACEBOOK:".
        assertTrue(server.backend().account("asha@example.com").get("socialId").getAsString().startsWith("FACEBOOK:"));

        Activity signUp = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
        // The sign-up screen runs the same sign-in helper as the log-in screen.
        signInWith(signUp, R.id.linearGoogle, "Ivy Moss", "");
        // With an empty email, no next screen opens within the 3000 limit.
        assertNull(AppRun.nextStarted(signUp, 3000));
        // Retrying on the same screen with an email then goes on to onboarding.
        signInWith(signUp, R.id.linearGoogle, "Ivy Moss", "ivy@example.com");
        assertEquals(OnBoardingActivity.class.getName(), name(AppRun.nextStarted(signUp, 20000)));
        com.google.gson.JsonObject ivy = server.backend().account("ivy@example.com");
        assertEquals("Ivy Moss", ivy.get("firstName").getAsString() + " " + ivy.get("lastName").getAsString());
        // A new sign-up screen is opened for the Facebook case.
        signUp = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
        signInWith(signUp, R.id.linearFacebook, "Ben Okafor", "ben@example.com");
        // An email that already has an account goes from sign-up to the event list.
        assertEquals(EventListActivity.class.getName(), name(AppRun.nextStarted(signUp, 20000)));
        assertTrue(server.backend().account("ben@example.com").get("socialId").getAsString().startsWith("FACEBOOK:"));
    }

    @Test
    public void notificationSettingsAreKeptAndDeactivationEndsTheAccount() throws Exception {
        AppRun.logIn("dana@example.com", "dana1234");
        Activity settings = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // The notification settings screen opens from settings, and its intent is kept so the
        // screen can be opened again later.
        settings.findViewById(R.id.linPushNotification).performClick();
        Intent next = AppRun.nextStarted(settings, 5000);
        Activity push = AppRun.open(next);
        // The idle lets the screen load the current flags before the checkbox state is read.
        AppRun.idle(1500);
        CheckBox poll = push.findViewById(R.id.checkNewPoll);
        assertTrue(poll.isChecked());
        // Pressed is set so the click counts as a touch on the checkbox.
        poll.setPressed(true);
        poll.performClick();
        push.findViewById(R.id.btnSave).performClick();
        AppRun.idle(1500);
        // Reopening with the same intent builds a new screen that loads the flags again. It shows
        // that the poll flag was saved off and that the activity flag stayed on.
        push = AppRun.open(next);
        AppRun.idle(1500);
        assertFalse(((CheckBox) push.findViewById(R.id.checkNewPoll)).isChecked());
        assertTrue(((CheckBox) push.findViewById(R.id.checkNewActivity)).isChecked());

        // Deactivation starts from the settings screen opened earlier.
        settings.findViewById(R.id.linDeactivateAccount).performClick();
        Activity deactivate = AppRun.open(AppRun.nextStarted(settings, 5000));
        ((EditText) deactivate.findViewById(R.id.etPassword)).setText("dana1234");
        deactivate.findViewById(R.id.btnSave).performClick();
        // Deactivating with the right password leads back to the log-in screen.
        assertEquals(LoginActivity.class.getName(), name(AppRun.nextStarted(deactivate, 20000)));
        // The server marks the account deactivated with "YES".
        assertEquals("YES", server.backend().account("dana@example.com").get("deactivated").getAsString());
        assertFalse(prefs().loadBoolPreferences(Utility.IS_USER_LOGGED_IN));
        // After deactivation, logging in with the old password opens no next screen, so logIn
        // gives null.
        assertNull(AppRun.logIn("dana@example.com", "dana1234"));
    }
}
