/*
 * Shows the current event's selfie posts as a paged list in a RecyclerView, loaded one page at a
 * time from the "paginate_feed" API with selected_feed set to "SELFIE". onCreateView wires up the
 * views, publishes this fragment through three static callback fields and requests page 0. Scroll
 * and swipe-refresh listeners then call photoFeedApiCall, the one place that fills feedList from
 * the server and reruns page 0 from scratch. Index 0 of feedList is a synthetic HEADER entry, and
 * the fields pagenumber, totalPages, last_page and loading decide when the next page is requested.
 * Other screens push uploads, new posts, deletes, comment counts, likes and pin changes into
 * feedList through uploadMediaData, notifyWithPost and feedDataUpdate, each followed by a matching
 * adapter notify call.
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

/**
 * Implements the upload, new-post and post-update callback interfaces so other components can
 * change this feed through the static fields below, without holding a reference to the fragment.
 */
public class SelfiesEventFeedFragment extends Fragment implements UploadMediaMessage, NotifyFragmentWithPost, FeedPostDataUpdateInterface {

    private LinearLayout lin_no_search_result_found, linNoDataFound;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView txtEmpty, txtTellUs;
    private ImageView imgEmpty, ivIntroduce, ivCreatePoll, ivVideoUpload, ivImageUpload;
    private ProgressBar progressBar;
    private RecyclerView recycleFeed;
    private RelativeLayout relCreatePostMain, relFeedFragment;

    private AllApiCalls allApiCalls;
    private Activity activity;
    private AllEventFeedAdapter allEventFeedAdapter;
    private Context context;
    private GeneralHelper generalHelper;
    private LinearLayoutManager linearLayoutManager;
    /**
     * visibleThreshold is how close, in rows, the last visible item must come to the end of the
     * list before the next page is requested. event_color is parsed once from preferences.
     * totalItemCount is refreshed on every scroll state change.
     */
    private int visibleThreshold = 5, event_color, totalItemCount;
    /**
     * last_page stops further scroll-triggered loads. loading stops a second request from starting
     * while one is in flight, and it is cleared on every success, error and offline path.
     */
    private boolean last_page = false, loading = false;
    /**
     * Zero-based number of the next page to request. It advances only after a successful response
     * that reports more pages remain.
     */
    private int pagenumber = 0;

    /**
     * Set to this instance in onCreateView and cleared in onDestroyView, so callers must
     * null-check before use. They stay set while the view exists.
     */
    public static UploadMediaMessage uploadMediaMessage;
    public static NotifyFragmentWithPost notifyFragmentWithPost;
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterface;
    private UploadPrefrence uploadPrefrence;
    /**
     * Replaced on each swipe-refresh with the upload entries stored for the current event ID.
     */
    private List<UploadPrefrence.Post> failedPostList = new ArrayList<>();
    private CardView cardCreatePost;
    private CircularImageView profileImage;
    private LinearLayout linearImageBG, linearCreatePost;
    /**
     * The list handed to AllEventFeedAdapter. After every change to it, the code calls the
     * matching adapter notify method so the rows stay in step.
     */
    private List<Feed> feedList = new ArrayList<>();
    /**
     * Page count from the last response, where 0 means nothing more to load.
     */
    private int totalPages = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        feedPostDataUpdateInterface = this;
        context = getContext();
        activity = getActivity();
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(context);
        uploadPrefrence = new UploadPrefrence(context);
        // Color.parseColor throws IllegalArgumentException if the stored event color is not a
        // color string it accepts.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        uploadMediaMessage = this;
        notifyFragmentWithPost = this;
        // Must run after context, activity, generalHelper and event_color are set, because
        // initialization reads all of them.
        initialization(view);
        recycleFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 items and the last visible position at 15, 20 <= 5 + 15 holds,
                // so a load starts. At position 14, 20 <= 19 fails and nothing happens.
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!last_page) {
                    if (!loading && totalItemCount <= (visibleThreshold + lastVisibleItem)) {
                        // Set before the call so repeated scroll events during the request do not
                        // start overlapping page requests.
                        loading = true;
                        if (allEventFeedAdapter != null) {
                            // isLoadingAdded avoids adding a second footer row when one is already
                            // showing.
                            if (!allEventFeedAdapter.isLoadingAdded) { // check if footer loader is already set
                                allEventFeedAdapter.addLoadingFooter();
                            }
                        }
                        // pagenumber already holds the next page here, because onSuccess advanced
                        // it after the previous page.
                        photoFeedApiCall(pagenumber, "load more");
                    }
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is refused while any saved upload for this event has status "Posting",
                // because a page-0 load clears and rebuilds feedList.
                failedPostList = uploadPrefrence.getMediaUploadPreference(generalHelper.loadPreferences(Utility.EVENT_ID));
                boolean isUploadingAnyFeed = false;
                if (failedPostList != null && failedPostList.size() > 0) {
                    for (int j = 0; j < failedPostList.size(); j++) {
                        if (failedPostList.get(j).getStatus().equalsIgnoreCase("Posting")) {
                            isUploadingAnyFeed = true;
                            break;
                        }
                    }
                }
                if (!isUploadingAnyFeed) {
                    pagenumber = 0;
                    totalPages = 0;
                    last_page = false;
                    // loading is set to true so the scroll listener cannot start a load-more while
                    // the fresh page 0 is pending.
                    loading = true;
                    // Cancels any in-flight request so a stale page cannot arrive and be appended
                    // after the counters have been reset.
                    allApiCalls.cancelMainResponseCall();
                    // With the adapter cleared, the page-0 success path builds and attaches a new
                    // adapter instead of inserting rows into the old one.
                    allEventFeedAdapter = null;
                    // The first child of the activity's content view is used as the parent for the
                    // "syncing" toast.
                    ViewGroup vg1 = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(vg1, "" + context.getResources().getString(R.string.syncing));
                    photoFeedApiCall(pagenumber, "swipe-refresh");
                } else {
                    // Stops the swipe spinner straight away, since no request is made while an
                    // upload is posting.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // First load when the view is created. It starts from page 0 with no adapter, so the
        // response creates one.
        pagenumber = 0;
        allEventFeedAdapter = null;
        photoFeedApiCall(pagenumber, "on-create");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uploadMediaMessage == this) {
            uploadMediaMessage = null;
        }
        if (notifyFragmentWithPost == this) {
            notifyFragmentWithPost = null;
        }
        if (feedPostDataUpdateInterface == this) {
            feedPostDataUpdateInterface = null;
        }
    }


    /***
     * Method declares the xml reference
     */
    public void initialization(View view) {
        lin_no_search_result_found = view.findViewById(R.id.lin_no_search_result_found);
        linNoDataFound = view.findViewById(R.id.linNoDataFound);
        relCreatePostMain = view.findViewById(R.id.relCreatePostMain);
        relFeedFragment = view.findViewById(R.id.relFeedFragment);
        progressBar = view.findViewById(R.id.progressBar);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeColors(event_color);
        // Tints the indeterminate spinner with the event color using SRC_IN, so only its drawn
        // pixels take the color.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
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
        ivCreatePoll = view.findViewById(R.id.ivCreatePoll);
        ivVideoUpload = view.findViewById(R.id.ivVideoUpload);
        ivImageUpload = view.findViewById(R.id.ivImageUpload);
        txtTellUs = view.findViewById(R.id.txtTellUs);
        linearImageBG = view.findViewById(R.id.linearImageBG);
        linearCreatePost = view.findViewById(R.id.linearCreatePost);
        // Assumes the background of linearImageBG is a GradientDrawable. Any other drawable type
        // would throw ClassCastException here.
        GradientDrawable d = (GradientDrawable) linearImageBG.getBackground();
        d.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        // image first holds the user's first name to pick a letter avatar, and is later reused for
        // the profile thumbnail URL.
        String image = "";
        String imageDefaultLetter = "";
        cardCreatePost.setCardBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).isEmpty()) {
            image = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
        }
        if (!image.equals("")) {
            // When checkForFirstLetter accepts the first character of the name, that letter is
            // upper-cased and passed with true. Otherwise, as with a missing name, an empty letter
            // and false are passed.
            if (GeneralHelper.checkForFirstLetter("" + image.charAt(0))) {
                imageDefaultLetter = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + image.charAt(0)).toUpperCase(), true);
            } else {
                imageDefaultLetter = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }
        } else {
            imageDefaultLetter = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        }

        // The thumbnail URL is the fixed profile-thumb prefix followed by the stored thumbnail
        // name. An empty stored name means there is no photo.
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB).isEmpty()) {
            image = "https://cdn.eventapp.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);
        } else {
            image = "";
        }
        // With a photo, the letter image loads as the thumbnail shown until the photo arrives.
        // Without a photo, the letter image is loaded directly. With neither, the image view is
        // left unchanged.
        if (!imageDefaultLetter.isEmpty()) {
            if (!image.isEmpty()) {
                Glide.with(activity)
                        .load(image)
                        .thumbnail(Glide.with(activity).load(imageDefaultLetter)).into(profileImage);
            } else {
                Glide.with(activity).load(imageDefaultLetter).thumbnail(Glide.with(activity).load(imageDefaultLetter)).into(profileImage);
            }
        } else {
            if (!image.isEmpty()) {
                Glide.with(activity).load(image).into(profileImage);
            }
        }
        // Opens the post composer with cameFrom "SELFIE". FLAG_ACTIVITY_NEW_TASK is set on the
        // intent before it is started.
        linearCreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CreateFeedPostActivity.class);
                intent.putExtra("cameFrom", "SELFIE");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

        // Feed settings are stored as JSON. Gson returns null for a null or empty string, and in
        // that case the poll, photo and intro buttons keep their layout visibility.
        String tabsToShow = generalHelper.loadPreferences(Utility.FEED_SETTINGS);
        Gson gson = new Gson();
        Type listType = new TypeToken<FeedSettings>() {
        }.getType();
        FeedSettings feedSettings = gson.fromJson(tabsToShow, listType);
        // The video upload button is hidden whatever the settings say.
        ivVideoUpload.setVisibility(View.GONE);
        if (feedSettings != null) {
            // Each option is shown only when its setting equals "YES", ignoring case. A null or
            // any other value hides it.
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

    /***
     * Method calls the webservice related to photo feed
     */
    private void photoFeedApiCall(int page, String from) {
        // Empty-state views are hidden before each attempt and shown again only by the result
        // handlers.
        lin_no_search_result_found.setVisibility(View.GONE);
        linNoDataFound.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            if (page == 0) {
                // Resets the empty icon, which the offline path may have switched to the internet
                // image. The centre spinner is skipped when the swipe spinner is already running.
                imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.selected_feed = "SELFIE";
            // The callback runs asynchronously, so the list and counters may have changed, for
            // example by a refresh, before it arrives.
            allApiCalls.MainResonseApiCall(activity, "paginate_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleFeed.setVisibility(View.VISIBLE);
                    // On page 0 the list is rebuilt with only the HEADER row before the new feeds
                    // are appended.
                    if (page == 0 && feedList != null) {
                        feedList.clear();
                        Feed headerFeed = new Feed();
                        headerFeed.setFeedType("HEADER");
                        feedList.add(headerFeed);
                        if (allEventFeedAdapter != null) allEventFeedAdapter.notifyDataSetChanged();
                    }
                    // The loading footer is removed before appending so new rows are inserted
                    // after the real items, not after the footer.
                    if (allEventFeedAdapter != null) {
                        if (allEventFeedAdapter.isLoadingAdded) {
                            allEventFeedAdapter.removeLoadingFooter();
                        }
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    if (feedListResponse != null) {
                        if (feedListResponse.getStatus() == 200) {
                            if (feedListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + feedListResponse.getStatus());

                                Data data = feedListResponse.getData();
                                if (data != null) {
                                    // The adapter is created on the first non-empty page. Later
                                    // pages report a range insert, for example 11 rows plus 10 new
                                    // gives size 21, so the insert starts at 11 with a count of
                                    // 10.
                                    if (data.getFeeds() != null && data.getFeeds().size() > 0) {
                                        feedList.addAll(data.getFeeds());

                                        if (allEventFeedAdapter == null) {
                                            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "SELFIE");
                                            recycleFeed.setAdapter(allEventFeedAdapter);
                                            loading = false;
                                        } else {
                                            allEventFeedAdapter.notifyItemRangeInserted(feedList.size() - data.getFeeds().size(), data.getFeeds().size());
                                            loading = false;
                                        }
                                    }
                                    // On page 0, totalPages is reset first, so a response without
                                    // a total ends paging instead of reusing the old count.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }
                                    // The last page is detected from the pagenumber field.
                                    // Example: with totalPages 3, pages 0 and 1 advance pagenumber
                                    // to 1 and then 2, and page 2 meets 3 - 1 == 2, which sets
                                    // last_page.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else {
                                        if ((totalPages - 1) == pagenumber) {
                                            last_page = true;
                                        } else {
                                            pagenumber++;
                                            last_page = false;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Non-200 statuses are handed to the helper with the response code and
                            // message, and the list is left as it was.
                            generalHelper.statusCodeResponse(activity, "" + feedListResponse.getStatus(), "" + feedListResponse.getMessage());
                        }
                    }

                    // A size above 1 means at least one real post besides the HEADER row, and only
                    // then is the list shown instead of the empty state.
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
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (allEventFeedAdapter != null) {
                        if (allEventFeedAdapter.isLoadingAdded) {
                            allEventFeedAdapter.removeLoadingFooter();
                        }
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
            // With no connection, no request is made. On page 0 the empty state switches to the
            // internet image, and later pages leave the list as it is.
            loading = false;
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            if (allEventFeedAdapter != null) {
                if (allEventFeedAdapter.isLoadingAdded) {
                    allEventFeedAdapter.removeLoadingFooter();
                }
            }
            if (page == 0) {
                recycleFeed.setVisibility(View.GONE);
                relCreatePostMain.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void uploadMediaData(String upload_id, String info, String media_path, String url, String title, String description, String video_id, String video_sub_type, String feed_type, final String upload_status, String poll_question, String poll_start_milli, String poll_end_milli, String comma_seperated_option, String poll_is_other, String poll_type) {
        Feed fp = new Feed();
        fp.setUploadId(upload_id);
        if (feed_type.equals("PHOTO") || feed_type.equals("SELFIE")) {
            fp.setMediaPath(media_path);
        } else {
            if (feed_type.equals("VIDEO")) {
                fp.setVideoSubType(video_sub_type);
                fp.setVideo(video_id);
                if (video_sub_type.equals("YOUTUBE")) {
                    fp.setImageUrl(media_path);
                }
            } else {
                if (feed_type.equalsIgnoreCase("POLLS")) {
                    fp.setPollQuestion(poll_question);
                    fp.setPollStartMilli(poll_start_milli);
                    fp.setPollEndMilli(poll_end_milli);
                    fp.setPollCommaSperatedOption(comma_seperated_option);
                    fp.setPollIsOther(poll_is_other);
                    fp.setPollType(poll_type);
                } else {
                    if (feed_type.equalsIgnoreCase("INTRO")) {
                        fp.setIntroType(video_sub_type);
                    } else {
                        fp.setImageUrl(media_path);
                    }
                }
            }
        }
        fp.setFeedType(feed_type);
        fp.setInfo(info);
        fp.setUrl(url);
        fp.setTitle(title);
        fp.setDescription(description);
        fp.setUploading(true);
        fp.setUploadStatus(upload_status);
        // Without an adapter, for example before any page has loaded, a list holding just the
        // header and a new adapter are created first. The visibility check then uses the adapter's
        // item count.
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.addUploadingView(fp);
        } else {
            feedList.clear();
            Feed headerFeed = new Feed();
            headerFeed.setFeedType("HEADER");
            feedList.add(headerFeed);
            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "SELFIE");
            recycleFeed.setAdapter(allEventFeedAdapter);
            allEventFeedAdapter.addUploadingView(fp);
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
        feedList.add(1, feed);
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.notifyItemInserted(1);
        }
    }

    @Override
    public void feedDataUpdate(int position, String commentId, String cameFrom, Feed feed) {
        // After removing a post, the empty state is re-checked, since removing the last real post
        // leaves only the HEADER row.
        if (cameFrom.equalsIgnoreCase("delete")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        feedList.remove(i);
                        if (allEventFeedAdapter != null) {
                            allEventFeedAdapter.notifyItemRemoved(i);
                        }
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
                        // The stored comment count is parsed as an int, so a null or non-numeric
                        // value throws NumberFormatException. Example: "4" becomes "5".
                        feedList.get(i).setCommentCount(String.valueOf(Integer.parseInt(feedList.get(i).getCommentCount()) + 1));
                        if (allEventFeedAdapter != null) {
                            allEventFeedAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
        if (cameFrom.equalsIgnoreCase("comment_delete")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        // Same parsing as for comment_add, but decrements the count, so "4"
                        // becomes "3". Nothing stops the count from going below zero.
                        feedList.get(i).setCommentCount(String.valueOf(Integer.parseInt(feedList.get(i).getCommentCount()) - 1));
                        if (allEventFeedAdapter != null) {
                            allEventFeedAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
        // Unlike the other cases, like_add and like_remove are matched case-sensitively. The like
        // count is copied from the incoming feed, defaulting to "0", and isLiked becomes "YES" or
        // "NO".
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
                        if (allEventFeedAdapter != null) {
                            allEventFeedAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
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
                        if (allEventFeedAdapter != null) {
                            allEventFeedAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
        // commentId carries the pin flag here. "YES" or "1" lets the adapter pin the row at
        // position. Any other value unpins the row by setting isPinned to "0" directly in
        // feedList, which requires position to be a valid index, and then redraws the whole list.
        if (cameFrom.equalsIgnoreCase("updatePosition")) {
            if (allEventFeedAdapter != null) {
                if (commentId.equalsIgnoreCase("YES") || commentId.equalsIgnoreCase("1")) {
                    allEventFeedAdapter.updateFeedPositionWhenPin(position);
                } else {
                    feedList.get(position).setIsPinned("0");
                    allEventFeedAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
