/*
 * Shows the MyMeetingsFragment list under a toolbar and status bar tinted with the stored event
 * color. Intent extras can first overwrite the event id, API key and color in preferences, so this
 * launch reads the new values. A logged-out user is sent to LoginActivity, and the container here
 * is left empty. initialization also opens the default Realm instance and loads the first
 * StateCallResponse.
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
import com.torritra.fragment.MyMeetingsFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.StateCallResponse;

import io.realm.Realm;

public class MeetingListActivity extends AppCompatActivity {

    private Realm realm;
    private StateCallResponse stateCallResponse;
    private Toolbar toolbar;
    private GeneralHelper generalHelper;
    private Fragment fragment = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notelist);
        generalHelper = new GeneralHelper(getApplicationContext());

        // Extras are saved before the color is read back for the status bar and toolbar, so an
        // "app_color" extra already applies on this launch.
        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("event_id")) {
                generalHelper.savePreferences(Utility.EVENT_ID, getIntent().getExtras().getString("event_id"));
                // Setting an event id also resets the organizer id to ORGANIZER_ID_MAIN, so the
                // two stay paired.
                generalHelper.savePreferences(Utility.ORGANIZER_ID, Utility.ORGANIZER_ID_MAIN);
            }
            if (getIntent().getExtras().containsKey("event_key")) {
                generalHelper.savePreferences(Utility.API_KEY, getIntent().getExtras().getString("event_key"));
            }
            if (getIntent().getExtras().containsKey("app_color")) {
                String appColor = getIntent().getExtras().getString("app_color");
                try {
                    Color.parseColor(appColor);
                    generalHelper.savePreferences(Utility.EVENT_COLOR, appColor);
                } catch (IllegalArgumentException | NullPointerException e) {
                }
            }

        }

        // Layout flags apply from API 16, and the status bar color only from Lollipop.
        // Color.parseColor throws IllegalArgumentException for text it can't parse, such as an
        // empty string; "#1E88E5" parses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        initialization();

        // When logged out, fragment stays null. LoginActivity opens on top, and this activity
        // stays underneath with nothing in container_body.
        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            fragment = MyMeetingsFragment.newInstance("Meetings", "", "");
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        // Any exception during the transaction is swallowed. In that case the "Meetings" title may
        // never be set.
        if (fragment != null) {
            try {
                Fragment finalFragment = fragment;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                fragmentTransaction.commit();
                getSupportActionBar().setTitle("Meetings");

            } catch (Exception e) {
            }
        }

    }

    /**
     * Must run after setContentView, because it looks up the toolbar, and after the color
     * preference is saved. The Realm instance opened here is kept in a field.
     */
    public void initialization() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        realm = Realm.getDefaultInstance();
        stateCallResponse = realm.where(StateCallResponse.class).findFirst();

    }

    @Override
    protected void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
}
