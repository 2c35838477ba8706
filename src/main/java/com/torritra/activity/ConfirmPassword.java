/*
 * Final step of an OTP password reset. The screen receives the email address, the OTP and an
 * optional serialized StateCallResponse through the intent, and collects a new password twice.
 * When the two entries are non-empty and match, it hands them to ForgotPasswordAPI together with a
 * callback. On an error code of "200" that callback opens the login screen and clears this task's
 * activity stack. The window styling, the focus underlines and a keyboard detector keep the layout
 * in step with input. Both the system back press and the on-screen back icon ask for confirmation
 * before discarding the reset.
 */
package com.torritra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.api.ForgotPasswordAPI;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.StateCallResponse;

public class ConfirmPassword extends AppCompatActivity implements
        View.OnClickListener, TextWatcher {
    private RelativeLayout relativeConfirmScreen;
    private LinearLayout linearBackButton, linearBackground, linearTorritra;
    private TextView tvResetPassword, tvInfo, tvTerms;
    private EditText etNewPassword, etConfirmPassword;
    private ImageView ivBackButton, ivViewPassword, ivLogo;
    private Button btnReset;
    /**
     * Tracks masking of the confirm field only: 1 means the text is hidden as a password, 0 means
     * it is shown as plain text. The new-password field is never toggled.
     */
    private int flag = 1;
    private View viewnewPasswordActive, viewnewPasswordInActive, viewConfirmPasswordActive, viewConfirmPasswordInActive;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular, typefaceMedium;
    /**
     * Assigned only on API 16+. The keyboard listener only touches it on API 21+, so it is always
     * set whenever it is used.
     */
    private Window window;
    private StateCallResponse stateCallResponse;
    private TextInputLayout input_layout_new_password, input_layout_confirm_password;

    /**
     * Both stay empty when the intent lacks them, and are passed to the API call unchanged.
     */
    private String emailId = "", otp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_password);

        // The status bar is styled in tiers. API 16+ lays the content out behind the bar. API 21+
        // makes the bar transparent. API 23+ overrides that with a white bar and the
        // light-status-bar flag, so the icons draw dark on the white background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(Color.WHITE);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }
        // Must be created before initView, which uses it for every font and event-color lookup.
        generalHelper = new GeneralHelper(getApplicationContext());
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("emailId")) {
                emailId = getIntent().getExtras().getString("emailId");
            }
            if (getIntent().getExtras().containsKey("otp")) {
                otp = getIntent().getExtras().getString("otp");
            }
        }

        // The StateCallResponse is optional and may remain null. It is only forwarded to
        // LoginActivity after a successful reset.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("stateCallModel")) {
                stateCallResponse = (StateCallResponse) getIntent().getSerializableExtra("stateCallModel");
            }
        }
        initView();
    }

    private void initView() {

        relativeConfirmScreen = (RelativeLayout) findViewById(R.id.relativeConfirmScreen);
        linearBackButton = (LinearLayout) findViewById(R.id.linearBackButton);
        linearBackground = (LinearLayout) findViewById(R.id.linearBackground);
        linearTorritra = (LinearLayout) findViewById(R.id.linearTorritra);
        tvResetPassword = (TextView) findViewById(R.id.tvResetPassword);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        tvTerms = (TextView) findViewById(R.id.tvTerms);
        input_layout_new_password = (TextInputLayout) findViewById(R.id.input_layout_new_password);
        input_layout_confirm_password = (TextInputLayout) findViewById(R.id.input_layout_confirm_password);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        // The logo URL is built from the logo base path, the stored organizer id, the fixed
        // segment 300, and the stored login-logo file name, separated by slashes.
        String url = Utility.IMAGE_PATH_LOGO + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + 300 + "/"
                + generalHelper.loadPreferences(Utility.EVENT_LOGO_FOR_LOGIN);
        Glide.with(this).load(url).into(ivLogo);

        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
        ivBackButton = (ImageView) findViewById(R.id.ivBackButton);
        ivViewPassword = (ImageView) findViewById(R.id.ivViewPassword);
        btnReset = (Button) findViewById(R.id.btnReset);
        btnReset.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        viewnewPasswordActive = findViewById(R.id.viewnewPasswordActive);
        viewnewPasswordInActive = findViewById(R.id.viewnewPasswordInActive);
        viewConfirmPasswordActive = findViewById(R.id.viewConfirmPasswordActive);
        viewConfirmPasswordInActive = findViewById(R.id.viewConfirmPasswordInActive);

        // The "active" underlines take the event color; the "inactive" ones keep their layout
        // color, so focus is shown by swapping which of the two views is visible.
        viewnewPasswordActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        viewConfirmPasswordActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        generalHelper.setCursorDrawableColor(etNewPassword, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etConfirmPassword, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_new_password);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_confirm_password);



        // One animation instance is shared by both focus listeners and by whichever underline
        // becomes visible.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_text);

        // Gaining focus hides the inactive underline and animates the active one in. Losing focus
        // does the reverse, so exactly one of the two is visible at any time.
        etNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewnewPasswordInActive.setVisibility(View.GONE);
                    viewnewPasswordActive.setVisibility(View.VISIBLE);
                    viewnewPasswordActive.startAnimation(anim);
                } else {
                    viewnewPasswordInActive.setVisibility(View.VISIBLE);
                    viewnewPasswordActive.setVisibility(View.GONE);
                    viewnewPasswordInActive.startAnimation(anim);
                }
            }
        });

        etConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewConfirmPasswordInActive.setVisibility(View.GONE);
                    viewConfirmPasswordActive.setVisibility(View.VISIBLE);
                    viewConfirmPasswordActive.startAnimation(anim);
                } else {
                    viewConfirmPasswordInActive.setVisibility(View.VISIBLE);
                    viewConfirmPasswordActive.setVisibility(View.GONE);
                    viewConfirmPasswordInActive.startAnimation(anim);
                }
            }
        });


        tvResetPassword.setTypeface(typefaceMedium);
        tvInfo.setTypeface(typefaceRegular);
        tvTerms.setTypeface(typefaceRegular);
        input_layout_new_password.setTypeface(typefaceRegular);
        input_layout_confirm_password.setTypeface(typefaceRegular);
        etNewPassword.setTypeface(typefaceRegular);
        etConfirmPassword.setTypeface(typefaceRegular);
        etNewPassword.addTextChangedListener(this);
        etConfirmPassword.addTextChangedListener(this);

        btnReset.setTypeface(typefaceMedium);
        btnReset.setOnClickListener(this);
        ivBackButton.setOnClickListener(this);
        ivViewPassword.setOnClickListener(this);
        etNewPassword.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        etConfirmPassword.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_new_password);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_layout_confirm_password);

        // Runs on every layout pass, including the one caused by the soft keyboard opening or
        // closing, and picks the layout state from the visible height.
        relativeConfirmScreen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                relativeConfirmScreen.getWindowVisibleDisplayFrame(r);
                int screenHeight = relativeConfirmScreen.getRootView().getHeight();
                // The part of the root view below the visible frame is taken as the keyboard. For
                // example, a 2000 px root with r.bottom at 1200 gives 800, which is above 300
                // (15%), so the keyboard counts as open. With r.bottom at 1950 the result is 50,
                // and it counts as closed.
                int keypadHeight = screenHeight - r.bottom;
                // More than 15% of the screen hidden is taken as the soft keyboard being open
                if (keypadHeight > screenHeight * 0.15) {
                    // With the keyboard open, the background goes flat, the info, terms and
                    // branding views are hidden to make room, and the status bar turns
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
                    // With the keyboard closed, the semicircle background and the hidden views
                    // come back. The white status bar matches the API 23+ setup in onCreate.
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
     * super.onBackPressed is not called, so back never leaves directly. DISCARD starts
     * LoginActivity and finishes this screen; CANCEL only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Discard Changes");
        alertDialogBuilder
                .setMessage("Your password has not been reset yet, sure you want to go back?")
                .setCancelable(false)
                .setPositiveButton("DISCARD",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(ConfirmPassword.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                                dialog.cancel();
                            }
                        })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // getButton only returns the dialog's buttons once show() has run, so the event-color tint
        // has to come after it.
        Button buttonbackground = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonbackground.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        Button buttonbackground1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonbackground1.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the same confirmation as the system back press, with a different message and
            // button labels.
            case R.id.ivBackButton:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Discard Changes");
                alertDialogBuilder
                        .setMessage("Your password has not been reset yet, cancel password change?")
                        .setCancelable(false)
                        .setPositiveButton("Discard",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(ConfirmPassword.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();
                                    }
                                })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                Button buttonbackground = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                buttonbackground.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                Button buttonbackground1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonbackground1.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                break;
            case R.id.ivViewPassword:
                // Switches the confirm field between plain text and password masking and swaps the
                // eye icon to match. The input type change moves the cursor, so setSelection puts
                // it back at the end of the text.
                if (flag == 1) {
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    flag = 0;
                    ivViewPassword.setImageDrawable(getResources().getDrawable(R.drawable.passwordhide_icon));
                    etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                } else {
                    etConfirmPassword
                            .setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    flag = 1;
                    etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                    ivViewPassword.setImageDrawable(getResources().getDrawable(R.drawable.passwordshow_icon));
                }
                break;
            // Only a passing isValidate builds the request. The trimmed new password, the "OTP"
            // mode, the OTP and the email go to ForgotPasswordAPI with the callback below.
            case R.id.btnReset:
                if (isValidate()) {
                    new ForgotPasswordAPI(ConfirmPassword.this,
                            forgotPasswoodInterface, "OTP", otp, etNewPassword.getText().toString().trim(), emailId);
                }
                break;
            default:
                break;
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
     * Checks run in order and stop at the first failure, showing one message: new password empty,
     * confirm empty, or mismatch. Values are compared after trimming, so "abc " and "abc" count as
     * equal. That matches the trimmed value that is sent.
     */
    private boolean isValidate() {
        boolean status = true;
        // The first child of the content frame is the view passed to the toast helper.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (etNewPassword.getText().toString().trim().equalsIgnoreCase("")) {
            status = false;
            generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.confirm_pwd));
        } else if (etConfirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
            status = false;
            generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.confirm_pwd2));
        } else if (!etNewPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())) {
            status = false;
            generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.confirm_pwd3));
        }
        return status;
    }

    /**
     * Acts only when the error code is "200". Any other code leaves the user on this screen with
     * no change. On success, finishAffinity closes this activity and those below it in the task,
     * so back cannot return to the reset flow. The StateCallResponse, possibly null, is forwarded
     * to LoginActivity.
     */
    private ForgotPasswordAPI.ForgotPasswoodInterface forgotPasswoodInterface = new ForgotPasswordAPI.ForgotPasswoodInterface() {
        @Override
        public void forgotPwdData(String error_code, String message) {
            if (error_code.equalsIgnoreCase("200")) {
                Intent intent = new Intent(ConfirmPassword.this, LoginActivity.class);
                intent.putExtra("stateCallModel", stateCallResponse);
                startActivity(intent);
                finishAffinity();
            }
        }
    };
}
