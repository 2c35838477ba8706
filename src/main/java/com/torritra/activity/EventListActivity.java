/*
 * Shows a paged, searchable list of the user's events, loaded from the "multi_events" endpoint
 * into a RecyclerView through EventListAdapter, with pull-to-refresh. getEventListAPI is the
 * single loader: onCreate, the scroll listener, swipe refresh and search text changes all call it,
 * and they share pagenumber, last_page, loading, searchtext and the userEvents list. Before a
 * fresh load, the event, organizer and API-key preferences are reset to their main values. When
 * the activity is opened with a "screen_from" extra, a successful load switches those preferences
 * to the passed event, and a state call then routes to the screen chosen by the "type" extra. The
 * menu also offers logout, which clears stored user data and returns to LoginActivity after a
 * second state call.
 */
package com.torritra.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.EventListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.api.StateCallAPI;
import com.torritra.application.ChatApplication;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.UserEvent;

import io.socket.client.Socket;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnQueryTextListener so the toolbar SearchView can send every text change to
 * onQueryTextChange, which restarts the list from page 0.
 */
public class EventListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    private GeneralHelper generalHelper;
    /**
     * When true, the next onQueryTextChange only clears this flag and skips the search request;
     * nothing shown here sets it to true.
     */
    private boolean emptySearch = false;
    private Toolbar toolbar;
    private LinearLayout linearNoSearchResult;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvEventList;
    private EventListAdapter eventListAdapter;
    /**
     * Backing list for the adapter. It is cleared when a page-0 response arrives and extended by
     * each later page.
     */
    private List<UserEvent> userEvents = new ArrayList<>();
    /**
     * Zero-based page index for the next request. It advances by one after each successful page
     * and is reset to 0 by swipe refresh and by search.
     */
    private int pagenumber = 0;
    private Typeface typefaceRegular, typefaceMedium;
    private LinearLayoutManager linearLayoutManager;
    private AllApiCalls allApiCalls;
    /**
     * loading blocks the scroll listener from starting a second page request while one is pending.
     * stopAPIcall is only ever set to false here.
     */
    private boolean loading,stopAPIcall;
    /**
     * Number of rows left before the end of the list at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int totalItemCount;
    /**
     * Trimmed query from the last search. Pagination requests reuse it so later pages stay
     * filtered the same way.
     */
    private String searchtext = "";
    /**
     * Set when the page just loaded was the last one the server reported, which stops further
     * scroll-triggered requests.
     */
    private boolean last_page = false;
    private MenuItem searchItem;
    private ProgressBar progressBar;
    private LoaderDialog redirectLoaderDialog;

    /**
     * Routing data read from the launching intent's extras. id can be filled from two keys, and
     * the key read later wins.
     */
    private String title = "", messageBody = "", screen = "", type = "", id = "", targetId = "", feedType = "";
    private String firstName = "", lastName = "", profileimage = "";
    /**
     * event_id and event_key are written into the event and API-key preferences before the state
     * call that redirects a notification launch.
     */
    private String event_id = "", event_key = "", notificationCallForFinishCall = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        generalHelper = new GeneralHelper(getApplicationContext());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Lets the layout draw behind the status bar on API 16 and up. The nested blocks below
            // repeat these flags for newer levels and add more settings.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // A white status bar needs SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (API 23+) to switch to
                // dark icons. Below 23 the icons stay light on the white background.
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(Color.WHITE);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        toolbar.setBackgroundColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The home-as-up indicator is set here but kept hidden. The search listeners later show
        // the same arrow as the toolbar's navigation icon.
        Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_forward);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

        // Each extra is copied only if present, so missing keys keep the empty-string defaults and
        // the equalsIgnoreCase checks later never meet null.
        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("screen_from")) {
                screen = getIntent().getExtras().getString("screen_from");
            }

            if (getIntent().getExtras().containsKey("posttype")) {
                feedType = getIntent().getExtras().getString("posttype");
            }

            if (getIntent().getExtras().containsKey("feedId")) {
                id = getIntent().getExtras().getString("feedId");
            }

            if (getIntent().getExtras().containsKey("targetId")) {
                targetId = getIntent().getExtras().getString("targetId");
            }

            // The value of "type" decides the redirect; "posttype" is kept in feedType.
            if (getIntent().getExtras().containsKey("type")) {
                type = getIntent().getExtras().getString("type");
            }

            // Read after "feedId", so a chat launch's "chat_id" replaces any feed id in id.
            if (getIntent().getExtras().containsKey("chat_id")) {
                id = getIntent().getExtras().getString("chat_id");
            }

            if (getIntent().getExtras().containsKey("firstName")) {
                firstName = getIntent().getExtras().getString("firstName");
            }

            if (getIntent().getExtras().containsKey("lastName")) {
                lastName = getIntent().getExtras().getString("lastName");
            }

            if (getIntent().getExtras().containsKey("thumb")) {
                profileimage = getIntent().getExtras().getString("thumb");
            }

            if (getIntent().getExtras().containsKey("event_key")) {
                event_key = getIntent().getExtras().getString("event_key");
            }

            if (getIntent().getExtras().containsKey("event_id")) {
                event_id = getIntent().getExtras().getString("event_id");
            }
        }

        rvEventList = (RecyclerView) findViewById(R.id.rvEventList);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshEventList);

        linearLayoutManager = new LinearLayoutManager(this);
        rvEventList.setLayoutManager(linearLayoutManager);

        rvEventList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Runs on every scroll-state change. For example, with 20 items, the last visible at
            // position 15 and a threshold of 5, 20 <= 20 holds and the next page is requested.
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                 int lastVisibleItem;
                 totalItemCount = linearLayoutManager.getItemCount();
                 lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (!last_page && !loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    // Set before the request is sent so further scroll events cannot start a
                    // second request for the same page.
                    loading = true;

                    generalHelper.printLog("loadmore_cat", "" + pagenumber);
                    // The footer row is added only when the list already has rows, so the first
                    // load shows the centre progress bar instead.
                    if (eventListAdapter != null && eventListAdapter.getItemCount() > 0) {
                        eventListAdapter.addLoadingFooter();
                    }
                    getEventListAPI(pagenumber, searchtext, "paginate");
                }
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        linearNoSearchResult = (LinearLayout) findViewById(R.id.lin_no_search_result_found);

        // Tints the spinner with the event colour saved in preferences. Color.parseColor throws if
        // that value is not a valid colour string.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);

        allApiCalls = AllApiCalls.singleInstance(EventListActivity.this);

        // Points the event, organizer and API-key preferences back at the main values before
        // listing, in case an earlier screen left a specific event's values there.
        generalHelper.savePreferences(Utility.EVENT_ID,Utility.EVENT_ID_MAIN);
        generalHelper.savePreferences(Utility.ORGANIZER_ID,Utility.ORGANIZER_ID_MAIN);
        generalHelper.savePreferences(Utility.API_KEY,Utility.API_KEY_MAIN);

        // First page load. Page 0 also shows the centre progress bar because no swipe refresh is
        // running yet.
        getEventListAPI(pagenumber, searchtext, "list");

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                generalHelper.savePreferences(Utility.EVENT_ID,Utility.EVENT_ID_MAIN);
                generalHelper.savePreferences(Utility.ORGANIZER_ID,Utility.ORGANIZER_ID_MAIN);
                generalHelper.savePreferences(Utility.API_KEY,Utility.API_KEY_MAIN);
                pagenumber = 0;
                last_page = false;
                // Cancels any page or search request still pending so its reply cannot append to
                // the list being rebuilt.
                allApiCalls.cancelMainResponseCall();
                // With the adapter set to null, the next successful response builds a new adapter
                // on the refreshed list.
                eventListAdapter = null;
                getEventListAPI(pagenumber, searchtext, "swipe");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        searchItem = menu.findItem(R.id.filter_event_list_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchItem.getIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        try {
            // Swaps TextView's private cursor drawable through reflection. Any failure is
            // swallowed, so the default cursor stays and the menu still builds.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor2); //Sets a custom cursor drawable on the search text field
        } catch (Exception e) {
        }

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the arrow as the navigation icon while the search field is open. onClose
                // and the collapse listener remove it again.
                toolbar.setNavigationIcon(R.drawable.ic_arrow_forward);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                toolbar.setNavigationIcon(null);
                // Returning false lets SearchView carry out its normal close behaviour after the
                // icon is cleared.
                return false;
            }
        });

        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search ...");

        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.textPrimaryDark));
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.textLight1));
        searchAutoComplete.setTextSize(17);
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {

                // Animates only when the action view still reports itself expanded, so a collapse
                // that has already happened does not replay the hide animation.
                if (searchItem.isActionViewExpanded()) {
                    animateSearchToolbar(1, false, false);
                    toolbar.setNavigationIcon(null);
                }

                // Returning true from both callbacks lets the menu item finish expanding or
                // collapsing.
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_forward);
                animateSearchToolbar(1, true, true);

                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logout is the only item handled here. Every item still passes on to the superclass.
        switch (item.getItemId()) {
            case R.id.Logout:
                logoutAPI();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //Animates the toolbar in or out when the search menu expands or collapses
    public void animateSearchToolbar(int numberOfMenuIcon, boolean containsOverflow, boolean show) {
        // Sets a white background before either animation starts. The hide paths set white again
        // when they finish.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        if (show) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Works out the horizontal centre of the reveal at the search icon. For example,
                // with a 1080 px toolbar, a 72 px overflow width, a 96 px button width and one
                // icon, width is 1080 - 72 - 48 = 960. In RTL layouts the centre becomes 1080 -
                // 960 = 120.
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) -
                        ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);
                // The reveal grows from radius 0 at the icon to radius width, vertically centred
                // on the toolbar.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar, isRtl(getResources()) ? toolbar.getWidth() - width : width, toolbar.getHeight() / 2, 0.0f, width);
                circularReveal.setDuration(250);
                circularReveal.start();
            } else {
                // Before Lollipop there is no circular reveal, so the toolbar slides down from one
                // toolbar height above its place instead.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -toolbar.getHeight(), 0);
                translateAnimation.setDuration(220);
                toolbar.clearAnimation();
                toolbar.startAnimation(translateAnimation);
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) -
                        ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);

                // Reverse of the show reveal: the radius shrinks from width to 0 around the same
                // centre.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar, isRtl(getResources()) ? toolbar.getWidth() - width : width, toolbar.getHeight() / 2, width, 0.0f);
                circularReveal.setDuration(250);
                circularReveal.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        toolbar.setBackgroundColor(Color.WHITE);
                    }
                });
                circularReveal.start();
            } else {
                // Before Lollipop the toolbar fades out while sliding up by its own height. The
                // AnimationSet shares one interpolator and a 220 ms duration.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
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
                        toolbar.setBackgroundColor(Color.WHITE);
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
        // Layout direction exists only from API 17. Earlier devices are always treated as
        // left-to-right.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void onBackPressed() {

        // Back never just leaves this screen. It asks for confirmation first, and the dialog
        // cannot be dismissed by tapping outside it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                EventListActivity.this);

        alertDialogBuilder.setTitle("Confirmation");
        alertDialogBuilder.setMessage("Are you sure you want to close the app?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // finishAffinity closes this activity and every activity below it in the
                        // same task, so the app closes rather than returning to an earlier screen.
                        finishAffinity();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Buttons are styled after show(), because AlertDialog creates its buttons only when the
        // dialog is shown and getButton returns null before that.
        Button buttonbackground = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonbackground.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        Button buttonbackground1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonbackground1.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

    }

    /********** Fetches a page of the event list, filtered by the search text **********/
    private void getEventListAPI(final int page, String searchText, final String cameFrom) {
        if (InternetReachability.hasConnection(EventListActivity.this)) {
            // The centre spinner appears only for a first page that is not a swipe refresh, since
            // the swipe layout already shows its own indicator.
            if (page == 0 && !swipeRefreshLayout.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            stopAPIcall = false;
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // The page index is sent as a string. isPaginate "1" asks for paged results, and input
            // carries the search text, which may be empty.
            bodyParameterClass.current_page = ""+page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.input = searchText;
            allApiCalls.MainResonseApiCall(EventListActivity.this, "multi_events", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse eventListResponse) {

                    progressBar.setVisibility(View.GONE);
                    rvEventList.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    // Uses the page captured at call time, not the field, so only a first-page
                    // reply replaces the list and later pages append to it.
                    if (page == 0) {
                        if (userEvents != null) {
                            userEvents.clear();
                        }
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    if (eventListResponse != null) {
                        if (eventListResponse.getStatus() == 200) {
                            if (eventListResponse.getData() != null) {
                                System.out.println("Something with event list response - " + eventListResponse.getStatus());
                                Data data = eventListResponse.getData();
                                if (data != null) {
                                    if (data.getUserEvents() != null && data.getUserEvents().size() > 0) {
                                        // New events are appended to the shared list. A new
                                        // adapter is built only when refresh or search has set it
                                        // to null or no page has loaded yet.
                                        userEvents.addAll(data.getUserEvents());
                                        if (eventListAdapter == null) {
                                            eventListAdapter = new EventListAdapter(EventListActivity.this, null, EventListActivity.this, userEvents);
                                            rvEventList.setAdapter(eventListAdapter);
                                            loading = false;
                                        } else {
                                            // Notifies the adapter of the rows just appended, and
                                            // clears loading so scrolling can request the next page.
                                            eventListAdapter.notifyItemRangeInserted(userEvents.size() - data.getUserEvents().size(), data.getUserEvents().size());
                                            loading = false;
                                        }
                                    }

                                    // Marks the last page when the server's page count minus one
                                    // equals the current index. For example, with 3 pages the
                                    // index goes 0 to 1 to 2, and at 2 (3 - 1) last_page becomes
                                    // true. A null page count always moves on to the next page.
                                    if (data.getTotalPages() != null && data.getTotalPages() - 1 == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber = pagenumber + 1;
                                        last_page = false;
                                    }
                                }
                            }
                            // A non-empty "screen_from" extra means the activity was opened to
                            // reach a specific event screen. Each successful 200 reply then
                            // switches preferences to that event and starts the redirect.
                            if (!screen.equalsIgnoreCase("")) {

                                generalHelper.savePreferences(Utility.EVENT_ID, event_id);
                                generalHelper.savePreferences(Utility.ORGANIZER_ID, Utility.ORGANIZER_ID_MAIN);
                                generalHelper.savePreferences(Utility.API_KEY,event_key);

                                redirectLoaderDialog = new LoaderDialog(EventListActivity.this, false);
                                redirectLoaderDialog.show();
                                redirectLoaderDialog.setCancelable(false);

                                // The state call reports back to stateCallInterface, which starts
                                // the target activity and finishes this one.
                                new StateCallAPI(EventListActivity.this, "MainActivityWithSidePanel", false, stateCallInterface);

                            }
                        } else { //To show error msgs according to status codes
                            // Any non-200 status goes to the shared status-code handler with the
                            // server message. The empty-state check below still runs.
                            generalHelper.statusCodeResponse(EventListActivity.this, "" + eventListResponse.getStatus(), "" + eventListResponse.getMessage());
                        }
                        // The no-results panel replaces the list whenever userEvents is empty
                        // after this reply, for example when a search matches nothing.
                        if (userEvents == null || userEvents.size() == 0) {
                            rvEventList.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            linearNoSearchResult.setVisibility(View.VISIBLE);
                        } else {
                            rvEventList.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            linearNoSearchResult.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // On failure the footer row added for pagination is taken away, so a spinner
                    // is not left at the end of the list.
                    if (eventListAdapter != null && eventListAdapter.isLoadingAdded) {
                        eventListAdapter.removeLoadingFooter();
                    }
                    if (userEvents == null || userEvents.size() == 0) {
                        rvEventList.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        linearNoSearchResult.setVisibility(View.VISIBLE);
                    } else {
                        rvEventList.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        linearNoSearchResult.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            loading = false;
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            if (eventListAdapter != null && eventListAdapter.isLoadingAdded) {
                eventListAdapter.removeLoadingFooter();
            }
            // Offline on a first-page load hides the list and refresh layout. Offline on later
            // pages leaves the rows already shown in place.
            if (page == 0) {
                rvEventList.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) { //Here the network call for the search results will be made
        // Each keystroke cancels the pending request so replies for older queries cannot land
        // after the newest one.
        allApiCalls.cancelMainResponseCall();
        generalHelper.printLog("search_char",newText.trim());
        if (!emptySearch) {
            pagenumber = 0;
            eventListAdapter = null;
            searchtext = newText.trim();
            // Restarts from page 0 with a null adapter, so the next reply builds a fresh adapter
            // on the filtered list.
            getEventListAPI(pagenumber, newText.trim(), "searc");
        } else {
            emptySearch = false;
        }
        // Returning false leaves SearchView's default handling of the text change in place.
        return false;
    }

    // StateCall API Interface
    private StateCallAPI.StateCallInterface stateCallInterface = new StateCallAPI.StateCallInterface() {

        @Override
        public void stateCallData(String status, String Error, StateCallResponse update) {

            if (redirectLoaderDialog != null && redirectLoaderDialog.isShowing()) {
                redirectLoaderDialog.dismiss();
            }
            // Redirects only when the state call reports "200". Any other status leaves the user
            // on the event list.
            if (status.equalsIgnoreCase("200")) {

                Intent intent;

                // To redirect to respective activity
                if (type.equalsIgnoreCase("1")) {
                    intent = new Intent(EventListActivity.this, FeedPostInfoActivity.class);
                    intent.putExtra("screen_from", "notification_list");
                    intent.putExtra("posttype", feedType);
                    intent.putExtra("feedId", id);
                    intent.putExtra("notificationCallForFinishCall", notificationCallForFinishCall);
                } else if (type.equalsIgnoreCase("2")) {
                    intent = new Intent(EventListActivity.this, AttendeeProfileActivity.class);
                    intent.putExtra("screen_from", "notification");
                    intent.putExtra("targetId", targetId);
                } else if (type.equalsIgnoreCase("5")) {
                    intent = new Intent(EventListActivity.this, SingleUserChatActivity.class);
                    intent.putExtra("type", "5");
                    intent.putExtra("chat_id", id);
                    intent.putExtra("firstName", firstName);
                    intent.putExtra("lastName", lastName);
                    intent.putExtra("thumb", profileimage);
                    intent.putExtra("targetId", targetId);
                } else if (type.equalsIgnoreCase("3")) {
                    intent = new Intent(EventListActivity.this, MainActivityWithSidePanel.class);
                    intent.putExtra("type", "3");
                } else if (type.equalsIgnoreCase("6")) {
                    intent = new Intent(EventListActivity.this, MainActivityWithSidePanel.class);
                    intent.putExtra("type", "6");
                } else {
                    intent = new Intent(EventListActivity.this, MainActivityWithSidePanel.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                startActivity(intent);
                // Finishes the event list so back from the target screen does not return here.
                finish();
            }
        }
    };

    private StateCallAPI.StateCallInterface stateCallInterface2 = new StateCallAPI.StateCallInterface() {

        @Override
        public void stateCallData(String status, String Error, StateCallResponse update) {

            // Goes to the login screen only when the state call made after logout succeeds.
            if (status.equalsIgnoreCase("200")) {
                // To redirect the user to LoginActivity
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                // Clears every activity in the task so back from LoginActivity cannot reach
                // screens from the logged-out session.
                finishAffinity();
            }
        }
    };


    //Logout API call
    private void logoutAPI() {
        if (InternetReachability.hasConnection(this)) {
            // The non-cancelable loader stays up until the logout request reports success or
            // error.
            final LoaderDialog loaderDialog = new LoaderDialog(this, false);
            loaderDialog.setCancelable(false);
            loaderDialog.show();
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);


            allApiCalls.MainResonseApiCall(this, "logout_user", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse logoutResponse) {
                    // Logged-out cleanup runs only for status 200. Any other status only shows the
                    // server message in a toast and keeps the session data.
                    if (logoutResponse.getStatus() == 200) {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, logoutResponse.getMessage());

                        LoginActivity.logOutFromFaceBookNew(getApplicationContext());

                        // Clears stored user data and resets event preferences. When online, it
                        // also starts the state call that leads to LoginActivity.
                        clearPrefernce();
                        ChatApplication chatApplication = (ChatApplication) getApplication();
                        Socket socket = chatApplication.getSocket();
                        if (socket.connected()) {
                            chatApplication.onDisconnect.call();
                        }
                        // Disconnects the application-wide chat socket so it stops working under
                        // the logged-out user.
                        socket.disconnect();

                    } else {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, logoutResponse.getMessage());
                    }
                    // Dismisses the loader only if it is still showing, so a dialog that is
                    // already closed is not dismissed twice.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }

                }
            });

        } else {
            // Offline logout does nothing beyond a toast, and all stored user data is kept.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }
    }


    //Clears the logged-in user's preferences and resets the event preferences
    private void clearPrefernce() {
        // Blanks every stored field of the logged-in user and the access token, and saves the
        // logged-in flag as false.
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_EMAIL, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_BLOCK, "false");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_EMAIL_VERIFIED, "false");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_PHONE_VERIFIED, "false");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_COUNTRY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_STATE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_CITY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE_CODE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_GENDER, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ID, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ABOUT, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LOOKING_FOR, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_INDUSTRY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ACTIVITY_LEVEL, "");
        generalHelper.savePreferences(Utility.ACCESS_TOKEN, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, "");
        generalHelper.saveBoolPreferences(Utility.IS_USER_LOGGED_IN, false);
        // These saved id lists, keyed by plain strings, are cleared with the profile fields.
        generalHelper.savePreferences("offering_ids", "");
        generalHelper.savePreferences("looking_for_ids", "");
        generalHelper.savePreferences("industry_editprofile_ids", "");

        // Resets the event, organizer and API-key preferences to the main values, matching what
        // onCreate and refresh set before listing.
        generalHelper.savePreferences(Utility.EVENT_ID,Utility.EVENT_ID_MAIN);
        generalHelper.savePreferences(Utility.ORGANIZER_ID,Utility.ORGANIZER_ID_MAIN);
        generalHelper.savePreferences(Utility.API_KEY,Utility.API_KEY_MAIN);

        // Without a connection no state call is made, so the user stays on this screen even though
        // the stored session data has been cleared.
        if (InternetReachability.hasConnection(this)) {
            new StateCallAPI(this, "MainActivityWithSidePanel", false, stateCallInterface2);
        }

    }
}
