/*
 * Runs the swipeable intro pages, which CustomPageAdapter fills from a StateCallResponse passed in
 * the "stateCallModel" extra, and routes the user onward when they finish or skip. The page
 * listener swaps the page indicator for the Get Started button on the fourth page. The button and
 * Skip share the same routing. When either the policy or the terms preference is "1", they go to
 * the terms screen. Otherwise they mark terms accepted and go to onboarding, the event list or
 * login, depending on stored login and onboarding preferences; then this activity finishes.
 */
package com.torritra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.CustomPageAdapter;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.StateCallResponse;
import com.rd.PageIndicatorView;

public class IntroductionActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private PageIndicatorView pageIndicatorView;
    private Button btnGetStarted;
    private TextView tvSkip;
    private GeneralHelper generalHelper;
    /**
     * Stays null when the extra is missing; it is passed on unchanged to the adapter and to the
     * terms screen.
     */
    private StateCallResponse stateCallResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        generalHelper = new GeneralHelper(this);
        setContentView(R.layout.activity_introduction);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        viewPager = findViewById(R.id.viewPager);
        pageIndicatorView = findViewById(R.id.pageIndicatorView);
        btnGetStarted = findViewById(R.id.btnGetStarted);
        tvSkip = findViewById(R.id.tvSkip);
        // Hidden at start; only the page listener shows it.
        btnGetStarted.setVisibility(View.GONE);
        btnGetStarted.setOnClickListener(this);
        tvSkip.setOnClickListener(this);

        //Button color update
        btnGetStarted.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // getSerializableExtra is reached only when the key exists.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("stateCallModel")) {
            stateCallResponse = (StateCallResponse) getIntent().getSerializableExtra("stateCallModel");
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                int selection = pageIndicatorView.getSelection();
                System.out.println("Selection" + position);

                // onPageScrolled reports the leftmost visible page, so the button appears once
                // index 3 (the fourth page) fills the screen and hides again as soon as the user
                // drags back toward index 2.
                if (position == 3) {
                    pageIndicatorView.setVisibility(View.GONE);
                    btnGetStarted.setVisibility(View.VISIBLE);
                } else {
                    pageIndicatorView.setVisibility(View.VISIBLE);
                    btnGetStarted.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // stateCallResponse may still be null when the adapter is built.
        CustomPageAdapter customPageAdapter = new CustomPageAdapter(this, stateCallResponse);
        viewPager.setAdapter(customPageAdapter);

    }


    @Override
    public void onClick(View v) {
        // Both cases run identical routing, so a change to one has to be copied to the other.
        switch (v.getId()) {
            case R.id.btnGetStarted:
                // Either flag set to "1" sends the user to the terms screen first, with the state
                // model attached; acceptance is not recorded on this path.
                if (generalHelper.loadPreferences(Utility.IS_POLICY_APP).equals("1") || generalHelper.loadPreferences(Utility.IS_TERMS_APP).equals("1")) {
                    Intent intent = new Intent(this, TermsAndConditionsActivity.class);
                    intent.putExtra("stateCallModel", stateCallResponse);
                    startActivity(intent);

                } else {
                    // With no terms screen to show, acceptance is saved to preferences before
                    // routing.
                    generalHelper.saveBoolPreferences(Utility.TERMS_AND_CONDITION_ACCEPTED, true);
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {

                        // Onboarding opens only when IS_ONBOARDING is "1" and ONBOARDINGDONE is
                        // not "YES", both compared ignoring case.
                        if (generalHelper.loadPreferences(Utility.IS_ONBOARDING).equalsIgnoreCase("1") && !generalHelper.loadPreferences(Utility.ONBOARDINGDONE).equalsIgnoreCase("YES")) {
                            String firstName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                            String lastName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);

                            Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                            intent.putExtra("cameFrom", "LoginActivity");
                            intent.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                            // First and last name joined by one space, so "A" and "B" give "A B";
                            // an empty last name leaves a trailing space.
                            intent.putExtra("name", firstName + " " + lastName);
                            intent.putExtra("profileImg", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                            intent.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));

                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), EventListActivity.class);
                            startActivity(intent);
                        }
                    } else if (generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")) {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), EventListActivity.class);
                        startActivity(intent);

                    }

                }
                // finish runs on every route, so Back from the next screen does not return to the
                // intro.
                finish();

                break;

            // Skip routes exactly like Get Started, whatever page is showing.
            case R.id.tvSkip:
                if (generalHelper.loadPreferences(Utility.IS_POLICY_APP).equals("1") || generalHelper.loadPreferences(Utility.IS_TERMS_APP).equals("1")) {
                    Intent intent = new Intent(this, TermsAndConditionsActivity.class);
                    intent.putExtra("stateCallModel", stateCallResponse);
                    startActivity(intent);

                } else {
                    generalHelper.saveBoolPreferences(Utility.TERMS_AND_CONDITION_ACCEPTED, true);
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {

                        if (generalHelper.loadPreferences(Utility.IS_ONBOARDING).equalsIgnoreCase("1") && !generalHelper.loadPreferences(Utility.ONBOARDINGDONE).equalsIgnoreCase("YES")) {
                            String firstName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                            String lastName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);

                            Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                            intent.putExtra("cameFrom", "LoginActivity");
                            intent.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                            intent.putExtra("name", firstName + " " + lastName);
                            intent.putExtra("profileImg", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                            intent.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));

                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), EventListActivity.class);
                            startActivity(intent);
                        }
                    } else if (generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")) {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), EventListActivity.class);
                        startActivity(intent);

                    }

                }
                finish();
                break;
        }
    }
}
