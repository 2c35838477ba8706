/*
 * Shows a paged list of meetings loaded from the "my_meetings" call, where the "cameFrom" argument
 * picks which meeting_type and filter are sent. Swipe-to-refresh and a scroll listener both call
 * getMeetingListAPI, sharing the fields pagenumber, loading, last_page and totalPages to decide
 * which page to fetch next and when to stop. Each success appends rows to meetingList, which backs
 * a TimeLineListAdapter that also receives this fragment. addMeetingToCalender asks for calendar
 * permission if needed, keeps the meeting in meetingData across the request, then inserts a
 * calendar event unless an instance with the same title already exists in that time range.
 */
package com.torritra.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torritra.R;
import com.torritra.adapter.TimeLineListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.List;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;

/**
 * The adapter receives this fragment, so the adapter can reach the public addMeetingToCalender
 * method.
 */
public class TimelineFragment extends Fragment {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int CALENDER_PERMISSIONS_REQUEST = 123;
    private String EVENT_COLOR;
    private Context context;
    private ImageView imgEmpty;

    /**
     * Builds a separate fragment carrying "cameFrom" in its arguments. onCreateView reads
     * getArguments() without a null check, so the fragment needs an arguments bundle such as this
     * one.
     */
    public TimelineFragment newInstance(String cameFrom) {
        TimelineFragment myMeetingsFragment = new TimelineFragment();
        Bundle args = new Bundle();
        args.putString("cameFrom", cameFrom);
        myMeetingsFragment.setArguments(args);
        return myMeetingsFragment;
    }

    private Activity activity;

    private GeneralHelper generalHelper;
    private View rootView;

    private AllApiCalls allApiCalls;

    private RecyclerView rvMeetingTime;
    private SwipeRefreshLayout swipeMeetingTimeLine;
    private LinearLayout linearEmpty;

    /**
     * Holds the meeting given to addMeetingToCalender while the permission dialog is open, so
     * onRequestPermissionsResult can still insert it.
     */
    private List meetingData;
    /**
     * The list instance handed to the adapter when it is first built; later pages are added here
     * before notifyDataSetChanged.
     */
    private java.util.List<List> meetingList = new ArrayList<>();
    private TimeLineListAdapter timeLineListAdapter;

    /*Pagination*/
    private int pagenumber = 0;
    /**
     * Shared by the RecyclerView and the scroll listener, which reads item count and last visible
     * position from it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Blocks more scroll-driven requests while one is in flight. It is cleared only after a page
     * with at least one item has been bound.
     */
    private boolean loading;
    private int totalItemCount;
    /**
     * A next page is asked for once the last visible position is within this many rows of the end.
     * Example: 20 items and last visible position 15 gives 20 <= 15 + 5, so loading starts.
     */
    private int visibleThreshold = 5;
    /**
     * Once true, the scroll listener asks for no more pages until a refresh resets it.
     */
    private boolean last_page = false;
    /**
     * Page count reported by the server: 0 ends paging at once, -1 means unknown so paging keeps
     * going, any other value ends it at page totalPages - 1.
     */
    private int totalPages = 0;
    private ProgressBar progressBar;

    private String cameFrom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_timeline, container, false);
        activity = getActivity();
        context = getContext();
        allApiCalls = AllApiCalls.singleInstance(getContext());
        generalHelper = new GeneralHelper(getContext());
        // Falls back to "", which matches none of the cameFrom branches in getMeetingListAPI.
        cameFrom = getArguments().getString("cameFrom", "");
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        swipeMeetingTimeLine = rootView.findViewById(R.id.swipeMeetingTimeLine);
        rvMeetingTime = rootView.findViewById(R.id.rvMeetingTime);
        linearEmpty = rootView.findViewById(R.id.linearEmpty);
        imgEmpty = rootView.findViewById(R.id.imgEmpty);
        imgEmpty.setImageResource(R.drawable.empty_request);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        rvMeetingTime.setLayoutManager(linearLayoutManager);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Color.parseColor throws IllegalArgumentException if the stored preference is not a
        // parseable colour string, so the saved event colour must be valid before this view is
        // built.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        /*Get meeting list*/
        pagenumber = 0;
        last_page = false;
        timeLineListAdapter = null;
        meetingList = new ArrayList<>();
        getMeetingListAPI(pagenumber);
        /*Refresh meeting list*/
        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        swipeMeetingTimeLine.setColorSchemeColors(event_color);
        swipeMeetingTimeLine.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0. Setting loading to true stops the scroll listener
                // from asking for another page while page 0 is still loading.
                pagenumber = 0;
                totalPages = 0;
                loading = true;
                last_page = false;
                meetingList.clear();
                // Dropping the adapter makes onSuccess build and attach a new one instead of
                // notifying the old one.
                timeLineListAdapter = null;
                linearEmpty.setVisibility(View.GONE);
                // The sync toast is anchored to the first child of the activity's content view.
                View v = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage((ViewGroup) v, "" + context.getResources().getString(R.string.syncing));
                getMeetingListAPI(pagenumber);
            }
        });
        /*Load next page from server*/
        rvMeetingTime.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!last_page) {
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        loading = true;
                        generalHelper.printLog("loadmore_cat", pagenumber + "");
                        // isLoadingAdded keeps a second footer from being added. No footer is
                        // added before the first adapter exists.
                        if (timeLineListAdapter != null && !timeLineListAdapter.isLoadingAdded) {
                            timeLineListAdapter.addLoadingFooter();
                        }
                        getMeetingListAPI(pagenumber);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /*Get Meeting List API*/
    private void getMeetingListAPI(final int page) {
        if (InternetReachability.hasConnection(getContext())) {
            imgEmpty.setImageResource(R.drawable.empty_request);
            final LoaderDialog loaderDialog = new LoaderDialog(getContext(), false);
            loaderDialog.setCancelable(false);
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = String.valueOf(page);
            bodyParameterClass.isPaginate = "1";
            // timeline sends meeting_type 3 with filter 3, requests sends 2 with filter 1, and
            // sent_meetings sends 1 with filter 1. The progress bar only appears for page 0 when
            // no swipe refresh is running, and requests always hides it.
            if (cameFrom.equalsIgnoreCase("timeline")) {
                bodyParameterClass.meeting_type = "3";
                bodyParameterClass.filter = "3";
                if (page == 0 && !swipeMeetingTimeLine.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else if (cameFrom.equalsIgnoreCase("requests")) {
                bodyParameterClass.meeting_type = "2";
                bodyParameterClass.filter = "1";
                progressBar.setVisibility(View.GONE);
            } else if (cameFrom.equalsIgnoreCase("sent_meetings")) {
                bodyParameterClass.meeting_type = "1";
                bodyParameterClass.filter = "1";
                if (page == 0 && !swipeMeetingTimeLine.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            allApiCalls.MainResonseApiCall(getActivity(), "my_meetings", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {
                    linearEmpty.setVisibility(View.GONE);
                    rvMeetingTime.setVisibility(View.VISIBLE);
                    swipeMeetingTimeLine.setVisibility(View.VISIBLE);
                    // Page 0 replaces the list. The clear happens before the status check, so a
                    // non-200 answer to a refresh still empties the rows.
                    if (page == 0) {
                        if (meetingList != null) {
                            meetingList.clear();
                        }
                    }
                    // The footer row is removed before new items are added, so it does not stay
                    // among the meetings.
                    if (timeLineListAdapter != null && timeLineListAdapter.isLoadingAdded) {
                        timeLineListAdapter.removeLoadingFooter();
                    }
                    swipeMeetingTimeLine.setRefreshing(false);
                    if (chatResponse != null) {
                        if (chatResponse.getStatus() == 200) {
                            if (chatResponse.getData() != null) {
                                Data data = chatResponse.getData();
                                if (data != null) {
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        meetingList.addAll(data.getList());
                                        System.out.println("Something with body parameter - " + cameFrom + " " + bodyParameterClass.meeting_type + " " + meetingList.size());
                                        // The first page with items creates and attaches the
                                        // adapter, and later pages only notify it.
                                        if (timeLineListAdapter == null) {
                                            timeLineListAdapter = new TimeLineListAdapter(getActivity(), getContext(), meetingList, cameFrom, TimelineFragment.this);
                                            rvMeetingTime.setAdapter(timeLineListAdapter);
                                            loading = false;
                                        } else {
                                            timeLineListAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }
                                    // Example with totalPages 3: page 0 succeeds and pagenumber
                                    // becomes 1, page 1 makes it 2, then after page 2 the check
                                    // totalPages - 1 == pagenumber holds and last_page becomes
                                    // true. The test compares against the field pagenumber, not
                                    // the page argument.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }
                                    // getTotalPages can be null, and then the previous value, or 0
                                    // after page 0, decides last_page.
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else {
                                        if (totalPages != -1) {
                                            if (totalPages - 1 == pagenumber) {
                                                last_page = true;
                                            } else {
                                                pagenumber++;
                                                last_page = false;
                                            }
                                        } else {
                                            pagenumber++;
                                            last_page = false;
                                        }
                                    }

                                }
                            }
                        } else {
                            // Any status other than 200 is passed to statusCodeResponse with its
                            // message, and the paging fields stay unchanged.
                            generalHelper.statusCodeResponse(activity, chatResponse.getStatus() + "", chatResponse.getMessage() + "");
                        }
                        // The empty view only replaces the list for page 0. An empty or failed
                        // later page keeps the rows already shown.
                        if (page == 0 && (meetingList == null || meetingList.size() == 0)) {
                            rvMeetingTime.setVisibility(View.GONE);
                            linearEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rvMeetingTime.setVisibility(View.VISIBLE);
                            linearEmpty.setVisibility(View.GONE);
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                    if (loaderDialog != null && loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                @Override
                public void onError(String err) {
                    progressBar.setVisibility(View.GONE);
                    if (loaderDialog != null && loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                    swipeMeetingTimeLine.setRefreshing(false);
                    if (timeLineListAdapter != null && timeLineListAdapter.isLoadingAdded) {
                        timeLineListAdapter.removeLoadingFooter();
                    }
                    // When page 0 fails with no rows, the swipe layout is hidden as well as the
                    // list. onSuccess makes it visible again.
                    if (page == 0 && (meetingList == null || meetingList.size() == 0)) {
                        rvMeetingTime.setVisibility(View.GONE);
                        swipeMeetingTimeLine.setVisibility(View.GONE);
                        linearEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rvMeetingTime.setVisibility(View.VISIBLE);
                        linearEmpty.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Offline, no request is made. Page 0 shows the internet image in the empty view, and
            // the next connected call switches back to the empty-request image.
            swipeMeetingTimeLine.setRefreshing(false);
            if (timeLineListAdapter != null && timeLineListAdapter.isLoadingAdded) {
                timeLineListAdapter.removeLoadingFooter();
            }
            if (page == 0) {
                rvMeetingTime.setVisibility(View.GONE);
                swipeMeetingTimeLine.setVisibility(View.GONE);
                linearEmpty.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.drawable.internet);
            }
        }
    }

    /**
     * Starts the calendar insert for one meeting, going through the permission flow first when
     * needed.
     */
    public void addMeetingToCalender(final List meeting) {
        meetingData = meeting;
        // The request is made when either calendar permission is missing. The insert below still
        // checks WRITE_CALENDAR before writing.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                    CALENDER_PERMISSIONS_REQUEST);
        } else {
            addEventToCalender(meeting);
        }
    }

    /**
     * Only the first grant result, which is WRITE_CALENDAR in the order requested, decides whether
     * the insert runs. A denial opens an alert whose positive button opens this app's system
     * settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CALENDER_PERMISSIONS_REQUEST: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addEventToCalender(meetingData);
                } else {
                    new GeneralHelper(activity).openAlertDialog(activity, activity, getResources().getString(R.string.permission), getResources().getString(R.string.calendar_permission_msg), getResources().getString(R.string.settings), getResources().getString(R.string.cancel), new DailogCallBack() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }
                return;
            }
        }
    }

    /**
     * Inserts one event into the calendar provider. Long.parseLong throws NumberFormatException if
     * either millisecond string is not a plain number.
     */
    private void addEventToCalender(List meetingData) {

        long begin = Long.parseLong(meetingData.getMeetingStartTimeMilli());
        long end = Long.parseLong(meetingData.getMeetingEndTimeMilli());
        String firstname = "", lastname = "";

        // The event names the other party. If the logged-in user made the request, the target's
        // name is used, unless the target is also that user. Otherwise the requester's name is
        // used, and with no requester the target's.
        if (meetingData.getRequestedBy() != null) {
            if (meetingData.getRequestedBy().getId().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                if (meetingData.getTarget() != null && !meetingData.getTarget().getId().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                    // A missing last name leaves lastname as "". Example: first name "Ann" gives
                    // "Meeting with Ann  from …" with two spaces.
                    if (meetingData.getTarget().getFirstName() != null && meetingData.getTarget().getLastName() != null) {
                        firstname = meetingData.getTarget().getFirstName();
                        lastname = meetingData.getTarget().getLastName();
                    } else if (meetingData.getTarget().getFirstName() != null) {
                        firstname = meetingData.getTarget().getFirstName();
                    }
                }
            } else {
                if (meetingData.getRequestedBy().getFirstName() != null && meetingData.getRequestedBy().getLastName() != null) {
                    firstname = meetingData.getRequestedBy().getFirstName();
                    lastname = meetingData.getRequestedBy().getLastName();
                } else if (meetingData.getRequestedBy().getFirstName() != null) {
                    firstname = meetingData.getRequestedBy().getFirstName();
                }
            }
        } else {
            if (meetingData.getTarget() != null && !meetingData.getTarget().getId().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                if (meetingData.getTarget().getFirstName() != null && meetingData.getTarget().getLastName() != null) {
                    firstname = meetingData.getTarget().getFirstName();
                    lastname = meetingData.getTarget().getLastName();
                } else if (meetingData.getTarget().getFirstName() != null) {
                    firstname = meetingData.getTarget().getFirstName();
                }
            }
        }
        String starttime = generalHelper.getTimeFromMillis(meetingData.getMeetingStartTimeMilli());
        String endtime = generalHelper.getTimeFromMillis(meetingData.getMeetingEndTimeMilli());

        // The title is both the stored event title and the search text for the duplicate check
        // below, so any change to its format changes which events count as duplicates.
        String title = "Meeting with " + firstname + " " + lastname + " from " + starttime + " to " + endtime;

        String[] proj =
                new String[]{
                        CalendarContract.Instances._ID,
                        CalendarContract.Instances.BEGIN,
                        CalendarContract.Instances.END,
                        CalendarContract.Instances.EVENT_ID};
        // Only insert when no matching event exists in this time range
        Cursor cursor = CalendarContract.Instances.query(activity.getContentResolver(), proj, begin, end, title);
        try {
            if (cursor.getCount() <= 0) {
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.DTSTART, Long.parseLong(meetingData.getMeetingStartTimeMilli()));
                // The provider assigns the event row id. CALENDAR_ID is fixed at 1.
                values.put(CalendarContract.Events.CALENDAR_ID, 1);
                values.put(CalendarContract.Events.DTEND, Long.parseLong(meetingData.getMeetingEndTimeMilli()));
                values.put(CalendarContract.Events.TITLE, title);
                // getMessage() must be non-null here, because trim() is called on it directly.
                values.put(CalendarContract.Events.DESCRIPTION, meetingData.getMessage().trim());
                // The event time zone comes from the stored TIMEZONE_NAME preference.
                values.put(CalendarContract.Events.EVENT_TIMEZONE, new GeneralHelper(activity).loadPreferences(Utility.TIMEZONE_NAME));
                Uri uri = CalendarContract.Events.CONTENT_URI;
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    activity.getContentResolver().insert(uri, values);
                }
            }
        } finally {
            // The cursor is closed even if building the values or the insert throws.
            cursor.close();
        }
    }
}
