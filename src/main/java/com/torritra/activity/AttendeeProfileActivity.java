package com.torritra.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torritra.R;
import com.torritra.adapter.AttendeeMutualConnectionListAdapter;
import com.torritra.adapter.UserInterestGridBaseAdatper;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.AttendeeFragment;
import com.torritra.fragment.FavouriteListFragment;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.ExpandableGridView;
import com.torritra.helper.FlowLayout;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.helper.expandableText.ExpandableTextView;
import com.torritra.helper.scrolling.ObservableScrollView;
import com.torritra.helper.scrolling.ScrollState;
import com.torritra.helper.scrolling.interfaces.ObservableScrollViewCallbacks;
import com.torritra.interfaces.NoteListEditCallback;
import com.torritra.interfaces.UpdateBookmarkMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;

/**
 * One object plays three roles: the click listener for every wired control, the scroll callback of
 * scrollView, and the NoteListEditCallback published through the static noteListEditCallback
 * field.
 */
public class AttendeeProfileActivity extends AppCompatActivity implements View.OnClickListener, ObservableScrollViewCallbacks, NoteListEditCallback {

    /**
     * Self reference that anonymous callbacks and generalHelper calls use as an Activity context.
     * It is set first thing in onCreate, so nothing may read it before that point.
     */
    private Activity activity;
    private ImageView ivBackButton, ivBackground, ivLookingFor, ivInterests, ivIndustry, ivAttendeeBookmark, no_user_found_img, imgTakeNote;
    /**
     * Five recommendation avatars. attendeeMutulRecommendationAPI fills them in order from items 0
     * to 4 of the recommended list.
     */
    private ImageView ivRecomendation1, ivRecomendation2, ivRecomendation3, ivRecomendation4, ivRecomendation5;

    /**
     * Regular font from Utility.REGULAR_FONT. It is loaded in onCreate before initView runs,
     * because initView applies it to the labels and buildIntrestItem applies it to every interest
     * chip.
     */
    private Typeface typefaceRegular;

    private ExpandableGridView gridInterest;

    private TextView tvEditProfile, tvScore, tvLookingFor, tvOffering, tvInterests, tvIndustry, tvAttendeeName, tvDesignation, tvCompany, txtFeedCount;

    private TextView tvLookingForDetail, tvOfferingDetail, tvIndustryDetail, tvMutualConnection, tvFacebook, tvTwitter, tvLinkedin, tvConnect, tvAttendeeeBookmark, tvTakeNote;

    /**
     * Receives one chip per interest from buildIntrestItem. After a profile loads, it, not
     * gridInterest, is the interest view that becomes visible.
     */
    public FlowLayout flowLayout;

    private ExpandableTextView tvAbout;

    private TextView tvMyActivities;

    private ExpandableTextView tvMyDescription;

    /**
     * Event color string, read once in onCreate after any valid app_color extra has been saved.
     * Every Color.parseColor call on it needs a parseable color string; an unparseable value
     * throws IllegalArgumentException at the first tint.
     */
    private String Event_Color;

    private CircularImageView ivAttendeeProfile;

    private Button btnMeet, btnChat, btnViewAll;

    private TableRow rowOtherAttendeeBottomBar;

    private LinearLayout linearMyProfile, linearMyProfileInterests, linearOtherProfile, linearOtherProfileInterests, linearRecommendationMain, linearShadow1, linearShadow2, linearShadow3, linearShadow4, linearShadow5;

    /**
     * Display name. It starts from the "name" extra and is then replaced by the trimmed names from
     * the profile response. Its first character picks the letter placeholder, and the value is
     * passed on to the meeting and chat screens.
     */
    private String attendeName = "";

    /**
     * URL of the generated first-letter image. It is the thumbnail for the real photo, or the only
     * image when there is no photo. An empty value sends the avatar code to its photo-only
     * branches.
     */
    private String placeholder = "";

    /**
     * Id of the profile on screen. It is the request target of every call here. It is compared
     * with LOGGED_IN_USER_MONGO_ID to detect one's own profile, and it is the id matched in
     * editedNoteList.
     */
    private String targetId = "";

    /**
     * Request body built in onCreate and reused by bookMarkApiCall, which overwrites user_id,
     * user_type and bookmark on every tap. The profile, recommendation and note paths each build
     * their own fresh instance instead.
     */
    private BodyParameterClass bodyParameterClass;

    private ObservableScrollView scrollView;

    private RecyclerView rvMutualConnection;

    private LinearLayout linearShadow, linearLookingFor, linearOffering, linearMainIndusty, linearMainLoogkingOffering, linearMyActivities, linearAttendeeBookmark, linearAttendeeBusinessCard, linearAboutAndInterest, linearAttendeeTakeNote;

    /**
     * Social profile links kept from the profile response for onClick. They stay null until that
     * response arrives and become "" when it has none, so a tap before loading, or on an absent
     * link, does nothing.
     */
    private String facebookUrl, twitterUrl, linkedinUrl;


    private String designation = "";

    private ImageView toolbar_image;

    private Toolbar toolbar;

    private TextView toolbar_title;


    /**
     * Header height in pixels from R.dimen._220dp. onScrollChanged divides the scroll offset by
     * it, so the toolbar image reaches full opacity after scrolling exactly this far.
     */
    private int mParallaxImageHeight;

    /**
     * Launch source from the "cameFrom" extra. Only the value "NotificationListAdapter" changes
     * behavior: it makes a failed profile request show the not-found state.
     */
    private String cameFrom = "";


    /**
     * Last blurred copy of the profile image, shown behind the header and in the toolbar. Each
     * image delivered to setBackgourndImage replaces it.
     */
    private Bitmap blurred;

    private String organisation = "";

    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    /**
     * Score text shown before the profile response arrives. It is "0" unless the launcher passes
     * "activity_score", and the response's activity level replaces it.
     */
    private String activity_score = "0";

    private View viewLookingFor, dividerLine;

    private LinearLayout linearNotes;

    /**
     * Bookmark listeners of the attendee list and of the recommendation screen, copied from their
     * static fields once in initView. A listener registered after this screen was created is not
     * seen here. FavouriteListFragment and FavouriteListingActivity, by contrast, are read at the
     * moment each bookmark reply arrives.
     */
    private UpdateBookmarkMessage updateBookmarkMessageAttendeeList;
    private UpdateBookmarkMessage updateBookmarkMessagePeoplYouShouldKnow;
    /**
     * Row index of this attendee in the launching list, from the "position" extra, or -1 when that
     * extra is absent. It goes out with every bookmark update and is forwarded to the meeting and
     * chat screens.
     */
    private int position = -1;
    /**
     * Public and static so another screen can call editedNoteList without holding this activity.
     * It is null while no instance is registered, so every caller has to check it first.
     */
    public static NoteListEditCallback noteListEditCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendee_profile2);

        activity = this;
        // Static reference so note screens can report edits back to editedNoteList. It points at
        // the most recently created or resumed instance, and is cleared when that one is destroyed.
        noteListEditCallback = this;

        // Every per-profile string starts at "" here. An absent extra therefore leaves empty text,
        // which the later isEmpty and equals("") checks treat as no value.
        targetId = "";
        attendeName = "";
        placeholder = "";
        profileImg = "";

        designation = "";
        organisation = "";

        generalHelper = new GeneralHelper(getApplicationContext());

        // Each extra is read only when its key is present. A key that is present with a null value
        // still overwrites the field with null.
        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("event_key")) {
                // The event key extra is saved under Utility.API_KEY before this screen builds any
                // BodyParameterClass or starts any request.
                generalHelper.savePreferences(Utility.API_KEY, getIntent().getExtras().getString("event_key"));
            }
            if (getIntent().getExtras().containsKey("app_color")) {
                // The color is stored only if Color.parseColor accepts it. An unknown color name
                // or a null value throws, is caught here, and leaves the earlier stored event
                // color in place. That keeps a bad extra from breaking every later parseColor on
                // Event_Color.
                String appColor = getIntent().getExtras().getString("app_color");
                try {
                    Color.parseColor(appColor);
                    generalHelper.savePreferences(Utility.EVENT_COLOR, appColor);
                } catch (IllegalArgumentException | NullPointerException e) {
                }
            }

            if (getIntent().getExtras().containsKey("cameFrom")) {
                cameFrom = getIntent().getExtras().getString("cameFrom");
            }

            if (getIntent().getExtras().containsKey("targetId")) {
                targetId = getIntent().getExtras().getString("targetId");
            }

            // "id" is read after "targetId", so when both are present "id" wins. For example,
            // targetId "a1" with id "b2" leaves targetId as "b2".
            if (getIntent().getExtras().containsKey("id")) {
                targetId = getIntent().getExtras().getString("id");
            }

            if (getIntent().getExtras().containsKey("name")) {
                attendeName = getIntent().getExtras().getString("name");
            }

            // Exit flag. The values "YES" and "2" make back and toolbar navigation call
            // finishAffinity instead of finish.
            if (getIntent().getExtras().containsKey("notificationCallForFinishCall")) {
                notificationCallForFinishCall = getIntent().getExtras().getString("notificationCallForFinishCall");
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

            if (getIntent().getExtras().containsKey("activity_score")) {
                activity_score = getIntent().getExtras().getString("activity_score");
            }

            // Read with getInt, so the launcher must put an int here. Without the key, position
            // keeps its default of -1.
            if (getIntent().getExtras().containsKey("position")) {
                position = getIntent().getExtras().getInt("position");
            }

            // An event id extra always resets the organizer id to Utility.ORGANIZER_ID_MAIN, so
            // the stored organizer and event ids both come from the same launch.
            if (getIntent().getExtras().containsKey("event_id")) {
                generalHelper.savePreferences(Utility.ORGANIZER_ID, Utility.ORGANIZER_ID_MAIN);
                generalHelper.savePreferences(Utility.EVENT_ID, getIntent().getExtras().getString("event_id"));
            }

        }

        // Without the extra, the intent action serves as the exit flag. A launch whose action is
        // "YES" or "2" therefore also finishes the activities beneath this one on back.
        if (notificationCallForFinishCall.equalsIgnoreCase("") && getIntent().getAction() != null) {
            notificationCallForFinishCall = getIntent().getAction();
        }

        generalHelper.setUpDecorView(getApplicationContext(), getWindow(), true, R.color.transparent);

        Event_Color = generalHelper.loadPreferences(Utility.EVENT_COLOR);

        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        bodyParameterClass = new BodyParameterClass(generalHelper);

        // Runs last because initView reads Event_Color, typefaceRegular, generalHelper and every
        // intent field set above.
        initView();
    }


    /**
     * Binds all views, tints them with the event color, and fills the header from the intent
     * values. It then decides which actions to show, based on the event switches and on whether
     * the profile is one's own. For a logged-in user it finally starts both network requests.
     */
    private void initView() {

        allApiCalls = AllApiCalls.singleInstance(this);


        updateBookmarkMessageAttendeeList = AttendeeFragment.updateBookmarkMessage;
        updateBookmarkMessagePeoplYouShouldKnow = PeopleYouShouldKnowActivity.updateBookmarkMessage;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen._220dp);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_image = (ImageView) toolbar.findViewById(R.id.toolbar_image);
        // The default title and up arrow are off. toolbar_title inside the toolbar layout carries
        // the name instead, and onScrollChanged fades it in.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Navigation taps exit like onBackPressed. "YES" or "2" in notificationCallForFinishCall
        // calls finishAffinity, which also finishes the activities beneath this one in the task;
        // any other value finishes only this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (notificationCallForFinishCall.equalsIgnoreCase("YES") || notificationCallForFinishCall.equalsIgnoreCase("2")) {
                    finishAffinity();
                } else {
                    finish();
                }
            }
        });

        flowLayout = (FlowLayout) findViewById(R.id.flow);

        no_user_found_img = (ImageView) findViewById(R.id.no_user_found_img);
        ivBackground = (ImageView) findViewById(R.id.ivBackground);

        imgTakeNote = (ImageView) findViewById(R.id.imgTakeNote);

        tvTakeNote = (TextView) findViewById(R.id.tvTakeNote);

        ivBackButton = (ImageView) findViewById(R.id.ivBackButton);
        ivLookingFor = (ImageView) findViewById(R.id.ivLookingFor);
        ivInterests = (ImageView) findViewById(R.id.ivInterests);
        ivIndustry = (ImageView) findViewById(R.id.ivIndustry);

        btnViewAll = (Button) findViewById(R.id.btnViewAll);

        expandableText = (TextView) findViewById(R.id.expandable_text);

        tvMyActivities = (TextView) findViewById(R.id.tvMyActivities);

        txtFeedCount = (TextView) findViewById(R.id.txtFeedCount);

        // Links inside the expandable text stay tappable and take the event color. The click
        // listener below gives plain taps on the text nothing to do.
        expandableText.setClickable(false);

        expandableText.setLinksClickable(true);

        tvMyActivities.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        expandableText.setLinkTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        expandableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        // Registers this activity for scroll events, so onScrollChanged drives the toolbar fade
        // from here on.
        scrollView.setScrollViewCallbacks(this);


        linearMyProfile = (LinearLayout) findViewById(R.id.linearMyProfile);
        linearMyProfileInterests = (LinearLayout) findViewById(R.id.linearMyProfileInterests);
        linearOtherProfile = (LinearLayout) findViewById(R.id.linearOtherProfile);
        linearOtherProfileInterests = (LinearLayout) findViewById(R.id.linearOtherProfileInterests);
        linearShadow = (LinearLayout) findViewById(R.id.linearShadow);

        tvAttendeeName = (TextView) findViewById(R.id.tvAttendeeName);
        tvDesignation = (TextView) findViewById(R.id.tvDesignation);
        tvCompany = (TextView) findViewById(R.id.tvCompany);
        tvMyDescription = (ExpandableTextView) findViewById(R.id.tvMyDescription);

        ivAttendeeProfile = (CircularImageView) findViewById(R.id.ivAttendeeProfile);

        tvAbout = (ExpandableTextView) findViewById(R.id.tvAbout);
        tvMutualConnection = (TextView) findViewById(R.id.tvMutualConnection);
        ivAttendeeBookmark = (ImageView) findViewById(R.id.ivAttendeeBookmark);
        tvAttendeeeBookmark = (TextView) findViewById(R.id.tvAttendeeeBookmark);

        gridInterest = (ExpandableGridView) findViewById(R.id.gridInterest);
        // The interest grid gets three stretched columns and setExpanded(true). The profile
        // response still gives it an adapter, but keeps it GONE and shows flowLayout instead.
        gridInterest.setExpanded(true);
        gridInterest.setColumnWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        gridInterest.setNumColumns(3);
        gridInterest.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        linearLookingFor = (LinearLayout) findViewById(R.id.linearLookingFor);
        linearOffering = (LinearLayout) findViewById(R.id.linearOffering);
        linearMainLoogkingOffering = (LinearLayout) findViewById(R.id.linearMainLoogkingOffering);
        linearMyActivities = (LinearLayout) findViewById(R.id.linearMyActivities);

        viewLookingFor = findViewById(R.id.viewLookingFor);
        dividerLine = findViewById(R.id.dividerLine);

        tvLookingForDetail = (TextView) findViewById(R.id.tvLookingForDetail);
        tvOfferingDetail = (TextView) findViewById(R.id.tvOfferingDetail);
        tvIndustryDetail = (TextView) findViewById(R.id.tvIndustryDetail);

        linearMainIndusty = (LinearLayout) findViewById(R.id.linearMainIndusty);

        rvMutualConnection = (RecyclerView) findViewById(R.id.rvMutualConnection);

        linearRecommendationMain = (LinearLayout) findViewById(R.id.linearRecommendationMain);
        linearShadow1 = (LinearLayout) findViewById(R.id.linearShadow1);
        linearShadow2 = (LinearLayout) findViewById(R.id.linearShadow2);
        linearShadow3 = (LinearLayout) findViewById(R.id.linearShadow3);
        linearShadow4 = (LinearLayout) findViewById(R.id.linearShadow4);
        linearShadow5 = (LinearLayout) findViewById(R.id.linearShadow5);


        ivRecomendation1 = (ImageView) findViewById(R.id.ivRecomendation1);
        ivRecomendation2 = (ImageView) findViewById(R.id.ivRecomendation2);
        ivRecomendation3 = (ImageView) findViewById(R.id.ivRecomendation3);
        ivRecomendation4 = (ImageView) findViewById(R.id.ivRecomendation4);
        ivRecomendation5 = (ImageView) findViewById(R.id.ivRecomendation5);

        linearAttendeeBookmark = (LinearLayout) findViewById(R.id.linearAttendeeBookmark);

        linearAttendeeBusinessCard = (LinearLayout) findViewById(R.id.linearAttendeeBusinessCard);

        linearAttendeeTakeNote = (LinearLayout) findViewById(R.id.linearAttendeeTakeNote);



        linearAboutAndInterest = (LinearLayout) findViewById(R.id.linearAboutAndInterest);

        // Vertical list layout, set before the recommendation callback attaches its adapter. A
        // RecyclerView without a layout manager lays out no rows.
        rvMutualConnection.setLayoutManager(new LinearLayoutManager(this));

        tvConnect = (TextView) findViewById(R.id.tvConnect);
        tvFacebook = (TextView) findViewById(R.id.tvFacebook);
        tvTwitter = (TextView) findViewById(R.id.tvTwitter);
        tvLinkedin = (TextView) findViewById(R.id.tvLinkedin);

        tvScore = (TextView) findViewById(R.id.tvScore);
        tvLookingFor = (TextView) findViewById(R.id.tvLookingFor);
        tvOffering = (TextView) findViewById(R.id.tvOffering);
        tvInterests = (TextView) findViewById(R.id.tvInterests);
        tvIndustry = (TextView) findViewById(R.id.tvIndustry);
        tvEditProfile = (TextView) findViewById(R.id.tvEditProfile);

        rowOtherAttendeeBottomBar = (TableRow) findViewById(R.id.rowOtherAttendeeBottomBar);


        btnMeet = (Button) findViewById(R.id.btnMeet);
        btnChat = (Button) findViewById(R.id.btnChat);
        btnViewAll = (Button) findViewById(R.id.btnViewAll);

        // The three button backgrounds are cast to GradientDrawable, so the layout must give these
        // buttons shape drawables; any other background type throws ClassCastException here.
        GradientDrawable gradientDrawableMeet = (GradientDrawable) btnMeet.getBackground();
        gradientDrawableMeet.setColor(Color.parseColor(Event_Color));

        GradientDrawable gradientDrawableChat = (GradientDrawable) btnChat.getBackground();
        gradientDrawableChat.setColor(Color.parseColor(Event_Color));

        GradientDrawable gradientDrawableViewAll = (GradientDrawable) btnViewAll.getBackground();
        gradientDrawableViewAll.setColor(Color.parseColor(Event_Color));

        // 255 is the maximum drawable alpha, so the back arrow starts fully opaque.
        ivBackButton.getDrawable().setAlpha(255);
        // Every listener here is this activity. onClick tells the sources apart by view id.
        ivBackButton.setOnClickListener(this);
        btnViewAll.setOnClickListener(this);
        linearAttendeeBookmark.setOnClickListener(this);

        tvFacebook.setOnClickListener(this);
        tvTwitter.setOnClickListener(this);
        tvLinkedin.setOnClickListener(this);

        linearAttendeeTakeNote.setOnClickListener(this);

        btnChat.setOnClickListener(this);

        btnMeet.setOnClickListener(this);

        linearMyActivities.setOnClickListener(this);

        linearAttendeeBusinessCard.setOnClickListener(this);

        // setTint touches views found above, so it must come after all the findViewById lookups.
        setTint();

        // The layout is switched to the other-person view. The other-profile area and the bottom
        // action bar show only for a logged-in user, while the own-profile blocks, the edit link
        // and two section icons are always hidden.
        linearOtherProfileInterests.setVisibility(View.VISIBLE);

        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            linearOtherProfile.setVisibility(View.VISIBLE);
        } else {
            linearOtherProfile.setVisibility(View.GONE);
        }

        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            rowOtherAttendeeBottomBar.setVisibility(View.VISIBLE);
        } else {
            rowOtherAttendeeBottomBar.setVisibility(View.GONE);
        }

        linearMyProfile.setVisibility(View.GONE);
        linearMyProfileInterests.setVisibility(View.GONE);
        tvEditProfile.setVisibility(View.GONE);

        ivLookingFor.setVisibility(View.GONE);
        ivIndustry.setVisibility(View.GONE);

        linearMyActivities.setVisibility(View.GONE);

        // attendeName is null only when the "name" extra carried a null value. An empty name still
        // leaves the view visible, just with no text.
        if (attendeName != null) {
            tvAttendeeName.setVisibility(View.VISIBLE);
            tvAttendeeName.setText(attendeName.trim());
        } else {
            tvAttendeeName.setVisibility(View.GONE);
        }

        // activity_score defaults to "0", so the label reads "Activity Score : 0" unless an extra
        // replaced it. An empty extra leaves the layout's own text untouched.
        if (!activity_score.equals("")) {
            tvScore.setText("Activity Score : " + activity_score);
        }

        if (designation != null && !designation.equalsIgnoreCase("")) {
            tvDesignation.setVisibility(View.VISIBLE);
            tvDesignation.setText(designation.trim());
        } else {
            tvDesignation.setVisibility(View.GONE);
        }

        if (organisation != null && !organisation.equalsIgnoreCase("")) {
            tvCompany.setText(organisation.trim());
            tvCompany.setVisibility(View.VISIBLE);
        } else {
            tvCompany.setVisibility(View.GONE);
        }


        // The first character decides the letter placeholder. If checkForFirstLetter accepts it,
        // the upper-cased letter is requested; for example, the name "ana" asks for "A".
        // Otherwise, or for an empty name, the generic image is requested with "" and false.
        if (!attendeName.equals("")) {
            if (generalHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
            } else {
                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }
        } else {
            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        }

        // With a placeholder, Glide shows it as a thumbnail until the photo from the "profileImg"
        // extra arrives, and setBackgourndImage blurs the same pair for the header. With no photo,
        // the placeholder fills both roles. With only a photo, the photo alone is shown. With
        // neither, the avatar is INVISIBLE, so it keeps its layout space.
        if (!placeholder.isEmpty()) {
            ivAttendeeProfile.setVisibility(View.VISIBLE);
            if (!profileImg.isEmpty()) {
                Glide.with(AttendeeProfileActivity.this).load(profileImg).thumbnail(Glide.with(AttendeeProfileActivity.this).load(placeholder)).into(ivAttendeeProfile);
                setBackgourndImage(placeholder, profileImg);
            } else {
                Glide.with(AttendeeProfileActivity.this).load(placeholder).thumbnail(Glide.with(AttendeeProfileActivity.this).load(placeholder)).into(ivAttendeeProfile);
                setBackgourndImage(placeholder, "");
            }

        } else {

            if (!profileImg.isEmpty()) {
                ivAttendeeProfile.setVisibility(View.VISIBLE);
                Glide.with(AttendeeProfileActivity.this).load(profileImg).into(ivAttendeeProfile);
                setBackgourndImage("", profileImg);
            } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
                ivAttendeeProfile.setVisibility(View.INVISIBLE);
            }
        }

        // Each of the five actions below shows only when its event switch preference equals "1"
        // and targetId differs from the logged-in user's id. For example, "1" with another user's
        // id shows the button, while "1" with one's own id, or "0", hides it. One's own profile
        // therefore never offers meeting, chat, business card, bookmark or note.
        if (generalHelper.loadPreferences("attendee_is_meeting_show").equalsIgnoreCase("1")) {
            if (targetId.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                btnMeet.setVisibility(View.GONE);
            } else {
                btnMeet.setVisibility(View.VISIBLE);
            }
        } else {
            btnMeet.setVisibility(View.GONE);
        }

        if (generalHelper.loadPreferences("attendee_is_chat_show").equalsIgnoreCase("1")) {
            if (targetId.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                btnChat.setVisibility(View.GONE);
            } else {
                btnChat.setVisibility(View.VISIBLE);
            }
        } else {
            btnChat.setVisibility(View.GONE);
        }

        if (generalHelper.loadPreferences("attendee_is_business_card_show").equalsIgnoreCase("1")) {
            if (targetId.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                linearAttendeeBusinessCard.setVisibility(View.GONE);
            } else {
                linearAttendeeBusinessCard.setVisibility(View.VISIBLE);
            }
        } else {
            linearAttendeeBusinessCard.setVisibility(View.GONE);
        }

        if (generalHelper.loadPreferences("attendee_is_bookmark_show").equalsIgnoreCase("1")) {
            if (targetId.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                linearAttendeeBookmark.setVisibility(View.GONE);
            } else {
                linearAttendeeBookmark.setVisibility(View.VISIBLE);
            }
        } else {
            linearAttendeeBookmark.setVisibility(View.GONE);
        }

        if (generalHelper.loadPreferences("attendee_is_note_list_show").equalsIgnoreCase("1")) {
            if (targetId.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                linearAttendeeTakeNote.setVisibility(View.GONE);
            } else {
                linearAttendeeTakeNote.setVisibility(View.VISIBLE);
            }
        } else {
            linearAttendeeTakeNote.setVisibility(View.GONE);
        }


        // Both requests run only for a logged-in user; signed out, the screen keeps what the
        // extras provided. They are independent, may finish in either order, and each shows its
        // own loader.
        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            attendeeProfileDataAPI(targetId);
            attendeeMutulRecommendationAPI();
        }

        // Applies the loaded regular font to the header, section and action labels.
        toolbar_title.setTypeface(typefaceRegular);

        tvEditProfile.setTypeface(typefaceRegular);

        tvScore.setTypeface(typefaceRegular);

        tvLookingFor.setTypeface(typefaceRegular);

        tvLookingForDetail.setTypeface(typefaceRegular);

        tvOffering.setTypeface(typefaceRegular);

        tvOfferingDetail.setTypeface(typefaceRegular);

        tvInterests.setTypeface(typefaceRegular);

        tvIndustry.setTypeface(typefaceRegular);

        tvIndustryDetail.setTypeface(typefaceRegular);

        tvAttendeeName.setTypeface(typefaceRegular);

        tvDesignation.setTypeface(typefaceRegular);

        tvCompany.setTypeface(typefaceRegular);

        tvMutualConnection.setTypeface(typefaceRegular);

        tvConnect.setTypeface(typefaceRegular);

        tvFacebook.setTypeface(typefaceRegular);

        tvTwitter.setTypeface(typefaceRegular);

        tvDesignation.setTypeface(typefaceRegular);

        tvLinkedin.setTypeface(typefaceRegular);

        tvAttendeeeBookmark.setTypeface(typefaceRegular);

        expandableText.setTypeface(typefaceRegular);

    }

    /**
     * Loads profileImg into a custom target, with placeholder as its thumbnail. Each delivered
     * drawable is blurred through generalHelper.blurRenderScript at radius 10, and the result goes
     * to both the header background and the toolbar image. Glide may deliver the thumbnail first
     * and the full image after it, so the blur can run twice, each time replacing blurred. The
     * requests are bound to the application context rather than to this activity.
     */
    public void setBackgourndImage(String placeholder, String profileImg) {


        generalHelper.printLog("image_url", "placholder = " + placeholder + " image url = " + profileImg);
        // With no placeholder, the photo URL serves as its own thumbnail, so only one image source
        // is involved.
        if (placeholder.isEmpty()) {
            Glide.with(getApplicationContext()).load(profileImg).thumbnail(Glide.with(getApplicationContext()).load(profileImg)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The cast requires the delivered drawable to be a BitmapDrawable, because the
                    // blur works on its Bitmap.
                    Bitmap image = ((BitmapDrawable) resource).getBitmap();
                    blurred = generalHelper.blurRenderScript(getApplicationContext(), image, 10);
                    ivBackground.setImageBitmap(blurred);
                    toolbar_image.setImageBitmap(blurred);
                }
            });
        } else {
            Glide.with(getApplicationContext()).load(profileImg).thumbnail(Glide.with(getApplicationContext()).load(placeholder)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap image = ((BitmapDrawable) resource).getBitmap();
                    blurred = generalHelper.blurRenderScript(getApplicationContext(), image, 10);
                    ivBackground.setImageBitmap(blurred);
                    toolbar_image.setImageBitmap(blurred);
                }
            });
        }
    }

    /**
     * Colors the section headings, the section icons and the View all button with the event color.
     * SRC_IN keeps each drawable's shape and replaces its color, and each of these image views
     * needs a drawable from the layout because getDrawable is used directly. The five
     * recommendation shadows start hidden and reappear only when at least five recommendations
     * arrive.
     */
    public void setTint() {
        tvScore.setTextColor(Color.parseColor(Event_Color));
        tvLookingFor.setTextColor(Color.parseColor(Event_Color));
        tvOffering.setTextColor(Color.parseColor(Event_Color));
        tvInterests.setTextColor(Color.parseColor(Event_Color));
        tvIndustry.setTextColor(Color.parseColor(Event_Color));
        ivLookingFor.getDrawable().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
        ivInterests.getDrawable().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
        ivIndustry.getDrawable().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
        btnViewAll.getBackground().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
        linearShadow1.setVisibility(View.GONE);
        linearShadow2.setVisibility(View.GONE);
        linearShadow3.setVisibility(View.GONE);
        linearShadow4.setVisibility(View.GONE);
        linearShadow5.setVisibility(View.GONE);
    }

    /**
     * The back key always ends in one of two finish calls. finishAffinity for "YES" or "2" also
     * finishes the activities below this one in the task.
     */
    @Override
    public void onBackPressed() {
        if (notificationCallForFinishCall.equalsIgnoreCase("YES") || notificationCallForFinishCall.equalsIgnoreCase("2")) {
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnMeet:
                // Meeting and chat get the same extras: display and raw first and last names,
                // role, company, the thumbnail file name as "profileImg", the original file name
                // as "profileImgOriginal", the list position and targetId. firstname, lastname and
                // both picture names stay "" until the profile response arrives.
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    Intent intentMeet = new Intent(this, SetMeetingActivity.class);
                    intentMeet.putExtra("cameFrom", "setMeeting");
                    intentMeet.putExtra("name", attendeName);
                    intentMeet.putExtra("firstname", firstname);
                    intentMeet.putExtra("lastname", lastname);
                    intentMeet.putExtra("designation", designation);
                    intentMeet.putExtra("organisation", organisation);
                    intentMeet.putExtra("profileImg", profileImgIntent);
                    intentMeet.putExtra("profileImgOriginal", profileImgOrg);
                    intentMeet.putExtra("position", position);
                    intentMeet.putExtra("targetId", targetId);
                    startActivity(intentMeet);
                } else {
                    // Signed out, the login screen starts with FLAG_ACTIVITY_NEW_TASK and the
                    // extra "camefrom" set to "HeaderTabSingleFragment".
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    startActivity(intent);
                }
                break;

            case R.id.btnChat:

                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    Intent intent = new Intent(this, SingleUserChatActivity.class);
                    intent.putExtra("cameFrom", "startChatList");
                    intent.putExtra("name", attendeName);
                    intent.putExtra("firstname", firstname);
                    intent.putExtra("lastname", lastname);
                    intent.putExtra("designation", designation);
                    intent.putExtra("organisation", organisation);
                    intent.putExtra("profileImg", profileImgIntent);
                    intent.putExtra("profileImgOriginal", profileImgOrg);
                    intent.putExtra("position", position);
                    intent.putExtra("targetId", targetId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    startActivity(intent);
                }
                break;


            case R.id.linearAttendeeBusinessCard:
                // Hands the request to generalHelper with the viewed user's id. This action is
                // visible only on another user's profile with the business card switch at "1".
                generalHelper.requestForBusinessCard(activity, getApplicationContext(), targetId);
                break;

            case R.id.linearAttendeeBookmark:

                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    bookMarkApiCall();
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    startActivity(intent);
                }
                break;

            case R.id.linearAttendeeTakeNote:

                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    // A note needs a target, so an empty targetId makes this tap do nothing. -1 is
                    // passed as the position, and firstname as the name, which is still "" before
                    // the profile loads.
                    if (targetId != null && !targetId.isEmpty()) {
                        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                        bodyParameterClass.target = targetId;
                        generalHelper.takeANoteDialog(activity, getApplicationContext(), bodyParameterClass, -1, firstname);
                    }

                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    startActivity(intent);
                }
                break;

            case R.id.ivBackButton:

                // Here only "YES" finishes the whole affinity; "2" finishes just this screen,
                // unlike onBackPressed and the toolbar navigation.
                if (notificationCallForFinishCall.equalsIgnoreCase("YES")) {
                    finishAffinity();
                } else {
                    finish();
                }
                break;

            case R.id.linearMyActivities:
                // The feed screen gets targetId as "target" and the current activity label as its
                // title, which is "My Activity" or "User Activity" once a response has set it.
                Intent myFeedIntent = new Intent(getApplicationContext(), MyFeedActivity.class);
                myFeedIntent.putExtra("camefrom", "AttendeeProfileFragment");
                myFeedIntent.putExtra("target", targetId);
                myFeedIntent.putExtra("title", tvMyActivities.getText().toString().trim());
                startActivity(myFeedIntent);
                break;

            case R.id.btnViewAll:


                // The recommendation screen receives the viewed id and builds its own list from
                // it.
                Intent intentP = new Intent(this, PeopleYouShouldKnowActivity.class);
                intentP.putExtra("targetId", targetId);
                startActivity(intentP);
                break;

            case R.id.tvFacebook:
                // Each link opens through generalHelper.openDialogAndRedirect only when the
                // profile response supplied a non-empty URL.
                if (facebookUrl != null && !facebookUrl.isEmpty()) {
                    generalHelper.openDialogAndRedirect(activity, "facebook", facebookUrl, null, null);
                }
                break;

            case R.id.tvTwitter:
                if (twitterUrl != null && !twitterUrl.isEmpty()) {
                    generalHelper.openDialogAndRedirect(activity, "twitter", twitterUrl, null, null);
                }
                break;

            case R.id.tvLinkedin:
                if (linkedinUrl != null && !linkedinUrl.isEmpty()) {
                    generalHelper.openDialogAndRedirect(activity, "linkedin", linkedinUrl, null, null);
                }
                break;
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Fade in the toolbar image and title as the header scrolls out of view
        float baseAlpha = scrollY / (float) mParallaxImageHeight;
        // Example with a 660 px header: scrollY 330 gives alpha 0.5, half of which reaches 0.25,
        // so the title shows at 0.7. scrollY 300 gives about 0.45, and the title stays at 0. Alpha
        // is capped at 1 past the header, so the title value stops at 1.2. The title thus jumps in
        // at half the header height instead of fading from zero.
        float alpha = Math.min(1, baseAlpha);
        toolbar_image.setAlpha(alpha);
        if (alpha / 2 >= 0.25) {
            float a = (float) (alpha + 0.2);
            toolbar_title.setAlpha(a);
        } else {
            float a = (float) (0.0);
            toolbar_title.setAlpha(a);
        }
    }

    /**
     * Required by ObservableScrollViewCallbacks. The fade depends only on the scroll offset, so
     * touch start and end need no handling.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Recomputes the toolbar image and title alphas from scrollView.getCurrentScrollY(), so
        // they match the restored offset instead of the defaults.
        onScrollChanged(scrollView.getCurrentScrollY(), false, false);
    }

    /**
     * profileImg is a full photo URL, either from the extra or built from the original file name.
     * profileImgIntent is the bare thumbnail file name and profileImgOrg the bare original file
     * name; these two are what the meeting and chat screens receive.
     */
    private String profileImg = "", profileImgIntent = "", profileImgOrg = "";


    /**
     * Raw first and last names from the profile response, kept untrimmed for the meeting, chat and
     * note screens.
     */
    private String firstname = "", lastname = "";
    private String notificationCallForFinishCall = "";

    /**
     * Requests "view_profile" for the given id and redraws the whole profile from the reply. An
     * empty id, no connection, a non-200 status or a null reply each lead to the "User Not Found!"
     * state. A request error leads there only for notification launches.
     */
    private void attendeeProfileDataAPI(String targetId) {
        if (!targetId.equalsIgnoreCase("") && targetId != null) {
            if (InternetReachability.hasConnection(this)) {
                // The loader cannot be dismissed by the user; it closes only at the end of
                // onSuccess or in onError.
                final LoaderDialog loaderDialog = new LoaderDialog(this, false);
                loaderDialog.show();
                loaderDialog.setCancelable(false);
                BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                bodyParameterClass.target = targetId;
                allApiCalls.MainResonseApiCall(AttendeeProfileActivity.this, "view_profile", bodyParameterClass, new ApiCallResponse() {
                    @Override
                    public void onSuccess(MainResponse attendeeProfileResponse) {
                        if (attendeeProfileResponse != null) {
                            if (attendeeProfileResponse.getStatus() == 200) {
                                if (attendeeProfileResponse.getData() != null) {
                                    Data data = attendeeProfileResponse.getData();
                                    if (data != null) {
                                        // Both names present: each is trimmed and joined with one
                                        // space, so " Ana " and "Lee" become "Ana Lee". With only
                                        // one name, that name is used alone. With none, the name
                                        // is hidden and attendeName becomes "", which later
                                        // selects the generic placeholder.
                                        if (data.getFirstName() != null && data.getLastName() != null) {
                                            tvAttendeeName.setVisibility(View.VISIBLE);
                                            tvAttendeeName.setText(data.getFirstName().trim() + " " + data.getLastName().trim());
                                            attendeName = data.getFirstName().trim() + " " + data.getLastName().trim();

                                            firstname = data.getFirstName();
                                            lastname = data.getLastName();
                                        } else if (data.getFirstName() != null) {
                                            tvAttendeeName.setVisibility(View.VISIBLE);
                                            tvAttendeeName.setText(data.getFirstName().trim());
                                            attendeName = data.getFirstName().trim();

                                            firstname = data.getFirstName();
                                        } else if (data.getLastName() != null) {
                                            tvAttendeeName.setVisibility(View.VISIBLE);
                                            tvAttendeeName.setText(data.getLastName().trim());
                                            attendeName = data.getLastName().trim();

                                            lastname = data.getLastName();
                                        } else {
                                            tvAttendeeName.setVisibility(View.GONE);
                                            tvAttendeeName.setText("");
                                            attendeName = "";

                                        }
                                        // The toolbar title is set only here, so before a
                                        // successful response the faded-in title has no name.
                                        toolbar_title.setText(attendeName);
                                        if (data.getDesignation() != null && !data.getDesignation().equalsIgnoreCase("")) {
                                            tvDesignation.setVisibility(View.VISIBLE);
                                            tvDesignation.setText(data.getDesignation().trim());
                                        } else {
                                            tvDesignation.setVisibility(View.GONE);
                                        }

                                        if (data.getOrganisationName() != null && !data.getOrganisationName().equalsIgnoreCase("")) {
                                            tvCompany.setText(data.getOrganisationName().trim());
                                            tvCompany.setVisibility(View.VISIBLE);
                                        } else {
                                            tvCompany.setVisibility(View.GONE);
                                        }

                                        // The placeholder is rebuilt from the server name with the
                                        // same first-letter rule as initView.
                                        if (!attendeName.equals("")) {
                                            if (generalHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                                                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
                                            } else {
                                                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                            }
                                        } else {
                                            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                        }


                                        // tmpPlaceholder is the server thumbnail URL. It is set
                                        // only when a thumbnail name exists and the original name
                                        // is non-empty, and profileImgIntent keeps the bare
                                        // thumbnail name under the same condition.
                                        String tmpPlaceholder = "";
                                        if ((data.getProfilePictures() != null && data.getProfilePictures().getThumb() != null) && data.getProfilePictures().getOrignal() != null && !data.getProfilePictures().getOrignal().equals("")) {
                                            tmpPlaceholder = "https://cdn.eventapp.example/profile/thumb/" + data.getProfilePictures().getThumb();
                                            profileImgIntent = data.getProfilePictures().getThumb();
                                        }

                                        if (data.getProfilePictures()!=null && data.getProfilePictures().getOrignal() != null) {
                                            profileImgOrg = data.getProfilePictures().getOrignal();
                                        } else {
                                            profileImgOrg = "";
                                        }

                                        // profileImg is replaced only when an original name is
                                        // present. Otherwise it keeps the URL from the
                                        // "profileImg" extra.
                                        if ((data.getProfilePictures() != null && data.getProfilePictures().getOrignal() != null) && !data.getProfilePictures().getOrignal().equals("")) {
                                            profileImg = "https://cdn.eventapp.example/profile/" + data.getProfilePictures().getOrignal();
                                        }

                                        // Any non-empty count shows the activity row. Only "1"
                                        // gets the singular word: "1" gives "1 Post", while "0" or
                                        // "12" give "0 Posts" and "12 Posts".
                                        if (data.getFeedCount() != null && !data.getFeedCount().equals("")) {

                                            linearMyActivities.setVisibility(View.VISIBLE);

                                            if (data.getFeedCount().equals("1")) {
                                                txtFeedCount.setText(data.getFeedCount() + " Post");

                                                if (bodyParameterClass.target.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                                                    //Current User
                                                    tvMyActivities.setText("My Activity");
                                                } else {
                                                    //Other User
                                                    tvMyActivities.setText("User Activity");
                                                }

                                            } else {
                                                txtFeedCount.setText(data.getFeedCount() + " Posts");
                                                if (bodyParameterClass.target.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                                                    //Current User
                                                    tvMyActivities.setText("My Activity");
                                                } else {
                                                    //Other User
                                                    tvMyActivities.setText("User Activity");
                                                }

                                            }
                                        } else {
                                            linearMyActivities.setVisibility(View.GONE);
                                        }

                                        // Avatar priority: the full photo with the letter
                                        // placeholder as thumbnail; else the letter placeholder
                                        // with the server thumbnail as its thumbnail; else the
                                        // placeholder alone. The header blur follows the same
                                        // order but never uses tmpPlaceholder.
                                        if (!placeholder.isEmpty()) {

                                            ivAttendeeProfile.setVisibility(View.VISIBLE);

                                            if (!profileImg.isEmpty()) {
                                                Glide.with(activity).load(profileImg).thumbnail(Glide.with(activity).load(placeholder)).into(ivAttendeeProfile);
                                                setBackgourndImage(placeholder, profileImg);
                                            } else if (!tmpPlaceholder.isEmpty()) {
                                                Glide.with(activity).load(placeholder).thumbnail(Glide.with(activity).load(tmpPlaceholder)).into(ivAttendeeProfile);
                                                setBackgourndImage(placeholder, "");
                                            } else {
                                                Glide.with(activity).load(placeholder).thumbnail(Glide.with(activity).load(placeholder)).into(ivAttendeeProfile);
                                                setBackgourndImage(placeholder, "");
                                            }

                                        } else {
                                            if (!profileImg.isEmpty()) {
                                                ivAttendeeProfile.setVisibility(View.VISIBLE);
                                                Glide.with(activity).load(profileImg).into(ivAttendeeProfile);
                                                setBackgourndImage("", profileImg);
                                            } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
                                                ivAttendeeProfile.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                        // A null activity level shows "Activity Score : 0". Only
                                        // the non-null branch makes the score view visible.
                                        if (data.getActivityLevel() != null) {
                                            tvScore.setText("Activity Score : " + data.getActivityLevel());
                                            tvScore.setVisibility(View.VISIBLE);
                                        } else {
                                            tvScore.setText("Activity Score : 0");
                                        }
                                        if (data.getAbout() != null && !data.getAbout().equalsIgnoreCase("")) {
                                            tvAbout.setText(data.getAbout());
                                            tvAbout.setVisibility(View.VISIBLE);
                                        } else {
                                            tvAbout.setVisibility(View.GONE);
                                        }


                                        // viewLookingFor is the separator tied to this section, so
                                        // it shows and hides together with it.
                                        if (data.getLookingfor() != null && !data.getLookingfor().equalsIgnoreCase("")) {
                                            tvLookingForDetail.setText(data.getLookingfor());
                                            tvLookingForDetail.setVisibility(View.VISIBLE);
                                            linearLookingFor.setVisibility(View.VISIBLE);
                                            viewLookingFor.setVisibility(View.VISIBLE);
                                        } else {
                                            tvLookingForDetail.setVisibility(View.GONE);
                                            linearLookingFor.setVisibility(View.GONE);
                                            viewLookingFor.setVisibility(View.GONE);
                                        }

                                        if (data.getOffering() != null && !data.getOffering().equalsIgnoreCase("")) {
                                            tvOfferingDetail.setText(data.getOffering());
                                            tvOfferingDetail.setVisibility(View.VISIBLE);
                                            linearOffering.setVisibility(View.VISIBLE);
                                        } else {
                                            tvOfferingDetail.setVisibility(View.GONE);
                                            linearOffering.setVisibility(View.GONE);
                                        }

                                        // The combined looking-for and offering block is hidden
                                        // only when both of its parts are hidden.
                                        if (linearOffering.getVisibility() == View.GONE && linearLookingFor.getVisibility() == View.GONE) {
                                            linearMainLoogkingOffering.setVisibility(View.GONE);
                                        } else {
                                            linearMainLoogkingOffering.setVisibility(View.VISIBLE);
                                        }

                                        if (data.getIndustry() != null && !data.getIndustry().equalsIgnoreCase("")) {
                                            tvIndustryDetail.setText(data.getIndustry());
                                            linearMainIndusty.setVisibility(View.VISIBLE);
                                        } else {
                                            linearMainIndusty.setVisibility(View.GONE);
                                        }

                                        // This sets the selected flag that bookMarkApiCall reads
                                        // to choose between adding and removing. Only "YES", in
                                        // any case, counts as bookmarked.
                                        if (data.getIsFav() != null && data.getIsFav().equalsIgnoreCase("YES")) {
                                            tvAttendeeeBookmark.setTextColor(Color.parseColor(Event_Color));
                                            ivAttendeeBookmark.setImageDrawable(getResources().getDrawable(R.drawable.star_icon_grey));
                                            ivAttendeeBookmark.setColorFilter(Color.parseColor(Event_Color));
                                            linearAttendeeBookmark.setSelected(true);
                                        } else {
                                            tvAttendeeeBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
                                            ivAttendeeBookmark.setImageDrawable(getResources().getDrawable(R.drawable.star_grey));
                                            ivAttendeeBookmark.setColorFilter(getResources().getColor(R.color.textPrimary));
                                            linearAttendeeBookmark.setSelected(false);
                                        }

                                        // Chips are appended to flowLayout in list order, one new
                                        // TextView per interest.
                                        if (data.getIntrests() != null && !data.getIntrests().isEmpty()) {

                                            UserInterestGridBaseAdatper userInterestGridBaseAdatper = new UserInterestGridBaseAdatper(activity, data.getIntrests());
                                            gridInterest.setAdapter(userInterestGridBaseAdatper);
                                            gridInterest.setVisibility(View.GONE);
                                            flowLayout.setVisibility(View.VISIBLE);

                                            for (int i = 0; i < data.getIntrests().size(); i++) {
                                                flowLayout.addView(buildIntrestItem(data.getIntrests().get(i)));
                                            }

                                        } else {
                                            flowLayout.setVisibility(View.GONE);
                                            gridInterest.setVisibility(View.GONE);
                                        }
                                        // The about-and-interests block hides only when both parts
                                        // are gone, while the divider needs both parts visible.
                                        // For example, about text with no interests shows the
                                        // block without the divider.
                                        if (tvAbout.getVisibility() == View.GONE && flowLayout.getVisibility() == View.GONE) {
                                            linearAboutAndInterest.setVisibility(View.GONE);
                                        } else {
                                            linearAboutAndInterest.setVisibility(View.VISIBLE);
                                        }
                                        if (tvAbout.getVisibility() == View.GONE || flowLayout.getVisibility() == View.GONE) {
                                            dividerLine.setVisibility(View.GONE);
                                        } else {
                                            dividerLine.setVisibility(View.VISIBLE);
                                        }

                                        // Each social link is kept for onClick and shows its label
                                        // only when non-empty. An absent link is stored as "" so
                                        // later taps skip it.
                                        if (data.getFacebookUrl() != null && !data.getFacebookUrl().equalsIgnoreCase("")) {
                                            facebookUrl = data.getFacebookUrl();
                                            tvFacebook.setVisibility(View.VISIBLE);
                                        } else {
                                            tvFacebook.setVisibility(View.GONE);
                                            facebookUrl = "";
                                        }

                                        if (data.getTwitterUrl() != null && !data.getTwitterUrl().equalsIgnoreCase("")) {
                                            twitterUrl = data.getTwitterUrl();
                                            tvTwitter.setVisibility(View.VISIBLE);
                                        } else {
                                            tvTwitter.setVisibility(View.GONE);
                                            twitterUrl = "";
                                        }

                                        if (data.getLinkdinUrl() != null && !data.getLinkdinUrl().equalsIgnoreCase("")) {
                                            linkedinUrl = data.getLinkdinUrl();
                                            tvLinkedin.setVisibility(View.VISIBLE);
                                        } else {
                                            tvLinkedin.setVisibility(View.GONE);
                                            linkedinUrl = "";
                                        }

                                        // The "connect" heading shows only when at least one of
                                        // the three social links is visible.
                                        if (tvFacebook.getVisibility() != View.VISIBLE && tvTwitter.getVisibility() != View.VISIBLE && tvLinkedin.getVisibility() != View.VISIBLE) {
                                            tvConnect.setVisibility(View.GONE);
                                        } else {
                                            tvConnect.setVisibility(View.VISIBLE);
                                        }
                                        // A note already taken ("YES") shows the filled icon and
                                        // label in the event color. Anything else shows the
                                        // neutral icon. editedNoteList later switches between the
                                        // same two looks.
                                        if (data.getNote() != null && data.getNote().equalsIgnoreCase("YES")) {
                                            imgTakeNote.setImageResource(R.drawable.take_note_icon);
                                            imgTakeNote.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                            tvTakeNote.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                        } else {
                                            imgTakeNote.setImageResource(R.drawable.take_a_note_icon);
                                            imgTakeNote.setColorFilter(getResources().getColor(R.color.textPrimary));
                                            tvTakeNote.setTextColor(getResources().getColor(R.color.textPrimary));
                                        }

                                    }
                                }

                            } else {

                                // Any status other than 200 swaps the profile for the not-found
                                // state. The scroll content is hidden, the title is forced fully
                                // opaque with "User Not Found!", the toolbar is filled with the
                                // event color, and the sections and recommendations are hidden.
                                // generalHelper.statusCodeResponse then handles the status and
                                // message.
                                scrollView.setVisibility(View.GONE);
                                toolbar_title.setVisibility(View.VISIBLE);
                                toolbar_title.setText("User Not Found!");
                                toolbar_title.setAlpha(1);
                                no_user_found_img.setVisibility(View.VISIBLE);
                                toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                tvScore.setText("Activity Score : 0");
                                tvAbout.setVisibility(View.GONE);
                                tvOfferingDetail.setVisibility(View.GONE);
                                linearOffering.setVisibility(View.GONE);
                                linearMainLoogkingOffering.setVisibility(View.GONE);
                                linearMainIndusty.setVisibility(View.GONE);
                                linearAboutAndInterest.setVisibility(View.GONE);
                                tvFacebook.setVisibility(View.GONE);
                                tvLinkedin.setVisibility(View.GONE);
                                tvTwitter.setVisibility(View.GONE);
                                tvConnect.setVisibility(View.GONE);
                                linearRecommendationMain.setVisibility(View.GONE);

                                generalHelper.statusCodeResponse(activity, "" + attendeeProfileResponse.getStatus(), "" + attendeeProfileResponse.getMessage());
                            }
                        } else {

                            // A null reply shows the same not-found state, without passing any
                            // status to generalHelper.
                            scrollView.setVisibility(View.GONE);
                            toolbar_title.setVisibility(View.VISIBLE);
                            toolbar_title.setText("User Not Found!");
                            toolbar_title.setAlpha(1);
                            no_user_found_img.setVisibility(View.VISIBLE);
                            toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            tvScore.setText("Activity Score : 0");
                            tvAbout.setVisibility(View.GONE);
                            tvOfferingDetail.setVisibility(View.GONE);
                            linearOffering.setVisibility(View.GONE);
                            linearMainLoogkingOffering.setVisibility(View.GONE);
                            linearMainIndusty.setVisibility(View.GONE);
                            linearAboutAndInterest.setVisibility(View.GONE);
                            tvFacebook.setVisibility(View.GONE);
                            tvLinkedin.setVisibility(View.GONE);
                            tvTwitter.setVisibility(View.GONE);
                            tvConnect.setVisibility(View.GONE);
                            linearRecommendationMain.setVisibility(View.GONE);
                        }

                        // The loader is dismissed after either branch, including the not-found
                        // paths.
                        if (loaderDialog.isShowing()) {
                            loaderDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        // A failed request dismisses the loader and leaves the extras-based header
                        // in place. Only launches from "NotificationListAdapter" switch to the
                        // not-found state, and here the recommendations block is left as it is.
                        if (loaderDialog.isShowing()) {
                            loaderDialog.dismiss();
                        }

                        if (cameFrom.equals("NotificationListAdapter")) {
                            scrollView.setVisibility(View.GONE);
                            toolbar_title.setVisibility(View.VISIBLE);
                            toolbar_title.setText("User Not Found!");
                            toolbar_title.setAlpha(1);
                            no_user_found_img.setVisibility(View.VISIBLE);
                            toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            tvScore.setText("Activity Score : 0");
                            tvAbout.setVisibility(View.GONE);
                            tvOfferingDetail.setVisibility(View.GONE);
                            linearOffering.setVisibility(View.GONE);
                            linearMainLoogkingOffering.setVisibility(View.GONE);
                            linearMainIndusty.setVisibility(View.GONE);
                            linearAboutAndInterest.setVisibility(View.GONE);
                            tvFacebook.setVisibility(View.GONE);
                            tvLinkedin.setVisibility(View.GONE);
                            tvTwitter.setVisibility(View.GONE);
                            tvConnect.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Offline, the not-found state is shown at once, with no request sent.
                scrollView.setVisibility(View.GONE);
                toolbar_title.setText("User Not Found!");
                no_user_found_img.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                tvScore.setText("Activity Score : 0");
                tvAbout.setVisibility(View.GONE);
                tvOfferingDetail.setVisibility(View.GONE);
                linearOffering.setVisibility(View.GONE);
                linearMainLoogkingOffering.setVisibility(View.GONE);
                linearMainIndusty.setVisibility(View.GONE);
                linearAboutAndInterest.setVisibility(View.GONE);
                tvFacebook.setVisibility(View.GONE);
                tvLinkedin.setVisibility(View.GONE);
                tvTwitter.setVisibility(View.GONE);
                tvConnect.setVisibility(View.GONE);
                linearRecommendationMain.setVisibility(View.GONE);
            }

        } else {
            // An empty targetId also shows the not-found state, without checking the connection.
            toolbar_title.setText("User Not Found!");
            scrollView.setVisibility(View.GONE);
            no_user_found_img.setVisibility(View.VISIBLE);
            toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            tvScore.setText("Activity Score : 0");
            tvAbout.setVisibility(View.GONE);
            tvOfferingDetail.setVisibility(View.GONE);
            linearOffering.setVisibility(View.GONE);
            linearMainLoogkingOffering.setVisibility(View.GONE);
            linearMainIndusty.setVisibility(View.GONE);
            linearAboutAndInterest.setVisibility(View.GONE);
            tvFacebook.setVisibility(View.GONE);
            tvLinkedin.setVisibility(View.GONE);
            tvTwitter.setVisibility(View.GONE);
            tvConnect.setVisibility(View.GONE);
            linearRecommendationMain.setVisibility(View.GONE);
        }
    }

    /**
     * Requests "user_interaction" for targetId and uses the reply three ways. It fills the five
     * recommendation avatars; when at least five come back, it also sets the feed count that the
     * profile response sets too; and it fills the mutual connections list. It runs only with a
     * connection and shows its own non-cancelable loader.
     */
    private void attendeeMutulRecommendationAPI() {
        if (InternetReachability.hasConnection(this)) {
            final LoaderDialog loaderDialog = new LoaderDialog(this, false);
            loaderDialog.show();
            loaderDialog.setCancelable(false);
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.target = targetId;
            allApiCalls.MainResonseApiCall(AttendeeProfileActivity.this, "user_interaction", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse response) {
                    if (response.getData() != null) {
                        if (response.getData().getRecomendedList() != null) {

                            // The five slots are filled from indices 0 to 4, and any further items
                            // are ignored. With four or fewer items the whole section is hidden,
                            // so a list of 3 shows nothing.
                            if (response.getData().getRecomendedList().size() >= 5) {

                                linearRecommendationMain.setVisibility(View.VISIBLE);

                                // A null first name is passed as "", which makes
                                // setImageViewForRecommendation request the generic placeholder.
                                if (response.getData().getRecomendedList().get(0).getFirstName() != null) {
                                    setImageViewForRecommendation(response.getData().getRecomendedList().get(0).getFirstName(), ivRecomendation1, response.getData().getRecomendedList().get(0).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation1, response.getData().getRecomendedList().get(0).getProfilePictures());
                                }

                                if (response.getData().getRecomendedList().get(1).getFirstName() != null) {
                                    setImageViewForRecommendation(response.getData().getRecomendedList().get(1).getFirstName(), ivRecomendation2, response.getData().getRecomendedList().get(1).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation2, response.getData().getRecomendedList().get(1).getProfilePictures());
                                }

                                if (response.getData().getRecomendedList().get(2).getFirstName() != null) {
                                    setImageViewForRecommendation(response.getData().getRecomendedList().get(2).getFirstName(), ivRecomendation3, response.getData().getRecomendedList().get(2).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation3, response.getData().getRecomendedList().get(2).getProfilePictures());
                                }

                                if (response.getData().getRecomendedList().get(3).getFirstName() != null) {
                                    setImageViewForRecommendation(response.getData().getRecomendedList().get(3).getFirstName(), ivRecomendation4, response.getData().getRecomendedList().get(3).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation4, response.getData().getRecomendedList().get(3).getProfilePictures());
                                }

                                if (response.getData().getRecomendedList().get(4).getFirstName() != null) {
                                    setImageViewForRecommendation(response.getData().getRecomendedList().get(4).getFirstName(), ivRecomendation5, response.getData().getRecomendedList().get(4).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation5, response.getData().getRecomendedList().get(4).getProfilePictures());
                                }

                                // The feed count here is labelled "My Activity" on one's own
                                // profile and "User Activity" otherwise, matching the profile
                                // response, whichever response arrives last.
                                if (response.getData().getFeedCount() != null && !response.getData().getFeedCount().equals("")) {

                                    linearMyActivities.setVisibility(View.VISIBLE);

                                    if (response.getData().getFeedCount().equals("1")) {
                                        txtFeedCount.setText(response.getData().getFeedCount() + " Post");
                                        tvMyActivities.setText(targetId.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID)) ? "My Activity" : "User Activity");

                                    } else {
                                        txtFeedCount.setText(response.getData().getFeedCount() + " Posts");
                                        tvMyActivities.setText(targetId.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID)) ? "My Activity" : "User Activity");

                                    }
                                } else {
                                    linearMyActivities.setVisibility(View.GONE);
                                }

                                // setTint hid these five shadows, so they reappear only with a
                                // full set of recommendations. The white SRC_IN filter recolors
                                // each shadow background.
                                linearShadow1.setVisibility(View.VISIBLE);
                                linearShadow2.setVisibility(View.VISIBLE);
                                linearShadow3.setVisibility(View.VISIBLE);
                                linearShadow4.setVisibility(View.VISIBLE);
                                linearShadow5.setVisibility(View.VISIBLE);

                                linearShadow1.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                linearShadow2.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                linearShadow3.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                linearShadow4.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                linearShadow5.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

                            } else {
                                linearRecommendationMain.setVisibility(View.GONE);

                            }
                        } else {
                            // With no recommended list, only the mutual heading is hidden here.
                            // The mutual check below still runs and decides the heading's final
                            // state.
                            tvMutualConnection.setVisibility(View.GONE);
                        }

                        // A non-empty mutual list gets a fresh adapter and shows its heading. An
                        // empty or missing list hides both the list and its heading.
                        if (response.getData().getMutual() != null && !response.getData().getMutual().isEmpty()) {
                            AttendeeMutualConnectionListAdapter attendeeMutualConnectionListAdapter = new AttendeeMutualConnectionListAdapter(activity, response.getData().getMutual());
                            rvMutualConnection.setAdapter(attendeeMutualConnectionListAdapter);
                            tvMutualConnection.setVisibility(View.VISIBLE);
                        } else {
                            rvMutualConnection.setVisibility(View.GONE);
                            tvMutualConnection.setVisibility(View.GONE);
                        }

                    } else {
                        tvMutualConnection.setVisibility(View.GONE);
                    }

                    // The loader closes whichever data branch ran.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }

                }

                @Override
                public void onError(String err) {
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Applies the main avatar's placeholder rule to one recommendation slot. The letter comes from
     * the given first name, and the photo is the server thumbnail rather than the original. The
     * parameters shadow the fields of the same names, so this method changes no screen state
     * besides the given ImageView.
     */
    private void setImageViewForRecommendation(String attendeName, ImageView ivAttendeeProfile, ProfilePictures profilePictures) {
        String placeholder = "";
        String profileImg = "";

        if (!attendeName.equals("")) {
            if (generalHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
            } else {
                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }
        } else {
            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        }
        // The thumbnail URL is built only from a non-empty thumbnail name. Otherwise the slot
        // shows the letter placeholder alone.
        if ((profilePictures != null && profilePictures.getThumb() != null) && !profilePictures.getThumb().equals("")) {
            profileImg = "https://cdn.eventapp.example/profile/thumb/" + profilePictures.getThumb();
        }

        if (!placeholder.isEmpty()) {

            if (!profileImg.isEmpty()) {
                Glide.with(activity).load(profileImg).thumbnail(Glide.with(activity).load(placeholder)).into(ivAttendeeProfile);
            } else {
                Glide.with(activity).load(placeholder).thumbnail(Glide.with(activity).load(placeholder)).into(ivAttendeeProfile);
            }

        } else {
            // With neither a placeholder nor a thumbnail, the image view keeps whatever it showed
            // before.
            if (!profileImg.isEmpty()) {
                Glide.with(activity).load(profileImg).into(ivAttendeeProfile);
            }
        }
    }

    private TextView expandableText;

    /**
     * Toggles the bookmark on the viewed attendee. Offline it only shows a "No internet
     * connection" toast, and an empty targetId makes it do nothing. Otherwise it fills the shared
     * bodyParameterClass with the target as user_id, "ATTENDEE" as user_type and "YES" or "No" as
     * bookmark, calls allApiCalls.initializeBookmarkHashMap, and sends the request through
     * addOrCancelBookMarkCall.
     */
    public void bookMarkApiCall() {
        if (InternetReachability.hasConnection(getApplicationContext())) {
            if (targetId != null && !targetId.equals("")) {

                bodyParameterClass.user_id = "" + targetId;
                bodyParameterClass.user_type = "ATTENDEE";
                allApiCalls.initializeBookmarkHashMap();

                // The toggle is optimistic: the UI flips before the request. The selected flag is
                // the sole record of the current state, and it is reverted when the request fails.
                final boolean wasSelected = linearAttendeeBookmark.isSelected();
                // Selected means bookmarked, so a tap sends "No" and draws the grey star.
                // Unselected sends "YES" and draws the star in the event color.
                if (linearAttendeeBookmark.isSelected()) {
                    bodyParameterClass.bookmark = "No";
                    tvAttendeeeBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
                    ivAttendeeBookmark.setColorFilter(getResources().getColor(R.color.textPrimary));
                    ivAttendeeBookmark.setImageDrawable(getResources().getDrawable(R.drawable.star_grey));
                    linearAttendeeBookmark.setSelected(false);
                } else {
                    bodyParameterClass.bookmark = "YES";
                    tvAttendeeeBookmark.setTextColor(Color.parseColor(Event_Color));
                    ivAttendeeBookmark.setImageDrawable(getResources().getDrawable(R.drawable.star_icon_grey));
                    ivAttendeeBookmark.setColorFilter(Color.parseColor(Event_Color));
                    linearAttendeeBookmark.setSelected(true);
                }

                allApiCalls.addOrCancelBookMarkCall(activity, bodyParameterClass, new ApiCallResponse() {
                    @Override
                    public void onSuccess(MainResponse speakerListResponse) {
                        if (speakerListResponse != null) {
                            if (speakerListResponse.getStatus() == 200) {
                                if (speakerListResponse.getMessage() != null) {
                                    if (!speakerListResponse.getMessage().equals("")) {

                                        // On status 200 with a non-empty message, each listener
                                        // that is not null gets the user type,
                                        // Utility.BOOKMARK_SPEAKER, position, targetId and the
                                        // bookmark value just sent. A 200 reply with a null or
                                        // empty message updates no listener and shows no toast.
                                        if (updateBookmarkMessageAttendeeList != null) {
                                            updateBookmarkMessageAttendeeList.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, targetId, bodyParameterClass.bookmark);
                                        }
                                        if ((updateBookmarkMessagePeoplYouShouldKnow) != null) {
                                            updateBookmarkMessagePeoplYouShouldKnow.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, targetId, bodyParameterClass.bookmark);
                                        }

                                        if (FavouriteListFragment.updateBookmarkMessage != null) {
                                            FavouriteListFragment.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, "" + targetId, bodyParameterClass.bookmark);
                                        }

                                        if (FavouriteListingActivity.updateBookmarkMessage != null) {
                                            FavouriteListingActivity.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, "" + targetId, bodyParameterClass.bookmark);
                                        }

                                        // The toast is anchored to the first child of the content
                                        // view, the root of this screen's layout.
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());

                                    }
                                }
                                generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                            } else {
                                // A non-200 status restores the look and selected flag from before
                                // the tap, then passes the status to generalHelper.
                                showBookmarkState(wasSelected);
                                generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String err) {
                        generalHelper.printLog("Bookmark_response_err", "" + err);
                        // A request error also restores the state from before the tap, so the star
                        // matches what the server still holds.
                        showBookmarkState(wasSelected);
                    }
                });
            }
        } else {
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }
    }

    /**
     * Draws the star, its tint and the label color for the given state and stores that state in
     * the selected flag, so the next tap toggles from the restored state. The two looks match the
     * isFav rendering in the profile response.
     */
    private void showBookmarkState(boolean selected) {
        if (selected) {
            tvAttendeeeBookmark.setTextColor(Color.parseColor(Event_Color));
            ivAttendeeBookmark.setImageDrawable(getResources().getDrawable(R.drawable.star_icon_grey));
            ivAttendeeBookmark.setColorFilter(Color.parseColor(Event_Color));
        } else {
            tvAttendeeeBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
            ivAttendeeBookmark.setColorFilter(getResources().getColor(R.color.textPrimary));
            ivAttendeeBookmark.setImageDrawable(getResources().getDrawable(R.drawable.star_grey));
        }
        linearAttendeeBookmark.setSelected(selected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registering matters when another instance of this screen opened on top and then
        // closed. That instance's onDestroy leaves the field null, and this call points it here
        // again.
        noteListEditCallback = this;
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here. Destroying an older instance then
        // does not unregister a newer one, and a finished activity does not stay reachable through
        // the static field.
        if (noteListEditCallback == this) {
            noteListEditCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void editedNoteList(int position, String target_id, String note) {

        // Only edits for the profile on screen count, and the ids are compared ignoring case. A
        // non-empty note shows the filled icon and label in the event color; an empty note
        // restores the neutral look.
        if (target_id.equalsIgnoreCase(targetId)) {
            if (!note.isEmpty()) {
                imgTakeNote.setImageResource(R.drawable.take_note_icon);
                imgTakeNote.setColorFilter(Color.parseColor(Event_Color));
                tvTakeNote.setTextColor(Color.parseColor(Event_Color));
            } else if (note.isEmpty()) {
                imgTakeNote.setImageResource(R.drawable.take_a_note_icon);
                imgTakeNote.setColorFilter(getResources().getColor(R.color.textPrimary));
                tvTakeNote.setTextColor(getResources().getColor(R.color.textPrimary));
            }
        }
    }

    /**
     * Builds one interest chip: regular font, card background, 12 sp text, and padding of 18 px
     * left and right and 16 px top and bottom, since setPadding takes raw pixels and
     * setTextSize(float) takes sp. A new TextView is needed on every call because a view can have
     * only one parent.
     */
    private TextView buildIntrestItem(String text) {
        TextView textView;
        textView = new TextView(activity);
        textView.setTypeface(typefaceRegular);
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));

        textView.setBackground(activity.getResources().getDrawable(R.drawable.attendee_profile_card));
        textView.setTextColor(activity.getResources().getColor(R.color.event_feed_textPrimary));


        textView.setTextSize(12f);
        textView.setText(text);
        textView.setPadding(18, 16, 18, 16);
        return textView;
    }

    /**
     * Converts dp to pixels with the display metrics. For example, 8 dp at density 2.0 gives 16
     * px.
     */
    private float dpToPx(float valueInDp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }
}
