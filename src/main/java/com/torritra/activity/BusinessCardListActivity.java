/*
 * Shows the business-card tab screen to a logged-in user, or opens the login screen when no user
 * is logged in. onCreate first colors the status bar with the stored event color. It then reads an
 * optional "tab" extra and calls initialization to install the toolbar as the action bar. Last, it
 * commits a BusinessCardTabFragment into the container. initialization must run before the
 * fragment block, because that block sets the action bar title, and the action bar only exists
 * once setSupportActionBar has run.
 */
package com.torritra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torritra.R;
import com.torritra.fragment.BusinessCardTabFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.StateCallResponse;

import io.realm.Realm;

public class BusinessCardListActivity extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * Stays null when no user is logged in, and the transaction block below is then skipped.
     */
    private Fragment fragment = null;
    /**
     * Defaults to an empty string, so the fragment always receives a non-null tab value even when
     * the extra is absent.
     */
    private String tab = "";

    private GeneralHelper generalHelper;
    private StateCallResponse stateCallResponse;
    private Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notelist);
        generalHelper = new GeneralHelper(getApplicationContext());

        // On API 16+ the layout is drawn behind the status bar. On 21+ the bar is also painted
        // with the stored event color, which must be a string that Color.parseColor accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only a non-null "tab" value replaces the empty default.
            if (extras.get("tab") != null) {
                tab = extras.getString("tab");
            }
        }
        initialization();
        // The stored login flag decides the branch: the fragment when logged in, otherwise
        // LoginActivity is started and nothing is placed in the container.
        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            fragment = BusinessCardTabFragment.newInstance("BusinessCardListActivity", "Business Cards", tab,
                    23, -1);
        } else {
            Intent animInt = new Intent(BusinessCardListActivity.this, LoginActivity.class);
            startActivity(animInt);
        }
        if (fragment != null) {
            // Any exception from the commit or the title call is caught and ignored.
            try {
                Fragment finalFragment = fragment;
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                fragmentTransaction.commit();
                getSupportActionBar().setTitle("Business Cards");
            } catch (Exception e) {
            }
        }
    }


    /**
     * Installs the toolbar as the support action bar with the up arrow, tints it with the event
     * color, and loads the first stored StateCallResponse from the default Realm.
     */
    public void initialization() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        realm = Realm.getDefaultInstance();
        stateCallResponse = realm.where(StateCallResponse.class).findFirst();
    }

    @Override
    protected void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }


}
