/*
 * Shows the event's video posts as a paged list in a RecyclerView, backed by feedList and an
 * AllEventFeedAdapter, with a create-post card and empty-state views around it. videoFeedApiCall
 * sends the page held in pagenumber to the paginate_feed endpoint. Its success handler appends
 * posts, advances pagenumber and sets last_page. The scroll listener and swipe refresh decide when
 * it runs, and the shared loading flag keeps two requests from overlapping. onCreateView must bind
 * the views through initialization before any request is made. Other screens reach the live
 * instance through static interface fields to delete, update, prepend or add uploading posts; each
 * such change edits feedList and notifies the adapter.
 */
package com.torritra.fragment.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
 * Implements three callback interfaces so that other components, reaching it through the static
 * fields below, can edit rows, add uploading rows or prepend posts to the list it shows.
 */
public class VideosEventFeedFragment extends Fragment implements FeedPostDataUpdateInterface, UploadMediaMessage, NotifyFragmentWithPost {
    private AllEventFeedAdapter allEventFeedAdapter;
    private RecyclerView recycleFeed;
    private Activity activity;
    private Context context;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The next page is requested once the last visible position comes within this many items of
     * the end. For example, with 20 items and last visible position 15, the check 20 <= 15 + 5
     * holds and a load starts.
     */
    private int visibleThreshold = 5;
    private int totalItemCount;
    /**
     * Set after a successful response when the page just loaded was the final one, or when the
     * server reports zero pages. It blocks further load-more requests until a swipe refresh clears
     * it.
     */
    private boolean last_page = false;
    /**
     * True while a feed request is outstanding. The scroll listener and the refresh path set it;
     * success, error and the no-connection path clear it.
     */
    private boolean loading = false;
    private ProgressBar progressBar;
    /**
     * Zero-based index of the next page to request. It advances only after a successful response
     * when more pages remain, and swipe refresh resets it to 0.
     */
    private int pagenumber = 0;
    /**
     * List handed to AllEventFeedAdapter. After a first-page load it begins with a HEADER
     * placeholder, so a size above 1 means at least one real post is present.
     */
    private List<Feed> feedList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout linNoDataFound, lin_no_search_result_found;
    private RelativeLayout relFeedFragment, relCreatePostMain;
    private GeneralHelper generalHelper;
    private CardView cardCreatePost;
    private AllApiCalls allApiCalls;
    private CircularImageView profileImage;
    private int event_color;
    private ImageView ivIntroduce, ivVideoUpload, ivImageUpload, ivCreatePoll;
    private TextView txtTellUs;
    private UploadPrefrence uploadPrefrence;
    /**
     * Upload records stored for the current event. They are reloaded on each swipe refresh to see
     * whether any upload still has status Posting.
     */
    private List<UploadPrefrence.Post> failedPostList = new ArrayList<>();
    /**
     * Page count from the last response; 0 marks the current page as the last.
     */
    private int totalPages = 0;
    private LinearLayout linearImageBG, linearCreatePost;
    private ImageView imgEmpty;
    private TextView txtEmpty;
    /**
     * These point at the live instance from onCreateView so other components can call into it.
     * onDestroyView clears each one only while it still refers to this instance, so a newer
     * fragment's registration survives.
     */
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterface;
    public static UploadMediaMessage uploadMediaMessage;
    public static NotifyFragmentWithPost notifyFragmentWithPost;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        notifyFragmentWithPost = this;
        feedPostDataUpdateInterface = this;
        uploadMediaMessage = this;

        //Getting the context and activity references
        context = getContext();
        activity = getActivity();
        // Shared API helper; its cancelMainResponseCall is used by swipe refresh to drop the
        // outstanding feed request.
        allApiCalls = AllApiCalls.singleInstance(context);

        //initialing objects
        generalHelper = new GeneralHelper(context);
        uploadPrefrence = new UploadPrefrence(context);
        // Read before initialization(), which uses event_color for the refresh spinner.
        // Color.parseColor throws IllegalArgumentException if the stored color string is not a
        // valid color.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));

        // Must run before the listeners are attached and the first request is made, because it
        // assigns recycleFeed, mSwipeRefreshLayout, the progress bar and the empty-state views
        // that they use.
        initialization(view);
        recycleFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The loading flag stops a second request while one is pending. It is cleared once
                // the request succeeds, fails or cannot be sent.
                if (!last_page && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    loading = true;
                    // The footer is added only once, guarded by the adapter's isLoadingAdded flag.
                    // Each outcome of videoFeedApiCall removes it again.
                    if (allEventFeedAdapter != null && !allEventFeedAdapter.isLoadingAdded) {
                        allEventFeedAdapter.addLoadingFooter();
                    }
                    // Requests the page held in pagenumber, which the previous successful response
                    // has already advanced.
                    videoFeedApiCall(pagenumber, "load more");
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is refused while any stored upload for this event has status Posting,
                // compared ignoring case. In that case only the spinner is stopped.
                boolean isUploadingAnyFeed = false;
                failedPostList = uploadPrefrence.getMediaUploadPreference(generalHelper.loadPreferences(Utility.EVENT_ID));
                if (failedPostList != null && failedPostList.size() > 0) {
                    for (int j = 0; j < failedPostList.size(); j++) {
                        if (failedPostList.get(j).getStatus().equalsIgnoreCase("Posting")) {
                            isUploadingAnyFeed = true;
                            break;
                        }
                    }
                }
                if (!isUploadingAnyFeed) {
                    // Resets the pagination state so the next response is treated as the first
                    // page. Setting loading keeps the scroll listener from starting a load-more
                    // while the refresh runs.
                    pagenumber = 0;
                    totalPages = 0;
                    loading = true;
                    last_page = false;
                    // The outstanding feed request is cancelled through AllApiCalls before
                    // restarting. The adapter reference is dropped so the page-0 response builds
                    // and attaches a new adapter instead of notifying the old one.
                    allApiCalls.cancelMainResponseCall();
                    allEventFeedAdapter = null;
                    // The first child of the activity's content view is passed as the parent for
                    // the syncing message.
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                    videoFeedApiCall(pagenumber, "swipe-refresh");
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // Initial load: page 0 with no adapter, so the first successful response with posts
        // creates and attaches it.
        pagenumber = 0;
        allEventFeedAdapter = null;
        videoFeedApiCall(pagenumber, "on-create");
        return view;
    }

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
     * Binds the views, tints them with the event color from preferences, loads the user's avatar
     * into the create-post card and shows the post-type icons that the stored feed settings
     * enable. It must run after generalHelper and event_color are set.
     */
    public void initialization(View view) {
        //Getting the layout id
        lin_no_search_result_found = view.findViewById(R.id.lin_no_search_result_found);
        relCreatePostMain = view.findViewById(R.id.relCreatePostMain);
        linNoDataFound = view.findViewById(R.id.linNoDataFound);
        relFeedFragment = view.findViewById(R.id.relFeedFragment);
        progressBar = view.findViewById(R.id.progressBar);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeColors(event_color);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        lin_no_search_result_found.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));
        txtEmpty = view.findViewById(R.id.txtEmpty);
        imgEmpty = view.findViewById(R.id.imgEmpty);
        imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
        relFeedFragment.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));

        //Initialize the Recyclerview and LayoutManager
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
        // The background of linearImageBG is cast to GradientDrawable, so the layout has to give
        // it a shape drawable or the cast throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) linearImageBG.getBackground();
        drawable.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        String firstLetterImage = "", profileImg = "";
        String firstName = "";
        cardCreatePost.setCardBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        // First name and profile thumb come from preferences. An empty value leaves the matching
        // string empty, which selects a fallback below.
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).isEmpty()) {
            firstName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
        }
        if (!firstName.equals("")) {
            // When checkForFirstLetter accepts the first character, a letter image for its
            // upper-case form is requested, so a name starting with m asks for M. Otherwise the
            // generic image is requested with the flag false.
            if (GeneralHelper.checkForFirstLetter("" + firstName.charAt(0))) {
                firstLetterImage = GeneralHelper.getFirstLetterImage("https://cdn.example/", ("" + firstName.charAt(0)).toUpperCase(), true);
            } else {
                firstLetterImage = GeneralHelper.getFirstLetterImage("https://cdn.example/", "", false);
            }
        } else {
            firstLetterImage = GeneralHelper.getFirstLetterImage("https://cdn.example/", "", false);
        }
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB).isEmpty()) {
            profileImg = "https://cdn.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);
        }
        // With both images available, the profile thumb is the main load and the letter image is
        // its Glide thumbnail, shown until the thumb arrives. With no profile thumb the letter
        // image is loaded as both. With neither, nothing is loaded.
        if (!firstLetterImage.isEmpty()) {
            if (!profileImg.isEmpty()) {
                Glide.with(activity).load(profileImg).thumbnail(Glide.with(activity).load(firstLetterImage)).into(profileImage);
            } else {
                Glide.with(activity).load(firstLetterImage).thumbnail(Glide.with(activity).load(firstLetterImage)).into(profileImage);
            }
        } else {
            if (!profileImg.isEmpty()) {
                Glide.with(activity).load(profileImg).into(profileImage);
            }
        }

        linearCreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post editor with cameFrom VIDEO; FLAG_ACTIVITY_NEW_TASK starts it in a
                // new task.
                Intent intent = new Intent(activity, CreateFeedPostActivity.class);
                intent.putExtra("cameFrom", "VIDEO");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

        // Feed settings are stored as JSON and parsed with Gson. When parsing yields null, the
        // poll, photo and intro icons keep the visibility set in the layout.
        String tabsToShow = generalHelper.loadPreferences(Utility.FEED_SETTINGS);
        Gson gson = new Gson();
        Type listType = new TypeToken<FeedSettings>() {
        }.getType();
        FeedSettings feedSettings = gson.fromJson(tabsToShow, listType);

        // The video upload icon is hidden on this tab whatever the settings say.
        ivVideoUpload.setVisibility(View.GONE);

        if (feedSettings != null) {
            // Each icon is shown only when its setting equals YES ignoring case; a null or any
            // other value hides it.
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
     * This method is responsible for hitting the Video feed API
     *
     * @param page : Current Page counter
     */
    private void videoFeedApiCall(final int page, String from) {
        // Empty-state views are hidden up front, and the response handlers decide whether to show
        // them again.
        lin_no_search_result_found.setVisibility(View.GONE);
        linNoDataFound.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            // Only a first-page request swaps in the default empty icon, replacing the offline
            // icon, and shows the progress bar. The bar is skipped when the swipe spinner is
            // already showing, so two spinners never appear together.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // The page index is sent as a string together with the VIDEO feed filter.
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.selected_feed = "VIDEO";
            // Both handlers stop the progress bar and the swipe spinner, clear loading and remove
            // the footer, so the scroll listener can request again.
            allApiCalls.MainResonseApiCall(activity, "paginate_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleFeed.setVisibility(View.VISIBLE);
                    // A first-page response replaces the list with a single HEADER entry before
                    // the new posts are appended, so a refresh does not keep earlier pages.
                    if (page == 0 && feedList != null) {
                        feedList.clear();
                        Feed feed = new Feed();
                        feed.setFeedType("HEADER");
                        feedList.add(feed);
                        if (allEventFeedAdapter != null) allEventFeedAdapter.notifyDataSetChanged();
                    }

                    // The loading footer is removed before the new posts are appended.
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
                                    // New posts are appended. A missing adapter is created here;
                                    // otherwise only the new range is announced. For example, with
                                    // 11 entries before and 10 new ones, the list reaches 21 and
                                    // the range starts at 21 - 10 = 11.
                                    if (data.getFeeds() != null && data.getFeeds().size() > 0) {
                                        feedList.addAll(data.getFeeds());
                                        if (allEventFeedAdapter == null) {
                                            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "VIDEO");
                                            recycleFeed.setAdapter(allEventFeedAdapter);
                                            loading = false;
                                        } else {
                                            allEventFeedAdapter.notifyItemRangeInserted(feedList.size() - data.getFeeds().size(), data.getFeeds().size());
                                            loading = false;
                                        }
                                    }
                                    // Pagination uses the field pagenumber, not the page argument.
                                    // With totalPages 3, successes advance it from 0 to 1 to 2,
                                    // and at 2 the check 3 - 1 == 2 marks the last page. A missing
                                    // totalPages on a later page keeps the previous value, and 0
                                    // ends paging at once.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }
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
                            // Non-200 statuses are passed with the server message to
                            // statusCodeResponse and leave the list unchanged.
                            generalHelper.statusCodeResponse(activity, "" + feedListResponse.getStatus(), "" + feedListResponse.getMessage());
                        }
                    }
                    // A size above 1 means there is a post beyond the header; otherwise the empty
                    // state and the create-post area are shown.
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
                    // On a failed request the existing list stays visible for later pages. The
                    // empty state appears only when the first page failed and no post is loaded.
                    if ((feedList != null && feedList.size() > 1) || page != 0) {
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
            // Without a connection no request is sent. Loading is cleared so a later scroll can
            // try again.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (allEventFeedAdapter != null && allEventFeedAdapter.isLoadingAdded) {
                allEventFeedAdapter.removeLoadingFooter();
            }
            // The offline icon and empty state appear only for a first-page attempt on a list with
            // no entries at all. A list holding just the header (size 1) does not match, so the
            // empty views stay hidden from the start of this method.
            if ((feedList == null || feedList.size() == 0) && page == 0) {
                recycleFeed.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.VISIBLE);
                relCreatePostMain.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void feedDataUpdate(int position, String comment_id, String cameFrom, Feed feed) {
        // Changes made elsewhere are applied to the matching row. cameFrom picks the action, posts
        // are matched by id ignoring case, and only the first match is changed. The branches are
        // separate ifs, but their cameFrom values differ, so at most one runs per call. Deletion
        // removes the entry and notifies that index, and the empty-state check below runs even
        // when no adapter exists.
        if (cameFrom.equalsIgnoreCase("delete")) {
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
        if (cameFrom.equalsIgnoreCase("comment_add")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null) {
                        if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                            // Comment counts are stored as strings, so the value is parsed,
                            // changed by one and written back; for example, 4 becomes 5.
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
        if (cameFrom.equalsIgnoreCase("comment_delete")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null) {
                        if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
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
        // The like actions are matched case-sensitively. The like count is copied from the
        // incoming feed, or set to 0 when it has none, and isLiked is set to YES or NO.
        if (cameFrom.equals("like_add")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null) {
                        if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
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
        if (cameFrom.equals("like_remove")) {
            if (allEventFeedAdapter != null) {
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
        }
        if (cameFrom.equalsIgnoreCase("updatePosition")) {
            if (allEventFeedAdapter != null) {
                // For updatePosition, comment_id carries the pin flag. YES or 1 lets the adapter
                // move the pinned post. Any other value sets isPinned to 0 on the row at position
                // and redraws the whole list.
                if (comment_id.equalsIgnoreCase("YES") || comment_id.equalsIgnoreCase("1")) {
                    allEventFeedAdapter.updateFeedPositionWhenPin(position);
                } else {
                    feedList.get(position).setIsPinned("0");
                    allEventFeedAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds a temporary row for a post that is being uploaded and hands it to the adapter's
     * addUploadingView. Which media fields are copied depends on feedType.
     */
    @Override
    public void uploadMediaData(String uploadId, String info, String mediaPath, String url, String title, String desc, String videoId, String videoSubType, String feedType, String uploadStatus, String pollQuestion, String pollStartMilli, String pollEndMilli,
                                String options, String isOther, String pollType) {
        Feed feed = new Feed();
        feed.setUploadId(uploadId);
        // PHOTO, SELFIE and VIDEO are compared case-sensitively, while POLLS and INTRO ignore
        // case. Any other type stores mediaPath as the image URL.
        if (feedType.equals("PHOTO") || feedType.equals("SELFIE")) {
            feed.setMediaPath(mediaPath);
        } else if (feedType.equals("VIDEO")) {
            feed.setVideoSubType(videoSubType);
            // A YouTube video keeps mediaPath as its image URL and videoId as the video. A native
            // video keeps mediaPath as the media path. Any other subtype sets no media.
            if (videoSubType.equalsIgnoreCase("YOUTUBE")) {
                feed.setImageUrl(mediaPath);
                feed.setVideo(videoId);
            } else if (videoSubType.equalsIgnoreCase("NATIVE")) {
                feed.setMediaPath(mediaPath);
            }
        } else if (feedType.equalsIgnoreCase("POLLS")) {
            feed.setPollQuestion(pollQuestion);
            feed.setPollStartMilli(pollStartMilli);
            feed.setPollEndMilli(pollEndMilli);
            feed.setPollCommaSperatedOption(options);
            feed.setPollIsOther(isOther);
            feed.setPollType(pollType);
        } else if (feedType.equalsIgnoreCase("INTRO")) {
            // For intro posts, videoSubType is reused as the intro type.
            feed.setIntroType(videoSubType);
        } else {
            feed.setImageUrl(mediaPath);
        }
        feed.setFeedType(feedType);
        feed.setInfo(info);
        feed.setUrl(url);
        feed.setTitle(title);
        feed.setDescription(desc);
        // Marks the row as uploading, with the caller's status string.
        feed.setUploading(true);
        feed.setUploadStatus(uploadStatus);
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.addUploadingView(feed);
        } else {
            feedList.clear();
            Feed feed1 = new Feed();
            feed1.setFeedType("HEADER");
            feedList.add(feed1);
            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "VIDEO");
            recycleFeed.setAdapter(allEventFeedAdapter);
            allEventFeedAdapter.addUploadingView(feed);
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
    public void notifyWithPost(Feed post) {
        // Inserts the post at index 1, directly after the HEADER entry. ArrayList.add(1, post)
        // throws IndexOutOfBoundsException while the list is empty, so the header must already be
        // in place. The whole adapter is then redrawn.
        feedList.add(1, post);
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.notifyDataSetChanged();
        }
    }
}
