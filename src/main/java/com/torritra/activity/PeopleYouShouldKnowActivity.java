/*
 * Shows a paged list of recommended people fetched from the "user_recomendation" endpoint, with
 * pull-to-refresh, more pages loaded as the user nears the end of the list, and a restart from the
 * first page whenever the search text changes. Every fetch goes through attendeeListAPI, whose
 * callbacks update the shared paging state: pagenumber, loading, last_page, totalPages and the
 * attendeesMain list. initView starts the first fetch. After that, the scroll listener, onRefresh
 * and onQueryTextChange each reset or advance that state before calling attendeeListAPI again. The
 * toolbar, status bar, swipe spinner and progress bar are all tinted with an event color read from
 * preferences.
 */
package com.torritra.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.PeopleYouShouldKnowAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.UpdateBookmarkMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

public class PeopleYouShouldKnowActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, UpdateBookmarkMessage {
    private SearchView searchView;
    private Menu searchMenu;
    private MenuItem searchItem;
    private LinearLayout linearNoSearchResult;
    private LinearLayout linearClearFilter;
    private Button btnClearFilter;
    private RecyclerView rvAttendeeList;
    private ProgressBar progressBar;
    private LinearLayout linearNoAttendee;
    private PeopleYouShouldKnowAdapter attendeeListAdapter;
    private SwipeRefreshLayout swipeAttendeeList;
    /**
     * Set to true while a page request is in flight, so the scroll listener does not start a
     * second request; the error and offline paths and non-empty successes set it back to false.
     */
    private boolean loading;
    private int totalItemCount;
    /**
     * Written once in initView and not read anywhere in this class.
     */
    private static int firstVisibleInListview;
    private LinearLayoutManager layoutManager;
    private Activity activity;
    private boolean isSearch = false;
    private boolean isFilterApplied = false;

    private AllApiCalls allApiCalls;
    private GeneralHelper generalHelper;
    private String targetId = "";
    private String title = "People You May Know";
    private String limit = "10";
    private String searchtext = "";
    /**
     * Page count from the last successful response; zero is treated as "no further pages".
     */
    private int totalPages = 0;
    /**
     * When true, the next onQueryTextChange call is skipped without fetching and the flag is
     * cleared.
     */
    private boolean emptySearch = false;
    /**
     * Backing list handed to each adapter created here; a page-0 success clears it and each later
     * success appends to it.
     */
    private List<com.torritra.reponsemodels.List> attendeesMain = new ArrayList<>();
    /**
     * Zero-based index of the next page to request; it only advances inside onSuccess, after a
     * page arrives and more pages remain.
     */
    private int pagenumber = 0;
    /**
     * Number of rows from the end of the list at which the next page is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Once true, scrolling stops requesting pages until a refresh or search resets paging to page
     * 0.
     */
    private boolean last_page = false;

    private TextView toolbar_title;
    private Toolbar toolbar;
    private Animation slideDownAnimation;
    private Animation slideUpAnimation;
    private ImageView ivSideBar;
    public static UpdateBookmarkMessage updateBookmarkMessage;

    private String EVENT_COLOR;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The stored event color must be a string Color.parseColor accepts; otherwise parseColor
        // throws and the screen fails to open.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_attendee);
        activity = this;
        generalHelper = new GeneralHelper(activity);
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout draw beneath the status bar
            // while keeping stable insets.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The status bar color set next is only drawn with TRANSLUCENT_STATUS cleared and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, which is why both flags are changed
                // before setStatusBarColor.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(EVENT_COLOR));
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        // With no "targetId" extra, targetId stays an empty string and is sent that way as the
        // request's target field.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("targetId")) {
                targetId = getIntent().getExtras().getString("targetId");
            }
        }

        initView();
    }

    private void initView() {
        // A static reference to this activity is exposed through the UpdateBookmarkMessage
        // interface, so it stays reachable from outside until it is replaced or cleared on destroy.
        updateBookmarkMessage = this;
        allApiCalls = AllApiCalls.singleInstance(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
        ivSideBar = findViewById(R.id.ivSideBar);
        ivSideBar.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        // The back arrow is tinted white with SRC_IN so it shows against the colored toolbar.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition must follow finish() to replace the default exit
                // animation with the slide-close one.
                finish();
                overridePendingTransition(R.anim.still, R.anim.slide_close);

            }
        });

        rvAttendeeList = findViewById(R.id.rvAttendeeList);
        btnClearFilter = findViewById(R.id.btnClearFilter);

        linearClearFilter = findViewById(R.id.linearClearFilter);
        linearClearFilter.setVisibility(View.GONE);
        linearNoAttendee = findViewById(R.id.linearNoAttendee);
        linearNoSearchResult = findViewById(R.id.lin_no_search_result_found);
        swipeAttendeeList = findViewById(R.id.swipeAttendeeList);
        swipeAttendeeList.setOnRefreshListener(this);
        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        swipeAttendeeList.setColorSchemeColors(event_color);
        progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);

        layoutManager = new LinearLayoutManager(activity);
        rvAttendeeList.setLayoutManager(layoutManager);
        // Called before the adapter is attached and before any layout pass.
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
        attendeeListAdapter = new PeopleYouShouldKnowAdapter(activity, attendeesMain);
        rvAttendeeList.setAdapter(attendeeListAdapter);
        // First fetch of page 0; the scroll listener is added after it, so only later scroll-state
        // changes can request more pages.
        attendeeListAPI(pagenumber, searchtext, "");
        rvAttendeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked when the scroll state changes, not on every onScrolled
                // callback. For example, with 10 items and the last visible position at 5, 10 <= 5
                // + 5 holds and a load starts; at position 4, 10 <= 9 fails.
                totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemFirst = layoutManager.findLastVisibleItemPosition();

                if (!last_page && !loading && totalItemCount <= ((visibleThreshold) + lastVisibleItemFirst)) {
                    loading = true;
                    generalHelper.printLog("loadmore_cat", "" + pagenumber);
                    // The loading footer is only added when rows already exist, so the first page
                    // shows the progress bar instead.
                    if (attendeeListAdapter != null && attendeeListAdapter.getItemCount() > 0) {
                        attendeeListAdapter.addLoadingFooter();
                    }
                    // Requests the page in pagenumber, which onSuccess advanced after the previous
                    // page arrived.
                    attendeeListAPI(pagenumber, searchtext, "");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Runs only while the swipe gesture is actively refreshing.
        if (swipeAttendeeList.isRefreshing()) {
            pagenumber = 0;
            last_page = false;
            // Setting loading keeps the scroll listener from requesting a page while the refresh
            // is in flight. Cancelling the pending call stops an earlier response from landing on
            // the reset state.
            loading = true;
            allApiCalls.cancelMainResponseCall();
            // With the adapter set to null, onSuccess builds a new adapter for the refreshed data
            // instead of notifying the old one.
            attendeeListAdapter = null;
            searchtext = "";
            // The toast is anchored to the first child of the content frame, which is the root of
            // the inflated layout.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "" + getResources().getString(R.string.syncing));
            attendeeListAPI(pagenumber, searchtext, "");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu leaves the toolbar with no menu items.
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }

    private static int getThemeColor(Context context, int id) {
        Resources.Theme theme = context.getTheme();
        // Reads a single theme attribute. getColor returns 0 if the attribute is missing or not a
        // color. The TypedArray is recycled right after reading, before the value is returned.
        TypedArray a = theme.obtainStyledAttributes(new int[]{id});
        int result = a.getColor(0, 0);
        a.recycle();
        return result;
    }

    /**
     * Paints the toolbar white and then runs a circular reveal (API 21+) or slide/fade animation
     * to show or hide it. When hiding, the theme's colorPrimary is restored once the animation
     * ends.
     */
    public void animateSearchToolbar(int numberOfMenuIcon, boolean containsOverflow, boolean show) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        if (show) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Reveal radius and center x: the toolbar width minus the overflow button width,
                // if any, minus half of the icons' combined minimum width. For example, a 1080 px
                // toolbar with a 36 px overflow and one 48 px icon gives 1080 - 36 - 24 = 1020. In
                // RTL the center mirrors to 1080 - 1020 = 60.
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) -
                        ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar,
                        (isRtl(getResources()) ? (toolbar.getWidth() - width) : width), toolbar.getHeight() / 2, 0.0f, width);
                circularReveal.setDuration(250);
                circularReveal.start();
            } else {
                // Before API 21 the toolbar instead slides down from one toolbar height above its
                // place.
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
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar,
                        (isRtl(getResources()) ? (toolbar.getWidth() - width) : width), toolbar.getHeight() / 2, width, 0.0f);
                circularReveal.setDuration(250);
                circularReveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The background goes back to colorPrimary only after the shrink ends, so
                        // the white bar stays visible while it collapses.
                        toolbar.setBackgroundColor(getThemeColor(activity, R.attr.colorPrimary));
                    }
                });
                circularReveal.start();
            } else {
                AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
                Animation translateAnimation = new TranslateAnimation(0, 0, 0, -toolbar.getHeight());
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(animation1);
                animationSet.addAnimation(translateAnimation);
                animationSet.setDuration(220);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation arg0) {
                        toolbar.setBackgroundColor(getThemeColor(activity, R.attr.colorPrimary));
                    }

                    public void onAnimationRepeat(Animation arg0) {
                    }

                    public void onAnimationStart(Animation arg0) {
                    }
                });
                toolbar.startAnimation(animationSet);
            }
        }
    }

    private boolean isRtl(Resources resources) {
        // The API 17 check comes first, so getLayoutDirection is never called on older versions
        // where it does not exist.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                (resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Fetches one page for the given search text and merges it into attendeesMain. The from tag
     * only matters when the list ends up empty: "search_query" shows the no-search-result view,
     * and any other value shows the no-attendee view.
     */
    private void attendeeListAPI(final int page, final String searchtext, final String from) {
        generalHelper.printLog("call_from", from + " Page = " + page);
        // Both empty-state views are hidden up front. Every callback path below shows one again if
        // the list is still empty.
        linearNoAttendee.setVisibility(View.GONE);
        linearNoSearchResult.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(activity)) {
            // The center progress bar is only used for page 0 when the swipe spinner is not
            // already showing, so the two indicators never appear together.
            if (page == 0 && !swipeAttendeeList.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // The page goes out as a zero-based string with pagination on and a fixed page size of
            // "10".
            bodyParameterClass.current_page = page + "";
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.limit = limit;
            bodyParameterClass.input = searchtext;
            bodyParameterClass.target = targetId;

            allApiCalls.MainResonseApiCall(activity, "user_recomendation", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse attendeeListResponse) {
                    progressBar.setVisibility(View.GONE);
                    rvAttendeeList.setVisibility(View.VISIBLE);

                    // Clearing only on page 0 lets refresh and search replace the list, while
                    // later pages append to it.
                    if (page == 0 && attendeesMain != null) {
                        attendeesMain.clear();
                    }

                    // The footer is removed before rows are appended, so it does not remain among
                    // the list items.
                    if (attendeeListAdapter != null && attendeeListAdapter.isLoadingAdded)
                        attendeeListAdapter.removeLoadingFooter();

                    swipeAttendeeList.setRefreshing(false);

                    if (attendeeListResponse != null) {
                        if (attendeeListResponse.getStatus() == 200) {

                            if (attendeeListResponse.getData() != null) {
                                Data data = attendeeListResponse.getData();

                                if (data != null) {
                                    // An empty or null page leaves the list and adapter untouched,
                                    // and loading is not reset on this path.
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        attendeesMain.addAll(data.getList());

                                        // onRefresh and onQueryTextChange null the adapter so a
                                        // fresh one is built and attached here.
                                        if (attendeeListAdapter == null) {
                                            attendeeListAdapter = new PeopleYouShouldKnowAdapter(activity, attendeesMain);
                                            rvAttendeeList.setAdapter(attendeeListAdapter);
                                            loading = false;
                                        } else {
                                            attendeeListAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }

                                    // A page-0 response that omits the total page count leaves
                                    // totalPages at 0, which the check below treats as the last
                                    // page.
                                    if (page == 0) totalPages = 0;

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages - 1 == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber = pagenumber + 1;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // A non-200 status is passed to the shared status handler with its
                            // code and message. Paging state is left unchanged.
                            generalHelper.statusCodeResponse(activity, "" + attendeeListResponse.getStatus(), "" + attendeeListResponse.getMessage());
                        }

                        // This empty-state check runs for any non-null response, including non-200
                        // ones. It is skipped when the response itself is null.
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

                    // The clear-filter bar's visibility follows isFilterApplied after every
                    // successful response.
                    if (isFilterApplied) {
                        linearClearFilter.setVisibility(View.VISIBLE);
                    } else {
                        linearClearFilter.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String err) {
                    // Resetting loading and removing the footer lets the next scroll retry the
                    // same pagenumber, because it was never advanced.
                    progressBar.setVisibility(View.GONE);
                    swipeAttendeeList.setRefreshing(false);
                    loading = false;

                    if (attendeeListAdapter != null && attendeeListAdapter.isLoadingAdded)
                        attendeeListAdapter.removeLoadingFooter();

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
            // Without a connection no request is made; the UI is reset as on error, so a later
            // scroll or refresh can try again.
            progressBar.setVisibility(View.GONE);
            loading = false;
            swipeAttendeeList.setRefreshing(false);
            if (attendeeListAdapter != null && attendeeListAdapter.isLoadingAdded)
                attendeeListAdapter.removeLoadingFooter();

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
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; fetching is driven
        // by text changes instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Each keystroke cancels the in-flight request, so an older query's response cannot
        // overwrite results for the newer text.
        allApiCalls.cancelMainResponseCall();
        generalHelper.printLog("search_char", s.trim());

        if (!emptySearch) {
            // A new query restarts from page 0 with a fresh adapter. last_page is not reset here;
            // it changes only when the page-0 response is processed.
            pagenumber = 0;
            attendeeListAdapter = null;
            searchtext = s.trim();
            attendeeListAPI(pagenumber, s.trim(), "search_query");
        } else {
            emptySearch = false;
        }
        // Returning false lets the SearchView apply its default handling of the text change.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static reference only if it still points to this instance, so a newer
        // instance that registered itself is left in place.
        if (updateBookmarkMessage == this) {
            updateBookmarkMessage = null;
        }
        super.onDestroy();
    }

    @Override
    public void onUpdateMessageReceived(String userType, String screenToUpdate, int position, String followId, String followType) {

    }
}
