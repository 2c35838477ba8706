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
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.torritra.adapter.CommentListAdapter;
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
import com.torritra.reponsemodels.Comment;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.reponsemodels.User;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements FeedPostDataUpdateInterface so comment deletions can be reported into this screen.
 * The same interface type is what it calls on the feed fragments, so one set of event strings
 * ("delete", "comment_add", "comment_delete") is used across screens.
 */
public class FeedPostInfoActivity extends AppCompatActivity implements SendPollDataOverSocketInterface, FeedPostDataUpdateInterface {

    /**
     * Picks which type-specific fragment hears about changes, besides AllEventFeedFragment. It is
     * compared without regard to case against PHOTO, VIDEO, POLLS, INTRO, LINKS, DISCUSSION and
     * SELFIE. While it is "", no type fragment matches, so only AllEventFeedFragment is told.
     */
    private String posttype = "";
    /**
     * Index of this post in the feed fragments' lists, passed unchanged in every event sent to
     * them. It is not an index into commentList; it defaults to -1.
     */
    private int position = -1;
    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    private Context context;
    private Activity activity;
    private EditText etComment;
    private Button btnPost;
    private String feedId = "";
    private RecyclerView recylerViewCommentList;
    private CommentListAdapter commentListAdapter;
    /**
     * Comments shown in recylerViewCommentList, newest first. postCommentAPI inserts at index 0
     * and feedDataUpdate removes by index, and each change is followed by an adapter notify call.
     */
    private List<Comment> commentList = new ArrayList<>();
    /**
     * The post object sent as the last argument of every event to the feed fragments; the shown
     * methods never change it.
     */
    private Feed feed;
    /**
     * Holds the comment total as text. Posting and deleting parse it as an integer and write back
     * that value plus or minus one, so its text must always be a plain number.
     */
    private TextView txtCommentCounts;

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
}
