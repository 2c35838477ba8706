/*
 * Shows one notification channel's settings as nine category checkboxes plus a master switch,
 * loads their current values from the server and sends changes back. The "cameFrom" intent extra
 * picks the channel, which sets both the toolbar title and the notificationType sent with each
 * request. bodyParameterMainClass is the shared state: initialization fills every category with
 * "YES", getSettingSetting overwrites it from the server reply, onCheckedChanged edits one field
 * per user tap, and updateProfileSetting posts it. The switch is on only while every checkbox is
 * off. Toggling the switch flips all boxes and saves at once, while a checkbox tap reveals the
 * Save bar and waits for btnSave.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

/**
 * One listener instance serves the switch and all nine checkboxes; onCheckedChanged tells them
 * apart by view id.
 */
public class PushNotificationsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener{

    /**
     * Used as the host for API calls and the loader, and to find the root content view that toast
     * messages are attached to.
     */
    private Activity activity;

    /**
     * Application context from onCreate, passed to the helpers, the API singleton and the
     * connectivity check.
     */
    private Context context;
    private AllApiCalls allApiCalls;
    private GeneralHelper generalHelper;
    private LoaderDialog loaderDialog;
    private Toolbar toolbar;
    private TextView toolbar_title;
    /**
     * Empty-state panel, shown only when the settings load finds no connection.
     */
    private LinearLayout lin_no_search_result_found;
    /**
     * Save bar holding btnSave. It starts GONE, is expanded by the first checkbox tap, and is
     * hidden again when saving or when the switch is toggled.
     */
    private LinearLayout linSave;
    private ImageView imgEmpty;
    private ProgressBar progressBar;
    private ScrollView scrollView;
    private Button btnSave;
    private Typeface typefaceMedium, typefaceRegular;

    /**
     * Checked means every category is off. checkForSwitchSelection keeps it in step with the
     * checkboxes.
     */
    public Switch swtchNotification;
    public CheckBox checkNewPoll, checkNewActivity, checkOrganizerNotification, checkMeetingRequest, checkChatNotification, checkMeetingReminder, checkScheduleReminder, checkEventReminder, checkProfileView;
    /**
     * Tint for the checkboxes: a fixed colour when unchecked and the event colour when checked.
     */
    private ColorStateList colorStateList;
    /**
     * Event colour parsed from preferences and applied to the status bar, toolbar and Save button.
     */
    private int event_color;
    /**
     * Request body for "update_settings". Each category field holds "YES" or "NO" and mirrors the
     * matching checkbox.
     */
    BodyParameterClass bodyParameterMainClass;

    /**
     * Defaults to an empty string so the equalsIgnoreCase checks never run on null. An empty or
     * unmatched value leaves both the title and notificationType untouched.
     */
    private String cameFrom = "";
    /**
     * Set to true by the settings load when any category comes back false, which makes it resync
     * the switch. Nothing in this class sets it back to false.
     */
    private boolean notAllDisabled= false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification);

        activity = this;
        context = getApplicationContext();
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(context);

        // Color.parseColor throws IllegalArgumentException if the stored preference is not a valid
        // colour string, so a valid EVENT_COLOR must already be saved.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));

        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

        Bundle extras = getIntent().getExtras();
        // The extra is read only when it is present and non-null. getString's default is a
        // fallback, so cameFrom keeps "" otherwise.
        if (extras != null) {
            if ((extras.get("cameFrom") != null)){
                cameFrom = extras.getString("cameFrom", "");
            }
        }

        // ColorStateList takes the first state set that matches. The negative attribute matches
        // any unchecked box, and the positive one matches checked boxes.
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}   // checked
                },
                new int[]{
                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))
                }
        );

        // Lays the content out behind the system bars. The status bar colour is set only inside
        // the inner check because setStatusBarColor exists from Lollipop (API 21) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = PushNotificationsActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(event_color);
                window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Runs after event_color, typefaceMedium, colorStateList and cameFrom are set, because
        // initialization reads all of them.
        initialization();
    }

    /**
     * Binds the views, styles the toolbar and Save button, wires the listeners, seeds the shared
     * body with "YES" for every category and then starts the settings load.
     */
    public void initialization(){
        // The loader cannot be dismissed by the user; it is dismissed explicitly when each request
        // finishes.
        loaderDialog = new LoaderDialog(activity, false);
        loaderDialog.setCancelable(false);

        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        toolbar           = (Toolbar) findViewById(R.id.toolbar);
        lin_no_search_result_found = findViewById(R.id.lin_no_search_result_found);
        imgEmpty          = findViewById(R.id.imgEmpty);
        progressBar       = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        toolbar_title     = (TextView) findViewById(R.id.toolbar_title);
        btnSave           = (Button) findViewById(R.id.btnSave);
        linSave           = (LinearLayout) findViewById(R.id.linSave);
        scrollView        = (ScrollView) findViewById(R.id.scrollView);

        // Title follows the channel. An unmatched cameFrom keeps whatever title the layout
        // provides.
        if (cameFrom.equalsIgnoreCase("pushnotification")){
            toolbar_title.setText("Push Notifications");
        } else if (cameFrom.equalsIgnoreCase("smsnotification")){
            toolbar_title.setText("SMS Notifications");
        } else if (cameFrom.equalsIgnoreCase("emailnotification")){
            toolbar_title.setText("Email Notifications");
        }
        toolbar_title.setTypeface(typefaceRegular);

        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(event_color);
        btnSave.setBackgroundColor(event_color);
        btnSave.setTypeface(typefaceMedium);

        // The back arrow is tinted white so it stands out on the event-coloured toolbar.
        Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
        backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Back closes the screen without saving pending checkbox changes and plays the slide-close
        // transition.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.still, R.anim.slide_close);
            }
        });
        // Hidden until the user changes a checkbox.
        linSave.setVisibility(View.GONE);

        bodyParameterMainClass = new BodyParameterClass(generalHelper);
        swtchNotification = findViewById(R.id.swtchNotification);
        checkNewPoll= findViewById(R.id.checkNewPoll);
        checkNewActivity= findViewById(R.id.checkNewActivity);
        checkOrganizerNotification= findViewById(R.id.checkOrganizerNotification);
        checkMeetingRequest= findViewById(R.id.checkMeetingRequest);
        checkChatNotification= findViewById(R.id.checkChatNotification);
        checkMeetingReminder= findViewById(R.id.checkMeetingReminder);
        checkScheduleReminder= findViewById(R.id.checkScheduleReminder);
        checkEventReminder= findViewById(R.id.checkEventReminder);
        checkProfileView= findViewById(R.id.checkProfileView);

        // The switch starts off before any listener is attached. Later programmatic setChecked
        // calls still reach onCheckedChanged, but its isPressed guard ignores them.
        swtchNotification.setChecked(false);
        swtchNotification.setOnCheckedChangeListener(this);
        checkNewPoll.setOnCheckedChangeListener(this);
        checkNewActivity.setOnCheckedChangeListener(this);
        checkOrganizerNotification.setOnCheckedChangeListener(this);
        checkMeetingRequest.setOnCheckedChangeListener(this);
        checkChatNotification.setOnCheckedChangeListener(this);
        checkMeetingReminder.setOnCheckedChangeListener(this);
        checkScheduleReminder.setOnCheckedChangeListener(this);
        checkEventReminder.setOnCheckedChangeListener(this);
        checkProfileView.setOnCheckedChangeListener(this);

        // Tint the checkboxes with the event colour
        CompoundButtonCompat.setButtonTintList(checkNewPoll, colorStateList);
        CompoundButtonCompat.setButtonTintList(checkNewActivity, colorStateList);
        CompoundButtonCompat.setButtonTintList(checkOrganizerNotification, colorStateList);
        CompoundButtonCompat.setButtonTintList(checkMeetingRequest, colorStateList);
        CompoundButtonCompat.setButtonTintList(checkChatNotification, colorStateList);
        CompoundButtonCompat.setButtonTintList(checkMeetingReminder, colorStateList);
        CompoundButtonCompat.setButtonTintList(checkScheduleReminder, colorStateList);
        CompoundButtonCompat.setButtonTintList(checkEventReminder, colorStateList);
        CompoundButtonCompat.setButtonTintList(checkProfileView, colorStateList);

        // Every category defaults to "YES", so if the load fails or is skipped offline, a later
        // save sends "YES" for all of them.
        bodyParameterMainClass.newPoll = "YES";
        bodyParameterMainClass.newPostActivity = "YES";
        bodyParameterMainClass.pushFromOrganiser = "YES";
        bodyParameterMainClass.newMeeting = "YES";
        bodyParameterMainClass.newChat = "YES";
        bodyParameterMainClass.meetingReminder = "YES";
        bodyParameterMainClass.scheduleReminder = "YES";
        bodyParameterMainClass.eventReminder = "YES";
        bodyParameterMainClass.newProfileView = "YES";

        // The load runs after the listeners are attached. This is safe because the listener
        // ignores changes the code makes itself (isPressed is false for those).
        getSettingSetting();

        // Saving hides the bar first, and the next checkbox tap expands it again.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linSave.setVisibility(View.GONE);
                updateProfileSetting();
            }
        });
    }

    /**
     * Fetches the channel's settings and copies each category into both its checkbox and
     * bodyParameterMainClass. It shows the loader and progress bar while waiting and reveals the
     * scroll view when any reply or error arrives. Offline, it shows the no-internet empty state
     * instead.
     */
    public void getSettingSetting() {
        if (InternetReachability.hasConnection(context)) {
            lin_no_search_result_found.setVisibility(View.GONE);
            // Any exception from showing the loader is printed and ignored, so the request still
            // goes out.
            try{
                loaderDialog.show();
            } catch (Exception e){
                e.printStackTrace();
            }
            progressBar.setVisibility(View.VISIBLE);

            // A separate body carries only the channel type, so the pending YES/NO fields in
            // bodyParameterMainClass are not sent with the read.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            if (cameFrom.equalsIgnoreCase("pushnotification")){
                bodyParameterClass.notificationType = "DESKTOP";
            } else if (cameFrom.equalsIgnoreCase("smsnotification")) {
                bodyParameterClass.notificationType = "SMS";
            } else if (cameFrom.equalsIgnoreCase("emailnotification")){
                bodyParameterClass.notificationType = "EMAIL";
            }

            // The callbacks update the views directly.
            allApiCalls.MainResonseApiCall(activity, "get_settings", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    try{
                        loaderDialog.dismiss();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    if (speakerListResponse != null) {
                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {

                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());

                                Data data = speakerListResponse.getData();
                                // Only the first settings entry is read. A null, empty or
                                // null-first list leaves the checkboxes and body at their current
                                // values.
                                if (data.getSettings() != null && data.getSettings().size()>0 && data.getSettings().get(0) != null){
                                    // A category counts as off only when the server value is
                                    // non-null and false. For example, getNewPoll() false gives an
                                    // unchecked box, "NO" and notAllDisabled true, while null or
                                    // true gives a checked box and "YES". The same rule repeats
                                    // for the eight categories below.
                                    if (data.getSettings().get(0).getNewPoll() != null && !data.getSettings().get(0).getNewPoll()){
                                        notAllDisabled = true;
                                        checkNewPoll.setChecked(false);
                                        bodyParameterMainClass.newPoll = "NO";
                                    } else {
                                        checkNewPoll.setChecked(true);
                                        bodyParameterMainClass.newPoll = "YES";
                                    }
                                    if (data.getSettings().get(0).getNewPostActivity() != null && !data.getSettings().get(0).getNewPostActivity()){
                                        notAllDisabled = true;
                                        checkNewActivity.setChecked(false);
                                        bodyParameterMainClass.newPostActivity = "NO";
                                    } else {
                                        checkNewActivity.setChecked(true);
                                        bodyParameterMainClass.newPostActivity = "YES";
                                    }
                                    if (data.getSettings().get(0).getPushFromOrganiser() != null && !data.getSettings().get(0).getPushFromOrganiser()){
                                        notAllDisabled = true;
                                        checkOrganizerNotification.setChecked(false);
                                        bodyParameterMainClass.pushFromOrganiser = "NO";
                                    } else {
                                        checkOrganizerNotification.setChecked(true);
                                        bodyParameterMainClass.pushFromOrganiser = "YES";
                                    }
                                    if (data.getSettings().get(0).getNewMeeting() != null && !data.getSettings().get(0).getNewMeeting()){
                                        notAllDisabled = true;
                                        checkMeetingRequest.setChecked(false);
                                        bodyParameterMainClass.newMeeting = "NO";
                                    } else {
                                        checkMeetingRequest.setChecked(true);
                                        bodyParameterMainClass.newMeeting = "YES";
                                    }
                                    if (data.getSettings().get(0).getNewChat() != null && !data.getSettings().get(0).getNewChat()){
                                        notAllDisabled = true;
                                        checkChatNotification.setChecked(false);
                                        bodyParameterMainClass.newChat = "NO";
                                    } else {
                                        checkChatNotification.setChecked(true);
                                        bodyParameterMainClass.newChat = "YES";
                                    }
                                    if (data.getSettings().get(0).getMeetingReminder() != null && !data.getSettings().get(0).getMeetingReminder()){
                                        notAllDisabled = true;
                                        checkMeetingReminder.setChecked(false);
                                        bodyParameterMainClass.meetingReminder = "NO";
                                    } else {
                                        checkMeetingReminder.setChecked(true);
                                        bodyParameterMainClass.meetingReminder = "YES";
                                    }
                                    if (data.getSettings().get(0).getScheduleReminder() != null && !data.getSettings().get(0).getScheduleReminder()){
                                        notAllDisabled = true;
                                        checkScheduleReminder.setChecked(false);
                                        bodyParameterMainClass.scheduleReminder = "NO";
                                    } else {
                                        checkScheduleReminder.setChecked(true);
                                        bodyParameterMainClass.scheduleReminder = "YES";
                                    }
                                    if (data.getSettings().get(0).getEventReminder() != null && !data.getSettings().get(0).getEventReminder()){
                                        notAllDisabled = true;
                                        checkEventReminder.setChecked(false);
                                        bodyParameterMainClass.eventReminder = "NO";
                                    } else {
                                        checkEventReminder.setChecked(true);
                                        bodyParameterMainClass.eventReminder = "YES";
                                    }
                                    if (data.getSettings().get(0).getNewProfileView() != null && !data.getSettings().get(0).getNewProfileView()){
                                        notAllDisabled = true;
                                        checkProfileView.setChecked(false);
                                        bodyParameterMainClass.newProfileView = "NO";
                                    } else {
                                        checkProfileView.setChecked(true);
                                        bodyParameterMainClass.newProfileView = "YES";
                                    }

                                    // Runs only when at least one category was off. The switch
                                    // then turns on if all nine are off, and otherwise stays off.
                                    if (notAllDisabled) {
                                        checkForSwitchSelection();
                                    }
                                }
                            }
                        } else {
                            // For a non-200 status, the int status and the message are turned into
                            // strings by the + "" concatenation; a null message becomes "null".
                            generalHelper.statusCodeResponse(activity,
                                    speakerListResponse.getStatus() + "",
                                    speakerListResponse.getMessage()+"");
                        }
                    }
                    // Runs for a null response, a non-200 status and a success alike, so the list
                    // is always revealed once the call returns.
                    progressBar.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }

                // On failure, the checkboxes keep their defaults and the list is still shown.
                @Override
                public void onError(String err) {
                    try{
                        loaderDialog.dismiss();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    progressBar.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // No request is made offline. The scroll view is hidden and the empty panel shows the
            // internet image.
            try{
                loaderDialog.dismiss();
            } catch (Exception e){
                e.printStackTrace();
            }
            imgEmpty.setImageResource(R.drawable.internet);
            lin_no_search_result_found.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            // The toast is anchored to the first child of the activity's content frame.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }
    }


    /**
     * Routes user taps to the shared body. The isPressed check filters out every setChecked call
     * the code makes itself, which stops the switch and the checkboxes from re-triggering each
     * other in a loop.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()){
            switch (buttonView.getId()){
                // The switch saves immediately through setAllCheckBoxUnChecked, so the Save bar is
                // not needed and is hidden.
                case R.id.swtchNotification:
                    setAllCheckBoxUnChecked(isChecked);
                    linSave.setVisibility(View.GONE);
                    break;
                // Each checkbox case stores "YES" or "NO", resyncs the switch and reveals the Save
                // bar. For example, unticking the last ticked box leaves none checked, so
                // checkForSwitchSelection turns the switch on.
                case R.id.checkNewPoll:
                    if (isChecked) {
                        bodyParameterMainClass.newPoll = "YES";
                    } else {
                        bodyParameterMainClass.newPoll = "NO";
                    }
                    checkForSwitchSelection();
                    // The bar expands only from GONE, so further taps while it is visible do not
                    // restart the animation.
                    if (linSave.getVisibility() == View.GONE) {
                        expand(linSave);
                    }
                    break;
                case R.id.checkNewActivity:
                    if (isChecked) {
                        bodyParameterMainClass.newPostActivity = "YES";
                    } else {
                        bodyParameterMainClass.newPostActivity = "NO";
                    }
                    checkForSwitchSelection();
                    if (linSave.getVisibility() == View.GONE) {
                        expand(linSave);
                    }
                    break;
                case R.id.checkOrganizerNotification:
                    if (isChecked) {
                        bodyParameterMainClass.pushFromOrganiser = "YES";
                    } else {
                        bodyParameterMainClass.pushFromOrganiser = "NO";
                    }
                    checkForSwitchSelection();
                    if (linSave.getVisibility() == View.GONE) {
                        expand(linSave);
                    }
                    break;
                case R.id.checkMeetingRequest:
                    if (isChecked) {
                        bodyParameterMainClass.newMeeting = "YES";
                    } else {
                        bodyParameterMainClass.newMeeting = "NO";
                    }
                    checkForSwitchSelection();
                    if (linSave.getVisibility() == View.GONE) {
                        expand(linSave);
                    }
                    break;
                case R.id.checkChatNotification:
                    if (isChecked) {
                        bodyParameterMainClass.newChat = "YES";
                    } else {
                        bodyParameterMainClass.newChat = "NO";
                    }
                    checkForSwitchSelection();
                    if (linSave.getVisibility() == View.GONE) {
                        expand(linSave);
                    }
                    break;
                case R.id.checkMeetingReminder:
                    if (isChecked) {
                        bodyParameterMainClass.meetingReminder = "YES";
                    } else {
                        bodyParameterMainClass.meetingReminder = "NO";
                    }
                    checkForSwitchSelection();
                    if (linSave.getVisibility() == View.GONE) {
                        expand(linSave);
                    }
                    break;
                case R.id.checkScheduleReminder:
                    if (isChecked) {
                        bodyParameterMainClass.scheduleReminder = "YES";
                    } else {
                        bodyParameterMainClass.scheduleReminder = "NO";
                    }
                    checkForSwitchSelection();
                    if (linSave.getVisibility() == View.GONE) {
                        expand(linSave);
                    }
                    break;
                case R.id.checkEventReminder:
                    if (isChecked) {
                        bodyParameterMainClass.eventReminder = "YES";
                    } else {
                        bodyParameterMainClass.eventReminder = "NO";
                    }
                    checkForSwitchSelection();
                    if (linSave.getVisibility() == View.GONE) {
                        expand(linSave);
                    }
                    break;
                case R.id.checkProfileView:
                    if (isChecked) {
                        bodyParameterMainClass.newProfileView = "YES";
                    } else {
                        bodyParameterMainClass.newProfileView = "NO";
                    }
                    checkForSwitchSelection();
                    if (linSave.getVisibility() == View.GONE) {
                        expand(linSave);
                    }
                    break;
            }
        }
    }

    /**
     * Applies the switch to all categories: true (switch on) unchecks all nine and stores "NO",
     * and false checks all nine and stores "YES". It then posts the result at once.
     */
    public void setAllCheckBoxUnChecked(boolean isDisable){
        if (isDisable){
            checkNewPoll.setChecked(false);
            checkNewActivity.setChecked(false);
            checkOrganizerNotification.setChecked(false);
            checkMeetingRequest.setChecked(false);
            checkChatNotification.setChecked(false);
            checkMeetingReminder.setChecked(false);
            checkScheduleReminder.setChecked(false);
            checkEventReminder.setChecked(false);
            checkProfileView.setChecked(false);

            bodyParameterMainClass.newPoll = "NO";
            bodyParameterMainClass.newPostActivity = "NO";
            bodyParameterMainClass.pushFromOrganiser = "NO";
            bodyParameterMainClass.newMeeting = "NO";
            bodyParameterMainClass.newChat = "NO";
            bodyParameterMainClass.meetingReminder = "NO";
            bodyParameterMainClass.scheduleReminder = "NO";
            bodyParameterMainClass.eventReminder = "NO";
            bodyParameterMainClass.newProfileView = "NO";
        } else {
            checkNewPoll.setChecked(true);
            checkNewActivity.setChecked(true);
            checkOrganizerNotification.setChecked(true);
            checkMeetingRequest.setChecked(true);
            checkChatNotification.setChecked(true);
            checkMeetingReminder.setChecked(true);
            checkScheduleReminder.setChecked(true);
            checkEventReminder.setChecked(true);
            checkProfileView.setChecked(true);

            bodyParameterMainClass.newPoll = "YES";
            bodyParameterMainClass.newPostActivity = "YES";
            bodyParameterMainClass.pushFromOrganiser = "YES";
            bodyParameterMainClass.newMeeting = "YES";
            bodyParameterMainClass.newChat = "YES";
            bodyParameterMainClass.meetingReminder = "YES";
            bodyParameterMainClass.scheduleReminder = "YES";
            bodyParameterMainClass.eventReminder = "YES";
            bodyParameterMainClass.newProfileView = "YES";
        }
        updateProfileSetting();
    }

    /**
     * Keeps the switch as the inverse of "any category enabled": one or more boxes checked forces
     * it off, and none checked forces it on. The isChecked checks skip calls that would not change
     * the switch. Either way, the programmatic change is ignored by onCheckedChanged because the
     * switch is not pressed.
     */
    public void checkForSwitchSelection(){

        if (checkNewPoll.isChecked() || checkNewActivity.isChecked() || checkOrganizerNotification.isChecked() || checkMeetingRequest.isChecked()
       || checkChatNotification.isChecked() || checkMeetingReminder.isChecked() || checkScheduleReminder.isChecked() || checkEventReminder.isChecked()
       || checkProfileView.isChecked()){
           if (swtchNotification.isChecked()){
               swtchNotification.setChecked(false);
           }
        } else {
            if (!swtchNotification.isChecked()){
                swtchNotification.setChecked(true);
            }
        }
    }

    /**
     * Reveals a view by animating its height from 0 to its measured height, then lets it size
     * itself with WRAP_CONTENT.
     */
    public static void expand(final View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height measured before the view is shown becomes the end point of the animation.
        final int targtetHeight = v.getMeasuredHeight();

        // Zero height is set before VISIBLE so the view does not appear at full size for a frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the height returns to WRAP_CONTENT so later content changes
                // can resize the bar. Before that, height grows linearly; for example, a 144 px
                // target at interpolatedTime 0.5 gives 72 px.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Duration is one millisecond per dp of height. For example, 144 px at density 3 is 48 dp,
        // so the animation lasts 48 ms.
        a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Posts bodyParameterMainClass to "update_settings" after stamping it with the channel type.
     * Offline, nothing is sent and a no-internet message is shown.
     */
    public void updateProfileSetting() {
        if (InternetReachability.hasConnection(context)) {
            try{
                loaderDialog.show();
            } catch (Exception e){
                e.printStackTrace();
            }
            progressBar.setVisibility(View.VISIBLE);

            // notificationType is written into the shared body here rather than in initialization.
            // An unmatched cameFrom leaves whatever value the body already has.
            if (cameFrom.equalsIgnoreCase("pushnotification")){
                bodyParameterMainClass.notificationType = "DESKTOP";
            } else if (cameFrom.equalsIgnoreCase("smsnotification")) {
                bodyParameterMainClass.notificationType = "SMS";
            } else if (cameFrom.equalsIgnoreCase("emailnotification")){
                bodyParameterMainClass.notificationType = "EMAIL";
            }

            allApiCalls.MainResonseApiCall(activity, "update_settings", bodyParameterMainClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    try{
                        loaderDialog.dismiss();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    if (speakerListResponse != null) {
                        if (speakerListResponse.getStatus() == 200) {
                            // On success, a toast appears only when the server sends a non-empty
                            // message.
                            if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equalsIgnoreCase("")) {
                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                            }
                        } else {
                            generalHelper.statusCodeResponse(activity,
                                    speakerListResponse.getStatus() + "",
                                    speakerListResponse.getMessage()+"");
                        }
                    }
                    // The loader was dismissed above; the progress bar is hidden for every
                    // non-error outcome.
                    progressBar.setVisibility(View.GONE);
                }

                // A failed save leaves the checkboxes as the user set them. The Save bar stays
                // hidden until the next checkbox tap.
                @Override
                public void onError(String err) {
                    progressBar.setVisibility(View.GONE);
                    try{
                        loaderDialog.dismiss();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, "Settings could not be saved");
                }
            });
        } else {
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }
    }

}
