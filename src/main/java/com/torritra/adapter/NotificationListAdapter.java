/*
 * Turns a list of Notification objects into RecyclerView rows, choosing one of seven row kinds for
 * each item from its type string and filling the row from the item's feed, meeting or sender data.
 * getItemViewType maps each item to a kind, onCreateViewHolder inflates that kind's layout and
 * MyViewHolder looks up only its views, then onBindViewHolder fills them and calls userData for
 * the title, avatar and time-ago text. Taps open the feed post, attendee profile or meeting list
 * screens, or call a static callback on NotficationFragment for business cards. The adapter works
 * on the caller's list directly, and addLoadingFooter and removeLoadingFooter add and drop a
 * placeholder entry that the isLoadingAdded flag turns into a progress row. Icon, text and button
 * colours come from the event colour stored in preferences.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.FeedPostInfoActivity;
import com.torritra.activity.MeetingListActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.fragment.NotficationFragment;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Meeting;
import com.torritra.reponsemodels.Notification;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. RecyclerView pools holders by these codes, so each must stay distinct and
     * match the views MyViewHolder looks up for it.
     */
    private static final int FEED = 0;
    private static final int VIEW = 1;
    private static final int MEETING = 2;
    private static final int NO_SCREEN = 4;
    private static final int LOADING = 5;
    private static final int UNKNOWN = 6;
    private static final int BUISNESS_CARD = 7;
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter. While it is true,
     * getItemViewType reports the last position as LOADING, so it must stay in step with whether
     * the placeholder entry is really at the end of the list.
     */
    public boolean isLoadingAdded = false;
    public GeneralHelper generalHelper;
    /**
     * Reset, and sometimes set, by each userData call. The avatar listener that userData attaches
     * reads this field when tapped, not a copy, so the tap sees the value from the latest userData
     * call.
     */
    String profileImg = "";
    private Activity activity;
    /**
     * context is used for inflating, resources, Glide and most startActivity calls; activity is
     * used only to start the meeting list.
     */
    private Context context;
    private String from;
    private List<Notification> notificationList;
    private Typeface typefaceRegular;
    private AllApiCalls allApiCalls;
    private BodyParameterClass bodyParameterClass;
    /**
     * Parsed once in the constructor and used as the tint for every notification icon; the
     * meeting, business-card and loading rows parse the same preference again on each bind.
     */
    private int event_color = 0;
    /**
     * Rewritten on every FEED bind: reset to empty, then set by the PHOTO, VIDEO, INTRO and POLLS
     * branches. They therefore describe only the feed row bound most recently.
     */
    private String feedType = "";
    private String feedSubType = "";

    /**
     * Stores the caller's list reference, so the footer methods add to and remove from the
     * caller's list too. The EVENT_COLOR preference must hold a string that Color.parseColor
     * accepts, such as a #RRGGBB value, or construction throws IllegalArgumentException.
     */
    public NotificationListAdapter(Activity activity, String from, Context context, List<Notification> notificationList) {
        this.activity = activity;
        this.context = context;
        this.from = from;
        this.notificationList = notificationList;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each code picks a layout. NO_SCREEN reuses the like layout and BUISNESS_CARD reuses the
        // meeting layout, and MyViewHolder looks up the matching view set. getItemViewType returns
        // only these seven codes, so the switch always assigns a holder.
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case FEED:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_notification_like, null);
                viewHolder = new MyViewHolder(view1, FEED);
                break;
            case VIEW:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_notification_view, null);
                viewHolder = new MyViewHolder(view2, VIEW);
                break;
            case MEETING:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_notification_meeting, null);
                viewHolder = new MyViewHolder(view3, MEETING);
                break;
            case NO_SCREEN:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_notification_like, null);
                viewHolder = new MyViewHolder(view4, NO_SCREEN);
                break;
            case LOADING:
                // The loader and unknown rows are inflated against the parent with attachToRoot
                // false, which applies their XML layout params without adding them yet; the other
                // rows are inflated with no parent.
                View view5 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(view5, LOADING);
                break;
            case UNKNOWN:
                View view6 = LayoutInflater.from(context).inflate(R.layout.unknown_item, parent, false);
                viewHolder = new MyViewHolder(view6, UNKNOWN);
                break;
            case BUISNESS_CARD:
                View view7 = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_notification_meeting, null);
                viewHolder = new MyViewHolder(view7, BUISNESS_CARD);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Any exception while binding is caught at the bottom, such as a NumberFormatException
        // from a non-numeric image size or creation time. The row then keeps whatever was set
        // before the failure, and the list goes on scrolling.
        try {

            switch (getItemViewType(position)) {
                case FEED:
                    // Reset before branching, so a feed without a recognised type leaves both
                    // fields empty.
                    feedType = "";
                    feedSubType = "";
                    if (notificationList.get(position) != null) {
                        // A FEED item always has type COMMENTS, LIKES or POLLS (see
                        // getItemViewType), so one of these icons is always chosen; the test
                        // ignores case.
                        if (notificationList.get(position).getType().equalsIgnoreCase("COMMENTS")) {
                            holder.ivNotificationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.notification_commented));
                        } else if (notificationList.get(position).getType().equalsIgnoreCase("LIKES")) {
                            holder.ivNotificationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.notification_like));
                        } else if (notificationList.get(position).getType().equalsIgnoreCase("POLLS")) {
                            holder.ivNotificationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.notification_voted));
                        }


                        // userData is called with openCard false here, so the avatar listener set
                        // further down is the one that stays on FEED rows.
                        holder.ivNotificationIcon.setColorFilter(event_color);
                        userData(position, notificationList.get(position), holder, false);

                        //feed details
                        holder.rowDetails.setVisibility(View.GONE);
                        holder.ivNotificationImage.setVisibility(View.GONE);
                        holder.tvNotificationDescription.setVisibility(View.GONE);

                        // The feed type decides the detail. PHOTO and VIDEO show an image; INTRO,
                        // POLLS, DISCUSSION and LINKS show text; any other named type shows
                        // nothing; a feed with no type falls back to its info text.
                        if (notificationList.get(position).getFeed() != null) {
                            if (notificationList.get(position).getFeed().getFeedType() != null && notificationList.get(position).getFeed().getFeedType().equalsIgnoreCase("PHOTO")) {
                                feedType = "PHOTO";
                                feedSubType = "";
                                holder.rowDetails.setVisibility(View.VISIBLE);
                                holder.ivNotificationImage.setVisibility(View.VISIBLE);
                                // The size comes from the image's width and height strings. For
                                // example, "640" and "480" give override(640, 480). If either is
                                // null or empty it stays 0 and no override is applied, so Glide
                                // sizes the image to the target view.
                                int width = 0;
                                int height = 0;
                                RequestOptions requestOptions = new RequestOptions();
                                if (notificationList.get(position).getFeed().getImage() != null) {
                                    if (notificationList.get(position).getFeed().getImage().getWidth() != null && !notificationList.get(position).getFeed().getImage().getWidth().isEmpty()) {
                                        width = Integer.valueOf(notificationList.get(position).getFeed().getImage().getWidth());
                                    }
                                    if (notificationList.get(position).getFeed().getImage().getHeight() != null && !notificationList.get(position).getFeed().getImage().getHeight().isEmpty()) {
                                        height = Integer.valueOf(notificationList.get(position).getFeed().getImage().getHeight());
                                    }
                                    if (width != 0 && height != 0) {
                                        requestOptions.override(width, height);
                                    }

                                    if (notificationList.get(position).getFeed().getImage().getOrignal() != null && !notificationList.get(position).getFeed().getImage().getOrignal().isEmpty()) {
                                        // The URL is the feed CDN base, then the EVENT_ID
                                        // preference, then the original file name. For example,
                                        // event "42" and file "a.jpg" give the path feed/42/a.jpg
                                        // under that base.
                                        String image_url = "https://cdn.eventapp.example/feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/" + notificationList.get(position).getFeed().getImage().getOrignal();
                                        Glide.with(context).load(image_url).apply(requestOptions).into(holder.ivNotificationImage);
                                    }
                                }
                            } else if (notificationList.get(position).getFeed().getFeedType() != null && notificationList.get(position).getFeed().getFeedType().equalsIgnoreCase("VIDEO")) {

                                holder.rowDetails.setVisibility(View.VISIBLE);
                                holder.ivNotificationImage.setVisibility(View.VISIBLE);
                                // The thumbnail size is read from the image's width and height
                                // strings, as in the photo branch.
                                int width = 0;
                                int height = 0;
                                feedType = "VIDEO";
                                feedSubType = "";

                                RequestOptions requestOptions = new RequestOptions();
                                if (notificationList.get(position).getFeed().getImage() != null) {
                                    if (notificationList.get(position).getFeed().getImage().getWidth() != null && !notificationList.get(position).getFeed().getImage().getWidth().isEmpty()) {
                                        width = Integer.valueOf(notificationList.get(position).getFeed().getImage().getWidth());
                                    }
                                    if (notificationList.get(position).getFeed().getImage().getHeight() != null && !notificationList.get(position).getFeed().getImage().getHeight().isEmpty()) {
                                        height = Integer.valueOf(notificationList.get(position).getFeed().getImage().getHeight());
                                    }
                                    if (width != 0 || height != 0) {
                                        requestOptions.override(width, height);
                                    }
                                }
                                // The thumbnail loads only when imageUrl is set. For the NATIVE
                                // subtype, imageUrl is a file name placed under the event's
                                // videos/thumb folder on the feed CDN. For any other subtype,
                                // imageUrl is used as a complete URL.
                                if (notificationList.get(position).getFeed().getImageUrl() != null && !notificationList.get(position).getFeed().getImageUrl().isEmpty()) {
                                    if (notificationList.get(position).getFeed().getVideoSubType() != null && notificationList.get(position).getFeed().getVideoSubType().equalsIgnoreCase("NATIVE")) {
                                        feedSubType = "NATIVE";
                                        String image_url = "https://cdn.eventapp.example/feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/videos/thumb/" + notificationList.get(position).getFeed().getImageUrl();
                                        Glide.with(context).load(image_url).apply(requestOptions).into(holder.ivNotificationImage);
                                    } else {
                                        String image_url = notificationList.get(position).getFeed().getImageUrl();
                                        Glide.with(context).load(image_url).apply(requestOptions).into(holder.ivNotificationImage);
                                    }

                                }

                            } else if (notificationList.get(position).getFeed().getFeedType() != null && notificationList.get(position).getFeed().getFeedType().equalsIgnoreCase("INTRO")) {

                                holder.rowDetails.setVisibility(View.VISIBLE);
                                holder.tvNotificationDescription.setVisibility(View.VISIBLE);
                                holder.ivNotificationImage.setVisibility(View.GONE);

                                // The text is built from two coloured spans: a label chosen by
                                // introType, then the feed info. LOOK gives "Looking for: " and
                                // any other non-empty intro type gives "Offering: ". If there is
                                // neither a label nor info, the builder stays empty and the detail
                                // row is hidden.
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                feedType = "INTRO";
                                feedSubType = "";
                                if (notificationList.get(position).getFeed().getIntroType() != null && !notificationList.get(position).getFeed().getIntroType().equalsIgnoreCase("")) {

                                    // feedSubType keeps the raw intro type string in its original
                                    // case; only the LOOK comparison ignores case.
                                    feedSubType = notificationList.get(position).getFeed().getIntroType();

                                    if (feedSubType.equalsIgnoreCase("LOOK")) {
                                        SpannableString str1 = new SpannableString("Looking for: ");
                                        str1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, str1.length(), 0);
                                        builder.append(str1);
                                    } else {
                                        SpannableString str1 = new SpannableString("Offering: ");
                                        str1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textPrimaryDark)), 0, str1.length(), 0);
                                        builder.append(str1);
                                    }

                                }
                                if (notificationList.get(position).getFeed().getInfo() != null && !notificationList.get(position).getFeed().getInfo().isEmpty()) {

                                    SpannableString str2 = new SpannableString(notificationList.get(position).getFeed().getInfo());
                                    str2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.event_feed_textPrimary)), 0, str2.length(), 0);
                                    builder.append(str2);

                                }

                                // With a label but no info the row still shows, for example just
                                // "Offering: ".
                                if (builder != null && !builder.toString().isEmpty()) {

                                    holder.tvNotificationDescription.setText(builder, TextView.BufferType.SPANNABLE);
                                } else {
                                    holder.tvNotificationDescription.setText("");
                                    holder.rowDetails.setVisibility(View.GONE);
                                    holder.ivNotificationImage.setVisibility(View.GONE);
                                    holder.tvNotificationDescription.setVisibility(View.GONE);
                                }
                            } else if (notificationList.get(position).getFeed().getFeedType() != null && notificationList.get(position).getFeed().getFeedType().equalsIgnoreCase("POLLS")) {

                                holder.rowDetails.setVisibility(View.VISIBLE);
                                holder.tvNotificationDescription.setVisibility(View.VISIBLE);
                                holder.ivNotificationImage.setVisibility(View.GONE);

                                feedType = "POLLS";
                                feedSubType = "";
                                if (notificationList.get(position).getFeed().getPollQuestion() != null && !notificationList.get(position).getFeed().getPollQuestion().isEmpty()) {

                                    // Newlines become <br> before Html.fromHtml because HTML
                                    // parsing would otherwise fold them into spaces. The trim runs
                                    // after the replacement, so a trailing newline stays as a
                                    // trailing <br>.
                                    holder.tvNotificationDescription.setText(Html.fromHtml(notificationList.get(position).getFeed().getPollQuestion().replace("\n", "<br>").trim()));
                                } else {
                                    holder.tvNotificationDescription.setText("");
                                    holder.rowDetails.setVisibility(View.GONE);
                                    holder.ivNotificationImage.setVisibility(View.GONE);
                                    holder.tvNotificationDescription.setVisibility(View.GONE);
                                }
                            } else if (notificationList.get(position).getFeed().getFeedType() != null && notificationList.get(position).getFeed().getFeedType().equalsIgnoreCase("DISCUSSION")) {

                                // Discussion posts show their info text with the same newline
                                // handling. feedType and feedSubType stay empty for this branch
                                // and for LINKS.
                                holder.rowDetails.setVisibility(View.VISIBLE);
                                holder.tvNotificationDescription.setVisibility(View.VISIBLE);
                                holder.ivNotificationImage.setVisibility(View.GONE);

                                if (notificationList.get(position).getFeed().getInfo() != null && !notificationList.get(position).getFeed().getInfo().isEmpty()) {

                                    holder.tvNotificationDescription.setText(Html.fromHtml(notificationList.get(position).getFeed().getInfo().replace("\n", "<br>").trim()));
                                } else {
                                    holder.tvNotificationDescription.setText("");
                                    holder.rowDetails.setVisibility(View.GONE);
                                    holder.ivNotificationImage.setVisibility(View.GONE);
                                    holder.tvNotificationDescription.setVisibility(View.GONE);
                                }
                            } else if (notificationList.get(position).getFeed().getFeedType() != null && notificationList.get(position).getFeed().getFeedType().equalsIgnoreCase("LINKS")) {

                                holder.rowDetails.setVisibility(View.VISIBLE);
                                holder.tvNotificationDescription.setVisibility(View.VISIBLE);
                                holder.ivNotificationImage.setVisibility(View.GONE);


                                if (notificationList.get(position).getFeed().getUrl() != null && !notificationList.get(position).getFeed().getUrl().isEmpty()) {

                                    // The URL string goes through Html.fromHtml, so any markup or
                                    // entities in it are rendered rather than shown raw.
                                    holder.tvNotificationDescription.setText(Html.fromHtml(notificationList.get(position).getFeed().getUrl().trim()));
                                } else {
                                    holder.tvNotificationDescription.setText("");
                                    holder.rowDetails.setVisibility(View.GONE);
                                    holder.ivNotificationImage.setVisibility(View.GONE);
                                    holder.tvNotificationDescription.setVisibility(View.GONE);
                                }
                            } else if (notificationList.get(position).getFeed().getFeedType() != null && !notificationList.get(position).getFeed().getFeedType().equalsIgnoreCase("")) {
                                holder.rowDetails.setVisibility(View.GONE);
                                holder.ivNotificationImage.setVisibility(View.GONE);
                                holder.tvNotificationDescription.setVisibility(View.GONE);

                            } else if (notificationList.get(position).getFeed().getInfo() != null && !notificationList.get(position).getFeed().getInfo().isEmpty()) {

                                holder.rowDetails.setVisibility(View.VISIBLE);
                                holder.tvNotificationDescription.setVisibility(View.VISIBLE);
                                holder.ivNotificationImage.setVisibility(View.GONE);
                                holder.tvNotificationDescription.setText(Html.fromHtml(notificationList.get(position).getFeed().getInfo().replace("\n", "<br>").trim()));
                            } else {
                                holder.tvNotificationDescription.setText("");
                                holder.rowDetails.setVisibility(View.GONE);
                                holder.ivNotificationImage.setVisibility(View.GONE);
                                holder.tvNotificationDescription.setVisibility(View.GONE);
                            }
                        } else {
                            holder.rowDetails.setVisibility(View.GONE);
                            holder.ivNotificationImage.setVisibility(View.GONE);
                            holder.tvNotificationDescription.setVisibility(View.GONE);
                        }

                        // The row and the avatar both open the post screen, passing the
                        // notification's own id as feedId and the feed type as posttype. Nothing
                        // happens if the id, the feed or the feed type is missing. The list is
                        // read again at tap time with the position captured at bind time.
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                        // Activity.
                        holder.relFeedMain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (notificationList.get(position).getId()!=null && !notificationList.get(position).getId().isEmpty()){
                                    if (notificationList.get(position).getFeed()!=null){
                                        if (notificationList.get(position).getFeed().getFeedType()!=null && !notificationList.get(position).getFeed().getFeedType().isEmpty()){
                                            Intent intent = new Intent(context, FeedPostInfoActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("posttype", notificationList.get(position).getFeed().getFeedType());
                                            intent.putExtra("screen_from","notification_list");
                                            intent.putExtra("feedId",notificationList.get(position).getId());
                                            context.startActivity(intent);
                                        }
                                    }
                                }

                            }
                        });
                        // This replaces any avatar listener on the holder, so on FEED rows the
                        // avatar leads to the post, not to the sender's profile.
                        holder.ivProfilePicture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (notificationList.get(position).getId()!=null && !notificationList.get(position).getId().isEmpty()){
                                    if (notificationList.get(position).getFeed()!=null) {
                                        if (notificationList.get(position).getFeed().getFeedType()!=null && !notificationList.get(position).getFeed().getFeedType().isEmpty()){
                                            Intent intent = new Intent(context, FeedPostInfoActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("posttype", notificationList.get(position).getFeed().getFeedType());
                                            intent.putExtra("screen_from","notification_list");
                                            intent.putExtra("feedId",notificationList.get(position).getId());
                                            context.startActivity(intent);
                                        }
                                    }
                                }
                            }
                        });

                    }
                    break;
                case VIEW:

                    // PROFILE_VIEW gets the viewed-profile icon; the other VIEW type, MUTUAL, gets
                    // the joined-community icon.
                    if (notificationList.get(position) != null && notificationList.get(position).getType().equalsIgnoreCase("PROFILE_VIEW")) {
                        holder.ivNotificationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.notification_viewed_profile));
                    } else {
                        holder.ivNotificationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.notification_joined_community));
                    }
                    holder.ivNotificationIcon.setColorFilter(event_color);

                    // A row tap opens the attendee profile for the notification id with an empty
                    // name and image. The avatar tap, set by userData with openCard true, opens
                    // the same screen but passes the stored profileImg.
                    holder.relViewMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //profile activity
                            Intent intent = new Intent(context, AttendeeProfileActivity.class);
                            intent.putExtra("cameFrom", "NotificationListAdapter");
                            intent.putExtra("name", "");
                            intent.putExtra("profileImg", "");
                            intent.putExtra("targetId", notificationList.get(position).getId());
                            context.startActivity(intent);
                        }
                    });

                    userData(position, notificationList.get(position), holder, true);
                    break;
                case MEETING:

                    // The time text and the accept button follow the event colour.
                    // changeViewBGColor also recolours the button's background drawable in place.
                    holder.rowDetails.setVisibility(View.VISIBLE);
                    holder.linearNotificatonMeeting.setVisibility(View.VISIBLE);
                    holder.ivNotificationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.notification_meeting));
                    holder.ivNotificationIcon.setColorFilter(event_color);
                    holder.tvMeetingTime.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    holder.btnAccept.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    userData(position, notificationList.get(position), holder, false);
                    changeViewBGColor(context, holder.btnAccept, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                    // The item cannot be null here, because getItemViewType gives MEETING only to
                    // non-null items. When there is no meeting object, the title, time and click
                    // handler are not touched.
                    Meeting meeting = notificationList.get(position).getMeeting();
                    if (notificationList.get(position) != null && meeting != null) {
                        String meetingTitle = "";


                        if (meeting.getMessage() != null && !meeting.getMessage().isEmpty()) {
                            meetingTitle = meeting.getMessage();
                            holder.tvMeetingTitle.setText(Html.fromHtml(meetingTitle.trim()));
                        } else {
                            holder.tvMeetingTitle.setText("");
                        }
                        String start_Date = "";
                        // The start date is formatted in the event's TIMEZONE_NAME preference. The
                        // start and end clock times come from getTimeFromMillisNotification, which
                        // is given no time zone.
                        if (meeting.getMeetingStartTimeMilli() != null && !meeting.getMeetingStartTimeMilli().isEmpty()) {
                            start_Date = generalHelper.getDateFormatFromMillisMeeting(meeting.getMeetingStartTimeMilli(), generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
                        }

                        String start_time = "";
                        if (meeting.getMeetingStartTimeMilli() != null && !meeting.getMeetingStartTimeMilli().isEmpty()) {
                            start_time = generalHelper.getTimeFromMillisNotification(meeting.getMeetingStartTimeMilli());
                        }
                        if (meeting.getMeetingEndTimeMilli() != null && !meeting.getMeetingEndTimeMilli().isEmpty()) {
                            generalHelper.getDateFormatFromMillisMeeting(meeting.getMeetingEndTimeMilli(), generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
                        }

                        String end_time = "";
                        if (meeting.getMeetingEndTimeMilli() != null && !meeting.getMeetingEndTimeMilli().isEmpty()) {
                            end_time = generalHelper.getTimeFromMillisNotification(meeting.getMeetingEndTimeMilli());
                        }
                        // The separators are always part of the string, so it is never empty. With
                        // no times at all it shows only the comma and the dash.
                        String complete_time = start_Date + ", " + start_time + " - " + end_time;
                        if (!complete_time.isEmpty()) {
                            holder.tvMeetingTime.setText(complete_time);
                        } else {
                            holder.tvMeetingTime.setText("");
                        }

                        // The meeting status is read when the row is tapped, not when it is bound,
                        // and turned into the meeting-list tab name. For example, PENDING opens
                        // the REQUEST tab.
                        holder.relMainMeetings.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unmatched statuses, and a missing one, are passed through
                                // unchanged as the tab name.
                                String tab = notificationList.get(position).getMeeting().getMeetingStatus();
                                if ("APPROVED".equalsIgnoreCase(tab)) {
                                    tab = "ACCEPT";
                                } else if ("DECLINED".equalsIgnoreCase(tab)) {
                                    tab = "DECLINE";
                                } else if ("PENDING".equalsIgnoreCase(tab)) {
                                    tab = "REQUEST";
                                }
                                // Started from the Activity given to the constructor rather than
                                // from context, so no new-task flag is set; the extras carry
                                // camefrom and the tab name.
                                Intent intent = new Intent(activity, MeetingListActivity.class);
                                intent.putExtra("camefrom", "NotificationList");
                                intent.putExtra("tab", tab);
                                activity.startActivity(intent);

                            }
                        });
                    }

                    break;
                case NO_SCREEN:

                    if (notificationList.get(position) != null) {
                        // Organiser and NO_SCREEN notifications get a fixed organiser icon plus
                        // the title, avatar and time from userData. No click handler is set for
                        // them.
                        holder.ivNotificationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.organizer_notification));
                        holder.ivNotificationIcon.setColorFilter(event_color);
                        userData(position, notificationList.get(position), holder, false);
                    }
                    break;
                case LOADING:
                    // The footer spinner is tinted with the event colour using SRC_IN, which keeps
                    // the drawable's shape and replaces its colour.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
                // Unknown rows, including null items and items with a null type, are inflated but
                // left empty.
                case UNKNOWN:
                    break;
                case BUISNESS_CARD:
                    // Uses the meeting layout and its styling. The detail row is shown here but
                    // hidden again below along with the meeting title and time, so the row ends up
                    // without them.
                    holder.rowDetails.setVisibility(View.VISIBLE);
                    holder.linearNotificatonMeeting.setVisibility(View.VISIBLE);
                    holder.ivNotificationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.business_card_icon_notification));
                    holder.ivNotificationIcon.setColorFilter(event_color);
                    holder.tvMeetingTime.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    holder.btnAccept.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    userData(position, notificationList.get(position), holder, false);
                    changeViewBGColor(context, holder.btnAccept, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                    holder.tvMeetingTitle.setVisibility(View.GONE);
                    holder.tvMeetingTime.setVisibility(View.GONE);
                    holder.rowDetails.setVisibility(View.GONE);


                    notificationList.get(position).getBusiness();
                    // A tap calls the static openBusinessCard callback on NotficationFragment,
                    // which must already be set when the user taps.
                    holder.relMainMeetings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NotficationFragment.openBusinessCard.openBusinesCardScreen();
                        }
                    });
                    break;
            }

        } catch (Exception e) {
            // The error is only printed; the holder is not reset, so views set before the
            // exception stay as they are.
            System.out.println("Something with exception:");
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so RecyclerView never asks getItemViewType or
        // onBindViewHolder about a position in a null list. The size is also logged on every call.
        generalHelper.printLog("Liast", (notificationList == null ? 0 : notificationList.size()) + " ");
        return (notificationList == null) ? 0 : notificationList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The tests run in order. First comes the loading footer: the last position, not position
        // 0, while isLoadingAdded is set. Then COMMENTS, LIKES or POLLS give FEED, PROFILE_VIEW or
        // MUTUAL give VIEW, MEETING_REMINDER or MEETING give MEETING, BUISNESS_CARD gives
        // BUISNESS_CARD, and NO_SCREEN or ORGANISER give NO_SCREEN. Anything else, a null item or
        // a null type gives UNKNOWN. Matching ignores case, so "likes" gives FEED.
        return (position != 0 && position == notificationList.size() - 1 && isLoadingAdded) ? LOADING : (notificationList.get(position) != null && notificationList.get(position).getType() != null && (notificationList.get(position).getType().equalsIgnoreCase("POLLS") || notificationList.get(position).getType().equalsIgnoreCase("COMMENTS") || notificationList.get(position).getType().equalsIgnoreCase("LIKES")) ? FEED : (notificationList.get(position) != null && notificationList.get(position).getType() != null && (notificationList.get(position).getType().equalsIgnoreCase("PROFILE_VIEW") || notificationList.get(position).getType().equalsIgnoreCase("MUTUAL")) ? VIEW : (notificationList.get(position) != null && notificationList.get(position).getType() != null && (notificationList.get(position).getType().equalsIgnoreCase("MEETING_REMINDER") || notificationList.get(position).getType().equalsIgnoreCase("MEETING")) ? MEETING : (notificationList.get(position) != null && notificationList.get(position).getType() != null && (notificationList.get(position).getType().equalsIgnoreCase("MEETING_REMINDER") || notificationList.get(position).getType().equalsIgnoreCase("BUISNESS_CARD")) ? BUISNESS_CARD : (notificationList.get(position) != null && notificationList.get(position).getType() != null && (notificationList.get(position).getType().equalsIgnoreCase("NO_SCREEN") || notificationList.get(position).getType().equalsIgnoreCase("ORGANISER")) ? NO_SCREEN : UNKNOWN)))));

    }

    /**
     * Appends an empty Notification as a placeholder. The flag is set first, so when RecyclerView
     * asks for the type of the new last position it gets LOADING. Calling this twice appends two
     * placeholders, and only the last one is typed LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        notificationList.add(new Notification());
        notifyItemInserted(notificationList.size() - 1);
    }

    /**
     * Clears the flag and removes the last entry whenever it is non-null, without checking that it
     * is the placeholder. It must therefore run before new items are appended after the footer.
     * With a null or empty list it only clears the flag.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (notificationList != null && notificationList.size() > 0) {
            int position = notificationList.size() - 1;
            Notification result = notificationList.get(position);
            if (result != null) {
                notificationList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * OpenBusinessCard has a single no-argument method, which is the name the business-card row
     * calls on NotficationFragment.openBusinessCard.
     */
    public interface OpenBusinessCard {
        public void openBusinesCardScreen();
    }

    public interface OpenMetting {
        public void openMettingScreen();
    }

    /**
     * Looks up only the views its view type uses and leaves every other field null, so
     * onBindViewHolder must touch only that type's views. UNKNOWN looks up nothing. FEED and
     * NO_SCREEN use the same ids, and so do MEETING and BUISNESS_CARD.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        RelativeLayout relViewMain;
        LinearLayout notification_view;
        RelativeLayout relFeedMain;
        LinearLayout notification_like;
        RelativeLayout relMainMeetings;
        LinearLayout notification_comment;
        LinearLayout notification_vote;
        LinearLayout notification_meetings;
        LinearLayout notification_community;
        CircularImageView ivProfilePicture;
        ImageView ivNotificationIcon;
        TextView tvNotificationTitle;
        TextView tvNotificationDate;
        TableRow rowDetails;
        TextView tvNotificationDescription;
        ImageView ivNotificationImage;
        TextView tvMeetingTime;
        TextView tvMeetingTitle;
        Button btnAccept;
        LinearLayout linearNotificatonMeeting;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == VIEW) {
                relViewMain = (RelativeLayout) itemView.findViewById(R.id.relViewMain);
                ivProfilePicture = (CircularImageView) itemView.findViewById(R.id.ivProfilePicture);
                notification_view = (LinearLayout) itemView.findViewById(R.id.notification_view);
                ivNotificationIcon = (ImageView) itemView.findViewById(R.id.ivNotificationIcon);
                ivProfilePicture = (CircularImageView) itemView.findViewById(R.id.ivProfilePicture);
                tvNotificationTitle = (TextView) itemView.findViewById(R.id.tvNotificationTitle);
                tvNotificationDate = (TextView) itemView.findViewById(R.id.tvNotificationDate);

            } else if (viewType == FEED) {
                relFeedMain = (RelativeLayout) itemView.findViewById(R.id.relFeedMain);
                notification_like = (LinearLayout) itemView.findViewById(R.id.notification_like);
                ivNotificationIcon = (ImageView) itemView.findViewById(R.id.ivNotificationIcon);
                rowDetails = (TableRow) itemView.findViewById(R.id.rowDetails);
                tvNotificationDescription = (TextView) itemView.findViewById(R.id.tvNotificationDescription);
                ivProfilePicture = (CircularImageView) itemView.findViewById(R.id.ivProfilePicture);
                tvNotificationTitle = (TextView) itemView.findViewById(R.id.tvNotificationTitle);
                tvNotificationDate = (TextView) itemView.findViewById(R.id.tvNotificationDate);
                ivNotificationImage = (ImageView) itemView.findViewById(R.id.ivNotificationImage);


            } else if (viewType == NO_SCREEN) {
                relFeedMain = (RelativeLayout) itemView.findViewById(R.id.relFeedMain);
                notification_like = (LinearLayout) itemView.findViewById(R.id.notification_like);
                ivNotificationIcon = (ImageView) itemView.findViewById(R.id.ivNotificationIcon);
                rowDetails = (TableRow) itemView.findViewById(R.id.rowDetails);
                tvNotificationDescription = (TextView) itemView.findViewById(R.id.tvNotificationDescription);
                ivProfilePicture = (CircularImageView) itemView.findViewById(R.id.ivProfilePicture);
                tvNotificationTitle = (TextView) itemView.findViewById(R.id.tvNotificationTitle);
                tvNotificationDate = (TextView) itemView.findViewById(R.id.tvNotificationDate);
                ivNotificationImage = (ImageView) itemView.findViewById(R.id.ivNotificationImage);
            } else if (viewType == MEETING) {

                relMainMeetings = (RelativeLayout) itemView.findViewById(R.id.relMainMeetings);
                notification_meetings = (LinearLayout) itemView.findViewById(R.id.notification_meetings);
                ivNotificationIcon = (ImageView) itemView.findViewById(R.id.ivNotificationIcon);
                rowDetails = (TableRow) itemView.findViewById(R.id.rowDetails);
                linearNotificatonMeeting = (LinearLayout) itemView.findViewById(R.id.linearNotificatonMeeting);
                ivProfilePicture = (CircularImageView) itemView.findViewById(R.id.ivProfilePicture);
                tvNotificationTitle = (TextView) itemView.findViewById(R.id.tvNotificationTitle);
                tvNotificationDate = (TextView) itemView.findViewById(R.id.tvNotificationDate);
                tvMeetingTime = (TextView) itemView.findViewById(R.id.tvMeetingTime);
                tvMeetingTitle = (TextView) itemView.findViewById(R.id.tvMeetingTitle);
                btnAccept = (Button) itemView.findViewById(R.id.btnAccept);

            } else if (viewType == BUISNESS_CARD) {

                relMainMeetings = (RelativeLayout) itemView.findViewById(R.id.relMainMeetings);
                notification_meetings = (LinearLayout) itemView.findViewById(R.id.notification_meetings);
                ivNotificationIcon = (ImageView) itemView.findViewById(R.id.ivNotificationIcon);
                rowDetails = (TableRow) itemView.findViewById(R.id.rowDetails);
                linearNotificatonMeeting = (LinearLayout) itemView.findViewById(R.id.linearNotificatonMeeting);
                ivProfilePicture = (CircularImageView) itemView.findViewById(R.id.ivProfilePicture);
                tvNotificationTitle = (TextView) itemView.findViewById(R.id.tvNotificationTitle);
                tvNotificationDate = (TextView) itemView.findViewById(R.id.tvNotificationDate);
                tvMeetingTime = (TextView) itemView.findViewById(R.id.tvMeetingTime);
                tvMeetingTitle = (TextView) itemView.findViewById(R.id.tvMeetingTitle);
                btnAccept = (Button) itemView.findViewById(R.id.btnAccept);

            } else if (viewType == LOADING) {
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            }

        }
    }


    /**
     * Recolours v's existing background in place for shape, gradient and plain colour drawables.
     * Any other kind of background, or no background, is left unchanged.
     */
    public void changeViewBGColor(Context mContext, View v, int color) {
        Drawable background = v.getBackground(); // get current background

        if (background instanceof ShapeDrawable) // if it's a shape drawable
            ((ShapeDrawable) background).getPaint().setColor(color); // change color
        else if (background instanceof GradientDrawable) // if it's a gradient
            ((GradientDrawable) background).setColor(color); // change color
        else if (background instanceof ColorDrawable) // if it's a color drawable
            ((ColorDrawable) background).setColor(color); // change color
    }



    /**
     * Fills the header that every bound row type except LOADING and UNKNOWN shares: the title from
     * mobileText, the avatar and the time-ago text. It does nothing for a null notification. With
     * openCard true it also makes the avatar open the attendee profile.
     */
    public void userData(int position, Notification notification, MyViewHolder holder, boolean openCard) {
        if (notification != null){
            String name = "";
            profileImg = "";
            // mobileText is trimmed and its newlines turned into <br>, so Html.fromHtml keeps the
            // line breaks.
            if (notification.getMobileText() != null && !notification.getMobileText().isEmpty()) {
                name = notification.getMobileText().trim();
                holder.tvNotificationTitle.setText(Html.fromHtml(name.replace("\n", "<br>")));
            } else {
                holder.tvNotificationTitle.setText("");
            }

            // The border colour and 1dp width are set on every call, so recycled avatars look the
            // same.
            holder.ivProfilePicture.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
            holder.ivProfilePicture.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
            // When there is a display picture, its CDN thumbnail is loaded with a first-letter
            // image as Glide's thumbnail, shown until the picture arrives. For example, the name
            // "anna" uses the letter "A" when GeneralHelper.checkForFirstLetter accepts "a";
            // otherwise a generic image is used. That letter-image URL is also stored in
            // profileImg.
            if (notification.getDisplayPic() != null && !notification.getDisplayPic().isEmpty()) {
                if (!name.equals("")){
                    if (GeneralHelper.checkForFirstLetter("" + name.charAt(0) + "")) {
                        String Url = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0) + "").toUpperCase(), true);
                        profileImg=Url;
                        Glide.with(context).load("https://cdn.eventapp.example/profile/thumb/" + notification.getDisplayPic()).thumbnail(Glide.with(context).load(Url)).into(holder.ivProfilePicture);

                    } else {
                        String Url = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        profileImg=Url;
                        Glide.with(context).load("https://cdn.eventapp.example/profile/thumb/" + notification.getDisplayPic()).thumbnail(Glide.with(context).load(Url)).into(holder.ivProfilePicture);

                    }
                }else {
                    String Url = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    profileImg=Url;
                    Glide.with(context).load("https://cdn.eventapp.example/profile/thumb/" + notification.getDisplayPic()).thumbnail(Glide.with(context).load(Url)).into(holder.ivProfilePicture);
                }

            } else {
                // Without a display picture, the letter image itself becomes the avatar and
                // profileImg stays empty.
                if (!name.equals("")){
                    if (GeneralHelper.checkForFirstLetter("" + name.charAt(0) + "")) {
                        String Url = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0) + "").toUpperCase(), true);
                        Glide.with(context).load(Url).into(holder.ivProfilePicture);

                    } else {
                        String Url = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        Glide.with(context).load(Url).into(holder.ivProfilePicture);
                    }
                }else {
                    String Url = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    Glide.with(context).load(Url).into(holder.ivProfilePicture);
                }
            }

            // localCreatedAt must be a numeric string, because Long.parseLong throws otherwise and
            // binding then ends in onBindViewHolder's catch. The same value is formatted a second
            // time for the log.
            if (notification.getLocalCreatedAt() != null && !notification.getLocalCreatedAt().isEmpty()) {
                String timeago = generalHelper.getTimeAgoNotification(Long.parseLong(notification.getLocalCreatedAt()));
                holder.tvNotificationDate.setText(timeago);
                Log.e("notification_time", generalHelper.getTimeAgoNotification(Long.parseLong(notification.getLocalCreatedAt())));
            } else {
                holder.tvNotificationDate.setText("");
            }

            // Only VIEW rows pass true. The listener reads the profileImg field at tap time and
            // uses this notification's id as the profile target.
            if (openCard) {
                holder.ivProfilePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (notification.getId() != null && !notification.getId().isEmpty()) {
                            //profile activity
                            Intent intent = new Intent(context, AttendeeProfileActivity.class);
                            intent.putExtra("cameFrom", "NotificationListAdapter");
                            intent.putExtra("name", "");
                            intent.putExtra("profileImg", profileImg);
                            intent.putExtra("targetId", notification.getId());
                            context.startActivity(intent);
                        }
                    }
                });
            }

        }
    }


}
