/*
 * Lets a user manage meeting availability: a busy switch and a 15- or 30-minute slot length, both
 * posted through meeting_settings, and a full-screen dialog for closing a span of slots. onCreate
 * loads the settings with user_meeting, whose start and end milliseconds bound the date strip, the
 * hour row and the minute choices. In the dialog the user picks a FROM date, hour and minute, then
 * a TO one. The date adapter calls updateDateInfo, tap handlers write shared selection fields, and
 * cancelMinSlots greys minutes before the window start. SAVE turns both shown date-times into
 * milliseconds and a slot count and posts close_slot, whose reply joins the paged closed-slot
 * list.
 */
package com.torritra.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.CloseSlotListAdapter;
import com.torritra.adapter.MeetingSelectDateAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ScheduleDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Use this activity to have the calendar type layout and user can see its date
 * and manage it accordingly.
 */

public class SlotSettingsActivity extends AppCompatActivity implements MeetingSelectDateAdapter.UpdateSelectedDate, View.OnClickListener, CloseSlotListAdapter.EmptySlot, TextWatcher {

    private TableRow rowSlotDuration, rowClosedSlot, rowHour;
    private TableRow rowSelectSlot;
    private TableRow tableSwitch;
    private TextView tvSlotDuration, tvClosedSlots;
    private TextView tvFrom, tvTo, tvHours, tvMinutes, toolbar_sub_title;
    private TextView tvMinutes0, tvMinutes15, tvMinutes30, tvMinutes45, tvSelectSlots;
    /**
     * Rebuilt by the first dialog setup, updateFromTab, updateToTab and updateDateInfo. Each
     * view's id is set to its array index, so the tap handlers find the tapped hour by comparing
     * ids while walking the array. The array must stay the same length as hourListArray, since the
     * handlers loop over that list's size and index into this array.
     */
    private TextView[] textViewsHours;
    private TextView tvFromShow;
    private TextView tvToShow;
    private TextView tvClosedSlotsDialog;
    private LinearLayout linearFrom, linearTo, linearSelectSlot;
    private View viewFrom, viewTo;
    private String EVENT_COLOR, STATUS_BAR_COLOR;
    private Activity activity;
    private TextView toolbar_title;
    private TextView tvToShowTime;
    private Toolbar toolbar;
    private LinearLayout linearSlotContainer, linearContainer;
    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    private Spinner spinnerSlotDuration;
    /**
     * Spinner labels. Position 0 stands for "15" and position 1 for "30", both in the spinner
     * listener and when the user_meeting reply sets the selection.
     */
    private String[] timeSlots = {"15 minutes", "30 minutes"};
    /**
     * Slot length as text, "15" or "30". It stays null until the user_meeting reply or a spinner
     * change sets it. SAVE parses it with Integer.parseInt, and closeSingleSlotAPI sends it as
     * slotDuration.
     */
    private String selectedDuration;
    private RecyclerView recycleSelectDate, rvClosedSlotList;
    /**
     * Hour labels for the hour row, starting as "8" through "21". updateDateInfo replaces the
     * whole list with the hours allowed on the tapped date, and every hour tap handler loops over
     * its current size.
     */
    private ArrayList<String> hourListArray = new ArrayList<>();
    /**
     * The tapped date as "dd/MM/yyyy". It is compared as text with startDateDay and endDateDay to
     * pick the hour range, and with the window start date in cancelMinSlots. It is null until the
     * first date tap, and equalsIgnoreCase(null) returns false, so nothing matches before then.
     */
    private String dateThatisClick;
    /**
     * Together with the next two flags, this gates updateToTab: the TO tab opens only once a date,
     * an hour and a minute have all been picked. A date tap on either tab sets this flag.
     */
    private Boolean dateSelectedFrom = false;
    private Boolean hourSelectedFrom = false;
    private Boolean minuteSelectedFrom = false;
    /**
     * Stays false until the user_meeting reply has been handled, so the spinner listener ignores
     * any selection made while the screen is loading.
     */
    private boolean spinnerClick = false;
    private CloseSlotListAdapter closeSlotListAdapter;
    /**
     * Shared by reference with the CloseSlotListAdapter built on it, so items added here appear
     * after notifyDataSetChanged. openClosedSlotDialog swaps in a fresh list each time the dialog
     * opens.
     */
    private List<com.torritra.reponsemodels.List> closeSlotsList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Paging state for close_slot_list. pagenumber is the last page requested, and last_page turns
     * true when pagenumber reaches totalPages - 1 or when totalPages is 0. loading is set before a
     * chained request and cleared whenever a page fills the adapter.
     */
    private boolean loading;
    private boolean last_page = false;
    private int pagenumber = 0;
    /**
     * Dates shown in the horizontal strip, rebuilt by updateDateLayoutPosition on each tab change.
     * Qualifying window dates come first, followed by padding days up to seven entries.
     */
    private ArrayList<ScheduleDate> arraydate = new ArrayList<>();
    /**
     * Window start and end in milliseconds as text, taken from the user_meeting reply. While
     * either is empty the date strip is not built; once both are set, they are parsed with
     * Long.parseLong there.
     */
    private String startDateMilli = "", endDataMilli = "";
    /**
     * Minute offsets sent by the four minute views to updateMinuteslayout. That method matches pos
     * against 0, 15, 30 and 45 and writes the value itself into the shown time.
     */
    private static final int MINS0 = 0;
    private static final int MINS15 = 15;
    private static final int MIN30 = 30;
    private static final int MIN45 = 45;
    /**
     * isFromTime decides whether a minute tap writes to FROM or to TO. Once toSelected is true,
     * updateMinuteslayout no longer switches to the TO tab on its own.
     */
    private boolean toSelected = false, isFromTime = true;
    /**
     * Chosen date, hour and minute for each side, with -1 meaning nothing chosen. The minute
     * fields hold the minute value itself (0, 15, 30 or 45), not an index.
     */
    private int fromDateSelected = -1, fromHourSelectedPosition = -1, fromMinSelectedPosition = -1, toDateSelected = -1, toHourSelectedPosition = -1, toMinSelectedPostion = -1;
    /**
     * Text of the chosen hour label, such as "9" or "14". It is joined with the minute to make the
     * shown time.
     */
    private String fromHourSelectedValue = "", toHourSelectedValue = "";
    /**
     * Chosen dates as "dd MMM yyyy", written on a date tap. They are copied into the FROM/TO
     * labels only when a minute is picked, so a label changes only once a full time exists.
     */
    private String selectedFromDateToShow = "", selectedToDateToShow = "";
    /**
     * Day text of the window start and end from getDateFormatFromMillisForDay. updateDateInfo
     * compares them with each other and with the tapped date to choose the hour range.
     */
    private String startDateDay = "", endDateDay = "";
    private Switch switchSlot;
    private int totalPages = 0;
    private Typeface typefaceRegular, typefaceMedium;
    /**
     * Recomputed on each cancelMinSlots call from the window start minute. They only ever lead to
     * minute views being disabled, never enabled.
     */
    private boolean cancelSlot00, cancelSlot15, cancelSlot30, cancelSlot45, cancelStartTime15, cancelAllSlot;
    public static MeetingSelectDateAdapter.UpdateSelectedDate updateSelectedDateInterface;
    public static CloseSlotListAdapter.EmptySlot emptySlot;
    private TextView tvFromShowTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_settings);
        activity = this;

        // Default hours 8 to 21 inclusive, so the hour row built when the dialog first opens has
        // labels before any date is tapped.
        for (int i = 8; i < 22; i++) {
            hourListArray.add(String.valueOf(i));
        }

        // These static fields hold this activity so the adapters can call back into it.
        // updateSelectedDateInterface is cleared in onDestroy if it still points to this
        // activity; emptySlot stays for delete replies that arrive after it.
        updateSelectedDateInterface = this;
        emptySlot = this;
        // Shared API client. Every request in this class passes this activity and an endpoint name
        // and answers through an ApiCallResponse.
        allApiCalls = AllApiCalls.singleInstance(getApplicationContext());
        generalHelper = new GeneralHelper(getApplicationContext());
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        STATUS_BAR_COLOR = generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR);
        // Draws under the status bar and, from Lollipop on, tints it with the stored colour.
        // Color.parseColor throws IllegalArgumentException if the stored value is not a colour
        // string it accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // finally change the color
                window.setStatusBarColor(Color.parseColor(STATUS_BAR_COLOR));
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        // initView must run before userMeetingAPI, since the reply writes to the switch, the
        // spinner and the slot container that initView looks up.
        initView();

        userMeetingAPI();

    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points here, so a newer instance that has already replaced it
        // keeps its callback.
        if (updateSelectedDateInterface == this) {
            updateSelectedDateInterface = null;
        }
        super.onDestroy();
    }

    // Initializes the views and their listeners.
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("Slot Settings");
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        setSupportActionBar(toolbar);
        Drawable closeIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.close_icon_white);
        // getSupportActionBar returns this toolbar only after setSupportActionBar above. The close
        // icon replaces the up arrow, and the navigation listener below finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(closeIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        tvSlotDuration = (TextView) findViewById(R.id.tvSlotDuration);
        tvClosedSlots = (TextView) findViewById(R.id.tvClosedSlots);
        spinnerSlotDuration = (Spinner) findViewById(R.id.spinnerSlotDuration);
        rowSlotDuration = (TableRow) findViewById(R.id.rowSlotDuration);
        rowClosedSlot = (TableRow) findViewById(R.id.rowClosedSlot);
        switchSlot = (Switch) findViewById(R.id.switchSlot);
        linearSlotContainer = (LinearLayout) findViewById(R.id.linearSlotContainer);
        linearContainer = (LinearLayout) findViewById(R.id.linearContainer);
        tableSwitch = (TableRow) findViewById(R.id.tableSwitch);

        // isPressed is true only for a user touch. This keeps the setChecked calls from the
        // user_meeting reply, and the rollback in meetingSettingAPI's onError, from sending
        // another request.
        switchSlot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (buttonView.isPressed()) {

                    // The switch state maps to busy "YES" or "NO". slotDuration is sent empty so
                    // that only the busy setting changes.
                    if (isChecked) {
                        meetingSettingAPI("YES", "");
                    } else {
                        meetingSettingAPI("NO", "");
                    }
                }
            }
        });

        tvSlotDuration.setTypeface(typefaceRegular);
        tvClosedSlots.setTypeface(typefaceRegular);

        // Uses the custom row layout, whose textViewSpinner the listener restyles after a change.
        ArrayAdapter<String> slotAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_custom_spinner, timeSlots);
        spinnerSlotDuration.setAdapter(slotAdapter);
        spinnerClick = false;
        spinnerSlotDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The spinner stays quiet until user_meeting has set its initial selection, and
                // a selection equal to the stored duration is not sent again.
                if (spinnerClick && !(position == 0 ? "15" : "30").equals(selectedDuration)) {
                    // Example: with "15" stored, choosing position 1 sets "30", relabels the row
                    // and posts meeting_settings with slotDuration "30" and an empty busy.
                    selectedDuration = position == 0 ? "15" : "30";
                    if (position == 0) {

                        // view is the selected row inflated from layout_custom_spinner; its label
                        // text and font are set again here.
                        TextView textView = (TextView) view.findViewById(R.id.textViewSpinner);
                        textView.setText("15 minutes");
                        textView.setTypeface(typefaceRegular);
                        meetingSettingAPI("", "15");
                    } else {
                        TextView textView = (TextView) view.findViewById(R.id.textViewSpinner);
                        textView.setText("30 minutes");
                        textView.setTypeface(typefaceRegular);
                        meetingSettingAPI("", "30");
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens the close-slot dialog; onClick below dispatches on the view id.
        rowClosedSlot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only rowClosedSlot is registered with this listener, so any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.rowClosedSlot:
                openClosedSlotDialog();
                break;
        }
    }

    // This will open the calendar type layout for choosing the
    // from and to date.
    public void openClosedSlotDialog() {

        // Clears the chosen date positions so the new date strip starts with nothing marked. The
        // rest of the selection state relies on the reset done when the dialog was last closed or
        // saved.
        fromDateSelected = -1;
        toDateSelected = -1;

        // This local helper shadows the field inside the method; SAVE uses it to read the stored
        // time zone name.
        final GeneralHelper generalHelper = new GeneralHelper(getApplicationContext());
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_closed_slot);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window flags and status bar colour are applied after show(), the same way onCreate
        // treats the activity window.
        dialog.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                dialog.getWindow().setStatusBarColor(Color.parseColor(STATUS_BAR_COLOR));
            }
        }
        Toolbar toolbar_dialog = (Toolbar) dialog.findViewById(R.id.toolbar);
        TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.toolbar_title);
        tvDialogTitle.setText("Close slots");
        // The toolbar subtitle acts as SAVE. It starts disabled and dimmed, and only onTextChanged
        // turns it on, once both date labels hold real dates.
        toolbar_sub_title = (TextView) dialog.findViewById(R.id.toolbar_sub_title);
        toolbar_sub_title.setText("SAVE");
        toolbar_sub_title.setVisibility(View.VISIBLE);
        toolbar_sub_title.setEnabled(false);
        toolbar_sub_title.setTextColor(Color.parseColor("#e3e3e3"));
        toolbar_dialog.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        // The dialog toolbar becomes the activity's support action bar, so the close icon set next
        // and the navigation listener further down act on the dialog.
        setSupportActionBar(toolbar_dialog);
        Drawable closeIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.close_icon_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(closeIcon);

        // Tapping the dialog background hides the time picker and returns every FROM/TO label,
        // field and flag to its starting state. The next pick then starts on the FROM tab with
        // nothing chosen.
        RelativeLayout relContainer = (RelativeLayout) dialog.findViewById(R.id.relContainer);
        relContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation slide_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                linearSelectSlot.setAnimation(slide_in);
                linearSelectSlot.setVisibility(View.GONE);
                tvMinutes0.setEnabled(false);
                tvMinutes15.setEnabled(false);
                tvMinutes30.setEnabled(false);
                tvMinutes45.setEnabled(false);
                tvMinutes0.setClickable(false);
                tvMinutes15.setClickable(false);
                tvMinutes30.setClickable(false);
                tvMinutes45.setClickable(false);
                tvMinutes0.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes15.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes30.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes45.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes0.setBackground(null);
                tvMinutes15.setBackground(null);
                tvMinutes30.setBackground(null);
                tvMinutes45.setBackground(null);
                tvFromShow.setText("FROM");
                tvFromShowTime.setText("");
                tvFromShowTime.setVisibility(View.GONE);
                tvToShow.setText("TO");
                tvToShowTime.setText("");
                tvToShowTime.setVisibility(View.GONE);
                toSelected = false;
                isFromTime = true;
                // Shows the FROM tab as active again, with the same colours and underline that
                // updateFromTab sets.
                tvFrom.setTextColor(Color.parseColor(EVENT_COLOR));
                viewFrom.setBackgroundColor(Color.parseColor(EVENT_COLOR));
                tvTo.setTextColor(getResources().getColor(R.color.textLight));
                viewTo.setVisibility(View.GONE);
                viewFrom.setVisibility(View.VISIBLE);
                // Back to -1 and empty strings, the values the other methods read as "nothing
                // chosen".
                fromDateSelected = -1;
                fromHourSelectedPosition = -1;
                fromMinSelectedPosition = -1;
                toDateSelected = -1;
                toHourSelectedPosition = -1;
                toMinSelectedPostion = -1;
                fromHourSelectedValue = "";
                toHourSelectedValue = "";
                selectedFromDateToShow = "";
                selectedToDateToShow = "";
                dateSelectedFrom = false;
                hourSelectedFrom = false;
                minuteSelectedFrom = false;

            }
        });
        // The close icon runs the same reset as a background tap before dismissing. The selection
        // lives in activity fields that outlive the dialog, and openClosedSlotDialog clears only
        // the date positions.
        toolbar_dialog.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvMinutes0.setEnabled(false);
                tvMinutes15.setEnabled(false);
                tvMinutes30.setEnabled(false);
                tvMinutes45.setEnabled(false);
                tvMinutes0.setClickable(false);
                tvMinutes15.setClickable(false);
                tvMinutes30.setClickable(false);
                tvMinutes45.setClickable(false);
                tvMinutes0.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes15.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes30.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes45.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes0.setBackground(null);
                tvMinutes15.setBackground(null);
                tvMinutes30.setBackground(null);
                tvMinutes45.setBackground(null);
                tvFromShow.setText("FROM");
                tvFromShowTime.setText("");
                tvFromShowTime.setVisibility(View.GONE);
                tvToShow.setText("TO");
                tvToShowTime.setText("");
                tvToShowTime.setVisibility(View.GONE);
                toSelected = false;
                isFromTime = true;
                tvFrom.setTextColor(Color.parseColor(EVENT_COLOR));
                viewFrom.setBackgroundColor(Color.parseColor(EVENT_COLOR));
                tvTo.setTextColor(getResources().getColor(R.color.textLight));
                viewTo.setVisibility(View.GONE);
                viewFrom.setVisibility(View.VISIBLE);
                fromDateSelected = -1;
                fromHourSelectedPosition = -1;
                fromMinSelectedPosition = -1;
                toDateSelected = -1;
                toHourSelectedPosition = -1;
                toMinSelectedPostion = -1;
                fromHourSelectedValue = "";
                toHourSelectedValue = "";
                selectedFromDateToShow = "";
                selectedToDateToShow = "";
                dateSelectedFrom = false;
                hourSelectedFrom = false;
                minuteSelectedFrom = false;
                dialog.dismiss();

            }
        });

        // SAVE builds two "dd MMM yyyy kk:mm" strings from the labels and parses them in the
        // stored time zone. It then posts close_slot with both instants and the slot count.
        toolbar_sub_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After any reset the date labels hold "FROM"/"TO", which are not empty. So it is
                // the two time labels, filled only when a minute is chosen, that stop an
                // incomplete save here.
                if (!tvFromShow.getText().toString().trim().isEmpty() && !tvToShow.getText().toString().trim().isEmpty() && !tvFromShowTime.getText().toString().trim().isEmpty() && !tvToShowTime.getText().toString().trim().isEmpty()) {
                    String finalFromDate = tvFromShow.getText().toString().trim() + " " + tvFromShowTime.getText().toString().trim();
                    String finalToDate = tvToShow.getText().toString().trim() + " " + tvToShowTime.getText().toString().trim();
                    // kk is the 1 to 24 hour field, so "22:00", which updateMinuteslayout shows
                    // for a TO pick of 21:45, parses like any other hour.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy kk:mm");
                    // Parsing in the stored zone makes the millisecond values follow that zone
                    // rather than the device's own.
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(Utility.TIMEZONE_NAME)));
                    try {
                        Date dateFrom = simpleDateFormat.parse(finalFromDate);
                        long longFrom = dateFrom.getTime();
                        Date dateTo = simpleDateFormat.parse(finalToDate);
                        long longTo = dateTo.getTime();
                        System.out.println("Something with milli from  - " + longFrom);
                        System.out.println("Something with milli to - " + longTo);
                        // Example: 10:00 to 11:30 gives 5,400,000 ms, which converts to 90
                        // minutes.
                        long difference = longTo - longFrom;
                        // The number of slots is the whole minutes divided by the chosen duration,
                        // using integer division. Example: 10:00 to 11:15 with 30 gives 75 / 30 =
                        // 2. selectedDuration is set by user_meeting and by each spinner change.
                        int minutes = (int) TimeUnit.MINUTES.convert(difference, TimeUnit.MILLISECONDS);
                        System.out.println("Something with number slot minutes - " + minutes);
                        System.out.println("Something with number slot - " + minutes / Integer.parseInt(selectedDuration));

                        // If FROM is later than TO, an error message is shown and nothing is sent.
                        // Equal times pass this check and post close_slot with 0 slots, since 0
                        // divided by the duration is 0.
                        if (longFrom > longTo) {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) SlotSettingsActivity.this.activity.findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(null, getResources().getString(R.string.close_slot_error_msg));
                        } else {
                            closeSingleSlotAPI(String.valueOf(longFrom), String.valueOf(longTo), String.valueOf(minutes / Integer.parseInt(selectedDuration)));
                        }

                    } catch (ParseException e) {
                        // A parse failure only prints the trace; nothing is sent and the dialog
                        // stays as it was.
                        e.printStackTrace();
                    }
                }
            }
        });

        // These fields are reassigned on every opening, so they always point at the views of the
        // latest dialog.
        rowHour = (TableRow) dialog.findViewById(R.id.rowHour);
        rowSelectSlot = (TableRow) dialog.findViewById(R.id.rowSelectSlot);
        linearSelectSlot = (LinearLayout) dialog.findViewById(R.id.linearSelectSlot);
        linearFrom = (LinearLayout) dialog.findViewById(R.id.linearFrom);
        linearTo = (LinearLayout) dialog.findViewById(R.id.linearTo);
        viewFrom = dialog.findViewById(R.id.viewFrom);
        viewTo = dialog.findViewById(R.id.viewTo);
        // This local header is passed to getCloseSlotList. tvClosedSlotsDialog below is looked up
        // with the same id, and isSlotEmpty and closeSingleSlotAPI use that field instead.
        TextView tvClosedSlots = (TextView) dialog.findViewById(R.id.tvClosedSlots);
        recycleSelectDate = (RecyclerView) dialog.findViewById(R.id.recycleSelectDate);
        rvClosedSlotList = (RecyclerView) dialog.findViewById(R.id.rvClosedSlotList);
        // Nested scrolling is turned off, so the closed-slot list scrolls with its parent.
        linearLayoutManager = new LinearLayoutManager(SlotSettingsActivity.this);
        rvClosedSlotList.setLayoutManager(linearLayoutManager);
        rvClosedSlotList.setNestedScrollingEnabled(false);
        // A tap on the list area performs the same full reset as a background tap.
        rvClosedSlotList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation slide_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                linearSelectSlot.setAnimation(slide_in);
                linearSelectSlot.setVisibility(View.GONE);
                tvMinutes0.setEnabled(false);
                tvMinutes15.setEnabled(false);
                tvMinutes30.setEnabled(false);
                tvMinutes45.setEnabled(false);
                tvMinutes0.setClickable(false);
                tvMinutes15.setClickable(false);
                tvMinutes30.setClickable(false);
                tvMinutes45.setClickable(false);
                tvMinutes0.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes15.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes30.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes45.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                tvMinutes0.setBackground(null);
                tvMinutes15.setBackground(null);
                tvMinutes30.setBackground(null);
                tvMinutes45.setBackground(null);
                tvFromShow.setText("FROM");
                tvFromShowTime.setText("");
                tvFromShowTime.setVisibility(View.GONE);
                tvToShow.setText("TO");
                tvToShowTime.setText("");
                tvToShowTime.setVisibility(View.GONE);
                toSelected = false;
                isFromTime = true;
                tvFrom.setTextColor(Color.parseColor(EVENT_COLOR));
                viewFrom.setBackgroundColor(Color.parseColor(EVENT_COLOR));
                tvTo.setTextColor(getResources().getColor(R.color.textLight));
                viewTo.setVisibility(View.GONE);
                viewFrom.setVisibility(View.VISIBLE);
                fromDateSelected = -1;
                fromHourSelectedPosition = -1;
                fromMinSelectedPosition = -1;
                toDateSelected = -1;
                toHourSelectedPosition = -1;
                toMinSelectedPostion = -1;
                fromHourSelectedValue = "";
                toHourSelectedValue = "";
                selectedFromDateToShow = "";
                selectedToDateToShow = "";
                dateSelectedFrom = false;
                hourSelectedFrom = false;
                minuteSelectedFrom = false;

            }
        });
        // The minute views start disabled and dimmed. An hour tap enables them, and cancelMinSlots
        // then disables the ones before the window start.
        tvMinutes0 = (TextView) dialog.findViewById(R.id.tvMinutes0);
        tvMinutes15 = (TextView) dialog.findViewById(R.id.tvMinutes15);
        tvMinutes30 = (TextView) dialog.findViewById(R.id.tvMinute30);
        tvMinutes45 = (TextView) dialog.findViewById(R.id.tvMinutes45);
        tvSelectSlots = (TextView) dialog.findViewById(R.id.tvSelectSlots);
        tvFromShow = (TextView) dialog.findViewById(R.id.tvFromShow);
        tvToShow = (TextView) dialog.findViewById(R.id.tvToShow);
        tvFrom = (TextView) dialog.findViewById(R.id.tvFrom);
        tvTo = (TextView) dialog.findViewById(R.id.tvTo);
        tvHours = (TextView) dialog.findViewById(R.id.tvHours);
        tvMinutes = (TextView) dialog.findViewById(R.id.tvMinutes);
        tvClosedSlotsDialog = (TextView) dialog.findViewById(R.id.tvClosedSlots);
        tvToShowTime = (TextView) dialog.findViewById(R.id.tvToShowTime);
        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        tvFromShowTime = (TextView) dialog.findViewById(R.id.tvFromShowTime);
        tvSelectSlots.setTypeface(typefaceRegular);
        tvFromShow.setTypeface(typefaceRegular);
        tvToShow.setTypeface(typefaceRegular);
        tvFrom.setTypeface(typefaceRegular);
        tvTo.setTypeface(typefaceRegular);
        tvHours.setTypeface(typefaceRegular);
        tvMinutes.setTypeface(typefaceRegular);
        tvFromShowTime.setTypeface(typefaceRegular);
        tvMinutes0.setTypeface(typefaceRegular);
        tvMinutes15.setTypeface(typefaceRegular);
        tvMinutes30.setTypeface(typefaceRegular);
        tvMinutes45.setTypeface(typefaceRegular);
        tvMinutes0.setEnabled(false);
        tvMinutes15.setEnabled(false);
        tvMinutes30.setEnabled(false);
        tvMinutes45.setEnabled(false);
        tvMinutes0.setClickable(false);
        tvMinutes15.setClickable(false);
        tvMinutes30.setClickable(false);
        tvMinutes45.setClickable(false);
        tvMinutes0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
        tvMinutes15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
        tvMinutes30.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
        tvMinutes45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
        tvClosedSlotsDialog.setTypeface(typefaceRegular);
        tvToShowTime.setTypeface(typefaceRegular);
        // Any change to these four labels runs onTextChanged, which decides whether SAVE is
        // enabled.
        tvFromShow.addTextChangedListener(this);
        tvToShow.addTextChangedListener(this);
        tvFromShowTime.addTextChangedListener(this);
        tvToShowTime.addTextChangedListener(this);
        tvFrom.setTextColor(Color.parseColor(EVENT_COLOR));
        viewFrom.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        // Horizontal strip for the date adapter, filled by updateDateLayoutPosition.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleSelectDate.setLayoutManager(linearLayoutManager2);


        //Check slots that already took
        closeSlotsList = new ArrayList<>();
        // Paging restarts at page 0 and the adapter is dropped. The first reply then builds a new
        // adapter on this dialog's RecyclerView instead of refreshing one bound to an older
        // dialog.
        last_page = false;
        loading = false;
        pagenumber = 0;
        closeSlotListAdapter = null;
        // Builds the FROM date strip; it stays empty if user_meeting has not yet stored both
        // window bounds.
        updateDateLayoutPosition("FROM");
        getCloseSlotList(pagenumber, rvClosedSlotList, tvClosedSlots, progressBar);
        // First hour row: every label is disabled and dimmed until updateDateInfo rebuilds and
        // enables the row after a date tap.
        textViewsHours = new TextView[hourListArray.size()];
        rowHour.removeAllViews();
        for (int i = 0; i < hourListArray.size(); i++) {
            textViewsHours[i] = new TextView(getApplicationContext());
            textViewsHours[i].setGravity(Gravity.CENTER);
            TableRow.LayoutParams params = new TableRow.LayoutParams(convertDipToPixels(getApplicationContext(), 36), convertDipToPixels(getApplicationContext(), 36));
            params.setMargins(convertDipToPixels(getApplicationContext(), 0), 0, convertDipToPixels(getApplicationContext(), 20), 0);
            textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimary));
            textViewsHours[i].setTextSize(16f);
            // Ids equal the array index, 0 to n-1; the tap handler relies on this to find the
            // tapped view.
            textViewsHours[i].setId(i);
            textViewsHours[i].setText(hourListArray.get(i));
            textViewsHours[i].setLayoutParams(params);
            textViewsHours[i].setEnabled(false);
            textViewsHours[i].setClickable(false);
            textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
            textViewsHours[i].setBackground(null);
            final int finalI = i;
            textViewsHours[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Marks the tapped hour with a tinted circle and clears the others. The minute
                    // views are enabled and both shown times are emptied, so a new minute must be
                    // chosen before SAVE.
                    for (int i = 0; i < hourListArray.size(); i++) {

                        if (textViewsHours[i].getId() == v.getId()) {

                            fromHourSelectedPosition = i;
                            fromHourSelectedValue = textViewsHours[i].getText().toString();
                            tvMinutes0.setEnabled(true);
                            tvMinutes15.setEnabled(true);
                            tvMinutes30.setEnabled(true);
                            tvMinutes45.setEnabled(true);
                            tvMinutes0.setClickable(true);
                            tvMinutes15.setClickable(true);
                            tvMinutes30.setClickable(true);
                            tvMinutes45.setClickable(true);
                            hourSelectedFrom = true;
                            tvMinutes0.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                            tvMinutes15.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                            tvMinutes30.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                            tvMinutes45.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                            tvFromShowTime.setText("");
                            tvToShowTime.setText("");
                            // finalI is the index of the view this handler belongs to, so the
                            // tapped hour label goes to cancelMinSlots after the minutes were
                            // enabled above.
                            cancelMinSlots(String.valueOf(textViewsHours[finalI].getText().toString().trim()));
                            // setBackground needs API 16, so on older versions the highlight is
                            // skipped while the selection fields still change.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                textViewsHours[i].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                                textViewsHours[i].getBackground().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                                textViewsHours[i].setBackground(null);
                            }
                        }

                    }

                }
            });
            // A fresh TextView has no parent, so this guard matters only if a view were reused.
            if (textViewsHours[i].getParent() != null) {
                ((ViewGroup) textViewsHours[i].getParent()).removeView(textViewsHours[i]);
            }
            rowHour.addView(textViewsHours[i]);
        }
        // Going back to FROM rebuilds its hour row from the stored FROM choices.
        linearFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rowHour.removeAllViews();
                updateFromTab();

            }
        });
        // TO stays disabled until updateMinuteslayout enables it after the first minute pick.
        linearTo.setEnabled(false);
        linearTo.setClickable(false);
        linearTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before updateToTab so that a later minute pick does not call updateToTab
                // again. updateToTab itself acts only if a date, an hour and a minute are all
                // chosen.
                toSelected = true;
                updateToTab();

            }
        });
        // Each minute view passes its own constant. The hour positions go along as text, but
        // updateMinuteslayout builds the time from fromHourSelectedValue or toHourSelectedValue.
        tvMinutes0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateMinuteslayout(MINS0, String.valueOf(fromHourSelectedPosition), String.valueOf(toHourSelectedPosition));

            }
        });
        tvMinutes15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateMinuteslayout(MINS15, String.valueOf(fromHourSelectedPosition), String.valueOf(toHourSelectedPosition));

            }
        });
        tvMinutes30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateMinuteslayout(MIN30, String.valueOf(fromHourSelectedPosition), String.valueOf(toHourSelectedPosition));

            }
        });
        tvMinutes45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateMinuteslayout(MIN45, String.valueOf(fromHourSelectedPosition), String.valueOf(toHourSelectedPosition));

            }
        });
        // Opens the picker panel from the bottom.
        rowSelectSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animateBottomSheet();

            }
        });
    }

    //To animate the bottom sheet
    public void animateBottomSheet() {
        // Slides the panel up, locks TO and the minutes, and dims them. It then rebuilds the FROM
        // hour row, and updateFromTab enables the minute views again while they keep the dimmed
        // colour set here.
        Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        linearSelectSlot.setAnimation(slide_up);
        linearSelectSlot.setVisibility(View.VISIBLE);
        linearTo.setEnabled(false);
        linearTo.setClickable(false);
        tvMinutes0.setEnabled(false);
        tvMinutes15.setEnabled(false);
        tvMinutes30.setEnabled(false);
        tvMinutes45.setEnabled(false);
        tvMinutes0.setClickable(false);
        tvMinutes15.setClickable(false);
        tvMinutes30.setClickable(false);
        tvMinutes45.setClickable(false);
        tvMinutes0.setTextColor(getResources().getColor(R.color.textLight));
        tvMinutes15.setTextColor(getResources().getColor(R.color.textLight));
        tvMinutes30.setTextColor(getResources().getColor(R.color.textLight));
        tvMinutes45.setTextColor(getResources().getColor(R.color.textLight));
        tvMinutes0.setBackground(null);
        tvMinutes15.setBackground(null);
        tvMinutes30.setBackground(null);
        tvMinutes45.setBackground(null);
        rowHour.removeAllViews();
        updateFromTab();
    }

    //Handling of minute layout
    public void updateMinuteslayout(int pos, String hourFrom, String hourTo) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // Only 0, 15, 30 and 45 change the styling: the chosen minute gets the tinted circle
            // and the other three are cleared. Below API 16 the styling is left as it was.
            if (pos == 0) {

                tvMinutes0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tvMinutes0.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                tvMinutes0.getBackground().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                tvMinutes15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes15.setBackground(null);
                tvMinutes30.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes30.setBackground(null);
                tvMinutes45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes45.setBackground(null);

            } else if (pos == 15) {

                tvMinutes0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes0.setBackground(null);
                tvMinutes15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tvMinutes15.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                tvMinutes15.getBackground().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                tvMinutes30.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes30.setBackground(null);
                tvMinutes45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes45.setBackground(null);

            } else if (pos == 30) {

                tvMinutes0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes0.setBackground(null);
                tvMinutes15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes15.setBackground(null);
                tvMinutes30.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tvMinutes30.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                tvMinutes30.getBackground().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                tvMinutes45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes45.setBackground(null);

            } else if (pos == 45) {

                tvMinutes0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes0.setBackground(null);
                tvMinutes15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes15.setBackground(null);
                tvMinutes30.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes30.setBackground(null);
                tvMinutes45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tvMinutes45.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                tvMinutes45.getBackground().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);

            }

        }
        // Set for either side; updateToTab reads it together with the date and hour flags.
        minuteSelectedFrom = true;
        if (isFromTime) {
            fromMinSelectedPosition = pos;
            // The FROM label keeps its current text if no FROM date has been tapped.
            if (!selectedFromDateToShow.isEmpty()) {
                tvFromShow.setText(selectedFromDateToShow);
            }
            // Example: hour "9" with pos 0 shows "9:00"; with pos 15 it shows "9:15".
            if (fromMinSelectedPosition == 0) {
                tvFromShowTime.setText(fromHourSelectedValue + ":00");
            } else {
                tvFromShowTime.setText(fromHourSelectedValue + ":" + fromMinSelectedPosition);
            }

            tvFromShowTime.setVisibility(View.VISIBLE);
            // Re-applies the window-start limits for the FROM hour, which may disable minutes that
            // were just enabled.
            cancelMinSlots(String.valueOf(fromHourSelectedValue));

        } else {
            toMinSelectedPostion = pos;
            if (!selectedToDateToShow.isEmpty()) {
                tvToShow.setText(selectedToDateToShow);
            }
            if (toMinSelectedPostion == 0) {
                tvToShowTime.setText(toHourSelectedValue + ":00");
            } else {
                // A TO pick of hour 21 with 45 is shown as "22:00" instead of "21:45", and SAVE
                // then parses 22:00 as the end.
                if ((toHourSelectedValue + ":" + toMinSelectedPostion).equalsIgnoreCase("21:45")) {
                    tvToShowTime.setText("22:00");

                } else {
                    tvToShowTime.setText(toHourSelectedValue + ":" + toMinSelectedPostion);

                }
            }
            tvToShowTime.setVisibility(View.VISIBLE);
            cancelMinSlots(String.valueOf(toHourSelectedValue));

        }
        // After any minute pick the TO tab can be opened.
        linearTo.setEnabled(true);
        linearTo.setClickable(true);
        // The first FROM minute moves on to TO by itself. Once toSelected is true, further picks
        // stay on the current tab.
        if (!toSelected) {
            updateToTab();
        }
    }

    //Open the to tab on the calender layout.
    public void updateToTab() {

        // Without all three picks the TO tab is not opened, but the date strip is still rebuilt
        // for TO at the end.
        if (dateSelectedFrom && hourSelectedFrom && minuteSelectedFrom) {

            // toSelected is set before the loop, so the updateMinuteslayout call inside it does
            // not come back into updateToTab.
            toSelected = true;
            isFromTime = false;
            tvTo.setTextColor(Color.parseColor(EVENT_COLOR));
            viewTo.setBackgroundColor(Color.parseColor(EVENT_COLOR));
            tvFrom.setTextColor(getResources().getColor(R.color.textLight));
            viewFrom.setVisibility(View.GONE);
            viewTo.setVisibility(View.VISIBLE);
            // A new row of hour labels for TO. They are built disabled and stay so until a TO date
            // tap makes updateDateInfo rebuild them enabled.
            textViewsHours = new TextView[hourListArray.size()];

            rowHour.removeAllViews();
            for (int i = 0; i < hourListArray.size(); i++) {

                textViewsHours[i] = new TextView(getApplicationContext());
                textViewsHours[i].setGravity(Gravity.CENTER);
                TableRow.LayoutParams params = new TableRow.LayoutParams(convertDipToPixels(getApplicationContext(), 36), convertDipToPixels(getApplicationContext(), 36));
                params.setMargins(convertDipToPixels(getApplicationContext(), 0), 0, convertDipToPixels(getApplicationContext(), 20), 0);
                textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight1));
                textViewsHours[i].setTextSize(16f);
                textViewsHours[i].setId(i);
                textViewsHours[i].setText(hourListArray.get(i));
                textViewsHours[i].setLayoutParams(params);
                textViewsHours[i].setEnabled(false);
                textViewsHours[i].setClickable(false);
                // The minute views are dimmed and cleared on each pass. cancelMinSlots then runs
                // for the current TO hour, which is empty before a TO hour is picked.
                tvMinutes0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                tvMinutes15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                tvMinutes30.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                tvMinutes45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                tvMinutes0.setBackground(null);
                tvMinutes15.setBackground(null);
                tvMinutes30.setBackground(null);
                tvMinutes45.setBackground(null);
                cancelMinSlots(String.valueOf(toHourSelectedValue));
                // Re-marks an earlier TO hour and refreshes its value from the rebuilt view.
                if (toHourSelectedPosition == i) {
                    toHourSelectedValue = textViewsHours[i].getText().toString();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        textViewsHours[i].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                        textViewsHours[i].getBackground().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                    }
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                        textViewsHours[i].setBackground(null);
                    }

                }
                // Re-applies an earlier TO minute. With isFromTime now false, updateMinuteslayout
                // rewrites the TO time and highlights the minute again.
                if (toMinSelectedPostion != -1) {
                    updateMinuteslayout(toMinSelectedPostion, String.valueOf(fromHourSelectedPosition), String.valueOf(toHourSelectedPosition));
                }
                final int finalI = i;
                textViewsHours[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        for (int i = 0; i < hourListArray.size(); i++) {

                            if (textViewsHours[i].getId() == v.getId()) {

                                toHourSelectedPosition = i;
                                toHourSelectedValue = textViewsHours[i].getText().toString();
                                tvToShowTime.setText("");
                                tvMinutes0.setEnabled(true);
                                tvMinutes15.setEnabled(true);
                                tvMinutes30.setEnabled(true);
                                tvMinutes45.setEnabled(true);
                                tvMinutes0.setClickable(true);
                                tvMinutes15.setClickable(true);
                                tvMinutes30.setClickable(true);
                                tvMinutes45.setClickable(true);
                                tvMinutes0.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                tvMinutes15.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                tvMinutes30.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                tvMinutes45.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                tvMinutes0.setBackground(null);
                                tvMinutes15.setBackground(null);
                                tvMinutes30.setBackground(null);
                                tvMinutes45.setBackground(null);
                                cancelMinSlots(String.valueOf(textViewsHours[finalI].getText().toString().trim()));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                    textViewsHours[i].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                                    textViewsHours[i].getBackground().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                                }

                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                    textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                                    textViewsHours[i].setBackground(null);
                                }
                            }

                        }

                    }
                });
                if (textViewsHours[i].getParent() != null) {
                    ((ViewGroup) textViewsHours[i].getParent()).removeView(textViewsHours[i]);
                }
                rowHour.addView(textViewsHours[i]);
            }

        }
        // Always rebuilds the strip with "TO", so date taps from the new adapter are reported as
        // TO picks.
        updateDateLayoutPosition("TO");
    }

    //Open the from tab on the calender layout.
    public void updateFromTab() {

        // From here on, minute taps write to FROM.
        isFromTime = true;
        tvFrom.setTextColor(Color.parseColor(EVENT_COLOR));
        viewFrom.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        tvTo.setTextColor(getResources().getColor(R.color.textLight));
        viewTo.setVisibility(View.GONE);
        viewFrom.setVisibility(View.VISIBLE);
        // Date strip for FROM; both chosen date positions are passed to the adapter.
        updateDateLayoutPosition("FROM");
        textViewsHours = new TextView[hourListArray.size()];
        rowHour.removeAllViews();
        for (int i = 0; i < hourListArray.size(); i++) {

            textViewsHours[i] = new TextView(getApplicationContext());
            textViewsHours[i].setGravity(Gravity.CENTER);
            TableRow.LayoutParams params = new TableRow.LayoutParams(convertDipToPixels(getApplicationContext(), 36), convertDipToPixels(getApplicationContext(), 36));
            params.setMargins(convertDipToPixels(getApplicationContext(), 0), 0, convertDipToPixels(getApplicationContext(), 20), 0);
            textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight1));
            textViewsHours[i].setTextSize(16f);
            textViewsHours[i].setId(i);
            textViewsHours[i].setText(hourListArray.get(i));
            textViewsHours[i].setLayoutParams(params);
            textViewsHours[i].setEnabled(false);
            textViewsHours[i].setClickable(false);
            // Re-marks the chosen FROM hour and refreshes fromHourSelectedValue from it.
            if (fromHourSelectedPosition == i) {
                fromHourSelectedValue = textViewsHours[i].getText().toString();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    textViewsHours[i].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                    textViewsHours[i].getBackground().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                }
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                    textViewsHours[i].setBackground(null);
                }

            }

            // The minute views are enabled on each pass. cancelMinSlots then disables those before
            // the window start for the chosen FROM hour.
            tvMinutes0.setEnabled(true);
            tvMinutes15.setEnabled(true);
            tvMinutes30.setEnabled(true);
            tvMinutes45.setEnabled(true);
            tvMinutes0.setClickable(true);
            tvMinutes15.setClickable(true);
            tvMinutes30.setClickable(true);
            tvMinutes45.setClickable(true);
            cancelMinSlots(fromHourSelectedValue);
            // Re-applies the chosen FROM minute; if toSelected is still false, that call goes on
            // into updateToTab. With no FROM minute yet, toSelected is cleared so the first one
            // moves on to TO.
            if (fromMinSelectedPosition != -1) {
                updateMinuteslayout(fromMinSelectedPosition, String.valueOf(fromHourSelectedPosition), String.valueOf(toHourSelectedPosition));
            } else {
                toSelected = false;
            }

            final int finalI1 = i;
            // Same steps as the first hour row: it sets the FROM hour and flag, empties the FROM
            // time and enables the minutes.
            textViewsHours[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (int i = 0; i < hourListArray.size(); i++) {

                        if (textViewsHours[i].getId() == v.getId()) {

                            fromHourSelectedPosition = i;
                            fromHourSelectedValue = textViewsHours[i].getText().toString();
                            hourSelectedFrom = true;
                            tvFromShowTime.setText("");
                            tvMinutes0.setEnabled(true);
                            tvMinutes15.setEnabled(true);
                            tvMinutes30.setEnabled(true);
                            tvMinutes45.setEnabled(true);
                            tvMinutes0.setClickable(true);
                            tvMinutes15.setClickable(true);
                            tvMinutes30.setClickable(true);
                            tvMinutes45.setClickable(true);
                            tvMinutes0.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                            tvMinutes15.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                            tvMinutes30.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                            tvMinutes45.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                            tvMinutes0.setBackground(null);
                            tvMinutes15.setBackground(null);
                            tvMinutes30.setBackground(null);
                            tvMinutes45.setBackground(null);
                            cancelMinSlots(String.valueOf(textViewsHours[finalI1].getText().toString().trim()));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                textViewsHours[i].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                                textViewsHours[i].getBackground().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                            }

                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                                textViewsHours[i].setBackground(null);
                            }
                        }

                    }

                }
            });
            if (textViewsHours[i].getParent() != null) {
                ((ViewGroup) textViewsHours[i].getParent()).removeView(textViewsHours[i]);
            }
            rowHour.addView(textViewsHours[i]);

        }
    }

    /**
     * Builds the date strip for the side named by cameFrom from the two window bounds. It keeps
     * upcoming days, drops a first or last day that has no room, and pads to seven entries. It
     * does nothing when either bound is empty.
     */
    public void updateDateLayoutPosition(String cameFrom) {

        // Cleared first, so when the window bounds are missing this list holds no old dates.
        arraydate.clear();
        if (!startDateMilli.isEmpty() && !endDataMilli.isEmpty()) {
            // All dates between the window bounds come from the helper. Each is kept only if later
            // than getCurrentTimeInTimeZone() or if it has the same getSimpleDateFormat text as
            // today.
            List<Date> dates = generalHelper.getBetweenDates(startDateMilli, endDataMilli);
            List<Date> stringDates = new ArrayList<>();
            for (int i = 0; i < dates.size(); i++) {

                if (dates.get(i).getTime() > generalHelper.getCurrentTimeInTimeZone() || generalHelper.getSimpleDateFormat(dates.get(i)).equalsIgnoreCase(generalHelper.getSimpleDateFormat(new Date()))) {
                    ScheduleDate scheduleDate = new ScheduleDate();
                    // Builds "start day 21:00:00" and the real start time, both in "dd-MM-yyyy
                    // kk:mm:ss" form, to decide whether the first day still has time before 21:00.
                    String startDateAfter9 = generalHelper.getDateFormatFromMillis(startDateMilli, generalHelper.loadPreferences(Utility.TIMEZONE_NAME)) + " 21:00:00";
                    String startDateOrignal = generalHelper.getDateFormatFromMillisWithTime(startDateMilli, generalHelper.loadPreferences(Utility.TIMEZONE_NAME));

                    System.out.println("Something with startDateAfter9 - " + startDateAfter9 + " startDateOrignal - " + startDateOrignal);

                    // Both strings go through the same parser, so their comparison holds whatever
                    // zone it uses. A parse failure leaves a value at 0.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy kk:mm:ss");

                    long startDateAfter9Long = 0, startDateOrignalLong = 0;
                    try {
                        startDateAfter9Long = sdf.parse(startDateAfter9).getTime();
                        startDateOrignalLong = sdf.parse(startDateOrignal).getTime();
                        System.out.println("Something with startDateAfter9Long - " + startDateAfter9Long + " startDateOrignalLong - " + startDateOrignalLong);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The same check for the last day, against 08:00:00 on the end date.
                    String endDateAfter9 = generalHelper.getDateFormatFromMillis(endDataMilli, generalHelper.loadPreferences(Utility.TIMEZONE_NAME)) + " 08:00:00";
                    String endDateOrignal = generalHelper.getDateFormatFromMillisWithTime(endDataMilli, generalHelper.loadPreferences(Utility.TIMEZONE_NAME));

                    System.out.println("Something with endDateAfter9 - " + endDateAfter9 + " endDateOrignal  - " + endDateOrignal);

                    long endDateAfter9Long = 0, endDateOrignalLong = 0;
                    try {
                        endDateAfter9Long = sdf.parse(endDateAfter9).getTime();
                        endDateOrignalLong = sdf.parse(endDateOrignal).getTime();
                        System.out.println("Something with endDateAfter9Long - " + endDateAfter9Long + " endDateOrignalLong - " + endDateOrignalLong);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The date matching the window start's day is listed only if the window starts
                    // before 21:00 that day. Example: a start at 21:30 drops that day.
                    if (dates.get(i).equals(new Date(generalHelper.getSimpleDateFormat(new Date(Long.parseLong(startDateMilli)))))) {

                        if (startDateOrignalLong < startDateAfter9Long) {
                            scheduleDate = new ScheduleDate();
                            stringDates.add(dates.get(i));
                            scheduleDate.setDateMeeting(dates.get(i));
                            scheduleDate.setDateSelected("NO");
                            arraydate.add(scheduleDate);
                        }

                    } else if (dates.get(i).equals(new Date(generalHelper.getSimpleDateFormat(new Date(Long.parseLong(endDataMilli)))))) {

                        // The date matching the window end's day is listed only if the window ends
                        // after 08:00 that day; an end at exactly 08:00 drops it.
                        if (endDateAfter9Long < endDateOrignalLong) {
                            scheduleDate = new ScheduleDate();
                            stringDates.add(dates.get(i));
                            scheduleDate.setDateMeeting(dates.get(i));
                            scheduleDate.setDateSelected("NO");
                            arraydate.add(scheduleDate);
                        }

                    } else {
                        // Every qualifying date that is neither the first nor the last window day
                        // is listed.
                        scheduleDate = new ScheduleDate();
                        stringDates.add(dates.get(i));
                        scheduleDate.setDateMeeting(dates.get(i));
                        scheduleDate.setDateSelected("NO");
                        arraydate.add(scheduleDate);
                    }


                }
            }
            // Pads to seven entries. Example: with 3 real dates, 4 more follow, each 86,400,000 ms
            // (one day) after the one before. stringDates lists only the real dates, not these.
            if (arraydate.size() > 0 && arraydate.size() < 7) {

                int moreToAddStatic = 7 - arraydate.size();
                long lastTime = arraydate.get(arraydate.size() - 1).getDateMeeting().getTime();
                long timeToAdd = lastTime;
                for (int i = 0; i < moreToAddStatic; i++) {
                    timeToAdd = timeToAdd + 86400000;
                    ScheduleDate scheduleDate = new ScheduleDate();
                    scheduleDate.setDateMeeting(new Date(timeToAdd));
                    scheduleDate.setDateSelected("NO");
                    arraydate.add(scheduleDate);
                }
            }

            // A new adapter is made on each call, given both chosen positions, the side name and
            // the real dates. Nothing is set when no date qualifies, so the previous adapter
            // stays.
            if (arraydate.size() > 0) {

                MeetingSelectDateAdapter meetingSelectDateAdapterTo = new MeetingSelectDateAdapter(getApplicationContext(), arraydate, fromDateSelected, toDateSelected, cameFrom, stringDates);
                recycleSelectDate.setAdapter(meetingSelectDateAdapterTo);
            }

        }
    }

    /**
     * Converts dp to pixels with rounding. Example: density 2.0 and 36 dp give (int)(72 + 0.5) =
     * 72.
     */
    private int convertDipToPixels(Context ctx, float px) {
        return ((int) (ctx.getResources().getDisplayMetrics().density * px + 0.5f));
    }


    // To get the slot details of the setting api of user
    private void userMeetingAPI() {

        // Without a connection nothing is sent and spinnerClick stays false, so spinner changes
        // are ignored.
        if (InternetReachability.hasConnection(SlotSettingsActivity.this)) {

            // The loader cannot be cancelled by the user; both callbacks dismiss it if it is
            // showing.
            final LoaderDialog loaderDialog = new LoaderDialog(SlotSettingsActivity.this, false);
            loaderDialog.setCancelable(false);
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // The request targets the logged-in user's id.
            bodyParameterClass.target = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID);

            // user_meeting returns the stored window, busy flag and slot duration that seed this
            // screen.
            allApiCalls.MainResonseApiCall(SlotSettingsActivity.this, "user_meeting", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {

                    if (chatResponse != null) {
                        if (chatResponse.getStatus() == 200) {
                            if (chatResponse.getData() != null) {

                                // Only non-null bounds overwrite the fields. A missing bound stays
                                // empty, and the date strip is then not built.
                                if (chatResponse.getData().getStart_time_milli() != null) {
                                    startDateMilli = chatResponse.getData().getStart_time_milli();
                                    startDateDay = generalHelper.getDateFormatFromMillisForDay(startDateMilli, generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
                                }
                                if (chatResponse.getData().getEnd_time_milli() != null) {
                                    endDataMilli = chatResponse.getData().getEnd_time_milli();
                                    endDateDay = generalHelper.getDateFormatFromMillisForDay(endDataMilli, generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
                                }


                                if (chatResponse.getData().getBusy() != null) {

                                    // "YES" in any case turns the switch on and hides the slot
                                    // settings; any other value shows them. With no busy value the
                                    // switch is turned off and the container keeps its visibility.
                                    if (chatResponse.getData().getBusy().equalsIgnoreCase("YES")) {
                                        switchSlot.setChecked(true);
                                        linearSlotContainer.setVisibility(View.GONE);
                                    } else {
                                        linearSlotContainer.setVisibility(View.VISIBLE);
                                        switchSlot.setChecked(false);
                                    }

                                } else {
                                    switchSlot.setChecked(false);
                                }
                                if (chatResponse.getData().getSlotDuration() != null) {

                                    // "15" in any case selects position 0, and any other value is
                                    // treated as 30. A missing duration falls back to 15.
                                    if (chatResponse.getData().getSlotDuration().equalsIgnoreCase("15")) {
                                        spinnerSlotDuration.setSelection(0);
                                        selectedDuration = "15";
                                    } else {
                                        selectedDuration = "30";
                                        spinnerSlotDuration.setSelection(1);
                                    }

                                } else {
                                    selectedDuration = "15";
                                    spinnerSlotDuration.setSelection(0);
                                }
                            }

                        } else {
                            // Non-200 replies show the server message; selectedDuration and the
                            // window fields keep their earlier values.
                            ViewGroup v = (ViewGroup) ((ViewGroup) SlotSettingsActivity.this.activity.findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(null, chatResponse.getMessage());
                        }
                    }

                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                    // Also runs for non-200 and null replies. If the selection callback for
                    // setSelection above runs after this line, it matches selectedDuration and
                    // sends nothing.
                    spinnerClick = true;

                }

                @Override
                public void onError(String err) {

                    // On failure only the loader is closed. spinnerClick stays false, so spinner
                    // picks are ignored for the rest of this screen's life.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }

                }
            });

        }
    }

    // To set the meeting settings
    private void meetingSettingAPI(final String busy, final String slotDuration) {

        // One of busy or slotDuration is empty, depending on which control made the call. Without
        // a connection nothing is sent and the switch keeps its new position.
        if (InternetReachability.hasConnection(SlotSettingsActivity.this)) {

            final LoaderDialog loaderDialog = new LoaderDialog(SlotSettingsActivity.this, false);
            loaderDialog.setCancelable(false);
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.busy = busy;
            bodyParameterClass.slotDuration = slotDuration;

            // meeting_settings stores whichever of the two values is filled in.
            allApiCalls.MainResonseApiCall(SlotSettingsActivity.this, "meeting_settings", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {

                    if (chatResponse != null) {

                        if (chatResponse.getStatus() == 200) {

                            ViewGroup v = (ViewGroup) ((ViewGroup) SlotSettingsActivity.this.activity.findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(v, chatResponse.getMessage());

                            // A duration-only call passes an empty busy, which is not "YES", so
                            // the container is shown after it succeeds.
                            if (busy.equalsIgnoreCase("YES")) {
                                linearSlotContainer.setVisibility(View.GONE);
                            } else {
                                linearSlotContainer.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ViewGroup v = (ViewGroup) ((ViewGroup) SlotSettingsActivity.this.activity.findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(v, chatResponse.getMessage());
                        }

                    }

                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }

                }

                @Override
                public void onError(String err) {

                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                    // A failed busy change flips the switch back: "YES" sets it off, "NO" sets it
                    // on. isPressed is false for this setChecked, so no new request follows. A
                    // failed duration change keeps the new spinner value and selectedDuration.
                    if (!busy.isEmpty()) {
                        switchSlot.setChecked(!busy.equalsIgnoreCase("YES"));
                    }
                    generalHelper.showToastMessage(null, getString(R.string.something_went_wrong_plz_try_again));

                }
            });

        }
    }


    // To get the list of closed slots that already added by the user
    private void getCloseSlotList(final int page, final RecyclerView rvClosSlot, final TextView tvClosedSlots, final ProgressBar progressBar) {
        // Without a connection the progress bar and the list keep their current state.
        if (InternetReachability.hasConnection(SlotSettingsActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // Page index as text, with paging turned on.
            bodyParameterClass.current_page = String.valueOf(page);
            bodyParameterClass.isPaginate = "1";

            // close_slot_list returns one page of closed slots plus the total page count.
            allApiCalls.MainResonseApiCall(SlotSettingsActivity.this, "close_slot_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {
                    rvClosSlot.setVisibility(View.VISIBLE);
                    // The first page replaces the list; later pages append to it.
                    if (page == 0) {
                        if (closeSlotsList != null)
                            closeSlotsList.clear();
                    }
                    // Removes the adapter's loading row, if one was added, before new items go in.
                    if (closeSlotListAdapter != null && closeSlotListAdapter.isLoadingAdded) {
                        closeSlotListAdapter.removeLoadingFooter();
                    }

                    if (chatResponse != null) {

                        if (chatResponse.getStatus() == 200) {

                            if (chatResponse.getData() != null) {
                                Data data = chatResponse.getData();
                                if (data != null) {

                                    // A page with no items adds nothing and creates no adapter. An
                                    // empty first page leaves the list hidden by the check below.
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        closeSlotsList.addAll(data.getList());

                                        // Create the adapter on the first page, otherwise refresh it
                                        if (closeSlotListAdapter == null) {
                                            closeSlotListAdapter = new CloseSlotListAdapter(SlotSettingsActivity.this, closeSlotsList, "");
                                            rvClosSlot.setAdapter(closeSlotListAdapter);
                                            loading = false;
                                        } else {
                                            closeSlotListAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }
                                    // totalPages is reset for page 0 and then taken from the reply
                                    // when present.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }
                                    // Example: with 3 total pages, the replies for pages 0 and 1
                                    // each fetch the next page, and at pagenumber 2 the check 3 -
                                    // 1 == 2 marks the last page. The check reads the field
                                    // pagenumber, not the page argument.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if ((totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber = pagenumber + 1;
                                        last_page = false;
                                        loading = true;
                                        // Fetches the next page at once, so every page is loaded
                                        // in turn without any scrolling.
                                        getCloseSlotList(pagenumber, rvClosSlot, tvClosedSlots, progressBar);
                                    }


                                }
                            }
                        } else {
                            // Non-200 statuses go to the helper with the status code and message
                            // as text.
                            generalHelper.statusCodeResponse(activity, chatResponse.getStatus() + "", chatResponse.getMessage() + "");

                        }
                        // Hide the list and its header when there are no closed slots
                        if (closeSlotsList == null || closeSlotsList.size() == 0) {
                            rvClosSlot.setVisibility(View.GONE);
                            tvClosedSlots.setVisibility(View.GONE);
                        } else {
                            rvClosSlot.setVisibility(View.VISIBLE);
                            tvClosedSlots.setVisibility(View.VISIBLE);
                        }

                    }
                    // Hidden after every reply that reaches onSuccess, whatever its status.
                    progressBar.setVisibility(View.GONE);

                }

                @Override
                public void onError(String err) {

                    // Failures only hide the bar. The paging fields and the list stay as they
                    // were, and no retry is made.
                    progressBar.setVisibility(View.GONE);

                }
            });
        }
    }

    //This will use for close single slot.
    private void closeSingleSlotAPI(final String meetingMilliFrom, String meetingMilliTo, String numberOfSlots) {

        if (InternetReachability.hasConnection(SlotSettingsActivity.this)) {

            final LoaderDialog loaderDialog = new LoaderDialog(SlotSettingsActivity.this, false);
            loaderDialog.setCancelable(false);
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // meetingDate and meetingStartTime both carry the FROM instant in milliseconds; the
            // slot length is the current selectedDuration.
            bodyParameterClass.meetingDate = meetingMilliFrom;
            bodyParameterClass.meetingStartTime = meetingMilliFrom;
            bodyParameterClass.meetingEndTime = meetingMilliTo;
            bodyParameterClass.slotDuration = selectedDuration;
            bodyParameterClass.numberOfSlots = numberOfSlots;

            // close_slot records the span and answers with the stored slot, which is turned into a
            // list entry below.
            allApiCalls.MainResonseApiCall(SlotSettingsActivity.this, "close_slot", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {

                    if (chatResponse != null) {
                        if (chatResponse.getStatus() == 200) {

                            if (chatResponse.getData() != null) {

                                // Turns the reply into a list entry. Null fields become empty
                                // strings, except eventId, which is left unset when null.
                                com.torritra.reponsemodels.List list = new com.torritra.reponsemodels.List();

                                if (chatResponse.getData().getUser() != null) {
                                    list.setUser(chatResponse.getData().getUser());
                                } else {
                                    list.setUser("");
                                }
                                if (chatResponse.getData().getEventId() != null) {
                                    list.setEventId(chatResponse.getData().getEventId());
                                }
                                if (chatResponse.getData().getMeetingStartTime() != null) {
                                    list.setMeetingStartTime(chatResponse.getData().getMeetingStartTime());
                                } else {
                                    list.setMeetingStartTime("");
                                }
                                if (chatResponse.getData().getMeetingStartTimeMilli() != null) {
                                    list.setMeetingStartTimeMilli(chatResponse.getData().getMeetingStartTimeMilli());
                                } else {
                                    list.setMeetingStartTimeMilli("");
                                }
                                if (chatResponse.getData().getMeetingEndTime() != null) {
                                    list.setMeetingEndTime(chatResponse.getData().getMeetingEndTime());
                                } else {
                                    list.setMeetingEndTime("");
                                }
                                if (chatResponse.getData().getMeetingEndTimeMilli() != null) {
                                    list.setMeetingEndTimeMilli(chatResponse.getData().getMeetingEndTimeMilli());
                                } else {
                                    list.setMeetingEndTimeMilli("");
                                }
                                if (chatResponse.getData().getMeetingDate() != null) {
                                    list.setMeetingDate(chatResponse.getData().getMeetingDate());
                                } else {
                                    list.setMeetingDate("");
                                }
                                if (chatResponse.getData().getMeetingDay() != null) {
                                    list.setMeetingDay(chatResponse.getData().getMeetingDay());
                                } else {
                                    list.setMeetingDay("");
                                }
                                if (chatResponse.getData().getSlotid() != null) {
                                    list.set_id(chatResponse.getData().getSlotid());
                                } else {
                                    list.set_id("");
                                }
                                if (chatResponse.getData().getCreatedAt() != null) {
                                    list.setCreatedAt(chatResponse.getData().getCreatedAt());
                                } else {
                                    list.setCreatedAt("");
                                }
                                if (chatResponse.getData().getMessage() != null) {
                                    list.setMessage(chatResponse.getData().getMessage());
                                } else {
                                    list.setMessage("");
                                }
                                if (chatResponse.getData().getNumberOfSlots() != null) {
                                    // numberOfSlots arrives as a non-string value and is stored as
                                    // its toString text.
                                    list.setNumberOfSlots(chatResponse.getData().getNumberOfSlots().toString());
                                } else {
                                    list.setNumberOfSlots("");
                                }
                                if (chatResponse.getData().getSlotDuration() != null) {
                                    list.setSlotDuration(chatResponse.getData().getSlotDuration());
                                } else {
                                    list.setSlotDuration("");
                                }
                                // The new slot goes to the end of the list, after any loaded
                                // pages.
                                closeSlotsList.add(list);

                                // Create the adapter if there is none yet, otherwise refresh it
                                if (closeSlotListAdapter == null) {
                                    closeSlotListAdapter = new CloseSlotListAdapter(SlotSettingsActivity.this, closeSlotsList, "");
                                    rvClosedSlotList.setAdapter(closeSlotListAdapter);
                                    loading = false;
                                } else {
                                    closeSlotListAdapter.notifyDataSetChanged();
                                    loading = false;
                                }
                                // Refreshes once more after the branch above; for a newly built
                                // adapter this is its first notify.
                                closeSlotListAdapter.notifyDataSetChanged();
                                // Hide the list and its header when there are no closed slots
                                if (closeSlotsList == null || closeSlotsList.size() == 0) {
                                    rvClosedSlotList.setVisibility(View.GONE);
                                    tvClosedSlotsDialog.setVisibility(View.GONE);
                                } else {
                                    rvClosedSlotList.setVisibility(View.VISIBLE);
                                    tvClosedSlotsDialog.setVisibility(View.VISIBLE);
                                }
                                // Reset the selection back to its defaults
                                Animation slide_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                                linearSelectSlot.setAnimation(slide_in);
                                linearSelectSlot.setVisibility(View.GONE);
                                tvMinutes0.setEnabled(false);
                                tvMinutes15.setEnabled(false);
                                tvMinutes30.setEnabled(false);
                                tvMinutes45.setEnabled(false);
                                tvMinutes0.setClickable(false);
                                tvMinutes15.setClickable(false);
                                tvMinutes30.setClickable(false);
                                tvMinutes45.setClickable(false);
                                tvMinutes0.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                tvMinutes15.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                tvMinutes30.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                tvMinutes45.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                tvMinutes0.setBackground(null);
                                tvMinutes15.setBackground(null);
                                tvMinutes30.setBackground(null);
                                tvMinutes45.setBackground(null);
                                tvFromShow.setText("FROM");
                                tvFromShowTime.setText("");
                                tvFromShowTime.setVisibility(View.GONE);
                                tvToShow.setText("TO");
                                tvToShowTime.setText("");
                                tvToShowTime.setVisibility(View.GONE);
                                toSelected = false;
                                isFromTime = true;
                                tvFrom.setTextColor(Color.parseColor(EVENT_COLOR));
                                viewFrom.setBackgroundColor(Color.parseColor(EVENT_COLOR));
                                tvTo.setTextColor(getResources().getColor(R.color.textLight));
                                viewTo.setVisibility(View.GONE);
                                viewFrom.setVisibility(View.VISIBLE);
                                fromDateSelected = -1;
                                fromHourSelectedPosition = -1;
                                fromMinSelectedPosition = -1;
                                toDateSelected = -1;
                                toHourSelectedPosition = -1;
                                toMinSelectedPostion = -1;
                                fromHourSelectedValue = "";
                                toHourSelectedValue = "";
                                selectedFromDateToShow = "";
                                selectedToDateToShow = "";
                                dateSelectedFrom = false;
                                hourSelectedFrom = false;
                                minuteSelectedFrom = false;
                            }

                            // The server message is shown even when the reply carries no data and
                            // no entry is added.
                            ViewGroup v = (ViewGroup) ((ViewGroup) SlotSettingsActivity.this.activity.findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(v, chatResponse.getMessage());


                        } else {
                            // Non-200 replies show the message, and the selection stays so the
                            // user can adjust it.
                            ViewGroup v = (ViewGroup) ((ViewGroup) SlotSettingsActivity.this.activity.findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(null, chatResponse.getMessage());
                        }
                    }

                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }

                }

                @Override
                public void onError(String err) {

                    // Failures only close the loader; the selection and the list stay.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }

                }
            });

        }
    }

    // to update the date at the time of from to to
    @Override
    public void updateDateInfo(boolean isSelected, Date date, int pos, final String cameFrom) {

        // Taps that deselect a date, or that carry a null date, change nothing.
        if (isSelected && date != null) {

            // Set for either side, since updateToTab reads it as "a date was chosen".
            dateSelectedFrom = true;
            if (cameFrom.equalsIgnoreCase("FROM")) {
                fromDateSelected = pos;
                selectedFromDateToShow = (String) DateFormat.format("dd MMM yyyy", date);
                // A new FROM date clears the FROM time, so SAVE stays off until a minute is picked
                // again.
                tvFromShowTime.setText("");
            } else {
                tvToShowTime.setText("");
                toDateSelected = pos;
                selectedToDateToShow = (String) DateFormat.format("dd MMM yyyy", date);
            }

            // Compared with startDateDay and endDateDay below, and with the window start date in
            // cancelMinSlots.
            dateThatisClick = (String) DateFormat.format("dd/MM/yyyy", date);

            // A new list replaces the old one, and the hour row below is rebuilt from it.
            hourListArray = new ArrayList<>();

            // When the window starts and ends on the same day, the hours run from the start hour
            // up to, but not including, the end hour. Example: start 10 and end 14 give 10, 11,
            // 12, 13.
            if (startDateDay.equalsIgnoreCase(endDateDay)) {
                String startHour = generalHelper.getHourTimeFromMilli(startDateMilli, generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
                String endHour = generalHelper.getHourTimeFromMilli(endDataMilli, generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
                for (int i = Integer.parseInt(startHour); i < Integer.parseInt(endHour); i++) {
                    hourListArray.add(String.valueOf(i));
                }
            } else {
                // On the start day the hours run from the start hour to 21. Example: start hour 17
                // gives 17 to 21.
                if (dateThatisClick.equalsIgnoreCase(startDateDay)) {
                    String startHour = generalHelper.getHourTimeFromMilli(startDateMilli, generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
                    System.out.println("Something with start hour -- " + startHour);
                    for (int i = Integer.parseInt(startHour); i < 22; i++) {
                        hourListArray.add(String.valueOf(i));
                    }

                } else if (dateThatisClick.equalsIgnoreCase(endDateDay)) {
                    // On the end day the hours run from 8 up to, but not including, the end hour.
                    // Example: end hour 11 gives 8, 9, 10.
                    String endHour = generalHelper.getHourTimeFromMilli(endDataMilli, generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
                    System.out.println("Something with end hour -- " + endHour);
                    for (int i = 8; i < Integer.parseInt(endHour); i++) {
                        hourListArray.add(String.valueOf(i));
                    }
                } else {

                    // Any day between the first and last gets the full 8 to 21.
                    for (int i = 8; i < 22; i++) {
                        hourListArray.add(String.valueOf(i));
                    }
                }

            }


            rowHour.removeAllViews();
            // The array is sized to the new hour list, so the handlers' id loop stays in range.
            textViewsHours = new TextView[hourListArray.size()];
            for (int i = 0; i < hourListArray.size(); i++) {
                textViewsHours[i] = new TextView(getApplicationContext());
                textViewsHours[i].setGravity(Gravity.CENTER);
                TableRow.LayoutParams params = new TableRow.LayoutParams(generalHelper.convertDipToPixels(getApplicationContext(), 36), generalHelper.convertDipToPixels(getApplicationContext(), 36));
                params.setMargins(generalHelper.convertDipToPixels(getApplicationContext(), 0), 0, generalHelper.convertDipToPixels(getApplicationContext(), 20), 0);
                textViewsHours[i].setTextSize(16f);
                textViewsHours[i].setId(i);
                textViewsHours[i].setText(hourListArray.get(i));
                textViewsHours[i].setLayoutParams(params);
                textViewsHours[i].setEnabled(false);
                textViewsHours[i].setClickable(false);
                textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                textViewsHours[i].setBackground(null);
                // Both copies hold the same index, that of the view this listener is attached to.
                final int finalI = i;
                final int finalI1 = i;
                textViewsHours[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // cameFrom is fixed when the row is built. These handlers write to FROM or
                        // TO according to the side passed with the date tap, whichever tab is
                        // shown later.
                        if (cameFrom.equalsIgnoreCase("FROM")) {
                            for (int i = 0; i < hourListArray.size(); i++) {

                                if (textViewsHours[i].getId() == v.getId()) {

                                    fromHourSelectedPosition = i;
                                    fromHourSelectedValue = textViewsHours[i].getText().toString();
                                    hourSelectedFrom = true;
                                    tvFromShowTime.setText("");
                                    tvMinutes0.setEnabled(true);
                                    tvMinutes15.setEnabled(true);
                                    tvMinutes30.setEnabled(true);
                                    tvMinutes45.setEnabled(true);
                                    tvMinutes0.setClickable(true);
                                    tvMinutes15.setClickable(true);
                                    tvMinutes30.setClickable(true);
                                    tvMinutes45.setClickable(true);
                                    tvMinutes0.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                    tvMinutes15.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                    tvMinutes30.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                    tvMinutes45.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                    tvMinutes0.setBackground(null);
                                    tvMinutes15.setBackground(null);
                                    tvMinutes30.setBackground(null);
                                    tvMinutes45.setBackground(null);
                                    // Passes the tapped hour label, after the minutes were enabled
                                    // above.
                                    cancelMinSlots(String.valueOf(textViewsHours[finalI].getText().toString().trim()));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        textViewsHours[i].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                                        textViewsHours[i].getBackground().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                                    }
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                        textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                                        textViewsHours[i].setBackground(null);
                                    }
                                }

                            }
                        } else {

                            // TO side: the same steps against the TO fields; hourSelectedFrom is
                            // not changed here.
                            for (int i = 0; i < hourListArray.size(); i++) {

                                if (textViewsHours[i].getId() == v.getId()) {

                                    toHourSelectedPosition = i;
                                    toHourSelectedValue = textViewsHours[i].getText().toString();
                                    tvToShowTime.setText("");
                                    tvMinutes0.setEnabled(true);
                                    tvMinutes15.setEnabled(true);
                                    tvMinutes30.setEnabled(true);
                                    tvMinutes45.setEnabled(true);
                                    tvMinutes0.setClickable(true);
                                    tvMinutes15.setClickable(true);
                                    tvMinutes30.setClickable(true);
                                    tvMinutes45.setClickable(true);
                                    tvMinutes0.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                    tvMinutes15.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                    tvMinutes30.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                    tvMinutes45.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                    tvMinutes0.setBackground(null);
                                    tvMinutes15.setBackground(null);
                                    tvMinutes30.setBackground(null);
                                    tvMinutes45.setBackground(null);
                                    cancelMinSlots(String.valueOf(textViewsHours[finalI1].getText().toString().trim()));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        textViewsHours[i].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                                        textViewsHours[i].getBackground().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
                                    }

                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                        textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                                        textViewsHours[i].setBackground(null);
                                    }
                                }

                            }

                        }
                    }
                });
                if (textViewsHours[i].getParent() != null) {
                    ((ViewGroup) textViewsHours[i].getParent()).removeView(textViewsHours[i]);
                }
                rowHour.addView(textViewsHours[i]);
            }
            // After the row is built, every hour is made tappable with no highlight. The minutes
            // are locked and dimmed until an hour is chosen.
            if (textViewsHours != null) {
                for (int i = 0; i < textViewsHours.length; i++) {
                    textViewsHours[i].setClickable(true);
                    textViewsHours[i].setEnabled(true);
                    textViewsHours[i].setTextColor(getResources().getColor(R.color.textPrimaryDark));
                    tvMinutes0.setEnabled(false);
                    tvMinutes15.setEnabled(false);
                    tvMinutes30.setEnabled(false);
                    tvMinutes45.setEnabled(false);
                    tvMinutes0.setClickable(false);
                    tvMinutes15.setClickable(false);
                    tvMinutes30.setClickable(false);
                    tvMinutes45.setClickable(false);
                    textViewsHours[i].setBackground(null);
                    tvMinutes0.setBackground(null);
                    tvMinutes15.setBackground(null);
                    tvMinutes30.setBackground(null);
                    tvMinutes45.setBackground(null);
                    tvMinutes0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                    tvMinutes15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                    tvMinutes30.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                    tvMinutes45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                }


            }

        }

    }

    /**
     * Called by the adapter; it hides or shows the closed-slots header of the latest dialog.
     */
    @Override
    public void isSlotEmpty(boolean isSlotEmpty) {

        if (isSlotEmpty) {
            tvClosedSlotsDialog.setVisibility(View.GONE);
        } else {
            tvClosedSlotsDialog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // s is only the label that changed, and empty text turns SAVE off. Otherwise SAVE turns on
        // only when neither date label holds its placeholder, compared without regard to case.
        // SAVE's own click handler still checks that all four labels are filled.
        if (s.toString().length() == 0) {
            toolbar_sub_title.setEnabled(false);
            toolbar_sub_title.setTextColor(Color.parseColor("#F9F9F9"));
        } else if (!tvFromShow.getText().toString().equalsIgnoreCase("FROM") && !tvToShow.getText().toString().equalsIgnoreCase("To")) {
            toolbar_sub_title.setEnabled(true);
            toolbar_sub_title.setTextColor(Color.parseColor("#ffffff"));
        } else {
            toolbar_sub_title.setEnabled(false);
            toolbar_sub_title.setTextColor(Color.parseColor("#F9F9F9"));
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Disables the minute views that lie before the window start, but only for the start date and
     * start hour. Callers enable the minutes first, since this method only ever disables them.
     */
    private void cancelMinSlots(String hourTimeToMatchkk) {

        // All flags start false, so when nothing matches below, the minute views are left as the
        // caller set them.
        cancelSlot00 = false;
        cancelSlot15 = false;
        cancelSlot30 = false;
        cancelSlot45 = false;
        cancelStartTime15 = false;
        cancelAllSlot = false;

        // close slot from time
        String startDataToMatch = generalHelper.getDateFormatForMeetingCheck(startDateMilli, new GeneralHelper(this).loadPreferences(Utility.TIMEZONE_NAME));
        // Window start as date, hour and minute text, each from a helper using the stored zone.
        String startDataTimekkToMatch = generalHelper.getDateFormatForMeetingCheckkk(startDateMilli, new GeneralHelper(this).loadPreferences(Utility.TIMEZONE_NAME));
        String startDataTimeMMToMatch = generalHelper.getDateFormatForMeetingCheckMM(startDateMilli, new GeneralHelper(this).loadPreferences(Utility.TIMEZONE_NAME));

        // The limits apply only when the tapped date is the window's start date.
        if (startDataToMatch.equalsIgnoreCase(dateThatisClick)) {

            // Pads "8" and "9" to "08" and "09" so they can equal the two-character start hour
            // text; hours 10 to 21 already have two digits.
            if (hourTimeToMatchkk.equalsIgnoreCase("8")) {
                hourTimeToMatchkk = "08";
            } else if (hourTimeToMatchkk.equalsIgnoreCase("9")) {
                hourTimeToMatchkk = "09";

            }
            // Only the start hour itself is limited; later hours keep all four minutes.
            if (startDataTimekkToMatch.equalsIgnoreCase(hourTimeToMatchkk)) {

                int startDateTime = Integer.parseInt(startDataTimeMMToMatch);
                // A start on the full hour, minute 0, disables nothing.
                if (startDateTime != 0) {
                    // A start minute of 1 to 15 sets the 00 and 15 flags, and 16 to 30 sets the
                    // start-time flag. 31 to 45 sets the 00, 15 and 30 flags, and anything above
                    // 45 sets the flag for all.
                    if (startDateTime <= 15) {
                        cancelSlot00 = true;
                        cancelSlot15 = true;
                        cancelAllSlot = false;
                        cancelStartTime15 = false;
                    } else if (startDateTime <= 30) {
                        cancelSlot00 = false;
                        cancelSlot15 = false;
                        cancelSlot30 = false;
                        cancelSlot45 = false;
                        cancelStartTime15 = true;
                        cancelAllSlot = false;
                    } else if (startDateTime <= 45) {
                        cancelSlot00 = true;
                        cancelSlot15 = true;
                        cancelSlot30 = true;
                        cancelAllSlot = false;
                        cancelStartTime15 = false;
                    } else if (startDateTime > 45) {
                        cancelAllSlot = true;
                        cancelStartTime15 = false;
                    }
                }
            }

        }


        // Example: a start at 10:10 sets only the 00 and 15 flags, so :00 is greyed while :15, :30
        // and :45 stay open; greying :15 also needs the 30 flag.
        if (cancelSlot00 && cancelSlot15) {
            tvMinutes0.setEnabled(false);
            tvMinutes0.setClickable(true);
            tvMinutes0.setTextColor(getResources().getColor(R.color.textLight));
        }
        if (cancelSlot15 && cancelSlot30) {
            tvMinutes15.setEnabled(false);
            tvMinutes15.setClickable(true);
            tvMinutes15.setTextColor(getResources().getColor(R.color.textLight));
        }
        // Example: a start at 10:20 greys :00 and :15 and leaves :30 and :45.
        if (cancelStartTime15) {
            tvMinutes0.setEnabled(false);
            tvMinutes0.setClickable(true);
            tvMinutes0.setTextColor(getResources().getColor(R.color.textLight));
            tvMinutes15.setEnabled(false);
            tvMinutes15.setClickable(true);
            tvMinutes15.setTextColor(getResources().getColor(R.color.textLight));
        }
        // Example: a start at 10:40 greys :00, :15 (through the block above) and :30, leaving only
        // :45.
        if (cancelSlot00 && cancelSlot15 && cancelSlot30) {
            tvMinutes30.setEnabled(false);
            tvMinutes30.setClickable(true);
            tvMinutes30.setTextColor(getResources().getColor(R.color.textLight));
        }

        if (cancelSlot30 && cancelSlot45) {
            tvMinutes30.setEnabled(false);
            tvMinutes30.setClickable(true);
            tvMinutes30.setTextColor(getResources().getColor(R.color.textLight));

        }

        // Example: a start at 10:50 greys all four minutes.
        if (cancelAllSlot) {
            tvMinutes0.setEnabled(false);
            tvMinutes0.setClickable(true);
            tvMinutes0.setTextColor(getResources().getColor(R.color.textLight));
            tvMinutes15.setEnabled(false);
            tvMinutes15.setClickable(true);
            tvMinutes15.setTextColor(getResources().getColor(R.color.textLight));
            tvMinutes30.setEnabled(false);
            tvMinutes30.setClickable(true);
            tvMinutes30.setTextColor(getResources().getColor(R.color.textLight));
            tvMinutes45.setEnabled(false);
            tvMinutes45.setClickable(false);
            tvMinutes45.setTextColor(getResources().getColor(R.color.textLight));
        }
    }
}
