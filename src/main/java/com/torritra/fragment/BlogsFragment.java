/*
 * Shows one section's blog entries as a paged list, fetched from the "static_section" endpoint,
 * with pull-to-refresh and more pages loaded as the user scrolls. onCreateView reads the title and
 * section ids from the arguments, styles the toolbar and status bar with the stored event color,
 * runs initialization to bind views and listeners, then requests page 0. The first call, the
 * scroll listener and the refresh listener all go through makeBlogApiCall. Its callbacks update
 * the shared fields pagenumber, totalPages, last_page and loading, which decide whether and which
 * next page is requested. A page-0 response replaces the rows in blogListMain, and later pages
 * append to it.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.BlogFragmentAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.EqualSpacingItemDecoration;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

public class BlogsFragment extends Fragment {
    private Context context;
    private Typeface typefaceRegular;
    private Activity activity;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private LinearLayoutManager linearLayoutManager;

    private AllApiCalls allApiCalls;
    private GeneralHelper generalHelper;

    private ProgressBar progressBar;

    /**
     * Zero-based index of the next page to request; onSuccess advances it only while more pages
     * remain, and a refresh resets it to 0.
     */
    private int pagenumber = 0;
    /**
     * totalItemCount is reread from the layout manager on each scroll state change before the
     * load-more check.
     */
    private int totalItemCount = 0, visibleItemCount, pastVisiblesItems;
    /**
     * How close the last visible row must be to the end before the next page is requested; with 1,
     * the load starts once the final row is visible.
     */
    private int visibleThreshold = 1;

    /**
     * With loading, these two flags gate the scroll listener: no request while one is pending or
     * after the final page.
     */
    private boolean last_page = false;
    private boolean loading = false;

    private RecyclerView recycleSpeakers;
    private BlogFragmentAdapter blogFragmentAdapter;
    private String title = "";
    /**
     * Holds the rows of every page fetched so far, and is passed to the adapter when it is first
     * created; a successful page-0 response clears it.
     */
    private List<com.torritra.reponsemodels.List> blogListMain = new ArrayList<>();
    /**
     * -1 stays when the key is absent; section_type_id is sent in the request as
     * default_section_id and given to the adapter.
     */
    private int section_type_id = -1;
    private int section_id = -1;

    private SwipeRefreshLayout swipeToRefresh;
    private LinearLayout lin_no_search_result_found;
    private ImageView imgEmpty;

    private RelativeLayout relSpeakerFragment;
    /**
     * Page count reported by the server; 0 marks the list as having no further pages.
     */
    private int totalPages = 0;

    /**
     * Stores the values in the arguments Bundle under the same keys onCreateView reads, so a
     * fragment the framework re-creates still gets them.
     */
    public static BlogsFragment newInstance(String title, int section_type_id, int section_id) {

        BlogsFragment fragment = new BlogsFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_blogs, container, false);
        context = getContext();
        activity = getActivity();
        /**
         * get the data passed via Bundle from newInstance
         * */
        Bundle bundle = getArguments();
        // Each value is read only when its key is present, so a missing key keeps the default of
        // "" or -1.
        if (bundle != null) {
            if (bundle.get("title") != null)
                title = bundle.getString("title", "");
            if (bundle.get("section_type_id") != null)
                section_type_id = bundle.getInt("section_type_id", -1);
            if (bundle.get("section_id") != null)
                section_id = bundle.getInt("section_id", -1);
        }
        // Must run before the styling below, because generalHelper, toolbar and toolbar_title are
        // first assigned there.
        initialization(v);


        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        // Color.parseColor throws IllegalArgumentException if the stored event color is not a
        // valid color string. The casts that follow require the host activity to be
        // MainActivityWithSidePanel; they hide its current action bar and install this fragment's
        // toolbar in its place.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        // The hamburger icon opens or closes the activity's static drawer on the left edge,
        // depending on whether it is open now.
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
        // setStatusBarColor exists only from API 21. The color shows only when the window draws
        // system bar backgrounds and translucent status is cleared; the layout flags let content
        // extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window;

            window = activity.getWindow();


            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


        }

        // The first request; with no refresh running, page 0 shows the central progress bar.
        makeBlogApiCall(pagenumber);

        return v;

    }

    /*initialization here*/
    public void initialization(View v) {
        // Assigns the helpers and view fields the rest of the class depends on, and registers both
        // listeners, so it must run before any request.
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity);

        toolbar = v.findViewById(R.id.toolbar);
        toolbar_title = v.findViewById(R.id.toolbar_title);

        progressBar = v.findViewById(R.id.progressBar);

        recycleSpeakers = v.findViewById(R.id.recycleSpeakers);

        swipeToRefresh = v.findViewById(R.id.swipeToRefresh);

        lin_no_search_result_found = v.findViewById(R.id.lin_no_search_result_found);
        imgEmpty = v.findViewById(R.id.imgEmpty);
        relSpeakerFragment = v.findViewById(R.id.relSpeakerFragment);

        relSpeakerFragment.setBackgroundColor(context.getResources().getColor(R.color.sidebar_collapse_bkg));


        // Adds 8 units of even spacing between the vertical rows.
        EqualSpacingItemDecoration equalSpacingItemDecoration = new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL);

        linearLayoutManager = new LinearLayoutManager(context);

        recycleSpeakers.setLayoutManager(linearLayoutManager);
        recycleSpeakers.addItemDecoration(equalSpacingItemDecoration);

        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        swipeToRefresh.setColorSchemeColors(event_color);


        // The check runs only when the scroll state changes, such as when a drag or fling stops,
        // not on every scrolled pixel.
        recycleSpeakers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: 10 rows, last visible index 9, so 10 <= 9 + 1 and the next page is
                // fetched. loading is set first so later state changes do not send a duplicate
                // request while this one is pending.
                if (!last_page && !loading
                        && (totalItemCount <= ((lastVisibleItem + visibleThreshold)))) {
                    loading = true;
                    /* add progress item, check for size so multiple progress wont be added */
                    if (blogFragmentAdapter != null) {
                        // The isLoadingAdded check keeps a second footer from being added while
                        // one is already shown.
                        if (!blogFragmentAdapter.isLoadingAdded)
                            blogFragmentAdapter.addLoadingFooter();
                    }
                    /* code here to get more data for next page */
                    makeBlogApiCall(pagenumber);
                }
            }
        });

        /*when ever swipe to refresh detected this is met*/
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging to page 0; setting loading to true blocks the scroll listener
                // while the refresh request runs.
                pagenumber = 0;
                totalPages = 0;
                loading = true;
                last_page = false;
                // cancelMainResponseCall is invoked before the new page-0 request is made.
                allApiCalls.cancelMainResponseCall();
                // The first child of the activity's content view anchors the syncing message.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));

                makeBlogApiCall(pagenumber);
            }
        });

    }

    /**
     * page is final so the callbacks know which page they answer, while the last-page test in
     * onSuccess compares against the pagenumber field.
     */
    public void makeBlogApiCall(final int page) {

        // The empty-state view is hidden on every attempt and shown again only if the outcome
        // leaves no rows.
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {

            // The central spinner is only for a first load that is not pull-to-refresh; refresh
            // has its own indicator and later pages use the footer row.
            if (page == 0 && !swipeToRefresh.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // Request body: the page number as a string, pagination switched on, and the section
            // type as default_section_id.
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.default_section_id = "" + section_type_id;

            allApiCalls.MainResonseApiCall(activity, "static_section", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleSpeakers.setVisibility(View.VISIBLE);

                    // Clears old rows before a page-0 response adds its own, so a refresh replaces
                    // the list instead of appending to it.
                    if (page == 0)
                        if (blogListMain != null) {
                            blogListMain.clear();
                            if (blogFragmentAdapter != null)
                                blogFragmentAdapter.notifyDataSetChanged();
                        }
                    // The footer added by the scroll listener is removed on every successful
                    // response, even one with no rows.
                    if (blogFragmentAdapter != null) {
                        if (blogFragmentAdapter.isLoadingAdded) {
                            blogFragmentAdapter.removeLoadingFooter();
                        }
                    }
                    swipeToRefresh.setRefreshing(false);
                    if (speakerListResponse != null) {
                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());
                                Data data = speakerListResponse.getData();

                                if (data != null) {

                                    if (data.getList() != null) {
                                        if (data.getList().size() > 0) {


                                            blogListMain.addAll(data.getList());
                                            // The first non-empty response creates and attaches
                                            // the adapter; later ones only notify it of the
                                            // appended range.
                                            if (blogFragmentAdapter == null) {
                                                blogFragmentAdapter = new BlogFragmentAdapter(activity, relSpeakerFragment, context, section_type_id, blogListMain);
                                                recycleSpeakers.setAdapter(blogFragmentAdapter);
                                                // On success, loading is reset only when rows were
                                                // added (an error or no connection resets it too). A
                                                // success with an empty list, a null data block or a
                                                // non-200 status leaves it true, and the scroll
                                                // listener then requests no further pages until a
                                                // refresh starts a new load.
                                                loading = false;


                                            } else {
                                                // Called only after addAll, so getItemCount()
                                                // already includes the new rows; the start index is
                                                // the new count minus the page size and the range
                                                // length is the page size.
                                                // Example: 10 rows shown, 10 more arrive, so the
                                                // call reports 10 rows inserted from index 10
                                                // onward.
                                                blogFragmentAdapter.notifyItemRangeInserted(blogFragmentAdapter.getItemCount() - data.getList().size(), data.getList().size());
                                                loading = false;
                                            }
                                        }
                                    }
                                    /*
                                     * last_page goes true when there are no pages or the
                                     * current page is the final one, otherwise move to the next page
                                     */

                                    if (page == 0)
                                        totalPages = 0;
                                    // A missing total keeps the earlier value, or 0 after a page-0
                                    // response, which then marks the last page.
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Example with totalPages 3: answering page 0 moves pagenumber
                                    // to 1, page 1 moves it to 2, and after page 2, 3 - 1 equals
                                    // 2, so last_page is set.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages - 1 == pagenumber) {
                                        last_page = true;

                                    } else {
                                        pagenumber++;
                                        last_page = false;

                                    }


                                }
                            }
                        } else {
                            // A non-200 status passes the status and message to
                            // statusCodeResponse; the rows already loaded stay in place.
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                        }
                        // The empty-state view replaces the list only when no rows have been
                        // loaded at all.
                        if (blogListMain != null && blogListMain.size() != 0) {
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
                    // Clearing loading without changing pagenumber lets the next scroll retry the
                    // same page.
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                    swipeToRefresh.setRefreshing(false);
                    if (blogFragmentAdapter != null) {
                        if (blogFragmentAdapter.isLoadingAdded) {
                            blogFragmentAdapter.removeLoadingFooter();
                        }
                    }
                    if (blogListMain != null && blogListMain.size() != 0) {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });


        } else {

            // With no connection, the same cleanup as onError runs, so a later scroll or refresh
            // can try again.
            progressBar.setVisibility(View.GONE);
            loading = false;
            swipeToRefresh.setRefreshing(false);
            if (blogFragmentAdapter != null) {
                if (blogFragmentAdapter.isLoadingAdded) {
                    blogFragmentAdapter.removeLoadingFooter();
                }
            }

            // For the first page, the list is hidden and the empty view shows the internet image;
            // on later pages the rows already loaded stay visible.
            if (page == 0) {
                recycleSpeakers.setVisibility(View.GONE);

                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }

    }
}
