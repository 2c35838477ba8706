/*
 * Builds a three-tab meetings screen from the arguments set by newInstance: a ViewPager whose
 * pages come from TimelineFragment.newInstance, a TabLayout with custom tab views, and a floating
 * action menu for starting a new meeting or opening slot settings. onCreateView reads the
 * arguments and the event color preference, then initView wires the pager, tabs and menu, and only
 * then is the toolbar installed as the action bar. The cameFrom argument picks either a back arrow
 * that finishes the host activity or a hamburger that toggles the side-panel drawer. The tab
 * argument picks the starting page. Menu listeners, pager touches and the two menu buttons keep
 * the menu backdrop and status bar color in step with the menu's open state.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.SelectAttendeeGenericActivity;
import com.torritra.activity.SlotSettingsActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.helper.floating_button.FloatingActionButton;
import com.torritra.helper.floating_button.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for ivSideBar and the two floating buttons, dispatched by view id
 * in onClick.
 */
public class MyMeetingsFragment extends Fragment implements View.OnClickListener {

    private Context context;
    private Activity activity;

    /**
     * Color string read from preferences; every Color.parseColor call in this class parses it, so
     * it must be in a format parseColor accepts or those calls throw IllegalArgumentException.
     */
    private String EVENT_COLOR;
    private String title = "";
    private View rootView;
    private Toolbar toolbar;
    private ImageView ivSideBar;
    private ViewPagerAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private RelativeLayout relativeMain;
    /**
     * Both come from the arguments; cameFrom decides the toolbar mode in onCreateView and tab
     * decides the starting page in initView.
     */
    private String cameFrom = "", tab = "";
    /**
     * Looked up in initView; being public, other classes can reach it directly.
     */
    public AppBarLayout appbar;
    private TextView toolbar_title;
    private Typeface typefaceMedium, typefaceRegular;

    private FloatingActionButton floatSlotSettings, floatNewMeeting;
    private FloatingActionMenu float_menu;
    private GeneralHelper generalHelper;
    private String STATUS_BAR_COLOR;

    // SearchView
    private SearchView searchView;
    private MenuItem searchItem;
    private Menu searchMenu;
    private LinearLayoutManager layoutManager;
    private String limit = "10", searchtext = "";

    public MyMeetingsFragment() {
        // Required empty public constructor
    }

    /**
     * Values go into the arguments Bundle so they survive recreation; onCreateView reads them with
     * "" defaults, so a null or missing value becomes an empty string.
     */
    public static MyMeetingsFragment newInstance(String title, String cameFrom, String tab) {
        MyMeetingsFragment fragment = new MyMeetingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("cameFrom", cameFrom);
        bundle.putString("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in fields because the anonymous listeners created later use them after this method
        // returns.
        context = getContext();
        activity = getActivity();
        generalHelper = new GeneralHelper(context);
        // Must be loaded before initView, which parses it immediately for the toolbar, tabs and
        // menu.
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        // The fragment must be created with arguments, as newInstance does, because getArguments
        // is used here without a null check.
        Bundle bundle = getArguments();
        title = bundle.getString("title", "");
        tab = bundle.getString("tab", "");
        cameFrom = bundle.getString("cameFrom", "");
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_my_meetings, container, false);
        // Runs before the toolbar setup below because it finds toolbar and toolbar_title and sets
        // the title text that the back-arrow branch then overwrites.
        initView(rootView);

        // Any other cameFrom, including "", takes the back-arrow branch, which only needs an
        // AppCompatActivity host; "MainActivityWithSlidePanel" or "NotificationListAdapter" (any
        // case) takes the hamburger branch, which casts the host to MainActivityWithSidePanel and
        // throws ClassCastException under any other activity.
        if (!cameFrom.equalsIgnoreCase("MainActivityWithSlidePanel") && !(cameFrom.equalsIgnoreCase("NotificationListAdapter"))) {
            generalHelper.printLog("came_from_screen", cameFrom);
            // The existing action bar is hidden and the fragment's toolbar is installed in its
            // place, so the getSupportActionBar calls after setSupportActionBar act on this
            // toolbar.
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            ((AppCompatActivity) activity).getSupportActionBar().hide();
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
            (((AppCompatActivity) activity).getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            (((AppCompatActivity) activity).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            (((AppCompatActivity) activity).getSupportActionBar()).setDisplayShowHomeEnabled(true);
            (((AppCompatActivity) activity).getSupportActionBar()).setTitle("Meetings");
            // Replaces the title argument shown by initView with a fixed label.
            toolbar_title.setText("Meetings");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back ends the whole host activity rather than popping this fragment.
                    activity.finish();
                }
            });
        } else {
            generalHelper.printLog("came_from_screen", cameFrom);
            // Here toolbar_title keeps the title argument set in initView.
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
            ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
            (((MainActivityWithSidePanel) activity).getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            (((MainActivityWithSidePanel) activity).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            (((MainActivityWithSidePanel) activity).getSupportActionBar()).setDisplayShowHomeEnabled(true);
            (((MainActivityWithSidePanel) activity).getSupportActionBar()).setTitle(title);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the host's drawer: an open left drawer is closed, a closed one is
                    // opened.
                    if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                        ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                    } else {
                        ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Order matters: the adapter is set before setCurrentItem and before setupWithViewPager, and
     * setupTabIcons runs after setupWithViewPager because getTabAt needs the tabs that call
     * creates from the adapter.
     */
    private void initView(View rootView) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        mViewPager = (ViewPager) rootView.findViewById(R.id.container);
        relativeMain = (RelativeLayout) rootView.findViewById(R.id.relativeMain);
        floatNewMeeting = (FloatingActionButton) rootView.findViewById(R.id.floatNewMeeting);
        floatSlotSettings = (FloatingActionButton) rootView.findViewById(R.id.floatSlotSettings);
        float_menu = (FloatingActionMenu) rootView.findViewById(R.id.float_menu);
        // First guess at menu visibility from connectivity; the tab block below can override it.
        if (InternetReachability.hasConnection(context)) {
            float_menu.setVisibility(View.VISIBLE);
        } else {
            float_menu.setVisibility(View.GONE);
        }
        setupViewPager(mViewPager);
        // For example tab "request" selects page 1 and hides the menu; "ACCEPT" shows the menu
        // even offline; any other value keeps page 0 with the connectivity-based visibility. The
        // page-change listener is added later, so it does not run for this initial choice.
        if (tab.equalsIgnoreCase("ACCEPT")) {
            mViewPager.setCurrentItem(0);
            float_menu.setVisibility(View.VISIBLE);
        } else if (tab.equalsIgnoreCase("REQUEST")) {
            mViewPager.setCurrentItem(1);
            float_menu.setVisibility(View.GONE);
        } else if (tab.equalsIgnoreCase("DECLINE")) {
            mViewPager.setCurrentItem(2);
            float_menu.setVisibility(View.GONE);
        }
        appbar = (AppBarLayout) rootView.findViewById(R.id.appBar);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // Creates one tab per adapter page, titled by getPageTitle; setupTabIcons then swaps in
        // custom views.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(generalHelper.fontTypeFace(Utility.REGULAR_FONT));
        setupTabIcons();
        ivSideBar = (ImageView) toolbar.findViewById(R.id.ivSideBar);
        ivSideBar.setOnClickListener(this);
        // Hidden here, so the ivSideBar case in onClick runs only if something makes the icon
        // visible again.
        ivSideBar.setVisibility(View.GONE);
        float_menu.setMenuButtonColorNormal(Color.parseColor(EVENT_COLOR));
        float_menu.setMenuButtonColorPressed(Color.parseColor(EVENT_COLOR));
        floatNewMeeting.setColorNormal(Color.WHITE);
        floatSlotSettings.setColorNormal(Color.WHITE);
        floatNewMeeting.setColorPressed(activity.getResources().getColor(R.color.ripple_color));
        floatSlotSettings.setColorPressed(activity.getResources().getColor(R.color.ripple_color));
        // The newline splits each label over two lines.
        floatNewMeeting.setLabelText("NEW" + " \n" + "MEETING");
        floatSlotSettings.setLabelText("SLOT"+ " \n" +"SETTINGS");
        floatNewMeeting.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.new_meeting_fab));
        floatSlotSettings.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.settings_grey));
        floatNewMeeting.setOnClickListener(this);
        floatSlotSettings.setOnClickListener(this);

        // Expanding dims the menu backdrop and, on Lollipop and later where setStatusBarColor
        // exists, the status bar; collapsing restores the transparent backdrop and the event
        // color.
        float_menu.setOnFloatingActionsMenuUpdateListener(new FloatingActionMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                float_menu.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_transparent));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.black_transparent));
                }
            }

            @Override
            public void onMenuCollapsed() {
                float_menu.setBackgroundColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(Color.parseColor(EVENT_COLOR));
                }
                float_menu.close(true);
            }
        });
        // Any touch on the pager while the menu is open closes it and restores the colors;
        // returning false leaves the event to the pager so swiping still works.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (float_menu.isOpened()) {
                    float_menu.setBackgroundColor(Color.TRANSPARENT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.getWindow().setStatusBarColor(Color.parseColor(EVENT_COLOR));
                    }
                    float_menu.close(true);
                }
                return false;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Page 0 shows the menu only with a connection; pages 1, 2 and any other position hide
            // it.
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        if (InternetReachability.hasConnection(context)) {
                            float_menu.setVisibility(View.VISIBLE);
                        }else{
                            float_menu.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        float_menu.setVisibility(View.GONE);
                        break;
                    case 2:
                        float_menu.setVisibility(View.GONE);
                    default:
                        float_menu.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }


    /**
     * Each tab gets its own inflated custom_tab view; getTabAt(0..2) assumes the adapter has at
     * least three pages, or getTabAt returns null and setCustomView throws. The count badge on the
     * second tab is hidden but pre-colored with the event color.
     */
    private void setupTabIcons() {
        View tabView = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null);
        TextView tabOne = (TextView) tabView.findViewById(R.id.tabText);
        tabOne.setText("TIMELINE");
        tabLayout.getTabAt(0).setCustomView(tabView);

        View tabTwo = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null);
        TextView tabOne2 = (TextView) tabTwo.findViewById(R.id.tabText);
        tabOne2.setText("REQUESTS");
        TextView notification = (TextView) tabTwo.findViewById(R.id.tabNumber);
        notification.setVisibility(View.GONE);
        notification.setTextColor(Color.parseColor(EVENT_COLOR));
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        View tabThree = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null);
        TextView tabOne3 = (TextView) tabThree.findViewById(R.id.tabText);
        tabOne3.setText("SENT MEETINGS");
        tabLayout.getTabAt(2).setCustomView(tabThree);
    }

    /**
     * The two lists are parallel: index i pairs a tab title with the key passed to newInstance,
     * e.g. i = 1 gives key "requests" titled "REQUESTS". The index order must match the positions
     * used by the tab block and onPageSelected.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        List<String> title = new ArrayList<String>();
        title.add("TIMELINE");
        title.add("REQUESTS");
        title.add("SENT MEETINGS");
        List<String> cameFrom = new ArrayList<String>();
        cameFrom.add("timeline");
        cameFrom.add("requests");
        cameFrom.add("sent_meetings");
        for (int i = 0; i < title.size(); i++) {
            adapter.addFrag(new TimelineFragment().newInstance(cameFrom.get(i)), title.get(i));
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds prebuilt page fragments and titles in two parallel lists that addFrag keeps the same
     * length.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the child fragment manager has no fragment
            // tagged for this position, so after recreation the restored fragments are shown, not
            // these list entries.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getItemPosition(Object object) {
            // On notifyDataSetChanged this reports every page as gone, so the pager rebuilds all
            // pages instead of keeping existing ones.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        public View getTabView(int position, boolean isSelected) {
            View v = LayoutInflater.from(context).inflate(R.layout.layout_tabview_custom, null);
            TextView tv = (TextView) v.findViewById(R.id.tvTabTitle);
            if (isSelected) {
                tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv.setTextColor(getResources().getColor(R.color.white_translucent));
            }
            tv.setText(mFragmentTitleList.get(position));
            return v;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSideBar: {
                // Uses the static drawer field on MainActivityWithSidePanel, so it does not depend
                // on the host activity's type.
                MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                break;
            }
            case R.id.floatSlotSettings: {
                // Closes the menu and resets backdrop and status bar before launching, so the
                // screen is not left dimmed when the user returns.
                float_menu.close(true);
                float_menu.setBackgroundColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(Color.parseColor(EVENT_COLOR));
                }
                Intent intent = new Intent(activity, SlotSettingsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.floatNewMeeting: {
                float_menu.close(true);
                float_menu.setBackgroundColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(Color.parseColor(EVENT_COLOR));
                }
                Intent intentMeeting = new Intent(activity, SelectAttendeeGenericActivity.class);
                // The extras tell the attendee picker it is choosing people for a meeting and
                // which heading to show.
                intentMeeting.putExtra("cameFrom", "meeting");
                intentMeeting.putExtra("title", "Set up meeting with");
                startActivity(intentMeeting);
                break;
            }
            default:
                break;
        }
    }
}
