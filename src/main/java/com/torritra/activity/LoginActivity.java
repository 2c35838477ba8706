/*
 * Runs the login screen, which offers a password login, an OTP request by email, phone or another
 * identifier, and sign-in through Facebook, LinkedIn or Google, each shown or hidden by string
 * flags read from GeneralHelper preferences. Each path ends in a Retrofit call: the password form
 * goes to loginAPI, the provider callbacks turn their results into names, email, token and id for
 * socialLogin, and the OTP form goes to requestOTPCheck. On a "200" status the login callbacks
 * copy the profile into preferences, set IS_USER_LOGGED_IN, connect the shared socket with a
 * one-shot "community" emitter, and replace the task with onboarding or the event list. Views and
 * listeners are set up in initView, which onCreate calls after the helper, socket and fonts exist.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;
import com.torritra.R;
import com.torritra.api.APIInterfaceClass;
import com.torritra.api.ApiClient;
import com.torritra.application.ChatApplication;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.linkedin.LinkedInAuthDialog;
import com.torritra.linkedin.LinkedInHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.loginAndSignup.LoginAndSignupResponse;
import com.torritra.models.socialLogin.SocialLoginResponse;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.notificationToast.GFMinimalNotification;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click, focus and text listener, and onClick and onFocusChange both
 * switch on view ids. A new view that registers this activity as its listener therefore needs a
 * matching case, or its events fall through the switch and do nothing.
 */
public class LoginActivity extends AppCompatActivity implements View.OnFocusChangeListener,
        View.OnClickListener, TextWatcher {

    /**
     * The email and password rows are RelativeLayouts while the phone row is a LinearLayout. The
     * casts in initView must match the view types in activity_login, or findViewById followed by
     * the cast throws ClassCastException.
     */
    private RelativeLayout linear_Email, linear_Password;
    private LinearLayout linearBackground, linearTorritra, linTermsOfService, linearCloseLogin, linearFacebook, linearLinkedIn,
            linearGoogle, linearSignUp, linearSocial,linear_Phone;
    /**
     * Each input has an active and an inactive underline. onFocusChange always shows one of the
     * pair and hides the other. Only the active views are tinted with the event colour, in
     * initView.
     */
    private View emailActive, emailInactive, passwordActive, passwordInactive;
    private Typeface typefaceMedium, typefaceRegular;
    private TextView tvNewUser, tvSignUp, tvForgotpassword, tvInfo, tvTerms;
    /**
     * Records the password visibility state. 1 means masked, which is the starting state, and 0
     * means plain text. Each tap on ivViewPassword flips it and swaps the eye icon. The local
     * String named flag inside the login callbacks is a different variable that hides this field
     * there.
     */
    private int flag = 1;
    private ImageView ivViewPassword, ivCloseLogin, ivEventLogo;
    private EditText etEmailLogin, etPasswordLogin,etPhone;
    private Button btnLogin;
    private TextInputLayout input_layout_email, input_layout_password,input_layout_phone;
    private GeneralHelper generalHelper;
    /**
     * Facebook read permissions. initView fills the list with "email" and "public_profile" before
     * the Facebook row gets its click listener, so the list is never empty when
     * logInWithReadPermissions uses it.
     */
    private ArrayList<String> permissions;
    /**
     * Set from the Graph "me" response in facebookCallback. fbEmail decides whether the Facebook
     * path calls socialLogin or shows the email-required message, and fbId is sent as the provider
     * id.
     */
    private String fbEmail, fbName, fbId;
    /**
     * This activity, set in onCreate. Callbacks use it to find the content root that anchors toast
     * messages, and to start OTPActivity from inside the Retrofit callback.
     */
    private Activity activity;
    private RelativeLayout relativeLoginScreen;
    /**
     * Set only on API 16 and above. The keyboard listener touches it only on API 21 and above,
     * which always includes that assignment, so it is not null there.
     */
    private Window window;
    /**
     * Created when the field is initialised, so it exists before initView registers
     * facebookCallback with it. onActivityResult passes it every result whose request code is not
     * one of the two Google codes, and that is how the Facebook login result reaches
     * facebookCallback.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    private LinkedInHelper linkedInHelper;
    /**
     * LinkedIn OAuth pair, read in onCreate from the "LIKEDIN_OAUTH" preferences and passed to
     * linkedInHelper.fetchInfo when the LinkedIn row is tapped.
     */
    private String token, tokenSecret;
    /**
     * The last LinkedIn profile handled. It is set by loadPersonInformation, or in onClick when a
     * retained Person is reused.
     */
    private Person mCurrentPerson;
    /**
     * Passed to the LinkedInHelper constructor in onCreate. Of its three callbacks, only
     * onLoadedURI does any work: it hands the URI loaded during authorisation back to the helper.
     */
    LinkedInAuthDialog.OnVerifyListener onVerifyListener = new LinkedInAuthDialog.OnVerifyListener() {
        @Override
        public void onVerify(String verifier, LinkedInRequestToken liToken) {

        }

        @Override
        public void onVerify(String verifier) {

        }

        @Override
        public void onLoadedURI(Uri uri) {
            // linkedInHelper is assigned in onCreate before this listener is handed to it, so the
            // field is set by the time the helper can call back.
            linkedInHelper.authenticationFinish(uri);
        }
    };
    /**
     * The application-wide Socket.IO socket taken from ChatApplication. Both login callbacks
     * register onConnect with once() and then call connect(), so the shared socket carries no
     * lasting listener from this screen.
     */
    private Socket socket;
    /**
     * Holds the "stateCallModel" extra, or null when the extra is absent. It is forwarded
     * unchanged to the sign-up, forgot-password and OTP screens, and to the event list after a
     * password login.
     */
    private StateCallResponse stateCallResponse;
    /**
     * Runs once when the socket connects. It builds the "community" payload from current
     * preferences, including the ACCESS_TOKEN that the login callback has just saved, because
     * those callbacks write it before calling socket.connect(). If a put throws JSONException, the
     * stack trace is printed and the partly filled object is still emitted.
     */
    public Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            System.out.println("Something with socket connected Login");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                jsonObject.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                jsonObject.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                jsonObject.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                jsonObject.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                // device_type is the only field taken from a constant rather than from
                // preferences. Every other value reflects whatever GeneralHelper returns for its
                // key at the moment of connection.
                jsonObject.put("device_type", Utility.DEVICE_TYPE);
                jsonObject.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                jsonObject.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                jsonObject.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                jsonObject.put("lat", generalHelper.loadPreferences(Utility.LAT));
                jsonObject.put("lng", generalHelper.loadPreferences(Utility.LONG));
                // The timestamp is computed when the connect event fires, not when the login
                // response arrived. getCurrentTimeInTimeZone supplies it, and it is sent as a
                // string.
                jsonObject.put("current_time_stamp ", String.valueOf(generalHelper.getCurrentTimeInTimeZone()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Something with socket emit event connect");

            socket.emit("community", jsonObject);
        }
    };

    /**
     * Builds the same payload as onConnect, field for field, and emits it under "disconnect_user"
     * instead of "community". Because it reads preferences when it runs, the values reflect
     * whichever session is stored at that moment.
     */
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // called when socket gets disconnected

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

            System.out.println("Something with socket emit login");

            socket.emit("disconnect_user", jsonObject);
        }
    };

    /**
     * With a connection, it sends an asynchronous Graph DELETE to /me/permissions/ using the
     * static fbAccessToken, and calls LoginManager.logOut only inside the completion callback. The
     * local Facebook logout therefore waits for that request to finish, whatever its result.
     * Without a connection nothing happens, and any exception raised while building the request is
     * printed.
     */
    public static void logOutFromFaceBookNew(Context context) {
        if (InternetReachability.hasConnection(context)) {
            try {
                new GraphRequest(
                        fbAccessToken,
                        "/me/permissions/",
                        null,
                        HttpMethod.DELETE,
                        new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse graphResponse) {
                                // The completion callback is the only place the shown code calls
                                // LoginManager.logOut, so the local session is cleared only once
                                // the revoke request has returned.
                                LoginManager.getInstance().logOut();
                                Log.e("LoginSocial", "Logout from facebook !");
                            }
                        }).executeAsync();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The order matters. generalHelper, the typefaces and the intent extras must be set before
     * initView, which reads preferences, applies the fonts and uses cameFromScreen later in
     * onClick. The Facebook SDK is initialised before the first logOutFromFaceBookNew call, which
     * uses LoginManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        generalHelper = new GeneralHelper(getApplicationContext());

        // The cast assumes the application object is a ChatApplication. Any other application
        // class would throw ClassCastException here, before the screen is built.
        ChatApplication app = (ChatApplication) getApplication();
        socket = app.getSocket();

        activity = this;
        // The Facebook SDK is initialised before LoginManager is used for log-in or log-out.
        FacebookSdk.sdkInitialize(this);

        // The stored LinkedIn OAuth values are cleared with a synchronous commit before they are
        // read back, so token and tokenSecret always start as null here. Each visit to this
        // screen therefore starts LinkedIn authorisation from scratch.
        getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE)
                .edit()
                .remove("token")
                .remove("tokenSecret")
                .remove("requestTokenSecret")
                .commit();

        // loadPersonInformation is an instance field initialiser, so it has already run when
        // onCreate starts. The listener registered on the next line is therefore never null.
        linkedInHelper = new LinkedInHelper(this, onVerifyListener);
        linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonInformation);

        SharedPreferences linkedINTokens = getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
        token = linkedINTokens.getString("token", null);
        tokenSecret = linkedINTokens.getString("tokenSecret", null);

        // On API 16 and above, content is laid out under the status bar. On 21 and above the bar
        // is painted white, and on 23 and above LIGHT_STATUS_BAR is added so its icons are dark.
        // setSystemUiVisibility replaces the earlier flag set rather than adding to it, so the
        // last call must carry all three flags together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(Color.WHITE);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }
        // Both typefaces must be loaded before initView, which applies them to the labels, inputs,
        // button and input layouts.
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

        // fbAccessToken is static, so a token saved by a successful Facebook login earlier in the
        // same process is revoked here when the screen is created.
        logOutFromFaceBookNew(this);

        // Each extra is read only if its key is present. A missing key leaves stateCallResponse
        // null and tabPosition and cameFromScreen at their "" defaults, and the close-button logic
        // in onClick relies on the "" default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("stateCallModel")) {
                stateCallResponse = (StateCallResponse) getIntent().getSerializableExtra("stateCallModel");
            }
            if (getIntent().getExtras().containsKey("tabPosition")) {
                tabPosition = getIntent().getExtras().getString("tabPosition");
            }
            if (getIntent().getExtras().containsKey("camefrom")) {
                cameFromScreen = getIntent().getExtras().getString("camefrom");
            }
        }
        initView();
    }

    /**
     * Repeats the Facebook revoke and logout each time the screen returns to the foreground, not
     * only when it is first created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logOutFromFaceBookNew(this);
    }

    /**
     * Binds the views, fills the phone-code spinner and tints the inputs with the event colour. It
     * then installs the keyboard listener, registers the Facebook callback, builds the Google
     * client, picks the OTP layout or the password-and-social layout, and attaches the listeners.
     * Color.parseColor throws IllegalArgumentException when EVENT_COLOR is not a colour string
     * such as "#RRGGBB", so that preference must be set before this screen opens.
     */
    private void initView() {

        relativeLoginScreen = (RelativeLayout) findViewById(R.id.relativeLoginScreen);
        linearTorritra = (LinearLayout) findViewById(R.id.linearTorritra);
        linTermsOfService = (LinearLayout) findViewById(R.id.linTermsOfService);
        linearSocial = (LinearLayout) findViewById(R.id.linearSocial);
        linearBackground = (LinearLayout) findViewById(R.id.linearBackground);
        linearCloseLogin = (LinearLayout) findViewById(R.id.linearCloseLogin);
        linearFacebook = (LinearLayout) findViewById(R.id.linearFacebook);
        linearLinkedIn = (LinearLayout) findViewById(R.id.linearLinkedIn);
        linearGoogle = (LinearLayout) findViewById(R.id.linearGoogle);
        linear_Password = (RelativeLayout) findViewById(R.id.linear_Password);
        linear_Email = (RelativeLayout) findViewById(R.id.linear_Email);
        linearSignUp = (LinearLayout) findViewById(R.id.linearSignUp);
        linear_Phone = (LinearLayout) findViewById(R.id.linear_Phone);
        tvNewUser = (TextView) findViewById(R.id.tvNewUser);
        tvSignUp = (TextView) findViewById(R.id.tvSignUp);
        tvForgotpassword = (TextView) findViewById(R.id.tvForgotPassword);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        tvTerms = (TextView) findViewById(R.id.tvTerms);
        etEmailLogin = (EditText) findViewById(R.id.etEmailLogin);
        etPasswordLogin = (EditText) findViewById(R.id.etPasswordLogin);
        etPhone = (EditText) findViewById(R.id.etPhone);
        spinnerPhoneCode = (Spinner) findViewById(R.id.spinnerPhoneCode);
        // The spinner is filled with an empty default code. In the search loop in populateSpinner,
        // an entry matches "" only when its dial code is empty, so the spinner normally stays on
        // the "Code" placeholder.
        populateSpinner("");
        // The selected entry has the form "<dial_code> <name>", and its first space-separated
        // token becomes countryCode. For example, "+44 United Kingdom" gives "+44", and picking
        // the placeholder gives "Code". Exceptions are ignored, so a missing tvCountryCodeItem
        // view skips only the label update, after countryCode has already been assigned.
        spinnerPhoneCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    TextView tvCountryCode = (TextView) findViewById(R.id.tvCountryCodeItem);
                    String[] name = phoneCodeData.get(position).split(" ");
                    countryCode = name[0];
                    tvCountryCode.setText(countryCode);
                }catch (Exception e){
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        emailActive = findViewById(R.id.emailActive);
        emailInactive = findViewById(R.id.emailInactive);
        passwordActive = findViewById(R.id.passwordActive);
        passwordInactive = findViewById(R.id.passwordInactive);
        emailActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        passwordActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ivViewPassword = (ImageView) findViewById(R.id.ivViewPassword);
        ivEventLogo = (ImageView) findViewById(R.id.ivEventLogo);
        ivCloseLogin = (ImageView) findViewById(R.id.ivCloseLogin);
        // The logo URL is IMAGE_PATH_LOGO, then the organiser id, then "/300/", then the logo file
        // name. For organiser "12" and file "a.png" the result is the base path followed by
        // "12/300/a.png". Glide loads it asynchronously into ivEventLogo.
        String logoPath = Utility.IMAGE_PATH_LOGO + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + generalHelper.loadPreferences(Utility.EVENT_LOGO_FOR_LOGIN);
        Glide.with(this)
                .load(logoPath)
                .into(ivEventLogo);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        input_layout_email = (TextInputLayout) findViewById(R.id.input_layout_email);
        input_layout_password = (TextInputLayout) findViewById(R.id.input_layout_password);
        input_layout_phone = (TextInputLayout) findViewById(R.id.input_layout_phone);

        tvNewUser.setTypeface(typefaceRegular);
        tvSignUp.setTypeface(typefaceMedium);
        tvForgotpassword.setTypeface(typefaceRegular);
        tvInfo.setTypeface(typefaceRegular);
        tvTerms.setTypeface(typefaceRegular);
        etEmailLogin.setTypeface(typefaceRegular);
        etPasswordLogin.setTypeface(typefaceRegular);

        // The terms row is hidden only when IS_TERMS_APP is "" or "0", and any other value leaves
        // it visible. The keyboard listener later toggles tvTerms itself but never
        // linTermsOfService, so a row hidden here stays hidden.
        if (generalHelper.loadPreferences(Utility.IS_TERMS_APP).equals("") ||
                generalHelper.loadPreferences(Utility.IS_TERMS_APP).equals("0")) {
            linTermsOfService.setVisibility(View.GONE);
        }

        btnLogin.setTypeface(typefaceMedium);
        input_layout_email.setTypeface(typefaceRegular);
        input_layout_password.setTypeface(typefaceRegular);

        // The same EVENT_COLOR preference is parsed again for each view, so every tinted element
        // shares one colour. A malformed value fails at the first parse, on the active underline
        // above.
        btnLogin.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        tvSignUp.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        tvTerms.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        etEmailLogin.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        etPasswordLogin.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        etPhone.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etEmailLogin, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPasswordLogin, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPhone, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)),
                input_layout_email);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)),
                input_layout_password);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)),
                input_layout_phone);


        // Fires on every layout pass and derives the keyboard state afresh each time, so nothing
        // has to be tracked between calls. When the keyboard opens, the social row, branding, info
        // and terms texts are hidden and the backgrounds flattened to make room for the form. When
        // it closes, they return.
        relativeLoginScreen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                relativeLoginScreen.getWindowVisibleDisplayFrame(r);
                int screenHeight = relativeLoginScreen.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                // Example: a root view 2000 px tall with the visible frame ending at 1200 px gives
                // 800 px, which exceeds 300 (15 %), so the keyboard counts as open. A 100 px
                // navigation bar alone gives 100 px, below 300, so the keyboard counts as closed.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    linearBackground.setBackgroundColor(getResources().getColor(R.color.background));
                    linearCloseLogin.setBackgroundColor(getResources().getColor(R.color.background));
                    tvInfo.setVisibility(View.GONE);
                    tvTerms.setVisibility(View.GONE);
                    linearTorritra.setVisibility(View.GONE);
                    linearSocial.setVisibility(View.GONE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // window was assigned in onCreate on API 16 and above, so it is set
                        // whenever this Lollipop branch runs.
                        window.setStatusBarColor(Color.TRANSPARENT);
                    }
                } else {
                    // keyboard is closed
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // View.setBackground was added in API 16, hence the version guard. Below
                        // that, the background keeps whatever colour the open-keyboard branch last
                        // set.
                        linearBackground.setBackground(getResources().getDrawable(R.drawable.semicircle));
                    }
                    linearCloseLogin.setBackgroundColor(getResources().getColor(R.color.white));
                    tvInfo.setVisibility(View.VISIBLE);
                    tvTerms.setVisibility(View.VISIBLE);
                    linearTorritra.setVisibility(View.VISIBLE);
                    linearSocial.setVisibility(View.VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.setStatusBarColor(Color.WHITE);
                    }
                }
            }
        });

        permissions = new ArrayList<>();
        permissions.add("email");
        permissions.add("public_profile");

        // The callback must be registered before logInWithReadPermissions returns through
        // onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        // Requests the default sign-in plus two extra scopes, the account id, an ID token for the
        // given web client id, and the email. googleSignInResult later sends that ID token as the
        // social login token and the account id as the provider id.
        GoogleSignInOptions gso;
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"))
                .requestId()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle. Connection
        // failures are only printed. The client is kept in a static field, so each new
        // LoginActivity replaces it, and loginWithGoogle and onActivityResult use whichever
        // instance was built last.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        System.out.println("Failed");
                    }
                }).addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // OTP mode applies when IS_OTP_LOGIN equals "YES", ignoring case. The social options,
        // sign-up, forgot password and password row become INVISIBLE, which keeps their space,
        // while the unused identifier row becomes GONE. OTP_ID_TYPE "phone" shows the phone row.
        // Any other type shows the email row with OTP_ID_NAME as its hint, and the email input
        // type is set only for "email".
        if(generalHelper.loadPreferences(Utility.IS_OTP_LOGIN).equalsIgnoreCase("YES")){
            if(generalHelper.loadPreferences(Utility.OTP_ID_TYPE).equalsIgnoreCase("phone")) {
                linearFacebook.setVisibility(View.INVISIBLE);
                linearGoogle.setVisibility(View.INVISIBLE);
                linearLinkedIn.setVisibility(View.INVISIBLE);
                linearSignUp.setVisibility(View.INVISIBLE);
                tvForgotpassword.setVisibility(View.INVISIBLE);
                linear_Password.setVisibility(View.INVISIBLE);
                linear_Email.setVisibility(View.GONE);
                linear_Phone.setVisibility(View.VISIBLE);
            }else {
                linearFacebook.setVisibility(View.INVISIBLE);
                linearGoogle.setVisibility(View.INVISIBLE);
                linearLinkedIn.setVisibility(View.INVISIBLE);
                linearSignUp.setVisibility(View.INVISIBLE);
                tvForgotpassword.setVisibility(View.INVISIBLE);
                linear_Password.setVisibility(View.INVISIBLE);
                linear_Email.setVisibility(View.VISIBLE);
                linear_Phone.setVisibility(View.GONE);
                if(generalHelper.loadPreferences(Utility.OTP_ID_TYPE).equalsIgnoreCase("email")) {
                    etEmailLogin.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                input_layout_email.setHint(generalHelper.loadPreferences(Utility.OTP_ID_NAME));
            }
            // In OTP mode the button is relabelled, and onClick sends it to requestOTPCheck
            // instead of loginAPI, because the same IS_OTP_LOGIN check runs there.
            btnLogin.setText("REQUEST OTP");
        }else {
            input_layout_email.setHint("EMAIL");
            btnLogin.setText("LOGIN");
            etEmailLogin.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            if (generalHelper.loadPreferences(Utility.IS_FACEBOOK).equalsIgnoreCase("YES")) {
                linearFacebook.setVisibility(View.VISIBLE);
            } else {
                linearFacebook.setVisibility(View.GONE);
            }

            if (generalHelper.loadPreferences(Utility.IS_LINKEDIN).equalsIgnoreCase("YES")) {
                linearLinkedIn.setVisibility(View.VISIBLE);
            } else {
                linearLinkedIn.setVisibility(View.GONE);
            }

            if (generalHelper.loadPreferences(Utility.IS_GOOGLE_PLUS).equalsIgnoreCase("YES")) {
                linearGoogle.setVisibility(View.VISIBLE);
            } else {
                linearGoogle.setVisibility(View.GONE);
            }

            if (generalHelper.loadPreferences(Utility.IS_CUSTOM_SIGNUP).equalsIgnoreCase("YES")) {
                linearSignUp.setVisibility(View.VISIBLE);
            } else {
                linearSignUp.setVisibility(View.GONE);
            }
        }

        ivViewPassword.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
        tvForgotpassword.setOnClickListener(this);
        linearFacebook.setOnClickListener(this);
        linearGoogle.setOnClickListener(this);
        linearLinkedIn.setOnClickListener(this);
        ivCloseLogin.setOnClickListener(this);
        tvTerms.setOnClickListener(this);

        // When login is compulsory the close button is hidden, so Back is the only way off this
        // screen, and it ends the task.
        if (generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")) {
            ivCloseLogin.setVisibility(View.INVISIBLE);
        } else {
            ivCloseLogin.setVisibility(View.VISIBLE);
        }

        // Focus and text listeners are attached to the email and password fields only. The phone
        // field gets neither, so its underline never reacts to focus.
        etEmailLogin.setOnFocusChangeListener(this);
        etPasswordLogin.setOnFocusChangeListener(this);
        etEmailLogin.addTextChangedListener(this);
        etPasswordLogin.addTextChangedListener(this);
    }

    /**
     * Loads the scale animation anew on each focus change and plays it on whichever underline has
     * just become visible. Views other than the two inputs fall through the switch with no effect.
     */
    @Override
    public void onFocusChange(View view, boolean isInFocus) {
        Animation animScale = AnimationUtils.loadAnimation(this, R.anim.scale_text);
        switch (view.getId()) {
            case R.id.etEmailLogin:
                if (isInFocus) {
                    emailInactive.setVisibility(View.GONE);
                    emailActive.setVisibility(View.VISIBLE);
                    emailActive.startAnimation(animScale);
                } else {
                    emailInactive.setVisibility(View.VISIBLE);
                    emailActive.setVisibility(View.GONE);
                    emailInactive.startAnimation(animScale);
                }
                break;
            case R.id.etPasswordLogin:
                if (isInFocus) {
                    passwordInactive.setVisibility(View.GONE);
                    passwordActive.setVisibility(View.VISIBLE);
                    passwordActive.startAnimation(animScale);
                } else {
                    passwordInactive.setVisibility(View.VISIBLE);
                    passwordActive.setVisibility(View.GONE);
                    passwordInactive.startAnimation(animScale);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // In OTP mode a request is sent only when the chosen identifier is filled in. An email
            // also has to pass isValidEmail, and a phone number needs a spinner position other
            // than 0, the placeholder. Any other identifier type needs only non-empty text. This
            // path does not check connectivity first, so a network failure ends in the request's
            // onFailure. Password mode checks connectivity and isValidate before calling loginAPI.
            case R.id.btnLogin:
                if(generalHelper.loadPreferences(Utility.IS_OTP_LOGIN).equalsIgnoreCase("YES")){
                    if(generalHelper.loadPreferences(Utility.OTP_ID_TYPE).equalsIgnoreCase("email")) {
                        if (!etEmailLogin.getText().toString().trim().equalsIgnoreCase("")) {
                            if (generalHelper.isValidEmail(etEmailLogin.getText().toString().trim())) {
                                requestOTPCheck(etEmailLogin.getText().toString().trim());
                            }
                        } else {
                            // The toast is anchored on the first child of android.R.id.content,
                            // which is the root view inflated from activity_login. Every toast in
                            // this class uses the same anchor.
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity
                                    .findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.login_error));
                        }
                    }else if(generalHelper.loadPreferences(Utility.OTP_ID_TYPE).equalsIgnoreCase("phone")) {
                        if (!etPhone.getText().toString().trim().equalsIgnoreCase("") && spinnerPhoneCode.getSelectedItemPosition() != 0) {
                            requestOTPCheck(etPhone.getText().toString().trim());
                        } else {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity
                                    .findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.login_error));
                        }
                    }else {
                        if (!etEmailLogin.getText().toString().trim().equalsIgnoreCase("")) {
                            requestOTPCheck(etEmailLogin.getText().toString().trim());
                        } else {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity
                                    .findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.login_error));
                        }
                    }
                }else {
                    if (InternetReachability.hasConnection(this)) {
                        if (isValidate()) {
                            loginAPI(etEmailLogin.getText().toString().trim(), etPasswordLogin.getText().toString().trim());
                        }
                    } else {
                        InternetReachability.showConnectionErrorMessage(this);
                    }
                }
                break;
            case R.id.ivViewPassword:
                // Switching the input type changes between plain text and a masked password.
                // setSelection then places the cursor back after the last character. The icon
                // shows the action the next tap will perform.
                if (flag == 1) {
                    etPasswordLogin.setInputType(InputType.TYPE_CLASS_TEXT);
                    flag = 0;
                    ivViewPassword.setImageDrawable(getResources().getDrawable(R.drawable.passwordhide_icon));
                    etPasswordLogin.setSelection(etPasswordLogin.getText().length());

                } else {
                    etPasswordLogin.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                    flag = 1;
                    etPasswordLogin.setSelection(etPasswordLogin.getText().length());
                    ivViewPassword.setImageDrawable(getResources().getDrawable(R.drawable.passwordshow_icon));
                }
                break;
            // The terms link opens only when TERMS_URL is not empty. If no installed app handles
            // ACTION_VIEW for that URI, startActivity throws ActivityNotFoundException.
            case R.id.tvTerms:
                if (!generalHelper.loadPreferences(Utility.TERMS_URL).isEmpty()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(generalHelper.loadPreferences(Utility.TERMS_URL)));
                    startActivity(i);
                }
                break;
            // Coming from "HeaderTabSingleFragment" simply finishes. Otherwise, on API 16 and
            // above, login not compulsory, TAB_POSITION "0" or "1" and TAB_POSITION_CLOSE_APP "1"
            // together close the whole task. "SimpleFinishLogin" finishes this screen only, and
            // any other case starts MainActivityWithSidePanel and clears the task. Below API 16,
            // where finishAffinity does not exist, the event list is opened instead.
            case R.id.ivCloseLogin:
                // cameFromScreen defaults to "" (see the field), so this is safe when the extra is
                // absent.
                if (cameFromScreen.equalsIgnoreCase("HeaderTabSingleFragment")) {
                    finish();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if (generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("NO")
                                && generalHelper.loadPreferences(Utility.TAB_POSITION).equalsIgnoreCase("0") &&
                                generalHelper.loadPreferences(Utility.TAB_POSITION_CLOSE_APP).equalsIgnoreCase("1")) {
                            finishAffinity();
                        } else if (generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("NO") &&
                                generalHelper.loadPreferences(Utility.TAB_POSITION).equalsIgnoreCase("1") &&
                                generalHelper.loadPreferences(Utility.TAB_POSITION_CLOSE_APP).equalsIgnoreCase("1")) {
                            finishAffinity();
                        } else {
                            if (cameFromScreen.equalsIgnoreCase("SimpleFinishLogin")) {
                                finish();
                            } else {
                                Intent intentHome = new Intent(this, MainActivityWithSidePanel.class);
                                startActivity(intentHome);
                                finishAffinity();
                            }
                        }
                    } else {
                        Intent intentHome = new Intent(this, EventListActivity.class);
                        startActivity(intentHome);
                        finish();
                    }
                }
                break;
            case R.id.linearFacebook:
                // The result comes back through onActivityResult, then callbackManager, then
                // facebookCallback.onSuccess, which fetches the profile and calls socialLogin.
                LoginManager.getInstance().logInWithReadPermissions(this, permissions);
                break;
            // A retained Person, if present, is passed straight to loadPersonInformation and no
            // new authorisation runs. Otherwise fetchInfo starts LinkedIn authorisation with the
            // token pair read in onCreate. view is the LinkedIn row itself, which is made visible
            // again before the case ends.
            case R.id.linearLinkedIn:
                if (InternetReachability.hasConnection(this)) {
                    Person person = (Person) getLastNonConfigurationInstance();
                    if (person == null) {
                        view.setVisibility(View.INVISIBLE);
                        linkedInHelper.fetchInfo(token, tokenSecret, new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {
                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        mCurrentPerson = person;
                        loadPersonInformation.OnLoadPersonInfo(person);
                    }
                    linearLinkedIn.setVisibility(View.VISIBLE);
                } else {
                    InternetReachability.showConnectionErrorMessage(this);
                }
                break;
            case R.id.linearGoogle:
                // Google sign-in returns through onActivityResult under RC_SIGN_IN.
                loginWithGoogle();
                break;
            case R.id.tvSignUp:
                // The sign-up screen receives the same stateCallModel. This screen finishes, so
                // Back from sign-up does not return here.
                Intent intent = new Intent(this, SignUpActivity.class);
                intent.putExtra("stateCallModel", stateCallResponse);
                startActivity(intent);
                finish();
                break;
            case R.id.etEmailLogin:
                etEmailLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case R.id.etPasswordLogin:
                etPasswordLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case R.id.tvForgotPassword:
                // Unlike sign-up, this screen is not finished, so Back from the forgot-password
                // screen returns to the login form.
                Intent intentForgotPassword = new Intent(this, ForgotPasswordActivity.class);
                intentForgotPassword.putExtra("stateCallModel", stateCallResponse);
                startActivity(intentForgotPassword);
                break;
        }
    }

    /**
     * super.onBackPressed finishes this activity first, and the extra navigation runs after that.
     * Compulsory login closes the whole task. Otherwise the rules match the close button's, except
     * that cameFromScreen is not consulted and the fallback is the event list rather than
     * MainActivityWithSidePanel.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")) {
            finishAffinity();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("NO")
                        && generalHelper.loadPreferences(Utility.TAB_POSITION).equalsIgnoreCase("0") &&
                        generalHelper.loadPreferences(Utility.TAB_POSITION_CLOSE_APP).equalsIgnoreCase("1")) {
                    finishAffinity();
                } else if (generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("NO") &&
                        generalHelper.loadPreferences(Utility.TAB_POSITION).equalsIgnoreCase("1") &&
                        generalHelper.loadPreferences(Utility.TAB_POSITION_CLOSE_APP).equalsIgnoreCase("1")) {
                    finishAffinity();
                } else {
                    Intent intentHome = new Intent(this, EventListActivity.class);
                    startActivity(intentHome);
                    finishAffinity();
                }
            } else {
                Intent intentHome = new Intent(this, EventListActivity.class);
                startActivity(intentHome);
                finish();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Routes results by request code. RC_SIGN_IN (9001) carries the Google result.
     * ACCOUNT_PICKER_REQUEST_CODE (1) restarts Google sign-in unless the picker was cancelled.
     * Every other code goes to callbackManager, which is how Facebook login completes. super is
     * called last, on every path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        System.out.println("This is Request Code :- " + requestCode);
        System.out.println("This is Result Code :- " + resultCode);

        // If the login succeeds
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            googleSignInResult(result);
        } else if (requestCode == ACCOUNT_PICKER_REQUEST_CODE) {
            // dialogIsDismissed becomes true only for RESULT_CANCELED. For example, resultCode -1
            // (OK) restarts sign-in, 0 (CANCELED) does nothing, and any other code also restarts
            // it.
            boolean dialogIsDismissed = false;
            if (resultCode == Activity.RESULT_CANCELED) {
                dialogIsDismissed = true;
            }

            if (resultCode == Activity.RESULT_OK) {
                dialogIsDismissed = false;
            }

            if (!dialogIsDismissed) {
                mGoogleApiClient.clearDefaultAccountAndReconnect();
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clearing the default account before building the sign-in intent makes Google show the
     * account chooser each time instead of silently reusing the last account.
     */
    private void loginWithGoogle() {
        mGoogleApiClient.clearDefaultAccountAndReconnect();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Checks, in this order, an empty email, an empty password and the email format. Only the
     * first failure is reported, always with the same signup_error text. Both values are trimmed,
     * so a password of spaces only is rejected, and loginAPI is also given the trimmed password.
     */
    private boolean isValidate() {
        String error = getResources().getString(R.string.signup_error);
        boolean valid = true;
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity
                .findViewById(android.R.id.content)).getChildAt(0);
        if (etEmailLogin.getText().toString().trim().equalsIgnoreCase("")) {
            generalHelper.showToastMessage(viewGroup, error);
            valid = false;
        } else if (etPasswordLogin.getText().toString().trim().equalsIgnoreCase("")) {
            generalHelper.showToastMessage(viewGroup, error);
            valid = false;
        } else if (!generalHelper.isValidEmail(etEmailLogin.getText().toString().trim())) {
            generalHelper.showToastMessage(viewGroup, error);
            valid = false;
        }
        return valid;
    }

    /**
     * Shows a non-cancellable loader, builds the body from GeneralHelper's base parameters plus
     * the email and password, and enqueues the request. Retrofit on Android delivers both
     * callbacks on the main thread, so the view, toast and navigation work inside them is allowed.
     * The loader is dismissed at the end of onResponse on every branch, and in onFailure.
     */
    private void loginAPI(String emailId, String password) {
        final LoaderDialog loaderDialog = new LoaderDialog(this, false);
        loaderDialog.setCancelable(false);
        loaderDialog.show();
        final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        bodyParameterClass.email = emailId;
        bodyParameterClass.password = password;
        APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        Call<LoginAndSignupResponse> signupResponseCall = apiInterfaceClass.getLoginResponse(bodyParameterClass);
        signupResponseCall.enqueue(new Callback<LoginAndSignupResponse>() {
            @Override
            public void onResponse(Call<LoginAndSignupResponse> call, Response<LoginAndSignupResponse> response) {
                // Each optional header value is appended to "", so a null becomes "" rather than
                // "null". flagResponse runs before the status check, so it also sees flags on
                // failed logins.
                if (response != null) {
                    if (response.body() != null) {
                        //Flag Resposne Handling for new flags
                        String flag = "";
                        String title = "";
                        String message = "";
                        String link = "";
                        String buttonName = "";
                        if (response.body().getFlag() != null) {
                            flag = flag + response.body().getFlag();
                        }
                        if (response.body().getTitle() != null) {
                            title = title + response.body().getTitle();
                        }
                        if (response.body().getMessage() != null) {
                            message = message + response.body().getMessage();
                        }
                        if (response.body().getLink() != null) {
                            link = link + response.body().getLink();
                        }
                        if (response.body().getButtonTitle() != null) {
                            buttonName = buttonName + response.body().getButtonTitle();
                        }
                        generalHelper.flagResponse(flag, link, title, message, buttonName);
                        // A body with a null status only reaches flagResponse and the loader
                        // dismissal. Nothing is saved and no navigation happens.
                        if (response.body().getStatus() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {

                                // Every profile key is written on success, with "" for a missing
                                // value, so nothing from a previously stored user survives. The
                                // Boolean fields are saved as the strings "true" or "false", and a
                                // missing one counts as "false".
                                if (response.body().getData().getOnBoardingDone() != null) {
                                    generalHelper.savePreferences(Utility.ONBOARDINGDONE, response.body().getData().getOnBoardingDone());
                                } else {
                                    generalHelper.savePreferences(Utility.ONBOARDINGDONE, "");
                                }

                                if (response.body().getData().getId() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID, response.body().getData().getId());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID, "");
                                }

                                if (response.body().getData().getFirstName() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, response.body().getData().getFirstName());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, "");
                                }

                                if (response.body().getData().getLastName() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, response.body().getData().getLastName());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, "");
                                }

                                if (response.body().getData().getEmail() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_EMAIL, response.body().getData().getEmail());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_EMAIL, "");
                                }

                                if (response.body().getData().getIsBlocked() != null) {
                                    if (response.body().getData().getIsBlocked()) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_BLOCK, "true");
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_BLOCK, "false");
                                    }
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_BLOCK, "false");
                                }

                                if (response.body().getData().getOrganisationName() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME, response.body().getData().getOrganisationName());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME, "");
                                }

                                if (response.body().getData().getIsEmailVerified() != null) {
                                    if (response.body().getData().getIsEmailVerified()) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_EMAIL_VERIFIED, "true");
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_EMAIL_VERIFIED, "false");
                                    }
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_EMAIL_VERIFIED, "false");
                                }

                                if (response.body().getData().getIsPhoneVerified() != null) {
                                    if (response.body().getData().getIsPhoneVerified()) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_PHONE_VERIFIED, "true");
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_PHONE_VERIFIED, "false");
                                    }
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_PHONE_VERIFIED, "false");
                                }

                                if (response.body().getData().getCountry() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_COUNTRY, response.body().getData().getCountry());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_COUNTRY, "");
                                }

                                if (response.body().getData().getState() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_STATE, response.body().getData().getState());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_STATE, "");
                                }

                                if (response.body().getData().getCity() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_CITY, response.body().getData().getCity());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_CITY, "");
                                }

                                if (response.body().getData().getPhoneCode() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE_CODE, response.body().getData().getPhoneCode());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE_CODE, "");
                                }

                                if (response.body().getData().getPhone() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE, response.body().getData().getPhone());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE, "");
                                }

                                if (response.body().getData().getDesignation() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION, response.body().getData().getDesignation());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION, "");
                                }

                                if (response.body().getData().getGender() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_GENDER, response.body().getData().getGender());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_GENDER, "");
                                }

                                // When the profilePictures object is absent, both picture keys are
                                // cleared. When it is present, each URL is saved or cleared on its
                                // own.
                                if (response.body().getData().getProfilePictures() != null) {

                                    if (response.body().getData().getProfilePictures().getThumb() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, response.body().getData().getProfilePictures().getThumb());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                    }
                                    if (response.body().getData().getProfilePictures().getOrignal() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, response.body().getData().getProfilePictures().getOrignal());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                    }
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                }

                                if (response.body().getData().getUserId() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ID, response.body().getData().getUserId());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ID, "");
                                }

                                if (response.body().getData().getAbout() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ABOUT, response.body().getData().getAbout());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ABOUT, "");
                                }

                                if (response.body().getData().getLookingfor() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_LOOKING_FOR, response.body().getData().getLookingfor());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_LOOKING_FOR, "");
                                }

                                if (response.body().getData().getOffering() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING, response.body().getData().getOffering());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING, "");
                                }

                                if (response.body().getData().getIndustry() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_INDUSTRY, response.body().getData().getIndustry());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_INDUSTRY, "");
                                }

                                if (response.body().getData().getActivityLevel() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ACTIVITY_LEVEL, response.body().getData().getActivityLevel());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ACTIVITY_LEVEL, "");
                                }

                                if (response.body().getData().getAccessToken() != null) {
                                    generalHelper.savePreferences(Utility.ACCESS_TOKEN, response.body().getData().getAccessToken());
                                } else {
                                    generalHelper.savePreferences(Utility.ACCESS_TOKEN, "");
                                }

                                // The role is cleared first and then set to the trimmed role only
                                // when the server sent a non-empty one. A null or "" role leaves
                                // it as "".
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");
                                if (response.body().getData().getUserRole() != null && !response.body().getData().getUserRole().equalsIgnoreCase("")) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, response.body().getData().getUserRole().trim());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");
                                }

                                if (response.body().getData().getNext() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, response.body().getData().getNext());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, "");
                                }

                                // This is written only after every profile field and ACCESS_TOKEN
                                // have been saved. The onboarding check reads
                                // ONBOARDINGDONE, which was saved above.
                                generalHelper.saveBoolPreferences(Utility.IS_USER_LOGGED_IN, true);

                                // Shows the server's own message rather than a local string, so
                                // the toast text depends entirely on the response.
                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity
                                        .findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, response.body().getMessage());

                                // Joins the chat server as the social log-in does.
                                socket.once(Socket.EVENT_CONNECT, onConnect);
                                socket.connect();

                                // Onboarding is shown when IS_ONBOARDING is "1" and ONBOARDINGDONE
                                // is not "YES". For example, a null onBoardingDone was saved as
                                // "", so with onboarding enabled the user goes to
                                // OnBoardingActivity. The extras come from the values saved just
                                // above.
                                if (generalHelper.loadPreferences(Utility.IS_ONBOARDING).equalsIgnoreCase("1")
                                        && ! generalHelper.loadPreferences(Utility.ONBOARDINGDONE).equalsIgnoreCase("YES") ) {
                                    String first_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                                    String last_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);
                                    Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                                    intent.putExtra("cameFrom", "LoginActivity");
                                    intent.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                                    intent.putExtra("name", first_name + " " + last_name);
                                    intent.putExtra("profileImg", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                    intent.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent(LoginActivity.this, EventListActivity.class);
                                    intent.putExtra("stateCallModel", stateCallResponse);
                                    startActivity(intent);
                                }
                                // finishAffinity ends this activity and those below it in the
                                // task, while the screen just started survives. Back from there
                                // therefore does not return to the login form.
                                finishAffinity();
                            } else {
                                // Any status other than "200" is passed, with the server message,
                                // to statusCodeResponse in GeneralHelper.
                                generalHelper.statusCodeResponse(LoginActivity.this, response.body().getStatus(), response.body().getMessage());
                            }
                            System.out.println("Something with sign in status - " + response.body().getStatus());
                        }
                    }
                }
                // Runs after every onResponse branch, including a null body. The isShowing guard
                // skips a dialog that is already gone.
                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LoginAndSignupResponse> call, Throwable t) {
                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shared by the Facebook, LinkedIn and Google paths. socialMode names the provider
     * ("FACEBOOK", "LINKEDIN" or "GOOGLE"), token is the provider's token and id its user id. The
     * save sequence follows loginAPI's, except that it also saves PROFILE_SCORE, skips the about,
     * looking-for, industry and activity-level keys, and opens the event list without
     * stateCallModel.
     */
    private void socialLogin(final String firstName, final String lastName, final String email, String imageUrl,
                             final String about, String designation, String organisation_name, String socialMode,
                             final String token, final String id) {
        final LoaderDialog loaderDialog = new LoaderDialog(this, false);
        loaderDialog.setCancelable(false);
        loaderDialog.show();
        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        bodyParameterClass.firstName = firstName;
        bodyParameterClass.lastName = lastName;
        bodyParameterClass.email = email;
        bodyParameterClass.imageUrl = imageUrl;
        bodyParameterClass.about = about;
        bodyParameterClass.designation = designation;
        bodyParameterClass.organisation_name = organisation_name;
        bodyParameterClass.socialMode = socialMode;
        bodyParameterClass.token = token;
        bodyParameterClass.id = id;
        APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        Call<SocialLoginResponse> socialLoginResponseCall = apiInterfaceClass.getSocialLoginData(bodyParameterClass);
        socialLoginResponseCall.enqueue(new Callback<SocialLoginResponse>() {
            @Override
            public void onResponse(Call<SocialLoginResponse> call, Response<SocialLoginResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        //Flag Resposne Handling for new flags
                        String flag = "";
                        String title = "";
                        String message = "";
                        String link = "";
                        String buttonName = "";
                        if (response.body().getFlag() != null) {
                            flag = flag + response.body().getFlag();
                        }
                        if (response.body().getTitle() != null) {
                            title = title + response.body().getTitle();
                        }
                        if (response.body().getMessage() != null) {
                            message = message + response.body().getMessage();
                        }
                        if (response.body().getLink() != null) {
                            link = link + response.body().getLink();
                        }
                        if (response.body().getButtonTitle() != null) {
                            buttonName = buttonName + response.body().getButtonTitle();
                        }
                        generalHelper.flagResponse(flag, link, title, message, buttonName);
                        if (response.body().getStatus() != null) {
                            System.out.println("Something with status  - " + response.body().getStatus());
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // The whole save block, including IS_USER_LOGGED_IN, runs only
                                // when data is present. The toast, socket connect and navigation
                                // that follow it run for any "200" status.
                                if (response.body().getData() != null) {

                                    if (response.body().getData().getOnBoardingDone() != null) {
                                        generalHelper.savePreferences(Utility.ONBOARDINGDONE, response.body().getData().getOnBoardingDone());
                                    } else {
                                        generalHelper.savePreferences(Utility.ONBOARDINGDONE, "");
                                    }

                                    if (response.body().getData().getId() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID, response.body().getData().getId());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID, "");
                                    }

                                    if (response.body().getData().getFirstName() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, response.body().getData().getFirstName());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, "");
                                    }

                                    if (response.body().getData().getLastName() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, response.body().getData().getLastName());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, "");
                                    }

                                    if (response.body().getData().getEmail() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_EMAIL, response.body().getData().getEmail());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_EMAIL, "");
                                    }

                                    if (response.body().getData().getIsBlocked() != null) {
                                        if (response.body().getData().getIsBlocked()) {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_BLOCK, "true");
                                        } else {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_BLOCK, "false");
                                        }
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_BLOCK, "false");
                                    }

                                    if (response.body().getData().getOrganisationName() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME, response.body().getData().getOrganisationName());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME, "");
                                    }

                                    if (response.body().getData().getIsEmailVerified() != null) {
                                        if (response.body().getData().getIsEmailVerified()) {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_EMAIL_VERIFIED, "true");
                                        } else {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_EMAIL_VERIFIED, "false");
                                        }
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_EMAIL_VERIFIED, "false");
                                    }

                                    if (response.body().getData().getIsPhoneVerified() != null) {
                                        if (response.body().getData().getIsPhoneVerified()) {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_PHONE_VERIFIED, "true");
                                        } else {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_PHONE_VERIFIED, "false");
                                        }
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_PHONE_VERIFIED, "false");
                                    }

                                    if (response.body().getData().getCountry() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_COUNTRY, response.body().getData().getCountry());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_COUNTRY, "");
                                    }

                                    if (response.body().getData().getState() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_STATE, response.body().getData().getState());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_STATE, "");
                                    }

                                    if (response.body().getData().getCity() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_CITY, response.body().getData().getCity());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_CITY, "");
                                    }

                                    if (response.body().getData().getPhoneCode() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE_CODE, response.body().getData().getPhoneCode());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE_CODE, "");
                                    }

                                    if (response.body().getData().getPhone() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE, response.body().getData().getPhone());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE, "");
                                    }

                                    if (response.body().getData().getDesignation() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION, response.body().getData().getDesignation());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION, "");
                                    }

                                    if (response.body().getData().getGender() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_GENDER, response.body().getData().getGender());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_GENDER, "");
                                    }

                                    if (response.body().getData().getProfilePictures() != null) {

                                        if (response.body().getData().getProfilePictures().getThumb() != null) {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, response.body().getData().getProfilePictures().getThumb());
                                        } else {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                        }
                                        if (response.body().getData().getProfilePictures().getOrignal() != null) {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, response.body().getData().getProfilePictures().getOrignal());
                                        } else {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                        }
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                    }

                                    if (response.body().getData().getUserId() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ID, response.body().getData().getUserId());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ID, "");
                                    }

                                    // Only the offering field is taken among the interest fields.
                                    // The keys for about, looking-for, industry and activity level
                                    // keep whatever values they already held.
                                    if (response.body().getData().getOffering() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING, response.body().getData().getOffering());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING, "");
                                    }

                                    // PROFILE_SCORE is saved only on this path, and loginAPI does
                                    // not write it.
                                    if (response.body().getData().getProfileScore() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_SCORE, response.body().getData().getProfileScore());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_SCORE, "");
                                    }

                                    if (response.body().getData().getAccessToken() != null) {
                                        generalHelper.savePreferences(Utility.ACCESS_TOKEN, response.body().getData().getAccessToken());
                                    } else {
                                        generalHelper.savePreferences(Utility.ACCESS_TOKEN, "");
                                    }

                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");
                                    if (response.body().getData().getUserRole() != null && !response.body().getData().getUserRole().equalsIgnoreCase("")) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, response.body().getData().getUserRole().trim());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");
                                    }

                                    if (response.body().getData().getNext() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, response.body().getData().getNext());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, "");
                                    }
                                    generalHelper.saveBoolPreferences(Utility.IS_USER_LOGGED_IN, true);
                                }

                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity
                                        .findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, response.body().getMessage());

                                // The connect listener is registered before connect() so the
                                // EVENT_CONNECT emission, which sends the "community" payload, is
                                // not missed. The listener removes itself from the shared
                                // socket after the first connect.
                                socket.once(Socket.EVENT_CONNECT, onConnect);

                                socket.connect();

                                // This is the same routing rule as in loginAPI. The event-list
                                // intent here carries no stateCallModel extra.
                                if (generalHelper.loadPreferences(Utility.IS_ONBOARDING).equalsIgnoreCase("1")
                                        && ! generalHelper.loadPreferences(Utility.ONBOARDINGDONE).equalsIgnoreCase("YES") ) {
                                    String first_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                                    String last_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);
                                    Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                                    intent.putExtra("cameFrom", "LoginActivity");
                                    intent.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                                    intent.putExtra("name", first_name + " " + last_name);
                                    intent.putExtra("profileImg", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                    intent.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent(LoginActivity.this, EventListActivity.class);
                                    startActivity(intent);
                                }


                                finishAffinity();
                            } else {
                                generalHelper.statusCodeResponse(LoginActivity.this, response.body().getStatus(), response.body().getMessage());
                            }
                        }
                    }
                }
                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SocialLoginResponse> call, Throwable t) {
                // A transport failure only prints the message and closes the loader. The user
                // stays on the form and can try again.
                System.out.println("Something with " + t.getMessage());
                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
            }
        });
    }

    /**
     * Receives the LinkedIn profile, either from LinkedInHelper after authorisation or from
     * onClick when a Person is retained. Missing fields become "", designation and organisation
     * are sent empty, and the provider token is read back from the "LIKEDIN_OAUTH" preferences.
     * After socialLogin has been queued, the LinkedIn id is committed under
     * "pref_user_linked_in_id". A null id passed to putString removes that key instead.
     */
    private LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {
        @Override
        public void OnLoadPersonInfo(Person person) {
            try {
                Log.d("TAG", "person = " + "\n" + person);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("TAG", "ERROR WHILE DISPLAYING DATA FROM LINKEDIN");
            }

            mCurrentPerson = person;
            SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
            // This local token hides the field of the same name and reads the value stored now,
            // which may differ from the one read in onCreate.
            String token = pref.getString("token", null);
            pref.getString("tokenSecret", null);

            String firstname, lastname, emailId, picture, about, id;

            firstname = "";
            lastname = "";
            emailId = "";
            picture = "";
            about = "";
            id = "";

            if (person.getFirstName() != null) {
                firstname = person.getFirstName();
            }

            if (person.getLastName() != null) {
                lastname = person.getLastName();
            }

            if (person.getEmailAddress() != null) {
                emailId = person.getEmailAddress();
            }

            if (person.getPictureUrl() != null) {
                picture = person.getPictureUrl();
            }

            if (person.getSummary() != null) {
                about = person.getSummary();
            }

            if (person.getId() != null) {
                id = person.getId();
            }

            // Connectivity is checked here rather than in socialLogin, so every provider path
            // checks it before calling socialLogin.
            if (InternetReachability.hasConnection(activity)) {
                socialLogin(firstname, lastname, emailId, picture, about, "", "", "LINKEDIN", token, id);
            } else {
                InternetReachability.showConnectionErrorMessage(LoginActivity.this);
            }

            SharedPreferences preferences = getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
            preferences.edit().putString("pref_user_linked_in_id", person.getId()).commit();
        }
    };

    /**
     * On success, each account field that is present is copied, with "" for the rest, and the
     * photo Uri is converted to its string form. The ID token requested in initView is sent as the
     * token and the account id as the provider id. On failure only the status message is printed,
     * so the user stays on the form.
     */
    private void googleSignInResult(GoogleSignInResult result) {
        Log.e("LOGINSOCIAL", "googleSignInResult:" + result.isSuccess() + " Message " + result.getStatus().getStatusMessage());
        Log.e("LOGINSOCIAL 2", "googleSignInResult:" + result.getStatus());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String name;
            String firstName;
            String lastname;
            String tokenID;
            String personPhotoUrl;
            String email;
            String id;

            firstName = "";
            lastname = "";
            tokenID = "";
            personPhotoUrl = "";
            email = "";
            id = "";

            name = "";

            if (acct.getDisplayName() != null) {
                name = acct.getDisplayName();
            }

            if (acct.getGivenName() != null) {
                firstName = acct.getGivenName();
            }

            if (acct.getFamilyName() != null) {
                lastname = acct.getFamilyName();
            }

            if (acct.getIdToken() != null) {
                tokenID = acct.getIdToken();
            }

            if (acct.getEmail() != null) {
                email = acct.getEmail();
            }

            if (acct.getId() != null) {
                id = acct.getId();
            }

            if (acct.getPhotoUrl() != null) {
                personPhotoUrl = acct.getPhotoUrl().toString();
            }

            if (InternetReachability.hasConnection(this)) {
                socialLogin(firstName, lastname, email, personPhotoUrl, "", "", "", "GOOGLE", tokenID, id);
            } else {
                InternetReachability.showConnectionErrorMessage(this);
            }
        } else {
            System.out.println("Something with google error - " + result.getStatus().getStatusMessage());
        }
    }

    /**
     * Strips "+" from the selected code, so "+91" becomes "91". The code is added to the body only
     * for phone identifiers, but it is always passed to OTPActivity as "phone_code", which is ""
     * when nothing was ever selected. On "200" the identifier goes out as "emailId" even when it
     * is a phone number, and this screen stays open, so Back returns to it.
     */
    private void requestOTPCheck(final String otp_id) {
        final LoaderDialog loaderDialog = new LoaderDialog(this, false);
        loaderDialog.setCancelable(false);
        loaderDialog.show();
        final String phonecode = countryCode.replace("+","");
        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        bodyParameterClass.otp_id = otp_id;
        bodyParameterClass.otp_id_type = generalHelper.loadPreferences(Utility.OTP_ID_TYPE);
        // The OTP type and the IS_OTP_LOGIN flag are taken from preferences rather than from the
        // form, so they match the mode that initView used to build the layout.
        bodyParameterClass.otp_type = generalHelper.loadPreferences(Utility.OTP_TYPE);
        bodyParameterClass.is_otp_login = generalHelper.loadPreferences(Utility.IS_OTP_LOGIN);
        if(generalHelper.loadPreferences(Utility.OTP_ID_TYPE).equalsIgnoreCase("phone")){
            bodyParameterClass.phone_code = phonecode;
        }
        APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        Call<LoginAndSignupResponse> requesOTPCall = apiInterfaceClass.getCheckOTPResposnse(bodyParameterClass);
        requesOTPCall.enqueue(new Callback<LoginAndSignupResponse>() {
            @Override
            public void onResponse(Call<LoginAndSignupResponse> call, Response<LoginAndSignupResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("200")) {
                            Intent intent = new Intent(activity, OTPActivity.class);
                            intent.putExtra("emailId", otp_id);
                            intent.putExtra("phone_code", phonecode);
                            intent.putExtra("cameFrom", "login");
                            intent.putExtra("stateCallModel", stateCallResponse);
                            startActivity(intent);
                        } else {
                            generalHelper.statusCodeResponse(LoginActivity.this, response.body().getStatus(), response.body().getMessage());
                        }
                    }
                }
                if (loaderDialog.isShowing())
                    loaderDialog.dismiss();
            }

            @Override
            public void onFailure(Call<LoginAndSignupResponse> call, Throwable t) {
                System.out.println("Something with otp request error - " + t.getMessage());
                if (loaderDialog.isShowing())
                    loaderDialog.dismiss();
            }
        });
    }

    /**
     * Builds the list from the asset, then searches it for the first entry whose dial code equals
     * defaultCode. It then inserts the placeholder, binds the adapter and selects the placeholder,
     * then the match. posSpinnerDefault can come from two checks: getCountryCode sets it when a
     * name matches, and the loop here replaces it only when a dial code matches. For example, "+1"
     * selects the first "+1" entry found in the search.
     */
    public void populateSpinner(String defaultCode) {
        posSpinnerDefault = -1;
        ArrayList<String> data = getCountryCode(defaultCode);
        phoneCodeData = new ArrayList<>();
        phoneCodeData.addAll(data);
        for (int i = 0; i < phoneCodeData.size(); i++) {
            String[] code = phoneCodeData.get(i).split(" ");
            if (code[0].equalsIgnoreCase(defaultCode)) {
                posSpinnerDefault = i;
                break;
            }
        }
        // The "Code" placeholder is inserted at index 0 after the search loop has run, so every
        // country entry moves down one place in the spinner. The phone OTP check rejects
        // position 0, which means the user has to pick a real code.
        phoneCodeData.add(0, "Code");
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_layout, phoneCodeData);
        spinnerPhoneCode.setAdapter(spinnerAdapter);
        // The placeholder was inserted at index 0 just before, so getPosition returns 0 here.
        int spinnerPosition = spinnerAdapter.getPosition("Code");
        spinnerPhoneCode.setSelection(spinnerPosition);
        // This applies only when a default matched. Otherwise the spinner stays on the "Code"
        // placeholder selected above.
        if (posSpinnerDefault > -1) {
            spinnerPhoneCode.setSelection(posSpinnerDefault);
        }
    }

    /**
     * Reads the asset as a JSON array of objects with optional "dial_code" and "name" keys, and
     * turns each one into "<dial_code> <name>". That string always contains the space, so it is
     * never empty, and each object adds one entry: an object with neither key yields " ". A parse
     * error stops the loop but keeps the entries already collected. A null asset gives an empty
     * list.
     */
    public ArrayList<String> getCountryCode(String defaultCode) {
        ArrayList<String> countryCodes = new ArrayList<>();
        // To Retrieve our data from json String
        String jsonData = loadJSONFromAsset();
        if (jsonData != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String dial_code = "";
                    String code = "";
                    if (jsonObject.has("dial_code")) {
                        dial_code = jsonObject.getString("dial_code");
                    }

                    if (jsonObject.has("name")) {
                        code = jsonObject.getString("name");
                    }

                    // Compares the country name, ignoring case, against defaultCode. A match
                    // stores the index in the JSON array, which equals the index in countryCodes
                    // because every object is added.
                    if (code.equalsIgnoreCase(defaultCode.toLowerCase())) {
                        posSpinnerDefault = i;
                    }

                    // Entries have the form "<dial_code> <name>". The spinner listener
                    // depends on this layout.
                    String finalCode = dial_code + " " + code;

                    if (!finalCode.isEmpty()) {
                        countryCodes.add(finalCode);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        Log.e("SignUpSocial", "Country Code Array size : " + countryCodes.size());
        return countryCodes;
    }

    /**
     * Sizes the buffer with available(), reads the asset once and decodes it as UTF-8. On
     * IOException it returns null, getCountryCode then returns an empty list, and the spinner
     * holds only the "Code" placeholder.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("country_code.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * The list behind the spinner, with the placeholder at index 0. ArrayAdapter keeps the list it
     * is given, so onItemSelected can index this list with the spinner position directly. It must
     * not be replaced without also resetting the adapter.
     */
    private List<String> phoneCodeData;
    private Spinner spinnerPhoneCode;

    /**
     * On success the token is kept in the static fbAccessToken, and a Graph "me" request fetches
     * the profile. A non-empty email leads to socialLogin with mode "FACEBOOK", the token string
     * and the Facebook id. Otherwise login_failed_email_required is shown. Cancelling does
     * nothing, and an error is only printed.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            Log.e("LoginSocial", "Facebook Login successful");
            Log.e("LoginSocial", "AccessToken " + loginResult.getAccessToken());
            Log.e("LoginSocial", "Recently Denied Permission " + loginResult.getRecentlyDeniedPermissions());
            Log.e("LoginSocial", "Recently Granted Permission " + loginResult.getRecentlyGrantedPermissions());
            fbAccessToken = loginResult.getAccessToken();
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    Log.e("LoginSocial", response.toString());
                    try {
                        // If the Graph request failed, object may be null. The resulting exception
                        // is caught by the outer handler, so no login is sent and no message is
                        // shown.
                        if (object.has("email")) {
                            fbEmail = object.getString("email");
                        } else {
                            fbEmail = "";
                        }
                        if (object.has("id")) {
                            fbId = object.getString("id");
                        } else {
                            fbId = "";
                        }
                        // The name is read in its own try block, so a failure there does not stop
                        // the fields parsed after it.
                        if (object.has("name")) {
                            try {
                                fbName = object.getString("name");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // When the name fields are absent, the previous values are kept. They
                        // start as "" from the field initialisers.
                        if (object.has("first_name")) {
                            fbFirstName = object.getString("first_name");
                        }
                        if (object.has("last_name")) {
                            fbLastName = object.getString("last_name");
                        }
                        // profileUrl is reset to "" only when picture.data lacks a url. If picture
                        // or data is missing, the value from an earlier Facebook login on this
                        // screen is kept.
                        if (object.has("picture")) {
                            JSONObject jsonPicture = object.getJSONObject("picture");
                            if (jsonPicture.has("data")) {
                                JSONObject jsonData = jsonPicture.getJSONObject("data");
                                if (jsonData.has("url")) {
                                    profileUrl = jsonData.getString("url");
                                } else {
                                    profileUrl = "";
                                }
                            }
                        }
                        // tokenFB is taken from the token saved earlier, not from the Graph
                        // response.
                        tokenFB = fbAccessToken.getToken();
                        System.out.println("Name: " + fbFirstName + "\n Last Name: " + fbLastName + "\n Email ID : " + fbEmail + "\n ID : " + fbId + "\n PIC : " + profileUrl);
                        if (fbEmail != null && !fbEmail.equalsIgnoreCase("")) {
                            socialLogin(fbFirstName, fbLastName, fbEmail, profileUrl, "", "", "", "FACEBOOK", tokenFB, fbId);
                        } else {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity
                                    .findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(viewGroup,
                                    getResources().getString(R.string.login_failed_email_required));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            Bundle parameters = new Bundle();
            // Only these fields are returned by the Graph "me" request. picture.type(large) puts
            // the photo URL under picture.data.url, which is parsed in the callback.
            parameters.putString("fields", "id,name,email,picture.type(large),about,first_name,last_name");
            // executeAsync returns at once. The callback above runs when the Graph response
            // arrives, and that callback is where socialLogin is called.
            request.setParameters(parameters);
            request.executeAsync();
        }

        // A cancelled Facebook dialog leaves the screen unchanged. No loader has been shown at
        // this point, so there is nothing to close.
        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {
            System.out.println("Error");
            error.printStackTrace();
        }
    };

    /**
     * Request codes checked in onActivityResult. Any result arriving with another code, including
     * Facebook's, goes to callbackManager, so these two must not collide with the codes Facebook
     * uses.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int ACCOUNT_PICKER_REQUEST_CODE = 1;

    /**
     * Static, so it is shared across LoginActivity instances and rebuilt on every initView. It is
     * used by loginWithGoogle and by the account-picker branch of onActivityResult.
     */
    public static GoogleApiClient mGoogleApiClient;

    /**
     * Stays null until a Facebook login succeeds in this process. logOutFromFaceBookNew, which is
     * static, reads it to revoke permissions.
     */
    public static AccessToken fbAccessToken = null;
    /**
     * Start as "" so the first Facebook login sends "" for any field the Graph response omits.
     * They are instance fields, so values from an earlier attempt on the same screen remain when a
     * later response lacks them.
     */
    private String fbFirstName = "", fbLastName = "", profileUrl = "", tokenFB = "";
    /**
     * Read from the "camefrom" extra in onCreate. The "" default means the close button takes the
     * general branch when the extra is absent.
     */
    private String cameFromScreen = "";
    private String tabPosition = "";
    /**
     * "" until the spinner listener stores the dial code of a selection, such as "+44", or "Code"
     * for the placeholder. requestOTPCheck strips "+" from it.
     */
    private String countryCode = "";
    /**
     * -1 means no entry matched the default code, and any other value is the index populateSpinner
     * selects after the placeholder.
     */
    private int posSpinnerDefault = -1;

    private GFMinimalNotification mCurrentNotification;
    private boolean mUseActionText;
    private int mDirection = 1;
    private int mType = 1;
    private int mHelperResId = -1;
    private int mActionResId = -1;
}
