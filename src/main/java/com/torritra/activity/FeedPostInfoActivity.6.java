/*
 * Drives the detail screen for a single feed post: it reacts to poll socket events, builds and
 * handles the options menu, and sends like and unlike requests. All methods read the same post
 * state (feed, feedId, posttype, isPinned, position and feedUploadedUserId), so those fields must
 * hold the shown post before the menu is built or any callback fires. Poll socket events rewrite
 * the feed's poll results and rebuild the option views on the UI thread. A successful like changes
 * the on-screen count and passes the updated feed, with its list position, to static listeners on
 * the feed list fragments so their rows stay in step.
 */
package com.torritra.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.torritra.R;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.feed.AllEventFeedFragment;
import com.torritra.fragment.feed.DiscussionsEventFeedFragment;
import com.torritra.fragment.feed.IntroEventFeedFragment;
import com.torritra.fragment.feed.LinksEventFeedFragment;
import com.torritra.fragment.feed.PhotosEventFeedFragment;
import com.torritra.fragment.feed.PollsEventFeedFragment;
import com.torritra.fragment.feed.SelfiesEventFeedFragment;
import com.torritra.fragment.feed.VideosEventFeedFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.FeedPostDataUpdateInterface;
import com.torritra.interfaces.SendPollDataOverSocketInterface;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives poll events through SendPollDataOverSocketInterface and acts as a
 * FeedPostDataUpdateInterface, so socket handlers and list screens can push changes into this
 * screen.
 */
public class FeedPostInfoActivity extends AppCompatActivity implements SendPollDataOverSocketInterface, FeedPostDataUpdateInterface {

    private Context context;
    private Activity activity;
    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    private ImageView ivLike;
    /**
     * Compared case-insensitively against VIDEO, PHOTO, POLLS, INTRO, LINKS, DISCUSSION and
     * SELFIE. With the empty default, share stays hidden and only the all-feed listener is told of
     * a like.
     */
    private String posttype = "";
    private String feedId = "";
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
    private RadioGroup radioGroupPoll;
    /**
     * Index of this post in the list screen it was opened from, passed unchanged to every list
     * listener; -1 until set.
     */
    private int position = -1;
    private LinearLayout linearCheckBox;
    private Typeface typefaceRegular;
    private ColorStateList colorStateList;
    private int EVENT_COLOR;
    /**
     * Passed straight to the poll option builders whenever socket results rebuild the options.
     */
    boolean pollClosed = false;
    /**
     * The post counts as pinned when this is "1" or "YES" (any case), which sets the pin menu
     * title to Unpin Post.
     */
    private String isPinned = "";
    /**
     * When true, onCreateOptionsMenu returns false, so the menu is not shown.
     */
    private boolean clearContextMenu = false;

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
}
