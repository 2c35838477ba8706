/*
 * Builds an event feed screen with one tab per feed type enabled in stored settings. newInstance
 * puts the title and section ids into the arguments, and onCreateView reads them back. It then
 * replaces the host activity's action bar with its own toolbar, colored from the stored event
 * color, and parses the stored feed settings JSON into a list of child fragments with matching
 * titles. A ViewPager and a TabLayout then show that list. The host must be a
 * MainActivityWithSidePanel, and both the toolbar navigation icon and the side bar icon toggle
 * that activity's shared left drawer.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.ActivityStreamViewPagerAdapter;
import com.torritra.fragment.feed.AllEventFeedFragment;
import com.torritra.fragment.feed.DiscussionsEventFeedFragment;
import com.torritra.fragment.feed.IntroEventFeedFragment;
import com.torritra.fragment.feed.LinksEventFeedFragment;
import com.torritra.fragment.feed.PhotosEventFeedFragment;
import com.torritra.fragment.feed.PollsEventFeedFragment;
import com.torritra.fragment.feed.SelfiesEventFeedFragment;
import com.torritra.fragment.feed.VideosEventFeedFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.FeedSettings;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class EventFeedFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private Context context;
    private Activity activity;
    private Toolbar toolbar;
    private String title = "";
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular, typefaceMedium;
    private TextView toolbar_title;
    private ViewPager mViewPager;
    private AppBarLayout appbar;
    /**
     * Starting offscreen page limit for the pager, raised in onPageSelected as the user reaches
     * later tabs.
     */
    private int offScreenLimit = 2;
    /**
     * Both stay -1 unless the arguments supply them.
     */
    private int section_type_id = -1, section_id = -1;
    /**
     * Color string read from preferences and passed to Color.parseColor, so it must be in a form
     * that method accepts, such as #RRGGBB.
     */
    private String EVENT_COLOR;
    private ImageView ivSideBar;

    /**
     * Puts the arguments under the keys that onCreateView reads back: "title", "section_type_id"
     * and "section_id".
     */
    public static EventFeedFragment newInstance(String text, int section_type_id, int section_id) {
        EventFeedFragment event_feed_fragment = new EventFeedFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", text);
        bundle.putInt("section_type_id", section_type_id);
        bundle.putInt("section_id", section_id);
        event_feed_fragment.setArguments(bundle);

        return event_feed_fragment;
    }

    /**
     * Parallel lists: titles.get(i) is the tab label for tabFragments.get(i). onCreateView clears
     * them because the view can be rebuilt while this instance lives on, and without clearing, the
     * tabs would be appended a second time.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_event_feed, container, false);
        tabFragments.clear();
        titles.clear();
        context = getContext();
        activity = getActivity();

        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();

        generalHelper = new GeneralHelper(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        Bundle bundle = getArguments();
        title = bundle.getString("title", "");
        section_type_id = bundle.getInt("section_type_id", -1);
        section_id = bundle.getInt("section_id", -1);

        toolbar = rootView.findViewById(R.id.toolbar_event_feed);
        toolbar_title = rootView.findViewById(R.id.toolbar_title);

        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The toolbar now serves as the activity's action bar, so its navigation icon becomes the
        // drawer toggle instead of an up arrow.
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is a static field on the activity, so this toggle works on whatever
                // drawer that activity last stored.
                if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                    MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);

        // The side bar icon sits inside the toolbar and is routed to this fragment's onClick,
        // which toggles the drawer in the same way as the navigation icon.
        ivSideBar = toolbar.findViewById(R.id.ivSideBar);
        ivSideBar.setOnClickListener(this);

        //Toolbar and app bar take the event color
        appbar = rootView.findViewById(R.id.appBar);
        // Reads the display width in pixels and sets it as the app bar's minimum width, so the
        // colored bar spans the whole screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int width = displayMetrics.widthPixels;
        appbar.setMinimumWidth(width);
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        appbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));

        String feedSettings = generalHelper.loadPreferences(Utility.FEED_SETTINGS);
        Gson gson = new Gson();
        Type listType;
        listType = new TypeToken<FeedSettings>() {
        }.getType();
        // Gson returns null for a null or empty preference string, and the check below then leaves
        // both lists empty.
        FeedSettings feedSettingsData = gson.fromJson(feedSettings, listType);

        if (feedSettingsData != null && feedSettingsData.getAllowedTypes() != null) {
            // Tabs follow the order of the allowed types in the settings. Each type is matched by
            // exact, case-sensitive string comparison, an unrecognized type adds nothing, and a
            // repeated type adds a second tab of the same kind.
            for (int i = 0; i < feedSettingsData.getAllowedTypes().size(); i++) {

                if (feedSettingsData.getAllowedTypes().get(i) != null && feedSettingsData.getAllowedTypes().get(i).getType() != null) {

                    if (feedSettingsData.getAllowedTypes().get(i).getType().equals("ALL")) {
                        tabFragments.add(new AllEventFeedFragment());
                        // The name from the settings wins, and the fixed label is only a fallback.
                        // For example, {"type":"PHOTO"} with no name gives a tab titled "Photos".
                        titles.add(feedSettingsData.getAllowedTypes().get(i).getName() != null ? feedSettingsData.getAllowedTypes().get(i).getName() : "All");
                    }
                    if (feedSettingsData.getAllowedTypes().get(i).getType().equals("PHOTO")) {
                        tabFragments.add(new PhotosEventFeedFragment());
                        titles.add(feedSettingsData.getAllowedTypes().get(i).getName() != null ? feedSettingsData.getAllowedTypes().get(i).getName() : "Photos");
                    }
                    if (feedSettingsData.getAllowedTypes().get(i).getType().equals("VIDEO")) {
                        tabFragments.add(new VideosEventFeedFragment());
                        titles.add(feedSettingsData.getAllowedTypes().get(i).getName() != null ? feedSettingsData.getAllowedTypes().get(i).getName() : "Videos");
                    }
                    if (feedSettingsData.getAllowedTypes().get(i).getType().equals("POLLS")) {
                        tabFragments.add(new PollsEventFeedFragment());
                        titles.add(feedSettingsData.getAllowedTypes().get(i).getName() != null ? feedSettingsData.getAllowedTypes().get(i).getName() : "Polls");
                    }
                    if (feedSettingsData.getAllowedTypes().get(i).getType().equals("INTRO")) {
                        tabFragments.add(new IntroEventFeedFragment());
                        titles.add(feedSettingsData.getAllowedTypes().get(i).getName() != null ? feedSettingsData.getAllowedTypes().get(i).getName() : "Introduce");
                    }
                    if (feedSettingsData.getAllowedTypes().get(i).getType().equals("LINKS")) {
                        tabFragments.add(new LinksEventFeedFragment());
                        titles.add(feedSettingsData.getAllowedTypes().get(i).getName() != null ? feedSettingsData.getAllowedTypes().get(i).getName() : "Links");
                    }
                    if (feedSettingsData.getAllowedTypes().get(i).getType().equals("DISCUSSION")) {
                        tabFragments.add(new DiscussionsEventFeedFragment());
                        titles.add(feedSettingsData.getAllowedTypes().get(i).getName() != null ? feedSettingsData.getAllowedTypes().get(i).getName() : "Discussion");
                    }
                    if (feedSettingsData.getAllowedTypes().get(i).getType().equals("SELFIE")) {
                        tabFragments.add(new SelfiesEventFeedFragment());
                        titles.add(feedSettingsData.getAllowedTypes().get(i).getName() != null ? feedSettingsData.getAllowedTypes().get(i).getName() : "Selfie");
                    }
                }
            }
        }

        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        ActivityStreamViewPagerAdapter activityStreamViewPagerAdapter = new ActivityStreamViewPagerAdapter(getChildFragmentManager(), tabFragments, titles);
        mViewPager = rootView.findViewById(R.id.container);
        mViewPager.setAdapter(activityStreamViewPagerAdapter);
        TabLayout tabLayout = rootView.findViewById(R.id.tabs);

        // With zero tabs or one tab the strip is hidden, and the pager shows the single page, or
        // nothing, without labels.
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
                // Keep visited pages alive by growing the offscreen limit
                if (offScreenLimit < tabFragments.size()) {
                    // Raises the limit to position + 1 so the pages between the first tab and the
                    // selected one stay alive. Example with 5 tabs: selecting position 3 raises
                    // the limit from 2 to 4, and going back to position 1 changes nothing. Once
                    // the limit reaches the tab count, the outer check stops further growth.
                    if (offScreenLimit < (position + 1)) {
                        offScreenLimit = position + 1;
                        mViewPager.setOffscreenPageLimit(offScreenLimit);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only the side bar icon is handled, and clicks from any other view id are ignored.
        switch (view.getId()) {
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
