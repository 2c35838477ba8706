/*
 * Builds the event's days once per view creation, selects one, and loads its sessions; later taps
 * on the day strip come back through updateDateInfo and load again. Each load goes through
 * agendaListApiCall, which groups the answer by track and passes the groups to showTracks to
 * rebuild the pager, while showEmpty swaps the pager for a placeholder image and text. The two
 * static fields are shared with the date adapter and the track fragments, so they refer to the
 * screen and the pager that were created most recently. The event time zone preference is used
 * both to build the days and to pick today, so both agree on where a day starts.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.torritra.adapter.ActivityStreamViewPagerAdapter;
import com.torritra.adapter.ScheduleDateAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.Agenda;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ScheduleDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import io.realm.Realm;

/**
 * Schedule screen of the side panel: a strip of event days (ScheduleDateAdapter) over one tab per
 * track of the chosen day, each tab a ScheduleDataFragment. The days run from the event's start to
 * its end (state call settings, in the event time zone); the sessions of a day come from
 * "agenda_list" with track_date set to that day as "yyyy-MM-dd".
 */
public class ScheduleFragment extends Fragment implements ScheduleDateAdapter.UpdateSelectedDateInterface {

    /**
     * Read by ScheduleDateAdapter when it is built, so it is set before the adapter is created.
     */
    public static ScheduleDateAdapter.UpdateSelectedDateInterface updateSelectedDateInterface;
    /**
     * The track pager of the day shown; ScheduleDataFragment refreshes it after a session changes.
     */
    public static ActivityStreamViewPagerAdapter adapter;

    private Context context;
    private Activity activity;
    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    private Toolbar toolbar;
    private TextView toolbar_title, txtEmpty;
    private RecyclerView rvScheduleDate;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private ProgressBar progressBar;
    private LinearLayout lin_no_search_result_found;
    private ImageView imgEmpty;
    /**
     * Filled from the "title" argument; stays empty when the fragment was made without arguments.
     */
    private String title = "";
    /**
     * The event days as "yyyy-MM-dd"; scheduleDates holds the same days first, then greyed filler
     * days (epoch milliseconds) up to a week.
     */
    private List<String> dateList = new ArrayList<>();
    private List<ScheduleDate> scheduleDates = new ArrayList<>();

    /**
     * The framework uses this empty constructor when it recreates the fragment, so any setup
     * values go through newInstance and its arguments instead.
     */
    public ScheduleFragment() {
    }

    /**
     * The title goes into the arguments bundle, where onCreateView reads it back, so it is still
     * there after the fragment is recreated.
     */
    public static ScheduleFragment newInstance(String title) {
        ScheduleFragment scheduleFragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        scheduleFragment.setArguments(args);
        return scheduleFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        context = getContext();
        activity = getActivity();
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
        }
        // Assigned on every view creation, so a recreated screen takes over the date callbacks
        // from the old one.
        updateSelectedDateInterface = this;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        // Color.parseColor throws on a missing or malformed colour string, so the EVENT_COLOR
        // preference must hold a valid colour before this screen opens.
        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));

        toolbar = view.findViewById(R.id.toolbar);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        // The activity's current action bar is hidden, then this screen's toolbar becomes the
        // action bar; the casts require the host to be MainActivityWithSidePanel.
        toolbar.setBackgroundColor(event_color);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(event_color));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(generalHelper.fontTypeFace(Utility.REGULAR_FONT));
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hamburger toggles the activity's shared side drawer, which opens from the
                // left edge.
                if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                    MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        rvScheduleDate = view.findViewById(R.id.rvScheduleDate);
        rvScheduleDate.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setBackgroundColor(event_color);
        mViewPager = view.findViewById(R.id.container);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(event_color, PorterDuff.Mode.SRC_IN);
        lin_no_search_result_found = view.findViewById(R.id.lin_no_search_result_found);
        imgEmpty = view.findViewById(R.id.imgEmpty);
        txtEmpty = view.findViewById(R.id.txtEmpty);
        txtEmpty.setTypeface(generalHelper.fontTypeFace(Utility.REGULAR_FONT));

        // buildDates leaves dateList empty when the settings or the start and end times are
        // missing; that case hides the strip and shows the placeholder.
        buildDates();
        if (dateList.size() > 0) {
            // Today when it is an event day, otherwise the first day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(Utility.TIMEZONE_NAME)));
            // indexOf returns -1 when today is not an event day, and Math.max turns that into 0;
            // for example, with three event days and today the second, the index is 1.
            int selected = Math.max(0, dateList.indexOf(simpleDateFormat.format(System.currentTimeMillis())));
            // Marked before the adapter is built so the day is highlighted on first draw; the
            // index fits scheduleDates too, because the event days come first in both lists.
            scheduleDates.get(selected).setDateSelected("YES");
            rvScheduleDate.setAdapter(new ScheduleDateAdapter(context, dateList, scheduleDates));
            rvScheduleDate.scrollToPosition(selected);
            agendaListApiCall(dateList.get(selected));
        } else {
            rvScheduleDate.setVisibility(View.GONE);
            showEmpty(R.drawable.no_search_result);
        }
        return view;
    }

    /**
     * Fills dateList and scheduleDates from the event's start and end times; fewer than seven days
     * are padded with the following days, which the date adapter shows disabled.
     */
    private void buildDates() {
        // Both lists are instance fields and survive view recreation, so they are cleared here to
        // avoid appending a second copy of the days.
        dateList.clear();
        scheduleDates.clear();
        // The two times are copied out before the finally block closes the Realm, because a Realm
        // object cannot be read once its Realm is closed; the close also runs on the early return.
        Realm realm = Realm.getDefaultInstance();
        String startMilli;
        String endMilli;
        try {
            StateCallResponse stateCallResponse = realm.where(StateCallResponse.class).findFirst();
            if (stateCallResponse == null || stateCallResponse.getData() == null || stateCallResponse.getData().getEventSetting() == null) {
                return;
            }
            startMilli = stateCallResponse.getData().getEventSetting().getStartTimeMilli();
            endMilli = stateCallResponse.getData().getEventSetting().getEndTimeMilli();
        } finally {
            realm.close();
        }
        if (startMilli == null || startMilli.isEmpty() || endMilli == null || endMilli.isEmpty()) {
            return;
        }

        TimeZone timeZone = TimeZone.getTimeZone(generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        simpleDateFormat.setTimeZone(timeZone);
        Calendar day = Calendar.getInstance(timeZone);
        // The times are epoch milliseconds written as decimal text; Long.parseLong throws on
        // anything else.
        day.setTimeInMillis(Long.parseLong(startMilli));
        // Truncating to midnight in the event zone makes the loop include the start day. For
        // example, a start at 15:00 on day 1 and an end at 10:00 on day 3 give the midnights of
        // days 1, 2 and 3, all at or before the end, so three days.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long end = Long.parseLong(endMilli);
        // The end day counts whenever the end is at or after its midnight; an end before the start
        // day's midnight yields no days at all.
        while (day.getTimeInMillis() <= end) {
            ScheduleDate scheduleDate = new ScheduleDate();
            scheduleDate.setDate(simpleDateFormat.format(day.getTime()));
            scheduleDate.setDateSelected("NO");
            scheduleDates.add(scheduleDate);
            dateList.add(scheduleDate.getDate());
            // Calendar.add rolls over month and year ends and keeps the wall-clock midnight in the
            // event zone.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Padding continues from the day after the last event day and runs only if there is at
        // least one real day. For example, a three-day event gets four filler entries; an event of
        // seven or more days gets none. Filler entries never enter dateList, so the index lookup
        // and the requests see only event days.
        while (scheduleDates.size() > 0 && scheduleDates.size() < 7) {
            ScheduleDate scheduleDate = new ScheduleDate();
            scheduleDate.setDate("" + day.getTimeInMillis());
            scheduleDate.setDateSelected("NO");
            scheduleDates.add(scheduleDate);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Only a selection triggers a load; a deselection does nothing. The date string is sent
     * unchanged as track_date.
     */
    @Override
    public void updateDateInfo(boolean selected, String date) {
        if (selected) {
            agendaListApiCall(date);
        }
    }

    private void agendaListApiCall(String date) {
        // The placeholder is hidden up front; showTracks or showEmpty decide what is visible once
        // the result arrives.
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            progressBar.setVisibility(View.VISIBLE);
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.track_date = date;
            // A quicker tap on another day replaces the request still running.
            allApiCalls.cancelMainResponseCall();
            allApiCalls.MainResonseApiCall(activity, "agenda_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    // The answer can arrive after the fragment has left its activity, when its
                    // views and child fragment manager can no longer be used, so the result is
                    // dropped.
                    if (!isAdded()) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    // A LinkedHashMap keeps tracks in the order their first session appears, and
                    // that becomes the tab order; for example, sessions in tracks A, B, A give tab
                    // A with two sessions, then tab B.
                    LinkedHashMap<String, List<Agenda>> listHashMap = new LinkedHashMap<>();
                    if (mainResponse.getStatus() == 200) {
                        if (mainResponse.getData() != null && mainResponse.getData().getAgenda() != null) {
                            // Sessions without a track go under "No Track", the key
                            // ScheduleDataFragment looks them up by.
                            for (Agenda agenda : mainResponse.getData().getAgenda()) {
                                String trackName = agenda.getTrackName() != null ? agenda.getTrackName() : "No Track";
                                if (!listHashMap.containsKey(trackName)) {
                                    listHashMap.put(trackName, new ArrayList<Agenda>());
                                }
                                listHashMap.get(trackName).add(agenda);
                            }
                        }
                    } else {
                        // After the status is reported, the empty map goes to showTracks, so the
                        // previous day's tracks are cleared and the placeholder shows.
                        generalHelper.statusCodeResponse(activity, "" + mainResponse.getStatus(), "" + mainResponse.getMessage());
                    }
                    showTracks(listHashMap);
                }

                @Override
                public void onError(String err) {
                    if (!isAdded()) {
                        return;
                    }
                    generalHelper.printLog("err_respo", err + " ");
                    progressBar.setVisibility(View.GONE);
                    // A failed request also clears the pager and shows the empty state, rather
                    // than leaving the previous day's tracks on screen.
                    showTracks(new LinkedHashMap<String, List<Agenda>>());
                }
            });
        } else {
            // The order matters: showTracks clears the pager and sets the no-results image, then
            // showEmpty replaces that image with the connection image.
            showTracks(new LinkedHashMap<String, List<Agenda>>());
            showEmpty(R.drawable.internet);
        }
    }

    /**
     * One tab per track, in the order the sessions came; the tab strip shows only for two or more
     * tracks.
     */
    private void showTracks(LinkedHashMap<String, List<Agenda>> listHashMap) {
        // New lists each time: the pager adapter keeps the lists it is given.
        ArrayList<Fragment> tabFragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (String trackName : listHashMap.keySet()) {
            // Each tab gets its own track's sessions and also the whole track map.
            tabFragments.add(new ScheduleDataFragment().newInstance(trackName, listHashMap.get(trackName), listHashMap, null));
            titles.add(trackName);
        }
        // The pager adapter uses the child fragment manager, so the track fragments belong to this
        // fragment and are removed along with it.
        adapter = new ActivityStreamViewPagerAdapter(getChildFragmentManager(), tabFragments, titles);
        mViewPager.setAdapter(adapter);
        if (tabFragments.size() > 1) {
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // An empty map (no sessions, error status, failed request or offline) hides the pager
        // behind the placeholder.
        if (tabFragments.size() == 0) {
            showEmpty(R.drawable.no_search_result);
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            lin_no_search_result_found.setVisibility(View.GONE);
        }
    }

    /**
     * Used for the no-days, no-sessions and offline cases; only the image differs, and the text is
     * always "No sessions".
     */
    private void showEmpty(int imageResource) {
        mViewPager.setVisibility(View.GONE);
        imgEmpty.setImageResource(imageResource);
        txtEmpty.setText("No sessions");
        lin_no_search_result_found.setVisibility(View.VISIBLE);
    }
}
