/*
 * Runs the forgot-password screen. It reads an email address, checks it, posts it to the
 * forgot-password endpoint and, on status "200", opens the OTP screen with that address. The
 * values read from the intent in onCreate (camefrom and the state model) decide where the back and
 * cancel actions go and are passed on to the next screen. Colours, the logo and the OTP-login
 * switch come from stored preferences through GeneralHelper. A global layout listener guesses
 * whether the soft keyboard is open and hides the decorative views while it is.
 */
package com.torritra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.api.APIInterfaceClass;
import com.torritra.api.ApiClient;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.forgotpwd.ForgotPwdResponse;
import com.torritra.models.statecall.StateCallResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This {@link ForgotPasswordActivity} handles the Forgot Password screen operations
 */

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

    /**
     * Object for Relative Layout
     */
    private RelativeLayout relativeForgotScreen;

    /**
     * Object for TextView
     */
    private TextView tvInfo, tvTerms, tvEnterEmail, tvCancel;

    /**
     * Object for EditText
     */
    private EditText etEmail;

    /**
     * Object for TextInputLayout
     */
    private TextInputLayout input_layout_email;

    /**
     * Object for Button
     */
    private Button btnRequestOTP;

    /**
     * Object for LinearLayout
     */
    private LinearLayout linearBackground, linearBackButton, linearTorritra, linearEmail;

    /**
     * Object for ImageView
     */
    private ImageView ivBackButton, ivEventLogo;

    /**
     * Object for common file
     */
    private Window window;
    /**
     * Loaded once in onCreate through GeneralHelper and applied to the labels, the input field and
     * the request button.
     */
    private Typeface typefaceRegular, typefaceMedium;

    /**
     * Object of View class
     */
    private View emailInactive, emailActive;

    /**
     * Object of String class
     */
    private String camefrom = "";

    /**
     * Object for StateCallResponse class
     */

    private StateCallResponse stateCallResponse;

    /**
     * Created with the application context and used for stored preferences, email checks, toasts
     * and handling the server's flag and status fields.
     */
    private GeneralHelper generalHelper;

    /**
     * This method is override to all Initialization of all UI components
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Lets the content draw behind the status bar. From Lollipop on the bar is painted white,
        // and from Marshmallow on its icons are switched to dark so they stay visible on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Kept as a field because the keyboard listener changes the status bar colour later.
            // That listener only uses it under Lollipop checks, so this assignment has always run
            // by then.
            window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // finally change the color
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(Color.WHITE);
                    // setSystemUiVisibility replaces the whole flag set, so the two layout flags
                    // must be repeated next to the light-status-bar flag or they would be cleared.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }

        // camefrom stays "" when the extra is missing, and then the back button falls through to
        // the LoginActivity route.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.get("camefrom") != null) {
            camefrom = bundle.getString("camefrom", "");
        }

        // If the extra is absent this field stays null, and null is what gets forwarded to
        // LoginActivity and OTPActivity.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("stateCallModel")) {
            stateCallResponse = (StateCallResponse) getIntent().getSerializableExtra("stateCallModel");
        }

        generalHelper = new GeneralHelper(getApplicationContext());
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

        relativeForgotScreen = findViewById(R.id.relativeForgotScreen);
        tvInfo = findViewById(R.id.tvInfo);
        tvTerms = findViewById(R.id.tvTerms);
        tvEnterEmail = findViewById(R.id.tvEnterEmail);
        tvCancel = findViewById(R.id.tvCancel);
        linearBackground = findViewById(R.id.linearBackground);
        linearBackButton = findViewById(R.id.linearBackButton);
        linearTorritra = findViewById(R.id.linearTorritra);
        linearEmail = findViewById(R.id.linearEmail);
        emailInactive = findViewById(R.id.emailInactive);
        emailActive = findViewById(R.id.emailActive);
        // The stored event colour must be a string that Color.parseColor accepts, such as
        // "#RRGGBB", or it throws IllegalArgumentException. The same rule holds everywhere the
        // event colour is parsed below.
        emailActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        input_layout_email = findViewById(R.id.input_layout_email);
        etEmail = findViewById(R.id.etEmail);
        btnRequestOTP = findViewById(R.id.btnRequestOTP);
        ivBackButton = findViewById(R.id.ivBackButton);
        ivEventLogo = findViewById(R.id.ivEventLogo);

        // Builds the logo URL as base path, organizer id, "/300/", then the login logo name. For
        // example, organizer id 12 and logo name a.png give IMAGE_PATH_LOGO + "12/300/a.png".
        String logoPath = Utility.IMAGE_PATH_LOGO + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + 300 + "/" + generalHelper.loadPreferences(Utility.EVENT_LOGO_FOR_LOGIN);
        Glide.with(this)
                .load(logoPath)
                .into(ivEventLogo);

        btnRequestOTP.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        // All three clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        btnRequestOTP.setOnClickListener(this);
        ivBackButton.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        etEmail.setOnFocusChangeListener(this);
        etEmail.addTextChangedListener(this);

        tvInfo.setTypeface(typefaceRegular);
        tvTerms.setTypeface(typefaceRegular);
        tvEnterEmail.setTypeface(typefaceRegular);
        tvCancel.setTypeface(typefaceRegular);
        input_layout_email.setTypeface(typefaceRegular);
        etEmail.setTypeface(typefaceRegular);

        // The hint, the cursor and the floating label all take the event colour, so the field
        // matches the button.
        etEmail.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etEmail, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_email);

        // One animation instance is shared by both underline views. Only one of them is visible at
        // a time.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_text);

        // On focus the coloured underline replaces the grey one and plays the scale animation.
        // When focus is lost the grey one returns with the same animation.
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emailInactive.setVisibility(View.GONE);
                    emailActive.setVisibility(View.VISIBLE);
                    emailActive.startAnimation(anim);

                } else {
                    emailInactive.setVisibility(View.VISIBLE);
                    emailActive.setVisibility(View.GONE);
                    emailInactive.startAnimation(anim);

                }
            }
        });

        btnRequestOTP.setTypeface(typefaceMedium);

        // With OTP login set to "YES" (any case), the enter-email text and the cancel link are
        // hidden. They come back only when the intent carries isLogin equal to "yes".
        if (generalHelper.loadPreferences(Utility.IS_OTP_LOGIN).equalsIgnoreCase("YES")) {
            tvEnterEmail.setVisibility(View.INVISIBLE);
            tvCancel.setVisibility(View.INVISIBLE);
            if (getIntent().getStringExtra("isLogin") != null && getIntent().getStringExtra("isLogin").equalsIgnoreCase("yes")) {
                tvEnterEmail.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
            }
        }

        // Runs on every layout pass of the root view, so the keyboard state is checked again
        // whenever the visible frame changes.
        relativeForgotScreen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                relativeForgotScreen.getWindowVisibleDisplayFrame(r);
                int screenHeight = relativeForgotScreen.getRootView().getHeight();

                // Root height minus the bottom of the visible frame is the space covered by the
                // keyboard. For example, 2000 minus 1400 gives 600, which is above 0.15 × 2000 =
                // 300, so the keyboard is treated as open.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.

                    // While the keyboard is open, the backgrounds turn plain, the info, terms and
                    // branding views are hidden to free space, and the status bar becomes
                    // transparent.
                    linearBackground.setBackgroundColor(getResources().getColor(R.color.background));
                    linearBackButton.setBackgroundColor(getResources().getColor(R.color.background));

                    tvInfo.setVisibility(View.GONE);
                    tvTerms.setVisibility(View.GONE);
                    linearTorritra.setVisibility(View.GONE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                    }
                } else {
                    // When the keyboard closes, every change made in the open branch is undone:
                    // the semicircle background, the white back bar, the visible text and
                    // branding, and the white status bar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        linearBackground.setBackground(getResources().getDrawable(R.drawable.semicircle));
                    }

                    linearBackButton.setBackgroundColor(getResources().getColor(R.color.white));

                    tvInfo.setVisibility(View.VISIBLE);
                    tvTerms.setVisibility(View.VISIBLE);
                    linearTorritra.setVisibility(View.VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.setStatusBarColor(Color.WHITE);
                    }

                }
            }
        });
    }

    /**
     * This method is override to perform click event action listener
     *
     * @param view UI component through action is performed
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackButton:
                // Coming from reset_password or deactivate_account, the activity just closes and
                // returns to the caller. Any other origin, including an empty value, opens
                // LoginActivity with the state model and closes this screen.
                if (camefrom.equalsIgnoreCase("reset_password") || camefrom.equalsIgnoreCase("deactivate_account")) {
                    finish();
                } else {
                    final Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                    intent.putExtra("stateCallModel", stateCallResponse);
                    startActivity(intent);
                    finish();
                }
                break;

            case R.id.btnRequestOTP:

                // Both an empty entry and an invalid address show the same forgot_pwd message.
                // Only a trimmed, valid address reaches the request.
                if (!etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                    if (generalHelper.isValidEmail(etEmail.getText().toString().trim())) {

                        getForgotPwdOTP(etEmail.getText().toString().trim());
                    } else {
                        // The toast helper is given the first child of the activity's content view
                        // as its parent.
                        final ViewGroup viewGroup = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.forgot_pwd));
                    }
                } else {
                    final ViewGroup viewGroup = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.forgot_pwd));
                }
                break;

            case R.id.tvCancel:
                // Unlike the back button, cancel always goes to LoginActivity, whatever camefrom
                // holds.
                final Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                intent.putExtra("stateCallModel", stateCallResponse);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * This method is override to switch the email field outline on focus changes
     *
     * @param view
     * @param isInFocus
     */
    @Override
    public void onFocusChange(View view, boolean isInFocus) {
        // Only etEmail is handled. It swaps the outline drawable of the email container between
        // its active and inactive versions.
        switch (view.getId()) {

            case R.id.etEmail:
                if (isInFocus) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        linearEmail.setBackground(getResources().getDrawable(R.drawable.edittext_outline_active));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        linearEmail.setBackground(getResources().getDrawable(R.drawable.edittext_outline_inactive));
                    }
                }
                break;

        }
    }

    /**
     * This method is override to handle back key pressed or tapped
     */
    @Override
    public void onBackPressed() {
        // The hardware back key only closes this screen. It never reroutes to LoginActivity the
        // way the on-screen back button can.
        super.onBackPressed();
        finish();
    }

    /**
     * This method is override to check text is changed before text changes
     *
     * @param charSequence text
     * @param i            starting index
     * @param i1           count
     * @param i2           after count
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * This method is override to check text is changed on text changes
     *
     * @param charSequence text
     * @param i            starting index
     * @param i1           before count
     * @param i2           count
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * This method is override to check text is changed after text changes
     *
     * @param editable text
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Checks the untrimmed text, so a field holding only spaces still enables the button. The
        // click handler then trims it to empty and shows the message.
        if (etEmail.getText().toString().isEmpty()) {
            btnRequestOTP.setEnabled(false);
        } else {
            btnRequestOTP.setEnabled(true);
        }
    }

    /**
     * This method is call to get OTP if the user forgot the password
     *
     * @param email email id user enter to get OTP
     */
    private void getForgotPwdOTP(final String email) {
        // The loader cannot be cancelled, so the user waits until one of the callbacks dismisses
        // it.
        final LoaderDialog loaderDialog = new LoaderDialog(ForgotPasswordActivity.this, false);
        loaderDialog.setCancelable(false);

        loaderDialog.show();

        // The request body is built from the helper and then given the entered address.
        final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        bodyParameterClass.email = email;

        // enqueue sends the request in the background. On Android, Retrofit delivers the callbacks
        // on the main thread, so they can touch views and start activities.
        final APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        Call<ForgotPwdResponse> forgotPwdResponseCall = apiInterfaceClass.getForgotPwdEmailResponse(bodyParameterClass);
        forgotPwdResponseCall.enqueue(new retrofit2.Callback<ForgotPwdResponse>() {
            @Override
            public void onResponse(final Call<ForgotPwdResponse> call, Response<ForgotPwdResponse> response) {
                // Retrofit leaves the body null for unsuccessful HTTP responses. In that case only
                // the loader is dismissed and nothing is shown.
                if (response != null && response.body() != null) {

                    // Every field defaults to "", so flagResponse never receives null. Prefixing
                    // with "" turns each value into text.
                    String flag = "", title = "", message = "", link = "", buttonName = "";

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

                    // Called for every parsed body before the status is checked, so the flag
                    // handling runs whether or not the request succeeded.
                    generalHelper.flagResponse(flag, link, title, message, buttonName);


                    // The status is compared as the string "200" and is read without a null check,
                    // so the response body must always carry it.
                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                        // On success the OTP screen receives the email, the origin "forgotPwd" and
                        // the state model. This activity is not finished, so it stays underneath
                        // in the back stack.
                        final Intent intent = new Intent(ForgotPasswordActivity.this, OTPActivity.class);
                        intent.putExtra("emailId", email);
                        intent.putExtra("cameFrom", "forgotPwd");
                        intent.putExtra("stateCallModel", stateCallResponse);
                        startActivity(intent);

                        // Both branches pass the same status and message to statusCodeResponse.
                        // Only the success branch also opens the next screen.
                        generalHelper.statusCodeResponse(ForgotPasswordActivity.this, response.body().getStatus(), response.body().getMessage());
                    } else {
                        generalHelper.statusCodeResponse(ForgotPasswordActivity.this, response.body().getStatus(), response.body().getMessage());
                    }

                }

                // Runs after the body has been handled, and also when the body was null, so the
                // loader never stays open after a response.
                if (loaderDialog.isShowing())
                    loaderDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ForgotPwdResponse> call, Throwable t) {
                // On a network or parsing failure the loader is closed and the error is only
                // printed to standard output. The user sees no message.
                if (loaderDialog.isShowing())
                    loaderDialog.dismiss();
                System.out.println("Something with forgot pwd otp error -- " + t.getMessage());
            }
        });
    }
}
