/*
 * Shows the full detail screen for one feed post, built almost entirely inside onCreate. The
 * post's fields come in as intent extras, plus an optional serialized Feed. Some extras are
 * written into shared preferences: event key, colour and event id. If the post belongs to a
 * different stored event, the screen hands over to ActivityForDialog. Otherwise the post type
 * picks which card is shown, and the author, caption, counts, like or interest state and poll
 * options are filled in. Click handlers flip feed.isLiked locally before calling makeLikeApiCall.
 * The two static fields expose the running instance as the poll-socket and feed-update callback.
 * The first page of comments is requested last.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.api.AllApiCalls;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.interfaces.FeedPostDataUpdateInterface;
import com.torritra.interfaces.SendPollDataOverSocketInterface;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.LikedBy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/**
 * Serves as the post detail screen and also as the receiver for poll socket data and feed update
 * callbacks. The static fields below hand this instance to other code.
 */
public class FeedPostInfoActivity extends AppCompatActivity implements SendPollDataOverSocketInterface,
        FeedPostDataUpdateInterface {

    private Toolbar toolbar;
    private TextView toolbar_title, txtName, txtTime, txtOrganization, txtCaption, txtLikeCounts, txtCommentCounts, txtTitle, txtUrl, txtDesc, txtPeopleLiked;
    private CircularImageView ivProfileImage;
    private TextView txtCaptionIntro;
    private TextView tvPollQuestion;
    private LinearLayout linearLike, linearPhotoCard, linearVideoCard;
    private ImageView ivPhotoCard, ivVideoImage, ivPlay;
    private RequestOptions requestOptions;
    /**
     * Computed in onCreate from pollTimeLeft and passed to the poll option builders, so closed
     * polls are drawn in their closed form.
     */
    boolean pollClosed = false;
    private AllApiCalls allApiCalls;
    private int EVENT_COLOR;
    private GeneralHelper generalHelper;
    /**
     * Each of these defaults survives when its extra is absent, because onCreate only overwrites a
     * field when the bundle holds that key. Empty strings are then handled by the isEmpty checks
     * that hide or blank the matching views.
     */
    private String name = "", profileimage = "", placeholder = "", organization = "", posttime = "", caption = "", posttype = "";
    /**
     * Counts arrive as strings and are shown as-is. An empty string falls back to a fixed text
     * when the counters are filled.
     */
    private String comment_count = "0", like_count = "0", image = "", introType = "";
    /**
     * A width or height of 0 means no size override for the video thumbnail. A position of -1
     * means no list position was passed. Position is forwarded unchanged to the poll option
     * builders.
     */
    private int width = 0, height = 0, position = -1;
    /**
     * Holds "YES" or "NO" and is set in the like and interest click handlers just before it is
     * sent to makeLikeApiCall.
     */
    private String isLiked = "NO";
    private String videoType = "", videoUrl = "", finalVideoUrl = "";
    private String title = "", url = "", desc = "", feedId = "";
    private ArrayList<LikedBy> likedByArrayList = new ArrayList<>();
    private Feed feed;
    private LinearLayout linearPollCard;
    private RadioGroup radioGroupPoll;
    private LinearLayout linearCheckBox;
    private Activity activity;
    /**
     * Assigned to this activity in onCreate, so whichever instance was created most recently is
     * the one reachable through these statics.
     */
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterfaceFeedInfo;
    public static SendPollDataOverSocketInterface sendPollDataOverSocketInterface;
    private String postedby = "", target_id = "";
    private LinearLayout linearLookingForCard;
    private ImageView ivOfferingLookingFor;
    private TextView txtOfferingLookingFor;
    private Button btnOfferingLookingFor;
    private TextView txtVoteCountWithTime;
    private GradientDrawable interestedBtnGradient;
    /**
     * Holds either the text from generalHelper.getTimeLeftForPoll or the literal "closed". Only
     * "closed" (in any case) makes pollClosed true.
     */
    private String pollTimeLeft = "closed";
    private LinearLayout linearLinkCard;
    private ImageView imgLink;
    private TextView txtExpandText, txtExpandTextIntro;
    private ProgressBar webviewProgress;


    private WebView wvVideo;
    private Context context;
    private String screenfrom = "";
    private String isPinned = "";
    private String cameFromScreen = "";
    /**
     * "YES" or "1" makes the toolbar back arrow close the whole task affinity instead of going
     * back one screen. When the extra is missing, the intent action is used as the value.
     */
    private String notificationCallForFinishCall = "";
    private String type = "";
    /**
     * Page index sent to makeApiCallForCommentList. It is never changed in onCreate, so the first
     * request always asks for page 0.
     */
    private int pagenumber = 0;
    private ImageView ivLike;
    private String feedUploadedUserId = "";
    private OkHttpClient okHttpClient;
    private Typeface typefaceRegular;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedpost_detail);
        // Published before anything else so that socket or update events arriving while the screen
        // builds are routed here.
        feedPostDataUpdateInterfaceFeedInfo = this;
        sendPollDataOverSocketInterface = this;
        activity = this;
        // Activity starts below go through this application context, which is why they add
        // FLAG_ACTIVITY_NEW_TASK: starting an activity from a non-activity context needs that
        // flag.
        context = getApplicationContext();
        okHttpClient = new OkHttpClient();
        okHttpClient.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS);

        allApiCalls = AllApiCalls.singleInstance(this);
        generalHelper = new GeneralHelper(this);
        // The colour string comes from preferences and must be in a form Color.parseColor accepts,
        // because parseColor throws IllegalArgumentException otherwise. It is parsed again below
        // if the intent brings its own colour.
        EVENT_COLOR = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Every extra is read only when its key is present, so missing keys keep the field
            // defaults. Later reads win over earlier ones for the same field: "id" overwrites
            // "feedId", and "posttype" overwrites "feedType". For example, extras with
            // feedType=PHOTO and posttype=VIDEO give posttype "VIDEO".
            if (bundle.get("postedby") != null) {
                postedby = bundle.getString("postedby", "");
            }
            if (bundle.get("event_key") != null) {
                // Saved before any event check, so later API calls use the event key that arrived
                // with the intent.
                generalHelper.savePreferences(Utility.API_KEY, bundle.getString("event_key", ""));
            }
            if (bundle.get("app_color") != null) {
                // The new colour is stored first and then read back, so the status bar and buttons
                // below use the colour from the intent.
                generalHelper.savePreferences(Utility.EVENT_COLOR, bundle.getString("app_color", ""));
                EVENT_COLOR = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
            }
            if (bundle.get("target_id") != null) {
                target_id = bundle.getString("target_id", "");
            }
            if (bundle.get("notificationCallForFinishCall") != null) {
                notificationCallForFinishCall = bundle.getString("notificationCallForFinishCall", "");
            }
            if (bundle.get("target_id") != null) {
                target_id = bundle.getString("target_id", "");
            }
            if (bundle.get("screen_from") != null) {
                screenfrom = bundle.getString("screen_from", "");
            }
            if (bundle.get("type") != null) {
                type = bundle.getString("type", "");
            }
            if (bundle.get("feedId") != null) {
                feedId = bundle.getString("feedId", "");
            }
            if (bundle.get("cameFromScreen") != null) {
                cameFromScreen = bundle.getString("cameFromScreen", "");
            }

            if (bundle.get("isPinned") != null) {
                isPinned = bundle.getString("isPinned", "NO");
            }
            if (bundle.get("name") != null) {
                name = bundle.getString("name", "");
            }
            if (bundle.get("organization") != null) {
                organization = bundle.getString("organization", "");
            }
            if (bundle.get("posttime") != null) {
                posttime = bundle.getString("posttime", "");
            }
            if (bundle.get("profileimg") != null) {
                profileimage = bundle.getString("profileimg", "");
            }
            if (bundle.get("feedType") != null) {
                posttype = bundle.getString("feedType", "");
            }
            if (bundle.get("id") != null) {
                feedId = bundle.getString("id", "");
            }
            if (bundle.get("posttype") != null) {
                posttype = bundle.getString("posttype", "");
            }
            if (bundle.get("caption") != null) {
                caption = bundle.getString("caption", "");
            }
            if (bundle.get("comment_count") != null) {
                comment_count = bundle.getString("comment_count", "");
            }
            if (bundle.get("like_count") != null) {
                like_count = bundle.getString("like_count", "");
            }
            // Bundle.get only checks that the key exists. getInt then returns the default 0 if the
            // stored value is not an int, which leaves the size override off.
            if (bundle.get("width") != null) {
                width = bundle.getInt("width", 0);
            }
            if (bundle.get("height") != null) {
                height = bundle.getInt("height", 0);
            }
            if (bundle.get("position") != null) {
                position = bundle.getInt("position", -1);
            }
            if (bundle.get("image") != null) {
                image = bundle.getString("image", "");
            }
            if (bundle.get("is_like") != null) {
                isLiked = bundle.getString("is_like", "");
            }
            if (bundle.get("videotype") != null) {
                videoType = bundle.getString("videotype", "");
            }
            if (bundle.get("videourl") != null) {
                // The full native-video address is built from the EVENT_ID preference as it stands
                // at this point, before any event_id extra further down is saved. The play handler
                // rebuilds it at click time.
                videoUrl = bundle.getString("videourl", "");
                finalVideoUrl = "https://cdn.eventapp.example/feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/videos/" + videoUrl;
            }
            if (bundle.get("introtype") != null) {
                introType = bundle.getString("introtype", "");
            }
            if (bundle.get("title") != null) {
                title = bundle.getString("title", "");
            }
            if (bundle.get("desc") != null) {
                desc = bundle.getString("desc", "");
            }
            if (bundle.get("url") != null) {
                url = bundle.getString("url", "");
            }
            // Read through the intent rather than the bundle, but both read the same extras. The
            // unchecked cast assumes the sender put an ArrayList of LikedBy.
            if (getIntent().getSerializableExtra("likedby") != null) {
                likedByArrayList = (ArrayList<LikedBy>) getIntent().getSerializableExtra("likedby");
            }
            if (bundle.get("feedData") != null) {
                // Many later steps check feed for null: poll caption, like state, vote counts,
                // poll options and the interest list. Without this extra, those parts fall back to
                // their default or empty state.
                feed = (Feed) bundle.getSerializable("feedData");
            }
            if (bundle.get("event_id") != null) {
                // Written whenever an event_id extra is present, whether the event matches or not.
                generalHelper.savePreferences(Utility.ORGANIZER_ID, Utility.ORGANIZER_ID_MAIN);

                // The post belongs to another event: hand over to the dialog screen and close this one
                if (!generalHelper.loadPreferences(Utility.EVENT_ID).equalsIgnoreCase(bundle.getString("event_id", ""))) {

                    // Forwards the post id both as feedId and as chat_id, together with the target
                    // event id and the current API key, so the dialog screen can switch events.
                    // finish() only schedules the close, so the rest of onCreate still runs on
                    // this instance.
                    Intent intent = new Intent(context, ActivityForDialog.class);
                    intent.putExtra("screen_from", screenfrom);
                    intent.putExtra("posttype", posttype);
                    intent.putExtra("feedId", feedId);
                    intent.putExtra("type", "1");
                    intent.putExtra("chat_id", feedId);
                    intent.putExtra("thumb", profileimage);
                    intent.putExtra("event_id", bundle.getString("event_id", ""));
                    intent.putExtra("event_key", generalHelper.loadPreferences(Utility.API_KEY));
                    intent.putExtra("notificationCallForFinishCall", notificationCallForFinishCall);
                    startActivity(intent);
                    finish();

                } else {

                    // Same event (compared case-insensitively): the id is stored again as
                    // received.
                    generalHelper.savePreferences(Utility.EVENT_ID, bundle.getString("event_id", ""));
                }
            }
        }
        // When the launcher sent no explicit flag, the intent action stands in. The toolbar
        // handler then tests it against "YES" and "1".
        if (notificationCallForFinishCall.equalsIgnoreCase("")) {
            if (getIntent().getAction() != null) {
                notificationCallForFinishCall = getIntent().getAction();
            }
        }
        System.out.println("Something with notificationCallForFinishCall - " + notificationCallForFinishCall);

        // Lays the content out behind the status bar. On API 21 and above the translucent flag is
        // also cleared and the status bar is painted with the event colour.
        if (Build.VERSION.SDK_INT >= 16) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= 21) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(EVENT_COLOR);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }


        // Binds the view fields and requestOptions used from here on. Nothing else in onCreate
        // assigns them, so this call must stay before the first view access.
        initialization();

        // For polls the question replaces the caption, so the caption logic below fills
        // tvPollQuestion with the question text.
        if (posttype.equals("POLLS")) {
            if (feed != null && feed.getPollQuestion() != null) {
                caption = feed.getPollQuestion();
            }
        }


        // Posts opened from the notification list, or with screen_from "1", are fetched again by
        // id, since their extras may not carry the full post.
        if (screenfrom.equalsIgnoreCase("notification_list") || screenfrom.equalsIgnoreCase("1")) {
            getFeedInfoApiCall(feedId);
        }
        // Kept for later use. It stays empty when the feed or its user is missing.
        if (feed != null && feed.getUserId() != null) {
            feedUploadedUserId = feed.getUserId().getId();
        }


        toolbar_title.setTypeface(typefaceRegular);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and the ones beneath it with the same
                // affinity, so a screen reached this way does not fall back into an earlier
                // screen.
                if (notificationCallForFinishCall.equalsIgnoreCase("YES") || notificationCallForFinishCall.equalsIgnoreCase("1")) {
                    finishAffinity();
                } else {
                    onBackPressed();
                }
            }
        });


        // Exactly one content card is made visible for each known post type. An unrecognised type
        // changes no visibility here and leaves the layout defaults.
        if (posttype.equals("PHOTO") || posttype.equals("SELFIE")) {  // Related To Photos
            linearPhotoCard.setVisibility(View.VISIBLE);
            linearVideoCard.setVisibility(View.GONE);
            linearLookingForCard.setVisibility(View.GONE);
            linearLinkCard.setVisibility(View.GONE);
            linearPollCard.setVisibility(View.GONE);
            txtCaption.setVisibility(View.VISIBLE);
        } else if (posttype.equals("DISCUSSION")) { //Related To Discussion
            linearPhotoCard.setVisibility(View.GONE);
            linearVideoCard.setVisibility(View.GONE);
            linearLookingForCard.setVisibility(View.GONE);
            linearLinkCard.setVisibility(View.GONE);
            linearPollCard.setVisibility(View.GONE);
            txtCaption.setVisibility(View.VISIBLE);
        } else if (posttype.equals("VIDEO")) { // Related To Videos
            linearPhotoCard.setVisibility(View.GONE);
            linearVideoCard.setVisibility(View.VISIBLE);
            linearLookingForCard.setVisibility(View.GONE);
            linearLinkCard.setVisibility(View.GONE);
            linearPollCard.setVisibility(View.GONE);
            txtCaption.setVisibility(View.VISIBLE);
        } else if (posttype.equals("INTRO")) { //Related to Introduction
            linearPhotoCard.setVisibility(View.GONE);
            linearVideoCard.setVisibility(View.GONE);
            linearLookingForCard.setVisibility(View.VISIBLE);
            linearLinkCard.setVisibility(View.GONE);
            linearPollCard.setVisibility(View.GONE);
            txtCaption.setVisibility(View.VISIBLE);
        } else if (posttype.equals("LINKS")) { //Related To Links
            linearPhotoCard.setVisibility(View.GONE);
            linearVideoCard.setVisibility(View.GONE);
            linearLookingForCard.setVisibility(View.GONE);
            linearLinkCard.setVisibility(View.VISIBLE);
            linearPollCard.setVisibility(View.GONE);
            txtCaption.setVisibility(View.VISIBLE);
        } else if (posttype.equals("POLLS")) { //Related To Polls
            linearPhotoCard.setVisibility(View.GONE);
            linearVideoCard.setVisibility(View.GONE);
            linearLookingForCard.setVisibility(View.GONE);
            linearLinkCard.setVisibility(View.GONE);
            linearPollCard.setVisibility(View.VISIBLE);
            txtCaption.setVisibility(View.GONE);
        }

        // Names and times may contain HTML entities or tags, so they go through Html.fromHtml
        // rather than plain setText.
        if (!name.isEmpty())
            txtName.setText(Html.fromHtml(name));
        else
            txtName.setText("");

        // Html.fromHtml treats newlines as whitespace, so they are turned into <br> first to keep
        // the line breaks. An empty organisation hides the line entirely.
        if (!organization.isEmpty())
            txtOrganization.setText(Html.fromHtml(organization.replace("\n", "<br>")));
        else
            txtOrganization.setVisibility(View.GONE);

        if (!posttime.isEmpty())
            txtTime.setText(Html.fromHtml(posttime));

        // The placeholder image depends on the first character of the name. When
        // checkForFirstLetter accepts that character, its upper-case form is passed with true;
        // otherwise, or for an empty name, a generic placeholder is requested with an empty letter
        // and false.
        if (!name.equals("")) {
            if (GeneralHelper.checkForFirstLetter("" + name.charAt(0)))
                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
            else
                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        } else {
            placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        }
        // With a placeholder, Glide shows it as the thumbnail while the profile thumb loads, or as
        // the only image when there is no profile picture. Without a placeholder, profileimage is
        // loaded as given, and nothing is loaded if it is empty.
        if (!placeholder.isEmpty()) {

            if (!profileimage.isEmpty()) {
                Glide.with(activity).load("https://cdn.eventapp.example/profile/thumb/" + profileimage)
                        .thumbnail(Glide.with(activity).load(placeholder))
                        .into(ivProfileImage);
            } else {
                Glide.with(activity).load(placeholder)
                        .thumbnail(Glide.with(activity).load(placeholder))
                        .into(ivProfileImage);
            }

        } else {
            if (!profileimage.isEmpty()) {
                Glide.with(activity).load(profileimage).into(ivProfileImage);
            }
        }
        // Matching ignores case, but the stored value is normalised to "LOOK" or "OFFER". Any
        // other value leaves the label and icon as laid out.
        if (introType != null && introType.equalsIgnoreCase("LOOK")) {
            introType = "LOOK";
            txtOfferingLookingFor.setText("LOOKING FOR");
            ivOfferingLookingFor.setImageResource(R.drawable.looking_for_icon);
        } else if (introType != null && introType.equalsIgnoreCase("OFFER")) {
            introType = "OFFER";
            txtOfferingLookingFor.setText("OFFERING");
            ivOfferingLookingFor.setImageResource(R.drawable.offering_icon);
        }
        // Intro posts show their text in txtCaptionIntro and all others in txtCaption. The
        // empty-caption branch below can still hide both.
        if (posttype.equals("INTRO")) {
            txtCaption.setVisibility(View.GONE);
            txtCaptionIntro.setVisibility(View.VISIBLE);
        } else {
            txtCaption.setVisibility(View.VISIBLE);
            txtCaptionIntro.setVisibility(View.GONE);
        }
        if (!caption.isEmpty()) {
            if (posttype.equals("INTRO")) {
                txtCaptionIntro.setText(Html.fromHtml(caption.replace("\n", "<br>")));
            } else {
                txtCaption.setText(Html.fromHtml(caption.replace("\n", "<br>")));
            }
        } else {
            // An empty caption clears every caption view, including the poll question. For polls,
            // the branch below then sets the question to an empty text again.
            txtCaption.setText("");
            tvPollQuestion.setText("");
            txtCaptionIntro.setText("");
            txtCaption.setVisibility(View.GONE);
            txtCaptionIntro.setVisibility(View.GONE);
        }

        // Runs after the caption block, so for polls txtCaption is always hidden and the question
        // view always shown, even when the text is empty.
        if (posttype.equals("POLLS")) {
            tvPollQuestion.setText(Html.fromHtml(caption.replace("\n", "<br>")));
            txtCaption.setVisibility(View.GONE);
            tvPollQuestion.setVisibility(View.VISIBLE);
        }
        if (!comment_count.isEmpty())
            txtCommentCounts.setText(comment_count);
        else
            txtCommentCounts.setText("0");

        if (!like_count.isEmpty())
            txtLikeCounts.setText(like_count);
        else
            txtLikeCounts.setText("00");


        // Only videos with both dimensions known get a fixed decode size. The same requestOptions
        // object is applied to every card image below.
        if (width != 0 && height != 0 && posttype.equals("VIDEO")) {
            requestOptions.override(width, height);

        }

        if (posttype.equals("VIDEO")) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }

        // Description, title and URL each show only when non-empty, so a link card lacking a field
        // collapses that line instead of showing blank space.
        if (!desc.isEmpty()) {
            txtDesc.setVisibility(View.VISIBLE);
            txtDesc.setText(Html.fromHtml(desc));
        } else {
            txtDesc.setText("");
            txtDesc.setVisibility(View.GONE);
        }
        if (!title.isEmpty()) {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(Html.fromHtml(title));
        } else {
            txtTitle.setText("");
            txtTitle.setVisibility(View.GONE);
        }
        if (!url.isEmpty()) {
            txtUrl.setVisibility(View.VISIBLE);
            txtUrl.setText(Html.fromHtml(url));
        } else {
            txtUrl.setText("");
            txtUrl.setVisibility(View.GONE);
        }

        // The image goes only into the card matching the post type. DISCUSSION, INTRO and POLLS
        // posts never load it.
        if (!image.isEmpty()) {
            if (posttype.equals("PHOTO") || posttype.equals("SELFIE")) {
                Glide.with(context).load(image).apply(requestOptions).into(ivPhotoCard);
            } else if (posttype.equals("VIDEO")) {
                Glide.with(context).load(image).apply(requestOptions).into(ivVideoImage);
            } else if (posttype.equals("LINKS")) {
                Glide.with(context).load(image).apply(requestOptions).into(imgLink);
            }
        }
        if (posttype.equals("INTRO")) {
            linearLike.setVisibility(View.GONE);
            if (feed != null) {
                if (feed.getIsLiked() != null && feed.getIsLiked().equalsIgnoreCase("YES")) {
                    interestedBtnGradient = (GradientDrawable) btnOfferingLookingFor.getBackground();
                    interestedBtnGradient.setColor(context.getResources().getColor(R.color.disabled_button_color));
                    btnOfferingLookingFor.setText("Interested");
                } else {
                    interestedBtnGradient = (GradientDrawable) btnOfferingLookingFor.getBackground();
                    interestedBtnGradient.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    btnOfferingLookingFor.setText("I'm Interested");
                }
            } else {
                interestedBtnGradient = (GradientDrawable) btnOfferingLookingFor.getBackground();
                interestedBtnGradient.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnOfferingLookingFor.setText("I'm Interested");
            }

            ArrayList<LikedBy> likedByList = new ArrayList<>();
            String likedByName = "";
            // Without a feed, neither the button visibility nor the interest line is touched, so
            // both keep their layout defaults.
            if (feed != null) {
                boolean isOwnPost = false;
                // Compares the post author with the logged-in user id, ignoring case. Authors
                // cannot express interest in their own post, so the button is hidden for them, and
                // only they see who is interested.
                if (feed.getUserId() != null && feed.getUserId().getId() != null
                        && feed.getUserId().getId().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                    isOwnPost = true;
                    btnOfferingLookingFor.setVisibility(View.GONE);
                } else
                    btnOfferingLookingFor.setVisibility(View.VISIBLE);
                if (isOwnPost) {
                    if (feed.getLikedBy() != null && feed.getLikedBy().size() > 0) {
                        txtPeopleLiked.setVisibility(View.VISIBLE);
                        // With three or more people, only the first two are named and the rest are
                        // counted. For example, Ann Lee, Bo Chan and three more give "Ann Lee, Bo
                        // Chan and 3 others are interested!". Names use the dark text colour and
                        // the joining words use the normal one.
                        if (feed.getLikedBy().size() > 2) {
                            SpannableStringBuilder spannable;
                            likedByList.addAll(feed.getLikedBy());
                            SpannableString spannableString;
                            spannable = new SpannableStringBuilder();
                            for (int i = 0; i < 2; i++) {
                                if (feed.getLikedBy().get(i) != null) {
                                    if (feed.getLikedBy().get(i).getFirstName() != null && !feed.getLikedBy().get(i).getFirstName().isEmpty())
                                        likedByName = feed.getLikedBy().get(i).getFirstName();
                                    if (feed.getLikedBy().get(i).getLastName() != null && !feed.getLikedBy().get(i).getLastName().isEmpty()) {

                                        if (i == 0 && likedByName.isEmpty())
                                            likedByName = feed.getLikedBy().get(i).getLastName();
                                        else
                                            likedByName = likedByName + " " + feed.getLikedBy().get(i).getLastName();
                                    }
                                    // Only the first name in the pair gets the trailing comma, so
                                    // the pair reads "first, second".
                                    if (i == 0) {
                                        likedByName = likedByName + ", ";
                                    }
                                    spannableString = new SpannableString(likedByName);
                                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, spannableString.length(), 0);
                                    spannable.append(spannableString);
                                }
                            }
                            if (feed.getLikedBy().size() > 2) {
                                SpannableString andSpan = new SpannableString(" and ");
                                andSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, andSpan.length(), 0);
                                spannable.append(andSpan);
                                String othersName = "";
                                // The count excludes the two named people. Exactly one extra
                                // person uses the singular: four interested gives "and 2 others
                                // are interested!", three gives "and 1 other is interested!".
                                if ((feed.getLikedBy().size() - 2) == 1) {
                                    othersName = (feed.getLikedBy().size() - 2) + " other ";
                                } else {
                                    othersName = (feed.getLikedBy().size() - 2) + " others ";
                                }
                                SpannableString othersCountSpan = new SpannableString(othersName);
                                othersCountSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, othersName.length(), 0);
                                spannable.append(othersCountSpan);

                                String interestedtext = "";
                                if ((feed.getLikedBy().size() - 2) == 1) {
                                    interestedtext = "is interested!";
                                } else {
                                    interestedtext = "are interested!";
                                }
                                SpannableString interestedTextSpan = new SpannableString(interestedtext);
                                interestedTextSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, interestedTextSpan.length(), 0);
                                spannable.append(interestedTextSpan);
                            } else {
                                SpannableString interestedtextSpan = new SpannableString(" are interested!");
                                interestedtextSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, interestedtextSpan.length(), 0);
                                spannable.append(interestedtextSpan);
                            }
                            txtPeopleLiked.setText(spannable, TextView.BufferType.SPANNABLE);
                            txtPeopleLiked.setMovementMethod(LinkMovementMethod.getInstance());
                            // Tapping the summary opens the full list of interested people for
                            // this feedId under the title "Interests".
                            txtPeopleLiked.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                                    attendeeIntent.putExtra("cameFrom", "feedLikeList");
                                    attendeeIntent.putExtra("feedId", feedId);
                                    attendeeIntent.putExtra("title", "Interests");
                                    startActivity(attendeeIntent);
                                }
                            });
                        } else {
                            SpannableStringBuilder spannable;
                            SpannableString spannableString;
                            spannable = new SpannableStringBuilder();
                            // One or two people are all named. One gives "Ann Lee is interested!".
                            // Two give "Ann Lee and Bo Chan are interested!", with " and " added
                            // only after the first of two names.
                            for (int i = 0; i < feed.getLikedBy().size(); i++) {
                                if (feed.getLikedBy().get(i).getFirstName() != null && !feed.getLikedBy().get(i).getFirstName().isEmpty())
                                    likedByName = feed.getLikedBy().get(i).getFirstName();
                                if (feed.getLikedBy().get(i).getLastName() != null && !feed.getLikedBy().get(i).getLastName().isEmpty()) {

                                    if (i == 0 && likedByName.isEmpty())
                                        likedByName = feed.getLikedBy().get(i).getLastName();
                                    else
                                        likedByName = likedByName + " " + feed.getLikedBy().get(i).getLastName();
                                }
                                if (feed.getLikedBy().size() > 1 && i == 0) {
                                    spannableString = new SpannableString(likedByName);
                                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, spannableString.length(), 0);
                                    spannable.append(spannableString);
                                    if (feed.getLikedBy().size() > 1) {
                                        SpannableString andSpan = new SpannableString(" and ");
                                        andSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, andSpan.length(), 0);
                                        spannable.append(andSpan);
                                    }
                                } else {
                                    spannableString = new SpannableString(likedByName);
                                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, spannableString.length(), 0);
                                    spannable.append(spannableString);
                                }
                            }
                            if (feed.getLikedBy().size() > 1) {
                                SpannableString interestedtextSpan = new SpannableString(" are interested!");
                                interestedtextSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, interestedtextSpan.length(), 0);
                                spannable.append(interestedtextSpan);
                            } else {
                                SpannableString interestedtextSpan = new SpannableString(" is interested!");
                                interestedtextSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, interestedtextSpan.length(), 0);
                                spannable.append(interestedtextSpan);
                            }
                            txtPeopleLiked.setText(spannable, TextView.BufferType.SPANNABLE);
                            txtPeopleLiked.setMovementMethod(LinkMovementMethod.getInstance());
                            txtPeopleLiked.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                                    attendeeIntent.putExtra("cameFrom", "feedLikeList");
                                    attendeeIntent.putExtra("feedId", feedId);
                                    attendeeIntent.putExtra("title", "Interests");
                                    startActivity(attendeeIntent);
                                }
                            });
                        }

                    } else {
                        txtPeopleLiked.setVisibility(View.GONE);
                    }
                } else {
                    txtPeopleLiked.setVisibility(View.GONE);
                }
            }

        } else {
            // Other post types show the heart row. A red heart tinted with the event colour means
            // the feed's isLiked is "YES". A grey heart means anything else, including no feed.
            linearLike.setVisibility(View.VISIBLE);
            if (feed != null) {
                if (feed.getIsLiked() != null && feed.getIsLiked().equalsIgnoreCase("YES")) {
                    ivLike.setImageResource(R.drawable.heart_red);
                    ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                } else {
                    ivLike.setImageResource(R.drawable.heart_grey);
                    ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                }
            } else {
                ivLike.setImageResource(R.drawable.heart_grey);
                ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
            }
        }

        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing without a feed. A null isLiked counts as "NO". The state and icon
                // flip locally before the request is made, so the heart changes at once. The like
                // count view travels with the call.
                if (feed != null) {
                    if (feed.getIsLiked() == null) {
                        feed.setIsLiked("NO");
                    }
                    if (feed.getIsLiked().equals("YES")) {
                        isLiked = "NO";
                        feed.setIsLiked("NO");
                        ivLike.setImageResource(R.drawable.heart_grey);
                        ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                    } else {
                        isLiked = "YES";
                        feed.setIsLiked("YES");
                        ivLike.setImageResource(R.drawable.heart_red);
                        ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    }
                    makeLikeApiCall("heart", null, txtLikeCounts, feedId, isLiked);
                }
            }
        });
        btnOfferingLookingFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feed != null) {
                    if (feed.getIsLiked() == null) {
                        feed.setIsLiked("NO");
                    }
                    if (feed.getIsLiked().equals("YES")) {
                        isLiked = "NO";
                        feed.setIsLiked("NO");
                        GradientDrawable buttonBackground = (GradientDrawable) btnOfferingLookingFor.getBackground();
                        buttonBackground.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                        btnOfferingLookingFor.setText("I'm Interested");
                    } else {
                        isLiked = "YES";
                        feed.setIsLiked("YES");
                        GradientDrawable buttonBackground = (GradientDrawable) btnOfferingLookingFor.getBackground();
                        buttonBackground.setColor(context.getResources().getColor(R.color.disabled_button_color));
                        btnOfferingLookingFor.setText("Interested");
                    }
                    makeLikeApiCall("interest", null, txtLikeCounts, feedId, isLiked);

                }

            }
        });


        ivPhotoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo full screen together with the caption as currently displayed.
                // NEW_TASK is required because the start goes through the application context.
                if (!image.isEmpty()) {
                    Intent intent = new Intent(activity, FullScreenImageActivity.class);
                    intent.putExtra("image_url", image);
                    intent.putExtra("caption", txtCaption.getText().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // How a video plays depends on videoType, matched without case. An empty or
                // unknown type makes the play button do nothing.
                if (videoType != null && !videoType.isEmpty()) {
                    if (videoType.equalsIgnoreCase("FACEBOOK") || videoType.equalsIgnoreCase("VIMEO")) {
                        String url = videoUrl;
                        if (url != null && !url.isEmpty()) {
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "http://" + url;
                            try {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                context.startActivity(browserIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (videoType.equalsIgnoreCase("NATIVE")) {
                        if (videoUrl != null && !videoUrl.isEmpty()) {
                            // The playable address is built at click time from the current
                            // EVENT_ID preference plus the stored file name, then handed to the
                            // media player screen.
                            String path = "https://cdn.eventapp.example/feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/videos/" + videoUrl;
                            finalVideoUrl = "https://cdn.eventapp.example/feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/videos/" + videoUrl;
                            Intent intent = new Intent(context, MediaPlayerActivity.class);
                            intent.putExtra("videoUrl", path);
                            intent.putExtra("camefrom", "native");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else if (videoType.equalsIgnoreCase("YOUTUBE")) {
                        if (videoUrl != null && !videoUrl.isEmpty()) {
                            // YouTube plays inside this screen. The play icon and both image views
                            // are hidden, and the web view and its progress bar are shown before
                            // loadYoutubeVideo is called.
                            finalVideoUrl = videoUrl;
                            ivPlay.setVisibility(View.GONE);
                            ivPhotoCard.setVisibility(View.GONE);
                            ivVideoImage.setVisibility(View.GONE);
                            wvVideo.setVisibility(View.VISIBLE);
                            webviewProgress.setVisibility(View.VISIBLE);
                            loadYoutubeVideo(wvVideo, videoUrl);

                        }
                    }
                }
            }
        });

        ivProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile with the name, organisation, full thumbnail address
                // and target_id received in the extras.
                Intent intent = new Intent(context, AttendeeProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("cameFrom", "FeedPostInfoActivity");
                intent.putExtra("name", name);
                intent.putExtra("organisation", organization + "");
                intent.putExtra("profileImg", "https://cdn.eventapp.example/profile/thumb/" + profileimage);
                intent.putExtra("targetId", target_id);
                context.startActivity(intent);
            }
        });

        // The vote total is the sum of every option's hits string. Null options and empty hits are
        // skipped. Any other hits value must be a decimal integer, because Integer.valueOf throws
        // NumberFormatException otherwise. For example, hits "3", "", "2" give 5.
        int voteCounts = 0;
        if (feed != null && feed.getOption() != null && feed.getOption().size() > 0) {
            for (int i = 0; i < feed.getOption().size(); i++) {
                if (feed.getOption().get(i) != null) {
                    if (feed.getOption().get(i).getHits() != null && !feed.getOption().get(i).getHits().isEmpty()) {
                        voteCounts = voteCounts + Integer.valueOf(feed.getOption().get(i).getHits());
                    }
                }

            }
        }
        pollTimeLeft = "closed";
        // The poll counts as "closed" unless the feed carries an end time in milliseconds. In that
        // case getTimeLeftForPoll supplies the text, and the end value must parse as a long.
        if (feed != null && feed.getPollEndMilli() != null && !feed.getPollEndMilli().isEmpty()) {
            pollTimeLeft = generalHelper.getTimeLeftForPoll(Long.valueOf(feed.getPollEndMilli()));
        } else {
            pollTimeLeft = "closed";
        }
        // Singular only for exactly one vote: 1 gives "1 Vote . " and 0 or 5 give "0 Votes . " /
        // "5 Votes . ", followed by the time-left text.
        if (voteCounts == 1) {
            txtVoteCountWithTime.setText(voteCounts + " Vote . " + pollTimeLeft);
        } else {
            txtVoteCountWithTime.setText(voteCounts + " Votes . " + pollTimeLeft);
        }
        if (pollTimeLeft.equalsIgnoreCase("closed"))
            pollClosed = true;
        else
            pollClosed = false;

        // RADIO polls use the radio group. Every other poll type, including a missing feed or poll
        // type, uses the check-box list. The builders receive the closed flag and list position so
        // they can draw votes accordingly.
        if (posttype.equalsIgnoreCase("POLLS")) {
            if (feed != null && feed.getPollType() != null && feed.getPollType().equalsIgnoreCase("RADIO")) {
                linearCheckBox.setVisibility(View.GONE);
                radioGroupPoll.setVisibility(View.VISIBLE);
                addRadioButtonOptionsPoll(feed, radioGroupPoll, pollClosed, position);

            } else {
                linearCheckBox.setVisibility(View.VISIBLE);
                radioGroupPoll.setVisibility(View.GONE);
                addCheckBoxOptionsPoll(feed, linearCheckBox, pollClosed, position);
            }
        }
        // getLineCount is only valid after layout, so the check is posted to run after the view is
        // measured. More than five lines shows the toggle as "less", because the full text is on
        // screen at that point.
        txtCaption.post(new Runnable() {
            @Override
            public void run() {
                if (txtCaption.getLineCount() > 5) {
                    txtExpandText.setText("less");
                    txtExpandText.setVisibility(View.VISIBLE);
                } else {
                    txtExpandText.setVisibility(View.GONE);
                }
            }
        });

        txtCaptionIntro.post(new Runnable() {
            @Override
            public void run() {
                if (txtCaptionIntro.getLineCount() > 5) {
                    txtExpandTextIntro.setText("less");
                    txtExpandTextIntro.setVisibility(View.VISIBLE);
                } else {
                    txtExpandTextIntro.setVisibility(View.GONE);
                }

            }
        });
        // The toggle's own label holds the state. "less" collapses to five lines and switches to
        // "...more"; any other label expands to unlimited lines and switches back to "less".
        txtExpandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtExpandText.getText().equals("less")) {
                    txtCaption.setMaxLines(5);
                    txtCaption.setSelected(false);
                    txtExpandText.setText("...more");
                } else {
                    txtCaption.setSelected(true);
                    txtCaption.setMaxLines(Integer.MAX_VALUE);

                    txtExpandText.setText("less");
                }
            }
        });
        // Same five-line toggle for the intro caption, kept apart so both captions can expand on
        // their own.
        txtExpandTextIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtExpandTextIntro.getText().equals("less")) {
                    txtCaptionIntro.setMaxLines(5);
                    txtCaptionIntro.setSelected(false);
                    txtExpandTextIntro.setText("...more");
                } else {
                    txtCaptionIntro.setSelected(true);
                    txtCaptionIntro.setMaxLines(Integer.MAX_VALUE);
                    txtExpandTextIntro.setText("less");
                }
            }
        });


        // Runs last, after the whole post is drawn, and asks for the first page of comments using
        // pagenumber, which is still 0 here.
        makeApiCallForCommentList(String.valueOf(pagenumber));
    }

}
