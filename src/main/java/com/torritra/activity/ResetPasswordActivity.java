/*
 * Lets a signed-in user change their account password by posting the current, new and confirm
 * values to the "change_password" endpoint. It also offers a tappable sentence that requests a
 * one-time code for the stored email and, on a "200" status, opens OTPActivity. onCreate reads the
 * event colour and fonts from preferences before initialization(), because initialization() themes
 * the toolbar, button, input layouts and focus indicators with them. The activity is its own focus
 * listener on the three fields, showing an active or inactive indicator view under whichever field
 * gains or loses focus.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.api.APIInterfaceClass;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.api.ApiClient;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.forgotpwd.ForgotPwdResponse;
import com.torritra.reponsemodels.MainResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnFocusChangeListener so initialization() can register this activity on all three
 * password fields, and onFocusChange can switch their indicator views.
 */
public class ResetPasswordActivity extends AppCompatActivity implements View.OnFocusChangeListener {

    private Activity activity;
    private Context context;
    private Toolbar toolbar;

    private GeneralHelper generalHelper;
    private Typeface typefaceMedium, typefaceRegular;
    private TextView toolbar_title;
    /**
     * Colour string from preferences passed to Color.parseColor in many places, so it must be in a
     * form parseColor accepts or it throws IllegalArgumentException.
     */
    private String EVENT_COLOR;
    /**
     * Shown by resetPasswordCall and dismissed by both of its callbacks; getForgotPwdOTP uses its
     * own local loader instead.
     */
    private LoaderDialog loaderDialog;
    private AllApiCalls allApiCalls;
    private EditText etCurrentPassword, etConfirmPassword, etNewPassword;
    /**
     * Pairs of indicator views, one pair per password field; after a focus change exactly one view
     * of that field's pair is visible.
     */
    private View currentPasswordActive, currentPasswordInactive, newPasswordActive, newPasswordInactive, confirmPasswordActive, confirmPasswordInactive;
    private TextInputLayout inputCurrentPassword, inputNewPassword, inputConfirmPassword;
    private Button btnSave;
    private TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        activity = this;
        // The application context is used for resources and the connectivity check, while the
        // activity reference is used for view lookups, dialogs and API calls.
        context = getApplicationContext();

        generalHelper = new GeneralHelper(this);
        // Loaded before initialization() because that method reads the typefaces and colour, and
        // would parse a null colour otherwise.
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        // From Jelly Bean the layout draws behind the status bar; the Lollipop branch also clears
        // the translucent flag so the status bar colour can be set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            //colour the status bar with the event colour
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(EVENT_COLOR));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Must run before the span setup and click listener below, since it assigns tvInfo and
        // btnSave.
        initialization();

        // Builds one sentence from two parts: a fixed-colour prefix and a clickable suffix in the
        // event colour.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString str1 = new SpannableString("If you are signed in through Facebook, Linkedin or Google please ");
        str1.setSpan(new ForegroundColorSpan(Color.parseColor("#A2000000")), 0, str1.length(), 0);
        ssb.append(str1);

        SpannableString str2 = new SpannableString("create an account password first.");
        str2.setSpan(new ForegroundColorSpan(Color.parseColor(EVENT_COLOR)), 0, str2.length(), 0);


        // A tap reads the logged-in user's email from preferences and starts the one-time-code
        // request with it.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String email= generalHelper.loadPreferences(Utility.LOGGED_IN_USER_EMAIL);
                getForgotPwdOTP(email);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor(EVENT_COLOR));
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE over the whole of str2, so only the suffix reacts to taps.
        str2.setSpan(clickableSpan, 0, str2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(str2);

        tvInfo.setText(ssb, TextView.BufferType.SPANNABLE);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod; the
        // transparent highlight hides the pressed background.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvInfo.setHighlightColor(Color.TRANSPARENT);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first child of the content root is passed to showToastMessage as the view to
                // show the message in.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                // Text is trimmed, so whitespace-only input counts as empty. Fields are checked in
                // the order current, confirm, new, and only the first empty one is reported; for
                // example current "abc" and confirm "  " shows the confirm message. The request is
                // sent only when all three are non-empty.
                if (etCurrentPassword.getText().toString().trim().equals("")) {
                    generalHelper.showToastMessage(viewGroup,context.getResources().getString(R.string.please_enter_current_pass));
                } else if (etConfirmPassword.getText().toString().trim().equals("")) {
                    generalHelper.showToastMessage(viewGroup,context.getResources().getString(R.string.please_enter_confirm_pass));
                } else if (etNewPassword.getText().toString().trim().equals("")) {
                    generalHelper.showToastMessage(viewGroup,context.getResources().getString(R.string.please_enter_new_pass));
                } else {
                    resetPasswordCall();
                }
            }
        });
    }

    public void initialization() {
        // Created non-cancelable so the user cannot dismiss it while a request is in flight.
        loaderDialog = new LoaderDialog(activity, false);
        loaderDialog.setCancelable(false);

        // AllApiCalls is obtained through singleInstance, and resetPasswordCall sends its request
        // through it.
        allApiCalls = AllApiCalls.singleInstance(getApplicationContext());

        toolbar = (Toolbar) findViewById(R.id.toolbar_create_post);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Reset Password");
        toolbar_title.setTypeface(typefaceRegular);
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar; the up arrow is routed
        // to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvInfo = (TextView) findViewById(R.id.tvInfo);
        btnSave = (Button) findViewById(R.id.btnSave);
        etCurrentPassword = (EditText) findViewById(R.id.etCurrentPassword);
        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
        btnSave.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        btnSave.setTypeface(typefaceMedium);
        inputCurrentPassword = (TextInputLayout) findViewById(R.id.inputCurrentPassword);
        inputNewPassword = (TextInputLayout) findViewById(R.id.inputNewPassword);
        inputConfirmPassword = (TextInputLayout) findViewById(R.id.inputConfirmPassword);
        currentPasswordInactive = findViewById(R.id.currentPasswordInactive);
        currentPasswordActive = findViewById(R.id.currentPasswordActive);
        newPasswordInactive = findViewById(R.id.newPasswordInactive);
        newPasswordActive = findViewById(R.id.newPasswordActive);
        confirmPasswordInactive = findViewById(R.id.confirmPasswordInactive);
        confirmPasswordActive = findViewById(R.id.confirmPasswordActive);

        // Only the active indicators get the event colour; the inactive ones keep their layout
        // styling.
        currentPasswordActive.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        newPasswordActive.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        confirmPasswordActive.setBackgroundColor(Color.parseColor(EVENT_COLOR));

        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputCurrentPassword);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputNewPassword);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputConfirmPassword);

        etCurrentPassword.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        etNewPassword.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        etConfirmPassword.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // Registered last, after every indicator view has been found, because onFocusChange reads
        // those fields.
        etConfirmPassword.setOnFocusChangeListener(this);
        etNewPassword.setOnFocusChangeListener(this);
        etCurrentPassword.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean state) {
        // Loaded again on each focus change and played on whichever indicator becomes visible.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_text);
        // state is true when the field gains focus; moving from current to new fires two calls,
        // current with false and then new with true.
        switch (v.getId()) {
            case R.id.etCurrentPassword:
                if (state) {
                    currentPasswordInactive.setVisibility(View.GONE);
                    currentPasswordActive.setVisibility(View.VISIBLE);
                    currentPasswordActive.startAnimation(animation);

                } else {
                    currentPasswordInactive.setVisibility(View.VISIBLE);
                    currentPasswordActive.setVisibility(View.GONE);
                    currentPasswordInactive.startAnimation(animation);
                }
                break;
            case R.id.etNewPassword:
                if (state) {
                    newPasswordInactive.setVisibility(View.GONE);
                    newPasswordActive.setVisibility(View.VISIBLE);
                    newPasswordActive.startAnimation(animation);

                } else {
                    newPasswordInactive.setVisibility(View.VISIBLE);
                    newPasswordActive.setVisibility(View.GONE);
                    newPasswordInactive.startAnimation(animation);
                }
                break;
            case R.id.etConfirmPassword:
                if (state) {
                    confirmPasswordInactive.setVisibility(View.GONE);
                    confirmPasswordActive.setVisibility(View.VISIBLE);
                    confirmPasswordActive.startAnimation(animation);

                } else {
                    confirmPasswordInactive.setVisibility(View.VISIBLE);
                    confirmPasswordActive.setVisibility(View.GONE);
                    confirmPasswordInactive.startAnimation(animation);
                }
                break;
            // Other views are ignored; only the three password fields are registered.
            default:
                break;
        }
    }

    /**
     * With no connection it returns without showing the loader or any message. Otherwise it shows
     * the loader, sends the trimmed fields and dismisses the loader in both callbacks.
     */
    public void resetPasswordCall() {
        if (InternetReachability.hasConnection(context)) {
            // show() is wrapped so that a failure to show is logged and the request still goes
            // ahead.
            try {
                loaderDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The same trimmed values that the save button validated are sent.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current = etCurrentPassword.getText().toString().trim();
            bodyParameterClass.newPassword = etNewPassword.getText().toString().trim();
            bodyParameterClass.confirmPassword = etConfirmPassword.getText().toString().trim();


            allApiCalls.MainResonseApiCall(activity, "change_password", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse resetPasswordResponse) {
                    try {
                        loaderDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A null response leaves the screen unchanged after the loader closes. Status
                    // 200 with non-null data shows the server message if it is non-empty; status
                    // 200 with null data shows nothing. Any other status goes to
                    // statusCodeResponse.
                    if (resetPasswordResponse != null) {
                        if (resetPasswordResponse.getStatus() == 200) {
                            if (resetPasswordResponse.getData() != null){
                                System.out.println("Something with forgot pwd response - "+resetPasswordResponse.getStatus());

                                if (resetPasswordResponse.getMessage()!=null && !resetPasswordResponse.getMessage().isEmpty()){
                                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                    generalHelper.showToastMessage(viewGroup,resetPasswordResponse.getMessage());
                                }

                            }
                        } else {
                            // Concatenating with "" turns the int status into a String, and a null
                            // message becomes the text "null".
                            generalHelper.statusCodeResponse(activity, resetPasswordResponse.getStatus() + "", resetPasswordResponse.getMessage() + "");
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    try {
                        loaderDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends the email through a Retrofit interface built here, not through AllApiCalls, and does
     * not check connectivity first. A failure reaches onFailure.
     */
    private void getForgotPwdOTP(final String email){
        // This is a local loader built with the activity context, separate from the loader
        // field. Both callbacks dismiss this local instance, so the field's
        // state never affects this flow.
        final LoaderDialog loaderDialog = new LoaderDialog(this,false);
        loaderDialog.setCancelable(false);
        loaderDialog.show();
        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        bodyParameterClass.email = email;


        // ApiClient.getClient().create builds a new interface proxy on every call of this method.
        APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        Call<ForgotPwdResponse> forgotPwdResponseCall = apiInterfaceClass.getForgotPwdEmailResponse(bodyParameterClass);

        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so UI calls here are allowed.
        forgotPwdResponseCall.enqueue(new Callback<ForgotPwdResponse>() {
            @Override
            public void onResponse(@NonNull Call<ForgotPwdResponse> call, @NonNull Response<ForgotPwdResponse> response) {
                if (response != null && response.body() != null){
                    // Each value defaults to "" and is only replaced when the body field is
                    // non-null, so flagResponse never receives null.
                    String flag="",title="",message="",link="",buttonName="";
                    if (response.body().getFlag() != null){
                        flag = ""+response.body().getFlag();
                    }
                    if (response.body().getTitle() != null){
                        title=""+response.body().getTitle();
                    }
                    if (response.body().getMessage() != null){
                        message=""+response.body().getMessage();
                    }
                    if (response.body().getLink() != null){
                        link = ""+response.body().getLink();
                    }
                    if (response.body().getButtonTitle() != null){
                        buttonName=""+response.body().getButtonTitle();
                    }
                    // Called for every non-null body before the status check, whatever the status
                    // is.
                    generalHelper.flagResponse(flag, link, title, message, buttonName);
                    // The status is compared as the string "200". On a match OTPActivity is
                    // started with the email and a "forgotPwd" origin; both branches then pass the
                    // status and message to statusCodeResponse.
                    if (response.body().getStatus().equalsIgnoreCase("200")){
                        Intent intent = new Intent(ResetPasswordActivity.this,OTPActivity.class);
                        intent.putExtra("emailId", email);
                        intent.putExtra("cameFrom","forgotPwd");
                        startActivity(intent);
                        generalHelper.statusCodeResponse(activity,response.body().getStatus(),response.body().getMessage());
                    }else {
                        generalHelper.statusCodeResponse(activity,response.body().getStatus(),response.body().getMessage());
                    }
                }
                // Runs even when the body is null, so the loader closes on every response; the
                // isShowing guard avoids dismissing a dialog that is not shown.
                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ForgotPwdResponse> call, @NonNull Throwable t) {
                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
                // On failure the loader is closed and the error is only printed; nothing is shown
                // to the user.
                System.out.println("Something with forgot pwd otp error -- "+t.getMessage());
            }
        });
    }

}
