/*
 * Runs a one-time-code screen that takes either four single digits, typed on an on-screen pad, or
 * text in one input field, and sends it to the server for login or for password recovery. onCreate
 * styles the window and reads the extras emailId, cameFrom, phone_code and stateCallModel, then
 * initView builds the views and picks the layout from cameFrom and the stored preferences OTP_TYPE
 * and OTP_ID_TYPE. A single onClick handles every tap: digits, delete, resend, Done and
 * navigation. Done starts either OTPLoginAPI or ForgotPasswordAPI, and their callbacks
 * otpResponseInterface and forgotPasswoodInterface pick the next screen. The fields otp and
 * fromDelete are shared between onClick, the four text watchers and those callbacks. Two socket
 * listeners build a device and session JSON payload and emit it on the shared socket.
 */
package com.torritra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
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
import android.widget.TableLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.api.APIInterfaceClass;
import com.torritra.api.ApiClient;
import com.torritra.api.ForgotPasswordAPI;
import com.torritra.api.OTPLoginAPI;
import com.torritra.application.ChatApplication;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.forgotpwd.ForgotPwdResponse;
import com.torritra.models.loginAndSignup.LoginAndSignupResponse;
import com.torritra.models.statecall.StateCallResponse;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so every registered view sends its taps to the one onClick
 * switch, which dispatches on the view id.
 */
public class OTPActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvEnterEmail, tvIncorrect, tvCancel, tvResend, tvResend2 ;
    private EditText etotp1, etotp2, etotp3, etotp4, etPassword;
    private Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnDone;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular, typefaceMedium;
    private LinearLayout linearEmail, linearMain, linear_Torritra, linearBackButton, linearOTPBox;
    /**
     * emailId is the user identifier from the extras: the prompt shows it, and requests send it as
     * otp_id, email or the login id; it stays null when the extra is absent.
     */
    private String emailId, phone_code;
    /**
     * Starts as an empty string so the equalsIgnoreCase checks against "login" work when no
     * cameFrom extra is supplied; any value other than "login" selects the password-recovery
     * layout and requests.
     */
    private String cameFrom = "";
    private RelativeLayout relativeOTPScreen;
    private ImageView ivBackButton, ivDeleteButton, ivViewPassword, ivEventLogo;
    private Window window;
    private View passwordInactive, passwordActive;
    /**
     * Holds the four digits joined together; onClick sets it just before a request is started, and
     * forgotPasswoodInterface reads it later to forward it to ConfirmPassword.
     */
    private String otp;
    /**
     * Password visibility toggle for etPassword: 1 means masked and 0 means plain text; only the
     * ivViewPassword case reads and flips it.
     */
    private int flag = 1;
    /**
     * Set to true by the delete button just before a box is cleared, so the text watchers can tell
     * a delete from other emptying; the etotp2 to etotp4 watchers reset it to false, but etotp1's
     * watcher does not, so it stays true until one of them runs.
     */
    private boolean fromDelete = false;
    private TableLayout tablePasswordBox;
    /**
     * Read from the stateCallModel extra and forwarded unchanged to LoginActivity, ConfirmPassword
     * and EventListActivity.
     */
    private StateCallResponse stateCallResponse;
    private TextInputLayout input_layout_password;

    /**
     * Socket shared through the ChatApplication object; both emitter listeners emit on it.
     */
    private Socket socket;

    /**
     * Reads the launch extras and sets up the window before initView, because initView branches on
     * cameFrom and emailId and uses the window field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // GeneralHelper is built on the application context and serves preferences, fonts, colour
        // helpers and toast messages for the rest of the activity.
        generalHelper = new GeneralHelper(getApplicationContext());
        ChatApplication app = (ChatApplication) getApplication();
        socket = app.getSocket();


        // From Jelly Bean on, content is laid out behind the status bar; window is assigned only
        // inside this branch, and initView later calls setSoftInputMode and setStatusBarColor on
        // it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window = this.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // From Lollipop on, the translucent flag is swapped for drawing the system bar
            // background, so setStatusBarColor can take effect.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // finally change the color
                window.setStatusBarColor(Color.TRANSPARENT);

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    // From Marshmallow on, the status bar turns white, and the light-status-bar
                    // flag below makes its icons dark so they stay visible on white.
                    window.setStatusBarColor(Color.WHITE);

                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }

        // Each key is read only if present, so a missing key keeps the field default: null for
        // emailId and phone_code, and "" for cameFrom.
        if(getIntent()!=null && getIntent().getExtras()!=null) {

            if (getIntent().getExtras().containsKey("emailId"))
                emailId = getIntent().getExtras().getString("emailId");
            if (getIntent().getExtras().containsKey("cameFrom"))
                cameFrom = getIntent().getExtras().getString("cameFrom");
            if (getIntent().getExtras().containsKey("phone_code"))
                phone_code = getIntent().getExtras().getString("phone_code");
        }

        // The state model travels as a Serializable extra and is only passed on to later screens,
        // never read here.
        if(getIntent()!=null && getIntent().getExtras()!=null)
            if(getIntent().getExtras().containsKey("stateCallModel"))
                stateCallResponse = (StateCallResponse) getIntent().getSerializableExtra("stateCallModel");

        // Must run after the extras are read, since the layout choices and the prompt text depend
        // on cameFrom and emailId.
        initView();
    }

    /**
     * Looks up and styles every view, starts the first resend countdown, attaches the focus and
     * text watchers that move focus through the four boxes, and then shows or hides groups of
     * views for the current mode.
     */
    private void initView() {
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium  = generalHelper.fontTypeFace(Utility.BOLD_FONT);
        relativeOTPScreen = findViewById(R.id.relativeOTPScreen);
        ivBackButton    = findViewById(R.id.ivBackButton);
        ivDeleteButton  = findViewById(R.id.ivDeleteButton);
        btnDone  = findViewById(R.id.btnDone);
        input_layout_password = findViewById(R.id.input_layout_password);
        // The stored event colour must be a string Color.parseColor accepts, such as "#RRGGBB";
        // otherwise parseColor throws IllegalArgumentException, and the same holds for each later
        // parse of EVENT_COLOR.
        btnDone.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        btnDone.setTypeface(typefaceRegular);
        tvEnterEmail = findViewById(R.id.tvEnterEmail);
        tvIncorrect  = findViewById(R.id.tvIncorrect);
        tvCancel     = findViewById(R.id.tvCancel);
        ivViewPassword = findViewById(R.id.ivViewPassword);
        passwordInactive = findViewById(R.id.passwordInactive);
        passwordActive   = findViewById(R.id.passwordActive);

        // The digit buttons use the layout ids tv0 to tv9, and onClick uses the same ids to tell
        // which digit was tapped.
        btn0         = findViewById(R.id.tv0);
        btn1 = findViewById(R.id.tv1);
        btn2 = findViewById(R.id.tv2);
        btn3 = findViewById(R.id.tv3);
        btn4 = findViewById(R.id.tv4);
        btn5 = findViewById(R.id.tv5);
        btn6 = findViewById(R.id.tv6);
        btn7 = findViewById(R.id.tv7);
        btn8 = findViewById(R.id.tv8);
        btn9 = findViewById(R.id.tv9);

        tvResend = findViewById(R.id.tvResend);
        tvResend2 = findViewById(R.id.tvResend2);

        // A 30-second countdown ticking every second locks both resend labels. With 12,400 ms
        // left, 12400 / 1000 = 12 and the label reads "Resend In: 00:12"; with 5,000 ms left the
        // "00" format pads it to "05". The fixed "00:" prefix holds because the count never
        // reaches a minute.
        new CountDownTimer(30000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvResend.setText("Resend In: 00:"+new DecimalFormat("00").format(millisUntilFinished /1000));
                tvResend2.setText("Resend In: 00:"+new DecimalFormat("00").format(millisUntilFinished /1000));
                // Clickability is reset on every tick, so a label cannot be tapped while the
                // countdown runs.
                tvResend.setClickable(false);
                tvResend2.setClickable(false);
            }

            @Override
            public void onFinish() {
                // onFinish sets the exact text "Resend OTP" that the resend case in onClick
                // compares against before sending a request.
                tvResend.setText("Resend OTP");
                tvResend2.setText("Resend OTP");
                tvResend.setClickable(true);
                tvResend2.setClickable(true);
            }
        }.start();

        linearEmail  = findViewById(R.id.linearEmail);
        linearMain   = findViewById(R.id.linearMain);
        linear_Torritra = findViewById(R.id.linear_Torritra);
        linearBackButton = findViewById(R.id.linearBackButton);
        linearOTPBox = findViewById(R.id.linearOTPBox);

        etPassword =  findViewById(R.id.etPassword);
        tablePasswordBox = findViewById(R.id.tablePasswordBox);
        ivEventLogo = findViewById(R.id.ivEventLogo);

        // The active underline is tinted with the event colour; the focus listener below switches
        // between it and the inactive underline.
        passwordActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        etPassword.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_password);

        generalHelper.setCursorDrawableColor(etPassword,  Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // The logo URL is the logo base path, then the organizer id, then "/300/", then the stored
        // logo file name; Glide loads it into ivEventLogo without blocking.
        String mAvatar = Utility.IMAGE_PATH_LOGO + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + generalHelper.loadPreferences(Utility.EVENT_LOGO_FOR_LOGIN);
        Glide.with(this).load(mAvatar).into(ivEventLogo);

        btnDone.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        tvEnterEmail.setTypeface(typefaceRegular);
        tvIncorrect.setTypeface(typefaceRegular);
        tvCancel.setTypeface(typefaceRegular);

        btn0.setTypeface(typefaceRegular);
        btn1.setTypeface(typefaceRegular);
        btn2.setTypeface(typefaceRegular);
        btn3.setTypeface(typefaceRegular);
        btn4.setTypeface(typefaceRegular);
        btn5.setTypeface(typefaceRegular);
        btn6.setTypeface(typefaceRegular);
        btn7.setTypeface(typefaceRegular);
        btn8.setTypeface(typefaceRegular);
        btn9.setTypeface(typefaceRegular);

        etotp1 = findViewById(R.id.etotp1);
        etotp2 = findViewById(R.id.etotp2);
        etotp3 = findViewById(R.id.etotp3);
        etotp4 = findViewById(R.id.etotp4);

        etotp1.setTypeface(typefaceRegular);
        etotp2.setTypeface(typefaceRegular);
        etotp3.setTypeface(typefaceRegular);
        etotp4.setTypeface(typefaceRegular);


        tvResend.setOnClickListener(this);
        tvResend2.setOnClickListener(this);
        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        linearOTPBox.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivDeleteButton.setOnClickListener(this);
        ivBackButton.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        tvIncorrect.setOnClickListener(this);
        ivViewPassword.setOnClickListener(this);

        // One scale animation instance is shared by both focus states of the password field.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_text);

        // On focus the inactive underline is replaced by the coloured active one, and on blur the
        // reverse happens; each switch plays the scale animation on the view that becomes visible.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    passwordInactive.setVisibility(View.GONE);
                    passwordActive.setVisibility(View.VISIBLE);
                    passwordActive.startAnimation(anim);
                } else {
                    passwordInactive.setVisibility(View.VISIBLE);
                    passwordActive.setVisibility(View.GONE);
                    passwordInactive.startAnimation(anim);
                }
            }
        });

        // When OTP login is on, the label is "Use password", or "Cancel" if the isLogin extra is
        // "true". The tvCancel case in onClick acts only on the "Use password" text, so the label
        // itself selects the behaviour.
        if(generalHelper.loadPreferences(Utility.IS_OTP_LOGIN).equalsIgnoreCase("YES")) {
            tvCancel.setText("Use password");
            if(getIntent().getStringExtra("isLogin") !=null && getIntent().getStringExtra("isLogin").equalsIgnoreCase("true"))
                tvCancel.setText("Cancel");
        }

        // From Lollipop on, the four boxes do not open the system keyboard on focus, because their
        // digits come from the on-screen buttons.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            etotp1.setShowSoftInputOnFocus(false);
            etotp2.setShowSoftInputOnFocus(false);
            etotp3.setShowSoftInputOnFocus(false);
            etotp4.setShowSoftInputOnFocus(false);
        }


        // An OTP_ID_TYPE of "other" or "others" labels the field PASSWORD and hides the prompt;
        // any other value labels it OTP and shows the prompt. tvResend2 is hidden in both cases,
        // and the login block below may show it again.
        if(generalHelper.loadPreferences(Utility.OTP_ID_TYPE).equalsIgnoreCase("other") || generalHelper.loadPreferences(Utility.OTP_ID_TYPE).equalsIgnoreCase("others")) {
            input_layout_password.setHint("PASSWORD");
            tvEnterEmail.setVisibility(View.GONE);
            tvResend2.setVisibility(View.GONE);
        } else {
            input_layout_password.setHint("OTP");
            tvEnterEmail.setVisibility(View.VISIBLE);
            tvResend2.setVisibility(View.GONE);
        }

        // emailId is wrapped in bold tags and rendered through Html.fromHtml; if no emailId extra
        // arrived, string concatenation puts the text "null" in its place.
        String message = "Please enter the One time password sent to <b>" + emailId + "</b>";

        tvEnterEmail.setText(Html.fromHtml(message));

        // Watches box 1. Emptied, it shrinks to a 15 dp dot with the otp drawable and takes focus
        // back only after a delete. Filled, it widens to wrap its digit and passes focus to box 2.
        // Passing focus this way is what sends the next digit tap to the next box.
        etotp1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String otpText = editable.toString();
                if(otpText.isEmpty()) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // For example, at density 2.0, 15 dp gives 30 px for each side of the dot,
                        // and the margins 11, 12, 11 and 13 dp give 22, 24, 22 and 26 px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(convertDipToPixels(OTPActivity.this, 15), convertDipToPixels(OTPActivity.this, 15));
                        params.setMargins(convertDipToPixels(OTPActivity.this, 11), convertDipToPixels(OTPActivity.this, 12), convertDipToPixels(OTPActivity.this, 11), convertDipToPixels(OTPActivity.this, 13));
                        etotp1.setLayoutParams(params);
                        etotp1.setBackground(getResources().getDrawable(R.drawable.otp));
                        if(fromDelete)
                            etotp1.requestFocus();
                    }

                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(convertDipToPixels(OTPActivity.this, 10),0,convertDipToPixels(OTPActivity.this, 10),0);
                    etotp1.setLayoutParams(params);
                    etotp1.setBackgroundColor(getResources().getColor(R.color.background));
                    etotp2.requestFocus();
                }
            }
        });

        // Watches box 2. Emptied without a delete, focus goes back to box 1. Emptied by a delete,
        // focus lands on box 2 when boxes 2 to 4 are empty and box 1 holds a digit, on box 1 when
        // all are empty, and otherwise stays on box 2; then fromDelete is cleared. Filled, focus
        // moves on to box 3.
        etotp2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String otpText = editable.toString();
                if(otpText.isEmpty()) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(convertDipToPixels(OTPActivity.this, 15), convertDipToPixels(OTPActivity.this, 15));
                        params.setMargins(convertDipToPixels(OTPActivity.this, 11), convertDipToPixels(OTPActivity.this, 12), convertDipToPixels(OTPActivity.this, 11), convertDipToPixels(OTPActivity.this, 13));
                        etotp2.setLayoutParams(params);
                        etotp2.setBackground(getResources().getDrawable(R.drawable.otp));
                        if(!fromDelete)
                            etotp1.requestFocus();
                        else {
                            // Example: with "4" in box 1 and boxes 2 to 4 empty, focus goes to box
                            // 2, so the next digit replaces the one just deleted.
                            if(etotp2.getText().toString().isEmpty() && etotp3.getText().toString().isEmpty() && etotp4.getText().toString().isEmpty()) {
                                if(!etotp1.getText().toString().isEmpty())
                                    etotp2.requestFocus();
                                else
                                    etotp1.requestFocus();
                            } else {
                                etotp2.requestFocus();
                            }

                            fromDelete = false;
                        }
                    }

                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    etotp2.setLayoutParams(params);
                    params.setMargins(convertDipToPixels(OTPActivity.this, 10),0,convertDipToPixels(OTPActivity.this, 10),0);
                    etotp2.setBackgroundColor(getResources().getColor(R.color.background));
                    etotp3.requestFocus();
                }
            }
        });

        // Watches box 3, like box 2: emptied without a delete, focus goes to box 2; after a
        // delete, focus goes to box 1 if boxes 2 to 4 are all empty and otherwise stays on box 3,
        // and then fromDelete is cleared. Filled, focus moves to box 4.
        etotp3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String otpText = editable.toString();
                if(otpText.isEmpty()) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(convertDipToPixels(OTPActivity.this, 15), convertDipToPixels(OTPActivity.this, 15));
                        params.setMargins(convertDipToPixels(OTPActivity.this, 11), convertDipToPixels(OTPActivity.this, 12), convertDipToPixels(OTPActivity.this, 11), convertDipToPixels(OTPActivity.this, 13));
                        etotp3.setLayoutParams(params);
                        etotp3.setBackground(getResources().getDrawable(R.drawable.otp));

                        if(!fromDelete)
                            etotp2.requestFocus();
                        else {
                            if(etotp2.getText().toString().isEmpty() && etotp3.getText().toString().isEmpty() && etotp4.getText().toString().isEmpty())
                                etotp1.requestFocus();
                            else
                                etotp3.requestFocus();

                            fromDelete = false;
                        }
                    }

                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    etotp3.setLayoutParams(params);
                    params.setMargins(convertDipToPixels(OTPActivity.this, 10),0,convertDipToPixels(OTPActivity.this, 10),0);
                    etotp3.setBackgroundColor(getResources().getColor(R.color.background));
                    etotp4.requestFocus();
                }
            }
        });

        // Watches box 4, the last one: emptied without a delete, focus goes back to box 3; after a
        // delete, focus goes to box 1 when boxes 2 to 4 are all empty and otherwise stays on box
        // 4.
        etotp4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String otpText = editable.toString();
                if(otpText.isEmpty()) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(convertDipToPixels(OTPActivity.this, 15), convertDipToPixels(OTPActivity.this, 15));
                        params.setMargins(convertDipToPixels(OTPActivity.this, 11), convertDipToPixels(OTPActivity.this, 12), convertDipToPixels(OTPActivity.this, 11), convertDipToPixels(OTPActivity.this, 13));
                        etotp4.setLayoutParams(params);
                        etotp4.setBackground(getResources().getDrawable(R.drawable.otp));

                        if(!fromDelete)
                            etotp3.requestFocus();
                        else {
                            if(etotp4.getText().toString().isEmpty() && etotp3.getText().toString().isEmpty() && etotp2.getText().toString().isEmpty())
                                etotp1.requestFocus();
                            else
                                etotp4.requestFocus();

                            fromDelete = false;
                        }
                    }

                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(convertDipToPixels(OTPActivity.this, 10),0,convertDipToPixels(OTPActivity.this, 10),0);
                    etotp4.setLayoutParams(params);
                    etotp4.setBackgroundColor(getResources().getColor(R.color.background));
                    // Focus stays on box 4 once it is filled, so further digit taps replace its
                    // single digit, because setText overwrites the box.
                    etotp4.requestFocus();
                }
            }
        });

        // Picks the layout. Login with a "predefined" OTP type shows the single input field, hides
        // the four boxes, tablePasswordBox and tvResend, labels the button LOGIN, and lets the
        // screen take touch focus. Login with any other OTP type shows the boxes and hides the
        // system keyboard. Other callers keep the prompt visible and also hide the keyboard.
        if(cameFrom.equalsIgnoreCase("login")) {
            if(generalHelper.loadPreferences(Utility.OTP_TYPE).equalsIgnoreCase("predefined")) {
                linearEmail.setVisibility(View.VISIBLE);
                // In the predefined login layout, the second resend label is shown only for
                // identifier types other than "other" or "others".
                if(generalHelper.loadPreferences(Utility.OTP_ID_TYPE).equalsIgnoreCase("other") || generalHelper.loadPreferences(Utility.OTP_ID_TYPE).equalsIgnoreCase("others")) {
                    tvEnterEmail.setVisibility(View.GONE);
                    tvResend2.setVisibility(View.GONE);
                } else {
                    tvResend2.setVisibility(View.VISIBLE);
                }

                tvIncorrect.setVisibility(View.GONE);
                linearOTPBox.setVisibility(View.GONE);
                tvResend.setVisibility(View.GONE);
                tablePasswordBox.setVisibility(View.GONE);
                btnDone.setText("LOGIN");
                relativeOTPScreen.setFocusableInTouchMode(true);
            } else {
                linearEmail.setVisibility(View.GONE);
                tvResend2.setVisibility(View.GONE);
                btnDone.setText("DONE");
                tvIncorrect.setVisibility(View.VISIBLE);
                linearOTPBox.setVisibility(View.VISIBLE);
                tvResend.setVisibility(View.VISIBLE);
                tablePasswordBox.setVisibility(View.VISIBLE);
                relativeOTPScreen.setFocusableInTouchMode(false);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }

        } else {
            tvEnterEmail.setVisibility(View.VISIBLE);
            tvResend2.setVisibility(View.GONE);
            relativeOTPScreen.setFocusableInTouchMode(false);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // Runs on every layout pass, but only the predefined login layout reacts. There the screen
        // changes with the system keyboard: while the keyboard is judged open, the header and back
        // button are hidden and the background is flattened; when it closes, they are restored.
        relativeOTPScreen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if(cameFrom.equalsIgnoreCase("login") && generalHelper.loadPreferences(Utility.OTP_TYPE).equalsIgnoreCase("predefined")) {
                    Rect r = new Rect();
                    relativeOTPScreen.getWindowVisibleDisplayFrame(r);
                    int screenHeight = relativeOTPScreen.getRootView().getHeight();
                    // The keyboard height is the root view height minus the bottom of the visible
                    // frame. For example, a 1920 px root and a visible bottom of 1100 give 820 px,
                    // which is above 1920 × 0.15 = 288, so the keyboard counts as open.
                    int keypadHeight = screenHeight - r.bottom;
                    if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                        linearMain.setBackgroundColor(getResources().getColor(R.color.background));
                        linear_Torritra.setVisibility(View.GONE);
                        linearBackButton.setVisibility(View.GONE);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window.setStatusBarColor(Color.TRANSPARENT);
                    }
                    else {
                        // keyboard is closed
                        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN)
                        linearMain.setBackground(getResources().getDrawable(R.drawable.semicircle_otp));
                        linear_Torritra.setVisibility(View.VISIBLE);
                        linearBackButton.setVisibility(View.VISIBLE);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window.setStatusBarColor(Color.WHITE);
                    }
                }
            }
        });
    }

    /**
     * Converts dp to whole pixels by multiplying by the display density and rounding half up. For
     * example, 11 dp at density 2.625 gives 28.875 + 0.5 = 29.375, which truncates to 29.
     */
    private int convertDipToPixels(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Dispatches every tap by view id. Views registered above but without a case here do nothing
     * when tapped.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ivBackButton:
                finish();
                break;

            // Flips etPassword between plain text and password input using the flag field, swaps
            // the eye icon to match, and puts the cursor back at the end of the text after the
            // input type changes.
            case R.id.ivViewPassword:
                if(flag==1){
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    flag=0;
                    ivViewPassword.setImageDrawable(getResources().getDrawable(R.drawable.passwordhide_icon));
                    etPassword.setSelection(etPassword.getText().length());
                }else {
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    flag=1;
                    etPassword.setSelection(etPassword.getText().length());
                    ivViewPassword.setImageDrawable(getResources().getDrawable(R.drawable.passwordshow_icon));
                }
                break;

            // Only the "Use password" label opens LoginActivity, passing along the state model and
            // closing this screen; with any other label the tap does nothing.
            case R.id.tvCancel:
                if(tvCancel.getText().toString().equalsIgnoreCase("Use password")) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("stateCallModel", stateCallResponse);
                    startActivity(intent);
                    finish();
                }
                break;

            // Closes this screen so the user returns to the previous one, where the identifier can
            // be re-entered.
            case R.id.tvIncorrect:
                finish();
                break;

            // Both resend labels share this case. A request goes out only when one of them reads
            // "Resend OTP", meaning the countdown has finished, but the countdown below restarts
            // on every tap that reaches this case.
            case R.id.tvResend2:
            case R.id.tvResend:
                if(tvResend.getText().toString().equalsIgnoreCase("Resend OTP") || tvResend2.getText().toString().equalsIgnoreCase("Resend OTP")) {
                    // For login, the body carries the identifier as otp_id plus the stored id
                    // type, OTP type and OTP-login flag; phone_code is added only when the id type
                    // is "phone". The call is queued through Retrofit, so its callbacks run later
                    // and this method returns at once.
                    if(cameFrom.equalsIgnoreCase("login")) {
                        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                        bodyParameterClass.otp_id = emailId;
                        bodyParameterClass.otp_id_type = generalHelper.loadPreferences(Utility.OTP_ID_TYPE);
                        bodyParameterClass.otp_type = generalHelper.loadPreferences(Utility.OTP_TYPE);
                        bodyParameterClass.is_otp_login = generalHelper.loadPreferences(Utility.IS_OTP_LOGIN);

                        if(generalHelper.loadPreferences(Utility.OTP_ID_TYPE).equalsIgnoreCase("phone"))
                            bodyParameterClass.phone_code = phone_code;

                        APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
                        Call<LoginAndSignupResponse> requesOTPCall = apiInterfaceClass.getCheckOTPResposnse(bodyParameterClass);
                        requesOTPCall.enqueue(new Callback<LoginAndSignupResponse>() {
                            @Override
                            public void onResponse(Call<LoginAndSignupResponse> call, Response<LoginAndSignupResponse> response) {
                                // A "200" status shows the server message as a toast on the first
                                // child of the content view; any other status goes to
                                // statusCodeResponse. A network failure is only printed.
                                if(response!=null && response.body()!=null) {
                                    if(response.body().getStatus().equalsIgnoreCase("200")) {
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) OTPActivity.this.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, response.body().getMessage());
                                    } else {
                                        generalHelper.statusCodeResponse(OTPActivity.this, response.body().getStatus(), response.body().getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginAndSignupResponse> call, Throwable t) {
                                System.out.println("Something with otp request error - " + t.getMessage());
                            }
                        });
                    } else {
                        // For password recovery, the identifier goes in the email field instead of
                        // otp_id, and the request is the forgot-password one rather than the OTP
                        // check.
                        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                        bodyParameterClass.email = emailId;
                        bodyParameterClass.otp_id_type = generalHelper.loadPreferences(Utility.OTP_ID_TYPE);
                        bodyParameterClass.otp_type = generalHelper.loadPreferences(Utility.OTP_TYPE);
                        bodyParameterClass.is_otp_login = generalHelper.loadPreferences(Utility.IS_OTP_LOGIN);

                        APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
                        Call<ForgotPwdResponse> forgotPwdResponseCall = apiInterfaceClass.getForgotPwdEmailResponse(bodyParameterClass);
                        forgotPwdResponseCall.enqueue(new Callback<ForgotPwdResponse>() {
                            @Override
                            public void onResponse(Call<ForgotPwdResponse> call, Response<ForgotPwdResponse> response) {
                                if(response!=null && response.body()!=null) {
                                    // This local flag shadows the password-visibility field, so
                                    // the field is left untouched. Each response value defaults to
                                    // "" when null, and all of them reach flagResponse before the
                                    // status is checked.
                                    String flag ="",title = "", message = "", link = "", btn_name = "";

                                    if(response.body().getFlag()!=null) flag = "" + response.body().getFlag();
                                    if(response.body().getTitle()!=null) title = "" + response.body().getTitle();
                                    if(response.body().getMessage()!=null) message = "" + response.body().getMessage();
                                    if(response.body().getLink()!=null) link = "" + response.body().getLink();
                                    if(response.body().getButtonTitle()!=null) btn_name = "" + response.body().getButtonTitle();

                                    generalHelper.flagResponse(flag, link, title, message, btn_name);

                                    if(response.body().getStatus().equalsIgnoreCase("200")) {
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) OTPActivity.this.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, response.body().getMessage());
                                    } else {
                                        generalHelper.statusCodeResponse(OTPActivity.this, response.body().getStatus(), response.body().getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ForgotPwdResponse> call, Throwable t) {
                                System.out.println("Something with forgot pwd otp error -- " + t.getMessage());
                            }
                        });
                    }
                }

                // A fresh 30-second countdown locks both labels again; its ticks and finish work
                // the same way as the one started in initView.
                new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvResend.setText("Resend In: 00:"+new DecimalFormat("00").format(millisUntilFinished /1000));
                        tvResend2.setText("Resend In: 00:"+new DecimalFormat("00").format(millisUntilFinished /1000));
                        tvResend.setClickable(false);
                        tvResend2.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        tvResend.setText("Resend OTP");
                        tvResend2.setText("Resend OTP");
                        tvResend.setClickable(true);
                        tvResend2.setClickable(true);
                    }
                }.start();

                break;

            // Submits the entry. For login with the predefined type, the trimmed field text goes
            // to OTPLoginAPI; for other login types, all four boxes must be filled. Outside login,
            // filled boxes plus a live connection lead to ForgotPasswordAPI. Any empty input shows
            // the otp_screen_pwd string as a toast instead.
            case R.id.btnDone:
                if(cameFrom.equalsIgnoreCase("login")) {
                    if(generalHelper.loadPreferences(Utility.OTP_TYPE).equalsIgnoreCase("predefined")) {
                        if (!etPassword.getText().toString().trim().equalsIgnoreCase("")) {
                            // The trimmed typed text is sent as the code, and otpResponseInterface
                            // is passed as the callback for the result.
                            new OTPLoginAPI(this, emailId, etPassword.getText().toString().trim(), otpResponseInterface);
                        } else {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.otp_screen_pwd));
                        }
                    }else {

                        if (!etotp1.getText().toString().trim().equalsIgnoreCase("") &&
                                !etotp2.getText().toString().trim().equalsIgnoreCase("") &&
                                !etotp3.getText().toString().trim().equalsIgnoreCase("") &&
                                !etotp4.getText().toString().equalsIgnoreCase("")) {

                            // Boxes holding "4", "7", "0" and "2" give otp = "4702"; the value is
                            // kept in the field for later reads.
                            otp = etotp1.getText().toString().trim() + etotp2.getText().toString().trim() + etotp3.getText().toString().trim() + etotp4.getText().toString().trim();

                            new OTPLoginAPI(this, emailId, otp, otpResponseInterface);

                        } else {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.otp_screen_pwd));
                        }
                    }
                } else {
                    if (!etotp1.getText().toString().trim().equalsIgnoreCase("") &&
                            !etotp2.getText().toString().trim().equalsIgnoreCase("") &&
                            !etotp3.getText().toString().trim().equalsIgnoreCase("") &&
                            !etotp4.getText().toString().equalsIgnoreCase("")) {

                        if(InternetReachability.hasConnection(this)) {
                            // The joined code is stored in otp before the request, because
                            // forgotPasswoodInterface forwards that field to ConfirmPassword once
                            // the server answers.
                            otp = etotp1.getText().toString().trim() + etotp2.getText().toString().trim() + etotp3.getText().toString().trim() + etotp4.getText().toString().trim();
                            // The recovery request is sent with the "EMAIL" channel, the code, an
                            // empty string and the identifier, and its result goes to
                            // forgotPasswoodInterface.
                            new ForgotPasswordAPI(this, forgotPasswoodInterface, "EMAIL", otp, "", emailId);
                        } else InternetReachability.showConnectionErrorMessage(this);

                    } else {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.otp_screen_pwd));
                    }
                }
                break;

            // Each digit button writes its digit into whichever box has focus, replacing any digit
            // already there; that box's watcher then moves focus. If no box has focus, the tap has
            // no effect. Cases tv2 to tv0 repeat this with their own digits.
            case R.id.tv1:
                if(etotp1.isFocused())
                    etotp1.setText("1");
                else if(etotp2.isFocused())
                    etotp2.setText("1");
                else if(etotp3.isFocused())
                    etotp3.setText("1");
                else if(etotp4.isFocused())
                    etotp4.setText("1");
                break;

            case R.id.tv2:
                if(etotp1.isFocused())
                    etotp1.setText("2");
                else if(etotp2.isFocused())
                    etotp2.setText("2");
                else if(etotp3.isFocused())
                    etotp3.setText("2");
                else if(etotp4.isFocused())
                    etotp4.setText("2");
                break;

            case R.id.tv3:
                if(etotp1.isFocused())
                    etotp1.setText("3");
                else if(etotp2.isFocused())
                    etotp2.setText("3");
                else if(etotp3.isFocused())
                    etotp3.setText("3");
                else if(etotp4.isFocused())
                    etotp4.setText("3");
                break;

            case R.id.tv4:
                if(etotp1.isFocused())
                    etotp1.setText("4");
                else if(etotp2.isFocused())
                    etotp2.setText("4");
                else if(etotp3.isFocused())
                    etotp3.setText("4");
                else if(etotp4.isFocused())
                    etotp4.setText("4");
                break;

            case R.id.tv5:
                if(etotp1.isFocused())
                    etotp1.setText("5");
                else if(etotp2.isFocused())
                    etotp2.setText("5");
                else if(etotp3.isFocused())
                    etotp3.setText("5");
                else if(etotp4.isFocused())
                    etotp4.setText("5");
                break;

            case R.id.tv6:
                if(etotp1.isFocused())
                    etotp1.setText("6");
                else if(etotp2.isFocused())
                    etotp2.setText("6");
                else if(etotp3.isFocused())
                    etotp3.setText("6");
                else if(etotp4.isFocused())
                    etotp4.setText("6");
                break;

            case R.id.tv7:
                if(etotp1.isFocused())
                    etotp1.setText("7");
                else if(etotp2.isFocused())
                    etotp2.setText("7");
                else if(etotp3.isFocused())
                    etotp3.setText("7");
                else if(etotp4.isFocused())
                    etotp4.setText("7");
                break;

            case R.id.tv8:
                if(etotp1.isFocused())
                    etotp1.setText("8");
                else if(etotp2.isFocused())
                    etotp2.setText("8");
                else if(etotp3.isFocused())
                    etotp3.setText("8");
                else if(etotp4.isFocused())
                    etotp4.setText("8");
                break;

            case R.id.tv9:
                if(etotp1.isFocused())
                    etotp1.setText("9");
                else if(etotp2.isFocused())
                    etotp2.setText("9");
                else if(etotp3.isFocused())
                    etotp3.setText("9");
                else if(etotp4.isFocused())
                    etotp4.setText("9");
                break;

            case R.id.tv0:
                if(etotp1.isFocused())
                    etotp1.setText("0");
                else if(etotp2.isFocused())
                    etotp2.setText("0");
                else if(etotp3.isFocused())
                    etotp3.setText("0");
                else if(etotp4.isFocused())
                    etotp4.setText("0");
                break;

            // fromDelete is set before any box is cleared, so the watcher that runs during setText
            // sees it. Example: with "4" and "7" entered, focus sits on box 3, so box 2 is
            // cleared; box 2's watcher finds boxes 2 to 4 empty and box 1 filled, moves focus to
            // box 2 and resets the flag.
            case R.id.ivDeleteButton:
                fromDelete = true;
                if(etotp1.isFocused())
                    etotp1.setText("");
                else if(etotp2.isFocused())
                    etotp1.setText("");
                else if(etotp3.isFocused())
                    etotp2.setText("");
                else if(etotp4.getText().toString().isEmpty() && etotp4.isFocused())
                    etotp3.setText("");
                else if(etotp4.isFocused())
                    etotp4.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Receives the recovery result. On status "200" it opens ConfirmPassword with the identifier,
     * the stored otp and the state model, and leaves this activity in the back stack; other
     * statuses cause no action here.
     */
    private ForgotPasswordAPI.ForgotPasswoodInterface forgotPasswoodInterface = new ForgotPasswordAPI.ForgotPasswoodInterface() {
        @Override
        public void forgotPwdData(String status, String message) {
            if(status.equalsIgnoreCase("200")) {
                Intent intent = new Intent(OTPActivity.this, ConfirmPassword.class);
                intent.putExtra("emailId", emailId);
                intent.putExtra("otp", otp);
                intent.putExtra("stateCallModel", stateCallResponse);
                startActivity(intent);
            }
        }
    };

    /**
     * Receives the login result. On status "200" it goes either to onboarding or to the event
     * list, then ends the task's stack of screens; other statuses cause no action here.
     */
    private OTPLoginAPI.OTPResponseInterface otpResponseInterface = new OTPLoginAPI.OTPResponseInterface() {
        @Override
        public void otpResponse(String status, String message) {
            System.out.println("Something with otp login status - " + status);
            if(status.equalsIgnoreCase("200")) {
                // Onboarding is chosen only when IS_ONBOARDING is stored as "1" and ONBOARDINGDONE
                // is not "YES". The intent then carries the designation, the first and last names
                // joined by one space, the original profile image and the user's mongo id from
                // preferences.
                if(generalHelper.loadPreferences(Utility.IS_ONBOARDING).equalsIgnoreCase(1 + "") && !generalHelper.loadPreferences(Utility.ONBOARDINGDONE).equalsIgnoreCase("YES")) {
                    String firstName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                    String lastName  = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);

                    Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                    intent.putExtra("cameFrom", "OTPActivity");
                    intent.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                    intent.putExtra("name", firstName + " " + lastName);
                    intent.putExtra("profileImg", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                    intent.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                    startActivity(intent);
                } else {
                    // Otherwise the server message is shown as a toast and the event list opens
                    // with the state model.
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, message);
                    Intent intent = new Intent(OTPActivity.this, EventListActivity.class);
                    intent.putExtra("stateCallModel", stateCallResponse);
                    startActivity(intent);
                }

                // finishAffinity closes this activity and those below it with the same affinity,
                // so Back from the next screen does not return to the login screens.
                finishAffinity();
            }

        }
    };


    //Emitter Listener for connect
    public Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            System.out.println("Something with socket connected Chat Application");
            // Builds the payload from stored event, organiser, key, token, device and location
            // values plus the current time as a string, then emits it as "community". If a put
            // throws JSONException, the trace is printed and the partly filled object is still
            // emitted.
            JSONObject obj = new JSONObject();

            try {
                obj.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                obj.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                obj.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                obj.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                obj.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                obj.put("device_type", Utility.DEVICE_TYPE);
                obj.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                obj.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                obj.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                obj.put("lat", generalHelper.loadPreferences(Utility.LAT));
                obj.put("lng", generalHelper.loadPreferences(Utility.LONG));
                obj.put("current_time_stamp ", String.valueOf(generalHelper.getCurrentTimeInTimeZone()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Something with socket emit yolo chat app");
            socket.emit("community", obj);
        }
    };
    /**
     * Builds the same payload as onConnect, with the same exception handling, and emits it as
     * "disconnect_user" on the shared socket.
     */
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            JSONObject obj = new JSONObject();

            try {
                obj.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                obj.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                obj.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                obj.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                obj.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                obj.put("device_type", Utility.DEVICE_TYPE);
                obj.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                obj.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                obj.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                obj.put("lat", generalHelper.loadPreferences(Utility.LAT));
                obj.put("lng", generalHelper.loadPreferences(Utility.LONG));
                obj.put("current_time_stamp ", String.valueOf(generalHelper.getCurrentTimeInTimeZone()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Something with socket emit");
            socket.emit("disconnect_user", obj);
            System.out.println("Something with socket disconnected Chat Application");
        }
    };
}
