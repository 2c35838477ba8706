/*
 * Builds a gallery screen that shows an image page, a video page, or both in a ViewPager, based on
 * a JSON settings string passed in the fragment arguments. onCreateView reads the arguments and
 * binds the views through initialization. It colours the status bar, toolbar and tabs with the
 * stored event colour and hooks the hamburger and side-bar icons to the host activity's drawer. It
 * then parses the settings into the shared titles and page lists, sets which header, tabs and
 * empty panel are visible, and hands both lists to ViewPagerAdapter in setUpViewpager. The host
 * activity must be a MainActivityWithSidePanel, since it is cast to that type for the action bar
 * and drawer.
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends Fragment {


    private Context context;
    private Activity activity;
    private GeneralHelper generalHelper;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout lin_no_search_result_found;
    /**
     * Rebuilt on every onCreateView call by setUpViewpager.
     */
    private ViewPagerAdapter viewPagerAdapter;

    private String settings = "";
    /**
     * -1 marks a value that was not supplied in the arguments.
     */
    private int section_type_id = -1;
    private int section_id = -1;

    private String isImage = "";
    private String isVideo = "";

    /**
     * Parallel to galleryImageVideoFragments: index i holds the tab title of the page at index i,
     * so the two lists must always be added to together.
     */
    private List<String> titles = new ArrayList<>();
    private List<GalleryImageVideoFragment> galleryImageVideoFragments = new ArrayList<>();

    private Typeface typefaceRegular;
    private TextView toolbar_title;
    private ImageView ivSideBar;
    private LinearLayout lin_title;

    public GalleryFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the values in the argument bundle rather than in fields, so when the system recreates
     * the fragment through the empty constructor, onCreateView can still find them.
     */
    public static GalleryFragment newInstance(String settings, int section_type_id,
                                              int section_id) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putString("settings", settings);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        context = getContext();
        activity = getActivity();
        generalHelper = new GeneralHelper(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves the field at its initial value ("" or -1).
            if (bundle.get("settings") != null) {
                settings = bundle.getString("settings", "");
            }
            if (bundle.get("section_type_id") != null) {
                section_type_id = bundle.getInt("section_type_id", -1);
            }
            if (bundle.get("section_id") != null) {
                section_id = bundle.getInt("section_id", -1);
            }
        }

        // generalHelper must already exist here, because initialization loads the font through it.
        initialization(view);
        // Colouring the status bar needs API 21 or later. These flags let the window draw the bar
        // background in the event colour and lay the content out behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Color.parseColor throws IllegalArgumentException if the stored preference is not a
            // valid colour string, so the preference must hold one before this screen opens.
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        tabLayout.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // The activity's own action bar was hidden and replaced by this fragment's toolbar just
        // above, so the icon and listener set here belong to that toolbar.
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        // Toggles the left drawer: it closes the drawer when it is open and opens it otherwise.
        // The side-bar icon below repeats the same toggle.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        ivSideBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        // Both lists are fields that outlive the view, so they are cleared first; without this, a
        // recreated view would append duplicate pages and titles.
        galleryImageVideoFragments.clear();
        titles.clear();
        if (settings != null && !settings.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(settings);
                // A settings string lacking "is_image" or "is_video" leaves that flag unset, so
                // its page is simply not enabled.
                if (jsonObject.has("is_image")) {
                    isImage = jsonObject.getString("is_image");
                }
                if (jsonObject.has("is_video")) {
                    isVideo = jsonObject.getString("is_video");
                }
                
                // Images are added before Videos, so when both are on, the image page is position
                // 0 and the first tab. A flag other than "1" is set to "", so the checks below
                // need compare only "1" and "".
                if (isImage != null && isImage.equalsIgnoreCase("1")) {
                    galleryImageVideoFragments.add(GalleryImageVideoFragment.newInstance("image"));
                    titles.add("Images");
                    toolbar_title.setText("Images");
                } else {
                    isImage = "";
                }
                if (isVideo != null && isVideo.equalsIgnoreCase("1")) {
                    galleryImageVideoFragments.add(GalleryImageVideoFragment.newInstance("video"));
                    titles.add("Videos");
                    toolbar_title.setText("Videos");
                } else {
                    isVideo = "";
                }

                // With both pages enabled, the tabs replace the single-title header.
                if (isImage.equalsIgnoreCase("1") && isVideo.equalsIgnoreCase("1")) {
                    viewPager.setVisibility(View.VISIBLE);
                    lin_title.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.VISIBLE);
                }

                // Example: settings {"is_image":"1","is_video":"0"} gives one image page with
                // titles ["Images"] and resets isVideo to "", so the second branch shows the title
                // header and hides the tabs.
                if (isImage.equalsIgnoreCase("") && isVideo.equalsIgnoreCase("")) {
                    viewPager.setVisibility(View.GONE);
                    lin_title.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    lin_no_search_result_found.setVisibility(View.VISIBLE);
                } else if (isImage.equalsIgnoreCase("1") && isVideo.equalsIgnoreCase("")) {
                    toolbar.setTitle("Images");
                    lin_title.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                } else if (isVideo.equalsIgnoreCase("1") && isImage.equalsIgnoreCase("")) {
                    toolbar.setTitle("Videos");
                    lin_title.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                // A parse failure is only logged. The exception can only come before any page is
                // added, so both lists stay empty and visibility stays as the layout set it.
                e.printStackTrace();
            }
        }

        // Runs even when settings was empty or could not be parsed, which gives an adapter with
        // zero pages.
        setUpViewpager();
        return view;
    }

    /**
     * Must run after generalHelper is created, since it loads the regular font through it.
     */
    public void initialization(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        lin_no_search_result_found = view.findViewById(R.id.lin_no_search_result_found);

        lin_title = view.findViewById(R.id.lin_title);
        ivSideBar = view.findViewById(R.id.ivSideBar);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        toolbar_title.setTypeface(typefaceRegular);
    }

    /**
     * The child fragment manager is used because the pages are nested inside this fragment.
     */
    public void setUpViewpager() {
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), galleryImageVideoFragments, titles);
        viewPager.setAdapter(viewPagerAdapter);

        // Tabs are only shown when both images and videos are enabled
        if (galleryImageVideoFragments.size() > 1) {
            tabLayout.setupWithViewPager(viewPager);
        }
    }


    /**
     * Keeps references to the outer fragment's two lists rather than copies, so it sees their
     * current contents. getPageTitle relies on titles being exactly as long as the page list.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        List<GalleryImageVideoFragment> galleryImageVideoFragments;
        List<String> titles;

        public ViewPagerAdapter(FragmentManager manager, List<GalleryImageVideoFragment> galleryImageVideoFragments, List<String> titles) {
            super(manager);
            this.galleryImageVideoFragments = galleryImageVideoFragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return galleryImageVideoFragments.get(position);
        }

        @Override
        public int getCount() {
            return galleryImageVideoFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
