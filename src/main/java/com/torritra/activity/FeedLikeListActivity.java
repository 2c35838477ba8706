/*
 * Lists the people who liked ("are interested in") one feed post, page by page, with the
 * FeedLikeListAdapter rows. The "feedId" extra names the post, "title" the toolbar text and
 * "cameFrom" is handed to the adapter. Pages come from "feed_like_list"; scrolling near the end
 * asks for the next page and a swipe reloads from page 0.
 */
package com.torritra.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.FeedLikeListAdapter;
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

public class FeedLikeListActivity extends AppCompatActivity {
    /**
     * Kept so the anonymous listeners and API callbacks can pass this screen as the Activity to
     * AllApiCalls, the adapter and the status-code handler.
     */
    private Activity activity;
    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private RecyclerView recycleSpeakers;
    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout swipeToRefresh;
    private ProgressBar progressBar;
    private LinearLayout lin_no_search_result_found;
    private ImageView imgEmpty;
    private FeedLikeListAdapter feedLikeListAdapter;
    /**
     * pagenumber is the next page to ask for; it only advances after a page that is not the last.
     */
    private int pagenumber = 0, totalPages = 0, visibleThreshold = 5, totalItemCount;
    /**
     * loading blocks the scroll listener from sending another request while one is in flight;
     * last_page stops paging once the final page has arrived.
     */
    private boolean last_page = false, loading;
    /**
     * The adapter is built on this same list object, so clearing or appending here and then
     * notifying the adapter is how the rows change.
     */
    private List<com.torritra.reponsemodels.List> likeList = new ArrayList<>();
    private String cameFrom = "", feedId = "", title = "Likes";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_speakers);
        activity = this;
        generalHelper = new GeneralHelper(getApplicationContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each extra is read only when present, so a missing key keeps the field's default,
            // such as the "Likes" title.
            if (bundle.get("cameFrom") != null) {
                cameFrom = bundle.getString("cameFrom", "");
            }
            if (bundle.get("feedId") != null) {
                feedId = bundle.getString("feedId", "");
            }
            if (bundle.get("title") != null) {
                title = bundle.getString("title", "");
            }
        }

        // Must run before the scroll listener is added, since it assigns recycleSpeakers and
        // linearLayoutManager; it also sends the first request for page 0.
        initialization();

        recycleSpeakers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Paging starts only once rows exist and no request is running. With
                // visibleThreshold 5, 20 items and the last visible at position 15, 20 <= 15 + 5
                // holds, so page pagenumber is fetched and a footer row is shown meanwhile.
                if (!last_page && !loading && feedLikeListAdapter != null && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    loading = true;
                    feedLikeListAdapter.addLoadingFooter();
                    likeListApiCall(pagenumber);
                }
            }
        });
    }

    public void initialization() {
        allApiCalls = AllApiCalls.singleInstance(getApplicationContext());
        // The stored event colour must be a string Color.parseColor accepts, such as "#RRGGBB", or
        // parsing throws; the parsed value is reused for the toolbar, progress bar and refresh
        // spinner.
        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(event_color);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow is the toolbar's navigation icon with its own click listener, not the
        // action bar's home-as-up button, so tapping it finishes this screen directly.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(generalHelper.fontTypeFace(Utility.REGULAR_FONT));

        lin_no_search_result_found = findViewById(R.id.lin_no_search_result_found);
        imgEmpty = findViewById(R.id.imgEmpty);
        imgEmpty.setImageResource(R.drawable.empty_attendee_icon);
        recycleSpeakers = findViewById(R.id.recycleSpeakers);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycleSpeakers.setLayoutManager(linearLayoutManager);
        progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(event_color, PorterDuff.Mode.SRC_IN);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);
        swipeToRefresh.setColorSchemeColors(event_color);

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging to the first page. Setting loading true and dropping the
                // adapter keeps the scroll listener from firing until page 0 has answered and
                // built a new adapter over the same list.
                pagenumber = 0;
                totalPages = 0;
                last_page = false;
                loading = true;
                feedLikeListAdapter = null;
                // The first child of the content frame is the layout set by setContentView, used
                // as the parent view for the syncing message.
                ViewGroup rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(rootView, "" + getResources().getString(R.string.syncing));
                likeListApiCall(pagenumber);
            }
        });

        likeListApiCall(pagenumber);
    }

    private void likeListApiCall(final int page) {
        if (InternetReachability.hasConnection(getApplicationContext())) {
            // The centre progress bar is only for a first load; during a swipe refresh the
            // SwipeRefreshLayout spinner already shows progress.
            if (page == 0 && !swipeToRefresh.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feedId;
            // The server pages the result; current_page is sent as a string, counting from 0.
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.current_page = "" + page;

            allApiCalls.MainResonseApiCall(activity, "feed_like_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    progressBar.setVisibility(View.GONE);
                    swipeToRefresh.setRefreshing(false);
                    if (page == 0) {
                        // For page 0 the old rows are dropped before new ones are appended, so a
                        // refresh replaces the list instead of adding to it. Any later page only
                        // appends.
                        likeList.clear();
                    }
                    // The footer goes before new rows are appended, so it never sits between pages.
                    if (feedLikeListAdapter != null && feedLikeListAdapter.isLoadingAdded) {
                        feedLikeListAdapter.removeLoadingFooter();
                    }
                    if (mainResponse.getStatus() == 200) {
                        Data data = mainResponse.getData();
                        if (data != null) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                likeList.addAll(data.getList());
                                if (feedLikeListAdapter == null) {
                                    // The first non-empty page creates the adapter and attaches
                                    // it; later pages reuse it and only notify it, because it
                                    // already points at likeList.
                                    feedLikeListAdapter = new FeedLikeListAdapter(activity, likeList, cameFrom);
                                    recycleSpeakers.setAdapter(feedLikeListAdapter);
                                } else {
                                    feedLikeListAdapter.notifyDataSetChanged();
                                }
                                loading = false;
                            }
                            if (page == 0) {
                                // Resetting totalPages on page 0 means a first response without
                                // totalPages leaves it at 0, which the check below treats as the
                                // last page, so no further page is asked for.
                                totalPages = 0;
                            }
                            if (data.getTotalPages() != null) {
                                totalPages = data.getTotalPages();
                            }
                            // e.g. totalPages 3: pages 0 and 1 advance pagenumber, page 2 is the last.
                            if (totalPages == 0 || (totalPages - 1) == pagenumber) {
                                last_page = true;
                            } else {
                                pagenumber = pagenumber + 1;
                                last_page = false;
                            }
                        }
                    } else {
                        // Any status other than 200 is handed to the shared status handler with
                        // its code and message; paging state is left as it was.
                        generalHelper.statusCodeResponse(activity, "" + mainResponse.getStatus(), "" + mainResponse.getMessage());
                    }
                    // Runs after every success, including non-200 answers, so the empty view
                    // appears whenever likeList ended up with no rows.
                    showListOrEmpty();
                }

                @Override
                public void onError(String err) {
                    generalHelper.printLog("err_respo", err + " ");
                    // Clearing loading lets a later scroll try the same pagenumber again, since a
                    // failed request never advances it.
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    swipeToRefresh.setRefreshing(false);
                    if (feedLikeListAdapter != null && feedLikeListAdapter.isLoadingAdded) {
                        feedLikeListAdapter.removeLoadingFooter();
                    }
                    showListOrEmpty();
                }
            });
        } else {
            // Without a connection no request is sent; the screen only clears its progress
            // indicators and any footer row.
            progressBar.setVisibility(View.GONE);
            swipeToRefresh.setRefreshing(false);
            if (feedLikeListAdapter != null && feedLikeListAdapter.isLoadingAdded) {
                feedLikeListAdapter.removeLoadingFooter();
            }
            loading = false;
            // The no-internet picture replaces the empty-list picture only when there are no rows
            // at all; existing rows stay visible otherwise.
            if (likeList.size() == 0) {
                imgEmpty.setImageResource(R.drawable.internet);
            }
            showListOrEmpty();
        }
    }

    /**
     * Switches between the list and the empty view by whether likeList has any rows; each response
     * path and the offline path ends here.
     */
    private void showListOrEmpty() {
        if (likeList.size() == 0) {
            recycleSpeakers.setVisibility(View.GONE);
            lin_no_search_result_found.setVisibility(View.VISIBLE);
        } else {
            recycleSpeakers.setVisibility(View.VISIBLE);
            lin_no_search_result_found.setVisibility(View.GONE);
        }
    }
}
