/*
 * Shows one paginated list of gallery groups, either images or videos as chosen by the "type"
 * argument, loaded page by page from the "gallery_group_list" API. onCreateView reads the type,
 * binds the views through initialization, wires pull-to-refresh and a scroll listener, and
 * requests page 0. makeApiCall sends the request, and its callbacks append results to the shared
 * lists, create or notify GalleryImageVideoAdapter, and advance pagenumber until the last page.
 * The fields loading, last_page, pagenumber and totalPages are shared by the scroll listener, the
 * refresh handler and the callbacks. The loading flag keeps the scroll listener from starting a
 * new load while one it started is pending.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.GalleryImageVideoAdapter;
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

public class GalleryImageVideoFragment extends Fragment {

    private GalleryImageVideoAdapter galleryImageVideoAdapter;
    private Context context;
    private Activity activity;
    /**
     * Either "image" or "video". It is read from the arguments before initialization, which picks
     * the empty-state text from it.
     */
    private String type = "";
    private GeneralHelper generalHelper;

    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place
     * rather than replaced.
     */
    private List<com.torritra.reponsemodels.List> lists = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recycleSpeakers;
    private LinearLayout lin_no_search_result_found;
    private ProgressBar progressBar;
    private AppBarLayout appBar;
    private Toolbar toolbar;
    private TextView txtEmpty;
    private AllApiCalls allApiCalls;

    private ImageView imgEmpty;

    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout relSpeakerFragment;

    private TextView toolbar_title;

    private Typeface typefaceRegular;

    private int totalItemCount;
    /**
     * How close, counted in rows from the end, the last visible row must come before the next page
     * is requested.
     */
    private int visibleThreshold = 5;
    /**
     * True while a scroll- or refresh-started request is pending; while true, the scroll listener
     * starts no further loads.
     */
    private boolean loading;

    private boolean last_page = false;
    /**
     * Zero-based number of the next page to request. Only a successful reply that is not the last
     * page advances it.
     */
    private int pagenumber = 0;
    /**
     * Page count from the latest reply: -1 means unknown and 0 means there are no more pages.
     */
    private int totalPages = 0;

    public GalleryImageVideoFragment() {
        // Required empty public constructor
    }

    public static GalleryImageVideoFragment newInstance(String type) {
        GalleryImageVideoFragment fragment = new GalleryImageVideoFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speakers, container, false);
        context = getContext();
        activity = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.get("type") != null) {
                type = bundle.getString("type", "");
            }
        }

        initialization(view);

        // Resets paging to a fresh first load. The pending call is cancelled and the adapter
        // reference dropped, so the next successful reply builds a new adapter over the same lists
        // instead of notifying an insert into the old one.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pagenumber = 0;
                totalPages = 0;
                loading = true;
                last_page = false;
                allApiCalls.cancelMainResponseCall();
                galleryImageVideoAdapter = null;
                // The toast is anchored to the first child of the activity's content view.
                ViewGroup vg = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(vg, "" + context.getResources().getString(R.string.syncing));
                makeApiCall(pagenumber, type);
            }
        });

        // Runs when the scroll state changes, such as when a drag starts or the list settles, not
        // on every scrolled pixel.
        recycleSpeakers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 rows and row 15 as the last visible one, 20 <= 15 + 5 holds, so
                // the next page loads; with row 14 it waits.
                if (!last_page && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    loading = true;

                    generalHelper.printLog("loadmore_cat", "" + pagenumber);

                    // The footer is added only once, guarded by isLoadingAdded, and each of the
                    // three outcomes in makeApiCall removes it again.
                    if (galleryImageVideoAdapter != null && !galleryImageVideoAdapter.isLoadingAdded) {
                        galleryImageVideoAdapter.addLoadingFooter();
                    }
                    // pagenumber is already the next page here, because the success handler
                    // advanced it after the previous reply.
                    makeApiCall(pagenumber, type);
                }
            }
        });

        makeApiCall(pagenumber, type);
        return view;
    }

    /**
     * Creates allApiCalls and generalHelper, so nothing may use them before this runs.
     */
    public void initialization(View view) {
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity);
        appBar = (AppBarLayout) view.findViewById(R.id.appBar);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        txtEmpty = (TextView) view.findViewById(R.id.txtEmpty);

        appBar.setVisibility(View.GONE);

        lin_no_search_result_found = view.findViewById(R.id.lin_no_search_result_found);
        imgEmpty = view.findViewById(R.id.imgEmpty);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        relSpeakerFragment = (RelativeLayout) view.findViewById(R.id.relSpeakerFragment);

        // For any other type, the empty-state text stays as the layout set it.
        if (type.equalsIgnoreCase("image")) {
            txtEmpty.setText(context.getResources().getString(R.string.no_images_foung_msg));
        } else if (type.equalsIgnoreCase("video")) {
            txtEmpty.setText(context.getResources().getString(R.string.no_videos_foung_msg));
        }

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);

        recycleSpeakers = (RecyclerView) view.findViewById(R.id.recycleSpeakers);
        linearLayoutManager = new LinearLayoutManager(context);
        recycleSpeakers.setLayoutManager(linearLayoutManager);

        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
    }

    public void makeApiCall(int page, String type) {
        generalHelper.printLog("call_from", "Type = " + type + " Page = " + page);
        // The empty panel is hidden at the start of every request and shown again only by the
        // result handling below.
        lin_no_search_result_found.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(context)) {

            // On page 0 the empty image is reset from the offline picture. The progress bar shows
            // only if the swipe spinner is not already running, so two spinners never show at
            // once.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.no_search_result);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = page + "";
            bodyParameterClass.isPaginate = "1";
            // Maps type to the request's gallery_type: "image" gives "1" and "video" gives "2";
            // any other type leaves it unset.
            if (type.equalsIgnoreCase("image")) {
                bodyParameterClass.gallery_type = "1";
            } else if (type.equalsIgnoreCase("video")) {
                bodyParameterClass.gallery_type = "2";
            }

            // Both callbacks capture page from this call, but the paging fields they change are
            // the fragment's shared state.
            allApiCalls.MainResonseApiCall(activity, "gallery_group_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleSpeakers.setVisibility(View.VISIBLE);

                    // This uses the page captured when the request was made, not pagenumber, so a
                    // late successful page-0 reply still clears older items; a non-200 reply keeps them.
                    if (page == 0 && speakerListResponse != null && speakerListResponse.getStatus() == 200) {
                        if (lists != null) {
                            lists.clear();
                            if (recycleSpeakers.getAdapter() != null)
                                recycleSpeakers.getAdapter().notifyDataSetChanged();
                        }
                    }

                    // The footer is removed before the new rows are appended and their insertion
                    // is notified.
                    if (galleryImageVideoAdapter != null && galleryImageVideoAdapter.isLoadingAdded) {
                        galleryImageVideoAdapter.removeLoadingFooter();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (speakerListResponse != null) {
                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());
                                Data data = speakerListResponse.getData();
                                if (data != null) {
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        lists.addAll(data.getList());

                                        // The first page after creation or a refresh builds the
                                        // adapter; later pages only notify the added range.
                                        if (galleryImageVideoAdapter == null) {
                                            galleryImageVideoAdapter = new GalleryImageVideoAdapter(activity, context, type, lists);
                                            recycleSpeakers.setAdapter(galleryImageVideoAdapter);
                                            // loading is reset when items arrived or the request
                                            // failed. An empty response leaves it true, which
                                            // blocks scroll-triggered loads until a refresh.
                                            loading = false;
                                        } else {
                                            // Example: 10 rows held and 10 arriving makes
                                            // lists.size() 20, so rows 10 to 19 are announced as
                                            // inserted.
                                            galleryImageVideoAdapter.notifyItemRangeInserted(lists.size() - data.getList().size(), data.getList().size());
                                            loading = false;
                                        }
                                    }
                                    // A page-0 reply resets totalPages, so a reply without a count
                                    // is treated as having no more pages.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Example: with totalPages 3, replies move pagenumber from 0
                                    // to 1 and then to 2; on the next reply (3 - 1) == 2 sets
                                    // last_page. A count of -1 keeps advancing with no end, and 0
                                    // ends paging at once. The comparison uses the pagenumber
                                    // field, not the captured page.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages != -1) {
                                        if ((totalPages - 1) == pagenumber) {
                                            //Last Page
                                            last_page = true;
                                        } else {
                                            //Not the last page
                                            pagenumber = pagenumber + 1;
                                            last_page = false;
                                        }
                                    } else {
                                        pagenumber = pagenumber + 1;
                                        last_page = false;
                                    }
                                }
                            }

                        } else {
                            // A non-200 status clears loading so scrolling can retry, and passes
                            // the status and message to statusCodeResponse.
                            loading = false;
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                        }
                        // Whether the list or the empty panel shows depends on all items held, not
                        // only this reply, so a failed later page keeps earlier rows visible.
                        if (lists != null && lists.size() != 0) {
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
                    generalHelper.printLog("Error_" + type, "" + err + " ");
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);

                    if (galleryImageVideoAdapter != null && galleryImageVideoAdapter.isLoadingAdded) {
                        galleryImageVideoAdapter.removeLoadingFooter();
                    }

                    if (lists != null && lists.size() != 0) {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else {
            // Offline: the empty panel switches to the offline picture. Rows already loaded stay
            // visible unless this was a page-0 request.
            imgEmpty.setImageResource(R.drawable.internet);
            loading = false;
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);

            if (galleryImageVideoAdapter != null && galleryImageVideoAdapter.isLoadingAdded) {
                galleryImageVideoAdapter.removeLoadingFooter();
            }
            if (page == 0) {
                recycleSpeakers.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }
}
