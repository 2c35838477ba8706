/*
 * Lets a logged-in user deactivate their account by entering the password, and offers a link for
 * social-login users to request a password reset code first. onCreate reads the stored event
 * colour and fonts, tints the window, then calls initialization to bind views before it wires up
 * the info text and the save button. The save button sends the password through the shared API
 * helper; a 200 status wipes the stored user preferences and restarts at the login screen. The
 * info link instead posts the stored email to the forgot-password endpoint and, on a 200 status,
 * opens the OTP screen.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class DeactivateAccountActivity extends AppCompatActivity {

    /**
     * activity is this screen, passed to API calls, status handling and the loader; context is the
     * application context, used for the API singleton and resource lookups.
     */
    private Activity activity;
    private Context context;
    private GeneralHelper generalHelper;
    /**
     * Event colour string from preferences, loaded once in onCreate and parsed with
     * Color.parseColor wherever it is used, so a stored value that does not parse throws at
     * startup.
     */
    private String EVENT_COLOR;

    //UI Component
    private EditText etPassword;
    private Button btnSave;
    /**
     * Two underline views under the password field; exactly one is visible at a time, toggled by
     * focus in initialization.
     */
    private View passwordActive, passwordInactive;
    private TextInputLayout inputPassword;
    private TextView tvInfo,toolbar_title;

    private Toolbar toolbar;
    private Typeface typefaceMedium, typefaceRegular;

    private AllApiCalls allApiCalls;
    /**
     * Shared loader for the deactivate call; getForgotPwdOTP builds its own local one instead.
     */
    private LoaderDialog loaderDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deactivate_account);

        activity = this;
        context = getApplicationContext();
        generalHelper = new GeneralHelper(this);

        // Must be read before the window tint and initialization, because both of them parse it.
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);

        // Typefaces are loaded before initialization because that method applies them to the
        // toolbar title and the button.
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        typefaceRegular=generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        // The layout-stable and fullscreen flags let content draw behind the system bars; only on
        // API 21 and above is the status bar itself painted in the event colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(EVENT_COLOR));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        // Binds tvInfo, btnSave and etPassword; the span and listener code below dereferences
        // them, so this call has to come first.
        initialization();

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The first part is plain text in a fixed colour; only the second part below is clickable.
        SpannableString str1 = new SpannableString("If you are signed in through Facebook, Linkedin or Google please ");
        str1.setSpan(new ForegroundColorSpan(Color.parseColor("#A2000000")), 0, str1.length(), 0);
        builder.append(str1);

        SpannableString str2 = new SpannableString("create an account password first.");
        str2.setSpan(new ForegroundColorSpan(Color.parseColor(EVENT_COLOR)), 0, str2.length(), 0);
        // Tapping the link reads the stored login email and requests a reset code for it, so
        // nothing typed on this screen is used.
        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                String email = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_EMAIL);
                getForgotPwdOTP(email);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(Color.parseColor(EVENT_COLOR));
            }
        };
        str2.setSpan(myClickableSpan, 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(str2);

        tvInfo.setText(builder, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent highlight
        // hides the selection background shown while the link is pressed.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvInfo.setHighlightColor(Color.TRANSPARENT);


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length field blocks the call, so whitespace-only text is sent as is.
                // With no text the request is skipped and the prompt string goes only to printLog.
                if (!etPassword.getText().toString().isEmpty()) {
                    deactivateProfileApiCall();
                } else {

                  generalHelper.printLog(null,context.getResources().getString(R.string.please_enter_password));

                }
            }
        });

    }


    /**
     * Creates the non-cancelable loader and the API helper, styles the toolbar, binds the password
     * views and sets up the focus animation. It reads typefaceMedium, typefaceRegular and
     * EVENT_COLOR, so onCreate must set them first.
     */
    public void initialization() {

        loaderDialog = new LoaderDialog(activity, false);
        loaderDialog.setCancelable(false);
        allApiCalls = AllApiCalls.singleInstance(context);


        toolbar = (Toolbar) findViewById(R.id.toolbar_create_post);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Deactivate Account");
        toolbar_title.setTypeface(typefaceRegular);
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        setSupportActionBar(toolbar);
        // The up arrow simply behaves like the back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //UI Component
        etPassword = (EditText) findViewById(R.id.etPassword);
        passwordActive = findViewById(R.id.passwordActive);
        passwordInactive = findViewById(R.id.passwordInactive);
        inputPassword = (TextInputLayout) findViewById(R.id.inputPassword);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setTypeface(typefaceMedium);
        btnSave.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        passwordActive.setBackgroundColor(Color.parseColor(EVENT_COLOR));

        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputPassword);
        etPassword.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));


        // One animation instance is shared by both underline views and restarted on every focus
        // change.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_text);

        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the coloured active line and hides the inactive one; losing
                // focus reverses this, animating whichever view becomes visible.
                if (hasFocus) {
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

    }

    /**
     * Sends the typed password with the deactivate_profile action. Without a connection it returns
     * silently, with no loader and no message.
     */
    public void deactivateProfileApiCall() {

        if (InternetReachability.hasConnection(context)) {

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.password = etPassword.getText().toString();

            // Any exception from show is printed and the request still goes out.
            try {
                loaderDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            allApiCalls.MainResonseApiCall(activity, "deactivate_profile", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {
                    // The loader is dismissed first so it closes on every outcome, including a
                    // null response, which is otherwise ignored.
                    try {
                        loaderDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (feedListResponse != null) {
                        // On status 200 it shows the server message as a toast when one is
                        // present, calls LoginActivity's logout helper, then clears preferences,
                        // which also moves to the login screen.
                        if (feedListResponse.getStatus() == 200) {
                            if (feedListResponse.getMessage() != null && !feedListResponse.getMessage().isEmpty()) {
                                // The toast is attached to the first child of the content frame,
                                // which is this activity's root layout.
                                final ViewGroup viewGroup = (ViewGroup) ((ViewGroup) DeactivateAccountActivity.this.activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, feedListResponse.getMessage());
                            }
                            LoginActivity.logOutFromFaceBookNew(getApplicationContext());
                            clearPrefernce();
                        } else {
                            // Other statuses go to statusCodeResponse as strings; a null message
                            // becomes the text "null" through string concatenation.
                            generalHelper.statusCodeResponse(activity, "" + feedListResponse.getStatus(), "" + feedListResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    // Errors only close the loader, so the user stays on this screen with the
                    // password still entered.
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
     * Resets every stored user field to a blank or "false" value and sets IS_USER_LOGGED_IN to
     * false, then opens LoginActivity. The preferences are written before the navigation.
     * finishAffinity then closes this activity and the ones below it in the task, so back does not
     * return into the deactivated session.
     */
    private void clearPrefernce() {
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_EMAIL, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_BLOCK, "false");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME, "");

        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_EMAIL_VERIFIED, "false");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_PHONE_VERIFIED, "false");

        generalHelper.savePreferences(Utility.LOGGED_IN_USER_COUNTRY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_STATE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_CITY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE_CODE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_GENDER, "");

        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");

        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");

        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ID, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ABOUT, "");

        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LOOKING_FOR, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_INDUSTRY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ACTIVITY_LEVEL, "");

        generalHelper.savePreferences(Utility.ACCESS_TOKEN, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, "");
        generalHelper.saveBoolPreferences(Utility.IS_USER_LOGGED_IN, false);

        // These three keys are plain strings rather than Utility constants, and they are cleared
        // only if they match the keys under which the profile ids were saved.
        generalHelper.savePreferences("offering_ids", "");
        generalHelper.savePreferences("looking_for_ids", "");
        generalHelper.savePreferences("industry_editprofile_ids", "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");

        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Requests a reset code for the given email with a direct Retrofit call instead of
     * AllApiCalls. The local loader uses this activity as its context and shadows the field, so
     * the deactivate loader is untouched.
     */
    private void getForgotPwdOTP(final String email) {

        final LoaderDialog loaderDialog = new LoaderDialog(DeactivateAccountActivity.this, false);
        loaderDialog.setCancelable(false);
        loaderDialog.show();

        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        bodyParameterClass.email = email;

        APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        Call<ForgotPwdResponse> forgotPwdResponseCall = apiInterfaceClass.getForgotPwdEmailResponse(bodyParameterClass);
        // enqueue runs the call asynchronously; Retrofit on Android delivers both callbacks on the
        // main thread, so the UI can be touched here.
        forgotPwdResponseCall.enqueue(new Callback<ForgotPwdResponse>() {
            @Override
            public void onResponse(Call<ForgotPwdResponse> call, Response<ForgotPwdResponse> response) {

                if (response != null && response.body() != null) {

                    // Each optional field defaults to an empty string so flagResponse never
                    // receives null; it is called for every non-null body, whatever the status.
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

                    generalHelper.flagResponse(flag, link, title, message, buttonName);

                    // Status is compared as a string. On "200" the OTP screen opens with the email
                    // and a cameFrom of forgotPwd, and statusCodeResponse runs in both branches.
                    if (response.body().getStatus().equalsIgnoreCase("200")) {

                        Intent intent = new Intent(DeactivateAccountActivity.this, OTPActivity.class);
                        intent.putExtra("emailId", email);
                        intent.putExtra("cameFrom", "forgotPwd");
                        startActivity(intent);
                        generalHelper.statusCodeResponse(activity, response.body().getStatus(), response.body().getMessage());
                    } else {
                        generalHelper.statusCodeResponse(activity, response.body().getStatus(), response.body().getMessage());
                    }
                }
                // Runs after any response, including a missing body, so the loader never stays up.
                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ForgotPwdResponse> call, Throwable t) {
                // Failures close the loader and print to standard output; the user gets no
                // message.
                if (loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
                System.out.println("Something with forgot pwd otp error -- " + t.getMessage());
            }
        });
    }


}
