/*
 * Shows the event's attendees in a paged list that the user can search and filter, loading each
 * page from the "paginate_attendee_new" endpoint. Every load goes through attendeeListAPI: on view
 * creation, when scrolling nears the end, on pull-to-refresh, on each change of search text, and
 * when a filter is applied or cleared. Callers that restart the list set pagenumber to 0, cancel
 * the request in flight and null the adapter first, so the success callback clears the list,
 * builds a new adapter and moves the page counter on. Filter choices are held in preference keys
 * that are reset when the view is built and read back in appFilterData. Two static fields publish
 * the live instance as the filter and bookmark callback.
 */
package com.torritra.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.AttendeeFilterActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.AttendeeListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.UpdateBookmarkMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Attendee;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, refresh, search-text, filter-result and bookmark-update listener, so all
 * list state lives in the fields below.
 */
public class AttendeeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, AttendeeFilterActivity.ApplyFilterInterface, UpdateBookmarkMessage {

    View rootView;
    private String title = "";
    private SwipeRefreshLayout swipeAttendeeList;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private ImageView ivSideBar;

    private Animation slideUpAnimation, slideDownAnimation;
    private ProgressBar progressBar;

    //Attendee List
    private RecyclerView rvAttendeeList;
    //Clear Filter
    private Button btnClearFilter;
    private LinearLayout linearClearFilter;
    private LinearLayout linearNoAttendee, linearNoSearchResult;
    private ImageView imgEmpty;

    Menu searchMenu;
    private SearchView searchView;
    private MenuItem searchItem;
    private boolean isSearch = false;
    private boolean isFilterApplied = false;

    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    private Activity activity;
    private Context context;
    private Typeface typefaceRegular;
    private String EVENT_COLOR;
    /**
     * Page size sent with every request, as a string, whether or not a filter is applied.
     */
    private String limit = "10";
    private String searchtext = "";

    private boolean emptySearch = false;
    //--------Attendee List

    private List<Attendee> attendeesMain = new ArrayList<>();
    private AttendeeListAdapter attendeeListAdapter;

    /**
     * Zero-based index of the next page to request; the success callback advances it only while
     * pages remain.
     */
    private int pagenumber = 0;
    /**
     * Rows from the end at which the next page is fetched: with 20 rows loaded and the last
     * visible row at index 15, 20 <= 15 + 5 triggers a load.
     */
    private int visibleThreshold = 5;
    private int totalItemCount;
    private LinearLayoutManager layoutManager;
    /**
     * Guard against overlapping page loads; set before a request starts and cleared by the
     * callbacks or the offline branch.
     */
    private boolean loading;
    /**
     * Once true, scrolling stops asking for more pages until a reset sets it back to false.
     */
    private boolean last_page = false;
    private static int firstVisibleInListview;

    /**
     * The sort, filter and id strings are sent only while isFilterApplied is true; otherwise the
     * request carries just paging and search text.
     */
    private String sort = "";
    private String filter = "";
    private String designations = "";
    private String industryIds = "";
    private String organisationIds = "";
    /**
     * Page count last reported by the server; 0 means no more pages are expected.
     */
    private int totalPages = 0;

    /**
     * Points at the most recently created view of this fragment; onCreateView and initView
     * overwrite these on each view creation.
     */
    public static AttendeeFilterActivity.ApplyFilterInterface applyFilterInterface;
    public static UpdateBookmarkMessage updateBookmarkMessage;

    public AttendeeFragment() {
        //Required Empty Constructor
    }

    /**
     * The title goes into the arguments so it survives re-creation; onCreateView reads it back,
     * defaulting to "".
     */
    public static AttendeeFragment newInstance(String title) {
        AttendeeFragment attendeePeopleFragment = new AttendeeFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        attendeePeopleFragment.setArguments(args);
        return attendeePeopleFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        activity = getActivity();
        applyFilterInterface = this;
        generalHelper = new GeneralHelper(context);
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        title = getArguments().getString("title", "");
        // Without this the fragment's onCreateOptionsMenu would not run, and searchMenu,
        // searchItem and searchView would stay unset.
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_attendee, container, false);

        initView(rootView);
        // setDrawerListener keeps a single listener, so this replaces whatever listener the shared
        // drawer had before.
        MainActivityWithSidePanel.drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Depends on onCreateOptionsMenu having run, since it assigns searchMenu,
                // searchItem and searchView; the menu is cleared so the search field closes while
                // the drawer is open.
                searchMenu.clear();
                if (searchItem.isActionViewExpanded()) {
                    // Zero icons and no overflow make the hide circle span the full toolbar width;
                    // it ends by restoring the event colour.
                    animateSearchToolbar(0, false, false);
                }
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                // Asking for the menu again and invalidating it makes onCreateOptionsMenu rebuild
                // the items that clear() removed.
                setHasOptionsMenu(true);
                ((MainActivityWithSidePanel) activity).invalidateOptionsMenu();
                ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        return rootView;
    }

    /**
     * The preference keys are reset to their defaults ("" or "0") so no filter from an earlier
     * visit carries over; appFilterData and the clear-filter button read and write the same keys.
     */
    private void initView(View rootView) {

        updateBookmarkMessage = this;

        generalHelper.savePreferences("selected_sort", "");
        generalHelper.savePreferences("filter_people_viewed", "0");
        generalHelper.savePreferences("filter_my_connection", "0");
        generalHelper.savePreferences("filter_my_favourites", "0");
        generalHelper.savePreferences("industry_ids", "");
        generalHelper.savePreferences("designation_ids", "");
        generalHelper.savePreferences("organisation_ids", "");

        allApiCalls = AllApiCalls.singleInstance(context);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar_title = (TextView) rootView.findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        ivSideBar = (ImageView) rootView.findViewById(R.id.ivSideBar);
        imgEmpty = (ImageView) rootView.findViewById(R.id.imgEmpty);

        // The layout's toolbar becomes the support action bar, so menu items inflated by
        // onCreateOptionsMenu appear on it.
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon toggles the left drawer rather than navigating up.
                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        ivSideBar.setOnClickListener(this);

        rvAttendeeList = (RecyclerView) rootView.findViewById(R.id.rvAttendeeList);
        btnClearFilter = (Button) rootView.findViewById(R.id.btnClearFilter);
        linearClearFilter = (LinearLayout) rootView.findViewById(R.id.linearClearFilter);
        // Hidden at start; it appears only once a filter is applied.
        linearClearFilter.setVisibility(View.GONE);
        linearNoAttendee = (LinearLayout) rootView.findViewById(R.id.linearNoAttendee);
        linearNoSearchResult = (LinearLayout) rootView.findViewById(R.id.lin_no_search_result_found);

        swipeAttendeeList = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeAttendeeList);
        swipeAttendeeList.setOnRefreshListener(this);
        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        swipeAttendeeList.setColorSchemeColors(event_color);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);

        layoutManager = new LinearLayoutManager(context);
        rvAttendeeList.setLayoutManager(layoutManager);
        // Read before any rows are laid out, so this is the layout manager's no-position value at
        // this point.
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();

        slideUpAnimation = AnimationUtils.loadAnimation(context,
                R.anim.slide_up_fast);
        slideDownAnimation = AnimationUtils.loadAnimation(context,
                R.anim.slide_down_fast);

        // Bound to the still-empty shared list so the RecyclerView has an adapter before the first
        // page arrives.
        attendeeListAdapter = new AttendeeListAdapter(activity, attendeesMain);
        rvAttendeeList.setAdapter(attendeeListAdapter);

        //Attendee List API Call
        attendeeListAPI(pagenumber, searchtext, "", sort, filter, industryIds, designations, organisationIds);
        rvAttendeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With a filter applied, scrolling down (dy > 0) slides the clear-filter bar away
                // and any other scroll slides it back. Without a filter it is kept hidden.
                if (isFilterApplied) {
                    if (dy > 0) {
                        if (linearClearFilter.getVisibility() == View.VISIBLE) {
                            linearClearFilter.setVisibility(View.GONE);
                            linearClearFilter.startAnimation(slideDownAnimation);
                        }
                    } else if (linearClearFilter.getVisibility() == View.GONE) {
                        linearClearFilter.startAnimation(slideUpAnimation);
                        linearClearFilter.setVisibility(View.VISIBLE);
                    }
                } else {
                    linearClearFilter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The load-more check runs on scroll-state changes, not on every scroll step, so
                // it fires when a fling or drag starts or stops.
                totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!last_page) {
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        loading = true;
                        generalHelper.printLog("loadmore_cat", "" + pagenumber);
                        // The loading footer is only added to a non-empty list, so a first page
                        // never shows a footer row.
                        if (attendeeListAdapter != null && attendeeListAdapter.getItemCount() > 0) {
                            attendeeListAdapter.addLoadingFooter();
                        }
                        // Uses the pagenumber that the previous success already advanced, so this
                        // requests the next unseen page.
                        attendeeListAPI(pagenumber, searchtext, "", sort, filter, industryIds, designations, organisationIds);
                    }
                }
            }
        });
        linearClearFilter.setOnClickListener(this);
        btnClearFilter.setOnClickListener(this);
    }


    /**
     * Items are compared by reference, so only the exact exception instance keeps its current
     * visibility.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so the drawer listener can clear this menu later.
        this.searchMenu = menu;
        inflater.inflate(R.menu.menu_attendee, menu);

        searchItem = menu.findItem(R.id.search_attendee);
        searchView = (SearchView) searchItem.getActionView();
        // The search icon is tinted white to stand out on the event-coloured toolbar.
        searchItem.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search " + title + "...");

        // search_src_text is the AppCompat id of the SearchView's inner text field; styling it
        // sets the colours and size of typed text and hint.
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.textPrimaryDark));
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.textLight1));
        searchAutoComplete.setTextSize(17);

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // On expand, every other menu item hides and the toolbar turns white with a reveal
                // that allows for one icon plus the overflow button.
                setItemsVisibility(menu, searchItem, false);
                animateSearchToolbar(1, true, true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Only animates when the search view is still expanded, so the hide animation does
                // not run for an item that is already collapsed.
                if (searchItem.isActionViewExpanded()) {
                    setItemsVisibility(menu, searchItem, true);
                    animateSearchToolbar(1, false, false);
                }
                return true;
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filter_attendee) {
            if (InternetReachability.hasConnection(context)) {
                startActivity(new Intent(context, AttendeeFilterActivity.class));
            } else {
                // The message is anchored on the first child of the activity's content view.
                ViewGroup viewGroup = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
                generalHelper.showToastMessage(viewGroup, "No internet connection");
            }
        }

        if (item.getItemId() == R.id.search_attendee) {

        }
        return super.onOptionsItemSelected(item);
    }

    //Refresh the List
    @Override
    public void onRefresh() {

        // Acts only while the swipe spinner is showing. Paging is reset and loading set to true so
        // scrolling cannot start a second load, and the request in flight is cancelled so an older
        // page cannot land on the new list.
        if (swipeAttendeeList.isRefreshing()) {
            pagenumber = 0;
            totalPages = 0;
            last_page = false;
            loading = true;
            allApiCalls.cancelMainResponseCall();

            if (attendeeListAdapter != null && attendeeListAdapter.isLoadingAdded) {
                attendeeListAdapter.removeLoadingFooter();
            }
            // Nulling the adapter makes the success callback bind a fresh adapter; the shared list
            // itself is cleared there, because the request is for page 0.
            attendeeListAdapter = null;
            ViewGroup viewGroup = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
            generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
            attendeeListAPI(pagenumber, searchtext, "", sort, filter, industryIds, designations, organisationIds);
        }
    }

    //Search in toolbar
    public void animateSearchToolbar(int numberOfMenuIcon, boolean containsOverflow, boolean show) {

        // The toolbar turns white before either animation; showing leaves it white, and hiding
        // puts the event colour back only when its animation ends.
        toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        if (show) {
            // ViewAnimationUtils.createCircularReveal needs API 21, so older devices use view
            // animations instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) - ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar, isRtl(getResources()) ? toolbar.getWidth() - width : width, toolbar.getHeight() / 2, 0, width);

                circularReveal.setDuration(250);
                circularReveal.start();
            } else {
                // Slides the toolbar down from one toolbar height above its place over 220 ms.
                TranslateAnimation animate = new TranslateAnimation(0, 0, -toolbar.getHeight(), 0);
                animate.setDuration(220);
                toolbar.clearAnimation();
                toolbar.startAnimation(animate);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) - ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);
                // The radius shrinks from the computed width to 0, clipping the toolbar away
                // around the same centre used when showing it.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar, isRtl(getResources()) ? toolbar.getWidth() - width : width, toolbar.getHeight() / 2, width, 0);
                circularReveal.setDuration(250);
                circularReveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Restoring the colour at the end of the animation keeps the white search
                        // look until the hide has finished.
                        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
                    }
                });
                circularReveal.start();
            } else {
                // Before API 21 the hide fades out and slides up by the toolbar height at the same
                // time; setDuration on the set applies 220 ms to both.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);

                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -toolbar.getHeight());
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
                        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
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
        // Configuration.getLayoutDirection exists from API 17, so older devices are always treated
        // as left-to-right.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSideBar:
                ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                break;
            // Both the bar and its button reset the filter keys and state the same way as the "not
            // applied" case of appFilterData. The id fields keep their values but are no longer
            // sent, because isFilterApplied is now false.
            case R.id.linearClearFilter:
            case R.id.btnClearFilter:
                generalHelper.savePreferences("selected_sort", "");
                generalHelper.savePreferences("filter_people_viewed", "0");
                generalHelper.savePreferences("filter_my_connection", "0");
                generalHelper.savePreferences("filter_my_favourites", "0");
                generalHelper.savePreferences("industry_ids", "");
                generalHelper.savePreferences("designation_ids", "");
                generalHelper.savePreferences("organisation_ids", "");
                isFilterApplied = false;
                pagenumber = 0;
                last_page = false;
                // Cancelling first keeps a response for the old filter from being appended to the
                // new page-0 list.
                allApiCalls.cancelMainResponseCall();
                attendeeListAdapter = null;
                searchtext = "";
                filter = "";
                sort = "";
                linearClearFilter.setVisibility(View.GONE);
                attendeeListAPI(pagenumber, searchtext, "list", sort, filter, industryIds, designations, organisationIds);
                break;
        }
    }

    //Attendee List API call
    private void attendeeListAPI(int page, String searchtext, String from, String sort, String filter, String industryIds, String designations, String organisationIds) {
        generalHelper.printLog("call_from", from + " Page = " + page);
        linearNoAttendee.setVisibility(View.GONE);
        linearNoSearchResult.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(context)) {
            // The centre spinner shows only for a first page that is not a pull-to-refresh, since
            // the swipe layout already shows its own spinner.
            if (page == 0 && !swipeAttendeeList.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // In filter mode the search text, sort and the comma-joined filter flags are sent, and
            // each id list only when non-empty. Otherwise only page, paging flag, limit and search
            // text are set.
            if (isFilterApplied) {
                bodyParameterClass.current_page = "" + page;
                bodyParameterClass.isPaginate = "1";
                bodyParameterClass.limit = limit;
                bodyParameterClass.input = searchtext;
                bodyParameterClass.sort = sort;
                bodyParameterClass.filter = filter;

                if (designations != null && !designations.equals("")) {
                    bodyParameterClass.designations = designations;
                }
                if (organisationIds != null && !organisationIds.equals("")) {
                    bodyParameterClass.organisationIds = organisationIds;
                }
                if (industryIds != null && !industryIds.equals("")) {
                    bodyParameterClass.industryIds = industryIds;
                }

            } else {
                bodyParameterClass.current_page = "" + page;
                bodyParameterClass.isPaginate = "1";
                bodyParameterClass.limit = limit;
                bodyParameterClass.input = searchtext;

            }
            allApiCalls.MainResonseApiCall(activity, "paginate_attendee_new", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(final MainResponse attendeeListResponse) {

                    progressBar.setVisibility(View.GONE);
                    rvAttendeeList.setVisibility(View.VISIBLE);
                    // A page-0 response replaces the list instead of appending, which is how
                    // refresh, search and filter changes start over.
                    if (page == 0) {
                        if (attendeesMain != null) {
                            attendeesMain.clear();
                        }
                    }
                    // The footer comes off before new rows are added so it does not stay among the
                    // attendees.
                    if (attendeeListAdapter != null && attendeeListAdapter.isLoadingAdded) {
                        attendeeListAdapter.removeLoadingFooter();
                    }
                    swipeAttendeeList.setRefreshing(false);
                    if (attendeeListResponse != null) {
                        if (attendeeListResponse.getStatus() == 200) {

                            if (attendeeListResponse.getData() != null) {
                                Data attendeeListMainData = attendeeListResponse.getData();
                                if (attendeeListMainData != null) {
                                    if (attendeeListMainData.getAttendees() != null && attendeeListMainData.getAttendees().size() > 0) {
                                        attendeesMain.addAll(attendeeListMainData.getAttendees());
                                        // A null adapter means a caller reset the list, so a new
                                        // adapter is bound to the shared list; otherwise the
                                        // existing one is told the data changed.
                                        if (attendeeListAdapter == null) {
                                            attendeeListAdapter = new AttendeeListAdapter(activity, attendeesMain);
                                            rvAttendeeList.setAdapter(attendeeListAdapter);
                                            // On success, the loading flag is cleared when
                                            // attendees arrive or the status is not 200. An empty
                                            // page leaves it true, which also blocks further
                                            // scroll-triggered loads.
                                            loading = false;
                                        } else {
                                            attendeeListAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }
                                    // For a first page the stored count is zeroed so that a
                                    // response without a page count marks the end.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    if (attendeeListMainData.getTotalPages() != null) {
                                        totalPages = attendeeListMainData.getTotalPages();
                                    }
                                    // With totalPages 3, success on page 0 moves pagenumber to 1,
                                    // and on page 1 to 2. On page 2, 3 - 1 == 2 sets last_page and
                                    // stops further loads.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else {
                                        if (totalPages - 1 == pagenumber) {
                                            last_page = true;
                                        } else {
                                            pagenumber++;
                                            last_page = false;
                                        }
                                    }
                                }
                            }

                        } else {
                            // A non-200 status still clears the load guard, and the helper handles
                            // the status code and message.
                            loading = false;
                            generalHelper.statusCodeResponse(activity, "" + attendeeListResponse.getStatus(), "" + attendeeListResponse.getMessage());
                        }

                        // An empty list hides the RecyclerView and shows the panel chosen by the
                        // call's source; otherwise both panels are hidden.
                        if (attendeesMain == null || attendeesMain.size() == 0) {
                            rvAttendeeList.setVisibility(View.GONE);
                            if (from.equalsIgnoreCase("search_query")) {
                                linearNoSearchResult.setVisibility(View.VISIBLE);
                            } else {
                                linearNoAttendee.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rvAttendeeList.setVisibility(View.VISIBLE);
                            linearNoAttendee.setVisibility(View.GONE);
                            linearNoSearchResult.setVisibility(View.GONE);
                        }
                    }
                    // The clear-filter bar is synced to the filter state after every success,
                    // including a null response.
                    if (isFilterApplied) {
                        linearClearFilter.setVisibility(View.VISIBLE);
                    } else {
                        linearClearFilter.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String err) {

                    progressBar.setVisibility(View.GONE);
                    swipeAttendeeList.setRefreshing(false);
                    loading = false;
                    if (attendeeListAdapter != null && attendeeListAdapter.isLoadingAdded) {
                        attendeeListAdapter.removeLoadingFooter();
                    }
                    if (attendeesMain == null || attendeesMain.size() == 0) {
                        rvAttendeeList.setVisibility(View.GONE);
                        if (from.equalsIgnoreCase("search_query")) {
                            linearNoSearchResult.setVisibility(View.VISIBLE);
                        } else {
                            linearNoAttendee.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rvAttendeeList.setVisibility(View.VISIBLE);
                        linearNoAttendee.setVisibility(View.GONE);
                        linearNoSearchResult.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Offline: nothing is requested. The guard and spinners are reset so a later scroll or
            // refresh can try again.
            progressBar.setVisibility(View.GONE);
            loading = false;
            swipeAttendeeList.setRefreshing(false);
            if (attendeeListAdapter != null && attendeeListAdapter.isLoadingAdded) {
                attendeeListAdapter.removeLoadingFooter();
            }
            // On a first page the empty image becomes the internet drawable and the
            // no-search-result panel is shown in place of the list. On later pages the loaded rows
            // stay visible alongside that panel.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.internet);
                rvAttendeeList.setVisibility(View.GONE);
                linearNoSearchResult.setVisibility(View.VISIBLE);
                linearNoAttendee.setVisibility(View.GONE);
            } else {
                rvAttendeeList.setVisibility(View.VISIBLE);
                linearNoAttendee.setVisibility(View.GONE);
                linearNoSearchResult.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; searching is driven
        // by onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        allApiCalls.cancelMainResponseCall();
        generalHelper.printLog("search_char", newText.trim());
        // When emptySearch is true, one change is skipped and the flag is reset.
        if (!emptySearch) {
            pagenumber = 0;
            loading = true;
            attendeeListAdapter = null;
            searchtext = newText.trim();
            attendeeListAPI(pagenumber, newText.trim(), "search_query", sort, filter, industryIds, designations, organisationIds);
        } else {
            emptySearch = false;
        }
        return false;
    }

    @Override
    public void appFilterData(String applyYesNo) {
        if (applyYesNo.equalsIgnoreCase("YES")) {
            System.out.println("Something with sort - " + generalHelper.loadPreferences("selected_sort"));
            System.out.println("Something with filter People - " + generalHelper.loadPreferences("filter_people_viewed"));
            System.out.println("Something with filter connection - " + generalHelper.loadPreferences("filter_my_connection"));
            System.out.println("Something with filter Favourite - " + generalHelper.loadPreferences("filter_my_favourites"));
            sort = generalHelper.loadPreferences("selected_sort");
            List<String> strings = new ArrayList<>();
            strings.add(generalHelper.loadPreferences("filter_people_viewed"));
            strings.add(generalHelper.loadPreferences("filter_my_connection"));
            strings.add(generalHelper.loadPreferences("filter_my_favourites"));

            // The three flags are joined in a fixed order, viewed, connection then favourites, so
            // "1", "0" and "1" give "1,0,1".
            filter = TextUtils.join(",", strings);

            // An empty stored id list stays empty and is then left out of the request body.
            if (generalHelper.loadPreferences("industry_ids").equalsIgnoreCase("")) {
                industryIds = "";
            } else {
                industryIds = generalHelper.loadPreferences("industry_ids");
            }

            if (generalHelper.loadPreferences("designation_ids").equalsIgnoreCase("")) {
                designations = "";
            } else {
                designations = generalHelper.loadPreferences("designation_ids");
            }
            if (generalHelper.loadPreferences("organisation_ids").equalsIgnoreCase("")) {
                organisationIds = "";
            } else {
                organisationIds = generalHelper.loadPreferences("organisation_ids");
            }
            // Applying a filter restarts paging, drops the search text and cancels the request in
            // flight before loading page 0 with source "filter".
            isFilterApplied = true;
            pagenumber = 0;
            last_page = false;
            allApiCalls.cancelMainResponseCall();
            attendeeListAdapter = null;
            searchtext = "";
            attendeeListAPI(pagenumber, searchtext, "filter", sort, filter, industryIds, designations, organisationIds);
            System.out.println("Something with final sort - " + sort + " and filter - " + filter);
        } else {
            generalHelper.savePreferences("selected_sort", "");
            generalHelper.savePreferences("filter_people_viewed", "0");
            generalHelper.savePreferences("filter_my_connection", "0");
            generalHelper.savePreferences("filter_my_favourites", "0");
            generalHelper.savePreferences("industry_ids", "");
            generalHelper.savePreferences("designation_ids", "");
            generalHelper.savePreferences("organisation_ids", "");
            isFilterApplied = false;
            pagenumber = 0;
            last_page = false;
            allApiCalls.cancelMainResponseCall();
            attendeeListAdapter = null;
            searchtext = "";
            filter = "";
            sort = "";
            linearClearFilter.setVisibility(View.GONE);
            attendeeListAPI(pagenumber, searchtext, "list", sort, filter, industryIds, designations, organisationIds);
        }
    }

    @Override
    public void onUpdateMessageReceived(String user_type, String screenToUpdate, int position, String id, String status) {

        // Only attendee updates apply. The row is found by comparing ids without regard to case,
        // not by the position passed in. Only the first match is updated and only its row is
        // redrawn.
        if (user_type.equalsIgnoreCase("ATTENDEE")) {
            for (int i = 0; i < attendeesMain.size(); i++) {
                if (attendeesMain.get(i).getId().equalsIgnoreCase(id)) {
                    attendeesMain.get(i).setIsFav(status);
                    if (attendeeListAdapter != null) {
                        attendeeListAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }

        }
    }
}
