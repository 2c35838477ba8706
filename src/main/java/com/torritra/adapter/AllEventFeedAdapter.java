/*
 * Binds an event feed list into a RecyclerView by picking one of eight row layouts from each
 * Feed's type string, then filling in author details, counts, media, poll options and tap
 * handlers. Like and interest taps change feedList and the row straight away. makeLikeApiCall then
 * sends the change, reverts it on error, and on success passes the updated Feed to the other feed
 * fragments through their static interfaces. Poll options are rebuilt from views created in code,
 * and each vote is posted on a background task that stores the returned percentages back into the
 * Feed. Posts still uploading sit just below the header at positions 1 to uploadingItemsCount and
 * are handed to ChatApplication.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.CreateFeedPostActivity;
import com.torritra.activity.FeedLikeListActivity;
import com.torritra.activity.FeedPostInfoActivity;
import com.torritra.activity.FullScreenImageActivity;
import com.torritra.activity.MediaPlayerActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.api.ApiClient;
import com.torritra.application.ChatApplication;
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
import com.torritra.helper.ProgressBarAnimation;
import com.torritra.helper.UploadPrefrence;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.FeedSettings;
import com.torritra.reponsemodels.LikedBy;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.PollResult;
import com.torritra.reponsemodels.SelectedOption;
import java.io.IOException;
import java.lang.reflect.Type;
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
 * The list given to the constructor is kept by reference, so every add, remove and field change
 * made here also shows in the caller's list. Position 0 is expected to hold the create-post
 * header, because the upload methods insert at fixed indices counted from 1 and refresh ranges
 * that start at 1.
 */
public class AllEventFeedAdapter extends RecyclerView.Adapter<AllEventFeedAdapter.MyViewHolder> {

    /**
     * View-type ids returned by getItemViewType. They are passed to MyViewHolder, which looks up a
     * different set of child views for each one. Both onCreateViewHolder and onBindViewHolder
     * switch on these values, so the eight ids must stay distinct.
     */
    private static final int HEADER_ITEM = 0;
    private static final int POLL_ITEM = 1;
    private static final int TEXT_IMAGE_ITEM = 2;
    private static final int INTEREST_LOOKINGFOR_ITEM = 3;
    private static final int LINK_ITEM = 4;
    private static final int LOADING = 5;
    private static final int UNKNOWN_ITEM = 6;
    private static final int VIDEO_ITEM = 7;
    /**
     * While true, the last position is reported as LOADING, whatever its Feed holds.
     * addLoadingFooter sets it before appending the placeholder Feed, and removeLoadingFooter
     * clears it before taking the last item away.
     */
    public boolean isLoadingAdded = false;
    public List<Feed> feedList;
    /**
     * Maps each bound feed id to the position it was bound at. Every bind of a row overwrites the
     * entry for its id, so the stored position is the one from that row's latest bind.
     */
    public JSONObject jsonObjectAll = new JSONObject();
    /**
     * Same id-to-position map, but filled only by poll rows, and only while cameFrom is POLLS.
     */
    public JSONObject jsonObjectPoll = new JSONObject();
    public GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    private AllApiCalls allApiCalls;
    /**
     * Recreated at the start of each photo, link and video bind, carrying that row's placeholder,
     * error image and, for photos with known dimensions, a size override and centre crop.
     */
    private RequestOptions requestOptions;
    private Activity activity;
    private WebView feedVideoWebView;
    private VideoView videoView;
    private MediaController mediacontroller;
    private Dialog dialog;
    private ImageView imgClose;
    private Button btnplay;
    private Button btnstop;
    private ProgressBar image_progress;
    private Context context;
    private UploadPrefrence uploadPrefrence;
    private OkHttpClient okHttpClient;
    /**
     * Image size of the most recently bound photo, link or video row, reset to 0 first. The
     * detail-screen tap handlers read these fields when tapped, not when bound, and forward them
     * as the width and height extras.
     */
    private int height = 0;
    private int width = 0;
    /**
     * Tag of the hosting screen. It is passed to the create-post screen and to uploads, compared
     * with POLLS during binding, and used by makeLikeApiCall to skip notifying the fragment the
     * like came from.
     */
    private String cameFrom = "";
    private BodyParameterClass bodyParameterClass;
    private String from;
    /**
     * Parsed once in the constructor and null when nothing usable was stored; the header bind
     * checks for null before reading it.
     */
    private FeedSettings feedSettings;
    private List<Integer> selectedPos = new ArrayList<>();
    /**
     * Number of posts still uploading. They occupy positions 1 to this count, right below the
     * header. The add methods raise it before inserting, and the upload-finished methods lower it.
     */
    public int uploadingItemsCount = 0;
    private boolean dialogIsOpening;

    /**
     * Needs an Activity to start screens, reach ChatApplication and find the content view for
     * toasts, and a Context for Glide, resources and some intents. Every helper and the
     * preference-backed settings are created here once per adapter.
     */
    public AllEventFeedAdapter(List<Feed> feedList, Activity activity, Context context, String cameFrom) {
        this.feedList = feedList;
        this.activity = activity;
        this.context = context;
        this.cameFrom = cameFrom;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        this.uploadPrefrence = new UploadPrefrence(context);
        okHttpClient = new OkHttpClient();
        okHttpClient.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        selectedPos = new ArrayList<>();
        // feed settings are stored as JSON in the preferences
        String tabName = this.generalHelper.loadPreferences(Utility.FEED_SETTINGS);
        Gson gson = new Gson();
        Type listType = new TypeToken<FeedSettings>() {
        }.getType();
        // Gson returns null for null or empty input, so feedSettings stays null until settings
        // have been saved under FEED_SETTINGS. The TypeToken here resolves to the plain
        // FeedSettings type.
        this.feedSettings = gson.fromJson(tabName, listType);
    }

    /**
     * Inflates the layout for the requested view type and wraps it in a MyViewHolder built for
     * that type, so only the views of that layout are looked up.
     */
    @NonNull
    @Override
    public AllEventFeedAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Stays null only for a view type missing from the switch. getItemViewType returns just
        // the eight ids listed, and each of them has a case.
        MyViewHolder vh = null;

        switch (viewType) {

            case HEADER_ITEM:
                // Inflated with no parent, so the layout_ attributes on the XML root are not
                // applied to the row; the loading and unknown rows below pass the parent and
                // attachToRoot false instead.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_event_feed_heading, null);
                vh = new MyViewHolder(v, HEADER_ITEM);
                break;

            case POLL_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_event_feed_poll, null);
                vh = new MyViewHolder(v, POLL_ITEM);
                break;

            case TEXT_IMAGE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_even_feed_text_image_video, null);
                vh = new MyViewHolder(v, TEXT_IMAGE_ITEM);
                break;

            case INTEREST_LOOKINGFOR_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_event_feed_interest_lookingfor, null);
                vh = new MyViewHolder(v, INTEREST_LOOKINGFOR_ITEM);
                break;

            case LINK_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_event_feed_link, null);
                vh = new MyViewHolder(v, LINK_ITEM);
                break;

            case LOADING:
                // Uses the adapter's context rather than the parent's, and keeps the root's layout
                // params by passing the parent without attaching.
                View v2 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                vh = new MyViewHolder(v2, LOADING);
                break;

            case UNKNOWN_ITEM:
                View view = LayoutInflater.from(context).inflate(R.layout.unknown_item, parent, false);
                vh = new MyViewHolder(view, UNKNOWN_ITEM);
                break;

            case VIDEO_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_even_feed_text_video, null);
                vh = new MyViewHolder(v, VIDEO_ITEM);
                break;

        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Computed before anything else, so a footer placeholder at the last position is treated
        // as LOADING and never reaches the feed-type cases.
        int numb = getItemViewType(position);

        try {
            // Records this feed id's position on every bind. A feed whose id is null makes
            // JSONObject.put throw JSONException, which is caught and logged, so a footer
            // placeholder does not stop the bind.
            jsonObjectAll.put(feedList.get(position).getId(), position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (numb) {
            case HEADER_ITEM: // create-post header
                Feed feed = getFeedData(position);

                // The header's image background must be a shape drawable, because the cast to
                // GradientDrawable fails for any other background. Recoloring it changes the
                // shared drawable that the view holds.
                GradientDrawable drawable = (GradientDrawable) holder.linearImageBG.getBackground();
                // Color.parseColor throws for any text that is not a valid color, so the
                // EVENT_COLOR preference must hold a parsable color everywhere this adapter reads
                // it.
                drawable.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                // The video upload shortcut is hidden on the header whatever the feed settings
                // say; only poll, photo and intro shortcuts are driven by settings.
                holder.ivVideoUpload.setVisibility(View.GONE);

                // With no saved settings the three shortcut icons keep whatever visibility the
                // layout or an earlier bind of this recycled header gave them.
                if (feedSettings != null) {
                    // Each setting is compared case-insensitively with YES, so yes or Yes also
                    // shows the icon, while null or any other value hides it.
                    if (feedSettings.getAskPoll()!=null && feedSettings.getAskPoll().equalsIgnoreCase("YES")){
                        holder.ivCreatePoll.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivCreatePoll.setVisibility(View.GONE);
                    }
                    if (feedSettings.getPostPhoto()!=null && feedSettings.getPostPhoto().equalsIgnoreCase("YES")){
                        holder.ivImageUpload.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivImageUpload.setVisibility(View.GONE);
                    }
                    if (feedSettings.getPostIntro() != null && feedSettings.getPostIntro().equalsIgnoreCase("YES"))
                        holder.ivIntroduce.setVisibility(View.VISIBLE);
                    else
                        holder.ivIntroduce.setVisibility(View.GONE);

                }
                String letterImage = "";
                String imageUrl = "";
                String firstName = "";
                holder.cardCreatePost.setCardBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                // The logged-in user's first name comes from preferences and stays empty when none
                // is stored. Its first character picks the letter avatar below.
                if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).isEmpty()){
                    firstName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                }
                if (!firstName.equals("")){
                    // checkForFirstLetter decides whether the first character can have its own
                    // letter image. Example: a first name of maria gives the letter M, uppercased
                    // before the call, while a name starting with a digit falls back to the
                    // generic image.
                    if (generalHelper.checkForFirstLetter(firstName.charAt(0)+"")){
                        letterImage = generalHelper.getFirstLetterImage("https://cdn.eventfeed.example/", (firstName.charAt(0)+"").toUpperCase(), true);
                    } else {
                        letterImage = generalHelper.getFirstLetterImage("https://cdn.eventfeed.example/", "", false);
                    }
                } else {
                    letterImage = generalHelper.getFirstLetterImage("https://cdn.eventfeed.example/", "", false);
                }
                // The profile thumb URL is built only when a thumb file name is stored. It is left
                // empty otherwise, so the letter image alone is loaded.
                if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB).isEmpty()){
                    imageUrl = "https://cdn.eventfeed.example/" + "profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);
                }
                // With a profile photo, the letter avatar is loaded as Glide's thumbnail so
                // something shows while the photo downloads. Without one, the letter image is used
                // as both the request and its thumbnail. The last branch is reached only if
                // getFirstLetterImage returned an empty string.
                if (!letterImage.isEmpty()){
                    if (!imageUrl.isEmpty()) {
                        Glide.with(activity).load(imageUrl).thumbnail(
                                Glide.with(activity).load(letterImage)).into(holder.profileImage);
                    } else {
                        Glide.with(activity).load(letterImage).thumbnail(
                                Glide.with(activity).load(letterImage)).into(holder.profileImage);
                    }
                } else if (!imageUrl.isEmpty()) {
                    Glide.with(activity).load(imageUrl).into(holder.profileImage);
                }
                // Tapping the header opens the post composer and passes cameFrom, so the composer
                // knows which feed screen started it.
                holder.linearCreatePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, CreateFeedPostActivity.class);
                        intent.putExtra("cameFrom", cameFrom);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
                break;

            case POLL_ITEM: // poll
                feed = getFeedData(position);

                // Poll positions are kept in a separate map only on the polls screen, alongside
                // the general map filled above.
                if (cameFrom.equalsIgnoreCase("POLLS")) {
                    try {
                        jsonObjectPoll.put(feedList.get(position).getId(), position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // An uploading poll hides its content and shows the progress area.
                // ChatApplication.uploadPhoto receives this adapter, the holder, the Feed, its
                // position and the event id, and it is called again every time this row is bound
                // while the Feed is still marked uploading.
                if (feed.getUploading()) {
                    holder.relPollMain.setVisibility(View.GONE);
                    ChatApplication application = (ChatApplication) activity.getApplication();
                    application.uploadPhoto(this, cameFrom, holder, feed, position, generalHelper.loadPreferences(Utility.EVENT_ID));
                    holder.relUploadProgressMain.setVisibility(View.VISIBLE);
                } else {
                    holder.relPollMain.setVisibility(View.VISIBLE);
                    holder.relUploadProgressMain.setVisibility(View.GONE);
                }

                setUserData(feed, holder);

                if (feed.getPollQuestion()!=null && !feed.getPollQuestion().isEmpty()) {
                    // Html.fromHtml treats raw newlines as spaces, so each newline is turned into
                    // a br tag first to keep the question's line breaks.
                    holder.tvPollQuestion.setText(Html.fromHtml(feed.getPollQuestion().replace("\n", "<br>")));
                    holder.tvPollQuestion.setVisibility(View.VISIBLE);
                } else {
                    holder.tvPollQuestion.setText("");
                    holder.tvPollQuestion.setVisibility(View.GONE);
                }

                if (feed.getCommentCount()!=null && !feed.getCommentCount().isEmpty()) {
                    // Counts under ten get a leading zero: a comment count of 7 shows as 07, 12
                    // stays 12 and 0 shows as 00. Integer.valueOf throws on non-numeric text, so
                    // the count must be a plain integer string. A null or empty count shows as a
                    // single 0.
                    String reply_count = Integer.valueOf(feed.getCommentCount()) < 10 ? "0" : "";
                    reply_count += feed.getCommentCount() + "";
                    holder.txtCommentCounts.setText(reply_count);
                } else {
                    holder.txtCommentCounts.setText("0");
                }
                if (feed.getLikes()!=null && !feed.getLikes().isEmpty()) {
                    String like_count = Integer.valueOf(feed.getLikes()) < 10 ? "0" : "";
                    like_count += feed.getLikes() + "";
                    holder.txtLikeCounts.setText(like_count);
                } else {
                    holder.txtLikeCounts.setText("0");
                }

                int totalVoteCount = 0;
                // Sums the hits of all options and skips null options and empty hit strings.
                // Example: hits 3, empty and 5 give 8 votes.
                if (feed.getOption()!=null && feed.getOption().size() > 0) {
                    for (int j = 0; j < feed.getOption().size(); j++) {
                        if (feed.getOption().get(j)!= null && feed.getOption().get(j).getHits()!=null && !feed.getOption().get(j).getHits().isEmpty())
                            totalVoteCount += Integer.valueOf(feed.getOption().get(j).getHits());
                    }
                }

                String timeLeftForPoll = "closed";
                // Without an end time the poll is shown as closed. With one, getTimeLeftForPoll
                // receives the end time in milliseconds, and the poll counts as closed only when
                // that helper returns the word closed.
                if (feed.getPollEndMilli()!=null && !feed.getPollEndMilli().isEmpty())
                    timeLeftForPoll = generalHelper.getTimeLeftForPoll(Long.valueOf(feed.getPollEndMilli()));

                // Only a total of exactly one uses the singular: 1 gives 1 Vote, while 0 and 2
                // give Votes.
                if (totalVoteCount != 1)
                    holder.txtVoteCountWithTime.setText(totalVoteCount + " Votes . " + timeLeftForPoll);
                else
                    holder.txtVoteCountWithTime.setText(totalVoteCount + " Vote . " + timeLeftForPoll);

                boolean isPollClosed = false;
                // The closed flag decides below whether options can still be tapped and whether
                // percentages are always shown.
                if (!(timeLeftForPoll.equalsIgnoreCase("closed"))) {
                    isPollClosed = false;
                } else {
                    isPollClosed = true;
                }
                // Options are rebuilt only for a Feed that is not uploading, so an uploading row
                // keeps whatever option views its recycled holder already had, hidden under
                // relPollMain.
                if (!feed.getUploading()) {
                    if (feed.getOption()!=null && !feed.getOption().isEmpty() ) {
                        // A poll type of RADIO, in any case, builds single-choice radio buttons
                        // and any other value builds checkboxes. getPollType must be non-null
                        // whenever options exist, because it is dereferenced directly.
                        if (feed.getPollType().equalsIgnoreCase("RADIO")) {
                            holder.linearCheckBox.setVisibility(View.GONE);
                            holder.radioGroupPoll.setVisibility(View.VISIBLE);
                            addRadioButtonOptionsPoll(feed, holder.radioGroupPoll, isPollClosed, position, holder.txtVoteCountWithTime);
                        } else {
                            holder.linearCheckBox.setVisibility(View.VISIBLE);
                            holder.radioGroupPoll.setVisibility(View.GONE);
                            addCheckBoxOptionsPoll(feed, holder.linearCheckBox, isPollClosed, position);
                        }
                    }

                }


                // A liked post gets the red heart tinted with the event color; anything else,
                // including a null like state, gets the grey heart and the secondary text color.
                if (feed.getIsLiked()!=null && feed.getIsLiked().equalsIgnoreCase("YES")) {
                    holder.ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    holder.ivLike.setImageResource(R.drawable.heart_red);
                } else {
                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                    holder.ivLike.setImageResource(R.drawable.heart_grey);
                }

                // Click handlers capture this Feed object. The like handler reads the row's
                // position when tapped and updates both this object and the list item there.
                final Feed finalFeedPoll = feed;
                // Tapping the like count opens the list of people who liked this feed. It uses the
                // Feed captured at bind time, and it does nothing when that Feed has no id.
                holder.txtLikeCounts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalFeedPoll != null && finalFeedPoll.getId()!=null) {
                            Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                            attendeeIntent.putExtra("cameFrom", "feedLikeList");
                            attendeeIntent.putExtra("feedId", finalFeedPoll.getId());
                            activity.startActivity(attendeeIntent);
                        }
                    }
                });

                holder.ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reads the row's current position when tapped instead of the bind-time
                        // one. A row that was removed or is waiting for layout reports
                        // NO_POSITION, and the tap is ignored.
                        final int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION)
                            return;
                        if (finalFeedPoll != null && finalFeedPoll.getId()!=null) {
                            String from = "heart";
                            String isLiked = "";
                            // A missing like state is normalised to NO before the comparison, so
                            // the first tap on such a post always counts as a like.
                            if (feedList.get(position).getIsLiked() == null)
                                feedList.get(position).setIsLiked("NO");
                            // Unliking: the state becomes NO and the count drops by one, but never
                            // below zero. Example: 10 likes becomes 9, shown as 09; 0 likes stays
                            // 0, shown as 00. A null count is first set to 0 so parseInt does not
                            // fail.
                            if (feedList.get(position).getIsLiked().equals("YES")) {
                                if (feedList.get(position).getLikes() == null)
                                    feedList.get(position).setLikes("0");
                                isLiked = "NO";
                                finalFeedPoll.setIsLiked(isLiked);
                                feedList.get(position).setIsLiked("NO");
                                holder.ivLike.setImageResource(R.drawable.heart_grey);
                                if (Integer.parseInt(feedList.get(position).getLikes()) != 0) {
                                    feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) - 1));
                                }
                                String like_count = Integer.valueOf(feedList.get(position).getLikes()) < 10 ? "0" : "";
                                like_count += feedList.get(position).getLikes() + "";
                                holder.txtLikeCounts.setText(like_count);
                                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                            } else {
                                // Liking: the state becomes YES and the count rises by one.
                                // Example: 9 likes becomes 10, shown as 10 with no padding. Both
                                // the captured Feed and the list item are updated, because they
                                // may be different objects after the list changes.
                                isLiked = "YES";
                                if (feedList.get(position).getLikes() == null)
                                    feedList.get(position).setLikes("0");
                                finalFeedPoll.setIsLiked(isLiked);
                                feedList.get(position).setIsLiked("YES");
                                holder.ivLike.setImageResource(R.drawable.heart_red);
                                feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) + 1));
                                String like_count = Integer.valueOf(feedList.get(position).getLikes()) < 10 ? "0" : "";
                                like_count += feedList.get(position).getLikes() + "";
                                holder.txtLikeCounts.setText(like_count);
                                holder.ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            }

                            // The heart path passes the like icon and passes null for the interest
                            // button. makeLikeApiCall's error handler uses these views to undo
                            // this optimistic change if the request fails.
                            makeLikeApiCall(cameFrom, from, null, holder.ivLike, holder.txtLikeCounts, position, finalFeedPoll.getId(), isLiked);
                        }
                    }
                });

                holder.tvPollQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the heart handler, these detail handlers use the position from
                        // the bind that set them, so they read the like state of whatever item
                        // sits at that index when tapped.
                        String isLiked = feedList.get(position).getIsLiked();
                        String feedType = "POLLS";
                        redirectToDetail(finalFeedPoll, position, holder.txtName.getText().toString().trim(), feedType, holder.tvPollQuestion.getText().toString(), isLiked, holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), "", width, height, "", "", "", false, null, "", "", "");
                    }
                });

                holder.txtVoteCountWithTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String isLiked = feedList.get(position).getIsLiked();
                        String feedType = "POLLS";
                        redirectToDetail(finalFeedPoll, position, holder.txtName.getText().toString().trim(), feedType, holder.tvPollQuestion.getText().toString(), isLiked, holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), "", width, height, "", "", "", false, null, "", "", "");
                    }
                });

                holder.linComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String isLiked = feedList.get(position).getIsLiked();
                        String feedType = "POLLS";
                        redirectToDetail(finalFeedPoll, position, holder.txtName.getText().toString().trim(), feedType, holder.tvPollQuestion.getText().toString(), isLiked, holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), "", width, height, "", "", "", false, null, "", "", "");
                    }
                });

                holder.linProfileInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String isLiked = feedList.get(position).getIsLiked();
                        String feedType = "POLLS";
                        redirectToDetail(finalFeedPoll, position, holder.txtName.getText().toString().trim(), feedType, holder.tvPollQuestion.getText().toString(), isLiked, holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), "", width, height, "", "", "", false, null, "", "", "");
                    }
                });
                break;

            case TEXT_IMAGE_ITEM: // photo, selfie or discussion
                feed = getFeedData(position);

                if (feed.getUploading()) {
                    holder.relTextImageMain.setVisibility(View.GONE);
                    ChatApplication application = (ChatApplication) activity.getApplication();
                    application.uploadPhoto(this, cameFrom, holder, feed, position, generalHelper.loadPreferences(Utility.EVENT_ID));
                    holder.relUploadProgressMain.setVisibility(View.VISIBLE);
                } else {
                    holder.relTextImageMain.setVisibility(View.VISIBLE);
                    holder.relUploadProgressMain.setVisibility(View.GONE);
                }

                setUserData(feed, holder);
                width = 0;
                height = 0;

                requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
                requestOptions.error(R.drawable.section_image_placeholde_wide);

                String feedType = "";
                String image_url = "";
                // getItemViewType chooses this row type only for a non-null DISCUSSION, PHOTO or
                // SELFIE type, so getFeedType is non-null here. Photos and selfies show the image
                // card, and everything else is treated as a discussion.
                if (feed.getFeedType().equalsIgnoreCase("PHOTO") || feed.getFeedType().equalsIgnoreCase("SELFIE")) {
                    feedType = feed.getFeedType();
                    holder.ivPlay.setVisibility(View.GONE);
                    holder.ivPhotoCard.setVisibility(View.VISIBLE);
                    // Without image metadata the shared width and height stay 0 and no image
                    // request is made, so the card keeps the previous image of this recycled
                    // holder.
                    if (feed.getImage()!=null) {
                        if (feed.getImage().getWidth()!=null && !feed.getImage().getWidth().isEmpty())
                            width = Integer.valueOf(feed.getImage().getWidth());
                        if (feed.getImage().getHeight()!=null && !feed.getImage().getHeight().isEmpty())
                            height = Integer.valueOf(feed.getImage().getHeight());

                        // Fixed size and centre crop are applied only when both dimensions parsed
                        // to non-zero values. Example: 1080 by 720 makes Glide decode at exactly
                        // that size, while a missing height leaves the default sizing.
                        if (width != 0 && height != 0) {
                            requestOptions.override(width, height);
                            requestOptions.centerCrop();
                        }

                        if (feed.getImage().getOrignal()!=null && !feed.getImage().getOrignal().isEmpty()) {
                            // The full image URL is built from the CDN base, the feed folder, the
                            // current event id and the original file name. The same string is kept
                            // for the full-screen viewer and the detail screen.
                            image_url = "https://cdn.eventfeed.example/" + "feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/" + feed.getImage().getOrignal();
                            Glide.with(context).load("https://cdn.eventfeed.example/" + "feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/" + feed.getImage().getOrignal()).apply(requestOptions).into(holder.ivPhotoCard);
                        }
                    }

                    final String finalImage_url = image_url;
                    holder.ivPhotoCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Opens the full-screen viewer only when an image URL was built. The
                            // caption is read from the list at tap time, trimmed, and given br
                            // tags in place of newlines.
                            if (!finalImage_url.isEmpty()) {
                                String caption = "";
                                if (feedList.get(position).getInfo() != null)
                                    caption = feedList.get(position).getInfo().trim().replace("\n", "<br>");
                                Intent intent = new Intent(activity, FullScreenImageActivity.class);
                                intent.putExtra("image_url", finalImage_url);
                                intent.putExtra("caption", caption);
                                // CLEAR_TOP removes any screens above an existing copy of the
                                // viewer in the task instead of stacking a second one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }
                        }
                    });

                } else {
                    // Discussions hide both the play icon and the image card. Their feedType label
                    // is fixed to DISCUSSION, whatever case the server used.
                    feedType = "DISCUSSION";
                    holder.ivPlay.setVisibility(View.GONE);
                    holder.ivPhotoCard.setVisibility(View.GONE);
                }

                if (feed.getInfo()!=null && !feed.getInfo().isEmpty()) {
                    holder.txtCaption.setVisibility(View.VISIBLE);
                    // The caption is rendered as HTML with newlines turned into br tags.
                    // LinkMovementMethod makes any links in that HTML respond to taps.
                    holder.txtCaption.setText(Html.fromHtml(feed.getInfo().trim().replace("\n", "<br>")));
                    holder.txtCaption.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.txtCaption.setText("");
                    holder.txtCaption.setVisibility(View.GONE);
                }

                ViewTreeObserver viewTreeObserver = holder.txtCaption.getViewTreeObserver();
                // The caption's line count is only known after layout, so the expand label is
                // decided in a global layout callback instead of during the bind.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = holder.txtCaption.getViewTreeObserver();
                        // The listener removes itself on its first call, so the check runs once
                        // per bind and does not repeat on every later layout pass.
                        obs.removeOnGlobalLayoutListener(this);

                        try {
                            // More than five rendered lines shows the expand label. Example: a
                            // six-line caption shows it and a five-line caption hides it.
                            if (holder.txtCaption.getLineCount() > 5) {
                                holder.txtExpandText.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtExpandText.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // isLiked is captured here at bind time and later passed to the detail screen by
                // the handlers below. A like toggled afterwards on this row is not reflected in
                // that value.
                String isLiked = "NO";
                if (feed.getIsLiked()!=null && feed.getIsLiked().equalsIgnoreCase("YES")) {
                    isLiked = "YES";
                    holder.ivLike.setImageResource(R.drawable.heart_red);
                    holder.ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                } else {
                    holder.ivLike.setImageResource(R.drawable.heart_grey);
                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                }
                if (feed.getCommentCount()!=null && !feed.getCommentCount().isEmpty()) {
                    String reply_count = Integer.valueOf(feed.getCommentCount()) < 10 ? "0" : "";
                    reply_count += feed.getCommentCount() + "";
                    holder.txtCommentCounts.setText(reply_count);
                } else {
                    holder.txtCommentCounts.setText("0");
                }
                if (feed.getLikes()!=null && !feed.getLikes().isEmpty()) {
                    String like_count = Integer.valueOf(feed.getLikes()) < 10 ? "0" : "";
                    like_count += feed.getLikes() + "";
                    holder.txtLikeCounts.setText(like_count);
                } else {
                    holder.txtLikeCounts.setText("0");
                }

                // Copies into final locals so the anonymous click listeners below can capture
                // them; the shared width and height fields are still read when tapped.
                final String finalFeedtype = feedType;
                final Feed finalFeed = feed;
                final String finalImageUrl = image_url;
                final String finalIsLiked = isLiked;
                // The expand label, the caption, the comment button, the bottom row and the author
                // block all open the same detail screen with the same arguments.
                holder.txtExpandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed, position, holder.txtName.getText().toString().trim(), finalFeedtype, holder.txtCaption.getText().toString(), finalIsLiked, holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl, width, height, "", "", "", false, null, "", "", "");
                    }
                });
                holder.txtCaption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed, position, holder.txtName.getText().toString().trim(), finalFeedtype, holder.txtCaption.getText().toString(), finalIsLiked, holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl, width, height, "", "", "", false, null, "", "", "");
                    }
                });

                final Feed finalFeed1 = feed;
                // Same like-list shortcut as on poll rows, using the Feed captured for this bind.
                holder.txtLikeCounts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalFeed1 != null && finalFeed1.getId()!=null) {
                            Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                            attendeeIntent.putExtra("cameFrom", "feedLikeList");
                            attendeeIntent.putExtra("feedId", finalFeed1.getId());
                            activity.startActivity(attendeeIntent);
                        }
                    }
                });

                holder.linComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed, position, holder.txtName.getText().toString().trim(), finalFeedtype, holder.txtCaption.getText().toString(), finalIsLiked, holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl, width, height, "", "", "", false, null, "", "", "");
                    }
                });

                holder.linearBottomRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed, position, holder.txtName.getText().toString().trim(), finalFeedtype, holder.txtCaption.getText().toString(), finalIsLiked, holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl, width, height, "", "", "", false, null, "", "", "");
                    }
                });

                holder.linProfileInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed, position, holder.txtName.getText().toString().trim(), finalFeedtype, holder.txtCaption.getText().toString(), finalIsLiked, holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl, width, height, "", "", "", false, null, "", "", "");
                    }
                });

                holder.ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same toggle as the poll heart: it reads the current position, normalises
                        // a missing state, keeps the count from going below zero and then sends
                        // the change with makeLikeApiCall.
                        final int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION)
                            return;
                        if (finalFeed != null && finalFeed.getId()!=null) {
                            String from = "heart";
                            String isLiked = "";
                            if (feedList.get(position).getIsLiked() == null)
                                feedList.get(position).setIsLiked("NO");
                            if (feedList.get(position).getIsLiked().equals("YES")) {
                                if (feedList.get(position).getLikes() == null)
                                    feedList.get(position).setLikes("0");
                                isLiked = "NO";
                                finalFeed.setIsLiked(isLiked);
                                feedList.get(position).setIsLiked("NO");
                                holder.ivLike.setImageResource(R.drawable.heart_grey);
                                if (Integer.parseInt(feedList.get(position).getLikes()) != 0) {
                                    feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) - 1));
                                }
                                String like_count = Integer.valueOf(feedList.get(position).getLikes()) < 10 ? "0" : "";
                                like_count += feedList.get(position).getLikes() + "";
                                holder.txtLikeCounts.setText(like_count);
                                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                            } else {
                                isLiked = "YES";
                                if (feedList.get(position).getLikes() == null)
                                    feedList.get(position).setLikes("0");
                                finalFeed.setIsLiked(isLiked);
                                feedList.get(position).setIsLiked("YES");
                                holder.ivLike.setImageResource(R.drawable.heart_red);
                                feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) + 1));
                                String like_count = Integer.valueOf(feedList.get(position).getLikes()) < 10 ? "0" : "";
                                like_count += feedList.get(position).getLikes() + "";
                                holder.txtLikeCounts.setText(like_count);
                                holder.ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            }
                            makeLikeApiCall(cameFrom, from, null, holder.ivLike, holder.txtLikeCounts, position, finalFeed.getId(), isLiked);
                        }
                    }
                });

                break;
            case INTEREST_LOOKINGFOR_ITEM: // offering / looking-for intro
                feed = getFeedData(position);
                if (feed.getUploading()) {
                    holder.linInterestOfferingMain.setVisibility(View.GONE);
                    ChatApplication application = (ChatApplication) activity.getApplication();
                    application.uploadPhoto(this, cameFrom, holder, feed, position, generalHelper.loadPreferences(Utility.EVENT_ID));
                    holder.relUploadProgressMain.setVisibility(View.VISIBLE);
                } else {
                    holder.linInterestOfferingMain.setVisibility(View.VISIBLE);
                    holder.relUploadProgressMain.setVisibility(View.GONE);
                }
                setUserData(feed, holder);

                GradientDrawable drawable2 = (GradientDrawable) holder.relOfferingLookingFor.getBackground();
                // The intro badge border is drawn one dimen-resource unit wide in the event color,
                // which also requires this layout's background to be a GradientDrawable.
                drawable2.setStroke((int) context.getResources().getDimension(R.dimen._1dp), Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                holder.txtOfferingLookingFor.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                String isLiked2 = "NO";
                String introType = "";
                boolean isOwnPost = false;
                String feedType2 = "INTRO";
                ArrayList<LikedBy> likedByArrayList = new ArrayList<>();
                // A post counts as the viewer's own when its author id matches the logged-in user
                // id, compared ignoring case. The viewer cannot register interest in their own
                // intro, so the button is hidden.
                if (feed.getUserId()!= null && feed.getUserId().getId()!=null && feed.getUserId().getId().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                    isOwnPost = true;
                    holder.btnOfferingLookingFor.setVisibility(View.GONE);
                } else {
                    isOwnPost = false;
                    holder.btnOfferingLookingFor.setVisibility(View.VISIBLE);
                }

                // only the author sees who is interested
                if (isOwnPost) {
                    // Only when there is at least one liker does the author see a sentence naming
                    // them. The names get the dark text color and the joining words the lighter
                    // one.
                    if (feed.getLikedBy()!=null && feed.getLikedBy().size() > 0) {
                        holder.txtPeopleLiked.setVisibility(View.VISIBLE);
                        String name = "";

                        // With more than two likers, the first two names are listed and the rest
                        // are counted. Example: likers Ann Lee, Bo, Cy and Di give: Ann Lee, Bo
                        // and 2 others are interested! The full liker list is copied here for the
                        // detail screen.
                        if (feed.getLikedBy().size()>2){
                            likedByArrayList.addAll(feed.getLikedBy());
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            for (int j = 0; j < 2; j++) {
                                if (feed.getLikedBy().get(j)!=null){
                                    if (feed.getLikedBy().get(j).getFirstName()!=null && !feed.getLikedBy().get(j).getFirstName().isEmpty())
                                        name = feed.getLikedBy().get(j).getFirstName();
                                    if (feed.getLikedBy().get(j).getLastName()!=null && !feed.getLikedBy().get(j).getLastName().isEmpty()){
                                        if (j == 0 && name.isEmpty()){
                                            name = feed.getLikedBy().get(j).getLastName();
                                        } else {
                                            name += " " + feed.getLikedBy().get(j).getLastName();
                                        }
                                    }
                                    // A comma and space follow the first name. The second name
                                    // then replaces the text in name, because a first name is
                                    // assigned rather than appended.
                                    if (j == 0)
                                        name += ", ";
                                    SpannableString commentTextColor = new SpannableString(name);
                                    commentTextColor.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, commentTextColor.length(), 0);
                                    builder.append(commentTextColor);
                                }
                            }
                            if (feed.getLikedBy().size() > 2) {
                                String and = " and ";
                                SpannableString commentTextColor = new SpannableString(and);
                                commentTextColor.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, commentTextColor.length(), 0);
                                builder.append(commentTextColor);

                                // Singular and plural follow the number of extra likers. Example:
                                // three likers give 1 other is interested!, and four give 2 others
                                // are interested!
                                String other_count = feed.getLikedBy().size() - 2 == 1 ? (feed.getLikedBy().size() - 2) + " other " : (feed.getLikedBy().size() - 2) + " others ";
                                SpannableString commentTextColor1 = new SpannableString(other_count);
                                commentTextColor1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, other_count.length(), 0);
                                builder.append(commentTextColor1);

                                String interested = feed.getLikedBy().size() - 2 == 1 ? "is interested!" : "are interested!";
                                SpannableString commentTextColor2 = new SpannableString(interested);
                                commentTextColor2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, commentTextColor2.length(), 0);
                                builder.append(commentTextColor2);
                            } else {
                                String and2 = " are interested!";
                                SpannableString commentTextColor2 = new SpannableString(and2);
                                commentTextColor2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, commentTextColor2.length(), 0);
                                builder.append(commentTextColor2);
                            }
                            holder.txtPeopleLiked.setText(builder, TextView.BufferType.SPANNABLE);
                            holder.txtPeopleLiked.setMovementMethod(LinkMovementMethod.getInstance());
                        }else {
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            for (int j = 0; j < feed.getLikedBy().size(); j++) {
                                if (feed.getLikedBy().get(j).getFirstName()!=null && !feed.getLikedBy().get(j).getFirstName().isEmpty())
                                    name = feed.getLikedBy().get(j).getFirstName();
                                if (feed.getLikedBy().get(j).getLastName()!=null && !feed.getLikedBy().get(j).getLastName().isEmpty()){
                                    if (j == 0 && name.isEmpty()){
                                        name = feed.getLikedBy().get(j).getLastName();
                                    } else {
                                        name += " " + feed.getLikedBy().get(j).getLastName();
                                    }
                                }
                                if (feed.getLikedBy().size() > 1 && j == 0) {
                                    SpannableString commentTextColor = new SpannableString(name);
                                    commentTextColor.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, commentTextColor.length(), 0);
                                    builder.append(commentTextColor);
                                    if (feed.getLikedBy().size() > 1) {
                                        String and = " and ";
                                        SpannableString commentTextColor2 = new SpannableString(and);
                                        commentTextColor2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, commentTextColor2.length(), 0);
                                        builder.append(commentTextColor2);
                                    }
                                } else {
                                    SpannableString commentTextColor = new SpannableString(name);
                                    commentTextColor.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, commentTextColor.length(), 0);
                                    builder.append(commentTextColor);
                                }
                            }
                            String interested = " is interested!";
                            if (feed.getLikedBy().size() > 1)
                                interested = " are interested!";
                            SpannableString commentTextColor2 = new SpannableString(interested);
                            commentTextColor2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimary)), 0, commentTextColor2.length(), 0);
                            builder.append(commentTextColor2);
                            holder.txtPeopleLiked.setText(builder, TextView.BufferType.SPANNABLE);
                            holder.txtPeopleLiked.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } else {
                        holder.txtPeopleLiked.setVisibility(View.GONE);
                    }
                } else {
                    holder.txtPeopleLiked.setVisibility(View.GONE);
                }
                // Tapping the interest sentence opens the like list titled Interests for the item
                // at the bind-time position.
                holder.txtPeopleLiked.setClickable(true);
                holder.txtPeopleLiked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openLikeList(feedList.get(position));
                    }
                });

                if (feed.getIsLiked()!=null && feed.getIsLiked().equalsIgnoreCase("YES")) {
                    isLiked2 = "YES";
                    GradientDrawable drawable3 = (GradientDrawable) holder.btnOfferingLookingFor.getBackground();
                    drawable3.setColor(context.getResources().getColor(R.color.disabled_button_color));
                    holder.btnOfferingLookingFor.setText("Interested");
                } else {
                    isLiked2 = "NO";
                    GradientDrawable drawable3 = (GradientDrawable) holder.btnOfferingLookingFor.getBackground();
                    drawable3.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    holder.btnOfferingLookingFor.setText("I'm Interested");
                }

                holder.ivOfferingLookingFor.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                // The badge text and icon follow the intro type, compared case-insensitively. Any
                // other value leaves the text and icon this recycled view showed before.
                if (feed.getIntroType()!=null && feed.getIntroType().equalsIgnoreCase("LOOK")) {
                    introType = "LOOK";
                    holder.txtOfferingLookingFor.setText("LOOKING FOR");
                    holder.ivOfferingLookingFor.setImageResource(R.drawable.looking_for_icon);
                } else if (feed.getIntroType()!=null && feed.getIntroType().equalsIgnoreCase("OFFER")) {
                    introType = "OFFER";
                    holder.txtOfferingLookingFor.setText("OFFERING");
                    holder.ivOfferingLookingFor.setImageResource(R.drawable.offering_icon);
                }


                // Sets the same relative post time that setUserData already set above, from the
                // local created-at milliseconds, or hides it when that value is missing.
                if (feed.getLocalCreatedAt()!=null && !feed.getLocalCreatedAt().isEmpty()) {
                    holder.txtTime.setVisibility(View.VISIBLE);
                    holder.txtTime.setText(generalHelper.getTimeAgoForFeed(Long.valueOf(feed.getLocalCreatedAt())));
                } else {
                    holder.txtTime.setText("1s");
                    holder.txtTime.setVisibility(View.GONE);
                }

                if (feed.getInfo()!=null && !feed.getInfo().isEmpty()){
                    holder.txtCaption.setVisibility(View.VISIBLE);
                    holder.txtCaption.setText(Html.fromHtml(feed.getInfo().trim().replace("\n","<br>")));
                    holder.txtCaption.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.txtCaption.setText("");
                    holder.txtCaption.setVisibility(View.GONE);
                }

                ViewTreeObserver viewTreeObserver1 = holder.txtCaption.getViewTreeObserver();
                viewTreeObserver1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = holder.txtCaption.getViewTreeObserver();
                        obs.removeOnGlobalLayoutListener(this);

                        try {
                            if (holder.txtCaption.getLineCount() > 5) {
                                holder.txtExpandText.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtExpandText.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


                if (feed.getCommentCount()!=null && !feed.getCommentCount().isEmpty()) {
                    String reply_count1 = Integer.valueOf(feed.getCommentCount()) < 10 ? "0" : "";
                    reply_count1 += feed.getCommentCount() + "";
                    holder.txtCommentCounts.setText(reply_count1);
                } else {
                    holder.txtCommentCounts.setText("0");
                }
                if (feed.getLikes()!=null && !feed.getLikes().isEmpty()) {
                    String like_count1 = Integer.valueOf(feed.getLikes()) < 10 ? "0" : "";
                    like_count1 += feed.getLikes() + "";
                    holder.txtLikeCounts.setText(like_count1);
                } else {
                    holder.txtLikeCounts.setText("0");
                }

                // The liker list handed to the detail screen holds entries only when the viewer is
                // the author and there are more than two likers; otherwise it is empty.
                final String finalFeedtype2 = feedType2;
                final Feed finalFeed2 = feed;
                final String finalIntroType1 = introType;
                final String finalIsLiked1 = isLiked2;
                final boolean finalIsOwnPost = isOwnPost;
                final ArrayList<LikedBy> finalLikedByArrayList = likedByArrayList;
                holder.txtExpandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // These intro handlers read the like state from the list when tapped, so
                        // the detail screen sees an interest toggled after the bind.
                        redirectToDetail(finalFeed2, position, holder.txtName.getText().toString().trim(), finalFeedtype2, holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), "", width, height, "", "", finalIntroType1, finalIsOwnPost, finalLikedByArrayList, "", "", "");
                    }
                });
                holder.txtCaption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed2, position, holder.txtName.getText().toString().trim(), finalFeedtype2, holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), "", width, height, "", "", finalIntroType1, finalIsOwnPost, finalLikedByArrayList, "", "", "");
                    }
                });

                final Feed finalFeed3 = feed;
                holder.txtLikeCounts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalFeed3 != null && finalFeed3.getId()!=null) {
                            Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                            attendeeIntent.putExtra("cameFrom", "feedLikeList");
                            attendeeIntent.putExtra("feedId", finalFeed3.getId());
                            activity.startActivity(attendeeIntent);
                        }
                    }
                });

                holder.linComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed2, position, holder.txtName.getText().toString().trim(), finalFeedtype2, holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), "", width, height, "", "", finalIntroType1, finalIsOwnPost, finalLikedByArrayList, "", "", "");
                    }
                });

                holder.linearBottomRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed2, position, holder.txtName.getText().toString().trim(), finalFeedtype2, holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), "", width, height, "", "", finalIntroType1, finalIsOwnPost, finalLikedByArrayList, "", "", "");
                    }
                });

                holder.linProfileInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed2, position, holder.txtName.getText().toString().trim(), finalFeedtype2, holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), "", width, height, "", "", finalIntroType1, finalIsOwnPost, finalLikedByArrayList, "", "", "");
                    }
                });

                holder.btnOfferingLookingFor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalFeed2 != null && finalFeed2.getId()!=null) {
                            String from = "interest";
                            String isLiked = "";
                            // The toggle direction comes from the like state the list item
                            // holds when tapped. The list item and the button look are updated before
                            // makeLikeApiCall with the "interest" source and the button as the
                            // first view.
                            if ("YES".equals(feedList.get(position).getIsLiked())) {
                                isLiked = "NO";
                                feedList.get(position).setIsLiked(isLiked);
                                GradientDrawable drawable3 = (GradientDrawable) holder.btnOfferingLookingFor.getBackground();
                                drawable3.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                holder.btnOfferingLookingFor.setText("I'm Interested");
                            } else {
                                isLiked = "YES";
                                feedList.get(position).setIsLiked(isLiked);
                                GradientDrawable drawable3 = (GradientDrawable) holder.btnOfferingLookingFor.getBackground();
                                drawable3.setColor(context.getResources().getColor(R.color.disabled_button_color));
                                holder.btnOfferingLookingFor.setText("Interested");
                            }
                            // The interest path passes the button and a null like icon.
                            // makeLikeApiCall's error handler for the interest source touches only
                            // the button, so the null icon is never used there.
                            makeLikeApiCall(cameFrom, from, holder.btnOfferingLookingFor, null, holder.txtLikeCounts, position, finalFeed2.getId(), isLiked);
                        }
                    }
                });
                break;
            case LINK_ITEM: // link
                feed = getFeedData(position);

                if (feed.getUploading()) {
                    holder.linLinkMain.setVisibility(View.GONE);
                    ChatApplication application = (ChatApplication) activity.getApplication();
                    application.uploadPhoto(this, cameFrom, holder, feed, position, generalHelper.loadPreferences(Utility.EVENT_ID));
                    holder.relUploadProgressMain.setVisibility(View.VISIBLE);
                } else {
                    holder.linLinkMain.setVisibility(View.VISIBLE);
                    holder.relUploadProgressMain.setVisibility(View.GONE);
                }

                setUserData(feed, holder);

                if (feed.getInfo()!=null && !feed.getInfo().isEmpty()) {
                    holder.txtCaption.setVisibility(View.VISIBLE);
                    holder.txtCaption.setText(Html.fromHtml(feed.getInfo().trim().replace("\n", "<br>")));
                    holder.txtCaption.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.txtCaption.setText("");
                    holder.txtCaption.setVisibility(View.GONE);
                }

                ViewTreeObserver viewTreeObserver5 = holder.txtCaption.getViewTreeObserver();
                viewTreeObserver5.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = holder.txtCaption.getViewTreeObserver();
                        obs.removeOnGlobalLayoutListener(this);

                        try {
                            if (holder.txtCaption.getLineCount() > 5) {
                                holder.txtExpandText.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtExpandText.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Title, description and URL are collected as plain strings for the detail screen,
                // while the row itself shows them rendered as HTML.
                String title = "";
                String description = "";
                String url = "";
                if (feed.getTitle()!=null && !feed.getTitle().isEmpty()) {
                    title += feed.getTitle();
                    holder.txtTitle.setText(Html.fromHtml(feed.getTitle()));
                    holder.txtTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.txtTitle.setText("");
                    holder.txtTitle.setVisibility(View.GONE);
                }
                if (feed.getDescription()!=null && !feed.getDescription().isEmpty()) {
                    description += feed.getDescription();
                    holder.txtDesc.setText(Html.fromHtml(feed.getDescription()));
                    holder.txtDesc.setVisibility(View.VISIBLE);
                } else {
                    holder.txtDesc.setText("");
                    holder.txtDesc.setVisibility(View.GONE);
                }

                if (feed.getUrl()!=null && !feed.getUrl().isEmpty()) {
                    url += feed.getUrl();
                    holder.txtUrl.setText(Html.fromHtml(feed.getUrl()));
                    holder.txtUrl.setVisibility(View.VISIBLE);
                } else {
                    holder.txtUrl.setText("");
                    holder.txtUrl.setVisibility(View.GONE);
                }

                String image_url5 = "";

                if (feed.getIsLiked()!=null && feed.getIsLiked().equalsIgnoreCase("YES")) {
                    holder.ivLike.setImageResource(R.drawable.heart_red);
                    holder.ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                } else {
                    holder.ivLike.setImageResource(R.drawable.heart_grey);
                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                }
                if (feed.getCommentCount()!=null && !feed.getCommentCount().isEmpty()) {
                    String reply_count_link = Integer.valueOf(feed.getCommentCount()) < 10 ? "0" : "";
                    reply_count_link += feed.getCommentCount() + "";
                    holder.txtCommentCounts.setText(reply_count_link);
                } else {
                    holder.txtCommentCounts.setText("0");
                }

                width = 0;
                height = 0;
                requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
                requestOptions.error(R.drawable.section_image_placeholde_wide);
                // Link rows parse the image size only to forward it to the detail screen; no size
                // override is added to the Glide request.
                if (feed.getImage()!=null) {
                    if (feed.getImage().getWidth()!=null && !feed.getImage().getWidth().isEmpty())
                        width = Integer.valueOf(feed.getImage().getWidth());
                    if (feed.getImage().getHeight()!=null && !feed.getImage().getHeight().isEmpty())
                        height = Integer.valueOf(feed.getImage().getHeight());

                    if (width == 0 && height != 0) {
                    }
                }

                // The link preview image is loaded from the URL stored on the feed as is, without
                // the event CDN prefix used for photos.
                if (feed.getImageUrl()!=null && !feed.getImageUrl().isEmpty()) {
                    holder.ivLink.setVisibility(View.VISIBLE);
                    image_url5 = feed.getImageUrl();
                    Glide.with(context).load(feed.getImageUrl()).apply(requestOptions).into(holder.ivLink);
                } else {
                    holder.ivLink.setVisibility(View.GONE);
                }

                if (feed.getLikes()!=null && !feed.getLikes().isEmpty()) {
                    String like_count5 = Integer.valueOf(feed.getLikes()) < 10 ? "0" : "";
                    like_count5 += feed.getLikes() + "";
                    holder.txtLikeCounts.setText(like_count5);
                } else {
                    holder.txtLikeCounts.setText("0");
                }

                final Feed finalFeed5 = feed;
                holder.cardLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the link card opens the stored URL in whatever app handles
                        // ACTION_VIEW. Nothing happens when the URL is null or empty.
                        String url = finalFeed5.getUrl();
                        if (url != null && !url.isEmpty()) {
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "http://" + url;
                            try {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                context.startActivity(browserIntent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });

                final Feed finalFeed6 = feed;
                final String finalImageUrl5 = image_url5;
                final String finalTitle = title;
                final String finalDescription = description;
                final String finalUrl = url;
                holder.txtExpandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Link rows pass the fixed type LINKS plus the URL, title and description,
                        // and the preview image URL, so the detail screen can redraw the card.
                        redirectToDetail(finalFeed6, position, holder.txtName.getText().toString().trim(), "LINKS", holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl5, width, height, "", "", "", false, null, finalUrl, finalTitle, finalDescription);
                    }
                });
                holder.txtCaption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed6, position, holder.txtName.getText().toString().trim(), "LINKS", holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl5, width, height, "", "", "", false, null, finalUrl, finalTitle, finalDescription);
                    }
                });

                final Feed finalFeed7 = feed;
                holder.txtLikeCounts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalFeed7 != null && finalFeed7.getId()!=null) {
                            Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                            attendeeIntent.putExtra("cameFrom", "feedLikeList");
                            attendeeIntent.putExtra("feedId", finalFeed7.getId());
                            activity.startActivity(attendeeIntent);
                        }
                    }
                });

                holder.linComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed6, position, holder.txtName.getText().toString().trim(), "LINKS", holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl5, width, height, "", "", "", false, null, finalUrl, finalTitle, finalDescription);
                    }
                });

                holder.linearBottomRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed6, position, holder.txtName.getText().toString().trim(), "LINKS", holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl5, width, height, "", "", "", false, null, finalUrl, finalTitle, finalDescription);
                    }
                });

                holder.linProfileInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed6, position, holder.txtName.getText().toString().trim(), "LINKS", holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl5, width, height, "", "", "", false, null, finalUrl, finalTitle, finalDescription);
                    }
                });

                holder.ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION)
                            return;
                        if (finalFeed6 != null && finalFeed6.getId()!=null) {
                            String from = "heart";
                            String isLiked = "";
                            if (feedList.get(position).getIsLiked() == null)
                                feedList.get(position).setIsLiked("NO");
                            if (feedList.get(position).getIsLiked().equals("YES")) {
                                if (feedList.get(position).getLikes() == null)
                                    feedList.get(position).setLikes("0");
                                isLiked = "NO";
                                finalFeed6.setIsLiked(isLiked);
                                feedList.get(position).setIsLiked("NO");
                                holder.ivLike.setImageResource(R.drawable.heart_grey);
                                if (Integer.parseInt(feedList.get(position).getLikes()) != 0) {
                                    feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) - 1));
                                }
                                String like_count = Integer.valueOf(feedList.get(position).getLikes()) < 10 ? "0" : "";
                                like_count += feedList.get(position).getLikes() + "";
                                holder.txtLikeCounts.setText(like_count);
                                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                            } else {
                                isLiked = "YES";
                                if (feedList.get(position).getLikes() == null)
                                    feedList.get(position).setLikes("0");
                                finalFeed6.setIsLiked(isLiked);
                                feedList.get(position).setIsLiked("YES");
                                holder.ivLike.setImageResource(R.drawable.heart_red);
                                feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) + 1));
                                String like_count = Integer.valueOf(feedList.get(position).getLikes()) < 10 ? "0" : "";
                                like_count += feedList.get(position).getLikes() + "";
                                holder.txtLikeCounts.setText(like_count);
                                holder.ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            }
                            makeLikeApiCall(cameFrom, from, null, holder.ivLike, holder.txtLikeCounts, position, finalFeed6.getId(), isLiked);
                        }
                    }
                });
                break;
            case VIDEO_ITEM: // video
                feed = getFeedData(position);

                // An uploading video hides the player area. Native files go through uploadVideo
                // and every other subtype through uploadPhoto, so getVideoSubType must be non-null
                // while uploading.
                if (feed.getUploading()) {
                    holder.relVideoMain.setVisibility(View.GONE);
                    ChatApplication application = (ChatApplication) activity.getApplication();
                    if (feed.getVideoSubType().equalsIgnoreCase("NATIVE")) {
                        application.uploadVideo(this, cameFrom, holder, feed, position, generalHelper.loadPreferences(Utility.EVENT_ID));
                    } else {
                        application.uploadPhoto(this, cameFrom, holder, feed, position, generalHelper.loadPreferences(Utility.EVENT_ID));
                    }
                    holder.relUploadProgressMain.setVisibility(View.VISIBLE);
                } else {
                    holder.relVideoMain.setVisibility(View.VISIBLE);
                    holder.relUploadProgressMain.setVisibility(View.GONE);
                }

                setUserData(feed, holder);

                width = 0;
                height = 0;
                // The feedType local is reused from the photo case and cleared here, so a video
                // row never carries a label from another row.
                feedType = "";
                String image_url4 = "";

                // Video rows use the no-video image as both placeholder and error image instead of
                // the wide photo placeholder.
                requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.no_video);
                requestOptions.error(R.drawable.no_video);

                if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    feedType = feed.getFeedType();
                    holder.ivPlay.setVisibility(View.VISIBLE);
                    holder.ivPhotoCard.setVisibility(View.VISIBLE);

                    if (feed.getImage() != null) {
                        if (feed.getImage().getWidth()!=null && !feed.getImage().getWidth().isEmpty())
                            width = Integer.valueOf(feed.getImage().getWidth());
                        if (feed.getImage().getHeight()!=null && !feed.getImage().getHeight().isEmpty())
                            height = Integer.valueOf(feed.getImage().getHeight());

                        if (width == 0 && height != 0) {
                        }
                    }

                    // Native video thumbnails live under the event's videos/thumb folder on the
                    // CDN, while thumbnails of other subtypes are full URLs stored on the feed and
                    // used as they are.
                    if (feed.getImageUrl()!=null && !feed.getImageUrl().isEmpty()) {
                        if (feed.getVideoSubType() != null && feed.getVideoSubType().equalsIgnoreCase("NATIVE")) {
                            image_url4 = "https://cdn.eventfeed.example/" + "feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/videos/thumb/" + feed.getImageUrl();
                            Glide.with(context).load("https://cdn.eventfeed.example/" + "feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/videos/thumb/" + feed.getImageUrl()).apply(requestOptions).into(holder.ivPhotoCard);
                        } else {
                            image_url4 = feed.getImageUrl();
                            Glide.with(context).load(feed.getImageUrl()).apply(requestOptions).into(holder.ivPhotoCard);
                        }
                    }

                    final Feed finalFeed8 = feed;
                    holder.ivPlay.setVisibility(View.VISIBLE);
                    holder.ivPhotoCard.setVisibility(View.VISIBLE);
                    // A recycled holder may still show a playing web player from an earlier row,
                    // so every bind returns to the thumbnail with play icon and hides the web view
                    // and its spinner.
                    holder.webviewProgress.setVisibility(View.GONE);
                    holder.wvVideo.setVisibility(View.GONE);

                    holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Play behaviour depends on the subtype: Facebook and Vimeo open
                            // externally, native files open the in-app player, and YouTube plays
                            // inline. Other subtypes, or a null subtype, do nothing.
                            if (finalFeed8.getVideoSubType()!=null) {
                                if (finalFeed8.getVideoSubType().equalsIgnoreCase("FACEBOOK") || finalFeed8.getVideoSubType().equalsIgnoreCase("VIMEO")) {
                                    String url = finalFeed8.getVideo();
                                    if (url != null && !url.isEmpty()) {
                                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                                            url = "http://" + url;
                                        try {
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            context.startActivity(browserIntent);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                } else if (finalFeed8.getVideoSubType().equalsIgnoreCase("NATIVE")) {
                                    if (finalFeed8.getVideo()!=null && !finalFeed8.getVideo().isEmpty()) {
                                        String videoUrl = "https://cdn.eventfeed.example/" + "feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/videos/" + finalFeed8.getVideo();
                                        Intent intent = new Intent(context, MediaPlayerActivity.class);
                                        intent.putExtra("videoUrl", videoUrl);
                                        intent.putExtra("camefrom", "native");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                } else if (finalFeed8.getVideoSubType().equalsIgnoreCase("YOUTUBE")) {
                                    if (finalFeed8.getVideo()!=null && !finalFeed8.getVideo().isEmpty()) {
                                        holder.ivPlay.setVisibility(View.GONE);
                                        holder.ivPhotoCard.setVisibility(View.GONE);
                                        holder.wvVideo.setVisibility(View.VISIBLE);
                                        holder.webviewProgress.setVisibility(View.VISIBLE);
                                        loadYoutubeVideo(holder.wvVideo, finalFeed8.getVideo(), holder.webviewProgress);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    holder.ivPlay.setVisibility(View.GONE);
                    holder.ivPhotoCard.setVisibility(View.GONE);
                }


                if (feed.getInfo()!=null && !feed.getInfo().isEmpty()) {
                    holder.txtCaption.setVisibility(View.VISIBLE);
                    holder.txtCaption.setText(Html.fromHtml(feed.getInfo().trim().replace("\n", "<br>")));
                    holder.txtCaption.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.txtCaption.setText("");
                    holder.txtCaption.setVisibility(View.GONE);
                }

                ViewTreeObserver viewTreeObserver4 = holder.txtCaption.getViewTreeObserver();
                viewTreeObserver4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = holder.txtCaption.getViewTreeObserver();
                        obs.removeOnGlobalLayoutListener(this);

                        try {
                            if (holder.txtCaption.getLineCount() > 5) {
                                holder.txtExpandText.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtExpandText.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                if (feed.getIsLiked()!=null && feed.getIsLiked().equalsIgnoreCase("YES")) {
                    holder.ivLike.setImageResource(R.drawable.heart_red);
                    holder.ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                } else {
                    holder.ivLike.setImageResource(R.drawable.heart_grey);
                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                }
                if (feed.getCommentCount()!=null && !feed.getCommentCount().isEmpty()) {
                    String reply_count4 = Integer.valueOf(feed.getCommentCount()) < 10 ? "0" : "";
                    reply_count4 += feed.getCommentCount() + "";
                    holder.txtCommentCounts.setText(reply_count4);
                } else {
                    holder.txtCommentCounts.setText("0");
                }
                if (feed.getLikes()!=null && !feed.getLikes().isEmpty()) {
                    String like_count4 = Integer.valueOf(feed.getLikes()) < 10 ? "0" : "";
                    like_count4 += feed.getLikes() + "";
                    holder.txtLikeCounts.setText(like_count4);
                } else {
                    holder.txtLikeCounts.setText("0");
                }

                final String finalFeedtype4 = feedType;
                final Feed finalFeed9 = feed;
                final String finalImageUrl4 = image_url4;
                String finalVideoType2 = "";
                String finalVideoLink2 = "";

                // The video type and link sent to the detail screen default to empty strings when
                // missing, so the intent extras are never null.
                if (feed.getVideoSubType()!=null) {
                    finalVideoType2 = feed.getVideoSubType();
                }
                if (feed.getVideo()!=null) {
                    finalVideoLink2 = feed.getVideo();
                }

                final String finalVideoType = finalVideoType2;
                final String finalVideoLink = finalVideoLink2;

                // Same optimistic heart toggle as the other row types, then makeLikeApiCall with
                // the row's icon and count so a failed request can be undone.
                holder.ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION)
                            return;
                        if (finalFeed9 != null && finalFeed9.getId()!=null) {
                            String from = "heart";
                            String isLiked = "";
                            if (feedList.get(position).getIsLiked() == null)
                                feedList.get(position).setIsLiked("NO");
                            if (feedList.get(position).getIsLiked().equals("YES")) {
                                if (feedList.get(position).getLikes() == null)
                                    feedList.get(position).setLikes("0");
                                isLiked = "NO";
                                finalFeed9.setIsLiked(isLiked);
                                feedList.get(position).setIsLiked("NO");
                                holder.ivLike.setImageResource(R.drawable.heart_grey);
                                if (Integer.parseInt(feedList.get(position).getLikes()) != 0) {
                                    feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) - 1));
                                }
                                String like_count = Integer.valueOf(feedList.get(position).getLikes()) < 10 ? "0" : "";
                                like_count += feedList.get(position).getLikes() + "";
                                holder.txtLikeCounts.setText(like_count);
                                holder.ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                            } else {
                                isLiked = "YES";
                                if (feedList.get(position).getLikes() == null)
                                    feedList.get(position).setLikes("0");
                                finalFeed9.setIsLiked(isLiked);
                                feedList.get(position).setIsLiked("YES");
                                holder.ivLike.setImageResource(R.drawable.heart_red);
                                feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) + 1));
                                String like_count = Integer.valueOf(feedList.get(position).getLikes()) < 10 ? "0" : "";
                                like_count += feedList.get(position).getLikes() + "";
                                holder.txtLikeCounts.setText(like_count);
                                holder.ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            }
                            makeLikeApiCall(cameFrom, from, null, holder.ivLike, holder.txtLikeCounts, position, finalFeed9.getId(), isLiked);
                        }
                    }
                });

                holder.txtExpandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Video rows also pass the subtype and video link, so the detail screen
                        // can play the same video.
                        redirectToDetail(finalFeed9, position, holder.txtName.getText().toString().trim(), finalFeedtype4, holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl4, width, height, finalVideoType, finalVideoLink, "", false, null, "", "", "");
                    }
                });
                holder.txtCaption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed9, position, holder.txtName.getText().toString().trim(), finalFeedtype4, holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl4, width, height, finalVideoType, finalVideoLink, "", false, null, "", "", "");
                    }
                });

                final Feed finalFeed10 = feed;
                holder.txtLikeCounts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalFeed10 != null && finalFeed10.getId()!=null) {
                            Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                            attendeeIntent.putExtra("cameFrom", "feedLikeList");
                            attendeeIntent.putExtra("feedId", finalFeed10.getId());
                            activity.startActivity(attendeeIntent);
                        }
                    }
                });

                holder.linComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed9, position, holder.txtName.getText().toString().trim(), finalFeedtype4, holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl4, width, height, finalVideoType, finalVideoLink, "", false, null, "", "", "");
                    }
                });

                holder.linearBottomRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed9, position, holder.txtName.getText().toString().trim(), finalFeedtype4, holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl4, width, height, finalVideoType, finalVideoLink, "", false, null, "", "", "");
                    }
                });

                holder.linProfileInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToDetail(finalFeed9, position, holder.txtName.getText().toString().trim(), finalFeedtype4, holder.txtCaption.getText().toString(), feedList.get(position).getIsLiked(), holder.txtCommentCounts.getText().toString(), holder.txtLikeCounts.getText().toString(), finalImageUrl4, width, height, finalVideoType, finalVideoLink, "", false, null, "", "", "");
                    }
                });

                break;
            case LOADING: // loading indicator
                // The bottom loader's spinner is tinted with the event color on every bind.
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                break;
        }


    }

    @Override
    public int getItemCount() {
        // Counts every item in the list, including the header, uploading items and the loading
        // placeholder.
        return feedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Feed result = getFeedData(position);
        generalHelper.printLog("positions_feed", position + " - " + result.getFeedType() + " ");
        // The footer test comes first, so the placeholder Feed appended by addLoadingFooter is
        // never matched by type. Types are compared ignoring case. DISCUSSION, PHOTO and SELFIE
        // share one layout, and a null or unrecognised type, for example EVENT, falls through to
        // UNKNOWN_ITEM.
        return  (position == feedList.size() - 1 && isLoadingAdded) ? LOADING :
                (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("HEADER")) ? HEADER_ITEM :
                        (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("INTRO")) ? INTEREST_LOOKINGFOR_ITEM :
                                (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("DISCUSSION")) ? TEXT_IMAGE_ITEM :
                                        (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("VIDEO")) ? VIDEO_ITEM :
                                                (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("PHOTO")) ? TEXT_IMAGE_ITEM :
                                                        (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("SELFIE")) ? TEXT_IMAGE_ITEM :
                                                                (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("LINKS")) ? LINK_ITEM :
                                                                        (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("POLLS")) ? POLL_ITEM :
                                                                                UNKNOWN_ITEM;
    }

    public Feed getFeedData(int position) {
        // Returns the list item itself, not a copy, so changes made through it update the list; an
        // index outside the list throws IndexOutOfBoundsException.
        return feedList.get(position);
    }

    /**
     * This used to convert dp to pixels
     *
     * @return dp in pixels
     */
    private int convertDipToPixels(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        // Example: 5 dp at density 2.75 is 13.75, plus 0.5 is 14.25, which gives 14 pixels.
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }

    public void addLoadingFooter() {
        // The flag is set before the placeholder is added, so the getItemViewType call triggered
        // by the insert already reports the new last position as LOADING.
        isLoadingAdded = true;
        feedList.add(new Feed());
        // Only the new last position is announced, so rows already on screen are not rebound.
        notifyItemInserted(feedList.size() - 1);
    }

    /**
     * This used to remove loading indicator from bottom
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Removes the last item whenever it is non-null, without checking that it is the
        // placeholder, so the footer must still be last when this runs. An empty or null list is
        // left as it is.
        if (feedList != null && feedList.size() > 0) {
            int position = feedList.size() - 1;
            Feed result = feedList.get(position);

            if (result != null) {
                feedList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * This used to set user data
     */
    public void setUserData(final Feed feed, final MyViewHolder holder) {
        // Fills the author name, organisation, avatar and post time shared by every post type, and
        // makes the avatar open the author's profile. A Feed with no author leaves all of these
        // views as the recycled holder had them.
        if (feed.getUserId() != null) { //CHECK IF FEED POSTED BY USER OR NOT
            String name = "";
            // The full name is built as first name, a space and the last name. Example: Ann and
            // Lee give Ann Lee, and a missing first name gives a leading space before Lee. A name
            // that stays empty hides the name view but keeps its space in the layout.
            if (feed.getUserId().getFirstName() != null && !feed.getUserId().getFirstName().isEmpty()) //VERIFICATION FOR USER FIRST NAME
                name = feed.getUserId().getFirstName();
            if (feed.getUserId().getLastName() != null && !feed.getUserId().getLastName().isEmpty()) //VERIFICATION FOR USER LAST NAME
                name = name + " " + feed.getUserId().getLastName();
            if (!name.isEmpty()) //VERIFICATION FOR USER FULL NAME
            {
                holder.txtName.setVisibility(View.VISIBLE); //SET VISIBILITY OF TEXTVIW AS VISIBLE
                holder.txtName.setText(Html.fromHtml(name)); //SET USER FULL NAME TO TEXTVIEW
            } else
                holder.txtName.setVisibility(View.INVISIBLE); //SET VISIBILITY OF TEXTVIEW AS INVISILBE IF USER FIRST NAME AND LAST NAME IS NULL/EMPTY
            if (feed.getUserId().getOrganisationName() != null && !feed.getUserId().getOrganisationName().isEmpty()) //VERIFICATION FOR USER ORGANIZATION
            {
                holder.txtOrganization.setText(Html.fromHtml(feed.getUserId().getOrganisationName())); //SET USER ORGANIZATION TO TEXTVIEW
                holder.txtOrganization.setVisibility(View.VISIBLE); //SET VISIBILITY OF TEXTVIW AS VISIBLE
            } else {
                holder.txtOrganization.setText("");
                holder.txtOrganization.setVisibility(View.GONE); //SET VISIBILITY OF TEXTVIW AS GONE IF USER ORGANIZATION NAME IS NULL/EMPTY
            }
            // The avatar border color and width come from resources and are reapplied on every
            // bind.
            holder.ivProfileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color)); //SET BORDER COLOR TO IMAGEVIEW FROM RESOURCES
            holder.ivProfileImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp)); //SET WIDTH TO IMAGEVIEW BORDER FROM RESOURCES
            String isPordileImageAvaialbel = "";
            // With a profile thumb, the photo is loaded with the letter avatar as Glide's
            // thumbnail; the letter comes from the first character of the built name, uppercased.
            if ((feed.getUserId().getProfilePictures() != null && feed.getUserId().getProfilePictures().getThumb() != null && !feed.getUserId().getProfilePictures().getThumb().isEmpty())) //CHECK IF USER THUMB PROFILE IMAGE IS AVAIALBLE OR NOT
            {
                if (!name.equals("")) //CHECK USER NAME IS AVAILABLE OR NOT
                {
                    if (generalHelper.checkForFirstLetter("" + name.charAt(0))) //CHECK IF FIRST CHARACTER IS ALPHABETS OR NOT
                        isPordileImageAvaialbel = generalHelper.getFirstLetterImage("https://cdn.feedapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                    else
                        isPordileImageAvaialbel = generalHelper.getFirstLetterImage("https://cdn.feedapp.example/", "", false);
                } else
                    isPordileImageAvaialbel = generalHelper.getFirstLetterImage("https://cdn.feedapp.example/", "", false);
                // letter image is shown as thumbnail while the profile image loads
                Glide.with(context).load("https://cdn.feedapp.example/profile/thumb/" + feed.getUserId().getProfilePictures().getThumb())
                        .thumbnail(Glide.with(context).load(isPordileImageAvaialbel))
                        .into(holder.ivProfileImage);
            } else {
                // Without a profile thumb, only the letter avatar is loaded. It uses the generic
                // image when the name is empty or starts with a character checkForFirstLetter
                // rejects.
                if (!name.equals("")) //CHECK USER NAME IS AVAILABLE OR NOT
                {
                    if (generalHelper.checkForFirstLetter("" + name.charAt(0))) {//CHECK IF FIRST CHARACTER IS ALPHABETS OR NOT
                        isPordileImageAvaialbel = generalHelper.getFirstLetterImage("https://cdn.feedapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                        Glide.with(context).load(isPordileImageAvaialbel).into(holder.ivProfileImage);
                    } else {
                        isPordileImageAvaialbel = generalHelper.getFirstLetterImage("https://cdn.feedapp.example/", "", false);
                        Glide.with(context).load(isPordileImageAvaialbel).into(holder.ivProfileImage);
                    }
                } else {
                    isPordileImageAvaialbel = generalHelper.getFirstLetterImage("https://cdn.feedapp.example/", "", false);
                    Glide.with(context).load(isPordileImageAvaialbel).into(holder.ivProfileImage); //LOAD IMAGE FROM URL => USER PROFILE IMAGE IS NOT AVAILABLE
                }
            }
            // The post time is stored as local epoch milliseconds in text form. Long.parseLong
            // throws on non-numeric text, so only an empty or missing value takes the hidden
            // branch.
            if (feed.getLocalCreatedAt() != null && !feed.getLocalCreatedAt().isEmpty()) {
                holder.txtTime.setVisibility(View.VISIBLE);
                String timeAgo = generalHelper.getTimeAgoForFeed(Long.parseLong(feed.getLocalCreatedAt()));
                holder.txtTime.setText(timeAgo);
            } else {
                holder.txtTime.setText("1s");
                holder.txtTime.setVisibility(View.GONE);
            }
            final String finalName = name;
            // Tapping the avatar opens the author's profile with the name built above, the
            // organisation, the original-size picture URL and the author id.
            holder.ivProfileImage.setOnClickListener((view) -> {
                Intent intent = new Intent(context, AttendeeProfileActivity.class);
                intent.putExtra("cameFrom", "AllEventFeedAdapter"); //SEND SOURCE SCREEN TO PROFILE ACTIVITY
                intent.putExtra("name", finalName);
                intent.putExtra("organisation", "" + feed.getUserId().getOrganisationName());
                // The original-size picture URL is sent whenever the pictures object exists, even
                // if its original file name is missing; without the pictures object an empty
                // string is sent.
                intent.putExtra("profileImg", feed.getUserId().getProfilePictures() != null ? "https://cdn.feedapp.example/profile/orignal/" + feed.getUserId().getProfilePictures().getOrignal() : "");
                intent.putExtra("targetId", feed.getUserId().getId());
                context.startActivity(intent); //START INTENT
            });
        }
    }

    /**
     * This used to redirect to detail screen
     */
    public void redirectToDetail(Feed feed, int position, String postedby, String posttype, String caption, String isLike, String commentCount, String likeCount,
                                 String image, int width, int height, String videoType, String videoUrl, String introType, boolean isOwnPost, ArrayList<LikedBy> likedByList, String url, String title, String desc) {
        // Nothing opens for a Feed without an author. The author's name, organisation, thumb, time
        // and ids are rebuilt here from the Feed instead of being taken from the row's views.
        if (feed != null && feed.getUserId() != null) {
            // Each value starts empty, so a missing field reaches the detail screen as an empty
            // string rather than null.
            String name = "", profileimg = "", posttime = "", target_id = "", isPinnedFeed = "", feedId = "", organization = "";
            if (feed.getUserId().getFirstName() != null && !feed.getUserId().getFirstName().isEmpty())
                name = feed.getUserId().getFirstName();
            if (feed.getUserId().getLastName() != null && !feed.getUserId().getLastName().isEmpty())
                name = name + " " + feed.getUserId().getLastName();
            if (feed.getUserId().getOrganisationName() != null && !feed.getUserId().getOrganisationName().isEmpty())
                organization = feed.getUserId().getOrganisationName();
            if ((feed.getUserId().getProfilePictures() != null && feed.getUserId().getProfilePictures().getThumb() != null && !feed.getUserId().getProfilePictures().getThumb().isEmpty()))
                profileimg = feed.getUserId().getProfilePictures().getThumb();
            if (feed.getLocalCreatedAt() != null && !feed.getLocalCreatedAt().isEmpty())
                posttime = generalHelper.getTimeAgoForFeed(Long.parseLong(feed.getLocalCreatedAt()));
            else
                posttime = "1s";
            if (feed.getUserId().getId() != null && !feed.getUserId().getId().equals(""))
                target_id = feed.getUserId().getId();
            if (feed.getId() != null && !feed.getId().isEmpty())
                feedId = feed.getId();

            // Whenever the feed has info, the caption argument is replaced by the trimmed raw
            // info. The text shown on the row, already rendered from HTML, is therefore sent only
            // for a feed with no info.
            if (feed.getInfo() != null)
                caption = feed.getInfo().trim();

            // A pin flag of 1, or YES in any case, is normalised to YES; null or any other value
            // becomes NO.
            if (feed.getIsPinned() != null && (feed.getIsPinned().equals("1") || feed.getIsPinned().equalsIgnoreCase("YES")))
                isPinnedFeed = "YES";
            else
                isPinnedFeed = "NO";

            Intent intent = new Intent(context, FeedPostInfoActivity.class);
            intent.putExtra("postedby", postedby);
            intent.putExtra("feedId", feedId);
            intent.putExtra("name", name);
            intent.putExtra("profileimg", profileimg);
            intent.putExtra("posttype", posttype);
            intent.putExtra("organization", organization);
            intent.putExtra("posttime", posttime);
            intent.putExtra("image", image);
            intent.putExtra("caption", caption);
            intent.putExtra("is_like", isLike);
            intent.putExtra("comment_count", commentCount);
            intent.putExtra("like_count", likeCount);
            intent.putExtra("width", width);
            intent.putExtra("height", height);
            intent.putExtra("position", position);
            intent.putExtra("videotype", videoType);
            intent.putExtra("videourl", videoUrl);
            intent.putExtra("introtype", introType);
            intent.putExtra("isownpost", isOwnPost);
            intent.putExtra("url", url);
            intent.putExtra("desc", desc);
            intent.putExtra("title", title);
            // The whole Feed is also passed as an extra, which requires Feed to be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("feedData", feed);
            intent.putExtra("target_id", target_id);
            intent.putExtra("isPinned", isPinnedFeed);
            intent.putExtra("cameFromScreen", cameFrom); //SEND PREVIOUS SCREEN WHERE WE WANT TO PERFORM FEED LIKE OR COMMENT UPDATE FUNTION
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * This used to load youtube video
     */
    public void loadYoutubeVideo(WebView feedVideoWebView, String videoUrl, ProgressBar webviewProgress) {
        // Builds a small page that embeds the YouTube player in an iframe filling the view and
        // loads the iframe API script, whose ready callback starts playback. The video id is
        // HTML-escaped before it is placed in the iframe src attribute.
        String frameVideo = "<html><body style='margin:0px;padding:0px;'><script type='text/javascript' src='https://www.youtube.com/iframe_api'></script><script type='text/javascript'>function onYouTubeIframeAPIReady(){ytplayer=new YT.Player('playerId',{events:{onReady:onPlayerReady}})}function onPlayerReady(a){a.target.playVideo();}</script><iframe id='playerId' type='text/html' width='100%' height='100%' src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(videoUrl) + "?enablejsapi=1&rel=0&showinfo=0&playsinline=1&autoplay=1' frameborder='0' allowfullscreen></body></html>";
        // The client shows the spinner while the page loads and hides it when loading finishes.
        myWebViewClient mWebViewClient = new myWebViewClient(webviewProgress, feedVideoWebView);
        webviewProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        feedVideoWebView.setWebViewClient(mWebViewClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // From API 17, allowing media playback without a user gesture lets the player's
            // autoplay start without a second tap inside the page.
            feedVideoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        feedVideoWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The Chrome client supplies a default poster and shows the player's full-screen view over
        // the activity window.
        feedVideoWebView.setWebChromeClient(new ChromeClient());
        feedVideoWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // JavaScript must be on for the iframe API script and its ready callback to run, and
        // caching is disabled so each load fetches the page again.
        feedVideoWebView.getSettings().setJavaScriptEnabled(true);
        feedVideoWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With a null base URL, WebView treats the page as coming from about:blank, and the
        // scripts and iframe load from absolute URLs.
        feedVideoWebView.loadDataWithBaseURL(null, frameVideo, "text/html", "utf-8", null);
    }

    /**
     * Sends a like or interest change after the caller has already updated the row and the list.
     * It needs the position and the same views so the error path can undo that change, and on
     * success it tells the sibling feed fragments about the new state.
     */
    public void makeLikeApiCall(String came_from, String from, Button btnOfferingLookingFor, ImageView ivLike, TextView txtLikeCount, int position, String feedId, String isLike) {
        // Without a connection no request is made and only a toast is shown; the change the caller
        // already applied to the row and list stays.
        if (InternetReachability.hasConnection(context)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feedId;
            bodyParameterClass.isLike = isLike;
            // The request goes through the shared API helper under the like_feed name, with the
            // feed id and the new YES or NO state in the body.
            allApiCalls.MainResonseApiCall(activity, "like_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    if (mainResponse != null) {
                        if (mainResponse.getStatus() == 200) {
                            // The feed type is read from the list at the position passed in when
                            // the response arrives, and the same item is sent to the fragments.
                            String posttype = feedList.get(position).getFeedType();
                            String cameFrom = "";
                            // This local cameFrom hides the field of the same name and carries the
                            // kind of update, like_add or like_remove, for the fragments.
                            if (isLike.equals("YES"))
                                cameFrom = "like_add";
                            else
                                cameFrom = "like_remove";

                            // Each type-specific fragment is told about the change only when the
                            // post has its type and the like did not start on that fragment.
                            // Example: a photo liked on the all-feed screen updates the photos
                            // fragment, while one liked on the photos screen does not notify it
                            // again.
                            if (posttype.equalsIgnoreCase("PHOTO") && !came_from.equals("PHOTO") && PhotosEventFeedFragment.feedPostDataUpdateInterface != null)
                                PhotosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feedList.get(position));
                            if (posttype.equalsIgnoreCase("VIDEO") && !came_from.equals("VIDEO") && VideosEventFeedFragment.feedPostDataUpdateInterface != null)
                                VideosEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feedList.get(position));

                            if (posttype.equalsIgnoreCase("POLLS") && !came_from.equals("POLLS") && PollsEventFeedFragment.feedPostDataUpdateInterface != null)
                                PollsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feedList.get(position));

                            if (posttype.equalsIgnoreCase("INTRO") && !came_from.equals("INTRO") && IntroEventFeedFragment.feedPostDataUpdateInterface != null)
                                IntroEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feedList.get(position));

                            if (posttype.equalsIgnoreCase("LINKS") && !came_from.equals("LINKS") && LinksEventFeedFragment.feedPostDataUpdateInterface != null)
                                LinksEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feedList.get(position));

                            if (posttype.equalsIgnoreCase("DISCUSSION") && !came_from.equals("DISCUSSION") && DiscussionsEventFeedFragment.feedPostDataUpdateInterface != null)
                                DiscussionsEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feedList.get(position));

                            if (posttype.equalsIgnoreCase("SELFIE") && !came_from.equals("SELFIE") && SelfiesEventFeedFragment.feedPostDataUpdateInterface != null)
                                SelfiesEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feedList.get(position));

                            // The all-feed fragment is notified for every post type unless the
                            // like started on the all-feed screen itself.
                            if (AllEventFeedFragment.feedPostDataUpdateInterface != null && !came_from.equals("AllFeed"))
                                AllEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feedList.get(position));

                            // A non-empty server message is shown as a toast inside the first
                            // child of the activity's content view.
                            if (mainResponse.getMessage() != null && !mainResponse.getMessage().isEmpty()) {
                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, "" + mainResponse.getMessage());
                            }
                        } else {
                            // A reply other than 200 is handed to statusCodeResponse with its
                            // status and message, and the optimistic change is not reverted here.
                            generalHelper.statusCodeResponse(activity, "" + mainResponse.getStatus(), "" + mainResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (from.equals("interest")) {
                        if (bodyParameterClass.isLike.equals("YES")) //CHECK WHEATHER LIKE OR DISLIKE
                        {
                            feedList.get(position).setIsLiked("NO");
                            GradientDrawable gradientDrawable = (GradientDrawable) btnOfferingLookingFor.getBackground();
                            gradientDrawable.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            btnOfferingLookingFor.setText("I'm Interested");
                        } else {
                            feedList.get(position).setIsLiked("YES");
                            GradientDrawable gradientDrawable = (GradientDrawable) btnOfferingLookingFor.getBackground();
                            gradientDrawable.setColor(context.getResources().getColor(R.color.disabled_button_color));
                            btnOfferingLookingFor.setText("Interested");
                        }
                    } else {
                        // On failure the heart path undoes the optimistic toggle. Example: a like
                        // sent when the count was 4 had shown 05, and after the error the icon is
                        // grey again and the count is back to 04. A failed unlike adds the like
                        // back.
                        if (bodyParameterClass.isLike.equals("YES")) //CHECK WHEATHER LIKE OR DISLIKE
                        {
                            feedList.get(position).setIsLiked("NO");
                            if (Integer.parseInt(feedList.get(position).getLikes()) != 0)
                                feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) - 1));
                            ivLike.setImageResource(R.drawable.heart_grey);
                            ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                        } else {
                            feedList.get(position).setIsLiked("YES");
                            feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) + 1));
                            ivLike.setImageResource(R.drawable.heart_red);
                            ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                        }
                        // The reverted count uses the same leading-zero display as the bind code,
                        // so 3 shows as 03.
                        String like_count = Integer.valueOf(feedList.get(position).getLikes()) < 10 ? "0" : "";
                        like_count += feedList.get(position).getLikes() + "";
                        txtLikeCount.setText(like_count);
                    }
                }
            });
        } else {
            // The toast is placed in the same content child view used for success messages.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }
    }

    // This function is called to create radio button poll
    private void addRadioButtonOptionsPoll(final Feed feed, final RadioGroup radioGroupPoll, boolean pollClosed, final int position, final TextView txtVoteCount) {
        // Builds one block per option: a radio button above a row with a progress bar and a
        // percentage. Both maps are built from the Feed's selections and results, so
        // getSelectedOptions and getPollResult must be non-null lists. Each new vote is sent with
        // GetPollVoteResponseAsync.
        ArrayList<LinearLayout> ll_poll_option = new ArrayList<>();
        LinearLayout.LayoutParams lp_ll_poll_option = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp_ll_percentage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // Margin, padding and size values are given in dp and converted through the display
        // density, so they look the same on every screen.
        lp.setMargins(0, convertDipToPixels(context, 3), 0, convertDipToPixels(context, 3));

        LinearLayout.LayoutParams lp_progress = new LinearLayout.LayoutParams(0, convertDipToPixels(context, 5), 1.0f);
        lp_progress.setMargins(0, 0, convertDipToPixels(context, 8), 0);

        // Arrays are sized to the option count and indexed by option index. The listener below
        // uses the button id, which equals that index, to find the matching bar and row.
        RadioButton[] rb_poll_option = new RadioButton[feed.getOption().size()];
        TextView[] tv_percent = new TextView[feed.getOption().size()];
        ProgressBar[] progressBar_percentage = new ProgressBar[feed.getOption().size()];

        // Turns the selections into an option-id to YES or NO map, so each option's checked state
        // can be looked up by id rather than by list order.
        JSONObject selected = new JSONObject();
        for (int i = 0; i < feed.getSelectedOptions().size(); i++)
            try {
                selected.put(feed.getSelectedOptions().get(i).getId(), feed.getSelectedOptions().get(i).getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        // Turns the poll results into an option-id to percentage map, for the same lookup by id.
        JSONObject result = new JSONObject();
        for (int i = 0; i < feed.getPollResult().size(); i++)
            try {
                result.put(feed.getPollResult().get(i).getId(), feed.getPollResult().get(i).getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        // The holder is recycled, so the previous poll's option views are removed before this
        // poll's are added.
        radioGroupPoll.removeAllViews();

        for (int i = 0; i < feed.getOption().size(); i++) {

            LinearLayout ll_option = new LinearLayout(context);
            ll_option.setOrientation(LinearLayout.VERTICAL);
            ll_option.setPadding(convertDipToPixels(context, 11), 0, 0, 0);
            ll_option.setLayoutParams(lp_ll_poll_option);

            LinearLayout ll_percentage = new LinearLayout(context);
            ll_percentage.setGravity(Gravity.CENTER);
            // One params object is shared by every percentage row, so setting the same margins on
            // each pass leaves all rows alike.
            lp_ll_percentage.setMargins(convertDipToPixels(context, 5), 0, convertDipToPixels(context, 16), convertDipToPixels(context, 8));
            ll_percentage.setLayoutParams(lp_ll_percentage);
            ll_percentage.setOrientation(LinearLayout.HORIZONTAL);

            tv_percent[i] = new TextView(context);
            tv_percent[i].setTextSize(12);
            tv_percent[i].setGravity(Gravity.CENTER);
            tv_percent[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tv_percent[i].setSingleLine();
            tv_percent[i].setWidth(convertDipToPixels(context, 35));
            tv_percent[i].setText("0.00%");

            // A horizontal progress bar uses the default maximum of 100, so a percentage can be
            // set as progress without scaling.
            progressBar_percentage[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar_percentage[i].setLayoutParams(lp_progress);
            // setProgressDrawable is applied from API 16 and the tint from API 21, where
            // setProgressTintList exists; older devices keep the default look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                progressBar_percentage[i].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                progressBar_percentage[i].setProgressTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            tv_percent[i].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

            ll_percentage.addView(progressBar_percentage[i]);
            ll_percentage.addView(tv_percent[i]);

            // An option with no title is labelled Others.
            rb_poll_option[i] = new RadioButton(context);
            if (feed.getOption().get(i).getTitle() != null && !feed.getOption().get(i).getTitle().isEmpty())
                rb_poll_option[i].setText(feed.getOption().get(i).getTitle());
            else
                rb_poll_option[i].setText("Others");

            rb_poll_option[i].setTextSize(16);
            rb_poll_option[i].setLayoutParams(lp);

            // Tints the radio circle with the event color for the enabled state only, from API 21
            // where setButtonTintList exists.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_enabled}
                    },
                    new int[]{
                            Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))
                    });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                rb_poll_option[i].setButtonTintList(colorStateList);
            rb_poll_option[i].setTextColor(activity.getResources().getColor(R.color.textPrimary1));

            // The view id is the option index and the tag is the server's option id: the id picks
            // array entries in the listener and the tag is what gets sent as the vote.
            rb_poll_option[i].setId(i);
            rb_poll_option[i].setTag(feed.getOption().get(i).getId());

            final Feed feed1 = feed;
            final int finalI = i;
            // The buttons are wrapped in LinearLayouts rather than added straight to the
            // RadioGroup, and RadioGroup keeps only its direct RadioButton children exclusive, so
            // this listener unchecks the other buttons itself.
            rb_poll_option[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed())
                    {
                        List<SelectedOption> listSelected = new ArrayList<>();
                        boolean isPollVoted = false;

                        // A vote counts as a first vote when no current selection is YES. Only
                        // then is a hit added to the tapped option, so changing an earlier answer
                        // does not raise the local total.
                        for (int j = 0; j < feed.getSelectedOptions().size(); j++)
                            if (feed.getSelectedOptions().get(j).getValue().equalsIgnoreCase("YES")) {
                                isPollVoted = true;
                                break;
                            }

                        if (!isPollVoted) {
                            if (feed.getOption() != null && feed.getOption().size() > 0) {
                                for (int j = 0; j < feed.getOption().size(); j++) {
                                    if (feed.getOption().get(j) != null) {
                                        if (feed.getOption().get(j).getId().equalsIgnoreCase(feed.getOption().get(finalI).getId())) {
                                            // The tapped option's hit count goes up by one.
                                            // Example: 4 becomes 5. getHits must be numeric text
                                            // here, because Integer.valueOf throws otherwise.
                                            feed.getOption().get(j).setHits("" + (Integer.valueOf(feed.getOption().get(j).getHits()) + 1));
                                        }
                                    }
                                }
                            }
                        }

                        // Unchecks every button, shows every percentage row and clears every
                        // background, then builds a selection list with YES only for the option
                        // whose id matches the tapped button's tag.
                        for (int i = 0; i < feed1.getOption().size(); i++) {
                            if (rb_poll_option[i] != null) {
                                rb_poll_option[i].setChecked(false);
                                ll_poll_option.get(i).getChildAt(1).setVisibility(View.VISIBLE);//Percentage ll
                                ll_poll_option.get(i).setBackgroundColor(Color.WHITE);
                            }
                            SelectedOption option = new SelectedOption();

                            if (feed1.getOption().get(i).getId().equalsIgnoreCase(buttonView.getTag().toString())) {
                                option.setId(feed1.getOption().get(i).getId());
                                option.setValue("YES");
                            } else {
                                option.setId(feed1.getOption().get(i).getId());
                                option.setValue("NO");
                            }
                            listSelected.add(option);
                        }
                        // Replaces the Feed's selections, so later binds of this Feed show the new
                        // choice even before the server answers.
                        feed.setSelectedOptions(listSelected);

                        // The tapped option is checked again after the reset, given the tint from
                        // getEventColorOpacity and switched to the selected bar drawable; an
                        // uncheck only restores the deselected drawable.
                        if (isChecked) {
                            rb_poll_option[buttonView.getId()].setChecked(true);
                            ll_poll_option.get(buttonView.getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                            progressBar_percentage[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_selected));

                        } else {
                            rb_poll_option[buttonView.getId()].setChecked(false);
                            progressBar_percentage[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                        }
                        String option_id = rb_poll_option[buttonView.getId()].getTag().toString();
                        // The vote is posted on the thread pool, so the network call runs off the
                        // main thread. The result is written into this same Feed and passed on
                        // with the bind-time position.
                        new GetPollVoteResponseAsync("RADIO", feed.getId(), option_id, feed, position).
                                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                }
            });

            // Each option block holds the button first and the percentage row second; the listener
            // relies on this order when it makes child 1 visible.
            ll_option.addView(rb_poll_option[i]);
            ll_option.addView(ll_percentage);

            radioGroupPoll.addView(ll_option);
            ll_poll_option.add(ll_option);

            // An open poll shows clickable options. Percentages are shown only once the viewer has
            // voted or when the viewer created the poll.
            if (!pollClosed) {
                rb_poll_option[i].setPadding(convertDipToPixels(context, 10), convertDipToPixels(context, 10), convertDipToPixels(context, 16), convertDipToPixels(context, 9));
                rb_poll_option[i].setEnabled(true);
                rb_poll_option[i].setClickable(true);

                boolean isPollVoted = false;
                for (int j = 0; j < feed.getSelectedOptions().size(); j++)
                    if (feed.getSelectedOptions().get(j).getValue().equalsIgnoreCase("YES")) {
                        isPollVoted = true;
                        break;
                    }

                // Any YES in the selections counts as having voted, and this is checked again for
                // each option with the same result.
                if (isPollVoted) {
                    ll_percentage.setVisibility(View.VISIBLE);
                } else {
                    String user_id = "";
                    if (feed != null && feed.getUserId() != null && feed.getUserId().getId() != null && !feed.getUserId().getId().equals(""))
                        user_id = feed.getUserId().getId();
                    // the poll's creator always sees the percentages
                    if (user_id.equals(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                        ll_percentage.setVisibility(View.VISIBLE);
                    } else {
                        ll_percentage.setVisibility(View.GONE);
                    }
                }
            } else {
                // A closed poll always shows percentages, hides the radio circle with a
                // transparent drawable and disables the buttons so they cannot be tapped.
                ll_percentage.setVisibility(View.VISIBLE);
                rb_poll_option[i].setPadding(convertDipToPixels(context, 8), convertDipToPixels(context, 0),
                        convertDipToPixels(context, 0), convertDipToPixels(context, 0));
                rb_poll_option[i].setButtonDrawable(android.R.color.transparent);
                rb_poll_option[i].setEnabled(false);
                rb_poll_option[i].setClickable(false);
            }

            try {
                // Checks the option whose id maps to YES and tints its block. Missing ids, NO
                // values and an empty map all leave the option unchecked on a white background.
                if (selected.length() != 0) {
                    if (selected.has(feed.getOption().get(i).getId())) {
                        if (selected.getString(feed.getOption().get(i).getId()).equalsIgnoreCase("YES")) {
                            rb_poll_option[i].setChecked(true);
                            ll_poll_option.get(rb_poll_option[i].getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                        } else {
                            ll_poll_option.get(rb_poll_option[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                            rb_poll_option[i].setChecked(false);
                        }
                    } else {
                        ll_poll_option.get(rb_poll_option[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                        rb_poll_option[i].setChecked(false);
                    }
                } else {
                    ll_poll_option.get(rb_poll_option[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                    rb_poll_option[i].setChecked(false);
                }

                ProgressBarAnimation anim;
                // Percent text longer than four characters is cut to four, and the bar animates
                // from 0 to the rounded value. Example: 33.333 shows 33.3% with a bar at 33, 50
                // shows 50%, and a missing id shows 0.00% with an empty bar. Float.parseFloat
                // throws on non-numeric text, and that is not caught here.
                if (result.length() != 0) {
                    if (result.has(feed.getOption().get(i).getId())) {
                        if (result.getString(feed.getOption().get(i).getId()).length() > 4) {
                            tv_percent[i].setText(result.getString(feed.getOption().get(i).getId()).substring(0, 4) + "%");
                            if (Math.round(Float.parseFloat(result.getString(feed.getOption().get(i).getId()))) != 0) {
                                anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, Math.round(Float.parseFloat(result.getString(feed.getOption().get(i).getId()))));
                            } else {
                                anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, 0f);
                                progressBar_percentage[i].startAnimation(anim);
                            }
                        } else {
                            tv_percent[i].setText(result.getString(feed.getOption().get(i).getId()) + "%");
                            if (Math.round(Float.parseFloat(result.getString(feed.getOption().get(i).getId()))) != 0) {
                                anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, Math.round(Float.parseFloat(result.getString(feed.getOption().get(i).getId()))));

                            } else {
                                anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, 0f);

                            }
                        }
                    } else {
                        anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, 0f);
                        tv_percent[i].setText("0.00%");
                    }

                } else {
                    anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, 0f);
                    tv_percent[i].setText("0.00%");
                }
                // Each bar animation lasts one second and starts again on every bind.
                anim.setDuration(1000);
                progressBar_percentage[i].startAnimation(anim);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the multiple-choice version of the poll: one checkbox block per option with its own
     * percentage row. Several options may be YES at once, and each tap sends one option with the
     * CHECKBOX type.
     */
    private void addCheckBoxOptionsPoll(Feed feed, LinearLayout linearCheckBox, boolean pollClosed, int position) {

        // The locals are reused across loop passes, so the params objects are shared by every
        // option while the rows and views are created new on each pass.
        ArrayList<LinearLayout>                       linearLayouts = new ArrayList<>();
        LinearLayout.LayoutParams                     layoutParamsFirstRow;
        LinearLayout.LayoutParams                     layoutParamsSecondRow;
        RadioGroup.LayoutParams                       radioParams;
        CheckBox[]                                    checkBoxes;
        LinearLayout.LayoutParams                     progressParams;
        TextView[]                                    textViews;
        ProgressBar[]                                 progressBars;
        LinearLayout                                  linearLayoutSecondRow;
        ProgressBarAnimation                          anim;
        LinearLayout                                  linearLayoutFirstRow;
        boolean                                       isPollVoted;
        JSONObject                                    jsonObjectSelectedOption;
        JSONObject jsonObjectResult;
        int                                          i, j;
        
        layoutParamsFirstRow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsSecondRow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        radioParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        radioParams.setMargins(0, convertDipToPixels(context, 3f), 0, convertDipToPixels(context, 3f));
        progressParams = new LinearLayout.LayoutParams(0, convertDipToPixels(context, 5f), 1.0f);
        progressParams.setMargins(0, 0, convertDipToPixels(context, 8f), 0);
        // As with the radio version, arrays are indexed by option index and the checkbox id equals
        // that index.
        checkBoxes = new CheckBox[feed.getOption().size()];
        textViews = new TextView[feed.getOption().size()];
        progressBars = new ProgressBar[feed.getOption().size()];
        
        jsonObjectSelectedOption = new JSONObject();
        
        // Same id-to-YES-or-NO map as the radio version, built from the current selections.
        for (j = 0; j< feed.getSelectedOptions().size(); j++) {
            try {
                jsonObjectSelectedOption.put(feed.getSelectedOptions().get(j).getId(), feed.getSelectedOptions().get(j).getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        jsonObjectResult = new JSONObject();
        for (j = 0; j < feed.getPollResult().size(); j++) {
            try {
                jsonObjectResult.put(feed.getPollResult().get(j).getId(), feed.getPollResult().get(j).getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Clears the previous poll's option views from the recycled container before adding this
        // poll's.
        linearCheckBox.removeAllViews();
        for (i = 0; i < feed.getOption().size(); i++) {
            linearLayoutFirstRow = new LinearLayout(context);
            linearLayoutFirstRow.setOrientation(LinearLayout.VERTICAL);
            linearLayoutFirstRow.setPadding(convertDipToPixels(context,11), 0, 0, 0);
            linearLayoutFirstRow.setLayoutParams(layoutParamsFirstRow);
            linearLayoutSecondRow = new LinearLayout(context);
            linearLayoutSecondRow.setGravity(Gravity.CENTER);
            layoutParamsSecondRow.setMargins(convertDipToPixels(context,5), 0, convertDipToPixels(context,16), convertDipToPixels(context,8));
            linearLayoutSecondRow.setLayoutParams(layoutParamsSecondRow);
            linearLayoutSecondRow.setOrientation(LinearLayout.HORIZONTAL);
            textViews[i] = new TextView(context);
            textViews[i].setTextSize(12f);
            textViews[i].setGravity(Gravity.CENTER);
            textViews[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
            textViews[i].setSingleLine();
            textViews[i].setWidth(convertDipToPixels(context,35));
            textViews[i].setText("0.00%");
            progressBars[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBars[i].setLayoutParams(progressParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                progressBars[i].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressBars[i].setProgressTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            }
            textViews[i].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            linearLayoutSecondRow.addView(progressBars[i]);
            linearLayoutSecondRow.addView(textViews[i]);
            checkBoxes[i] = new CheckBox(context);
            if (feed.getOption().get(i).getTitle() != null && !feed.getOption().get(i).getTitle().isEmpty()) {
                checkBoxes[i].setText(feed.getOption().get(i).getTitle());
            } else {
                checkBoxes[i].setText("Others");
            }
            checkBoxes[i].setTextSize(16f);
            checkBoxes[i].setLayoutParams(radioParams);
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}},
                    new int[]{Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))});
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                checkBoxes[i].setButtonTintList(colorStateList);
            }
            checkBoxes[i].setTextColor(activity.getResources().getColor(R.color.textPrimary1));
            // The id is the option index, used by the listener to find the bar and block, and the
            // tag is the option id sent to the server.
            checkBoxes[i].setId(i);
            checkBoxes[i].setTag(feed.getOption().get(i).getId());
            final Feed finalFeed2 = feed;
            final int finalI = i;
            // Each checkbox changes only its own option: there is no exclusivity to enforce, so
            // unlike the radio listener, the other boxes are left alone.
            checkBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only react to user taps, not to programmatic setChecked calls
                    if (buttonView.isPressed()) {
                        boolean checked = isChecked;
                        ArrayList<SelectedOption> selectedOptionList = new ArrayList<SelectedOption>();
                        int x;
                        for (x = 0; x < feed.getSelectedOptions().size(); x++) {
                            if (feed.getSelectedOptions().get(x).getValue().equalsIgnoreCase("YES")) {
                                break;
                            }
                        }
                        // Checking adds one hit to the tapped option and unchecking removes one,
                        // never going below zero. Example: hits 3, check gives 4, uncheck gives 3
                        // again; hits 0, uncheck stays 0.
                        if (feed.getOption() != null && feed.getOption().size() > 0) {
                            for (int v = 0; v < feed.getOption().size(); v++) {
                                if (feed.getOption().get(v) != null) {
                                    if (feed.getOption().get(v).getId().equalsIgnoreCase(feed.getOption().get(finalI).getId())) {
                                        if (checked) {
                                            feed.getOption().get(v).setHits("" + (Integer.valueOf(feed.getOption().get(v).getHits()) + 1));
                                        } else {
                                            if (Integer.valueOf(feed.getOption().get(v).getHits()) != 0) {
                                                feed.getOption().get(v).setHits("" + (Integer.valueOf(feed.getOption().get(v).getHits()) - 1));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Rebuilds the full selection list so the tapped option carries its new
                        // YES or NO.
                        for (x = 0; x < finalFeed2.getOption().size(); x++) {
                            SelectedOption selectedOption = new SelectedOption();
                            if (finalFeed2.getOption().get(x).getId().equalsIgnoreCase(buttonView.getTag().toString())) {
                                if (checked) {
                                    selectedOption.setId(finalFeed2.getOption().get(x).getId());
                                    selectedOption.setValue("YES");
                                } else {
                                    selectedOption.setId(finalFeed2.getOption().get(x).getId());
                                    selectedOption.setValue("NO");
                                }
                            } else {
                                selectedOption.setId(finalFeed2.getOption().get(x).getId());
                                // Options other than the tapped one copy their state from
                                // getSelectedOptions() by the same index x, so this assumes the
                                // selected-options list is index-aligned with getOption(); options
                                // past its end count as "NO".
                                selectedOption.setValue(x < finalFeed2.getSelectedOptions().size() ? finalFeed2.getSelectedOptions().get(x).getValue() : "NO");
                            }
                            selectedOptionList.add(selectedOption);
                        }
                        feed.setSelectedOptions(selectedOptionList);
                        // Styles only the tapped block: checked gets the event tint and the
                        // selected bar, and unchecked gets white and the deselected bar.
                        if (checked) {
                                checkBoxes[buttonView.getId()].setChecked(true);
                                linearLayouts.get(buttonView.getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                                progressBars[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_selected));
                            } else {
                                checkBoxes[buttonView.getId()].setChecked(false);
                                progressBars[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                                linearLayouts.get(buttonView.getId()).setBackgroundColor(Color.WHITE);
                            }
                            String option_id = checkBoxes[buttonView.getId()].getTag().toString();
                            // Posts this single option change on the thread pool with the CHECKBOX
                            // type.
                            GetPollVoteResponseAsync getPollVoteResponseAsync = new GetPollVoteResponseAsync("CHECKBOX", feed.getId(), option_id, feed, position);
                                getPollVoteResponseAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            });
            linearLayoutFirstRow.addView(checkBoxes[i]);
            linearLayoutFirstRow.addView(linearLayoutSecondRow);
            linearCheckBox.addView(linearLayoutFirstRow);
            linearLayouts.add(linearLayoutFirstRow);
            // Reset for each option before the same voted-or-author check as the radio version
            // decides whether percentages show on an open poll.
            isPollVoted = false;
            // Open polls keep the checkboxes enabled with the larger padding; closed polls hide
            // the box, disable it and always show percentages.
            if (!pollClosed) {
                checkBoxes[i].setEnabled(true);
                checkBoxes[i].setClickable(true);
                checkBoxes[i].setPadding(convertDipToPixels(context,10), convertDipToPixels(context,10), convertDipToPixels(context,16), convertDipToPixels(context,9));
                for (j = 0; j < feed.getSelectedOptions().size(); j++) {
                    if (feed.getSelectedOptions().get(j).getValue().equalsIgnoreCase("YES")) {
                        isPollVoted = true;
                        break;
                    }
                }
                if (isPollVoted) {
                    linearLayoutSecondRow.setVisibility(View.VISIBLE);
                }
                else {
                    String user_id = "";
                    if (feed != null && feed.getUserId() != null && feed.getUserId().getId() != null && !feed.getUserId().getId().equals("")) {
                        user_id = feed.getUserId().getId();
                    }
                    if (user_id.equals(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                        linearLayoutSecondRow.setVisibility(View.VISIBLE);
                    } else {
                        linearLayoutSecondRow.setVisibility(View.GONE);
                    }
                }
            } else {
                linearLayoutSecondRow.setVisibility(View.VISIBLE);
                checkBoxes[i].setPadding(convertDipToPixels(context, 8), convertDipToPixels(context, 0), convertDipToPixels(context, 0), convertDipToPixels(context,0));
                checkBoxes[i].setButtonDrawable(android.R.color.transparent);
                checkBoxes[i].setEnabled(false);
                checkBoxes[i].setClickable(false);
            }
            try {
                if (jsonObjectSelectedOption.length() != 0) {
                    if (jsonObjectSelectedOption.has(feed.getOption().get(i).getId())) {
                        if (jsonObjectSelectedOption.getString(feed.getOption().get(i).getId()).equalsIgnoreCase("YES")) {
                            checkBoxes[i].setChecked(true);
                            linearLayouts.get(checkBoxes[i].getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                        } else {
                            linearLayouts.get(checkBoxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                            checkBoxes[i].setChecked(false);
                        }
                    } else {
                        linearLayouts.get(checkBoxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                        checkBoxes[i].setChecked(false);
                    }
                } else {
                    linearLayouts.get(checkBoxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                    checkBoxes[i].setChecked(false);
                }
                // Same percentage display as the radio version: text over four characters is cut,
                // for example 66.666 to 66.6%, and the bar animates to the rounded value.
                if (jsonObjectResult.length() != 0) {
                    if (jsonObjectResult.has(feed.getOption().get(i).getId())) {
                        if (jsonObjectResult.getString(feed.getOption().get(i).getId()).length() > 4) {
                            textViews[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()).substring(0, 4) + "%");
                            if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                            anim = new ProgressBarAnimation(progressBars[i], 0f, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                        } else {
                            anim = new ProgressBarAnimation(progressBars[i], 0f, 0f);
                                progressBars[i].startAnimation(anim);
                            }
                        } else {
                            textViews[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()) + "%");
                            if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                            anim = new ProgressBarAnimation(progressBars[i], 0f, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                        } else {
                            anim = new ProgressBarAnimation(progressBars[i], 0f, 0f);
                        }
                    }
                } else {
                        anim = new ProgressBarAnimation(progressBars[i], 0f, 0f);
                    textViews[i].setText("0.00%");
                }
                } else {
                    anim = new ProgressBarAnimation(progressBars[i], 0f, 0f);
                    textViews[i].setText("0.00%");
                }
                // One-second bar animation, restarted on each bind.
                anim.setDuration(1000l);
                progressBars[i].startAnimation(anim);
            }catch(JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a single vote synchronously and returns the raw response body, or an empty string when
     * the request fails, so it may only run off the main thread.
     */
    private String getPollVoteResponse(String pollType, String feedId, String optionId){
        String                                    json;
        BodyParameterClass bodyParameterClass;
        RequestBody requestBody;
        Request request;
        Response response;

        json                = "";
        // A new BodyParameterClass supplies the event, organiser, key, token and device headers
        // from the helper. A null header value makes OkHttp throw, and the outer catch turns that
        // into an empty result.
        bodyParameterClass    = new BodyParameterClass(generalHelper);

        try{
            // The vote is sent as a form body with the poll type, feed id and the option id taken
            // from the button tag.
            requestBody = new FormBody.Builder()
                    .add("pollType", pollType)
                    .add("feedId", feedId)
                    .add("optionId", optionId)
                    .build();
            // The endpoint is app/vote_poll under the shared API base URL.
            request     = new Request.Builder()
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
            response    = null;

            try {
                // execute blocks until the reply arrives, which is why this method is called only
                // from the AsyncTask's doInBackground. An IOException leaves the result empty.
                response = okHttpClient.newCall(request).execute();
                json = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
            // Any other failure while building or reading the request also yields an empty string,
            // which doInBackground treats as no status.
            json = "";
        }
        return json;
    }

    /**
     * Moves a finished upload from its position to index uploadingItemsCount and then lowers the
     * count. Example: header at 0, A uploading at 1, B at 2, count 2; when A finishes it is
     * removed, B shifts to 1, A goes to 2 and the count becomes 1. A finished post therefore lands
     * just below the ones still uploading.
     */
    public void addUploadedItemLogic(boolean isImageUploaded, int positionOfUploadedItem, Feed feed, String status, String message) {
        generalHelper.printLog("total_item_in_upload", "upload count" + uploadingItemsCount);
        // The status and message are passed to statusCodeResponse before anything else, whether or
        // not the upload succeeded.
        generalHelper.statusCodeResponse(activity, status, message);
        if (isImageUploaded) {
            if (uploadingItemsCount >= 1) {
                feedList.remove(positionOfUploadedItem);
                notifyItemRemoved(positionOfUploadedItem);
                feedList.add(uploadingItemsCount, feed);
                notifyItemInserted(uploadingItemsCount);
                generalHelper.printLog("positions_of_item", "Old position" + positionOfUploadedItem + " new position = " + uploadingItemsCount);
                uploadingItemsCount--;
                // Once no uploads remain, the whole list is rebound.
                if (uploadingItemsCount == 0) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same move as the photo version for finished videos, but it never triggers the full rebind
     * when the count reaches zero.
     */
    public void addUploadedItemLogicForVideo(boolean isVideoUploaded, int positionOfUploadedItem, Feed feed, String status, String message) {
        generalHelper.printLog("total_item_in_upload", "upload count" + uploadingItemsCount);
        generalHelper.statusCodeResponse(activity, status, message);
        if (isVideoUploaded) {
            if (uploadingItemsCount >= 1) {
                feedList.remove(positionOfUploadedItem);
                notifyItemRemoved(positionOfUploadedItem);
                feedList.add(uploadingItemsCount, feed);
                notifyItemInserted(uploadingItemsCount);
                generalHelper.printLog("positions_of_item", "Old position" + positionOfUploadedItem + " new position = " + uploadingItemsCount);
                uploadingItemsCount--;
            }
        }
    }

    /**
     * Does not remove anything from the list; it only lowers the count and rebinds the uploading
     * range. Example: with 3 uploads the count becomes 2 and positions 1 and 2 are rebound. With
     * no uploads counted, everything is rebound.
     */
    public void removeUploadingItem(int position, String status, String message) {
          generalHelper.statusCodeResponse(activity, status, message);
        if (uploadingItemsCount >= 1) {
            uploadingItemsCount--;
            notifyItemRangeChanged(1, uploadingItemsCount);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Raises the count and then inserts at that index. Example: with the header at 0, the first
     * upload goes to 1 and a second to 2, so a newer upload sits below older ones. The list must
     * already hold at least count items for the insert index to be valid.
     */
    public void addUploadingView(Feed feed) {
        uploadingItemsCount++;
        if (feedList == null) {
            feedList = new ArrayList<>();
        }
        feedList.add(uploadingItemsCount, feed);
        notifyItemInserted(uploadingItemsCount);
    }

    /**
     * Same insertion as addUploadingView, but rebinds the whole list instead of announcing one
     * insert.
     */
    public void addUploadingView1(Feed feed) {
        uploadingItemsCount++;
        if (feedList == null) {
            feedList = new ArrayList<>();
        }

        feedList.add(uploadingItemsCount, feed);
        notifyDataSetChanged();
    }

    /**
     * Rebinds the uploading range with the old count and lowers the count afterwards. Example:
     * count 2 rebinds positions 1 and 2, then becomes 1.
     */
    public void itemUploadedOrCancelled()
    {
        if(uploadingItemsCount >=1)
        {
                notifyItemRangeChanged(1, uploadingItemsCount);
                uploadingItemsCount--;
        }
    }

    /**
     * Puts the Feed right under the header without touching the count or notifying, so the caller
     * must update uploadingItemsCount and notify the adapter itself.
     */
    public void addUploadingViewWithoutNotify(Feed feed) {
        if (feedList == null) {
            feedList = new ArrayList<>();
        }
        feedList.add(1, feed);
    }

    /**
     * Opens the like list titled Interests for a Feed that has an id, and does nothing otherwise.
     */
    public void openLikeList(Feed feed){
            if (feed != null) {
                if (feed.getId() != null) {
                    Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                    attendeeIntent.putExtra("cameFrom", "feedLikeList");
                    attendeeIntent.putExtra("feedId", feed.getId());
                    attendeeIntent.putExtra("title", "Interests");
                    attendeeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(attendeeIntent);
                }
            }
    }

    /**
     * Marks the Feed as pinned with 1 and moves it to the first place after the header and any
     * uploading posts. Example: with 2 uploads it goes to index 3; then everything is rebound.
     */
    public void updateFeedPositionWhenPin(int oldposition)
    {
        Feed feed = feedList.get(oldposition);
        feed.setIsPinned("1");
        feedList.remove(oldposition);
        feedList.add(uploadingItemsCount+1, feed);
        notifyDataSetChanged();
    }

    /**
     * Sends one poll vote in the background and writes the returned percentages into the same
     * Feed. On the main thread, it then hands that Feed and its bind-time position to the polls
     * and all-feed fragments.
     */
    class GetPollVoteResponseAsync extends AsyncTask<String,String,String>
    {
        int position;
        private Feed feed;
        private String pollType;
        private String feedId;
        private String optionId;
        public GetPollVoteResponseAsync(String pollType, String feedId, String optionId, Feed feed, int position) {
            this.pollType = pollType;
            this.feedId = feedId;
            this.optionId = optionId;
            this.feed = feed;

            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            // An empty body, a reply without status or unparsable JSON all return an empty status,
            // and in those cases the Feed's results are left unchanged.
            String result =getPollVoteResponse(pollType,feedId,optionId);
            String returnValue="";
            if(!result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.has("status")) {
                        // getString turns a numeric status such as 200 into the text 200, so the
                        // comparison works whether the server sends a number or a string.
                        returnValue= jsonObject.getString("status");
                        if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                            if(jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                List<PollResult> pollResultList = new ArrayList<>();
                                // Only options whose id appears in the data object get a result
                                // entry, so options the server leaves out show 0.00% on the next
                                // bind.
                                for (int i = 0; i < feed.getOption().size(); i++) {
                                    if (jsonData.has(feed.getOption().get(i).getId())) {
                                        PollResult pollResult = new PollResult();
                                        pollResult.setId(feed.getOption().get(i).getId());
                                        pollResult.setValue(jsonData.getString(feed.getOption().get(i).getId()));
                                        pollResultList.add(pollResult);

                                    }
                                }
                                // The Feed's poll results are replaced from the worker thread; the
                                // fragments receive the updated Feed only after onPostExecute runs
                                // on the main thread.
                                feed.setPollResult(pollResultList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return  returnValue;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(s.equalsIgnoreCase("200")) {

            }
            // The fragments are notified whatever status came back. The polls fragment is notified
            // only when this adapter serves the polls screen, and the all-feed fragment whenever
            // its interface is set.
            if(cameFrom.equalsIgnoreCase("POLLS")) {
                if (PollsEventFeedFragment.pollVoteDataPassInterface!= null) {
                    PollsEventFeedFragment.pollVoteDataPassInterface.pollVoteData(position, feed);
                }
            }
            if(AllEventFeedFragment.pollVoteDataPassInterface!=null)
            {
                    AllEventFeedFragment.pollVoteDataPassInterface.pollVoteData(position,feed);

            }
        }
    }

    /**
     * Rebuilds a Feed from the first stored failed post so it can be shown and uploaded again,
     * marks it Posting in memory and in the stored upload preferences, and returns it. An empty
     * list or a null first entry returns null.
     */
    public Feed getFeedObjectForUploading(List<UploadPrefrence.Post> failedPostList) {
        if (failedPostList != null && failedPostList.size() > 0) {
            if (failedPostList.get(0) != null) {
                Feed feed = new Feed();
                feed.setUploadId(failedPostList.get(0).getUploadId());
                feed.setFeedType(failedPostList.get(0).getFeedType());
                feed.setInfo(failedPostList.get(0).getInfo());
                if (failedPostList.get(0).getFeedType() != null) {
                    if (failedPostList.get(0).getFeedType().equals("VIDEO")) {
                        feed.setVideoSubType(failedPostList.get(0).getVideoSubType());
                        if (failedPostList.get(0).getVideoSubType().equals("YOUTUBE")) {
                            feed.setVideo(failedPostList.get(0).getVideoId());
                            feed.setImageUrl(failedPostList.get(0).getMediaPath());
                        } else if (failedPostList.get(0).getVideoSubType().equalsIgnoreCase("NATIVE")) {
                            feed.setMediaPath(failedPostList.get(0).getMediaPath());
                        }
                    }
                    if (failedPostList.get(0).getFeedType().equals("LINKS")) {
                        feed.setImageUrl(failedPostList.get(0).getMediaPath());
                    }
                    if (failedPostList.get(0).getFeedType().equals("PHOTO")) {
                        feed.setMediaPath(failedPostList.get(0).getMediaPath());
                    }
                    if (failedPostList.get(0).getFeedType().equals("INTRO")) {
                        // For intro posts the intro type is read from the stored post's
                        // video-subtype field.
                        feed.setIntroType(failedPostList.get(0).getVideoSubType());
                    }
                    if (failedPostList.get(0).getFeedType().equalsIgnoreCase("POLLS")) {
                        feed.setPollQuestion(failedPostList.get(0).getPollQuestion());
                        feed.setPollStartMilli(failedPostList.get(0).getPollStartMilli());
                        feed.setPollEndMilli(failedPostList.get(0).getPollEndMilli());
                        feed.setPollCommaSperatedOption(failedPostList.get(0).getOptions());
                        feed.setPollIsOther(failedPostList.get(0).getIsOther());
                        feed.setPollType(failedPostList.get(0).getPollType());
                    }
                }
                feed.setUrl(failedPostList.get(0).getUrl());
                feed.setTitle(failedPostList.get(0).getTitle());
                feed.setDescription(failedPostList.get(0).getDesc());
                // Marking the Feed as uploading makes the row bind call ChatApplication's upload
                // method and show the progress area.
                feed.setUploading(true);


                feed.setUploadStatus("Posting");
                // The stored upload entry is also set to Posting, so the saved state matches the
                // Feed being shown.
                uploadPrefrence.changeMediaUploadPrefrence(failedPostList.get(0).getUploadId(), failedPostList.get(0).getFeedType(),"Posting");
                return feed;
            }
        }
        return null;
    }

    /**
     * Shows the row's spinner while the player page loads and hides it when the page finishes,
     * keeping the web view visible in both cases.
     */
    class myWebViewClient extends WebViewClient {
        ProgressBar progressBarVideo;
        WebView webViewFeed;
        myWebViewClient(ProgressBar progressBarVideo, WebView wvVideo) {
            this.webViewFeed=wvVideo;
            this.progressBarVideo=progressBarVideo;

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigations inside the page show the spinner again; returning the default lets the
            // WebView load the URL itself.
            progressBarVideo.setVisibility(View.VISIBLE);
            webViewFeed.setVisibility(View.VISIBLE);

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the spinner when the page finishes, leaving only the player visible.
            progressBarVideo.setVisibility(View.GONE);
            webViewFeed.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);

        }
    }

    /**
     * Gives the inline player a default poster and lets it go full screen by placing its custom
     * view over the activity's decor view, then restoring the window when it leaves.
     */
    public class ChromeClient extends WebChromeClient {
        private ProgressBar progressBar;
        private View mCustomView;
        private int mOriginalSystemUiVisibility;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        protected FrameLayout mFullscreenContainer;

        public Bitmap getDefaultVideoPoster()
        {
            if (this == null)
            {
                return null;
            }
            // Supplies a bitmap from app resources as the poster the WebView shows before the
            // video starts.
            return BitmapFactory.decodeResource(activity.getResources(), R.drawable.abc_tab_indicator_mtrl_alpha);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }



        /**
         * Removes the full-screen view from the decor view, restores the system UI visibility
         * saved when it was shown and tells the WebView the view is gone. It must only run after
         * onShowCustomView has stored a callback.
         */
        public void onHideCustomView()
        {
            ((FrameLayout)activity.getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            activity.getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }


        /**
         * Adds the player's full-screen view over the whole window. The window's decor view is a
         * FrameLayout, which the cast relies on.
         */
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
        {
            // A second request while a view is already shown closes the current one instead of
            // stacking another.
            if (this.mCustomView != null)
            {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // Saves the current system UI visibility and orientation so they can be restored when
            // the full-screen view is hidden.
            this.mOriginalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = activity.getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout)activity.getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // A black background fills any area around the video while it is full screen.
            this.mCustomView.setBackgroundColor(Color.BLACK);
            // immersive full-screen flags for the custom video view
            activity.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    /**
     * Holds only the views of its own layout: the constructor looks up fields for the view type it
     * was given, and every other field stays null. Binding code may therefore touch only the
     * fields its case's type sets.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The upload progress views are looked up for every post layout, but not for the header,
         * loading or unknown rows.
         */
        public RelativeLayout relUploadProgressMain;
        public RelativeLayout relRetry;
        public TextView txtStatus;
        public TextView txtRetry;
        public ProgressBar uploadProgress;
        public ImageView imgDone;
        public ImageView imgCancel;
        /**
         * Header-only avatar of the logged-in user; post rows use ivProfileImage for the author
         * instead.
         */
        private CircularImageView profileImage;
        private ImageView ivCreatePoll;
        private CardView cardCreatePost;
        private ImageView ivIntroduce;
        private ImageView ivVideoUpload;
        private ImageView ivImageUpload;
        private TextView txtTellUs;
        private LinearLayout linearImageBG;
        private LinearLayout linearCreatePost;
        /**
         * Author avatar on every post layout, filled by setUserData and opening the author's
         * profile when tapped.
         */
        private CircularImageView ivProfileImage;
        private TextView txtName;
        private TextView txtOrganization;
        private TextView txtTime;
        private LinearLayout linProfileInfo;
        private RelativeLayout relPollMain;
        private TextView tvPollQuestion;
        private TextView txtVoteCountWithTime;
        private RadioGroup radioGroupPoll;
        private LinearLayout linearCheckBox;
        private ImageView ivLike;
        private LinearLayout linearLike;
        private TextView txtLikeCounts;
        private TextView txtCommentCounts;
        private LinearLayout linComment;
        private LinearLayout linearBottomRow;
        private TextView txtCaption;
        private ImageView ivPhotoCard;
        private ImageView ivPlay;
        private RelativeLayout relTextImageMain;
        private TextView txtExpandText;
        private ProgressBar webviewProgress;
        private WebView wvVideo;
        private RelativeLayout relVideoMain;
        private TextView txtOfferingLookingFor;
        private ImageView ivOfferingLookingFor;
        private Button btnOfferingLookingFor;
        private RelativeLayout relOfferingLookingFor;
        private TextView txtPeopleLiked;
        private LinearLayout linInterestOfferingMain;
        private CardView cardLink;
        private ImageView ivLink;
        private TextView txtDesc;
        private TextView txtTitle;
        private TextView txtUrl;
        private LinearLayout linLinkMain;
        private ProgressBar progressBar;

        /**
         * The view type chooses which ids are looked up. An unknown row looks up nothing, and a
         * loading row only its spinner.
         */
        public MyViewHolder(View view, int viewType) {

            super(view);
            // The header holds the composer card, the user's avatar, the three shortcut icons and
            // the colored image background.
            if (viewType == HEADER_ITEM) {
                cardCreatePost = (CardView) view.findViewById(R.id.cardCreatePost);
                profileImage = (CircularImageView) view.findViewById(R.id.profileImage);

                ivCreatePoll = (ImageView) view.findViewById(R.id.ivCreatePoll);
                ivIntroduce = (ImageView) view.findViewById(R.id.ivIntroduce);
                ivVideoUpload = (ImageView) view.findViewById(R.id.ivVideoUpload);
                ivImageUpload = (ImageView) view.findViewById(R.id.ivImageUpload);
                txtTellUs = (TextView) view.findViewById(R.id.txtTellUs);
                linearImageBG = (LinearLayout) view.findViewById(R.id.linearImageBG);
                linearCreatePost = (LinearLayout) view.findViewById(R.id.linearCreatePost);
            } else if (viewType == POLL_ITEM) {

                ivProfileImage = (CircularImageView) view.findViewById(R.id.ivProfileImage);
                txtName = (TextView) view.findViewById(R.id.txtName);
                txtOrganization = (TextView) view.findViewById(R.id.txtOrganization);
                txtTime = (TextView) view.findViewById(R.id.txtTime);
                linProfileInfo = (LinearLayout) view.findViewById(R.id.linProfileInfo);

                relPollMain = (RelativeLayout) view.findViewById(R.id.relPollMain);
                tvPollQuestion = (TextView) view.findViewById(R.id.tvPollQuestion);
                txtVoteCountWithTime = (TextView) view.findViewById(R.id.txtVoteCountWithTime);
                radioGroupPoll = (RadioGroup) view.findViewById(R.id.radioGroupPoll);
                linearCheckBox=(LinearLayout) view.findViewById(R.id.linearCheckBox);
                ivLike = (ImageView) view.findViewById(R.id.ivLike);
                linearLike = (LinearLayout) view.findViewById(R.id.linearLike);
                txtLikeCounts = (TextView) view.findViewById(R.id.txtLikeCounts);
                txtCommentCounts = (TextView) view.findViewById(R.id.txtCommentCounts);

                relUploadProgressMain = (RelativeLayout) view.findViewById(R.id.relUploadProgressMain);
                relRetry = (RelativeLayout) view.findViewById(R.id.relRetry);
                txtStatus = (TextView) view.findViewById(R.id.txtStatus);
                txtRetry = (TextView) view.findViewById(R.id.txtRetry);
                uploadProgress = (ProgressBar) view.findViewById(R.id.uploadProgress);
                imgCancel = (ImageView) view.findViewById(R.id.imgCancel);
                imgDone = (ImageView) view.findViewById(R.id.imgDone);
                linComment = (LinearLayout) view.findViewById(R.id.linComment);
            } else if (viewType == TEXT_IMAGE_ITEM) {
                linearBottomRow = (LinearLayout) view.findViewById(R.id.linearBottomRow);
                ivProfileImage = (CircularImageView) view.findViewById(R.id.ivProfileImage);
                txtName = (TextView) view.findViewById(R.id.txtName);
                txtOrganization = (TextView) view.findViewById(R.id.txtOrganization);
                txtTime = (TextView) view.findViewById(R.id.txtTime);
                linProfileInfo = (LinearLayout) view.findViewById(R.id.linProfileInfo);
                txtCaption = (TextView) view.findViewById(R.id.txtCaption);
                ivPhotoCard = (ImageView) view.findViewById(R.id.ivPhotoCard);
                ivPlay = (ImageView) view.findViewById(R.id.ivPlay);

                relTextImageMain = (RelativeLayout) view.findViewById(R.id.relTextImageMain);
                txtExpandText = (TextView) view.findViewById(R.id.txtExpandText);

                ivLike = (ImageView) view.findViewById(R.id.ivLike);
                linearLike = (LinearLayout) view.findViewById(R.id.linearLike);
                txtLikeCounts = (TextView) view.findViewById(R.id.txtLikeCounts);
                txtCommentCounts = (TextView) view.findViewById(R.id.txtCommentCounts);
                linComment = (LinearLayout) view.findViewById(R.id.linComment);

                relUploadProgressMain = (RelativeLayout) view.findViewById(R.id.relUploadProgressMain);
                relRetry = (RelativeLayout) view.findViewById(R.id.relRetry);
                txtStatus = (TextView) view.findViewById(R.id.txtStatus);
                txtRetry = (TextView) view.findViewById(R.id.txtRetry);
                uploadProgress = (ProgressBar) view.findViewById(R.id.uploadProgress);
                imgCancel = (ImageView) view.findViewById(R.id.imgCancel);
                imgDone = (ImageView) view.findViewById(R.id.imgDone);
            } else if (viewType == VIDEO_ITEM) {
                linearBottomRow = (LinearLayout) view.findViewById(R.id.linearBottomRow);
                webviewProgress = (ProgressBar) view.findViewById(R.id.webviewProgress);
                ivProfileImage = (CircularImageView) view.findViewById(R.id.ivProfileImage);
                txtName = (TextView) view.findViewById(R.id.txtName);
                txtOrganization = (TextView) view.findViewById(R.id.txtOrganization);
                txtTime = (TextView) view.findViewById(R.id.txtTime);
                linProfileInfo = (LinearLayout) view.findViewById(R.id.linProfileInfo);

                txtExpandText = (TextView) view.findViewById(R.id.txtExpandText);
                txtCaption = (TextView) view.findViewById(R.id.txtCaption);
                ivPhotoCard = (ImageView) view.findViewById(R.id.ivPhotoCard);
                ivPlay = (ImageView) view.findViewById(R.id.ivPlay);
                wvVideo = (WebView) view.findViewById(R.id.wvVideo);
                relVideoMain=(RelativeLayout)view.findViewById(R.id.relVideoMain);

                ivLike = (ImageView) view.findViewById(R.id.ivLike);
                linearLike = (LinearLayout) view.findViewById(R.id.linearLike);
                txtLikeCounts = (TextView) view.findViewById(R.id.txtLikeCounts);
                txtCommentCounts = (TextView) view.findViewById(R.id.txtCommentCounts);
                linComment = (LinearLayout) view.findViewById(R.id.linComment);

                relUploadProgressMain = (RelativeLayout) view.findViewById(R.id.relUploadProgressMain);
                relRetry = (RelativeLayout) view.findViewById(R.id.relRetry);
                txtStatus = (TextView) view.findViewById(R.id.txtStatus);
                txtRetry = (TextView) view.findViewById(R.id.txtRetry);
                uploadProgress = (ProgressBar) view.findViewById(R.id.uploadProgress);
                imgCancel = (ImageView) view.findViewById(R.id.imgCancel);
                imgDone = (ImageView) view.findViewById(R.id.imgDone);
            } else if (viewType == INTEREST_LOOKINGFOR_ITEM) {
                linearBottomRow = (LinearLayout) view.findViewById(R.id.linearBottomRow);
                ivProfileImage = (CircularImageView) view.findViewById(R.id.ivProfileImage);
                txtName = (TextView) view.findViewById(R.id.txtName);
                txtOrganization = (TextView) view.findViewById(R.id.txtOrganization);
                txtTime = (TextView) view.findViewById(R.id.txtTime);
                linProfileInfo = (LinearLayout) view.findViewById(R.id.linProfileInfo);
                txtExpandText = (TextView) view.findViewById(R.id.txtExpandText);
                txtCaption = (TextView) view.findViewById(R.id.txtCaption);

                txtOfferingLookingFor = (TextView) view.findViewById(R.id.txtOfferingLookingFor);
                ivOfferingLookingFor = (ImageView) view.findViewById(R.id.ivOfferingLookingFor);
                btnOfferingLookingFor = (Button) view.findViewById(R.id.btnOfferingLookingFor);
                relOfferingLookingFor = (RelativeLayout) view.findViewById(R.id.relOfferingLookingFor);
                txtPeopleLiked = (TextView) view.findViewById(R.id.txtPeopleLiked);
                linInterestOfferingMain = (LinearLayout) view.findViewById(R.id.linInterestOfferingMain);
                ivLike = (ImageView) view.findViewById(R.id.ivLike);
                txtLikeCounts = (TextView) view.findViewById(R.id.txtLikeCounts);
                txtCommentCounts = (TextView) view.findViewById(R.id.txtCommentCounts);
                linComment = (LinearLayout) view.findViewById(R.id.linComment);

                relUploadProgressMain = (RelativeLayout) view.findViewById(R.id.relUploadProgressMain);
                relRetry = (RelativeLayout) view.findViewById(R.id.relRetry);
                txtStatus = (TextView) view.findViewById(R.id.txtStatus);
                txtRetry = (TextView) view.findViewById(R.id.txtRetry);
                uploadProgress = (ProgressBar) view.findViewById(R.id.uploadProgress);
                imgCancel = (ImageView) view.findViewById(R.id.imgCancel);
                imgDone = (ImageView) view.findViewById(R.id.imgDone);
            } else if (viewType == LINK_ITEM) {
                linearBottomRow = (LinearLayout) view.findViewById(R.id.linearBottomRow);
                ivProfileImage = (CircularImageView) view.findViewById(R.id.ivProfileImage);
                txtName = (TextView) view.findViewById(R.id.txtName);
                txtOrganization = (TextView) view.findViewById(R.id.txtOrganization);
                txtTime = (TextView) view.findViewById(R.id.txtTime);
                linProfileInfo = (LinearLayout) view.findViewById(R.id.linProfileInfo);

                txtExpandText = (TextView) view.findViewById(R.id.txtExpandText);

                txtCaption = (TextView) view.findViewById(R.id.txtCaption);
                cardLink = (CardView) view.findViewById(R.id.cardLink);
                ivLink = (ImageView) view.findViewById(R.id.ivLink);
                txtDesc = (TextView) view.findViewById(R.id.txtDesc);
                txtTitle = (TextView) view.findViewById(R.id.txtTitle);
                txtUrl = (TextView) view.findViewById(R.id.txtUrl);
                ivLike = (ImageView) view.findViewById(R.id.ivLike);
                linearLike = (LinearLayout) view.findViewById(R.id.linearLike);
                txtLikeCounts = (TextView) view.findViewById(R.id.txtLikeCounts);
                txtCommentCounts = (TextView) view.findViewById(R.id.txtCommentCounts);
                linComment = (LinearLayout) view.findViewById(R.id.linComment);
                linLinkMain=(LinearLayout)view.findViewById(R.id.linLinkMain);

                relUploadProgressMain = (RelativeLayout) view.findViewById(R.id.relUploadProgressMain);
                relRetry = (RelativeLayout) view.findViewById(R.id.relRetry);
                txtStatus = (TextView) view.findViewById(R.id.txtStatus);
                txtRetry = (TextView) view.findViewById(R.id.txtRetry);
                uploadProgress = (ProgressBar) view.findViewById(R.id.uploadProgress);
                imgCancel = (ImageView) view.findViewById(R.id.imgCancel);
                imgDone = (ImageView) view.findViewById(R.id.imgDone);
            } else if (viewType == LOADING) {
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            }

        }


    }
}
