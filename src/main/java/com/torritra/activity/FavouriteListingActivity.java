/*
 * Shows one category of the user's favourites (attendees, speakers, agendas, exhibitors or
 * sponsors) as a paged list fetched from the server. onCreate reads the title extra, maps it to an
 * API path and builds the views, and the first request is then issued. Each response is appended
 * to the shared lists collection, which also backs the adapter, and the paging state is advanced.
 * Scrolling near the end, or a swipe-to-refresh, calls makeApiCall again; the pagenumber,
 * last_page and loading flags keep requests in order and stop duplicates. Bookmark changes made
 * elsewhere arrive through the static updateBookmarkMessage reference and update matching rows in
 * place.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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
import android.util.Base64;
import android.util.Log;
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
import com.torritra.adapter.AllFavouriteListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.UpdateBookmarkMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class FavouriteListingActivity extends AppCompatActivity implements UpdateBookmarkMessage {
    private Context context;
    private Activity activity;
    private GeneralHelper generalHelper;
    private RelativeLayout relSpeakerFragment;
    private TextView toolbar_title;
    private int event_color;
    private RecyclerView recycleSpeakers;
    private AllApiCalls allApiCalls;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeToRefresh;
    private LinearLayoutManager linearLayoutManager;
    private ImageView imgEmpty;
    private AllFavouriteListAdapter allFavouriteListAdapter;
    /**
     * pagenumber is the next page to request and only advances after a successful response;
     * visibleThreshold is how many rows from the end the scroll listener starts loading.
     */
    private int pagenumber = 0, totalPages = 0, visibleThreshold = 5, totalItemCount;
    /**
     * loading is set before a request and cleared when rows arrive or the request fails, so it
     * blocks overlapping scroll loads; last_page stops all further scroll loads.
     */
    private boolean last_page = false, loading;
    /**
     * The same collection is passed to the adapter constructor, so rows are added or changed here
     * and then shown with notifyDataSetChanged rather than a new adapter.
     */
    private List<com.torritra.reponsemodels.List> lists = new ArrayList<>();
    private LinearLayout lin_no_search_result_found;
    /**
     * Holds the most recently created instance so other screens can push bookmark changes into it;
     * it is overwritten on every onCreate and cleared when that instance is destroyed.
     */
    public static UpdateBookmarkMessage updateBookmarkMessage;
    private String cameFrom = "", title = "", path = "";
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_speakers);
        activity = this;
        updateBookmarkMessage = this;
        context = getApplicationContext();
        generalHelper = new GeneralHelper(context);
        // Color.parseColor throws IllegalArgumentException if the stored preference is not a valid
        // colour string, so this preference must be set before the screen opens.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor exists only from API 21, hence the nested check; the
            // translucent-status flag is cleared so the colour is actually drawn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.get("cameFrom") != null) {
                cameFrom = bundle.getString("cameFrom", "");
            }

            if (bundle.get("title") != null) {
                title = bundle.getString("title", "");
            }
        }

        // Maps the category title, ignoring case, to the request path used by makeApiCall; a title
        // matching none of these leaves path at its initial value.
        if (title.equalsIgnoreCase("Attendee")) {
            path = "fav_attendees";
        } else if (title.equalsIgnoreCase("Speaker")) {
            path = "fav_speakers";
        } else if (title.equalsIgnoreCase("Agenda")) {
            path = "fav_agendas";
        } else if (title.equalsIgnoreCase("Exhibitor")) {
            path = "fav_exhibitors";
        } else if (title.equalsIgnoreCase("Sponsor")) {
            path = "fav_sponsers";
        }

        // Must run before the scroll listener is attached, because it creates recycleSpeakers and
        // linearLayoutManager that the listener uses.
        initialization();

        // Load the next page when the list is scrolled close to its end
        recycleSpeakers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads when the end is within visibleThreshold rows, e.g. 20 items with last
                // visible index 15 gives 20 <= 15 + 5, so page pagenumber is requested.
                if (!last_page && !loading && (totalItemCount <= ((lastVisibleItem) + visibleThreshold))) {
                    loading = true;
                    generalHelper.printLog("loadmore_cat", pagenumber + "");
                    // The footer is added before the request; every callback path in makeApiCall
                    // removes it again if isLoadingAdded is set.
                    allFavouriteListAdapter.addLoadingFooter();
                    makeApiCall(pagenumber, "load more");
                }
            }
        });
    }

    @Override
    public void onUpdateMessageReceived(String user_type, String screenToUpdate, int position, String id, String status) {
        // Attendee rows are matched on their _id as trimmed text, other types on their integer id;
        // only the first match is updated, then the whole list is redrawn.
        if (user_type.equalsIgnoreCase("Attendee")) {
            if (lists != null && lists.size() > 0) {
                for (int p = 0; p < lists.size(); p++) {
                    if (lists.get(p).get_id() != null && lists.get(p).get_id().toString().trim().equals(id.trim())) {
                        lists.get(p).setIsFav(status);
                        break;
                    }
                }


                if (allFavouriteListAdapter != null) {
                    allFavouriteListAdapter.notifyDataSetChanged();
                }
            }

        } else {
            if (lists != null && lists.size() > 0) {
                for (int p = 0; p < lists.size(); p++) {
                    // Integer.parseInt throws NumberFormatException for a non-numeric id, which is
                    // not caught here.
                    if (lists.get(p).getId() == Integer.parseInt(id)) {
                        lists.get(p).setIsFav(status);
                        break;
                    }
                }

                if (allFavouriteListAdapter != null) {
                    allFavouriteListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (updateBookmarkMessage == this) {
            updateBookmarkMessage = null;
        }
        super.onDestroy();
    }

    public void initialization() {
        allApiCalls = AllApiCalls.singleInstance(context);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(event_color);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow is shown through the navigation icon and its click listener below, not
        // through the action bar's home-as-up button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        relSpeakerFragment = (RelativeLayout) findViewById(R.id.relSpeakerFragment);
        relSpeakerFragment.setBackgroundColor(context.getResources().getColor(R.color.toastNotificationBkg));

        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);

        lin_no_search_result_found = (LinearLayout) findViewById(R.id.lin_no_search_result_found);

        imgEmpty = (ImageView) findViewById(R.id.imgEmpty);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycleSpeakers = (RecyclerView) findViewById(R.id.recycleSpeakers);
        recycleSpeakers.setLayoutManager(linearLayoutManager);
        swipeToRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(event_color, PorterDuff.Mode.SRC_IN);
        swipeToRefresh.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Resets paging to the first page and drops the adapter so onSuccess builds a fresh one;
        // loading stays true so scroll loads wait until the refresh returns.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pagenumber = 0;
                totalPages = 0;
                last_page = false;
                loading = true;
                allFavouriteListAdapter = null;
                ViewGroup rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(rootView, "" + getResources().getString(R.string.syncing));
                makeApiCall(pagenumber, "swipe_refresh");
            }
        });

        // Initial request for page 0, which also clears lists in onSuccess before filling it.
        makeApiCall(pagenumber, "onCreate");
    }

    /**
     * Requests page `page` of the current path; from is only a label for the caller and is not
     * used in the body. With no connection it only tidies the UI and issues no request.
     */
    public void makeApiCall(int page, String from) {
        if (InternetReachability.hasConnection(context)) {
            // Only the first page shows the full-screen spinner, and not while the swipe indicator
            // is already visible, so two progress indicators are never shown at once.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.no_favorites);
                if (!swipeToRefresh.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.current_page = "" + page;

            allApiCalls.MainResonseApiCall(activity, path, bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    progressBar.setVisibility(View.GONE);
                    // Page 0 replaces the list, so stale rows from before a refresh are cleared
                    // before new rows are appended.
                    if (page == 0 && lists != null) {
                        lists.clear();
                    }

                    // The footer is removed before rows are appended so it does not sit in the
                    // middle of the list.
                    if (allFavouriteListAdapter != null) {
                        if (allFavouriteListAdapter.isLoadingAdded) {
                            allFavouriteListAdapter.removeLoadingFooter();
                        }
                    }
                    recycleSpeakers.setVisibility(View.VISIBLE);
                    swipeToRefresh.setRefreshing(false);
                    if (speakerListResponse != null) {
                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());
                                Data data = speakerListResponse.getData();
                                if (data != null) {
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        lists.addAll(data.getList());
                                        // A null adapter means first load or a refresh; otherwise
                                        // the existing adapter already holds lists and only needs
                                        // notifying.
                                        if (allFavouriteListAdapter == null) {
                                            allFavouriteListAdapter = new AllFavouriteListAdapter(activity, title, context, lists);
                                            recycleSpeakers.setAdapter(allFavouriteListAdapter);
                                            // for a 200 response loading is cleared only when rows
                                            // arrive; an empty page leaves it true, which also
                                            // stops further scroll loads.
                                            loading = false;
                                        } else {
                                            allFavouriteListAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }
                                    // Clears any count from earlier pages so that a missing total
                                    // on page 0 is treated as a single final page.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }
                                    // Paging rule, e.g. totalPages 3: after page 0 pagenumber
                                    // becomes 1, after page 1 it becomes 2, and after page 2 (3 -
                                    // 1 == 2) last_page is set; -1 never ends paging by count, and
                                    // 0 ends it at once.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages != -1 && (totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber = pagenumber + 1;
                                        last_page = false;
                                    }
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (allFavouriteListAdapter != null) {
                                loading = false;
                            }
                            // Non-200 statuses are handed to the helper with the server message;
                            // lists is left as it was.
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                        }
                        // Runs for every non-null response, so an empty result or a failed first
                        // page shows the empty layout with the no_favorites image set earlier.
                        if (lists == null || lists.size() == 0) {
                            recycleSpeakers.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        } else {
                            recycleSpeakers.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    generalHelper.printLog("err_respo", err + " ");
                    progressBar.setVisibility(View.GONE);
                    swipeToRefresh.setRefreshing(false);
                    if (allFavouriteListAdapter != null) {
                        loading = false;
                        if (allFavouriteListAdapter.isLoadingAdded) {
                            allFavouriteListAdapter.removeLoadingFooter();
                        }
                    }
                    if (lists == null || lists.size() == 0) {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    } else {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    }

                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            swipeToRefresh.setRefreshing(false);
            if (allFavouriteListAdapter != null) {
                loading = false;
                if (allFavouriteListAdapter.isLoadingAdded) {
                    allFavouriteListAdapter.removeLoadingFooter();
                }
            }
            // Offline on the first page shows the empty layout with the internet image; offline on
            // a later page keeps the rows already loaded on screen.
            if (page == 0) {
                recycleSpeakers.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.drawable.internet);
            } else {
                recycleSpeakers.setVisibility(View.VISIBLE);
                lin_no_search_result_found.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Computes a SHA digest of each certificate the app package is signed with and logs it Base64
     * encoded; any failure, such as an unknown package or missing algorithm, is only logged.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which wraps lines and ends the text with a newline, so
                // the logged value contains that newline before the appended "=".
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i("AppLog", "key:" + hashKey + "=");
            }
        } catch (Exception e) {
            Log.e("AppLog", "error:", e);
        }
    }
}
