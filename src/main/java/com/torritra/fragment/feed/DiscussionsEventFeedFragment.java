/*
 * Shows one event's paged "DISCUSSION" feed and keeps it in step with posts, uploads and edits
 * made on other screens. Requests run through discussionsFeedApiCall, and the scroll listener,
 * swipe refresh and first view creation all call it. Each call reads and advances the shared
 * paging fields pagenumber, totalPages, last_page and loading. feedList always starts with a local
 * "HEADER" item, so "has content" means more than one entry. The static interface fields expose
 * the current instance to other screens, which push new posts, upload placeholders and like,
 * comment, delete or pin changes through the three callback methods.
 */
package com.torritra.fragment.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritra.R;
import com.torritra.activity.CreateFeedPostActivity;
import com.torritra.adapter.AllEventFeedAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.UploadPrefrence;
import com.torritra.helper.Utility;
import com.torritra.interfaces.FeedPostDataUpdateInterface;
import com.torritra.interfaces.NotifyFragmentWithPost;
import com.torritra.interfaces.UploadMediaMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.FeedSettings;
import com.torritra.reponsemodels.MainResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DiscussionsEventFeedFragment extends Fragment implements UploadMediaMessage, NotifyFragmentWithPost, FeedPostDataUpdateInterface {
    private Context context;
    private Activity activity;
    private List<Feed> feedList;
    private ProgressBar progressBar;
    private LinearLayout lin_no_search_result_found, linNoDataFound, linearImageBG, linearCreatePost;
    private RelativeLayout relCreatePostMain, relFeedFragment;
    private RecyclerView recycleFeed;
    private TextView txtEmpty, txtTellUs;
    private ImageView imgEmpty, ivIntroduce, ivVideoUpload, ivImageUpload, ivCreatePoll;
    private CardView cardCreatePost;
    private LinearLayoutManager linearLayoutManager;
    private CircularImageView profileImage;
    /**
     * Item count read from the layout manager on each scroll-state change. It is compared with the
     * last visible position to decide when the next page is needed.
     */
    private int totalItemCount;
    /**
     * Number of items that may remain below the last visible row before the next page is
     * requested.
     */
    private int visibleThreshold = 5;
    /**
     * Set once the server's total page count shows that the page just loaded was the final one.
     * While set, scrolling sends no more requests, and a swipe refresh clears it.
     */
    private boolean last_page = false;
    /**
     * Set while a request is in flight so scroll events do not start a second request for the same
     * page. It is cleared once the request succeeds, fails or cannot be sent.
     */
    private boolean loading = false;
    private AllEventFeedAdapter allEventFeedAdapter;
    /**
     * Zero-based index of the next page to request. It only advances after a successful response
     * that shows more pages remain.
     */
    private int pagenumber = 0;
    private GeneralHelper generalHelper;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private int event_color;
    private AllApiCalls allApiCalls;
    private UploadPrefrence uploadPrefrence;
    /**
     * Pending upload entries stored for the current event. Swipe refresh reloads this list to find
     * out whether any upload is still being posted.
     */
    private List<UploadPrefrence.Post> failedPostList = new ArrayList<>();
    /**
     * Static handles that point at the live fragment so other screens can call it directly. They
     * are set in onCreateView and cleared in onDestroyView.
     */
    public static NotifyFragmentWithPost notifyFragmentWithPost;
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterface;
    public static UploadMediaMessage uploadMediaMessage;
    /**
     * Total page count taken from the latest response. It is zero both before any response arrives
     * and when the server reports no pages.
     */
    private int totalPages = 0;

    /**
     * The list is created once per instance, and later loads clear and refill that same list. The
     * adapter keeps a reference to this list, so the list must be reused and not replaced.
     */
    public DiscussionsEventFeedFragment() {
        feedList = new ArrayList<>();
    }

    /**
     * Builds the view, wires the helpers and callbacks, and sets up paging on scroll and on
     * pull-to-refresh. It then starts the first-page request. initialization must run before the
     * listeners are attached, because it looks up recycleFeed and mSwipeRefreshLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        // The static callbacks are assigned here, so a newer fragment instance replaces an older
        // one as the target.
        feedPostDataUpdateInterface = this;
        //all helper object
        context = getContext();
        activity = getActivity();
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(context);
        uploadPrefrence = new UploadPrefrence(context);
        // Stored event colour as a colour string. Color.parseColor throws if the stored value is
        // not a valid colour.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        //expose this fragment through the static callbacks
        uploadMediaMessage = this;
        notifyFragmentWithPost = this;
        initialization(view);

        recycleFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when the scroll state changes, not on every scrolled pixel.
                // A fling that stops near the bottom still triggers it once.
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // loading blocks a second request for the same page, and last_page stops requests
                // past the end.
                if (!last_page && !loading) {
                    // Example: with 21 items and the last visible position at 16, 21 <= 16 + 5
                    // holds and the next page is requested. At position 15 it does not.
                    if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        loading = true;
                        // The footer is added only once. Every response, and the no-connection
                        // path, removes it again.
                        if (null != allEventFeedAdapter && !allEventFeedAdapter.isLoadingAdded) {
                            allEventFeedAdapter.addLoadingFooter();
                        }
                        // pagenumber already holds the next page, because a successful response
                        // increments it.
                        discussionsFeedApiCall(pagenumber, "load more");
                    }
                }

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the stored upload entries for the current event id, so the check sees
                // uploads that started after the fragment was created.
                failedPostList = uploadPrefrence.getMediaUploadPreference(generalHelper.loadPreferences(Utility.EVENT_ID));
                //to check any upload is in progress

                boolean isUploadingAnyFeed = false;
                // Refresh is refused while any entry has the status "Posting". Rebuilding the list
                // then would drop the local uploading placeholder row.
                if (null != failedPostList && failedPostList.size() > 0) {
                    for (int j = 0; j < failedPostList.size(); j++) {
                        if (failedPostList.get(j).getStatus().equalsIgnoreCase("Posting")) {
                            isUploadingAnyFeed = true;
                            break;
                        }
                    }
                }

                // no feed upload is in progress
                if (!isUploadingAnyFeed) {
                    //reset paging state
                    pagenumber = 0;
                    totalPages = 0;

                    // loading is set so that scroll events cannot start a load-more while the
                    // page-0 refresh is in flight.
                    loading = true;
                    last_page = false;
                    // Cancels any request still in flight so that a late load-more response cannot
                    // append to the list being rebuilt.
                    allApiCalls.cancelMainResponseCall();
                    // Dropping the adapter makes the next success create a fresh adapter over the
                    // refilled list, instead of sending range-insert notices to the old one.
                    allEventFeedAdapter = null;
                    // Takes the first child of the activity's content frame as the parent view for
                    // the "syncing" message.
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, (context.getResources().getString(R.string.syncing)) + "");
                    discussionsFeedApiCall(pagenumber, "swipe-refresh");
                } else {     // any feed upload is in progress
                    // Stops the refresh spinner when an upload is in progress, because no request
                    // is made in that case.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // First load of page 0. Clearing the adapter makes the success handler build and attach a
        // new one.
        pagenumber = 0;
        allEventFeedAdapter = null;
        discussionsFeedApiCall(pagenumber, "on-create");

        return view;
    }

    //Initializing view
    public void initialization(View view) {
        // Looks up every view, applies the event colour, loads the user's avatar, wires the
        // create-post button and shows or hides the post-type buttons from the stored feed
        // settings.
        lin_no_search_result_found = view.findViewById(R.id.lin_no_search_result_found);
        linNoDataFound = view.findViewById(R.id.linNoDataFound);
        relCreatePostMain = view.findViewById(R.id.relCreatePostMain);
        relFeedFragment = view.findViewById(R.id.relFeedFragment);

        progressBar = view.findViewById(R.id.progressBar);

        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeColors(event_color);
        // The progress spinner is tinted with the same event colour, parsed again from
        // preferences.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);


        //set background color to show
        lin_no_search_result_found.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));
        txtEmpty = view.findViewById(R.id.txtEmpty);
        imgEmpty = view.findViewById(R.id.imgEmpty);
        imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
        relFeedFragment.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));

        recycleFeed = view.findViewById(R.id.recycleFeeds);
        linearLayoutManager = new LinearLayoutManager(context);
        recycleFeed.setLayoutManager(linearLayoutManager);

        cardCreatePost = view.findViewById(R.id.cardCreatePost);
        profileImage = view.findViewById(R.id.profileImage);


        ivIntroduce = view.findViewById(R.id.ivIntroduce);
        ivVideoUpload = view.findViewById(R.id.ivVideoUpload);
        ivImageUpload = view.findViewById(R.id.ivImageUpload);
        ivCreatePoll = view.findViewById(R.id.ivCreatePoll);
        txtTellUs = view.findViewById(R.id.txtTellUs);
        linearImageBG = view.findViewById(R.id.linearImageBG);
        linearCreatePost = view.findViewById(R.id.linearCreatePost);

        //create post rounded background color
        GradientDrawable gradientDrawable = (GradientDrawable) linearImageBG.getBackground();
        gradientDrawable.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        //logged in user profile pic
        String image_url = "";
        String imageFromLetter = "";
        String name = "";
        cardCreatePost.setCardBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // The first name stays empty when the stored name is empty, and the fallback letter image
        // is then used.
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).isEmpty()) {
            name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
        }


        if (!name.equals("")) {
            // A letter image is requested for an alphabetic first character. Otherwise a generic
            // image is requested with an empty letter and false.
            boolean isAlphabet = generalHelper.checkForFirstLetter(name.charAt(0) + "");
            if (isAlphabet) {
                imageFromLetter = generalHelper.getFirstLetterImage("https://cdn.feedhost.example/", (name.charAt(0) + "").toUpperCase(), true);
            } else {
                imageFromLetter = generalHelper.getFirstLetterImage("https://cdn.feedhost.example/", "", false);
            }
        } else {
            imageFromLetter = generalHelper.getFirstLetterImage("https://cdn.feedhost.example/", "", false);
        }

        // The profile thumbnail URL is built only when a thumbnail name is stored. Otherwise
        // image_url stays empty.
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB).isEmpty()) {
            image_url = "https://cdn.feedhost.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);
        }

        // When a real thumbnail exists, the letter image is its thumbnail, shown until the photo
        // loads. Without a thumbnail, the letter image is the only image. Nothing is loaded if
        // both are empty.
        if (!imageFromLetter.isEmpty()) {
            if (!image_url.isEmpty()) {
                Glide.with(activity).load(image_url).
                        thumbnail(Glide.with(activity).load(imageFromLetter)).
                        into(profileImage);
            } else {
                Glide.with(activity).
                        load(imageFromLetter).
                        thumbnail(Glide.with(activity).load(imageFromLetter)).
                        into(profileImage);
            }
        } else {
            if (!image_url.isEmpty()) {
                Glide.with(activity).load(image_url).
                        into(profileImage);
            }
        }
        //create post click handler
        linearCreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent createPost = new Intent(activity, CreateFeedPostActivity.class);
                // The "DISCUSSION" extra tells the create-post screen which feed the new post
                // belongs to.
                createPost.putExtra("cameFrom", "DISCUSSION");
                // The activity is started with FLAG_ACTIVITY_NEW_TASK.
                createPost.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(createPost);
            }
        });


        //list which tab to show
        String tabsToShow = generalHelper.loadPreferences(Utility.FEED_SETTINGS);
        Gson gsonUser = new Gson();
        Type type = new TypeToken<FeedSettings>() {
        }.getType();
        FeedSettings feedSettings = gsonUser.fromJson(tabsToShow, type);

        //video upload is always hidden
        ivVideoUpload.setVisibility(View.GONE);

        if (feedSettings != null) {
            // Each button is shown only when its setting is a case-insensitive "YES". A null value
            // or any other value hides it.
            if (feedSettings.getAskPoll() != null && feedSettings.getAskPoll().equalsIgnoreCase("YES")) {
                ivCreatePoll.setVisibility(View.VISIBLE);
            } else {
                ivCreatePoll.setVisibility(View.GONE);
            }

            if (feedSettings.getPostPhoto() != null && feedSettings.getPostPhoto().equalsIgnoreCase("YES")) {
                ivImageUpload.setVisibility(View.VISIBLE);
            } else {
                ivImageUpload.setVisibility(View.GONE);
            }

            if (feedSettings.getPostIntro() != null && feedSettings.getPostIntro().equalsIgnoreCase("YES")) {
                ivIntroduce.setVisibility(View.VISIBLE);
            } else {
                ivIntroduce.setVisibility(View.GONE);
            }
        }
    }

    //Api call to get discussion feeds
    private void discussionsFeedApiCall(final int page, String from) {
        // Requests one page of discussion feeds and applies the result to feedList, the adapter,
        // the paging fields and the empty state. Page 0 rebuilds the list from the header, and
        // later pages append. The `from` argument labels the caller. The empty-state panels are
        // hidden first and shown again only if the outcome leaves the list empty.
        lin_no_search_result_found.setVisibility(View.GONE);
        linNoDataFound.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(context)) {
            // The full-screen progress bar appears only for the first page, and not during a swipe
            // refresh, which already shows its own spinner.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }

            }

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // The server takes the page index as a string.
            bodyParameterClass.current_page = page + "";
            bodyParameterClass.selected_feed = "DISCUSSION";

            allApiCalls.MainResonseApiCall(activity, "paginate_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleFeed.setVisibility(View.VISIBLE);
                    // Page 0 rebuilds the list from just the header item before the new feeds are
                    // appended. Any rows from an earlier load are dropped.
                    if (page == 0 && null != feedList) {
                        feedList.clear();
                        //header item at the top of the list
                        Feed feed = new Feed();
                        feed.setFeedType("HEADER");
                        feedList.add(feed);
                        if (allEventFeedAdapter != null) allEventFeedAdapter.notifyDataSetChanged();
                    }


                    // The loading footer is removed before the new items are appended, so the
                    // insert positions below match feedList.
                    if (allEventFeedAdapter != null && allEventFeedAdapter.isLoadingAdded) {
                        allEventFeedAdapter.removeLoadingFooter();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;

                    if (feedListResponse != null) {
                        if (feedListResponse.getStatus() == 200) {
                            if (feedListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + feedListResponse.getStatus());
                                Data data = feedListResponse.getData();
                                if (data != null) {

                                    if (data.getFeeds() != null && data.getFeeds().size() > 0) {
                                        //append the fetched feeds to the list
                                        feedList.addAll(data.getFeeds());
                                        if (allEventFeedAdapter == null) {

                                            // The adapter is created on the first successful load,
                                            // or after a refresh has cleared it.
                                            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "DISCUSSION");
                                            recycleFeed.setAdapter(allEventFeedAdapter);
                                            loading = false;
                                        } else {
                                            // New items were appended at the end of the list, and
                                            // that range is announced here.
                                            allEventFeedAdapter.notifyItemRangeInserted(feedList.size() - data.getFeeds().size(), data.getFeeds().size());
                                            loading = false;
                                        }

                                    }
                                    // Page 0 resets the count before it is read again from the
                                    // response.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Example: with totalPages 3, loads of pages 0 and 1 advance
                                    // pagenumber to 1 and then 2. The load of page 2 then matches
                                    // 3 - 1 and sets last_page. A total of 0 ends paging at once.
                                    // The comparison uses the pagenumber field, not the page
                                    // argument.
                                    if(totalPages == 0) {
                                        last_page = true;
                                    } else if ((totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber = (pagenumber + 1);
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // A non-200 status is passed to the helper with its code and message,
                            // and the paging fields stay unchanged.
                            generalHelper.statusCodeResponse(activity, feedListResponse.getStatus() + "", feedListResponse.getMessage() + "");
                        }
                    }

                    // A size above 1 means at least one real feed besides the header. Otherwise
                    // the create-post and no-data panels are shown.
                    if (feedList != null && feedList.size() > 1) {
                        recycleFeed.setVisibility(View.VISIBLE);
                        relCreatePostMain.setVisibility(View.GONE);
                        linNoDataFound.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleFeed.setVisibility(View.GONE);
                        relCreatePostMain.setVisibility(View.VISIBLE);
                        linNoDataFound.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(String err) {
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (allEventFeedAdapter != null && allEventFeedAdapter.isLoadingAdded) {
                        allEventFeedAdapter.removeLoadingFooter();
                    }

                    // A failed later page keeps the list visible. The empty state appears only
                    // when page 0 fails and no feeds are held.
                    if (feedList != null && feedList.size() > 1 || page != 0) {
                        recycleFeed.setVisibility(View.VISIBLE);
                        relCreatePostMain.setVisibility(View.GONE);
                        linNoDataFound.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleFeed.setVisibility(View.GONE);
                        relCreatePostMain.setVisibility(View.VISIBLE);
                        linNoDataFound.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            //no internet connection
            progressBar.setVisibility(View.GONE);
            loading = false;
            mSwipeRefreshLayout.setRefreshing(false);
            if (allEventFeedAdapter != null && allEventFeedAdapter.isLoadingAdded) {
                allEventFeedAdapter.removeLoadingFooter();
            }
            // The no-internet image and panels replace the list only for a first-page load. A
            // failed load-more leaves the current list on screen.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.internet);
                recycleFeed.setVisibility(View.GONE);
                relCreatePostMain.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.VISIBLE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Turns an upload report into a local Feed placeholder with setUploading(true) and passes it
     * to the adapter's uploading view. Which media fields are copied depends on feedType. feedType
     * must not be null, and neither may videoSubType for "VIDEO", because equals is called on
     * them.
     */
    @Override
    public void uploadMediaData(String uploadId, String info, String mediaPath, String url, String title, String desc,
                                String videoId, String videoSubType, String feedType, String uploadStatus, String pollQuestion, String pollStartMilli,
                                String pollEndMilli, String options, String isOther, String pollType) {

        Feed feed = new Feed();
        feed.setUploadId(uploadId);
        //for local feed
        if (feedType.equals("PHOTO")) {
            feed.setMediaPath(mediaPath);
        } else if (feedType.equals("VIDEO")) {
            feed.setVideoSubType(videoSubType);
            feed.setVideo(videoId);
            // For a YouTube video, mediaPath holds the preview image URL rather than a local file.
            if (videoSubType.equals("YOUTUBE")) {
                feed.setImageUrl(mediaPath);
            }
        } else if (feedType.equalsIgnoreCase("POLLS")) {
            feed.setPollQuestion(pollQuestion);
            feed.setPollStartMilli(pollStartMilli);
            feed.setPollEndMilli(pollEndMilli);
            feed.setPollCommaSperatedOption(options);
            feed.setPollIsOther(isOther);
            feed.setPollType(pollType);
        } else if (feedType.equalsIgnoreCase("INTRO")) {
            // For "INTRO" feeds, the intro kind arrives in the videoSubType argument.
            feed.setIntroType(videoSubType);
        } else {
            feed.setImageUrl(mediaPath);
        }


        feed.setFeedType(feedType);
        feed.setInfo(info);
        feed.setUrl(url);
        feed.setTitle(title);
        feed.setDescription(desc);
        feed.setUploading(true);
        feed.setUploadStatus(uploadStatus);

        // With an adapter in place, the placeholder goes straight into it. Without one, the list
        // is rebuilt from the header item and a new adapter is attached first.
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.addUploadingView(feed);
        } else {
            feedList.clear();
            Feed header = new Feed();
            header.setFeedType("HEADER");
            feedList.add(header);
            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "DISCUSSION");
            recycleFeed.setAdapter(allEventFeedAdapter);
            allEventFeedAdapter.addUploadingView(feed);

            // The empty state is decided from the adapter's item count after the placeholder is
            // added.
            if (feedList != null && allEventFeedAdapter.getItemCount() > 1) {
                recycleFeed.setVisibility(View.VISIBLE);
                relCreatePostMain.setVisibility(View.GONE);
                linNoDataFound.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.GONE);
            } else {
                recycleFeed.setVisibility(View.GONE);
                relCreatePostMain.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.VISIBLE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inserts a newly created post at index 1, just below the header, so it appears at the top of
     * the feed. feedList must already hold the header, or add(1, …) throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void notifyWithPost(Feed feed) {
        feedList.add(1, feed);
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.notifyItemInserted(1);
        }
    }

    /**
     * Applies one change made elsewhere to the matching feed row. cameFrom selects the change, and
     * the feed id is matched case-insensitively. Each branch stops at the first match and
     * refreshes only that row. For "updatePosition", comment_id carries the pin flag and position
     * is a list index.
     */
    @Override
    public void feedDataUpdate(int position, String comment_id, String cameFrom, Feed feed) {
        //delete feed
        if (cameFrom.equalsIgnoreCase("delete")) {
            // The row is removed only when an adapter exists. The empty-state check below runs
            // either way.
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null) {
                        if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                            feedList.remove(i);
                            if (allEventFeedAdapter != null) {
                                allEventFeedAdapter.notifyItemRemoved(i);
                            }
                            break;
                        }
                    }
                }
            }

            if (feedList != null && feedList.size() > 1) {
                recycleFeed.setVisibility(View.VISIBLE);
                relCreatePostMain.setVisibility(View.GONE);
                linNoDataFound.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.GONE);
            } else {
                recycleFeed.setVisibility(View.GONE);
                relCreatePostMain.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.VISIBLE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }

        //add comment

        if (cameFrom.equalsIgnoreCase("comment_add") && allEventFeedAdapter != null) {
            for (int i = 0; i < feedList.size(); i++) {
                if (feedList.get(i) != null && feedList.get(i).getId() != null) {
                    if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        // The comment count is kept as a string and parsed as an integer, so a
                        // count that is not numeric throws NumberFormatException. Example: "4"
                        // becomes "5".
                        feedList.get(i).setCommentCount(String.valueOf(Integer.parseInt(feedList.get(i).getCommentCount()) + 1));
                        if (allEventFeedAdapter != null) {
                            allEventFeedAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }

        //delete comment
        if (cameFrom.equalsIgnoreCase("comment_delete") && allEventFeedAdapter != null) {
            for (int i = 0; i < feedList.size(); i++) {
                if (feedList.get(i) != null && feedList.get(i).getId() != null) {
                    if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        // The same parse applies when a comment is deleted. Example: "4" becomes
                        // "3", and nothing stops the count from going below zero.
                        feedList.get(i).setCommentCount(String.valueOf(Integer.parseInt(feedList.get(i).getCommentCount()) - 1));
                        if (allEventFeedAdapter != null) {
                            allEventFeedAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }

        //Add likes
        if (cameFrom.equals("like_add") && allEventFeedAdapter != null) {
            for (int i = 0; i < feedList.size(); i++) {
                if (feedList.get(i) != null && feedList.get(i).getId() != null) {
                    if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        // The like count is copied from the passed feed rather than incremented
                        // locally, with "0" used when that feed carries none.
                        if (feed.getLikes() != null) {
                            feedList.get(i).setLikes(String.valueOf(feed.getLikes()));
                        } else {
                            feedList.get(i).setLikes("0");
                        }

                        feedList.get(i).setIsLiked("YES");
                        if (allEventFeedAdapter != null) {
                            allEventFeedAdapter.notifyItemChanged(i);
                        }

                        break;
                    }
                }
            }
        }

        //delete likes
        if (cameFrom.equals("like_remove") && allEventFeedAdapter != null) {
            for (int i = 0; i < feedList.size(); i++) {
                if (feedList.get(i) != null && feedList.get(i).getId() != null) {
                    if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {

                        if (feed.getLikes() != null) {
                            feedList.get(i).setLikes(String.valueOf(feed.getLikes()));
                        } else {
                            feedList.get(i).setLikes("0");
                        }

                        feedList.get(i).setIsLiked("NO");
                        if (allEventFeedAdapter != null) {
                            allEventFeedAdapter.notifyItemChanged(i);
                        }

                        break;
                    }
                }
            }
        }

        //update pin position
        if (cameFrom.equalsIgnoreCase("updatePosition") && allEventFeedAdapter != null) {
            // comment_id of "YES" or "1" pins the row through the adapter. Any other value unpins
            // the row in place and redraws the whole list.
            if (comment_id.equalsIgnoreCase("YES") || comment_id.equalsIgnoreCase("1")) {
                allEventFeedAdapter.updateFeedPositionWhenPin(position);
            } else {
                feedList.get(position).setIsPinned("0");
                allEventFeedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears each static callback only if it still points to this instance. A newer fragment that
     * has already registered itself keeps its handles, and a destroyed view is no longer reached
     * through them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (notifyFragmentWithPost == this) {
            notifyFragmentWithPost = null;
        }
        if (feedPostDataUpdateInterface == this) {
            feedPostDataUpdateInterface = null;
        }
        if (uploadMediaMessage == this) {
            uploadMediaMessage = null;
        }
    }
}
