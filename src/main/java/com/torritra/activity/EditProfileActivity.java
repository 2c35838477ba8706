/*
 * Shows the signed-in user's own attendee profile and keeps it in sync with the edit screens it
 * opens. onCreate reads the name, title, company, picture and target id from the launching intent
 * and draws a first version of the header. initView then starts two server calls: "view_profile"
 * fills the header, about text, looking-for, offering, industry, interests, bookmark and social
 * links, and "user_interaction" fills the post count and five recommendation avatars. Values that
 * the edit screens change are stored in GeneralHelper preferences. The public static callback
 * fields let code elsewhere call editProfileCallBack, updatedProfile and editedNoteList on this
 * instance, and those methods redraw the affected sections.
 */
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
import com.torritra.adapter.UserInterestGridBaseAdatper;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.AttendeeFragment;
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
import com.torritra.interfaces.AttendeeProfileUpdates;
import com.torritra.interfaces.EditProfileCallBack;
import com.torritra.interfaces.NoteListEditCallback;
import com.torritra.interfaces.UpdateBookmarkMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener, ObservableScrollViewCallbacks, NoteListEditCallback, EditProfileCallBack, AttendeeProfileUpdates {

    /**
     * Holds this activity so that anonymous listeners and Glide calls inside callbacks can use it
     * as their Context.
     */
    private Activity activity;
    private ObservableScrollView scrollView;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private ImageView toolbar_image;
    private ImageView ivBackButton, ivLookingFor, ivInterests, ivIndustry;
    private TextView tvAttendeeName, tvCompany, tvDesignation, tvMutualConnection, tvAttendeeeBookmark, expandableText, tvTakeNote,
            tvFacebook, tvTwitter, tvLinkedin, tvConnect, tvScore, tvLookingFor, tvLookingForDetail, tvOffering, tvOfferingDetail, tvInterests, tvIndustry, tvIndustryDetail, tvEditProfile, tvMyActivities;
    private ExpandableTextView tvMyDescription, tvAbout;
    private ImageView ivBackground, imgMeeting, imgNote, imgFav, imgCard, imgBussinssCard, imgTakeMeeting, imgTakeNote;
    private ImageView ivAttendeeBookmark, ivAttendeeProfile, ivRecomendation1, ivRecomendation2, ivRecomendation3, ivRecomendation4, ivRecomendation5;
    private LinearLayout linearAttendeeBookmark, linSelectInterest, linearMyProfile, linearMyProfileInterests, linearOtherProfile, linearOtherProfileInterests, linearMyBusinessCard,
            linearMyFavourites, linearMyNotes, linearMyMeetings,linearShadow1, linearShadow2, linearShadow3, linearShadow4, linearShadow5,linearShadow,
            linearAboutAndInterest, linearMainLoogkingOffering, linearMainIndusty, linearLookingFor, linearOffering, linearMyActivities, linearRecommendationMain, linearAttendeeTakeNote, linearAttendeeBusinessCard;
    private Button btnViewAll, btnMeet, btnChat;
    /**
     * Event_Color holds the EVENT_COLOR preference and is passed to Color.parseColor many times,
     * so it must be a parseable color string such as "#1A73E8", or inflation fails. The three URLs
     * stay null until the profile response arrives, and onClick checks them for null and empty
     * before opening a link.
     */
    private String Event_Color, facebookUrl, twitterUrl, linkedinUrl;
    private Typeface typefaceRegular;
    private GeneralHelper generalHelper;
    /**
     * Shared request body built once in onCreate. Only bookMarkApiCall writes to it; the other
     * server calls build their own fresh instance.
     */
    private BodyParameterClass bodyParameterClass;
    /**
     * Scroll distance in pixels over which the toolbar fades in. It is read from a dimension
     * resource in initView and used as the divisor in onScrollChanged.
     */
    private int mParallaxImageHeight;
    private RecyclerView rvMutualConnection;
    private TableRow rowButtons;
    /**
     * Last blurred bitmap made by setBackgourndImage. The same bitmap is shown in the header
     * background and behind the toolbar.
     */
    private Bitmap blurred;
    /**
     * Intent extras start as empty strings so that the trim, isEmpty and charAt calls further on
     * do not have to check for null when a key is missing.
     */
    private String targetId = "", attendeName = "", placeholder = "", profileImg = "", designation = "", organisation = "", cameFrom = "";
    /**
     * List position sent with bookmark updates so that listening lists can find the row. It stays
     * -1 when the intent has no "position" extra.
     */
    private int position=-1;
    private TextView txtFeedCount;
    private AllApiCalls allApiCalls;
    private UpdateBookmarkMessage updateBookmarkMessageAttendeeList, updateBookmarkMessagePeoplYouShouldKnow;
    public FlowLayout flowLayout;
    private View viewLookingFor;
    private ExpandableGridView gridInterest;
    /**
     * Backing list for userInterestGridBaseAdatper. It is cleared and refilled in place and never
     * replaced, so the adapter keeps the same reference and each change must be followed by
     * notifyDataSetChanged.
     */
    private List<String> intrestList = new ArrayList<>();
    private UserInterestGridBaseAdatper userInterestGridBaseAdatper;
    /**
     * Latest profile payload, from the "view_profile" response or from updatedProfile. It is
     * passed unchanged to the personal-info editor and is null until one of those has run.
     */
    private Data attendeeData;
    /**
     * Public static handles that point at the most recent instance, set in onCreate and initView.
     * Code holding them can push edits back into this screen while it exists.
     */
    public static EditProfileCallBack editProfileCallBack;
    public static NoteListEditCallback noteListEditCallback;
    public static AttendeeProfileUpdates attendeeProfileUpdates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initView runs, because initView binds every view with
        // findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendee_profile2);
        activity=this;
        // The note and profile-update callbacks are registered before any view exists, so a
        // callback that arrives early would reach views that are still null.
        noteListEditCallback=this;
        attendeeProfileUpdates=this;
        // Resets the identity fields on every creation. The extras read below then overwrite only
        // the keys that are present.
        targetId = "";
        attendeName = "";
        placeholder = "";
        profileImg = "";
        designation = "";
        organisation = "";
        generalHelper = new GeneralHelper(getApplicationContext());
        generalHelper.setUpDecorView(getApplicationContext(), getWindow(), true, R.color.transparent);
        // The event brand color is read once here. setTint and most tinting calls below depend on
        // it.
        Event_Color = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        // Each extra is read only when its key exists, so a missing key keeps the empty default,
        // or -1 for position. getString returns whatever value is stored under a present key,
        // including null.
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
            if (getIntent().getExtras().containsKey("designation")) {
                designation = getIntent().getExtras().getString("designation");
            }
            if (getIntent().getExtras().containsKey("organisation")) {
                organisation = getIntent().getExtras().getString("organisation");
            }
            if (getIntent().getExtras().containsKey("profileImg")) {
                profileImg = getIntent().getExtras().getString("profileImg");
            }
            if (getIntent().getExtras().containsKey("position")) {
                position = getIntent().getExtras().getInt("position");
            }
        }
        // The shared body is built before initView, because a tap on the bookmark inside
        // initView's listeners writes to it.
        bodyParameterClass = new BodyParameterClass(generalHelper);
        initView();
    }


    private void initView() {
        // Registered here rather than in onCreate. The effect is the same, because initView runs
        // only from onCreate.
        editProfileCallBack=this;
        allApiCalls = AllApiCalls.singleInstance(this);
        // Copies the static bookmark listeners exposed by AttendeeFragment and
        // PeopleYouShouldKnowActivity at this moment. Either may be null, and a later reassignment
        // of those statics is not seen here. bookMarkApiCall checks both for null before
        // notifying.
        updateBookmarkMessageAttendeeList = AttendeeFragment.updateBookmarkMessage;
        updateBookmarkMessagePeoplYouShouldKnow = PeopleYouShouldKnowActivity.updateBookmarkMessage;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is fully opaque after this many pixels of scrolling. See onScrollChanged.
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen._220dp);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_image = toolbar.findViewById(R.id.toolbar_image);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The navigation icon closes the screen, as ivBackButton does through onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        flowLayout =   findViewById(R.id.flow);
        ivBackground = findViewById(R.id.ivBackground);
        imgTakeNote = findViewById(R.id.imgTakeNote);
        tvTakeNote = findViewById(R.id.tvTakeNote);
        ivBackButton = findViewById(R.id.ivBackButton);
        ivLookingFor = findViewById(R.id.ivLookingFor);
        ivInterests = findViewById(R.id.ivInterests);
        ivIndustry = findViewById(R.id.ivIndustry);
        btnViewAll = findViewById(R.id.btnViewAll);
        rowButtons=findViewById(R.id.rowButtons);
        expandableText = (TextView) findViewById(R.id.expandable_text);
        expandableText.setClickable(false);
        expandableText.setLinksClickable(true);
        expandableText.setLinkTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        expandableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The scroll view reports scroll positions to onScrollChanged, which fades the toolbar
        // image and title.
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        scrollView.setScrollViewCallbacks(this);
        linearMyProfile = findViewById(R.id.linearMyProfile);
        linearMyProfileInterests = findViewById(R.id.linearMyProfileInterests);
        linearOtherProfile = findViewById(R.id.linearOtherProfile);
        linearOtherProfileInterests = findViewById(R.id.linearOtherProfileInterests);
        linearShadow = findViewById(R.id.linearShadow);
        linearMyBusinessCard = findViewById(R.id.linearMyBusinessCard);
        linearMyFavourites = findViewById(R.id.linearMyFavourites);
        linearMyNotes = findViewById(R.id.linearMyNotes);
        linearMyMeetings = findViewById(R.id.linearMyMeetings);
        tvAttendeeName = findViewById(R.id.tvAttendeeName);
        tvDesignation = findViewById(R.id.tvDesignation);
        tvCompany = findViewById(R.id.tvCompany);
        tvMyDescription = findViewById(R.id.tvMyDescription);
        ivAttendeeProfile = findViewById(R.id.ivAttendeeProfile);
        tvAbout = findViewById(R.id.tvAbout);
        tvMutualConnection = findViewById(R.id.tvMutualConnection);
        ivAttendeeBookmark = findViewById(R.id.ivAttendeeBookmark);
        tvAttendeeeBookmark = findViewById(R.id.tvAttendeeeBookmark);
        // The grid is set to expand to its full height and show three stretched columns. The
        // profile response keeps it hidden and draws interests as chips in flowLayout instead.
        gridInterest = (ExpandableGridView) findViewById(R.id.gridInterest);
        linSelectInterest = findViewById(R.id.linSelectInterest);
        gridInterest.setExpanded(true);
        gridInterest.setColumnWidth(GridView.AUTO_FIT);
        gridInterest.setNumColumns(3);
        gridInterest.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        linearLookingFor = findViewById(R.id.linearLookingFor);
        linearOffering = findViewById(R.id.linearOffering);
        linearMainLoogkingOffering = findViewById(R.id.linearMainLoogkingOffering);
        linearMyActivities =findViewById(R.id.linearMyActivities);
        viewLookingFor = findViewById(R.id.viewLookingFor);
        tvLookingForDetail = findViewById(R.id.tvLookingForDetail);
        tvOfferingDetail = findViewById(R.id.tvOfferingDetail);
        tvIndustryDetail = findViewById(R.id.tvIndustryDetail);
        linearMainIndusty = findViewById(R.id.linearMainIndusty);
        linearRecommendationMain = findViewById(R.id.linearRecommendationMain);
        linearShadow1 = findViewById(R.id.linearShadow1);
        linearShadow2 = findViewById(R.id.linearShadow2);
        linearShadow3 = findViewById(R.id.linearShadow3);
        linearShadow4 = findViewById(R.id.linearShadow4);
        linearShadow5 = findViewById(R.id.linearShadow5);
        ivRecomendation1 = findViewById(R.id.ivRecomendation1);
        ivRecomendation2 = findViewById(R.id.ivRecomendation2);
        ivRecomendation3 = findViewById(R.id.ivRecomendation3);
        ivRecomendation4 = findViewById(R.id.ivRecomendation4);
        ivRecomendation5 = findViewById(R.id.ivRecomendation5);
        linearAttendeeBookmark = findViewById(R.id.linearAttendeeBookmark);
        linearAttendeeBusinessCard = findViewById(R.id.linearAttendeeBusinessCard);
        linearAttendeeTakeNote = findViewById(R.id.linearAttendeeTakeNote);
        linearAboutAndInterest = findViewById(R.id.linearAboutAndInterest);
        rvMutualConnection = findViewById(R.id.rvMutualConnection);
        rvMutualConnection.setLayoutManager(new LinearLayoutManager(this));
        tvConnect = findViewById(R.id.tvConnect);
        tvFacebook = findViewById(R.id.tvFacebook);
        tvTwitter = findViewById(R.id.tvTwitter);
        tvLinkedin = findViewById(R.id.tvLinkedin);
        tvScore = findViewById(R.id.tvScore);
        tvLookingFor = findViewById(R.id.tvLookingFor);
        tvOffering = findViewById(R.id.tvOffering);
        tvInterests = findViewById(R.id.tvInterests);
        tvIndustry = findViewById(R.id.tvIndustry);
        tvEditProfile = findViewById(R.id.tvEditProfile);
        tvMyActivities =findViewById(R.id.tvMyActivities);
        btnMeet = findViewById(R.id.btnMeet);
        btnChat = findViewById(R.id.btnChat);
        btnViewAll = findViewById(R.id.btnViewAll);
        txtFeedCount = findViewById(R.id.txtFeedCount);
        imgMeeting = findViewById(R.id.imgMeeting);
        imgNote = findViewById(R.id.imgNote);
        imgFav = findViewById(R.id.imgFav);
        imgCard = findViewById(R.id.imgCard);
        // These casts need the buttons' backgrounds to be GradientDrawable shapes. setColor then
        // paints them in the event color, and a different drawable type would throw
        // ClassCastException.
        GradientDrawable gradientDrawableMeet = (GradientDrawable) btnMeet.getBackground();
        gradientDrawableMeet.setColor(Color.parseColor(Event_Color));
        GradientDrawable gradientDrawableChat = (GradientDrawable) btnChat.getBackground();
        gradientDrawableChat.setColor(Color.parseColor(Event_Color));
        GradientDrawable gradientDrawableViewAll = (GradientDrawable) btnViewAll.getBackground();
        gradientDrawableViewAll.setColor(Color.parseColor(Event_Color));
        // Forces the back arrow to full opacity (255 out of 255).
        ivBackButton.getDrawable().setAlpha(255);
        ivBackButton.setOnClickListener(this);
        btnViewAll.setOnClickListener(this);
        linearAttendeeBookmark.setOnClickListener(this);
        tvFacebook.setOnClickListener(this);
        tvTwitter.setOnClickListener(this);
        tvLinkedin.setOnClickListener(this);
        ivIndustry.setOnClickListener(this);
        linSelectInterest.setOnClickListener(this);
        ivInterests.setOnClickListener(this);
        tvEditProfile.setOnClickListener(this);
        linearMyNotes.setOnClickListener(this);
        linearMyMeetings.setOnClickListener(this);
        linearMyBusinessCard.setOnClickListener(this);
        linearAttendeeTakeNote.setOnClickListener(this);
        linearMyActivities.setOnClickListener(this);
        // setTint must run after all views are bound, because it tints and hides several of them.
        setTint();
        // The screen always opens in own-profile mode. The other-profile blocks are hidden, and
        // the edit controls and about, looking-for and industry sections are shown.
        linearOtherProfileInterests.setVisibility(View.GONE);
        linearOtherProfile.setVisibility(View.GONE);
        linearMyProfile.setVisibility(View.VISIBLE);
        linearMyProfileInterests.setVisibility(View.VISIBLE);
        tvEditProfile.setVisibility(View.VISIBLE);
        ivLookingFor.setVisibility(View.VISIBLE);
        ivIndustry.setVisibility(View.VISIBLE);
        ivIndustry.setVisibility(View.VISIBLE);
        linearAboutAndInterest.setVisibility(View.VISIBLE);
        linearMainLoogkingOffering.setVisibility(View.VISIBLE);
        linearMainIndusty.setVisibility(View.VISIBLE);

        GradientDrawable bgShape4 = (GradientDrawable) imgMeeting.getBackground();
        bgShape4.setColor(Color.parseColor(Event_Color));
        GradientDrawable bgShape = (GradientDrawable) imgCard.getBackground();
        bgShape.setColor(Color.parseColor(Event_Color));
        GradientDrawable bgShape1 = (GradientDrawable) imgFav.getBackground();
        bgShape1.setColor(Color.parseColor(Event_Color));
        GradientDrawable bgShape2 = (GradientDrawable) imgNote.getBackground();
        bgShape2.setColor(Color.parseColor(Event_Color));

        // First draw from intent extras, so the header has text before the profile response
        // replaces it.
        if (attendeName != null) {
            tvAttendeeName.setVisibility(View.VISIBLE);
            tvAttendeeName.setText(attendeName.trim());
        } else {
            tvAttendeeName.setVisibility(View.GONE);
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

        // Builds a letter-avatar URL from the CDN base. For "maria" the first character "m" goes
        // through GeneralHelper.checkForFirstLetter and, if accepted, "M" is passed with true;
        // otherwise an empty letter is passed with false. The isEmpty check keeps charAt(0) from
        // running on "".
        if (!attendeName.equals("")) {
            if (GeneralHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
            } else {
                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }
        } else {
            placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        }
        // Chooses the avatar source. With a real picture, it loads with the letter image as a
        // Glide thumbnail, and the blurred background uses both. With only the letter image, that
        // image is used for both. With neither, the view becomes INVISIBLE so it keeps its space.
        if (!placeholder.isEmpty()) {
            ivAttendeeProfile.setVisibility(View.VISIBLE);
            if (!profileImg.isEmpty()) {
                Glide.with(this).load(profileImg).thumbnail(Glide.with(this).load(placeholder)).into(ivAttendeeProfile);
                setBackgourndImage(placeholder, profileImg);
            } else {
                Glide.with(this).load(placeholder).thumbnail(Glide.with(this).load(placeholder)).into(ivAttendeeProfile);
                setBackgourndImage(placeholder, "");
            }
        } else if (!profileImg.isEmpty()) {
            ivAttendeeProfile.setVisibility(View.VISIBLE);
            Glide.with(this).load(profileImg).into(ivAttendeeProfile);
            setBackgourndImage("", profileImg);
        } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
            ivAttendeeProfile.setVisibility(View.INVISIBLE);
        }


        // The meet and chat buttons appear only when their preference equals "1", ignoring case.
        // Any other value, including empty, hides them.
        if (generalHelper.loadPreferences("attendee_is_meeting_show").equalsIgnoreCase("1")) {
            btnMeet.setVisibility(View.VISIBLE);
        } else {
            btnMeet.setVisibility(View.GONE);
        }
        if (generalHelper.loadPreferences("attendee_is_chat_show").equalsIgnoreCase("1")) {
            btnChat.setVisibility(View.VISIBLE);
        } else {
            btnChat.setVisibility(View.GONE);
        }
        generalHelper.printLog("cameFrom", "" + cameFrom);
        // The button row is hidden however the screen was opened. cameFrom is only logged here.
        rowButtons.setVisibility(View.GONE);
        // Each activity tile (business card, favourites, notes, meetings) depends on its own
        // boolean preference.
        if (generalHelper.loadBoolPreferences("show_card")) {
            linearMyBusinessCard.setVisibility(View.VISIBLE);
        } else {
            linearMyBusinessCard.setVisibility(View.GONE);
        }
        if (generalHelper.loadBoolPreferences("show_favourites")) {
            linearMyFavourites.setVisibility(View.VISIBLE);
        } else {
            linearMyFavourites.setVisibility(View.GONE);
        }
        if (generalHelper.loadBoolPreferences("show_notes")) {
            linearMyNotes.setVisibility(View.VISIBLE);
        } else {
            linearMyNotes.setVisibility(View.GONE);
        }
        if (generalHelper.loadBoolPreferences("show_meeting")) {
            linearMyMeetings.setVisibility(View.VISIBLE);
        } else {
            linearMyMeetings.setVisibility(View.GONE);
        }
        // The adapter is bound to the empty list now. Later responses fill the list in place.
        userInterestGridBaseAdatper = new UserInterestGridBaseAdatper(activity, intrestList);
        gridInterest.setAdapter(userInterestGridBaseAdatper);
        // Both requests start at once, and each shows and dismisses its own non-cancelable
        // LoaderDialog.
        attendeeProfileDataAPI(targetId);
        attendeeMutulRecommendationAPI();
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
        tvMyActivities.setTypeface(typefaceRegular);
        tvMutualConnection.setTypeface(typefaceRegular);
        tvConnect.setTypeface(typefaceRegular);
        tvFacebook.setTypeface(typefaceRegular);
        tvTwitter.setTypeface(typefaceRegular);
        tvDesignation.setTypeface(typefaceRegular);
        tvLinkedin.setTypeface(typefaceRegular);
        tvAttendeeeBookmark.setTypeface(typefaceRegular);
        expandableText.setTypeface(typefaceRegular);
       // Opens the looking-for and offering editor and tags it with this screen's name. The
       // editor's changes come back through editProfileCallBack, which reads the stored
       // looking_for_ids and offering_ids preferences.
       ivLookingFor.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent lookingForOfferingIntent = new Intent(getApplicationContext(),LookingForOfferingActivity.class);
               lookingForOfferingIntent.putExtra("cameFrom","EditProfileActivity");
               startActivity(lookingForOfferingIntent);
           }
       });

       // Compares the target id with the stored logged-in user id, ignoring case, to choose
       // between the "my activities" and "user activities" titles.
       if(targetId.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))){
           tvMyActivities.setText(getResources().getString(R.string.my_activities));
        }else{
           tvMyActivities.setText(getResources().getString(R.string.user_activities));
        }
    }


    /**
     * Loads an image and blurs it for the header background and the toolbar backdrop. With an
     * empty placeholder the URL serves as its own thumbnail; otherwise the placeholder is the
     * thumbnail. The request uses the application context, so Glide ties it to the application
     * lifecycle rather than this activity's.
     */
    public void setBackgourndImage(String placeholder, String url) {
        generalHelper.printLog("image_url", "placholder = " + placeholder + " image url = " + url);
        if (placeholder.isEmpty()) {
            Glide.with(getApplicationContext()).load(url).thumbnail(Glide.with(getApplicationContext()).load(url)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Casts the loaded drawable to BitmapDrawable, so this only works for
                    // bitmap-backed resources. The bitmap is then blurred by
                    // GeneralHelper.blurRenderScript with radius argument 10.
                    Bitmap image = ((BitmapDrawable) resource).getBitmap();
                    blurred = generalHelper.blurRenderScript(getApplicationContext(), image, 10);
                    ivBackground.setImageBitmap(blurred);
                    toolbar_image.setImageBitmap(blurred);
                }
            });
        } else {
            Glide.with(getApplicationContext()).load(url).thumbnail(Glide.with(getApplicationContext()).load(placeholder)).into(new SimpleTarget<Drawable>() {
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
     * Paints the section headings, the section icons and the view-all button in the event color
     * using SRC_IN, so only the icons' shapes take the color.
     */
    public void setTint() {
        tvScore.setTextColor(Color.parseColor(Event_Color));
        tvLookingFor.setTextColor(Color.parseColor(Event_Color));
        tvOffering.setTextColor(Color.parseColor(Event_Color));
        tvInterests.setTextColor(Color.parseColor(Event_Color));
        tvIndustry.setTextColor(Color.parseColor(Event_Color));
        tvMyActivities.setTextColor(Color.parseColor(Event_Color));
        ivLookingFor.getDrawable().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
        ivInterests.getDrawable().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
        ivIndustry.getDrawable().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
        btnViewAll.getBackground().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);

        // The five recommendation shadow frames start hidden. attendeeMutulRecommendationAPI shows
        // them again only when at least five recommendations arrive.
        linearShadow1.setVisibility(View.GONE);
        linearShadow2.setVisibility(View.GONE);
        linearShadow3.setVisibility(View.GONE);
        linearShadow4.setVisibility(View.GONE);
        linearShadow5.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The bookmark toggle does nothing for a signed-out user: there is no redirect and no
            // message.
            case R.id.linearAttendeeBookmark:
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN))
                    bookMarkApiCall();
                break;
            case R.id.linearAttendeeTakeNote:
                // Taking a note needs a signed-in user and a target id. A signed-out user is sent
                // to LoginActivity in a new task instead.
                if(generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    if (targetId != null && !targetId.isEmpty()) {
                        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                        bodyParameterClass.target = targetId;
                        // Passes -1 as the position argument along with the displayed name. Saved
                        // notes come back through editedNoteList.
                        generalHelper.takeANoteDialog(activity,getApplicationContext(),bodyParameterClass,-1,tvAttendeeName.getText().toString());
                    }
                }else{
                    intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom","AttendeeProfileActivity");
                    startActivity(intent);
                }
                break;
            case R.id.linearMyMeetings:
                // Meetings and notes receive the target id so the lists can be scoped to this
                // profile. The business-card list receives only the origin tag.
                intent = new Intent(getApplicationContext(), MeetingListActivity.class);
                intent.putExtra("camefrom", "EditProfileActivty");
                intent.putExtra("targetId", targetId);
                startActivity(intent);
                break;
            case R.id.linearMyBusinessCard:
                intent = new Intent(this, BusinessCardListActivity.class);
                intent.putExtra("camefrom", "EditProfileActivty");
                startActivity(intent);
                break;
            case R.id.linearMyNotes:
                intent = new Intent(getApplicationContext(), NoteListActivity.class);
                intent.putExtra("camefrom", "EditProfileActivty");
                intent.putExtra("targetId", targetId);
                startActivity(intent);
                break;
            case R.id.ivBackButton:
                super.onBackPressed();
                break;
            case R.id.tvEditProfile:
                // Sends the last loaded Data to the personal-info editor. It is null if the
                // profile response has not arrived yet. The editor reports back through
                // updatedProfile.
                intent = new Intent(getApplicationContext(), EditProfilePersonalInfo.class);
                intent.putExtra("camefrom", "EditProfileActivty");
                intent.putExtra("attendeeData", attendeeData);
                startActivity(intent);
                break;
            // Interest and industry editing share AttendeeFilterDetail and differ only in the
            // selectedFilter key. The "select interest" prompt opens the same interests editor as
            // the icon.
            case R.id.ivInterests:
                intent = new Intent(getApplicationContext(), AttendeeFilterDetail.class);
                intent.putExtra("selectedFilter", "interests_edit_profile");
                startActivity(intent);
                break;
            case R.id.ivIndustry:
                intent = new Intent(getApplicationContext(), AttendeeFilterDetail.class);
                intent.putExtra("selectedFilter", "industry_edit_profile");
                startActivity(intent);
                break;
            case R.id.btnViewAll:
                Intent intentP = new Intent(this, PeopleYouShouldKnowActivity.class);
                intentP.putExtra("targetId", targetId);
                startActivity(intentP);
                break;
            case R.id.tvFacebook:
                // Links open through GeneralHelper.openDialogAndRedirect only after the profile
                // response has set a non-empty URL. Otherwise the tap does nothing.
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
            case R.id.linSelectInterest:
                intent = new Intent(getApplicationContext(), AttendeeFilterDetail.class);
                intent.putExtra("selectedFilter", "interests_edit_profile");
                startActivity(intent);
                break;
        }
    }

    /**
     * Fades in the toolbar image linearly over mParallaxImageHeight pixels. For example, if the
     * height is 600px, scrollY 150 gives alpha 0.25 and the title stays hidden because 0.125 is
     * below 0.25. At scrollY 300, alpha is 0.5, and 0.5/2 = 0.25 meets the threshold, so the title
     * alpha becomes 0.7. The title therefore appears only from halfway down.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
        toolbar_image.setAlpha(alpha);
        if (alpha / 2 >= 0.25) {
            toolbar_title.setAlpha((float) (alpha + 0.2));
        } else {
            toolbar_title.setAlpha(0);
        }
    }

    /**
     * Required by ObservableScrollViewCallbacks. Touch down, up and cancel need no handling here.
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
        // Reapplies the toolbar fade for the restored scroll offset, because a restored position
        // does not by itself produce a scroll callback.
        onScrollChanged(scrollView.getCurrentScrollY(), false, false);
    }

    @Override
    protected void onDestroy() {
        if (editProfileCallBack == this) editProfileCallBack = null;
        if (noteListEditCallback == this) noteListEditCallback = null;
        if (attendeeProfileUpdates == this) attendeeProfileUpdates = null;
        super.onDestroy();
    }

    private void attendeeProfileDataAPI(String targetId) {
        // Requests the target's profile only when there is a non-empty target id and a connection.
        // Every failure path, including no id, no connection, a null response, a non-200 status
        // and onError, falls back to a score of 0 with the detail sections and social links
        // hidden.
        if (!targetId.equalsIgnoreCase("") && targetId != null) {
            if (InternetReachability.hasConnection(this)) {
                // Non-cancelable loader. It is dismissed at the end of onSuccess on every branch,
                // and at the start of onError.
                final LoaderDialog loaderDialog = new LoaderDialog(this, false);
                loaderDialog.show();
                loaderDialog.setCancelable(false);
                BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                bodyParameterClass.target = targetId;
                allApiCalls.MainResonseApiCall(this, "view_profile", bodyParameterClass, new ApiCallResponse() {
                    @Override
                    public void onSuccess(MainResponse attendeeProfileResponse) {
                        if (attendeeProfileResponse != null) {
                            if (attendeeProfileResponse.getStatus() == 200) {
                                if (attendeeProfileResponse.getData() != null) {
                                    Data data = attendeeProfileResponse.getData();
                                    attendeeData = data;
                                    if (attendeeData != null) {
                                        // Builds the display name from whichever of first and last
                                        // name are present, trimmed and joined by a space. With
                                        // both missing, the name view is hidden. The result is
                                        // also stored in attendeName for the toolbar title and the
                                        // avatar letter.
                                        if (attendeeData.getFirstName() != null && attendeeData.getLastName() != null) {
                                            tvAttendeeName.setVisibility(View.VISIBLE);
                                            tvAttendeeName.setText(attendeeData.getFirstName().trim() + " " + attendeeData.getLastName().trim());
                                            attendeName=attendeeData.getFirstName().trim() + " " + attendeeData.getLastName().trim();
                                        } else if (attendeeData.getFirstName() != null) {
                                            tvAttendeeName.setVisibility(View.VISIBLE);
                                            tvAttendeeName.setText(attendeeData.getFirstName().trim());
                                            attendeName=attendeeData.getFirstName().trim();
                                        } else if (attendeeData.getLastName() != null) {
                                            tvAttendeeName.setVisibility(View.VISIBLE);
                                            tvAttendeeName.setText(attendeeData.getLastName().trim());
                                            attendeName=attendeeData.getLastName().trim();
                                        } else {
                                            tvAttendeeName.setVisibility(View.GONE);
                                            tvAttendeeName.setText("");
                                            attendeName="";
                                        }
                                        toolbar_title.setText(attendeName);
                                        if (attendeeData.getDesignation() != null && !attendeeData.getDesignation().equalsIgnoreCase("")) {
                                            tvDesignation.setVisibility(View.VISIBLE);
                                            tvDesignation.setText(attendeeData.getDesignation().trim());
                                        } else {
                                            tvDesignation.setVisibility(View.GONE);
                                        }
                                        if (attendeeData.getOrganisationName() != null && !attendeeData.getOrganisationName().equalsIgnoreCase("")) {
                                            tvCompany.setText(attendeeData.getOrganisationName().trim());
                                            tvCompany.setVisibility(View.VISIBLE);
                                        } else {
                                            tvCompany.setVisibility(View.GONE);
                                        }
                                        // Rebuilds the letter avatar from the name the server
                                        // returned, which can differ from the intent's name.
                                        if (!attendeName.equals("")) {
                                            if (GeneralHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                                                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
                                            } else {
                                                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                            }
                                        } else {
                                            placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                        }
                                        // Only a non-empty original-picture file name replaces
                                        // profileImg. Otherwise the value from the intent is kept.
                                        if (attendeeData.getProfilePictures() != null && attendeeData.getProfilePictures().getOrignal() != null && !attendeeData.getProfilePictures().getOrignal().equals("")) {
                                            profileImg = "https://cdn.eventapp.example/profile/" + attendeeData.getProfilePictures().getOrignal();
                                        }
                                        if (!placeholder.isEmpty()) {
                                            ivAttendeeProfile.setVisibility(View.VISIBLE);
                                            if (!profileImg.isEmpty()) {
                                                Glide.with(activity).load(profileImg).thumbnail(Glide.with(activity).load(placeholder)).into(ivAttendeeProfile);
                                                setBackgourndImage(placeholder, profileImg);
                                            } else {
                                                Glide.with(activity).load(placeholder).thumbnail(Glide.with(activity).load(placeholder)).into(ivAttendeeProfile);
                                                setBackgourndImage(placeholder, "");
                                            }
                                        } else if (!profileImg.isEmpty()) {
                                            ivAttendeeProfile.setVisibility(View.VISIBLE);
                                            Glide.with(activity).load(profileImg).into(ivAttendeeProfile);
                                            setBackgourndImage("", profileImg);
                                        } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
                                            ivAttendeeProfile.setVisibility(View.INVISIBLE);
                                        }
                                        // A null activity level still shows "Activity Score : 0",
                                        // but this branch does not set visibility.
                                        if (attendeeData.getActivityLevel() != null) {
                                            tvScore.setText("Activity Score : " + attendeeData.getActivityLevel());
                                            tvScore.setVisibility(View.VISIBLE);
                                        } else {
                                            tvScore.setText("Activity Score : 0");
                                        }
                                        if (attendeeData.getAbout() != null && !attendeeData.getAbout().equalsIgnoreCase("")) {
                                            tvAbout.setText(attendeeData.getAbout());
                                            tvAbout.setVisibility(View.VISIBLE);
                                        } else {
                                            tvAbout.setVisibility(View.GONE);
                                        }
                                        // Looking-for and offering texts are also stored in
                                        // preferences, so the editors and editProfileCallBack read
                                        // the same values. An empty value is stored as "" and
                                        // shown as "None".
                                        if (attendeeData.getLookingfor() != null && !attendeeData.getLookingfor().equalsIgnoreCase("")) {
                                            tvLookingForDetail.setText(attendeeData.getLookingfor());
                                            generalHelper.savePreferences("looking_for_ids",attendeeData.getLookingfor());
                                        }else{
                                            generalHelper.savePreferences("looking_for_ids","");
                                            tvLookingForDetail.setText("None");
                                        }

                                        if (attendeeData.getOffering() != null && !attendeeData.getOffering().equalsIgnoreCase("")) {
                                            tvOfferingDetail.setText(attendeeData.getOffering());
                                            generalHelper.savePreferences("offering_ids",attendeeData.getOffering());
                                        }else{
                                            generalHelper.savePreferences("offering_ids","");
                                            tvOfferingDetail.setText("None");
                                        }

                                        // Industry is only displayed here and never stored.
                                        // editProfileCallBack reads it from the
                                        // industry_editprofile_ids key, which this class never
                                        // writes.
                                        if (attendeeData.getIndustry() != null && !attendeeData.getIndustry().equalsIgnoreCase("")) {
                                            tvIndustryDetail.setText(attendeeData.getIndustry());
                                        }else{
                                            tvIndustryDetail.setText("Select an Organizational Approach");
                                        }

                                        // isFav equal to "YES", ignoring case, gives the filled
                                        // star in event color and marks the container as selected.
                                        // bookMarkApiCall reads that selected flag to decide which
                                        // way to toggle.
                                        if (attendeeData.getIsFav() != null && attendeeData.getIsFav().equalsIgnoreCase("YES")){
                                            tvAttendeeeBookmark.setTextColor(Color.parseColor(Event_Color));
                                            ivAttendeeBookmark.setImageDrawable(getResources().getDrawable(R.drawable.star_icon_grey));
                                            ivAttendeeBookmark.setColorFilter(Color.parseColor(Event_Color));
                                            linearAttendeeBookmark.setSelected(true);
                                        }
                                        else {
                                            tvAttendeeeBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
                                            ivAttendeeBookmark.setImageDrawable(getResources().getDrawable(R.drawable.star_grey));
                                            ivAttendeeBookmark.setColorFilter(getResources().getColor(R.color.textPrimary));
                                            linearAttendeeBookmark.setSelected(false);
                                        }
                                        // Interests are shown as chips in flowLayout; the grid
                                        // stays GONE in both branches. The chips are added without
                                        // clearing flowLayout first, while editProfileCallBack
                                        // clears it before rebuilding.
                                        if (attendeeData.getIntrests() != null && !attendeeData.getIntrests().isEmpty()) {
                                            gridInterest.setVisibility(View.GONE);
                                            intrestList.clear();
                                            intrestList.addAll(attendeeData.getIntrests());
                                            userInterestGridBaseAdatper.notifyDataSetChanged();
                                            // Interests are cached as a JSON array for the edit screens
                                            JSONArray jsonArray = new JSONArray();
                                            // Copies each interest into a JSON array. For example,
                                            // ["AI","Cloud"] is stored as the string
                                            // ["AI","Cloud"], which editProfileCallBack parses
                                            // back.
                                            if (intrestList != null && intrestList.size() > 0) {
                                                for (int k = 0; k < intrestList.size(); k++) {
                                                    jsonArray.put(intrestList.get(k));
                                                }
                                            }
                                            generalHelper.savePreferences("interests_ids", jsonArray.toString());
                                            linSelectInterest.setVisibility(View.GONE);
                                            for (int i = 0; i < attendeeData.getIntrests().size(); i++) {
                                                flowLayout.addView(buildIntrestItem(attendeeData.getIntrests().get(i)));
                                            }
                                        } else {
                                            generalHelper.savePreferences("interests_ids", "");
                                            linSelectInterest.setVisibility(View.VISIBLE);
                                            gridInterest.setVisibility(View.GONE);
                                        }
                                        linearOtherProfileInterests.setVisibility(View.GONE);
                                        if (attendeeData.getFacebookUrl() != null && !attendeeData.getFacebookUrl().equalsIgnoreCase("")) {
                                            facebookUrl = attendeeData.getFacebookUrl();
                                            tvFacebook.setVisibility(View.VISIBLE);
                                        } else {
                                            tvFacebook.setVisibility(View.GONE);
                                            facebookUrl = "";
                                        }
                                        if (attendeeData.getTwitterUrl() != null && !attendeeData.getTwitterUrl().equalsIgnoreCase("")) {
                                            twitterUrl = attendeeData.getTwitterUrl();
                                            tvTwitter.setVisibility(View.VISIBLE);
                                        } else {
                                            tvTwitter.setVisibility(View.GONE);
                                            twitterUrl = "";
                                        }
                                        if (attendeeData.getLinkdinUrl() != null && !attendeeData.getLinkdinUrl().equalsIgnoreCase("")) {
                                            linkedinUrl = attendeeData.getLinkdinUrl();
                                            tvLinkedin.setVisibility(View.VISIBLE);
                                        } else {
                                            tvLinkedin.setVisibility(View.GONE);
                                            linkedinUrl = "";
                                        }
                                        // The "Connect" heading is shown only while at least one
                                        // of the three social links is visible.
                                        if (tvFacebook.getVisibility() == View.VISIBLE || tvTwitter.getVisibility() == View.VISIBLE || tvLinkedin.getVisibility() == View.VISIBLE){
                                            tvConnect.setVisibility(View.VISIBLE);
                                        }
                                        else
                                            tvConnect.setVisibility(View.GONE);

                                        // A note flag of "YES" tints the take-note action in the
                                        // event color. editedNoteList updates the same two views
                                        // later.
                                        if(attendeeData.getNote()!=null && attendeeData.getNote().equalsIgnoreCase("YES")) {
                                            imgTakeNote.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                            tvTakeNote.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                        }
                                        else{
                                            imgTakeNote.setColorFilter(getResources().getColor(R.color.textPrimary));
                                            tvTakeNote.setTextColor(getResources().getColor(R.color.textPrimary));
                                        }
                                    }
                                }
                            } else {
                                // Non-200 status: the detail sections are hidden, then
                                // GeneralHelper.statusCodeResponse receives the status and message
                                // for its own handling.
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
                        if (loaderDialog.isShowing()) {
                            loaderDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (loaderDialog.isShowing()) {
                            loaderDialog.dismiss();
                        }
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
                });
            } else {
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
     * Loads the feed count and people recommendations for targetId. It does nothing when offline,
     * and onError only dismisses the loader.
     */
    private void attendeeMutulRecommendationAPI() {
        if (InternetReachability.hasConnection(this)) {
            final LoaderDialog loaderDialog = new LoaderDialog(this, false);
            loaderDialog.show();
            loaderDialog.setCancelable(false);
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.target = targetId;
            allApiCalls.MainResonseApiCall(this, "user_interaction", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse attendeeMutualConnectionResponse) {
                    if (attendeeMutualConnectionResponse != null && attendeeMutualConnectionResponse.getData() != null) {
                        // A null, empty or "0" count hides the activities row. "1" shows "1 Post",
                        // and any other value, for example "12", shows "12 Posts".
                        if (attendeeMutualConnectionResponse.getData().getFeedCount() != null && !attendeeMutualConnectionResponse.getData().getFeedCount().equals("") && !attendeeMutualConnectionResponse.getData().getFeedCount().equals("0")) {
                            linearMyActivities.setVisibility(View.VISIBLE);
                            if(attendeeMutualConnectionResponse.getData().getFeedCount().equals("1"))
                                txtFeedCount.setText(attendeeMutualConnectionResponse.getData().getFeedCount() + " Post");
                            else
                                txtFeedCount.setText(attendeeMutualConnectionResponse.getData().getFeedCount() + " Posts");
                        }else{
                            linearMyActivities.setVisibility(View.GONE);
                        }
                        if (attendeeMutualConnectionResponse.getData().getRecomendedList() != null) {
                            // The recommendations row needs at least five entries and fills
                            // exactly five avatar slots. For example, a list of 7 shows its first
                            // five, while a list of 4 hides the whole row.
                            if (attendeeMutualConnectionResponse.getData().getRecomendedList().size() >= 5) {
                                linearRecommendationMain.setVisibility(View.VISIBLE);
                                if (attendeeMutualConnectionResponse.getData().getRecomendedList().get(0).getFirstName() != null) {
                                    setImageViewForRecommendation(attendeeMutualConnectionResponse.getData().getRecomendedList().get(0).getFirstName(), ivRecomendation1,
                                            attendeeMutualConnectionResponse.getData().getRecomendedList().get(0).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation1, attendeeMutualConnectionResponse.getData().getRecomendedList().get(0).getProfilePictures());
                                }
                                if (attendeeMutualConnectionResponse.getData().getRecomendedList().get(1).getFirstName() != null) {
                                    setImageViewForRecommendation(attendeeMutualConnectionResponse.getData().getRecomendedList().get(1).getFirstName(), ivRecomendation2,
                                            attendeeMutualConnectionResponse.getData().getRecomendedList().get(1).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation2, attendeeMutualConnectionResponse.getData().getRecomendedList().get(1).getProfilePictures());
                                }
                                if (attendeeMutualConnectionResponse.getData().getRecomendedList().get(2).getFirstName() != null) {
                                    setImageViewForRecommendation(attendeeMutualConnectionResponse.getData().getRecomendedList().get(2).getFirstName(), ivRecomendation3,
                                            attendeeMutualConnectionResponse.getData().getRecomendedList().get(2).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation3, attendeeMutualConnectionResponse.getData().getRecomendedList().get(2).getProfilePictures());
                                }
                                if (attendeeMutualConnectionResponse.getData().getRecomendedList().get(3).getFirstName() != null) {
                                    setImageViewForRecommendation(attendeeMutualConnectionResponse.getData().getRecomendedList().get(3).getFirstName(), ivRecomendation4,
                                            attendeeMutualConnectionResponse.getData().getRecomendedList().get(3).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation4, attendeeMutualConnectionResponse.getData().getRecomendedList().get(3).getProfilePictures());
                                }
                                if (attendeeMutualConnectionResponse.getData().getRecomendedList().get(4).getFirstName() != null) {
                                    setImageViewForRecommendation(attendeeMutualConnectionResponse.getData().getRecomendedList().get(4).getFirstName(), ivRecomendation5,
                                            attendeeMutualConnectionResponse.getData().getRecomendedList().get(4).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation5, attendeeMutualConnectionResponse.getData().getRecomendedList().get(4).getProfilePictures());
                                }
                                // The shadow frames hidden by setTint are shown again, and their
                                // backgrounds are tinted white with SRC_IN.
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
                            tvMutualConnection.setVisibility(View.GONE);
                        }

                        // The mutual-connection list and its label are hidden after every non-null
                        // response, whatever the recommendations branch did.
                        rvMutualConnection.setVisibility(View.GONE);
                        tvMutualConnection.setVisibility(View.GONE);
                    } else {
                        tvMutualConnection.setVisibility(View.GONE);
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
                }
            });
        }
    }

    /**
     * Fills one recommendation avatar. It uses the same letter-avatar rule as the header, but the
     * picture comes from the thumbnail path rather than the original. The parameter names shadow
     * the fields of the same names, so the header's placeholder and profileImg are not touched.
     */
    private void setImageViewForRecommendation(String attendeName, ImageView ivAttendeeProfile, ProfilePictures profilePictures) {
        String placeholder, profileImg = "";
        if (!attendeName.equals("")) {
            if (GeneralHelper.checkForFirstLetter("" + attendeName.charAt(0)))
                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
            else
                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        } else {
            placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        }
        if (profilePictures != null && profilePictures.getThumb() != null && !profilePictures.getThumb().equals("")) {
            profileImg = "https://cdn.eventapp.example/profile/thumb/" + profilePictures.getThumb();
        }
        // With a letter avatar and a thumbnail, the thumbnail loads over the letter image. With no
        // thumbnail, the letter image alone is used. If both are empty the ImageView keeps
        // whatever it showed before.
        if (!placeholder.isEmpty()) {
            if (!profileImg.isEmpty()) {
                Glide.with(activity).load(profileImg).thumbnail(Glide.with(activity).load(placeholder)).into(ivAttendeeProfile);
            } else {
                Glide.with(activity).load(placeholder).thumbnail(Glide.with(activity).load(placeholder)).into(ivAttendeeProfile);
            }
        } else if (!profileImg.isEmpty()) {
            Glide.with(activity).load(profileImg).into(ivAttendeeProfile);
        }
    }

    /**
     * Toggles the bookmark optimistically: the star, colour and selected flag flip before the
     * request is sent. If the view was selected, bookmark becomes "No"; otherwise "YES". It does
     * nothing offline or without a target id.
     */
    public void bookMarkApiCall() {
        if (InternetReachability.hasConnection(this.getApplicationContext())) {
            if (targetId != null && !targetId.equals("")) {
                // Writes the user, type and bookmark values into the shared bodyParameterClass
                // built in onCreate, so repeated taps reuse and overwrite the same object.
                bodyParameterClass.user_id = "" + targetId;
                bodyParameterClass.user_type = "ATTENDEE";
                // Resets AllApiCalls' bookmark map before each request.
                allApiCalls.initializeBookmarkHashMap();
                if (linearAttendeeBookmark.isSelected()){
                    bodyParameterClass.bookmark = "No";
                    tvAttendeeeBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
                    ivAttendeeBookmark.setColorFilter(getResources().getColor(R.color.textPrimary));
                    ivAttendeeBookmark.setImageDrawable(getResources().getDrawable(R.drawable.star_grey));
                    linearAttendeeBookmark.setSelected(false);
                }
                else {
                    bodyParameterClass.bookmark = "YES";
                    tvAttendeeeBookmark.setTextColor(Color.parseColor(Event_Color));
                    ivAttendeeBookmark.setImageDrawable(getResources().getDrawable(R.drawable.star_icon_grey));
                    ivAttendeeBookmark.setColorFilter(Color.parseColor(Event_Color));
                    linearAttendeeBookmark.setSelected(true);
                }
                final boolean requestedSelected = linearAttendeeBookmark.isSelected();
                allApiCalls.addOrCancelBookMarkCall(activity, bodyParameterClass, new ApiCallResponse() {
                    @Override
                    public void onSuccess(MainResponse speakerListResponse) {
                        if (speakerListResponse != null) {
                            // On status 200 with a non-empty message, both listening screens
                            // receive the type, the BOOKMARK_SPEAKER constant, the list position,
                            // the target id and the new bookmark value. Other statuses go to
                            // statusCodeResponse, and onError logs; both restore the previous star.
                            if (speakerListResponse.getStatus() == 200) {
                                if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                    if(updateBookmarkMessageAttendeeList!=null)
                                        updateBookmarkMessageAttendeeList.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER,position,targetId, bodyParameterClass.bookmark);
                                    if(updateBookmarkMessagePeoplYouShouldKnow!=null)
                                        updateBookmarkMessagePeoplYouShouldKnow.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER,position,targetId, bodyParameterClass.bookmark);
                                }
                                generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                            } else {
                                if (linearAttendeeBookmark.isSelected() == requestedSelected)
                                    showBookmarkState(!requestedSelected);
                                generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String err) {
                        generalHelper.printLog("Bookmark_response_err", "" + err);
                        if (linearAttendeeBookmark.isSelected() == requestedSelected)
                            showBookmarkState(!requestedSelected);
                    }
                });
            }
        }
    }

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
    public void editedNoteList(int position,String target_id, String note) {
        if(target_id.equalsIgnoreCase(targetId)) {
            if (!note.isEmpty()) {
                imgTakeNote.setColorFilter(Color.parseColor(Event_Color));
                tvTakeNote.setTextColor(Color.parseColor(Event_Color));
            }
            else if(note.isEmpty()){
                imgTakeNote.setColorFilter(getResources().getColor(R.color.textPrimary));
                tvTakeNote.setTextColor(getResources().getColor(R.color.textPrimary));
            }
        }
    }


    @Override
    public void editProfileCallBack(boolean success) {
        if(!generalHelper.loadPreferences("looking_for_ids").equalsIgnoreCase("")){
            tvLookingForDetail.setText(generalHelper.loadPreferences("looking_for_ids"));
        }else{
            tvLookingForDetail.setText("None");
        }
        if(!generalHelper.loadPreferences("offering_ids").equalsIgnoreCase("")){
           tvOfferingDetail.setText(generalHelper.loadPreferences("offering_ids"));
        }else{
            tvOfferingDetail.setText("None");
        }
        if(!generalHelper.loadPreferences("industry_editprofile_ids").equalsIgnoreCase("")){
            tvIndustryDetail.setText(generalHelper.loadPreferences("industry_editprofile_ids"));
        }else{
            tvIndustryDetail.setText("Select an Organizational Approach");
        }
        // The interests preference holds a JSON array string. For example, ["AI","","Cloud"]
        // yields the list AI, Cloud, because empty entries are skipped, and two chips are rebuilt
        // after clearing flowLayout. If parsing fails, the exception is printed and the list keeps
        // whatever was added before the failure.
        if (!generalHelper.loadPreferences("interests_ids").equalsIgnoreCase("")) {
            intrestList.clear();
            try {
                JSONArray jsonElements = new JSONArray(generalHelper.loadPreferences("interests_ids"));
                for (int k = 0; k < jsonElements.length(); k++) {
                    if (!jsonElements.getString(k).equals(""))
                        intrestList.add(jsonElements.getString(k));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            generalHelper.printLog("intrest_list", intrestList.size() + " ");
            userInterestGridBaseAdatper.notifyDataSetChanged();
            linSelectInterest.setVisibility(View.GONE);
            flowLayout.removeAllViews();
            for (int i = 0; i < intrestList.size(); i++) {
                flowLayout.addView(buildIntrestItem(intrestList.get(i)));
            }
        }
        else {
            linSelectInterest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updatedProfile(Data data, Bitmap btmp) {
        attendeeData=data;
        if (attendeeData!= null) {
            if (attendeeData.getFirstName() != null && attendeeData.getLastName() != null) {
                tvAttendeeName.setVisibility(View.VISIBLE);
                tvAttendeeName.setText(attendeeData.getFirstName().trim() + " " + attendeeData.getLastName().trim());
                attendeName=attendeeData.getFirstName().trim() + " " + attendeeData.getLastName().trim();
            } else if (attendeeData.getFirstName() != null) {
                tvAttendeeName.setVisibility(View.VISIBLE);
                tvAttendeeName.setText(attendeeData.getFirstName().trim());
                attendeName=attendeeData.getFirstName().trim();
            } else if (attendeeData.getLastName() != null) {
                tvAttendeeName.setVisibility(View.VISIBLE);
                tvAttendeeName.setText(attendeeData.getLastName().trim());
                attendeName=attendeeData.getLastName().trim();
            } else {
                tvAttendeeName.setVisibility(View.GONE);
                tvAttendeeName.setText("");
                attendeName="";
            }
            toolbar_title.setText(attendeName);
            if (attendeeData.getDesignation() != null && !attendeeData.getDesignation().equalsIgnoreCase("")) {
                tvDesignation.setVisibility(View.VISIBLE);
                tvDesignation.setText(attendeeData.getDesignation().trim());
            } else {
                tvDesignation.setVisibility(View.GONE);
            }
            if (attendeeData.getOrganisationName() != null && !attendeeData.getOrganisationName().equalsIgnoreCase("")) {
                tvCompany.setText(attendeeData.getOrganisationName().trim());
                tvCompany.setVisibility(View.VISIBLE);
            } else {
                tvCompany.setVisibility(View.GONE);
            }
            if (!attendeName.equals("")) {
                if (GeneralHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                    placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
                } else {
                    placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                }
            } else {
                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }
            // Requires a non-empty original picture in the data. The file name itself is then
            // taken from the LOGGED_IN_USER_PROFILE_ORIGINAL preference, which is the signed-in
            // user's stored picture.
            if (attendeeData.getProfilePictures() != null && attendeeData.getProfilePictures().getOrignal() != null && !attendeeData.getProfilePictures().getOrignal().equals("")) {
                profileImg = "https://cdn.eventapp.example/profile/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL);
            }
            if (!placeholder.isEmpty()) {
                ivAttendeeProfile.setVisibility(View.VISIBLE);
                if (!profileImg.isEmpty()) {
                    Glide.with(activity).load(profileImg).thumbnail(Glide.with(activity).load(placeholder)).into(ivAttendeeProfile);
                    setBackgourndImage(placeholder, profileImg);
                } else {
                    Glide.with(activity).load(placeholder).thumbnail(Glide.with(activity).load(placeholder)).into(ivAttendeeProfile);
                    setBackgourndImage(placeholder, "");
                }
            } else if (!profileImg.isEmpty()) {
                ivAttendeeProfile.setVisibility(View.VISIBLE);
                Glide.with(activity).load(profileImg).into(ivAttendeeProfile);
                setBackgourndImage("", profileImg);
            } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
                ivAttendeeProfile.setVisibility(View.INVISIBLE);
            }
            if (attendeeData.getAbout() != null && !attendeeData.getAbout().equalsIgnoreCase("")) {
                tvAbout.setText(attendeeData.getAbout().trim());
                tvAbout.setVisibility(View.VISIBLE);
            } else {
                tvAbout.setVisibility(View.GONE);
            }

            linearOtherProfileInterests.setVisibility(View.GONE);
            if (attendeeData.getFacebookUrl() != null && !attendeeData.getFacebookUrl().equalsIgnoreCase("")) {
                facebookUrl = attendeeData.getFacebookUrl();
                tvFacebook.setVisibility(View.VISIBLE);
            } else {
                tvFacebook.setVisibility(View.GONE);
                facebookUrl = "";
            }
            if (attendeeData.getTwitterUrl() != null && !attendeeData.getTwitterUrl().equalsIgnoreCase("")) {
                twitterUrl = attendeeData.getTwitterUrl();
                tvTwitter.setVisibility(View.VISIBLE);
            } else {
                tvTwitter.setVisibility(View.GONE);
                twitterUrl = "";
            }
            if (attendeeData.getLinkdinUrl() != null && !attendeeData.getLinkdinUrl().equalsIgnoreCase("")) {
                linkedinUrl = attendeeData.getLinkdinUrl();
                tvLinkedin.setVisibility(View.VISIBLE);
            } else {
                tvLinkedin.setVisibility(View.GONE);
                linkedinUrl = "";
            }
            if (tvFacebook.getVisibility() == View.VISIBLE || tvTwitter.getVisibility() == View.VISIBLE || tvLinkedin.getVisibility() == View.VISIBLE)
                tvConnect.setVisibility(View.VISIBLE);
            else
                tvConnect.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one interest chip: a wrap-content TextView with the card background, 12sp text and
     * padding of 18 by 16. setPadding takes raw pixels, so the padding does not scale with screen
     * density.
     */
    private TextView buildIntrestItem(String text) {
        TextView textView = new TextView(activity);
        textView.setTypeface(typefaceRegular);
        textView.setLayoutParams (new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackground(activity.getResources().getDrawable(R.drawable.attendee_profile_card));
        textView.setTextColor(activity.getResources().getColor(R.color.event_feed_textPrimary));
        textView.setTextSize(12f);
        textView.setText(text);
      textView.setPadding(18,16,18,16);
        return textView;
    }

    /**
     * Converts density-independent pixels to pixels with the current display metrics. For example,
     * 10dp becomes 30px at a density of 3.0.
     */
    private float dpToPx(final float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
