/*
 * Shows the current event's photo feed as a paged list, fetched from the "paginate_feed" API with
 * selected_feed set to PHOTO. onCreateView wires the scroll and swipe-refresh listeners and
 * requests page 0. photoFeedApiCall appends each page into feedList, which the adapter shares, and
 * advances pagenumber until the last page. The fragment publishes itself through three static
 * callback fields, so other components can push in-progress uploads, newly created posts, and
 * delete, comment, like and pin changes into the list; onDestroyView clears those fields. Row 0 of
 * feedList is a HEADER placeholder added whenever the list is rebuilt, so a size above 1 means
 * real posts exist and decides between the list and the empty state.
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
 * Implements the three callback interfaces so other components, reaching this instance through the
 * static fields below, can change the list while the fragment is shown.
 */
public class PhotosEventFeedFragment extends Fragment implements UploadMediaMessage, NotifyFragmentWithPost, FeedPostDataUpdateInterface {

    private AllApiCalls allApiCalls;
    private Context context;
    private Activity activity;
    private GeneralHelper generalHelper;
    private RecyclerView recycleFeed;
    private LinearLayoutManager linearLayoutManager;
    /**
     * totalItemCount is refreshed on each scroll-state change; visibleThreshold is how many rows
     * from the end the next page is requested.
     */
    private int totalItemCount, visibleThreshold = 5;
    /**
     * last_page stops further page requests once the server's page count is reached; loading
     * blocks a second request while one is pending.
     */
    private boolean last_page = false, loading = false;
    /**
     * Index of the next page to request, starting at 0; it advances only on a successful response
     * that is not the last page.
     */
    private int pagenumber = 0;
    private AllEventFeedAdapter allEventFeedAdapter;
    /**
     * Handed to the adapter by reference, so every add or remove here changes the adapter's data
     * and must be followed by a matching notify call.
     */
    private List<Feed> feedList = new ArrayList<>();
    private ProgressBar progressBar;
    private LinearLayout lin_no_search_result_found, linearCreatePost, linearImageBG, linNoDataFound;
    private RelativeLayout relCreatePostMain, relFeedFragment;
    private CardView cardCreatePost;
    private CircularImageView profileImage;
    private ImageView ivIntroduce, ivVideoUpload, ivCreatePoll, ivImageUpload, imgEmpty;
    private TextView txtTellUs, txtEmpty;
    /**
     * Page count from the latest response; it is reset to 0 on refresh and on each page 0
     * response.
     */
    private int totalPages = 0;
    private android.support.v4.widget.SwipeRefreshLayout mSwipeRefreshLayout;
    private UploadPrefrence uploadPrefrence;
    /**
     * Upload records for the current event read from UploadPrefrence; a refresh is refused while
     * any of them has status Posting.
     */
    private List<UploadPrefrence.Post> failedPostList = new ArrayList<>();
    /**
     * Parsed in onCreateView and must be set before initialization runs, because initialization
     * tints the refresh spinner with it.
     */
    private int event_color;
    /**
     * Static hooks through which other classes reach the shown instance; each is set in
     * onCreateView and cleared in onDestroyView.
     */
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterface;
    public static NotifyFragmentWithPost notifyFragmentWithPost;
    public static UploadMediaMessage uploadMediaMessage;

    public PhotosEventFeedFragment() {

    }


    /**
     * Registers the static hooks, reads the event color, binds the views, attaches the paging and
     * refresh listeners, then requests page 0 with no adapter yet.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_feed, container, false);

        feedPostDataUpdateInterface = this;
        context = getContext();
        activity = getActivity();
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(context);
        uploadPrefrence = new UploadPrefrence(context);
        // Color.parseColor throws IllegalArgumentException if the stored event color is not a
        // valid color string, so that preference must hold one before this fragment is created.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        uploadMediaMessage = this;
        notifyFragmentWithPost = this;

        // Runs after event_color is set because initialization applies that color to the refresh
        // spinner.
        initialization(view);

        // Requests the next page when scrolling settles near the end. Example: with 20 rows and
        // row 15 the last visible, 20 <= 15 + 5 holds, so page pagenumber is fetched.
        recycleFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Skipped once the last page is known or while a request is pending, so a burst of
                // scroll events sends only one request.
                if (!last_page && !loading) {
                    if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // Set before the call, so the footer and the request are not repeated
                        // until a response, an error or the offline branch clears it.
                        loading = true;
                        if (allEventFeedAdapter != null) {
                            // Checking isLoadingAdded keeps a second loading footer row from being
                            // added.
                            if (!allEventFeedAdapter.isLoadingAdded)
                                allEventFeedAdapter.addLoadingFooter();
                        }
                        photoFeedApiCall(pagenumber, "load more");
                    }
                }
            }
        });


        // Pull-to-refresh reloads from page 0 unless an upload for this event is still in
        // progress.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                failedPostList = uploadPrefrence.getMediaUploadPreference(generalHelper.loadPreferences(Utility.EVENT_ID));
                boolean isUploadingAnyFeed = false;
                if (failedPostList != null && failedPostList.size() > 0) {
                    for (int j = 0; j < failedPostList.size(); j++) {
                        // Each stored record must have a non-null status, because equalsIgnoreCase
                        // is called on it.
                        if (failedPostList.get(j).getStatus().equalsIgnoreCase("Posting")) {
                            isUploadingAnyFeed = true;
                            break;
                        }
                    }
                }
                // While any upload is posting, the refresh is declined: only the spinner is
                // stopped and the list and paging state are left untouched.
                if (!isUploadingAnyFeed) {
                    // Resets the paging state; loading is set true so the scroll listener cannot
                    // start a load-more request during the reload.
                    pagenumber = 0;
                    totalPages = 0;
                    loading = true;
                    last_page = false;
                    // Cancels any pending feed request through AllApiCalls before the page 0
                    // request is sent.
                    allApiCalls.cancelMainResponseCall();
                    // Dropping the adapter makes the next non-empty successful response build and
                    // attach a new adapter instead of inserting rows into the old one.
                    allEventFeedAdapter = null;
                    // The syncing toast is shown on the first child of the activity's content
                    // view.
                    ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
                    viewGroup = (ViewGroup) viewGroup.getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                    photoFeedApiCall(pagenumber, "swipe-refresh");
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Each new view starts from page 0 with no adapter; the first non-empty successful
        // response creates it.
        pagenumber = 0;
        allEventFeedAdapter = null;
        photoFeedApiCall(pagenumber, "on-create");
        return view;
    }

    /**
     * Clears each static hook only if it still points to this instance, so a newer instance that
     * has already registered itself stays reachable.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (feedPostDataUpdateInterface == this) {
            feedPostDataUpdateInterface = null;
        }
        if (notifyFragmentWithPost == this) {
            notifyFragmentWithPost = null;
        }
        if (uploadMediaMessage == this) {
            uploadMediaMessage = null;
        }
    }

    /**
     * Binds the views, tints them with the event color, loads the user's avatar into the
     * create-post card and shows the post-type buttons enabled in the feed settings. context,
     * activity, generalHelper and event_color must be set first.
     */
    public void initialization(View view) {
        lin_no_search_result_found = view.findViewById(R.id.lin_no_search_result_found);
        linNoDataFound = view.findViewById(R.id.linNoDataFound);
        relCreatePostMain = view.findViewById(R.id.relCreatePostMain);
        relFeedFragment = view.findViewById(R.id.relFeedFragment);
        progressBar = view.findViewById(R.id.progressBar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeColors(event_color);
        // The progress bar is tinted with the same event color, parsed again from the preferences.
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
        ivVideoUpload = view.findViewById(R.id.ivVideoUpload);
        ivCreatePoll = view.findViewById(R.id.ivCreatePoll);
        ivImageUpload = view.findViewById(R.id.ivImageUpload);
        txtTellUs = view.findViewById(R.id.txtTellUs);

        linearImageBG = view.findViewById(R.id.linearImageBG);
        linearCreatePost = view.findViewById(R.id.linearCreatePost);
        // The cast requires linearImageBG's background to be a GradientDrawable; its fill is then
        // set to the event color.
        GradientDrawable gd = (GradientDrawable) linearImageBG.getBackground();
        gd.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        cardCreatePost.setCardBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // Builds the letter avatar. It uses the uppercased first letter of the first name when
        // checkForFirstLetter accepts that character, and otherwise the variant called with an
        // empty letter and false.
        String firstNameLetter;
        String firstName = "";
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).isEmpty()) {
            firstName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
        }
        if (!firstName.equals("")) {
            if (GeneralHelper.checkForFirstLetter(firstName.charAt(0) + ""))
                firstNameLetter = GeneralHelper.getFirstLetterImage("https://cdn.example/", (firstName.charAt(0) + "").toUpperCase(), true);
            else
                firstNameLetter = GeneralHelper.getFirstLetterImage("https://cdn.example/", "", false);
        } else {
            firstNameLetter = GeneralHelper.getFirstLetterImage("https://cdn.example/", "", false);
        }

        // A profile thumbnail path is built only when a thumb name is stored; otherwise prof stays
        // empty.
        String prof = "";
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB).isEmpty()) {
            prof = "https://cdn.example/" + "profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);
        }

        // When a letter image exists, Glide shows it as the thumbnail while the profile photo
        // loads, or as the image itself when there is no photo. When neither exists, nothing is
        // loaded into profileImage.
        if (!firstNameLetter.isEmpty()) {
            if (!prof.isEmpty()) {
                Glide.with(activity).load(prof).thumbnail(Glide.with(activity).load(firstNameLetter)).into(profileImage);
            } else {
                Glide.with(activity).load(firstNameLetter).thumbnail(Glide.with(activity).load(firstNameLetter)).into(profileImage);
            }
        } else {
            if (!prof.isEmpty()) {
                Glide.with(activity).load(prof).into(profileImage);
            }
        }

        // Opens CreateFeedPostActivity with the cameFrom extra set to PHOTO;
        // FLAG_ACTIVITY_NEW_TASK is set on the intent.
        linearCreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CreateFeedPostActivity.class);
                intent.putExtra("cameFrom", "PHOTO");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });


/** TAB SETTING */
        String tabsToShow = null;

        // Feed settings are stored as a JSON string and parsed with Gson into FeedSettings. Gson
        // returns null for null or empty input, and then the poll, photo and intro buttons keep
        // whatever visibility they already had.
        tabsToShow = generalHelper.loadPreferences(Utility.FEED_SETTINGS);
        Gson gson = new Gson();
        Type listType = new TypeToken<FeedSettings>() {
        }.getType();



        FeedSettings feedSettings = gson.fromJson(tabsToShow, listType);
        // The video upload button is hidden whatever the settings say.
        ivVideoUpload.setVisibility(View.GONE);
        if (feedSettings != null) {

            /*ASK QUESTION*/
            if (feedSettings.getAskPoll() != null && feedSettings.getAskPoll().equalsIgnoreCase("YES"))
                ivCreatePoll.setVisibility(View.VISIBLE);
            else
                ivCreatePoll.setVisibility(View.GONE);

            /*ATTACHMENT*/
            if (feedSettings.getPostPhoto() != null && feedSettings.getPostPhoto().equalsIgnoreCase("YES"))
                ivImageUpload.setVisibility(View.VISIBLE);
            else
                ivImageUpload.setVisibility(View.GONE);
            /*INTRO*/
            if (feedSettings.getPostIntro() != null && feedSettings.getPostIntro().equalsIgnoreCase("YES"))
                ivIntroduce.setVisibility(View.VISIBLE);
            else
                ivIntroduce.setVisibility(View.GONE);

        }

    }


    /**
     * Fetches one page of the PHOTO feed and merges it into feedList: a page 0 response rebuilds
     * the list behind a new HEADER row, and later pages append. The success, error and
     * no-connection paths each clear loading, stop the refresh spinner and remove the loading
     * footer, so paging can resume.
     */
    private void photoFeedApiCall(final int page, String from) {

        lin_no_search_result_found.setVisibility(View.GONE);
        linNoDataFound.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(context)) {
            // Only a first-page load shows the full-screen progress bar, and only when the swipe
            // spinner is not already showing; imgEmpty is also reset from the offline icon.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
                if (!mSwipeRefreshLayout.isRefreshing())
                    progressBar.setVisibility(View.VISIBLE);
            }
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // The page number goes to the API as a string; selected_feed limits the feed to PHOTO
            // posts.
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.selected_feed = "PHOTO";

            allApiCalls.MainResonseApiCall(activity, "paginate_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleFeed.setVisibility(View.VISIBLE);

                    // The list is cleared inside the response rather than before the request, so
                    // the old rows stay visible until new data arrives.
                    if (page == 0 && feedList != null) {
                        feedList.clear();
                        Feed feed = new Feed();
                        feed.setFeedType("HEADER");
                        feedList.add(feed);
                        if (allEventFeedAdapter != null) allEventFeedAdapter.notifyDataSetChanged();
                    }

                    if (allEventFeedAdapter != null)
                        if (allEventFeedAdapter.isLoadingAdded)
                            allEventFeedAdapter.removeLoadingFooter();

                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    if (feedListResponse != null) {

                        if (feedListResponse.getStatus() == 200) {
                            if (feedListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + feedListResponse.getStatus());
                                Data data = feedListResponse.getData();
                                if (data != null) {
                                    // An empty or missing feeds list appends nothing and leaves
                                    // the adapter unchanged, but the paging state below is still
                                    // updated.
                                    if (data.getFeeds() != null && data.getFeeds().size() > 0) {
                                        feedList.addAll(data.getFeeds());

                                        // The first non-empty page after a reset creates the
                                        // adapter over the shared feedList.
                                        if (allEventFeedAdapter == null) {

                                            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "PHOTO");
                                            recycleFeed.setAdapter(allEventFeedAdapter);
                                            loading = false;
                                        } else {
                                            // The list is shared with the adapter, so addAll above
                                            // already changed the adapter's data. This call reports
                                            // the appended rows as inserted.
                                            allEventFeedAdapter.notifyItemRangeInserted(feedList.size() - data.getFeeds().size(), data.getFeeds().size());
                                            loading = false;
                                        }
                                    }

                                    // Paging rule: totalPages 0 marks the last page; otherwise
                                    // pagenumber advances until it equals totalPages - 1. Example:
                                    // with totalPages 3, page 0 sets pagenumber to 1, then 2, and
                                    // the response for page 2 sets last_page. A page 0 response
                                    // without totalPages therefore ends paging.
                                    if (page == 0)
                                        totalPages = 0;
                                    if (data.getTotalPages() != null)
                                        totalPages = data.getTotalPages();
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (((totalPages - 1) == pagenumber)) {
                                        last_page = true;
                                    } else {
                                        pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // A non-200 status is passed with its message to
                            // GeneralHelper.statusCodeResponse, and the list stays as it was.
                            generalHelper.statusCodeResponse(activity, "" + feedListResponse.getStatus(), "" + feedListResponse.getMessage());
                        }
                    }

                    // More than one row means at least one post besides the HEADER row; otherwise
                    // the list is hidden and the empty state with the create-post area is shown.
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

                // An error on page 0 while only the header is present shows the empty state;
                // otherwise any loaded rows stay visible. pagenumber and last_page are not
                // changed, so the same page is requested again on the next scroll.
                @Override
                public void onError(String err) {
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (allEventFeedAdapter != null)
                        if (allEventFeedAdapter.isLoadingAdded)
                            allEventFeedAdapter.removeLoadingFooter();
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
            // Offline, no request is sent. A first-page load shows the empty state with the
            // internet icon, while a load-more just stops and can be retried by scrolling.
            progressBar.setVisibility(View.GONE);
            loading = false;
            mSwipeRefreshLayout.setRefreshing(false);
            if (allEventFeedAdapter != null)
                if (allEventFeedAdapter.isLoadingAdded)
                    allEventFeedAdapter.removeLoadingFooter();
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
     * Builds a Feed marked as uploading from the upload details and adds it through the adapter's
     * addUploadingView. The fields copied depend on feedType: PHOTO and SELFIE take mediaPath;
     * VIDEO takes the video id and subtype, plus mediaPath as the image only for YOUTUBE; POLLS
     * takes the poll fields; INTRO takes its intro type from videoSubType; any other type takes
     * mediaPath as imageUrl.
     */
    @Override
    public void uploadMediaData(String uploadId, String info, String mediaPath, String url, String title, String desc, String videoId, String videoSubType, String feedType, String uploadStatus, String pollQuestion, String pollStartMilli, String pollEndMilli, String options, String isOther, String pollType) {

        Feed feed = new Feed();
        feed.setUploadId(uploadId);
        // feedType must be non-null, and so must videoSubType for VIDEO, since equals is called on
        // each; PHOTO, SELFIE and VIDEO are matched case-sensitively, POLLS and INTRO are not.
        if (feedType.equals("PHOTO") || feedType.equals("SELFIE")) {
            feed.setMediaPath(mediaPath);
        } else if (feedType.equals("VIDEO")) {
            feed.setVideoSubType(videoSubType);
            feed.setVideo(videoId);
            if (videoSubType.equals("YOUTUBE"))
                feed.setImageUrl(mediaPath);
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

        // With no adapter yet, the list is reset to a lone HEADER row and a new adapter is
        // attached before the upload row is added.
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.addUploadingView(feed);
        } else {

            feedList.clear();
            Feed feed2 = new Feed();
            feed2.setFeedType("HEADER");
            feedList.add(feed2);

            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "PHOTO");
            recycleFeed.setAdapter(allEventFeedAdapter);

            allEventFeedAdapter.addUploadingView(feed);


            // Uses the adapter's item count, which includes whatever addUploadingView added, to
            // choose between the list and the empty state.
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
     * Inserts the new post at index 1, just below the HEADER row. feedList must already hold at
     * least one row, because add(1, ...) throws IndexOutOfBoundsException on an empty list.
     * Without an adapter, only the list changes.
     */
    @Override
    public void notifyWithPost(Feed feed) {
        feedList.add(1, feed);
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.notifyItemInserted(1);
        }
    }


    /**
     * Applies a change reported elsewhere to the matching row and notifies that row only. The
     * match compares ids case-insensitively with feed.getId(). cameFrom selects the change; the
     * list is searched only when an adapter exists, rows with null ids are skipped, and the loop
     * stops at the first match.
     */
    @Override
    public void feedDataUpdate(final int position, final String comment_id, String cameFrom, Feed feed) {

        if (cameFrom.equalsIgnoreCase("delete")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null) {
                        if (feedList.get(i).getId() != null) {
                            if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                                // The removal and notifyItemRemoved use the same index, and the
                                // break stops the loop before it walks over indices shifted by the
                                // removal.
                                feedList.remove(i);

                                if (allEventFeedAdapter != null) {
                                    allEventFeedAdapter.notifyItemRemoved(i);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // After a delete, the empty state returns when only the HEADER row is left.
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
                    if (feedList.get(i) != null) {
                        if (feedList.get(i).getId() != null) {
                            if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                                // commentCount must be a numeric string, or Integer.parseInt
                                // throws NumberFormatException. Example: 4 becomes 5.
                                feedList.get(i).setCommentCount(String.valueOf(Integer.parseInt(feedList.get(i).getCommentCount()) + 1));
                                if (allEventFeedAdapter != null) {
                                    allEventFeedAdapter.notifyItemChanged(i);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (cameFrom.equalsIgnoreCase("comment_delete")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null) {
                        if (feedList.get(i).getId() != null) {
                            if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                                // Same parsing rule as comment_add. Example: 5 becomes 4.
                                feedList.get(i).setCommentCount(String.valueOf(Integer.parseInt(feedList.get(i).getCommentCount()) - 1));
                                if (allEventFeedAdapter != null) {
                                    allEventFeedAdapter.notifyItemChanged(i);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        // like_add and like_remove are matched case-sensitively, unlike the other cameFrom values.
        // The incoming like count replaces the stored one, a null count is stored as 0, and
        // isLiked becomes YES.
        if (cameFrom.equals("like_add")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null) {
                        if (feedList.get(i).getId() != null) {
                            if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {

                                // This line prints the stored likes value, which is replaced right
                                // after.
                                System.out.println("previous likes " + String.valueOf(feedList.get(i).getLikes()));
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
            }
        }
        // Same as like_add except that isLiked becomes NO.
        if (cameFrom.equals("like_remove")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null) {
                        if (feedList.get(i).getId() != null) {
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
            }
        }
        // Here comment_id carries the pin flag: YES or 1 passes position to
        // updateFeedPositionWhenPin, and any other value unpins the row at position and redraws
        // the whole list. position must be a valid index into feedList, and comment_id must be
        // non-null.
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
