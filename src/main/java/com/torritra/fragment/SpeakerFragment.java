/*
 * Shows one paged, searchable list inside a host activity with a side drawer. The list is
 * speakers, exhibitors or custom-section entries, picked by the section type passed in at creation
 * (5, 7 and 1 respectively). onCreateView reads the arguments, colours the toolbar and status bar
 * with the stored event color, and lets initializeView request the first page. After that,
 * scrolling near the end, pull-to-refresh and typing in the search view all call the same per-type
 * API method again. The three API methods share the paging state (pagenumber, totalPages,
 * last_page, loading) and the search text, and each fills its own list and creates its adapter on
 * the single RecyclerView when its first rows arrive. Bookmark changes arrive through the static
 * updateBookmarkMessage reference, which points at this instance from onCreateView until
 * onDestroyView.
 */
package com.torritra.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.CustomSectionListFragmentAdapter;
import com.torritra.adapter.ExhibitorsListFragmentAdapter;
import com.torritra.adapter.SpeakersListFragmentAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.UpdateBookmarkMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Exhibitor;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Speaker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements UpdateBookmarkMessage to patch a row's favourite status in place. Implements
 * OnQueryTextListener to reload from page 0 on every change to the search text.
 */
public class SpeakerFragment extends Fragment implements UpdateBookmarkMessage,
        SearchView.OnQueryTextListener {

    private Context context;
    private Activity activity;
    private GeneralHelper generalHelper;
    private Menu searchMenu;
    private MenuItem searchItem;
    private SearchView searchView;
    private RecyclerView.LayoutManager rLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recycleSpeakers;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private SpeakersListFragmentAdapter speakersListFragmentAdapter;
    /**
     * Each backing list gathers rows across pages. It is cleared only when a page-0 response
     * arrives, not when the request is sent.
     */
    private List<Speaker> speakerListMain = new ArrayList<>();
    private ExhibitorsListFragmentAdapter exhibitorsListFragmentAdapter;
    private List<Exhibitor> exhibitorsListMain = new ArrayList<>();
    private CustomSectionListFragmentAdapter customSectionListFragmentAdapter;
    /**
     * Fully qualified because the response model class is itself named List and would clash with
     * the java.util.List imported above.
     */
    private List<com.torritra.reponsemodels.List> customSectionListMain = new ArrayList<>();
    /**
     * Index of the next page to request. It starts at 0, is reset to 0 by refresh and by search,
     * and goes up by one only after a successful response that is not the last page.
     */
    private int pagenumber = 0;
    /**
     * Page count from the latest response. A value of 0, whether the server sent it or it was left
     * by the page-0 reset, is treated by the API methods as the last page.
     */
    private int totalPages = 0;
    /**
     * Set when the search item expands, so that the next onQueryTextChange is skipped instead of
     * reloading. It is cleared by that skipped call or by collapsing the search.
     */
    private boolean emptySearch = false;
    /**
     * How close to the end, in rows, the last visible row may get before the next page is
     * requested.
     */
    private int visibleThreshold = 5;
    private int totalItemCount;
    /**
     * Stops page requests from overlapping. Scrolling and refresh set it true when a load starts,
     * and only a response that adds at least one row sets it false. A page that fails or comes
     * back empty leaves it true, so scrolling requests nothing more until a later load adds rows.
     */
    private boolean loading;
    /**
     * True once the page just loaded is the final one, or when no page count is known. While true,
     * the scroll listener asks for nothing more.
     */
    private boolean last_page = false;
    private AllApiCalls allApiCalls;
    /**
     * Current search filter, sent as the request input on every page so that load-more pages stay
     * filtered. Refresh resets it to empty.
     */
    private String searchtext = "";
    private String title = "";
    /**
     * Chooses which list this fragment shows: 5 for speakers, 7 for exhibitors, 1 for a custom
     * section. Any other value, including the default -1, makes no request at all.
     */
    private int section_type_id = -1;
    private int section_id = -1;
    private boolean stopAPIcall;
    private ProgressBar progressBar;
    private RelativeLayout relSpeakerFragment;
    /**
     * Static hook through which code outside this fragment delivers bookmark changes. It holds the
     * fragment whose view was created most recently, and onDestroyView nulls it only if it still
     * points here.
     */
    public static UpdateBookmarkMessage updateBookmarkMessage;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView imgEmpty;
    private LinearLayout lin_no_search_result_found;
    private Typeface typefaceRegular;

    /**
     * Stores the three values under the keys that onCreateView reads back. section_type_id decides
     * which endpoint is used; section_id is sent only with the custom-section request.
     */
    public static SpeakerFragment newInstance(final String title, int section_type_id, int section_id) {
        final SpeakerFragment fragment = new SpeakerFragment();
        final Bundle args = new Bundle();

        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The arguments are read before initializeView runs, because initializeView already fires the
     * first request, and that request branches on section_type_id and sends section_id. The host
     * activity must be MainActivityWithSidePanel with its static drawer set, since both are used
     * here without checks.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //add layout file
        View view = inflater.inflate(R.layout.fragment_speakers, container, false);
        this.context = getContext();
        this.activity = getActivity();
        setHasOptionsMenu(true);

        // A missing bundle or key leaves the defaults: an empty title and -1 ids. With a type of
        // -1, no list is loaded.
        Bundle bundle = getArguments();
        if (null != bundle) {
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

        // Must run before the following lines, because it creates generalHelper and finds the
        // toolbar and title views used below.
        initializeView(view);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        // The stored event-color preference must be a string that Color.parseColor accepts, or it
        // throws; the same lookup is repeated for the action bar, status bar, progress bar and
        // refresh spinner. The activity's current action bar is hidden and this fragment's toolbar
        // put in its place, so the title and menu below go onto this toolbar.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        //set title
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        //navigation icon
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        // The hamburger icon opens or closes the host's shared left drawer, because the up arrow
        // was turned off above.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                    MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        // From Lollipop on, the window must draw system bar backgrounds and drop the translucent
        // flag for setStatusBarColor to take effect. The layout flags let the content lay out
        // under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        //set here the same object
        updateBookmarkMessage = this;

        // Checks for load-more only when the scroll state changes, such as a drag starting or a
        // fling settling, not on every scrolled pixel.
        recycleSpeakers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 rows loaded and row 15 the last visible, 20 <= 15 + 5 holds and
                // page pagenumber is requested; with row 14 last visible it does not. last_page
                // and loading block repeat requests while one is pending or when nothing remains.
                if (!last_page && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    loading = true;
                    generalHelper.printLog("loadmore_cat", "" + pagenumber);
                    // A footer is added only to the adapter that matches the section type, and
                    // only if that adapter already has rows, so a list that is empty or has no
                    // adapter yet never gets one.
                    if (section_type_id == 5 && speakersListFragmentAdapter != null && speakersListFragmentAdapter.getItemCount() > 0) {
                        speakersListFragmentAdapter.addLoadingFooter();
                    }
                    if (section_type_id == 1 && customSectionListFragmentAdapter != null && customSectionListFragmentAdapter.getItemCount() > 0) {
                        customSectionListFragmentAdapter.addLoadingFooter();
                    }
                    if (section_type_id == 7 && exhibitorsListFragmentAdapter != null && exhibitorsListFragmentAdapter.getItemCount() > 0) {
                        exhibitorsListFragmentAdapter.addLoadingFooter();
                    }
                    generalHelper.printLog("page_refresh33", "is last page = " + last_page + " total_page = " + totalPages + " current_page = " + pagenumber);
                    // The load-more request reuses searchtext, so a filtered list keeps its filter
                    // on later pages.
                    if (section_type_id == 5) {
                        speakerListAPICall(pagenumber, searchtext, "load more");
                    } else if (section_type_id == 1) {
                        customSectionListAPICall(pagenumber, searchtext, "load more");
                    } else if (section_type_id == 7) {
                        exhibitorListAPICall(pagenumber, searchtext, "load more");
                    }
                }
            }
        });

        // setDrawerListener replaces the listener set earlier on the shared drawer, so this
        // fragment's listener is the active one while it is shown.
        MainActivityWithSidePanel.drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer removes the menu items. It then closes any open search with
                // the collapse animation and iconifies the search view.
                if (null != searchMenu) {
                    searchMenu.clear();
                }

                if (null != searchItem) {
                    if (searchItem.isActionViewExpanded()) {
                        animateSearchToolbar(0, false, false);
                    }
                }

                if (null != searchView) {
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                    }
                }
                // setHasOptionsMenu is called again before invalidateOptionsMenu so that the
                // rebuild inflates this fragment's menu afresh. The action bar color is restored
                // in case a search animation left the toolbar white.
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

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Compares by identity, so an older instance being torn down does not clear a newer
        // instance that has already registered itself.
        if (updateBookmarkMessage == this) {
            updateBookmarkMessage = null;
        }
    }

    /**
     * Creates the helpers, finds every view, wires pull-to-refresh, and ends by requesting page 0
     * of the list chosen by section_type_id. Any other type value leaves the list empty with no
     * request. It runs inside onCreateView and relies on section_type_id and section_id having
     * been read from the arguments already.
     */
    public void initializeView(View v) {
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar_title = (TextView) v.findViewById(R.id.toolbar_title);
        lin_no_search_result_found = (LinearLayout) v.findViewById(R.id.lin_no_search_result_found);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeToRefresh);
        relSpeakerFragment = (RelativeLayout) v.findViewById(R.id.relSpeakerFragment);
        imgEmpty = (ImageView) v.findViewById(R.id.imgEmpty);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        // Tints the centre spinner, shown during first-page loads, with the event color.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        recycleSpeakers = (RecyclerView) v.findViewById(R.id.recycleSpeakers);

        // Kept in its own field because the scroll listener needs findLastVisibleItemPosition,
        // which the generic LayoutManager type does not offer.
        linearLayoutManager = new LinearLayoutManager(context);
        recycleSpeakers.setLayoutManager(linearLayoutManager);

        //swipe to refresh
        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        mSwipeRefreshLayout.setColorSchemeColors(event_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging to page 0 and cancels any request in flight through
                // allApiCalls before starting over. loading is set so the scroll listener starts
                // no second request while the refresh runs.
                pagenumber = 0;
                totalPages = 0;
                last_page = false;
                loading = true;
                allApiCalls.cancelMainResponseCall();

                // Dropping the adapters makes the next non-empty response build a new adapter and
                // attach it to the RecyclerView, instead of only reporting inserted rows.
                speakersListFragmentAdapter = null;
                exhibitorsListFragmentAdapter = null;
                customSectionListFragmentAdapter = null;
                // The search text is cleared as well, so a refresh always reloads the unfiltered
                // list.
                searchtext = "";
                generalHelper.printLog("page_refresh22", "is last page = " + last_page + " total_page = " + totalPages + " current_page = " + pagenumber);
                if (section_type_id == 5) {
                    // Each type's page-0 refresh request is preceded by a syncing message shown in
                    // the first child of the activity's content view.
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                    speakerListAPICall(pagenumber, searchtext, "initialize");
                } else if (section_type_id == 7) {
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                    exhibitorListAPICall(pagenumber, searchtext, "initialize");
                } else if (section_type_id == 1) {
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                    customSectionListAPICall(pagenumber, searchtext, "initialize");
                }
            }
        });

        //default first call
        if (section_type_id == 5) {
            //speaker api call
            speakerListAPICall(pagenumber, searchtext, "on create");
        } else if (section_type_id == 7) {
            exhibitorListAPICall(pagenumber, searchtext, "on create");
        } else if (section_type_id == 1) {
            //custom section api call
            customSectionListAPICall(pagenumber, searchtext, "on create");
        }
    }

    //speaker api call
    private void speakerListAPICall(final int page, final String searchtext, String from) {
        // Hides the empty-state panel before each attempt. The response handling or the offline
        // branch decides whether to show it again.
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            // Only a first-page load resets the empty-state image and shows the centre spinner.
            // The centre spinner is skipped when the pull-to-refresh spinner is already running,
            // and later pages rely on the adapter's loading footer instead.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.no_search_result);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }

            }
            stopAPIcall = false;
            // Each speaker request sends the page as a string, sets isPaginate to 1 and passes the
            // current search text as input.
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.input = searchtext;

            // The callback captures page, so the clearing below depends on the page this request
            // asked for. The last-page check further down compares against the shared pagenumber
            // field instead.
            allApiCalls.MainResonseApiCall(activity, "speaker_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {

                    // Clears the centre spinner, the loading footer and the refresh indicator
                    // before reading the body, so they go away even when the body is null or
                    // reports an error status.
                    progressBar.setVisibility(View.GONE);
                    recycleSpeakers.setVisibility(View.VISIBLE);

                    // A page-0 response replaces the list rather than extending it. Because the
                    // clear happens here and not when requesting, the old rows stay visible while
                    // the new page loads.
                    if (page == 0) {
                        if (speakerListMain != null) {
                            speakerListMain.clear();
                        }
                    }

                    if (null != speakersListFragmentAdapter) {
                        if (speakersListFragmentAdapter.isLoadingAdded) {
                            speakersListFragmentAdapter.removeLoadingFooter();
                        }
                    }

                    mSwipeRefreshLayout.setRefreshing(false);

                    // A null response skips data and visibility handling; the list stays visible
                    // as set above, even if it is empty.
                    if (speakerListResponse != null) {

                        // Only status 200 with data is read. Any other status goes to
                        // statusCodeResponse with its status and message, and the list keeps its
                        // rows, which were already emptied if this was page 0.
                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());

                                final Data data = speakerListResponse.getData();

                                if (data != null) {

                                    //set speaker data
                                    if (data.getSpeakers() != null && data.getSpeakers().size() > 0) {
                                        // A page with no speakers adds nothing and leaves loading
                                        // unchanged.
                                        speakerListMain.addAll(data.getSpeakers());
                                        // The first non-empty page creates the adapter and
                                        // attaches it; later pages only report the rows they
                                        // inserted.
                                        if (speakersListFragmentAdapter == null) {
                                            speakersListFragmentAdapter = new SpeakersListFragmentAdapter(activity, relSpeakerFragment, context, speakerListMain);
                                            recycleSpeakers.setAdapter(speakersListFragmentAdapter);
                                            loading = false;
                                        } else {
                                            // The rows appended from this page are signalled as
                                            // inserted at the end of the list.
                                            speakersListFragmentAdapter.notifyItemRangeInserted(speakerListMain.size() - data.getSpeakers().size(), data.getSpeakers().size());
                                            loading = false;
                                        }
                                    }

                                    // The page count is reset on page 0 and replaced whenever the
                                    // response carries one. A missing value on page 0 therefore
                                    // gives 0 and ends paging, while a missing value on a later
                                    // page keeps the earlier count.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    //total_page = 0, is last page = true;
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages - 1 == pagenumber) {
                                        // Example with totalPages 3: page 0 moves pagenumber to 1,
                                        // and page 1 moves it to 2. After page 2 the test 3 - 1 ==
                                        // 2 holds, so last_page becomes true and scrolling stops
                                        // requesting.
                                        last_page = true;
                                    } else {
                                        pagenumber = pagenumber + 1;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                        }

                        // Chooses between the list and the empty panel from the list size after
                        // this response. The empty panel shows the no-result image set when page 0
                        // was requested.
                        if (speakerListMain != null && speakerListMain.size() != 0) {
                            recycleSpeakers.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        } else {
                            recycleSpeakers.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(String err) {

                    // On failure the list is not cleared, even for page 0, so what was shown
                    // before stays. The empty panel appears only if no rows remain.
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (null != speakersListFragmentAdapter) {
                        if (speakersListFragmentAdapter.isLoadingAdded) {
                            speakersListFragmentAdapter.removeLoadingFooter();
                        }
                    }
                    if (speakerListMain != null && speakerListMain.size() != 0) {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {

            // With no connection, no request is made. For page 0 the list is hidden and the empty
            // panel shows the offline image; for a later page the loaded rows stay and only the
            // footer is dropped.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);

            if (null != speakersListFragmentAdapter) {
                if (speakersListFragmentAdapter.isLoadingAdded) {
                    speakersListFragmentAdapter.removeLoadingFooter();
                }
            }

            if (page == 0) {
                recycleSpeakers.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);

            }
        }
    }

    //exhibitor list api call
    private void exhibitorListAPICall(final int page, final String searchtext, String from) {
        // Follows the speaker request's flow against the exhibitor_list endpoint, filling
        // exhibitorsListMain and its adapter, and first logs where the call came from and which
        // page it asks for.
        generalHelper.printLog("call_from", from + " Page = " + page);
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.no_search_result);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            stopAPIcall = false;
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.input = searchtext;

            // The callback parameter keeps the name speakerListResponse, but exhibitor rows are
            // read from it through getExhibitors below.
            allApiCalls.MainResonseApiCall(activity, "exhibitor_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {

                    progressBar.setVisibility(View.GONE);
                    recycleSpeakers.setVisibility(View.VISIBLE);

                    // A page-0 response empties the exhibitor list before new rows are appended.
                    if (page == 0) {

                        if (exhibitorsListMain != null) {
                            exhibitorsListMain.clear();
                        }
                    }

                    if (null != exhibitorsListFragmentAdapter) {
                        if (exhibitorsListFragmentAdapter.isLoadingAdded) {
                            exhibitorsListFragmentAdapter.removeLoadingFooter();
                        }
                    }

                    mSwipeRefreshLayout.setRefreshing(false);

                    if (speakerListResponse != null) {

                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());

                                final Data data = speakerListResponse.getData();

                                if (data != null) {

                                    //set exhibitor data
                                    if (data.getExhibitors() != null && data.getExhibitors().size() > 0) {
                                        exhibitorsListMain.addAll(data.getExhibitors());
                                        if (exhibitorsListFragmentAdapter == null) {
                                            exhibitorsListFragmentAdapter = new ExhibitorsListFragmentAdapter(activity, relSpeakerFragment, context, exhibitorsListMain);
                                            recycleSpeakers.setAdapter(exhibitorsListFragmentAdapter);
                                            loading = false;
                                        } else {
                                            // Example: with 20 exhibitors shown, a page of 10
                                            // arrives and the list grows to 30. Start 30 - 10 = 20
                                            // and count 10 report rows 20 through 29 as inserted.
                                            exhibitorsListFragmentAdapter.notifyItemRangeInserted(exhibitorsListMain.size() - data.getExhibitors().size(), data.getExhibitors().size());
                                            loading = false;
                                        }
                                    }

                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    // Same paging rule as the speaker list: a count of 0, or
                                    // reaching totalPages - 1, ends paging; otherwise pagenumber
                                    // goes up by one.
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    //total_page = 0, is last page = true;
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
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                        }

                        // Shows the exhibitor list if it holds rows after this response, otherwise
                        // the empty panel.
                        if (exhibitorsListMain != null && exhibitorsListMain.size() != 0) {
                            recycleSpeakers.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        } else {
                            recycleSpeakers.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(String err) {

                    // A failed exhibitor request keeps the existing rows and only removes the
                    // footer and the spinners.
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);

                    if (null != exhibitorsListFragmentAdapter) {
                        if (exhibitorsListFragmentAdapter.isLoadingAdded) {
                            exhibitorsListFragmentAdapter.removeLoadingFooter();
                        }
                    }
                    if (exhibitorsListMain != null && exhibitorsListMain.size() != 0) {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {

            // Offline exhibitor load: no request is sent, and the offline image replaces the list
            // only when page 0 was asked for.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);

            if (null != exhibitorsListFragmentAdapter) {

                if (exhibitorsListFragmentAdapter.isLoadingAdded) {
                    exhibitorsListFragmentAdapter.removeLoadingFooter();
                }
            }

            if (page == 0) {
                recycleSpeakers.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);

            }
        }
    }

    //custom section list
    private void customSectionListAPICall(final int page, final String searchtext, String from) {
        // Follows the same flow as the other two requests against custom_section, and also sends
        // section_id and section_type_id as strings. Rows come from getList.
        generalHelper.printLog("call_from", from + " Page = " + page + " Search text = " + searchtext);
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.no_search_result);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            stopAPIcall = false;
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.input = searchtext;

            // The -1 defaults could only be sent if this method were reached without arguments,
            // but it is called only when section_type_id is 1.
            bodyParameterClass.custom_section_id = String.valueOf(section_id);
            bodyParameterClass.custom_section_type_id = String.valueOf(section_type_id);

            allApiCalls.MainResonseApiCall(activity, "custom_section", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse customSectionListResponse) {

                    progressBar.setVisibility(View.GONE);
                    recycleSpeakers.setVisibility(View.VISIBLE);

                    // A page-0 response empties the custom-section list before new rows are
                    // appended.
                    if (page == 0) {
                        if (customSectionListMain != null) {
                            customSectionListMain.clear();
                        }
                    }

                    if (null != customSectionListFragmentAdapter) {
                        if (customSectionListFragmentAdapter.isLoadingAdded) {
                            customSectionListFragmentAdapter.removeLoadingFooter();
                        }
                    }

                    mSwipeRefreshLayout.setRefreshing(false);

                    if (customSectionListResponse != null) {

                        if (customSectionListResponse.getStatus() == 200) {
                            if (customSectionListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + customSectionListResponse.getStatus());

                                final Data data = customSectionListResponse.getData();

                                if (data != null) {

                                    //set custom section data
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        // Custom-section rows are elements of the response model
                                        // List type and are appended to customSectionListMain,
                                        // like the other types.
                                        customSectionListMain.addAll(data.getList());
                                        if (customSectionListFragmentAdapter == null) {
                                            customSectionListFragmentAdapter = new CustomSectionListFragmentAdapter(activity, relSpeakerFragment, context, customSectionListMain);
                                            recycleSpeakers.setAdapter(customSectionListFragmentAdapter);
                                            loading = false;
                                        } else {
                                            customSectionListFragmentAdapter.notifyItemRangeInserted(customSectionListMain.size() - data.getList().size(), data.getList().size());
                                            loading = false;
                                        }
                                    }
                                    generalHelper.printLog("page_refresh11", "is last page = " + last_page + " total_page = " + totalPages + " current_page = " + pagenumber);
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    // As for the other lists, a count present in the response
                                    // replaces the one reset on page 0.
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    //total_page = 0, is last page = true;
                                    if (totalPages == 0) {
                                        last_page = true;
                                        generalHelper.printLog("page_refresh44", "is last page = " + last_page + " total_page = " + totalPages + " current_page = " + pagenumber);
                                    } else if (totalPages - 1 == pagenumber) {
                                        last_page = true;
                                    } else {
                                        // Moving pagenumber on here makes the next
                                        // scroll-triggered request ask for the following page; a
                                        // count of 0 ends paging instead.
                                        pagenumber = pagenumber + 1;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // Any status other than 200 is handed to statusCodeResponse along with
                            // the server's message.
                            generalHelper.statusCodeResponse(activity, "" + customSectionListResponse.getStatus(), "" + customSectionListResponse.getMessage());
                        }

                        if (customSectionListMain != null && customSectionListMain.size() != 0) {
                            recycleSpeakers.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        } else {
                            recycleSpeakers.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(String err) {

                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);

                    if (null != customSectionListFragmentAdapter) {
                        if (customSectionListFragmentAdapter.isLoadingAdded) {
                            customSectionListFragmentAdapter.removeLoadingFooter();
                        }
                    }
                    if (customSectionListMain != null && customSectionListMain.size() != 0) {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {

            // Offline custom-section load: spinners and the footer are cleared, and loaded rows
            // stay unless this was page 0.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);

            if (null != customSectionListFragmentAdapter) {

                if (customSectionListFragmentAdapter.isLoadingAdded) {
                    customSectionListFragmentAdapter.removeLoadingFooter();
                }
            }

            // Only a first-page load swaps in the offline image and hides the list.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.internet);
                recycleSpeakers.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies a bookmark change sent through the static hook. position must be a valid index in
     * the matching list, or get throws. user_type chooses speakers or exhibitors, ignoring case;
     * any other type, including custom-section rows, is ignored. screenToUpdate and id are not
     * used here.
     */
    @Override
    public void onUpdateMessageReceived(String user_type, String screenToUpdate, int position, String id, String status) {
        //speaker update
        if (user_type.equalsIgnoreCase("SPEAKER")) {
            // The row object is updated before the adapter is told, so the rebind reads the new
            // favourite status.
            speakerListMain.get(position).setIsFav(status);
            if (speakersListFragmentAdapter != null) {
                speakersListFragmentAdapter.notifyItemChanged(position);
            }
        }
        //exhibitor update
        else if (user_type.equalsIgnoreCase("EXHIBITOR")) {
            exhibitorsListMain.get(position).setIsFav(status);
            if (exhibitorsListFragmentAdapter != null) {
                exhibitorsListFragmentAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Clears the menu before inflating, so repeated rebuilds, such as the one requested when the
     * drawer opens, do not add a second search item. The menu is kept so the drawer listener can
     * clear it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.clear();
        searchMenu = menu;
        inflater.inflate(R.menu.menu_search, menu);

        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        // The menu resource must define action_search with a support SearchView as its action
        // view, or the cast on the next line fails.
        searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();

        searchItem.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // Searchable info is attached only when the search service is available.
        if (null != searchManager) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        }

        // The close button and the text field are found by the support library's own view ids
        // inside the SearchView.
        final ImageView searchClose = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchClose.setImageResource(R.drawable.cancel_cross_icon);
        searchClose.setColorFilter(activity.getResources().getColor(R.color.search_hint_color));
        // The hint is built from the fragment title; for example, a title of Speakers gives Search
        // Speakers...
        searchView.setQueryHint("Search " + title + "...");
        //find search src text
        final SearchView.SearchAutoComplete searchAutoComplete =
                (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        //set text color
        searchAutoComplete.setTextColor(getResources().getColor(R.color.alpha_87_black));
        //set auto complete hint color
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.search_hint_color));
        // setTextSize with one argument uses scaled pixels, so 17 follows the user's font-size
        // setting.
        searchAutoComplete.setTextSize(17);

        //set cursor color
        try {
            // Changes the cursor drawable by writing TextView's private mCursorDrawableRes field
            // through reflection. If the field is missing or cannot be set, the exception is
            // swallowed and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchAutoComplete, R.drawable.cursor); //sets the cursor resource ID to the custom cursor drawable
        } catch (Exception e) {
        }

        // Tapping close only empties the text field; the search item stays expanded.
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //setnull to edittext
                searchAutoComplete.setText("");
            }
        });

        // Text changes are handled by onQueryTextChange on this fragment.
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Pull-to-refresh is turned off while searching, because a refresh would clear
                // searchtext and reload the unfiltered list. emptySearch makes the next text
                // change skip its reload.
                mSwipeRefreshLayout.setEnabled(false);
                emptySearch = true;
                // Passes one menu icon with an overflow and show set to true, so the reveal starts
                // near the end of the toolbar where the search icon sits.
                animateSearchToolbar(1, true, true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Animates back and turns refresh on again only while the item still reports
                // itself as expanded.
                if (searchItem.isActionViewExpanded()) {
                    emptySearch = false;
                    mSwipeRefreshLayout.setEnabled(true);
                    animateSearchToolbar(1, false, false);
                }
                return true;
            }
        });

    }

    /**
     * Returning false leaves submission to the SearchView's default handling; filtering already
     * happens on each text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change first cancels the pending request through allApiCalls, then starts a new
        // one.
        allApiCalls.cancelMainResponseCall();
        generalHelper.printLog("search_char", newText.trim());

        // When not skipped, a search restarts paging at page 0 with fresh adapters. totalPages and
        // last_page are not reset here; the page-0 response sets them.
        if (!emptySearch) {
            pagenumber = 0;
            speakersListFragmentAdapter = null;
            customSectionListFragmentAdapter = null;
            exhibitorsListFragmentAdapter = null;
            // The trimmed text is stored so that load-more pages use the same filter; for example,
            // "  keynote " becomes "keynote".
            searchtext = newText.trim();
            if (section_type_id == 5) {
                speakerListAPICall(pagenumber, newText.trim(), "search_query");
            } else if (section_type_id == 7) {
                exhibitorListAPICall(pagenumber, newText.trim(), "search_query");
            } else if (section_type_id == 1) {
                customSectionListAPICall(pagenumber, newText.trim(), "search_query");
            }
        } else {
            // Skipped change: only the flag is cleared, so the following change reloads.
            emptySearch = false;
        }
        // Returning false lets the SearchView carry on with its default suggestion handling.
        return false;
    }

    /**
     * Animates the toolbar into or out of search mode. The toolbar turns white at once in both
     * directions, and hiding restores the event color only when its animation ends.
     * numberOfMenuIcon and containsOverflow shape the reveal origin and radius only on Lollipop
     * and later.
     */
    public void animateSearchToolbar(int numberOfMenuIcon,
                                     boolean containsOverflow, boolean show) {
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));

        if (show) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Multiplication and division bind before subtraction, so width = toolbar width -
                // overflow width - (button width x icons / 2). Example: a 1000 px toolbar, 100 px
                // overflow, 96 px button and one icon give 1000 - 100 - 48 = 852.
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(
                                R.dimen.abc_action_button_min_width_overflow_material) : 0)
                        -
                        getResources().getDimensionPixelSize(
                                R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon
                        / 2;
                // The reveal is centred at that x, mirrored to toolbar width - x in right-to-left
                // layouts (148 in the example), and at half the toolbar height. It grows from
                // radius 0 to width over 250 ms.
                Animator circularReveal = ViewAnimationUtils
                        .createCircularReveal(toolbar,
                                isRtl(getResources()) ? toolbar.getWidth() - width
                                        : width, toolbar.getHeight() / 2, 0.0f,
                                width);
                circularReveal.setDuration(250);
                circularReveal.start();
            } else {
                // Before Lollipop, the toolbar instead slides down over 220 ms from one toolbar
                // height above its place; clearAnimation stops any earlier slide first.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f,
                        0.0f, -toolbar.getHeight(), 0.0f);
                translateAnimation.setDuration(220);
                toolbar.clearAnimation();
                toolbar.startAnimation(translateAnimation);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Same origin as the show branch. With numberOfMenuIcon 0, as passed by the drawer
                // listener, width is the toolbar width less the overflow width when
                // containsOverflow is true, else the whole toolbar width.
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(
                                R.dimen.abc_action_button_min_width_overflow_material) : 0)
                        -
                        getResources().getDimensionPixelSize(
                                R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon
                        / 2;
                // Shrinks from radius width to 0, the reverse of the show reveal.
                Animator circularReveal = ViewAnimationUtils
                        .createCircularReveal(toolbar,
                                isRtl(getResources()) ? toolbar.getWidth() - width
                                        : width, toolbar.getHeight() / 2,
                                width, 0.0f);
                circularReveal.setDuration(250);
                // The event color comes back only after the shrink finishes, so it is the white
                // toolbar that collapses.
                circularReveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
                        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    }
                });
                circularReveal.start();
            } else {

                // The pre-Lollipop hide fades out and slides up by one toolbar height at the same
                // time over 220 ms. AnimationSet(true) makes both parts share one interpolator.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f,
                        0.0f, 0.0f, -toolbar.getHeight());

                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(translateAnimation);
                animationSet.setDuration(220);

                // Only the end callback acts: it restores the event color on the action bar and
                // the toolbar.
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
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

    /**
     * Layout direction exists only from API 17, so earlier devices are treated as left-to-right.
     */
    private boolean isRtl(Resources resources) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && resources.getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }
}
