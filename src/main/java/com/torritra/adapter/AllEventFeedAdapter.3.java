package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.FeedPostInfoActivity;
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
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.LikedBy;
import com.torritra.reponsemodels.MainResponse;
import java.util.ArrayList;
import java.util.List;

public class AllEventFeedAdapter extends RecyclerView.Adapter<AllEventFeedAdapter.MyViewHolder> {
    private BodyParameterClass bodyParameterClass;
    public boolean isLoadingAdded = false;
    private String cameFrom = "";
    public List<Feed> feedList;
    private Activity activity;
    private Context context;
    public GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;

    /**
     * Shows the progress bar while the video page loads and hides it once loading is finished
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
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBarVideo.setVisibility(View.GONE);
            webViewFeed.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Feed result = getFeedData(position);
        generalHelper.printLog("positions_feed", position + " - " + result.getFeedType() + " ");
        return  (position == feedList.size() - 1 && isLoadingAdded) ? 5:
                (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("HEADER")) ? 0:
                        (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("INTRO")) ? 3 :
                                (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("DISCUSSION")) ? 2 :
                                        (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("VIDEO")) ? 7 :
                                                (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("PHOTO")) ? 2 :
                                                        (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("SELFIE")) ? 2 :
                                                                (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("LINKS")) ? 4 :
                                                                        (result != null && result.getFeedType() != null && result.getFeedType().equalsIgnoreCase("POLLS")) ? 1 :
                                                                                6;
    }

    public Feed getFeedData(int position) {
        return feedList.get(position);
    }

    /**
     * This used to convert dp to pixels
     *
     * @return dp in pixels
     */
    private int convertDipToPixels(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        feedList.add(new Feed());
        notifyItemInserted(feedList.size() - 1);
    }

    /**
     * This used to remove loading indicator from bottom
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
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
        if (feed.getUserId() != null) { //CHECK IF FEED POSTED BY USER OR NOT
            String name = "";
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
            holder.ivProfileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color)); //SET BORDER COLOR TO IMAGEVIEW FROM RESOURCES
            holder.ivProfileImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp)); //SET WIDTH TO IMAGEVIEW BORDER FROM RESOURCES
            String isPordileImageAvaialbel = "";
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
            if (feed.getLocalCreatedAt() != null && !feed.getLocalCreatedAt().isEmpty()) {
                holder.txtTime.setVisibility(View.VISIBLE);
                String timeAgo = generalHelper.getTimeAgoForFeed(Long.parseLong(feed.getLocalCreatedAt()));
                holder.txtTime.setText(timeAgo);
            } else {
                holder.txtTime.setText("1s");
                holder.txtTime.setVisibility(View.GONE);
            }
            final String finalName = name;
            holder.ivProfileImage.setOnClickListener((view) -> {
                Intent intent = new Intent(context, AttendeeProfileActivity.class);
                intent.putExtra("cameFrom", "AllEventFeedAdapter"); //SEND SOURCE SCREEN TO PROFILE ACTIVITY
                intent.putExtra("name", finalName);
                intent.putExtra("organisation", "" + feed.getUserId().getOrganisationName());
                intent.putExtra("profileImg", "https://cdn.feedapp.example/profile/orignal/" + feed.getUserId().getProfilePictures().getOrignal());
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
        if (feed != null && feed.getUserId() != null) {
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

            if (feed.getInfo() != null)
                caption = feed.getInfo().trim();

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
        String frameVideo = "<html><body style='margin:0px;padding:0px;'><script type='text/javascript' src='http://www.youtube.com/iframe_api'></script><script type='text/javascript'>function onYouTubeIframeAPIReady(){ytplayer=new YT.Player('playerId',{events:{onReady:onPlayerReady}})}function onPlayerReady(a){a.target.playVideo();}</script><iframe id='playerId' type='text/html' width='100%' height='100%' src='http://www.youtube.com/embed/" + videoUrl + "?enablejsapi=1&rel=0&showinfo=0&playsinline=1&autoplay=1' frameborder='0' allowfullscreen></body></html>";
        myWebViewClient mWebViewClient = new myWebViewClient(webviewProgress, feedVideoWebView);
        webviewProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        feedVideoWebView.setWebViewClient(mWebViewClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            feedVideoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        feedVideoWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        feedVideoWebView.setWebChromeClient(new ChromeClient());
        feedVideoWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        feedVideoWebView.getSettings().setJavaScriptEnabled(true);
        feedVideoWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        feedVideoWebView.loadDataWithBaseURL(null, frameVideo, "text/html", "utf-8", null);
    }

    public void makeLikeApiCall(String came_from, String from, Button btnOfferingLookingFor, ImageView ivLike, TextView txtLikeCount, int position, String feedId, String isLike) {
        if (InternetReachability.hasConnection(context)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feedId;
            bodyParameterClass.isLike = isLike;
            allApiCalls.MainResonseApiCall(activity, "like_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    if (mainResponse != null) {
                        if (mainResponse.getStatus() == 200) {
                            String posttype = feedList.get(position).getFeedType();
                            String cameFrom = "";
                            if (isLike.equals("YES"))
                                cameFrom = "like_add";
                            else
                                cameFrom = "like_remove";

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

                            if (AllEventFeedFragment.feedPostDataUpdateInterface != null && !came_from.equals("AllFeed"))
                                AllEventFeedFragment.feedPostDataUpdateInterface.feedDataUpdate(position, "", cameFrom, feedList.get(position));

                            if (mainResponse.getMessage() != null && !mainResponse.getMessage().isEmpty()) {
                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, "" + mainResponse.getMessage());
                            }
                        } else {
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
                        if (bodyParameterClass.isLike.equals("YES")) //CHECK WHEATHER LIKE OR DISLIKE
                        {
                            feedList.get(position).setIsLiked("NO");
                            if (Integer.parseInt(feedList.get(position).getLikes()) != 0)
                                feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) - 1));
                            ivLike.setImageResource(R.drawable.heart_grey);
                        } else {
                            feedList.get(position).setIsLiked("YES");
                            feedList.get(position).setLikes(String.valueOf(Integer.parseInt(feedList.get(position).getLikes()) + 1));
                            ivLike.setImageResource(R.drawable.heart_red);
                        }
                        ivLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    }
                }
            });
        } else {
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }
    }

}
