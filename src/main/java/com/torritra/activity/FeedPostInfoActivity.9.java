/*
 * Shows one feed post in detail: the author header, a server-side pin/unpin toggle, video sharing,
 * full-screen playback of web video, and poll results fetched in the background. setUserData fills
 * the header views from a Feed, and a tap on the avatar opens the author's profile. Pin changes
 * and refreshed poll data go back to the feed list fragment that opened this screen. That fragment
 * is chosen by cameFromScreen and reached through static interface fields on the fragment classes,
 * with position naming the row. The views, context, activity, generalHelper and allApiCalls are
 * read without null checks, so they must be set before these methods run.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.interfaces.FeedPostDataUpdateInterface;
import com.torritra.interfaces.SendPollDataOverSocketInterface;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Option;
import com.torritra.reponsemodels.PollResult;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedPostInfoActivity extends AppCompatActivity implements SendPollDataOverSocketInterface, FeedPostDataUpdateInterface {

    private GeneralHelper generalHelper;
    /**
     * Passed to the radio and checkbox option builders each time poll results are redrawn in
     * GetPollVoteResponseAsync.onPostExecute.
     */
    boolean pollClosed = false;
    private TextView txtName, txtOrganization, txtTime;
    private CircularImageView ivProfileImage;
    private AllApiCalls allApiCalls;
    private Context context;
    private Activity activity;
    private RadioGroup radioGroupPoll;
    private String name = "";
    private String posttype = "";
    private Feed feed;
    /**
     * shareVideo sends finalVideoUrl only when it is non-empty; isPinned holds the pin state the
     * server accepted in the last successful pinPostApiCall.
     */
    private String finalVideoUrl = "", url = "", feedId = "", isPinned = "";
    /**
     * Row index handed to the fragment callbacks so they update the matching list item; -1 until
     * set.
     */
    private int position = -1;
    /**
     * Matched case-insensitively against "POLLS", "LINKS", "DISCUSSION", "PHOTO", "VIDEO",
     * "SELFIE", "INTRO" and "AllFeed" after a pin change; any other value notifies no fragment.
     */
    private String cameFromScreen = "";
    /**
     * Set from the author id in setUserData only when that id is non-empty; otherwise the previous
     * value stays.
     */
    private String feedUploadedUserId = "";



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
                            intent.putExtra("profileImg", "https://cdn.eventapp.example/profile/orignal/" + feed.getUserId().getProfilePictures().getOrignal());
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

    private LinearLayout linearCheckBox;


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
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // The current system UI flags are saved before being overwritten so onHideCustomView
            // can restore them.
            this.mOriginalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = activity.getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) activity.getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            this.mCustomView.setBackgroundColor(-16777216);
            // full-screen immersive flags
            activity.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    /**
     * Shows the progress spinner while the WebView navigates and hides it when a page finishes,
     * keeping the WebView visible throughout.
     */
    class myWebViewClient extends WebViewClient {
        WebView webViewFeed;
        ProgressBar progressBarVideo;

        myWebViewClient(ProgressBar progressBarVideo, WebView webViewFeed) {
            this.webViewFeed = webViewFeed;
            this.progressBarVideo = progressBarVideo;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBarVideo.setVisibility(View.VISIBLE);
            webViewFeed.setVisibility(View.VISIBLE);
            // Returns the base class result, so the WebView itself still performs the navigation.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBarVideo.setVisibility(View.GONE);
            webViewFeed.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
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
                                    if (jsonData.has(((Option) feed.getOption().get(i)).getId())) {
                                        PollResult pollResult = new PollResult();
                                        pollResult.setId(((Option) feed.getOption().get(i)).getId());
                                        pollResult.setValue(jsonData.getString(((Option) feed.getOption().get(i)).getId()));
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
            if (feed.getPollType().equalsIgnoreCase("RADIO")) {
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
