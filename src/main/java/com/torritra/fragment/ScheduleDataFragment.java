/*
 * Shows one track's agenda items in a RecyclerView, keeps them in step with favourite and reminder
 * changes, and mirrors them into the device calendar. newInstance packs the track name, the agenda
 * list, a track-to-agenda map and a list of RecyclerViews into the arguments. onCreate reads back
 * the name, the map and the view list, and onCreateView looks the track up in the map and hands
 * its items to ScheduleListAdapter. The fragment publishes itself through a static interface
 * field. Through that field, onUpdateSchdeuleData edits the Agenda objects held in the map and
 * then refreshes this list and ScheduleFragment's adapter. addAgendaToCalender parks the agenda
 * and the add-or-remove choice in fields, so the permission callback can finish the calendar write
 * after the user answers.
 */
package com.torritra.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.ScheduleListAdapter;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.interfaces.UpdateScheduleDataInterface;
import com.torritra.reponsemodels.Agenda;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ScheduleDataFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ScheduleDataFragment extends Fragment implements UpdateScheduleDataInterface {
    /**
     * Bundle keys for the track name, agenda list, track map and RecyclerView list, in that order.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the calendar permission
     * answer.
     */
    public static final int CALENDER_PERMISSIONS_REQUEST = 123;
    private String trackName;
    private RecyclerView rvScheduleData;
    private boolean isFragmentVisible = false;
    /**
     * Holds the pending choice and agenda between requesting calendar permission and getting the
     * result.
     */
    private String addYesOrNo;
    private Agenda agendaData;

    private List<Agenda> agendaList;
    private HashMap<String, List<Agenda>> listHashMap;
    private ScheduleListAdapter scheduleListAdapter;
    private ArrayList<RecyclerView> recyclerViewsList;
    /**
     * Static, so it always points at the fragment whose view was created most recently; each
     * onCreateView overwrites it.
     */
    public static UpdateScheduleDataInterface updateScheduleDataInterface;
    private Activity activity;
    public ScheduleDataFragment() {
        // Required empty public constructor
    }

    /**
     * The agenda list is cast to Serializable, so passing a List type that is not Serializable
     * throws ClassCastException here.
     */
    public ScheduleDataFragment newInstance(String param1, List<Agenda> agendaListData, HashMap<String, List<Agenda>> listHashMap,ArrayList<RecyclerView> rvs) {
        ScheduleDataFragment fragment = new ScheduleDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, (Serializable) agendaListData);
        args.putSerializable(ARG_PARAM3, listHashMap);
        args.putSerializable(ARG_PARAM4,rvs);
        fragment.setArguments(args);


        this.agendaList = new ArrayList<Agenda>();
        this.scheduleListAdapter = null;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the plain constructor has no arguments, so listHashMap stays null;
        // the lookup in onCreateView then fails.
        if (getArguments() != null) {
            trackName = getArguments().getString(ARG_PARAM1);
            listHashMap = (HashMap<String, List<Agenda>>) getArguments().getSerializable(ARG_PARAM3);
            recyclerViewsList = (ArrayList<RecyclerView>) getArguments().getSerializable(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        updateScheduleDataInterface = this;
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_schedule_data, container, false);
        TextView tvScheduleData = view.findViewById(R.id.tvScheduleData);

        tvScheduleData.setText(trackName);
        rvScheduleData = view.findViewById(R.id.rvScheduleData);
        rvScheduleData.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tagging the list with its track name lets code holding the view find out which track it
        // shows.
        rvScheduleData.setTag(this.trackName);
        // A track missing from the map yields null, and the list is left without an adapter, so it
        // shows empty.
        agendaList = listHashMap.get(trackName);
        System.out.println("Something with agendaList - "+agendaList);
        if(agendaList != null) {
            scheduleListAdapter= new ScheduleListAdapter(getContext(), getActivity(), agendaList,this);
            rvScheduleData.setAdapter(scheduleListAdapter);
        }
        return view;
    }

    @Override
    public void onUpdateSchdeuleData(String trackName,int position, String fav, String duration) {
        // A null track is looked up under the key "No Track", so the map must store trackless
        // items under that exact key.
        if(trackName == null){
            trackName = "No Track";
        }
         agendaList = listHashMap.get(trackName);
        // An empty duration means a favourite toggle, and fav is stored as the favourite flag.
        // Otherwise fav is stored as the reminder value along with the duration, e.g. fav "1" with
        // duration "15" sets both reminder fields.
        if(duration.equalsIgnoreCase("")){
            // The null checks guard a missing list or a null entry, but an out-of-range position
            // still throws IndexOutOfBoundsException.
            if(agendaList != null && agendaList.get(position) != null) {
                agendaList.get(position).setIsFav(fav);
            }
        }else{
            if(agendaList != null && agendaList.get(position) != null) {
                agendaList.get(position).setReminder(fav);
                agendaList.get(position).setDuration(duration);
            }
        }

       // This list refreshes just the changed row; the static ScheduleFragment adapter is redrawn
       // in full.
       if(rvScheduleData.getAdapter() !=null)
        rvScheduleData.getAdapter().notifyItemChanged(position);
       if(ScheduleFragment.adapter !=null)
        ScheduleFragment.adapter.notifyDataSetChanged();
    }
    public void addAgendaToCalender(Agenda agenda, String yesOrNo) {
        agendaData = agenda;
        addYesOrNo = yesOrNo;
        // Permission is requested only when both calendar permissions are missing. If either is
        // granted it goes straight on, and addEventToCalender re-checks WRITE_CALENDAR before
        // inserting.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

            // Using the fragment's requestPermissions routes the answer to this fragment's
            // onRequestPermissionsResult rather than the activity's.
            this.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, CALENDER_PERMISSIONS_REQUEST);

        } else {
            addEventToCalender(agenda, yesOrNo);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CALENDER_PERMISSIONS_REQUEST: {
                // Only the first result, WRITE_CALENDAR, decides whether to proceed; an empty
                // result array counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addEventToCalender(agendaData, addYesOrNo);
                } else {

                    // On denial, the dialog's positive button opens this app's system details
                    // screen, where the permission can be granted by hand.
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

    private void addEventToCalender(Agenda agenda, String yesOrNo) {
        // "YES" adds the event; any other value deletes the event with this agenda's id and
        // title.
        if (yesOrNo.equalsIgnoreCase("YES")) {
            // Start and end are stored as strings of epoch milliseconds; a non-numeric value
            // throws NumberFormatException.
            long start = Long.parseLong(agenda.getStartTimeMilli());
            long end = Long.parseLong(agenda.getEndTimeMilli());

            String[] onlyFewData = {
                    CalendarContract.Instances._ID,
                    CalendarContract.Instances.BEGIN,
                    CalendarContract.Instances.END,
                    CalendarContract.Instances.EVENT_ID,
            };
            // Searches calendar instances between start and end for the agenda title. Any match
            // skips the insert, so the same session is not added twice.
            Cursor cursor = CalendarContract.Instances.query(activity.getContentResolver(), onlyFewData, start,
                    end, agenda.getName().trim());
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
            } else {
                // TimeZone.getTimeZone falls back to GMT when the saved ID is not recognised.
                TimeZone tzz = TimeZone.getTimeZone(new GeneralHelper(activity).loadPreferences(Utility.TIMEZONE_NAME));

                // DST savings are always added, whether or not daylight time applies on the event
                // date. Example: a +5:30 zone with no DST gives 19,800,000 ms, then hours 5,
                // minutes 19,800,000 % 3,600,000 = 1,800,000 ms = 30, giving "+05:30".
                int timeZoneOffset = tzz.getRawOffset()+ tzz.getDSTSavings() ;
                String timeZoneGmtId = String.format("%02d:%02d",java.util.concurrent.TimeUnit.MILLISECONDS.toHours(Math.abs(timeZoneOffset)),java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(Math.abs(timeZoneOffset)%3600000));
                timeZoneGmtId = ((timeZoneOffset >= 0)?"+":"-")+timeZoneGmtId;

                System.out.println("Something with time zone gmt id - "+timeZoneGmtId);

                ContentValues eventValues = new ContentValues();
                eventValues.put(CalendarContract.Events.DTSTART, Long.parseLong(agenda.getStartTimeMilli()));
                // The event row uses the agenda's id, which lets the removal branch find it again
                // by the same id.
                eventValues.put(CalendarContract.Events._ID, agenda.getId());
                eventValues.put(CalendarContract.Events.CALENDAR_ID, 1); // primary calendar id
                eventValues.put(CalendarContract.Events.DTEND, Long.parseLong(agenda.getEndTimeMilli()));
                eventValues.put(CalendarContract.Events.TITLE, agenda.getName().trim());
                eventValues.put(CalendarContract.Events.DESCRIPTION, Html.fromHtml(agenda.getDescription().trim()) + "");
                eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, new GeneralHelper(activity).loadPreferences(Utility.TIMEZONE_NAME));
                Uri uri = CalendarContract.Events.CONTENT_URI;
                // Without WRITE_CALENDAR the insert is skipped with no message to the user.
                if (ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    activity.getContentResolver().insert(uri, eventValues);
                }
            }
        } else {

            Uri eventsUri = CalendarContract.Events.CONTENT_URI;
            // Placeholders keep the id and title as bound arguments rather than text spliced into
            // the SQL clause.
            String mSelectionClause = CalendarContract.Events._ID + " = ? AND " + CalendarContract.Events.TITLE + " = ?";
            String[] mSelectionArgs = {agenda.getId(), agenda.getName().trim()};
            // Matches on id and title, so only the event added for this agenda is removed.
            activity.getContentResolver().delete(eventsUri, mSelectionClause, mSelectionArgs);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
    }
}
