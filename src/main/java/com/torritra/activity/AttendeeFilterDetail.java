/*
 * Shows one pageable, searchable list of choices for a single filter or profile field and lets the
 * user tick entries, then saves the choice when Done is pressed. onCreate reads the
 * "selectedFilter" extra, which picks the toolbar title, the preference key that holds earlier
 * choices, the API path in filterListAPI and the save path in onClick. filterListAPI fetches pages
 * into filterList, which the FilterListAdapter shows, and the adapter reports each tick back
 * through sendSelectedAdvanceFilterData into selectedFilterListData. On Done, list-type choices go
 * to preferences and to AttendeeFilterActivity's callback, while the other types are sent through
 * the edit-profile call and other screens' static callbacks are told to refresh.
 */
package com.torritra.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.FilterListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.EditProfileFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.EditProfileCallBack;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/*
 * [filterListAPI() - This is used for call filter api for show data.]
 * */
public class AttendeeFilterDetail extends AppCompatActivity implements View.OnClickListener, FilterListAdapter.SendSelectedAdvanceFilter, SearchView.OnQueryTextListener {

    //  These are the objects that we need
    public static FilterListAdapter.SendSelectedAdvanceFilter sendSelectedAdvanceFilter;
    /**
     * Single-value choice for the "looking_for" screen, public and static so code outside this
     * instance can reach it; reset in onCreate, loaded from the "looking_for_ids" preference in
     * initView, and sent as bodyParameterClass.lookingfor on Done.
     */
    public static String selectedLookingFor = "";
    /**
     * Single-value choice for the "offering" screen, handled the same way as selectedLookingFor
     * but with the "offering_ids" preference.
     */
    public static String selectedOffering = "";
    /**
     * Single-value choice for the "industry_edit_profile" screen, handled the same way but with
     * the "industry_editprofile_ids" preference.
     */
    public static String selectedIndustryEditProfile = "";
    /**
     * Theme color read once from preferences in onCreate; it is passed to Color.parseColor, so the
     * stored text must be a valid color string such as "#RRGGBB".
     */
    private String EVENT_COLOR;
    private String STATUS_BAR_COLOR;
    /**
     * Page count from the latest response; pagination compares totalPages - 1 with pagenumber to
     * decide whether the last page has arrived.
     */
    private int totalPages = 0;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private Typeface typefaceRegular;
    private GeneralHelper generalHelper;
    private SwipeRefreshLayout swipeFilter;
    private RecyclerView rvFilterList;
    private Button btnDoneAdvanceFilter;
    private FilterListAdapter filterListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Cleared at the start of every online filterListAPI call.
     */
    private boolean stopAPIcall;
    private AllApiCalls allApiCalls;
    private ProgressBar progressBar;
    private LinearLayout linearNoSearchResult;
    private MenuItem searchItem;
    /**
     * Trimmed search text, sent as bodyParameterClass.input so pagination keeps searching with the
     * same query; "" asks for the full list.
     */
    private String searchtext = "";
    /**
     * Filter key from the launching intent; every branch in this class compares it
     * case-insensitively against fixed keys such as "industry" or "looking_for".
     */
    private String selectedFilter;
    /**
     * When true, the next onQueryTextChange only clears this flag and starts no search.
     */
    private boolean emptySearch = false;
    /**
     * Rows shown by the adapter; it is created once and never reassigned here, so page 0 clears it
     * in place and later pages append to it.
     */
    private List<String> filterList = new ArrayList<>();

    //These are the Variables that are used for pagination and load more concept.
    private int totalItemCount;
    /**
     * Page that the next filterListAPI call asks for; it is advanced only in onSuccess when more
     * pages remain, and reset to 0 by refresh and by search.
     */
    private int pagenumber = 0;
    /**
     * Number of rows from the end at which the next page is requested once scrolling settles.
     */
    private int visibleThreshold = 5;
    /**
     * Guards against a second page request while one is running; it is set in the scroll listener
     * and cleared in onSuccess when the response carries items, and on error or when offline.
     */
    private boolean loading;
    /**
     * Set from totalPages after each successful response; while true the scroll listener requests
     * no more pages.
     */
    private boolean last_page = false;
    /**
     * Toolbar title and search hint chosen from selectedFilter; it stays "" when no known key
     * matches.
     */
    private String screen = "";
    /**
     * Comma-joined industry ids built on Done; like the designation and organisation strings it
     * stays "" for other screens, so the callback gets empty strings for unused kinds.
     */
    private String industryDataToSend = "";
    private String designationDataToSend = "";
    private String organisationDataToSend = "";
    private String interestDataToSend = "";
    /**
     * Looking-for value as loaded from preferences, kept so it can be restored if the edit-profile
     * call fails.
     */
    private String lookingForDataToSend = "";
    /**
     * Offering value as loaded from preferences, kept for the same restore on failure.
     */
    private String OfferingDataToSend = "";
    /**
     * Industry value for the edit-profile screen as loaded from preferences, kept for the same
     * restore on failure.
     */
    private String industryDataToSendEditProfile = "";
    /**
     * Previously saved ids read from preferences; they are copied once into selectedFilterListData
     * and not changed afterwards.
     */
    private List<String> selectedFilterListDataBase = new ArrayList<>();
    /**
     * Working selection shared with the adapter; ticks add and remove entries here, and Done saves
     * its content.
     */
    private List<String> selectedFilterListData = new ArrayList<>();

    /**
     * Reads one color attribute from the context's theme: it obtains a styled array for the single
     * id, reads index 0 with 0 as the fallback when the attribute is missing, and recycles the
     * array before returning.
     */
    private static int getThemeColor(Context context, int id) {
        final Resources.Theme theme = context.getTheme();
        final TypedArray ta = theme.obtainStyledAttributes(new int[]{id});
        int result = ta.getColor(0, 0);
        // TypedArray instances are pooled, so recycle must come after the value has been read.
        ta.recycle();
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_detail);

        //  Initialize the sendSelectedAdvanceFilter object with current object
        sendSelectedAdvanceFilter = this;

        //  Reset the selected looking for, offering and industry values
        selectedLookingFor = "";
        // The static choices outlive any instance, so they are cleared here to keep a value from
        // an earlier screen from carrying over.
        selectedOffering = "";
        selectedIndustryEditProfile = "";

        //  Initialize the object from the activity
        sendAdvanceFilterDataToFilterScreenInterface = AttendeeFilterActivity.sendAdvanceFilterDataToFilterScreenInterface;

        //  Initialize the generalHelper object with the context
        generalHelper = new GeneralHelper(getApplicationContext());
        // Regular font applied to the toolbar title in initView.
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        STATUS_BAR_COLOR = generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR);

        System.out.println("Activity Created");

        // Changing Status Bar
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Translucent status must be cleared or setStatusBarColor has no effect.
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.parseColor(STATUS_BAR_COLOR));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Each level is checked because an intent without extras returns null from getExtras.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("selectedFilter")) {
                    selectedFilter = getIntent().getExtras().getString("selectedFilter");
                    System.out.println("Something with selected filter - " + selectedFilter);
                }
            }
        }

        // Maps the filter key to the toolbar title and search hint; the labels are fixed English
        // text rather than string resources.
        if (selectedFilter.equalsIgnoreCase("industry")) {
            screen = "Organizational Approach";
        } else if (selectedFilter.equalsIgnoreCase("designation")) {
            screen = "Designation";
        } else if (selectedFilter.equalsIgnoreCase("organisation")) {
            screen = "Organisation";
        } else if (selectedFilter.equalsIgnoreCase("looking_for")) {
            screen = "Select Looking for";
        } else if (selectedFilter.equalsIgnoreCase("offering")) {
            screen = "Select Offering";
        } else if (selectedFilter.equalsIgnoreCase("industry_edit_profile")) {
            screen = "Select an Organizational Approach";
        } else if (selectedFilter.equalsIgnoreCase("interests_edit_profile")) {
            screen = "Select Taskforces/Alliances";
        }

        initView();
    }

    /**
     * Binds the views, loads earlier choices from preferences, creates the adapter on the shared
     * lists, starts the first page load, and installs refresh and paging listeners; onCreate calls
     * it once after selectedFilter and screen are set.
     */
    private void initView() {
        // Shared API helper used for list calls and for cancelling them in onQueryTextChange.
        allApiCalls = AllApiCalls.singleInstance(AttendeeFilterDetail.this);

        toolbar = findViewById(R.id.toolbar_filter);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(screen);
        toolbar_title.setTypeface(typefaceRegular);
        swipeFilter = findViewById(R.id.swipeFilter);
        rvFilterList = findViewById(R.id.rvFilterList);
        btnDoneAdvanceFilter = findViewById(R.id.btnDoneAdvanceFilter);
        btnDoneAdvanceFilter.setOnClickListener(this);
        btnDoneAdvanceFilter.setBackgroundColor(Color.parseColor(EVENT_COLOR));

        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
        backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Toolbar back closes the screen without saving; only the Done button writes the
        // selection.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.still, R.anim.slide_close);
            }
        });

        progressBar = findViewById(R.id.progressBar);
        linearNoSearchResult = findViewById(R.id.lin_no_search_result_found);

        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));

        swipeFilter.setColorSchemeColors(event_color);
        // Tints the spinner with the same event color used for the toolbar and Done button.
        progressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);

        rvFilterList.setHasFixedSize(true);
        // Using Grid Layout Manager
        layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rvFilterList.setLayoutManager(layoutManager);

        // The first four kinds store choices as a JSON array string in preferences and are read
        // into selectedFilterListDataBase; the last three store a plain string read into their
        // static field.
        if (selectedFilter.equalsIgnoreCase("industry")) {
            if (!generalHelper.loadPreferences("industry_ids").equalsIgnoreCase("")) {
                selectedFilterListDataBase = new ArrayList<>();
                if (!generalHelper.loadPreferences("industry_ids").equals("")) {
                    try {
                        // Example: a stored value ["12","","40"] gives a list of "12" and "40",
                        // because empty entries are skipped; on bad JSON the ids read before the
                        // error are kept and the rest are dropped.
                        JSONArray jsonElements = new JSONArray(generalHelper.loadPreferences("industry_ids"));
                        for (int k = 0; k < jsonElements.length(); k++) {
                            if (!jsonElements.getString(k).equals("")) {
                                selectedFilterListDataBase.add(jsonElements.getString(k));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                System.out.println("Something with selected industry -- " + selectedFilterListDataBase);
            }
        } else if (selectedFilter.equalsIgnoreCase("designation")) {
            if (!generalHelper.loadPreferences("designation_ids").equalsIgnoreCase("")) {
                selectedFilterListDataBase = new ArrayList<>();
                if (!generalHelper.loadPreferences("designation_ids").equals("")) {
                    try {
                        JSONArray jsonElements = new JSONArray(generalHelper.loadPreferences("designation_ids"));
                        for (int k = 0; k < jsonElements.length(); k++) {
                            if (!jsonElements.getString(k).equals("")) {
                                selectedFilterListDataBase.add(jsonElements.getString(k));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                System.out.println("Something with selected designation -- " + selectedFilterListDataBase);
            }
        } else if (selectedFilter.equalsIgnoreCase("organisation")) {
            if (!generalHelper.loadPreferences("organisation_ids").equalsIgnoreCase("")) {
                selectedFilterListDataBase = new ArrayList<>();
                if (!generalHelper.loadPreferences("organisation_ids").equals("")) {
                    try {
                        JSONArray jsonElements = new JSONArray(generalHelper.loadPreferences("organisation_ids"));
                        for (int k = 0; k < jsonElements.length(); k++) {
                            if (!jsonElements.getString(k).equals("")) {
                                selectedFilterListDataBase.add(jsonElements.getString(k));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                System.out.println("Something with selected organisation -- " + selectedFilterListDataBase);
            }
        } else if (selectedFilter.equalsIgnoreCase("interests_edit_profile")) {
            if (!generalHelper.loadPreferences("interests_ids").equalsIgnoreCase("")) {
                selectedFilterListDataBase = new ArrayList<>();
                if (!generalHelper.loadPreferences("interests_ids").equals("")) {
                    try {
                        JSONArray jsonElements = new JSONArray(generalHelper.loadPreferences("interests_ids"));
                        for (int k = 0; k < jsonElements.length(); k++) {
                            if (!jsonElements.getString(k).equals("")) {
                                selectedFilterListDataBase.add(jsonElements.getString(k));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                System.out.println("Something with selected interest -- " + selectedFilterListDataBase);
            }
        } else if (selectedFilter.equalsIgnoreCase("looking_for")) {
            // The stored value is kept twice: the static field is the working choice, and
            // lookingForDataToSend holds the original so a failed save can restore it.
            if (!generalHelper.loadPreferences("looking_for_ids").equalsIgnoreCase("")) {
                lookingForDataToSend = generalHelper.loadPreferences("looking_for_ids");
                selectedLookingFor = generalHelper.loadPreferences("looking_for_ids");

                System.out.println("Something with selected looking for -- " + lookingForDataToSend);
            }
        } else if (selectedFilter.equalsIgnoreCase("offering")) {
            if (!generalHelper.loadPreferences("offering_ids").equalsIgnoreCase("")) {
                OfferingDataToSend = generalHelper.loadPreferences("offering_ids");
                selectedOffering = generalHelper.loadPreferences("offering_ids");

                System.out.println("Something with selected offering -- " + OfferingDataToSend);
            }
        } else if (selectedFilter.equalsIgnoreCase("industry_edit_profile")) {
            if (!generalHelper.loadPreferences("industry_editprofile_ids").equalsIgnoreCase("")) {
                industryDataToSendEditProfile = generalHelper.loadPreferences("industry_editprofile_ids");
                selectedIndustryEditProfile = generalHelper.loadPreferences("industry_editprofile_ids");

                System.out.println("Something with selected industry -- " + industryDataToSendEditProfile);
            }
        }

        // The working list starts as a copy, so ticks change selectedFilterListData while
        // selectedFilterListDataBase keeps what was loaded.
        selectedFilterListData.addAll(selectedFilterListDataBase);


        // The adapter gets the same list objects, so items later appended to filterList appear
        // after notifyDataSetChanged and ticks can be shown as checked from
        // selectedFilterListData.
        filterListAdapter = new FilterListAdapter(AttendeeFilterDetail.this, this, selectedFilter, filterList, selectedFilterListData);
        rvFilterList.setAdapter(filterListAdapter);
        // First load: page 0 of the unfiltered list.
        filterListAPI(pagenumber, searchtext, "list");


        //  This is swipe to refresh action for refresh the page
        swipeFilter.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 0 without search text; the page-0 response clears
                // filterList and recomputes last_page.
                pagenumber = 0;
                totalPages = 0;
                searchtext = "";
                final ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, "" + getResources().getString(R.string.syncing));
                filterListAPI(pagenumber, searchtext, "list");
            }
        });

        /*
         * It is used for scroll and apply the view for load the more filter list
         * */
        rvFilterList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: 20 rows with the last visible at index 15 gives 20 <= 15 + 5, so the
                // next page loads; with the last visible at index 10, 20 > 15 and nothing happens.
                if (!last_page && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    loading = true;

                    generalHelper.printLog("loadmore_cat", "" + pagenumber);

                    // The loading footer is only added when rows already exist, so an empty list
                    // never shows a lone footer.
                    if (filterListAdapter != null && filterListAdapter.getItemCount() > 0) {
                        filterListAdapter.addLoadingFooter();
                    }

                    // Reuses the current search text so a filtered list keeps paging with the same
                    // query.
                    filterListAPI(pagenumber, searchtext, "list pagination");
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDoneAdvanceFilter:
                // The activity starts finishing here, but the rest of this method still runs and
                // may start network calls whose callbacks arrive after the screen is gone.
                super.onBackPressed();
                overridePendingTransition(R.anim.still, R.anim.slide_close);

                System.out.println("selected screen -- " + screen);

                if (selectedFilter.equalsIgnoreCase("industry")) {
                    // Example: a selection of "3" and "7" gives "3,7" for the callback and
                    // ["3","7"] for the preference.
                    industryDataToSend = TextUtils.join(",", selectedFilterListData);
                    System.out.println("Something with industry data -- " + industryDataToSend);

                    JSONArray jsonArray = new JSONArray();
                    // An empty selection still saves "[]", which clears the earlier choice for
                    // this kind.
                    if (selectedFilterListData != null) {
                        if (selectedFilterListData.size() > 0) {
                            for (int k = 0; k < selectedFilterListData.size(); k++) {
                                jsonArray.put(selectedFilterListData.get(k));
                            }
                        }
                    }
                    generalHelper.savePreferences("industry_ids", jsonArray.toString());
                } else if (selectedFilter.equalsIgnoreCase("designation")) {
                    designationDataToSend = TextUtils.join(",", selectedFilterListData);
                    System.out.println("Something with designation data -- " + designationDataToSend);

                    JSONArray jsonArray = new JSONArray();
                    if (selectedFilterListData != null) {
                        if (selectedFilterListData.size() > 0) {
                            for (int k = 0; k < selectedFilterListData.size(); k++) {
                                jsonArray.put(selectedFilterListData.get(k));
                            }
                        }
                    }
                    generalHelper.savePreferences("designation_ids", jsonArray.toString());
                } else if (selectedFilter.equalsIgnoreCase("organisation")) {
                    organisationDataToSend = TextUtils.join(",", selectedFilterListData);
                    System.out.println("Something with organisation data -- " + organisationDataToSend);

                    JSONArray jsonArray = new JSONArray();
                    if (selectedFilterListData != null) {
                        if (selectedFilterListData.size() > 0) {
                            for (int k = 0; k < selectedFilterListData.size(); k++) {
                                jsonArray.put(selectedFilterListData.get(k));
                            }
                        }
                    }
                    generalHelper.savePreferences("organisation_ids", jsonArray.toString());
                } else if (selectedFilter.equalsIgnoreCase("interests_edit_profile")) {
                    interestDataToSend = TextUtils.join(",", selectedFilterListData);
                    System.out.println("Something with interest data -- " + interestDataToSend);

                    // Interests are sent to the server first; the preference is updated only if
                    // the callback reports success.
                    final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                    if (selectedFilterListData != null) {
                        if (selectedFilterListData.size() > 0) {

                            JSONArray jsonArray = new JSONArray();
                            for (int k = 0; k < selectedFilterListData.size(); k++) {
                                jsonArray.put(selectedFilterListData.get(k));
                            }
                            bodyParameterClass.intrests = jsonArray.toString();
                        } else {
                            // No ticked interests sends an empty JSON array, asking the server to
                            // clear them.
                            bodyParameterClass.intrests = new JSONArray().toString();
                        }
                    } else {
                        bodyParameterClass.intrests = new JSONArray().toString();
                    }
                    generalHelper.editProfileApiCall(AttendeeFilterDetail.this, getApplicationContext(), "edit_profile_new", bodyParameterClass, new EditProfileCallBack() {
                        @Override
                        public void editProfileCallBack(boolean isEdit) {
                            if (isEdit) {
                                JSONArray jsonArray = new JSONArray();
                                if (selectedFilterListData != null) {
                                    if (selectedFilterListData.size() > 0) {
                                        for (int k = 0; k < selectedFilterListData.size(); k++) {
                                            jsonArray.put(selectedFilterListData.get(k));
                                        }
                                    }
                                }
                                generalHelper.savePreferences("interests_ids", jsonArray.toString());
                            }

                            // Other screens are told to refresh with true whether or not the save
                            // succeeded.
                            if (EditProfileActivity.editProfileCallBack != null) {
                                EditProfileActivity.editProfileCallBack.editProfileCallBack(true);
                            }

                            if (EditProfileFragment.editProfileCallBack != null) {
                                EditProfileFragment.editProfileCallBack.editProfileCallBack(true);
                            }
                        }
                    });
                } else if (selectedFilter.equalsIgnoreCase("looking_for")) {
                    final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                    // Sends the current static choice; the server call decides whether it is kept.
                    bodyParameterClass.lookingfor = selectedLookingFor;
                    generalHelper.editProfileApiCall(AttendeeFilterDetail.this, getApplicationContext(), "edit_profile_new", bodyParameterClass, new EditProfileCallBack() {
                        @Override
                        public void editProfileCallBack(boolean isEdit) {
                            if (isEdit) {
                                generalHelper.savePreferences("looking_for_ids", bodyParameterClass.lookingfor);
                            } else {
                                // On failure, both the static field and the preference return to
                                // the value read when the screen opened.
                                selectedLookingFor = lookingForDataToSend;
                                generalHelper.savePreferences("looking_for_ids", lookingForDataToSend);
                            }

                            if (OnBoardingActivity.editProfileCallBack != null) {
                                OnBoardingActivity.editProfileCallBack.editProfileCallBack(true);
                            }

                            if (LookingForOfferingActivity.editProfileCallBack != null) {
                                LookingForOfferingActivity.editProfileCallBack.editProfileCallBack(true);
                            }

                            if (EditProfileActivity.editProfileCallBack != null) {
                                EditProfileActivity.editProfileCallBack.editProfileCallBack(true);
                            }

                            if (EditProfileFragment.editProfileCallBack != null) {
                                EditProfileFragment.editProfileCallBack.editProfileCallBack(true);
                            }
                        }
                    });
                } else if (selectedFilter.equalsIgnoreCase("offering")) {
                    final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                    // The offering choice is saved the same way as looking-for, with its own
                    // restore value.
                    bodyParameterClass.offering = selectedOffering;
                    generalHelper.editProfileApiCall(AttendeeFilterDetail.this, getApplicationContext(), "edit_profile_new", bodyParameterClass, new EditProfileCallBack() {
                        @Override
                        public void editProfileCallBack(boolean isEdit) {
                            if (isEdit) {
                                generalHelper.savePreferences("offering_ids", selectedOffering);
                            } else {
                                selectedOffering = OfferingDataToSend;
                                generalHelper.savePreferences("offering_ids", OfferingDataToSend);
                            }

                            if (OnBoardingActivity.editProfileCallBack != null) {
                                OnBoardingActivity.editProfileCallBack.editProfileCallBack(true);
                            }

                            if (LookingForOfferingActivity.editProfileCallBack != null) {
                                LookingForOfferingActivity.editProfileCallBack.editProfileCallBack(true);
                            }

                            if (EditProfileActivity.editProfileCallBack != null) {
                                EditProfileActivity.editProfileCallBack.editProfileCallBack(true);
                            }

                            if (EditProfileFragment.editProfileCallBack != null) {
                                EditProfileFragment.editProfileCallBack.editProfileCallBack(true);
                            }
                        }
                    });
                } else if (selectedFilter.equalsIgnoreCase("industry_edit_profile")) {
                    final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                    // The edit-profile industry choice uses the same success-or-restore pattern;
                    // unlike the two cases above, it does not notify LookingForOfferingActivity.
                    bodyParameterClass.industry = selectedIndustryEditProfile;
                    generalHelper.editProfileApiCall(AttendeeFilterDetail.this, getApplicationContext(), "edit_profile_new", bodyParameterClass, new EditProfileCallBack() {
                        @Override
                        public void editProfileCallBack(boolean isEdit) {
                            if (isEdit) {
                                generalHelper.savePreferences("industry_editprofile_ids", selectedIndustryEditProfile);
                            } else {
                                selectedIndustryEditProfile = industryDataToSendEditProfile;
                                generalHelper.savePreferences("industry_editprofile_ids", selectedIndustryEditProfile);
                            }

                            if (OnBoardingActivity.editProfileCallBack != null) {
                                OnBoardingActivity.editProfileCallBack.editProfileCallBack(true);
                            }

                            if (EditProfileActivity.editProfileCallBack != null) {
                                EditProfileActivity.editProfileCallBack.editProfileCallBack(true);
                            }

                            if (EditProfileFragment.editProfileCallBack != null) {
                                EditProfileFragment.editProfileCallBack.editProfileCallBack(true);
                            }
                        }
                    });
                }

                // Runs for every kind; for kinds other than industry, designation and organisation
                // the unused strings are still "", so the receiver gets empty values for them.
                if (sendAdvanceFilterDataToFilterScreenInterface != null) {
                    sendAdvanceFilterDataToFilterScreenInterface.sendAdvanceFilterData(industryDataToSend, designationDataToSend, organisationDataToSend);
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        // 0 means no enter animation for the screen underneath, while this screen slides out.
        overridePendingTransition(0, R.anim.slide_close);
    }

    @Override
    protected void onDestroy() {
        if (sendSelectedAdvanceFilter == this) {
            sendSelectedAdvanceFilter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_detail, menu);
        searchItem = menu.findItem(R.id.filter_attendee_search);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchItem.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the search field is open, the home icon becomes a forward arrow; onClose
                // and collapse put the white back arrow back.
                Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_forward);

                getSupportActionBar().setHomeAsUpIndicator(backIcon);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
                backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

                getSupportActionBar().setHomeAsUpIndicator(backIcon);
                // Returning false lets SearchView carry out its normal close handling.
                return false;
            }
        });

        // Typing is handled by onQueryTextChange in this class, which runs a new search on every
        // change.
        searchView.setOnQueryTextListener(this);

        //  Here is the code you to add hint text to the search view
        searchView.setQueryHint("Search " + screen + "...");

        // Get the search text field and set its text color
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.textPrimaryDark));
        // Set hint and hint text color
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.textLight1));
        searchAutoComplete.setTextSize(17);

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Only an expanded search restores the icon and plays the hide animation.
                if (searchItem.isActionViewExpanded()) {
                    Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
                    backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

                    getSupportActionBar().setHomeAsUpIndicator(backIcon);

                    animateSearchToolbar(1, false, false);
                }
                // Returning false here would keep the action view from collapsing.
                return true;  // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // One action icon and an overflow menu are assumed when placing the reveal center.
                animateSearchToolbar(1, true, true);
                return true;  // Return true to expand action view
            }
        });

        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Shows or hides every menu item except the one passed in, which is matched by reference.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    // Options item for menu bar in this actionbar like search icon
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.filter_attendee_search:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /*
     * Dynamically modify toolbar like when search button is expand and collapse
     * for expand circular reval and for collapse search button will hide
     * */
    public void animateSearchToolbar(int numberOfMenuIcon, boolean containsOverflow, boolean show) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        if (show) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Reveal center x is the toolbar width minus the overflow button width and half of
                // the action buttons' width; example with made-up sizes: 1080 − 100 − (96 × 1) / 2
                // = 932, used as x and as the end radius.
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) -
                        ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);
                // In right-to-left layouts the center is mirrored to width − x, for example 1080 −
                // 932 = 148; the circle grows from radius 0 to width.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar, isRtl(getResources()) ? toolbar.getWidth() - width : width, toolbar.getHeight() / 2, 0f, width);
                circularReveal.setDuration(250);
                circularReveal.start();
            } else {
                // Before API 21 the toolbar slides down from one toolbar height above instead.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -toolbar.getHeight(), 0);
                translateAnimation.setDuration(220);
                toolbar.clearAnimation();
                toolbar.startAnimation(translateAnimation);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) -
                        ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);
                // Hiding runs the same circle in reverse, shrinking from width to 0.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar, isRtl(getResources()) ? toolbar.getWidth() - width : width, toolbar.getHeight() / 2, width, 0f);
                circularReveal.setDuration(250);
                circularReveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The toolbar goes back to the event color only after the shrink ends, so
                        // the white search look lasts through the whole animation.
                        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    }
                });
                circularReveal.start();
            } else {
                // Before API 21 hiding fades out and slides up together; the set shares its
                // interpolator and 220 ms duration.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);

                Animation translateAnimation = new TranslateAnimation(0, 0, 0, -toolbar.getHeight());

                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(translateAnimation);
                animationSet.setDuration(220);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                toolbar.startAnimation(animationSet);
            }
        }
    }

    private boolean isRtl(Resources resources) {
        // Layout direction exists only from API 17, so earlier versions always count as
        // left-to-right.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 ? (resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) : false;
    }

    /*
     * This is Attendee Filter API and it is used for show industry, designation and organisation dynamic.
     * */
    private void filterListAPI(int page, String searchtext, final String from) {
        generalHelper.printLog("call_from", from + " Page = " + page);

        // The no-result view is hidden up front and shown again only if the outcome is still an
        // empty list.
        linearNoSearchResult.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(this)) {
            // The full-screen spinner is only for a first page not started by pull-to-refresh,
            // which has its own indicator.
            if (page == 0 && !swipeFilter.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            stopAPIcall = false;

            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // Pages are numbered from 0 and sent as text, so the first request is "0".
            bodyParameterClass.current_page = page + "";
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.input = searchtext;

            String path = "";
            if (selectedFilter.equalsIgnoreCase("industry")) {
                path = "industry_list";
            } else if (selectedFilter.equalsIgnoreCase("designation")) {
                path = "designation_list";
            } else if (selectedFilter.equalsIgnoreCase("organisation")) {
                path = "organisation_list";
            } else if (selectedFilter.equalsIgnoreCase("interests_edit_profile")) {
                path = "intrest_list";
            } else if ((selectedFilter.equalsIgnoreCase("looking_for")) || (selectedFilter.equalsIgnoreCase("offering"))) {
                path = "lookingfor";
            } else if (selectedFilter.equalsIgnoreCase("industry_edit_profile")) {
                path = "event_industry";
            }

            allApiCalls.MainResonseApiCall(AttendeeFilterDetail.this, path, bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    swipeFilter.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    rvFilterList.setVisibility(View.VISIBLE);

                    // A page-0 response replaces the list, which is how refresh and new searches
                    // drop the old rows.
                    if (page == 0 && filterList != null) {
                        filterList.clear();
                        if (filterListAdapter != null)
                            filterListAdapter.notifyDataSetChanged();
                    }

                    // The footer is removed only when rows exist, matching the scroll listener,
                    // which adds it only when rows exist.
                    if (filterListAdapter != null && filterListAdapter.isLoadingAdded) {
                        if (filterList.size() > 0) {
                            filterListAdapter.removeLoadingFooter();
                        }
                    }

                    if (mainResponse != null) {
                        if (mainResponse.getStatus() == 200) {
                            if (mainResponse.getData() != null) {
                                Data data = mainResponse.getData();
                                if (data != null) {
                                    //  Set the filter data to list adapter
                                    if (data.getFilterList() != null) {
                                        if (data.getFilterList().size() > 0) {
                                            filterList.addAll(data.getFilterList());
                                            // The adapter is null after onQueryTextChange, so the
                                            // first non-empty search result builds a new adapter
                                            // on the same shared lists.
                                            if (filterListAdapter == null) {
                                                // set an adapter
                                                filterListAdapter = new FilterListAdapter(AttendeeFilterDetail.this, AttendeeFilterDetail.this, selectedFilter, filterList, selectedFilterListData);
                                                rvFilterList.setAdapter(filterListAdapter);

                                                loading = false;
                                            } else {
                                                filterListAdapter.notifyDataSetChanged();

                                                loading = false;
                                            }
                                        }
                                    }

                                    //  Check the last page actually
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else {
                                        // Example: totalPages 3 and pagenumber 0 moves pagenumber
                                        // to 1, then to 2; when the page-2 response arrives, 3 − 1
                                        // == 2 and last_page becomes true.
                                        if ((totalPages - 1) == pagenumber) {
                                            last_page = true;
                                        } else {
                                            pagenumber++;
                                            last_page = false;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any status other than 200 is passed to the shared helper with the
                            // server's status and message.
                            generalHelper.statusCodeResponse(AttendeeFilterDetail.this, "" + mainResponse.getStatus(), "" + mainResponse.getMessage());
                        }
                    }

                    // filterList is never null here, so this test amounts to whether the list is
                    // empty after the response.
                    if ((page == 0 && filterList == null) || filterList.size() == 0) {
                        //  Show empty view
                        rvFilterList.setVisibility(View.GONE);

                        // Both branches show the no-result view and hide Done, so nothing can be
                        // saved from an empty list.
                        if (from.equalsIgnoreCase("search_query")) {
                            linearNoSearchResult.setVisibility(View.VISIBLE);
                            btnDoneAdvanceFilter.setVisibility(View.GONE);
                        } else {
                            btnDoneAdvanceFilter.setVisibility(View.GONE);
                            //  Show empty view
                            linearNoSearchResult.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rvFilterList.setVisibility(View.VISIBLE);
                        linearNoSearchResult.setVisibility(View.GONE);
                        btnDoneAdvanceFilter.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(String error) {
                    // An error clears loading, so the scroll listener can request the page again.
                    loading = false;
                    swipeFilter.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                    // The footer is removed on error so it is not left spinning under the rows
                    // already shown.
                    if (filterListAdapter != null && filterListAdapter.isLoadingAdded) {
                        filterListAdapter.removeLoadingFooter();
                    }

                    if ((page == 0 && filterList == null) || filterList.size() == 0) {
                        //  Show empty view
                        rvFilterList.setVisibility(View.GONE);

                        if (from.equalsIgnoreCase("search_query")) {
                            linearNoSearchResult.setVisibility(View.VISIBLE);
                            btnDoneAdvanceFilter.setVisibility(View.GONE);
                        } else {
                            //  Show empty view
                            linearNoSearchResult.setVisibility(View.VISIBLE);
                            btnDoneAdvanceFilter.setVisibility(View.GONE);
                        }
                    } else {
                        rvFilterList.setVisibility(View.VISIBLE);
                        linearNoSearchResult.setVisibility(View.GONE);
                        btnDoneAdvanceFilter.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // internet not connected
            loading = false;

            swipeFilter.setRefreshing(false);
            progressBar.setVisibility(View.GONE);

            if (filterListAdapter != null && filterListAdapter.isLoadingAdded) {
                filterListAdapter.removeLoadingFooter();
            }

            //  Show empty view
            if ((filterList == null) || filterList.size() == 0) {
                //  Show empty view
                rvFilterList.setVisibility(View.GONE);
                if (from.equalsIgnoreCase("search_query")) {
                    linearNoSearchResult.setVisibility(View.VISIBLE);
                    btnDoneAdvanceFilter.setVisibility(View.GONE);
                } else {
                    linearNoSearchResult.setVisibility(View.VISIBLE);
                    btnDoneAdvanceFilter.setVisibility(View.GONE);
                }
            } else {
                rvFilterList.setVisibility(View.VISIBLE);
                linearNoSearchResult.setVisibility(View.GONE);
                btnDoneAdvanceFilter.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void sendSelectedAdvanceFilterData(String selectedFilterType, String selectedTag, boolean isChecked) {
        System.out.println("selectedFilterListData before - " + selectedFilterListData);

        if (isChecked) {
            // Add does not check for an existing entry, and remove drops only the first equal
            // entry.
            selectedFilterListData.add(selectedTag);
        } else {
            selectedFilterListData.remove(selectedTag);
        }

        System.out.println("selectedFilterListData after - " + selectedFilterListData);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling; searching is already
        // driven by each text change.
        return false;
    }



    /**
     * Implemented by the screen that launched this one; it receives the comma-joined id strings
     * for the three list filters when Done is pressed.
     */
    public interface SendAdvanceFilterDataToFilterScreenInterface {
        void sendAdvanceFilterData(String industryDataToSend, String designationDataToSend, String organisationDataToSend);
    }

    /**
     * Copied in onCreate from AttendeeFilterActivity's static field; it is only read in onClick.
     */
    private SendAdvanceFilterDataToFilterScreenInterface sendAdvanceFilterDataToFilterScreenInterface;

    @Override
    public boolean onQueryTextChange(String newText) {
        // Cancelling first keeps a slower response for older text from filling the list after a
        // newer query.
        allApiCalls.cancelMainResponseCall();

        generalHelper.printLog("search_char", newText.trim());

        if (!emptySearch) {
            pagenumber = 0;
            filterListAdapter = null;
            // Trimmed text is stored so later page requests send the same query.
            searchtext = newText.trim();
            filterListAPI(pagenumber, newText.trim(), "search_query");
        } else {
            emptySearch = false;
        }
        // False lets SearchView also apply its own handling of the change.
        return false;
    }

}
