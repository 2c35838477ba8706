/*
 * Shows one agenda session's details, which arrive as a serialized Agenda extra, and lets a
 * logged-in user bookmark it, set a reminder, read and post questions, and mirror the bookmark
 * into the device calendar. onCreate reads the extras and the event color, then initView binds the
 * views, fills them from the agenda and requests the first page of comments; scrolling to the
 * bottom requests later pages. Bookmark and reminder actions change the toolbar icon first, send
 * the request through the shared bodyParameterClass, and on success notify the schedule and
 * favourites screens through their static listeners. A successful bookmark then adds or deletes a
 * calendar event, asking for the calendar permission first where needed. The activity also
 * publishes itself through static fields, so other screens and the socket layer can push speaker
 * favourite changes, comment deletions and live questions into commentList.
 */
package com.torritra.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.CommentListAdapter;
import com.torritra.adapter.ScheduleSpeakerAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.FavouriteListFragment;
import com.torritra.fragment.ScheduleDataFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.helper.expandableText.ExpandableTextView;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.interfaces.FeedPostDataUpdateInterface;
import com.torritra.interfaces.SendLiveAgendaDataOverSocket;
import com.torritra.interfaces.UpdateBookmarkMessage;
import com.torritra.interfaces.UpdateScheduleDataInterface;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Agenda;
import com.torritra.reponsemodels.Comment;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.reponsemodels.Speaker;
import com.torritra.reponsemodels.User;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the bookmark, feed-update and live-socket callbacks so that other screens can reach
 * the visible instance through the static fields below, not through an intent.
 */
public class ScheduleInfoActivity extends AppCompatActivity implements View.OnClickListener, UpdateBookmarkMessage, FeedPostDataUpdateInterface, SendLiveAgendaDataOverSocket {
    private Typeface typefaceRegular, typefaceMedium;
    /**
     * Filled only from the "agendaData" extra. It stays null when that extra is absent, and every
     * later step that reads it checks for null first or runs only after a user action on an agenda
     * screen.
     */
    private Agenda agenda;
    private ImageView ivScheduleInfo, ivToolbarStar, ivToolbarBell, ivSurvey;
    private TextView tvScheduleDate, expandableText, tvScheduleTime, toolbar_title, tvScheduleName, tvLocation, tvAttachment, tvSpeakers, tvQuestions, tvSurvey, tvDeleteComment;
    private ExpandableTextView tvDescription;
    private ProgressBar progressBar;
    /**
     * agendaId (getId) keys the bookmark, the reminder and the calendar event, while _id (get_id)
     * keys the comment list, new comments and live socket matching. Both are set only when
     * cameFrom is a schedule or favourites screen.
     */
    private String agendaId;
    private GeneralHelper generalHelper;
    /**
     * EVENT_COLOR is the stored event color string, passed straight to Color.parseColor. It must
     * be in a form that method accepts, such as #RRGGBB, or parsing throws. presentationLink is
     * empty when the agenda has no file name, and a tap on the attachment then does nothing.
     */
    private String EVENT_COLOR, presentationLink;
    private Toolbar toolbar;
    /**
     * Shared request body for bookmark and reminder calls. Each call overwrites agenda_id,
     * user_type and bookmark or duration on this one object before sending it. The comment calls
     * build their own instance, so they never disturb these fields.
     */
    private BodyParameterClass bodyParameterClass;
    private AllApiCalls allApiCalls;
    private String cameFrom;

    /**
     * List position of this agenda on the calling screen, taken from the "position" extra and
     * passed back to the schedule and favourites listeners so they can update the matching row. It
     * is 0 when the extra is missing.
     */
    private int position;
    private RecyclerView rvAgendaSpeaker, rvAgendaQuestion;
    /**
     * Radio tint for the reminder dialog: unchecked states are gray and checked states use the
     * event color.
     */
    private ColorStateList colorStateList;
    private ScheduleSpeakerAdapter scheduleSpeakerAdapter;
    private EditText etAskQue;
    private Button btnPost;
    private LinearLayout linearPostComment;
    private NestedScrollView nestedScrollSchedule;
    /**
     * The bookmark value ("YES" or "NO") of the last calendar sync. It is kept so
     * onRequestPermissionsResult can finish that sync after the permission prompt returns.
     */
    private String addYesOrNo;

    /**
     * Backing list handed to CommentListAdapter. Paging appends to it, live questions insert at
     * index 0 and live deletions remove from it, so the adapter must be notified after each
     * change.
     */
    private List<Comment> commentList = new ArrayList<>();
    private CommentListAdapter commentListAdapter;
    /**
     * loading blocks overlapping page requests from the scroll listener. last_page stops further
     * paging once the server's last page has arrived.
     */
    private boolean loading = false, last_page = false;
    /**
     * pagenumber is the next page to request, starting at 0. It moves forward only after a
     * successful response that is not the last page. totalPages holds the page count from the
     * latest response.
     */
    private int pagenumber = 0, totalPages = 0;
    /**
     * Comment feed id of this agenda. sendLiveAgendaData declares a local variable with the same
     * name for the user id, so that method refers to this field as this._id.
     */
    private String _id;

    /**
     * These static fields are set to the current instance in onCreate so other screens and the
     * socket layer can reach this screen. Each one is cleared in onDestroy if it still points at
     * the finishing instance.
     */
    public static UpdateBookmarkMessage updateBookmarkMessageScheduleDetail;
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterfaceFeedInfo;
    public static SendLiveAgendaDataOverSocket sendLiveAgendaDataOverSocket;
    /**
     * A snapshot of ScheduleDataFragment's static listener, taken in onCreate. If that static is
     * later replaced, this copy still points to the old one, and if it was null at creation,
     * schedule-list updates are skipped.
     */
    private UpdateScheduleDataInterface updateScheduleDataInterface;
    /**
     * Request code that ties requestPermissions in addAgendaToCalender to its case in
     * onRequestPermissionsResult.
     */
    public static final int CALENDER_PERMISSIONS_REQUEST = 123;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_info);
        // The API client and helper are created on the application context, so they do not hold
        // this activity. The activity is passed separately to each call that needs it.
        allApiCalls = AllApiCalls.singleInstance(getApplicationContext());
        generalHelper = new GeneralHelper(getApplicationContext());
        bodyParameterClass = new BodyParameterClass(generalHelper);
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        updateScheduleDataInterface = ScheduleDataFragment.updateScheduleDataInterface;
        // These assignments replace any earlier instance's registration. onDestroy clears a field
        // only if it still points here, so an older instance that is destroyed later cannot
        // unregister this one.
        updateBookmarkMessageScheduleDetail = this;
        feedPostDataUpdateInterfaceFeedInfo = this;
        sendLiveAgendaDataOverSocket = this;
        // From Jelly Bean on, the layout extends behind the status bar. From Lollipop on, the
        // translucent status flag is also cleared and the bar is colored with the event color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window w = this.getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.parseColor(EVENT_COLOR));
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        // Reads the extras. With no extras at all, cameFrom stays null and show_toolbar_icon keeps
        // its field default of false.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("agendaData")) {
                agenda = (Agenda) getIntent().getExtras().getSerializable("agendaData");
            }
            // cameFrom decides whether initView fills the views from the agenda; only
            // "scheduleList" and "FavouritesAdapter" do, compared case-insensitively.
            if (getIntent().getExtras().containsKey("cameFrom")) {
                cameFrom = getIntent().getExtras().getString("cameFrom");
            } else {
                cameFrom = "";
            }
            // When extras exist but this key does not, the bell and star icons are shown by
            // default. When the key is present, its boolean value decides.
            if (getIntent().getExtras().containsKey("show_toolbar_icon")) {
                show_toolbar_icon = getIntent().getExtras().getBoolean("show_toolbar_icon", false);
            } else {
                show_toolbar_icon = true;
            }
            if (getIntent().getExtras().containsKey("position")) {
                position = getIntent().getExtras().getInt("position");
            }
        }

        // State order matters: the first entry, any state that is not checked, is matched before
        // the checked entry. With the order reversed, the negative spec would match checked
        // buttons too.
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{
                        Color.parseColor("#BDBDBD"), Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)),
                }
        );
        // initView must run before the visibility block below because it binds ivToolbarBell and
        // ivToolbarStar; without it those fields would be null.
        initView();


        if (show_toolbar_icon) {
            ivToolbarBell.setVisibility(View.VISIBLE);
            ivToolbarStar.setVisibility(View.VISIBLE);
        } else {
            ivToolbarBell.setVisibility(View.GONE);
            ivToolbarStar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Each static is cleared only when it still refers to this instance. A newer instance of
        // this screen may already have registered itself in its own onCreate.
        if (updateBookmarkMessageScheduleDetail == this) {
            updateBookmarkMessageScheduleDetail = null;
        }
        if (feedPostDataUpdateInterfaceFeedInfo == this) {
            feedPostDataUpdateInterfaceFeedInfo = null;
        }
        if (sendLiveAgendaDataOverSocket == this) {
            sendLiveAgendaDataOverSocket = null;
        }
        super.onDestroy();
    }

    /**
     * The default, false, applies only when the intent carries no extras; onCreate overwrites it
     * in every other case.
     */
    private boolean show_toolbar_icon = false;

    /**
     * Binds and themes every view, fills them from the agenda, wires the click and scroll
     * listeners and starts the first comment page request. It depends on the fields set earlier in
     * onCreate, including EVENT_COLOR, cameFrom, agenda and colorStateList.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        ivToolbarStar = findViewById(R.id.ivToolbarStar);
        ivToolbarBell = findViewById(R.id.ivToolbarBell);
        toolbar_title.setText("Details");
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        // The toolbar becomes the support action bar so that the home-as-up arrow is shown, and
        // its navigation click is routed to onBackPressed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nestedScrollSchedule = findViewById(R.id.nestedScrollSchedule);
        progressBar = findViewById(R.id.progressBar);
        // SRC_IN tints the spinner's drawn pixels with the event color and keeps its transparency.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);

        linearPostComment = findViewById(R.id.linearPostComment);
        tvSurvey = findViewById(R.id.tvSurvey);
        tvScheduleDate = findViewById(R.id.tvScheduleDate);
        tvScheduleTime = findViewById(R.id.tvScheduleTime);
        tvScheduleName = findViewById(R.id.tvScheduleName);
        tvLocation = findViewById(R.id.tvLocation);
        tvAttachment = findViewById(R.id.tvAttachment);
        tvDescription = findViewById(R.id.tvDescription);
        expandableText = findViewById(R.id.expandable_text);

        expandableText.setClickable(false);
        expandableText.setLinksClickable(true);
        expandableText.setLinkTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        expandableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvSpeakers = findViewById(R.id.tvSpeakers);
        tvQuestions = findViewById(R.id.tvQuestions);
        tvDeleteComment = findViewById(R.id.tvDeleteComment);

        ivSurvey = findViewById(R.id.ivSurvey);
        ivScheduleInfo = findViewById(R.id.ivScheduleInfo);
        etAskQue = findViewById(R.id.etAskQue);
        // Colors the text cursor of the question box with the event color through the helper.
        generalHelper.setCursorDrawableColor(etAskQue, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        btnPost = findViewById(R.id.btnPost);

        btnPost.setTextColor(Color.parseColor(EVENT_COLOR));
        rvAgendaSpeaker = findViewById(R.id.rvAgendaSpeaker);
        // Speakers scroll horizontally. The question list has nested scrolling off, so it lays out
        // at full height inside the NestedScrollView, and the outer view's scroll listener drives
        // paging.
        rvAgendaSpeaker.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAgendaQuestion = findViewById(R.id.rvAgendaQuestion);
        rvAgendaQuestion.setNestedScrollingEnabled(false);
        rvAgendaQuestion.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        toolbar_title.setTypeface(typefaceRegular);

        tvSurvey.setTypeface(typefaceRegular);
        tvScheduleDate.setTypeface(typefaceRegular);
        tvScheduleTime.setTypeface(typefaceRegular);
        tvScheduleName.setTypeface(typefaceRegular);
        tvLocation.setTypeface(typefaceRegular);
        tvAttachment.setTypeface(typefaceRegular);
        tvSpeakers.setTypeface(typefaceRegular);
        tvQuestions.setTypeface(typefaceRegular);

        etAskQue.setTypeface(typefaceRegular);
        btnPost.setTypeface(typefaceMedium);

        tvSurvey.setTextColor(Color.parseColor(EVENT_COLOR));
        tvScheduleDate.setTextColor(Color.parseColor(EVENT_COLOR));
        tvScheduleTime.setTextColor(Color.parseColor(EVENT_COLOR));
        ivScheduleInfo.setColorFilter(Color.parseColor(EVENT_COLOR));
        // getCompoundDrawables returns four slots (left, top, right, bottom) and unused slots are
        // null, which is why each is checked before tinting.
        for (Drawable drawable : tvSurvey.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
            }
        }

        for (Drawable drawable : tvAttachment.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
            }
        }


        for (Drawable drawable : tvLocation.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);
            }
        }

        // The agenda fields are shown only when the screen was opened from the schedule list or
        // the favourites adapter. From any other source, agendaId and _id stay null and the views
        // keep their layout defaults.
        if (cameFrom.equalsIgnoreCase("scheduleList") || cameFrom.equalsIgnoreCase("FavouritesAdapter")) {
            if (agenda != null) {
                agendaId = agenda.getId();
                _id = agenda.get_id();
                // Time line cases: with both millisecond strings present and non-empty, the text
                // reads "START - END" in upper case. With only the end null, it shows the start
                // alone. Any other mix, such as a start with an empty end, leaves the text empty.
                if (agenda.getStartTimeMilli() != null && agenda.getEndTimeMilli() != null && !agenda.getStartTimeMilli().isEmpty() && !agenda.getEndTimeMilli().isEmpty()) {
                    String startTime = generalHelper.getTimeFromMillis(agenda.getStartTimeMilli().trim());
                    String endTime = generalHelper.getTimeFromMillis(agenda.getEndTimeMilli().trim());
                    tvScheduleTime.setText(startTime.toUpperCase() + " - " + endTime.toUpperCase());
                } else if (agenda.getStartTimeMilli() != null && agenda.getEndTimeMilli() == null) {
                    String startTime = generalHelper.getTimeFromMillis(agenda.getStartTimeMilli());
                    tvScheduleTime.setText(startTime.toUpperCase());
                } else {
                    tvScheduleTime.setText("");
                }

                // The date is formatted from the start millis in the time zone saved under
                // TIMEZONE_NAME, so it follows the event's zone and not the device's.
                if (agenda.getStartTimeMilli() != null && !agenda.getStartTimeMilli().isEmpty()) {
                    String startDate = generalHelper.getDateFormatFromMillisForSchedule(agenda.getStartTimeMilli(), generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
                    tvScheduleDate.setText(startDate.toUpperCase());
                } else {
                    tvScheduleDate.setText("");
                }
                // A missing name hides the title view instead of leaving a blank line.
                if (agenda.getName() != null && !agenda.getName().isEmpty()) {
                    tvScheduleName.setText(agenda.getName().trim());
                } else {
                    tvScheduleName.setVisibility(View.GONE);
                }

                if (agenda.getLocation() != null && !agenda.getLocation().isEmpty()) {
                    tvLocation.setText(agenda.getLocation());
                    tvLocation.setVisibility(View.VISIBLE);
                } else {
                    tvLocation.setVisibility(View.GONE);
                }
                if (agenda.getRealFileName() != null && !agenda.getRealFileName().isEmpty()) {
                    tvAttachment.setText(agenda.getRealFileName());
                    tvAttachment.setVisibility(View.VISIBLE);
                } else {
                    tvAttachment.setVisibility(View.GONE);
                }
                if (agenda.getFileName() != null && !agenda.getFileName().isEmpty()) {
                    // The attachment link is a fixed base URL, then the stored organizer id, then
                    // the agenda's file name. realFileName is only the label shown, while fileName
                    // forms the link.
                    presentationLink = "https://cdn.eventapp.example/brochure/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + agenda.getFileName();
                } else {
                    presentationLink = "";
                }
                // The description is HTML. From Android N on, the mode-taking overload is used;
                // older versions only have the one-argument form.
                if (agenda.getDescription() != null && !agenda.getDescription().isEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvDescription.setText(Html.fromHtml(agenda.getDescription(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        tvDescription.setText(Html.fromHtml(agenda.getDescription()));
                    }
                    tvDescription.setVisibility(View.VISIBLE);
                } else {
                    tvDescription.setVisibility(View.GONE);
                }

                // The speakers header is singular for exactly one speaker: a size of 1 gives
                // "SPEAKER", and 2 or more gives "SPEAKERS".
                if (agenda.getSpeakers() != null && !agenda.getSpeakers().isEmpty()) {
                    scheduleSpeakerAdapter = new ScheduleSpeakerAdapter(this, agenda.getSpeakers());
                    rvAgendaSpeaker.setAdapter(scheduleSpeakerAdapter);
                    if (agenda.getSpeakers().size() == 1) {
                        tvSpeakers.setText("SPEAKER");
                    } else {
                        tvSpeakers.setText("SPEAKERS");
                    }
                    tvSpeakers.setVisibility(View.VISIBLE);
                    rvAgendaSpeaker.setVisibility(View.VISIBLE);
                } else {
                    tvSpeakers.setVisibility(View.GONE);
                    rvAgendaSpeaker.setVisibility(View.GONE);
                }

                // The bell's selected flag mirrors the agenda's reminder value ("YES" in any case
                // means active). The image and white filter are set with it so the icon matches
                // the flag.
                if (agenda.getReminder() != null && agenda.getReminder().equalsIgnoreCase("YES")) {
                    ivToolbarBell.setImageDrawable(getResources().getDrawable(R.drawable.bell_active));
                    ivToolbarBell.setColorFilter(Color.WHITE);
                    ivToolbarBell.setSelected(true);
                } else {
                    ivToolbarBell.setImageDrawable(getResources().getDrawable(R.drawable.bell_white));
                    ivToolbarBell.setColorFilter(Color.WHITE);
                    ivToolbarBell.setSelected(false);

                }
                // The star's selected flag mirrors the favourite value. bookMarkApiCall reads
                // isSelected() to decide whether to send "YES" or "NO", so this flag must be set
                // before the first tap.
                if (agenda.getIsFav() != null && agenda.getIsFav().equalsIgnoreCase("YES")) {
                    ivToolbarStar.setImageDrawable(getResources().getDrawable(R.drawable.star_icon_grey));
                    ivToolbarStar.setColorFilter(Color.WHITE);
                    ivToolbarStar.setSelected(true);
                } else {
                    ivToolbarStar.setImageDrawable(getResources().getDrawable(R.drawable.star_white));
                    ivToolbarStar.setColorFilter(Color.WHITE);
                    ivToolbarStar.setSelected(false);
                }


            }
        }

        // The question section is shown only when isShowQuestion equals "1"; without an agenda it
        // is hidden.
        if (agenda != null) {
            if (agenda.getIsShowQuestion().equalsIgnoreCase("1")) {
                linearPostComment.setVisibility(View.VISIBLE);
            } else {
                linearPostComment.setVisibility(View.GONE);
            }
        } else {
            linearPostComment.setVisibility(View.GONE);
        }

        ivSurvey.setOnClickListener(this);
        tvAttachment.setOnClickListener(this);
        ivToolbarStar.setOnClickListener(this);
        ivToolbarBell.setOnClickListener(this);

        // Comments are fetched only for a logged-in user. Logged-out users see the question
        // section only if a live question arrives.
        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            makeApiCallForCommentList(String.valueOf(pagenumber));
        }

        // Tapping the question box scrolls the page to its end before focusing, so the field and
        // Post button are not left under the keyboard.
        etAskQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nestedScrollSchedule.fullScroll(NestedScrollView.FOCUS_DOWN);
                etAskQue.requestFocus();
            }
        });

        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {

                    // Input that is blank after trimming is ignored. The button is made
                    // unclickable before the request so repeated taps cannot send the same
                    // question twice, and postCommentAPI turns it back on in each outcome.
                    if (!etAskQue.getText().toString().trim().equalsIgnoreCase("")) {
                        btnPost.setClickable(false);
                        postCommentAPI(_id, etAskQue.getText().toString().trim());
                    }
                } else {

                    // Logged-out users are sent to LoginActivity. NEW_TASK is set because the
                    // intent is started from an application-context intent.
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    startActivity(intent);
                }


            }
        });

        // Detects the end of the content: the last child's measured height minus the scroll view's
        // height is the largest scrollY. For example, with a child of 2400 px and a view of 1600
        // px, the request fires once scrollY reaches 800 while moving down.
        nestedScrollSchedule.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The scrollY > oldScrollY check limits loading to downward scrolling, so
                    // bouncing or scrolling up at the bottom does not trigger a request.
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {
                        //code to fetch more data for endless scrolling
                        if (!last_page && !loading) {
                            // The loading flag is set before the delayed call so repeated scroll
                            // events do not queue more requests. Every response and a missing
                            // connection clear it.
                            loading = true;
                            progressBar.setVisibility(View.VISIBLE);

                            // The 500 ms delay lets the progress bar show first. The page number
                            // is read when the runnable runs, not when it is posted.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    makeApiCallForCommentList(String.valueOf(pagenumber));
                                }
                            }, 500);
                        }
                    }
                }


            }
        });
    }

    /**
     * Fetches one page of comments for this agenda's _id and appends it to commentList. With no
     * connection it only clears loading.
     */
    private void makeApiCallForCommentList(String current_page) {
        // Sends current_page and the agenda's comment feed id. Each response clears loading, and
        // the success path also updates pagenumber and last_page.
        if (InternetReachability.hasConnection(this)) {
            // A new body object is used so paging never overwrites the fields that bookmark and
            // reminder calls set on the shared bodyParameterClass.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = _id;
            bodyParameterClass.current_page = current_page;

            progressBar.setVisibility(View.VISIBLE);
            allApiCalls.MainResonseApiCall(this, "paginate_comment", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {

                    progressBar.setVisibility(View.GONE);
                    loading = false;

                    // Any loading footer the adapter reports is removed before new rows are
                    // inserted, so the inserted range lines up with commentList.
                    if (commentListAdapter != null && commentListAdapter.isLoadingAdded) {
                        commentListAdapter.removeLoadingFooter();
                    }
                    if (feedListResponse != null) {
                        if (feedListResponse.getStatus() == 200) {
                            if (feedListResponse.getData() != null) {
                                Data data = feedListResponse.getData();

                                if (data != null) {
                                    if (data.getComments() != null && data.getComments().size() > 0) {
                                        // New comments are added to the end of the shared list.
                                        // The first non-empty page creates and attaches the
                                        // adapter, and later pages only notify it.
                                        commentList.addAll(data.getComments());
                                        if (commentListAdapter == null) {
                                            commentListAdapter = new CommentListAdapter(ScheduleInfoActivity.this, ScheduleInfoActivity.this, commentList, "AGENDA_COMMENT");
                                            rvAgendaQuestion.setAdapter(commentListAdapter);
                                            loading = false;
                                        } else {
                                            // The start index is the size before the append. For
                                            // example, with 20 rows and 10 new ones, the size is
                                            // 30 and the call is (30 - 10, 10), which inserts
                                            // positions 20 to 29.
                                            commentListAdapter.notifyItemRangeInserted(commentList.size() - data.getComments().size(), data.getComments().size());
                                            loading = false;
                                        }
                                    }

                                    // For page 0, the count is reset so an absent totalPages
                                    // leaves 0. That marks the first page as the last and stops
                                    // paging.
                                    if (Integer.parseInt(current_page) == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }
                                    // Paging trace with totalPages 3: page 0 returns, 2 != 0, so
                                    // pagenumber becomes 1. Page 1 moves it to 2. On page 2, 3 - 1
                                    // == 2, so last_page is set. A totalPages of 0 or 1 ends
                                    // paging after the first page.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else {
                                        if (totalPages - 1 == pagenumber) {
                                            last_page = true;
                                        } else {
                                            pagenumber++;
                                        }
                                    }
                                }
                            }
                        } else {
                            generalHelper.statusCodeResponse(ScheduleInfoActivity.this, "" + feedListResponse.getStatus(), "" + feedListResponse.getMessage());
                        }

                    }

                    // The question header and list are shown only when commentList has at least
                    // one item, whatever the response status was.
                    if (commentList.isEmpty()) {
                        tvQuestions.setVisibility(View.GONE);
                        rvAgendaQuestion.setVisibility(View.GONE);
                    } else {
                        rvAgendaQuestion.setVisibility(View.VISIBLE);
                        tvQuestions.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(String err) {
                    // On failure, pagenumber is left unchanged, so the next scroll to the bottom
                    // retries the same page.
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                    generalHelper.printLog("Error comment list", err + " ");
                    if (commentList.isEmpty()) {
                        tvQuestions.setVisibility(View.GONE);
                    } else {
                        tvQuestions.setVisibility(View.VISIBLE);
                    }

                    if (commentListAdapter != null && commentListAdapter.isLoadingAdded) {
                        commentListAdapter.removeLoadingFooter();
                    }
                }
            });
        } else {
            // With no connection, only loading is cleared, so a later scroll can try again. The
            // progress bar shown by the scroll listener is not hidden on this path.
            loading = false;
        }

    }

    @Override
    public void onClick(View v) {
        // Handles the attachment, bell and star taps registered in initView. Each action that
        // changes data first checks that the user is logged in.
        switch (v.getId()) {
            case R.id.tvAttachment:
                // Opens the attachment link in an external viewer. When presentationLink is empty,
                // nothing happens.
                if (presentationLink != null && !presentationLink.equalsIgnoreCase("")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(presentationLink));
                    startActivity(i);
                }
                break;
            case R.id.ivToolbarBell:
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    String duration = "";
                    // The stored reminder duration preselects a radio button in the dialog, and a
                    // null duration is passed as an empty string.
                    if (agenda.getDuration() != null) {
                        duration = agenda.getDuration();
                    } else {
                        duration = "";
                    }
                    setReminder(this, duration, position, agendaId);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    startActivity(intent);
                }

                break;
            case R.id.ivToolbarStar:
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    bookMarkApiCall(agendaId);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    startActivity(intent);
                }

                break;
            default:

        }

    }

    /**
     * Toggles the favourite for agendaId. The star changes before the request; a non-200 status or
     * a network error then leaves it or restores it as described in the callbacks.
     */
    private void bookMarkApiCall(String agendaId) {

        if (InternetReachability.hasConnection(this)) {
            // With a null or empty id, nothing is sent and the star is left unchanged.
            if (agendaId != null && !agendaId.equals("")) {

                bodyParameterClass.agenda_id = agendaId;
                bodyParameterClass.user_type = "AGENDA_FAV";

                // The current selected state decides the request: a selected star sends "NO" and
                // becomes unselected, and an unselected one sends "YES" and becomes selected.
                if (ivToolbarStar.isSelected()) {
                    bodyParameterClass.bookmark = "NO";
                    ivToolbarStar.setImageDrawable(getResources().getDrawable(R.drawable.star_white));
                    ivToolbarStar.setColorFilter(Color.WHITE);
                    ivToolbarStar.setSelected(false);

                } else {
                    bodyParameterClass.bookmark = "YES";
                    ivToolbarStar.setImageDrawable(getResources().getDrawable(R.drawable.star_icon_grey));
                    ivToolbarStar.setColorFilter(Color.WHITE);
                    ivToolbarStar.setSelected(true);
                }

                // The client's bookmark map is initialized before each toggle request.
                allApiCalls.initializeBookmarkHashMap();
                allApiCalls.addOrCancelBookMarkCallAgenda(this, bodyParameterClass, new ApiCallResponse() {
                    @Override
                    public void onSuccess(MainResponse speakerListResponse) {
                        if (speakerListResponse != null) {
                            if (speakerListResponse.getStatus() == 200) {
                                if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                    // The toast is attached to the first child of the content
                                    // frame, which is the root of this activity's layout.
                                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                    generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());

                                    // The favourites fragment and activity are told only when the
                                    // server returns a non-empty message. The callback reads
                                    // user_type and bookmark from the shared body when the
                                    // response arrives, so a reminder request sent in between
                                    // would change them.
                                    if (FavouriteListFragment.updateBookmarkMessage != null) {
                                        FavouriteListFragment.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, "" + agendaId, bodyParameterClass.bookmark);
                                    }
                                    if (FavouriteListingActivity.updateBookmarkMessage != null) {
                                        FavouriteListingActivity.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, "" + agendaId, bodyParameterClass.bookmark);
                                    }
                                }
                                // The schedule list receives the favourite value returned by the
                                // server, with an empty duration, to update its row at position.
                                if (speakerListResponse.getData() != null && speakerListResponse.getData().getIsFav() != null) {

                                    if (updateScheduleDataInterface != null) {
                                        updateScheduleDataInterface.onUpdateSchdeuleData(agenda.getTrackName(), position, speakerListResponse.getData().getIsFav(), "");
                                    }
                                }
                                // On every successful toggle, the device calendar is synced. "YES"
                                // adds the event and "NO" removes the event added for this agenda.
                                addAgendaToCalender(agenda, bodyParameterClass.bookmark);
                                generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                            } else {
                                // On a non-200 status, the star keeps the state set before the
                                // request and no calendar change is made.
                                generalHelper.statusCodeResponse(ScheduleInfoActivity.this, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(String err) {
                        generalHelper.printLog("Bookmark_response_err", "" + err);
                        // On a network error, the star is restored from agenda.getIsFav(), the
                        // value this screen was opened with.
                        if (agenda.getIsFav() != null && agenda.getIsFav().equalsIgnoreCase("YES")) {
                            ivToolbarStar.setImageDrawable(getResources().getDrawable(R.drawable.star_icon_grey));
                            ivToolbarStar.setColorFilter(Color.WHITE);
                            ivToolbarStar.setSelected(true);
                        } else {
                            ivToolbarStar.setImageDrawable(getResources().getDrawable(R.drawable.star_white));
                            ivToolbarStar.setColorFilter(Color.WHITE);
                            ivToolbarStar.setSelected(false);
                        }
                    }
                });

            }
        } else {
            // Without a connection, nothing is sent and the star is not toggled; only a toast is
            // shown.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }
    }

    /**
     * Opens a full-screen reminder dialog. Its radios are tinted with colorStateList and
     * preselected from duration. The OK handler sends the choice and updates the bell. The
     * position and agendaId parameters hide the fields with the same names inside this method.
     */
    public void setReminder(Context context, String duration, int position, String agendaId) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_set_reminder);
        // This sizes the dialog window.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView tvAlertTitle = dialog.findViewById(R.id.tvAlertTitle);
        final Button btnOkay = dialog.findViewById(R.id.btnOkay);
        final Button btnCancel = dialog.findViewById(R.id.btnCancel);
        final RadioButton radio5Min = dialog.findViewById(R.id.radio5Min);
        final RadioButton radio10Min = dialog.findViewById(R.id.radio10Min);
        final RadioButton radio15Min = dialog.findViewById(R.id.radio15Min);
        final RadioButton radioNone = dialog.findViewById(R.id.radioNone);
        radio5Min.setTypeface(typefaceRegular);
        radio10Min.setTypeface(typefaceRegular);
        radio15Min.setTypeface(typefaceRegular);
        radioNone.setTypeface(typefaceRegular);

        CompoundButtonCompat.setButtonTintList(radio5Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radio10Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radio15Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radioNone, colorStateList);

        // Only "5", "10" and "15" (case-insensitive) preselect a radio button. Any other value,
        // including "", leaves all four unchecked.
        if (duration.equalsIgnoreCase("5")) {
            radio5Min.setChecked(true);
            radio10Min.setChecked(false);
            radio15Min.setChecked(false);
            radioNone.setChecked(false);
        } else if (duration.equalsIgnoreCase("10")) {
            radio5Min.setChecked(false);
            radio10Min.setChecked(true);
            radio15Min.setChecked(false);
            radioNone.setChecked(false);
        } else if (duration.equalsIgnoreCase("15")) {
            radio5Min.setChecked(false);
            radio10Min.setChecked(false);
            radio15Min.setChecked(true);
            radioNone.setChecked(false);
        } else {
            radio5Min.setChecked(false);
            radio10Min.setChecked(false);
            radio15Min.setChecked(false);
            radioNone.setChecked(false);
        }

        tvAlertTitle.setTypeface(typefaceMedium);
        btnOkay.setTypeface(typefaceMedium);
        btnCancel.setTypeface(typefaceMedium);
        btnOkay.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        dialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked radio is mapped back to its string. radioNone and no selection both
                // give "NO".
                String duration = "";
                if (radio5Min.isChecked()) {
                    duration = "5";
                } else if (radio10Min.isChecked()) {
                    duration = "10";
                } else if (radio15Min.isChecked()) {
                    duration = "15";
                } else {
                    duration = "NO";
                }
                // When the user is logged out, offline or agendaId is empty, no request is sent
                // but the dialog still closes below.
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    if (InternetReachability.hasConnection(context)) {
                        if (agendaId != null && !agendaId.equals("")) {

                            // These fields are written on the shared body, overwriting values from
                            // the last bookmark request.
                            bodyParameterClass.agenda_id = agendaId;
                            bodyParameterClass.duration = duration;
                            bodyParameterClass.user_type = "AGENDA_REMINDER";

                            // The bell image is changed before the response: the white bell for
                            // "NO" and the active bell for any duration.
                            if (duration.equalsIgnoreCase("NO")) {

                                ivToolbarBell.setColorFilter(Color.WHITE);
                                ivToolbarBell.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_white));
                                ivToolbarBell.setSelected(true);


                            } else {
                                ivToolbarBell.setSelected(true);
                                ivToolbarBell.setColorFilter(Color.WHITE);
                                ivToolbarBell.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_active));
                            }
                            // A copy of duration is made because the anonymous callback can only
                            // capture an effectively final local.
                            String finalDuration = duration;
                            allApiCalls.setReminderSchedule(ScheduleInfoActivity.this, bodyParameterClass, new ApiCallResponse() {
                                @Override
                                public void onSuccess(MainResponse speakerListResponse) {
                                    if (speakerListResponse != null) {
                                        if (speakerListResponse.getStatus() == 200) {
                                            if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                                generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                                            }
                                            // When the server returns a reminder value and the
                                            // schedule listener exists, the agenda is updated
                                            // first, so a later bell tap preselects the new
                                            // duration, and then the schedule list row is told.
                                            if (speakerListResponse.getData() != null && speakerListResponse.getData().getReminder() != null) {
                                                if (updateScheduleDataInterface != null) {
                                                    agenda.setReminder(speakerListResponse.getData().getReminder());
                                                    agenda.setDuration(finalDuration);
                                                    updateScheduleDataInterface.onUpdateSchdeuleData(agenda.getTrackName(), position, speakerListResponse.getData().getReminder(), finalDuration);

                                                }
                                            }
                                            generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                                        } else {
                                            generalHelper.statusCodeResponse(ScheduleInfoActivity.this, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                                        }
                                    }

                                }

                                @Override
                                public void onError(String err) {
                                    generalHelper.printLog("Bookmark_response_err", "" + err);

                                    // On a network error, the bell is restored from
                                    // agenda.getReminder(): "YES" shows the active bell, and
                                    // anything else shows the white bell, unselected.
                                    if (agenda.getReminder() != null && agenda.getReminder().equalsIgnoreCase("YES")) {
                                        ivToolbarBell.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_active));
                                        ivToolbarBell.setColorFilter(Color.WHITE);
                                        ivToolbarBell.setSelected(true);
                                    } else {
                                        ivToolbarBell.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_white));
                                        ivToolbarBell.setColorFilter(null);
                                        ivToolbarBell.setSelected(false);

                                    }
                                }
                            });

                        }
                    }
                }
                // Dismissal follows OK in every case, including when no request was made.
                dialog.dismiss();

            }
        });

    }

    /**
     * A speaker's favourite change from another screen is applied to this agenda's speaker list.
     * The loop matches by id, and the update and the notification both use the matched index.
     */
    @Override
    public void onUpdateMessageReceived(String user_type, String screenToUpdate, int position, String id, String status) {

        // A speaker change cannot apply until the agenda and its speaker list exist.
        if (agenda == null || agenda.getSpeakers() == null) {
            return;
        }
        for (int i = 0; i < agenda.getSpeakers().size(); i++) {
            // The id is compared case-insensitively to the speaker's id as a string, and the loop
            // stops at the first match.
            if (agenda.getSpeakers().get(i).getId().toString().equalsIgnoreCase(id)) {
                agenda.getSpeakers().get(i).setIsFav(status);
                if (scheduleSpeakerAdapter != null) {
                    scheduleSpeakerAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * Only "comment_delete" is handled. It resyncs the question section's visibility with
     * commentList, the same list instance passed to CommentListAdapter.
     */
    @Override
    public void feedDataUpdate(int position, String comment_id, String cameFrom, Feed feed) {
        if (cameFrom.equalsIgnoreCase("comment_delete")) {
            if (commentList.isEmpty()) {
                tvQuestions.setVisibility(View.GONE);
                rvAgendaQuestion.setVisibility(View.GONE);
            } else {
                tvQuestions.setVisibility(View.VISIBLE);
                rvAgendaQuestion.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts a question to the agenda's comment feed. Success does not add it to commentList here;
     * the list gains entries only from paging and from the socket's "new_question" event.
     */
    private void postCommentAPI(String feedId, String comment) {

        // With no connection the request is skipped and the button is re-enabled at once.
        if (InternetReachability.hasConnection(this)) {
            // A fresh body is used so the shared one's bookmark and reminder fields stay
            // untouched.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);

            bodyParameterClass.feedId = feedId;
            bodyParameterClass.comment = comment;
            allApiCalls.MainResonseApiCall(this, "create_commnent", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse response) {
                    // The Post button is made clickable again on success, on error and without a
                    // connection, undoing the lock set in the click handler.
                    btnPost.setClickable(true);
                    if (response != null) {
                        // On 200, the section is shown so the question can appear when the live
                        // event arrives, and the input is cleared.
                        if (response.getStatus() == 200) {
                            tvQuestions.setVisibility(View.VISIBLE);
                            rvAgendaQuestion.setVisibility(View.VISIBLE);
                            etAskQue.setText("");
                            etAskQue.requestFocus();
                        } else {
                            // On a non-200 status the input is also cleared, and the helper
                            // reports the status and message.
                            etAskQue.setText("");
                            etAskQue.requestFocus();
                            generalHelper.statusCodeResponse(ScheduleInfoActivity.this, "" + response.getStatus(), "" + response.getMessage());
                        }
                    }

                }

                @Override
                public void onError(String err) {
                    btnPost.setClickable(true);
                }
            });
        } else {
            btnPost.setClickable(true);
        }
    }

    /**
     * Handles live socket events that may arrive off the main thread. Changes to commentList,
     * the adapter and the views are posted to the UI thread.
     */
    @Override
    public void sendLiveAgendaData(JSONObject jsonObject) {
        // Fields the payload leaves out keep these empty strings, so the Comment and User objects
        // are never given null for them.
        String event_name = "";
        String comment_id = "";
        // This local _id holds the commenting user's id and hides the field with the same name;
        // the field is reached as this._id.
        String _id = "";
        String firstname = "";
        String lastname = "";
        String thumb = "";
        String orginal = "";
        String designation = "";
        String organization = "";
        // An empty object, or one without "response", returns with no change.
        if (jsonObject.length() == 0)
            return;
        if (jsonObject.has("response")) {

            try {
                JSONObject jsonReponse = jsonObject.getJSONObject("response");

                if (jsonReponse.has("event_name")) {
                    event_name = jsonReponse.getString("event_name");
                }
                // A new question is placed at the top of the list. Its creation time is the
                // current time in the event zone, not a server timestamp. Questions whose feedId
                // is not this agenda's _id are ignored.
                if (event_name.equalsIgnoreCase("new_question")) {
                    Comment comment = new Comment();
                    String commentSocket = "";
                    String feedIdSocket = "";

                    ProfilePictures profilePictures;
                    if (jsonReponse.has("comment")) {
                        commentSocket = jsonReponse.getString("comment");
                    }
                    if (jsonReponse.has("feedId")) {
                        feedIdSocket = jsonReponse.getString("feedId");
                    }
                    // Questions for other agendas arrive on the same socket. Any feedId that
                    // differs from this agenda's comment feed id, ignoring case, is dropped. A
                    // missing feedId is treated as "", so that event is dropped too unless
                    // this._id equals "".
                    if (!feedIdSocket.equalsIgnoreCase(this._id)) {
                        return;
                    }
                    if (jsonReponse.has("_id")) {
                        comment_id = jsonReponse.getString("_id");

                    }

                    comment.setComment(commentSocket);
                    comment.setFeedId(feedIdSocket);
                    // The local creation time is the helper's current time in the event zone, so
                    // the new row can show a time before the server sends one.
                    comment.setLocalCreatedAt(String.valueOf(generalHelper.getCurrentTimeInTimeZone()));
                    comment.setId(comment_id);

                    User user = new User();
                    if (jsonReponse.has("user")) {
                        JSONObject jsonUser = jsonReponse.getJSONObject("user");
                        if (jsonUser.has("_id")) {
                            _id = jsonUser.getString("_id");

                        }
                        if (jsonUser.has("firstName")) {
                            firstname = jsonUser.getString("firstName");
                        }
                        if (jsonUser.has("lastName")) {
                            lastname = jsonUser.getString("lastName");
                        }
                        if (jsonUser.has("designation")) {
                            designation = jsonUser.getString("designation");
                        }
                        if (jsonUser.has("organisation_name")) {
                            organization = jsonUser.getString("organisation_name");
                        }

                        if (jsonUser.has("profilePictures")) {
                            JSONObject jsonProfile = jsonUser.getJSONObject("profilePictures");

                            if (jsonProfile.has("thumb")) {
                                thumb = jsonProfile.getString("thumb");
                            }

                            // The original picture is read under the key "orignal" exactly as
                            // spelled, and stored through setOrignal.
                            if (jsonProfile.has("orignal")) {
                                orginal = jsonProfile.getString("orignal");
                            }
                        }
                    }
                    user.setId(_id);
                    user.setFirstName(firstname);
                    user.setLastName(lastname);

                    user.setDesignation(designation);
                    user.setOrganisationName(organization);

                    profilePictures = new ProfilePictures();
                    profilePictures.setThumb(thumb);
                    profilePictures.setOrignal(orginal);

                    user.setProfilePictures(profilePictures);

                    comment.setUser(user);

                    // The insert runs on the UI thread because the socket may call in from another
                    // thread, and commentList is also changed there by paging. If no adapter
                    // exists yet, one is created over the same list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Index 0 puts the newest question first. notifyDataSetChanged is used
                            // here instead of an item insert.
                            commentList.add(0, comment);
                            if (commentListAdapter != null) {
                                commentListAdapter.notifyDataSetChanged();
                            } else {
                                commentListAdapter = new CommentListAdapter(ScheduleInfoActivity.this, ScheduleInfoActivity.this, commentList, "AGENDA_COMMENT");

                                rvAgendaQuestion.setAdapter(commentListAdapter);
                            }

                            tvQuestions.setVisibility(View.VISIBLE);
                            rvAgendaQuestion.setVisibility(View.VISIBLE);

                        }
                    });


                } else if (event_name.equalsIgnoreCase("delete_agenda_comment")) {
                    // A deletion removes only the first comment with the matching id, compared
                    // case-insensitively. The search and the removal run on the UI thread.
                    if (jsonReponse.has("commentId")) {
                        String commentIdSocket = jsonReponse.getString("commentId");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The search and removal run on the UI thread, so they never
                                // interleave with paging appends or live inserts.
                                if (commentList.isEmpty()) {
                                    return;
                                }
                                for (int i = 0; i < commentList.size(); i++) {
                                    // Only the first comment whose id matches, ignoring case, is
                                    // removed. If no comment matches, nothing changes.
                                    if (commentList.get(i).getId().equalsIgnoreCase(commentIdSocket)) {
                                        commentList.remove(i);

                                        if (commentListAdapter != null) {

                                            // notifyItemRemoved uses the same index i that was
                                            // just removed.
                                            commentListAdapter.notifyItemRemoved(i);
                                        } else {
                                            commentListAdapter = new CommentListAdapter(ScheduleInfoActivity.this, ScheduleInfoActivity.this, commentList, "AGENDA_COMMENT");
                                            rvAgendaQuestion.setAdapter(commentListAdapter);
                                        }

                                        if (commentList.isEmpty()) {
                                            tvQuestions.setVisibility(View.GONE);
                                            rvAgendaQuestion.setVisibility(View.GONE);
                                        } else {
                                            tvQuestions.setVisibility(View.VISIBLE);
                                            rvAgendaQuestion.setVisibility(View.VISIBLE);
                                        }

                                        break;
                                    }
                                }
                            }
                        });


                    }

                }
            } catch (JSONException e) {
                // A malformed payload is logged and dropped. Values read before the exception do
                // not reach commentList because the list is changed only at the end of each
                // branch.
                e.printStackTrace();
            }
        }
    }

    /**
     * Syncs the device calendar with a bookmark value: "YES" adds the agenda and anything else
     * removes it. The value is stored first so onRequestPermissionsResult can finish the work
     * after the prompt.
     */
    public void addAgendaToCalender(Agenda agenda, String addYesOrNo) {
        this.addYesOrNo = addYesOrNo;
        // Either calendar permission is enough to go on. When only READ is granted, the insert
        // later checks WRITE again and is skipped.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            addEventToCalender(agenda, addYesOrNo);
        } else {
            // Runtime permissions exist from M on; older versions grant at install, so those call
            // through directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, CALENDER_PERMISSIONS_REQUEST);
            } else {
                addEventToCalender(agenda, addYesOrNo);
            }

        }

    }

    /**
     * Finishes a calendar sync that was waiting on the permission prompt, or explains why it
     * cannot run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CALENDER_PERMISSIONS_REQUEST:

                // grantResults[0] is WRITE_CALENDAR, the first permission in the request array.
                // The saved agenda and addYesOrNo fields are used because the original arguments
                // are no longer available.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addEventToCalender(agenda, addYesOrNo);
                } else {
                    // On denial, a dialog offers to open this app's settings page, where the user
                    // can grant the permission by hand.
                    new GeneralHelper(this).openAlertDialog(this, this, getResources().getString(R.string.permission), getResources().getString(R.string.calendar_permission_msg), getResources().getString(R.string.settings), getResources().getString(R.string.cancel), new DailogCallBack() {
                        @Override
                        public void onPositiveClick() {

                            // The settings intent uses ACTION_APPLICATION_DETAILS_SETTINGS with a
                            // "package:" URI for this app's package name.
                            Intent intent = new Intent();

                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                            Uri uri = Uri.fromParts("package",
                                    getPackageName(), null);

                            intent.setData(uri);

                            startActivity(intent);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });


                }


                break;

        }
    }

    /**
     * "YES" inserts an event unless one with this title already exists in the agenda's time
     * window. Any other value deletes the calendar event with this agenda's id and title.
     */
    private void addEventToCalender(Agenda agenda, String addYesOrNo) {
        // "YES" (case-insensitive) inserts the event. Any other value takes the delete branch.
        if (addYesOrNo.equalsIgnoreCase("YES")) {

            // Start and end must be decimal millisecond strings; Long.parseLong throws
            // NumberFormatException otherwise.
            long begin = Long.parseLong(agenda.getStartTimeMilli());
            long end = Long.parseLong(agenda.getEndTimeMilli());

            String[] proj =
                    new String[]{
                            CalendarContract.Instances._ID,
                            CalendarContract.Instances.BEGIN,
                            CalendarContract.Instances.END,
                            CalendarContract.Instances.EVENT_ID};
            // This overload searches instances between begin and end for the trimmed agenda name.
            // Any match counts as a duplicate, and the cursor is closed as soon as the count is
            // read.
            Cursor cursor = CalendarContract.Instances.query(getContentResolver(), proj, begin, end, agenda.getName().trim());
            int count = cursor.getCount();
            cursor.close();
            // The insert runs only when no event with that name is found in the session's time
            // window, so bookmarking again does not add a second event.
            if (count <= 0) {

                TimeZone timeZone = TimeZone.getTimeZone(new GeneralHelper(this).loadPreferences(Utility.TIMEZONE_NAME));
                // The offset is the raw offset plus getDSTSavings(). For example, 19,800,000 ms
                // gives 5 hours and (330 % 60) = 30 minutes, so "+05:30". Likewise, -18,000,000
                // plus 3,600,000 is -14,400,000, giving "-04:00". The result is only printed.
                int mGMTOffset = timeZone.getRawOffset() + timeZone.getDSTSavings();
                String offset = String.format("%02d:%02d", Math.abs(mGMTOffset / 3600000), Math.abs((mGMTOffset / 60000) % 60));
                offset = (mGMTOffset >= 0 ? "+" : "-") + offset;
                System.out.println("Something with time zone gmt id - " + offset);
                ContentValues values = new ContentValues();
                // The event gets the agenda's id as its _ID, which lets the delete branch find it
                // by the same id and title.
                values.put(CalendarContract.Events.DTSTART, Long.parseLong(agenda.getStartTimeMilli()));
                values.put(CalendarContract.Events._ID, agenda.getId());
                values.put(CalendarContract.Events.CALENDAR_ID, 1);
                values.put(CalendarContract.Events.DTEND, Long.parseLong(agenda.getEndTimeMilli()));
                values.put(CalendarContract.Events.TITLE, agenda.getName().trim());
                // The HTML description becomes plain text for the calendar through Html.fromHtml
                // and String.valueOf. Both getName and getDescription must be non-null here.
                values.put(CalendarContract.Events.DESCRIPTION, String.valueOf(Html.fromHtml(agenda.getDescription().trim())));
                values.put(CalendarContract.Events.EVENT_TIMEZONE, new GeneralHelper(this).loadPreferences(Utility.TIMEZONE_NAME));
                Uri uri = CalendarContract.Events.CONTENT_URI;

                // WRITE is checked again because this method can be reached when only
                // READ_CALENDAR was granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    getContentResolver().insert(uri, values);

                }
            }
        } else {
            // The delete is keyed by both id and title, so it touches only the event this screen
            // inserted for the agenda. If no row matches, nothing is deleted.
            Uri uri = CalendarContract.Events.CONTENT_URI;
            // Specify a where clause to search for a specific event in the calendar.
            String mSelectionClause = CalendarContract.Events._ID + " = ? AND " + CalendarContract.Events.TITLE + " = ?";

            // Specify the strings to search for the values of the id and title in the row
            String[] mSelectionArgs = {agenda.getId(), agenda.getName().trim()};

            // The delete runs without its own permission check, so it relies on the check in
            // addAgendaToCalender.
            getContentResolver().delete(uri, mSelectionClause, mSelectionArgs);

        }
    }
}
