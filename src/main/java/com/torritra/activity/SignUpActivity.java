/*
 * Runs the account-creation screen. It builds a form themed from values saved in preferences,
 * checks the six fields and the dialling-code choice, and posts them to the registration endpoint
 * through Retrofit. It also offers Facebook, Google and LinkedIn sign-in. Each provider's callback
 * gathers name, email, picture and a token and sends them through one social-login request. Both
 * success paths store the returned profile in preferences, mark the user logged in, reconnect the
 * shared chat socket so it re-announces the session, and open onboarding or the event list.
 * Provider results come back through onActivityResult, which sends Google request codes to its own
 * handler and all others to the Facebook callback manager.
 */
package com.torritra.activity;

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
 * The activity is its own focus, click and text listener for the form widgets, so onFocusChange
 * and onClick switch on the id of the view that fired. Views are looked up once in intView and
 * kept in fields. Provider data and tokens are also kept in fields so the asynchronous callbacks
 * further down can read them.
 */
public class SignUpActivity extends AppCompatActivity implements View.OnFocusChangeListener, View.OnClickListener,
        TextWatcher {

    /**
     * The chat socket belongs to the application object. This screen only disconnects and
     * reconnects it after a successful login; it never creates the socket.
     */
    private Socket socket;
    private EditText etFirstName, etLastName, etEmail, etPassword, etConfirmPassword, etPhone;
    /**
     * Toggle for the confirm-password eye icon. A value of 1 means the next tap reveals the text
     * and 0 means the next tap masks it again. onClick flips it on each tap.
     */
    int flag = 1;
    private ImageView ivBackButton, ivViewPassword, ivEventLogo;
    private TextInputLayout input_layout_firstName, input_layout_lastName, input_layout_email,
            input_layout_password, input_layout_confirm_password, input_layout_phone;
    private Button btnSignUp;
    private TextView tvHaveAccount, tvLogin, tvInfo, tvTerms;
    private LinearLayout linearFacebook, linearLinkedIn, linearGoogle;
    private Typeface typefaceRegular, typefaceMedium;
    private RelativeLayout relativeSignUpScreen;
    private GeneralHelper generalHelper;
    /**
     * Filled by the Graph "me" callback in facebookCallback. fbEmail and fbId are reset to empty
     * when their key is missing, while fbName is assigned only when a name is present.
     */
    private String fbId, fbName, fbEmail;
    private LinearLayout linear_FirstName, linear_LastName, linear_Email,
            linear_Password, linear_ConfirmPassword, linear_Phone, linear_PhoneCode,
            linear_Main, linear_Torritra, linear_Social, linearBackground, linearBackButton, linTermsOfService;
    /**
     * Public and static, so it outlives this instance. ownGoogleApiClient remembers which client
     * this instance built, so onDestroy can clear the static only when it still points at that
     * client.
     */
    public static GoogleApiClient mGoogleApiClient;
    private GoogleApiClient ownGoogleApiClient;
    /**
     * Request code checked in onActivityResult. A result with this code restarts the Google
     * sign-in unless the user cancelled.
     */
    private static final int ACCOUNT_PICKER_REQUEST_CODE = 1;
    /**
     * Request code for the Google sign-in intent started by loginWithGoogle. Its result is parsed
     * by googleSignInResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Each input has a pair of indicator views. onFocusChange shows the active view of a pair
     * while its field has focus and the inactive view otherwise.
     */
    private View fnameInactive, fnameActive, lnameInactive,
            lnameActive, emailInactive, emailActive,
            passwordInactive, passwordActive, cnfrmPasswordInactive, cnfrmPasswordActive,
            phnInactive, phnActive;
    /**
     * Index of the preferred dialling code in the spinner data, or -1 when nothing matched.
     * populateSpinner resets it, and both getCountryCode and the loop in populateSpinner may set
     * it.
     */
    private int posSpinnerDefault = -1;
    private Spinner spinnerPhoneCode;
    /**
     * Backing list for the spinner. Entry 0 is the literal "Code" placeholder and each later entry
     * has the form "dialCode name" built by getCountryCode, so spinner positions index this list
     * directly.
     */
    private List<String> phoneCodeData;
    /**
     * Dial code of the current spinner selection, taken as the text before the first space, e.g.
     * "+1" from "+1 Canada". The sign-up click strips the plus sign before sending it.
     */
    private String countryCode = "";
    private LinkedInHelper linkedInHelper;
    /**
     * LinkedIn OAuth token and secret (see tokenSecret below), read from the LIKEDIN_OAUTH
     * preferences in onCreate and passed to fetchInfo. The LinkedIn click removes those preference
     * keys, but these fields keep the values read at creation.
     */
    private String token;
    /**
     * Facebook profile values carried from the Graph callback into socialLogin. They start empty
     * and are overwritten only when the response carries the matching key; tokenFB is taken from
     * fbAccessToken on every successful response.
     */
    private String fbFirstName = "";
    private String fbLastName = "";
    private String profileUrl = "";
    private String tokenFB = "";
    /**
     * Last LinkedIn profile received, either reused from a retained instance or delivered to
     * loadPersonInformation.
     */
    private Person mCurrentPerson;
    private String tokenSecret;
    private Window window;
    /**
     * Serializable model read from the "stateCallModel" extra and handed unchanged to
     * LoginActivity and EventListActivity. It stays null when the launching intent lacks that
     * extra.
     */
    private StateCallResponse stateCallResponse;

    /**
     * Read permissions requested at Facebook login. The email permission matters because the Graph
     * callback shows an error and stops when no email comes back.
     */
    private ArrayList<String> permissions;
    /**
     * Created when the activity is constructed, so it exists before intView registers
     * facebookCallback with it. onActivityResult forwards non-Google results here, and that is how
     * the Facebook outcome reaches facebookCallback.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Static token from the last successful Facebook login, used by logOutFromFaceBookNew to
     * revoke permissions. It is null until facebookCallback succeeds.
     */
    public static AccessToken fbAccessToken = null;

    /**
     * Sends a Graph DELETE on the user's permissions with fbAccessToken. When that request
     * completes, the callback logs the LoginManager out, whatever the response. Nothing is sent
     * without a connection, and any exception while building or sending the request is only
     * printed.
     */
    public static void logOutFromFaceBookNew(Context context){

        if(InternetReachability.hasConnection(context)){
            try {
                new GraphRequest(
                        fbAccessToken,
                        "/me/permissions/",
                        null,
                        HttpMethod.DELETE,
                        new GraphRequest.Callback() {
                            public void onCompleted(GraphResponse response) {
                                LoginManager.getInstance().logOut();
                                Log.e("LoginSocial", "Logout from facebook !" );
                            }
                        }).executeAsync();
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including each return from an activity this screen started.
        logOutFromFaceBookNew(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is a reference comparison. If a newer instance has already replaced the static
        // client, that client is left in place.
        if (mGoogleApiClient == ownGoogleApiClient) {
            mGoogleApiClient = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up);

        // The helper gets the application context, so it does not hold a reference to this
        // activity.
        generalHelper = new GeneralHelper(getApplicationContext());

        // Initialised before intView, which registers facebookCallback with LoginManager.
        FacebookSdk.sdkInitialize(this);

        ChatApplication app = (ChatApplication) getApplication();
        // Taken from the application object, so its connection state is shared with every screen
        // that uses it.
        socket = app.getSocket();

        // onVerifyListener and loadPersonInformation are field initialisers, so they already exist
        // when passed to the helper here.
        linkedInHelper = new LinkedInHelper(this,
                onVerifyListener);

        linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonInformation);

        SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
        // Either value is null when no LinkedIn login has stored it.
        token = pref.getString("token", null);
        tokenSecret = pref.getString("tokenSecret", null);

        // Window flags are applied only from API 16. window is assigned only in this branch, and
        // each later use of it sits behind an API 21 check, so it is never read while null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // From API 21 the status bar is drawn white behind a full-screen layout. From API 23
            // the light-status-bar flag is also set, so the bar's icons are drawn dark on the
            // white background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(Color.WHITE);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }

        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

        // The nested checks let the screen open without extras; stateCallResponse then stays null
        // and is passed on as null.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("stateCallModel")) {
                    stateCallResponse = (StateCallResponse) getIntent().getSerializableExtra("stateCallModel");
                }
            }
        }

        // Runs last because it depends on generalHelper and on the two typefaces loaded above.
        intView();
    }

    /**
     * Looks up every view, colours it from saved preferences, wires the listeners, fills the
     * dialling-code spinner and builds the Facebook and Google sign-in objects. It must run after
     * setContentView and after generalHelper and the typefaces are set, which is the order
     * onCreate uses.
     */
    public void intView() {
        relativeSignUpScreen = findViewById(R.id.relativeSignUpScreen);

        linTermsOfService = findViewById(R.id.linTermsOfService);

        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        etPhone = findViewById(R.id.etPhone);

        input_layout_firstName = findViewById(R.id.input_layout_firstName);
        input_layout_lastName = findViewById(R.id.input_layout_lastName);
        input_layout_email = findViewById(R.id.input_layout_email);
        input_layout_password = findViewById(R.id.input_layout_password);
        input_layout_confirm_password = findViewById(R.id.input_layout_confirm_password);
        input_layout_phone = findViewById(R.id.input_layout_phone);

        phnInactive = findViewById(R.id.phnInactive);
        phnActive = findViewById(R.id.phnActive);
        cnfrmPasswordInactive = findViewById(R.id.cnfrmPasswordInactive);
        cnfrmPasswordActive = findViewById(R.id.cnfrmPasswordActive);
        passwordInactive = findViewById(R.id.passwordInactive);
        passwordActive = findViewById(R.id.passwordActive);
        emailActive = findViewById(R.id.emailActive);
        emailInactive = findViewById(R.id.emailInactive);
        lnameInactive = findViewById(R.id.lnameInactive);
        lnameActive = findViewById(R.id.lnameActive);
        fnameInactive = findViewById(R.id.fnameInactive);
        fnameActive = findViewById(R.id.fnameActive);

        // The terms row is hidden when IS_TERMS_APP is empty or "0"; any other value leaves the
        // visibility set by the layout.
        if (generalHelper.loadPreferences(Utility.IS_TERMS_APP).equals("") ||
                generalHelper.loadPreferences(Utility.IS_TERMS_APP).equals("0")) {
            linTermsOfService.setVisibility(View.GONE);
        }

        // EVENT_COLOR must hold a string Color.parseColor accepts, such as "#3F51B5". Any other
        // value throws IllegalArgumentException here and stops the screen from building.
        phnActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        cnfrmPasswordActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        passwordActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        emailActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        lnameActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        fnameActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // All six TextInputLayouts get the event colour, matching the active indicator views set
        // just above.
        generalHelper.setInputTextLayoutColor(Color.parseColor
                (generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_firstName);
        generalHelper.setInputTextLayoutColor(Color.parseColor
                (generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_phone);
        generalHelper.setInputTextLayoutColor(Color.parseColor
                (generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_confirm_password);
        generalHelper.setInputTextLayoutColor(Color.parseColor
                (generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_password);
        generalHelper.setInputTextLayoutColor(Color.parseColor
                (generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_email);
        generalHelper.setInputTextLayoutColor(Color.parseColor
                (generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_lastName);

        // The text cursor of each of the six inputs is tinted with the same event colour.
        generalHelper.setCursorDrawableColor(etFirstName,
                Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etLastName,
                Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etConfirmPassword,
                Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPassword,
                Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPhone,
                Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etEmail,
                Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        ivBackButton = findViewById(R.id.ivBackButton);
        ivViewPassword = findViewById(R.id.ivViewPassword);
        ivEventLogo = findViewById(R.id.ivEventLogo);

        // Example: with ORGANIZER_ID "12" and EVENT_LOGO_FOR_LOGIN "logo.png", the path is
        // IMAGE_PATH_LOGO followed by "12/300/logo.png". Glide then loads it asynchronously into
        // ivEventLogo.
        String logoPath = Utility.IMAGE_PATH_LOGO + generalHelper.loadPreferences(Utility.ORGANIZER_ID) +
                "/" + "300/" + generalHelper.loadPreferences(Utility.EVENT_LOGO_FOR_LOGIN);

        Glide.with(this)
                .load(logoPath)
                .into(ivEventLogo);

        tvHaveAccount = findViewById(R.id.tvHaveAccount);
        tvLogin = findViewById(R.id.tvLogin);
        tvInfo = findViewById(R.id.tvInfo);
        tvTerms = findViewById(R.id.tvTerms);
        btnSignUp = findViewById(R.id.btnSignUp);
        spinnerPhoneCode = findViewById(R.id.spinnerPhoneCode);
        linear_Torritra = findViewById(R.id.linear_Torritra);
        linear_Social = findViewById(R.id.linear_Social);
        linear_FirstName = findViewById(R.id.linear_FirstName);
        linear_LastName = findViewById(R.id.linear_LastName);
        linear_Email = findViewById(R.id.linear_Email);
        linear_Password = findViewById(R.id.linear_Password);
        linear_ConfirmPassword = findViewById(R.id.linear_ConfirmPassword);
        linear_Phone = findViewById(R.id.linear_Phone);
        linear_Main = findViewById(R.id.linear_Main);

        linearBackground = findViewById(R.id.linearBackground);
        linearBackButton = findViewById(R.id.linearBackButton);

        etFirstName.setTypeface(typefaceRegular);
        etLastName.setTypeface(typefaceRegular);
        etEmail.setTypeface(typefaceRegular);
        etPassword.setTypeface(typefaceRegular);
        etConfirmPassword.setTypeface(typefaceRegular);
        etPhone.setTypeface(typefaceRegular);

        tvHaveAccount.setTypeface(typefaceRegular);
        tvLogin.setTypeface(typefaceMedium);
        tvInfo.setTypeface(typefaceRegular);
        tvTerms.setTypeface(typefaceRegular);
        btnSignUp.setTypeface(typefaceMedium);

        // All six inputs report focus to this activity, so each needs a matching case in
        // onFocusChange.
        etFirstName.setOnFocusChangeListener(this);
        etLastName.setOnFocusChangeListener(this);
        etEmail.setOnFocusChangeListener(this);
        etPassword.setOnFocusChangeListener(this);
        etConfirmPassword.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);

        // The activity's TextWatcher methods do nothing, so these registrations have no effect on
        // validation, which runs only on the sign-up click.
        etFirstName.addTextChangedListener(this);
        etLastName.addTextChangedListener(this);
        etEmail.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etConfirmPassword.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);

        // Hint text uses the same event colour as the labels and indicators.
        etFirstName.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        etLastName.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        etEmail.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        etPassword.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        etConfirmPassword.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        etPhone.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        linearFacebook = findViewById(R.id.linearFacebook);
        linearLinkedIn = findViewById(R.id.linearLinkedIn);
        linearGoogle = findViewById(R.id.linearGoogle);

        // Each social button appears only when its preference equals "YES", ignoring case; any
        // other value hides it.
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

        // Every clickable view routes to onClick, which dispatches on view id.
        tvLogin.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        ivBackButton.setOnClickListener(this);
        ivViewPassword.setOnClickListener(this);
        linearFacebook.setOnClickListener(this);
        linearGoogle.setOnClickListener(this);
        linearLinkedIn.setOnClickListener(this);
        tvTerms.setOnClickListener(this);

        // The sign-up button, the login link and the terms link share the event colour.
        btnSignUp.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        tvLogin.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        tvTerms.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // Hide the header and social row while the soft keyboard takes up the screen
        relativeSignUpScreen.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        // r receives the part of the window that is still visible above the soft
                        // keyboard.
                        Rect r = new Rect();
                        relativeSignUpScreen.getWindowVisibleDisplayFrame(r);

                        int screenHeight = relativeSignUpScreen.getRootView().getHeight();

                        // This gives the height hidden below the visible frame, which is taken as
                        // the keyboard height. Example: a root height of 1920 and a visible bottom
                        // of 1100 give 820 px.
                        int keypadHeight = screenHeight - r.bottom;

                        // The keyboard counts as open when it covers more than 15% of the root
                        // height. For a 1920 px root the limit is 288, so 820 takes this branch,
                        // while a visible bottom of 1920 gives 0 and takes the else branch.
                        if (keypadHeight > screenHeight * 0.15) {
                            // With the keyboard open, the header area gets a flat background and
                            // the branding and social rows are removed, leaving room for the form.
                            linearBackground.setBackgroundColor(getResources().getColor(R.color.background));
                            linearBackButton.setBackgroundColor(getResources().getColor(R.color.background));
                            linear_Torritra.setVisibility(View.GONE);
                            linear_Social.setVisibility(View.GONE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                window.setStatusBarColor(Color.TRANSPARENT);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                window.setStatusBarColor(Color.WHITE);
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                // The semicircle background is restored only from API 16. On older
                                // versions only the back-button colour and the two rows come back.
                                linearBackground.setBackground(getResources().getDrawable(R.drawable.semicircle));
                            }

                            linearBackButton.setBackgroundColor(getResources().getColor(R.color.white));
                            linear_Torritra.setVisibility(View.VISIBLE);
                            linear_Social.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // Builds the spinner data before the selection listener is attached below.
        populateSpinner("");

        spinnerPhoneCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // tvCountryCodeItem is looked up from the activity on each selection.
                    // countryCode is set before setText runs, so it is updated even when the view
                    // is missing and the NullPointerException is swallowed.
                    TextView tvCountryCode = findViewById(R.id.tvCountryCodeItem);
                    // Example: the entry "+1 Canada" splits into "+1" and "Canada", and only "+1"
                    // is kept. Picking the placeholder at position 0 sets countryCode to "Code",
                    // but isValidate rejects that position.
                    String[] name = phoneCodeData.get(position).split(" ");
                    countryCode = name[0];
                    tvCountryCode.setText(countryCode);

                    generalHelper.printLog("Countrycode", countryCode);
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        permissions = new ArrayList<>();
        permissions.add("email");
        permissions.add("public_profile");

        // Registers the login outcome handler. It only fires when onActivityResult passes Facebook
        // results to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        // Requests the account id, the email, an ID token for the given server client id, and two
        // extra scopes. googleSignInResult later sends that ID token as the social-login token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"))
                .requestId()
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle. A connection
        // failure is only printed.
        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this,
                new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        System.out.println("Failed");
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // Records which client this instance built, for the comparison in onDestroy.
        ownGoogleApiClient = mGoogleApiClient;
    }

    @Override
    public void onFocusChange(View view, boolean isInFocus) {
        // One animation is loaded per focus change and started on whichever indicator becomes
        // visible. Ids other than the six inputs reach the empty default and change nothing.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_text);
        switch (view.getId()) {
            // Each case follows one pattern: on focus, hide the inactive view and show and animate
            // the active view; on blur, do the reverse.
            case R.id.etPassword:
                if (isInFocus) {
                    passwordInactive.setVisibility(View.GONE);
                    passwordActive.setVisibility(View.VISIBLE);
                    passwordActive.startAnimation(anim);
                } else {
                    passwordInactive.setVisibility(View.VISIBLE);
                    passwordActive.setVisibility(View.GONE);
                    passwordInactive.startAnimation(anim);
                }
                break;
            case R.id.etConfirmPassword:
                if (isInFocus) {
                    cnfrmPasswordInactive.setVisibility(View.GONE);
                    cnfrmPasswordActive.setVisibility(View.VISIBLE);
                    cnfrmPasswordActive.startAnimation(anim);
                } else {
                    cnfrmPasswordInactive.setVisibility(View.VISIBLE);
                    cnfrmPasswordActive.setVisibility(View.GONE);
                    cnfrmPasswordInactive.startAnimation(anim);
                }
                break;
            case R.id.etFirstName:
                if (isInFocus) {
                    fnameInactive.setVisibility(View.GONE);
                    fnameActive.setVisibility(View.VISIBLE);
                    fnameActive.startAnimation(anim);
                } else {
                    fnameInactive.setVisibility(View.VISIBLE);
                    fnameActive.setVisibility(View.GONE);
                    fnameInactive.startAnimation(anim);
                }
                break;
            case R.id.etLastName:
                if (isInFocus) {
                    lnameInactive.setVisibility(View.GONE);
                    lnameActive.setVisibility(View.VISIBLE);
                    lnameActive.startAnimation(anim);
                } else {
                    lnameInactive.setVisibility(View.VISIBLE);
                    lnameActive.setVisibility(View.GONE);
                    lnameInactive.startAnimation(anim);
                }
                break;
            case R.id.etEmail:
                if (isInFocus) {
                    emailInactive.setVisibility(View.GONE);
                    emailActive.setVisibility(View.VISIBLE);
                    emailActive.startAnimation(anim);
                } else {
                    emailInactive.setVisibility(View.VISIBLE);
                    emailActive.setVisibility(View.GONE);
                    emailInactive.startAnimation(anim);
                }
                break;

            case R.id.etPhone:
                if (isInFocus) {
                    phnInactive.setVisibility(View.GONE);
                    phnActive.setVisibility(View.VISIBLE);
                    phnActive.startAnimation(anim);
                } else {
                    phnInactive.setVisibility(View.VISIBLE);
                    phnActive.setVisibility(View.GONE);
                    phnInactive.startAnimation(anim);
                }
                break;

            default:

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackButton:
                // The back arrow returns to LoginActivity with the same model and "camefrom" value
                // as tvLogin and onBackPressed, then finishes this screen so it is not kept below.
                Intent in = new Intent(this, LoginActivity.class);
                in.putExtra("stateCallModel", stateCallResponse);
                in.putExtra("camefrom", "SimpleFinishLogin");
                startActivity(in);
                finish();
                break;

            case R.id.ivViewPassword:
                // Only the confirm-password field is toggled. etPassword keeps the input type set
                // by the layout.
                if (flag == 1) {
                    //to show the password
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    //to change icon to hide icon
                    flag = 0;
                    ivViewPassword.setImageDrawable(getResources().getDrawable(R.drawable.passwordhide_icon));
                    // Moves the cursor to the end after the input type changes, so typing
                    // continues after the existing text.
                    etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                } else {
                    //to hide password
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    flag = 1;
                    etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                    ivViewPassword.setImageDrawable(getResources().getDrawable(R.drawable.passwordshow_icon));
                }

                break;
            case R.id.tvTerms:

                // Opens the terms page in a browser only when TERMS_URL is non-empty; otherwise
                // the tap does nothing.
                if (!generalHelper.loadPreferences(Utility.TERMS_URL).isEmpty()) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    // The browser is started in a new task.
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    browserIntent.setData(Uri.parse(generalHelper.loadPreferences(Utility.TERMS_URL)));
                    startActivity(browserIntent);
                }
                break;

            case R.id.linearFacebook:
               // Starts the Facebook login UI. The result comes back through onActivityResult and
               // callbackManager to facebookCallback.
               LoginManager.getInstance().logInWithReadPermissions(this, permissions);
                break;
            case R.id.linearLinkedIn:
                SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
                // Clears the stored LinkedIn OAuth values before each attempt. The token fields
                // read in onCreate still hold the earlier values that fetchInfo receives.
                pref.edit().remove("token").remove("tokenSecret").remove("requestTokenSecret").commit();

                if (InternetReachability.hasConnection(this)) {
                    // When a Person object was retained across a configuration change, it is fed
                    // straight to loadPersonInformation. Otherwise the button is hidden and
                    // fetchInfo starts the LinkedIn flow.
                    Person person = (Person) getLastNonConfigurationInstance();
                    if (person == null) {
                        view.setVisibility(View.INVISIBLE);

                        // Cancelling the LinkedIn dialog triggers an empty callback, so nothing
                        // else happens on cancel.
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
                    // No connection means no LinkedIn attempt, only the helper's error message.
                    InternetReachability.showConnectionErrorMessage(SignUpActivity.this);
                }
                break;

            case R.id.linearGoogle:
                loginWithGoogle();
                break;
            case R.id.btnSignUp:
                // Validation runs before the connection check, so an invalid form shows its
                // message even when offline.
                if (isValidate()) {
                    // Strips the plus sign from the dial code, e.g. "+1" becomes "1". Position 0
                    // never gets here because isValidate rejects it.
                    String phonecode = countryCode.replace("+", "");
                    if (InternetReachability.hasConnection(SignUpActivity.this)) {
                        signUpAPI(phonecode);
                    } else {
                        InternetReachability.showConnectionErrorMessage(SignUpActivity.this);
                    }
                }

                break;
            case R.id.tvLogin:
                // Opens the login screen with the same extras as the back arrow and finishes this
                // screen.
                Intent i = new Intent(this, LoginActivity.class);
                i.putExtra("camefrom", "SimpleFinishLogin");
                i.putExtra("stateCallModel", stateCallResponse);
                startActivity(i);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed performs the default back handling and finishes the activity.
        // LoginActivity is then started with the same extras the back arrow uses.
        super.onBackPressed();
        Intent in = new Intent(this, LoginActivity.class);
        in.putExtra("stateCallModel", stateCallResponse);
        in.putExtra("camefrom", "SimpleFinishLogin");
        startActivity(in);
        finish();
    }

    /**
     * The three TextWatcher callbacks are required by the interface and intentionally empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Populate the spinner according to country code
     *
     * @param defaultCode
     */
    public void populateSpinner(String defaultCode) {

        // Reset first, because getCountryCode and the loop below each write this field.
        posSpinnerDefault = -1;
        // getCountryCode may already set posSpinnerDefault when a country name matches
        // defaultCode. The loop below replaces that only when a dial code matches.
        ArrayList<String> data = getCountryCode(defaultCode);

        phoneCodeData = new ArrayList<>();
        phoneCodeData.addAll(data);

        // Takes the first entry whose dial code, the text before the first space, equals
        // defaultCode ignoring case. The search stops at that first match.
        for (int i = 0; i < phoneCodeData.size(); i++) {
            String[] code = phoneCodeData.get(i).split(" ");
            if (code[0].equalsIgnoreCase(defaultCode)) {
                posSpinnerDefault = i;
                break;
            }
        }

        // The placeholder is inserted at index 0 after the search, so it is always the first
        // spinner item and isValidate can reject position 0.
        phoneCodeData.add(0, "Code");

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>
                (getApplicationContext(), R.layout.spinner_layout,
                        phoneCodeData);
        spinnerPhoneCode.setAdapter(spinnerAdapter);

        // getPosition returns the first "Code" entry, which is the placeholder at 0, so the
        // placeholder is selected unless a match overrides it below.
        int spinnerPosition = spinnerAdapter.getPosition("Code");
        spinnerPhoneCode.setSelection(spinnerPosition);

        // Any match found above is applied as the selection; otherwise the placeholder stays
        // selected.
        if (posSpinnerDefault > -1) {
            spinnerPhoneCode.setSelection(posSpinnerDefault);
        }
    }

    /**
     * This code is used to get all country code from json file
     */
    public ArrayList<String> getCountryCode(String defaultCode) {
        // Builds one "dial_code name" string per JSON object in the asset array, in file order. A
        // null asset read yields an empty list.
        ArrayList<String> countryCodes = new ArrayList<>();

        String jsonData;

        jsonData = loadJSONFromAsset();

        if (jsonData != null) {
            try {
                // The asset must be a JSON array of objects. Missing dial_code or name keys become
                // empty strings rather than errors.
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

                    // Name matching ignores case, and posSpinnerDefault here is the JSON index,
                    // counted before the placeholder is added.
                    if (code.equalsIgnoreCase(defaultCode.toLowerCase())) {
                        posSpinnerDefault = i;
                    }

                    // Example: dial_code "+1" and name "Canada" give "+1 Canada", the format the
                    // spinner listener splits on.
                    String finalCode = dial_code + " " + code;

                    if (!finalCode.isEmpty()) {
                        countryCodes.add(finalCode);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Logs the entry count on every build.
        Log.e("SignUpSocial", "Country Code Array size : " + countryCodes.size());

        return countryCodes;
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // Reads the whole asset into one buffer sized from available(), then decodes it as
            // UTF-8.
            InputStream is = getAssets().open("country_code.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Any IOException yields null, which getCountryCode treats as an empty list.
            return null;
        }
        return json;
    }

    /**
     * This will validate all component
     *
     * @return
     */
    private boolean isValidate() {

        // The first child of the content root is used as the parent for the error toast.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) this
                .findViewById(android.R.id.content)).getChildAt(0);

        boolean result = true;

        // Checks run in a fixed order and the else-if chain stops at the first failure, so only
        // one message is shown per tap, and every failure uses the same signup_error text.
        if (etFirstName.getText().toString().trim().equalsIgnoreCase("")) {
            result = false;

            String message = getResources().getString(R.string.signup_error);
            generalHelper.showToastMessage(viewGroup, message);

        } else if (etLastName.getText().toString().trim().equalsIgnoreCase("")) {
            result = false;

            String message = getResources().getString(R.string.signup_error);
            generalHelper.showToastMessage(viewGroup, message);

        } else if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
            result = false;

            String message = getResources().getString(R.string.signup_error);
            generalHelper.showToastMessage(viewGroup, message);

        } else if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
            result = false;

            String message = getResources().getString(R.string.signup_error);
            generalHelper.showToastMessage(viewGroup, message);

        } else if (etConfirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
            result = false;
            String message = getResources().getString(R.string.signup_error);
            generalHelper.showToastMessage(viewGroup, message);

        } else if (etPhone.getText().toString().trim().equalsIgnoreCase("")) {
            result = false;

            String message = getResources().getString(R.string.signup_error);
            generalHelper.showToastMessage(viewGroup, message);

        } else if (!(etPassword.getText().toString().trim()
                .equals(etConfirmPassword.getText().toString().trim()))) {
            result = false;

            String message = getResources().getString(R.string.signup_error);
            generalHelper.showToastMessage(viewGroup, message);

        } else if (!generalHelper.isValidEmail(etEmail.getText().toString().trim())) {
            result = false;

            String message = getResources().getString(R.string.signup_error);
            generalHelper.showToastMessage(viewGroup, message);

        } else if (spinnerPhoneCode.getSelectedItemPosition() == 0) {
            result = false;

            String message = getResources().getString(R.string.signup_error);
            generalHelper.showToastMessage(viewGroup, message);
        }

        return result;
    }

    /**
     * This will sign up the user.
     *
     * @param phoneCode this is the phone code given by user.
     */
    private void signUpAPI(final String phoneCode) {
        // A non-cancellable loader blocks the screen until onResponse or onFailure dismisses it.
        final LoaderDialog loaderDialog = new LoaderDialog(this, false);
        loaderDialog.setCancelable(false);
        loaderDialog.show();

        // The helper-built body carries the trimmed form values plus the dial code without its
        // plus sign.
        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        bodyParameterClass.firstName = etFirstName.getText().toString().trim();
        bodyParameterClass.lastName = etLastName.getText().toString().trim();
        bodyParameterClass.email = etEmail.getText().toString().trim();
        bodyParameterClass.password = etPassword.getText().toString().trim();
        bodyParameterClass.phone = etPhone.getText().toString().trim();
        bodyParameterClass.phone_code = phoneCode;

        APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        Call<LoginAndSignupResponse> signupResponseCall = apiInterfaceClass.getRegisterUserData(bodyParameterClass);
        // enqueue runs the request in the background; on Android, Retrofit delivers the callbacks
        // on the main thread, which lets them touch views and start activities.
        signupResponseCall.enqueue(new Callback<LoginAndSignupResponse>() {
            @Override
            public void onResponse(Call<LoginAndSignupResponse> call, Response<LoginAndSignupResponse> response) {

                // Retrofit gives a null body for non-2xx HTTP codes. In that case nothing is
                // stored and only the loader is dismissed.
                if (response != null && response.body() != null) {
                    String flag = "";
                    String title = "";
                    String message = "";
                    String link = "";
                    String buttonName = "";

                    // Null fields become empty strings before being handed to flagResponse.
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

                    // flagResponse runs for every parsed body, before the status is checked, so it
                    // also sees error responses.
                    generalHelper.flagResponse(flag, link, title, message, buttonName);

                    if (response.body().getStatus() != null) {
                        // The status is compared as the string "200". Any other status goes to
                        // statusCodeResponse with the server message.
                        if (response.body().getStatus().equalsIgnoreCase("200")) {
                            // Each profile field is saved with an empty string when it is null, so
                            // a later read never finds a missing key from this login.
                            if (response.body().getData().getId() != null) {
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID, response.body().getData().getId());
                            } else {
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID, "");
                            }

                            if (response.body().getData().getOnBoardingDone() != null) {
                                generalHelper.savePreferences(Utility.ONBOARDINGDONE,
                                        response.body().getData().getOnBoardingDone());
                            } else {
                                generalHelper.savePreferences(Utility.ONBOARDINGDONE, "");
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

                            // Booleans are stored as the strings "true" or "false", and a null
                            // value is stored as "false".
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

                            // Both picture keys are cleared when the server sends no picture
                            // object.
                            if (response.body().getData().getProfilePictures() != null) {
                                if (response.body().getData().getProfilePictures().getThumb() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB,
                                            response.body().getData().getProfilePictures().getThumb());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                }

                                if (response.body().getData().getProfilePictures().getOrignal() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL,
                                            response.body().getData().getProfilePictures().getOrignal());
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
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_LOOKING_FOR,
                                        response.body().getData().getLookingfor());
                            } else {
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_LOOKING_FOR, "");
                            }

                            if (response.body().getData().getOffering() != null) {
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING,
                                        response.body().getData().getOffering());
                            } else {
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING, "");
                            }

                            if (response.body().getData().getIndustry() != null) {
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_INDUSTRY,
                                        response.body().getData().getIndustry());
                            } else {
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_INDUSTRY, "");
                            }

                            if (response.body().getData().getActivityLevel() != null) {
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_ACTIVITY_LEVEL,
                                        response.body().getData().getActivityLevel());
                            } else {
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_ACTIVITY_LEVEL, "");
                            }

                            if (response.body().getData().getAccessToken() != null) {
                                generalHelper.savePreferences(Utility.ACCESS_TOKEN, response.body().getData().getAccessToken());
                            } else {
                                generalHelper.savePreferences(Utility.ACCESS_TOKEN, "");
                            }

                            // The role is cleared first, then set to the trimmed value when the
                            // server sends a non-empty one.
                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");

                            if (response.body().getData().getUserRole() != null &&
                                    !response.body().getData().getUserRole().equalsIgnoreCase("")) {
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE,
                                        response.body().getData().getUserRole().trim());
                            } else {
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");
                            }

                            if (response.body().getData().getNext() != null)
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, response.body().getData().getNext());
                            else
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, "");

                            // Marks the session as logged in before the socket logic, which reads
                            // this flag back.
                            generalHelper.saveBoolPreferences(Utility.IS_USER_LOGGED_IN, true);
                            // An open connection first emits disconnect_user through onDisconnect,
                            // while it can still send, then closes.
                            if (socket.connected()) {
                                onDisconnect.call();
                                socket.disconnect();
                            }
                            // The flag was just set to true, so this branch runs after every
                            // successful sign-up.
                            if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                // once removes the listener after its first call, so a later
                                // reconnect does not emit "community" again from here.
                                socket.once(Socket.EVENT_CONNECT, onConnect);
                                socket.connect();
                            }

                            // Onboarding opens only when the event enables it ("1") and the user's
                            // ONBOARDINGDONE value is not "YES"; otherwise the event list opens.
                            if (generalHelper.loadPreferences(Utility.IS_ONBOARDING).equalsIgnoreCase("1") &&
                                    !generalHelper.loadPreferences(Utility.ONBOARDINGDONE).equalsIgnoreCase("YES")) {

                                String first_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                                final String last_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);
                                Intent i = new Intent(getApplicationContext(), OnBoardingActivity.class);
                                i.putExtra("cameFrom", "SignUpActivity");
                                i.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                                // Example: the stored names "Ana" and "Lee" give the display name
                                // "Ana Lee".
                                i.putExtra("name", first_name + " " + last_name);
                                i.putExtra("profileImg", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                i.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                startActivity(i);
                            } else {
                                Intent event = new Intent(SignUpActivity.this, EventListActivity.class);
                                event.putExtra("stateCallModel", stateCallResponse);
                                startActivity(event);
                            }

                            // Finishing removes the sign-up screen, so back does not return to it
                            // after login.
                            finish();
                        } else {
                            generalHelper.statusCodeResponse(SignUpActivity.this, response.body().getStatus(),
                                    response.body().getMessage());
                        }
                        System.out.println("Something with sign up status - " + response.body().getStatus());
                    }
                }

                // Dismissed on every response path, success or not, after the navigation above.
                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LoginAndSignupResponse> call, Throwable t) {
                // Network or conversion failures only log and close the loader; the user sees no
                // message.
                System.out.println("Something with sign up error - " + t.toString());
                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Facebook results arrive here too, which is why the final else forwards to
        // callbackManager.
        System.out.println("Request Code: " + requestCode);
        System.out.println("Result Code: " + resultCode);

        if (requestCode == RC_SIGN_IN) {
            // RC_SIGN_IN carries the Google sign-in outcome, including failures, to
            // googleSignInResult.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            googleSignInResult(result);
        } else if (requestCode == ACCOUNT_PICKER_REQUEST_CODE) {
            // Trace: RESULT_CANCELED sets the flag and skips the restart; RESULT_OK clears it; any
            // other result code also leaves it false and restarts the sign-in.
            boolean dialogIsDismissed = false;
            if (resultCode == RESULT_CANCELED) {
                dialogIsDismissed = true;
            }

            if (resultCode == RESULT_OK) {
                dialogIsDismissed = false;
            }

            if (!dialogIsDismissed) {
                // The default account is cleared so the restarted sign-in asks which account to
                // use.
                mGoogleApiClient.clearDefaultAccountAndReconnect();
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        } else {
            // Every other request code is passed to the Facebook SDK, which ignores codes it does
            // not own.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears the default account before starting, so the Google chooser appears instead of
     * silently reusing the previous account.
     */
    private void loginWithGoogle() {
        mGoogleApiClient.clearDefaultAccountAndReconnect();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * Turns a Google sign-in result into a GOOGLE social login. Each null account field becomes an
     * empty string, and the about, designation and organisation fields are sent empty.
     */
    private void googleSignInResult(GoogleSignInResult result) {
        // Logs success and the status message for every result, including failures.
        Log.e("LOGINSOCIAL", "googleSignInResult:" + result.isSuccess()
                + " Message " + result.getStatus().getStatusMessage());

        Log.e("LOGINSOCIAL 2", "googleSignInResult:" + result.getStatus());

        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String personName = "";

            if (acct.getDisplayName() != null) {
                personName = acct.getDisplayName();
            }

            String firstName = "";
            String lastname = "";
            String tokenID = "";
            String personPhotoUrl = "";
            String email = "";
            String id = "";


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

            if (InternetReachability.hasConnection(SignUpActivity.this)) {
                // The ID token is sent as the social-login token and the account id as the
                // provider id.
                socialLogin(firstName, lastname, email, personPhotoUrl, "", "",
                        "", "GOOGLE", tokenID,id);
            } else {
                InternetReachability.showConnectionErrorMessage(SignUpActivity.this);
            }
        } else {
            // A failed or cancelled sign-in is only printed; nothing is shown to the user.
            System.out.println("Something with google error - " + result.getStatus().getStatusMessage());
        }
    }

    /**
     * Handles the Facebook login outcome. On success it fetches the profile through a Graph "me"
     * request and starts socialLogin only when an email came back.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            Log.e("LoginSocial", "Facebook Login successful");
            Log.e("LoginSocial", "AccessToken " + loginResult.getAccessToken());
            Log.e("LoginSocial", "Recently Denied Permission " + loginResult.getRecentlyDeniedPermissions());
            Log.e("LoginSocial", "Recently Granted Permission " + loginResult.getRecentlyGrantedPermissions());
            // Stored in the static field so logOutFromFaceBookNew can revoke this session's
            // permissions on the next resume.
            fbAccessToken = loginResult.getAccessToken();

            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            Log.e("LoginSocial", response.toString());
                            try {

                                // has() guards each key; email and id fall back to empty strings.
                                if (object.has("email"))
                                    fbEmail = object.getString("email");
                                else
                                    fbEmail = "";

                                if (object.has("id"))
                                    fbId = object.getString("id");
                                else
                                    fbId = "";

                                if (object.has("name")) {
                                    try {
                                        fbName = object.getString("name");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                // first_name and last_name are assigned only when present, so a
                                // missing key leaves the value from any earlier login on this
                                // instance.
                                if (object.has("first_name")) {
                                    fbFirstName = object.getString("first_name");
                                }


                                if (object.has("last_name")) {
                                    fbLastName = object.getString("last_name");
                                }

                                // The picture URL comes from picture.data.url. It is cleared only
                                // when data exists without url; a missing picture or data key
                                // leaves profileUrl unchanged.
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

                                tokenFB = fbAccessToken.getToken();

                                System.out.println("Name: " + fbFirstName + "\n Last Name: "
                                        + fbLastName + "\n Email ID : " + fbEmail + "\n ID : " + fbId + "\n PIC : " + profileUrl);

                                // Without an email there is no social login, only a toast saying
                                // one is required.
                                if (fbEmail != null && !fbEmail.equalsIgnoreCase("")) {
                                    socialLogin(fbFirstName, fbLastName, fbEmail, profileUrl, "", "",
                                            "", "FACEBOOK", tokenFB, fbId);
                                } else {

                                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) SignUpActivity.this
                                            .findViewById(android.R.id.content)).getChildAt(0);

                                    generalHelper.showToastMessage(viewGroup,
                                            getResources().getString(R.string.login_failed_email_required));
                                }

                            } catch (Exception ex) {
                                // Any exception while reading the response is printed, and no
                                // login request is made.
                                ex.printStackTrace();
                            }
                        }
                    });
            Bundle parameters = new Bundle();
            // Lists the fields read above; picture.type(large) asks for the larger profile image,
            // whose URL comes back under picture.data.
            parameters.putString("fields", "id,name,email,picture.type(large),about,first_name,last_name");
            request.setParameters(parameters);
            request.executeAsync();
        }

        // Cancelling the Facebook dialog does nothing.
        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {
            // Errors are printed and not shown to the user.
            System.out.println("Error");
            error.printStackTrace();
        }
    };

    /**
     * Passed to LinkedInHelper in onCreate. Both onVerify overloads are empty; only onLoadedURI
     * does work.
     */
    LinkedInAuthDialog.OnVerifyListener onVerifyListener = new LinkedInAuthDialog.OnVerifyListener() {
        @Override
        public void onVerify(String verifier) {
        }

        @Override
        public void onVerify(String verifier, LinkedInRequestToken liToken) {
        }

        @Override
        public void onLoadedURI(Uri uri) {
            // Hands the redirect URI to the helper, which completes authentication and later calls
            // loadPersonInformation.
            linkedInHelper.authenticationFinish(uri);
        }

    };

    /**
     * Receives the LinkedIn profile and sends it to socialLogin with mode LINKEDIN, using the
     * token from preferences and the profile summary as "about".
     */
    private LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {
        @Override
        public void OnLoadPersonInfo(Person person) {


            try {
                // Logs the whole profile; a failure while building the log text is caught and does
                // not stop the login.
                Log.d("TAG", "person = \n" + person);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("TAG", "ERROR WHILE DISPLAYING DATA FROM LINKEDIN");
            }

            mCurrentPerson = person;

            SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
            // These locals hide the fields of the same name and read the values just stored by the
            // completed authentication.
            String token = pref.getString("token", null);
            String tokenSecret = pref.getString("tokenSecret", null);

            String firstname = "";
            String lastname = "";
            String emaillId = "";
            String picture = "";
            String about = "";
            String id = "";


            if (person.getFirstName() != null) {
                firstname = person.getFirstName();
            }

            if (person.getLastName() != null) {
                lastname = person.getLastName();
            }

            if (person.getEmailAddress() != null) {
                emaillId = person.getEmailAddress();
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

            // The token sent is the OAuth token read above, and id is the LinkedIn profile id.
            if (InternetReachability.hasConnection(SignUpActivity.this)) {
                socialLogin(firstname, lastname, emaillId, picture, about, "",
                        "", "LINKEDIN", token, id);
            } else {
                InternetReachability.showConnectionErrorMessage(SignUpActivity.this);
            }


            // The LinkedIn id is stored after the login request is queued, before its response
            // arrives.
            SharedPreferences pref1 = getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
            pref1.edit().putString("pref_user_linked_in_id", person.getId()).commit();

        }
    };


    /**
     * Sends provider profile data to the social-login endpoint. On status 200 it stores the
     * returned profile much as signUpAPI does, and then shows the server message and navigates.
     */
    private void socialLogin(final String firstName, final String lastName, final String email, final String imageUrl,
                             final String about, final String designation, final String organisation_name,
                             final String socialMode, final String token, final String id) {
        // Same blocking loader pattern as signUpAPI, dismissed in both callbacks.
        final LoaderDialog loaderDialog = new LoaderDialog(this, false);
        loaderDialog.setCancelable(false);
        loaderDialog.show();

        // Fields the provider lacks arrive as empty strings from the three provider handlers.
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

                // A null body, such as from a non-2xx HTTP status, skips everything except
                // dismissing the loader.
                if (response != null && response.body() != null) {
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

                    // flagResponse runs before the status check, as in signUpAPI.
                    generalHelper.flagResponse(flag, link, title, message, buttonName);

                    if (response.body().getStatus() != null) {
                        System.out.println("Something with status  - " + response.body().getStatus());
                        if (response.body().getStatus().equalsIgnoreCase("200")) {
                            // Unlike signUpAPI, a 200 status with null data stores nothing, does
                            // not navigate, and only closes the loader.
                            if (response.body().getData() != null) {
                                if (response.body().getData().getId() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID,
                                            response.body().getData().getId());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID, "");
                                }

                                if (response.body().getData().getOnBoardingDone() != null) {
                                    generalHelper.savePreferences(Utility.ONBOARDINGDONE,
                                            response.body().getData().getOnBoardingDone());
                                } else {
                                    generalHelper.savePreferences(Utility.ONBOARDINGDONE, "");
                                }

                                if (response.body().getData().getFirstName() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME,
                                            response.body().getData().getFirstName());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, "");
                                }

                                if (response.body().getData().getLastName() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME,
                                            response.body().getData().getLastName());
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
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME,
                                            response.body().getData().getOrganisationName());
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
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_COUNTRY,
                                            response.body().getData().getCountry());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_COUNTRY, "");
                                }

                                if (response.body().getData().getState() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_STATE,
                                            response.body().getData().getState());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_STATE, "");
                                }

                                if (response.body().getData().getCity() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_CITY, response.body().getData().getCity());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_CITY, "");
                                }

                                if (response.body().getData().getPhoneCode() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE_CODE,
                                            response.body().getData().getPhoneCode());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE_CODE, "");
                                }

                                if (response.body().getData().getPhone() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE,
                                            response.body().getData().getPhone());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE, "");
                                }

                                if (response.body().getData().getDesignation() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION,
                                            response.body().getData().getDesignation());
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
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB,
                                                response.body().getData().getProfilePictures().getThumb());
                                    } else {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                    }

                                    if (response.body().getData().getProfilePictures().getOrignal() != null) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL,
                                                response.body().getData().getProfilePictures().getOrignal());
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

                                // This path stores offering and profile score; about, looking for,
                                // industry and activity level are not saved here, so they keep
                                // their earlier values.
                                if (response.body().getData().getOffering() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING,
                                            response.body().getData().getOffering());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING, "");
                                }

                                if (response.body().getData().getProfileScore() != null) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_SCORE,
                                            response.body().getData().getProfileScore());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_SCORE, "");
                                }

                                if (response.body().getData().getAccessToken() != null) {
                                    generalHelper.savePreferences(Utility.ACCESS_TOKEN, response.body().getData().getAccessToken());
                                } else {
                                    generalHelper.savePreferences(Utility.ACCESS_TOKEN, "");
                                }

                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");

                                if (response.body().getData().getUserRole() != null &&
                                        !response.body().getData().getUserRole().equalsIgnoreCase("")) {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE,
                                            response.body().getData().getUserRole().trim());
                                } else {
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");
                                }

                                if (response.body().getData().getNext() != null)
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, response.body().getData().getNext());
                                else
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, "");

                                // Set before the socket logic below reads it back.
                                generalHelper.saveBoolPreferences(Utility.IS_USER_LOGGED_IN, true);

                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) SignUpActivity.this
                                        .findViewById(android.R.id.content)).getChildAt(0);

                                // Shows the server's message on success; signUpAPI shows none.
                                generalHelper.showToastMessage(viewGroup, response.body().getMessage());

                                // Same sequence as in signUpAPI: emit disconnect_user while still
                                // connected, close, then reconnect with a one-shot onConnect.
                                if (socket.connected()) {
                                    onDisconnect.call();
                                    socket.disconnect();
                                }
                                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                    socket.once(Socket.EVENT_CONNECT, onConnect);
                                    socket.connect();
                                }

                                // Same onboarding rule as signUpAPI: the event enables onboarding
                                // ("1") and ONBOARDINGDONE is not "YES".
                                if (generalHelper.loadPreferences(Utility.IS_ONBOARDING).equalsIgnoreCase("1") &&
                                        !generalHelper.loadPreferences(Utility.ONBOARDINGDONE).equalsIgnoreCase("YES")) {

                                    String first_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                                    final String last_name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);
                                    Intent i = new Intent(getApplicationContext(), OnBoardingActivity.class);
                                    i.putExtra("cameFrom", "SignUpActivity");
                                    i.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                                    i.putExtra("name", first_name + " " + last_name);
                                    i.putExtra("profileImg", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                    i.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                    startActivity(i);
                                } else {
                                    Intent event = new Intent(SignUpActivity.this, EventListActivity.class);
                                    event.putExtra("stateCallModel", stateCallResponse);
                                    startActivity(event);
                                }
                                // Runs only inside the non-null data branch, so a 200 without data
                                // leaves this screen open.
                                finish();
                            }
                        } else {
                            generalHelper.statusCodeResponse(SignUpActivity.this, response.body().getStatus(),
                                    response.body().getMessage());
                        }
                    }
                }

                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SocialLoginResponse> call, Throwable t) {
                // Failure is only printed and the loader closed; no message reaches the user.
                System.out.println("Something with ");
                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the user's session details to the chat server once the socket connects
     */
    public Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            System.out.println("Something with socket connected Chat Application");

            // Built fresh from preferences at connect time, so it carries the ACCESS_TOKEN saved
            // just before connect() was called.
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
                // A JSONException here is printed and the partly filled object is still emitted.
                e.printStackTrace();
            }

            System.out.println("Something with socket emit yolo chat app");
            // Announces the session to the server on the "community" event.
            socket.emit("community", jsonObject);
        }
    };

    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Same payload as onConnect. It is called directly, with no arguments, before
            // socket.disconnect, so it goes out on the still-open connection.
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
            System.out.println("Something with socket emit");
            // Emits disconnect_user with the session details just read from preferences.
            socket.emit("disconnect_user", jsonObject);
            System.out.println("Something with socket disconnected Chat Application");
        }
    };
}
