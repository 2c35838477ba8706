/*
 * Shows FAQ entries from the "faq_list" API in a RecyclerView, page by page, with pull-to-refresh
 * and load-more on scroll. onCreateView reads the arguments and sets up the toolbar and listeners.
 * initialization binds the views and requests page 0. Every request, whether first load, scroll or
 * refresh, goes through faqListAPICall. Its callbacks append to faqsMain, create the adapter when
 * the first data arrives, and update pagenumber and last_page from totalPages. The listeners and
 * callbacks share loading, last_page, pagenumber, totalPages and faqFragmentAdapter.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.FAQFragmentAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Faq;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

public class FAQFragment extends Fragment {
    private Context context;
    private Activity activity;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private RecyclerView rvFAQ;
    private AllApiCalls allApiCalls;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Blocks a second scroll-triggered request while one is pending; it is set before a load-more
     * or refresh request and cleared in every callback and offline path.
     */
    private boolean loading;
    /**
     * With a threshold of 1, a load starts once the last item is visible; with 20 items and last
     * visible position 19, 20 <= 19 + 1 triggers it.
     */
    private int visibleThreshold = 1;
    private boolean last_page = false;
    /**
     * pagenumber is the zero-based page the next load-more asks for; it advances only after a
     * successful response that is not the last page.
     */
    private int totalItemCount, pagenumber = 0;
    /**
     * Handed to the adapter when it is created and then grown in place, so notifyItemRangeInserted
     * can report the new tail.
     */
    private List<Faq> faqsMain = new ArrayList<>();
    private String title = "";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView txtEmpty;
    private ImageView imgEmpty;
    private FAQFragmentAdapter faqFragmentAdapter;
    private LinearLayout lin_no_search_result_found;
    /**
     * A value of 0 marks the current page as the last one, and -1 means the count is unknown, so
     * paging goes on.
     */
    private int totalPages = 0;
    private ProgressBar progressBar;


    /**
     * Both stay -1 when not supplied; section_type_id 12 is the only case that shows a loading
     * footer during load-more.
     */
    private int section_type_id = -1, section_id = -1;

    public FAQFragment() {
    }

    /**
     * The keys written here must match the ones onCreateView reads back from getArguments.
     */
    public static FAQFragment newInstance(String title, int section_type_id, int section_id) {
        FAQFragment notelistFragment = new FAQFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        notelistFragment.setArguments(args);
        return notelistFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faqs, container, false);
        context = getContext();
        activity = getActivity();
        Bundle args = getArguments();
        title = args.getString("title", "");
        section_type_id = args.getInt("section_type_id", -1);
        section_id = args.getInt("section_id", -1);
        // generalHelper must exist before initialization, which uses it for the refresh colour and
        // for the first request.
        generalHelper = new GeneralHelper(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        // This binds toolbar and the other views before the lines below use them, and starts the
        // page 0 request.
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
        // The hamburger icon toggles the host's static drawer from the left edge instead of acting
        // as an up button.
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
        rvFAQ.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!last_page) {
                    if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        loading = true;
                        // The footer is added only for section type 12 and only when the adapter
                        // already shows items, so an empty list never gets a lone footer.
                        if (section_type_id == 12 && faqFragmentAdapter != null && faqFragmentAdapter.getItemCount() > 0) {
                            faqFragmentAdapter.addLoadingFooter();
                        }
                        faqListAPICall(pagenumber, "load more");
                    }
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging and drops the adapter reference, so the page 0 response
                // builds a new adapter and calls setAdapter. Setting loading to true stops scroll
                // loads from interleaving.
                pagenumber = 0;
                totalPages = 0;
                loading = true;
                last_page = false;
                faqFragmentAdapter = null;
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                // Cancelling the pending request keeps a late response for an older page from
                // appending after the reset.
                allApiCalls.cancelMainResponseCall();
                faqListAPICall(pagenumber, "swipe_refresh");
            }
        });
        return view;
    }

    public void initialization(View view) {
        allApiCalls = AllApiCalls.singleInstance(context);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
        txtEmpty = (TextView) view.findViewById(R.id.txtEmpty);
        imgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);
        rvFAQ = (RecyclerView) view.findViewById(R.id.rvFAQ);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        lin_no_search_result_found = (LinearLayout) view.findViewById(R.id.lin_no_search_result_found);
        linearLayoutManager = new LinearLayoutManager(context);
        rvFAQ.setLayoutManager(linearLayoutManager);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        imgEmpty.setImageResource(R.drawable.no_note);
        txtEmpty.setText("");
        // This is the first request; faqsMain is empty and pagenumber is 0, so it uses the
        // full-screen progress bar path.
        faqListAPICall(pagenumber, "onCreate");

    }

    /**
     * The page argument is captured by the callbacks to decide whether to clear the list; the from
     * argument is only logged.
     */
    private void faqListAPICall(final int page, String from) {
        generalHelper.printLog("call_from", from + " Page = " + page);
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            // Only the first page shows the centre progress bar, and not while the swipe spinner
            // is already showing.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.no_note);
                if (!mSwipeRefreshLayout.isRefreshing())
                    progressBar.setVisibility(View.VISIBLE);
            }
            BodyParameterClass iBody = new BodyParameterClass(generalHelper);
            iBody.current_page = "" + page;
            iBody.isPaginate = "1";
            iBody.target = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID);
            allApiCalls.MainResonseApiCall(activity, "faq_list", iBody, new ApiCallResponse() {
                @Override
                public void onSuccess(final MainResponse noteListResponse) {
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                    rvFAQ.setVisibility(View.VISIBLE);
                    // A page 0 response replaces the list, so the old items stay on screen until
                    // new data arrives.
                    if (page == 0 && faqsMain != null) {
                        faqsMain.clear();
                    }
                    // The footer is removed before the new items are appended, so the inserted
                    // range starts right after the real items.
                    if (faqFragmentAdapter != null && faqFragmentAdapter.isLoadingAdded) {
                        faqFragmentAdapter.removeLoadingFooter();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (null != noteListResponse) {
                        if (noteListResponse.getStatus() == 200) {
                            if (noteListResponse.getData() != null) {
                                final Data data = noteListResponse.getData();
                                if (null != data) {
                                    List<Faq> list = data.getFaqs();
                                    if (list != null && list.size() > 0) {
                                        faqsMain.addAll(list);
                                        if (faqFragmentAdapter == null) {
                                            faqFragmentAdapter = new FAQFragmentAdapter(activity, context, faqsMain);
                                            rvFAQ.setAdapter(faqFragmentAdapter);
                                            // The loading flag is cleared by every response and
                                            // by a missing connection.
                                            loading = false;
                                        } else {
                                            // With 20 items shown and 10 new ones, faqsMain holds
                                            // 30, so the range inserted starts at 20 and has 10
                                            // items.
                                            faqFragmentAdapter.notifyItemRangeInserted(faqsMain.size() - list.size(), list.size());
                                            loading = false;
                                        }
                                    }
                                    // Resetting on page 0 means a first page with no totalPages
                                    // field counts as the last page.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }
                                    if (null != data.getTotalPages()) {
                                        totalPages = data.getTotalPages();
                                    }
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages != -1) {
                                        // With totalPages 3, pagenumber 2 is the last page; at
                                        // pagenumber 0 it becomes 1 and paging continues. This
                                        // compares the field, not the page argument.
                                        if ((totalPages - 1) == pagenumber) {
                                            last_page = true;
                                        } else {
                                            pagenumber++;
                                            last_page = false;
                                        }
                                    } else {
                                        // An unknown page count keeps advancing on every
                                        // successful response, including an empty one.
                                        pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // A non-200 status leaves pagenumber and last_page unchanged, so the
                            // next qualifying scroll requests the same page again.
                            generalHelper.statusCodeResponse(activity, "" + noteListResponse.getStatus(), "" + noteListResponse.getMessage());
                        }
                        // The empty panel is toggled after every non-null response, so it also
                        // covers a non-200 status with nothing loaded.
                        if (faqsMain == null || faqsMain.size() == 0) {
                            rvFAQ.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        } else {
                            rvFAQ.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void onError(String noteListResponse) {
                    generalHelper.printLog("Error_note_list", "" + noteListResponse);
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (faqFragmentAdapter != null && faqFragmentAdapter.isLoadingAdded) {
                        faqFragmentAdapter.removeLoadingFooter();
                    }
                    if (faqsMain == null || faqsMain.size() == 0) {
                        rvFAQ.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    } else {
                        rvFAQ.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Offline, the spinners and footer are cleared so no indicator is left running.
            progressBar.setVisibility(View.GONE);
            loading = false;
            mSwipeRefreshLayout.setRefreshing(false);
            if (faqFragmentAdapter != null && faqFragmentAdapter.isLoadingAdded) {
                faqFragmentAdapter.removeLoadingFooter();
            }
            // Only a first-page attempt hides the list and shows the internet image; later pages
            // keep the items already loaded.
            if (page == 0) {
                rvFAQ.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }
}
