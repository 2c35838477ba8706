/*
 * Shows the event's terms screen, a full-screen activity that loads the organizer's event logo,
 * tints the agree button with the stored event colour, and builds one line of tappable Terms of
 * Service and privacy policy links from flags kept in preferences. Each link opens its stored URL
 * in an outside viewer through an ACTION_VIEW intent. Pressing agree records acceptance in
 * preferences, forwards the state call model received in the launching intent to either the login
 * screen or the event list, then closes this screen.
 */
package com.torritra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.StateCallResponse;

public class TermsAndConditionsActivity extends AppCompatActivity implements View.OnClickListener {
    private GeneralHelper generalHelper;
    private ImageView ivLogo;
    private Button btnAgree;
    private TextView termsAndPolicy;
    /**
     * Read from the stateCallModel extra and passed on unchanged to the next screen; it stays null
     * when the extra is absent, and that null is what gets forwarded.
     */
    private StateCallResponse stateCallResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        //init all reference
        generalHelper = new GeneralHelper(this);
        // The extra is read only when its key is present, so a launch without it leaves
        // stateCallResponse null and skips the cast.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("stateCallModel")) {
            stateCallResponse = (StateCallResponse) getIntent().getSerializableExtra("stateCallModel");
        }
        //hiding notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //view reference
        termsAndPolicy = (TextView) findViewById(R.id.termsAndPolicy);
        btnAgree = (Button) findViewById(R.id.btnAgree);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        //set logo
        String imgUrl = Utility.IMAGE_PATH_LOGO + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + generalHelper.loadPreferences(Utility.EVENT_LOGO_FOR_LOGIN);
        Glide.with(this).load(imgUrl).into(ivLogo);
        btnAgree.setOnClickListener(this);
        //set color of button
        try {
            // Color.parseColor throws IllegalArgumentException for a stored value it cannot parse;
            // the catch keeps the screen from crashing and the button keeps its layout background.
            btnAgree.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        } catch (Exception e) {

        }
        //term and policy onclick
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Each link segment is added only when its flag equals exactly "1"; any other value leaves
        // that segment out.
        if (generalHelper.loadPreferences(Utility.IS_TERMS_APP).equals("1")) {
            SpannableString spannableString = new SpannableString("Terms of Service");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textPrimaryDark)), 0, spannableString.length(), 0);
            // Tapping opens the terms URL only when one is stored, so an empty stored URL makes
            // the tap do nothing; FLAG_ACTIVITY_NEW_TASK lets the viewer start in its own task.
            ClickableSpan nclickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    if (!generalHelper.loadPreferences(Utility.TERMS_URL).isEmpty()) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        browserIntent.setData(Uri.parse(generalHelper.loadPreferences(Utility.TERMS_URL)));
                        startActivity(browserIntent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.textPrimaryDark));
                }
            };
            spannableString.setSpan(nclickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spannableString);
        }

        // The joining word is added only when both flags are set, so terms alone gives "Terms of
        // Service" and both give "Terms of Service and privacy policy".
        if (generalHelper.loadPreferences(Utility.IS_TERMS_APP).equals("1") && generalHelper.loadPreferences(Utility.IS_POLICY_APP).equals("1")) {
            SpannableString spannableString1 = new SpannableString(" and ");
            spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textPrimary)), 0, spannableString1.length(), 0);
            sb.append(spannableString1);
        }
        if (generalHelper.loadPreferences(Utility.IS_POLICY_APP).equals("1")) {
            SpannableString spannableString = new SpannableString("privacy policy");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textPrimaryDark)), 0, spannableString.length(), 0);
            ClickableSpan nclickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // Same rule as the terms span, but reading the URL stored under POLICY_URl.
                    if (!generalHelper.loadPreferences(Utility.POLICY_URl).isEmpty()) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        browserIntent.setData(Uri.parse(generalHelper.loadPreferences(Utility.POLICY_URl)));
                        startActivity(browserIntent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.textPrimaryDark));
                }
            };

            spannableString.setSpan(nclickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spannableString);
        }


        // LinkMovementMethod routes taps to the ClickableSpans; without it the text shows but does
        // not respond. The transparent highlight hides the tap flash.
        termsAndPolicy.setText(sb, TextView.BufferType.SPANNABLE);
        termsAndPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndPolicy.setHighlightColor(Color.TRANSPARENT);
    }


    @Override
    public void onClick(View v) {
        // Only the agree button is registered with this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.btnAgree:
                // Acceptance is saved before navigating, so the flag stays stored after this
                // screen finishes.
                generalHelper.saveBoolPreferences(Utility.TERMS_AND_CONDITION_ACCEPTED, true);
                // The setting is compared case-insensitively against YES; any other value sends
                // the user to the event list.
                if (generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")) {
                    Intent intent = new Intent(TermsAndConditionsActivity.this, LoginActivity.class);
                    intent.putExtra("stateCallModel", stateCallResponse);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TermsAndConditionsActivity.this, EventListActivity.class);
                    intent.putExtra("stateCallModel", stateCallResponse);
                    startActivity(intent);
                }
                // Finishing removes this screen from the back stack, so going back from the next
                // screen does not show the terms again.
                finish();
                break;
        }
    }


}
