/*
 * Shows an event leaderboard. It fetches attendees page by page through AllApiCalls under the
 * "leader_board" key and keeps every page in attendeesMain. That list feeds a
 * LeaderBoardListFragmentAdapter in a RecyclerView nested inside a NestedScrollView. onCreateView
 * reads the arguments and calls initializeView, which looks up the views, wires swipe-to-refresh
 * and scroll paging, and sends the request for page 0; only after that are the toolbar and status
 * bar coloured. All three request paths go through leaderBoardListAPICall, whose callbacks update
 * the shared paging state (pagenumber, totalPages, last_page, loading). When page 0 brings more
 * than three attendees, setDataForHeaderAttendee fills a top-three header, and a logged-in user
 * also gets a card with their own rank and score.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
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

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.LeaderBoardListFragmentAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Attendee;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be MainActivityWithSidePanel, because onCreateView and the navigation listener
 * cast the activity to that type.
 */
public class LeaderBoardFragment extends Fragment {

    /**
     * context and activity are set in onCreateView before initializeView runs, because
     * initializeView and every callback use them.
     */
    private Context context;
    private Activity activity;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Created on a successful response that has attendees when no adapter exists yet.
     * Swipe-to-refresh sets it back to null, so the next page-0 response builds a fresh one.
     */
    private LeaderBoardListFragmentAdapter leaderBoardListFragmentAdapter;
    /**
     * Created in initializeView. onCreateView reads the event colour through it right afterwards,
     * so initializeView must run first.
     */
    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;

    private RecyclerView recylerLeaderBoard;
    /**
     * The three linAttendee layouts are the tappable header slots for list positions 0, 1 and 2;
     * lin_no_search_result_found is the empty view shown when nothing is listed.
     */
    private LinearLayout lin_no_search_result_found,linHeaderMain,linAttendee1,linAttendee2,linAttendee3;
    private NestedScrollView nested_scroll_view;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * relLeaderBoardFragment is handed to the adapter's constructor; relCurrentProfile is the
     * logged-in user's own card.
     */
    private RelativeLayout relLeaderBoardFragment,relCurrentProfile;
    private ProgressBar progressBar;
    private ImageView imgEmpty;
    private TextView toolbar_title;
    private TextView txtCurrentAttendeePosition,txtAttendeePosition1,txtAttendeePosition2,txtAttendeePosition3;
    private TextView txtCurrentAttendeeName,txtAttendeeName1,txtAttendeeName2,txtAttendeeName3;
    private TextView txtCurrentAttendeeActivityScore,txtActivityScore1,txtActivityScore2,txtActivityScore3;
    private TextView txtDesignation1, txtDesignation2, txtDesignation3;

    private CircularImageView imgProfile1,imgProfile2,imgProfile3;

    private Toolbar toolbar;

    private Typeface typefaceRegular;

    /**
     * Holds the attendees of every page loaded so far, in arrival order. It is cleared when a
     * page-0 response arrives and is the list given to the adapter, which is notified after each
     * append.
     */
    private List<Attendee> attendeesMain = new ArrayList<>();

    private int totalPage = 0;

    private String title = "";
    private int totalItemCount, visibleItemCount, pastVisiblesItems;

    /**
     * Both start at -1 and are overwritten only when the argument bundle carries the key.
     */
    private int section_type_id =-1,section_id = -1;

    /**
     * loading blocks another load-more while a request is pending. last_page stops scroll paging
     * once a response shows the final page was loaded.
     */
    private boolean loading = false,last_page;

    /**
     * pagenumber is the zero-based page the next load-more asks for, and it advances only after a
     * successful response that is not the last page. visibleThreshold is how close to the end, in
     * rows, the last visible row must be before paging starts.
     */
    private int pagenumber = 0,totalPages = 0,visibleThreshold = 5;

    /**
     * Packs the arguments into a Bundle set with setArguments, so they survive the fragment being
     * recreated and are read back in onCreateView.
     */
    public static LeaderBoardFragment newInstance(String title, String camefrom, int section_type_id, int section_id) {
        LeaderBoardFragment f = new LeaderBoardFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("camefrom", camefrom);
        b.putInt("section_type_id", section_type_id);
        b.putInt("section_id", section_id);
        f.setArguments(b);
        return f;
    }

    /**
     * Reads the arguments, builds the views and starts loading through initializeView, then
     * installs the fragment's toolbar as the host's support action bar.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_leaderboard_home, container, false);

        this.context = getContext();
        this.activity = getActivity();

        // getArguments returns null when the fragment was created without arguments; the fields
        // then keep their defaults.
        Bundle b = getArguments();
        if (b != null) {

            if (b.get("title") != null) {
                title = b.getString("title", "");
            }

            if (b.get("section_type_id")!= null) {
                section_type_id = b.getInt("section_type_id", -1);
            }

            if (b.get("section_id")!= null) {
                section_id = b.getInt("section_id", -1);
            }

        }

        // Must come before the toolbar code below, which uses toolbar, toolbar_title,
        // generalHelper and typefaceRegular, all set inside initializeView.
        initializeView(rootView);

        // Color.parseColor throws IllegalArgumentException if the stored event colour is not a
        // colour string it accepts. The same preference is also parsed for the action bar, status
        // bar, spinner and header.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);

        // The title goes both to the action bar and to a separate TextView in the toolbar layout,
        // and only that TextView gets the regular typeface.
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        // The hamburger icon takes the place of the up arrow disabled above, and tapping it
        // toggles the host's left drawer.
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // drawer belongs to the host activity, and the same icon closes it when open and
                // opens it when closed.
                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        // setStatusBarColor exists from Lollipop on. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
        // and FLAG_TRANSLUCENT_STATUS cleared for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            // These flags let the content lay out under the status bar while keeping the insets
            // stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        return rootView;
    }

    /**
     * Must run after context and activity are set. All views are looked up before the final call
     * to leaderBoardListAPICall, because that call and its callbacks touch the spinner, the empty
     * view, the header and the RecyclerView.
     */
    public void initializeView(View rootView) {

        // Kept in a field so the refresh listener calls cancelMainResponseCall on the same object
        // that sends the requests.
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        // Every view used later, including inside the callbacks, is looked up here, so the
        // inflated layout must contain each of these ids.
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar_title = rootView.findViewById(R.id.toolbar_title);
        txtCurrentAttendeePosition = rootView.findViewById(R.id.txtCurrentAttendeePosition);
        txtCurrentAttendeeName = rootView.findViewById(R.id.txtCurrentAttendeeName);
        txtCurrentAttendeeActivityScore = rootView.findViewById(R.id.txtCurrentAttendeeActivityScore);
        lin_no_search_result_found = rootView.findViewById(R.id.lin_no_search_result_found);
        nested_scroll_view = rootView.findViewById(R.id.nested_scroll_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeToRefresh);
        relLeaderBoardFragment = rootView.findViewById(R.id.relLeaderBoardFragment);
        relCurrentProfile = rootView.findViewById(R.id.relCurrentProfile);
        imgEmpty = rootView.findViewById(R.id.imgEmpty);
        linHeaderMain = rootView.findViewById(R.id.linHeaderMain);
        txtAttendeePosition1 = rootView.findViewById(R.id.txtAttendeePosition1);
        txtAttendeePosition2 = rootView.findViewById(R.id.txtAttendeePosition2);
        txtAttendeePosition3 = rootView.findViewById(R.id.txtAttendeePosition3);
        txtAttendeePosition1.setTypeface(typefaceRegular);
        txtAttendeePosition2.setTypeface(typefaceRegular);
        txtAttendeePosition3.setTypeface(typefaceRegular);
        txtActivityScore1 = rootView.findViewById(R.id.txtActivityScore1);
        txtActivityScore2 = rootView.findViewById(R.id.txtActivityScore2);
        txtActivityScore3 = rootView.findViewById(R.id.txtActivityScore3);
        txtActivityScore1.setTypeface(typefaceRegular);
        txtActivityScore2.setTypeface(typefaceRegular);
        txtActivityScore3.setTypeface(typefaceRegular);
        txtAttendeeName1 = rootView.findViewById(R.id.txtAttendeeName1);
        txtAttendeeName2 = rootView.findViewById(R.id.txtAttendeeName2);
        txtAttendeeName3 = rootView.findViewById(R.id.txtAttendeeName3);
        txtAttendeeName1.setTypeface(typefaceRegular);
        txtAttendeeName2.setTypeface(typefaceRegular);
        txtAttendeeName3.setTypeface(typefaceRegular);
        txtDesignation1 = rootView.findViewById(R.id.txtDesignation1);
        txtDesignation2 = rootView.findViewById(R.id.txtDesignation2);
        txtDesignation3 = rootView.findViewById(R.id.txtDesignation3);
        txtDesignation1.setTypeface(typefaceRegular);
        txtDesignation2.setTypeface(typefaceRegular);
        txtDesignation3.setTypeface(typefaceRegular);
        imgProfile1 = rootView.findViewById(R.id.imgProfile1);
        imgProfile2 = rootView.findViewById(R.id.imgProfile2);
        imgProfile3 = rootView.findViewById(R.id.imgProfile3);
        linAttendee1 = rootView.findViewById(R.id.linAttendee1);
        linAttendee2 = rootView.findViewById(R.id.linAttendee2);
        linAttendee3 = rootView.findViewById(R.id.linAttendee3);

        progressBar = rootView.findViewById(R.id.progressBar);
        // Tints the indeterminate spinner with the event colour; SRC_IN keeps the drawable's shape
        // and replaces its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);

        recylerLeaderBoard = rootView.findViewById(R.id.recylerLeaderBoard);
        // A vertical, non-reversed list. The manager is kept in a field because the scroll
        // listener reads its item count and last visible position.
        linearLayoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
        recylerLeaderBoard.setLayoutManager(linearLayoutManager);
        // The list sits inside nested_scroll_view, so the outer view does the scrolling, and
        // paging is driven by that view's scroll listener rather than by the RecyclerView.
        recylerLeaderBoard.setNestedScrollingEnabled(false);

        // Parsed once here and reused for the header background, the rank texts and the refresh
        // spinner colour.
        int event_color= Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        linHeaderMain.setBackgroundColor(event_color);
        txtCurrentAttendeePosition.setTextColor(event_color);
        txtAttendeePosition1.setTextColor(event_color);
        txtAttendeePosition2.setTextColor(event_color);
        txtAttendeePosition3.setTextColor(event_color);

        mSwipeRefreshLayout.setColorSchemeColors(event_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 and resets the counters and last_page. loading is
                // set to true so that reaching the bottom cannot queue a load-more while this
                // request is pending.
                pagenumber = 0;
                totalPages = 0;
                loading = true;
                last_page = false;
                // cancelMainResponseCall runs before the new request is sent. The adapter is
                // dropped so the page-0 response creates a new one with the header flag worked out
                // again.
                allApiCalls.cancelMainResponseCall();
                leaderBoardListFragmentAdapter = null;
                // The first child of the activity's content frame is the view handed to
                // showToastMessage for the syncing message.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                // pagenumber is 0 here, so the success callback clears attendeesMain before adding
                // the fresh page.
                leaderBoardListAPICall(pagenumber, "swipe_refresh");
            }
        });
        nested_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The last child of the scroll view is its content. That child's measured height
                // minus the scroll view's own height is the largest scrollY possible.
                View view = v.getChildAt(v.getChildCount() - 1);
                if (view != null) {

                    // Only a downward scroll that has reached the bottom counts. For example, with
                    // content 3000 px tall in an 1800 px view, scrollY must be at least 1200 and
                    // larger than oldScrollY.
                    if (scrollY >= view.getMeasuredHeight() - v.getMeasuredHeight() && scrollY > oldScrollY) {

                        // Both values are read fresh on each qualifying scroll, because the item
                        // count grows as pages are appended.
                        totalItemCount = linearLayoutManager.getItemCount();
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        // Paging also needs the last visible row to be within visibleThreshold of
                        // the end. With 20 items and the last visible row at position 15, 20 <= 15
                        // + 5 holds and the next page is requested; at position 14 it does not.
                        if (!last_page && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                            // loading is set before the delayed request, so scroll events during
                            // the 300 ms gap cannot start more requests.
                            loading = true;
                            // isLoadingAdded stops a second footer from being added while one is
                            // already shown.
                            if (leaderBoardListFragmentAdapter != null && !leaderBoardListFragmentAdapter.isLoadingAdded) {
                                leaderBoardListFragmentAdapter.addLoadingFooter();
                            }
                            // The Handler is created on the UI thread that delivers scroll events,
                            // so the delayed runnable also runs there.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // pagenumber is read when the runnable runs, not when it is
                                    // posted, and holds the page after the last one loaded.
                                    leaderBoardListAPICall(pagenumber, "load more");
                                }
                            }, 300);

                        }
                    }
                }
            }
        });

        // The first request is sent as the view is built, with pagenumber still 0.
        leaderBoardListAPICall(pagenumber, "onCreate");
    }

    /**
     * Loads one page of the leaderboard. Page 0 means a fresh list: the empty icon is reset, the
     * spinner may show, and the response replaces attendeesMain; any other page is appended.
     * Success, error and no connection all clear loading, stop the refresh indicator and remove
     * the footer, so paging can resume.
     */
    private void leaderBoardListAPICall(int page, String from) {

        // The empty view is hidden first and shown again by the outcome handlers only when there
        // is nothing to list.
        lin_no_search_result_found.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(context)) {

            // The attendee icon is put back in case an earlier offline attempt left the
            // no-connection image in the empty view.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.empty_attendee_icon);
                // When the swipe gesture already shows its own spinner, the centre progress bar
                // stays hidden.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            // Built from generalHelper; only the page and the paging flag are set here.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);

            // The page number is sent as a string, for example "2" for the third page.
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";

            // The request goes out under the "leader_board" key. The ApiCallResponse callback
            // receives either a MainResponse or an error string.
            allApiCalls.MainResonseApiCall(activity, "leader_board",bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    // Spinner, footer, refresh indicator and loading are reset before the status
                    // checks, so they are reset even when the status is not 200 or the data is
                    // missing.
                    progressBar.setVisibility(View.GONE);
                    recylerLeaderBoard.setVisibility(View.VISIBLE);

                    // The list is cleared only when a page-0 response arrives, so during a refresh
                    // the old rows stay on screen until the new ones come in.
                    if (page == 0 && attendeesMain != null) {
                        attendeesMain.clear();
                    }

                    if (leaderBoardListFragmentAdapter != null && leaderBoardListFragmentAdapter.isLoadingAdded) {
                        leaderBoardListFragmentAdapter.removeLoadingFooter();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;

                    if (speakerListResponse != null) {
                        // Only status 200 with data updates the list and the paging state; any
                        // other status goes to statusCodeResponse.
                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {

                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());

                                Data data = speakerListResponse.getData();
                                if (data != null) {

                                    // An empty attendee list adds nothing, but the paging state
                                    // below is still updated from totalPages.
                                    if (data.getAttendees() != null && data.getAttendees().size() > 0) {

                                        attendeesMain.addAll(data.getAttendees());

                                        // The header and the current-user card are set up from the
                                        // first page only; later pages just extend the list.
                                        if (page == 0) {

                                            // The header needs more than three attendees and is
                                            // hidden with three or fewer. This size check also
                                            // guarantees that setDataForHeaderAttendee can read
                                            // indices 0 to 2.
                                            if (attendeesMain != null && attendeesMain.size() > 3) {
                                                linHeaderMain.setVisibility(View.VISIBLE);

                                                // The user's own card is shown only when the
                                                // logged-in preference is true and is hidden
                                                // otherwise.
                                                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)){
                                                    relCurrentProfile.setVisibility(View.VISIBLE);

                                                    // A null or empty score or position from the server
                                                    // is shown as "0".
                                                    if (data.getCurrentUserActivity() != null && !data.getCurrentUserActivity().equalsIgnoreCase("")){
                                                        txtCurrentAttendeeActivityScore.setText(data.getCurrentUserActivity());
                                                    }else {
                                                        txtCurrentAttendeeActivityScore.setText("0");
                                                    }
                                                    if (data.getCurrentUserPosition() != null && !data.getCurrentUserPosition().equalsIgnoreCase("")){
                                                        txtCurrentAttendeePosition.setText(data.getCurrentUserPosition());
                                                    }else {
                                                        txtCurrentAttendeePosition.setText("0");
                                                    }
                                                    // The card's name line is the fixed text "You"; the
                                                    // user's real name goes only into the profile
                                                    // extras.
                                                    txtCurrentAttendeeName.setText("You");


                                                    // Without a current-user object the card is still
                                                    // shown, but this response gives it no new click
                                                    // listener.
                                                    if (data.getCurrentUser() != null){
                                                        String name = "",designation = "",organisation = "",targetId = "";

                                                        name = data.getCurrentUser().getFirstName()+" "+data.getCurrentUser().getLastName();
                                                        designation = data.getCurrentUser().getDesignation();
                                                        organisation = data.getCurrentUser().getOrganisationName();
                                                        targetId = data.getCurrentUser().getId();

                                                        // Copied into effectively final locals so the
                                                        // anonymous listener can capture them.
                                                        String finalName = name;
                                                        String finalDesignation = designation;
                                                        String finalOrganisation = organisation;
                                                        String finalTargetId = targetId;
                                                        relCurrentProfile.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                generalHelper.hideSoftKeyboard(activity);

                                                                // A null or empty id makes the tap do nothing: no
                                                                // profile screen opens.
                                                                if (finalTargetId != null && !finalTargetId.equalsIgnoreCase("")) {
                                                                    Intent intent = new Intent(context, AttendeeProfileActivity.class);
                                                                    intent.putExtra("cameFrom", "LeaderBoardActivity");
                                                                    intent.putExtra("name", finalName);
                                                                    intent.putExtra("designation", finalDesignation);
                                                                    intent.putExtra("organisation", finalOrganisation);
                                                                    intent.putExtra("targetId", finalTargetId);
                                                                    // The score is read from the card's text at tap
                                                                    // time, so it is the value on screen, including the
                                                                    // "0" fallback.
                                                                    intent.putExtra("activity_score", txtCurrentAttendeeActivityScore.getText().toString());
                                                                    context.startActivity(intent);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }else {
                                                  relCurrentProfile.setVisibility(View.GONE);
                                                }

                                                // Called after attendeesMain has been filled,
                                                // because it reads the list's first three entries.
                                                setDataForHeaderAttendee();
                                            } else {
                                                linHeaderMain.setVisibility(View.GONE);
                                            }
                                        }

                                        // When no adapter exists, one is created on attendeesMain.
                                        // Its last argument tells it whether the top-three header
                                        // is visible, which was decided just above for page 0.
                                        if (leaderBoardListFragmentAdapter == null) {
                                            leaderBoardListFragmentAdapter = new LeaderBoardListFragmentAdapter(activity, relLeaderBoardFragment, context, attendeesMain, linHeaderMain.getVisibility() == View.VISIBLE);
                                            recylerLeaderBoard.setAdapter(leaderBoardListFragmentAdapter);
                                            // loading is cleared once the response has
                                            // arrived. Until then, a scroll cannot start a
                                            // second request for the same page.
                                            loading = false;
                                        } else {
                                            // Otherwise the new rows were appended to the same
                                            // attendeesMain list passed to the adapter's
                                            // constructor, so a data-set change notice redraws it.
                                            leaderBoardListFragmentAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }

                                    // totalPages is reset on page 0, so a response with no page
                                    // count leaves it at 0 and marks the list as a single page.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Worked case with totalPages 3: the page-0 response moves
                                    // pagenumber to 1, page 1 moves it to 2, and the page-2
                                    // response finds 3 - 1 == 2 and sets last_page, which stops
                                    // further scroll loads.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if ((totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber = pagenumber + 1;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // A non-200 status is passed with the server message to
                            // statusCodeResponse, and the paging state is left as it was.
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                        }

                        // Runs for every non-null response, including non-200 ones: the list shows
                        // if any attendees are held, otherwise the empty view shows.
                        if (attendeesMain == null || attendeesMain.size() == 0) {
                            recylerLeaderBoard.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        } else {
                            recylerLeaderBoard.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    // A failed request keeps the rows already loaded and does not advance
                    // pagenumber, so the next scroll to the bottom asks for the same page again.
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (leaderBoardListFragmentAdapter != null && leaderBoardListFragmentAdapter.isLoadingAdded) {
                        leaderBoardListFragmentAdapter.removeLoadingFooter();
                    }

                    if (attendeesMain == null || attendeesMain.size() == 0) {
                        recylerLeaderBoard.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    } else {
                        recylerLeaderBoard.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // With no connection no request is sent, and the state is reset the same way as after
            // an error.
            progressBar.setVisibility(View.GONE);
            loading = false;
            mSwipeRefreshLayout.setRefreshing(false);
            if (leaderBoardListFragmentAdapter != null && leaderBoardListFragmentAdapter.isLoadingAdded) {
                leaderBoardListFragmentAdapter.removeLoadingFooter();
            }
            // Only a page-0 attempt shows the no-connection image and hides the list; a failed
            // load-more leaves the loaded rows visible.
            if (page == 0) {
                recylerLeaderBoard.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the three header slots from entries 0, 1 and 2 of attendeesMain and binds each slot's
     * tap to the profile screen. Callers must make sure the list holds at least three entries;
     * leaderBoardListAPICall calls it only when the list holds more than three. The three branches
     * differ only in the views they write and the rank label.
     */
    public void setDataForHeaderAttendee(){
        for (int i = 0; i < 3; i++) {

            // A null entry leaves that slot's views as they were.
            if (attendeesMain.get(i) != null){
                String name = "";
                String designation = "";
                String organisation = "";
                String profileImg = "";
                String orignalProfileImg = "";

                if (i == 0) {

                    // The name is first and last name, each trimmed and joined by one space, or
                    // whichever one is present; for example first " ab" and last "cd " give "ab
                    // cd". With neither, the name view is hidden and name stays empty.
                    if (attendeesMain.get(i).getFirstName() != null && attendeesMain.get(i).getLastName() != null) {
                        txtAttendeeName1.setVisibility(View.VISIBLE);
                        txtAttendeeName1.setText(attendeesMain.get(i).getFirstName().trim() + " " + attendeesMain.get(i).getLastName().trim());
                        name = attendeesMain.get(i).getFirstName().trim() + " " + attendeesMain.get(i).getLastName().trim();
                    } else if (attendeesMain.get(i).getFirstName() != null) {
                        txtAttendeeName1.setVisibility(View.VISIBLE);
                        txtAttendeeName1.setText(attendeesMain.get(i).getFirstName().trim());
                        name = attendeesMain.get(i).getFirstName().trim();
                    } else if (attendeesMain.get(i).getLastName() != null) {
                        txtAttendeeName1.setVisibility(View.VISIBLE);
                        txtAttendeeName1.setText(attendeesMain.get(i).getLastName().trim());
                        name = attendeesMain.get(i).getLastName().trim();
                    } else {
                        txtAttendeeName1.setVisibility(View.GONE);
                        txtAttendeeName1.setText("");
                        name = "";
                    }

                    // A missing or empty activity level is shown as "0".
                    if (attendeesMain.get(i).getActivity_level() != null && !attendeesMain.get(i).getActivity_level().equalsIgnoreCase("")){
                        txtActivityScore1.setText(attendeesMain.get(i).getActivity_level()+"");
                    }else {
                        txtActivityScore1.setText("0");
                    }
                    // The rank label is fixed by slot, because the slots follow list order rather
                    // than a rank field from the server.
                    txtAttendeePosition1.setText("01");
                    // When the designation is missing, its line is hidden and designation stays
                    // empty; that empty value is still passed to the profile screen.
                    if (attendeesMain.get(i).getDesignation() != null && !attendeesMain.get(i).getDesignation().equalsIgnoreCase("")) {
                        txtDesignation1.setVisibility(View.VISIBLE);
                        txtDesignation1.setText(attendeesMain.get(i).getDesignation().trim());
                        designation = attendeesMain.get(i).getDesignation().trim();
                    }else{
                        txtDesignation1.setVisibility(View.GONE);
                    }
                    // The organisation is not shown in the header; it is only carried to the
                    // profile screen.
                    if (attendeesMain.get(i).getOrganisationName() != null && !attendeesMain.get(i).getOrganisationName().equalsIgnoreCase("")) {
                        organisation = attendeesMain.get(i).getOrganisationName().trim();
                    }


                    // placeholder image built from the first letter of the name
                    String firstLetterLogoLastName = "";
                    // The placeholder uses the uppercased first character of name when
                    // checkForFirstLetter accepts it; "ab cd" gives "A". Otherwise, or when the
                    // name is empty, getFirstLetterImage is called with an empty letter and false.
                    if (!name.equals("")) {
                        if (generalHelper.checkForFirstLetter("" + name.charAt(0))) {
                            firstLetterLogoLastName = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                        } else {
                            firstLetterLogoLastName = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        }
                    } else {
                        firstLetterLogoLastName = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    }

                    // The thumbnail path feeds the header image; the original-size path built next
                    // is passed only to the profile screen.
                    if (attendeesMain.get(i).getProfilePictures() != null && attendeesMain.get(i).getProfilePictures().getThumb() != null && !attendeesMain.get(i).getProfilePictures().getThumb().equals("")) {
                        profileImg = "https://cdn.eventapp.example/profile/thumb/" + attendeesMain.get(i).getProfilePictures().getThumb();
                    }

                    if (attendeesMain.get(i).getProfilePictures() != null && attendeesMain.get(i).getProfilePictures().getOrignal() != null && !attendeesMain.get(i).getProfilePictures().getOrignal().equals("")) {
                        orignalProfileImg = "https://cdn.eventapp.example/profile/" + attendeesMain.get(i).getProfilePictures().getOrignal();
                    }

                    // With a thumbnail, Glide loads it and shows the letter image as its thumbnail
                    // request until the photo is ready. Without one, the letter image fills both
                    // roles.
                    if (!firstLetterLogoLastName.isEmpty()) {
                        imgProfile1.setVisibility(View.VISIBLE);

                        if (!profileImg.isEmpty()) {
                            Glide.with(context).load(profileImg).thumbnail(Glide.with(context).load(firstLetterLogoLastName)).into(imgProfile1);
                        } else {
                            Glide.with(context).load(firstLetterLogoLastName).thumbnail(Glide.with(context).load(firstLetterLogoLastName)).into(imgProfile1);
                        }
                    } else if (!profileImg.isEmpty()) {
                        imgProfile1.setVisibility(View.VISIBLE);
                        Glide.with(context).load(profileImg).into(imgProfile1);
                    } else {
                        // INVISIBLE rather than GONE keeps the slot's space when no image is
                        // available.
                        if (firstLetterLogoLastName.isEmpty()) {
                            imgProfile1.setVisibility(View.INVISIBLE);
                        }
                    }

                    imgProfile1.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                    // Copied into effectively final locals for the listener, so each slot captures
                    // its own attendee and strings.
                    String finalName = name;
                    String finalDesignation = designation;
                    String finalOrganisation = organisation;
                    String finalProfileImg = orignalProfileImg;
                    // Taken straight from the attendee; a null or empty id makes the tap do
                    // nothing.
                    String finalTargetId = attendeesMain.get(i).getId();
                    Attendee attendee = attendeesMain.get(i);
                    // Setting a new listener replaces the one from an earlier page-0 response, so
                    // a refresh rebinds the slot to the current leader.
                    linAttendee1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            generalHelper.hideSoftKeyboard(activity);

                            if (finalTargetId != null && !finalTargetId.equalsIgnoreCase("")) {
                                Intent intent = new Intent(context, AttendeeProfileActivity.class);
                                intent.putExtra("cameFrom", "attendeeList");
                                intent.putExtra("name", finalName);
                                intent.putExtra("designation", finalDesignation);
                                intent.putExtra("organisation", finalOrganisation);
                                intent.putExtra("profileImg", finalProfileImg);
                                intent.putExtra("targetId", finalTargetId);
                                intent.putExtra("attendee", attendee);
                                // The score is read from the slot's text at tap time and trimmed,
                                // so the "0" fallback is what gets sent when the level was
                                // missing.
                                intent.putExtra("activity_score", "" + txtActivityScore1.getText().toString().trim());
                                context.startActivity(intent);
                            }
                        }
                    });

                }
                else if (i == 1) {

                    // Second slot: the same steps as the first, written to the views ending in 2
                    // and labelled "02".
                    if (attendeesMain.get(i).getFirstName() != null && attendeesMain.get(i).getLastName() != null) {
                        txtAttendeeName2.setVisibility(View.VISIBLE);
                        txtAttendeeName2.setText(attendeesMain.get(i).getFirstName().trim() + " " + attendeesMain.get(i).getLastName().trim());
                        name = attendeesMain.get(i).getFirstName().trim() + " " + attendeesMain.get(i).getLastName().trim();
                    } else if (attendeesMain.get(i).getFirstName() != null) {
                        txtAttendeeName2.setVisibility(View.VISIBLE);
                        txtAttendeeName2.setText(attendeesMain.get(i).getFirstName().trim());
                        name = attendeesMain.get(i).getFirstName().trim();
                    } else if (attendeesMain.get(i).getLastName() != null) {
                        txtAttendeeName2.setVisibility(View.VISIBLE);
                        txtAttendeeName2.setText(attendeesMain.get(i).getLastName().trim());
                        name = attendeesMain.get(i).getLastName().trim();
                    } else {
                        txtAttendeeName2.setVisibility(View.GONE);
                        txtAttendeeName2.setText("");
                        name = "";
                    }

                    if (attendeesMain.get(i).getActivity_level() != null && !attendeesMain.get(i).getActivity_level().equalsIgnoreCase("")){
                        txtActivityScore2.setText(attendeesMain.get(i).getActivity_level()+"");
                    }else {
                        txtActivityScore2.setText("0");
                    }
                    txtAttendeePosition2.setText("02");

                    if (attendeesMain.get(i).getDesignation() != null && !attendeesMain.get(i).getDesignation().equalsIgnoreCase("")) {
                        txtDesignation2.setVisibility(View.VISIBLE);
                        txtDesignation2.setText(attendeesMain.get(i).getDesignation().trim());
                        designation = attendeesMain.get(i).getDesignation().trim();
                    }else{
                        txtDesignation2.setVisibility(View.GONE);
                    }
                    if (attendeesMain.get(i).getOrganisationName() != null && !attendeesMain.get(i).getOrganisationName().equalsIgnoreCase("")) {
                        organisation = attendeesMain.get(i).getOrganisationName().trim();
                    }

                    // placeholder image built from the first letter of the name
                    String firstLetterLogoLastName = "";
                    if (!name.equals("")) {
                        if (generalHelper.checkForFirstLetter("" + name.charAt(0))) {
                            firstLetterLogoLastName = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                        } else {
                            firstLetterLogoLastName = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        }
                    } else {
                        firstLetterLogoLastName = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    }

                    if (attendeesMain.get(i).getProfilePictures() != null && attendeesMain.get(i).getProfilePictures().getThumb() != null && !attendeesMain.get(i).getProfilePictures().getThumb().equals("")) {
                        profileImg = "https://cdn.eventapp.example/profile/thumb/" + attendeesMain.get(i).getProfilePictures().getThumb();
                    }

                    if (attendeesMain.get(i).getProfilePictures() != null && attendeesMain.get(i).getProfilePictures().getOrignal() != null && !attendeesMain.get(i).getProfilePictures().getOrignal().equals("")) {
                        orignalProfileImg = "https://cdn.eventapp.example/profile/" + attendeesMain.get(i).getProfilePictures().getOrignal();
                    }

                    if (!firstLetterLogoLastName.isEmpty()) {
                        imgProfile2.setVisibility(View.VISIBLE);

                        if (!profileImg.isEmpty()) {
                            Glide.with(context).load(profileImg).thumbnail(Glide.with(context).load(firstLetterLogoLastName)).into(imgProfile2);
                        } else {
                            Glide.with(context).load(firstLetterLogoLastName).thumbnail(Glide.with(context).load(firstLetterLogoLastName)).into(imgProfile2);
                        }
                    } else if (!profileImg.isEmpty()) {
                        imgProfile2.setVisibility(View.VISIBLE);
                        Glide.with(context).load(profileImg).into(imgProfile2);
                    } else {
                        if (firstLetterLogoLastName.isEmpty()) {
                            imgProfile2.setVisibility(View.INVISIBLE);
                        }
                    }
                    imgProfile2.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                    String finalName1 = name;
                    String finalDesignation1 = designation;
                    // The organisation read above for this slot is passed on with the other
                    // details.
                    String finalOrganisation1 = organisation;
                    String finalProfileImg1 = orignalProfileImg;
                    // As in the first slot, the tap opens the profile only when this id is
                    // non-empty.
                    String finalTargetId1 = attendeesMain.get(i).getId();
                    Attendee attendee1 = attendeesMain.get(i);
                    linAttendee2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            generalHelper.hideSoftKeyboard(activity);

                            if (finalTargetId1 != null && !finalTargetId1.equalsIgnoreCase("")) {
                                Intent intent = new Intent(context, AttendeeProfileActivity.class);
                                intent.putExtra("cameFrom", "attendeeList");
                                intent.putExtra("name", finalName1);
                                intent.putExtra("designation", finalDesignation1);
                                intent.putExtra("organisation", finalOrganisation1);
                                intent.putExtra("profileImg", finalProfileImg1);
                                intent.putExtra("targetId", finalTargetId1);
                                intent.putExtra("attendee", attendee1);
                                intent.putExtra("activity_score", "" + txtActivityScore2.getText().toString().trim());
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                else if (i == 2) {

                    // Third slot: the same steps again, written to the views ending in 3 and
                    // labelled "03".
                    if (attendeesMain.get(i).getFirstName() != null && attendeesMain.get(i).getLastName() != null) {
                        txtAttendeeName3.setVisibility(View.VISIBLE);
                        txtAttendeeName3.setText(attendeesMain.get(i).getFirstName().trim() + " " + attendeesMain.get(i).getLastName().trim());
                        name = attendeesMain.get(i).getFirstName().trim() + " " + attendeesMain.get(i).getLastName().trim();
                    } else if (attendeesMain.get(i).getFirstName() != null) {
                        txtAttendeeName3.setVisibility(View.VISIBLE);
                        txtAttendeeName3.setText(attendeesMain.get(i).getFirstName().trim());
                        name = attendeesMain.get(i).getFirstName().trim();
                    } else if (attendeesMain.get(i).getLastName() != null) {
                        txtAttendeeName3.setVisibility(View.VISIBLE);
                        txtAttendeeName3.setText(attendeesMain.get(i).getLastName().trim());
                        name = attendeesMain.get(i).getLastName().trim();
                    } else {
                        txtAttendeeName3.setVisibility(View.GONE);
                        txtAttendeeName3.setText("");
                        name = "";
                    }

                    if (attendeesMain.get(i).getActivity_level() != null && !attendeesMain.get(i).getActivity_level().equalsIgnoreCase("")){
                        txtActivityScore3.setText(attendeesMain.get(i).getActivity_level()+"");
                    }else {
                        txtActivityScore3.setText("0");
                    }
                    txtAttendeePosition3.setText("03");

                    if (attendeesMain.get(i).getDesignation() != null && !attendeesMain.get(i).getDesignation().equalsIgnoreCase("")) {
                        txtDesignation3.setVisibility(View.VISIBLE);
                        txtDesignation3.setText(attendeesMain.get(i).getDesignation().trim());
                        designation = attendeesMain.get(i).getDesignation().trim();
                    }else{
                        txtDesignation3.setVisibility(View.GONE);
                    }
                    if (attendeesMain.get(i).getOrganisationName() != null && !attendeesMain.get(i).getOrganisationName().equalsIgnoreCase("")) {
                        organisation = attendeesMain.get(i).getOrganisationName().trim();
                    }

                    // placeholder image built from the first letter of the name
                    String firstLetterLogoLastName = "";
                    if (!name.equals("")) {
                        if (generalHelper.checkForFirstLetter("" + name.charAt(0))) {
                            firstLetterLogoLastName = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                        } else {
                            firstLetterLogoLastName = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        }
                    } else {
                        firstLetterLogoLastName = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    }

                    if (attendeesMain.get(i).getProfilePictures() != null && attendeesMain.get(i).getProfilePictures().getThumb() != null && !attendeesMain.get(i).getProfilePictures().getThumb().equals("")) {
                        profileImg = "https://cdn.eventapp.example/profile/thumb/" + attendeesMain.get(i).getProfilePictures().getThumb();
                    }

                    if (attendeesMain.get(i).getProfilePictures() != null && attendeesMain.get(i).getProfilePictures().getOrignal() != null && !attendeesMain.get(i).getProfilePictures().getOrignal().equals("")) {
                        orignalProfileImg = "https://cdn.eventapp.example/profile/" + attendeesMain.get(i).getProfilePictures().getOrignal();
                    }

                    if (!firstLetterLogoLastName.isEmpty()) {
                        imgProfile3.setVisibility(View.VISIBLE);

                        if (!profileImg.isEmpty()) {
                            Glide.with(context).load(profileImg).thumbnail(Glide.with(context).load(firstLetterLogoLastName)).into(imgProfile3);
                        } else {
                            Glide.with(context).load(firstLetterLogoLastName).thumbnail(Glide.with(context).load(firstLetterLogoLastName)).into(imgProfile3);
                        }
                    } else if (!profileImg.isEmpty()) {
                        imgProfile3.setVisibility(View.VISIBLE);
                        Glide.with(context).load(profileImg).into(imgProfile3);
                    } else {
                        if (firstLetterLogoLastName.isEmpty()) {
                            imgProfile3.setVisibility(View.INVISIBLE);
                        }
                    }
                    imgProfile3.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                    String finalName2 = name;
                    String finalDesignation2 = designation;
                    // As in the second slot, the organisation read above is passed on.
                    String finalOrganisation2 = organisation;
                    String finalProfileImg2 = orignalProfileImg;
                    // The tap on the third slot opens the profile only when this id is non-empty.
                    String finalTargetId2 = attendeesMain.get(i).getId();
                    Attendee attendee2 = attendeesMain.get(i);
                    linAttendee3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            generalHelper.hideSoftKeyboard(activity);

                            if (finalTargetId2 != null && !finalTargetId2.equalsIgnoreCase("")) {
                                // The extras match the other two slots, so the profile screen gets
                                // the same keys whichever slot was tapped.
                                Intent intent = new Intent(context, AttendeeProfileActivity.class);
                                intent.putExtra("cameFrom", "attendeeList");
                                intent.putExtra("name", finalName2);
                                intent.putExtra("designation", finalDesignation2);
                                intent.putExtra("organisation", finalOrganisation2);
                                intent.putExtra("profileImg", finalProfileImg2);
                                intent.putExtra("targetId", finalTargetId2);
                                intent.putExtra("attendee", attendee2);
                                intent.putExtra("activity_score", "" + txtActivityScore3.getText().toString().trim());
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

}
