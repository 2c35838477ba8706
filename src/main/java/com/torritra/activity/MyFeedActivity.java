/*
 * Shows AllEventFeedFragment under a toolbar tinted with the stored event color, passing the
 * "title" and "target" extras to the fragment. Unlike the meeting list, it never writes
 * preferences from extras; it only reads the color. A logged-out user is sent to LoginActivity,
 * and the container stays empty. The options menu is cleared before the default handling.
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
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torritra.R;
import com.torritra.fragment.feed.AllEventFeedFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.StateCallResponse;

import io.realm.Realm;

public class MyFeedActivity extends AppCompatActivity {

    private Realm realm;
    private StateCallResponse stateCallResponse;
    private Toolbar toolbar;
    private GeneralHelper generalHelper;
    private Fragment fragment = null;
    private String target = "", title = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notelist);
        generalHelper = new GeneralHelper(getApplicationContext());

        // Color.parseColor throws IllegalArgumentException if the stored event color can't be
        // parsed. That would stop onCreate here.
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

        // Extras are read before initialization, because initialization uses title for the
        // toolbar.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.get("target") != null)
                target = b.getString("target", "");
            if (b.get("title") != null)
                title = b.getString("title", "");
        }
        initialization();

        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            // The arguments go in the order title, target, then the fixed label "My Activity".
            fragment = AllEventFeedFragment.newInstance(title, target, "My Activity");
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

        if (fragment != null) {
            try {
                Fragment finalFragment = fragment;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                fragmentTransaction.commit();
                // This overrides the title set in initialization, but only when the user is logged
                // in and the transaction did not throw first.
                getSupportActionBar().setTitle("My Activity");
            } catch (Exception e) {
            }
        }

    }

    public void initialization() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        // The toolbar title is set after setSupportActionBar, so it shows the "title" extra, or
        // empty text when the extra is absent.
        toolbar.setTitle(title);
        realm = Realm.getDefaultInstance();
        stateCallResponse = realm.where(StateCallResponse.class).findFirst();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Removes any items already in the menu before the default handling runs.
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

}
