/*
 * Hosts EditProfileFragment for the logged-in user inside a plain toolbar screen. onCreate tints
 * the status bar, sets up the toolbar, then builds the fragment from stored profile preferences
 * and places it in container_body. If the user is not logged in it starts LoginActivity and adds
 * no fragment. It implements AttendeeProfileUpdates, but updatedProfile does nothing.
 */
package com.torritra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.torritra.fragment.EditProfileFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.interfaces.AttendeeProfileUpdates;
import com.torritra.reponsemodels.Data;

public class EditProfileActivityWithFragment extends AppCompatActivity implements AttendeeProfileUpdates {

    public static AttendeeProfileUpdates attendeeProfileUpdates;

    private Toolbar toolbar;
    private Fragment fragment=null;
    private GeneralHelper generalHelper;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notelist);
        // Built with the application context; all colours and profile values below are read
        // through it.
        generalHelper=new GeneralHelper(getApplicationContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // The toolbar must be set as the support action bar here, before setTitle is called on it
        // further down.
        initialization();

        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    // Arguments are the caller name, the title, the fixed values 21 and -1, the
                    // user id, first and last name joined by a space, designation, organisation,
                    // and an image URL made from a fixed prefix plus the stored original-image
                    // file name.
                    fragment = EditProfileFragment.newInstance("EditProfileActivityWithFragment", "Edit Profile", 21, -1,
                            generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID),
                            generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME) + " " + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME),
                            generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION),
                            generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME),
                            "https://cdn.eventapp.example/profile/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));

        } else {
            // This activity is not finished, so it stays behind the login screen with an empty
            // container.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

        if (fragment != null) {
            try {
                final Fragment finalFragment = fragment;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace drops anything already in container_body. The surrounding catch discards
                // any exception, so a failure leaves the screen empty and the title unset.
                fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                fragmentTransaction.commit();
                getSupportActionBar().setTitle("Edit Profile");

            } catch (Exception e) {
            }
        }

    }

    public void initialization() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The home and up icons are hidden, so the toolbar shows no back arrow here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
    }

    /**
     * Empty, so profile updates delivered through this interface are ignored.
     */
    @Override
    public void updatedProfile(Data profileData, Bitmap btmp) {

    }
}
