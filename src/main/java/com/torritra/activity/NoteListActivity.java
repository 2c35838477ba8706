/*
 * Shows the user's notes (NotelistFragment) under a toolbar and status bar tinted with the stored
 * event colour. The "camefrom" extra is handed to the fragment, which then takes this activity's
 * action bar over with its own toolbar and a back arrow.
 */
package com.torritra.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torritra.R;
import com.torritra.fragment.NotelistFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

public class NoteListActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private GeneralHelper generalHelper;
    private String cameFrom = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notelist);
        generalHelper = new GeneralHelper(getApplicationContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.get("camefrom") != null) {
            cameFrom = bundle.getString("camefrom", "");
        }

        // The fragment hides this action bar and installs its own toolbar, so one must be set
        // here first (the theme has none).
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // Section type 19 is the notes section, as MainActivityWithSidePanel opens it.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_body, NotelistFragment.newInstance(cameFrom, "Notes", 19, -1), "Fragment Opened");
        fragmentTransaction.commit();
    }
}
