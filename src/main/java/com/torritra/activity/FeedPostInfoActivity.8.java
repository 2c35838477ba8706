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
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.FeedPostDataUpdateInterface;
import com.torritra.interfaces.SendPollDataOverSocketInterface;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.LikedBy;
import com.torritra.reponsemodels.MainResponse;
import java.util.ArrayList;

/**
 * The screen keeps its view references and per-post state in fields. getFeedInfoApiCall and its
 * click listeners read and overwrite those fields, so their values carry over from one load to the
 * next.
 */
public class FeedPostInfoActivity extends AppCompatActivity implements SendPollDataOverSocketInterface, FeedPostDataUpdateInterface {

    /**
     * Used for the connectivity check, the API call, starting the like-list screen and finding the
     * content root on the offline path.
     */
    private Activity activity;
    /**
     * Used for Glide loads, color and resource lookups, and starting the browser and media player
     * intents from the video play button.
     */
    private Context context;

    private TextView toolbar_title;
    /**
     * Supplies stored preferences (event color, event id, logged-in user id), time formatting for
     * post and poll times, and the handling of non-200 status codes.
     */
    private GeneralHelper generalHelper;

    /**
     * Made visible together with webviewProgress only when the play button is tapped on a post
     * whose video subtype is YOUTUBE.
     */
    private WebView wvVideo;
    private ProgressBar webviewProgress;

    /**
     * Author display name. The success path assigns the first name and appends " " plus the last
     * name, so "Ann" and "Lee" give "Ann Lee"; it is shown in the toolbar and in txtName.
     */
    private String name = "";

    private int EVENT_COLOR;

    // search result
    private LinearLayout lin_no_search_result_found;
    /**
     * Set to the feed-empty icon before a request and to the internet icon on the offline path, so
     * one container serves both messages.
     */
    private ImageView imgEmpty;


    // Feed Card Photo
    private LinearLayout linearPhotoCard;
    /**
     * Name, time and caption views are filled for every card type; each type branch then toggles
     * caption and time visibility again.
     */
    private TextView txtName, txtTime, txtCaption, txtCommentCounts, txtExpandText;
    private ImageView ivLike, ivPhotoCard;
    /**
     * Sent as feedType in the request body, then replaced with the server's feed type once a post
     * arrives.
     */
    private String posttype = "";
    /**
     * Holds the last image URL loaded: a photo's original file, a native video thumbnail path, or
     * a non-native thumbnail URL as given.
     */
    private String image = "";
    /**
     * Pixel size parsed from the post's image metadata; 0 means not supplied. These are fields, so
     * a value parsed on an earlier load stays until a new one is parsed.
     */
    private int width = 0, height = 0;
    /**
     * Passed unchanged as the position argument to the poll option builders; nothing shown here
     * changes it from -1.
     */
    private int position = -1;
    /**
     * Mirrors the server's liked flag as "YES" or "NO"; the heart icon and its tint are set in the
     * same step.
     */
    private String isLiked = "NO";

    private String videoUrl = "";
    /**
     * Set when the play button is tapped. It holds the full media path for NATIVE videos and the
     * raw video value for YOUTUBE ones.
     */
    private String finalVideoUrl = "";

    private String url = "";

    // Feed Card Video
    private LinearLayout linearVideoCard;
    /**
     * Video thumbnail target. ivPlay sits over it and carries the click listener that starts
     * playback.
     */
    private ImageView ivVideoImage;
    private ImageView ivPlay;

    // Feed Card Intro
    private LinearLayout linearLookingForCard;
    /**
     * Intro card views. txtCaptionIntro is only measured for its line count here; the intro branch
     * writes its text into txtCaption.
     */
    private TextView txtCaptionIntro, txtOfferingLookingFor, txtExpandTextIntro, txtPeopleLiked;
    /**
     * Its background is cast to GradientDrawable and recolored, so the layout must give it a shape
     * drawable background or the cast fails.
     */
    private Button btnOfferingLookingFor;
    private ImageView ivOfferingLookingFor;

    // Feed Card Link
    private LinearLayout linearLinkCard;

    //Feed Card Poll
    private LinearLayout linearPollCard;
    /**
     * txtVoteCountWithTime shows the summed vote total followed by the poll's time-left text.
     */
    private TextView tvPollQuestion, txtVoteCountWithTime;
    private RadioGroup radioGroupPoll;
    private LinearLayout linearCheckBox;
    /**
     * True when the poll's time-left text equals "closed"; passed to the option builders so they
     * can render a finished poll.
     */
    boolean pollClosed = false;

    /**
     * Glide request options shared by the photo and video thumbnail loads; the parsed width and
     * height are applied to it as a size override before loading.
     */
    private RequestOptions requestOptions;
    private TextView txtLikeCounts;

    /**
     * Performs the network request and reports back through the ApiCallResponse onSuccess and
     * onError callbacks.
     */
    private AllApiCalls allApiCalls;
    /**
     * The most recently loaded post; null until a successful reply includes one.
     */
    private Feed feed;

    /**
     * The two "interested" click listeners pass this field, not the method's parameter, as the
     * feedId extra to the like-list screen.
     */
    private String feedId = "";
    /**
     * Normalised pin state: "YES" when the server sends "1" or "YES" (any case), otherwise "NO".
     */
    private String isPinned = "";

    /**
     * Time-left text for the current poll; "closed" whenever no end time is present.
     */
    private String pollTimeLeft = "closed";

    /**
     * Only ever set to true in the shown code, on the not-found, error and offline paths, each
     * time just before the menu is invalidated.
     */
    private boolean clearContextMenu = false;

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

}
