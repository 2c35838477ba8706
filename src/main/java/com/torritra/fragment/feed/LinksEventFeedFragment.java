/*
 * Shows the "LINKS" feed as a paged list in a RecyclerView, loading one page at a time through the
 * "paginate_feed" API call. A HEADER placeholder row always sits at index 0 of feedList. The first
 * load in onCreateView, swipe-to-refresh and the scroll listener all go through linksFeedApiCall,
 * and they share pagenumber, totalPages, last_page and loading to decide whether another request
 * may start. The adapter is created lazily over feedList itself. Static interface fields let other
 * screens push upload placeholders, new posts and like, comment, delete or pin changes into the
 * list while the view exists.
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

public class LinksEventFeedFragment extends Fragment implements UploadMediaMessage, NotifyFragmentWithPost, FeedPostDataUpdateInterface {
    /**
     * Static hooks to the fragment whose view was created most recently, so other classes can call
     * back into it without holding a reference; onDestroyView clears them.
     */
    public static UploadMediaMessage uploadMediaMessage;
    public static NotifyFragmentWithPost notifyFragmentWithPost;
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterface;
    private RecyclerView recycleFeed;
    private RelativeLayout relFeedFragment;
    private RelativeLayout relCreatePostMain;
    private ProgressBar progressBar;
    private LinearLayoutManager linearLayoutManager;
    /**
     * A new page is requested once the last visible row is within visibleThreshold rows of
     * totalItemCount, which is read again on each scroll state change.
     */
    private int visibleThreshold = 5, totalItemCount;
    /**
     * last_page stops load-more after the server's final page; loading blocks a second request
     * while one is still in flight and is cleared by every response path.
     */
    private boolean last_page = false, loading = false;
    /**
     * Zero-based index of the next page to fetch; only a successful response that is not the last
     * page advances it.
     */
    private int pagenumber = 0;
    private Activity activity;
    private Context context;
    /**
     * Same list instance the adapter renders. Once page 0 loads, index 0 is a HEADER placeholder,
     * so a size of 1 means no real posts.
     */
    private List<Feed> feedList = new ArrayList<>();
    /**
     * Reloaded from UploadPrefrence on every swipe refresh to see whether any post is still
     * uploading.
     */
    private List<UploadPrefrence.Post> failedPostList = new ArrayList<>();
    private AllEventFeedAdapter allEventFeedAdapter;
    private GeneralHelper generalHelper;
    private UploadPrefrence uploadPrefrence;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AllApiCalls allApiCalls;
    private ImageView imgEmpty;
    private LinearLayout linNoDataFound, lin_no_search_result_found;
    private TextView txtEmpty;
    private LinearLayout linearImageBG;
    private LinearLayout linearCreatePost;
    private CircularImageView profileImage;
    private ImageView ivImageUpload, ivCreatePoll, ivIntroduce, ivVideoUpload;
    private TextView txtTellUs;
    private CardView cardCreatePost;

    /**
     * totalPages comes from the last response and drives last_page; event_color tints the refresh
     * spinner.
     */
    private int totalPages = 0, event_color;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        // The static hooks are registered before the first request so uploads and updates can
        // reach this instance as soon as the view exists.
        feedPostDataUpdateInterface = this;
        context = getContext();
        activity = getActivity();
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(context);
        uploadPrefrence = new UploadPrefrence(context);
        // The stored EVENT_COLOR must be a string Color.parseColor accepts, such as #RRGGBB, or it
        // throws IllegalArgumentException; initialization reads it again, so this must run first.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        uploadMediaMessage = this;
        notifyFragmentWithPost = this;
        initialization(view);

        // Load-more is checked only when the scroll state changes, not on every scrolled pixel.
        recycleFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!last_page) {
                    // Example: with 25 items and the last visible row at 20, 25 <= 20 + 5 is true
                    // and a request starts; with the last visible row at 19, 25 <= 24 is false.
                    if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        loading = true;
                        // isLoadingAdded keeps a fast second trigger from adding a second footer.
                        if (allEventFeedAdapter != null && !allEventFeedAdapter.isLoadingAdded) {
                            allEventFeedAdapter.addLoadingFooter();
                        }
                        // pagenumber already holds the next page, because onSuccess increments it
                        // after each page that is not the last.
                        linksFeedApiCall(pagenumber, "load more");
                    }
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pending and failed uploads are stored per event id, so the current EVENT_ID
                // picks the right set.
                failedPostList = uploadPrefrence.getMediaUploadPreference(generalHelper.loadPreferences(Utility.EVENT_ID));
                boolean isUploadingAnyFeed = false;
                if (failedPostList != null && failedPostList.size() > 0) {
                    for (int j = 0; j < failedPostList.size(); j++) {
                        // Refresh is skipped while any post has status "Posting", because a
                        // refresh clears feedList and rebuilds the adapter while that row is still
                        // uploading.
                        if (failedPostList.get(j).getStatus().equalsIgnoreCase("Posting")) {
                            isUploadingAnyFeed = true;
                            break;
                        }
                    }
                }

                if (!isUploadingAnyFeed) {
                    // Paging restarts from page 0. Setting loading to true keeps the scroll
                    // listener from firing a load-more during the refresh.
                    pagenumber = 0;
                    totalPages = 0;
                    loading = true;
                    last_page = false;
                    // Any request still in flight is cancelled before page 0 is asked for again.
                    allApiCalls.cancelMainResponseCall();
                    // A null adapter makes onSuccess build a new adapter and attach it, instead of
                    // notifying an inserted range on the old one.
                    allEventFeedAdapter = null;
                    // The first child of the activity's content root serves as the host view for
                    // the toast.
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) (activity).findViewById(android.R.id.content)).getChildAt(0);

                    generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));

                    linksFeedApiCall(pagenumber, "swipe-refresh");
                } else {
                    // The refresh indicator does not stop on its own when the refresh is skipped,
                    // so it is stopped here.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // The first load starts with no adapter; the first non-empty page or the first upload
        // creates one.
        pagenumber = 0;
        allEventFeedAdapter = null;
        linksFeedApiCall(pagenumber, "on-create");

        return view;
    }

    /**
     * Each static hook is cleared only if it still points to this instance, so a newer fragment
     * that has already registered keeps its hooks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (feedPostDataUpdateInterface == this) {
            feedPostDataUpdateInterface = null;
        }
        if (uploadMediaMessage == this) {
            uploadMediaMessage = null;
        }
        if (notifyFragmentWithPost == this) {
            notifyFragmentWithPost = null;
        }
    }

    /**
     * Binds and tints the views, loads the user's avatar, wires the create-post bar and sets which
     * post-type icons show from stored feed settings. It reads context, activity and
     * generalHelper, so onCreateView sets those first.
     */
    public void initialization(View view) {
        lin_no_search_result_found = (LinearLayout) view.findViewById(R.id.lin_no_search_result_found);
        linNoDataFound = (LinearLayout) view.findViewById(R.id.linNoDataFound);
        relCreatePostMain = (RelativeLayout) view.findViewById(R.id.relCreatePostMain);
        relFeedFragment = (RelativeLayout) view.findViewById(R.id.relFeedFragment);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        // Relies on event_color already being parsed in onCreateView.
        mSwipeRefreshLayout.setColorSchemeColors(event_color);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)),
                PorterDuff.Mode.SRC_IN);
        lin_no_search_result_found.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));
        txtEmpty = (TextView) view.findViewById(R.id.txtEmpty);
        imgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);
        imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
        relFeedFragment.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));

        recycleFeed = (RecyclerView) view.findViewById(R.id.recycleFeeds);
        linearLayoutManager = new LinearLayoutManager(context);
        recycleFeed.setLayoutManager(linearLayoutManager);

        cardCreatePost = (CardView) view.findViewById(R.id.cardCreatePost);
        profileImage = (CircularImageView) view.findViewById(R.id.profileImage);
        ivIntroduce = (ImageView) view.findViewById(R.id.ivIntroduce);
        ivVideoUpload = (ImageView) view.findViewById(R.id.ivVideoUpload);
        ivImageUpload = (ImageView) view.findViewById(R.id.ivImageUpload);
        ivCreatePoll = (ImageView) view.findViewById(R.id.ivCreatePoll);
        txtTellUs = (TextView) view.findViewById(R.id.txtTellUs);
        linearImageBG = (LinearLayout) view.findViewById(R.id.linearImageBG);
        linearCreatePost = (LinearLayout) view.findViewById(R.id.linearCreatePost);

        // The layout background of linearImageBG must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable img_profileImage_header_color = (GradientDrawable) linearImageBG.getBackground();
        img_profileImage_header_color.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        String profileImg = "", firstName = "";
        String firstNameProfileImage = "";
        cardCreatePost.setCardBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // With no stored first name, firstName stays empty and the generic image below is used.
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).isEmpty()) {
            firstName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
        }
        if (!firstName.equals("")) {
            // When checkForFirstLetter accepts the first character, an image for that letter in
            // upper case is requested; otherwise an empty letter with false gives the generic
            // image.
            if (generalHelper.checkForFirstLetter("" + firstName.charAt(0))) {
                firstNameProfileImage = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + firstName.charAt(0)).toUpperCase(), true);
            } else {
                firstNameProfileImage = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }
        } else {
            firstNameProfileImage = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        }

        // A profile thumbnail URL is built only when a thumbnail name is stored.
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB).isEmpty()) {
            profileImg = "https://cdn.eventapp.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);
        }

        // With both images, the real photo loads and the letter image shows as its thumbnail until
        // the photo arrives. With only the letter image, that image loads. If both are empty,
        // nothing is loaded.
        if (!firstNameProfileImage.isEmpty()) {
            if (!profileImg.isEmpty()) {
                Glide
                        .with(activity)
                        .load(profileImg)
                        .thumbnail(Glide.with(activity).load(firstNameProfileImage))
                        .into(profileImage);
            } else {
                Glide
                        .with(activity)
                        .load(firstNameProfileImage)
                        .thumbnail(Glide.with(activity).load(firstNameProfileImage))
                        .into(profileImage);
            }
        } else if (!profileImg.isEmpty()) {
            Glide.with(activity)
                    .load(profileImg)
                    .into(profileImage);
        }

        linearCreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "LINKS" tells the create screen which feed the post is for.
                Intent intent = new Intent(activity, CreateFeedPostActivity.class);
                intent.putExtra("cameFrom", "LINKS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

        // FEED_SETTINGS is stored as JSON. If parsing gives null, the poll, photo and intro icons
        // keep their layout visibility.
        String tabsToShow = generalHelper.loadPreferences(Utility.FEED_SETTINGS);
        Gson gson = new Gson();
        Type listType = new TypeToken<FeedSettings>() {
        }.getType();
        FeedSettings feedSettings = gson.fromJson(tabsToShow, listType);


        // The video icon is hidden whatever the settings say.
        ivVideoUpload.setVisibility(View.GONE);
        if (feedSettings != null) {


            // Each icon shows only when its setting equals "YES", ignoring case; null or any other
            // value hides it.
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

    /**
     * Requests page number `page`, zero-based, for the LINKS feed. The empty-state panels are
     * hidden first and re-evaluated by whichever branch finishes. Without a connection, no request
     * is made and the offline branch below runs.
     */
    private void linksFeedApiCall(final int page, String from) {
        lin_no_search_result_found.setVisibility(View.GONE);
        linNoDataFound.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            // A first-page load resets the empty image, which the offline branch may have
            // switched, and shows the progress bar only when the swipe spinner is not already
            // showing.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            // The page number is sent as a string, together with the feed selector "LINKS" and
            // whatever BodyParameterClass takes from generalHelper.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.selected_feed = "LINKS";

            allApiCalls.MainResonseApiCall(activity, "paginate_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {

                    progressBar.setVisibility(View.GONE);
                    recycleFeed.setVisibility(View.VISIBLE);
                    // Page 0 clears the list and puts the HEADER placeholder back at index 0, so
                    // real posts start at index 1; an existing adapter is told the data was reset.
                    if (page == 0 && feedList != null) {
                        feedList.clear();
                        Feed feed = new Feed();
                        feed.setFeedType("HEADER");
                        feedList.add(feed);
                        if (allEventFeedAdapter != null) allEventFeedAdapter.notifyDataSetChanged();
                    }



                    // Removes the load-more footer that the scroll listener added before this
                    // request.
                    if (allEventFeedAdapter != null && allEventFeedAdapter.isLoadingAdded) {
                        allEventFeedAdapter.removeLoadingFooter();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    // loading is cleared before the status check, so a non-200 reply does not
                    // leave load-more blocked.
                    loading = false;
                    if (feedListResponse != null) {
                        if (feedListResponse.getStatus() == 200) {
                            if (feedListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + feedListResponse.getStatus());
                                Data data = feedListResponse.getData();
                                if (data != null) {
                                    // A null or empty feeds list appends nothing and creates no
                                    // adapter; the empty-state check at the end decides what
                                    // shows.
                                    if (data.getFeeds() != null && data.getFeeds().size() > 0) {

                                        // Example: with HEADER plus 10 posts (size 11) and 10 new
                                        // posts, the list grows to 21 and the inserted range below
                                        // starts at 11 with a count of 10.
                                        feedList.addAll(data.getFeeds());

                                        // The first adapter wraps feedList itself, so later
                                        // changes to the list reach it through the notify calls.
                                        if (allEventFeedAdapter == null) {
                                            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "LINKS");
                                            recycleFeed.setAdapter(allEventFeedAdapter);
                                            loading = false;
                                        } else {

                                            // The appended rows are notified as an inserted range
                                            // starting at the previous list size.
                                            allEventFeedAdapter.notifyItemRangeInserted(feedList.size() - data.getFeeds().size(), data.getFeeds().size());
                                            loading = false;
                                        }
                                    }

                                    // totalPages is reset on the first page, so a response without
                                    // a total count does not reuse an old one; a total of 0 then
                                    // marks the last page.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Example: with totalPages 3, page 0 moves pagenumber to 1 and
                                    // page 1 moves it to 2; on page 2, 3 - 1 == 2 sets last_page.
                                    // The check uses pagenumber, not the page argument.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if ((totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // A non-200 reply passes its status and message to statusCodeResponse
                            // and changes no paging state.
                            generalHelper.statusCodeResponse(activity, "" + feedListResponse.getStatus(), "" + feedListResponse.getMessage());
                        }
                    }
                    // The list must be larger than 1 because index 0 is the HEADER; a list holding
                    // only the header shows the empty state with the create-post panel.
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
                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    if (allEventFeedAdapter != null && allEventFeedAdapter.isLoadingAdded) {
                        allEventFeedAdapter.removeLoadingFooter();
                    }
                    if ((feedList == null || feedList.size() <= 1) && page == 0) {
                        recycleFeed.setVisibility(View.GONE);
                        relCreatePostMain.setVisibility(View.VISIBLE);
                        linNoDataFound.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    } else {
                        recycleFeed.setVisibility(View.VISIBLE);
                        relCreatePostMain.setVisibility(View.GONE);
                        linNoDataFound.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // The offline branch does the same cleanup as onError. The internet image shows only
            // when the list is completely empty on page 0; after any earlier load the list still
            // holds at least the header, so those rows stay visible.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (allEventFeedAdapter != null && allEventFeedAdapter.isLoadingAdded) {
                allEventFeedAdapter.removeLoadingFooter();
            }
            if ((feedList == null || feedList.size() == 0) && page == 0) {
                imgEmpty.setImageResource(R.drawable.internet);
                recycleFeed.setVisibility(View.GONE);
                relCreatePostMain.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.VISIBLE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            } else {
                imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
                recycleFeed.setVisibility(View.VISIBLE);
                relCreatePostMain.setVisibility(View.GONE);
                linNoDataFound.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void uploadMediaData(String uploadId, String info, String mediaPath, String url, String title, String desc, String videoId, String videoSubType, String feedType, String uploadStatus, String pollQuestion, String pollStartMilli, String pollEndMilli, String options, String isOther, String pollType) {
        Feed feed = new Feed();
        feed.setUploadId(uploadId);
        if (feedType.equals("PHOTO")) {
            feed.setMediaPath(mediaPath);
        } else if (feedType.equals("VIDEO")) {
            feed.setVideoSubType(videoSubType);
            feed.setVideo(videoId);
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
        // With an adapter, the placeholder goes in through addUploadingView. Without one, a
        // header-only list and a new adapter are created first, so an upload can appear before any
        // feed page has loaded.
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.addUploadingView(feed);
        } else {
            feedList.clear();
            Feed feed1 = new Feed();
            feed1.setFeedType("HEADER");
            feedList.add(feed1);
            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "LINKS");
            recycleFeed.setAdapter(allEventFeedAdapter);
            allEventFeedAdapter.addUploadingView(feed);
            // More than 1 item means the header plus at least the uploading row.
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

    @Override
    public void notifyWithPost(Feed feed) {
        // Inserts just below the HEADER at index 1. feedList must already hold at least one row,
        // or add(1, …) throws IndexOutOfBoundsException. The list is updated even when there is no
        // adapter yet.
        feedList.add(1, feed);
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.notifyItemInserted(1);
        }
    }

    @Override
    public void feedDataUpdate(int position, String comment_id, String cameFrom, Feed feed) {
        // After a delete, the empty state is checked again, so removing the last real post leaves
        // only the header and shows the empty panels.
        if (cameFrom.equalsIgnoreCase("delete")) {
            if (allEventFeedAdapter != null) {

                for (int i = 0; i < feedList.size(); i++) {
                    // Rows with a null id are skipped, so only rows that carry an id can match.
                    if (feedList.get(i) != null && feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        feedList.remove(i);
                        if (allEventFeedAdapter != null)
                            allEventFeedAdapter.notifyItemRemoved(i);
                        break;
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
        if (cameFrom.equalsIgnoreCase("comment_add")) {
            if (allEventFeedAdapter != null) {

                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        // The comment count is kept as a string and must parse as an integer, or
                        // parseInt throws NumberFormatException; for example "4" becomes "5".
                        feedList.get(i).setCommentCount(String.valueOf(Integer.parseInt(feedList.get(i).getCommentCount()) + 1));
                        if (allEventFeedAdapter != null)
                            allEventFeedAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
        if (cameFrom.equalsIgnoreCase("comment_delete")) {
            if (allEventFeedAdapter != null) {

                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        // Mirrors comment_add with a decrement, for example "5" becomes "4".
                        feedList.get(i).setCommentCount(String.valueOf(Integer.parseInt(feedList.get(i).getCommentCount()) - 1));
                        if (allEventFeedAdapter != null)
                            allEventFeedAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
        // The like count is copied from the passed feed, or set to "0" when it is null, and the
        // row is marked liked. This match is case-sensitive, unlike the comment branches.
        if (cameFrom.equals("like_add")) {
            if (allEventFeedAdapter != null) {

                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        if (feed.getLikes() != null) {
                            feedList.get(i).setLikes(String.valueOf(feed.getLikes()));
                        } else {
                            feedList.get(i).setLikes("0");
                        }
                        feedList.get(i).setIsLiked("YES");

                        if (allEventFeedAdapter != null)
                            allEventFeedAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
        // Same as like_add, but the row is marked not liked.
        if (cameFrom.equals("like_remove")) {
            if (allEventFeedAdapter != null) {

                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        if (feed.getLikes() != null) {
                            feedList.get(i).setLikes(String.valueOf(feed.getLikes()));
                        } else {
                            feedList.get(i).setLikes("0");
                        }

                        feedList.get(i).setIsLiked("NO");

                        if (allEventFeedAdapter != null)
                            allEventFeedAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
        // comment_id carries the pin flag here: "YES" or "1" lets the adapter reposition the
        // pinned row. Any other value unpins the row at position, which must be a valid index into
        // feedList, and redraws the whole list.
        if (cameFrom.equalsIgnoreCase("updatePosition")) {
            if (allEventFeedAdapter != null) {
                if (comment_id.equalsIgnoreCase("YES") || comment_id.equalsIgnoreCase("1")) {
                    allEventFeedAdapter.updateFeedPositionWhenPin(position);
                } else {
                    feedList.get(position).setIsPinned("0");
                    allEventFeedAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
