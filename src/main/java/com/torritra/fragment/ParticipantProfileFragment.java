/*
 * Shows a paginated grid of items from the "static_section" API for one section, styled with the
 * event colour saved in preferences. onCreateView reads the arguments, styles the toolbar and
 * status bar, then requests page 0. Later pages are requested by the scroll listener and the first
 * page again by pull-to-refresh; every request goes through makeEventHighlightsApiCall. Rows are
 * appended to eventHighLightsMain, which the adapter shares, and the fields pagenumber,
 * totalPages, last_page and loading carry the paging state between callbacks.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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
import android.support.v7.widget.GridLayoutManager;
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
import com.torritra.adapter.ParticipantProfileFragmentAdapter;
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

public class ParticipantProfileFragment extends Fragment {
    private String title = "";
    private int eventcolor;
    private Activity activity;
    private ProgressBar progressBar;
    private ProgressBar progressBarBottom;
    private RelativeLayout relSpeakerFragment;
    private RelativeLayout relBottomloader;
    private Toolbar toolbar;
    private Typeface typefaceRegular;
    private TextView toolbar_title;
    private Context context;
    private AllApiCalls allApiCalls;
    private ParticipantProfileFragmentAdapter addParticipantFragmentAdapter;
    private RecyclerView recycleSpeakers;
    private LinearLayout lin_no_search_result_found;
    private ImageView imgEmpty;
    private SwipeRefreshLayout swipeToRefresh;
    private GeneralHelper generalHelper;
    /**
     * Sent to the API as default_section_id and handed to the adapter; it stays -1 when the
     * arguments lack the key.
     */
    private int section_type_id = -1;
    /**
     * Page count from the last response. It is reset to 0 on page 0 and on refresh, and a response
     * without a count keeps the previous value.
     */
    private int totalPages = 0;
    /**
     * The adapter holds this same list instance, so clearing or appending here changes what the
     * grid shows once the adapter is notified.
     */
    private List<com.torritra.reponsemodels.List> eventHighLightsMain = new ArrayList<>();
    /**
     * Despite its type this holds a GridLayoutManager. The scroll listener reads this field on
     * each event, so the manager that onConfigurationChanged swaps in is the one it measures.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Packs the three values into the argument bundle so Android can rebuild the fragment with
     * them; onCreateView reads them back.
     */
    public static ParticipantProfileFragment newInstance(String title, int section_type_id,int section_id) {
        ParticipantProfileFragment eventHighLightFragment = new ParticipantProfileFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        eventHighLightFragment.setArguments(args);
        return eventHighLightFragment;
    }

    private int section_id = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eventhighlights, container, false);
        context = getContext();
        activity = getActivity();
        Bundle args = getArguments();
        // Each key is read only when present, so a missing key keeps the field's default: an empty
        // title, or -1 for the ids.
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
        {

            // Must run first: it creates generalHelper and finds every view that the styling below
            // uses.
            initialization(view);
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            // Color.parseColor throws IllegalArgumentException when the saved event colour is not
            // a colour string, so that preference must hold one. The casts that follow also
            // require the host activity to be a MainActivityWithSidePanel.
            toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
            ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
            toolbar_title.setText(title);
            toolbar_title.setTypeface(typefaceRegular);
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
            // The hamburger toggles the host's left drawer: it closes it if open and opens it
            // otherwise.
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
            // Status bar colouring needs API 21. Clearing the translucent flag and adding the
            // bar-background flag are both needed for setStatusBarColor to take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Loads the first page; pagenumber is 0 on a new instance.
            makeEventHighlightsApiCall(pagenumber);
        }


        return view;

    }

    /**
     * Binds views and sets up the grid, the paging scroll listener and pull-to-refresh. It must
     * run before any API call because those use allApiCalls, generalHelper and the views bound
     * here.
     */
    public void initialization(View v) {
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity);
        relSpeakerFragment = v.findViewById(R.id.relSpeakerFragment);
        relBottomloader= v.findViewById(R.id.relBottomloader);
        toolbar = v.findViewById(R.id.toolbar);
        toolbar_title = v.findViewById(R.id.toolbar_title);
        recycleSpeakers = v.findViewById(R.id.recycleSpeakers);
        swipeToRefresh = v.findViewById(R.id.swipeToRefresh);
        lin_no_search_result_found = v.findViewById(R.id.lin_no_search_result_found);
        imgEmpty = v.findViewById(R.id.imgEmpty);
        progressBar = v.findViewById(R.id.progressBar);
        progressBarBottom= v.findViewById(R.id.progressBarBottom);
        // Both spinners and the refresh indicator are tinted with the same event colour, so all
        // three look alike.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        progressBarBottom.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        eventcolor = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        swipeToRefresh.setColorSchemeColors(eventcolor);
         relSpeakerFragment.setBackgroundColor(context.getResources().getColor(R.color.sidebar_collapse_bkg));
        relBottomloader.setBackgroundColor(context.getResources().getColor(R.color.sidebar_collapse_bkg));
        // Caches the portrait column count so onConfigurationChanged does not recompute it when
        // returning to portrait.
        portraitColumns = GeneralHelper.calculateNoOfColumns(this.context);
        int spacing=8;
        // 2 selects the grid spacing mode of the decoration
        EqualSpacingItemDecoration decoration = new EqualSpacingItemDecoration(spacing, EqualSpacingItemDecoration.GRID);
        linearLayoutManager=new GridLayoutManager(context,portraitColumns);
         recycleSpeakers.setLayoutManager(linearLayoutManager);
        recycleSpeakers.addItemDecoration(decoration);

        // A load fires when a scroll state change finds the last visible row within
        // visibleThreshold of the end. With 20 rows and the last visible at position 18, 20 <= 18
        // + 2, so the next page is requested, unless a load is running or the last page was
        // reached.
        recycleSpeakers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!last_page && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    loading = true;
                    // The footer spinner is shown only once an adapter exists, so it never appears
                    // during the first load.
                    if (addParticipantFragmentAdapter != null) {
                        relBottomloader.setVisibility(View.VISIBLE);
                    }
                    makeEventHighlightsApiCall(pagenumber);
                }
            }
        });

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets all paging state. loading is set to true so the scroll listener cannot
                // start a second request while the refresh runs.
                pagenumber = 0;
                loading = true;
                totalPages = 0;
                last_page = false;
                relBottomloader.setVisibility(View.GONE);
                // Dropping the adapter makes the page-0 success build a new one instead of posting
                // an insert notification.
                addParticipantFragmentAdapter = null;
                // Cancels any page request still in flight so its result cannot mix into the
                // refreshed list.
                allApiCalls.cancelMainResponseCall();
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                makeEventHighlightsApiCall(pagenumber);
            }
        });

    }


    private boolean last_page = false;

    private boolean loading = false;
    /**
     * Requests one page and updates the list, the paging fields and the empty or offline view from
     * the result. Offline, it never calls the API and only clears the loading UI.
     */
    public void makeEventHighlightsApiCall(int page) {

        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {

            // The centre spinner is for the first page only, and is skipped when the refresh
            // indicator is already showing.
            if (page == 0 && !swipeToRefresh.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // Always asks for paginated results. The page and section id are sent as strings.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate="1";
            bodyParameterClass.default_section_id="" + section_type_id;
            allApiCalls.MainResonseApiCall(activity, "static_section", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    swipeToRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    recycleSpeakers.setVisibility(View.VISIBLE);

                    // Page 0 replaces the rows. The list is cleared only after a successful
                    // response, so a failed refresh keeps the old rows on screen.
                    if (page == 0 && eventHighLightsMain != null) {
                        eventHighLightsMain.clear();
                    }

                    // Hides the footer spinner shown by the scroll listener, because this response
                    // ends that load.
                    if (addParticipantFragmentAdapter != null) {
                        relBottomloader.setVisibility(View.GONE);
                    }

                    if (speakerListResponse != null) {
                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());
                                Data data = speakerListResponse.getData();
                                if (data != null) {

                                    if (data.getList() != null && data.getList().size() > 0) {
                                        eventHighLightsMain.addAll(data.getList());
                                        // The adapter is built once and shares
                                        // eventHighLightsMain, so later pages only need an insert
                                        // notification. loading is cleared when rows arrive, and on
                                        // a non-200 status, an error or offline. An empty page
                                        // leaves it true, which stops further scroll loads.
                                        if (addParticipantFragmentAdapter == null) {
                                            addParticipantFragmentAdapter = new ParticipantProfileFragmentAdapter(activity, relSpeakerFragment, context,section_type_id, eventHighLightsMain);
                                            recycleSpeakers.setAdapter(addParticipantFragmentAdapter);
                                            loading = false;
                                        } else {
                                            // The start is the old size. With 10 rows held and 10
                                            // arriving, size becomes 20 and the range is positions
                                            // 10 to 19.
                                            addParticipantFragmentAdapter.notifyItemRangeInserted(eventHighLightsMain.size() - data.getList().size(), data.getList().size());
                                            loading = false;
                                        }

                                    }

                                    // Clears a stale count so that a first page without a count
                                    // reads as a single page.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Compares with the pagenumber field, not the page argument.
                                    // With totalPages 3: after page 0 it goes to 1, after 1 to 2,
                                    // and after 2 it matches 3 - 1 and sets last_page. A count of
                                    // 0 ends paging at once.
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
                            // On a non-200 status the helper reports it with the server's message.
                            // The paging fields stay as they were, so the next scroll retries the
                            // same page.
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                            loading = false;

                        }

                        // The empty view shows only when no rows are held at all. A failed or
                        // empty later page keeps the rows already loaded.
                        if (eventHighLightsMain == null || eventHighLightsMain.size() == 0) {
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
                    swipeToRefresh.setRefreshing(false);
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    if (addParticipantFragmentAdapter != null) {
                        relBottomloader.setVisibility(View.GONE);
                    }

                    if (eventHighLightsMain == null || eventHighLightsMain.size() == 0) {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    } else {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    }
                }
            });

        } else {

            // With no connection the request is skipped. Only a first-page attempt replaces the
            // grid with the offline image; a later page keeps the loaded rows.
            swipeToRefresh.setRefreshing(false);
            loading = false;
            progressBar.setVisibility(View.GONE);

            if (addParticipantFragmentAdapter != null) {
                relBottomloader.setVisibility(View.GONE);
            }
            if (page == 0) {
                recycleSpeakers.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }

    }



    /**
     * Filled by the scroll listener on each scroll state change and read only there.
     */
    private int totalItemCount = 0, lastVisibleItem = 0;
    private int visibleThreshold = 2;
    /**
     * Next page to request. It advances only in the success handler and is set back to 0 by
     * refresh.
     */
    private int pagenumber = 0;

    /**
     * -1 means not yet computed. Each orientation's count is computed once and then reused.
     */
    private int portraitColumns = -1;
    private int landscapeColumns = -1;

    /**
     * Rebuilds the grid manager with the column count for the new orientation. Android calls this
     * only when the host activity handles configuration changes itself.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (landscapeColumns == -1) {
                landscapeColumns = GeneralHelper.calculateNoOfColumns(this.context);
            }
            linearLayoutManager = new GridLayoutManager(context, landscapeColumns);
            recycleSpeakers.setLayoutManager(linearLayoutManager);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (portraitColumns == -1) {
                portraitColumns = GeneralHelper.calculateNoOfColumns(this.context);
            }
            linearLayoutManager = new GridLayoutManager(context, portraitColumns);
            recycleSpeakers.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Rebinds every row on return to the fragment, so rows show any state that changed while it
     * was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (addParticipantFragmentAdapter != null) {
            addParticipantFragmentAdapter.notifyDataSetChanged();
        }
    }

}
