package com.torritra.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torritra.R;
import com.torritra.fragment.feed.AllEventFeedFragment;
import com.torritra.fragment.feed.PollsEventFeedFragment;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.UploadPrefrence;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.Option;
import com.torritra.reponsemodels.PollResult;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllEventFeedAdapter extends RecyclerView.Adapter<AllEventFeedAdapter.MyViewHolder> {
    private Activity activity;
    private UploadPrefrence uploadPrefrence;
    /**
     * Starts empty, so onPostExecute notifies the polls screen only after this is set to "POLLS"
     * (case ignored).
     */
    private String cameFrom = "";
    /**
     * Sends one poll vote off the main thread, then merges the returned per-option counts into the
     * Feed and hands it back to the listening screens.
     */
    class GetPollVoteResponseAsync extends AsyncTask<String,String,String>
    {
        int position;
        private Feed feed;
        private String pollType;
        private String feedId;
        private String optionId;
        /**
         * position is the adapter row of the voted feed and is passed back unchanged to the
         * listeners, so they can refresh that row.
         */
        public GetPollVoteResponseAsync(String pollType, String feedId, String optionId, Feed feed, int position) {
            this.pollType = pollType;
            this.feedId = feedId;
            this.optionId = optionId;
            this.feed = feed;

            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            // An empty response skips parsing and leaves returnValue as "", but onPostExecute
            // still notifies the listeners with the feed as it was.
            String result =getPollVoteResponse(pollType,feedId,optionId);
            // Stays "" unless the response carries a "status" key. The status is returned even
            // when it is not "200", and onPostExecute compares it as text.
            String returnValue="";
            if(!result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.has("status")) {
                        returnValue= jsonObject.getString("status");
                        if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                            if(jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                List<PollResult> pollResultList = new ArrayList<>();
                                // Results are built only for options the feed already holds. Keys
                                // in "data" that match no option id are ignored, and options
                                // missing from "data" get no PollResult.
                                for (int i = 0; i < feed.getOption().size(); i++) {
                                    if (jsonData.has(((Option) feed.getOption().get(i)).getId())) {
                                        PollResult pollResult = new PollResult();
                                        pollResult.setId(((Option) feed.getOption().get(i)).getId());
                                        pollResult.setValue(jsonData.getString(((Option) feed.getOption().get(i)).getId()));
                                        pollResultList.add(pollResult);

                                    }
                                }
                                // Replaces the whole result list on the shared Feed object. This
                                // happens on the background thread, before onPostExecute passes
                                // the same object to the listeners.
                                feed.setPollResult(pollResultList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are logged and swallowed. returnValue keeps any status already
                    // read, and the feed keeps its previous results unless setPollResult was
                    // reached.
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
            // A vote made from the polls list notifies the polls screen first. The all-feed
            // listener below is then notified too, so both lists receive the updated feed.
            if(cameFrom.equalsIgnoreCase("POLLS")) {
                if (PollsEventFeedFragment.pollVoteDataPassInterface!= null) {
                    PollsEventFeedFragment.pollVoteDataPassInterface.pollVoteData(position, feed);
                }
            }
            // Runs whatever status came back, including "" after an empty or unparsable response.
            if(AllEventFeedFragment.pollVoteDataPassInterface!=null)
            {
                    AllEventFeedFragment.pollVoteDataPassInterface.pollVoteData(position,feed);

            }
        }
    }

    /**
     * Rebuilds a displayable Feed from the first stored post only; later entries are left
     * untouched. Returns null for a null list, an empty list, or a null first entry.
     */
    public Feed getFeedObjectForUploading(List<UploadPrefrence.Post> failedPostList) {
        if (failedPostList != null && failedPostList.size() > 0) {
            if (failedPostList.get(0) != null) {
                Feed feed = new Feed();
                feed.setUploadId(failedPostList.get(0).getUploadId());
                feed.setFeedType(failedPostList.get(0).getFeedType());
                feed.setInfo(failedPostList.get(0).getInfo());
                // Type checks are case-sensitive except for "POLLS", and the "NATIVE" sub type
                // also ignores case. A post whose type is null keeps only the common fields set
                // below.
                if (failedPostList.get(0).getFeedType() != null) {
                    if (failedPostList.get(0).getFeedType().equals("VIDEO")) {
                        feed.setVideoSubType(failedPostList.get(0).getVideoSubType());
                        if (failedPostList.get(0).getVideoSubType().equals("YOUTUBE")) {
                            // For YouTube posts the media path is shown as the image URL, while
                            // native videos keep it as a media path.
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
                    // INTRO posts keep their intro type in the stored video sub type field.
                    if (failedPostList.get(0).getFeedType().equals("INTRO")) {
                        feed.setIntroType(failedPostList.get(0).getVideoSubType());
                    }
                    if (failedPostList.get(0).getFeedType().equalsIgnoreCase("POLLS")) {
                        feed.setPollQuestion(failedPostList.get(0).getPollQuestion());
                        feed.setPollStartMilli(failedPostList.get(0).getPollStartMilli());
                        feed.setPollEndMilli(failedPostList.get(0).getPollEndMilli());
                        // Poll options are stored as one comma-separated value and copied
                        // unchanged.
                        feed.setPollCommaSperatedOption(failedPostList.get(0).getOptions());
                        feed.setPollIsOther(failedPostList.get(0).getIsOther());
                        feed.setPollType(failedPostList.get(0).getPollType());
                    }
                }
                feed.setUrl(failedPostList.get(0).getUrl());
                feed.setTitle(failedPostList.get(0).getTitle());
                feed.setDescription(failedPostList.get(0).getDesc());
                // Flags the row as uploading. The stored preference is also switched to "Posting"
                // below, so the saved state matches what the row shows.
                feed.setUploading(true);


                feed.setUploadStatus("Posting");
                // Keyed by upload id and feed type. This must be the same pair the post was saved
                // under, or the stored status won't change.
                uploadPrefrence.changeMediaUploadPrefrence(failedPostList.get(0).getUploadId(), failedPostList.get(0).getFeedType(),"Posting");
                return feed;
            }
        }
        return null;
    }

    /**
     * Keeps the progress bar in step with page loads inside a feed WebView. The bar shows when a
     * link is followed and hides when the page finishes.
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
            progressBarVideo.setVisibility(View.VISIBLE);
            webViewFeed.setVisibility(View.VISIBLE);

            // Defers to the default result, so loading stays inside the WebView as the base client
            // decides.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBarVideo.setVisibility(View.GONE);
            // The WebView stays visible after loading. Only the progress bar is hidden.
            webViewFeed.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);

        }
    }
    /**
     * Shows a web video full screen by adding the player's custom view to the activity's decor
     * view, and puts the window back when it is hidden.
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
            // Returns this drawable as the poster shown before a web video starts.
            return BitmapFactory.decodeResource(activity.getResources(), R.drawable.abc_tab_indicator_mtrl_alpha);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }



        /**
         * Undoes onShowCustomView. It uses the view, the saved UI flags and the callback stored
         * there, so it must only run after a show.
         */
        public void onHideCustomView()
        {
            ((FrameLayout)activity.getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            activity.getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            // Tells the WebView the custom view is gone before the callback reference is dropped.
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }


        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback)
        {
            // A show request while a custom view is already up closes the current one and does not
            // show the new one.
            if (this.mCustomView != null)
            {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // Saved before the flags change below, so onHideCustomView can restore them.
            this.mOriginalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = activity.getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout)activity.getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            // A black background hides the feed behind the video while it plays full screen.
            this.mCustomView.setBackgroundColor(Color.BLACK);
            // immersive full-screen flags for the custom video view
            activity.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }
    /**
     * Each view type looks up only its own child views. Every field not bound for a type stays
     * null, so binding code must check the view type before using it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relUploadProgressMain;
        public RelativeLayout relRetry;
        public TextView txtStatus;
        public TextView txtRetry;
        public ProgressBar uploadProgress;
        public ImageView imgDone;
        public ImageView imgCancel;
        private CircularImageView profileImage;
        private ImageView ivCreatePoll;
        private CardView cardCreatePost;
        private ImageView ivIntroduce;
        private ImageView ivVideoUpload;
        private ImageView ivImageUpload;
        private TextView txtTellUs;
        private LinearLayout linearImageBG;
        private LinearLayout linearCreatePost;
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

        public MyViewHolder(View view, int viewType) {

            super(view);
            // Type 0 is the create-post card with shortcuts for polls, intros, video and photo.
            if (viewType == 0) {
                cardCreatePost = (CardView) view.findViewById(R.id.cardCreatePost);
                profileImage = (CircularImageView) view.findViewById(R.id.profileImage);

                ivCreatePoll = (ImageView) view.findViewById(R.id.ivCreatePoll);
                ivIntroduce = (ImageView) view.findViewById(R.id.ivIntroduce);
                ivVideoUpload = (ImageView) view.findViewById(R.id.ivVideoUpload);
                ivImageUpload = (ImageView) view.findViewById(R.id.ivImageUpload);
                txtTellUs = (TextView) view.findViewById(R.id.txtTellUs);
                linearImageBG = (LinearLayout) view.findViewById(R.id.linearImageBG);
                linearCreatePost = (LinearLayout) view.findViewById(R.id.linearCreatePost);
            } else if (viewType == 1) {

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
            } else if (viewType == 2) {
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
            } else if (viewType == 7) {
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
            } else if (viewType == 3) {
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
            } else if (viewType == 4) {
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
            } else if (viewType == 5) {
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            }

        }


    }
}
