/*
 * Builds the profile screen in its editable "my profile" layout for the user whose id arrives in
 * the arguments, inside one of two host activities chosen by the cameFrom argument. The arguments
 * read in onCreateView feed initialization, which sets up the toolbar, tints views with the event
 * colour from preferences, applies the fixed visibility layout and then starts two independent
 * requests, "view_profile" and "user_interaction", whose callbacks fill the header, details,
 * interests, feed count and recommendation avatars. Many received values are also written to
 * shared preferences, and editProfileCallBack later reads them back to refresh the detail rows.
 * Other screens reach the live instance through the static callback fields to push edited profile
 * data, changed selections and note edits. The scroll position drives the toolbar fade, and
 * bookmark taps update the star at once and revert it if the request fails.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.torritra.activity.AttendeeFilterDetail;
import com.torritra.activity.BusinessCardListActivity;
import com.torritra.activity.EditProfileActivityWithFragment;
import com.torritra.activity.EditProfilePersonalInfo;
import com.torritra.activity.FavouriteActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.LookingForOfferingActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.MeetingListActivity;
import com.torritra.activity.MyFeedActivity;
import com.torritra.activity.NoteListActivity;
import com.torritra.activity.PeopleYouShouldKnowActivity;
import com.torritra.adapter.UserInterestGridBaseAdatper;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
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
import com.torritra.interfaces.ProfileImageUpdate;
import com.torritra.interfaces.UpdateBookmarkMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EditProfileFragment extends Fragment implements View.OnClickListener, ObservableScrollViewCallbacks, NoteListEditCallback, EditProfileCallBack, AttendeeProfileUpdates {
    /**
     * Static hooks that let other screens call into the most recently created instance:
     * onCreateView assigns noteListEditCallback and attendeeProfileUpdates, and initialization
     * assigns editProfileCallBack. Nothing in this class clears them, so they keep whatever
     * instance set them last.
     */
    public static NoteListEditCallback noteListEditCallback;
    public static EditProfileCallBack editProfileCallBack;
    public static ProfileImageUpdate profileImageUpdate;
    public static AttendeeProfileUpdates attendeeProfileUpdates;
    /**
     * Holds one chip TextView per interest, each built by buildIntrestItem. editProfileCallBack
     * removes all chips and rebuilds them, while the profile response adds chips to it.
     */
    public FlowLayout flowLayout;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    private Context context;
    private Activity activity;
    /**
     * Colour string loaded from preferences and passed to Color.parseColor at every tint. It must
     * be in a form parseColor accepts, such as "#RRGGBB", or each tint throws
     * IllegalArgumentException.
     */
    private String Event_Color;
    /**
     * The exact value "MainActivityWithSlidePanel", compared ignoring case, selects the
     * drawer-host branch in initialization and onClick. Any other value, including the default
     * empty string, treats the host as EditProfileActivityWithFragment.
     */
    private String cameFrom = "";
    private String title = "";
    /**
     * Both section ids default to -1 and are replaced only when the argument bundle holds a
     * non-null value for the key.
     */
    private int section_type_id = -1;
    private int section_id = -1;
    /**
     * Id of the profile being shown. An empty value stops the profile request and disables the
     * bookmark and take-note actions, and the value is also compared with the logged-in id to pick
     * the activities label.
     */
    private String targetId = "";
    private String attendeName = "";
    /**
     * Address of a first-letter image built by generalHelper.getFirstLetterImage. Glide loads it
     * as a thumbnail so the avatar shows something while the real photo loads.
     */
    private String placeholder = "";
    /**
     * Full photo address. It starts as the argument value and is replaced by the profile response
     * only when that response carries a non-empty original picture name.
     */
    private String profileImg = "";
    private String designation = "";
    private String organisation = "";
    /**
     * Last blurred bitmap produced in setBackgourndImage. Each Glide result overwrites it before
     * it is shown in both the background and the toolbar image.
     */
    private Bitmap blurred;
    /**
     * List position passed back to the bookmark listeners. newInstance never stores "position", so
     * it stays -1 unless the arguments were built some other way.
     */
    private int position = -1;
    /**
     * Copied once from static fields on other screens during initialization. If those statics
     * change later, this fragment keeps the earlier references.
     */
    private UpdateBookmarkMessage updateBookmarkMessageAttendeeList;
    private UpdateBookmarkMessage updateBookmarkMessagePeoplYouShouldKnow;
    /**
     * The one list instance backing userInterestGridBaseAdatper. It is changed in place with clear
     * and addAll before notifyDataSetChanged, because assigning a new list would leave the adapter
     * holding the old one.
     */
    private List<String> intrestList = new ArrayList<>();
    private AllApiCalls allApiCalls;
    private BodyParameterClass bodyParameterClass;
    /**
     * Last profile Data, set by a successful "view_profile" response or by updatedProfile. It is
     * null until one of these runs, and it is what tvEditProfile hands to the edit screen.
     */
    private Data attendeeData;
    private View view;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private ImageView ivBackButton, ivBackground;
    /**
     * Pixel distance over which the toolbar image fades from transparent to opaque in
     * onScrollChanged.
     */
    private int mParallaxImageHeight;
    private ImageView toolbar_image, ivAttendeeProfile, imgCard, imgNote, imgFav, imgMeeting, imgTakeNote;
    private LinearLayout linearMyProfile, linearOtherProfile, linearShadow, linearMyBusinessCard, linearMyFavourites,
            linearMyNotes, linearMyMeetings, linearMyProfileInterests, linearOtherProfileInterests, linearMainIndusty,
            linearOffering, linearLookingFor, linearAttendeeBookmark, linearAttendeeBusinessCard,
            linearAttendeeTakeNote, linearMyActivities, linSelectInterest, linearMainLoogkingOffering, linearAboutAndInterest,
            linearShadow1, linearShadow2, linearShadow3, linearShadow4, linearShadow5, linearRecommendationMain;
    private TableRow rowButtons;
    private ExpandableTextView tvAbout, tvMyDescription;
    private ExpandableGridView gridInterest;
    private TextView tvAttendeeName, tvDesignation, tvCompany, tvFacebook, tvTwitter, tvMutualConnection, tvEditProfile, tvConnect,
            tvLinkedin, tvScore, tvLookingFor, tvOffering, tvIndustry, tvLookingForDetail, tvOfferingDetail, tvIndustryDetail,
            tvInterests, tvMyActivities, tvAttendeeeBookmark, tvTakeNote, txtFeedCount;
    private UserInterestGridBaseAdatper userInterestGridBaseAdatper;
    private Button btnMeet, btnChat, btnViewAll;
    private ImageView ivAttendeeBookmark, ivIndustry, ivLookingFor, ivInterests, ivRecomendation1, ivRecomendation2, ivRecomendation3, ivRecomendation4, ivRecomendation5;
    private RecyclerView rvMutualConnection;
    private TextView expandableText;
    private View viewLookingFor, dividerLine;
    /**
     * Social profile addresses. They stay null until a profile arrives and become an empty string
     * when the profile has none, so onClick checks for both cases.
     */
    private String facebookUrl, twitterUrl, linkedinUrl;
    /**
     * Scroll container whose callbacks drive the toolbar fade. onViewStateRestored reads its
     * current offset again.
     */
    private ObservableScrollView scrollView;

    /**
     * Packs the launch values into the argument bundle under the keys that onCreateView reads
     * back. target_id is stored as "targetId" and attendeName as "name", and no "position" is
     * stored. The ints go in with putInt, so callers pass -1 for "none", matching the defaults
     * read later.
     */
    public static EditProfileFragment newInstance(String cameFrom, String title,
                                                  int section_type_id, int section_id,
                                                  String target_id, String attendeName,
                                                  String designation, String organisation,
                                                  String profileImg) {
        EditProfileFragment fragmentFirst = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putString("cameFrom", cameFrom);
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        args.putString("targetId", target_id);
        args.putString("name", attendeName);
        args.putString("designation", designation);
        args.putString("organisation", organisation);
        args.putString("profileImg", profileImg);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resets the display strings before reading the arguments. A key missing from the bundle
        // then leaves an empty string rather than a value from an earlier view creation of this
        // same instance.
        view = inflater.inflate(R.layout.activity_attendee_profile2, container, false);
        context = getContext();
        activity = getActivity();
        noteListEditCallback = this;
        attendeeProfileUpdates = this;
        targetId = "";
        attendeName = "";
        placeholder = "";
        profileImg = "";
        designation = "";
        organisation = "";
        generalHelper = new GeneralHelper(context);
        // Each key is read only when get returns non-null. A key stored with a null value
        // therefore keeps its default: an empty string for text, or -1 for the ids and position.
        Bundle resume = this.getArguments();
        if (resume != null) {
            if (resume.get("title") != null) {
                title = resume.getString("title", "");
            }

            if (resume.get("section_type_id") != null) {
                section_type_id = resume.getInt("section_type_id", -1);
            }

            if (resume.get("section_id") != null) {
                section_id = resume.getInt("section_id", -1);
            }

            // getString runs only after the non-null check, so cameFrom and the strings below
            // never become null from the bundle.
            if (resume.get("cameFrom") != null && resume.containsKey("cameFrom")) {
                cameFrom = resume.getString("cameFrom");
            }

            if (resume.get("targetId") != null && resume.containsKey("targetId")) {
                targetId = resume.getString("targetId");
            }

            if (resume.get("name") != null && resume.containsKey("name")) {
                attendeName = resume.getString("name");
            }

            if (resume.get("designation") != null && resume.containsKey("designation")) {
                designation = resume.getString("designation");
            }

            if (resume.get("organisation") != null && resume.containsKey("organisation")) {
                organisation = resume.getString("organisation");
            }

            if (resume.get("profileImg") != null && resume.containsKey("profileImg")) {
                profileImg = resume.getString("profileImg");
            }
            // A missing or null "position" entry leaves position at -1, and that -1 is what the
            // bookmark listeners receive.
            if (resume.get("position") != null && resume.containsKey("position")) {
                position = resume.getInt("position");
            }
        }
        // Must run after the fields above are filled, because initialization reads cameFrom,
        // title, the name strings and targetId to build the toolbar, the header and the first
        // request.
        initialization(view);
        return view;
    }

    /**
     * Finds the views, configures the toolbar for the host, tints and sets visibility, shows the
     * argument values in the header, and then starts both network requests. Event_Color is loaded
     * before any parseColor call, setTint runs only after its views are found, and the grid
     * adapter is attached before the requests so their callbacks can call notifyDataSetChanged.
     */
    public void initialization(View view) {
        editProfileCallBack = this;
        allApiCalls = AllApiCalls.singleInstance(context);
        // Takes whatever listeners the attendee list and the suggestions screen have published at
        // this moment. Either may be null, and bookMarkApiCall checks for that before notifying.
        updateBookmarkMessageAttendeeList = AttendeeFragment.updateBookmarkMessage;
        updateBookmarkMessagePeoplYouShouldKnow = PeopleYouShouldKnowActivity.updateBookmarkMessage;
        // Loaded before any tinting below, since each Color.parseColor call in this method reads
        // this field.
        Event_Color = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        toolbar = view.findViewById(R.id.toolbar);
        // Makes the window decor transparent so the blurred background can sit under the status
        // bar.
        generalHelper.setUpDecorView(context, activity.getWindow(), true, R.color.transparent);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        ivBackButton = view.findViewById(R.id.ivBackButton);
        toolbar_title.setText(title);

        // The casts in this branch require the host to be MainActivityWithSidePanel, and those in
        // the else branch require EditProfileActivityWithFragment. A mismatch throws
        // ClassCastException as soon as the branch runs.
        if (cameFrom.equalsIgnoreCase("MainActivityWithSlidePanel")) {
            generalHelper.printLog("came_from_screen", cameFrom);
            // The host's own action bar is hidden first, then this layout's toolbar is installed
            // in its place, so the title and navigation icon come from this fragment. Home-as-up
            // is turned off because the navigation click is handled by the listener set next.
            ivBackButton.setImageResource(R.drawable.ic_hamburger);
            ((MainActivityWithSidePanel) activity).toolbar.setNavigationIcon(R.drawable.ic_hamburger);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
            ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayShowHomeEnabled(false);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);

            // In the drawer host the navigation icon opens the left drawer when it is closed and
            // closes it when it is open.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                        ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                    } else {
                        ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                    }
                }
            });
        } else {
            // In the standalone host the back arrow is shown and a navigation tap finishes the
            // whole activity.
            generalHelper.printLog("came_from_screen", cameFrom);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            ivBackButton.setImageResource(R.drawable.ic_arrow_back);
            ((EditProfileActivityWithFragment) activity).getSupportActionBar().hide();
            ((EditProfileActivityWithFragment) activity).setSupportActionBar(toolbar);
            ((EditProfileActivityWithFragment) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
            ((EditProfileActivityWithFragment) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((EditProfileActivityWithFragment) activity).getSupportActionBar().setDisplayShowHomeEnabled(false);
            ((EditProfileActivityWithFragment) activity).getSupportActionBar().setTitle(title);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        activity.finish();
                }
            });
        }

        // Fade distance comes from a dimension resource and is converted to pixels, so
        // onScrollChanged divides pixels by pixels.
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen._220dp);
        toolbar_image = toolbar.findViewById(R.id.toolbar_image);
        flowLayout = (FlowLayout) view.findViewById(R.id.flow);
        ivBackground = view.findViewById(R.id.ivBackground);
        imgTakeNote = view.findViewById(R.id.imgTakeNote);
        tvTakeNote = view.findViewById(R.id.tvTakeNote);
        ivLookingFor = view.findViewById(R.id.ivLookingFor);
        ivInterests = view.findViewById(R.id.ivInterests);
        ivIndustry = view.findViewById(R.id.ivIndustry);
        btnViewAll = view.findViewById(R.id.btnViewAll);
        rowButtons = view.findViewById(R.id.rowButtons);
        expandableText = view.findViewById(R.id.expandable_text);
        // Links in the text take the event colour, which is read again from preferences here.
        expandableText.setClickable(false);
        expandableText.setLinksClickable(true);
        expandableText.setLinkTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        // Setting an OnClickListener makes a View clickable again despite the setClickable(false)
        // above. The text view therefore takes taps on its body and does nothing with them.
        expandableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        // Registers this fragment so scroll movement reaches onScrollChanged.
        scrollView.setScrollViewCallbacks(this);
        linearMyProfile = (LinearLayout) view.findViewById(R.id.linearMyProfile);
        linearMyProfileInterests = (LinearLayout) view.findViewById(R.id.linearMyProfileInterests);
        linearOtherProfile = (LinearLayout) view.findViewById(R.id.linearOtherProfile);
        linearOtherProfileInterests = (LinearLayout) view.findViewById(R.id.linearOtherProfileInterests);
        linearShadow = (LinearLayout) view.findViewById(R.id.linearShadow);
        linearMyBusinessCard = (LinearLayout) view.findViewById(R.id.linearMyBusinessCard);
        linearMyFavourites = (LinearLayout) view.findViewById(R.id.linearMyFavourites);
        linearMyNotes = (LinearLayout) view.findViewById(R.id.linearMyNotes);
        linearMyMeetings = (LinearLayout) view.findViewById(R.id.linearMyMeetings);
        tvAttendeeName = (TextView) view.findViewById(R.id.tvAttendeeName);
        tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
        tvCompany = (TextView) view.findViewById(R.id.tvCompany);
        tvMyDescription = (ExpandableTextView) view.findViewById(R.id.tvMyDescription);
        ivAttendeeProfile = (ImageView) view.findViewById(R.id.ivAttendeeProfile);
        tvAbout = (ExpandableTextView) view.findViewById(R.id.tvAbout);
        tvMutualConnection = (TextView) view.findViewById(R.id.tvMutualConnection);
        ivAttendeeBookmark = (ImageView) view.findViewById(R.id.ivAttendeeBookmark);
        tvAttendeeeBookmark = (TextView) view.findViewById(R.id.tvAttendeeeBookmark);
        gridInterest = (ExpandableGridView) view.findViewById(R.id.gridInterest);
        linSelectInterest = (LinearLayout) view.findViewById(R.id.linSelectInterest);
        // The grid is expanded to full content height inside the scroll view and uses three
        // stretched columns.
        gridInterest.setExpanded(true);
        gridInterest.setColumnWidth(GridView.AUTO_FIT);
        gridInterest.setNumColumns(3);
        gridInterest.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        linearLookingFor = (LinearLayout) view.findViewById(R.id.linearLookingFor);
        linearOffering = (LinearLayout) view.findViewById(R.id.linearOffering);
        linearMainLoogkingOffering = (LinearLayout) view.findViewById(R.id.linearMainLoogkingOffering);
        linearMyActivities = (LinearLayout) view.findViewById(R.id.linearMyActivities);
        viewLookingFor = view.findViewById(R.id.viewLookingFor);
        dividerLine = view.findViewById(R.id.dividerLine);
        tvLookingForDetail = (TextView) view.findViewById(R.id.tvLookingForDetail);
        tvOfferingDetail = (TextView) view.findViewById(R.id.tvOfferingDetail);
        tvIndustryDetail = (TextView) view.findViewById(R.id.tvIndustryDetail);
        linearMainIndusty = (LinearLayout) view.findViewById(R.id.linearMainIndusty);
        linearRecommendationMain = (LinearLayout) view.findViewById(R.id.linearRecommendationMain);
        linearShadow1 = (LinearLayout) view.findViewById(R.id.linearShadow1);
        linearShadow2 = (LinearLayout) view.findViewById(R.id.linearShadow2);
        linearShadow3 = (LinearLayout) view.findViewById(R.id.linearShadow3);
        linearShadow4 = (LinearLayout) view.findViewById(R.id.linearShadow4);
        linearShadow5 = (LinearLayout) view.findViewById(R.id.linearShadow5);
        ivRecomendation1 = (ImageView) view.findViewById(R.id.ivRecomendation1);
        ivRecomendation2 = (ImageView) view.findViewById(R.id.ivRecomendation2);
        ivRecomendation3 = (ImageView) view.findViewById(R.id.ivRecomendation3);
        ivRecomendation4 = (ImageView) view.findViewById(R.id.ivRecomendation4);
        ivRecomendation5 = (ImageView) view.findViewById(R.id.ivRecomendation5);
        linearAttendeeBookmark = (LinearLayout) view.findViewById(R.id.linearAttendeeBookmark);
        linearAttendeeBusinessCard = (LinearLayout) view.findViewById(R.id.linearAttendeeBusinessCard);
        linearAttendeeTakeNote = (LinearLayout) view.findViewById(R.id.linearAttendeeTakeNote);
        linearAboutAndInterest = (LinearLayout) view.findViewById(R.id.linearAboutAndInterest);
        rvMutualConnection = (RecyclerView) view.findViewById(R.id.rvMutualConnection);
        // The mutual-connection list gets a vertical layout manager. The recommendation callback
        // hides it either way.
        rvMutualConnection.setLayoutManager(new LinearLayoutManager(context));
        tvConnect = (TextView) view.findViewById(R.id.tvConnect);
        tvFacebook = (TextView) view.findViewById(R.id.tvFacebook);
        tvTwitter = (TextView) view.findViewById(R.id.tvTwitter);
        tvLinkedin = (TextView) view.findViewById(R.id.tvLinkedin);
        tvScore = (TextView) view.findViewById(R.id.tvScore);
        tvLookingFor = (TextView) view.findViewById(R.id.tvLookingFor);
        tvOffering = (TextView) view.findViewById(R.id.tvOffering);
        tvInterests = (TextView) view.findViewById(R.id.tvInterests);
        tvIndustry = (TextView) view.findViewById(R.id.tvIndustry);
        tvEditProfile = (TextView) view.findViewById(R.id.tvEditProfile);
        tvMyActivities = (TextView) view.findViewById(R.id.tvMyActivities);
        btnMeet = (Button) view.findViewById(R.id.btnMeet);
        btnChat = (Button) view.findViewById(R.id.btnChat);
        btnViewAll = (Button) view.findViewById(R.id.btnViewAll);
        txtFeedCount = (TextView) view.findViewById(R.id.txtFeedCount);
        imgMeeting = view.findViewById(R.id.imgMeeting);
        imgNote = view.findViewById(R.id.imgNote);
        imgFav = view.findViewById(R.id.imgFav);
        imgCard = view.findViewById(R.id.imgCard);
        // The casts assume each button background is a shape drawable. Any other drawable type
        // would throw ClassCastException at these lines.
        GradientDrawable gradientDrawableMeet = (GradientDrawable) btnMeet.getBackground();
        gradientDrawableMeet.setColor(Color.parseColor(Event_Color));

        GradientDrawable gradientDrawableChat = (GradientDrawable) btnChat.getBackground();
        gradientDrawableChat.setColor(Color.parseColor(Event_Color));

        GradientDrawable gradientDrawableViewAll = (GradientDrawable) btnViewAll.getBackground();
        gradientDrawableViewAll.setColor(Color.parseColor(Event_Color));

        // The back icon starts fully opaque (255 of 255) regardless of scroll position.
        ivBackButton.getDrawable().setAlpha(255);
        // Views registered here all go to the onClick switch, which dispatches by view id.
        // ivLookingFor gets its own listener further down instead.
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
        linearMyFavourites.setOnClickListener(this);
        linearAttendeeTakeNote.setOnClickListener(this);
        linearMyActivities.setOnClickListener(this);
        linearMyMeetings.setOnClickListener(this);
        linearMyBusinessCard.setOnClickListener(this);
        // Applies the event colour to the labels and icons and hides the five recommendation
        // shadows until recommendations arrive.
        setTint();
        // Fixed layout for this screen: the other-profile sections are hidden and the own-profile
        // sections, edit link and pickers are shown before any data arrives.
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
        // Same shape-drawable cast as for the buttons, here giving the four activity tiles the
        // event colour.
        GradientDrawable bgShape4 = (GradientDrawable) imgMeeting.getBackground();
        bgShape4.setColor(Color.parseColor(Event_Color));

        GradientDrawable bgShape = (GradientDrawable) imgCard.getBackground();
        bgShape.setColor(Color.parseColor(Event_Color));

        GradientDrawable bgShape1 = (GradientDrawable) imgFav.getBackground();
        bgShape1.setColor(Color.parseColor(Event_Color));

        GradientDrawable bgShape2 = (GradientDrawable) imgNote.getBackground();
        bgShape2.setColor(Color.parseColor(Event_Color));

        // attendeName is reset to "" and replaced only by a non-null bundle string, so it is not
        // null here. An empty name keeps the view visible with no text.
        if (attendeName != null) {
            tvAttendeeName.setVisibility(View.VISIBLE);
            tvAttendeeName.setText(attendeName.trim());
        } else {
            tvAttendeeName.setVisibility(View.GONE);
        }

        // Designation and organisation are shown trimmed, and each is hidden when empty.
        if (designation != null && !designation.equalsIgnoreCase("")) {
            tvDesignation.setVisibility(View.VISIBLE);
            tvDesignation.setText(designation.trim());
        } else {
            tvDesignation.setVisibility(View.GONE);
        }

        if ((organisation != null && !organisation.equalsIgnoreCase(""))) {
            tvCompany.setText(organisation.trim());
            tvCompany.setVisibility(View.VISIBLE);
        } else {
            tvCompany.setVisibility(View.GONE);
        }

        // Derives the avatar placeholder from the first character of the name. For example, "anna"
        // gives "a", which is upper-cased to "A" and requested as a letter image when
        // checkForFirstLetter accepts "a". Otherwise a generic image is requested with an empty
        // letter and false.
        if (attendeName != null && !attendeName.equals("")) {
            if (generalHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
            } else {
                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }
        } else {
            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        }

        // Four cases. Placeholder and photo: the photo loads with the placeholder as thumbnail and
        // the background is blurred from both. Placeholder only: the placeholder loads, and the
        // background gets an empty photo address. Photo only: the photo loads plainly. Neither:
        // the avatar becomes INVISIBLE, which keeps its layout space.
        if (!placeholder.isEmpty()) {
            ivAttendeeProfile.setVisibility(View.VISIBLE);
            if (!profileImg.isEmpty()) {
                Glide.with(this).load(profileImg)
                        .thumbnail(Glide.with(this).load(placeholder))
                        .into(ivAttendeeProfile);
                setBackgourndImage(placeholder, profileImg);
            } else {
                Glide.with(this).load(placeholder)
                        .thumbnail(Glide.with(this).load(placeholder))
                        .into(ivAttendeeProfile);

                setBackgourndImage(placeholder, "");
            }
        } else {
            // Reached only when getFirstLetterImage returned an empty string.
            if (!profileImg.isEmpty()) {
                ivAttendeeProfile.setVisibility(View.VISIBLE);
                Glide.with(this).load(profileImg).into(ivAttendeeProfile);
                setBackgourndImage("", profileImg);
            } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
                ivAttendeeProfile.setVisibility(View.INVISIBLE);
            }
        }

        // The meet and chat buttons appear only when their preference string equals "1", compared
        // ignoring case.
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

        // The row holding the action buttons is hidden unconditionally here, after the flag checks
        // above.
        rowButtons.setVisibility(View.GONE);

        // Four boolean preferences decide which activity tiles (card, favourites, notes, meetings)
        // are shown. A missing preference reads as whatever loadBoolPreferences returns by
        // default.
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

        // The adapter wraps the same intrestList instance that the callbacks later clear and
        // refill.
        userInterestGridBaseAdatper = new UserInterestGridBaseAdatper(activity, intrestList);
        gridInterest.setAdapter(userInterestGridBaseAdatper);
        // Both requests start at once, each with its own loader dialog. Their callbacks run
        // independently and can finish in either order.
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

        // The looking-for icon opens the selection screen with cameFrom "EditProfileActivity".
        ivLookingFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lookingForOfferingIntent = new Intent(context, LookingForOfferingActivity.class);
                lookingForOfferingIntent.putExtra("cameFrom", "EditProfileActivity");
                startActivity(lookingForOfferingIntent);
            }
        });

        // The logged-in user's id is compared with targetId ignoring case. A match gives the "my
        // activities" label and anything else, including an empty targetId, gives the "user
        // activities" label.
        if (targetId.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
            tvMyActivities.setText(getResources().getString(R.string.my_activities));
        } else {
            tvMyActivities.setText(getResources().getString(R.string.user_activities));
        }
    }

    /**
     * Routes clicks by view id. The receiving screens get the source in a "camefrom" extra, a
     * different key from the "cameFrom" argument this fragment reads.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.linearAttendeeBookmark:
                // Bookmarking only happens for a logged-in user. Otherwise the tap does nothing,
                // unlike take-note, which sends the user to log in.
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    bookMarkApiCall();
                }
                break;

            // A logged-in user with a non-empty target gets the note dialog with position -1 and
            // the currently shown name. Someone who is not logged in is sent to the login screen.
            case R.id.linearAttendeeTakeNote:
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    if (targetId != null && !targetId.isEmpty()) {
                        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                        bodyParameterClass.target = targetId;
                        generalHelper.takeANoteDialog(activity, context, bodyParameterClass, -1, tvAttendeeName.getText().toString());
                    }
                } else {
                    // FLAG_ACTIVITY_NEW_TASK is set because the intent is built from the
                    // fragment's context and sent to the login screen.
                    intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "AttendeeProfileActivity");
                    startActivity(intent);
                }
                break;

            // Meetings and notes receive targetId, while the card and favourites screens receive
            // only the source tag.
            case R.id.linearMyMeetings:
                intent = new Intent(context, MeetingListActivity.class);
                intent.putExtra("camefrom", "EditProfileActivty");
                intent.putExtra("targetId", targetId);
                startActivity(intent);
                break;

            case R.id.linearMyBusinessCard:
                Intent intentP = new Intent(context, BusinessCardListActivity.class);
                intentP.putExtra("camefrom", "EditProfileActivty");
                startActivity(intentP);
                break;

            case R.id.linearMyFavourites:
                intent = new Intent(context, FavouriteActivity.class);
                intent.putExtra("camefrom", "EditProfileActivty");
                startActivity(intent);
                break;

            case R.id.linearMyNotes:
                intent = new Intent(context, NoteListActivity.class);
                intent.putExtra("camefrom", "EditProfileActivty");
                intent.putExtra("targetId", targetId);
                startActivity(intent);
                break;

            // Matches the toolbar navigation behaviour: the drawer is toggled in the side-panel
            // host, and elsewhere the tap goes through onBackPressed rather than finish.
            case R.id.ivBackButton:
                if (cameFrom.equalsIgnoreCase("MainActivityWithSlidePanel")) {
                    if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                        ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                    } else {
                        ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                    }
                } else {
                    // onBackPressed lets the host's back handling run, whereas the toolbar
                    // listener finishes the activity directly.
                    activity.onBackPressed();
                }
                break;

            // Hands over attendeeData, which is null if neither the profile response nor
            // updatedProfile has run yet.
            case R.id.tvEditProfile:
                intent = new Intent(context, EditProfilePersonalInfo.class);
                intent.putExtra("camefrom", "EditProfileActivty");
                intent.putExtra("attendeeData", attendeeData);
                startActivity(intent);
                break;
            // Both the interests icon and the empty-interests prompt open the filter screen in
            // "interests_edit_profile" mode.
            case R.id.ivInterests:
                intent = new Intent(context, AttendeeFilterDetail.class);
                intent.putExtra("selectedFilter", "interests_edit_profile");
                startActivity(intent);
                break;
            case R.id.ivIndustry:
                intent = new Intent(context, AttendeeFilterDetail.class);
                intent.putExtra("selectedFilter", "industry_edit_profile");
                startActivity(intent);
                break;
            // The feed opens for the logged-in user's id rather than targetId. Its title is the
            // label text chosen at the end of initialization.
            case R.id.linearMyActivities:

                Intent myFeedIntent = new Intent(context, MyFeedActivity.class);
                myFeedIntent.putExtra("camefrom", "EditProfileFragment");
                myFeedIntent.putExtra("target", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                myFeedIntent.putExtra("title", tvMyActivities.getText().toString().trim());
                startActivity(myFeedIntent);
                break;
            // Opens the full suggestions list for the same target.
            case R.id.btnViewAll:
                Intent intentP1 = new Intent(context, PeopleYouShouldKnowActivity.class);
                intentP1.putExtra("targetId", targetId);
                startActivity(intentP1);
                break;
            // Each social link opens only when its address is non-empty. It is passed to
            // openDialogAndRedirect along with a platform name.
            case R.id.tvFacebook:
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
                intent = new Intent(context, AttendeeFilterDetail.class);
                intent.putExtra("selectedFilter", "interests_edit_profile");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the scroll offset to a fade. For example, with a height of 440 px, scrollY 220 gives
     * alpha 0.5; half of that is 0.25, which meets the threshold, so the title gets 0.7. At
     * scrollY 110, alpha is 0.25 and the title stays at 0.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Math.min caps alpha at 1 once the scroll passes the parallax height, so the toolbar
        // image stays fully opaque from there on.
        float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
        toolbar_image.setAlpha(alpha);

        // The title stays hidden until the image alpha reaches 0.5, then jumps straight to 0.7 and
        // reaches 1.2 at full fade.
        if ((alpha / 2) >= 0.25) {
            toolbar_title.setAlpha((float) (alpha + .20000));
        } else {
            toolbar_title.setAlpha(0);
        }
    }

    /**
     * Required by ObservableScrollViewCallbacks. Touch down and up need no handling here, since
     * only the offset matters.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Entry point for other screens, through the static attendeeProfileUpdates, after a profile
     * edit. It redraws the header, about text and social state from data and writes the name,
     * designation, organisation and about text back to the logged-in user's preferences. A null
     * data only clears attendeeData.
     */
    @Override
    public void updatedProfile(Data data, Bitmap btmp) {
        attendeeData = data;
        if (attendeeData != null) {
            // Name rules: with both parts, each is trimmed and joined with one space, so " Ana "
            // and "Ruiz" give "Ana Ruiz". With one part, that part is used alone. With neither,
            // the view is hidden and the name becomes "". The preferences store the untrimmed
            // parts.
            if (attendeeData.getFirstName() != null && attendeeData.getLastName() != null) {
                tvAttendeeName.setVisibility(View.VISIBLE);
                tvAttendeeName.setText(attendeeData.getFirstName().trim() + " " + attendeeData.getLastName().trim());
                attendeName = attendeeData.getFirstName().trim() + " " + attendeeData.getLastName().trim();
                generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, attendeeData.getFirstName());
                generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, attendeeData.getLastName());
            } else if (attendeeData.getFirstName() != null) {
                tvAttendeeName.setVisibility(View.VISIBLE);
                tvAttendeeName.setText(attendeeData.getFirstName().trim());
                attendeName = attendeeData.getFirstName().trim();
                generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, attendeeData.getFirstName());
            } else if (attendeeData.getLastName() != null) {
                tvAttendeeName.setVisibility(View.VISIBLE);
                tvAttendeeName.setText(attendeeData.getLastName().trim());
                attendeName = attendeeData.getLastName().trim();
                generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, attendeeData.getLastName());
            } else {
                tvAttendeeName.setVisibility(View.GONE);
                tvAttendeeName.setText("");
                attendeName = "";
            }

            // The toolbar title follows the rebuilt name, so it becomes empty when both name parts
            // are null.
            toolbar_title.setText(attendeName);

            if ((attendeeData.getDesignation() != null && !attendeeData.getDesignation().equalsIgnoreCase(""))) {
                tvDesignation.setVisibility(View.VISIBLE);
                tvDesignation.setText(attendeeData.getDesignation().trim());
                generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION, attendeeData.getDesignation().trim());
            } else {
                tvDesignation.setVisibility(View.GONE);
            }

            if ((attendeeData.getOrganisationName() != null && !attendeeData.getOrganisationName().equalsIgnoreCase(""))) {
                tvCompany.setVisibility(View.VISIBLE);
                tvCompany.setText(attendeeData.getOrganisationName().trim());
                generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME, attendeeData.getOrganisationName().trim());
            } else {
                tvCompany.setVisibility(View.GONE);
            }

            if (!attendeName.equals("")) {
                if (generalHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                    placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
                } else {
                    placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                }
            } else {
                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }

            // The photo address is built from the stored original-picture preference rather than
            // from data, so it shows whatever picture name was last saved.
            profileImg = "https://cdn.eventapp.example/profile/"
                    + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL);

            // Same four-case avatar and background choice as in initialization, but Glide is bound
            // to the activity here.
            if (!placeholder.isEmpty()) {
                ivAttendeeProfile.setVisibility(View.VISIBLE);
                if (!profileImg.isEmpty()) {
                    Glide.with(activity).load(profileImg)
                            .thumbnail(Glide.with(activity).load(placeholder))
                            .into(ivAttendeeProfile);
                    setBackgourndImage(placeholder, profileImg);
                } else {
                    Glide.with(activity).load(placeholder)
                            .thumbnail(Glide.with(activity).load(placeholder))
                            .into(ivAttendeeProfile);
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

            // Resets the description to full width and wrap-content height before new text is set,
            // so it measures again for the new length.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

            tvMyDescription.setLayoutParams(layoutParams);
            tvMyDescription.setText("");
            // A non-empty about text is shown and saved trimmed. An empty one hides both the
            // description and the divider above it.
            if ((attendeeData.getAbout() != null && !attendeeData.getAbout().equalsIgnoreCase(""))) {
                tvMyDescription.setText(attendeeData.getAbout());
                tvMyDescription.setVisibility(View.VISIBLE);
                generalHelper.savePreferences(Utility.LOGGED_IN_USER_ABOUT, attendeeData.getAbout().trim());
            } else {
                dividerLine.setVisibility(View.GONE);
                tvMyDescription.setVisibility(View.GONE);
            }

            (linearOtherProfileInterests).setVisibility(View.GONE);
            // Each address is kept for onClick, set to "" when absent.
            if ((attendeeData.getFacebookUrl() != null && !attendeeData.getFacebookUrl().equalsIgnoreCase(""))) {
                facebookUrl = attendeeData.getFacebookUrl();
                tvFacebook.setVisibility(View.GONE);
            } else {
                tvFacebook.setVisibility(View.GONE);
                facebookUrl = "";
            }

            if ((attendeeData.getTwitterUrl() != null && !attendeeData.getTwitterUrl().equalsIgnoreCase(""))) {
                twitterUrl = attendeeData.getTwitterUrl();
                tvTwitter.setVisibility(View.GONE);
            } else {
                tvTwitter.setVisibility(View.GONE);
                twitterUrl = "";
            }

            if ((attendeeData.getLinkdinUrl() != null && !attendeeData.getLinkdinUrl().equalsIgnoreCase(""))) {
                linkedinUrl = attendeeData.getLinkdinUrl();
                tvLinkedin.setVisibility(View.GONE);
            } else {
                tvLinkedin.setVisibility(View.GONE);
                linkedinUrl = "";
            }

            // The "Connect" label is shown only while at least one of the three social views is
            // visible.
            if (tvFacebook.getVisibility() != View.VISIBLE && tvTwitter.getVisibility() != View.VISIBLE && tvLinkedin.getVisibility() != View.VISIBLE) {
                tvConnect.setVisibility(View.GONE);
            } else {
                tvConnect.setVisibility(View.VISIBLE);
            }

            // Asks the drawer's static listener, when set, to refresh its profile image, passing
            // an empty string.
            if (FragmentDrawer.profileImageUpdate != null) {
                FragmentDrawer.profileImageUpdate.profileImageUpdate("");
            }
        }
    }

    /**
     * Refreshes the detail rows from preferences written by the selection screens and by the
     * profile response. Empty looking-for and offering values show "None", and an empty industry
     * shows the selection prompt.
     */
    @Override
    public void editProfileCallBack(boolean succes) {

        // Each preference is read twice, once for the check and once for the text, so both reads
        // see the same stored value only if nothing writes in between.
        if (!generalHelper.loadPreferences("looking_for_ids").equalsIgnoreCase("")) {
            tvLookingForDetail.setText(generalHelper.loadPreferences("looking_for_ids"));
        } else {
            tvLookingForDetail.setText("None");
        }

        if (!generalHelper.loadPreferences("offering_ids").equalsIgnoreCase("")) {
            tvOfferingDetail.setText(generalHelper.loadPreferences("offering_ids"));
        } else {
            tvOfferingDetail.setText("None");
        }
        // The industry text is read from "industry_editprofile_ids", a key the profile response in
        // this class does not write.
        if (!generalHelper.loadPreferences("industry_editprofile_ids").equalsIgnoreCase("")) {
            tvIndustryDetail.setText(generalHelper.loadPreferences("industry_editprofile_ids"));
        } else {
            tvIndustryDetail.setText("Select an Organizational Approach");
        }
        // Interests are stored as a JSON array string. For example, '["Music","","AI"]' yields the
        // list [Music, AI], because blank entries are skipped, and gives two chips.
        JSONArray jsonElements = null;
        // The stored string "[]" is non-empty and takes this branch. The list ends up empty, so
        // the flow layout is shown with no chips and the "select interests" prompt stays hidden.
        if (!generalHelper.loadPreferences("interests_ids").equalsIgnoreCase("")) {
            // Cleared before parsing, so malformed JSON leaves only the entries added before the
            // exception.
            intrestList.clear();
            try {
                jsonElements = new JSONArray(generalHelper.loadPreferences("interests_ids"));
                for (int k = 0; k < jsonElements.length(); k++) {
                    if (!jsonElements.getString(k).equals("")) {
                        intrestList.add(jsonElements.getString(k));
                    }
                }

            } catch (JSONException e) {
                // A parse failure is only printed. The code below still runs with whatever the
                // list holds.
                e.printStackTrace();
            }
            generalHelper.printLog("intrest_list", intrestList.size() + " ");
            userInterestGridBaseAdatper.notifyDataSetChanged();
            linSelectInterest.setVisibility(View.GONE);

            // All chips are removed before rebuilding, so repeated callbacks do not stack
            // duplicate chips.
            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.removeAllViews();
            for (int i = 0; i < intrestList.size(); i++) {
                flowLayout.addView(buildIntrestItem(intrestList.get(i)));
            }
        } else {
            // An empty preference clears the list without notifying the adapter, hides the chips
            // and shows the select prompt.
            intrestList.clear();
            flowLayout.setVisibility(View.GONE);
            linSelectInterest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Alpha changes only in response to scroll events, so the fade is reapplied once the restored
     * view reports its scroll offset.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Passes false for both flags, which onScrollChanged does not read anyway.
        onScrollChanged(scrollView.getCurrentScrollY(), false, false);
    }

    /**
     * Called by the notes screens through the static noteListEditCallback. It reacts only when
     * target_id equals this profile's id ignoring case, and position is not used.
     */
    @Override
    public void editedNoteList(int position, String target_id, String note) {
        // A non-empty note colours the take-note icon and label with the event colour, and an
        // empty note returns them to the primary text colour.
        if (target_id.equalsIgnoreCase(targetId)) {
            if (!note.isEmpty()) {
                imgTakeNote.setColorFilter(Color.parseColor(Event_Color));
                tvTakeNote.setTextColor(Color.parseColor(Event_Color));
            } else if (note.isEmpty()) {
                imgTakeNote.setColorFilter(getResources().getColor(R.color.textPrimary));
                tvTakeNote.setTextColor(getResources().getColor(R.color.textPrimary));
            }
        }
    }

    /**
     * Loads the profile for target_id and fills every section from the response. An empty id, no
     * connection, a non-200 status or a null response each give the same fallback: score 0 and the
     * about, offering, industry, social and recommendation sections hidden.
     */
    private void attendeeProfileDataAPI(String target_id) {
        if(target_id.equalsIgnoreCase("") || target_id == null){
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
            return;
        }

        // The loader is shown and made non-cancelable before the request, and each response path
        // dismisses it only while it is still showing.
        if (InternetReachability.hasConnection(context)) {
            LoaderDialog loaderDialog = new LoaderDialog(context, false);
            loaderDialog.show();
            loaderDialog.setCancelable(false);
            // A fresh parameter object per call, with target set to the id being viewed.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.target = target_id;
            // The callbacks run after this method returns, so they read the fields as they are
            // when the response arrives, not as they were when the request was sent.
            allApiCalls.MainResonseApiCall(activity, "view_profile", bodyParameterClass, new ApiCallResponse() {


                @Override
                public void onSuccess(MainResponse attendeeProfileResponse) {
                    // An answer that arrives after the user has left finds no screen to fill.
                    if (!isAdded()) return;
                    if (attendeeProfileResponse != null) {
                        // Only status 200 with non-null data fills the screen. A 200 with null
                        // data changes nothing and leaves the defaults from initialization.
                        if (attendeeProfileResponse.getStatus() == 200) {
                            if (attendeeProfileResponse.getData() != null) {
                                Data data = attendeeProfileResponse.getData();
                                attendeeData = data;
                                if (attendeeData != null) {

                                    // Same name-building rules as updatedProfile. These preference
                                    // writes happen for whatever targetId was loaded.
                                    if (attendeeData.getFirstName() != null && attendeeData.getLastName() != null) {
                                        tvAttendeeName.setVisibility(View.VISIBLE);
                                        tvAttendeeName.setText(attendeeData.getFirstName().trim() + " " + attendeeData.getLastName().trim());
                                        attendeName = attendeeData.getFirstName().trim() + " " + attendeeData.getLastName().trim();
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, attendeeData.getFirstName());
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, attendeeData.getLastName());
                                    } else if (attendeeData.getFirstName() != null) {
                                        tvAttendeeName.setVisibility(View.VISIBLE);
                                        tvAttendeeName.setText(attendeeData.getFirstName().trim());
                                        attendeName = attendeeData.getFirstName().trim();
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, attendeeData.getFirstName());
                                    } else if (attendeeData.getLastName() != null) {
                                        tvAttendeeName.setVisibility(View.VISIBLE);
                                        tvAttendeeName.setText(attendeeData.getLastName().trim());
                                        attendeName = attendeeData.getLastName().trim();
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, attendeeData.getLastName());
                                    } else {
                                        tvAttendeeName.setVisibility(View.GONE);
                                        tvAttendeeName.setText("");
                                        attendeName = "";
                                    }
                                    toolbar_title.setText(attendeName);

                                    if ((attendeeData.getDesignation() != null && !attendeeData.getDesignation().equalsIgnoreCase(""))) {
                                        tvDesignation.setVisibility(View.VISIBLE);
                                        tvDesignation.setText(attendeeData.getDesignation().trim());
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION, attendeeData.getDesignation());
                                    } else {
                                        tvDesignation.setVisibility(View.GONE);
                                    }

                                    if ((attendeeData.getOrganisationName() != null && !attendeeData.getOrganisationName().equalsIgnoreCase(""))) {
                                        tvCompany.setText(attendeeData.getOrganisationName().trim());
                                        tvCompany.setVisibility(View.VISIBLE);
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME, attendeeData.getOrganisationName());
                                    } else {
                                        tvCompany.setVisibility(View.GONE);
                                    }

                                    if (!attendeName.equals("")) {
                                        if (generalHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                                            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
                                        } else {
                                            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                        }
                                    } else {
                                        placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                    }

                                    // profileImg is replaced only when an original picture name is
                                    // present and non-empty. Otherwise the argument value is kept,
                                    // and the picture name is saved for updatedProfile to rebuild
                                    // the address later.
                                    if ((((attendeeData.getProfilePictures() != null) &&
                                            (attendeeData.getProfilePictures().getOrignal() != null))) &&
                                            (!attendeeData.getProfilePictures().getOrignal().equals(""))) {
                                        profileImg = "https://cdn.eventapp.example/profile/" + attendeeData.getProfilePictures().getOrignal();
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, attendeeData.getProfilePictures().getOrignal());
                                    }

                                    // The thumbnail name is saved separately and is not used to
                                    // load anything in this method.
                                    if ((((attendeeData.getProfilePictures() != null) &&
                                            (attendeeData.getProfilePictures().getThumb() != null))) &&
                                            (!attendeeData.getProfilePictures().getThumb().equals(""))) {
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, attendeeData.getProfilePictures().getThumb());
                                    }

                                    // Same four-case avatar and background choice as elsewhere,
                                    // now using the response's photo when it had one.
                                    if (!placeholder.isEmpty()) {
                                        ivAttendeeProfile.setVisibility(View.VISIBLE);
                                        if (!profileImg.isEmpty()) {
                                            Glide.with(activity).load(profileImg)
                                                    .thumbnail(Glide.with(activity).load(placeholder))
                                                    .into(ivAttendeeProfile);
                                            setBackgourndImage(placeholder, profileImg);
                                        } else {
                                            Glide.with(activity).load(placeholder)
                                                    .thumbnail(Glide.with(activity).load(placeholder))
                                                    .into(ivAttendeeProfile);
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


                                    // A missing activity level shows "Activity Score : 0" and
                                    // leaves the score view's visibility unchanged.
                                    if (attendeeData.getActivityLevel() != null) {
                                        tvScore.setText("Activity Score : " + attendeeData.getActivityLevel());
                                        tvScore.setVisibility(View.VISIBLE);
                                    } else {
                                        tvScore.setText("Activity Score : 0");
                                    }

                                    // An empty about text hides tvAbout, while tvMyDescription
                                    // keeps its visibility with empty text.
                                    tvMyDescription.setText("");
                                    if ((attendeeData.getAbout() != null && !attendeeData.getAbout().equalsIgnoreCase(""))) {
                                        tvMyDescription.setText(attendeeData.getAbout());
                                    } else {
                                        tvMyDescription.setText("");
                                        tvAbout.setVisibility(View.GONE);
                                    }

                                    // Looking-for and offering are mirrored into the preferences
                                    // that editProfileCallBack reads. An empty response value
                                    // writes "", which later shows as "None".
                                    if (attendeeData.getLookingfor() != null && !attendeeData.getLookingfor().equalsIgnoreCase("")) {
                                        tvLookingForDetail.setText(attendeeData.getLookingfor());
                                        generalHelper.savePreferences("looking_for_ids", attendeeData.getLookingfor());

                                    } else {
                                        generalHelper.savePreferences("looking_for_ids", "");
                                        tvLookingForDetail.setText("None");
                                    }

                                    // Offering follows the same rule: a non-empty value is shown
                                    // and saved, and an empty one saves "" and shows "None".
                                    if (attendeeData.getOffering() != null && !attendeeData.getOffering().equalsIgnoreCase("")) {
                                        tvOfferingDetail.setText(attendeeData.getOffering());
                                        generalHelper.savePreferences("offering_ids", attendeeData.getOffering());
                                    } else {
                                        generalHelper.savePreferences("offering_ids", "");
                                        tvOfferingDetail.setText("None");
                                    }

                                    // Industry is displayed only. The preference that
                                    // editProfileCallBack reads for it is not written here.
                                    if (attendeeData.getIndustry() != null && !attendeeData.getIndustry().equalsIgnoreCase("")) {
                                        tvIndustryDetail.setText(attendeeData.getIndustry());
                                    } else {
                                        tvIndustryDetail.setText("Select an Organizational Approach");
                                    }

                                    // The selected flag set here is the state that bookMarkApiCall
                                    // reads to decide whether the next tap adds or removes the
                                    // bookmark. "YES" is compared ignoring case.
                                    if (attendeeData.getIsFav() != null && attendeeData.getIsFav().equalsIgnoreCase("YES")) {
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


                                    // The received interests replace intrestList in place and are
                                    // saved as a JSON array string, so ["Music","AI"] is stored as
                                    // '["Music","AI"]'. The grid is hidden in both branches, and
                                    // the visible interests are the chips in flowLayout.
                                    if ((attendeeData.getIntrests() != null && !attendeeData.getIntrests().isEmpty())) {
                                        gridInterest.setVisibility(View.GONE);
                                        intrestList.clear();
                                        intrestList.addAll(attendeeData.getIntrests());
                                        userInterestGridBaseAdatper.notifyDataSetChanged();
                                        if (intrestList != null && intrestList.size() > 0) {
                                            // Every entry, blank or not, is written to the array.
                                            // editProfileCallBack drops blank entries when it
                                            // reads the array back.
                                            JSONArray jsonArray = new JSONArray();
                                            for (int k = 0; k < intrestList.size(); k++) {
                                                jsonArray.put(intrestList.get(k));
                                            }
                                            generalHelper.savePreferences("interests_ids", jsonArray.toString());
                                        } else {
                                            generalHelper.savePreferences("interests_ids", new JSONArray().toString());
                                        }
                                        linSelectInterest.setVisibility(View.GONE);
                                        // Chips are added to flowLayout without removing existing
                                        // ones first.
                                        for (int i = 0; i < attendeeData.getIntrests().size(); i++) {
                                            flowLayout.addView(buildIntrestItem(attendeeData.getIntrests().get(i)));
                                        }
                                    } else {
                                        // No interests stores an empty string, not "[]", so
                                        // editProfileCallBack shows the select prompt.
                                        generalHelper.savePreferences("interests_ids", "");
                                        linSelectInterest.setVisibility(View.VISIBLE);
                                        gridInterest.setVisibility(View.GONE);
                                    }

                                    (linearOtherProfileInterests).setVisibility(View.GONE);
                                    // The social addresses are kept for onClick and are "" when
                                    // absent.
                                    if ((attendeeData.getFacebookUrl() != null && !attendeeData.getFacebookUrl().equalsIgnoreCase(""))) {
                                        facebookUrl = attendeeData.getFacebookUrl();
                                        tvFacebook.setVisibility(View.GONE);
                                    } else {
                                        tvFacebook.setVisibility(View.GONE);
                                        facebookUrl = "";
                                    }

                                    if ((attendeeData.getTwitterUrl() != null && !attendeeData.getTwitterUrl().equalsIgnoreCase(""))) {
                                        twitterUrl = attendeeData.getTwitterUrl();
                                        tvTwitter.setVisibility(View.GONE);
                                    } else {
                                        tvTwitter.setVisibility(View.GONE);
                                        twitterUrl = "";
                                    }

                                    if ((attendeeData.getLinkdinUrl() != null && !attendeeData.getLinkdinUrl().equalsIgnoreCase(""))) {
                                        linkedinUrl = attendeeData.getLinkdinUrl();
                                        tvLinkedin.setVisibility(View.GONE);
                                    } else {
                                        tvLinkedin.setVisibility(View.GONE);
                                        linkedinUrl = "";
                                    }
                                    // The "Connect" label is shown only while at least one social
                                    // view is visible.
                                    if (tvFacebook.getVisibility() != View.VISIBLE && tvTwitter.getVisibility() != View.VISIBLE && tvLinkedin.getVisibility() != View.VISIBLE) {
                                        tvConnect.setVisibility(View.GONE);
                                    } else {
                                        tvConnect.setVisibility(View.VISIBLE);
                                    }

                                    // A note flag of "YES", compared ignoring case, colours the
                                    // take-note control with the event colour, and any other value
                                    // returns it to the primary text colour.
                                    if (attendeeData.getNote() != null && attendeeData.getNote().equalsIgnoreCase("YES")) {
                                        imgTakeNote.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                        tvTakeNote.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                    } else {
                                        imgTakeNote.setColorFilter(getResources().getColor(R.color.textPrimary));
                                        tvTakeNote.setTextColor(getResources().getColor(R.color.textPrimary));
                                    }
                                }
                            }
                        } else {
                            // A non-200 status falls back to the hidden sections, then
                            // generalHelper.statusCodeResponse receives the status and message as
                            // strings.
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
                            // A null message is concatenated and arrives as the text "null".
                            generalHelper.statusCodeResponse(activity, "" + attendeeProfileResponse.getStatus(), "" + attendeeProfileResponse.getMessage());
                        }
                    } else {
                        // A null response gives the same fallback without any status message.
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
                    // The loader is dismissed after any of the response branches above.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                // A transport error dismisses the loader first, then hides the same sections
                // except the recommendation block.
                @Override
                public void onError(String err) {
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                    // Score 0 and hidden detail sections, as in the other failure paths.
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
            // Offline: no request is sent and no loader is shown, only the hidden fallback.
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
     * Requests feed and recommendation data for targetId. The request is sent even when targetId
     * is empty, and nothing is sent when offline. A transport error only dismisses the loader.
     */
    private void attendeeMutulRecommendationAPI() {
        if (InternetReachability.hasConnection(context)) {
            LoaderDialog loaderDialog = new LoaderDialog(context, false);
            loaderDialog.show();
            loaderDialog.setCancelable(false);
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // targetId is read at call time, which is after the argument parsing in onCreateView.
            bodyParameterClass.target = targetId;
            // The loader belongs to this request alone, so it closes independently of the profile
            // loader.
            allApiCalls.MainResonseApiCall(activity, "user_interaction", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse response) {
                    // A response that arrives after the fragment is detached is ignored, and no
                    // views are touched.
                    if (!isAdded()) return;
                    if (response != null && response.getData() != null) {
                        // The feed tile is shown only for a count other than null, "" or "0",
                        // compared as strings. For example, "1" gives "1 Post" and "12" gives "12
                        // Posts"; a value such as "00" would still count as non-zero.
                        if ((response.getData().getFeedCount() != null) && (!response.getData().getFeedCount().equals("")) && (!response.getData().getFeedCount().equals("0")))
                        {
                            linearMyActivities .setVisibility(View.VISIBLE);
                            // Exact string "1" selects the singular word, and every other non-zero
                            // count gets "Posts".
                            if ((response.getData().getFeedCount().equals("1"))) {
                                txtFeedCount.setText(response.getData().getFeedCount() + " Post");
                            } else {
                                txtFeedCount.setText(response.getData().getFeedCount() + " Posts");

                            }
                        }else{
                            linearMyActivities .setVisibility(View.GONE);
                        }

                        // A null list hides only the mutual-connection label, leaving the
                        // recommendation block in the state setTint left it in.
                        if (response.getData().getRecomendedList() != null) {
                            // The block is shown only with at least five entries, and exactly the
                            // first five fill the five fixed slots. With four or fewer the whole
                            // block is hidden.
                            if (response.getData().getRecomendedList().size() >= 5) {
                                linearRecommendationMain.setVisibility(View.VISIBLE);
                                // A null first name is passed as "", which makes
                                // setImageViewForRecommendation request the generic placeholder.
                                if (response.getData().getRecomendedList().get(0).getFirstName() != null) {
                                    setImageViewForRecommendation(response.getData().getRecomendedList().get(0).getFirstName(), ivRecomendation1,
                                            response.getData().getRecomendedList().get(0).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation1, response.getData().getRecomendedList().get(0).getProfilePictures());
                                }

                                if (response.getData().getRecomendedList().get(1).getFirstName() != null) {
                                    setImageViewForRecommendation(response.getData().getRecomendedList().get(1).getFirstName(), ivRecomendation2,
                                            response.getData().getRecomendedList().get(1).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation2, response.getData().getRecomendedList().get(1).getProfilePictures());
                                }

                                if (response.getData().getRecomendedList().get(2).getFirstName() != null) {
                                    setImageViewForRecommendation(response.getData().getRecomendedList().get(2).getFirstName(), ivRecomendation3,
                                            response.getData().getRecomendedList().get(2).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation3, response.getData().getRecomendedList().get(2).getProfilePictures());
                                }

                                if (response.getData().getRecomendedList().get(3).getFirstName() != null) {
                                    setImageViewForRecommendation(response.getData().getRecomendedList().get(3).getFirstName(), ivRecomendation4,
                                            response.getData().getRecomendedList().get(3).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation4, response.getData().getRecomendedList().get(3).getProfilePictures());
                                }

                                if (response.getData().getRecomendedList().get(4).getFirstName() != null) {
                                    setImageViewForRecommendation(response.getData().getRecomendedList().get(4).getFirstName(), ivRecomendation5,
                                            response.getData().getRecomendedList().get(4).getProfilePictures());
                                } else {
                                    setImageViewForRecommendation("", ivRecomendation5, response.getData().getRecomendedList().get(4).getProfilePictures());
                                }

                                // The shadow containers hidden in setTint are shown only once all
                                // five slots have been filled.
                                linearShadow1.setVisibility(View.VISIBLE);
                                linearShadow2.setVisibility(View.VISIBLE);
                                linearShadow3.setVisibility(View.VISIBLE);
                                linearShadow4.setVisibility(View.VISIBLE);
                                linearShadow5.setVisibility(View.VISIBLE);
                                // SRC_IN with white recolours each shadow background white while
                                // keeping its shape.
                                linearShadow1.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                linearShadow2.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                linearShadow3.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                linearShadow4.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                linearShadow5.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            } else {
                                // Fewer than five recommendations hide the whole block, including
                                // the view-all button inside it.
                                linearRecommendationMain.setVisibility(View.GONE);
                            }
                        } else {
                            // This branch and the lines after it both hide the label, so it ends
                            // up hidden whenever data is present.
                            tvMutualConnection.setVisibility(View.GONE);
                        }
                        // The mutual-connection list and label are hidden after either
                        // recommendation branch, so only the avatars can show.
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
                    // Errors only dismiss the loader, and the tiles keep their visibility from
                    // initialization.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Loads one recommendation avatar from a first-letter placeholder and an optional thumbnail
     * photo. name must be non-null, which the callers ensure by passing "". When both addresses
     * are empty the ImageView is left as it was.
     */
    private void setImageViewForRecommendation(String name, ImageView imageView, ProfilePictures profilePicture) {
        String placholder = ""
                ,image_url = "";

        // Same letter rule as the header: the upper-cased first character when checkForFirstLetter
        // accepts it, otherwise the generic image.
        if (!name.equals("")) {
            if (generalHelper.checkForFirstLetter("" + name.charAt(0))) {
                placholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
            } else {
                placholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }
        } else {
            placholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        }

        // The thumbnail address is built only when the picture object and its non-empty thumb name
        // are both present.
        if ((((profilePicture != null) &&
                (profilePicture.getThumb() != null))) &&
                (!profilePicture.getThumb().equals(""))) {
            image_url = "https://cdn.eventapp.example/profile/thumb/" + profilePicture.getThumb();
        }

        // With a placeholder, the photo, or the placeholder itself when there is no photo, loads
        // with the placeholder as thumbnail.
        if (!placholder.isEmpty()) {
            if (!image_url.isEmpty()) {
                Glide.with(activity).load(image_url)
                        .thumbnail(Glide.with(activity).load(placholder))
                        .into(imageView);
            } else {
                Glide.with(activity).load(placholder)
                        .thumbnail(Glide.with(activity).load(placholder))
                        .into(imageView);
            }
        } else {
            // Without a placeholder only the photo can load, and nothing loads when it is missing
            // too.
            if (!image_url.isEmpty()) {
                Glide.with(activity).load(image_url).into(imageView);
            }
        }
    }

    /**
     * Toggles the bookmark for targetId. The UI flips first and the request follows. The sent
     * value is "No" or "YES", exactly as written here. A failed request restores the previous
     * star. Nothing happens offline or with an empty target.
     */
    public void bookMarkApiCall() {
        // No connection or an empty target returns without touching the star.
        if (InternetReachability.hasConnection(context)) {
            if (targetId != null && !targetId.equals("")) {
                bodyParameterClass = new BodyParameterClass(generalHelper);
                // The bookmark request identifies the profile by targetId and always uses the type
                // "ATTENDEE".
                bodyParameterClass.user_id = "" + targetId;
                bodyParameterClass.user_type = "ATTENDEE";
                allApiCalls.initializeBookmarkHashMap();

                // The current selected flag decides the direction: selected sends "No" and clears
                // the star, unselected sends "YES" and fills it.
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

                // Captures the state shown after the flip. A failure reverts it only if the view
                // still shows that state, so a second tap made in the meantime is not overwritten.
                // For example: a tap on an unselected star makes this true; if the request fails
                // while it is still selected, showBookmarkState(false) runs.
                final boolean requestedSelected = linearAttendeeBookmark.isSelected();
                allApiCalls.addOrCancelBookMarkCall(activity, bodyParameterClass, new ApiCallResponse() {
                    @Override
                    public void onSuccess(MainResponse speakerListResponse) {
                        if (speakerListResponse != null) {
                            // On status 200 with a non-empty message, both list screens are told
                            // the new value with position, targetId and the
                            // Utility.BOOKMARK_SPEAKER constant, so their rows can update.
                            if (speakerListResponse.getStatus() == 200) {
                                if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                    // Each listener is checked for null because either screen may
                                    // not have published one.
                                    if (updateBookmarkMessageAttendeeList != null) {
                                        updateBookmarkMessageAttendeeList.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, targetId, bodyParameterClass.bookmark);
                                    }

                                    if (updateBookmarkMessagePeoplYouShouldKnow != null) {
                                        updateBookmarkMessagePeoplYouShouldKnow.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, targetId, bodyParameterClass.bookmark);
                                    }
                                }
                                generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                            } else {
                                // A non-200 status reverts the star under the same still-showing
                                // check, then shows the server's status and message.
                                if (linearAttendeeBookmark.isSelected() == requestedSelected)
                                    showBookmarkState(!requestedSelected);
                                generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String err) {
                        // A transport error logs the message and reverts the star under the same
                        // check.
                        generalHelper.printLog("Bookmark_response_err", "" + err);
                        if (linearAttendeeBookmark.isSelected() == requestedSelected)
                            showBookmarkState(!requestedSelected);
                    }
                });
            }
        }

    }

    /**
     * Draws the bookmark star and label in the selected or cleared style and stores the flag.
     * bookMarkApiCall reads this flag to choose the direction of the next toggle.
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

    /**
     * Blurs the avatar image with radius 10 through generalHelper and puts the result in both the
     * page background and the toolbar image. The Glide result is cast to BitmapDrawable, so a
     * result of another drawable type throws ClassCastException.
     */
    public void setBackgourndImage(String placholder, String image_url) {
        generalHelper.printLog("image_url", "placholder = " + placholder + " image url = " + image_url);
        // With no placeholder, the photo address is loaded again as its own thumbnail. Otherwise
        // the placeholder is the thumbnail, so the first blur can come from the letter image.
        if (placholder.isEmpty()) {
            Glide.with(context).load(image_url)
                    .thumbnail(Glide.with(context).load(image_url))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Glide may deliver the thumbnail first and the full image later, so
                            // this can run twice, and the second blur replaces the first.
                            Bitmap image = ((BitmapDrawable) resource).getBitmap();
                            blurred = generalHelper.blurRenderScript(context, image, 10);
                            ivBackground.setImageBitmap(blurred);
                            toolbar_image.setImageBitmap(blurred);
                        }
                    });
        } else {
            // Callers pass an empty image_url when no photo exists. The main load then gets "",
            // and only the placeholder thumbnail can reach the target.
            Glide.with(context).load(image_url)
                    .thumbnail(Glide.with(context).load(placholder))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap image = ((BitmapDrawable) resource).getBitmap();
                            blurred = generalHelper.blurRenderScript(context, image, 10);
                            ivBackground.setImageBitmap(blurred);
                            toolbar_image.setImageBitmap(blurred);
                        }
                    });
        }
    }

    /**
     * Builds one interest chip, styled from the activity's resources, with the given text.
     */
    private TextView buildIntrestItem(String item) {
        TextView tv = new TextView(activity);
        tv.setTypeface(typefaceRegular);
        // AbsListView layout params with wrap-content in both directions let the flow layout size
        // each chip to its text.
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setBackground(activity.getResources().getDrawable(R.drawable.attendee_profile_card));
        tv.setTextColor(activity.getResources().getColor(R.color.event_feed_textPrimary));
        tv.setTextSize(12);
        tv.setText(item);
        // setTextSize(12) is in scaled pixels, while setPadding takes raw pixels, so the padding
        // of 18 and 16 is not scaled by screen density.
        tv.setPadding(18, 16, 18, 16);
        return tv;
    }

    /**
     * Converts density-independent pixels to pixels using the display metrics. For example, 10 dp
     * at a density of 2.0 gives 20 px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Applies the event colour to the section labels, the three picker icons and the view-all
     * button, then hides the five recommendation shadows. It needs the views found and Event_Color
     * loaded first, which initialization does before calling it.
     */
    public void setTint() {
        tvScore.setTextColor(Color.parseColor(Event_Color));
        tvLookingFor.setTextColor(Color.parseColor(Event_Color));
        tvOffering.setTextColor(Color.parseColor(Event_Color));
        tvInterests.setTextColor(Color.parseColor(Event_Color));
        tvIndustry.setTextColor(Color.parseColor(Event_Color));
        tvMyActivities.setTextColor(Color.parseColor(Event_Color));
        // The SRC_IN colour filter replaces each icon's colours with the event colour while
        // keeping the icon's shape.
        ivLookingFor.getDrawable().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
        ivInterests.getDrawable().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
        ivIndustry.getDrawable().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);

        btnViewAll.getBackground().setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);

        // The shadows stay hidden until the recommendation response fills all five slots.
        linearShadow1.setVisibility(View.GONE);
        linearShadow2.setVisibility(View.GONE);
        linearShadow3.setVisibility(View.GONE);
        linearShadow4.setVisibility(View.GONE);
        linearShadow5.setVisibility(View.GONE);
    }
}
