/*
 * Shows the user's saved "offering" and "looking for" selections and opens the screen that edits
 * either one. Both values come from the offering_ids and looking_for_ids preferences. An empty
 * value shows as "None" in a muted colour, and any other value shows as stored in a darker colour.
 * Tapping a row starts AttendeeFilterDetail with a selectedFilter extra naming the list. The
 * activity stores itself in the static editProfileCallBack field, so a later
 * editProfileCallBack(true) re-reads both preferences and repaints the rows.
 */
package com.torritra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.interfaces.EditProfileCallBack;

public class  LookingForOfferingActivity extends AppCompatActivity implements EditProfileCallBack {
    private TextView txtOfferingSpinner, txtLookingForpinner, toolbar_title,txtLookingFor,txtOfferHeading;
    private Toolbar toolbar;
    private String cameform = "";
    private Typeface typefaceRegular;
    private RelativeLayout relSpinnerOffer, relSpinnerLooking;
    private LinearLayout linLookingForOfferingMain;
    private GeneralHelper generalHelper;
    /**
     * Set in onCreate to the newest instance; callers use it to say that the selections changed.
     */
    public static EditProfileCallBack editProfileCallBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookingfor_offering);
        editProfileCallBack=this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.get("cameFrom") != null) {
                // Stays "" when the extra is missing.
                cameform = bundle.getString("cameFrom", "");
            }
        }
        // Must come first: it creates generalHelper and binds the text views used below.
        initialization();
        // An empty preference shows "None"; a value such as "Investors" is shown as stored.
        if (!generalHelper.loadPreferences("offering_ids").equalsIgnoreCase("")) {
            txtOfferingSpinner.setText(generalHelper.loadPreferences("offering_ids"));
        } else {
            txtOfferingSpinner.setText("None");
        }
        if (!generalHelper.loadPreferences("looking_for_ids").equalsIgnoreCase("")) {
            txtLookingForpinner.setText(generalHelper.loadPreferences("looking_for_ids"));
        } else {
            txtLookingForpinner.setText("None");
        }
        // The colour is chosen from the displayed text, compared without case, so a stored value
        // of "none" also gets the muted textPrimary1.
        if (txtOfferingSpinner.getText().toString().equalsIgnoreCase("None")) {
            txtOfferingSpinner.setTextColor(getApplicationContext().getResources().getColor(R.color.textPrimary1));
        } else {
            txtOfferingSpinner.setTextColor(getApplicationContext().getResources().getColor(R.color.textPrimaryDark));
        }
        if (txtLookingForpinner.getText().toString().equalsIgnoreCase("None")) {
            txtLookingForpinner.setTextColor(getApplicationContext().getResources().getColor(R.color.textPrimary1));
        } else {
            txtLookingForpinner.setTextColor(getApplicationContext().getResources().getColor(R.color.textPrimaryDark));
        }
        relSpinnerOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows open the same screen; only the selectedFilter value, "offering" or
                // "looking_for", differs.
                Intent stICKIntent = new Intent(getApplicationContext(), AttendeeFilterDetail.class);
                stICKIntent.putExtra("selectedFilter", "offering");
                startActivity(stICKIntent);
            }
        });
        relSpinnerLooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent stICKIntent = new Intent(getApplicationContext(), AttendeeFilterDetail.class);
                stICKIntent.putExtra("selectedFilter", "looking_for");
                startActivity(stICKIntent);
            }
        });
    }

    public void initialization() {
        // Created before any other step here, since every later line reads the event colour
        // through it.
        generalHelper=new GeneralHelper(getApplicationContext());
        linLookingForOfferingMain=(LinearLayout)findViewById(R.id.linLookingForOfferingMain);
        linLookingForOfferingMain.setVisibility(View.VISIBLE);
        relSpinnerOffer = (RelativeLayout) findViewById(R.id.relOfferingSpinner);
        relSpinnerLooking = (RelativeLayout) findViewById(R.id.relLookingForSpinner);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        txtLookingForpinner = (TextView) findViewById(R.id.txtLookingForpinner);
        txtOfferingSpinner = (TextView) findViewById(R.id.txtOfferingSpinner);
        txtOfferHeading = (TextView) findViewById(R.id.txtOfferHeading);
        txtLookingFor = (TextView) findViewById(R.id.txtLookingFor);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtOfferHeading.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        txtLookingFor.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        // The toolbar becomes the action bar, and toolbar_title shows the same string in the
        // regular font.
        setSupportActionBar(toolbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle(getApplicationContext().getResources().getString(R.string.lookingforoffering));
        toolbar_title.setText(getApplicationContext().getResources().getString(R.string.lookingforoffering));
        toolbar_title.setTypeface(typefaceRegular);
        // The back arrow finishes the activity through this listener, while
        // setDisplayHomeAsUpEnabled stays false.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GeneralHelper.setUpDecorView(getApplicationContext(), getWindow(), true, R.color.transparent);
    }


    @Override
    protected void onDestroy() {
        if (editProfileCallBack == this) {
            editProfileCallBack = null;
        }
        super.onDestroy();
    }

    @Override
    public void editProfileCallBack(boolean result) {
        // Logs the current offering_ids value under the tag "onResume".
        generalHelper.printLog("onResume", "looking for on resume" + generalHelper.loadPreferences("offering_ids"));
        if (result) {
            if (!generalHelper.loadPreferences("offering_ids").equalsIgnoreCase("")) {
                txtOfferingSpinner.setText(generalHelper.loadPreferences("offering_ids"));
            } else {
                txtOfferingSpinner.setText("None");
            }
            if (!generalHelper.loadPreferences("looking_for_ids").equalsIgnoreCase("")) {
                txtLookingForpinner.setText(generalHelper.loadPreferences("looking_for_ids"));
            } else {
                txtLookingForpinner.setText("None");
            }
            if (txtOfferingSpinner.getText().toString().equalsIgnoreCase("None")) {
                txtOfferingSpinner.setTextColor(getApplicationContext().getResources().getColor(R.color.textPrimary1));
            } else {
                txtOfferingSpinner.setTextColor(getApplicationContext().getResources().getColor(R.color.textPrimaryDark));
            }
            if (txtLookingForpinner.getText().toString().equalsIgnoreCase("None")) {
                txtLookingForpinner.setTextColor(getApplicationContext().getResources().getColor(R.color.textPrimary1));
            } else {
                txtLookingForpinner.setTextColor(getApplicationContext().getResources().getColor(R.color.textPrimaryDark));
            }
        }

    }
}
