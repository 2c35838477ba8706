/*
 * Shows one profile screen for a speaker, a custom-section person, an exhibitor, a sponsor or a
 * custom organisation. The cameFrom extra and the matching serialized object in the launching
 * intent decide which one. onCreate reads the extras and initialization binds the views.
 * fillAllData then shows or hides each section and starts image loads whose results are blurred
 * into the header. For speakers, a later server call refreshes the bookmark state, agenda and long
 * description. One onClick takes URLs or the phone number from whichever model object is set,
 * bookmark taps flip the button, post the change and notify list screens through static listener
 * fields, and scrolling fades in the toolbar.
 */
package com.torritra.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torritra.R;
import com.torritra.adapter.AgendaSpeakerAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.FavouriteListFragment;
import com.torritra.fragment.SectionWithGroupListFragment;
import com.torritra.fragment.SpeakerFragment;
import com.torritra.helper.EqualSpacingItemDecoration;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.MyTagHandler;
import com.torritra.helper.Utility;
import com.torritra.helper.expandableText.ExpandableTextView;
import com.torritra.helper.scrolling.ObservableScrollView;
import com.torritra.helper.scrolling.ScrollState;
import com.torritra.helper.scrolling.interfaces.ObservableScrollViewCallbacks;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.interfaces.UpdateBookmarkMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Agenda;
import com.torritra.reponsemodels.Exhibitor;
import com.torritra.reponsemodels.List;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Speaker;
import com.torritra.reponsemodels.Sponsor;

import java.util.ArrayList;

/**
 * The activity handles clicks for every tappable view itself and is also the scroll callback of
 * the observable scroll view. Which of speaker, lists, exhibitor and sponsor is non-null drives
 * most handlers. onClick and bookMarkApiCall check them in a fixed order, so if several were
 * supplied, the first non-null one in that order wins.
 */
public class SpeakerProfileActivity extends AppCompatActivity implements View.OnClickListener,
        ObservableScrollViewCallbacks {

    /**
     * Request code passed to requestPermissions for CALL_PHONE and matched again in
     * onRequestPermissionsResult. Both uses refer to this field, so a granted permission can be
     * paired with the pending call.
     */
    private final int REQUEST_PHONE_CALL = 1000;
    /**
     * Listener copied from SpeakerFragment's static field in onCreate. It is notified after a
     * successful speaker or exhibitor bookmark change, together with the list position from the
     * intent.
     */
    private UpdateBookmarkMessage updateBookmarkMessage;
    private TextView tvEmailID, tvFacebook, tvTwitter, tvBookmark, tvLinkedin, tvWebsite, tvShortDesc, tvExhibitionStallNumber, tvExhibitionLocation,
            tvConnect, tvSpeakerInfo, tvTitle, tvDescription, tvAttachment, tvPhone;
    private ImageView toolbar_image, ivBackButton, ivLogo, ivLogoRound, ivBackground;

    private ExpandableTextView expandableTextView;
    private TextView expandableText;

    private FrameLayout frame_tool;
    private LinearLayout linearSpeakerInfo, linearExhibitorInfo, linearLogoRound, linearShadowRound, linProfileContent, linProfileContact, linearAgenda, linDescriptionAttachment, linearLogo;

    private Typeface typefaceRegular;
    private Toolbar toolbar;
    private GeneralHelper generalHelper;
    /**
     * Latest blurred header bitmap. The placeholder blur and every image callback overwrite it, so
     * the last image to finish loading is the one left in both header views.
     */
    private Bitmap blurred;
    private String Event_Color;
    private AllApiCalls allApiCalls;
    private LoaderDialog loaderDialog;
    private TextView toolbar_title;
    private BodyParameterClass bodyParameterClass;
    /**
     * Header height in pixels, used in onScrollChanged as the scroll distance over which the
     * toolbar image goes from transparent to opaque.
     */
    private int mParallaxImageHeight;
    private ObservableScrollView mScrollView;
    private FrameLayout main_content;
    private View attachmentDivder, viewEmailandPhone;
    /**
     * toolbar_title_txt mirrors the name put in the toolbar title. presentationLink is the
     * attachment URL built in fillAllData, or empty when there is no file name. cameFrom names the
     * launching adapter and selects the fillAllData branch.
     */
    private String toolbar_title_txt = "", presentationLink, cameFrom;
    /**
     * Row index of the item in the launching list, passed back unchanged in every bookmark
     * notification. It stays -1 when the extra is absent.
     */
    private int position = -1;
    private Speaker speaker;
    private Exhibitor exhibitor;
    /**
     * The sponsor listener comes from SectionWithGroupListFragment and the schedule-detail
     * listener from ScheduleInfoActivity, both copied in onCreate.
     */
    private UpdateBookmarkMessage updateBookmarkMessageSponser, updateBookmarkMessageScheduleFragment, updateBookmarkMessageScheduleDetail;
    private Sponsor sponsor;
    private List lists;
    private RecyclerView rvAgendaSpeaker;
    private AgendaSpeakerAdapter agendaSpeakerAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Pending call intent kept in a field so that onRequestPermissionsResult can start the same
     * call once the permission is granted.
     */
    private Intent phoneCall;

    /**
     * Backing list shared with agendaSpeakerAdapter. It is only cleared and refilled in place, so
     * the adapter keeps seeing the same instance and a notifyDataSetChanged is enough to show new
     * rows.
     */
    private java.util.List<Agenda> agendaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speakers_profile);
        generalHelper = new GeneralHelper(getApplicationContext());
        GeneralHelper.setUpDecorView(getApplicationContext(), getWindow(), true, R.color.transparent);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        // Each extra is read only when present. Fields for absent kinds stay null and position
        // stays -1, and fillAllData, onClick and bookMarkApiCall rely on those nulls to tell the
        // profile kind apart.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.get("cameFrom") != null) {
                cameFrom = bundle.getString("cameFrom");
            }
            if (bundle.get("speaker") != null) {
                speaker = (Speaker) bundle.getSerializable("speaker");
            }
            if (bundle.get("exhibitor") != null) {
                exhibitor = (Exhibitor) bundle.getSerializable("exhibitor");
            }
            if (bundle.get("list") != null) {
                lists = (List) bundle.getSerializable("list");
            }
            if (bundle.get("sponsor") != null) {
                sponsor = (Sponsor) bundle.getSerializable("sponsor");
            }
            if (bundle.get("position") != null) {
                position = bundle.getInt("position", -1);
            }
        }

        // The three listeners are copied from static fields once, at creation. A listener stored
        // in those fields later is not seen by this activity. The FavouriteListFragment and
        // FavouriteListingActivity listeners, in contrast, are read at the moment a bookmark
        // succeeds.
        updateBookmarkMessage = SpeakerFragment.updateBookmarkMessage;
        updateBookmarkMessageScheduleDetail = ScheduleInfoActivity.updateBookmarkMessageScheduleDetail;
        updateBookmarkMessageSponser = SectionWithGroupListFragment.updateBookmarkMessage;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's up arrow is disabled and the toolbar navigation listener does nothing.
        // Going back goes through the separate ivBackButton image, handled in onClick.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        main_content = findViewById(R.id.main_content);
        mScrollView = (ObservableScrollView) findViewById(R.id.scroll);
        // Registers this activity so onScrollChanged receives every scroll offset of the content.
        mScrollView.setScrollViewCallbacks(this);

        // The header dimension in pixels becomes the divisor in onScrollChanged. For example, if
        // it resolves to 660 px, scrolling 330 px gives a half-opaque toolbar image.
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen._220dp);
        // initialization must run before anything below, because every view field and Event_Color
        // used by fillAllData and setTint are assigned there.
        initialization();

        // The stored event colour must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException. The same preference is parsed many more times in fillAllData,
        // setTint and the bookmark code.
        tvSpeakerInfo.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        fillAllData();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ivBackButton.getDrawable().setAlpha(255);

        // Tints the contact and attachment icons after the views are bound. fillAllData does not
        // replace those icons, so the order between the two calls does not change the result.
        setTint();
        tvAttachment.setOnClickListener(this);

        ivBackButton.setOnClickListener(this);
        tvBookmark.setOnClickListener(this);
        tvEmailID.setOnClickListener(this);
        tvFacebook.setOnClickListener(this);
        tvTwitter.setOnClickListener(this);
        tvLinkedin.setOnClickListener(this);
        tvWebsite.setOnClickListener(this);
        tvPhone.setOnClickListener(this);

        tvEmailID.setTypeface(typefaceRegular);
        tvLinkedin.setTypeface(typefaceRegular);
        tvTwitter.setTypeface(typefaceRegular);
        tvWebsite.setTypeface(typefaceRegular);
        tvFacebook.setTypeface(typefaceRegular);
        tvAttachment.setTypeface(typefaceRegular);
        expandableText.setTypeface(typefaceRegular);
        tvDescription.setTypeface(typefaceRegular);
        tvShortDesc.setTypeface(typefaceRegular);
        tvPhone.setTypeface(typefaceRegular);
        tvSpeakerInfo.setTypeface(typefaceRegular);
        tvBookmark.setTypeface(typefaceRegular);

        // Only speaker profiles fetch extra data from the server. cameFrom is compared here and in
        // fillAllData without a null check, so callers must put it in the extras.
        if (cameFrom.equalsIgnoreCase("SpeakerListFragmentAdapter")) {
            speakerAgendaApiCall();
        }
    }

    /**
     * Binds every view field, creates the API client, loader dialog and shared request body, reads
     * the event colour, and wires the agenda RecyclerView to agendaList. It has to run once before
     * fillAllData, setTint, any click or any API callback, since all of them use these fields.
     */
    public void initialization() {
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        linearExhibitorInfo = findViewById(R.id.linearExhibitorInfo);
        linearSpeakerInfo = findViewById(R.id.linearSpeakerInfo);
        expandableTextView = findViewById(R.id.expand_text_view);
        expandableText = findViewById(R.id.expandable_text);
        expandableText.setClickable(false);
        expandableText.setLinksClickable(true);
        expandableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivLogo = findViewById(R.id.ivLogo);
        ivLogoRound = findViewById(R.id.ivLogoRound);
        ivBackground = findViewById(R.id.ivBackground);
        ivBackButton = findViewById(R.id.ivBackButton);
        frame_tool = findViewById(R.id.frame_tool);
        linearShadowRound = findViewById(R.id.linearShadowRound);
        linearLogoRound = findViewById(R.id.linearLogoRound);
        linearAgenda = findViewById(R.id.linearAgenda);
        linDescriptionAttachment = findViewById(R.id.linDescriptionAttachment);
        linearLogo = findViewById(R.id.linearLogo);
        toolbar_image = findViewById(R.id.toolbar_image);
        tvExhibitionStallNumber = findViewById(R.id.tvExhibitionStallNumber);
        tvExhibitionLocation = findViewById(R.id.tvExhibitionLocation);
        tvTitle = findViewById(R.id.tvTitle);
        tvBookmark = findViewById(R.id.tvBookmark);
        tvEmailID = findViewById(R.id.tvEmailID);
        tvFacebook = findViewById(R.id.tvFacebook);
        tvTwitter = findViewById(R.id.tvTwitter);
        tvConnect = findViewById(R.id.tvConnect);
        tvLinkedin = findViewById(R.id.tvLinkedin);
        tvWebsite = findViewById(R.id.tvWebsite);
        viewEmailandPhone = findViewById(R.id.viewEmailandPhone);
        linProfileContent = findViewById(R.id.linProfileContent);
        linProfileContact = findViewById(R.id.linProfileContact);
        tvPhone = findViewById(R.id.tvPhone);
        tvAttachment = findViewById(R.id.tvAttachment);
        attachmentDivder = findViewById(R.id.attachmentDivder);
        tvSpeakerInfo = findViewById(R.id.tvSpeakerInfo);
        tvShortDesc = findViewById(R.id.tvShortDesc);
        tvDescription = findViewById(R.id.tvDescription);
        allApiCalls = AllApiCalls.singleInstance(getApplicationContext());
        // The loader dialog cannot be cancelled by the user. speakerAgendaApiCall dismisses it in
        // both its success and error callbacks.
        loaderDialog = new LoaderDialog(this, false);
        loaderDialog.setCancelable(false);
        // This one body object is reused for every bookmark request. bookMarkApiCall overwrites
        // user_id, user_type and bookmark on each tap before sending it.
        bodyParameterClass = new BodyParameterClass(generalHelper);
        Event_Color = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        rvAgendaSpeaker = findViewById(R.id.rvAgendaSpeaker);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvAgendaSpeaker.setLayoutManager(linearLayoutManager);
        // The adapter starts with the empty agendaList and a null second argument.
        // speakerAgendaApiCall later fills the same list, sets the adapter's origin and calls
        // notifyDataSetChanged.
        agendaSpeakerAdapter = new AgendaSpeakerAdapter(this, null,
                getApplicationContext(), agendaList);
        rvAgendaSpeaker.setAdapter(agendaSpeakerAdapter);
        // Adds equal spacing of the _8dp dimension around agenda rows.
        rvAgendaSpeaker.addItemDecoration(new EqualSpacingItemDecoration((int) getResources().
                getDimension(R.dimen._8dp), 1));
    }


    /**
     * Picks one of five branches by cameFrom, compared ignoring case, each also needing its model
     * to be non-null. If none matches, the layout keeps its default visibility. Each branch sets
     * the header style (round avatar for people, square logo for organisations), title,
     * descriptions, contact rows, social buttons, attachment link and bookmark state. Many rows
     * are only hidden when data is missing and never explicitly shown when it is present. Those
     * rows rely on the layout's default visibility.
     */
    public void fillAllData() {
        // Speaker branch: round avatar header and speaker info block, with the exhibitor stall
        // block and the square logo hidden.
        if (cameFrom.equalsIgnoreCase("SpeakerListFragmentAdapter") && speaker != null) {
            linearLogoRound.setVisibility(View.VISIBLE);
            linearSpeakerInfo.setVisibility(View.VISIBLE);
            linearExhibitorInfo.setVisibility(View.GONE);
            linearLogo.setVisibility(View.GONE);
            // A null name hides the title with INVISIBLE rather than GONE, so it still reserves
            // its height and the header layout does not shift.
            if (speaker.getName() != null) {
                tvTitle.setText(speaker.getName().trim());
                toolbar_title_txt = speaker.getName().trim();
                toolbar_title.setText(speaker.getName().trim());
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                toolbar_title.setText("");
                toolbar_title_txt = "";
                tvTitle.setVisibility(View.INVISIBLE);
            }

            // Only the text YES, in any letter case, counts as bookmarked. The label set here is
            // set again further down, together with the icon, colour and selection, from the same
            // isFav value.
            if ((speaker.getIsFav() != null && speaker.getIsFav().equalsIgnoreCase("YES"))) {
                tvBookmark.setText(getResources().getString(R.string.bookmarked));
            } else {
                tvBookmark.setText(getResources().getString(R.string.bookmark));
            }

            // A short description that is blank after trimming hides its row. Otherwise the HTML
            // is rendered with MyTagHandler, which the platform parser calls for tags it does not
            // handle itself.
            if (speaker.getShortDescription() != null && !speaker.getShortDescription().trim().equals("")) {

                tvShortDesc.setText(Html.fromHtml(speaker.getShortDescription().trim(), null, new MyTagHandler()));

            } else {
                tvShortDesc.setVisibility(View.GONE);
            }
            // The long description fills two views. tvDescription gets the styled HTML, while the
            // expandable view gets the same HTML flattened through toString and trimmed, so it
            // shows plain text without spans.
            if (speaker.getLongDescription() != null && !speaker.getLongDescription().trim().equals("")) {
                expandableTextView.setVisibility(View.VISIBLE);
                // LinkMovementMethod makes link spans in the inner expandable text respond to taps
                // instead of being inert styling.
                expandableText.setMovementMethod(LinkMovementMethod.getInstance());

                tvDescription.setText(Html.fromHtml(speaker.getLongDescription().trim(), null, new MyTagHandler()));
                expandableTextView.setText(Html.fromHtml(speaker.getLongDescription().trim(), null, new MyTagHandler()).toString().trim());
            } else {
                tvDescription.setVisibility(View.GONE);
                expandableTextView.setVisibility(View.GONE);
            }
            if (speaker.getCategoryName() != null && !speaker.getCategoryName().trim().equals("")) {

                tvSpeakerInfo.setText(speaker.getCategoryName().trim());

            } else {
                tvSpeakerInfo.setVisibility(View.GONE);
            }
            // Title margins are 16dp at the sides and a raw 10 px at the bottom. The top margin
            // depends on an exact-case match of cameFrom.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The outer test ignores case but this one does not. A cameFrom such as
            // speakerlistfragmentadapter enters the branch but reaches the else: it gets the 62dp
            // top margin and leaves tvPhone as the layout defines it.
            if (cameFrom.equals("SpeakerListFragmentAdapter")) {
                tvPhone.setVisibility(View.GONE);
                params.setMargins((int) getResources().getDimension(R.dimen._16dp),
                        (int) getResources().getDimension(R.dimen._70dp),
                        (int) getResources().getDimension(R.dimen._16dp),
                        10);
            } else {
                params.setMargins((int) getResources().getDimension(R.dimen._16dp),
                        (int) getResources().getDimension(R.dimen._62dp),
                        (int) getResources().getDimension(R.dimen._16dp),
                        10);
            }

            tvTitle.setLayoutParams(params);
            // A missing email hides the email row, the divider between email and phone, and the
            // whole contact block.
            if (speaker.getEmail() != null && !speaker.getEmail().equals("")) {
                tvEmailID.setText(speaker.getEmail());
            } else {
                tvEmailID.setVisibility(View.GONE);
                viewEmailandPhone.setVisibility(View.GONE);
                linProfileContact.setVisibility(View.GONE);
            }
            // An attachment with no description above it drops its divider. With no attachment,
            // the divider goes either way.
            if (speaker.getPresentation() != null && !speaker.getPresentation().equals("")) {
                tvAttachment.setVisibility(View.VISIBLE);
                tvAttachment.setText(speaker.getPresentation());
                if (expandableTextView.getVisibility() == View.GONE) {
                    attachmentDivder.setVisibility(View.GONE);
                }
            } else {
                tvAttachment.setVisibility(View.GONE);
                attachmentDivder.setVisibility(View.GONE);
            }

            // The description-and-attachment container shows when at least one of the two remains
            // visible, and is hidden only when both are GONE.
            if (expandableTextView.getVisibility() == View.GONE && tvAttachment.getVisibility() == View.GONE) {
                linDescriptionAttachment.setVisibility(View.GONE);
            } else {
                linDescriptionAttachment.setVisibility(View.VISIBLE);
            }
            // The link opened by tvAttachment joins a brochure path, the organizer id from
            // preferences and the presentation file name. The visible label comes from
            // getPresentation, a separate field, so a label can be shown while presentationLink is
            // empty and the tap does nothing.
            if (speaker.getPresentationFileName() != null && !speaker.getPresentationFileName().equals("")) {
                presentationLink = "https://cdn.eventapp.example/brochure/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + speaker.getPresentationFileName();
            } else {
                presentationLink = "";
            }
            // Each social button shows only for a non-null, non-empty URL. The URL itself is read
            // again from the model in onClick when the button is tapped.
            if (speaker.getFbUrl() != null && !speaker.getFbUrl().equals("")) {
                tvFacebook.setVisibility(View.VISIBLE);
            } else {
                tvFacebook.setVisibility(View.GONE);
            }

            if (speaker.getLinkedinUrl() != null && !speaker.getLinkedinUrl().equals("")) {
                tvLinkedin.setVisibility(View.VISIBLE);
            } else {
                tvLinkedin.setVisibility(View.GONE);
            }

            if (speaker.getTwitterUrl() != null && !speaker.getTwitterUrl().equals("")) {
                tvTwitter.setVisibility(View.VISIBLE);
            } else {
                tvTwitter.setVisibility(View.GONE);
            }
            // The Connect heading is hidden when all three social buttons are hidden, and shown if
            // any one remains.
            if (tvTwitter.getVisibility() == View.GONE && tvLinkedin.getVisibility() == View.GONE && tvFacebook.getVisibility() == View.GONE) {
                tvConnect.setVisibility(View.GONE);
            } else {
                tvConnect.setVisibility(View.VISIBLE);
            }

            // With a profile image, the avatar loads at the 350 size with a first-letter
            // placeholder as its thumbnail. The same placeholder and image pair is handed to
            // setBackgourndImage for the blurred header.
            if (speaker.getProfileImg() != null && !speaker.getProfileImg().equals("")) {
                String placholder;
                if (speaker.getName() != null && !speaker.getName().trim().equals("")) {
                    // The placeholder uses the first character of the trimmed name, upper-cased,
                    // only when checkForFirstLetter accepts it. Otherwise, or with a blank name, a
                    // generic placeholder is requested with an empty letter and a false flag.
                    if (GeneralHelper.checkForFirstLetter("" + (speaker.getName().trim().charAt(0)))) {
                        placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + speaker.getName().trim().charAt(0)).toUpperCase(), true);
                    } else {
                        placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    }
                } else {
                    placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                }
                Glide.with(getApplicationContext()).load("https://cdn.eventapp.example/speaker/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/350/" + speaker.getProfileImg()).thumbnail(Glide.with(getApplicationContext()).load(placholder)).into(ivLogoRound);
                setBackgourndImage(placholder, "https://cdn.eventapp.example/speaker/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/350/" + speaker.getProfileImg());

            } else {
                // Without a profile image, the placeholder itself becomes the avatar. It is passed
                // as the url with an empty placeholder, so setBackgourndImage loads and blurs it
                // directly.
                if (speaker.getName() != null && !speaker.getName().trim().equals("")) {
                    if (GeneralHelper.checkForFirstLetter("" + (speaker.getName().trim().charAt(0)))) {
                        String placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + speaker.getName().trim().charAt(0)).toUpperCase(), true);
                        Glide.with(getApplicationContext()).load(placholder).into(ivLogoRound);
                        setBackgourndImage("", placholder);

                    } else {
                        String placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        Glide.with(getApplicationContext()).load(placholder).into(ivLogoRound);
                        setBackgourndImage("", placholder);
                    }
                } else {
                    String placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    Glide.with(getApplicationContext()).load(placholder).into(ivLogoRound);
                    setBackgourndImage("", placholder);
                }
            }
            // Final bookmark look: either a filled icon tinted with the event colour and selected
            // set to true, or an empty icon with the primary text colour and selected set to
            // false. bookMarkApiCall reads isSelected to decide which way to toggle, so the
            // selection must match the icon.
            if (speaker.getIsFav() != null && speaker.getIsFav().equalsIgnoreCase("YES")) {
                tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_filled, 0, 0, 0);
                tvBookmark.setText(getResources().getString(R.string.bookmarked));
                tvBookmark.setTextColor(Color.parseColor(Event_Color));
                tvBookmark.setSelected(true);
                Drawable[] bookmarkDrawables = tvBookmark.getCompoundDrawables();
                if (bookmarkDrawables[0] != null) {
                    bookmarkDrawables[0].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
                }
            } else {
                tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_empty, 0, 0, 0);
                tvBookmark.setText(getResources().getString(R.string.bookmark));
                tvBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
                tvBookmark.setSelected(false);
            }
        } else if (cameFrom.equalsIgnoreCase("CutomSectionListFragmentAdapter") && (lists != null)) {
            linearLogoRound.setVisibility(View.VISIBLE);
            linearSpeakerInfo.setVisibility(View.VISIBLE);
            linearExhibitorInfo.setVisibility(View.GONE);
            linearLogo.setVisibility(View.GONE);
            // Unlike the speaker branch, the name is used untrimmed for the title and toolbar
            // text.
            if (lists.getName() != null) {
                tvTitle.setText(lists.getName());
                toolbar_title_txt = lists.getName();
                toolbar_title.setText(lists.getName());
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                toolbar_title.setText("");
                toolbar_title_txt = "";
                tvTitle.setVisibility(View.INVISIBLE);
            }
            linearAgenda.setVisibility(View.GONE);
            tvBookmark.setVisibility(View.GONE);

            if (lists.getShortDescription() != null && !lists.getShortDescription().trim().equals("")) {
                tvShortDesc.setText(Html.fromHtml(lists.getShortDescription().trim(), null, new MyTagHandler()));
            } else {
                tvShortDesc.setVisibility(View.GONE);
            }

            generalHelper.printLog("description", lists.getDescription() + " ");

            if (lists.getDescription() != null && !lists.getDescription().trim().equals("")) {
                expandableText.setMovementMethod(LinkMovementMethod.getInstance());
                tvDescription.setText(Html.fromHtml(lists.getDescription().trim(), null, new MyTagHandler()));
                // As in the speaker branch, the expandable view receives the HTML rendered to plain text.
                expandableTextView.setText(Html.fromHtml(lists.getDescription().trim(), null, new MyTagHandler()).toString().trim());
            } else {
                tvDescription.setVisibility(View.GONE);
                expandableTextView.setVisibility(View.GONE);
                // A missing description hides the whole description container at once. This branch
                // always hides the attachment, so nothing else could keep the container visible.
                linDescriptionAttachment.setVisibility(View.GONE);
            }
            tvSpeakerInfo.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Same exact-case check as in the speaker branch: a differently cased cameFrom still
            // enters this branch but takes the 62dp top margin.
            if (cameFrom.equals("CutomSectionListFragmentAdapter")) {

                params.setMargins((int) getResources().getDimension(R.dimen._16dp),
                        (int) getResources().getDimension(R.dimen._70dp),
                        (int) getResources().getDimension(R.dimen._16dp),
                        10);
            } else {
                params.setMargins((int) getResources().getDimension(R.dimen._16dp),
                        (int) getResources().getDimension(R.dimen._62dp),
                        (int) getResources().getDimension(R.dimen._16dp),
                        10);
            }

            tvTitle.setLayoutParams(params);
            if (lists.getEmail() != null && !lists.getEmail().equals("")) {
                tvEmailID.setText(lists.getEmail());
            } else {
                tvEmailID.setVisibility(View.GONE);
                viewEmailandPhone.setVisibility(View.GONE);
                linProfileContact.setVisibility(View.GONE);
            }
            tvAttachment.setVisibility(View.GONE);
            attachmentDivder.setVisibility(View.GONE);
            if (lists.getFbUrl() != null && !lists.getFbUrl().equals("")) {
                tvFacebook.setVisibility(View.VISIBLE);
            } else {
                tvFacebook.setVisibility(View.GONE);
            }

            if (lists.getLinkedinUrl() != null && !lists.getLinkedinUrl().equals("")) {
                tvLinkedin.setVisibility(View.VISIBLE);
            } else {
                tvLinkedin.setVisibility(View.GONE);
            }

            if (lists.getTwitterUrl() != null && !lists.getTwitterUrl().equals("")) {
                tvTwitter.setVisibility(View.VISIBLE);
            } else {
                tvTwitter.setVisibility(View.GONE);
            }
            if (tvTwitter.getVisibility() == View.GONE && tvLinkedin.getVisibility() == View.GONE && tvFacebook.getVisibility() == View.GONE) {
                tvConnect.setVisibility(View.GONE);
            } else {
                tvConnect.setVisibility(View.VISIBLE);
            }

            // Same avatar logic as for speakers: a server image with a letter placeholder as
            // thumbnail, or the placeholder alone, fed to both the avatar and the blurred header.
            if (lists.getImgFileName() != null && !lists.getImgFileName().equals("")) {
                String placholder;
                if (lists.getName() != null && !lists.getName().trim().equals("")) {
                    if (GeneralHelper.checkForFirstLetter("" + (lists.getName().trim().charAt(0)))) {
                        placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + lists.getName().trim().charAt(0)).toUpperCase(), true);
                    } else {
                        placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    }
                } else {
                    placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                }
                Glide.with(getApplicationContext()).load("https://cdn.eventapp.example/custom_people/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/350/" + lists.getImgFileName()).thumbnail(Glide.with(getApplicationContext()).load(placholder)).into(ivLogoRound);
                setBackgourndImage(placholder, "https://cdn.eventapp.example/custom_people/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/350/" + lists.getImgFileName());
            } else {
                if (lists.getName() != null && !lists.getName().trim().equals("")) {
                    if (GeneralHelper.checkForFirstLetter("" + (lists.getName().trim().charAt(0)))) {
                        String placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + lists.getName().trim().charAt(0)).toUpperCase(), true);
                        Glide.with(getApplicationContext()).load(placholder).into(ivLogoRound);
                        setBackgourndImage("", placholder);
                    } else {
                        String placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        Glide.with(getApplicationContext()).load(placholder).into(ivLogoRound);
                        setBackgourndImage("", placholder);
                    }
                } else {
                    String placholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    Glide.with(getApplicationContext()).load(placholder).into(ivLogoRound);
                    setBackgourndImage("", placholder);
                }
            }
        } else if (cameFrom.equalsIgnoreCase("ExhibitorsListFragmentAdapter") && exhibitor != null) {
            linearLogoRound.setVisibility(View.GONE);
            linearSpeakerInfo.setVisibility(View.GONE);
            linearExhibitorInfo.setVisibility(View.VISIBLE);
            linearLogo.setVisibility(View.VISIBLE);
            getResources().getString(R.string.link);
            if (exhibitor.getName() != null) {
                tvTitle.setText(exhibitor.getName());
                toolbar_title_txt = exhibitor.getName();
                toolbar_title.setText(exhibitor.getName());
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                toolbar_title.setText("");
                toolbar_title_txt = "";
                tvTitle.setVisibility(View.INVISIBLE);
            }

            // The bundled placeholder is blurred at radius 10 right away, so the header and
            // toolbar have an image before any network logo arrives. The cast requires the
            // resource to be a bitmap drawable.
            Drawable resource = getResources().getDrawable(R.drawable.exhibitor_placeholder);
            Bitmap image = ((BitmapDrawable) resource).getBitmap();
            blurred = generalHelper.blurRenderScript(getApplicationContext(), image, 10);
            ivBackground.setImageBitmap(blurred);
            toolbar_image.setImageBitmap(blurred);

            if (exhibitor.getProfileImg() != null && !exhibitor.getProfileImg().equals("")) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.exhibitor_placeholder);
                requestOptions.error(R.drawable.exhibitor_placeholder);

                // The logo is requested twice. One request goes into ivLogo with placeholder and
                // error images. The other goes into a SimpleTarget whose bitmap is blurred and
                // replaces the placeholder header.
                Glide.with(getApplicationContext()).load("https://cdn.eventapp.example/exhibitor/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + exhibitor.getProfileImg()).apply(requestOptions).into(ivLogo);
                Glide.with(getApplicationContext()).load("https://cdn.eventapp.example/exhibitor/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + exhibitor.getProfileImg()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap image = ((BitmapDrawable) resource).getBitmap();
                        blurred = generalHelper.blurRenderScript(getApplicationContext(), image, 10);
                        ivBackground.setImageBitmap(blurred);
                        toolbar_image.setImageBitmap(blurred);
                    }
                });
            } else {
                ivLogo.setImageResource(R.drawable.exhibitor_placeholder);
            }

            // A missing stall number hides the whole linearExhibitorInfo block that was made
            // visible at the start of this branch.
            if (exhibitor.getStallNo() != null && !exhibitor.getStallNo().isEmpty()) {
                tvExhibitionStallNumber.setText(exhibitor.getStallNo());
            } else {
                linearExhibitorInfo.setVisibility(View.GONE);
            }

            if (exhibitor.getLocation() != null && !exhibitor.getLocation().isEmpty()) {
                tvExhibitionLocation.setVisibility(View.VISIBLE);
                tvExhibitionLocation.setText(exhibitor.getLocation());
            } else {
                tvExhibitionLocation.setVisibility(View.GONE);
            }

            if (exhibitor.getDescription() != null && !exhibitor.getDescription().trim().equals("")) {
                expandableText.setMovementMethod(LinkMovementMethod.getInstance());

                tvDescription.setText(Html.fromHtml(exhibitor.getDescription().trim(), null, new MyTagHandler()));
                expandableTextView.setText(Html.fromHtml(exhibitor.getDescription().trim(), null, new MyTagHandler()).toString().trim());
            } else {
                tvDescription.setVisibility(View.GONE);
                expandableTextView.setVisibility(View.GONE);
                linDescriptionAttachment.setVisibility(View.GONE);
            }
            if (exhibitor.getEmail() != null && !exhibitor.getEmail().equals("")) {
                tvEmailID.setText(exhibitor.getEmail());
            } else {
                tvEmailID.setVisibility(View.GONE);
            }

            if (exhibitor.getPhone() != null && !exhibitor.getPhone().equals("")) {
                tvPhone.setText(exhibitor.getPhone());
            } else {
                tvPhone.setVisibility(View.GONE);
            }
            // The divider between email and phone shows only when both rows remain, and with both
            // gone the contact block is hidden too. For example, with a phone but no email, the
            // second case hides just the divider.
            if (tvEmailID.getVisibility() == View.GONE && tvPhone.getVisibility() == View.GONE) {
                viewEmailandPhone.setVisibility(View.GONE);
                linProfileContact.setVisibility(View.GONE);
            } else if (tvEmailID.getVisibility() == View.GONE && tvPhone.getVisibility() != View.GONE) {
                viewEmailandPhone.setVisibility(View.GONE);
            } else if (tvPhone.getVisibility() == View.GONE && tvEmailID.getVisibility() != View.GONE) {
                viewEmailandPhone.setVisibility(View.GONE);
            }


            // The brochure label and divider follow the same rule as the speaker attachment: no
            // divider without a description above it.
            if (exhibitor.getBrochure() != null && !exhibitor.getBrochure().equals("")) {
                tvAttachment.setVisibility(View.VISIBLE);
                tvAttachment.setText(exhibitor.getBrochure());
                if (expandableTextView.getVisibility() == View.GONE) {
                    attachmentDivder.setVisibility(View.GONE);
                }

            } else {
                tvAttachment.setVisibility(View.GONE);
                attachmentDivder.setVisibility(View.GONE);
            }

            if (expandableTextView.getVisibility() == View.GONE && tvAttachment.getVisibility() == View.GONE) {
                linDescriptionAttachment.setVisibility(View.GONE);
            } else {
                linDescriptionAttachment.setVisibility(View.VISIBLE);
            }
            // The brochure file name, not the label, builds presentationLink from the brochure
            // path and the organizer id.
            if (exhibitor.getBrochureFileName() != null && !exhibitor.getBrochureFileName().equals("")) {
                presentationLink = "https://cdn.eventapp.example/brochure/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + exhibitor.getBrochureFileName();
            } else {
                presentationLink = "";
            }

            if (exhibitor.getFbUrl() != null && !exhibitor.getFbUrl().equals("")) {
                tvFacebook.setVisibility(View.VISIBLE);
            } else {
                tvFacebook.setVisibility(View.GONE);
            }

            if (exhibitor.getLinkedUrl() != null && !exhibitor.getLinkedUrl().equals("")) {
                tvLinkedin.setVisibility(View.VISIBLE);
            } else {
                tvLinkedin.setVisibility(View.GONE);
            }

            if (exhibitor.getTwitterUrl() != null && !exhibitor.getTwitterUrl().equals("")) {
                tvTwitter.setVisibility(View.VISIBLE);
            } else {
                tvTwitter.setVisibility(View.GONE);
            }
            // Only exhibitor, sponsor and organisation-style profiles have a website button. It
            // counts toward the Connect heading like the social buttons.
            if (exhibitor.getWebsiteUrl() != null && !exhibitor.getWebsiteUrl().equals("")) {
                tvWebsite.setVisibility(View.VISIBLE);
            } else {
                tvWebsite.setVisibility(View.GONE);
            }
            if (tvTwitter.getVisibility() == View.GONE && tvLinkedin.getVisibility() == View.GONE && tvWebsite.getVisibility() == View.GONE
                    && tvFacebook.getVisibility() == View.GONE) {
                tvConnect.setVisibility(View.GONE);
            } else {
                tvConnect.setVisibility(View.VISIBLE);
            }
            // Bookmark state from the exhibitor's isFav, shown in the same way as in the speaker
            // branch so that bookMarkApiCall can toggle from isSelected.
            if (exhibitor.getIsFav() != null && exhibitor.getIsFav().equalsIgnoreCase("YES")) {
                tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_filled, 0, 0, 0);
                tvBookmark.setText(getResources().getString(R.string.bookmarked));
                tvBookmark.setTextColor(Color.parseColor(Event_Color));
                tvBookmark.setSelected(true);
                Drawable[] bookmarkDrawables = tvBookmark.getCompoundDrawables();
                if (bookmarkDrawables[0] != null) {
                    bookmarkDrawables[0].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
                }
            } else {
                tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_empty, 0, 0, 0);
                tvBookmark.setText(getResources().getString(R.string.bookmark));
                tvBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
                tvBookmark.setSelected(false);
            }
        } else if (cameFrom.equalsIgnoreCase("SponsorListFragmentAdapter") && sponsor != null) {
            linearLogoRound.setVisibility(View.GONE);
            linearSpeakerInfo.setVisibility(View.VISIBLE);
            linearExhibitorInfo.setVisibility(View.GONE);
            linearLogo.setVisibility(View.VISIBLE);
            tvSpeakerInfo.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);

            if (sponsor.getName() != null) {
                tvTitle.setText(sponsor.getName().trim());
                toolbar_title_txt = sponsor.getName().trim();
                toolbar_title.setText(sponsor.getName().trim());
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                toolbar_title.setText("");
                toolbar_title_txt = "";
                tvTitle.setVisibility(View.INVISIBLE);
            }
            // Blurred placeholder first, replaced when the sponsor logo loads, as in the exhibitor
            // branch.
            Drawable resource = getResources().getDrawable(R.drawable.exhibitor_placeholder);
            Bitmap image = ((BitmapDrawable) resource).getBitmap();
            blurred = generalHelper.blurRenderScript(getApplicationContext(), image, 10);
            ivBackground.setImageBitmap(blurred);
            toolbar_image.setImageBitmap(blurred);
            if (sponsor.getImgFileName() != null && !sponsor.getImgFileName().equals("")) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.exhibitor_placeholder);
                requestOptions.error(R.drawable.exhibitor_placeholder);
                Glide.with(getApplicationContext()).load("https://cdn.eventapp.example/sponsor/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + sponsor.getImgFileName()).apply(requestOptions).into(ivLogo);
                Glide.with(getApplicationContext()).load("https://cdn.eventapp.example/sponsor/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + sponsor.getImgFileName()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap image = ((BitmapDrawable) resource).getBitmap();
                        blurred = generalHelper.blurRenderScript(getApplicationContext(), image, 10);
                        ivBackground.setImageBitmap(blurred);
                        toolbar_image.setImageBitmap(blurred);
                    }
                });
            } else {
                ivLogo.setImageResource(R.drawable.exhibitor_placeholder);
            }
            if (sponsor.getSponsorTitle() != null && !sponsor.getSponsorTitle().trim().equals("")) {
                tvShortDesc.setText(Html.fromHtml(sponsor.getSponsorTitle().trim(), null, new MyTagHandler()));
            } else {
                tvShortDesc.setVisibility(View.GONE);
            }
            if (sponsor.getDescription() != null && !sponsor.getDescription().trim().equals("")) {
                expandableText.setMovementMethod(LinkMovementMethod.getInstance());
                tvDescription.setText(Html.fromHtml(sponsor.getDescription().trim(), null, new MyTagHandler()));
                expandableTextView.setText(Html.fromHtml(sponsor.getDescription().trim(), null, new MyTagHandler()).toString().trim());
            } else {
                tvDescription.setVisibility(View.GONE);
                expandableTextView.setVisibility(View.GONE);
                linDescriptionAttachment.setVisibility(View.GONE);
            }

            if (sponsor.getEmail() != null && !sponsor.getEmail().equals("")) {
                tvEmailID.setText(sponsor.getEmail());
            } else {
                tvEmailID.setVisibility(View.GONE);
            }
            // tvPhone is already GONE from the start of this branch, so this reduces to two
            // outcomes. With no email the whole contact block is hidden, otherwise only the
            // divider.
            if (tvEmailID.getVisibility() == View.GONE && tvPhone.getVisibility() == View.GONE) {
                viewEmailandPhone.setVisibility(View.GONE);
                linProfileContact.setVisibility(View.GONE);
            } else if (tvEmailID.getVisibility() == View.GONE && tvPhone.getVisibility() != View.GONE) {
                viewEmailandPhone.setVisibility(View.GONE);
            } else if (tvPhone.getVisibility() == View.GONE && tvEmailID.getVisibility() != View.GONE) {
                viewEmailandPhone.setVisibility(View.GONE);
            }

            if (sponsor.getBrochure() != null && !sponsor.getBrochure().equals("")) {
                tvAttachment.setVisibility(View.VISIBLE);
                tvAttachment.setText(sponsor.getBrochure());
                if (expandableTextView.getVisibility() == View.GONE) {
                    attachmentDivder.setVisibility(View.GONE);
                }

            } else {
                tvAttachment.setVisibility(View.GONE);
                attachmentDivder.setVisibility(View.GONE);
            }

            if (expandableTextView.getVisibility() == View.GONE && tvAttachment.getVisibility() == View.GONE) {
                linDescriptionAttachment.setVisibility(View.GONE);
            } else {
                linDescriptionAttachment.setVisibility(View.VISIBLE);
            }
            // Sponsor brochure files share the brochure path used for speakers and exhibitors.
            if (sponsor.getBrochureFileName() != null && !sponsor.getBrochureFileName().equals("")) {
                presentationLink = "https://cdn.eventapp.example/brochure/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + sponsor.getBrochureFileName();
            } else {
                presentationLink = "";
            }

            if (sponsor.getFbUrl() != null && !sponsor.getFbUrl().equals("")) {
                tvFacebook.setVisibility(View.VISIBLE);
            } else {
                tvFacebook.setVisibility(View.GONE);
            }

            if (sponsor.getLinkedinUrl() != null && !sponsor.getLinkedinUrl().equals("")) {
                tvLinkedin.setVisibility(View.VISIBLE);
            } else {
                tvLinkedin.setVisibility(View.GONE);
            }

            if (sponsor.getTwitterUrl() != null && !sponsor.getTwitterUrl().equals("")) {
                tvTwitter.setVisibility(View.VISIBLE);
            } else {
                tvTwitter.setVisibility(View.GONE);
            }
            if (sponsor.getWebsiteUrl() != null && !sponsor.getWebsiteUrl().equals("")) {
                tvWebsite.setVisibility(View.VISIBLE);
            } else {
                tvWebsite.setVisibility(View.GONE);
            }
            if (tvTwitter.getVisibility() == View.GONE && tvLinkedin.getVisibility() == View.GONE && tvWebsite.getVisibility() == View.GONE
                    && tvFacebook.getVisibility() == View.GONE) {
                tvConnect.setVisibility(View.GONE);
            } else {
                tvConnect.setVisibility(View.VISIBLE);
            }
            // Bookmark state from the sponsor's isFav, using the same selected, icon and colour
            // scheme as the other branches.
            if (sponsor.getIsFav() != null && sponsor.getIsFav().equalsIgnoreCase("YES")) {
                tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_filled, 0, 0, 0);
                tvBookmark.setText(getResources().getString(R.string.bookmarked));
                tvBookmark.setTextColor(Color.parseColor(Event_Color));
                tvBookmark.setSelected(true);
                Drawable[] bookmarkDrawables = tvBookmark.getCompoundDrawables();
                if (bookmarkDrawables[0] != null) {
                    bookmarkDrawables[0].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
                }
            } else {
                tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_empty, 0, 0, 0);
                tvBookmark.setText(getResources().getString(R.string.bookmark));
                tvBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
                tvBookmark.setSelected(false);
            }
        } else if (cameFrom.equalsIgnoreCase("CustomSectionWithLogoListFragmentAdapter") && lists != null) {
            linearLogoRound.setVisibility(View.GONE);
            linearSpeakerInfo.setVisibility(View.VISIBLE);
            linearExhibitorInfo.setVisibility(View.GONE);
            linearLogo.setVisibility(View.VISIBLE);
            tvSpeakerInfo.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvBookmark.setVisibility(View.GONE);
            tvAttachment.setVisibility(View.GONE);
            attachmentDivder.setVisibility(View.GONE);
            if (lists.getName() != null) {
                tvTitle.setText(lists.getName());
                toolbar_title_txt = lists.getName();
                toolbar_title.setText(lists.getName());
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                toolbar_title.setText("");
                toolbar_title_txt = "";
                tvTitle.setVisibility(View.INVISIBLE);
            }
            Drawable resource = getResources().getDrawable(R.drawable.exhibitor_placeholder);
            Bitmap image = ((BitmapDrawable) resource).getBitmap();
            blurred = generalHelper.blurRenderScript(getApplicationContext(), image, 10);
            ivBackground.setImageBitmap(blurred);
            toolbar_image.setImageBitmap(blurred);

            if (lists.getImgFileName() != null && !lists.getImgFileName().equals("")) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.exhibitor_placeholder);
                requestOptions.error(R.drawable.exhibitor_placeholder);
                Glide.with(getApplicationContext()).load("https://cdn.eventapp.example/custom_organisation/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + lists.getImgFileName()).apply(requestOptions).into(ivLogo);
                Glide.with(getApplicationContext()).load("https://cdn.eventapp.example/custom_organisation/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + lists.getImgFileName()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap image = ((BitmapDrawable) resource).getBitmap();
                        blurred = generalHelper.blurRenderScript(getApplicationContext(), image, 10);
                        ivBackground.setImageBitmap(blurred);
                        toolbar_image.setImageBitmap(blurred);
                    }
                });
            } else {
                ivLogo.setImageResource(R.drawable.exhibitor_placeholder);
            }
            if (lists.getSponsorTitle() != null && !lists.getSponsorTitle().trim().equals("")) {
                tvShortDesc.setText(Html.fromHtml(lists.getSponsorTitle().trim(), null, new MyTagHandler()));
            } else {
                tvShortDesc.setVisibility(View.GONE);
            }
            if (lists.getDescription() != null && !lists.getDescription().trim().equals("")) {
                expandableText.setMovementMethod(LinkMovementMethod.getInstance());
                tvDescription.setText(Html.fromHtml(lists.getDescription().trim(), null, new MyTagHandler()));
                expandableTextView.setText(Html.fromHtml(lists.getDescription().trim(), null, new MyTagHandler()).toString().trim());
            } else {
                tvDescription.setVisibility(View.GONE);
                expandableTextView.setVisibility(View.GONE);
                linDescriptionAttachment.setVisibility(View.GONE);
            }

            if (lists.getEmail() != null && !lists.getEmail().equals("")) {
                tvEmailID.setText(lists.getEmail());
            } else {
                tvEmailID.setVisibility(View.GONE);
            }

            // With the phone row hidden up front, this again reduces to one of two outcomes: the
            // contact block hidden when there is no email, otherwise only the divider.
            if (tvEmailID.getVisibility() == View.GONE && tvPhone.getVisibility() == View.GONE) {
                viewEmailandPhone.setVisibility(View.GONE);
                linProfileContact.setVisibility(View.GONE);
            } else if (tvEmailID.getVisibility() == View.GONE && tvPhone.getVisibility() != View.GONE) {
                viewEmailandPhone.setVisibility(View.GONE);
            } else if (tvPhone.getVisibility() == View.GONE && tvEmailID.getVisibility() != View.GONE) {
                viewEmailandPhone.setVisibility(View.GONE);
            }

            // tvAttachment is GONE in this branch, so the container's visibility follows the
            // description alone.
            if (expandableTextView.getVisibility() == View.GONE && tvAttachment.getVisibility() == View.GONE) {
                linDescriptionAttachment.setVisibility(View.GONE);
            } else {
                linDescriptionAttachment.setVisibility(View.VISIBLE);
            }

            if (lists.getFbUrl() != null && !lists.getFbUrl().equals("")) {
                tvFacebook.setVisibility(View.VISIBLE);
            } else {
                tvFacebook.setVisibility(View.GONE);
            }

            if (lists.getLinkedinUrl() != null && !lists.getLinkedinUrl().equals("")) {
                tvLinkedin.setVisibility(View.VISIBLE);
            } else {
                tvLinkedin.setVisibility(View.GONE);
            }

            if (lists.getTwitterUrl() != null && !lists.getTwitterUrl().equals("")) {
                tvTwitter.setVisibility(View.VISIBLE);
            } else {
                tvTwitter.setVisibility(View.GONE);
            }
            if (lists.getWebsiteUrl() != null && !lists.getWebsiteUrl().equals("")) {
                tvWebsite.setVisibility(View.VISIBLE);
            } else {
                tvWebsite.setVisibility(View.GONE);
            }
            if (tvTwitter.getVisibility() == View.GONE && tvLinkedin.getVisibility() == View.GONE && tvWebsite.getVisibility() == View.GONE
                    && tvFacebook.getVisibility() == View.GONE) {
                tvConnect.setVisibility(View.GONE);
            } else {
                tvConnect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Colours the stall number and category text with the event colour. It also tints every
     * compound drawable of the email, phone and attachment rows with SRC_IN, so each icon takes
     * the solid colour. getCompoundDrawables returns four slots (start or left, top, end or right,
     * bottom) for any TextView, so the email array's length also fits the other two arrays.
     */
    public void setTint() {
        tvExhibitionStallNumber.setTextColor(Color.parseColor(Event_Color));

        tvSpeakerInfo.setTextColor(Color.parseColor(Event_Color));

        Drawable[] emailDrawables = tvEmailID.getCompoundDrawables();
        Drawable[] phoneDrawables = tvPhone.getCompoundDrawables();
        Drawable[] attachmentDrawables = tvAttachment.getCompoundDrawables();

        for (int i = 0; i < emailDrawables.length; i++) {
            if (emailDrawables[i] != null) {
                emailDrawables[i].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
            }
            if (phoneDrawables[i] != null) {
                phoneDrawables[i].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
            }
            if (attachmentDrawables[i] != null) {
                attachmentDrawables[i].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Single click handler for the back image and every contact, social, attachment and bookmark
     * view. Social URLs come from the first non-null model in the order speaker, list, exhibitor,
     * sponsor. A null or empty URL makes the tap do nothing.
     */
    @Override
    public void onClick(View v) {
        // Starts empty so that a case finding no URL falls through to the isEmpty guard instead of
        // opening anything.
        String redirectionUrl = "";
        switch (v.getId()) {
            case R.id.ivBackButton:
                // Calls the superclass back handling directly, the same as a system back press
                // without any override in this class.
                super.onBackPressed();
                break;

            case R.id.tvFacebook:
                if (speaker != null && speaker.getFbUrl() != null) {
                    redirectionUrl = speaker.getFbUrl();
                } else if (lists != null && lists.getFbUrl() != null) {
                    redirectionUrl = lists.getFbUrl();
                } else if (exhibitor != null && exhibitor.getFbUrl() != null) {
                    redirectionUrl = exhibitor.getFbUrl();
                } else if (sponsor != null && sponsor.getFbUrl() != null) {
                    redirectionUrl = sponsor.getFbUrl();
                }

                generalHelper.printLog("facebook_url", redirectionUrl + " ");
                if (redirectionUrl != null && !redirectionUrl.isEmpty()) {
                    generalHelper.openDialogAndRedirect(this, "facebook", redirectionUrl, null, null);
                }

                break;

            case R.id.tvTwitter:
                if (speaker != null && speaker.getTwitterUrl() != null) {
                    redirectionUrl = speaker.getTwitterUrl();
                } else if (lists != null && lists.getTwitterUrl() != null) {
                    redirectionUrl = lists.getTwitterUrl();
                } else if (exhibitor != null && exhibitor.getTwitterUrl() != null) {
                    redirectionUrl = exhibitor.getTwitterUrl();
                } else if (sponsor != null && sponsor.getTwitterUrl() != null) {
                    redirectionUrl = sponsor.getTwitterUrl();
                }
                if (redirectionUrl != null && !redirectionUrl.isEmpty()) {
                    generalHelper.openDialogAndRedirect(this, "twitter", redirectionUrl, null, null);
                }
                break;

            case R.id.tvLinkedin:
                if (speaker != null && speaker.getLinkedinUrl() != null) {
                    redirectionUrl = speaker.getLinkedinUrl();
                } else if (lists != null && lists.getLinkedinUrl() != null) {
                    redirectionUrl = lists.getLinkedinUrl();
                } else if (exhibitor != null && exhibitor.getLinkedUrl() != null) {
                    redirectionUrl = exhibitor.getLinkedUrl();
                } else if (sponsor != null && sponsor.getLinkedinUrl() != null) {
                    redirectionUrl = sponsor.getLinkedinUrl();
                }

                generalHelper.printLog("linked_url", redirectionUrl + " ");
                if (redirectionUrl != null && !redirectionUrl.isEmpty()) {
                    generalHelper.openDialogAndRedirect(this, "linkedin", redirectionUrl, null, null);
                }
                break;

            case R.id.tvBookmark:
                // Bookmarking needs a logged-in user. Otherwise the login screen opens as a new
                // task, with a camefrom extra telling it where the request came from.
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    bookMarkApiCall();
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    startActivity(intent);
                }
                break;

            case R.id.tvAttachment:

                generalHelper.printLog("print_attached_doc_link", presentationLink + " ");
                // Only a non-empty presentationLink is opened, handed to whichever app handles
                // ACTION_VIEW for that URL.
                if (presentationLink != null && !presentationLink.equalsIgnoreCase("")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(presentationLink));
                    startActivity(i);
                }
                break;

            case R.id.tvEmailID:
                // The address is read from the view text rather than from a model, so it is
                // whatever fillAllData put there.
                GeneralHelper.sendMail(getApplicationContext(), tvEmailID.getText().toString());
                break;

            case R.id.tvPhone:
                // Only exhibitors supply a number here. For other kinds, an empty string goes to
                // the confirmation dialog.
                if (exhibitor != null && exhibitor.getPhone() != null) {
                    redirectionUrl = exhibitor.getPhone();
                }
                makePhoneCall(redirectionUrl);
                break;

            case R.id.tvWebsite:
                // The website lookup order differs from the social cases: exhibitor, then sponsor,
                // then list. Speakers are not consulted.
                if (exhibitor != null && exhibitor.getWebsiteUrl() != null) {
                    redirectionUrl = exhibitor.getWebsiteUrl();
                } else if (sponsor != null && sponsor.getWebsiteUrl() != null) {
                    redirectionUrl = sponsor.getWebsiteUrl();
                } else if (lists != null && lists.getWebsiteUrl() != null) {
                    redirectionUrl = lists.getWebsiteUrl();
                }
                if (redirectionUrl != null && !redirectionUrl.isEmpty()) {
                    generalHelper.openDialogAndRedirect(this, "website", redirectionUrl, null, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads url and blurs the result at radius 10 into both the header background and the toolbar
     * image. With an empty placeholder, url also serves as its own thumbnail request; otherwise
     * the placeholder is the thumbnail. fillAllData passes (placeholder, imageUrl) when a real
     * image exists and ("", placeholder) when it does not.
     */
    public void setBackgourndImage(String placeholder, String url) {
        generalHelper.printLog("image_url", "placholder = " + placeholder + " image url = " + url);
        if (placeholder.isEmpty()) {
            Glide.with(getApplicationContext()).load(url).thumbnail(Glide.with(getApplicationContext()).load(url)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The cast requires Glide to deliver a BitmapDrawable. blurred is overwritten
                    // on every delivery, so the last one wins.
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
                    // Same blur step as the branch above, differing only in which request serves
                    // as the thumbnail.
                    Bitmap image = ((BitmapDrawable) resource).getBitmap();
                    blurred = generalHelper.blurRenderScript(getApplicationContext(), image, 10);
                    ivBackground.setImageBitmap(blurred);
                    toolbar_image.setImageBitmap(blurred);
                }
            });
        }
    }

    /**
     * Fetches the speaker record by id to refresh the bookmark button, agenda list and long
     * description. The agenda block is hidden first and shown only when the response has at least
     * one agenda item. Without a connection or a speaker, nothing is requested and the block stays
     * hidden.
     */
    public void speakerAgendaApiCall() {
        linearAgenda.setVisibility(View.GONE);
        if (speaker != null && InternetReachability.hasConnection(getApplicationContext())) {
            try {
                // Showing and dismissing the dialog are each wrapped, so an exception there is
                // printed and does not stop the request or its handling.
                loaderDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A fresh local body is used, so the shared bodyParameterClass that carries bookmark
            // fields is left untouched. The id becomes a string by concatenation.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.speaker_id = speaker.getId() + "";
            allApiCalls.MainResonseApiCall(this, "speaker", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    try {
                        loaderDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (speakerListResponse != null) {
                        // A non-200 status goes to the shared status handler with the server's
                        // message. A null response is ignored after the loader is dismissed.
                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {
                                // The server's isFav overrides the state fillAllData took from the
                                // intent, using the same look and selection as there.
                                if ((speakerListResponse.getData().getIsFav() != null && speakerListResponse.getData().getIsFav().equalsIgnoreCase("YES"))) {
                                    tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_filled, 0, 0, 0);
                                    tvBookmark.setText(getResources().getString(R.string.bookmarked));
                                    tvBookmark.setTextColor(Color.parseColor(Event_Color));
                                    tvBookmark.setSelected(true);
                                    Drawable[] bookmarkDrawables = tvBookmark.getCompoundDrawables();
                                    if (bookmarkDrawables[0] != null) {
                                        bookmarkDrawables[0].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
                                    }
                                } else {
                                    tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_empty, 0, 0, 0);
                                    tvBookmark.setText(getResources().getString(R.string.bookmark));
                                    tvBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
                                    tvBookmark.setSelected(false);
                                }

                                if (speakerListResponse.getData().getAgenda() != null && speakerListResponse.getData().getAgenda().size() > 0) {
                                    linearAgenda.setVisibility(View.VISIBLE);
                                    // Clears and then adds, so the adapter's list instance is
                                    // kept. The adapter is told its origin before it redraws.
                                    agendaList.clear();
                                    agendaList.addAll(speakerListResponse.getData().getAgenda());
                                    agendaSpeakerAdapter.cameFrom("SpeakerListFragmentAdapter");
                                    agendaSpeakerAdapter.notifyDataSetChanged();
                                }

                                // Visibility and the text shown both follow the server's long
                                // description.
                                if (speakerListResponse.getData().getLongDescription() != null && !speakerListResponse.getData().getLongDescription().equals("")) {
                                    // Unlike in fillAllData, the server text is not trimmed before
                                    // rendering. The container is forced visible even if
                                    // fillAllData had hidden it.
                                    expandableText.setMovementMethod(LinkMovementMethod.getInstance());
                                    expandableTextView.setVisibility(View.VISIBLE);
                                    linDescriptionAttachment.setVisibility(View.VISIBLE);

                                    tvDescription.setText(Html.fromHtml(speakerListResponse.getData().getLongDescription(), null, new MyTagHandler()));
                                    expandableTextView.setText(Html.fromHtml(speakerListResponse.getData().getLongDescription(), null, new MyTagHandler()).toString().trim());
                                } else {
                                    // Only the two description views are hidden. The container
                                    // keeps whatever visibility fillAllData gave it.
                                    tvDescription.setVisibility(View.GONE);
                                    expandableTextView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            generalHelper.statusCodeResponse(SpeakerProfileActivity.this, speakerListResponse.getStatus() + "", speakerListResponse.getMessage() + "");
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    // On error the agenda stays hidden and the loader is dismissed. The bookmark
                    // and description keep the values taken from the intent.
                    linearAgenda.setVisibility(View.GONE);
                    try {
                        loaderDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Toggles the bookmark for whichever of speaker, exhibitor or sponsor is set, in that order.
     * It does nothing offline, for list profiles, or when the id is null or empty. The button
     * flips at once from its isSelected state, and the body records the new state: No to remove,
     * YES to add. A 200 response updates the model's isFav, and when it carries a message, shows
     * it and notifies list screens.
     */
    public void bookMarkApiCall() {
        if (InternetReachability.hasConnection(getApplicationContext())) {
            if (speaker != null) {
                if (speaker.getId() != null && !speaker.getId().equals("")) {
                    // user_id carries the bookmarked item's id, and user_type tells the server
                    // which kind of item it is.
                    bodyParameterClass.user_id = "" + speaker.getId();
                    bodyParameterClass.user_type = "SPEAKER";
                    allApiCalls.initializeBookmarkHashMap();
                    // Selected means currently bookmarked, so this tap removes it. Only the filled
                    // icon is tinted with the event colour, while the empty icon keeps its own
                    // colour.
                    if (tvBookmark.isSelected()) {
                        bodyParameterClass.bookmark = "No";
                        tvBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
                        tvBookmark.setText(getResources().getString(R.string.bookmark));
                        tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_empty, 0, 0, 0);
                        tvBookmark.setSelected(false);
                    } else {
                        bodyParameterClass.bookmark = "YES";
                        tvBookmark.setTextColor(Color.parseColor(Event_Color));
                        tvBookmark.setText(getResources().getString(R.string.bookmarked));
                        tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_filled, 0, 0, 0);
                        tvBookmark.setSelected(true);
                        Drawable[] bookmarkDrawables = tvBookmark.getCompoundDrawables();
                        if (bookmarkDrawables[0] != null) {
                            bookmarkDrawables[0].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
                        }
                    }
                    allApiCalls.addOrCancelBookMarkCall(this, bodyParameterClass, new ApiCallResponse() {
                        @Override
                        public void onSuccess(MainResponse speakerListResponse) {
                            if (speakerListResponse != null) {
                                if (speakerListResponse.getStatus() == 200) {

                                    // Listeners are notified only when the response has a
                                    // non-empty message, together with the toast. A 200 without a
                                    // message just updates isFav.
                                    if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                        // The toast is anchored to the first child of the content
                                        // frame, which is the root of this activity's layout.
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                                        if (updateBookmarkMessage != null) {
                                            // Each listener receives the item type, the bookmark
                                            // kind, the list position from the intent, the item id
                                            // and the YES or No value that was sent.
                                            updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, speaker.getId() + "", bodyParameterClass.bookmark);
                                        }
                                        if (updateBookmarkMessageScheduleDetail != null) {
                                            // The schedule-detail listener gets SCHEDULE_INFO as
                                            // its type instead of SPEAKER.
                                            updateBookmarkMessageScheduleDetail.onUpdateMessageReceived("SCHEDULE_INFO", Utility.BOOKMARK_SPEAKER, position, speaker.getId() + "", bodyParameterClass.bookmark);
                                        }
                                        // These two listeners are read from their static fields at
                                        // this moment, so whichever screen currently holds them is
                                        // notified.
                                        if (FavouriteListFragment.updateBookmarkMessage != null) {
                                            FavouriteListFragment.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, speaker.getId() + "", bodyParameterClass.bookmark);
                                        }
                                        if (FavouriteListingActivity.updateBookmarkMessage != null) {
                                            FavouriteListingActivity.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, speaker.getId() + "", bodyParameterClass.bookmark);
                                        }
                                    }
                                    // The model adopts the server's isFav, so later reads of
                                    // speaker in this activity reflect the saved state.
                                    if (speakerListResponse.getData() != null && speakerListResponse.getData().getIsFav() != null) {
                                        speaker.setIsFav(speakerListResponse.getData().getIsFav());
                                    }

                                    generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                                } else {
                                    generalHelper.statusCodeResponse(SpeakerProfileActivity.this, speakerListResponse.getStatus() + "", speakerListResponse.getMessage() + "");
                                }
                            }
                        }

                        @Override
                        public void onError(String err) {
                            // Errors are only logged, and the button keeps the state it was
                            // flipped to before the request.
                            generalHelper.printLog("Bookmark_response_err", err + "");
                        }
                    });
                }
            } else if (exhibitor != null) {
                if (exhibitor.getId() != null && !exhibitor.getId().equals("")) {
                    bodyParameterClass.user_id = "" + exhibitor.getId();
                    bodyParameterClass.user_type = "EXHIBITOR";
                    allApiCalls.initializeBookmarkHashMap();
                    if (tvBookmark.isSelected()) {
                        bodyParameterClass.bookmark = "No";
                        tvBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
                        tvBookmark.setText(getResources().getString(R.string.bookmark));
                        tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_empty, 0, 0, 0);
                        tvBookmark.setSelected(false);
                    } else {
                        bodyParameterClass.bookmark = "YES";
                        tvBookmark.setTextColor(Color.parseColor(Event_Color));
                        tvBookmark.setText(getResources().getString(R.string.bookmarked));
                        tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_filled, 0, 0, 0);
                        tvBookmark.setSelected(true);
                        Drawable[] bookmarkDrawables = tvBookmark.getCompoundDrawables();
                        if (bookmarkDrawables[0] != null) {
                            bookmarkDrawables[0].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
                        }
                    }
                    allApiCalls.addOrCancelBookMarkCall(this, bodyParameterClass, new ApiCallResponse() {
                        @Override
                        public void onSuccess(MainResponse exhibitorListResponse) {
                            if (exhibitorListResponse != null) {
                                if (exhibitorListResponse.getStatus() == 200) {

                                    if (exhibitorListResponse.getMessage() != null && !exhibitorListResponse.getMessage().equals("")) {
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, exhibitorListResponse.getMessage());
                                        if (updateBookmarkMessage != null) {
                                            updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, exhibitor.getId() + "", bodyParameterClass.bookmark);
                                        }
                                        if (FavouriteListFragment.updateBookmarkMessage != null) {
                                            FavouriteListFragment.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, exhibitor.getId() + "", bodyParameterClass.bookmark);
                                        }
                                        if (FavouriteListingActivity.updateBookmarkMessage != null) {
                                            FavouriteListingActivity.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, exhibitor.getId() + "", bodyParameterClass.bookmark);
                                        }
                                    }
                                    if (exhibitorListResponse.getData() != null && exhibitorListResponse.getData().getIsFav() != null) {
                                        exhibitor.setIsFav(exhibitorListResponse.getData().getIsFav());
                                    }
                                    generalHelper.printLog("Bookmark_response", exhibitorListResponse.getMessage());
                                } else {
                                    generalHelper.statusCodeResponse(SpeakerProfileActivity.this, exhibitorListResponse.getStatus() + "", exhibitorListResponse.getMessage() + "");
                                }
                            }
                        }

                        @Override
                        public void onError(String err) {
                            generalHelper.printLog("Bookmark_response_err", err + "");
                        }
                    });
                }
            } else if (sponsor != null) {
                if (sponsor.getId() != null && !sponsor.getId().equals("")) {
                    bodyParameterClass.user_id = "" + sponsor.getId();
                    bodyParameterClass.user_type = "SPONSER";
                    allApiCalls.initializeBookmarkHashMap();
                    if (tvBookmark.isSelected()) {
                        bodyParameterClass.bookmark = "No";
                        tvBookmark.setTextColor(getResources().getColor(R.color.textPrimary));
                        tvBookmark.setText(getResources().getString(R.string.bookmark));
                        tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_empty, 0, 0, 0);
                        tvBookmark.setSelected(false);
                    } else {
                        bodyParameterClass.bookmark = "YES";
                        tvBookmark.setTextColor(Color.parseColor(Event_Color));
                        tvBookmark.setText(getResources().getString(R.string.bookmarked));
                        tvBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_filled, 0, 0, 0);
                        tvBookmark.setSelected(true);
                        Drawable[] bookmarkDrawables = tvBookmark.getCompoundDrawables();
                        if (bookmarkDrawables[0] != null) {
                            bookmarkDrawables[0].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
                        }
                    }
                    allApiCalls.addOrCancelBookMarkCall(this, bodyParameterClass, new ApiCallResponse() {
                        @Override
                        public void onSuccess(MainResponse sponsorListResponse) {
                            if (sponsorListResponse != null) {
                                if (sponsorListResponse.getStatus() == 200) {

                                    if (sponsorListResponse.getMessage() != null && !sponsorListResponse.getMessage().equals("")) {
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, sponsorListResponse.getMessage());
                                        if (updateBookmarkMessageSponser != null) {
                                            updateBookmarkMessageSponser.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, sponsor.getId() + "", bodyParameterClass.bookmark);
                                        }
                                        if (FavouriteListFragment.updateBookmarkMessage != null) {
                                            FavouriteListFragment.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, sponsor.getId() + "", bodyParameterClass.bookmark);
                                        }
                                        if (FavouriteListingActivity.updateBookmarkMessage != null) {
                                            FavouriteListingActivity.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, sponsor.getId() + "", bodyParameterClass.bookmark);
                                        }
                                    }
                                    if (sponsorListResponse.getData() != null && sponsorListResponse.getData().getIsFav() != null) {
                                        sponsor.setIsFav(sponsorListResponse.getData().getIsFav());
                                    }
                                    generalHelper.printLog("Bookmark_response", sponsorListResponse.getMessage());
                                } else {
                                    generalHelper.statusCodeResponse(SpeakerProfileActivity.this, sponsorListResponse.getStatus() + "", sponsorListResponse.getMessage() + "");
                                }
                            }
                        }

                        @Override
                        public void onError(String err) {
                            generalHelper.printLog("Bookmark_response_err", err + "");
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the toolbar fade for the current scroll offset after state restoration,
        // without waiting for the next scroll event.
        onScrollChanged(mScrollView.getCurrentScrollY(), false, false);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Fade the toolbar image and title in as the header scrolls out of view
        float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
        // Math.min caps the image at fully opaque once the scroll passes the header height.
        toolbar_image.setAlpha(alpha);
        // The title stays hidden until the image is half opaque, then jumps to alpha plus 0.2.
        // With a 660 px header, scrollY 320 gives alpha of about 0.48 and a hidden title, while
        // scrollY 330 gives 0.5 and a title alpha of 0.7.
        if (alpha / 2 >= 0.25) {
            toolbar_title.setAlpha((float) (alpha + 0.2));
        } else {
            toolbar_title.setAlpha(0);
        }
    }

    /**
     * Touch down and release need no handling, because the fade depends only on the scroll offset.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Asks for confirmation in a dialog showing the number, with Call and Cancel buttons. On
     * confirm it builds a tel: ACTION_CALL intent and keeps it in phoneCall. If CALL_PHONE is
     * already granted it starts the call; otherwise it requests the permission and
     * onRequestPermissionsResult starts the call.
     */
    public void makePhoneCall(final String number) {
        generalHelper.openAlertDialog(this, getApplicationContext(), "", number, getResources().getString(R.string.call), getResources().getString(R.string.cancel), new DailogCallBack() {
            @Override
            public void onPositiveClick() {
                phoneCall = new Intent(Intent.ACTION_CALL);
                phoneCall.setData(Uri.parse("tel:" + number));
                if (ContextCompat.checkSelfPermission(SpeakerProfileActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SpeakerProfileActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                } else {
                    startActivity(phoneCall);
                }
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * Handles only REQUEST_PHONE_CALL. A grant starts the stored call. A denial or an empty
     * result, as when the request is interrupted, opens a dialog whose positive button leads to
     * this app's details page in system settings, where the permission can be enabled by hand.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_CALL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // phoneCall is null only when no call has been confirmed in this activity
                    // instance, and then a grant does nothing.
                    if (phoneCall != null) {
                        startActivity(phoneCall);
                    }
                } else {
                    generalHelper.openAlertDialog(SpeakerProfileActivity.this, getApplicationContext(), getResources().getString(R.string.permission), getResources().getString(R.string.call_permission_msg), getResources().getString(R.string.settings), getResources().getString(R.string.cancel), new DailogCallBack() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package URI built from this app's package name selects which app's
                            // settings page opens.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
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

}
