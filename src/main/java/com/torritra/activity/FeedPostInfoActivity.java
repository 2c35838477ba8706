/*
 * An AppCompatActivity that also implements the poll-over-socket and feed-post-update callback
 * interfaces, and holds the state for showing one feed post. That state covers the author and post
 * text views, one layout per card kind (photo, video, link, looking-for and poll), a comment list
 * with its adapter and paging flags, and a loader dialog with API and HTTP client helpers. Two
 * public static fields keep interface references at class level, so they are shared by every
 * instance. The string fields all start non-null, mostly empty, so they can be compared or shown
 * before any data arrives.
 */
package com.torritra.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.adapter.CommentListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.api.ApiClient;
import com.torritra.fragment.feed.AllEventFeedFragment;
import com.torritra.fragment.feed.DiscussionsEventFeedFragment;
import com.torritra.fragment.feed.IntroEventFeedFragment;
import com.torritra.fragment.feed.LinksEventFeedFragment;
import com.torritra.fragment.feed.PhotosEventFeedFragment;
import com.torritra.fragment.feed.PollsEventFeedFragment;
import com.torritra.fragment.feed.SelfiesEventFeedFragment;
import com.torritra.fragment.feed.VideosEventFeedFragment;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.ProgressBarAnimation;
import com.torritra.helper.Utility;
import com.torritra.interfaces.FeedPostDataUpdateInterface;
import com.torritra.interfaces.SendPollDataOverSocketInterface;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Comment;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.LikedBy;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.PollResult;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.reponsemodels.SelectedOption;
import com.torritra.reponsemodels.User;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the post detail screen and also as the receiver for poll socket data and feed update
 * callbacks. The static fields below hand this instance to other code.
 */
public class FeedPostInfoActivity extends AppCompatActivity implements SendPollDataOverSocketInterface, FeedPostDataUpdateInterface {

    /**
     * Static, so one reference is shared by all instances and read without an instance. Its type
     * is one of the interfaces this class implements, so an instance of this activity can be
     * stored here.
     */
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterfaceFeedInfo;
    public static SendPollDataOverSocketInterface sendPollDataOverSocketInterface;

    /**
     * Used for Glide loads, color and resource lookups, and starting the browser and media player
     * intents from the video play button.
     */
    private Context context;
    /**
     * Reference to this Activity, used for starting activities, creating the adapter and passing
     * to API calls; the separate context field serves resources, preferences and connectivity
     * checks.
     */
    private Activity activity;

    private Toolbar toolbar;
    private TextView toolbar_title;

    private CircularImageView ivProfileImage;
    private Button btnPost;
    private TextView txtName, txtPeopleLiked, txtCommentCounts, txtOrganization, txtTime, txtCaption, txtDesc, txtLikeCounts;
    private ImageView ivPhotoCard, ivLike;
    private RecyclerView recylerViewCommentList;

    private LinearLayout lin_no_search_result_found;
    /**
     * Set to the feed-empty icon before a request and to the internet icon on the offline path, so
     * one container serves both messages.
     */
    private ImageView imgEmpty;
    private TextView txtCaptionIntro, txtExpandText, txtExpandTextIntro;

    /**
     * Comment and like counts are kept as strings starting at "0", not as ints, so they can be
     * shown as text directly.
     */
    private String name = "", profileimage = "", placeholder = "", organization = "",
            posttime = "", caption = "", posttype = "", comment_count = "0", like_count = "0",
            image = "";
    private int width = 0, height = 0;
    /**
     * -1 marks that no position has been set, since valid list positions start at 0.
     */
    private int position = -1;
    /**
     * Like state is a string flag starting at "NO" rather than a boolean.
     */
    private String isLiked = "NO";

    private LinearLayout linearLike, linearCheckBox;

    private LinearLayoutManager linearLayoutManager;
    private EditText etComment;
    /**
     * Supplies stored preferences (event color, event id, logged-in user id), time formatting for
     * post and poll times, and the handling of non-200 status codes.
     */
    private GeneralHelper generalHelper;
    private CommentListAdapter commentListAdapter;
    private LoaderDialog loaderDialog;

    private LinearLayout linearPhotoCard;
    private LinearLayout linearVideoCard;
    private LinearLayout linearLinkCard;
    private LinearLayout linearLookingForCard;
    private LinearLayout linearPollCard;
    private TextView tvPollQuestion;
    private RadioGroup radioGroupPoll;
    private ImageView imgLink;
    private TextView txtUrl;
    private TextView txtTitle;

    private ImageView ivPlay;
    /**
     * Video thumbnail target. ivPlay sits over it and carries the click listener that starts
     * playback.
     */
    private ImageView ivVideoImage;
    /**
     * Made visible together with webviewProgress only when the play button is tapped on a post
     * whose video subtype is YOUTUBE.
     */
    private WebView wvVideo;
    private String videoType = "", videoUrl = "", finalVideoUrl = "";

    /**
     * Starts as an empty list, not null, so it can be iterated or sized before any likes are
     * loaded.
     */
    private ArrayList<LikedBy> likedByArrayList = new ArrayList<>();
    /**
     * An int field defaults to 0 until it is assigned.
     */
    private int EVENT_COLOR;

    private String introType = "";
    private String title = "";
    /**
     * Link target checked for an http/https scheme when the link card is tapped; the address
     * actually opened is read from txtUrl.
     */
    private String url = "";
    private String desc = "";

    private ProgressBar progressBar;

    /**
     * Performs the network request and reports back through the ApiCallResponse onSuccess and
     * onError callbacks.
     */
    private AllApiCalls allApiCalls;
    /**
     * Shared client used by getPollVoteResponse for its blocking vote request.
     */
    private OkHttpClient okHttpClient;
    /**
     * Post id sent with both the comment-page request and the new-comment request.
     */
    private String feedId = "";
    private String postedby = "";

    private String target_id = "";
    private String screenfrom = "";
    /**
     * The post counts as pinned when this is "1" or "YES" (any case), which sets the pin menu
     * title to Unpin Post.
     */
    private String isPinned = "";
    /**
     * Matched case-insensitively against "POLLS", "LINKS", "DISCUSSION", "PHOTO", "VIDEO",
     * "SELFIE", "INTRO" and "AllFeed" after a pin change; any other value notifies no fragment.
     */
    private String cameFromScreen = "";
    private String type = "";


    /**
     * Created empty up front so the comment adapter can be given a non-null list.
     */
    private List<Comment> commentList = new ArrayList<>();
    /**
     * Both paging flags start false, meaning no request is in flight and more pages may exist.
     */
    private boolean loading = false, last_page = false;
    /**
     * Page counting starts at 0 before any comment page is fetched.
     */
    private int pagenumber = 0;
    private RelativeLayout relOfferingLookingFor;
    /**
     * Its background is cast to GradientDrawable and recolored, so the layout must give it a shape
     * drawable background or the cast fails.
     */
    private Button btnOfferingLookingFor;
    private TextView txtOfferingLookingFor;
    private ImageView ivOfferingLookingFor;
    /**
     * Its text must start with an integer followed by a space, such as "4 Votes . closed", because
     * the toggle handler parses the first space-separated token as the running total.
     */
    private TextView txtVoteCountWithTime;
    /**
     * Matched against the logged-in user's stored id to decide whether the viewer owns the post,
     * which sets which menu items appear.
     */
    private String feedUploadedUserId = "";
    /**
     * The post model shared by every method; sendPollData checks it for null before use, and the
     * like flow writes the new like count back into it.
     */
    private Feed feed;
    private ProgressBar webviewProgress;
    private NestedScrollView nested_scroll_view;
    private int totalItemCount;

    private Typeface typefaceRegular;

    /**
     * Glide request options shared by the photo and video thumbnail loads; the parsed width and
     * height are applied to it as a size override before loading.
     */
    private RequestOptions requestOptions;

    private ColorStateList colorStateList;
    private GradientDrawable interestedBtnGradient;

    /**
     * Computed in onCreate from pollTimeLeft and passed to the poll option builders, so closed
     * polls are drawn in their closed form.
     */
    boolean pollClosed = false;
    /**
     * Poll time text starts as "closed" until another value is assigned.
     */
    private String pollTimeLeft = "closed";
    /**
     * "YES" or "1" makes the toolbar back arrow close the whole task affinity instead of going
     * back one screen. When the extra is missing, the intent action is used as the value.
     */
    private String notificationCallForFinishCall = "";
    /**
     * When true, onCreateOptionsMenu returns false, so the menu is not shown.
     */
    private boolean clearContextMenu = false;
    /**
     * Stays 0 until a page count is stored.
     */
    private int totalPages = 0;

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
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();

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
                // A valid new colour is stored first and then read back, so the status bar and
                // buttons below use the colour from the intent.
                String appColor = bundle.getString("app_color", "");
                try {
                    Color.parseColor(appColor);
                    generalHelper.savePreferences(Utility.EVENT_COLOR, appColor);
                } catch (IllegalArgumentException | NullPointerException e) {
                }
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                    makeLikeApiCall("interest", btnOfferingLookingFor, txtLikeCounts, feedId, isLiked);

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

    /*
     * Displays one feed post with a paged list of comments, and lets the user post a comment, open the
     * list of likes, open a link preview in another app, or play a YouTube video inside a WebView.
     * initialization() binds the views, tints them with the event colour and attaches every listener.
     * Before it runs, the fields it reads (context, generalHelper, EVENT_COLOR, postedby) must already
     * hold values. Scrolling to the bottom of the NestedScrollView calls makeApiCallForCommentList,
     * which shares the paging fields and commentList with the scroll listener. Each successful page is
     * appended to that list and moves the page counter forward.
     */

    /**
     * Leaves through finishAffinity when the screen was opened with the YES or 1 flag, closing
     * every activity of this task's affinity. Otherwise only this screen finishes and the previous
     * one shows again.
     */
    @Override
    public void onBackPressed() {

        if (notificationCallForFinishCall.equalsIgnoreCase("YES") || notificationCallForFinishCall.equalsIgnoreCase("1")) {
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (feedPostDataUpdateInterfaceFeedInfo == this) {
            feedPostDataUpdateInterfaceFeedInfo = null;
        }
        if (sendPollDataOverSocketInterface == this) {
            sendPollDataOverSocketInterface = null;
        }
    }

    /**
     * Call only after context, generalHelper, postedby and EVENT_COLOR are set. Each of them is
     * dereferenced or applied here, and Color.parseColor throws if the saved event colour string
     * is not a valid colour.
     */
    public void initialization() {

        loaderDialog = new LoaderDialog(context, false);
        loaderDialog.setCancelable(false);
        requestOptions = new RequestOptions();
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        // An empty postedby leaves the toolbar title blank rather than showing the bare "POST - by
        // " prefix.
        if (!postedby.equalsIgnoreCase("")) {
            toolbar_title.setText("POST - by " + postedby);

        } else {
            toolbar_title.setText("");
        }
        recylerViewCommentList = findViewById(R.id.commentList);
        etComment = (EditText) findViewById(R.id.etComment);
        generalHelper.setCursorDrawableColor(etComment, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        btnPost = (Button) findViewById(R.id.btnPost);
        progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
        nested_scroll_view = (NestedScrollView) findViewById(R.id.nested_scroll_view);
        toolbar.setBackgroundColor(EVENT_COLOR);
        btnPost.setTextColor(EVENT_COLOR);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The toolbar must be installed as the support action bar before getSupportActionBar() is
        // called on the next line; otherwise that call returns null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtExpandText = findViewById(R.id.txtExpandText);
        txtExpandTextIntro = findViewById(R.id.txtExpandTextIntro);
        lin_no_search_result_found = findViewById(R.id.lin_no_search_result_found);
        imgEmpty = findViewById(R.id.imgEmpty);

        webviewProgress = (ProgressBar) findViewById(R.id.webviewProgress);

        ivProfileImage = findViewById(R.id.ivProfileImage);
        txtOrganization = findViewById(R.id.txtOrganization);
        txtName = findViewById(R.id.txtName);
        txtCaption = findViewById(R.id.txtCaption);
        txtTime = findViewById(R.id.txtTime);
        txtCommentCounts = findViewById(R.id.txtCommentCounts);
        txtLikeCounts = findViewById(R.id.txtLikeCounts);
        txtPeopleLiked = findViewById(R.id.txtPeopleLiked);
        ivPhotoCard = findViewById(R.id.ivPhotoCard);
        ivLike = findViewById(R.id.ivLike);
        ivPlay = findViewById(R.id.ivPlay);
        ivVideoImage = findViewById(R.id.ivVideoImage);
        wvVideo = findViewById(R.id.wvVideo);
        btnOfferingLookingFor = findViewById(R.id.btnOfferingLookingFor);
        ivOfferingLookingFor = findViewById(R.id.ivOfferingLookingFor);
        relOfferingLookingFor = findViewById(R.id.relOfferingLookingFor);
        txtCaptionIntro = findViewById(R.id.txtCaptionIntro);
        txtOfferingLookingFor = findViewById(R.id.txtOfferingLookingFor);
        linearLike = findViewById(R.id.linearLike);
        txtCaption.setMovementMethod(LinkMovementMethod.getInstance());
        txtCaptionIntro.setMovementMethod(LinkMovementMethod.getInstance());

        // The cast expects the card background to be a GradientDrawable shape, so the stroke can
        // be recoloured without replacing the drawable.
        GradientDrawable drawable = (GradientDrawable) relOfferingLookingFor.getBackground();
        drawable.setStroke((int) context.getResources().getDimension(R.dimen._1dp), EVENT_COLOR);
        txtOfferingLookingFor.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ivOfferingLookingFor.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        linearPhotoCard = findViewById(R.id.linearPhotoCard);
        linearVideoCard = findViewById(R.id.linearVideoCard);
        linearLinkCard = findViewById(R.id.linearLinkCard);

        linearPollCard = findViewById(R.id.linearPollCard);
        linearLookingForCard = findViewById(R.id.linearLookingForCard);

        imgLink = findViewById(R.id.imgLink);
        txtTitle = findViewById(R.id.txtTitle);
        txtDesc = findViewById(R.id.txtDesc);
        txtUrl = findViewById(R.id.txtUrl);

        radioGroupPoll = findViewById(R.id.radioGroupPoll);
        linearCheckBox = findViewById(R.id.linearCheckBox);
        txtVoteCountWithTime = findViewById(R.id.txtVoteCountWithTime);
        tvPollQuestion = findViewById(R.id.tvPollQuestion);

        linearLayoutManager = new LinearLayoutManager(context);
        recylerViewCommentList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling; the
        // scroll listener below depends on that to detect the bottom of the whole page.
        recylerViewCommentList.setNestedScrollingEnabled(false);


        // A state with a negated attribute matches when that state is absent. The first matching
        // row wins, so unchecked items show the grey colour and checked items show the event
        // colour.
        colorStateList = new ColorStateList(
                new int[][]{

                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{

                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))
                }
        );


        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trimming means input made only of whitespace, such as three spaces, leaves Post
                // disabled, the same rule the click handler checks again.
                if (charSequence.toString().trim().isEmpty()) {
                    btnPost.setClickable(false);
                    btnPost.setEnabled(false);
                } else {
                    btnPost.setClickable(true);
                    btnPost.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the bottom so the input and the newest comments are visible.
                // fullScroll can move focus to another view, so focus is handed back to the field
                // afterwards.
                nested_scroll_view.fullScroll(NestedScrollView.FOCUS_DOWN);
                etComment.requestFocus();
            }
        });

        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled before the request is sent, so a second tap during the
                // network call cannot post the same comment twice.
                if (!etComment.getText().toString().trim().equalsIgnoreCase("")) {
                    btnPost.setClickable(false);
                    btnPost.setEnabled(false);
                    postCommentAPI(feedId, etComment.getText().toString().trim());
                }

            }
        });

        txtLikeCounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like list opens only once a post with an id is loaded; until then, taps on
                // the like count do nothing.
                if (feed != null && feed.getId() != null) {
                    Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                    attendeeIntent.putExtra("cameFrom", "feedLikeList");
                    attendeeIntent.putExtra("feedId", feed.getId());
                    activity.startActivity(attendeeIntent);
                }
            }
        });

        linearLinkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure while parsing or starting the link is caught and logged, so a
                // malformed address never crashes the screen.
                try {

                    Uri webpage = Uri.parse(txtUrl.getText().toString().trim());

                    if (!url.trim().startsWith("http://") && !url.trim().startsWith("https://")) {
                        webpage = Uri.parse("http://" + url.trim());
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    intent.setData(webpage);
                    // The start goes through the plain context rather than this activity, which is
                    // why the intent carries FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The intent starts only if some installed app can handle it, so a device with
                    // no browser does not hit ActivityNotFoundException.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    generalHelper.printLog("Error_loading_url", e.getMessage() + " ");
                }

            }
        });


        nested_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child is the scrolling content. With a content height of 2000 px and a
                // viewport of 800 px, the bottom counts as reached once scrollY is 1200 or more,
                // and only while scrolling down (scrollY greater than oldScrollY).
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {
                        //code to fetch more data for endless scrolling
                        if (!last_page && !loading) {
                            loading = true;
                            progressBar.setVisibility(View.VISIBLE);
                            // The Handler is created on the main thread inside the scroll
                            // callback, so the request starts on the UI thread half a second
                            // later. The progress bar shows at once, and the loading flag blocks
                            // further triggers during the wait.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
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
     * Requests one page of comments for feedId by its zero-based index as a string. With no
     * connection it only clears loading.
     */
    private void makeApiCallForCommentList(String current_page) {
        if (InternetReachability.hasConnection(context)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feedId;
            bodyParameterClass.current_page = current_page;
            progressBar.setVisibility(View.VISIBLE);
            allApiCalls.MainResonseApiCall(activity, "paginate_comment", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                    // Any loading footer the adapter added is removed first, so it never stays
                    // below the real comments whatever the response holds.
                    if (commentListAdapter != null && commentListAdapter.isLoadingAdded) {
                        commentListAdapter.removeLoadingFooter();
                    }
                    if (feedListResponse != null) {
                        if (feedListResponse.getStatus() == 200) {
                            if (feedListResponse.getData() != null) {
                                Data commentResponse = feedListResponse.getData();
                                if (commentResponse != null) {

                                    if (commentResponse.getComments() != null) {
                                        if (commentResponse.getComments().size() > 0) {
                                            commentList.addAll(commentResponse.getComments());
                                            // The first non-empty page creates the adapter over
                                            // the shared list; later pages reuse it and only
                                            // notify it of the change.
                                            if (commentListAdapter == null) {
                                                commentListAdapter = new CommentListAdapter(activity, context, commentList, "FEED_COMMENT");
                                                recylerViewCommentList.setAdapter(commentListAdapter);
                                                loading = false;
                                            } else {
                                                commentListAdapter.notifyItemRangeInserted(commentList.size() - commentResponse.getComments().size(), commentResponse.getComments().size());
                                                loading = false;
                                            }

                                        }

                                    }

                                    // Requesting page 0 resets totalPages, so counts from an
                                    // earlier pass do not carry over when the server omits the
                                    // total.
                                    if (Integer.parseInt(current_page) == 0) {
                                        totalPages = 0;
                                    }
                                    if (commentResponse != null) {
                                        if (commentResponse.getTotalPages() != null) {
                                            totalPages = commentResponse.getTotalPages();
                                        }
                                    }

                                    // Paging walk with three total pages: page 0 sets pagenumber
                                    // to 1, page 1 sets it to 2, and page 2 matches totalPages-1
                                    // and sets last_page. A total of 0 ends paging after the first
                                    // call.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if ((totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber++;
                                    }
                                }
                            }
                        } else {
                            // Status codes other than 200 go to the shared status handler with the
                            // server message; paging state is left unchanged.
                            generalHelper.statusCodeResponse(activity, "" + feedListResponse.getStatus(), "" + feedListResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    // Errors hide the spinner and the footer only; pagenumber stays the same, so a
                    // later request asks for the same page again.
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                    if (commentListAdapter != null && commentListAdapter.isLoadingAdded) {
                        commentListAdapter.removeLoadingFooter();
                    }
                }
            });
        } else {
            loading = false;
        }
    }

    /**
     * Builds a small HTML page that loads the YouTube iframe API and an embed player for the given
     * video id; when the player is ready, onPlayerReady calls playVideo so it starts on its own.
     * htmlEncode keeps quotes in the id from breaking the src attribute, and a null id becomes an
     * empty string.
     */
    public void loadYoutubeVideo(WebView feedVideoWebView, String url) {
        String youtubeLink = "<html><body style='margin:0px;padding:0px;'><script type='text/javascript' src='https://www.youtube.com/iframe_api'></script><script type='text/javascript'>function onYouTubeIframeAPIReady(){ytplayer=new YT.Player('playerId',{events:{onReady:onPlayerReady}})}function onPlayerReady(a){a.target.playVideo();}</script><iframe id='playerId' type='text/html' width='100%' height='100%' src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(url == null ? "" : url) + "?enablejsapi=1&rel=0&showinfo=0&playsinline=1&autoplay=1' frameborder='0' allowfullscreen></body></html>";
        ChromeClient webChromeClient = new ChromeClient();
        myWebViewClient mWebViewClient = new myWebViewClient(webviewProgress, feedVideoWebView);
        webviewProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
        feedVideoWebView.setWebViewClient(mWebViewClient);
        // On API 17 and above, media playback is allowed without a user gesture; otherwise the
        // script's playVideo call would wait for a tap.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            feedVideoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        feedVideoWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        feedVideoWebView.setWebChromeClient(webChromeClient);
        feedVideoWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // JavaScript must be on for the iframe API script and the onReady callback to run at all.
        feedVideoWebView.getSettings().setJavaScriptEnabled(true);
        feedVideoWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page is loaded from a string with no base URL, so the only remote content is the
        // YouTube script and the iframe referenced inside it.
        feedVideoWebView.loadDataWithBaseURL(null, youtubeLink, "text/html", "utf-8", null);

    }

    /**
     * Shows the given progress bar while the WebView navigates and hides it once a page has
     * finished, keeping the WebView visible in both cases.
     */
    class myWebViewClient extends WebViewClient {
        ProgressBar progressBarVideo;
        WebView webViewFeed;

        myWebViewClient(ProgressBar progressBarVideo, WebView webViewFeed) {
            this.webViewFeed = webViewFeed;
            this.progressBarVideo = progressBarVideo;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBarVideo.setVisibility(View.VISIBLE);
            webViewFeed.setVisibility(View.VISIBLE);
            // The superclass returns false, so the WebView still loads the URL itself instead of
            // handing it to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBarVideo.setVisibility(View.GONE);
            webViewFeed.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }

    /*
     * Builds the option rows of a feed poll inside a RadioGroup: each row holds a radio button with
     * the option title and, under it, a horizontal progress bar with a percentage label. The feed's
     * selected options and poll results are first flattened into JSON objects keyed by option id.
     * Those objects decide which button starts checked and how far each bar animates. A tap on an
     * option bumps that option's hit count and the vote-count text only when no vote existed yet,
     * rewrites the feed's selected options so just the tapped one is "YES", and starts a
     * GetPollVoteResponseAsync task. The deadline flag, the user's own vote and poll authorship decide
     * whether the results row is visible.
     */

    /**
     * Rebuilds the poll from scratch in radioGroup and does nothing when feed or its option list
     * is null. feed.getSelectedOptions() and feed.getPollResult() must also be non-null, because
     * they are iterated without checks. isPollDeadLine true renders a closed poll, and pos is only
     * passed on to the vote task.
     */
    private void addRadioButtonOptionsPoll(final Feed feed, RadioGroup radioGroup, boolean isPollDeadLine, int pos) {

        if (feed != null && feed.getOption() != null) {

            final List<LinearLayout> linearLayoutList = new ArrayList<>();

            final LinearLayout.LayoutParams linearParamButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            final LinearLayout.LayoutParams linearParamRadioButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RadioGroup.LayoutParams radioButtonParam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // One params object is shared by every radio button, giving each 3dp above and below.
            radioButtonParam.setMargins(0, generalHelper.convertDipToPixels(context, 3), 0, generalHelper.convertDipToPixels(context, 3));

            // Zero width with weight 1 makes the bar take whatever row width the fixed 35dp
            // percentage label leaves.
            LinearLayout.LayoutParams progressBarParam = new LinearLayout.LayoutParams(0, generalHelper.convertDipToPixels(context, 5), 1f);
            progressBarParam.setMargins(0, 0, generalHelper.convertDipToPixels(context, 8), 0);

            // The arrays are indexed by option position and captured by every row's listener, so a
            // tap on one row can reset and restyle all rows.
            final RadioButton[] rb = new RadioButton[feed.getOption().size()];
            final TextView[] textViews = new TextView[feed.getOption().size()];
            final ProgressBar[] progressBars = new ProgressBar[feed.getOption().size()];


            // Maps option id to its "YES"/"NO" value; a repeated id keeps the later value.
            final JSONObject jsonObjectSelectedOption = new JSONObject();

            for (int j = 0; j < feed.getSelectedOptions().size(); j++) {
                try {
                    jsonObjectSelectedOption.put(feed.getSelectedOptions().get(j).getId(), feed.getSelectedOptions().get(j).getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // Maps option id to its result percentage string, which is later shown as text and
            // parsed as a float for the bar.
            JSONObject jsonObjectResult = new JSONObject();
            for (int j = 0; j < feed.getPollResult().size(); j++) {
                try {
                    jsonObjectResult.put(feed.getPollResult().get(j).getId(), feed.getPollResult().get(j).getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Clearing first keeps a second call from appending duplicate rows.
            radioGroup.removeAllViews();

            for (int i = 0; i < feed.getOption().size(); i++) {

                // Each row is a vertical layout whose child 0 is the radio button and child 1 the
                // results row; the tap handler relies on that order through getChildAt(1).
                final LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(generalHelper.convertDipToPixels(context, 11), 0, 0, 0);
                linearLayout.setLayoutParams(linearParamButton);

                LinearLayout linearNormalLayout = new LinearLayout(context);
                linearNormalLayout.setGravity(Gravity.CENTER);
                // The shared params object gets the same margins on every pass, so all results
                // rows end up with identical spacing.
                linearParamRadioButton.setMargins(generalHelper.convertDipToPixels(context, 5), 0, generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 8));
                linearNormalLayout.setLayoutParams(linearParamRadioButton);
                linearNormalLayout.setOrientation(LinearLayout.HORIZONTAL);

                textViews[i] = new TextView(context);
                textViews[i].setTextSize(12);
                textViews[i].setGravity(Gravity.CENTER);
                textViews[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                textViews[i].setSingleLine();
                textViews[i].setWidth(generalHelper.convertDipToPixels(context, 35));
                // Placeholder shown until the results lookup below replaces it.
                textViews[i].setText("0.00%");

                progressBars[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBars[i].setLayoutParams(progressBarParam);

                // The progress drawable is only swapped on Jelly Bean and later, and the tint is
                // only applied on Lollipop and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    progressBars[i].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    progressBars[i].setProgressTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
                }

                // Overrides the colorPrimary set above; Color.parseColor throws
                // IllegalArgumentException if the stored event color is not a parseable color
                // string.
                textViews[i].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                linearNormalLayout.addView(progressBars[i]);
                linearNormalLayout.addView(textViews[i]);

                rb[i] = new RadioButton(context);
                if (feed.getOption().get(i).getTitle() != null && !feed.getOption().get(i).getTitle().isEmpty()) {
                    rb[i].setText(feed.getOption().get(i).getTitle());
                } else {
                    // A null or empty option title is shown as "Others".
                    rb[i].setText("Others");
                }
                rb[i].setTextSize(16);
                rb[i].setLayoutParams(radioButtonParam);
                // A single-state list that tints the enabled button in the event color.
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{

                                new int[]{android.R.attr.state_enabled} //enabled
                        },
                        new int[]{

                                Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))

                        }
                );

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rb[i].setButtonTintList(colorStateList);//set the color tint list
                }
                rb[i].setTextColor(activity.getResources().getColor(R.color.textPrimary1));

                // The view id is the option's position, so the listener can use buttonView.getId()
                // to index rb, progressBars and linearLayoutList. The tag carries the server
                // option id.
                rb[i].setId(i);
                rb[i].setTag(feed.getOption().get(i).getId());

                final int index = i;

                rb[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // only react to user taps, not to programmatic setChecked calls
                        if (buttonView.isPressed()) {
                            List<SelectedOption> selectedOptionList = new ArrayList<>();

                            // Checks the vote state from before this tap, so switching an existing
                            // vote to another option does not raise any count again.
                            boolean isCheckPollVoted = false;
                            for (int k = 0; k < feed.getSelectedOptions().size(); k++) {
                                if (feed.getSelectedOptions().get(k).getValue().equalsIgnoreCase("YES")) {
                                    isCheckPollVoted = true;
                                    break;
                                }
                            }


                            if (!isCheckPollVoted) {
                                if (feed.getOption() != null) {
                                    if (feed.getOption().size() > 0) {
                                        for (int h = 0; h < feed.getOption().size(); h++) {
                                            if (feed.getOption().get(h) != null) {


                                                // Options are matched by id ignoring case. For
                                                // example, hits "4" on the tapped option become "5".
                                                if (feed.getOption().get(h).getId().equalsIgnoreCase(feed.getOption().get(index).getId())) {

                                                    feed.getOption().get(h).setHits("" + (TextUtils.isEmpty(feed.getOption().get(h).getHits()) ? 1 : Integer.valueOf(feed.getOption().get(h).getHits()) + 1));

                                                    // For example, "0 Votes . closed" parses to 0 and
                                                    // becomes "1 Vote . closed", while "1 Vote . closed"
                                                    // becomes "2 Votes . closed".
                                                    String voteCount = "" + (Integer.valueOf(txtVoteCountWithTime.getText().toString().split(" ")[0]) + 1);

                                                    if (Integer.valueOf(voteCount) == 1) {
                                                        txtVoteCountWithTime.setText(voteCount + " Vote . " + pollTimeLeft);
                                                    } else {
                                                        txtVoteCountWithTime.setText(voteCount + " Votes . " + pollTimeLeft);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The buttons sit inside nested layouts rather than directly in the
                            // RadioGroup, so the group's own exclusivity does not apply. This loop
                            // unchecks every button, reveals every results row and whitens every
                            // background by hand.
                            for (int i = 0; i < feed.getOption().size(); i++) {

                                if (rb[i] != null) {
                                    rb[i].setChecked(false);
                                    linearLayoutList.get(i).getChildAt(1).setVisibility(View.VISIBLE);
                                    linearLayoutList.get(i).setBackgroundColor(Color.WHITE);
                                }

                                // Builds a fresh selection list with one entry per option, where
                                // only the tapped option's id is "YES".
                                SelectedOption selectedOption = new SelectedOption();

                                if (feed.getOption().get(i).getId().equalsIgnoreCase(buttonView.getTag().toString())) {
                                    selectedOption.setId(feed.getOption().get(i).getId());
                                    selectedOption.setValue("YES");
                                } else {
                                    selectedOption.setId(feed.getOption().get(i).getId());
                                    selectedOption.setValue("NO");
                                }

                                selectedOptionList.add(selectedOption);
                            }

                            // Replacing the list means a later tap finds a "YES" entry and skips
                            // the count increment.
                            feed.setSelectedOptions(selectedOptionList);

                            // The loop above unchecked the tapped button too, so it is re-checked
                            // here. Its row gets the event color at opacity "27" and its bar the
                            // selected drawable.
                            if (isChecked) {
                                rb[buttonView.getId()].setChecked(true);
                                linearLayoutList.get(buttonView.getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                                progressBars[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_selected));
                            } else {
                                rb[buttonView.getId()].setChecked(false);
                                progressBars[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                            }


                            // The tag holds the option id sent with the vote.
                            String Id = rb[buttonView.getId()].getTag().toString();

                            if (feed != null && feed.getId() != null) {
                                // Runs on the shared thread pool, so tasks from quick successive
                                // taps can run at the same time.
                                new GetPollVoteResponseAsync("RADIO", feed.getId(), Id, feed, pos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    }
                });


                linearLayout.addView(rb[i]);
                linearLayout.addView(linearNormalLayout);

                radioGroup.addView(linearLayout);
                linearLayoutList.add(linearLayout);

                // In an open poll the buttons stay tappable. The results row shows only once the
                // user has voted, or when the logged-in user wrote the poll.
                if (!isPollDeadLine) {
                    rb[i].setPadding(generalHelper.convertDipToPixels(context, 10), generalHelper.convertDipToPixels(context, 10), generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 9));

                    rb[i].setEnabled(true);
                    rb[i].setClickable(true);
                    boolean isPollVoted = false;
                    for (int k = 0; k < feed.getSelectedOptions().size(); k++) {
                        if (feed.getSelectedOptions().get(k).getValue().equalsIgnoreCase("YES")) {
                            isPollVoted = true;
                            break;
                        }
                    }

                    if (isPollVoted) {
                        linearNormalLayout.setVisibility(View.VISIBLE);
                    } else {
                        String feedUserId = "";
                        // Stays empty when the feed has no author id, which makes the author
                        // comparison below depend only on the stored logged-in id.
                        if (feed != null && feed.getUserId() != null && feed.getUserId().getId() != null && !feed.getUserId().getId().equals("")) {
                            feedUserId = feed.getUserId().getId();
                        }

                        // the poll's own author sees the results before voting
                        if (feedUserId.equals(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                            linearNormalLayout.setVisibility(View.VISIBLE);
                        } else {
                            linearNormalLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // In a closed poll results are always visible, and the radio circle is hidden
                    // with a transparent drawable while the button is disabled.
                    linearNormalLayout.setVisibility(View.VISIBLE);
                    rb[i].setPadding(generalHelper.convertDipToPixels(context, 8), generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 0));

                    rb[i].setButtonDrawable(android.R.color.transparent);
                    rb[i].setEnabled(false);
                    rb[i].setClickable(false);
                }

                try {
                    // Restores the saved selection. Setting checked here fires the listener, but
                    // it ignores the change because the button is not pressed. rb[i].getId()
                    // equals i, so it indexes the current row.
                    if (jsonObjectSelectedOption.length() != 0) {
                        if (jsonObjectSelectedOption.has(feed.getOption().get(i).getId())) {
                            if (jsonObjectSelectedOption.getString(feed.getOption().get(i).getId()).equalsIgnoreCase("YES")) {
                                rb[i].setChecked(true);
                                linearLayoutList.get(rb[i].getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                            } else {
                                linearLayoutList.get(rb[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                                rb[i].setChecked(false);
                            }
                        } else {
                            linearLayoutList.get(rb[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                            rb[i].setChecked(false);
                        }
                    } else {
                        linearLayoutList.get(rb[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                        rb[i].setChecked(false);
                    }


                    ProgressBarAnimation anim;
                    if (jsonObjectResult.length() != 0) {
                        if (jsonObjectResult.has(feed.getOption().get(i).getId())) {
                            // Longer values are cut to four characters. For example, "33.333"
                            // shows "33.3%" and its bar animates from 0 to Math.round(33.333) =
                            // 33.
                            if (jsonObjectResult.getString(feed.getOption().get(i).getId()).length() > 4) {
                                textViews[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()).substring(0, 4) + "%");

                                if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                                } else {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                                    progressBars[i].startAnimation(anim);
                                }
                            } else {
                                // Short values show as-is; for example, "25" shows "25%" and the
                                // bar animates to 25.
                                textViews[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()) + "%");
                                if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                                } else {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                                }
                            }
                        } else {
                            // An option with no result entry shows "0.00%" and an empty bar.
                            anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                            textViews[i].setText("0.00%");
                        }
                    } else {
                        anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                        textViews[i].setText("0.00%");
                    }

                    // Every bar fills over one second.
                    anim.setDuration(1000);
                    progressBars[i].startAnimation(anim);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
     * Builds the checkbox form of a feed poll inside a supplied layout and sends a vote when the user
     * toggles an option. addCheckBoxOptionsPoll turns the feed's selected options and poll results
     * into lookups keyed by option id. It then creates one row per option, made of a checkbox, a
     * progress bar and a percentage label, restores each row's checked state and animates its bar to
     * that option's result. A user toggle updates the option's hits, the vote-count text and the
     * feed's selected-option list in place, then starts a GetPollVoteResponseAsync task.
     * getPollVoteResponse posts the poll type, feed id and option id with session headers through the
     * shared OkHttpClient and returns the response body, or an empty string when the call fails.
     */

    /**
     * position is not used for layout; it is only passed on to the vote task. isPollClosed decides
     * whether the checkboxes accept input.
     */
    private void addCheckBoxOptionsPoll(final Feed feed, final LinearLayout linearCheckBox, boolean isPollClosed, final int position) {
        // When the feed or its options are null, nothing is drawn and the views already in
        // linearCheckBox are left as they are, because removeAllViews runs later.
        if (feed != null && feed.getOption() != null) {

            // Holds one outer row per option in option order, so a checkbox's id, which is its
            // index, also finds its row.
            final ArrayList<LinearLayout> linearLayouts = new ArrayList<>();

            LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // A single params object is shared by every bar-and-label row; its margins are reset
            // on each pass of the loop below.
            LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Shared by all checkboxes and gives each a 3dp margin above and below.
            rprms.setMargins(0, generalHelper.convertDipToPixels(context, 3), 0, generalHelper.convertDipToPixels(context, 3));

            // A width of 0 with weight 1 lets the 5dp-high bar fill the width left beside the
            // fixed 35dp label, with an 8dp gap before the label.
            LinearLayout.LayoutParams rprms1 = new LinearLayout.LayoutParams(0, generalHelper.convertDipToPixels(context, 5), 1);
            rprms1.setMargins(0, 0, generalHelper.convertDipToPixels(context, 8), 0);

            // These arrays are sized to the option count and captured by every listener, so a
            // handler can reach any row's views by index.
            final CheckBox[] checkboxes = new CheckBox[feed.getOption().size()];
            final TextView[] txtPollTitles = new TextView[feed.getOption().size()];
            final ProgressBar[] progressBars = new ProgressBar[checkboxes.length];

            JSONObject jsonObjectSelectedOption = new JSONObject();

            int i, j;

            // Maps option id to its stored "YES"/"NO" value. getSelectedOptions must not be null
            // here, and a repeated id keeps its last value because JSONObject.put replaces it.
            for (i = 0; i < feed.getSelectedOptions().size(); i++) {
                try {
                    jsonObjectSelectedOption.put(feed.getSelectedOptions().get(i).getId(), feed.getSelectedOptions().get(i).getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject jsonObjectResult = new JSONObject();

            // Maps option id to its result percentage, which is later read back with getString.
            for (j = 0; j < feed.getPollResult().size(); j++) {
                try {
                    jsonObjectResult.put(feed.getPollResult().get(j).getId(), feed.getPollResult().get(j).getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Clears earlier rows so that binding the same layout again does not stack a second
            // set of options.
            linearCheckBox.removeAllViews();

            // Loop to generate checkboxes dynamically
            for (i = 0; i < feed.getOption().size(); i++) {

                LinearLayout linearLayout1 = new LinearLayout(context);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                linearLayout1.setPadding(generalHelper.convertDipToPixels(context, 11), 0, 0, 0);
                linearLayout1.setLayoutParams(ll1);

                final LinearLayout linearLayout2 = new LinearLayout(context);
                linearLayout2.setGravity(Gravity.CENTER);
                ll2.setMargins(generalHelper.convertDipToPixels(context, 5), 0, generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 8));
                linearLayout2.setLayoutParams(ll2);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

                txtPollTitles[i] = new TextView(context);
                txtPollTitles[i].setTextSize(12);
                txtPollTitles[i].setGravity(Gravity.CENTER);
                txtPollTitles[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                txtPollTitles[i].setSingleLine();
                txtPollTitles[i].setWidth(generalHelper.convertDipToPixels(context, 35));

                // Placeholder shown until the result lookup below supplies a value.
                txtPollTitles[i].setText("0.00%");

                progressBars[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBars[i].setLayoutParams(rprms1);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Every bar starts with the deselected drawable. The selected drawable is only
                    // applied by the toggle handler.
                    progressBars[i].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Color.parseColor throws IllegalArgumentException if the stored event color
                    // is not a parseable color string.
                    progressBars[i].setProgressTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
                }
                txtPollTitles[i].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                linearLayout2.addView(progressBars[i]);
                linearLayout2.addView(txtPollTitles[i]);


                checkboxes[i] = new CheckBox(context);
                // A null or empty title is shown as "Others".
                if (feed.getOption().get(i).getTitle() != null && !feed.getOption().get(i).getTitle().isEmpty()) {
                    checkboxes[i].setText(feed.getOption().get(i).getTitle());
                }
                else {
                    checkboxes[i].setText("Others");
                }
                checkboxes[i].setTextSize(16);
                checkboxes[i].setLayoutParams(rprms);
                // This local list shadows the colorStateList field and gives the checkbox button
                // the event color.
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_enabled} //enabled
                        },
                        new int[]{

                                Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)) //enabled
                        }
                );
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    checkboxes[i].setButtonTintList(colorStateList);
                }
                checkboxes[i].setTextColor(activity.getResources().getColor(R.color.textPrimary1));

                // The index becomes the view id so the listener can map a toggled button back to
                // the arrays and rows. The tag holds the option id that is sent with the vote.
                checkboxes[i].setId(i);
                checkboxes[i].setTag(feed.getOption().get(i).getId());
                final Feed finalFeed2 = feed;
                final int finalI = i;
                checkboxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton checkedButton, boolean checked) {
                        // setChecked, whether called below when the saved state is restored or
                        // inside this handler, also fires this listener. Only a real touch leaves
                        // the button pressed, so only user toggles update counts or send a vote.
                        if (checkedButton.isPressed()) {

                            List<SelectedOption> selectedOptionList;
                            int p, q, r;

                            selectedOptionList = new ArrayList<>();

                            // Scans up to the first option already voted "YES"; the index is not used afterwards
                            for (p = 0; p < feed.getSelectedOptions().size()
                                    && !feed.getSelectedOptions().get(p).getValue().equalsIgnoreCase("YES"); p++) {
                            }

                            if (feed.getOption() != null && feed.getOption().size() > 0) {
                                // Options are matched by id rather than by index, so every option
                                // carrying the toggled id has its hits adjusted.
                                for (q = 0; q < feed.getOption().size(); q++) {
                                    if (feed.getOption().get(q) != null) {
                                        if (feed.getOption().get(q).getId().equalsIgnoreCase(feed.getOption().get(finalI).getId())) {
                                            // Hits are stored as a string and reparsed with
                                            // Integer.valueOf; empty hits become 1 when checked,
                                            // other non-numeric values throw NumberFormatException.
                                            if (checked) {
                                                /*increase hits count*/
                                                feed.getOption().get(q).setHits("" +
                                                        (TextUtils.isEmpty(feed.getOption().get(q).getHits()) ? 1 : Integer.valueOf(feed.getOption().get(q).getHits()) + 1));
                                                /*increase votes x overall count*/
                                                String txtOldCount = txtVoteCountWithTime.getText().toString();
                                                // Example: "4 Votes . x" gives firstPart "4" and
                                                // updatedCount "5", so the text becomes "5 Votes . "
                                                // plus pollTimeLeft. Each checked box adds one, so
                                                // ticking two options adds two.
                                                String[] parts = txtOldCount.split(" ");
                                                String firstPart = parts[0];
                                                String updatedCount = "" + (Integer.valueOf(firstPart) + 1);
                                                // The singular label is used only when the new total
                                                // is exactly 1.
                                                if ((Integer.valueOf(firstPart) + 1) == 1) {
                                                    txtVoteCountWithTime.setText(updatedCount + " Vote . " + pollTimeLeft);
                                                } else {
                                                    txtVoteCountWithTime.setText(updatedCount + " Votes . " + pollTimeLeft);
                                                }
                                            } else {
                                                /*decrease hits count*/
                                                feed.getOption().get(q).setHits("" +
                                                        (Integer.valueOf(feed.getOption().get(q).getHits()) - 1));
                                                /*decrease votes x overall count*/
                                                String txtOldCount = txtVoteCountWithTime.getText().toString();
                                                String[] parts = txtOldCount.split(" ");
                                                String firstPart = parts[0];
                                                // Unchecking lowers the total by one. From "1 Vote"
                                                // the text becomes "0 Votes", and the code applies
                                                // no lower bound.
                                                String updatedCount = "" + (Integer.valueOf(firstPart) - 1);
                                                if ((Integer.valueOf(firstPart) - 1) == 1) {
                                                    txtVoteCountWithTime.setText(updatedCount + " Vote . " + pollTimeLeft);
                                                } else {
                                                    txtVoteCountWithTime.setText(updatedCount + " Votes . " + pollTimeLeft);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Rebuilds the selected list by index. The toggled option gets YES or
                            // NO, and every other option copies the value at the same index of the
                            // previous list, or NO past its end. The two lists must be in the same
                            // order.
                            for (r = 0; r < finalFeed2.getOption().size(); r++) {
                                SelectedOption selectedOption = new SelectedOption();

                                if (finalFeed2.getOption().get(r).getId().equalsIgnoreCase(checkedButton.getTag().toString())) {
                                    if (checked) {
                                        selectedOption.setId(finalFeed2.getOption().get(r).getId());
                                        selectedOption.setValue("YES");
                                    } else {
                                        selectedOption.setId(finalFeed2.getOption().get(r).getId());
                                        selectedOption.setValue("NO");
                                    }
                                } else {
                                    selectedOption.setId(finalFeed2.getOption().get(r).getId());
                                    selectedOption.setValue(r < finalFeed2.getSelectedOptions().size() ? finalFeed2.getSelectedOptions().get(r).getValue() : "NO");
                                }
                                selectedOptionList.add(selectedOption);
                            }


                            // Replaces the list on the shared Feed object, so later binds of this
                            // feed see the new choice.
                            feed.setSelectedOptions(selectedOptionList);

                            if (checked) {
                                // The button already has this state from the touch, so
                                // CompoundButton does not fire the listener again. The row
                                // background and bar drawable are switched to match the new state.
                                checkboxes[checkedButton.getId()].setChecked(true);
                                // Tints the row with the event color returned for the "27"
                                // argument. Unchecking resets the row to white.
                                linearLayouts.get(checkedButton.getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                                progressBars[checkedButton.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_selected));
                            } else {
                                checkboxes[checkedButton.getId()].setChecked(false);
                                progressBars[checkedButton.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                                linearLayouts.get(checkedButton.getId()).setBackgroundColor(Color.WHITE);
                            }

                            // The vote carries the option id stored in the tag, not the view
                            // index.
                            String optionID = checkboxes[checkedButton.getId()].getTag().toString();

                            if (feed != null && feed.getId() != null) {
                                // Runs on the thread pool executor, so quick successive toggles
                                // start concurrent tasks instead of waiting in the default serial
                                // queue. The updated feed and position are passed along.
                                new GetPollVoteResponseAsync("CHECKBOX", feed.getId(), optionID, feed, position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    }
                });

                linearLayout1.addView(checkboxes[i]);
                linearLayout1.addView(linearLayout2);
                linearCheckBox.addView(linearLayout1);

                linearLayouts.add(linearLayout1);

                // On an open poll, the result bars are shown only when some option is already
                // voted "YES" or when the logged-in user posted the feed.
                if (!isPollClosed) {
                    checkboxes[i].setEnabled(true);
                    checkboxes[i].setClickable(true);
                    checkboxes[i].setPadding(generalHelper.convertDipToPixels(context, 10), generalHelper.convertDipToPixels(context, 10), generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 9));

                    boolean isPollVoted = false;
                    for (j = 0; j < feed.getSelectedOptions().size(); j++) {
                        if (feed.getSelectedOptions().get(j).getValue().equalsIgnoreCase("YES")) {
                            isPollVoted = true;
                            break;
                        }
                    }
                    if (isPollVoted) {
                        linearLayout2.setVisibility(View.VISIBLE);
                    } else {
                        String uploaderId = "";
                        // uploaderId stays empty when the feed has no user or user id, so the
                        // comparison below then only matches an empty stored id.
                        if (feed != null && feed.getUserId() != null && feed.getUserId().getId() != null && !feed.getUserId().getId().equals("")) {
                            uploaderId = feed.getUserId().getId();
                        }
                        if (uploaderId.equals(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                            linearLayout2.setVisibility(View.VISIBLE);
                        } else {
                            linearLayout2.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On a closed poll, the results are always visible. The transparent button
                    // drawable and disabled state make each option read as a plain label.
                    linearLayout2.setVisibility(View.VISIBLE);
                    checkboxes[i].setPadding(generalHelper.convertDipToPixels(context, 8), generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 0));
                    checkboxes[i].setButtonDrawable(android.R.color.transparent);
                    checkboxes[i].setEnabled(false);
                    checkboxes[i].setClickable(false);
                }

                try {
                    // Restores the checked state and row tint from the saved selections. The
                    // listener fires here, but the button is not pressed, so no vote is sent.
                    if (jsonObjectSelectedOption.length() != 0) {
                        if (jsonObjectSelectedOption.has(feed.getOption().get(i).getId())) {
                            if (jsonObjectSelectedOption.getString(feed.getOption().get(i).getId()).equalsIgnoreCase("YES")) {

                                checkboxes[i].setChecked(true);
                                linearLayouts.get(checkboxes[i].getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                            } else {
                                linearLayouts.get(checkboxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                                checkboxes[i].setChecked(false);
                            }
                        } else {
                            linearLayouts.get(checkboxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                            checkboxes[i].setChecked(false);
                        }
                    } else {
                        linearLayouts.get(checkboxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                        checkboxes[i].setChecked(false);
                    }

                    ProgressBarAnimation anim;
                    if (jsonObjectResult.length() != 0) {
                        if (jsonObjectResult.has(feed.getOption().get(i).getId())) {
                            // Long values are cut to their first four characters, for example
                            // "66.6667" gives "66.6%". A value such as "5.5" is shown unchanged.
                            if (jsonObjectResult.getString(feed.getOption().get(i).getId()).length() > 4) {
                                txtPollTitles[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()).substring(0, 4) + "%");
                                // The bar target is the rounded percentage, so 66.6667 becomes 67.
                                // Float.parseFloat throws NumberFormatException for non-numeric
                                // text, and the JSONException catch below does not cover that.
                                if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                                } else {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                                    progressBars[i].startAnimation(anim);
                                }
                            } else {
                                txtPollTitles[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()) + "%");
                                if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                                } else {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                                }
                            }
                        } else {
                            // An option missing from the results shows 0.00% and an empty bar.
                            anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                            txtPollTitles[i].setText("0.00%");
                        }
                    } else {
                        anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                        txtPollTitles[i].setText("0.00%");
                    }
                    // Every bar animates from 0 to its target over one second. With the
                    // ProgressBar default maximum of 100, the target reads directly as a
                    // percentage.
                    anim.setDuration(1000);
                    progressBars[i].startAnimation(anim);
                } catch (JSONException e) {
                    // A JSON read failure only logs the error, so the row keeps the placeholder
                    // text and whatever state was set before the failure.
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Makes a synchronous OkHttp call, so it must run off the main thread; Android rejects network
     * calls on the main thread.
     */
    private String getPollVoteResponse(String pollType, String feedId, String optionId) {
        String serverResponse;
        serverResponse = "";
        // All header values are read from this object, which is built from generalHelper.
        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        try {
            // The form body carries exactly the three values passed in, such as pollType
            // "CHECKBOX" from the checkbox handler.
            RequestBody requestBody = new FormBody.Builder()
                    .add("pollType", pollType)
                    .add("feedId", feedId)
                    .add("optionId", optionId)
                    .build();
            // OkHttp's addHeader rejects a null value. That exception is caught by the outer
            // handler, which returns an empty string.
            Request request = new Request.Builder()
                    .addHeader("event_id", bodyParameterClass.event_id)
                    .addHeader("organiser_id", bodyParameterClass.organiser_id)
                    .addHeader("api_key", bodyParameterClass.api_key)
                    .addHeader("access_token", bodyParameterClass.access_token)
                    .addHeader("device_token", bodyParameterClass.device_token)
                    .addHeader("device_type", bodyParameterClass.device_type)
                    .addHeader("device_name", bodyParameterClass.device_name)
                    .addHeader("app_version", bodyParameterClass.app_version)
                    .addHeader("ip", bodyParameterClass.ip)
                    .addHeader("lat", bodyParameterClass.lat)
                    .addHeader("lng", bodyParameterClass.lng)
                    .addHeader("current_time_stamp", bodyParameterClass.current_time_stamp)
                    .url(ApiClient.getBaseUrl() + "app/vote_poll")
                    .post(requestBody)
                    .build();
            try {
                // The response status code is not checked, so an error response still returns its
                // body text to the caller.
                Response responses = okHttpClient.newCall(request).execute();
                serverResponse = responses.body().string();
            } catch (IOException e) {
                // A network failure leaves serverResponse empty.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            serverResponse = "";
        }
        // An empty string signals failure, and the caller cannot tell it apart from a successful
        // call with an empty body.
        return serverResponse;
    }

    /*
     * Drives the detail screen for a single feed post: it reacts to poll socket events, builds and
     * handles the options menu, and sends like and unlike requests. All methods read the same post
     * state (feed, feedId, posttype, isPinned, position and feedUploadedUserId), so those fields must
     * hold the shown post before the menu is built or any callback fires. Poll socket events rewrite
     * the feed's poll results and rebuild the option views on the UI thread. A successful like changes
     * the on-screen count and passes the updated feed, with its list position, to static listeners on
     * the feed list fragments so their rows stay in step.
     */

    @Override
    public void sendPollData(String cameFrom, JSONObject jsonObject) {
        // Vote events carry new tallies for a poll; delete events carry the id of a removed poll.
        if (cameFrom.equalsIgnoreCase(Utility.POLL_CAME_FROM_VOTE_SOCKET)) {
            // Without an "_id" the event cannot be matched to this post and is ignored.
            if (jsonObject != null && jsonObject.has("_id")) {
                try {
                    String feedId = jsonObject.getString("_id");
                    // Events for other posts are dropped; ids are compared ignoring case, and
                    // nothing happens while feed or its id is null.
                    if (feed != null && feed.getId() != null && feed.getId().equalsIgnoreCase(feedId)) {
                        if (jsonObject.has("result")) {
                            JSONObject jsonResult = jsonObject.getJSONObject("result");
                            // Each option's value is replaced by the entry in result keyed by that
                            // option's id; options missing from result keep their old value.
                            // Example: options a and b with result {"a":"3"} set a to "3" and
                            // leave b as it was.
                            for (int i = 0; i < feed.getPollResult().size(); i++) {
                                if (jsonResult.has(feed.getPollResult().get(i).getId())) {
                                    feed.getPollResult().get(i).setValue(jsonResult.getString(feed.getPollResult().get(i).getId()));
                                }
                            }
                        }
                        // Socket callbacks can arrive off the main thread, and views may only be
                        // changed on the UI thread, so the rebuild is posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a poll type of "RADIO" (any case) uses the radio group; a
                                // null or any other type shows the checkbox layout. Exactly one of
                                // the two containers is visible afterwards.
                                if (feed.getPollType() != null && feed.getPollType().equalsIgnoreCase("RADIO")) {
                                    linearCheckBox.setVisibility(View.GONE);
                                    radioGroupPoll.setVisibility(View.VISIBLE);
                                    addRadioButtonOptionsPoll(feed, radioGroupPoll, pollClosed, position);
                                } else {
                                    linearCheckBox.setVisibility(View.VISIBLE);
                                    radioGroupPoll.setVisibility(View.GONE);
                                    addCheckBoxOptionsPoll(feed,  linearCheckBox, pollClosed, position);
                                }

                                // Both the polls list and the all-feed list receive the same
                                // position and updated feed so their rows show the new tallies; a
                                // null listener means that screen is not registered and is
                                // skipped.
                                if (PollsEventFeedFragment.pollVoteDataPassInterface != null) {
                                    PollsEventFeedFragment.pollVoteDataPassInterface.pollVoteData(position, feed);
                                }

                                if (AllEventFeedFragment.pollVoteDataPassInterface != null) {
                                    AllEventFeedFragment.pollVoteDataPassInterface.pollVoteData(position, feed);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A malformed payload is only logged. Options updated earlier in the loop keep
                    // their new values, but the views are not rebuilt.
                    e.printStackTrace();
                }
            }
        } else if (cameFrom.equalsIgnoreCase(Utility.POLL_CAME_FROM_DELETE_SOCKET)) {
            if (jsonObject != null && jsonObject.has("response")) {
                try {
                    JSONObject jsonResponse = jsonObject.getJSONObject("response");
                    if (jsonResponse.has("poll_id")) {
                        String poll_id = jsonResponse.getString("poll_id");
                        // Closes this screen when the deleted poll is the one on show; other
                        // delete events leave it open.
                        if (feed != null && feed.getId() != null && feed.getId().equalsIgnoreCase(poll_id)) {
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Looks up every item first, because visibility and titles are set on each item below.
        getMenuInflater().inflate(R.menu.menu_feed_detail, menu);
        MenuItem deleteMenuItem = menu.findItem(R.id.action_delete);
        MenuItem reportMenuItem = menu.findItem(R.id.action_report);
        MenuItem pinPostMenuItem = menu.findItem(R.id.action_pin_post);
        MenuItem shareMenuItem = menu.findItem(R.id.action_share);

        // The pin item's title reflects the current state, so one action serves both pinning and
        // unpinning.
        if (isPinned.equalsIgnoreCase("1") || isPinned.equalsIgnoreCase("YES")) {
            pinPostMenuItem.setTitle("Unpin Post");
        } else {
            pinPostMenuItem.setTitle("Pin Post");

        }
        // Share is offered only for posts of type VIDEO.
        if (posttype.equalsIgnoreCase("VIDEO")) {
            shareMenuItem.setVisible(true);
        } else {

            shareMenuItem.setVisible(false);
        }
        // When clearContextMenu is set, returning false keeps the menu from being shown, so the
        // visibility rules below only apply while it is false.
        if (!clearContextMenu) {
            if (isPinned.equalsIgnoreCase("1") || isPinned.equalsIgnoreCase("YES")) {
                pinPostMenuItem.setTitle("Unpin Post");
            } else {
                pinPostMenuItem.setTitle("Pin Post");

            }
            if (posttype.equalsIgnoreCase("VIDEO")) {
                shareMenuItem.setVisible(true);
            } else {
                shareMenuItem.setVisible(false);
            }
            // The stored role decides whether admin-only actions appear; the comparison ignores
            // case.
            String userRole = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ROLE);
            // The owner always sees delete and never report, and sees pin only as an admin.
            if (feedUploadedUserId.equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                if (userRole.equalsIgnoreCase("ADMIN")) {
                    pinPostMenuItem.setVisible(true);
                } else {
                    pinPostMenuItem.setVisible(false);
                }
                deleteMenuItem.setVisible(true);
                reportMenuItem.setVisible(false);
            } else {

                // For someone else's post, report is always shown, while delete and pin appear
                // only for admins. Example: an admin viewing another user's post sees delete, pin
                // and report.
                if (userRole.equalsIgnoreCase("ADMIN")) {
                    deleteMenuItem.setVisible(true);
                    pinPostMenuItem.setVisible(true);
                } else {
                    pinPostMenuItem.setVisible(false);
                    deleteMenuItem.setVisible(false);
                }
                reportMenuItem.setVisible(true);
            }
            return super.onCreateOptionsMenu(menu);
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu item hands off to one flow; any other id falls through to the superclass
        // alone.
        switch (item.getItemId()) {
            case R.id.action_delete:
                deletePopupDialog();
                break;
            case R.id.action_report:
                reportPopupDialog();
                break;
            case R.id.action_pin_post:
                // Passes the current pinned state so the call can request the opposite state.
                pinPostApiCall(feedId, isPinned);
                break;
            case R.id.action_share:
                shareVideo();
                break;
        }
        // The superclass is called even for handled items, so its result is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    private void deletePopupDialog() {
        final Dialog dialogBlock = new Dialog(this);

        dialogBlock.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBlock.setContentView(R.layout.alert_delete_post);
        // A full-screen window with a transparent background lets the layout draw its own dialog
        // card over a see-through backdrop.
        dialogBlock.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogBlock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBlock.show();

        TextView tvAlertTitle = (TextView) dialogBlock.findViewById(R.id.tvAlertTitle);
        TextView tvAlertInfo = (TextView) dialogBlock.findViewById(R.id.tvAlertInfo);
        Button btnCancel = (Button) dialogBlock.findViewById(R.id.btnCancelDelete);
        Button btnOkay = (Button) dialogBlock.findViewById(R.id.btnDeletePost);

        // Color.parseColor throws IllegalArgumentException if the stored event color is not a
        // valid color string, so that preference must hold one before this dialog opens.
        btnOkay.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent with the current feedId and the dialog closes at
                // once, without waiting for the result.
                deletePostAPI(feedId);
                dialogBlock.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBlock.dismiss();
            }
        });
    }

    /*
     *   Dialog to choose a reason for reporting the post
     * */
    private void reportPopupDialog() {
        // Reuses the reminder layout; its radio buttons are relabelled below as report reasons,
        // and the fourth one is hidden.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_set_reminder);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView tvAlertTitle = (TextView) dialog.findViewById(R.id.tvAlertTitle);
        Button btnOkay = (Button) dialog.findViewById(R.id.btnOkay);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        tvAlertTitle.setText(getResources().getString(R.string.report_title));
        // The layout's ids name time intervals, but here the first three buttons stand for
        // Inappropriate, Irrelevant and Spam.
        final RadioButton radio5Min = (RadioButton) dialog.findViewById(R.id.radio5Min);
        final RadioButton radio10Min = (RadioButton) dialog.findViewById(R.id.radio10Min);
        final RadioButton radio15Min = (RadioButton) dialog.findViewById(R.id.radio15Min);
        final RadioButton radioNone = (RadioButton) dialog.findViewById(R.id.radioNone);
        radio5Min.setTypeface(typefaceRegular);
        radio10Min.setTypeface(typefaceRegular);
        radio15Min.setTypeface(typefaceRegular);
        radioNone.setTypeface(typefaceRegular);
        radioNone.setVisibility(View.GONE);
        radio5Min.setText("Inappropriate Post");
        radio10Min.setText("Irrelevant Post");
        radio15Min.setText("It's a Spam");
        // Tinting the radio buttons with colorStateList gives their checked state that color; the
        // field must be set before this dialog opens.
        CompoundButtonCompat.setButtonTintList(radio5Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radio10Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radio15Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radioNone, colorStateList);

        tvAlertTitle.setTypeface(typefaceRegular);
        btnOkay.setTypeface(typefaceRegular);
        btnCancel.setTypeface(typefaceRegular);

        btnOkay.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen reason maps to the code sent to the server: first button to "INA",
                // second to "IR", third to "SPAM". With nothing chosen, the dialog closes and no
                // request is made.
                if (radio5Min.isChecked()) {
                    reportPostAPI(feedId, "INA");
                } else if (radio10Min.isChecked()) {
                    reportPostAPI(feedId, "IR");
                } else if (radio15Min.isChecked()) {
                    reportPostAPI(feedId, "SPAM");
                }
                dialog.dismiss();
            }
        });
    }

    /*
     *   Make Like/unlike Feed Api Call
     * */
    public void makeLikeApiCall(final String from, final Button btnOfferingLookingFor, final TextView tvLikeCount, String feedId, final String isLiked) {
        // Without a connection the method returns silently: no request is made and neither
        // callback runs, so the UI stays as it is.
        if (InternetReachability.hasConnection(context)) {
            // The body also carries the like flag, which onError reads later to decide which
            // appearance to restore.
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feedId;
            bodyParameterClass.isLike = isLiked;
            allApiCalls.MainResonseApiCall(activity, "like_feed", bodyParameterClass,
                    new ApiCallResponse() {
                        @Override
                        public void onSuccess(MainResponse feedListResponse) {
                            if (feedListResponse != null) {
                                // Only status 200 changes the count and notifies listeners; other
                                // codes go to the shared status handler, and a null response is
                                // ignored.
                                if (feedListResponse.getStatus() == 200) {
                                    if (isLiked.equals("YES")) {
                                        // Counts are kept two digits wide on a like: an empty
                                        // label becomes "00", "07" becomes "08", and "09" becomes
                                        // "10".
                                        if (tvLikeCount.getText().toString().trim().equals("")) {
                                            tvLikeCount.setText("00");
                                        } else {

                                            if (String.valueOf(Integer.parseInt(tvLikeCount.getText().toString().trim()) + 1).length() == 1) {
                                                tvLikeCount.setText("0" + String.valueOf(Integer.parseInt(tvLikeCount.getText().toString().trim()) + 1));
                                            } else {
                                                tvLikeCount.setText(String.valueOf(Integer.parseInt(tvLikeCount.getText().toString().trim()) + 1));
                                            }
                                        }

                                    } else {
                                        // On an unlike, an empty label or "0" becomes "0", and
                                        // "05" becomes "04". For "00" the result would be -1,
                                        // which the guard below rejects, so the label stays "00".
                                        if (tvLikeCount.getText().toString().trim().equals("") || tvLikeCount.getText().toString().trim().equals("0")) {
                                            tvLikeCount.setText("0");
                                        } else {

                                            if (String.valueOf(Integer.parseInt(tvLikeCount.getText().toString().trim()) - 1).length() == 1) {
                                                // The guard keeps the label from going below zero.
                                                if (Integer.parseInt(tvLikeCount.getText().toString().trim()) - 1 >= 0) {
                                                    tvLikeCount.setText("0" + String.valueOf(Integer.parseInt(tvLikeCount.getText().toString().trim()) - 1));
                                                }
                                            } else {
                                                if (Integer.parseInt(tvLikeCount.getText().toString().trim()) - 1 >= 0) {
                                                    tvLikeCount.setText(String.valueOf(Integer.parseInt(tvLikeCount.getText().toString().trim()) - 1));
                                                }
                                            }
                                        }
                                    }

                                    // Tells list listeners whether a like was added or removed, so
                                    // they can adjust their own rows.
                                    String cameFrom = "";
                                    if (isLiked.equals("YES")) {
                                        cameFrom = "like_add";
                                    } else {
                                        cameFrom = "like_remove";
                                    }
                                    // Only the heart source copies the new count into the model;
                                    // the two-digit label parses back to a plain number, so "08"
                                    // is stored as "8".
                                    if (from.equals("heart")) {
                                        int likeCounts = Integer.parseInt(tvLikeCount.getText().toString());
                                        feed.setLikes(likeCounts + "");
                                    }
                                    // Only the list fragment for this post's type is told, plus
                                    // the all-feed list below; each is skipped when its static
                                    // listener is null.
                                    if (posttype.equalsIgnoreCase("PHOTO") && PhotosEventFeedFragment.feedPostDataUpdateInterface != null) {
                                        PhotosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feed);
                                    }
                                    if (posttype.equalsIgnoreCase("VIDEO") && VideosEventFeedFragment.feedPostDataUpdateInterface != null) {
                                        VideosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feed);
                                    }
                                    if (posttype.equalsIgnoreCase("POLLS") && PollsEventFeedFragment.feedPostDataUpdateInterface != null) {
                                        PollsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feed);
                                    }
                                    if (posttype.equalsIgnoreCase("INTRO") && IntroEventFeedFragment.feedPostDataUpdateInterface != null) {
                                        IntroEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feed);
                                    }
                                    if (posttype.equalsIgnoreCase("LINKS") && LinksEventFeedFragment.feedPostDataUpdateInterface != null) {
                                        LinksEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feed);
                                    }
                                    if (posttype.equalsIgnoreCase("DISCUSSION") && DiscussionsEventFeedFragment.feedPostDataUpdateInterface != null) {
                                        DiscussionsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feed);
                                    }
                                    if (posttype.equalsIgnoreCase("SELFIE") && SelfiesEventFeedFragment.feedPostDataUpdateInterface != null) {
                                        SelfiesEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feed);
                                    }


                                    // The all-feed list is always told when its listener is
                                    // registered, whatever the post type.
                                    if (AllEventFeedFragment.feedPostDataUpdateInterface != null) {
                                        AllEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feed);
                                    }

                                    if (feedListResponse.getMessage() != null && !feedListResponse.getMessage().isEmpty()) {
                                        // The message is shown against the first child of the
                                        // content view, the root of this activity's layout.
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, "" + feedListResponse.getMessage());
                                    }

                                } else {
                                    // Non-200 responses pass their status and message as strings
                                    // to the shared status handler.
                                    generalHelper.statusCodeResponse(activity, "" + feedListResponse.getStatus(), "" + feedListResponse.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(String err) {
                            feed.setIsLiked(bodyParameterClass.isLike.equals("YES") ? "NO" : "YES");
                            if (from.equals("interest")) {
                                if (bodyParameterClass.isLike.equals("YES")) {
                                    GradientDrawable background = (GradientDrawable) btnOfferingLookingFor.getBackground();
                                    background.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                    btnOfferingLookingFor.setText("I'm Interested");
                                } else {
                                    GradientDrawable background = (GradientDrawable) btnOfferingLookingFor.getBackground();
                                    background.setColor(context.getResources().getColor(R.color.disabled_button_color));
                                    btnOfferingLookingFor.setText("Interested");
                                }
                            } else {
                                if (bodyParameterClass.isLike.equals("YES")) {
                                    // Uses the ivLike field rather than a parameter, so it must
                                    // point at this screen's heart view before a heart like is
                                    // sent.
                                    ivLike.setImageResource(R.drawable.heart_grey);
                                    ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                                } else {
                                    ivLike.setImageResource(R.drawable.heart_red);
                                    ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                }
                            }
                        }
                    });

        }
    }

    /*
     * Runs the detail screen for one feed post: deleting the post, reporting it, posting comments and
     * reacting when a comment is removed. Each server call is built as a BodyParameterClass from
     * generalHelper and sent through allApiCalls.MainResonseApiCall. A call is made only when
     * InternetReachability reports a connection. After a successful change the activity updates its
     * own commentList, comment counter and adapter. It then sends the same event through the static
     * feedPostDataUpdateInterface fields to the fragment for this post type, and always to
     * AllEventFeedFragment. The methods read posttype, position, feed and the view fields but never
     * set them, so these must be assigned before any call.
     */

    /**
     * Asks the server to deactivate the post by sending deactivate = "YES" to "delete_feed". On
     * status 200 it sends the "delete" event to the fragments, closes this screen and shows the
     * server message later. Without a connection no request is sent and nothing else happens.
     */
    private void deletePostAPI(String feed_id) {

        if (InternetReachability.hasConnection(activity)) {

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feed_id;
            bodyParameterClass.deactivate = "YES";

            allApiCalls.MainResonseApiCall(activity, "delete_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(final MainResponse response) {

                    if (response != null) {

                        // Any status other than 200 skips every fragment update and leaves the
                        // screen open. The else branch passes the status and message to
                        // generalHelper.statusCodeResponse instead.
                        if (response.getStatus() == 200) {

                            // At most one type check can match, since the strings differ. For
                            // example, posttype "Photo" notifies PhotosEventFeedFragment here and
                            // then AllEventFeedFragment below.
                            if (posttype.equalsIgnoreCase("PHOTO")) {
                                if (PhotosEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    PhotosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "delete", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("VIDEO")) {
                                if (VideosEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    VideosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "delete", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("POLLS")) {
                                if (PollsEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    PollsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "delete", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("INTRO")) {
                                if (IntroEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    IntroEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "delete", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("LINKS")) {
                                if (LinksEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    LinksEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "delete", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("DISCUSSION")) {
                                if (DiscussionsEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    DiscussionsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "delete", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("SELFIE")) {
                                if (SelfiesEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    SelfiesEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "delete", feed);
                                }
                            }

                            // AllEventFeedFragment is notified whatever posttype is, after any
                            // type-specific fragment, as long as its static interface is set.
                            if (AllEventFeedFragment.feedPostDataUpdateInterface != null) {
                                AllEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "delete", feed);
                            }

                            // The fragment events go out before finish(), so their lists are
                            // already updated when this screen closes.
                            finish();
                            // Show the server message in the main activity once this screen has closed
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The main activity is asked to show the message 500 ms after
                                    // finish(). If its static interface is null at that moment,
                                    // the message is not shown.
                                    if (MainActivityWithSidePanel.sendToastInformationInMainActivityInterface != null) {
                                        MainActivityWithSidePanel.sendToastInformationInMainActivityInterface.sendToastData("generalHelper", "" + response.getMessage());
                                    }
                                }
                            }, 500);

                        } else {
                            // Concatenating with "" turns the int status into text; a null message
                            // becomes the text "null".
                            generalHelper.statusCodeResponse(activity, "" + response.getStatus(), "" + response.getMessage());
                        }

                    }
                }

                @Override
                public void onError(String err) {
                }
            });

        }
    }

    /**
     * Sends the post id and the caller's report_type to "report_feed". Unlike delete and comment,
     * every non-null response, status 200 included, goes to generalHelper.statusCodeResponse. No
     * list, counter or fragment is updated.
     */
    private void reportPostAPI(String feed_id, String report_type) {

        if (InternetReachability.hasConnection(activity)) {

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feed_id;
            bodyParameterClass.reportType = report_type;

            allApiCalls.MainResonseApiCall(activity, "report_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse response) {

                    if (response != null) {
                        generalHelper.statusCodeResponse(activity, "" + response.getStatus(), "" + response.getMessage());
                    }
                }

                @Override
                public void onError(String err) {
                }
            });
        }
    }

    /**
     * Posts comment text for feed_id through "create_commnent". On status 200 it builds the new
     * Comment locally rather than reloading the list, puts it at the top, raises the counter and
     * sends "comment_add" to the fragments. Both parameters are final because the callback reads
     * them.
     */
    private void postCommentAPI(final String feed_id, final String comment) {

        if (InternetReachability.hasConnection(activity)) {

            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feed_id;
            bodyParameterClass.comment = comment;

            allApiCalls.MainResonseApiCall(activity, "create_commnent", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse response) {

                    if (response != null) {

                        // btnPost is re-enabled as soon as a non-null response arrives, before the
                        // status is checked, so it is usable again after a failed status too.
                        btnPost.setClickable(true);
                        btnPost.setEnabled(true);

                        if (response.getStatus() == 200) {

                            // The local Comment copies the submitted text, feed_id and the current
                            // time from generalHelper.getCurrentTimeInTimeZone(). Its id comes
                            // from response.getData().getSlotid(), so a 200 response must carry
                            // data.
                            Comment currentComment = new Comment();
                            currentComment.setComment(comment);
                            currentComment.setFeedId(feed_id);
                            currentComment.setLocalCreatedAt(String.valueOf(generalHelper.getCurrentTimeInTimeZone()));
                            currentComment.setId(response.getData().getSlotid());

                            // The author is the logged-in user, rebuilt from the values saved
                            // under the Utility LOGGED_IN_USER_* preference keys, including both
                            // profile picture sizes.
                            User commnetUser = new User();
                            commnetUser.setId(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                            commnetUser.setFirstName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME));
                            commnetUser.setLastName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME));
                            commnetUser.setDesignation(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                            commnetUser.setOrganisationName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME));

                            ProfilePictures profilePictures = new ProfilePictures();
                            profilePictures.setThumb(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB));
                            profilePictures.setOrignal(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                            commnetUser.setProfilePictures(profilePictures);
                            currentComment.setUser(commnetUser);

                            // Index 0 puts the newest comment first, which matches
                            // notifyItemInserted(0) below.
                            commentList.add(0, currentComment);

                            // For example, counter text " 4 " is trimmed, parsed as 4 and shown as
                            // "5".
                            int comment_count = Integer.parseInt(txtCommentCounts.getText().toString().trim());
                            txtCommentCounts.setText(String.valueOf(comment_count + 1));

                            // The forwarding follows deletePostAPI: the matching type fragment
                            // first, then AllEventFeedFragment, each only if its static interface
                            // is set, always with the field position and feed.
                            if (posttype.equalsIgnoreCase("PHOTO")) {
                                if (PhotosEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    PhotosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_add", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("VIDEO")) {
                                if (VideosEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    VideosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_add", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("POLLS")) {
                                if (PollsEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    PollsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_add", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("INTRO")) {
                                if (IntroEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    IntroEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_add", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("LINKS")) {
                                if (LinksEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    LinksEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_add", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("DISCUSSION")) {
                                if (DiscussionsEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    DiscussionsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_add", feed);
                                }
                            }

                            if (posttype.equalsIgnoreCase("SELFIE")) {
                                if (SelfiesEventFeedFragment.feedPostDataUpdateInterface != null) {
                                    SelfiesEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_add", feed);
                                }
                            }

                            if (AllEventFeedFragment.feedPostDataUpdateInterface != null) {
                                AllEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_add", feed);
                            }

                            // If no adapter exists yet, one is created over commentList with the
                            // "FEED_COMMENT" argument and attached. Attaching it shows the new
                            // entry without a separate notify call.
                            if (commentListAdapter != null) {
                                commentListAdapter.notifyItemInserted(0);
                            } else {
                                commentListAdapter = new CommentListAdapter(activity, context, commentList, "FEED_COMMENT");
                                recylerViewCommentList.setAdapter(commentListAdapter);
                            }

                            // Clearing and refocusing the input lets the next comment be typed
                            // straight away.
                            etComment.setText("");
                            etComment.requestFocus();

                        } else {
                            generalHelper.statusCodeResponse(activity, "" + response.getStatus(), "" + response.getMessage());
                        }

                    }
                }

                @Override
                public void onError(String err) {

                    // Re-enabling the button here as well means a failed request does not leave
                    // btnPost disabled.
                    btnPost.setClickable(true);
                    btnPost.setEnabled(true);
                }
            });
        }
    }

    /**
     * Receives events for this screen's comment list and acts only on "comment_delete", matched
     * without regard to case. position_in_list is the index in commentList; comment_id and
     * feed_data are not read. The event is then forwarded to the fragments with the fields
     * position and feed, not the parameters.
     */
    @Override
    public void feedDataUpdate(int position_in_list, String comment_id, String came_from, Feed feed_data) {

        if (came_from.equalsIgnoreCase("comment_delete")) {

            // get() runs first, so position_in_list must be within commentList's bounds. The entry
            // is removed only when that slot holds a non-null Comment.
            if (commentList.get(position_in_list) != null) {

                commentList.remove(position_in_list);
                if (commentListAdapter != null) {
                    // notifyDataSetChanged rebinds the whole list, so rows after the removed one
                    // shift up. For example, removing index 1 of three comments leaves two rows.
                    commentListAdapter.notifyDataSetChanged();
                }

                // The counter is read from the view, not from commentList.size(). For example, "3"
                // becomes "2".
                int comment_count = Integer.parseInt(txtCommentCounts.getText().toString().trim());
                txtCommentCounts.setText(String.valueOf(comment_count - 1));

                // The forwarding mirrors postCommentAPI: the matching type fragment, then
                // AllEventFeedFragment, each only if its static interface is set.
                if (posttype.equalsIgnoreCase("PHOTO")) {
                    if (PhotosEventFeedFragment.feedPostDataUpdateInterface != null) {
                        PhotosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_delete", feed);
                    }
                }

                if (posttype.equalsIgnoreCase("VIDEO")) {
                    if (VideosEventFeedFragment.feedPostDataUpdateInterface != null) {
                        VideosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_delete", feed);
                    }
                }

                if (posttype.equalsIgnoreCase("POLLS")) {
                    if (PollsEventFeedFragment.feedPostDataUpdateInterface != null) {
                        PollsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_delete", feed);
                    }
                }

                if (posttype.equalsIgnoreCase("INTRO")) {
                    if (IntroEventFeedFragment.feedPostDataUpdateInterface != null) {
                        IntroEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_delete", feed);
                    }
                }

                if (posttype.equalsIgnoreCase("LINKS")) {
                    if (LinksEventFeedFragment.feedPostDataUpdateInterface != null) {
                        LinksEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_delete", feed);
                    }
                }

                if (posttype.equalsIgnoreCase("DISCUSSION")) {
                    if (DiscussionsEventFeedFragment.feedPostDataUpdateInterface != null) {
                        DiscussionsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_delete", feed);
                    }
                }

                if (posttype.equalsIgnoreCase("SELFIE")) {
                    if (SelfiesEventFeedFragment.feedPostDataUpdateInterface != null) {
                        SelfiesEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_delete", feed);
                    }
                }

                if (AllEventFeedFragment.feedPostDataUpdateInterface != null) {
                    AllEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", "comment_delete", feed);
                }
            }
        }
    }

    /*
     * Loads a single feed post from the server by id and fills the screen with it. getFeedInfoApiCall
     * first checks connectivity, then sends a "get_feed" request through AllApiCalls. On a 200 reply
     * it copies the post's author, caption, counts, like state and pin state into views and fields. It
     * then shows exactly one card layout, chosen by feed type: photo/selfie, video, poll or intro.
     * Error and offline paths show the shared empty-state view and set clearContextMenu before
     * invalidateOptionsMenu. The activity, context, helper, API client, Glide options and every view
     * field must be assigned before the method runs, because each path dereferences them without null
     * checks.
     */

    /**
     * Starts an asynchronous fetch of one post and returns at once; all UI updates happen later in
     * the callbacks. Card visibility is set only for the photo/selfie, video, poll and intro
     * types. Any other type leaves every card as it was. Passing an id that differs from the
     * feedId field affects only the request.
     */
    public void getFeedInfoApiCall(String feedId) {
        // Offline jumps straight to the else branch, which shows the internet icon and makes no
        // request.
        if (InternetReachability.hasConnection(activity)) {

            // The body is built from the helper, which is then given the post id and the current
            // posttype.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feedId;
            bodyParameterClass.feedType = posttype;

            // Resets the empty state before the request, so a screen that previously failed or was
            // offline is hidden while the new load runs.
            imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
            lin_no_search_result_found.setVisibility(View.GONE);

            // Both callbacks touch views directly, so they assume the activity and its views still
            // exist when the reply arrives.
            allApiCalls.MainResonseApiCall(activity, "get_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    if (mainResponse != null) {
                        // Only status 200 counts as success. A null status or any other code goes
                        // to the not-found branch below.
                        if (mainResponse.getStatus() != null && mainResponse.getStatus() == 200) {

                            // With no data, no card is updated, but the caption line-count checks
                            // after this block still run.
                            if (mainResponse.getData() != null) {

                                feed = mainResponse.getData().getFeed();

                                if (feed != null) {

                                    // Overwrites the requested type, so the poll check further
                                    // down compares against the server's type.
                                    posttype = feed.getFeedType();

                                    setUserData(feed);
                                    // Makes Android rebuild the options menu now that a post and
                                    // its pin and like state are loaded.
                                    invalidateOptionsMenu();

                                    // Blank or null name parts are skipped. With only a first name
                                    // the result is just that name.
                                    if (feed.getUserId() != null) {
                                        if (feed.getUserId().getFirstName() != null && !feed.getUserId().getFirstName().isEmpty())
                                            name = feed.getUserId().getFirstName();

                                        if (feed.getUserId().getLastName() != null && !feed.getUserId().getLastName().isEmpty())
                                            name = name + " " + feed.getUserId().getLastName();
                                    }

                                    toolbar_title.setText("POST - by " + name);

                                    // The name goes through Html.fromHtml, so any markup in it is
                                    // interpreted rather than shown literally.
                                    if (!name.isEmpty())
                                        txtName.setText(Html.fromHtml(name));
                                    else
                                        txtName.setText("");

                                    // caption
                                    if (feed.getInfo() != null && !feed.getInfo().isEmpty()) {
                                        txtCaption.setVisibility(View.VISIBLE);
                                        txtCaption.setText(Html.fromHtml(feed.getInfo().replace("\n", "<br>")));
                                        txtCaption.setMovementMethod(LinkMovementMethod.getInstance());
                                    } else {
                                        txtCaption.setText("");
                                        txtCaption.setVisibility(View.GONE);
                                    }

                                    // Accepts "1" or "YES" in any case; anything else, including
                                    // null, counts as not pinned.
                                    if (feed.getIsPinned() != null && (feed.getIsPinned().equalsIgnoreCase("1") || feed.getIsPinned().equalsIgnoreCase("YES")))
                                        isPinned = "YES";
                                    else
                                        isPinned = "NO";

                                    // Counts below 10 get a leading zero: "7" shows as "07", "12"
                                    // as "12", "0" as "00". A null or empty count shows "0".
                                    // Integer.valueOf throws on a non-numeric string.
                                    if (feed.getCommentCount() != null && !feed.getCommentCount().isEmpty()) {
                                        String commentCountText = "";
                                        if (Integer.valueOf(feed.getCommentCount()) < 10)
                                            commentCountText = "0";
                                        commentCountText = commentCountText + feed.getCommentCount() + "";
                                        txtCommentCounts.setText(commentCountText + "");
                                    } else
                                        txtCommentCounts.setText("0");

                                    // Same padding rule as the comment count: "3" becomes "03".
                                    if (feed.getLikes() != null && !feed.getLikes().isEmpty()) {
                                        String likeCountText = "";
                                        if (Integer.valueOf(feed.getLikes()) < 10)
                                            likeCountText = "0";
                                        likeCountText = likeCountText + feed.getLikes() + "";
                                        txtLikeCounts.setText(likeCountText + "");
                                    } else
                                        txtLikeCounts.setText("0");

                                    // A liked post shows the red heart tinted with the event color
                                    // read from preferences. Color.parseColor throws if that
                                    // stored value is not a valid color string.
                                    if (feed.getIsLiked() != null && feed.getIsLiked().equalsIgnoreCase("YES")) {
                                        isLiked = "YES";
                                        ivLike.setImageResource(R.drawable.heart_red);
                                        ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                    } else {
                                        isLiked = "NO";
                                        ivLike.setImageResource(R.drawable.heart_grey);
                                        ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                                    }

                                    // Feed type is compared case-insensitively, and the matching
                                    // branch makes one card visible and hides the rest.
                                    if (feed.getFeedType().equalsIgnoreCase("PHOTO") || feed.getFeedType().equalsIgnoreCase("SELFIE")) {

                                        linearPhotoCard.setVisibility(View.VISIBLE);
                                        linearVideoCard.setVisibility(View.GONE);
                                        linearLookingForCard.setVisibility(View.GONE);
                                        linearLinkCard.setVisibility(View.GONE);
                                        linearPollCard.setVisibility(View.GONE);

                                        txtCaption.setVisibility(View.VISIBLE);

                                        // The created time is parsed as a long and turned into
                                        // relative text by the helper; the time view is hidden
                                        // when no time is present.
                                        if (feed.getLocalCreatedAt() != null && !feed.getLocalCreatedAt().isEmpty()) {
                                            txtTime.setVisibility(View.VISIBLE);
                                            txtTime.setText(generalHelper.getTimeAgoForFeed(Long.valueOf(feed.getLocalCreatedAt())));
                                        } else
                                            txtTime.setVisibility(View.GONE);

                                        if (feed.getImage() != null) {

                                            // Width and height are parsed separately; either may
                                            // be missing, and then the earlier field value stays.
                                            if (feed.getImage().getWidth() != null && !feed.getImage().getWidth().isEmpty())
                                                width = Integer.valueOf(feed.getImage().getWidth());

                                            if (feed.getImage().getHeight() != null && !feed.getImage().getHeight().isEmpty())
                                                height = Integer.valueOf(feed.getImage().getHeight());

                                            // The photo branch applies the override only when both
                                            // sides are nonzero, e.g. "1080" and "720" give
                                            // override(1080, 720).
                                            if (width != 0 && height != 0)
                                                requestOptions.override(width, height);

                                            // The photo URL is the CDN feed path plus the event id
                                            // from preferences plus the original file name.
                                            if (feed.getImage().getOrignal() != null && !feed.getImage().getOrignal().isEmpty()) {
                                                image = "https://cdn.eventapp.example/feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/" + feed.getImage().getOrignal();
                                                Glide.with(context).load(image).apply(requestOptions).into(ivPhotoCard);
                                            }
                                        }

                                    } else if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {

                                        linearPhotoCard.setVisibility(View.GONE);
                                        linearVideoCard.setVisibility(View.VISIBLE);
                                        linearLookingForCard.setVisibility(View.GONE);
                                        linearLinkCard.setVisibility(View.GONE);
                                        linearPollCard.setVisibility(View.GONE);

                                        txtCaption.setVisibility(View.VISIBLE);
                                        // The play overlay is forced visible on every video post;
                                        // its listener decides what a tap does.
                                        ivPlay.setVisibility(View.VISIBLE);

                                        if (feed.getLocalCreatedAt() != null && !feed.getLocalCreatedAt().isEmpty()) {
                                            txtTime.setVisibility(View.VISIBLE);
                                            txtTime.setText(generalHelper.getTimeAgoForFeed(Long.valueOf(feed.getLocalCreatedAt())));
                                        } else
                                            txtTime.setVisibility(View.GONE);

                                        if (feed.getImage() != null) {

                                            if (feed.getImage().getWidth() != null && !feed.getImage().getWidth().isEmpty())
                                                width = Integer.valueOf(feed.getImage().getWidth());

                                            if (feed.getImage().getHeight() != null && !feed.getImage().getHeight().isEmpty())
                                                height = Integer.valueOf(feed.getImage().getHeight());

                                            // Here the override is applied when either dimension
                                            // is nonzero, so width 640 with no height gives
                                            // override(640, 0).
                                            if (width != 0 || height != 0)
                                                requestOptions.override(width, height);
                                        }
                                        if (feed.getImageUrl() != null && !feed.getImageUrl().isEmpty()) {

                                            // NATIVE thumbnails come from the event's videos/thumb
                                            // folder on the CDN. Any other subtype treats imageUrl
                                            // as a full URL and loads it as is.
                                            if (feed.getVideoSubType() != null && feed.getVideoSubType().equalsIgnoreCase("NATIVE")) {
                                                image = "https://cdn.eventapp.example/feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/videos/thumb/" + feed.getImageUrl();
                                                Glide.with(context).load("https://cdn.eventapp.example/feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/videos/thumb/" + feed.getImageUrl()).apply(requestOptions).into(ivVideoImage);
                                            } else {
                                                image = feed.getImageUrl();
                                                Glide.with(context).load(feed.getImageUrl()).apply(requestOptions).into(ivVideoImage);
                                            }
                                        }

                                        // A final copy is needed so the anonymous listener can
                                        // capture the post as it was when the card was built.
                                        final Feed finalFeed1 = feed;
                                        ivPlay.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // With a null subtype, or any subtype other than the
                                                // three handled, the tap does nothing.
                                                if (finalFeed1.getVideoSubType() != null) {
                                                    if (finalFeed1.getVideoSubType().equalsIgnoreCase("FACEBOOK") || finalFeed1.getVideoSubType().equalsIgnoreCase("VIMEO")) {

                                                        String videoLink = finalFeed1.getVideo();

                                                        if (videoLink != null && !videoLink.isEmpty()) {
                                                            if (!videoLink.startsWith("http://") && !videoLink.startsWith("https://"))
                                                                videoLink = "http://" + videoLink;
                                                            // The exception is printed and swallowed, for
                                                            // example when no installed app can handle the view
                                                            // intent.
                                                            try {
                                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoLink));
                                                                context.startActivity(browserIntent);

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                    } else if (finalFeed1.getVideoSubType().equalsIgnoreCase("NATIVE")) {

                                                        if (finalFeed1.getVideo() != null && !finalFeed1.getVideo().isEmpty()) {

                                                            // The full video path is built from the event id and
                                                            // file name and passed to MediaPlayerActivity, with
                                                            // "native" as the source tag.
                                                            String videoUrl = "https://cdn.eventapp.example/feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/videos/" + finalFeed1.getVideo();

                                                            finalVideoUrl = "https://cdn.eventapp.example/feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/videos/" + finalFeed1.getVideo();

                                                            Intent intent = new Intent(context, MediaPlayerActivity.class);
                                                            intent.putExtra("videoUrl", videoUrl);
                                                            intent.putExtra("camefrom", "native");
                                                            // FLAG_ACTIVITY_NEW_TASK is set because the intent
                                                            // is started through the context field rather than
                                                            // the activity.
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            context.startActivity(intent);
                                                        }

                                                    } else if (finalFeed1.getVideoSubType().equalsIgnoreCase("YOUTUBE")) {

                                                        // YOUTUBE videos play inline: the web view and its
                                                        // progress bar are shown, and loadYoutubeVideo is
                                                        // handed the raw video value.
                                                        if (finalFeed1.getVideo() != null && !finalFeed1.getVideo().isEmpty()) {

                                                            finalVideoUrl = finalFeed1.getVideo();
                                                            wvVideo.setVisibility(View.VISIBLE);
                                                            webviewProgress.setVisibility(View.VISIBLE);
                                                            loadYoutubeVideo(wvVideo, finalFeed1.getVideo());
                                                        }
                                                    }
                                                }
                                            }
                                        });

                                    } else if (feed.getFeedType().equalsIgnoreCase("POLLS")) {

                                        linearPhotoCard.setVisibility(View.GONE);
                                        linearVideoCard.setVisibility(View.GONE);
                                        linearLookingForCard.setVisibility(View.GONE);
                                        linearLinkCard.setVisibility(View.GONE);
                                        linearPollCard.setVisibility(View.VISIBLE);

                                        // Polls hide the caption, since the question is shown in
                                        // tvPollQuestion instead.
                                        txtCaption.setVisibility(View.GONE);

                                        if (feed.getPollQuestion() != null && !feed.getPollQuestion().isEmpty()) {
                                            tvPollQuestion.setVisibility(View.VISIBLE);
                                            tvPollQuestion.setText(Html.fromHtml(feed.getPollQuestion().replace("\n", "<br>")));
                                        } else
                                            tvPollQuestion.setVisibility(View.GONE);

                                        // Options
                                        int voteCounts = 0;

                                        if (feed != null) {
                                            if (feed.getOption() != null && feed.getOption().size() > 0) {
                                                for (int i = 0; i < feed.getOption().size(); i++) {
                                                    if (feed.getOption().get(i) != null) {
                                                        if (feed.getOption().get(i).getHits() != null && !feed.getOption().get(i).getHits().isEmpty())
                                                            voteCounts = voteCounts + Integer.valueOf(feed.getOption().get(i).getHits());
                                                    }
                                                }
                                            }
                                        }

                                        // Reset before recomputing, so an earlier poll's time text
                                        // never carries over.
                                        pollTimeLeft = "closed";

                                        if (feed != null) {
                                            if (feed.getPollEndMilli() != null && !feed.getPollEndMilli().isEmpty())
                                                pollTimeLeft = generalHelper.getTimeLeftForPoll(Long.valueOf(feed.getPollEndMilli()));
                                            else
                                                pollTimeLeft = "closed";
                                        }

                                        // Singular only for exactly one vote, e.g. "1 Vote .
                                        // closed"; zero and larger totals use "Votes".
                                        if (voteCounts == 1)
                                            txtVoteCountWithTime.setText(voteCounts + " Vote . " + pollTimeLeft);
                                        else
                                            txtVoteCountWithTime.setText(voteCounts + " Votes . " + pollTimeLeft);

                                        // The poll counts as closed only when the helper's text,
                                        // or the default, equals "closed" ignoring case.
                                        if (pollTimeLeft.equalsIgnoreCase("closed")) {
                                            pollClosed = true;
                                        } else
                                            pollClosed = false;

                                        // POLL
                                        if (posttype.equalsIgnoreCase("POLLS")) {
                                            // "RADIO" builds single-choice radio options. Any
                                            // other poll type, including null, builds multi-choice
                                            // checkbox options in linearCheckBox.
                                            if (feed != null && feed.getPollType() != null && feed.getPollType().equalsIgnoreCase("RADIO")) {
                                                // Single Item Selectable Poll
                                                linearCheckBox.setVisibility(View.GONE);
                                                radioGroupPoll.setVisibility(View.VISIBLE);
                                                addRadioButtonOptionsPoll(feed, radioGroupPoll, pollClosed, position);
                                            } else {
                                                // Multiple Item Selectable Poll
                                                linearCheckBox.setVisibility(View.VISIBLE);
                                                radioGroupPoll.setVisibility(View.GONE);
                                                addCheckBoxOptionsPoll(feed, linearCheckBox, pollClosed, position);
                                            }
                                        }


                                    } else if (feed.getFeedType().equalsIgnoreCase("INTRO")) {

                                        linearPhotoCard.setVisibility(View.GONE);
                                        linearVideoCard.setVisibility(View.GONE);
                                        linearLookingForCard.setVisibility(View.VISIBLE);
                                        linearLinkCard.setVisibility(View.GONE);
                                        linearPollCard.setVisibility(View.GONE);

                                        txtCaption.setVisibility(View.VISIBLE);

                                        ArrayList<LikedBy> likedByArrayList = new ArrayList<>();

                                        if (feed.getIsLiked() != null && feed.getIsLiked().equalsIgnoreCase("YES")) {
                                            GradientDrawable shape = (GradientDrawable) btnOfferingLookingFor.getBackground();
                                            shape.setColor(context.getResources().getColor(R.color.disabled_button_color));
                                            btnOfferingLookingFor.setText("Interested");
                                        } else {
                                            GradientDrawable shape = (GradientDrawable) btnOfferingLookingFor.getBackground();
                                            shape.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                            btnOfferingLookingFor.setText("I'm Interested");
                                        }
                                        // The offering/looking-for icon is always tinted with the
                                        // event color.
                                        ivOfferingLookingFor.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                                        // "LOOK" and "OFFER" set the label and icon. Any other
                                        // intro type leaves whatever the views held before.
                                        if (feed.getIntroType() != null && feed.getIntroType().equalsIgnoreCase("LOOK")) {
                                            txtOfferingLookingFor.setText("LOOKING FOR");
                                            ivOfferingLookingFor.setImageResource(R.drawable.looking_for_icon);
                                        } else if (feed.getIntroType() != null && feed.getIntroType().equalsIgnoreCase("OFFER")) {
                                            txtOfferingLookingFor.setText("OFFERING");
                                            ivOfferingLookingFor.setImageResource(R.drawable.offering_icon);
                                        }

                                        if (feed.getLocalCreatedAt() != null && !feed.getLocalCreatedAt().isEmpty()) {
                                            txtTime.setVisibility(View.VISIBLE);
                                            txtTime.setText(generalHelper.getTimeAgoForFeed(Long.valueOf(feed.getLocalCreatedAt())));
                                        } else
                                            txtTime.setVisibility(View.GONE);

                                        boolean myPostOrNot = false;

                                        // The post counts as the viewer's own when its author id
                                        // equals the stored logged-in user id. Owners do not see
                                        // the interest button.
                                        if (feed.getUserId() != null && feed.getUserId().getId() != null && feed.getUserId().getId().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                                            myPostOrNot = true;
                                            btnOfferingLookingFor.setVisibility(View.GONE);
                                        } else {
                                            myPostOrNot = false;
                                            btnOfferingLookingFor.setVisibility(View.VISIBLE);
                                        }

                                        // Only the author sees who is interested, and only when at
                                        // least one entry exists.
                                        if (myPostOrNot && feed.getLikedBy() != null && feed.getLikedBy().size() > 0) {

                                            txtPeopleLiked.setVisibility(View.VISIBLE);

                                            String likedByName = "";

                                            // With more than two entries, only the first two names
                                            // are written out and the rest are counted. For
                                            // example, five entries give "Ann Lee, Raj Das and 3
                                            // others are interested!", and three give "... and 1
                                            // other is interested!".
                                            if (feed.getLikedBy().size() > 2) {

                                                likedByArrayList.addAll(feed.getLikedBy());

                                                SpannableStringBuilder ssBuilder = new SpannableStringBuilder();

                                                // likedByName is not cleared between iterations. The
                                                // second name replaces it only when that entry has a
                                                // first name, or is appended to when it has just a
                                                // last name.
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

                                                        // The comma goes only after the first name, so the
                                                        // second name is followed directly by " and ".
                                                        if (i == 0)
                                                            likedByName = likedByName + ", ";

                                                        // Names use the darker text color, while joining
                                                        // words such as " and " use the lighter primary
                                                        // color.
                                                        SpannableString ss = new SpannableString(likedByName);
                                                        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, ss.length(), 0);
                                                        ssBuilder.append(ss);
                                                    }
                                                }

                                                if (feed.getLikedBy().size() > 2) {
                                                    SpannableString ss11 = new SpannableString(" and ");
                                                    ss11.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, ss11.length(), 0);
                                                    ssBuilder.append(ss11);

                                                    String otherssText = "";

                                                    // One remaining person gives "1 other " and "is
                                                    // interested!"; two or more give "N others " and
                                                    // "are interested!".
                                                    if (feed.getLikedBy().size() - 2 == 1)
                                                        otherssText = (feed.getLikedBy().size() - 2) + " other ";
                                                    else
                                                        otherssText = (feed.getLikedBy().size() - 2) + " others ";

                                                    SpannableString ss1 = new SpannableString(otherssText);
                                                    ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, otherssText.length(), 0);
                                                    ssBuilder.append(ss1);

                                                    if (feed.getLikedBy().size() - 2 == 1)
                                                        otherssText = "is interested!";
                                                    else
                                                        otherssText = "are interested!";

                                                    SpannableString ss2 = new SpannableString(otherssText);
                                                    ss2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, ss2.length(), 0);
                                                    ssBuilder.append(ss2);
                                                } else {

                                                    SpannableString ss111 = new SpannableString(" are interested!");
                                                    ss111.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, ss111.length(), 0);
                                                    ssBuilder.append(ss111);
                                                }

                                                // The built spans are set as spannable text so their
                                                // colors survive. The whole view opens the interest
                                                // list when tapped.
                                                txtPeopleLiked.setText(ssBuilder, TextView.BufferType.SPANNABLE);
                                                txtPeopleLiked.setMovementMethod(LinkMovementMethod.getInstance());

                                                txtPeopleLiked.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Opens FeedLikeListActivity with the "feedLikeList"
                                                        // source tag, the feedId field and the title
                                                        // "Interests".
                                                        Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                                                        attendeeIntent.putExtra("cameFrom", "feedLikeList");
                                                        attendeeIntent.putExtra("feedId", feedId);
                                                        attendeeIntent.putExtra("title", "Interests");
                                                        startActivity(attendeeIntent);
                                                    }
                                                });

                                            } else {

                                                // One or two entries are written out in full: one
                                                // gives "Ann Lee is interested!", and two give "Ann
                                                // Lee and Raj Das are interested!".
                                                SpannableStringBuilder ssBuilder = new SpannableStringBuilder();

                                                for (int i = 0; i < feed.getLikedBy().size(); i++) {
                                                    if (feed.getLikedBy().get(i).getFirstName() != null && !feed.getLikedBy().get(i).getFirstName().isEmpty())
                                                        likedByName = feed.getLikedBy().get(i).getFirstName();

                                                    if (feed.getLikedBy().get(i).getLastName() != null && !feed.getLikedBy().get(i).getLastName().isEmpty()) {

                                                        if (i == 0 && likedByName.isEmpty())
                                                            likedByName = feed.getLikedBy().get(i).getLastName();
                                                        else
                                                            likedByName = likedByName + " " + feed.getLikedBy().get(i).getLastName();
                                                    }

                                                    // " and " is appended only after the first of two
                                                    // names; the second name is appended on its own in
                                                    // the else branch.
                                                    if (feed.getLikedBy().size() > 1 && i == 0) {
                                                        SpannableString ss1 = new SpannableString(likedByName);
                                                        ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, ss1.length(), 0);
                                                        ssBuilder.append(ss1);

                                                        if (feed.getLikedBy().size() > 1) {
                                                            SpannableString ss11 = new SpannableString(" and ");
                                                            ss11.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, ss11.length(), 0);
                                                            ssBuilder.append(ss11);
                                                        }
                                                    } else {
                                                        SpannableString ss1 = new SpannableString(likedByName);
                                                        ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, ss1.length(), 0);
                                                        ssBuilder.append(ss1);
                                                    }
                                                }

                                                // The verb defaults to singular and switches to "
                                                // are interested!" when more than one person is
                                                // listed.
                                                SpannableString ss2 = new SpannableString(" is interested!");

                                                if (feed.getLikedBy().size() > 1)
                                                    ss2 = new SpannableString(" are interested!");

                                                ss2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, ss2.length(), 0);
                                                ssBuilder.append(ss2);

                                                txtPeopleLiked.setText(ssBuilder, TextView.BufferType.SPANNABLE);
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

                                        } else
                                            txtPeopleLiked.setVisibility(View.GONE);

                                    }
                                }
                            }

                            // The check is posted so it runs after layout, when getLineCount
                            // reflects the wrapped text. Captions over five lines show the "less"
                            // toggle.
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

                            // Same five-line check for the intro caption view; it runs on every
                            // 200 reply, whatever the feed type.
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

                        } else {

                            // Non-200 path: the title changes, the menu is rebuilt with
                            // clearContextMenu set, and every card and the caption are hidden
                            // behind the empty state.
                            toolbar_title.setText("Post not found!");
                            clearContextMenu = true;
                            invalidateOptionsMenu();
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                            linearPhotoCard.setVisibility(View.GONE);
                            linearVideoCard.setVisibility(View.GONE);
                            linearLookingForCard.setVisibility(View.GONE);
                            linearLinkCard.setVisibility(View.GONE);
                            linearPollCard.setVisibility(View.GONE);
                            txtCaption.setVisibility(View.GONE);

                            // Status and message are passed as strings to the helper's status
                            // handler; when the status is null, the handler is not called.
                            if (mainResponse.getStatus() != null) {
                                generalHelper.statusCodeResponse(activity, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
                            }
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    // Network or parse failure: the empty state is shown over the screen, but card
                    // visibility is left as it was.
                    clearContextMenu = true;
                    invalidateOptionsMenu();
                    toolbar_title.setText("Post not found!");
                    lin_no_search_result_found.setVisibility(View.VISIBLE);
                }
            });
        } else {

            // Offline path: no request is made, the title is blanked and the empty state shows the
            // internet icon set just below.
            clearContextMenu = true;
            invalidateOptionsMenu();

            imgEmpty.setImageResource(R.drawable.internet);
            toolbar_title.setText("");
            lin_no_search_result_found.setVisibility(View.VISIBLE);
            ViewGroup view = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        }
    }

    /*
     * Shows one feed post in detail: the author header, a server-side pin/unpin toggle, video sharing,
     * full-screen playback of web video, and poll results fetched in the background. setUserData fills
     * the header views from a Feed, and a tap on the avatar opens the author's profile. Pin changes
     * and refreshed poll data go back to the feed list fragment that opened this screen. That fragment
     * is chosen by cameFromScreen and reached through static interface fields on the fragment classes,
     * with position naming the row. The views, context, activity, generalHelper and allApiCalls are
     * read without null checks, so they must be set before these methods run.
     */

    /**
     * Fills the name, organisation, avatar and time views from the post's author; a null feed or
     * null author leaves every view untouched and sets no click listener.
     */
    public void setUserData(final Feed feed) {
        if (feed != null) {
            if (feed.getUserId() != null) {

                if (feed.getUserId().getId() != null && !feed.getUserId().getId().equals("")) {
                    feedUploadedUserId = feed.getUserId().getId();
                }
                // This local shadows the name field. It is built from the first and last names:
                // first "A", last "B" gives "A B". A missing first name gives " B", whose first
                // character is a space, and that space is what the letter-avatar check below
                // receives.
                String name = "";
                if (feed.getUserId().getFirstName() != null && !feed.getUserId().getFirstName().isEmpty()) {
                    name = feed.getUserId().getFirstName();
                }
                if (feed.getUserId().getLastName() != null && !feed.getUserId().getLastName().isEmpty()) {
                    name = name + " " + feed.getUserId().getLastName();
                }
                if (!name.isEmpty()) {
                    txtName.setVisibility(View.VISIBLE);
                    // Html.fromHtml decodes HTML entities and markup in the name before display.
                    txtName.setText(Html.fromHtml(name));
                } else {
                    // INVISIBLE keeps the name's layout space, whereas a missing organisation
                    // below uses GONE and collapses it.
                    txtName.setVisibility(View.INVISIBLE);
                }

                if (feed.getUserId().getOrganisationName() != null && !feed.getUserId().getOrganisationName().isEmpty()) {
                    txtOrganization.setText(Html.fromHtml(feed.getUserId().getOrganisationName()));
                    txtOrganization.setVisibility(View.VISIBLE);
                } else {
                    txtOrganization.setText("");
                    txtOrganization.setVisibility(View.GONE);
                }
                ivProfileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                ivProfileImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                // With a thumbnail, the photo loads with the letter image as Glide's thumbnail
                // request, so the letter shows until the photo arrives; without one, only the
                // letter image is loaded.
                if (feed.getUserId().getProfilePictures() != null && feed.getUserId().getProfilePictures().getThumb() != null && !feed.getUserId().getProfilePictures().getThumb().isEmpty()) {
                    String firstLetterUrl;
                    if (!name.equals("")) {
                        // checkForFirstLetter decides whether the first character gets its own
                        // upper-cased letter image; otherwise a generic image is requested with an
                        // empty letter and false.
                        if (GeneralHelper.checkForFirstLetter("" + name.charAt(0))) {
                            firstLetterUrl = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                        } else {
                            firstLetterUrl = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        }
                    } else {
                        firstLetterUrl = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    }
                    Glide.with(context).load("https://cdn.eventapp.example/profile/thumb/" + feed.getUserId().getProfilePictures().getThumb()).thumbnail(Glide.with(context).load(firstLetterUrl)).into(ivProfileImage);
                } else {
                    if (!name.equals("")) {
                        if (GeneralHelper.checkForFirstLetter("" + name.charAt(0))) {
                            String firstLetterUrl = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                            Glide.with(context).load(firstLetterUrl).into(ivProfileImage);
                        } else {
                            String firstLetterUrl = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                            Glide.with(context).load(firstLetterUrl).into(ivProfileImage);
                        }
                    } else {
                        String firstLetterUrl = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        Glide.with(context).load(firstLetterUrl).into(ivProfileImage);
                    }
                }
                // localCreatedAt must be a numeric string, because Long.valueOf throws
                // NumberFormatException on anything else.
                if (feed.getLocalCreatedAt() != null && !feed.getLocalCreatedAt().isEmpty()) {

                    txtTime.setVisibility(View.VISIBLE);
                    txtTime.setText(generalHelper.getTimeAgoForFeed(Long.valueOf(feed.getLocalCreatedAt())));
                } else {
                    txtTime.setVisibility(View.GONE);
                }
                // An effectively final copy so the anonymous click listener can capture the
                // assembled name.
                final String finalName = name;
                ivProfileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is checked again at click time against the live feed author, so
                        // an author without an id gets a clickable avatar that does nothing.
                        if (feed.getUserId().getId() != null && !feed.getUserId().getId().equals("")) {
                            Intent intent = new Intent(context, AttendeeProfileActivity.class);
                            intent.putExtra("cameFrom", "AllEventFeedAdapter");
                            intent.putExtra("name", finalName);
                            intent.putExtra("organisation", "" + feed.getUserId().getOrganisationName());
                            intent.putExtra("profileImg", "https://cdn.eventapp.example/profile/orignal/" + (feed.getUserId().getProfilePictures() != null ? feed.getUserId().getProfilePictures().getOrignal() : ""));
                            intent.putExtra("targetId", feed.getUserId().getId());
                            // NEW_TASK is set because the launch goes through the stored context
                            // rather than directly through this activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the system share chooser with the video URL as plain text; an empty URL makes this a
     * no-op.
     */
    public void shareVideo() {
        if (!finalVideoUrl.equalsIgnoreCase("")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, finalVideoUrl);
            startActivity(Intent.createChooser(intent, "Share"));
        }
    }

    /**
     * Asks the server to flip the pin state, then on success notifies the opening fragment and
     * closes this screen.
     */
    public void pinPostApiCall(final String feedId, final String pinnedStatus) {
        // When offline, only a toast is shown and no request is sent.
        if (InternetReachability.hasConnection(activity)) {
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feedId;
            // The post type comes from the posttype field, so that field must be set before
            // calling.
            bodyParameterClass.feedType = posttype;
            // toggle the current pinned state
            if (pinnedStatus.equalsIgnoreCase("1") || pinnedStatus.equalsIgnoreCase("YES")) {
                // Example: pinnedStatus "1" or "yes" sends "NO"; "0", "NO" or "" sends "YES".
                bodyParameterClass.isPinned = "NO";
            } else {
                bodyParameterClass.isPinned = "YES";
            }
            // "pin_post" selects the endpoint; exactly one of onSuccess or onError is expected to
            // run.
            allApiCalls.MainResonseApiCall(activity, "pin_post", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse response) {
                    if (response != null) {
                        if (response.getStatus() != null) {
                            // Only status 200 counts as success. Any other status goes to
                            // statusCodeResponse with the status and message turned into strings,
                            // so a missing message arrives as "null".
                            if (response.getStatus() == 200) {
                                if (response.getMessage() != null && !response.getMessage().equals("")) {

                                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                    // The toast gets a null view here, unlike the error paths,
                                    // which pass the content root.
                                    generalHelper.showToastMessage(null, response.getMessage().trim());
                                }
                                 // Stored only after the server accepts, so isPinned never holds a
                                 // state the server rejected.
                                 isPinned = bodyParameterClass.isPinned;
                                // Dispatches on cameFromScreen. For example "VIDEO" calls
                                // VideosEventFeedFragment's interface with the row position, the
                                // new "YES"/"NO" value and the "updatePosition" action. A fragment
                                // whose static interface is null is skipped without error.
                                if (cameFromScreen.equalsIgnoreCase("POLLS")) {
                                    if (PollsEventFeedFragment.feedPostDataUpdateInterface != null)
                                        PollsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, bodyParameterClass.isPinned, "updatePosition", null);
                                } else if (cameFromScreen.equalsIgnoreCase("LINKS")) {
                                    if (LinksEventFeedFragment.feedPostDataUpdateInterface != null)
                                        LinksEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, bodyParameterClass.isPinned, "updatePosition", null);
                                } else if (cameFromScreen.equalsIgnoreCase("DISCUSSION")) {
                                    if (DiscussionsEventFeedFragment.feedPostDataUpdateInterface != null)
                                        DiscussionsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, bodyParameterClass.isPinned, "updatePosition", null);
                                } else if (cameFromScreen.equalsIgnoreCase("PHOTO")) {
                                    if (PhotosEventFeedFragment.feedPostDataUpdateInterface != null)
                                        PhotosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, bodyParameterClass.isPinned, "updatePosition", null);
                                } else if (cameFromScreen.equalsIgnoreCase("VIDEO")) {
                                    if (VideosEventFeedFragment.feedPostDataUpdateInterface != null)
                                        VideosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, bodyParameterClass.isPinned, "updatePosition", null);
                                } else if (cameFromScreen.equalsIgnoreCase("SELFIE")) {
                                    if (SelfiesEventFeedFragment.feedPostDataUpdateInterface != null)
                                        SelfiesEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, bodyParameterClass.isPinned, "updatePosition", null);

                                } else if (cameFromScreen.equalsIgnoreCase("INTRO")) {
                                    if (IntroEventFeedFragment.feedPostDataUpdateInterface != null)
                                        IntroEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, bodyParameterClass.isPinned, "updatePosition", null);

                                } else if (cameFromScreen.equalsIgnoreCase("AllFeed")) {
                                    if (AllEventFeedFragment.feedPostDataUpdateInterface != null)
                                        AllEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, bodyParameterClass.isPinned, "updatePosition", null);

                                }

                                // Closes the screen after any 200 response, even if no fragment
                                // was notified; a null response or null status leaves the screen
                                // open and silent.
                                finish();
                            } else
                            {

                                generalHelper.statusCodeResponse(activity, response.getStatus() + "", response.getMessage() + "");

                            }

                        }
                    }
                }

                @Override
                public void onError(String err) {
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.something_went_wrong_plz_try_again));
                }
            });
        } else {
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }

    }

    /**
     * Plays web video full-screen by attaching the page's custom view directly to the window's
     * decor view and hiding the system UI.
     */
    public class ChromeClient extends WebChromeClient {
        /**
         * Non-null only while a full-screen view is showing; onShowCustomView uses it to detect a
         * second request.
         */
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;
        private ProgressBar progressBar;

        /**
         * Supplies the poster bitmap shown before a web video starts, decoded from a drawable
         * resource on every call.
         */
        public Bitmap getDefaultVideoPoster() {
            if (this == null) {
                return null;
            }
            return BitmapFactory.decodeResource(activity.getResources(), R.drawable.abc_tab_indicator_mtrl_alpha);
        }

        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
        }

        /**
         * Removes the full-screen view, restores the system UI flags saved by onShowCustomView and
         * tells the WebView the view is gone. It must follow a show, because mCustomViewCallback
         * is dereferenced unconditionally.
         */
        public void onHideCustomView() {
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            activity.getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        /**
         * A show request while a view is already up hides the current one and returns without
         * showing the new one.
         */
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // The current system UI flags are saved before being overwritten so onHideCustomView
            // can restore them.
            this.mOriginalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = activity.getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout) activity.getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.mCustomView.setBackgroundColor(Color.BLACK);
            // full-screen immersive flags
            activity.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    /**
     * Fetches vote counts for a poll off the main thread, stores them on the given Feed, then
     * redraws the options and informs the feed fragments.
     */
    class GetPollVoteResponseAsync extends AsyncTask<String, String, String> {
        private String pollType;
        private String feedId;
        private String optionId;
        private Feed feed;
        private int position;

        public GetPollVoteResponseAsync(String pollType, String feedId, String optionId, Feed feed, int position) {
            this.pollType = pollType;
            this.feedId = feedId;
            this.optionId = optionId;
            this.feed = feed;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            // getPollVoteResponse runs on the background thread; an empty string skips parsing but
            // onPostExecute still redraws.
            String response = getPollVoteResponse(pollType, feedId, optionId);
            if (!response.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        jsonObject.getString("status");
                        // Status is compared as a string, so a numeric 200 and a string "200" both
                        // match.
                        if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                            if (jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                List<PollResult> pollResultList = new ArrayList<>();
                                // One PollResult per option whose id is a key in "data", with the
                                // value kept as a string. Example: options a, b and c with data
                                // {"a":"3","c":"1"} give two results, a=3 and c=1; b gets none.
                                for (int i = 0; i < feed.getOption().size(); i++) {
                                    if (jsonData.has(feed.getOption().get(i).getId())) {
                                        PollResult pollResult = new PollResult();
                                        pollResult.setId(feed.getOption().get(i).getId());
                                        pollResult.setValue(jsonData.getString(feed.getOption().get(i).getId()));
                                        pollResultList.add(pollResult);
                                    }
                                }
                                // Replaces the feed's result list from the background thread;
                                // onPostExecute then reads the same Feed object on the UI thread.
                                feed.setPollResult(pollResultList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A poll type of "RADIO" in any case uses the radio group and hides the checkboxes;
            // every other type uses the checkbox layout.
            if (feed.getPollType() != null && feed.getPollType().equalsIgnoreCase("RADIO")) {
                linearCheckBox.setVisibility(View.GONE);
                radioGroupPoll.setVisibility(View.VISIBLE);
                addRadioButtonOptionsPoll(feed, radioGroupPoll, pollClosed, position);
            } else {
                linearCheckBox.setVisibility(View.VISIBLE);
                radioGroupPoll.setVisibility(View.GONE);
                addCheckBoxOptionsPoll(feed, linearCheckBox, pollClosed, position);
            }

            // Both the polls fragment and the all-feed fragment are told, if registered, using the
            // same position, so each list can refresh its copy of the post.
            if (PollsEventFeedFragment.pollVoteDataPassInterface != null) {
                PollsEventFeedFragment.pollVoteDataPassInterface.pollVoteData(position, feed);
            }
            if (AllEventFeedFragment.pollVoteDataPassInterface != null) {
                AllEventFeedFragment.pollVoteDataPassInterface.pollVoteData(position, feed);
            }
        }
    }
}
