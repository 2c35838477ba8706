package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.activity.CreateFeedPostActivity;
import com.torritra.activity.FeedLikeListActivity;
import com.torritra.activity.FullScreenImageActivity;
import com.torritra.activity.MediaPlayerActivity;
import com.torritra.application.ChatApplication;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.FeedSettings;
import com.torritra.reponsemodels.LikedBy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the event feed list. Each row's view type picks one card layout: 0 is the
 * create-post header, 1 a poll, 2 a photo, selfie or discussion post, 3 an offering or looking-for
 * intro, 4 a link, 5 the loading indicator and 7 a video. Several cards share one MyViewHolder, so
 * each branch sets the visibility of every part it uses.
 */
public class AllEventFeedAdapter extends RecyclerView.Adapter<AllEventFeedAdapter.MyViewHolder> {
    public List<Feed> feedList;
    private Context context;
    private Activity activity;
    public GeneralHelper generalHelper;

    private String cameFrom = "";

    private int width = 0, height = 0;
    private RequestOptions requestOptions;
    private FeedSettings feedSettings;
    /**
     * Both objects map a feed id to the adapter position where that feed was last bound.
     * jsonObjectAll covers every bound row. jsonObjectPoll covers only poll rows bound while
     * cameFrom is "POLLS".
     */
    public JSONObject jsonObjectAll = new JSONObject(), jsonObjectPoll = new JSONObject();

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        int numb = getItemViewType(position);

        try {
            // Records the position of this feed id on every bind. A later bind of the same id
            // overwrites the earlier entry, so the map holds the most recent position only.
            jsonObjectAll.put(feedList.get(position).getId(), position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Type 6 and any other unlisted type fall through the switch with no binding beyond the
        // id-to-position entry above.
        switch (numb) {
            case 0: // create-post header
                Feed feed = getFeedData(position);

                // The cast assumes the layout gives this view a GradientDrawable background.
                // Setting its colour tints the avatar background with the event colour.
                GradientDrawable drawable = (GradientDrawable) holder.linearImageBG.getBackground();
                // Color.parseColor throws IllegalArgumentException unless the stored event colour
                // is a string it accepts, such as "#RRGGBB". Every parseColor call on this
                // preference in the adapter depends on that.
                drawable.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                holder.ivVideoUpload.setVisibility(View.GONE);

                // With no feed settings loaded, the poll, photo and intro buttons keep whatever
                // visibility the layout or an earlier bind gave them.
                if (feedSettings != null) {
                    // Each creation option shows only when its setting is "YES", compared without
                    // case. A null value or any other value hides the button.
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

                // The first name stays empty when the preference is empty, which selects the
                // generic letter image below.
                if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).isEmpty()){
                    firstName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
                }
                if (!firstName.equals("")){
                    // When the helper accepts the first character, the letter avatar uses it in
                    // upper case, e.g. "maya" gives "M". Otherwise the generic image is requested
                    // with an empty letter.
                    if (generalHelper.checkForFirstLetter(firstName.charAt(0)+"")){
                        letterImage = generalHelper.getFirstLetterImage("https://cdn.eventfeed.example/", (firstName.charAt(0)+"").toUpperCase(), true);
                    } else {
                        letterImage = generalHelper.getFirstLetterImage("https://cdn.eventfeed.example/", "", false);
                    }
                } else {
                    letterImage = generalHelper.getFirstLetterImage("https://cdn.eventfeed.example/", "", false);
                }
                // A profile URL is built only when a thumbnail name is stored. Otherwise imageUrl
                // stays empty and only the letter image is shown.
                if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB).isEmpty()){
                    imageUrl = "https://cdn.eventfeed.example/" + "profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);
                }
                // When a profile photo exists, the letter image is loaded as its Glide thumbnail,
                // so the letter shows until the photo arrives. Without a photo, the letter image
                // is used as both the request and its thumbnail.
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
                holder.linearCreatePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, CreateFeedPostActivity.class);
                        intent.putExtra("cameFrom", cameFrom);
                        // The start uses FLAG_ACTIVITY_NEW_TASK together with the Activity
                        // context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
                break;

            case 1: // poll
                feed = getFeedData(position);

                // The poll-only index is kept only on the polls screen. Other screens fill
                // jsonObjectAll alone.
                if (cameFrom.equalsIgnoreCase("POLLS")) {
                    try {
                        jsonObjectPoll.put(feedList.get(position).getId(), position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // While a post is still uploading, its content is hidden and the upload progress
                // shows in its place. The application object gets the holder and position so it
                // can report progress into this row.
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

                // Newlines become <br> before Html.fromHtml, because HTML parsing would otherwise
                // fold them into spaces.
                if (feed.getPollQuestion()!=null && !feed.getPollQuestion().isEmpty()) {
                    holder.tvPollQuestion.setText(Html.fromHtml(feed.getPollQuestion().replace("\n", "<br>")));
                    holder.tvPollQuestion.setVisibility(View.VISIBLE);
                } else {
                    holder.tvPollQuestion.setText("");
                    holder.tvPollQuestion.setVisibility(View.GONE);
                }

                if (feed.getCommentCount()!=null && !feed.getCommentCount().isEmpty()) {
                    // Counts below 10 get a leading zero, so "7" shows as "07", "0" as "00" and
                    // "12" stays "12". A missing or empty count shows "0" without padding.
                    // Integer.valueOf throws NumberFormatException for a non-numeric count.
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

                // Total votes is the sum of hits over all options. Null options and null or empty
                // hit strings count as zero, e.g. hits "3", "", "5" give 8.
                int totalVoteCount = 0;
                if (feed.getOption()!=null && feed.getOption().size() > 0) {
                    for (int j = 0; j < feed.getOption().size(); j++) {
                        if (feed.getOption().get(j)!= null && feed.getOption().get(j).getHits()!=null && !feed.getOption().get(j).getHits().isEmpty())
                            totalVoteCount += Integer.valueOf(feed.getOption().get(j).getHits());
                    }
                }

                // A poll with no end time counts as closed. Otherwise the helper's text is used,
                // and the poll counts as closed only when that text is "closed" (any case).
                String timeLeftForPoll = "closed";
                if (feed.getPollEndMilli()!=null && !feed.getPollEndMilli().isEmpty())
                    timeLeftForPoll = generalHelper.getTimeLeftForPoll(Long.valueOf(feed.getPollEndMilli()));

                // "Vote" is singular only at exactly 1, so 0 votes reads "0 Votes . closed".
                if (totalVoteCount != 1)
                    holder.txtVoteCountWithTime.setText(totalVoteCount + " Votes . " + timeLeftForPoll);
                else
                    holder.txtVoteCountWithTime.setText(totalVoteCount + " Vote . " + timeLeftForPoll);

                boolean isPollClosed = false;
                if (!(timeLeftForPoll.equalsIgnoreCase("closed"))) {
                    isPollClosed = false;
                } else {
                    isPollClosed = true;
                }
                // Options are built only after the upload has finished. The radio group is used
                // for poll type "RADIO" (any case), and every other type uses checkboxes.
                // getPollType is called without a null check once options exist.
                if (!feed.getUploading()) {
                    if (feed.getOption()!=null && !feed.getOption().isEmpty() ) {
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


                if (feed.getIsLiked()!=null && feed.getIsLiked().equalsIgnoreCase("YES")) {
                    holder.ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    holder.ivLike.setImageResource(R.drawable.heart_red);
                } else {
                    holder.ivLike.setColorFilter(context.getResources().getColor(R.color.event_feed_textPrimaryDark1));
                    holder.ivLike.setImageResource(R.drawable.heart_grey);
                }

                // Click handlers capture this Feed object and the bind-time position. The like
                // handler updates both this object and the list item at that position.
                final Feed finalFeedPoll = feed;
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

                        if (finalFeedPoll != null && finalFeedPoll.getId()!=null) {
                            String from = "heart";
                            String isLiked = "";
                            // A missing like state counts as "NO", so the first tap likes the
                            // post.
                            if (feedList.get(position).getIsLiked() == null)
                                feedList.get(position).setIsLiked("NO");
                            // The like is toggled before the server call: icon, tint and count
                            // change at once, then makeLikeApiCall sends the new state ("YES" or
                            // "NO"). The ImageView is passed as the second view because this
                            // toggle comes from the heart.
                            if (feedList.get(position).getIsLiked().equals("YES")) {
                                // A missing like count is treated as "0" before it is parsed.
                                if (feedList.get(position).getLikes() == null)
                                    feedList.get(position).setLikes("0");
                                isLiked = "NO";
                                finalFeedPoll.setIsLiked(isLiked);
                                feedList.get(position).setIsLiked("NO");
                                holder.ivLike.setImageResource(R.drawable.heart_grey);
                                // Unliking never takes the count below zero. From "0" it stays
                                // "0", which then displays as "00".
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
                                finalFeedPoll.setIsLiked(isLiked);
                                feedList.get(position).setIsLiked("YES");
                                holder.ivLike.setImageResource(R.drawable.heart_red);
                                // Liking adds one to the stored count, e.g. "9" becomes "10" and
                                // displays without padding.
                                feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) + 1));
                                String like_count = Integer.valueOf(feedList.get(position).getLikes()) < 10 ? "0" : "";
                                like_count += feedList.get(position).getLikes() + "";
                                holder.txtLikeCounts.setText(like_count);
                                holder.ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            }

                            makeLikeApiCall(cameFrom, from, null, holder.ivLike, holder.txtLikeCounts, position, finalFeedPoll.getId(), isLiked);
                        }
                    }
                });

                holder.tvPollQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every poll entry point (question, vote line, comment and profile area)
                        // opens the same detail screen. The current texts of the row's views are
                        // passed, so an in-place like toggle is carried over.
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

            case 2: // photo, selfie or discussion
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
                // width and height are adapter fields, reset here before this row's image size is
                // read. The detail click handlers read the fields when clicked, not at bind time.
                width = 0;
                height = 0;

                // A fresh RequestOptions is made for each bind, so a size override from an earlier
                // row does not carry into this one.
                requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
                requestOptions.error(R.drawable.section_image_placeholde_wide);

                String feedType = "";
                String image_url = "";
                // Only "PHOTO" and "SELFIE" (any case) show the image card. Every other type in
                // this view type is shown as a text-only "DISCUSSION", and getFeedType is called
                // without a null check.
                if (feed.getFeedType().equalsIgnoreCase("PHOTO") || feed.getFeedType().equalsIgnoreCase("SELFIE")) {
                    feedType = feed.getFeedType();
                    holder.ivPlay.setVisibility(View.GONE);
                    holder.ivPhotoCard.setVisibility(View.VISIBLE);
                    if (feed.getImage()!=null) {
                        if (feed.getImage().getWidth()!=null && !feed.getImage().getWidth().isEmpty())
                            width = Integer.valueOf(feed.getImage().getWidth());
                        if (feed.getImage().getHeight()!=null && !feed.getImage().getHeight().isEmpty())
                            height = Integer.valueOf(feed.getImage().getHeight());

                        // The image is resized to the server-reported size and center-cropped only
                        // when both dimensions are non-zero. If either is missing, Glide sizes it
                        // to the view.
                        if (width != 0 && height != 0) {
                            requestOptions.override(width, height);
                            requestOptions.centerCrop();
                        }

                        // Photo URLs are built from the CDN base, the current event id and the
                        // stored file name. image_url stays empty when there is no file name, and
                        // the tap handler below then does nothing.
                        if (feed.getImage().getOrignal()!=null && !feed.getImage().getOrignal().isEmpty()) {
                            image_url = "https://cdn.eventfeed.example/" + "feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/" + feed.getImage().getOrignal();
                            Glide.with(context).load("https://cdn.eventfeed.example/" + "feed/" + generalHelper.loadPreferences(Utility.EVENT_ID) + "/" + feed.getImage().getOrignal()).apply(requestOptions).into(holder.ivPhotoCard);
                        }
                    }

                    final String finalImage_url = image_url;
                    holder.ivPhotoCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (!finalImage_url.isEmpty()) {
                                String caption = "";
                                if (feedList.get(position).getInfo() != null)
                                    caption = feedList.get(position).getInfo().trim().replace("\n", "<br>");
                                Intent intent = new Intent(activity, FullScreenImageActivity.class);
                                intent.putExtra("image_url", finalImage_url);
                                intent.putExtra("caption", caption);
                                // CLEAR_TOP is added to NEW_TASK so the viewer is brought forward,
                                // not stacked again, if it is already in the task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }
                        }
                    });

                } else {
                    feedType = "DISCUSSION";
                    holder.ivPlay.setVisibility(View.GONE);
                    holder.ivPhotoCard.setVisibility(View.GONE);
                }

                // LinkMovementMethod makes links in the HTML caption tappable. Empty captions are
                // cleared and hidden, so a recycled caption from another row does not show.
                if (feed.getInfo()!=null && !feed.getInfo().isEmpty()) {
                    holder.txtCaption.setVisibility(View.VISIBLE);
                    holder.txtCaption.setText(Html.fromHtml(feed.getInfo().trim().replace("\n", "<br>")));
                    holder.txtCaption.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.txtCaption.setText("");
                    holder.txtCaption.setVisibility(View.GONE);
                }

                // The line count is only known after layout, so the check runs in a global layout
                // callback. The listener removes itself on its first call, so it runs once per
                // bind. Captions longer than 5 lines show the expand control.
                ViewTreeObserver viewTreeObserver = holder.txtCaption.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = holder.txtCaption.getViewTreeObserver();
                        // The listener is removed through the view's current observer. The
                        // observer captured at bind time may no longer be alive by then.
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

                // The bind-time like state is captured for the detail handlers of this type. The
                // heart toggle below reads and writes the list item instead.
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

                // Final copies are needed because the anonymous click listeners can capture only
                // effectively final locals.
                final String finalFeedtype = feedType;
                final Feed finalFeed = feed;
                final String finalImageUrl = image_url;
                final String finalIsLiked = isLiked;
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
                        // Same optimistic toggle as the poll heart: a null like state counts as
                        // "NO", a null count as "0", unliking stops at zero, and the UI updates
                        // before makeLikeApiCall.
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
            case 3: // offering / looking-for intro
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
                drawable2.setStroke((int) generalHelper.dipToPixels(context, context.getResources().getDimension(R.dimen._1dp)), Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                holder.txtOfferingLookingFor.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                String isLiked2 = "NO";
                String introType = "";
                boolean isOwnPost = false;
                String feedType2 = "INTRO";
                ArrayList<LikedBy> likedByArrayList = new ArrayList<>();
                // A post counts as the viewer's own when the author id equals the logged-in user's
                // id, compared without case. Authors get no interest button for their own intro.
                if (feed.getUserId()!= null && feed.getUserId().getId()!=null && feed.getUserId().getId().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                    isOwnPost = true;
                    holder.btnOfferingLookingFor.setVisibility(View.GONE);
                } else {
                    isOwnPost = false;
                    holder.btnOfferingLookingFor.setVisibility(View.VISIBLE);
                }

                // only the author sees who is interested
                if (isOwnPost) {
                    if (feed.getLikedBy()!=null && feed.getLikedBy().size() > 0) {
                        holder.txtPeopleLiked.setVisibility(View.VISIBLE);
                        String name = "";

                        // With more than two people, only the first two names are shown, and the
                        // remainder is given as a count. likedByArrayList is filled only in this
                        // case and is passed to the detail screen.
                        if (feed.getLikedBy().size()>2){
                            likedByArrayList.addAll(feed.getLikedBy());
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            // Each name is the first name, then a space and the last name when
                            // present. A last name alone is used for the first entry when there is
                            // no first name. The first entry is followed by ", ".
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

                                // The remainder is the list size minus 2, with singular wording at
                                // exactly one. With 3 people the line ends "1 other is
                                // interested!"; with 5 it ends "3 others are interested!".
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
                            // With one or two people, all names are listed. Two give "A and B are
                            // interested!" and one gives "A is interested!".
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
                // The line is clickable even when hidden. The like list opens for the feed
                // currently stored at the bind position.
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
                // Intro type decides the label and icon: "LOOK" gives LOOKING FOR and "OFFER"
                // gives OFFERING, in any case. For other values introType stays empty, and the
                // label and icon are not set here.
                if (feed.getIntroType()!=null && feed.getIntroType().equalsIgnoreCase("LOOK")) {
                    introType = "LOOK";
                    holder.txtOfferingLookingFor.setText("LOOKING FOR");
                    holder.ivOfferingLookingFor.setImageResource(R.drawable.looking_for_icon);
                } else if (feed.getIntroType()!=null && feed.getIntroType().equalsIgnoreCase("OFFER")) {
                    introType = "OFFER";
                    holder.txtOfferingLookingFor.setText("OFFERING");
                    holder.ivOfferingLookingFor.setImageResource(R.drawable.offering_icon);
                }


                // The creation time is shown as a relative time. Without a time the field is
                // hidden, and the "1s" text is never seen.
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

                final String finalFeedtype2 = feedType2;
                final Feed finalFeed2 = feed;
                final String finalIntroType1 = introType;
                final String finalIsLiked1 = isLiked2;
                final boolean finalIsOwnPost = isOwnPost;
                final ArrayList<LikedBy> finalLikedByArrayList = likedByArrayList;
                holder.txtExpandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Intro detail handlers pass the like state the list item holds when
                        // clicked, together with the intro type, ownership flag and liked-by list
                        // captured at bind time.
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
                            // The toggle direction comes from the like state captured at bind
                            // time. The list item and the button look are updated before
                            // makeLikeApiCall with the "interest" source and the button as the
                            // first view.
                            if (finalIsLiked1.equals("YES")) {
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
                            makeLikeApiCall(cameFrom, from, holder.btnOfferingLookingFor, null, holder.txtLikeCounts, position, finalFeed2.getId(), isLiked);
                        }
                    }
                });
                break;
            case 4: // link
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

                // title, description and url collect the link's parts for the detail screen. Each
                // stays empty when the feed has none, and its view is cleared and hidden.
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

                // The link preview uses the wide placeholder for both loading and error. Width and
                // height are reset so the detail screen gets this row's values.
                width = 0;
                height = 0;
                requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
                requestOptions.error(R.drawable.section_image_placeholde_wide);
                if (feed.getImage()!=null) {
                    if (feed.getImage().getWidth()!=null && !feed.getImage().getWidth().isEmpty())
                        width = Integer.valueOf(feed.getImage().getWidth());
                    if (feed.getImage().getHeight()!=null && !feed.getImage().getHeight().isEmpty())
                        height = Integer.valueOf(feed.getImage().getHeight());

                    if (width == 0 && height != 0) {
                    }
                }

                // The link image is loaded from the full URL the feed stores, not from the CDN
                // path used for photos.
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
                        // Link detail handlers pass "LINKS" as the type, the preview image and the
                        // link's url, title and description.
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
            case 7: // video
                feed = getFeedData(position);

                if (feed.getUploading()) {
                    holder.relVideoMain.setVisibility(View.GONE);
                    ChatApplication application = (ChatApplication) activity.getApplication();
                    // Native videos go through uploadVideo, and every other subtype uses the photo
                    // upload path. getVideoSubType is called without a null check here.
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
                feedType = "";
                String image_url4 = "";

                // Video cards use the no-video drawable as both placeholder and error image.
                requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.no_video);
                requestOptions.error(R.drawable.no_video);

                // The thumbnail and play button are shown only for feed type "VIDEO" (any case).
                // Other types in this view type hide both.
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

                    if (feed.getImageUrl()!=null && !feed.getImageUrl().isEmpty()) {
                        // Native video thumbnails are built on the CDN under the event's
                        // videos/thumb path. Other subtypes store a full thumbnail URL.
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
                    // The web player and its progress start hidden on each bind, so a recycled
                    // holder does not keep playing an earlier row's video.
                    holder.webviewProgress.setVisibility(View.GONE);
                    holder.wvVideo.setVisibility(View.GONE);

                    holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The play action depends on the subtype. FACEBOOK and VIMEO open
                            // outside the app, NATIVE opens MediaPlayerActivity with a CDN URL,
                            // and YOUTUBE replaces the thumbnail with the inline web player. Any
                            // other subtype, or null, does nothing.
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
                // Subtype and video link default to empty strings, so the detail screen never
                // receives null for them.
                String finalVideoType2 = "";
                String finalVideoLink2 = "";

                if (feed.getVideoSubType()!=null) {
                    finalVideoType2 = feed.getVideoSubType();
                }
                if (feed.getVideo()!=null) {
                    finalVideoLink2 = feed.getVideo();
                }

                final String finalVideoType = finalVideoType2;
                final String finalVideoLink = finalVideoLink2;

                holder.ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                        // Video detail handlers pass the thumbnail, the subtype and the video
                        // link, and read the list item's current like state when clicked.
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
            case 5: // loading indicator
                holder.progressBar.setVisibility(View.VISIBLE);
                // The indeterminate spinner is tinted with the event colour. SRC_IN keeps the
                // drawable's shape and replaces its colour.
                holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                break;
        }


    }
}
