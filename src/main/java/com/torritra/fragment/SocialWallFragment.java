/*
 * Builds the social wall screen: a status bar and toolbar tinted with the event color, a toolbar
 * that replaces the host activity's action bar, and a ViewPager whose pages are
 * SocialWallFragmentWebView instances. onCreateView reads the arguments and the stored color
 * first, then calls initializeViews, which needs both the title and the color. Both the toolbar's
 * navigation icon and the side-bar image toggle the host's static left drawer. The tab strip is
 * shown only when more than one page is added.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.ActivityStreamViewPagerAdapter;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.ArrayList;

public class SocialWallFragment extends Fragment implements View.OnClickListener {

    private String title = "";
    private int section_type_id = -1;
    private int section_id = -1;
    private Activity activity;
    private Context context;
    private View rootView;
    private GeneralHelper generalHelper;
    /**
     * Stored color string; each Color.parseColor call in this class throws
     * IllegalArgumentException if it is not a valid color such as "#1E88E5".
     */
    private String EVENT_COLOR;
    private Typeface typefaceRegular;

    private Toolbar toolbar;
    private TextView toolbar_title;
    private ViewPager mViewPager;
    /**
     * Parallel lists: page i in tabFragments is titled by entry i in titles, and both go to the
     * pager adapter together.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private AppBarLayout appbar;
    private ImageView ivSideBar;

    /**
     * Values travel in the arguments Bundle, so they are still there when the framework re-creates
     * the fragment.
     */
    public static SocialWallFragment newInstance(String title, int section_type_id, int section_id) {
        SocialWallFragment pollDetailFragment = new SocialWallFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        pollDetailFragment.setArguments(args);
        return pollDetailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_social_wall, container, false);
        context = getContext();
        activity = getActivity();
        generalHelper = new GeneralHelper(getContext());
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        Bundle bundle = this.getArguments();
        if (bundle != null) {

            // A key is read only if it is present, so a missing key leaves the field default of ""
            // or -1.
            if (bundle.get("title") != null) {
                title = bundle.getString("title", "");
            }
            if (bundle.get("section_type_id") != null) {
                section_type_id = bundle.getInt("section_type_id", -1);
            }
            if (bundle.get("section_id") != null) {
                section_id = bundle.getInt("section_id", -1);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
                // and FLAG_TRANSLUCENT_STATUS cleared, so both flags are adjusted before the tint.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(EVENT_COLOR));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        // Runs after title and EVENT_COLOR are loaded, because it reads both.
        initializeViews(rootView);
        return rootView;
    }

    public void initializeViews(View view) {
        toolbar = rootView.findViewById(R.id.toolbar_event_feed);
        // The casts below require the host to be MainActivityWithSidePanel, otherwise
        // ClassCastException; its existing action bar is hidden and this toolbar takes over
        // without an up arrow.
        toolbar_title = rootView.findViewById(R.id.toolbar_title);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        // Toggles the left drawer, closing it if open and opening it otherwise; the drawer is a
        // static field on the host class, so it must already be set when clicked.
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                    MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        // Routed to onClick below, which performs the same toggle.
        ivSideBar = (ImageView) toolbar.findViewById(R.id.ivSideBar);
        ivSideBar.setOnClickListener(this);
        //----------------------tabLayout----------------------
        appbar = rootView.findViewById(R.id.appBar);
        // The app bar's minimum width is the screen width in pixels, e.g. 1080 on a 1080x1920
        // display.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        appbar.setMinimumWidth(width);
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        appbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));

        // onCreateView can run again while this instance and its lists persist; clearing first
        // keeps pages from being added twice.
        tabFragments.clear();
        titles.clear();
        tabFragments.add(SocialWallFragmentWebView.newInstance("Twitter"));
        titles.add("Twitter");

        // The child fragment manager owns the pages, so they share this fragment's lifecycle.
        ActivityStreamViewPagerAdapter mSectionsPagerAdapter = new ActivityStreamViewPagerAdapter(getChildFragmentManager(), tabFragments, titles);
        mViewPager = (ViewPager) rootView.findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // With only the Twitter page added, size is 1 and the tab strip stays hidden.
        if (tabFragments.size() > 1) {
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Once a page is selected, up to three pages on each side stay alive instead of
                // the default one, so returning to them does not rebuild their web views.
                mViewPager.setOffscreenPageLimit(3);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSideBar:
                if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                    MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                }
                break;
        }
    }
}
