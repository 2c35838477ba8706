/*
 * Shows a paged list from the static_section API in a RecyclerView, with pull-to-refresh,
 * load-more on scroll, and a toolbar and status bar tinted with the event colour. onCreateView
 * reads the title and section ids from the arguments and calls initialization, which binds views,
 * wires the refresh and scroll listeners and requests page 0. makeApiCallForLiveStreaming sends
 * one page request; its callbacks append to listMain, create or refresh the adapter, advance
 * pagenumber and set last_page. The fields pagenumber, totalPages, loading and last_page are the
 * paging state shared by the listeners and the callbacks. The host activity must be
 * MainActivityWithSidePanel.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.torritra.adapter.LiveStreamingFragmentAdapter;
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

public class LiveStreamFragment extends Fragment {
    private Context context;
    private Activity activity;
    private String title = "";
    private Toolbar toolbar;
    private TextView toolbar_title;
    private Typeface typefaceRegular;
    private RecyclerView recycleSponsor;
    private ImageView imgEmpty;
    private LinearLayout lin_no_search_result_found;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar progressBar;
    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    private RelativeLayout relSponsorFragment;
    private LiveStreamingFragmentAdapter liveStreamingFragmentAdapter;
    /**
     * Stay at -1 when the arguments lack the keys.
     */
    private int section_type_id = -1, section_id = -1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Accumulates every page loaded since the last page-0 request; the adapter is built over this
     * same list, so changes show after notifyDataSetChanged.
     */
    private List<com.torritra.reponsemodels.List> listMain = new ArrayList<>();
    /**
     * A load is triggered when the last visible position is within visibleThreshold of the end.
     * For example, with 20 items and last visible position 18, 20 <= 2 + 18 holds.
     */
    private int totalItemCount, visibleThreshold = 2;
    /**
     * loading blocks a second request while one is pending. last_page stops scroll-driven requests
     * once the final page has arrived.
     */
    private boolean loading = false, last_page = false;
    /**
     * pagenumber is the zero-based page to request next. It advances only in onSuccess.
     */
    private int totalPages = 0, pagenumber = 0;

    /**
     * Use this instead of the constructor so the title and ids are in the arguments Bundle read by
     * onCreateView.
     */
    public static LiveStreamFragment newInstance(String title, int section_type_id, int section_id) {
        LiveStreamFragment liveStreamFragment = new LiveStreamFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        liveStreamFragment.setArguments(args);
        return liveStreamFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsors, container, false);
        context = getContext();
        activity = getActivity();
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        Bundle args = getArguments();
        // Each value is read only if its key is present, so missing arguments keep the field
        // defaults ("" and -1).
        if (args != null) {
            if (args.get("title") != null) {
                title = args.getString("title", "");
            }
            if (args.get("section_type_id") != null) {
                section_type_id = args.getInt("section_type_id", -1);
            }
            if (args.get("section_id") != null) {
                section_id = args.getInt("section_id", -1);
            }
        }
        // initialization must run first because it assigns toolbar and toolbar_title, which the
        // next lines use; it also fires the first request.
        initialization(view);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        // toggle the side drawer
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                    MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        //set status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            // These flags lay the content out behind the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        return view;
    }

    public void initialization(View v) {
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar_title = (TextView) v.findViewById(R.id.toolbar_title);
        lin_no_search_result_found = (LinearLayout) v.findViewById(R.id.lin_no_search_result_found);
        imgEmpty = (ImageView) v.findViewById(R.id.imgEmpty);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeToRefresh);
        relSponsorFragment = (RelativeLayout) v.findViewById(R.id.relSponsorFragment);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        // Tints the spinner with the event colour; that preference must be a parseable colour
        // string here and in every parseColor call.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        recycleSponsor = (RecyclerView) v.findViewById(R.id.recycleSponsor);
        linearLayoutManager = new LinearLayoutManager(context);
        recycleSponsor.setLayoutManager(linearLayoutManager);
        int event_color_white = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        relSponsorFragment.setBackgroundColor(context.getResources().getColor(R.color.sidebar_collapse_bkg));
        mSwipeRefreshLayout.setColorSchemeColors(event_color_white);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging to page 0. Setting loading to true stops the scroll listener from
                // starting another request while the refresh is pending.
                pagenumber = 0;
                totalPages = 0;
                last_page = false;
                loading = true;
                // The pending main-response call is cancelled through allApiCalls before the new
                // request is sent.
                allApiCalls.cancelMainResponseCall();
                // Dropping the adapter makes onSuccess build a new one over the cleared listMain
                // and set it on the RecyclerView again.
                liveStreamingFragmentAdapter = null;
                // The toast helper takes a ViewGroup, so the first child of the activity's content
                // root is passed.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                makeApiCallForLiveStreaming(pagenumber);
            }
        });
        recycleSponsor.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Requests the next page only if more pages may exist, no request is pending, and
                // the user is near the end, as in the visibleThreshold example.
                if (!last_page && !loading && totalItemCount <= visibleThreshold + lastVisibleItem) {
                    loading = true;
                    generalHelper.printLog("loadmore_cat", "" + pagenumber);
                    // isLoadingAdded prevents a second footer row; before the first page arrives
                    // there is no adapter, so no footer is added.
                    if (liveStreamingFragmentAdapter != null) {
                        if (!liveStreamingFragmentAdapter.isLoadingAdded) {
                            liveStreamingFragmentAdapter.addLoadingFooter();
                        }
                    }
                    makeApiCallForLiveStreaming(pagenumber);
                }
            }
        });
        // Initial load of page 0, issued only after both listeners are in place.
        makeApiCallForLiveStreaming(pagenumber);
    }

    /*Load one page of the live streaming list*/
    public void makeApiCallForLiveStreaming(final int pagenumber) {
        // The empty panel is hidden before every request and shown again by the callbacks only if
        // nothing is loaded.
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            // The full-screen spinner appears only for a first-page load that is not a
            // pull-to-refresh, because the refresh indicator is already visible then.
            if (pagenumber == 0) {
                imgEmpty.setImageResource(R.drawable.no_search_result);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // Paging values are sent as strings, with isPaginate "1" requesting a single page.
            bodyParameterClass.current_page = "" + pagenumber;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.default_section_id = "" + section_type_id;
            allApiCalls.MainResonseApiCall(activity, "static_section", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse sponsorListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleSponsor.setVisibility(View.VISIBLE);
                    // A page-0 response replaces the list instead of appending, so a refresh does
                    // not duplicate rows.
                    if (pagenumber == 0) {
                        if (listMain != null) {
                            listMain.clear();
                        }
                    }
                    // The footer is removed before new rows are added so it is not left in the
                    // middle of the list.
                    if (liveStreamingFragmentAdapter != null) {
                        if (liveStreamingFragmentAdapter.isLoadingAdded) {
                            liveStreamingFragmentAdapter.removeLoadingFooter();
                        }
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (sponsorListResponse != null) {
                        if (sponsorListResponse.getStatus() == 200) {
                            if (sponsorListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + sponsorListResponse.getStatus());
                                Data data = sponsorListResponse.getData();
                                if (data != null) {
                                    // Rows are appended only for a non-empty page; the first
                                    // non-empty page creates the adapter, and later pages notify
                                    // it.
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        listMain.addAll(data.getList());
                                        if (liveStreamingFragmentAdapter == null) {
                                            liveStreamingFragmentAdapter = new LiveStreamingFragmentAdapter(activity, relSponsorFragment, context, listMain);
                                            recycleSponsor.setAdapter(liveStreamingFragmentAdapter);
                                            loading = false;
                                        } else {
                                            liveStreamingFragmentAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }
                                    // Clearing the count on page 0 stops a value from an earlier
                                    // load from surviving when this response has no total.
                                    if (pagenumber == 0) {
                                        totalPages = 0;
                                    }
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }
                                    // A count of 0 (including a page-0 response with no total)
                                    // means no more pages. A count of -1 keeps paging without a
                                    // limit. Otherwise the last page is reached when the counter
                                    // equals totalPages - 1: with totalPages 3, the counter goes 0
                                    // to 1 to 2, and at 2 last_page becomes true.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages != -1) {
                                        if ((totalPages - 1) == LiveStreamFragment.this.pagenumber) {
                                            last_page = true;
                                        } else {
                                            LiveStreamFragment.this.pagenumber++;
                                            last_page = false;
                                        }
                                    } else {
                                        LiveStreamFragment.this.pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // Non-200 statuses are handed to generalHelper with the code and the
                            // server message; listMain is left unchanged.
                            generalHelper.statusCodeResponse(activity, "" + sponsorListResponse.getStatus(), "" + sponsorListResponse.getMessage());
                        }
                        // After any non-null response, the list or the empty panel is shown
                        // depending on whether anything has been loaded so far.
                        if (listMain == null || listMain.size() == 0) {
                            recycleSponsor.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        } else {
                            recycleSponsor.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        }
                    }
                }

                // On failure the spinners and footer are cleared, and rows already loaded stay
                // visible; the empty panel appears only when nothing was loaded.
                @Override
                public void onError(String returnMsg) {
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    if (liveStreamingFragmentAdapter != null) {
                        if (liveStreamingFragmentAdapter.isLoadingAdded) {
                            liveStreamingFragmentAdapter.removeLoadingFooter();
                        }
                    }
                    if (listMain == null || listMain.size() == 0) {
                        recycleSponsor.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    } else {
                        recycleSponsor.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Offline, no request is sent. On page 0 the no-connection image replaces the list,
            // while for later pages the rows already loaded stay on screen.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (liveStreamingFragmentAdapter != null) {
                if (liveStreamingFragmentAdapter.isLoadingAdded) {
                    liveStreamingFragmentAdapter.removeLoadingFooter();
                }
            }
            if (pagenumber == 0) {
                recycleSponsor.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }
}
