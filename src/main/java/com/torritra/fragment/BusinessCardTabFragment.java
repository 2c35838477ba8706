/*
 * Hosts two BusinessCardFragment tabs in a ViewPager, RECEIVED (request type "2") and REQUESTED
 * (type "1"), under a toolbar tinted with the stored event color. onCreateView reads the
 * arguments, builds the tabs and pager through initialization, and then installs the toolbar as
 * the activity's action bar. When opened from the side-panel activity, the navigation icon toggles
 * the left drawer. Otherwise it shows a back arrow that finishes the activity, and the title is
 * fixed to "Business Cards". Finally the starting tab is chosen from the tab argument.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.ActivityStreamViewPagerAdapter;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.ArrayList;

public class BusinessCardTabFragment extends Fragment {
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    private Context context;
    private Activity activity;
    private ViewPager mViewPager;
    private ArrayList<Fragment> tabFragments = new ArrayList();
    private ArrayList<String> titles = new ArrayList();
    private Toolbar toolbar;
    private android.support.design.widget.AppBarLayout appbar;
    private TextView toolbar_title;
    private String EVENT_COLOR;
    private String title = "";
    /**
     * Selects the toolbar mode. Only "MainActivityWithSlidePanel", compared without case, turns on
     * the drawer mode.
     */
    private String cameFrom = "";
    /**
     * Tab to open first. "REQUESTED", compared without case, selects the second page; anything
     * else selects the first.
     */
    private String tab = "";
    private int section_type_id = -1;
    private int section_id = -1;

    /**
     * Packs every value into the arguments, and onCreateView reads them back after the fragment is
     * recreated.
     */
    public static BusinessCardTabFragment newInstance(String cameFrom, String title, String tab, int section_type_id, int section_id) {
        BusinessCardTabFragment businessCardTabFragment = new BusinessCardTabFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("cameFrom", cameFrom);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        args.putString("tab", tab);
        businessCardTabFragment.setArguments(args);
        return businessCardTabFragment;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_businesscard_list, container, false);


        activity = getActivity();
        context = getContext();

        generalHelper = new GeneralHelper(context); //helper class initialization

        // The typeface is loaded before initialization runs, because initialization applies it to
        // the title.
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT); //font regular
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);

        Bundle args = getArguments();

        // Without arguments, every field keeps its default: empty strings and -1 ids.
        if (args != null) {

            if (args.get("cameFrom") != null) {
                cameFrom = args.getString("cameFrom", "");

            }
            if (args.get("title") != null) {
                title = args.getString("title", "");
            }
            if (args.get("section_type_id") != null) {
                section_type_id = args.getInt("section_type_id", -1);
            }
            if (args.get("section_id") != null) {
                section_id = args.getInt("section_id", -1);
            }
            if (args.get("tab") != null) {
                tab = args.getString("tab", "");
            }
        }
        // Must run before the toolbar code below, which uses the toolbar and title views bound
        // here, and before setCurrentItem, which needs mViewPager.
        initialization(v);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        toolbar.setNavigationIcon(null);
        // This branch casts the activity to MainActivityWithSidePanel and uses its drawer field,
        // so only that activity may pass this value. The other branch needs an AppCompatActivity.
        // Both hide the current action bar before installing the fragment's toolbar in its place.
        if (cameFrom.equalsIgnoreCase("MainActivityWithSlidePanel")) {
            generalHelper.printLog("came_from_screen", cameFrom);
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
            ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles the left drawer: it closes the drawer if open, and otherwise opens
                    // it.
                    if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                        ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                    } else {
                        ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                    }
                }
            });

        } else {


            generalHelper.printLog("came_from_screen", cameFrom);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

            ((AppCompatActivity) activity).getSupportActionBar().hide();
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
            ((AppCompatActivity) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((AppCompatActivity) activity).getSupportActionBar().setTitle("Business Cards");
            toolbar_title.setText("Business Cards");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();

                }
            });


        }

        appbar = (AppBarLayout) v.findViewById(R.id.appBar);

        // The app bar gets a minimum width equal to the default display width in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        appbar.setMinimumWidth(screenWidth);



        // Index 1 matches the REQUESTED position set by the tab order in initialization.
        if (tab.equalsIgnoreCase("REQUESTED")) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }

        return v;
    }

    /**
     * The order in which tabFragments and titles are filled fixes the tab indexes, 0 for RECEIVED
     * and 1 for REQUESTED. onCreateView relies on these indexes when choosing the first tab.
     */
    public void initialization(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_event_feed); //toolbar initialization
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title); //actionbar title
        toolbar_title.setText(title); //actionbar set title
        toolbar_title.setTypeface(typefaceRegular); //font regular


        // Clearing first keeps exactly two tabs if onCreateView runs again on the same instance.
        tabFragments.clear();
        titles.clear();
        tabFragments.add(BusinessCardFragment.newInstance("2"));
        titles.add("RECEIVED");
        tabFragments.add(BusinessCardFragment.newInstance("1"));
        titles.add("REQUESTED");


        // getChildFragmentManager nests the tab fragments under this fragment rather than the
        // activity.
        ActivityStreamViewPagerAdapter activityStreamViewPagerAdapter = new ActivityStreamViewPagerAdapter(getChildFragmentManager(), tabFragments, titles);


        mViewPager = (ViewPager) view.findViewById(R.id.container);
        mViewPager.setAdapter(activityStreamViewPagerAdapter);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        tabLayout.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // Links the tab strip to the pager, so tapping a tab and swiping stay in step.
        tabLayout.setupWithViewPager(mViewPager);
    }

}
