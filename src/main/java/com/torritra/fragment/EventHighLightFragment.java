/*
 * Shows a paged list of highlight items for one section, loaded from the "static_section" request
 * of AllApiCalls and styled with the event colour kept in preferences. onCreateView reads the
 * arguments, wires the views through initialization, installs the fragment's toolbar on the host
 * activity and asks for the first page. After that, scrolling near the end or a swipe refresh
 * calls makeEventHighlightsApiCall again. The fields pagenumber, loading, last_page and totalPages
 * are shared by the scroll listener, the refresh listener and the response callbacks. Each
 * successful page is appended to eventHighLightsMain, the same list object that is handed to the
 * adapter.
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
import com.torritra.adapter.EventHighLightsFragmentAdapter;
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

public class EventHighLightFragment extends Fragment
{
    private Activity activity;
    private Context context;
    private String title = "";
    private RecyclerView recycleSpeakers;
    private ProgressBar progressBar;
    private EventHighLightsFragmentAdapter eventHighLightsFragmentAdapter;
    /**
     * Holds the items from every page loaded so far; a successful page-0 response clears it before
     * appending, so a refresh replaces the content instead of adding to it.
     */
    private List<com.torritra.reponsemodels.List> eventHighLightsMain = new ArrayList<>();
    private TextView toolbar_title;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The scroll listener refreshes totalItemCount on each scroll state change. With a threshold
     * of 2, 20 items and last visible position 18, the check 20 <= 18 + 2 holds and the next page
     * is requested.
     */
    private int totalItemCount, visibleThreshold = 2;
    /**
     * Parsed once in initialization and used only for the refresh spinner colours.
     */
    private int eventcolor;

    private LinearLayout lin_no_search_result_found;
    private RelativeLayout relSpeakerFragment;
    private Toolbar toolbar;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    /**
     * last_page stops any further scroll-triggered loads, and loading stops a second request from
     * starting while one is still in flight.
     */
    private boolean last_page = false, loading = false;
    /**
     * section_type_id is sent as default_section_id and also given to the adapter. pagenumber is
     * the zero-based page to request next, and it only advances after a successful response.
     */
    private int section_type_id = -1, section_id = -1, totalPages = 0, pagenumber = 0;
    private ImageView imgEmpty;
    private SwipeRefreshLayout swipeToRefresh;
    private AllApiCalls allApiCalls;

    /**
     * Puts the three values into the fragment arguments under the same keys that onCreateView
     * reads back; when a key is missing, its field keeps the default.
     */
    public static EventHighLightFragment newInstance(String title, int section_type_id, int section_id) {
        EventHighLightFragment f = new EventHighLightFragment();
        Bundle bdl = new Bundle();
        bdl.putString("title", title);
        bdl.putInt("section_type_id", section_type_id);
        bdl.putInt("section_id", section_id);
        f.setArguments(bdl);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_eventhighlights, container, false);

        context = getContext();
        activity = getActivity();

        // When the arguments are absent, the title stays empty and both ids stay -1.
        Bundle args = getArguments();
        if (args != null) {
            if (args.get("title") != null) {
                title = args.getString("title", "");
            }
            if (args.get("section_type_id") != null){
                section_type_id = args.getInt("section_type_id", -1);
            }
            if (args.get("section_id") != null){
                section_id = args.getInt("section_id", -1);
            }

        }

        initialization(view);
        // generalHelper is created inside initialization, so this call must come after it.
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        // Color.parseColor throws IllegalArgumentException if the stored preference is not a valid
        // colour string; the same value is parsed again for the action bar, the status bar and
        // eventcolor.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);

        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);

        // The navigation icon opens or closes the static drawer held by MainActivityWithSidePanel,
        // so this fragment only works inside that activity; the casts above throw
        // ClassCastException in any other host.
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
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

        // Window.setStatusBarColor exists from API 21 onward. Translucent status is cleared so the
        // colour takes effect, and the layout flags let the content draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // pagenumber is still 0 here, so the first request clears the list and shows the centre
        // progress bar.
        makeEventHighlightsApiCall(pagenumber);
        return view;
    }

    /**
     * Must run before any other method, because it creates allApiCalls and generalHelper, which
     * every later step uses.
     */
    public void initialization(View v)
    {
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity);
        relSpeakerFragment = v.findViewById(R.id.relSpeakerFragment);
        toolbar = v.findViewById(R.id.toolbar);
        toolbar_title = v.findViewById(R.id.toolbar_title);
        recycleSpeakers = v.findViewById(R.id.recycleSpeakers);
        swipeToRefresh = v.findViewById(R.id.swipeToRefresh);
        lin_no_search_result_found = v.findViewById(R.id.lin_no_search_result_found);
        imgEmpty = v.findViewById(R.id.imgEmpty);
        progressBar = v.findViewById(R.id.progressBar);
        eventcolor = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        swipeToRefresh.setColorSchemeColors(eventcolor);

        // Puts 8 units of equal vertical spacing between list rows.
        EqualSpacingItemDecoration equalSpacingItemDecoration = new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL);
        relSpeakerFragment.setBackgroundColor(context.getResources().getColor(R.color.sidebar_collapse_bkg));
        linearLayoutManager = new LinearLayoutManager(context);
        recycleSpeakers.setLayoutManager(linearLayoutManager);
        recycleSpeakers.addItemDecoration(equalSpacingItemDecoration);

        // The check runs only when the scroll state changes, not on every scroll offset, so a
        // fling that stops near the end triggers at most one request.
        recycleSpeakers.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (!last_page & !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // Set before the request starts, so further state changes during the same
                    // request cannot send the same page twice.
                    loading = true;

                    // The footer is added only if the adapter exists and has no footer yet; the
                    // response and error paths take it away again.
                    if (eventHighLightsFragmentAdapter != null && !eventHighLightsFragmentAdapter.isLoadingAdded) {
                        eventHighLightsFragmentAdapter.addLoadingFooter();
                    }
                    makeEventHighlightsApiCall(pagenumber);
                }
            }
        });

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh() {

                // Resets paging so that the refreshed list starts again from page 0.
                pagenumber = 0;
                // loading stays true until a callback clears it, which blocks scroll-triggered
                // loads while the refresh runs.
                loading = true;
                totalPages = 0;
                last_page = false;
                // With the adapter set to null, the next non-empty success builds a new adapter
                // and calls setAdapter, instead of notifying an inserted range.
                eventHighLightsFragmentAdapter = null;
                // Cancels any request still in flight, so an older page response cannot be
                // appended after the list has been reset.
                allApiCalls.cancelMainResponseCall();
                // The first child of the content view is used as the parent for the syncing toast.
                ViewGroup parentView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(parentView, context.getResources().getString(R.string.syncing));
                makeEventHighlightsApiCall(pagenumber);
            }
        });
    }

    /**
     * page picks which page to request and whether the list is cleared. The success path advances
     * pagenumber by comparing totalPages with the field, not with this parameter.
     */
    public void makeEventHighlightsApiCall(int page)
    {
        lin_no_search_result_found.setVisibility(View.GONE);

        if(InternetReachability.hasConnection(context)) {

            // During a swipe refresh, the swipe spinner already shows progress, so the centre bar
            // appears only for a first load that was not started by a swipe.
            if (page == 0 && !swipeToRefresh.isRefreshing())
                progressBar.setVisibility(View.VISIBLE);

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.default_section_id = "" + section_type_id;

            allApiCalls.MainResonseApiCall(activity, "static_section", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {

                    // The indicators and the loading flag are reset before the body is inspected,
                    // so they are cleared even when the response is null or has a non-200 status.
                    swipeToRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                    recycleSpeakers.setVisibility(View.VISIBLE);

                    if (page == 0 && eventHighLightsMain != null) {
                        eventHighLightsMain.clear();
                    }

                    // The footer is removed before the inserted range is computed from
                    // getItemCount below.
                    if (eventHighLightsFragmentAdapter != null && eventHighLightsFragmentAdapter.isLoadingAdded) {
                        eventHighLightsFragmentAdapter.removeLoadingFooter();
                    }

                    if (speakerListResponse != null) {

                        if (speakerListResponse.getStatus() == 200) {

                            if (speakerListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());

                                Data data = speakerListResponse.getData();

                                if (data != null) {

                                    if (data.getList() != null && data.getList().size() > 0) {
                                        eventHighLightsMain.addAll(data.getList());
                                        // The first non-empty page creates the adapter; a later
                                        // page only reports its appended range.
                                        if (eventHighLightsFragmentAdapter == null) {
                                            eventHighLightsFragmentAdapter = new EventHighLightsFragmentAdapter(activity, relSpeakerFragment, context, section_type_id, eventHighLightsMain);
                                            recycleSpeakers.setAdapter(eventHighLightsFragmentAdapter);
                                            loading = false;
                                        } else {
                                            // The start position is the size before the append,
                                            // and the range length is the page size.
                                            eventHighLightsFragmentAdapter.notifyItemRangeInserted(eventHighLightsFragmentAdapter.getItemCount() - data.getList().size(), data.getList().size());
                                            loading = false;
                                        }
                                    }
                                    // On page 0 the old total is dropped, so a response without a
                                    // total counts as a single page; on later pages a missing
                                    // total keeps the previous value.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // For example, with totalPages 3: pagenumber 0 becomes 1, 1
                                    // becomes 2, and at 2 the test 3 - 1 == 2 sets last_page. A
                                    // total of 0 ends paging at once.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if ((totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        // The counter advances even when this page had no items,
                                        // as long as the total says more pages follow.
                                        pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // For a non-200 status, the status code and message go to the helper,
                            // and paging state stays as it was.
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                        }

                        // The empty view is chosen from the accumulated list, so a failed later
                        // page still keeps earlier items on screen.
                        if (eventHighLightsMain != null && eventHighLightsMain.size() != 0) {
                            recycleSpeakers.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        } else {
                            recycleSpeakers.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Clears the indicators and the footer the same way as the success path, but never
                // touches paging, so the next scroll retries the same page.
                @Override
                public void onError(String err)
                {
                    swipeToRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    loading = false;

                    // Errors clear loading and leave pagenumber unchanged.
                    if (eventHighLightsFragmentAdapter != null && eventHighLightsFragmentAdapter.isLoadingAdded) {
                        eventHighLightsFragmentAdapter.removeLoadingFooter();
                    }
                    if (eventHighLightsMain != null && eventHighLightsMain.size() != 0) {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else {

            // Offline, no request is sent, and pagenumber stays the same, so scrolling again
            // retries once the connection returns.
            swipeToRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            loading = false;

            if (eventHighLightsFragmentAdapter != null && eventHighLightsFragmentAdapter.isLoadingAdded) {
                eventHighLightsFragmentAdapter.removeLoadingFooter();
            }

            // Only a first-page load swaps in the no-connection image; on later pages the loaded
            // list stays visible.
            if (page == 0) {
                recycleSpeakers.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }
}
