/*
 * Lets the user pick a day, an hour and a quarter- or half-hour mark for a meeting with another
 * user, then sends that request to the server. onCreate copies the other user's details from the
 * intent extras, and initView wires the views before calling userMeetingAPI. That request loads
 * the availability window, the slot length and the busy slots, and updateDateLayoutPosition turns
 * the window into a horizontal strip of days. A day pick arrives through updateDateInfo, which
 * rebuilds the hour row and greys out hours that overlap busy slots; an hour click enables the
 * allowed minute marks, and a minute click in updateMinuteslayout, with a title present, works out
 * the start and end times and arms the apply button. The selection flags, the cancelSlot flags,
 * slotDuration, busySlots and the window millis are fields shared by all these handlers, so day
 * picks only make sense after the availability response has filled them.
 */
package com.torritra.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.MeetingSelectDateAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.BusySlot;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ScheduleDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import static com.torritra.helper.Utility.TIMEZONE_NAME;

/**
 * Implements the date adapter's callback so day picks can reach updateDateInfo. btnApply is the
 * only view that routes clicks to onClick here; every other listener is an anonymous class set up
 * in initView or in the hour-row builders.
 */
public class SetMeetingActivity extends AppCompatActivity implements View.OnClickListener, MeetingSelectDateAdapter.UpdateSelectedDate {

    /**
     * Minute marks handed to updateMinuteslayout by the four minute views. MINS0 is zero, so
     * updateMinuteslayout picks the text "00" for it by hand, because String.valueOf(0) would give
     * "0".
     */
    private static final int MINS0 = 00;
    private static final int MINS15 = 15;
    private static final int MIN30 = 30;
    private static final int MIN45 = 45;

    /**
     * Static slot that holds the live activity as the date callback; onCreate fills it and
     * onDestroy clears it only while it still points at the same instance.
     */
    public static MeetingSelectDateAdapter.UpdateSelectedDate updateSelectedDateInterface;
    private TextView toolbar_title, tvSendMeeting, tvMonthInfo, tvMinutes0, tvMinutes15, tvMinutes30, tvMinutes45;
    private EditText etMeetingTitle;
    private Toolbar toolbar;
    private String EventColor;
    private TableRow rowHour, rowSelectSlot;
    /**
     * In minuteListArray, indexes 0 to 3 line up with the cancelSlot00, cancelSlot15, cancelSlot30
     * and cancelSlot45 flags and with the four minute views, so the loops below use index a to
     * pick the flag to set.
     */
    private String[] dayListArray = {"M", "T", "W", "T", "F", "S", "S", "M", "T", "W", "T", "F", "S", "S"},
            dateListArray = {"21", "22", "23", "24", "24", "26", "27", "28", "1", "2", "3", "4", "5", "6"},
            minuteListArray = {"00", "15", "30", "45"};

    /**
     * Hour labels as unpadded strings, for example "8" rather than "08". They become the hour view
     * texts and the end-time arithmetic parses them back to ints. updateDateInfo replaces the list
     * on every day pick.
     */
    private ArrayList<String> hourListArray = new ArrayList<>();
    private RecyclerView recycleSelectDate;
    private LinearLayoutManager linearLayoutManager;
    private TextView[] textViewsHours;
    private TableRow[] tableRowsHours;
    private GeneralHelper generalHelper;
    /**
     * The four gates that arm the apply button and the summary text. dateSelected is set by a day
     * pick, hourSelected by an hour click, minuteSelected by a minute click and hasTitle by the
     * title watcher; a new day clears the hour and minute flags, and a new hour clears the minute
     * flag.
     */
    private Boolean dateSelected = false, hourSelected = false, minuteSelected = false, hasTitle = false;
    private Button btnApply;
    private AllApiCalls allApiCalls;
    private TextInputLayout inputMeetingTitle;
    private View viewMeetingActive, viewMeetingInactive;
    private String cameFrom = "";
    private String targetId = "";
    private String attendeName = "";
    private String placeholder = "";
    private String profileImg = "";
    private String profileImgOriginal = "";
    private String designation = "";
    private String organisation = "";
    private String chat_id_intent = "";
    private String firstname = "", lastname = "";
    private int position = -1;
    /**
     * Window start and end as epoch-millisecond strings from the availability response. They stay
     * empty until then, and updateDateLayoutPosition draws nothing while either one is empty.
     */
    private String startDateMilli = "";
    private String endDataMilli = "";
    private ArrayList<ScheduleDate> arraydate = new ArrayList<>();
    private boolean toSelected = false;
    private boolean isFromTime = true;
    private int fromDateSelected = -1, toDateSelected = -1;
    /**
     * Picked day in the pattern "dd MMMM, yyyy". It is shown in the summary and parsed back in
     * onClick with "dd MMMM, yyyy kk:mm", so the two patterns have to stay in step.
     */
    private String selectedDateToShow = "";
    /**
     * Label of the clicked hour, unpadded, for example "14". It is joined with the minute text to
     * form finalStartTime.
     */
    private String selectedTimeToShowStart = "";
    private String selectedTimeToShowEnd = "";
    private String selectedMinuteToShow = "";
    private Date dateToMatchOnClick;
    /**
     * Meeting length in minutes from the server, or -1 until the response arrives. The value 15
     * selects the quarter-hour rules; any other value, -1 included, falls into the half-hour
     * branches.
     */
    private int slotDuration = -1;
    /**
     * Booked intervals of the other user. Each one carries start and end millis as strings, which
     * are parsed with Long.parseLong, so they must be numeric.
     */
    private List<BusySlot> busySlots = new ArrayList<>();
    /**
     * Scratch flags for one hour at a time. Both the hour click handler and the row builder reset
     * them at the start of each hour and then set one flag for each quarter mark that falls inside
     * a busy slot or before the window start.
     */
    private boolean cancelSlot = false;
    private boolean cancelSlot00 = false;
    private boolean cancelSlot15 = false;
    private boolean cancelSlot30 = false;
    private boolean cancelSlot45 = false;
    private boolean cancelAllSlot = false;
    /**
     * Set when the window starts between minute 16 and 30 of the clicked hour, which blocks the
     * :00 and :15 marks.
     */
    private boolean cancelStartTime15 = false;
    private List<Date> datesList = new ArrayList<>();
    private List<HashMap<Date, String>> hashMaps = new ArrayList<>();
    private List<HashMap<Integer, String>> hashMapsIntString = new ArrayList<>();
    /**
     * Start and end as "H:mm" text, for example "14:15" and "14:30". They stay null until the
     * gates first all pass, and onClick parses them together with selectedDateToShow.
     */
    private String finalStartTime;
    private String finalEndTime;
    private LinearLayout linearEmpty;
    private ScrollView scrollSetMeet;
    /**
     * Day text of the window start and end in the stored zone. They are compared with each other
     * to detect a one-day window, and with the clicked day's dd/MM/yyyy text to choose the hour
     * range.
     */
    private String startDateDay = "";
    private String endDateDay = "";

    /**
     * Difference in milliseconds, start minus end. With a start of 10:30 and an end of 10:00 on
     * the same day it returns 1,800,000; the result is negative when the start is the earlier of
     * the two.
     */
    public static long compareTo(Date startTime, Date endTime) {
        //milliseconds
        return startTime.getTime() - endTime.getTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);

        // Default hour labels 8 through 21, fourteen in all. They are used for the placeholder row
        // built after the first response, and a day pick replaces them.
        for (int i = 8; i < 22; i++) {
            hourListArray.add(String.valueOf(i));
        }

        // Publishes this instance in the static callback slot before any views exist; onDestroy
        // undoes it.
        updateSelectedDateInterface = this;
        allApiCalls = AllApiCalls.singleInstance(this);
        generalHelper = new GeneralHelper(getApplicationContext());
        // Event color text read once from preferences. Color.parseColor throws
        // IllegalArgumentException for text it cannot read, so every tint in this class depends on
        // this stored value being a valid color string.
        EventColor = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        // On API 16 and up the content is laid out behind the status bar. On API 21 and up the bar
        // is tinted with the event color, which needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared before setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.parseColor(EventColor));
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Each extra is copied only when its key is present, so a missing one leaves the field at
        // "" or -1. firstname feeds the toolbar title and the summary, and targetId goes with both
        // server requests.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("cameFrom")) {
                cameFrom = getIntent().getExtras().getString("cameFrom");
            }
            if (getIntent().getExtras().containsKey("targetId")) {
                targetId = getIntent().getExtras().getString("targetId");
            }
            if (getIntent().getExtras().containsKey("name")) {
                attendeName = getIntent().getExtras().getString("name");
            }
            if (getIntent().getExtras().containsKey("firstname")) {
                firstname = getIntent().getExtras().getString("firstname");
            }
            if (getIntent().getExtras().containsKey("lastname")) {
                lastname = getIntent().getExtras().getString("lastname");
            }
            if (getIntent().getExtras().containsKey("designation")) {
                designation = getIntent().getExtras().getString("designation");
            }
            if (getIntent().getExtras().containsKey("organisation")) {
                organisation = getIntent().getExtras().getString("organisation");
            }
            if (getIntent().getExtras().containsKey("profileImg")) {
                profileImg = getIntent().getExtras().getString("profileImg");
            }
            if (getIntent().getExtras().containsKey("profileImgOriginal")) {
                profileImgOriginal = getIntent().getExtras().getString("profileImgOriginal");
            }
            if (getIntent().getExtras().containsKey("position")) {
                position = getIntent().getExtras().getInt("position");
            }
            if (getIntent().getExtras().containsKey("chat_id")) {
                chat_id_intent = getIntent().getExtras().getString("chat_id");
            }
        }

        // Runs last because the toolbar title reads firstname and the availability request sends
        // targetId, both taken from the extras just above.
        initView();
    }

    /**
     * Binds the views, tints them with the event color and installs the listeners, then starts the
     * availability request. The request comes last because its callback writes into views that are
     * found here.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_meeting);
        tvMonthInfo = (TextView) findViewById(R.id.tvMonthInfo);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvSendMeeting = (TextView) findViewById(R.id.tvSendMeeting);
        btnApply = (Button) findViewById(R.id.btnApply);
        btnApply.setOnClickListener(this);
        etMeetingTitle = (EditText) findViewById(R.id.etMeetingTitle);
        tvMonthInfo.setTextColor(Color.parseColor(EventColor));
        viewMeetingActive = findViewById(R.id.viewMeetingActive);
        viewMeetingInactive = findViewById(R.id.viewMeetingInactive);
        inputMeetingTitle = (TextInputLayout) findViewById(R.id.inputMeetingTitle);
        linearEmpty = (LinearLayout) findViewById(R.id.linearEmpty);
        scrollSetMeet = (ScrollView) findViewById(R.id.scrollSetMeet);

        // Reloads the color from preferences rather than reading EventColor; both read the same
        // key, so they agree.
        viewMeetingActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etMeetingTitle, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputMeetingTitle);
        // A single animation instance is shared by both underline views; whichever one becomes
        // visible plays it.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_text);

        // Swaps the two underline views on focus, showing the event-colored one while the title
        // field is being edited.
        etMeetingTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewMeetingInactive.setVisibility(View.GONE);
                    viewMeetingActive.setVisibility(View.VISIBLE);
                    viewMeetingActive.startAnimation(anim);
                } else {
                    viewMeetingInactive.setVisibility(View.VISIBLE);
                    viewMeetingActive.setVisibility(View.GONE);
                    viewMeetingInactive.startAnimation(anim);
                }
            }
        });

        etMeetingTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A title counts as present when it has at least one character. Spaces alone pass
                // here, although onClick trims the text before sending it.
                String title = etMeetingTitle.getText().toString();
                if (!title.equalsIgnoreCase("") && title != null && !title.isEmpty()) {
                    hasTitle = true;
                } else {
                    hasTitle = false;
                }

                // Same four-gate check as at the end of updateMinuteslayout, so typing a title
                // after choosing a time also arms the button and builds the summary.
                if (dateSelected && hourSelected && minuteSelected && hasTitle) {
                    btnApply.setTextColor(Color.WHITE);
                    btnApply.setBackgroundColor(Color.parseColor(EventColor));
                    tvSendMeeting.setVisibility(View.VISIBLE);

                    // Start text is the hour label and the minute text, for example "14" and "15"
                    // giving "14:15".
                    finalStartTime = selectedTimeToShowStart + ":" + selectedMinuteToShow;

                    // End time begins at the start hour and moves to the next hour only when the
                    // meeting runs to the top of the hour. This repeats the computation in
                    // updateMinuteslayout; editing one copy leaves the other unchanged.
                    selectedTimeToShowEnd = selectedTimeToShowStart;
                    // Quarter-hour mode: only the :45 mark crosses into the next hour, so for "14"
                    // and "45" the end becomes "15:00".
                    if (slotDuration == 15) {
                        if (selectedMinuteToShow.equalsIgnoreCase("45")) {
                            if (selectedTimeToShowEnd.equalsIgnoreCase("08")) {
                                selectedTimeToShowEnd = "09";
                            } else if (selectedTimeToShowEnd.equalsIgnoreCase("09")) {
                                selectedTimeToShowEnd = "10";
                            } else if (selectedTimeToShowEnd.equalsIgnoreCase("10")) {
                                selectedTimeToShowEnd = "11";
                            } else if (selectedTimeToShowEnd.equalsIgnoreCase("11")) {
                                selectedTimeToShowEnd = "12";
                            } else if (selectedTimeToShowEnd.equalsIgnoreCase("12")) {
                                selectedTimeToShowEnd = "13";
                            } else {
                                // Parses the hour label and adds one, for example "14" giving
                                // "15".
                                selectedTimeToShowEnd = String.valueOf(Integer.parseInt(selectedTimeToShowEnd) + 1);
                            }
                            finalEndTime = Integer.parseInt(selectedTimeToShowEnd) + ":" + "00";
                        } else {
                            // Any other quarter mark simply adds 15 minutes, for example "14" and
                            // "15" giving "14:30", or "14" and "00" giving "14:15".
                            finalEndTime = Integer.parseInt(selectedTimeToShowEnd) + ":" + (Integer.parseInt(selectedMinuteToShow) + 15);
                        }
                    } else {
                        // Half-hour mode, used for any slotDuration other than 15. Here the :30
                        // mark rolls over, so "14" and "30" end at "15:00".
                        if (selectedMinuteToShow.equalsIgnoreCase("30")) {
                            if (selectedTimeToShowEnd.equalsIgnoreCase("08")) {
                                selectedTimeToShowEnd = "09";
                            } else if (selectedTimeToShowEnd.equalsIgnoreCase("09")) {
                                selectedTimeToShowEnd = "10";
                            } else if (selectedTimeToShowEnd.equalsIgnoreCase("10")) {
                                selectedTimeToShowEnd = "11";
                            } else if (selectedTimeToShowEnd.equalsIgnoreCase("11")) {
                                selectedTimeToShowEnd = "12";
                            } else if (selectedTimeToShowEnd.equalsIgnoreCase("12")) {
                                selectedTimeToShowEnd = "13";
                            } else {
                                selectedTimeToShowEnd = String.valueOf(Integer.parseInt(selectedTimeToShowEnd) + 1);
                            }
                            finalEndTime = selectedTimeToShowEnd + ":" + "00";
                        } else {
                            // Starting at :00 ends at :30 of the same hour, for example "14"
                            // giving "14:30".
                            finalEndTime = Integer.parseInt(selectedTimeToShowEnd) + ":" + (Integer.parseInt(selectedMinuteToShow) + 30);
                        }
                    }

                    System.out.println("Something with meeting date and time - " + selectedDateToShow + " " + finalStartTime + " End - " + finalEndTime);

                    // Summary line shown above the button, built from the other user's first name,
                    // the start text and the picked day.
                    String sendString = "Send meeting to " + firstname + " at " + finalStartTime + ", " + selectedDateToShow;
                    tvSendMeeting.setText(sendString);

                    // Turns the button on. The grey path below changes only its colors, so onClick
                    // checks the gates again before sending.
                    btnApply.setEnabled(true);
                } else {
                    // Not all gates hold: the summary is hidden and the button is greyed with a
                    // translucent grey background.
                    tvSendMeeting.setVisibility(View.INVISIBLE);
                    btnApply.setTextColor(getResources().getColor(R.color.textLight1));
                    btnApply.setBackgroundColor(Color.parseColor("#33999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The toolbar title uses firstname, which is still empty when the extra was not supplied.
        toolbar_title.setText("Set up meeting with " + firstname);
        toolbar.setBackgroundColor(Color.parseColor(EventColor));
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow closes the screen with the slide_close exit animation and no enter
        // animation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                overridePendingTransition(0, R.anim.slide_close);
            }
        });

        recycleSelectDate = (RecyclerView) findViewById(R.id.recycleSelectDate);
        tvMinutes0 = (TextView) findViewById(R.id.tvMinutes0);
        tvMinutes15 = (TextView) findViewById(R.id.tvMinutes15);
        tvMinutes30 = (TextView) findViewById(R.id.tvMinute30);
        tvMinutes45 = (TextView) findViewById(R.id.tvMinutes45);
        rowHour = (TableRow) findViewById(R.id.rowHour);

        // Minute marks start disabled with light text and no circle. A disabled view does not run
        // its click listener, so they stay inert until an hour click enables them.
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
        tvMinutes45.setClickable(true);
        tvMinutes45.setTextColor(getResources().getColor(R.color.textLight));
        tvMinutes0.setBackground(null);
        tvMinutes15.setBackground(null);
        tvMinutes30.setBackground(null);
        tvMinutes45.setBackground(null);

        // Horizontal strip for the days of the availability window; its adapter is attached in
        // updateDateLayoutPosition.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleSelectDate.setLayoutManager(linearLayoutManager);

        // Each minute view passes its own mark, so updateMinuteslayout knows which one to
        // highlight.
        tvMinutes0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMinuteslayout(MINS0);
            }
        });
        tvMinutes15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMinuteslayout(MINS15);
            }
        });
        tvMinutes30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMinuteslayout(MIN30);
            }
        });
        tvMinutes45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMinuteslayout(MIN45);
            }
        });

        // Loads availability only after every view and listener exists, because the callback
        // shows, hides and fills these views.
        userMeetingAPI();
    }

    /**
     * Handles a minute pick: it highlights the chosen mark, records it as text, and if every gate
     * holds it computes the start and end times and arms the button. It can only run once an hour
     * click has enabled the marks.
     */
    public void updateMinuteslayout(int interval) {
        // Highlighting is limited to API 16 and up because View.setBackground arrived there.
        // minuteSelected and the time text below are set on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (interval == MINS0) {
                tvMinutes0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tvMinutes0.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                // SRC_IN keeps the shape of the circle drawable and fills it with the event color,
                // giving a colored dot behind the white text.
                tvMinutes0.getBackground().setColorFilter(Color.parseColor(EventColor), PorterDuff.Mode.SRC_IN);
                tvMinutes15.setBackground(null);
                tvMinutes30.setBackground(null);
                // Only a mark whose text is white, which is the previously highlighted one, goes
                // back to the dark color. Marks disabled in light grey keep their grey.
                if (tvMinutes15.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                if (tvMinutes30.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes30.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                if (tvMinutes45.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                tvMinutes45.setBackground(null);
            } else if (interval == MINS15) {
                tvMinutes0.setBackground(null);
                tvMinutes15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tvMinutes15.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                tvMinutes15.getBackground().setColorFilter(Color.parseColor(EventColor), PorterDuff.Mode.SRC_IN);
                tvMinutes30.setBackground(null);
                tvMinutes45.setBackground(null);
                if (tvMinutes0.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                if (tvMinutes30.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes30.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                if (tvMinutes45.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
            } else if (interval == MIN30) {
                tvMinutes0.setBackground(null);
                tvMinutes15.setBackground(null);
                tvMinutes30.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tvMinutes30.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                tvMinutes30.getBackground().setColorFilter(Color.parseColor(EventColor), PorterDuff.Mode.SRC_IN);
                tvMinutes45.setBackground(null);
                if (tvMinutes0.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                if (tvMinutes15.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));

                if (tvMinutes45.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));

            } else if (interval == MIN45) {
                tvMinutes0.setBackground(null);
                tvMinutes15.setBackground(null);
                tvMinutes30.setBackground(null);
                tvMinutes45.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tvMinutes45.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                tvMinutes45.getBackground().setColorFilter(Color.parseColor(EventColor), PorterDuff.Mode.SRC_IN);
                if (tvMinutes0.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                if (tvMinutes15.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
                if (tvMinutes30.getCurrentTextColor() == getResources().getColor(R.color.white))
                    tvMinutes30.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textPrimaryDark));
            }
        }
        // Records that a minute is chosen. For a mark of 0 the text is "00", so a start at hour 9
        // reads "9:00".
        minuteSelected = true;
        if (interval == 00) {
            selectedMinuteToShow = "00";
        } else {
            selectedMinuteToShow = String.valueOf(interval);
        }

        // All four gates: day, hour, minute and title. Without a title the time is remembered, and
        // the watcher completes the summary once text is typed.
        if (dateSelected && hourSelected && minuteSelected && hasTitle) {
            btnApply.setTextColor(Color.WHITE);
            btnApply.setBackgroundColor(Color.parseColor(EventColor));
            tvSendMeeting.setVisibility(View.VISIBLE);

            finalStartTime = selectedTimeToShowStart + ":" + selectedMinuteToShow;

            selectedTimeToShowEnd = selectedTimeToShowStart;
            // Quarter-hour mode: hour "10" with minute "45" ends at "11:00", and hour "10" with
            // minute "30" ends at "10:45".
            if (slotDuration == 15) {
                if (selectedMinuteToShow.equalsIgnoreCase("45")) {
                    if (selectedTimeToShowEnd.equalsIgnoreCase("08")) {
                        selectedTimeToShowEnd = "09";
                    } else if (selectedTimeToShowEnd.equalsIgnoreCase("09")) {
                        selectedTimeToShowEnd = "10";
                    } else if (selectedTimeToShowEnd.equalsIgnoreCase("10")) {
                        selectedTimeToShowEnd = "11";
                    } else if (selectedTimeToShowEnd.equalsIgnoreCase("11")) {
                        selectedTimeToShowEnd = "12";
                    } else if (selectedTimeToShowEnd.equalsIgnoreCase("12")) {
                        selectedTimeToShowEnd = "13";
                    } else {
                        selectedTimeToShowEnd = String.valueOf(Integer.parseInt(selectedTimeToShowEnd) + 1);
                    }
                    finalEndTime = Integer.parseInt(selectedTimeToShowEnd) + ":" + "00";
                } else {
                    finalEndTime = Integer.parseInt(selectedTimeToShowEnd) + ":" + (Integer.parseInt(selectedMinuteToShow) + 15);
                }
            } else {
                // Half-hour mode: hour "10" with minute "30" ends at "11:00", and hour "10" with
                // minute "00" ends at "10:30".
                if (selectedMinuteToShow.equalsIgnoreCase("30")) {
                    if (selectedTimeToShowEnd.equalsIgnoreCase("08")) {
                        selectedTimeToShowEnd = "09";
                    } else if (selectedTimeToShowEnd.equalsIgnoreCase("09")) {
                        selectedTimeToShowEnd = "10";
                    } else if (selectedTimeToShowEnd.equalsIgnoreCase("10")) {
                        selectedTimeToShowEnd = "11";
                    } else if (selectedTimeToShowEnd.equalsIgnoreCase("11")) {
                        selectedTimeToShowEnd = "12";
                    } else if (selectedTimeToShowEnd.equalsIgnoreCase("12")) {
                        selectedTimeToShowEnd = "13";
                    } else {
                        selectedTimeToShowEnd = String.valueOf(Integer.parseInt(selectedTimeToShowEnd) + 1);
                    }
                    finalEndTime = Integer.parseInt(selectedTimeToShowEnd) + ":" + "00";
                } else {
                    finalEndTime = Integer.parseInt(selectedTimeToShowEnd) + ":" + (Integer.parseInt(selectedMinuteToShow) + 30);
                }
            }

            System.out.println("Something with final end time -- " + finalEndTime);

            // The summary text matches the one the title watcher builds.
            String sendString = "Send meeting to " + firstname + " at " + finalStartTime + ", " + selectedDateToShow;
            tvSendMeeting.setText(sendString);

            btnApply.setEnabled(true);
        } else {
            tvSendMeeting.setVisibility(View.INVISIBLE);
            btnApply.setTextColor(getResources().getColor(R.color.textLight1));
            btnApply.setBackgroundColor(Color.parseColor("#33999999"));
        }
    }

    /**
     * Fetches the other user's availability. Without a connection nothing is requested and no
     * dialog appears, so the screen keeps its disabled placeholders.
     */
    private void userMeetingAPI() {
        if (InternetReachability.hasConnection(SetMeetingActivity.this)) {
            // Blocking loader that cannot be cancelled; both callbacks dismiss it once the request
            // ends.
            final LoaderDialog loaderDialog = new LoaderDialog(this, false);
            loaderDialog.setCancelable(false);
            loaderDialog.show();

            // The request body carries only the target id in addition to whatever
            // BodyParameterClass fills from generalHelper.
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.target = targetId;

            allApiCalls.MainResonseApiCall(SetMeetingActivity.this, "user_meeting", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {
                    if (chatResponse != null) {
                        // Only status 200 reads the data; any other status shows the server
                        // message as a toast.
                        if (chatResponse.getStatus() == 200) {
                            if (chatResponse.getData() != null) {
                                if (chatResponse.getData().getBusy() != null) {
                                    // A busy flag of "YES", matched without regard to case,
                                    // replaces the whole picker with the empty view and hides the
                                    // button and summary.
                                    if (chatResponse.getData().getBusy().equalsIgnoreCase("YES")) {
                                        linearEmpty.setVisibility(View.VISIBLE);
                                        scrollSetMeet.setVisibility(View.GONE);
                                        btnApply.setVisibility(View.GONE);
                                        tvSendMeeting.setVisibility(View.GONE);
                                    } else {
                                        linearEmpty.setVisibility(View.GONE);
                                        btnApply.setVisibility(View.VISIBLE);
                                        tvSendMeeting.setVisibility(View.VISIBLE);
                                        scrollSetMeet.setVisibility(View.VISIBLE);

                                        // Each window bound is stored only when present. Both are
                                        // needed later, since updateDateLayoutPosition skips
                                        // everything if either one stays empty.
                                        if (chatResponse.getData().getStart_time_milli() != null) {
                                            startDateMilli = chatResponse.getData().getStart_time_milli();
                                            startDateDay = generalHelper.getDateFormatFromMillisForDay(startDateMilli, generalHelper.loadPreferences(TIMEZONE_NAME));
                                        }
                                        if (chatResponse.getData().getEnd_time_milli() != null) {
                                            endDataMilli = chatResponse.getData().getEnd_time_milli();
                                            endDateDay = generalHelper.getDateFormatFromMillisForDay(endDataMilli, generalHelper.loadPreferences(TIMEZONE_NAME));
                                        }

                                        System.out.println("Something with state date day -- " + startDateDay + " and end date day -- " + endDateDay);
                                        // Sets the meeting length used by every minute rule and
                                        // the end-time arithmetic. Integer.parseInt throws on text
                                        // that is not a number.
                                        if (chatResponse.getData().getSlotDuration() != null) {
                                            slotDuration = Integer.parseInt(chatResponse.getData().getSlotDuration());
                                        }

                                        // Fifteen-minute meetings show all four marks; any other
                                        // length, or a missing one, shows only :00 and :30,
                                        // matching the half-hour end-time branches.
                                        if("15".equalsIgnoreCase(chatResponse.getData().getSlotDuration())){
                                            tvMinutes0.setVisibility(View.VISIBLE);
                                            tvMinutes15.setVisibility(View.VISIBLE);
                                            tvMinutes30.setVisibility(View.VISIBLE);
                                            tvMinutes45.setVisibility(View.VISIBLE);
                                        }else {
                                            tvMinutes0.setVisibility(View.VISIBLE);
                                            tvMinutes15.setVisibility(View.GONE);
                                            tvMinutes30.setVisibility(View.VISIBLE);
                                            tvMinutes45.setVisibility(View.GONE);
                                        }

                                        // Busy slots are kept only when the response has them;
                                        // otherwise the list stays empty, and the hour checks then
                                        // apply only the window-start limit.
                                        if (chatResponse.getData().getBusySlots() != null) {
                                            busySlots = chatResponse.getData().getBusySlots();
                                        }

                                        // Builds the day strip before the hour row, which stays as
                                        // a disabled placeholder until a day is picked.
                                        updateDateLayoutPosition("SETMEETING", startDateMilli, endDataMilli);

                                        // Builds the placeholder row from the default labels 8 to
                                        // 21, each one disabled and grey. updateDateInfo clears
                                        // this row and builds the real one when a day is picked.
                                        textViewsHours = new TextView[hourListArray.size()];
                                        tableRowsHours = new TableRow[arraydate.size()];

                                        for (int i = 0; i < hourListArray.size(); i++) {

                                            textViewsHours[i] = new TextView(getApplicationContext());
                                            textViewsHours[i].setGravity(Gravity.CENTER);
                                            // Each hour cell is a 36 dp square with 20 dp of space
                                            // to its right.
                                            TableRow.LayoutParams params = new TableRow.LayoutParams(generalHelper.convertDipToPixels(getApplicationContext(), 36), generalHelper.convertDipToPixels(getApplicationContext(), 36));
                                            params.setMargins(generalHelper.convertDipToPixels(getApplicationContext(), 0f), 0, generalHelper.convertDipToPixels(getApplicationContext(), 20f), 0);
                                            textViewsHours[i].setTextSize(16);
                                            // The view id equals the index in hourListArray; the
                                            // click handler in updateDateInfo relies on this to
                                            // find the clicked hour.
                                            textViewsHours[i].setId(i);
                                            textViewsHours[i].setText(hourListArray.get(i));
                                            textViewsHours[i].setLayoutParams(params);

                                            textViewsHours[i].setEnabled(false);
                                            textViewsHours[i].setClickable(false);
                                            textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                                            textViewsHours[i].setBackground(null);

                                            textViewsHours[i].setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });

                                            rowHour.addView(textViewsHours[i]);
                                        }

                                    }
                                }
                            }
                        } else {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) SetMeetingActivity.this.findViewById(android.R.id.content)).getChildAt(0);

                            // Non-200 status: the server message is shown and the screen stays as
                            // it is.
                            generalHelper.showToastMessage(null, chatResponse.getMessage());
                        }
                    }
                    // Runs on every success path, including a null response, so the loader never
                    // stays on screen after a reply.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                @Override
                public void onError(String err) {
                    // Errors only close the loader; no message is shown and the placeholders
                    // remain.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the day strip from the window millis. It keeps today and later days, drops a first
     * day that starts too late or a last day that ends too early, and pads the strip to seven
     * days. The cameFrom parameter hides the field of the same name and is passed on to the
     * adapter.
     */
    public void updateDateLayoutPosition(String cameFrom, String startDateMilli, String endDataMilli) {
        // Cleared first so that repeated calls do not stack days.
        arraydate.clear();
        if (!startDateMilli.isEmpty() && !endDataMilli.isEmpty()) {
            // Days spanning the window, as returned by generalHelper.getBetweenDates; stringDates
            // collects only the window days that survive the checks below.
            List<Date> dates = generalHelper.getBetweenDates(startDateMilli, endDataMilli);
            List<Date> stringDates = new ArrayList<>();
            for (int i = 0; i < dates.size(); i++) {
                // A day is kept when it lies after the current time in the stored zone, or when
                // its formatted text matches today's, so today stays even though its start has
                // passed.
                if ((dates.get(i).getTime() > generalHelper.getCurrentTimeInTimeZone()) || (generalHelper.getSimpleDateFormat(dates.get(i)).equalsIgnoreCase(generalHelper.getSimpleDateFormat(new Date())))) {

                    ScheduleDate scheduleDate = new ScheduleDate();
                    // Cutoff for the first day: its date text plus 21:00:00, compared with the
                    // real start time of the window.
                    String startDateAfter9 = generalHelper.getDateFormatFromMillis(startDateMilli, generalHelper.loadPreferences(TIMEZONE_NAME)) + " 21:00:00";
                    String startDateOrignal = generalHelper.getDateFormatFromMillisWithTime(startDateMilli, generalHelper.loadPreferences(TIMEZONE_NAME));
                    System.out.println("Something with startDateAfter9 - " + startDateAfter9 + " startDateOrignal - " + startDateOrignal);

                    // Both strings are parsed with the same pattern in the device's default zone,
                    // so their comparison is consistent. On ParseException any value not yet
                    // parsed stays 0.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy kk:mm:ss");
                    long startDateAfter9Long = 0;
                    long startDateOrignalLong = 0;
                    try {
                        startDateAfter9Long = sdf.parse(startDateAfter9).getTime();
                        startDateOrignalLong = sdf.parse(startDateOrignal).getTime();
                        System.out.println("Something with startDateAfter9Long - " + startDateAfter9Long + " startDateOrignalLong - " + startDateOrignalLong);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // Cutoff for the last day: its date text plus 08:00:00, compared with the real
                    // end time of the window.
                    String endDateAfter9 = generalHelper.getDateFormatFromMillis(endDataMilli, generalHelper.loadPreferences(TIMEZONE_NAME)) + " 08:00:00";
                    String endDateOrignal = generalHelper.getDateFormatFromMillisWithTime(endDataMilli, generalHelper.loadPreferences(TIMEZONE_NAME));
                    System.out.println("Something with endDateAfter9 - " + endDateAfter9 + " endDateOrignal  - " + endDateOrignal);
                    long endDateAfter9Long = 0;
                    long endDateOrignalLong = 0;
                    try {
                        endDateAfter9Long = sdf.parse(endDateAfter9).getTime();
                        endDateOrignalLong = sdf.parse(endDateOrignal).getTime();
                        System.out.println("Something with endDateAfter9Long - " + endDateAfter9Long + " endDateOrignalLong - " + endDateOrignalLong);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // First day of the window: kept only if the window starts before 21:00 that
                    // day, so a start at 20:30 keeps it and a start at 21:15 drops it.
                    if (dates.get(i).equals(new Date(generalHelper.getSimpleDateFormat(new Date(Long.parseLong(startDateMilli)))))) {
                        if (startDateOrignalLong < startDateAfter9Long) {
                            scheduleDate = new ScheduleDate();
                            stringDates.add(dates.get(i));
                            scheduleDate.setDateMeeting(dates.get(i));
                            scheduleDate.setDateSelected("NO");
                            arraydate.add(scheduleDate);
                        }
                    } else if (dates.get(i).equals(new Date(generalHelper.getSimpleDateFormat(new Date(Long.parseLong(endDataMilli)))))) {
                        if (endDateAfter9Long < endDateOrignalLong) {
                            scheduleDate = new ScheduleDate();
                            stringDates.add(dates.get(i));
                            scheduleDate.setDateMeeting(dates.get(i));
                            scheduleDate.setDateSelected("NO");
                            arraydate.add(scheduleDate);
                        }
                    } else {
                        scheduleDate = new ScheduleDate();
                        stringDates.add(dates.get(i));
                        scheduleDate.setDateMeeting(dates.get(i));
                        scheduleDate.setDateSelected("NO");
                        arraydate.add(scheduleDate);
                    }
                }
            }

            if (arraydate.size() > 0) {
                // Pad the list with following days so at least a week is shown
                if (arraydate.size() > 0 && arraydate.size() < 7) {
                    // A strip of three days gets 7 - 3 = 4 more, each 86,400,000 ms after the
                    // previous one. These padded days are not added to stringDates.
                    int moreToAddStatic = 7 - arraydate.size();
                    long lastTime = arraydate.get(arraydate.size() - 1).getDateMeeting().getTime();
                    long timeToAdd = lastTime;
                    for (int i = 0; i < moreToAddStatic; i++) {
                        timeToAdd += (24 * 60 * 60 * 1000);
                        ScheduleDate scheduleDate = new ScheduleDate();
                        scheduleDate.setDateMeeting(new Date(timeToAdd));
                        scheduleDate.setDateSelected("NO");
                        arraydate.add(scheduleDate);
                    }
                }

                // Month label taken from the first day: full month name, a space, an apostrophe
                // and the two-digit year.
                tvMonthInfo.setText(DateFormat.format("MMMM", arraydate.get(0).getDateMeeting()) + " '" + DateFormat.format("yy", arraydate.get(0).getDateMeeting()));

                // The adapter receives the full padded list, the two -1 markers, cameFrom, and
                // stringDates, which lists only real window days.
                MeetingSelectDateAdapter meetingSelectDateAdapterTo = new MeetingSelectDateAdapter(getApplicationContext(), arraydate, fromDateSelected, toDateSelected, cameFrom, stringDates);
                recycleSelectDate.setAdapter(meetingSelectDateAdapterTo);
            }
        }
    }

    /**
     * Handles a day pick. It resets every minute mark and gate after the day, chooses the hour
     * range for that day, and builds a new hour row whose cells are enabled or greyed from the
     * busy slots. Each cell's click handler then recomputes every hour and sets up the minute
     * marks. A call with isSelected false or a null date changes nothing.
     */
    @Override
    public void updateDateInfo(boolean isSelected, final Date date, int pos, String cameFrom) {
        if (isSelected) {


            if (date != null) {
                // Day, hour and minute of the window start in the stored zone. They limit the
                // marks in the window's first hour on its first day.
                String startDataToMatch = generalHelper.getDateFormatForMeetingCheck(startDateMilli, new GeneralHelper(this).loadPreferences(TIMEZONE_NAME));
                String startDataTimekkToMatch = generalHelper.getDateFormatForMeetingCheckkk(startDateMilli, new GeneralHelper(this).loadPreferences(TIMEZONE_NAME));
                String startDataTimeMMToMatch = generalHelper.getDateFormatForMeetingCheckMM(startDateMilli, new GeneralHelper(this).loadPreferences(TIMEZONE_NAME));

                // Every minute mark goes back to disabled and grey, because the previous hour
                // choice does not apply to the new day.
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
                tvMinutes45.setClickable(true);
                tvMinutes45.setTextColor(getResources().getColor(R.color.textLight));
                tvMinutes0.setBackground(null);
                tvMinutes15.setBackground(null);
                tvMinutes30.setBackground(null);
                tvMinutes45.setBackground(null);

                dateToMatchOnClick = date;
                tvMonthInfo.setText(DateFormat.format("MMMM", date) + " '" + DateFormat.format("yy", date));
                // hourSelected and minuteSelected are cleared here, so an hour and a minute must be
                // picked again for the new date.
                dateSelected = true;
                hourSelected = false;
                minuteSelected = false;
                // Stores the day as "dd MMMM, yyyy", the form that onClick parses back together
                // with the start and end text.
                selectedDateToShow = (String) DateFormat.format("dd MMMM, yyyy", date);

                System.out.println("Something with boolean value - " + cancelSlot);

                // Clears the summary and greys the button, since the hour and minute gates were
                // just reset.
                tvSendMeeting.setText("");
                tvSendMeeting.setVisibility(View.INVISIBLE);
                btnApply.setTextColor(getResources().getColor(R.color.textLight1));
                btnApply.setBackgroundColor(Color.parseColor("#33999999"));

                // Resets the per-hour flags so nothing from an earlier day leaks into the first
                // checks.
                cancelSlot = false;
                cancelSlot00 = false;
                cancelSlot15 = false;
                cancelSlot30 = false;
                cancelSlot45 = false;
                cancelAllSlot = false;
                cancelStartTime15 = false;

                // The clicked day as dd/MM/yyyy, compared with startDateDay and endDateDay to
                // choose the hour range.
                String dateThatisClick = (String) DateFormat.format("dd/MM/yyyy", date);

                hourListArray = new ArrayList<>();
                // One-day window: hours run from the start hour up to but not including the end
                // hour, so 10 and 14 give 10, 11, 12 and 13.
                if(startDateDay.equalsIgnoreCase(endDateDay)){
                    String startHour = generalHelper.getHourTimeFromMilli(startDateMilli, generalHelper.loadPreferences(TIMEZONE_NAME));
                    String endHour = generalHelper.getHourTimeFromMilli(endDataMilli, generalHelper.loadPreferences(TIMEZONE_NAME));
                    for (int i = Integer.parseInt(startHour); i < Integer.parseInt(endHour); i++) {
                        hourListArray.add(String.valueOf(i));
                    }
                }else {
                    // First day of a longer window: from the start hour through 21, so a start at
                    // 15 gives 15 to 21.
                    if (dateThatisClick.equalsIgnoreCase(startDateDay)) {
                        String startHour = generalHelper.getHourTimeFromMilli(startDateMilli, generalHelper.loadPreferences(TIMEZONE_NAME));
                        System.out.println("Something with start hour -- "+startHour);
                        for (int i = Integer.parseInt(startHour); i < 22; i++) {
                            hourListArray.add(String.valueOf(i));
                        }
                    } else if (dateThatisClick.equalsIgnoreCase(endDateDay)) {
                        // Last day of a longer window: from 8 up to but not including the end
                        // hour, so an end at 12 gives 8 to 11.
                        String endHour = generalHelper.getHourTimeFromMilli(endDataMilli, generalHelper.loadPreferences(TIMEZONE_NAME));
                        System.out.println("Something with end hour -- "+endHour);
                        for (int i = 8; i < Integer.parseInt(endHour); i++) {
                            hourListArray.add(String.valueOf(i));
                        }
                    } else {
                        // Days between the first and last use the full range of 8 through 21.
                        for (int i = 8; i < 22; i++) {
                            hourListArray.add(String.valueOf(i));
                        }
                    }
                }



                // Old hour cells are removed before the new ones are added, so the row matches
                // textViewsHours index for index.
                rowHour.removeAllViews();
                // New array, one cell per label. The click handlers read this field when they run,
                // so they always see the current row.
                textViewsHours = new TextView[hourListArray.size()];
                for (int i = 0; i < hourListArray.size(); i++) {
                    textViewsHours[i] = new TextView(getApplicationContext());
                    textViewsHours[i].setGravity(Gravity.CENTER);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(generalHelper.convertDipToPixels(getApplicationContext(), 36), generalHelper.convertDipToPixels(getApplicationContext(), 36));
                    params.setMargins(generalHelper.convertDipToPixels(getApplicationContext(), 0f), 0, generalHelper.convertDipToPixels(getApplicationContext(), 20f), 0);
                    textViewsHours[i].setTextSize(16);
                    textViewsHours[i].setId(i);
                    textViewsHours[i].setText(hourListArray.get(i));
                    textViewsHours[i].setLayoutParams(params);

                    textViewsHours[i].setEnabled(false);
                    textViewsHours[i].setClickable(false);
                    textViewsHours[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                    textViewsHours[i].setBackground(null);
                    // Copy of the index captured by the click handler, which needs it to build
                    // this cell's own time strings.
                    final int finalI = i;
                    // Hour click: walks every hour j, recomputes its busy flags, sets up the
                    // minute marks for the clicked hour and refreshes every hour's enabled state
                    // and highlight. Flags from one hour never feed another, because they are
                    // reset at the top of each pass.
                    textViewsHours[finalI].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int a;
                            ArrayList<String> strings = new ArrayList<>();
                            for (a = 0; a < minuteListArray.length; a++) {
                                String dateToMatch = (String) DateFormat.format("dd/MM/yyyy", date);
                                strings.add(dateToMatch + " " + textViewsHours[finalI].getText().toString() + ":" + minuteListArray[a]);
                            }

                            // Per-hour reset. Each j starts with every flag false, then busy slots
                            // and the window start can only turn flags on.
                            for (int j = 0; j < hourListArray.size(); j++) {
                                cancelSlot00 = false;
                                cancelSlot15 = false;
                                cancelSlot30 = false;
                                cancelSlot45 = false;
                                cancelAllSlot = false;
                                cancelStartTime15 = false;
                                // With busy slots, each slot is tested against all four marks of
                                // hour j. Without them, the branch below applies only the
                                // window-start limit.
                                if (!busySlots.isEmpty()) {
                                    for (int b = 0; b < busySlots.size(); b++) {
                                        for (a = 0; a < minuteListArray.length; a++) {
                                            String closeSlotStartTime = busySlots.get(b).getMeetingStartTimeMilli();
                                            String closeSlotEndTime = busySlots.get(b).getMeetingEndTimeMilli();

                                            long closeStartMilli = Long.parseLong(closeSlotStartTime);
                                            long closeEndMilli = Long.parseLong(closeSlotEndTime);

                                            String dateToMatch = (String) DateFormat.format("dd/MM/yyyy", date);
                                            // Builds the time of mark a in hour j from the picked
                                            // day's text, taken in the device zone, for example
                                            // hour "14" and index 2 giving 14:30.
                                            String dateTime = dateToMatch + " " + textViewsHours[j].getText().toString() + ":" + minuteListArray[a];
                                            java.text.DateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy kk:mm");
                                            // Parsed in the stored zone so the result can be
                                            // compared directly with the busy-slot millis.
                                            simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(TIMEZONE_NAME)));
                                            try {
                                                long timeMilliToCheck = simpleDateFormat2.parse(dateTime).getTime();
                                                // The window-start limit applies only on the
                                                // window's first day and in its start hour.
                                                if (startDataToMatch.equalsIgnoreCase(dateToMatch)) {
                                                    String hourToMatch;
                                                    // Pads hours 8 and 9 to two digits before comparing
                                                    // them with startDataTimekkToMatch; later labels
                                                    // already have two digits.
                                                    if (textViewsHours[j].getText().toString().equalsIgnoreCase("8")) {
                                                        hourToMatch = "08";
                                                    } else if (textViewsHours[j].getText().toString().equalsIgnoreCase("9")) {
                                                        hourToMatch = "09";
                                                    } else {
                                                        hourToMatch = textViewsHours[j].getText().toString();
                                                    }
                                                    // The padded hour text is compared with the event's
                                                    // start hour, and the start minute then limits which
                                                    // marks are allowed. The text of hour j is used for
                                                    // this comparison.
                                                    if (startDataTimekkToMatch.equalsIgnoreCase(hourToMatch)) {
                                                        int startDateTime = Integer.parseInt(startDataTimeMMToMatch);
                                                        // Start minutes 1 to 15 set the :00 and :15 flags,
                                                        // 16 to 30 set cancelStartTime15, 31 to 45 set :00
                                                        // to :30, and 46 or more block the whole hour. A
                                                        // start minute of 20 therefore blocks :00 and :15
                                                        // only.
                                                        if (startDateTime != 00) {
                                                            if (startDateTime <= 15) {
                                                                cancelSlot00 = true;
                                                                cancelSlot15 = true;
                                                                cancelAllSlot = false;
                                                                cancelStartTime15 = false;
                                                            } else if (startDateTime <= 30) {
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

                                                // Inclusive bounds: a busy slot from 13:00 to 14:00
                                                // covers 14:00 but not 14:15, so for hour 14 only
                                                // the :00 flag is set.
                                                if ((closeStartMilli <= timeMilliToCheck) && (timeMilliToCheck <= closeEndMilli)) {
                                                    if (a == 0) {
                                                        cancelSlot00 = true;
                                                    } else if (a == 1) {
                                                        cancelSlot15 = true;
                                                    } else if (a == 2) {
                                                        cancelSlot30 = true;
                                                    } else if (a == 3) {
                                                        cancelSlot45 = true;
                                                    }
                                                }
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    // No busy slots: the same window-start limit as above, without
                                    // any overlap test.
                                    for (a = 0; a < minuteListArray.length; a++) {
                                        String dateToMatch = (String) DateFormat.format("dd/MM/yyyy", date);
                                        String dateTime = dateToMatch + " " + textViewsHours[j].getText().toString() + ":" + minuteListArray[a];
                                        java.text.DateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy kk:mm");
                                        simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(TIMEZONE_NAME)));
                                        try {
                                            long timeMilliToCheck = simpleDateFormat2.parse(dateTime).getTime();
                                            if (startDataToMatch.equalsIgnoreCase(dateToMatch)) {
                                                String hourToMatch;
                                                if (textViewsHours[j].getText().toString().equalsIgnoreCase("8")) {
                                                    hourToMatch = "08";
                                                } else if (textViewsHours[j].getText().toString().equalsIgnoreCase("9")) {
                                                    hourToMatch = "09";
                                                } else {
                                                    hourToMatch = textViewsHours[j].getText().toString();
                                                }
                                                if (startDataTimekkToMatch.equalsIgnoreCase(hourToMatch)) {
                                                    int startDateTime = Integer.parseInt(startDataTimeMMToMatch);
                                                    if (startDateTime != 00) {
                                                        if (startDateTime <= 15) {
                                                            cancelSlot00 = true;
                                                            cancelSlot15 = true;
                                                            cancelAllSlot = false;
                                                            cancelStartTime15 = false;
                                                        } else if (startDateTime <= 30) {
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
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // Only the clicked hour changes the minute marks. It first enables
                                // all four, then the rules below grey out the ones blocked for it.
                                if (textViewsHours[j].getId() == v.getId()) {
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
                                    // Remembers the clicked hour as the start hour, for example
                                    // "14", for the end-time arithmetic.
                                    selectedTimeToShowStart = textViewsHours[j].getText().toString();

                                    tvSendMeeting.setText("");
                                    tvSendMeeting.setVisibility(View.INVISIBLE);
                                    btnApply.setTextColor(getResources().getColor(R.color.textLight1));
                                    btnApply.setBackgroundColor(Color.parseColor("#33999999"));
                                    // A new hour clears any earlier minute choice, so the button
                                    // stays grey until a mark is picked again.
                                    hourSelected = true;
                                    minuteSelected = false;

                                    // Quarter-hour rules: a mark is greyed when the mark itself
                                    // and the one after it are both busy, because a 15-minute
                                    // meeting there would overlap a booking.
                                    if (slotDuration == 15) {
                                        // :00 is blocked when :00 and :15 are both busy. A slot
                                        // ending exactly at :00 sets only the :00 flag and leaves
                                        // the mark open.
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
                                        if (cancelStartTime15) {
                                            tvMinutes0.setEnabled(false);
                                            tvMinutes0.setClickable(true);
                                            tvMinutes0.setTextColor(getResources().getColor(R.color.textLight));
                                            tvMinutes15.setEnabled(false);
                                            tvMinutes15.setClickable(true);
                                            tvMinutes15.setTextColor(getResources().getColor(R.color.textLight));
                                        }

                                        // :30 is blocked when everything up to :30 is busy, or
                                        // when :30 and :45 are both busy.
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
                                        // Start minute 46 or later: all four marks of this hour
                                        // are greyed.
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
                                        } else if (cancelSlot45) {
                                            cancelSlot45 = false;
                                            // On the last hour in the row there is no next hour to
                                            // test, so the flag stays true and :45 is greyed.
                                            if (j < hourListArray.size() - 1) {
                                                for (int b = 0; b < busySlots.size(); b++) {
                                                    String closeSlotStartTime = busySlots.get(b).getMeetingStartTimeMilli();
                                                    String closeSlotEndTime = busySlots.get(b).getMeetingEndTimeMilli();

                                                    long closeStartMilli = Long.parseLong(closeSlotStartTime);
                                                    long closeEndMilli = Long.parseLong(closeSlotEndTime);

                                                    String dateToMatch = (String) DateFormat.format("dd/MM/yyyy", date);
                                                    String dateTime = dateToMatch + " " + hourListArray.get(j + 1) + ":" + "00";
                                                    java.text.DateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy kk:mm");
                                                    simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(TIMEZONE_NAME)));
                                                    try {
                                                        long timeMilliToCheck = simpleDateFormat2.parse(dateTime).getTime();
                                                        if ((closeStartMilli <= timeMilliToCheck) && (timeMilliToCheck <= closeEndMilli)) {
                                                            cancelSlot45 = true;
                                                        }
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            if (cancelSlot45) {
                                                tvMinutes45.setEnabled(false);
                                                tvMinutes45.setClickable(false);
                                                tvMinutes45.setTextColor(getResources().getColor(R.color.textLight));
                                            } else {
                                                tvMinutes45.setEnabled(true);
                                                tvMinutes45.setClickable(true);
                                                tvMinutes45.setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                            }
                                        }
                                    } else {
                                        if (cancelSlot00 && cancelSlot15) {
                                            tvMinutes0.setEnabled(false);
                                            tvMinutes0.setClickable(true);
                                            tvMinutes0.setTextColor(getResources().getColor(R.color.textLight));
                                            tvMinutes15.setEnabled(false);
                                            tvMinutes15.setClickable(true);
                                            tvMinutes15.setTextColor(getResources().getColor(R.color.textLight));
                                        }

                                        if (cancelSlot00 && cancelSlot15 && cancelSlot30) {
                                            tvMinutes0.setEnabled(false);
                                            tvMinutes0.setClickable(true);
                                            tvMinutes0.setTextColor(getResources().getColor(R.color.textLight));
                                            tvMinutes15.setEnabled(false);
                                            tvMinutes15.setClickable(true);
                                            tvMinutes15.setTextColor(getResources().getColor(R.color.textLight));
                                        }

                                        if (cancelSlot15 && cancelSlot30) {
                                            tvMinutes0.setEnabled(false);
                                            tvMinutes0.setClickable(true);
                                            tvMinutes0.setTextColor(getResources().getColor(R.color.textLight));
                                            tvMinutes15.setEnabled(false);
                                            tvMinutes15.setClickable(true);
                                            tvMinutes15.setTextColor(getResources().getColor(R.color.textLight));
                                        }
                                        if (cancelStartTime15) {
                                            tvMinutes0.setEnabled(false);
                                            tvMinutes0.setClickable(true);
                                            tvMinutes0.setTextColor(getResources().getColor(R.color.textLight));
                                            tvMinutes15.setEnabled(false);
                                            tvMinutes15.setClickable(true);
                                            tvMinutes15.setTextColor(getResources().getColor(R.color.textLight));
                                        }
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
                                        // Reduces to cancelSlot45 alone: a busy :45 greys :30,
                                        // because a 30-minute meeting from :30 would run into it.
                                        if ((cancelSlot30 && cancelSlot45) || cancelSlot45) {
                                            tvMinutes15.setEnabled(false);
                                            tvMinutes15.setClickable(true);
                                            tvMinutes15.setTextColor(getResources().getColor(R.color.textLight));
                                            tvMinutes30.setEnabled(false);
                                            tvMinutes30.setClickable(true);
                                            tvMinutes30.setTextColor(getResources().getColor(R.color.textLight));
                                        }
                                    }
                                    // Whole-hour block: all four marks busy and, unless this is
                                    // the last hour, the next hour's :00 busy too. A slot from
                                    // 13:00 to 14:45 fills hour 14 but leaves 15:00 free, so hour
                                    // 14 stays clickable.
                                    if (cancelSlot00 && cancelSlot15 && cancelSlot30 && cancelSlot45) {
                                        if (j < hourListArray.size() - 1) {
                                            cancelSlot45 = false;
                                            for (int b = 0; b < busySlots.size(); b++) {
                                                String closeSlotStartTime = busySlots.get(b).getMeetingStartTimeMilli();
                                                String closeSlotEndTime = busySlots.get(b).getMeetingEndTimeMilli();

                                                long closeStartMilli = Long.parseLong(closeSlotStartTime);
                                                long closeEndMilli = Long.parseLong(closeSlotEndTime);

                                                String dateToMatch = (String) DateFormat.format("dd/MM/yyyy", date);
                                                String dateTime = dateToMatch + " " + hourListArray.get(j + 1) + ":" + "00";
                                                java.text.DateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy kk:mm");
                                                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(TIMEZONE_NAME)));
                                                try {
                                                    long timeMilliToCheck = simpleDateFormat2.parse(dateTime).getTime();
                                                    if ((closeStartMilli <= timeMilliToCheck) && (timeMilliToCheck <= closeEndMilli)) {
                                                        cancelSlot45 = true;
                                                    }
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        if (cancelSlot45) {
                                            textViewsHours[j].setClickable(false);
                                            textViewsHours[j].setEnabled(false);
                                            textViewsHours[j].setTextColor(getResources().getColor(R.color.textLight));
                                            textViewsHours[j].setBackground(null);
                                        } else {
                                            textViewsHours[j].setClickable(true);
                                            textViewsHours[j].setEnabled(true);
                                            textViewsHours[j].setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                            textViewsHours[j].setBackground(null);
                                        }
                                        cancelSlot = false;
                                    } else {
                                        textViewsHours[j].setClickable(true);
                                        textViewsHours[j].setEnabled(true);
                                        textViewsHours[j].setTextColor(getResources().getColor(R.color.white));
                                        textViewsHours[j].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
                                        textViewsHours[j].getBackground().setColorFilter(Color.parseColor(EventColor), PorterDuff.Mode.SRC_IN);
                                    }
                                } else {
                                    // Hours other than the clicked one use the same whole-hour
                                    // test, but show plain dark text when they are open.
                                    if (cancelSlot00 && cancelSlot15 && cancelSlot30 && cancelSlot45) {
                                        if (j < hourListArray.size() - 1) {
                                            cancelSlot45 = false;
                                            for (int b = 0; b < busySlots.size(); b++) {
                                                String closeSlotStartTime = busySlots.get(b).getMeetingStartTimeMilli();
                                                String closeSlotEndTime = busySlots.get(b).getMeetingEndTimeMilli();

                                                long closeStartMilli = Long.parseLong(closeSlotStartTime);
                                                long closeEndMilli = Long.parseLong(closeSlotEndTime);

                                                String dateToMatch = (String) DateFormat.format("dd/MM/yyyy", date);
                                                String dateTime = dateToMatch + " " + hourListArray.get(j + 1) + ":" + "00";
                                                java.text.DateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy kk:mm");
                                                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(TIMEZONE_NAME)));
                                                try {
                                                    long timeMilliToCheck = simpleDateFormat2.parse(dateTime).getTime();
                                                    if ((closeStartMilli <= timeMilliToCheck) && (timeMilliToCheck <= closeEndMilli)) {
                                                        cancelSlot45 = true;
                                                    }
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        if (cancelSlot45) {
                                            textViewsHours[j].setClickable(false);
                                            textViewsHours[j].setEnabled(false);
                                            textViewsHours[j].setTextColor(getResources().getColor(R.color.textLight));
                                            textViewsHours[j].setBackground(null);
                                        } else {
                                            textViewsHours[j].setClickable(true);
                                            textViewsHours[j].setEnabled(true);
                                            textViewsHours[j].setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                            textViewsHours[j].setBackground(null);
                                        }
                                        cancelSlot = false;
                                    } else {
                                        textViewsHours[j].setClickable(true);
                                        textViewsHours[j].setEnabled(true);
                                        textViewsHours[j].setTextColor(getResources().getColor(R.color.textPrimaryDark));
                                        textViewsHours[j].setBackground(null);

                                    }
                                }
                            }
                        }
                    });
                    // The cell is added before its initial state is worked out; the code below
                    // only changes its enabled state and colors.
                    rowHour.addView(textViewsHours[i]);

                    // First pass for this cell, before any click: only the busy slots decide
                    // whether the hour starts enabled. The window-start limit waits for an hour
                    // click.
                    cancelSlot00 = false;
                    cancelSlot15 = false;
                    cancelSlot30 = false;
                    cancelSlot45 = false;
                    cancelAllSlot = false;


                    // Sets a flag for each quarter mark of hour i that falls inside any busy slot,
                    // using the same inclusive test as the click handler.
                    for (int b = 0; b < busySlots.size(); b++) {
                        for (int a = 0; a < minuteListArray.length; a++) {
                            String closeSlotStartTime = busySlots.get(b).getMeetingStartTimeMilli();
                            String closeSlotEndTime = busySlots.get(b).getMeetingEndTimeMilli();

                            long closeStartMilli = Long.parseLong(closeSlotStartTime);
                            long closeEndMilli = Long.parseLong(closeSlotEndTime);

                            String dateToMatch = (String) DateFormat.format("dd/MM/yyyy", date);
                            String dateTime = dateToMatch + " " + textViewsHours[i].getText().toString() + ":" + minuteListArray[a];
                            java.text.DateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy kk:mm");
                            simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(TIMEZONE_NAME)));
                            try {
                                long timeMilliToCheck = simpleDateFormat2.parse(dateTime).getTime();

                                if ((closeStartMilli <= timeMilliToCheck) && (timeMilliToCheck <= closeEndMilli)) {
                                    if (a == 0) {
                                        cancelSlot00 = true;
                                    } else if (a == 1) {
                                        cancelSlot15 = true;
                                    } else if (a == 2) {
                                        cancelSlot30 = true;
                                    } else if (a == 3) {
                                        cancelSlot45 = true;
                                    }
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Same whole-hour test as on click: a fully busy hour is greyed when the next
                    // hour's :00 is busy too, or when it is the last hour.
                    if (cancelSlot00 && cancelSlot15 && cancelSlot30 && cancelSlot45) {
                        if (i < hourListArray.size() - 1) {
                            cancelSlot45 = false;
                            for (int b = 0; b < busySlots.size(); b++) {
                                String closeSlotStartTime = busySlots.get(b).getMeetingStartTimeMilli();
                                String closeSlotEndTime = busySlots.get(b).getMeetingEndTimeMilli();

                                long closeStartMilli = Long.parseLong(closeSlotStartTime);
                                long closeEndMilli = Long.parseLong(closeSlotEndTime);

                                String dateToMatch = (String) DateFormat.format("dd/MM/yyyy", date);
                                String dateTime = dateToMatch + " " + hourListArray.get(i + 1) + ":" + "00";
                                java.text.DateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy kk:mm");
                                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(TIMEZONE_NAME)));
                                try {
                                    long timeMilliToCheck = simpleDateFormat2.parse(dateTime).getTime();
                                    if ((closeStartMilli <= timeMilliToCheck) && (timeMilliToCheck <= closeEndMilli)) {
                                        cancelSlot45 = true;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (cancelSlot45) {
                            textViewsHours[i].setClickable(false);
                            textViewsHours[i].setEnabled(false);
                            textViewsHours[i].setTextColor(getResources().getColor(R.color.textLight));
                            textViewsHours[i].setBackground(null);
                        } else {
                            textViewsHours[i].setClickable(true);
                            textViewsHours[i].setEnabled(true);
                            textViewsHours[i].setTextColor(getResources().getColor(R.color.textPrimaryDark));
                            textViewsHours[i].setBackground(null);
                        }
                    } else {
                        // Open hours start with dark text and no circle; the circle appears only
                        // after a click.
                        textViewsHours[i].setClickable(true);
                        textViewsHours[i].setEnabled(true);
                        textViewsHours[i].setTextColor(getResources().getColor(R.color.textPrimaryDark));
                        textViewsHours[i].setBackground(null);

                    }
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
        }
    }

    /**
     * Sends the meeting request with the given fields. Without a connection nothing happens and no
     * dialog appears.
     */
    private void setMeetingAPI(String meetingDate, String meetingStartTime, String meetingEndTime, String message, String slotDuration, String target, String numberOfSlots) {
        if (InternetReachability.hasConnection(SetMeetingActivity.this)) {
            final LoaderDialog loaderDialog = new LoaderDialog(this, false);
            loaderDialog.show();
            loaderDialog.setCancelable(false);

            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.meetingDate = meetingDate;
            bodyParameterClass.meetingStartTime = meetingStartTime;
            bodyParameterClass.meetingEndTime = meetingEndTime;
            bodyParameterClass.message = message;
            bodyParameterClass.slotDuration = slotDuration;
            bodyParameterClass.target = target;
            bodyParameterClass.numberOfSlots = numberOfSlots;

            // The send_meeting endpoint receives the values copied into the body above.
            allApiCalls.MainResonseApiCall(SetMeetingActivity.this, "send_meeting", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {
                    if (chatResponse != null) {
                        // Success shows the server message and closes the screen; the loader is
                        // dismissed right after in the same callback.
                        if (chatResponse.getStatus() == 200) {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) SetMeetingActivity.this.findViewById(android.R.id.content)).getChildAt(0);

                            generalHelper.showToastMessage(null, chatResponse.getMessage());
                            finish();
                        } else {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) SetMeetingActivity.this.findViewById(android.R.id.content)).getChildAt(0);

                            generalHelper.showToastMessage(null, chatResponse.getMessage());
                        }
                    }
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                @Override
                public void onError(String err) {
                    // Errors only close the loader; the screen stays as it is.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }
            });
        }

    }

    /**
     * Handles the apply button. It turns the picked day and time text into millis in the stored
     * zone and sends them once every gate holds.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnApply:

                // Pattern that joins selectedDateToShow and the "H:mm" time text, parsed in the
                // stored zone so the millis match the ones used in the busy-slot checks.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM, yyyy kk:mm");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(TIMEZONE_NAME)));

                try {
                    // For a picked day with a start of "14:15", the text is that day followed by
                    // "14:15". Before any complete selection finalStartTime is null, which gives
                    // the text "null"; parsing it throws ParseException, which is caught, and
                    // nothing is sent.
                    Date dateStart = simpleDateFormat.parse(selectedDateToShow + " " + finalStartTime);
                    long longStartMilli = dateStart.getTime();

                    Date dateEnd = simpleDateFormat.parse(selectedDateToShow + " " + finalEndTime);
                    long longEndMilli = dateEnd.getTime();

                    // The gates are checked again because a greyed button still delivers clicks.
                    if (dateSelected && hourSelected && minuteSelected && hasTitle) {
                        // The start millis are sent both as the meeting date and as the start
                        // time, with the trimmed title as the message and "1" as the number of
                        // slots.
                        setMeetingAPI(String.valueOf(longStartMilli), String.valueOf(longStartMilli), String.valueOf(longEndMilli), etMeetingTitle.getText().toString().trim(), String.valueOf(slotDuration), targetId, "1");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                break;
        }
    }

    /**
     * Clears the static callback only when it still refers to this instance, so a newer instance
     * that registered itself keeps its entry.
     */
    @Override
    protected void onDestroy() {
        if (updateSelectedDateInterface == this) {
            updateSelectedDateInterface = null;
        }
        super.onDestroy();
    }

    /**
     * Formats millis with the given pattern in the device's default zone, not the stored zone that
     * the other time parsing here uses.
     */
    private String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        java.text.DateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);

        return formatter.format(calendar.getTime());
    }
}
