/*
 * Lets the user pick attendee filters and a sort mode, restores the last choice from preferences
 * and saves it back on apply. initView reads keys such as "selected_sort", "filter_people_viewed"
 * and the three id lists to tint icons, highlight cards and check boxes. After that, listeners
 * keep the boolean fields and selectedSort in step with taps. The industry, organisation and
 * designation rows open AttendeeFilterDetail, and this instance is exposed through a static field
 * so that sendAdvanceFilterData can be called on it. Apply writes the choices to preferences,
 * tells AttendeeFragment's listener "YES" or "NO" depending on whether any filter is left, and
 * closes.
 */
package com.torritra.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.fragment.AttendeeFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

public class AttendeeFilterActivity extends AppCompatActivity implements View.OnClickListener, AttendeeFilterDetail.SendAdvanceFilterDataToFilterScreenInterface {
    /**
     * Points at the most recently created instance, set in onCreate, and cleared in onDestroy
     * when that instance is destroyed.
     */
    public static AttendeeFilterDetail.SendAdvanceFilterDataToFilterScreenInterface sendAdvanceFilterDataToFilterScreenInterface;
    /**
     * Taken from AttendeeFragment's static field once in onCreate; when it is null, Apply closes
     * the screen without saving anything.
     */
    private ApplyFilterInterface applyFilterInterface;
    boolean isRecentEnabled;
    /**
     * True while the sort card is highlighted and further taps on it should move through its
     * direction cycle; false once that cycle clears the card.
     */
    boolean isSortEnabled;
    private CardView cardRecentFilter, cardSortFilter;
    private ImageView ivRecentFilter, ivSortFilter;
    /**
     * Guards the switch to descending: an active sort card only moves to "3" while this is false,
     * which selecting or restoring "2" ensures.
     */
    boolean isFirstTime = true;
    int sort = -1;
    /**
     * 1 means the next tap on an active sort card switches to the descending arrow and "3"; 0
     * means the next tap clears the sort. Restoring "3" sets it to 0.
     */
    private int flag = 1;
    private Button btnApply;
    private LinearLayout linearRecentFilter, linearSortFilter;
    private TextView tvRecentFilter, tvSortFilter;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private LinearLayout linearIndustries, linearOrganizations, linearDesignations;
    private AppCompatCheckBox cbPeopleWhoViewedMe, cbMyConnections, cbMyFavourites;
    /**
     * Filled only by sendAdvanceFilterData and read only by its log line; Apply takes the id lists
     * from preferences instead.
     */
    private String industryIds, organisationIds, designations;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    /**
     * Colour strings loaded from preferences. Color.parseColor throws IllegalArgumentException on
     * a value it cannot parse, so these must hold a valid colour such as "#RRGGBB".
     */
    private String EVENT_COLOR, STATUS_BAR_COLOR;
    private ColorStateList colorStateList;
    private ImageView ivIndustries, ivDesignations, ivOrganizations, ivInterests;
    /**
     * Sort choice to save: "" for none, "1" for the recent card, "2" for the sort card with the
     * ascending arrow, "3" for the sort card with the descending arrow.
     */
    private String selectedSort = "";
    /**
     * Mirror the three checkboxes; their change listeners keep these in step, and Apply saves each
     * as "1" or "0".
     */
    private boolean peopleSelected = false;
    private boolean myConnectionSelected = false;
    private boolean myFavouriteSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Registered before the views are built, so the detail screen opened from here can call
        // back into this instance.
        sendAdvanceFilterDataToFilterScreenInterface = this;
        // Read only once here, so a listener installed on AttendeeFragment after this point is not
        // seen by this instance.
        applyFilterInterface = AttendeeFragment.applyFilterInterface;
        generalHelper = new GeneralHelper(getApplicationContext());
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        STATUS_BAR_COLOR = generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR);

        // Lays the window out under the status bar; on Lollipop and later the translucent flag is
        // cleared so the bar can be painted with the stored status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.parseColor(STATUS_BAR_COLOR));
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }


        // Reset to defaults before initView, so only the restored preferences decide the starting
        // state.
        selectedSort = "";
        peopleSelected = false;
        myConnectionSelected = false;
        myFavouriteSelected = false;

        initView();
    }

    /**
     * Binds the views, colours them with the event colour and restores every control from
     * preferences. It must run after onCreate has loaded the colour fields, because it parses
     * them.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_filter);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Filters");
        toolbar_title.setTypeface(typefaceRegular);

        ivIndustries = (ImageView) findViewById(R.id.ivIndustries);
        ivDesignations = (ImageView) findViewById(R.id.ivDesignations);
        ivOrganizations = (ImageView) findViewById(R.id.ivOrganizations);
        ivInterests = (ImageView) findViewById(R.id.ivInterests);
        ivRecentFilter = (ImageView) findViewById(R.id.ivRecentFilter);
        ivSortFilter = (ImageView) findViewById(R.id.ivSortFilter);

        btnApply = (Button) findViewById(R.id.btnApply);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        // The navigation arrow closes the screen without saving. The transition override must
        // follow finish to replace the default exit animation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AttendeeFilterActivity.this.overridePendingTransition(0, R.anim.slide_close);
            }
        });

        cardRecentFilter = (CardView) findViewById(R.id.cardRecentFilter);
        cardSortFilter = (CardView) findViewById(R.id.cardSortFilter);

        linearRecentFilter = (LinearLayout) findViewById(R.id.linearRecentFilter);
        linearSortFilter = (LinearLayout) findViewById(R.id.linearSortFilter);

        tvRecentFilter = (TextView) findViewById(R.id.tvRecentFilter);
        tvSortFilter = (TextView) findViewById(R.id.tvSortFilter);

        cardRecentFilter = (CardView) findViewById(R.id.cardRecentFilter);
        cardSortFilter = (CardView) findViewById(R.id.cardSortFilter);

        linearIndustries = (LinearLayout) findViewById(R.id.linearIndustries);
        linearOrganizations = (LinearLayout) findViewById(R.id.linearOrganizations);
        linearDesignations = (LinearLayout) findViewById(R.id.linearDesignations);

        cbPeopleWhoViewedMe = (AppCompatCheckBox) findViewById(R.id.cbPeopleWhoViewedMe);
        cbMyConnections = (AppCompatCheckBox) findViewById(R.id.cbMyConnections);
        cbMyFavourites = (AppCompatCheckBox) findViewById(R.id.cbMyFavourites);

        btnApply.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        linearIndustries.setOnClickListener(this);
        linearOrganizations.setOnClickListener(this);
        linearDesignations.setOnClickListener(this);

        cardRecentFilter.setOnClickListener(this);
        cardSortFilter.setOnClickListener(this);
        btnApply.setOnClickListener(this);

        // Checkbox tint is grey when unchecked and the event colour when checked; the first state
        // set that matches the box's state picks the colour.
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked},  // checked
                },
                new int[]{
                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))
                }
        );
        CompoundButtonCompat.setButtonTintList(cbPeopleWhoViewedMe, colorStateList);
        CompoundButtonCompat.setButtonTintList(cbMyConnections, colorStateList);
        CompoundButtonCompat.setButtonTintList(cbMyFavourites, colorStateList);

        // The listeners are attached before the saved state is applied below, so setChecked(true)
        // during restore fires them and sets the matching boolean. A box restored as unchecked
        // needs no callback, since the booleans already start false.
        cbPeopleWhoViewedMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    peopleSelected = true;
                } else {
                    peopleSelected = false;
                }
            }
        });

        cbMyConnections.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    myConnectionSelected = true;
                } else {
                    myConnectionSelected = false;
                }
            }
        });

        cbMyFavourites.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    myFavouriteSelected = true;
                } else {
                    myFavouriteSelected = false;
                }
            }
        });

        // Only the value "1", compared ignoring case, counts as checked; any other stored value
        // leaves the box unchecked.
        if (generalHelper.loadPreferences("filter_people_viewed").equalsIgnoreCase("1")) {
            cbPeopleWhoViewedMe.setChecked(true);
        } else {
            cbPeopleWhoViewedMe.setChecked(false);
        }

        if (generalHelper.loadPreferences("filter_my_connection").equalsIgnoreCase("1")) {
            cbMyConnections.setChecked(true);
        } else {
            cbMyConnections.setChecked(false);
        }

        if (generalHelper.loadPreferences("filter_my_favourites").equalsIgnoreCase("1")) {
            cbMyFavourites.setChecked(true);
        } else {
            cbMyFavourites.setChecked(false);
        }

        // ...... check if filters have value already ...... //
        if (!generalHelper.loadPreferences("industry_ids").isEmpty()) {
            // Any non-empty stored list, whatever its contents, tints the icon with the event
            // colour to mark that filter as active; an empty list resets it to the primary text
            // colour.
            ivIndustries.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
        } else {
            ivIndustries.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
        }

        if (!generalHelper.loadPreferences("designation_ids").isEmpty()) {
            ivDesignations.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
        } else {
            ivDesignations.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
        }

        if (!generalHelper.loadPreferences("organisation_ids").isEmpty()) {
            ivOrganizations.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
        } else {
            ivOrganizations.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
        }

        // Restores the sort state so that the next tap continues the same cycle as onClick. "1"
        // highlights the recent card. "2" highlights the sort card and clears isFirstTime, so the
        // next tap moves to "3". "3" sets flag to 0, so the next tap clears the sort. Any other
        // value leaves both cards unhighlighted and selectedSort empty.
        if (generalHelper.loadPreferences("selected_sort").equalsIgnoreCase("1")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Selection is tracked by the background itself: onClick treats a null background
                // as not selected, which is why the other card's background is set to null here.
                linearRecentFilter.setBackground(getResources().getDrawable(R.drawable.card_border));
                linearSortFilter.setBackground(null);
            }
            ivRecentFilter.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
            ivSortFilter.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
            tvRecentFilter.setTextColor(Color.parseColor(EVENT_COLOR));
            tvSortFilter.setTextColor(getResources().getColor(R.color.event_feed_recently_joined));
            selectedSort = "1";
        } else if (generalHelper.loadPreferences("selected_sort").equalsIgnoreCase("2")) {
            isSortEnabled = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                linearSortFilter.setBackground(getResources().getDrawable(R.drawable.card_border));
                linearRecentFilter.setBackground(null);
            }
            ivSortFilter.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
            ivRecentFilter.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
            tvSortFilter.setTextColor(Color.parseColor(EVENT_COLOR));
            tvRecentFilter.setTextColor(getResources().getColor(R.color.textPrimary));
            ivSortFilter.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_sort_asc));
            isFirstTime = false;
            selectedSort = "2";
        } else if (generalHelper.loadPreferences("selected_sort").equalsIgnoreCase("3")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                linearSortFilter.setBackground(getResources().getDrawable(R.drawable.card_border));
                linearRecentFilter.setBackground(null);
            }
            ivSortFilter.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
            ivRecentFilter.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
            tvSortFilter.setTextColor(Color.parseColor(EVENT_COLOR));
            tvRecentFilter.setTextColor(getResources().getColor(R.color.textPrimary));
            flag = 0;
            ivSortFilter.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_sort_desc));
            isSortEnabled = true;
            selectedSort = "3";
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (sendAdvanceFilterDataToFilterScreenInterface == this) {
            sendAdvanceFilterDataToFilterScreenInterface = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnApply:
                if (applyFilterInterface != null) {
                    // Saved before the check below reads preferences back, so the "YES"/"NO"
                    // decision sees the choices just made together with whatever id lists
                    // preferences already hold.
                    generalHelper.savePreferences("selected_sort", selectedSort);

                    if (peopleSelected) {
                        generalHelper.savePreferences("filter_people_viewed", "1");
                    } else {
                        generalHelper.savePreferences("filter_people_viewed", "0");
                    }

                    if (myConnectionSelected) {
                        generalHelper.savePreferences("filter_my_connection", "1");
                    } else {
                        generalHelper.savePreferences("filter_my_connection", "0");
                    }

                    if (myFavouriteSelected) {
                        generalHelper.savePreferences("filter_my_favourites", "1");
                    } else {
                        generalHelper.savePreferences("filter_my_favourites", "0");
                    }
                    // "NO" is sent only when nothing is active: no sort, all three boxes "0" and
                    // all three id lists empty. For example, "filter_my_connection" alone being
                    // "1" is enough for "YES".
                    if (
                            generalHelper.loadPreferences("selected_sort").equalsIgnoreCase("") &&
                                    generalHelper.loadPreferences("filter_people_viewed").equalsIgnoreCase("0") &&
                                    generalHelper.loadPreferences("filter_my_favourites").equalsIgnoreCase("0") &&
                                    generalHelper.loadPreferences("filter_my_connection").equalsIgnoreCase("0") &&
                                    generalHelper.loadPreferences("industry_ids").equalsIgnoreCase("") &&
                                    generalHelper.loadPreferences("designation_ids").equalsIgnoreCase("") &&
                                    generalHelper.loadPreferences("organisation_ids").equalsIgnoreCase("")) {

                        applyFilterInterface.appFilterData("NO");
                    } else {
                        applyFilterInterface.appFilterData("YES");
                    }

                }
                // Closes the screen whether or not a listener was present.
                finish();
                break;

            case R.id.cardRecentFilter:
                // A null background means the recent card is not selected. Selecting it takes the
                // highlight from the sort card, while a second tap only clears the recent card and
                // sets the sort back to none.
                if (linearRecentFilter.getBackground() == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        linearRecentFilter.setBackground(getResources().getDrawable(R.drawable.card_border));

                        // Relies on card_border inflating to a GradientDrawable, whose stroke is
                        // recoloured to the event colour. The cast throws ClassCastException for
                        // any other drawable type.
                        GradientDrawable drawable = (GradientDrawable) linearRecentFilter.getBackground();
                        drawable.setStroke((int) getResources().getDimension(R.dimen._1dp), Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                        linearSortFilter.setBackground(null);
                    }
                    ivRecentFilter.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                    ivSortFilter.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                    tvRecentFilter.setTextColor(Color.parseColor(EVENT_COLOR));
                    tvSortFilter.setTextColor(getResources().getColor(R.color.event_feed_recently_joined));
                    selectedSort = "1";
                } else {
                    ivRecentFilter.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        linearRecentFilter.setBackground(null);
                    }
                    tvRecentFilter.setTextColor(getResources().getColor(R.color.textPrimary));
                    selectedSort = "";
                }

                // Any tap on the recent card sets isFirstTime back to true; a later tap on an
                // unselected sort card sets it false again when it picks "2".
                isFirstTime = true;
                break;
            case R.id.cardSortFilter:
                // Three-tap cycle starting with flag at 1. The first tap on the unhighlighted card
                // gives "2" with the ascending arrow. The second tap, with isFirstTime now false,
                // gives "3" with the descending arrow and sets flag to 0. The third tap removes
                // the highlight, restores the ascending arrow, sets flag back to 1 and the sort to
                // "".
                if (linearSortFilter.getBackground() == null) {
                    isSortEnabled = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        linearSortFilter.setBackground(getResources().getDrawable(R.drawable.card_border));
                        GradientDrawable drawable = (GradientDrawable) linearSortFilter.getBackground();
                        drawable.setStroke((int) getResources().getDimension(R.dimen._1dp), Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                        linearRecentFilter.setBackground(null);
                    }
                    ivSortFilter.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                    ivRecentFilter.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                    tvSortFilter.setTextColor(Color.parseColor(EVENT_COLOR));
                    tvRecentFilter.setTextColor(getResources().getColor(R.color.textPrimary));
                    ivSortFilter.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_sort_asc));
                    isFirstTime = false;
                    flag = 1;
                    selectedSort = "2";
                } else if (isSortEnabled) {
                    if (flag == 1) {
                        if (!isFirstTime) {
                            flag = 0;
                            ivSortFilter.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_sort_desc));
                            isSortEnabled = true;
                            selectedSort = "3";
                        }
                    } else {
                        flag = 1;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            linearSortFilter.setBackground(null);
                            ivSortFilter.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                            tvSortFilter.setTextColor(getResources().getColor(R.color.textPrimary));
                        }
                        ivSortFilter.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_sort_asc));
                        isSortEnabled = false;
                        isFirstTime = false;
                        selectedSort = "";
                    }
                }
                break;

            // All three rows open the same AttendeeFilterDetail screen; the "selectedFilter" extra
            // ("industry", "organisation" or "designation") tells it which list to show.
            case R.id.linearIndustries:
                Intent intent = new Intent(AttendeeFilterActivity.this, AttendeeFilterDetail.class);
                intent.putExtra("selectedFilter", "industry");
                startActivity(intent);
                break;

            case R.id.linearOrganizations:
                Intent intent1 = new Intent(AttendeeFilterActivity.this, AttendeeFilterDetail.class);
                intent1.putExtra("selectedFilter", "organisation");
                startActivity(intent1);
                break;

            case R.id.linearDesignations:
                Intent intent2 = new Intent(AttendeeFilterActivity.this, AttendeeFilterDetail.class);
                intent2.putExtra("selectedFilter", "designation");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Updates each of the three lists independently. A non-empty string replaces the stored field
     * and turns its icon to the event colour; an empty string greys the icon but keeps the
     * previous field value. All arguments must be non-null, since isEmpty is called on each.
     */
    @Override
    public void sendAdvanceFilterData(String industryDataToSend, String designationDataToSend, String organisationDataToSend) {
        if (!industryDataToSend.isEmpty()) {
            industryIds = industryDataToSend;
            ivIndustries.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
        } else {
            ivIndustries.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
        }

        if (!designationDataToSend.isEmpty()) {
            designations = designationDataToSend;
            ivDesignations.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
        } else {
            ivDesignations.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
        }

        if (!organisationDataToSend.isEmpty()) {
            organisationIds = organisationDataToSend;
            ivOrganizations.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
        } else {
            ivOrganizations.setColorFilter(getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
        }

        // Only logs to standard output; none of these values are written to preferences here.
        System.out.println("Something with industry - " + industryIds + " --  desgination -- " + designations + " -- organisation -- " + organisationIds);
    }


    /**
     * Receives the outcome of Apply: appFilterData gets "YES" when any sort, checkbox or id list
     * is still active, and "NO" otherwise.
     */
    public interface ApplyFilterInterface {
        void appFilterData(String filter);
    }
}
