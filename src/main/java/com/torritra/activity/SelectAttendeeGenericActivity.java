/*
 * Shows a paginated, searchable list of attendees, or of the people who liked a feed post when the
 * caller asks for that list, and tints its bars with the stored event colour. onCreate reads the
 * intent extras and picks the endpoint, then initView wires the views and loads page 0. Scrolling,
 * pull-to-refresh and typing in the search box all go through attendeeListAPI, which shares
 * pagenumber, last_page, loading, searchtext, attendeesMain and attendeeListAdapter with them.
 * Each success appends to attendeesMain, creates or refreshes the adapter, moves pagenumber on and
 * picks the list, empty-list or no-search-result view. Expanding or collapsing the search item
 * plays a toolbar reveal animation.
 */
package com.torritra.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.AttendeeListGenericAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the SearchView query listener, so every change to the search text starts a fresh
 * page-0 request.
 */
public class SelectAttendeeGenericActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private Toolbar toolbar;
    private TextView toolbar_title;

    private RecyclerView rvAttendeeList;
    private LinearLayout linearNoAttendee;
    private ImageView imgEmpty;
    private LinearLayout Lin_no_search_result_found;
    private SwipeRefreshLayout swipeAttendeeList;

    private ProgressBar progressBar;
    private MenuItem searchItem;

    /**
     * Shared with the scroll listener, which reads the item count and last visible position from
     * it to decide when to load the next page.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Set to true when the first, next-page, refresh or search request starts and set back to false
     * when a successful response brings at least one item or the request fails or cannot be sent;
     * the scroll listener starts no request while it is true.
     */
    private boolean loading;
    private int totalItemCount;

    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    private AttendeeListGenericAdapter attendeeListAdapter;
    /**
     * The one list the adapter shows: page 0 results replace its contents and later pages are
     * appended to it. The constructor creates it, so it is never null here.
     */
    private List<com.torritra.reponsemodels.List> attendeesMain;

    /**
     * Zero-based page that the next request asks for; it is moved forward only by a successful
     * response that is not the last page.
     */
    private int pagenumber = 0;
    /**
     * How many rows from the end the user may be before the next page is asked for.
     */
    private int visibleThreshold = 5;
    private boolean last_page = false;
    /**
     * searchtext keeps the current filter so that scroll and refresh loads ask for the same query
     * as the search that made the list; apiPath is chosen once in onCreate.
     */
    private String title = "", limit = "10", searchtext = "", cameFrom = "", feedId = "", apiPath = "";
    private int totalPages = 0;

    private boolean emptySearch = false;

    /**
     * Creates attendeesMain before any callback can touch it.
     */
    public SelectAttendeeGenericActivity() {
        attendeesMain = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_attendee_chat);
        generalHelper = new GeneralHelper(getApplicationContext());

        // On API 16 and up the layout is drawn behind the status bar; from Lollipop the status bar
        // is painted with the event colour. Color.parseColor throws IllegalArgumentException if
        // the stored colour string cannot be parsed, so that preference must hold a valid colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Each extra is read only if present, so a missing key keeps the empty-string default and
        // leads to the generic attendee endpoint.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("cameFrom"))
                cameFrom = getIntent().getExtras().getString("cameFrom");

            if (getIntent().getExtras().containsKey("title"))
                title = getIntent().getExtras().getString("title");

            if (getIntent().getExtras().containsKey("feedId"))
                feedId = getIntent().getExtras().getString("feedId");
        }

        // The comparison ignores case; only "feedLikeList" selects the likes endpoint, and
        // attendeeListAPI later uses the same check to add feedId to the request.
        if (cameFrom.equalsIgnoreCase("feedLikeList")) {
            apiPath = "paginate_like";
        } else {
            apiPath = "paginate_attendee_generic";
        }
        // Must run after apiPath is set, because initView starts the first request with it.
        initView();
    }

    private void initView() {
        allApiCalls = AllApiCalls.singleInstance(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_select_attendee);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);

        // Falls back to a fixed title when the caller passed no title or an empty one.
        if (title != null && !title.isEmpty()) {
            toolbar_title.setText(title);
        } else {
            toolbar_title.setText("Select Attendee");
        }

        setSupportActionBar(toolbar);

        String EventColor = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        toolbar.setBackgroundColor(Color.parseColor(EventColor));

        // The back arrow is tinted white so it stays visible on the coloured toolbar.
        Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
        backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Handles the toolbar's up button directly, closing the screen with the slide_close exit
        // animation, so onOptionsItemSelected never needs a home case.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                overridePendingTransition(0, R.anim.slide_close);
            }
        });

        rvAttendeeList = (RecyclerView) findViewById(R.id.rvAttendeeList);
        linearNoAttendee = (LinearLayout) findViewById(R.id.linearNoAttendee);
        Lin_no_search_result_found = (LinearLayout) findViewById(R.id.lin_no_search_result_found);
        imgEmpty = (ImageView) findViewById(R.id.imgEmpty);

        swipeAttendeeList = (SwipeRefreshLayout) findViewById(R.id.swipeAttendeeList);
        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        swipeAttendeeList.setColorSchemeColors(event_color);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);

        layoutManager = new LinearLayoutManager(this);
        rvAttendeeList.setLayoutManager(layoutManager);

        // First load: page 0 with the empty default search text; the progress bar shows because
        // page is 0 and no refresh is running.
        loading = true;
        attendeeListAPI(pagenumber, searchtext, "", apiPath);

        // Paging is checked in onScrollStateChanged, so it runs when the scroll state changes
        // rather than on every scrolled pixel; onScrolled adds nothing.
        rvAttendeeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Loads more when the last visible row is within visibleThreshold of the end. With
                // 10 items and last visible position 5, 10 <= 5 + 5 holds and page pagenumber is
                // asked for; at position 4 it does not.
                if (!last_page && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    loading = true;
                    generalHelper.printLog("loadmore_cat", pagenumber + "");
                    // The loading footer is added only when rows already show, and the response
                    // handlers remove it again through isLoadingAdded.
                    if (attendeeListAdapter != null && attendeeListAdapter.getItemCount() > 0) {
                        attendeeListAdapter.addLoadingFooter();
                    }
                    // Passes the field searchtext, so pages after a search stay filtered, and an
                    // empty from, so an empty result shows linearNoAttendee rather than the search
                    // view.
                    attendeeListAPI(pagenumber, searchtext, "", apiPath);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Refresh resets paging to page 0 and sets loading so scrolling cannot start a parallel
        // request while the list reloads.
        swipeAttendeeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                pagenumber = 0;
                totalPages = 0;
                last_page = false;
                loading = true;
                allApiCalls.cancelMainResponseCall();
                // Dropping the adapter makes the success handler build a new one and attach it,
                // instead of notifying the old one.
                attendeeListAdapter = null;
                // The first child of the content view is used as the parent for the syncing toast.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, getResources().getString(R.string.syncing) + "");
                attendeeListAPI(pagenumber, searchtext, "", apiPath);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_detail, menu);
        searchItem = menu.findItem(R.id.filter_attendee_search);
        // The search item's action view is a SearchView; its listeners swap the up icon between
        // the forward and back arrows as search opens and closes.
        final SearchView searchView = (SearchView) searchItem.getActionView();

        searchItem.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_forward);
                getSupportActionBar().setHomeAsUpIndicator(backIcon);
            }
        });

        // Returning false lets the SearchView carry on with its own close handling after the icon
        // is reset.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
                backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                getSupportActionBar().setHomeAsUpIndicator(backIcon);
                return false;
            }
        });

        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search...");

        // Styles the SearchView's inner text field, found by the appcompat search_src_text id, so
        // text and hint colours suit the white search toolbar.
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.textPrimaryDark));
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.textLight1));
        searchAutoComplete.setTextSize(17);

        // Expanding hides the other menu items and plays the reveal; collapsing brings them back,
        // restores the back arrow and plays the hide. Both return true so the expand or collapse
        // goes ahead.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // The collapse handling runs only while the action view still reports itself as
                // expanded.
                if (searchItem.isActionViewExpanded()) {
                    setItemsVisibility(menu, searchItem, true);
                    Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
                    backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    getSupportActionBar().setHomeAsUpIndicator(backIcon);

                    animateSearchToolbar(1, false, false);
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                setItemsVisibility(menu, searchItem, false);
                animateSearchToolbar(1, true, true);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Items are compared by reference, so only the one item passed as exception keeps its
     * visibility.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    /**
     * Adds nothing to the default handling; the up button is handled by the toolbar navigation
     * listener in initView.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Paints the toolbar white at once for both directions; when hiding, the event colour comes
     * back only at the end of the animation, so the white background is what is revealed or
     * shrinks away.
     */
    public void animateSearchToolbar(int numberOfMenuIcon, boolean containsOverflow, boolean show) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        if (show) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Centre of the circular reveal: the toolbar width less the overflow button width
                // when containsOverflow is set and half of numberOfMenuIcon action buttons. For a
                // 1080 px toolbar with dimensions of 36 and 48 px and one icon, width is 1080 - 36
                // - 24 = 1020, which also serves as the final radius.
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) -
                        ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);
                // In right-to-left layouts the centre is mirrored to toolbar width minus width, 60
                // px in the example above.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar, isRtl(getResources()) ? toolbar.getWidth() - width : width, toolbar.getHeight() / 2, 0.0f, width);
                circularReveal.setDuration(250);
                circularReveal.start();
            } else {
                // Before Lollipop the toolbar slides down from one toolbar height above its place
                // instead of a circular reveal.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, -toolbar.getHeight(), 0.0f);
                translateAnimation.setDuration(220);
                toolbar.clearAnimation();
                toolbar.startAnimation(translateAnimation);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) -
                        ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);
                // Same centre as the show case, but the radius shrinks from width to 0.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar, isRtl(getResources()) ? toolbar.getWidth() - width : width, toolbar.getHeight() / 2, width, 0.0f);
                circularReveal.setDuration(250);
                circularReveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    }
                });
                circularReveal.start();
            } else {
                // Before Lollipop, hiding fades and slides the toolbar up together, with one
                // duration set on the AnimationSet for both.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -toolbar.getHeight());
                AnimationSet animation = new AnimationSet(true);
                animation.addAnimation(alphaAnimation);
                animation.addAnimation(translateAnimation);
                animation.setDuration(220);

                animation.setAnimationListener(new Animation.AnimationListener() {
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
                toolbar.startAnimation(animation);
            }
        }
    }

    /**
     * Configuration.getLayoutDirection returns 1 for right-to-left; the API 17 check guards the
     * call, so older devices always count as left-to-right.
     */
    private boolean isRtl(Resources resources) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Returning false leaves submit to the SearchView's default action; searching already happens
     * on every text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Each change restarts from page 0 with a dropped adapter, so the new results replace the list
     * instead of being appended. The trimmed text is kept in searchtext for later paging.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Called before the new request starts, so it comes before any new call for this query.
        allApiCalls.cancelMainResponseCall();
        generalHelper.printLog("search_char", newText.trim());
        if (!emptySearch) {
            pagenumber = 0;
            loading = true;
            attendeeListAdapter = null;
            searchtext = newText.trim();
            attendeeListAPI(pagenumber, newText.trim(), "search_query", apiPath);
        } else {
            emptySearch = false;
        }

        return false;
    }

    /**
     * Shared loader for first load, paging, refresh and search; page is the page requested, and
     * from decides which empty view shows when nothing comes back ("search_query" gives the
     * no-search-result layout). The searchtext and apiPath parameters hide the fields of the same
     * names.
     */
    private void attendeeListAPI(final int page, String searchtext, final String from, String apiPath) {
        generalHelper.printLog("call_from", from + " Page = " + page);

        // Both empty-state layouts are hidden first, so an earlier empty state does not stay on
        // screen while the request runs.
        linearNoAttendee.setVisibility(View.GONE);
        Lin_no_search_result_found.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(SelectAttendeeGenericActivity.this)) {
            imgEmpty.setImageResource(R.drawable.no_search_result);
            // The full-screen progress bar is used only for page 0 and only when the refresh
            // spinner is not already showing; later pages use the adapter footer.
            if (page == 0) {
                if (!swipeAttendeeList.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            // Request body: page as a string, paging on, page size from limit, the search text as
            // input, and feedId only for the likes list.
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = page + "";
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.limit = limit;
            bodyParameterClass.input = searchtext;
            if (cameFrom.equalsIgnoreCase("feedLikeList"))
                bodyParameterClass.feedId = feedId;

            allApiCalls.MainResonseApiCall(this, apiPath, bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse attendeeListResponse) {
                    progressBar.setVisibility(View.GONE);
                    rvAttendeeList.setVisibility(View.VISIBLE);
                    // Page 0 clears the list here on success rather than when the request starts,
                    // so old rows stay visible until the new page arrives.
                    if (page == 0 && attendeesMain != null) {
                        attendeesMain.clear();
                    }

                    // The loading footer is removed before the new rows are added and shown, so it
                    // does not remain among them.
                    if (attendeeListAdapter != null && attendeeListAdapter.isLoadingAdded) {
                        attendeeListAdapter.removeLoadingFooter();
                    }
                    swipeAttendeeList.setRefreshing(false);

                    if (attendeeListResponse != null) {
                        if (attendeeListResponse.getStatus() == 200) {
                            if (attendeeListResponse.getData() != null) {
                                Data data = attendeeListResponse.getData();
                                if (data != null) {
                                    // An empty or null page adds nothing and leaves the adapter
                                    // and the loading flag as they were.
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        attendeesMain.addAll(data.getList());

                                        if (attendeeListAdapter == null) {
                                            attendeeListAdapter = new AttendeeListGenericAdapter(SelectAttendeeGenericActivity.this, attendeesMain, cameFrom);
                                            rvAttendeeList.setAdapter(attendeeListAdapter);
                                            loading = false;
                                        } else {
                                            attendeeListAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }

                                    }

                                    // For page 0 the count starts from 0, so a response with no
                                    // total page count marks the list as finished.
                                    if (page == 0) totalPages = 0;
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Paging example with totalPages 3: page 0 succeeds and
                                    // pagenumber becomes 1, page 1 moves it to 2, and on page 2
                                    // totalPages - 1 == 2 so last_page is set and scrolling stops
                                    // loading. The check uses the field pagenumber, not the page
                                    // parameter.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if ((totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // A non-200 status is passed as strings to
                            // generalHelper.statusCodeResponse, and the list is left as it was.
                            generalHelper.statusCodeResponse(SelectAttendeeGenericActivity.this, attendeeListResponse.getStatus() + "", attendeeListResponse.getMessage() + "");
                        }
                    }

                    // Views are chosen from the whole accumulated list, not only from this page,
                    // so a later empty page leaves loaded rows showing.
                    if (attendeesMain == null || attendeesMain.size() == 0) {
                        rvAttendeeList.setVisibility(View.GONE);
                        if (from.equalsIgnoreCase("search_query")) {
                            Lin_no_search_result_found.setVisibility(View.VISIBLE);
                        } else {
                            linearNoAttendee.setVisibility(View.VISIBLE);
                        }
                    } else if (attendeesMain.size() == 1 && attendeesMain.get(0) != null && attendeesMain.get(0).get_id() != null && attendeesMain.get(0).get_id().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                        // The only result is the logged-in user, so treat it as no result
                        rvAttendeeList.setVisibility(View.GONE);
                        // Of the empty-state layouts, only the search one stays visible in this
                        // case.
                        linearNoAttendee.setVisibility(View.GONE);
                        Lin_no_search_result_found.setVisibility(View.VISIBLE);
                    } else {
                        rvAttendeeList.setVisibility(View.VISIBLE);
                        linearNoAttendee.setVisibility(View.GONE);
                        Lin_no_search_result_found.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String err) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    swipeAttendeeList.setRefreshing(false);
                    if (attendeeListAdapter != null && attendeeListAdapter.isLoadingAdded) {
                        attendeeListAdapter.removeLoadingFooter();
                    }
                    if (attendeesMain == null || attendeesMain.size() == 0) {
                        rvAttendeeList.setVisibility(View.GONE);
                        if (from.equalsIgnoreCase("search_query")) {
                            Lin_no_search_result_found.setVisibility(View.VISIBLE);
                        } else {
                            linearNoAttendee.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rvAttendeeList.setVisibility(View.VISIBLE);
                        linearNoAttendee.setVisibility(View.GONE);
                        Lin_no_search_result_found.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // With no connection no request is sent; imgEmpty gets the internet image, and the
            // no-search-result layout shows only if nothing is loaded yet, otherwise the current
            // rows stay on screen.
            imgEmpty.setImageResource(R.drawable.internet);
            loading = false;
            progressBar.setVisibility(View.GONE);
            swipeAttendeeList.setRefreshing(false);
            if (attendeeListAdapter != null && attendeeListAdapter.isLoadingAdded) {
                attendeeListAdapter.removeLoadingFooter();
            }
            if (attendeesMain == null || attendeesMain.size() == 0) {
                Lin_no_search_result_found.setVisibility(View.VISIBLE);
                linearNoAttendee.setVisibility(View.GONE);
                rvAttendeeList.setVisibility(View.GONE);
            }
        }
    }

}
