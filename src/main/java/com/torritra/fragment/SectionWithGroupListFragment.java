/*
 * Shows one paginated list screen chosen by the section type argument: type 9 loads sponsors from
 * the "sponser_list" endpoint, type 2 loads custom-section entries from "custom_section", and any
 * other type loads nothing. onCreateView reads the arguments, sets up the toolbar and drawer, then
 * calls initializeView, which binds the views and starts page 0. The scroll listener,
 * swipe-to-refresh and search text changes all call the same API methods. Those methods share the
 * paging fields pagenumber, totalPages, loading and last_page, plus the searchtext filter. The
 * options menu must exist before the drawer listener runs, because that listener uses the stored
 * search menu, item and view.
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
import android.graphics.drawable.Drawable;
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
import com.torritra.adapter.CustomSectionWithLogoListFragmentAdapter;
import com.torritra.adapter.SponsorListFragmentAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.UpdateBookmarkMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Sponsor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the bookmark-update receiver and the search query listener, so other screens and
 * the SearchView call back into the same instance.
 */
public class SectionWithGroupListFragment extends Fragment implements UpdateBookmarkMessage, SearchView.OnQueryTextListener {
    /**
     * Static handle set to the most recently created view of this fragment in onCreateView.
     * Outside code can call onUpdateMessageReceived through it without holding a fragment
     * reference.
     */
    public static UpdateBookmarkMessage updateBookmarkMessage;
    private Activity activity;
    private Context context;

    private Toolbar toolbar;
    private TextView toolbar_title;

    private LinearLayout lin_no_search_result_found;
    private ImageView imgEmpty;
    private ProgressBar progressBar;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private AllApiCalls allApiCalls;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    private RelativeLayout relSponsorFragment;

    private RecyclerView recycleSponsor;
    private RecyclerView.LayoutManager rLayoutManager;


    /**
     * Backing lists passed by reference to the adapters, so addAll followed by
     * notifyDataSetChanged shows new rows without building a new adapter.
     */
    private List<Sponsor> sponsorListMain = new ArrayList<>();
    private List<com.torritra.reponsemodels.List> customSectionWithLogoListMain = new ArrayList<>();

    private SponsorListFragmentAdapter sponsorsListFragmentAdapter;
    private CustomSectionWithLogoListFragmentAdapter customSectionWithLogoListFragmentAdapter;

    private LinearLayoutManager linearLayoutManager;
    /**
     * pagenumber is the next page to request. It only advances after a successful response that is
     * not the last page. totalPages is the count the server last reported.
     */
    private int pagenumber = 0;
    private int totalPages = 0;

    private int totalItemCount;
    /**
     * loading blocks duplicate load-more requests while one is in flight. stopAPIcall is written
     * but never read in this class.
     */
    private boolean loading, stopAPIcall;
    /**
     * Set when the search view expands so the first onQueryTextChange after expanding is skipped
     * instead of reloading the list.
     */
    private boolean emptySearch= false;
    /**
     * Load-more starts once the last visible row is within this many rows of the end of the list.
     */
    private int visibleThreshold = 5;
    /**
     * Once true, scrolling requests no further pages until a refresh resets it.
     */
    private boolean last_page = false;

    /**
     * Current search filter. It is sent with every page request so load-more keeps the same
     * results set.
     */
    private String searchtext = "";
    private String title = "";
    /**
     * -1 is the default when the argument is missing. The section and search handlers only act for
     * types 2 and 9.
     */
    private int section_type_id = -1;
    private int section_id = -1;

    private Menu searchMenu;
    private MenuItem searchItem;
    private SearchView searchView;

    /**
     * Packs the screen title, section type and section id into the arguments bundle. onCreateView
     * reads them back from there, so the fragment should be created through this method.
     */
    public static SectionWithGroupListFragment newInstance(String title, int section_type_id, int section_id) {
        SectionWithGroupListFragment speakerFragment = new SectionWithGroupListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);

        speakerFragment.setArguments(args);
        return speakerFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsors, container, false);
        context = getContext();
        activity = getActivity();

        // getArguments is null unless setArguments was called, as newInstance does, so the bundle
        // reads below depend on that.
        Bundle bundle = getArguments();
        title = bundle.getString("title", "");
        section_type_id = bundle.getInt("section_type_id", -1);
        section_id = bundle.getInt("section_id", -1);

        // Must run before the next lines, because it creates generalHelper. It also needs
        // section_type_id, which is already read above, to pick the first API call.
        initializeView(view);

        setHasOptionsMenu(true);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored event colour must be a valid colour string.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
        // The custom title view is set as well as the action bar title, both from the title
        // argument.
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);

        // The hamburger icon toggles the activity's left drawer: it closes the drawer if it is
        // open and opens it otherwise.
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

        // Status bar colouring needs API 21. The flags let the window draw the bar background in
        // the event colour and lay content out behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // Registers this instance as the static bookmark receiver.
        updateBookmarkMessage = SectionWithGroupListFragment.this;

        // Runs only when the scroll state changes, such as a fling ending, not on every scrolled
        // pixel.
        recycleSponsor.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: 20 items with last visible index 15 gives 20 <= 5 + 15, so page
                // pagenumber is requested. With last visible index 14, 20 > 19 and nothing loads.
                if (!last_page && !loading && totalItemCount <= (visibleThreshold + lastVisibleItem)) {
                    loading = true;
                    generalHelper.printLog("loadmore_cat", "" + pagenumber);

                    // The footer is only added when the adapter already has rows, so an empty
                    // first page never gets a lone spinner row.
                    if (section_type_id == 9 && sponsorsListFragmentAdapter != null && sponsorsListFragmentAdapter.getItemCount() > 0) {
                        sponsorsListFragmentAdapter.addLoadingFooter();
                    }

                    if (section_type_id == 2 && customSectionWithLogoListFragmentAdapter != null && customSectionWithLogoListFragmentAdapter.getItemCount() > 0) {
                        customSectionWithLogoListFragmentAdapter.addLoadingFooter();
                    }

                    // The request reuses the current searchtext, so the next page stays within the
                    // active search.
                    if (section_type_id == 9) {
                        sponsorsListAPICall(pagenumber, searchtext, "load more");
                    } else if (section_type_id == 2) {
                        sectionWithLogoListAPICall(pagenumber, searchtext, "load more");
                    }


                }
            }
        });


        ((MainActivityWithSidePanel) activity).drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
                // Opening the drawer dismisses search: it clears the menu, runs the hide animation
                // if the search view is expanded, iconifies the search view, and rebuilds the menu
                // through onCreateOptionsMenu. Those three fields are only set in
                // onCreateOptionsMenu.
                searchMenu.clear();
                if (searchItem.isActionViewExpanded())
                    animateSearchToolbar(0, false, false);

                if (!searchView.isIconified())
                    searchView.setIconified(true);
                setHasOptionsMenu(true);
                activity.invalidateOptionsMenu();

                ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            }

            @Override
            public void onDrawerClosed(View view) {

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        return view;
    }


    /**
     * Creates the API and helper objects, binds the views and the list layout manager, wires
     * swipe-to-refresh, and finally fires the page-0 request for section types 9 or 2.
     */
    public void initializeView(View v) {
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity);

        toolbar = v.findViewById(R.id.toolbar);
        toolbar_title = v.findViewById(R.id.toolbar_title);

        lin_no_search_result_found = v.findViewById(R.id.lin_no_search_result_found);
        imgEmpty = v.findViewById(R.id.imgEmpty);
        mSwipeRefreshLayout = v.findViewById(R.id.swipeToRefresh);
        relSponsorFragment = v.findViewById(R.id.relSponsorFragment);
        progressBar = v.findViewById(R.id.progressBar);
        // Tints the indeterminate spinner with the stored event colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)),
                PorterDuff.Mode.SRC_IN);

        recycleSponsor = v.findViewById(R.id.recycleSponsor);

        linearLayoutManager = new LinearLayoutManager(context);
        // The same manager is read by the scroll listener to find the item count and the last
        // visible position.
        recycleSponsor.setLayoutManager(linearLayoutManager);

        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        mSwipeRefreshLayout.setColorSchemeColors(event_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets all paging state and clears the search text. loading stays true
                // until a response with items or a failure arrives, which blocks load-more in the
                // meantime.
                pagenumber = 0;
                // totalPages is reset so the page-0 response decides last_page from its own count.
                totalPages = 0;
                last_page = false;
                loading = true;
                // Cancels the pending main-response request before restarting from page 0.
                allApiCalls.cancelMainResponseCall();
                // Dropping both adapters makes the next successful response build a new adapter
                // and call setAdapter, instead of notifying the old one.
                sponsorsListFragmentAdapter = null;
                customSectionWithLogoListFragmentAdapter = null;
                searchtext = "";
                if (section_type_id == 9) {

                    // The syncing toast is anchored to the first child of the activity's content
                    // view.
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                    sponsorsListAPICall(pagenumber, searchtext, "initialize");
                } else if (section_type_id == 2) {
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                    sectionWithLogoListAPICall(pagenumber, searchtext, "initialize");
                }
            }
        });

        // First load for this view. Section types other than 9 or 2 leave the list empty.
        if (section_type_id == 9) {
            sponsorsListAPICall(pagenumber, searchtext, "on create");
        } else if (section_type_id == 2) {
            sectionWithLogoListAPICall(pagenumber, searchtext, "on create");

        }
    }


    /**
     * Loads one sponsor page. page 0 replaces the list and any other page appends to it. Every
     * outcome clears the spinners and the loading flag, except a response with no sponsors. The
     * outcome also updates pagination and switches between the list and the empty-state view. from
     * is used only in the log line.
     */
    private void sponsorsListAPICall(final int page, String searchtext, String from) {

        generalHelper.printLog("call_from", from + " Page = " + page);
        // Hidden first so a previous empty or offline message does not show while a request runs.
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            // The centre spinner appears only for the first page, and only if the swipe indicator
            // is not already showing progress.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.no_search_result);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            stopAPIcall = false;
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);

            // All body values are sent as strings, and isPaginate "1" requests paged results.
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.input = searchtext;
            allApiCalls.MainResonseApiCall(activity, "sponser_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse sponsorListResponse) {

                    // Runs on every success, even when the body is null or has a non-200 status,
                    // so the spinner always goes away.
                    progressBar.setVisibility(View.GONE);
                    recycleSponsor.setVisibility(View.VISIBLE);

                    // Clearing here, rather than when the request is made, keeps the old rows on
                    // screen until the new page 0 arrives.
                    if (page == 0 && sponsorListMain != null) {
                        sponsorListMain.clear();
                    }

                    // The footer row is removed before new items are appended so it does not stay
                    // among the data rows.
                    if (sponsorsListFragmentAdapter != null && sponsorsListFragmentAdapter.isLoadingAdded) {
                        sponsorsListFragmentAdapter.removeLoadingFooter();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (sponsorListResponse != null) {
                        if (sponsorListResponse.getStatus() == 200) {

                            if (sponsorListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + sponsorListResponse.getStatus());
                                Data data = sponsorListResponse.getData();
                                if (data != null) {
                                    // Only a non-empty batch touches the adapter and clears
                                    // loading. An empty batch leaves the list and loading as they
                                    // were.
                                    if (data.getSponsors() != null && data.getSponsors().size() > 0) {
                                        sponsorListMain.addAll(data.getSponsors());

                                        // The first batch after a reset creates the adapter on the
                                        // shared list. Later batches only notify it.
                                        if (sponsorsListFragmentAdapter == null) {
                                            sponsorsListFragmentAdapter = new SponsorListFragmentAdapter(activity, relSponsorFragment, context, sponsorListMain);
                                            recycleSponsor.setAdapter(sponsorsListFragmentAdapter);
                                            loading = false;
                                        } else {
                                            sponsorsListFragmentAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }

                                    // A fresh first page discards the count from an earlier
                                    // listing before the new value is read.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    // getTotalPages is nullable. When it is null, totalPages keeps
                                    // its current value.
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Compares with the pagenumber field, not the page argument.
                                    // With totalPages 3: after page 0, pagenumber becomes 1; after
                                    // page 1 it becomes 2; after page 2, 3 - 1 == 2 sets
                                    // last_page. A count of 0 ends paging at once, and -1 never
                                    // ends it.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages != -1 && totalPages - 1 == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // Non-200 statuses are passed to the helper with the status and
                            // message, and the list is left unchanged.
                            generalHelper.statusCodeResponse(activity, "" + sponsorListResponse.getStatus(), "" + sponsorListResponse.getMessage());
                        }


                        // Chooses the list or the empty-result view from the total accumulated
                        // rows, not from this batch alone.
                        if (sponsorListMain != null && sponsorListMain.size() != 0) {
                            recycleSponsor.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        } else {
                            recycleSponsor.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    // A failed request ends loading and removes the footer, so scrolling can retry
                    // the same pagenumber.
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    if (sponsorsListFragmentAdapter != null && sponsorsListFragmentAdapter.isLoadingAdded) {
                        sponsorsListFragmentAdapter.removeLoadingFooter();
                    }

                    if (sponsorListMain != null && sponsorListMain.size() != 0) {
                        recycleSponsor.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleSponsor.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {

            // Offline path: no request is made and loading is cleared, so a later scroll tries
            // again.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (sponsorsListFragmentAdapter != null && sponsorsListFragmentAdapter.isLoadingAdded) {
                sponsorsListFragmentAdapter.removeLoadingFooter();
            }

            // Only a first-page failure replaces the screen with the no-connection image. Later
            // pages keep the rows already shown.
            if (page == 0) {
                recycleSponsor.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same flow as sponsorsListAPICall, but for the custom-section endpoint and its list. The
     * request also carries the section type and section id. totalPages is not cleared on page 0,
     * so a response without a count keeps the earlier value.
     */
    private void sectionWithLogoListAPICall(final int page, String searchtext, String from) {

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
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);

            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.input = searchtext;
            // These identify which custom section the server should list.
            bodyParameterClass.custom_section_type_id = "" + section_type_id;
            bodyParameterClass.custom_section_id = "" + section_id;
            allApiCalls.MainResonseApiCall(activity, "custom_section", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse sponsorListResponse) {

                    progressBar.setVisibility(View.GONE);
                    recycleSponsor.setVisibility(View.VISIBLE);

                    // A first page replaces the accumulated rows only once the response has
                    // arrived.
                    if (page == 0 && customSectionWithLogoListMain != null) {
                        customSectionWithLogoListMain.clear();
                    }

                    if (customSectionWithLogoListFragmentAdapter != null && customSectionWithLogoListFragmentAdapter.isLoadingAdded) {
                        customSectionWithLogoListFragmentAdapter.removeLoadingFooter();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (sponsorListResponse != null) {
                        if (sponsorListResponse.getStatus() == 200) {

                            if (sponsorListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + sponsorListResponse.getStatus());
                                Data data = sponsorListResponse.getData();
                                if (data != null) {
                                    // As with sponsors, an empty batch leaves the adapter
                                    // untouched and loading unchanged.
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        customSectionWithLogoListMain.addAll(data.getList());

                                        if (customSectionWithLogoListFragmentAdapter == null) {
                                            customSectionWithLogoListFragmentAdapter = new CustomSectionWithLogoListFragmentAdapter(activity, relSponsorFragment, context, customSectionWithLogoListMain);
                                            recycleSponsor.setAdapter(customSectionWithLogoListFragmentAdapter);
                                            loading = false;
                                        } else {
                                            customSectionWithLogoListFragmentAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }

                                    // A null count keeps the previous totalPages.
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Same last-page rule as the sponsor list. For example,
                                    // totalPages 1 with pagenumber 0 marks the last page, so no
                                    // load-more follows.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages != -1 && totalPages - 1 == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            generalHelper.statusCodeResponse(activity, "" + sponsorListResponse.getStatus(), "" + sponsorListResponse.getMessage());
                        }


                        if (customSectionWithLogoListMain != null && customSectionWithLogoListMain.size() != 0) {
                            recycleSponsor.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        } else {
                            recycleSponsor.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    // Failure resets the spinners and loading, and shows the empty view only when
                    // nothing has been loaded.
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    if (customSectionWithLogoListFragmentAdapter != null && customSectionWithLogoListFragmentAdapter.isLoadingAdded) {
                        customSectionWithLogoListFragmentAdapter.removeLoadingFooter();
                    }

                    if (customSectionWithLogoListMain != null && customSectionWithLogoListMain.size() != 0) {
                        recycleSponsor.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleSponsor.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {

            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (customSectionWithLogoListFragmentAdapter != null && customSectionWithLogoListFragmentAdapter.isLoadingAdded) {
                customSectionWithLogoListFragmentAdapter.removeLoadingFooter();
            }

            // Only the first page shows the no-connection image.
            if (page == 0) {
                recycleSponsor.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUpdateMessageReceived(String user_type, String screenToUpdate, int position, String id, String status) {
        // Handles bookmark changes only when the user type is "SPONSER", compared
        // case-insensitively. It writes the new favourite status into the matching sponsor and
        // refreshes that one row.
        if (user_type.equalsIgnoreCase("SPONSER")) {
            for (int i = 0; i < sponsorListMain.size(); i++) {

                // The sponsor id is turned into a string and compared case-insensitively with the
                // id passed in.
                if ((sponsorListMain.get(i).getId().toString()).equalsIgnoreCase(id)) {

                    sponsorListMain.get(i).setIsFav(status);

                    if (sponsorsListFragmentAdapter != null) {
                        sponsorsListFragmentAdapter.notifyItemChanged(i);
                    }
                    // Stops at the first match, so a duplicate id later in the list is not
                    // updated.
                    break;
                }
            }
        }
    }

    /**
     * Builds the search menu and stores the menu, item and view in fields that the drawer listener
     * reads later. It also styles the search field and hooks expand and collapse to the toolbar
     * animation.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu is cleared before inflating so items from earlier menu builds are not repeated.
        menu.clear();
        searchMenu = menu;
        inflater.inflate(R.menu.menu_search, menu);
        SearchManager manager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();

        Drawable mSearchMenuItem = searchItem.getIcon();

        mSearchMenuItem.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        // Links the search view to the hosting activity's searchable configuration.
        searchView.setSearchableInfo(manager.getSearchableInfo(activity.getComponentName()));

        // The close button only empties the text field. That empty text then reaches
        // onQueryTextChange and reloads the unfiltered list.
        ImageView searchClose = searchView.findViewById(android.support.v7.appcompat.R.id.search_close_btn);
        searchClose.setImageResource(R.drawable.cancel_cross_icon);
        searchClose.setColorFilter(activity.getResources().getColor(R.color.search_hint_color));

        // The hint reuses the screen title, for example "Search Sponsors..." when the title is
        // "Sponsors".
        searchView.setQueryHint("Search " + title + "...");
        final SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.alpha_87_black));
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.search_hint_color));
        searchAutoComplete.setTextSize(17.0f);
        // Sets the cursor drawable through a private TextView field by reflection. Any failure is
        // ignored and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchAutoComplete, R.drawable.cursor);
        } catch (Exception e) {

        }
        searchClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchAutoComplete.setText("");
            }
        });
        // Text changes go to this fragment's onQueryTextChange.
        searchView.setOnQueryTextListener(this);


        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Swipe-to-refresh is off while searching so a pull gesture cannot reset the list
                // mid-search.
                mSwipeRefreshLayout.setEnabled(false);
                // Marks that the next query change should be skipped, so expanding does not reload
                // the list.
                emptySearch = true;
                // Reveal animation with one action icon and the overflow width taken into account.
                animateSearchToolbar(1, true, true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {

                // The hide animation and re-enabling run only if the item still reports its action
                // view as expanded.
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
     * Returns false so the SearchView's own submit handling runs. Results already load on each
     * text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Every text change cancels the pending request and restarts at page 0 with the trimmed text,
     * except the one change skipped after expanding.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        allApiCalls.cancelMainResponseCall();

        generalHelper.printLog("search_char", newText.trim());
        if (!emptySearch) {
            pagenumber = 0;

            // Dropping the adapters makes the first result page install a new adapter.
            sponsorsListFragmentAdapter = null;
            customSectionWithLogoListFragmentAdapter = null;
            // Stored so that load-more pages use the same filter.
            searchtext = newText.trim();

            if (section_type_id == 9) {
                sponsorsListAPICall(pagenumber, newText.trim(), "search_query");
            } else if (section_type_id == 2) {
                sectionWithLogoListAPICall(pagenumber, newText.trim(), "search_query");
            }

        } else {
            // Consumes the one-time skip set when the search view expanded.
            emptySearch = false;
        }
        return false;
    }


    /**
     * Animates the toolbar into or out of the white search state. show true reveals it from a
     * point near the search icon. show false shrinks it back and then restores the event colour.
     * numberOfMenuIcon and containsOverflow move the circle's centre left past the trailing action
     * buttons.
     */
    public void animateSearchToolbar(int numberOfMenuIcon, boolean containsOverflow, boolean show) {
        // The toolbar turns white immediately in both directions. The event colour returns only
        // when the hide animation ends.
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));

        if (show) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Example: a 1000px toolbar, a 100px overflow button and a 96px action button with
                // one icon gives 1000 - 100 - 48 = 852 as the centre x and end radius.
                int width = toolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) -
                        ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);
                // In right-to-left layouts the centre is mirrored from the left edge. The circle
                // grows from radius 0 to width, centred vertically.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar,
                        isRtl(getResources()) ? toolbar.getWidth() - width : width, toolbar.getHeight() / 2, 0.0f, width);
                circularReveal.setDuration(250);
                circularReveal.start();
            } else {
                // Before API 21 there is no circular reveal, so the toolbar slides down from one
                // toolbar height above instead.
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
                // The radii are reversed so the circle shrinks from width to 0.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(toolbar,
                        isRtl(getResources()) ? toolbar.getWidth() - width : width, toolbar.getHeight() / 2, width, 0.0f);
                circularReveal.setDuration(250);
                // The colours are restored only after the shrink finishes, so the white search bar
                // stays visible while it animates.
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
                // Before API 21, hiding fades the toolbar out while sliding it up one toolbar
                // height, and the colours are restored when that ends.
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
     * Layout direction is only available from API 17. Older devices are always treated as
     * left-to-right.
     */
    private boolean isRtl(Resources resources) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        } else {
            return false;
        }
    }

}
