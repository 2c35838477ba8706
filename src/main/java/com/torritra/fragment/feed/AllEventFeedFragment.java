/*
 * Shows an event's feed posts as a paged RecyclerView list, fetched from "paginate_feed" when
 * camefrom is empty or from "my_feeds" with a target otherwise. onCreateView reads the arguments,
 * points the static hooks at this instance, binds views through initialization and requests page
 * 0. allFeedApiCall's callbacks rebuild feedList with a placeholder row at index 0, append each
 * page, create the adapter on the first non-empty page and then post uploadFailedPostings. Scroll
 * and swipe listeners ask for later pages or a fresh first page, guarded by the shared loading and
 * last_page flags. Outside callers push likes, comments, deletions, poll events and in-progress
 * uploads through the hook methods, which edit feedList in place and notify the adapter.
 */
package com.torritra.fragment.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.torritra.activity.MyFeedActivity;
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
import com.torritra.interfaces.PollVoteDataPassInterface;
import com.torritra.interfaces.SendPollDataOverSocketInterface;
import com.torritra.interfaces.UploadMediaMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.FeedSettings;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Option;
import com.torritra.reponsemodels.PollResult;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.reponsemodels.SelectedOption;
import com.torritra.reponsemodels.UserId;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements five callback interfaces, so every update pushed in from elsewhere lands on the same
 * feedList and adapter that the paging code fills.
 */
public class AllEventFeedFragment extends Fragment implements PollVoteDataPassInterface,
        SendPollDataOverSocketInterface, UploadMediaMessage, NotifyFragmentWithPost, FeedPostDataUpdateInterface {

    private RecyclerView recycleFeed;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CardView cardCreatePost;
    private LinearLayout linearCreatePost, linNoDataFound;
    private CircularImageView profileImage;
    private ImageView ivIntroduce, ivVideoUpload, ivImageUpload, imgEmpty;
    private RelativeLayout relCreatePostMain, relFeedFragment;
    private ImageView ivCreatePoll;
    private TextView txtEmpty, txtTellUs;
    private LinearLayout linearImageBG, lin_no_search_result_found;
    private Context context;
    private Activity activity;
    private AllEventFeedAdapter allEventFeedAdapter;
    private GeneralHelper generalHelper;
    private LinearLayoutManager linearLayoutManager;
    private AppBarLayout appBar;
    private Toolbar toolbar;
    private TextView toolbar_title;
    /**
     * Parsed once in onCreateView from the stored event color, and used only to tint the swipe
     * spinner. Other tinting parses the preference again.
     */
    private int event_color;
    private UploadPrefrence uploadPrefrence;
    /**
     * pagenumber is the zero-based page the next request asks for, and only onSuccess advances it.
     * totalPages is the latest count the server sent. visibleThreshold is how many rows from the
     * end a scroll may stop before the next page is requested. totalItemCount is refreshed on each
     * scroll state change.
     */
    private int totalItemCount, totalPages = 0, visibleThreshold = 5, pagenumber = 0;
    /**
     * loading blocks overlapping page requests from the scroll listener. It is set before a call
     * and cleared once the request succeeds, fails or cannot be sent.
     */
    private boolean last_page = false, loading = false;
    /**
     * After a page-0 response or the first upload row, index 0 holds a placeholder Feed ("HEADER"
     * in the general feed, "UNKNOWN" otherwise) and real posts follow. That is why most searches
     * skip index 0 or insert at 1.
     */
    private List<Feed> feedList = new ArrayList<>();
    /**
     * Posts stored by UploadPrefrence under the current event ID. The list is re-read on create
     * and on each swipe refresh, and uploadFailedPostings turns each entry back into an uploading
     * row.
     */
    private List<UploadPrefrence.Post> failedPostList = new ArrayList<>();
    private int tempfailedItemCount = 0;
    private ProgressBar progressBar;
    /**
     * Copied from the arguments. title labels the toolbar, and target is sent only with "my_feeds"
     * requests.
     */
    private String title = "", target = "";
    /**
     * An empty value selects the general feed: app bar hidden, "HEADER" placeholder, and the
     * create-post panel shown when there are no posts. Any other value selects the targeted feed
     * with its own toolbar, and "My Activity" also hides the poll button.
     */
    private String camefrom = "";
    private AllApiCalls allApiCalls;


    /**
     * These static hooks point to the most recently created view of this fragment while that view
     * exists, because onCreateView reassigns all five to this. Callers outside the fragment reach the live
     * instance through them. A newer instance replaces an older one as the receiver.
     */
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterface;
    public static PollVoteDataPassInterface pollVoteDataPassInterface;
    public static SendPollDataOverSocketInterface sendPollDataOverSocketInterface;
    public static UploadMediaMessage uploadMediaMessage;
    public static NotifyFragmentWithPost notifyFragmentWithPost;

    /**
     * Inserts the post at index 1, directly under the placeholder, so it shows first. feedList
     * must already hold index 0, or add(1, …) throws IndexOutOfBoundsException. The whole list is
     * redrawn rather than a single insert being notified.
     */
    @Override
    public void notifyWithPost(Feed feed) {
        feedList.add(1, feed);
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches on cameFrom. feed supplies the id to match, and only the first row with that id
     * is changed. comment_id and position are read only by "updatePosition", where comment_id
     * carries the pin flag.
     */
    @Override
    public void feedDataUpdate(int position, String comment_id, String cameFrom, Feed feed) {
        // Removes the first row whose id matches, case-insensitively, and notifies the removal at
        // that index before the empty state is checked again.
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


            // More than one element means at least one real post beside the placeholder. For
            // example, [placeholder, post] shows the list, while [placeholder] alone shows the
            // empty panels.
            if (feedList != null && feedList.size() > 1) {
                recycleFeed.setVisibility(View.VISIBLE);
                relCreatePostMain.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.GONE);
                linNoDataFound.setVisibility(View.GONE);
            } else {
                recycleFeed.setVisibility(View.GONE);
                // The create-post panel belongs only to the general feed, so the targeted feed
                // keeps it hidden even when empty.
                if (camefrom.equals("")) {
                    relCreatePostMain.setVisibility(View.VISIBLE);
                } else {
                    relCreatePostMain.setVisibility(View.GONE);
                }
                lin_no_search_result_found.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.VISIBLE);
            }
        }

        // Comment counts are stored as strings, so the count is parsed, raised by one and written
        // back ("4" becomes "5"). A count that is not a decimal integer makes Integer.parseInt
        // throw NumberFormatException.
        if (cameFrom.equalsIgnoreCase("comment_add")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        feedList.get(i).setCommentCount(String.valueOf(Integer.parseInt(feedList.get(i).getCommentCount()) + 1));
                        if (allEventFeedAdapter != null) {
                            allEventFeedAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }

        // Mirrors the "comment_add" branch with a decrement, so "5" becomes "4". Only the matching
        // row is redrawn.
        if (cameFrom.equalsIgnoreCase("comment_delete")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        feedList.get(i).setCommentCount(String.valueOf(Integer.parseInt(feedList.get(i).getCommentCount()) - 1));
                        if (allEventFeedAdapter != null) {
                            allEventFeedAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }

        // Compared case-sensitively, unlike the comment branches. The like count comes from the
        // incoming feed, a null count is stored as "0", and isLiked is set to "YES".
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

        // Mirrors "like_add" but sets isLiked to "NO". The count still comes from the incoming
        // feed, with "0" when it is null.
        if (cameFrom.equals("like_remove")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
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

        // comment_id is read as the pin flag here. "YES" or "1" hands position to the adapter's
        // updateFeedPositionWhenPin. Any other value marks the row at position as unpinned ("0")
        // and redraws everything. position indexes feedList directly, placeholder included.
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

    /**
     * Stores the three strings in the arguments Bundle, which the framework keeps across fragment
     * recreation. onCreateView reads them back, so the mode stays the same after recreation.
     */
    public static AllEventFeedFragment newInstance(String title, String target, String camefrom) {
        AllEventFeedFragment allEventFeedFragment = new AllEventFeedFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("camefrom", camefrom);
        args.putString("target", target);
        allEventFeedFragment.setArguments(args);
        return allEventFeedFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        // Without arguments, title, camefrom and target keep their "" defaults, which selects the
        // general feed mode.
        Bundle args = getArguments();
        if (args != null) {
            // A key counts only when its value is non-null. A missing key leaves the field at "".
            if (args.get("title") != null) {
                title = args.getString("title", "");
            }
            if (args.get("camefrom") != null) {
                camefrom = args.getString("camefrom", "");
            }
            if (args.get("target") != null) {
                target = args.getString("target", "");
            }
        }

        // Registering the hooks before the first request lets updates pushed during that load
        // reach this instance.
        uploadMediaMessage = this;
        pollVoteDataPassInterface = this;
        sendPollDataOverSocketInterface = this;
        feedPostDataUpdateInterface = this;
        notifyFragmentWithPost = this;
        context = getContext();
        activity = getActivity();
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(context);
        // The stored event color must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException. The same value is parsed again for the toolbar, status bar and
        // other tinting.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        // Must run before the mode setup below, because it binds appBar, toolbar, toolbar_title
        // and ivCreatePoll.
        initialization(view);

        // The targeted mode casts the host to MyFeedActivity, so any non-empty camefrom needs that
        // activity as host, or a ClassCastException follows. The host's current action bar is
        // hidden and this fragment's toolbar takes its place.
        if (!camefrom.equals("")) {
            appBar.setVisibility(View.VISIBLE);
            Typeface typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            ((MyFeedActivity) activity).getSupportActionBar().hide();
            ((MyFeedActivity) activity).setSupportActionBar(toolbar);
            ((MyFeedActivity) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            ((MyFeedActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((MyFeedActivity) activity).getSupportActionBar().setTitle(title);
            // The title goes both to the action bar and to the custom TextView inside the toolbar,
            // which is drawn with the regular font.
            toolbar_title.setText(title);
            toolbar_title.setTypeface(typefaceRegular);
            // The back arrow finishes the host activity instead of popping a back stack.
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MyFeedActivity) activity).finish();
                }
            });

            // Status bar coloring exists only from Lollipop on. Drawing system bar backgrounds and
            // clearing translucent status are both needed before setStatusBarColor takes effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // finally change the color
                window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                // The stable fullscreen layout flags let the content lay out behind the status bar
                // without jumping when system bars change.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            appBar.setVisibility(View.GONE);
        }
        // Runs after initialization, so for "My Activity" the poll button stays hidden even when
        // the feed settings allow polls.
        if (camefrom.equals("My Activity")) {
            ivCreatePoll.setVisibility(View.GONE);
        }
        // The check runs when the scroll state changes, not on every scroll offset, so a load
        // starts when scrolling settles or begins near the end.
        recycleFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With 20 rows, a last visible position of 15 gives 20 <= 20, so a load starts. At
                // position 14 the test is 20 <= 19 and nothing happens. last_page and loading
                // block any further request.
                if (!last_page && !loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    // Set before the request so repeated state changes cannot queue duplicate
                    // calls for the same page. Every callback path of allFeedApiCall clears it.
                    loading = true;
                    // isLoadingAdded keeps a second footer row from being appended while one is
                    // already shown.
                    if (allEventFeedAdapter != null && allEventFeedAdapter.isLoadingAdded != true) {
                        allEventFeedAdapter.addLoadingFooter();
                    }
                    // pagenumber is the page not yet fetched, because onSuccess advances it only
                    // after a page arrives.
                    allFeedApiCall(pagenumber, "load more");
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stored posts are re-read first so the check below sees current upload states.
                failedPostList = uploadPrefrence.getMediaUploadPreference(generalHelper.loadPreferences(Utility.EVENT_ID));

                boolean isUploadingAnyFeed = false;
                // A refresh is skipped while any stored post is still "Posting". Rebuilding the
                // list then would drop its uploading row. In that case only the spinner is
                // stopped, and the paging state is left as it was.
                if (failedPostList != null && failedPostList.size() > 0) {
                    for (int j = 0; j < failedPostList.size(); j++) {
                        if (failedPostList.get(j).getStatus().equalsIgnoreCase("Posting")) {
                            isUploadingAnyFeed = true;
                            break;
                        }
                    }
                }

                if (!isUploadingAnyFeed) {
                    // Resets paging to the first page. loading stays true until the response, so
                    // the scroll listener cannot request page 1 during the refresh.
                    pagenumber = 0;
                    totalPages = 0;
                    last_page = false;
                    loading = true;
                    // The pending main-response call is cancelled before the new request is sent,
                    // so only the refresh request should deliver into the rebuilt list.
                    allApiCalls.cancelMainResponseCall();
                    // With the adapter cleared, onSuccess builds a new one over the reset list and
                    // schedules uploadFailedPostings again.
                    allEventFeedAdapter = null;
                    // The toast is anchored to the first child of the activity's content root.
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));

                    allFeedApiCall(pagenumber, "swipe-refresh");
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });


        // Initial load. uploadPrefrence and failedPostList are set before the request, because
        // onSuccess later schedules uploadFailedPostings, which reads both.
        pagenumber = 0;
        allEventFeedAdapter = null;
        uploadPrefrence = new UploadPrefrence(context);
        failedPostList = uploadPrefrence.getMediaUploadPreference(generalHelper.loadPreferences(Utility.EVENT_ID));
        allFeedApiCall(pagenumber, "on-create");

        return view;
    }

    /**
     * Each hook is cleared only if it still points to this instance, so a newer instance that
     * registered itself stays reachable.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uploadMediaMessage == this) {
            uploadMediaMessage = null;
        }
        if (pollVoteDataPassInterface == this) {
            pollVoteDataPassInterface = null;
        }
        if (sendPollDataOverSocketInterface == this) {
            sendPollDataOverSocketInterface = null;
        }
        if (feedPostDataUpdateInterface == this) {
            feedPostDataUpdateInterface = null;
        }
        if (notifyFragmentWithPost == this) {
            notifyFragmentWithPost = null;
        }
    }

    /**
     * Binds the views, tints them with the event color, loads the user's avatar, wires the
     * create-post tap, and shows or hides the create buttons from the stored FeedSettings JSON.
     */
    public void initialization(View view) {
        appBar = (AppBarLayout) view.findViewById(R.id.appBar);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);

        ivCreatePoll = (ImageView) view.findViewById(R.id.ivCreatePoll);
        // Hidden by default. The settings check at the end of this method shows it when polls are
        // enabled.
        ivCreatePoll.setVisibility(View.GONE);
        lin_no_search_result_found = (LinearLayout) view.findViewById(R.id.lin_no_search_result_found);
        linNoDataFound = (LinearLayout) view.findViewById(R.id.linNoDataFound);
        relCreatePostMain = (RelativeLayout) view.findViewById(R.id.relCreatePostMain);
        txtEmpty = (TextView) view.findViewById(R.id.txtEmpty);
        imgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);
        imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
        relFeedFragment = (RelativeLayout) view.findViewById(R.id.relFeedFragment);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeColors(event_color);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        // Both the empty-result panel and the fragment root get the feed background color, so the
        // empty state matches the list background.
        lin_no_search_result_found.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));
        relFeedFragment.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));

        recycleFeed = (RecyclerView) view.findViewById(R.id.recycleFeeds);
        linearLayoutManager = new LinearLayoutManager(context);
        // linearLayoutManager is kept in a field because the scroll listener reads its item count
        // and last visible position.
        recycleFeed.setLayoutManager(linearLayoutManager);

        cardCreatePost = (CardView) view.findViewById(R.id.cardCreatePost);
        profileImage = (CircularImageView) view.findViewById(R.id.profileImage);
        ivCreatePoll = (ImageView) view.findViewById(R.id.ivCreatePoll);
        ivIntroduce = (ImageView) view.findViewById(R.id.ivIntroduce);
        ivVideoUpload = (ImageView) view.findViewById(R.id.ivVideoUpload);
        ivImageUpload = (ImageView) view.findViewById(R.id.ivImageUpload);

        txtTellUs = (TextView) view.findViewById(R.id.txtTellUs);
        linearImageBG = (LinearLayout) view.findViewById(R.id.linearImageBG);

        linearCreatePost = (LinearLayout) view.findViewById(R.id.linearCreatePost);
        // The background of linearImageBG must be a GradientDrawable (a shape) for this cast. Its
        // fill is then set to the event color.
        GradientDrawable sd = (GradientDrawable) linearImageBG.getBackground();
        sd.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        cardCreatePost.setCardBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        String userName = "", UserImage = "", UrlImage = "";
        String firstAlpha = "";

        // loadPreferences is treated as never returning null, since isEmpty is called on its
        // result directly.
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).isEmpty()) {
            userName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
        }
        if (!userName.equals("")) {
            // Only the first character is tested. When checkForFirstLetter accepts it, the letter
            // image is requested with that character uppercased, so "maya" asks for "M". Otherwise
            // the generic image is requested.
            if (GeneralHelper.checkForFirstLetter("" + userName.charAt(0))) //check name contains alphabet value or not
            {
                firstAlpha = GeneralHelper.getFirstLetterImage("https://cdn.example/", (("" + userName.charAt(0)).toUpperCase()), true);
            } else {
                firstAlpha = GeneralHelper.getFirstLetterImage("https://cdn.example/", "", false);
            }
        } else {
            firstAlpha = GeneralHelper.getFirstLetterImage("https://cdn.example/", "", false);
        }
        // The stored thumbnail name is appended to the profile thumbnail base path. An empty
        // preference leaves UserImage empty.
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB).isEmpty()) {
            UserImage = "https://cdn.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);
        }
        // With a profile thumbnail, Glide loads it and shows the letter image as a thumbnail until
        // it arrives. Without one, the letter image is loaded on its own.
        if (!firstAlpha.isEmpty()) {
            if (!UserImage.isEmpty()) {
                UrlImage = UserImage;
                Glide.with(activity)
                        .load(UrlImage)
                        .thumbnail(Glide.with(activity).load(firstAlpha))
                        .into(profileImage);
            } else {
                Glide.with(activity)
                        .load(firstAlpha)
                        .thumbnail(Glide.with(activity).load(firstAlpha))
                        .into(profileImage);
            }
        } else {
            // Reached only when no letter image URL was built. The profile thumbnail is then
            // loaded with no fallback.
            if (!UserImage.isEmpty()) {
                Glide.with(activity)
                        .load(UserImage)
                        .into(profileImage);
            }
        }
        //create-post
        linearCreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create-post screen is told it came from "AllFeed". It starts in a new task
                // because of FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(activity, CreateFeedPostActivity.class);
                intent.putExtra("cameFrom", "AllFeed");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

        // FEED_SETTINGS holds a JSON object parsed into FeedSettings. If parsing yields null, the
        // three buttons below keep their earlier visibility.
        String tab = generalHelper.loadPreferences(Utility.FEED_SETTINGS);
        Gson gsonObj = new Gson();
        Type type;
        FeedSettings feedSettings;
        type = new TypeToken<FeedSettings>() {
        }.getType();
        feedSettings = gsonObj.fromJson(tab, type);

        // The video button is always hidden here, even though allFeedApiCall still asks for VIDEO
        // posts when the settings enable them.
        ivVideoUpload.setVisibility(View.GONE);
        if (feedSettings != null)
        {
            // Each option is on only for "YES" in any letter case. A null or any other value hides
            // its button.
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
     * Fetches one page. It clears the empty panels, then either sends the request when online or
     * resets the loading state and shows the offline state.
     */
    private void allFeedApiCall(final int page, String from) {
        lin_no_search_result_found.setVisibility(View.GONE);
        linNoDataFound.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(context)) {
            // The full-screen progress bar is used only for a first page that is not a
            // pull-to-refresh, because the swipe layout shows its own spinner.
            if (page == 0 && !mSwipeRefreshLayout.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // The page number is sent as a string, starting at 0.
            bodyParameterClass.current_page = "" + page;

            //selected_feed: comma separated feed types, e.g. "DISCUSSION,LINKS,POLLS,PHOTO,INTRO,VIDEO"
            String tab = generalHelper.loadPreferences(Utility.FEED_SETTINGS);
            Gson gsonObj = new Gson();
            Type type;
            FeedSettings feedSettings;
            type = new TypeToken<FeedSettings>() {
            }.getType();
            feedSettings = gsonObj.fromJson(tab, type);

            // "DISCUSSION,LINKS" are always requested and each enabled option adds its type. For
            // example, polls and intro on with photo and video off give
            // "DISCUSSION,LINKS,POLLS,INTRO". Null settings leave just the two base types.
            String selected_feed = "DISCUSSION,LINKS";
            if (feedSettings != null)
            {
                if (feedSettings.getAskPoll() != null && feedSettings.getAskPoll().equalsIgnoreCase("YES")) {
                    selected_feed = selected_feed + ",POLLS";
                }

                if (feedSettings.getPostPhoto() != null && feedSettings.getPostPhoto().equalsIgnoreCase("YES")) {
                    selected_feed = selected_feed + ",PHOTO";
                }

                if (feedSettings.getPostIntro() != null && feedSettings.getPostIntro().equalsIgnoreCase("YES")) {
                    selected_feed = selected_feed + ",INTRO";
                }

                if (feedSettings.getPostVideo() != null && feedSettings.getPostVideo().equalsIgnoreCase("YES")) {
                    selected_feed = selected_feed + ",VIDEO";
                }
            }

            System.out.println("Something with selected feed - " + selected_feed);
            bodyParameterClass.selected_feed = selected_feed;

            String endPoint = "";
            // target is sent only with "my_feeds", matching the mode chosen by camefrom.
            if (camefrom.equals("")) {
                endPoint = "paginate_feed";
            } else {
                endPoint = "my_feeds";
                bodyParameterClass.target = target;
            }

            allApiCalls.MainResonseApiCall(activity, endPoint, bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleFeed.setVisibility(View.VISIBLE);
                    // A first-page result replaces everything: the list is cleared, the
                    // placeholder row is put back at index 0, and the adapter is told at once so
                    // it does not keep the old row count.
                    if (page == 0 && feedList != null) {
                        feedList.clear();
                        Feed feed = new Feed();
                        if (camefrom.equals("")) {
                            feed.setFeedType("HEADER");
                        } else {
                            feed.setFeedType("UNKNOWN");
                        }
                        feedList.add(feed);
                        if (allEventFeedAdapter != null) allEventFeedAdapter.notifyDataSetChanged();
                    }
                    // The loading footer is removed before new rows are appended, so the range
                    // insert below lines up with feedList.
                    if (allEventFeedAdapter != null && allEventFeedAdapter.isLoadingAdded == true) {
                        allEventFeedAdapter.removeLoadingFooter();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Cleared before the body is parsed, so the scroll listener can ask for the
                    // next page once this one is shown.
                    loading = false;
                    if (feedListResponse != null) {
                        if (feedListResponse.getStatus() == 200) {
                            if (feedListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + feedListResponse.getStatus());
                                Data data = feedListResponse.getData();
                                if (data != null) {
                                    // An empty or missing feeds array adds nothing and creates no
                                    // adapter, so uploadFailedPostings is not scheduled after an
                                    // empty first page.
                                    if (data.getFeeds() != null && data.getFeeds().size() > 0) {
                                        feedList.addAll(data.getFeeds());
                                        // The first non-empty page creates the adapter over
                                        // feedList. The stored posts are re-added 500 ms later
                                        // through a Handler on the current thread's looper, once
                                        // the adapter is in place.
                                        if (allEventFeedAdapter == null) {
                                            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "AllFeed");
                                            recycleFeed.setAdapter(allEventFeedAdapter);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    uploadFailedPostings();
                                                }
                                            }, 500);
                                            loading = false;
                                        } else {
                                            // The insert range is worked out after addAll. If the
                                            // list grows to 31 with 10 new feeds, rows 21 to 30
                                            // are reported as inserted.
                                            allEventFeedAdapter.notifyItemRangeInserted(feedList.size() - data.getFeeds().size(), data.getFeeds().size());
                                            loading = false;
                                        }
                                    }

                                    // totalPages is reset on a first page so an older count cannot
                                    // carry into the fresh list.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }
                                    // A null total leaves totalPages as it was, which after the
                                    // reset above means 0 on page 0.
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Compares the pagenumber field, not page. With totalPages 3,
                                    // pages 0 and 1 advance pagenumber to 1 and then 2, and page 2
                                    // sets last_page. A total of 0 ends paging at once.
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
                            // A non-200 status is passed with its message to statusCodeResponse,
                            // and the list keeps whatever it held.
                            generalHelper.statusCodeResponse(activity, "" + feedListResponse.getStatus(), "" + feedListResponse.getMessage());
                        }
                    }

                    // Same rule as in feedDataUpdate: more than the placeholder shows the list,
                    // otherwise the empty panels appear.
                    if (feedList != null && feedList.size() > 1) {
                        recycleFeed.setVisibility(View.VISIBLE);
                        relCreatePostMain.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                        linNoDataFound.setVisibility(View.GONE);
                    } else {
                        recycleFeed.setVisibility(View.GONE);
                        if (camefrom.equals("")) {
                            relCreatePostMain.setVisibility(View.VISIBLE);
                        } else {
                            relCreatePostMain.setVisibility(View.GONE);
                        }
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                        linNoDataFound.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(String err) {
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    if (allEventFeedAdapter != null && allEventFeedAdapter.isLoadingAdded == true) {
                        allEventFeedAdapter.removeLoadingFooter();
                    }
                    if ((feedList == null || feedList.size() <= 1) && page == 0) {
                        recycleFeed.setVisibility(View.GONE);
                        if (camefrom.equals("")) {
                            relCreatePostMain.setVisibility(View.VISIBLE);
                        } else {
                            relCreatePostMain.setVisibility(View.GONE);
                        }
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                        linNoDataFound.setVisibility(View.VISIBLE);
                    } else {
                        recycleFeed.setVisibility(View.VISIBLE);

                        relCreatePostMain.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                        linNoDataFound.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Offline path with the same cleanup as onError. A first page shows the internet icon
            // in the empty panel, while a later page restores the default icon and keeps the list.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (allEventFeedAdapter != null && allEventFeedAdapter.isLoadingAdded == true) {
                allEventFeedAdapter.removeLoadingFooter();
            }
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.internet);
                recycleFeed.setVisibility(View.GONE);
                if (camefrom.equals("")) {
                    relCreatePostMain.setVisibility(View.VISIBLE);
                } else {
                    relCreatePostMain.setVisibility(View.GONE);
                }
                lin_no_search_result_found.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.VISIBLE);
            } else {
                imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
                relCreatePostMain.setVisibility(View.GONE);
                recycleFeed.setVisibility(View.VISIBLE);
                lin_no_search_result_found.setVisibility(View.GONE);
                linNoDataFound.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the first row after the placeholder whose id matches with the given feed object.
     * The list is changed on the caller's thread, and the redraw of that row goes through
     * runOnUiThread.
     */
    @Override
    public void pollVoteData(int position, Feed feed) {

        for (int i = 0; i < feedList.size(); i++) {
            if (i != 0 && feedList.get(i) != null && feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {

                final int finalA = i;
                if (feedList.get(i) != null) {
                    feedList.set(i, feed);
                }

                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (allEventFeedAdapter != null) {
                            if (allEventFeedAdapter != null) {
                                allEventFeedAdapter.notifyItemChanged(finalA);
                            }
                        }
                    }
                });

                break;
            }
        }
    }

    @Override
    public void sendPollData(String cameFrom, JSONObject jsonObject) {
        if (cameFrom.equalsIgnoreCase(Utility.POLL_CAME_FROM_ADD_SOCKET)) {
            // Builds a poll Feed from the "response" object. Each missing key becomes "". A
            // JSONException stops parsing partway, and the partly filled feed is still inserted
            // below.
            final Feed feed = new Feed();
            if (jsonObject != null) {
                if (jsonObject.has("response")) {
                    try {
                        JSONObject jsonResponse = jsonObject.getJSONObject("response");
                        if (jsonResponse.has("_id")) {
                            feed.setId(jsonResponse.getString("_id"));
                        } else {
                            feed.setId("");
                        }

                        if (jsonResponse.has("pollQuestion")) {
                            feed.setPollQuestion(jsonResponse.getString("pollQuestion"));
                        } else {
                            feed.setPollQuestion("");
                        }

                        if (jsonResponse.has("pollStartMilli")) {
                            feed.setPollStartMilli(jsonResponse.getString("pollStartMilli"));
                        } else {
                            feed.setPollStartMilli("");
                        }

                        if (jsonResponse.has("pollEndMilli")) {
                            feed.setPollEndMilli(jsonResponse.getString("pollEndMilli"));
                        } else {
                            feed.setPollEndMilli("");
                        }

                        // The creation time is the local time from the helper, not a value from
                        // the payload.
                        feed.setLocalCreatedAt("" + generalHelper.getCurrentTimeInTimeZone());

                        if (jsonResponse.has("feedType")) {
                            feed.setFeedType(jsonResponse.getString("feedType"));
                        } else {
                            feed.setFeedType("");
                        }

                        if (jsonResponse.has("pollType")) {
                            feed.setPollType(jsonResponse.getString("pollType"));
                        } else {
                            feed.setPollType("");
                        }

                        if (jsonResponse.has("likes")) {
                            feed.setLikes(jsonResponse.getString("likes"));
                        } else {
                            feed.setLikes("");
                        }

                        if (jsonResponse.has("commentCount")) {
                            feed.setCommentCount(jsonResponse.getString("commentCount"));
                        } else {
                            feed.setCommentCount("");
                        }

                        // Author details come from the nested "userId" object. Without
                        // "profilePictures", an empty ProfilePictures is still attached.
                        if (jsonResponse.has("userId")) {
                            JSONObject jsonUserId = jsonResponse.getJSONObject("userId");
                            UserId userId = new UserId();
                            ProfilePictures profilePictures = new ProfilePictures();

                            if (jsonUserId.has("_id")) {
                                userId.setId(jsonUserId.getString("_id"));
                                String userIdMongo = jsonUserId.getString("_id");
                            } else {
                                userId.setId("");
                            }

                            if (jsonUserId.has("firstName")) {
                                userId.setFirstName(jsonUserId.getString("firstName"));
                            } else {
                                userId.setFirstName("");
                            }

                            if (jsonUserId.has("lastName")) {
                                userId.setLastName(jsonUserId.getString("lastName"));
                            } else {
                                userId.setLastName("");
                            }

                            if (jsonUserId.has("profilePictures")) {
                                JSONObject jsonProfile = jsonUserId.getJSONObject("profilePictures");
                                if (jsonProfile.has("thumb")) {
                                    profilePictures.setThumb(jsonProfile.getString("thumb"));
                                } else {
                                    profilePictures.setThumb("");
                                }
                                if (jsonProfile.has("orignal")) {
                                    profilePictures.setOrignal(jsonProfile.getString("orignal"));
                                } else {
                                    profilePictures.setOrignal("");
                                }
                            }

                            userId.setProfilePictures(profilePictures);
                            feed.setUserId(userId);
                        }

                        // For every option one SelectedOption is added, filled only when
                        // "selectedOptions" has a key equal to that option's id. So both lists
                        // keep the same length and order: options A and B with {A:"3"} give
                        // [A→"3", empty].
                        if (jsonResponse.has("option")) {
                            JSONArray jsonArrayOption = jsonResponse.getJSONArray("option");

                            List<SelectedOption> selectedOptions = new ArrayList<>();
                            List<Option> optionsList = new ArrayList<>();

                            JSONObject jsonSelectedOptions;
                            if (jsonResponse.has("selectedOptions")) {
                                jsonSelectedOptions = jsonResponse.getJSONObject("selectedOptions");
                            } else {
                                jsonSelectedOptions = new JSONObject();
                            }

                            for (int i = 0; i < jsonArrayOption.length(); i++) {
                                JSONObject jsonOption = jsonArrayOption.getJSONObject(i);
                                Option option = new Option();
                                SelectedOption selectedOption = new SelectedOption();
                                if (jsonOption.has("_id")) {
                                    option.setId(jsonOption.getString("_id"));
                                    if (jsonSelectedOptions.has(jsonOption.getString("_id"))) {
                                        selectedOption.setId(jsonOption.getString("_id"));
                                        selectedOption.setValue(jsonSelectedOptions.getString(jsonOption.getString("_id")));
                                    }
                                } else {
                                    option.setId("");
                                }

                                if (jsonOption.has("category")) {
                                    option.setCategory(jsonOption.getString("category"));
                                } else {
                                    option.setCategory("");
                                }

                                if (jsonOption.has("hits")) {
                                    option.setHits(jsonOption.getString("hits"));
                                } else {
                                    option.setHits("");
                                }

                                if (jsonOption.has("title")) {
                                    option.setTitle(jsonOption.getString("title"));
                                } else {
                                    option.setTitle("");
                                }

                                if (jsonOption.has("feedId")) {
                                    option.setFeedId(jsonOption.getString("feedId"));
                                } else {
                                    option.setFeedId("");
                                }

                                selectedOptions.add(selectedOption);
                                optionsList.add(option);
                            }

                            feed.setOption(optionsList);
                            feed.setSelectedOptions(selectedOptions);

                            // New polls start with an empty result list. Vote events only update
                            // results that already exist.
                            List<PollResult> pollResults = new ArrayList<>();

                            feed.setPollResult(pollResults);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // On the UI thread, an existing row with the same poll question is dropped,
                // matched by trimmed, case-insensitive text rather than id. The new poll then goes
                // in at index 1.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        boolean removeFeed = false;
                        int positionToRemove = -1;
                        for (int i = 0; i < feedList.size(); i++) {
                            // Rows without a question, such as the placeholder, are skipped
                            // because their poll question is null.
                            if (feedList.get(i).getPollQuestion() != null && feed.getPollQuestion().trim().equalsIgnoreCase(feedList.get(i).getPollQuestion().trim())) {
                                removeFeed = true;
                                positionToRemove = i;
                                break;
                            }
                        }

                        if (removeFeed && positionToRemove != -1) {
                            feedList.remove(positionToRemove);
                        }
                        // Always inserted at 1, under the placeholder. The placeholder is added
                        // first when the list is still empty.
                        if (feedList.isEmpty()) {
                            Feed placeholder = new Feed();
                            if (camefrom.equals("")) {
                                placeholder.setFeedType("HEADER");
                            } else {
                                placeholder.setFeedType("UNKNOWN");
                            }
                            feedList.add(placeholder);
                        }
                        feedList.add(1, feed);

                        // The removal is notified before the insert so adapter positions follow
                        // feedList. A match at 5 becomes remove 5, then insert 1.
                        if (allEventFeedAdapter != null) {
                            if (removeFeed && positionToRemove != -1) {
                                allEventFeedAdapter.notifyItemRemoved(positionToRemove);
                            }
                            allEventFeedAdapter.notifyItemInserted(1);
                        } else {
                            // With no adapter yet, one is created over feedList with the "POLLS"
                            // label.
                            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "POLLS");
                            recycleFeed.setAdapter(allEventFeedAdapter);
                        }
                    }
                });
            }
        } else if (cameFrom.equalsIgnoreCase(Utility.POLL_CAME_FROM_VOTE_SOCKET)) {
            // "ids" lists the voters. If the logged-in user's id is among them, no row is updated.
            boolean votedByLoggedInUser = false;
            if (jsonObject != null) {
                if (jsonObject.has("ids")) {
                    try {
                        JSONArray jsonArray = jsonObject.getJSONArray("ids");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.get(i).toString().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                                votedByLoggedInUser = true;
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Finds the poll by "_id" after the placeholder. Each existing PollResult whose id
                // is a key of "result" takes that value, so {"r1":"4"} sets r1 to "4" and leaves
                // other results unchanged.
                if (!votedByLoggedInUser) {
                    if (jsonObject.has("_id")) {
                        try {
                            String feedId = jsonObject.getString("_id");
                            for (int l = 0; l < feedList.size(); l++) {
                                if (l != 0 && feedList.get(l) != null && feedList.get(l).getId() != null && feedList.get(l).getId().equalsIgnoreCase(feedId)) {

                                    if (feedList.get(l) != null && jsonObject.has("result")) {
                                        JSONObject jsonResult = jsonObject.getJSONObject("result");
                                        for (int j = 0; j < feedList.get(l).getPollResult().size(); j++) {
                                            if (jsonResult.has(feedList.get(l).getPollResult().get(j).getId())) {
                                                feedList.get(l).getPollResult().get(j).setValue(jsonResult.getString(feedList.get(l).getPollResult().get(j).getId()));
                                            }
                                        }
                                    }

                                    // The row index is copied into a final variable for the
                                    // runnable, and only that row is redrawn, on the UI thread.
                                    final int a = l;
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (allEventFeedAdapter != null) {
                                                allEventFeedAdapter.notifyItemChanged(a);
                                            }
                                        }
                                    });
                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (cameFrom.equalsIgnoreCase(Utility.POLL_CAME_FROM_DELETE_SOCKET)) {
            // Only "poll_id" is read. The search and the removal both run inside runOnUiThread, so
            // feedList and the adapter change on the same thread.
            if (jsonObject != null && jsonObject.has("response")) {
                try {
                    JSONObject jsonResponse = jsonObject.getJSONObject("response");
                    if (jsonResponse.has("poll_id")) {
                        final String poll_id = jsonResponse.getString("poll_id");
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                for (int l = 0; l < feedList.size(); l++) {
                                    if (feedList.get(l) != null && feedList.get(l).getId() != null && feedList.get(l).getId().equalsIgnoreCase(poll_id)) {
                                        // The item is removed and the adapter is notified together
                                        // on the UI thread.
                                        feedList.remove(l);
                                        if (allEventFeedAdapter != null) {
                                            allEventFeedAdapter.notifyItemRemoved(l);
                                        }
                                        break;
                                    }
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds an in-progress row from the upload details. feedType decides the fields: mediaPath
     * for "PHOTO" or "SELFIE", the video fields for "VIDEO", the poll fields for "POLLS",
     * videoSubType as the intro type for "INTRO", and mediaPath as the image URL otherwise.
     */
    @Override
    public void uploadMediaData(String uploadId, String info, String mediaPath, String url, String title, String desc,
                                String videoId, String videoSubType, String feedType, String uploadStatus, String pollQuestion,
                                String pollStartMilli, String pollEndMilli, String options, String isOther, String pollType) {
        Feed feed1 = new Feed();
        feed1.setUploadId(uploadId);
        if (feedType.equals("PHOTO") || feedType.equals("SELFIE")) {
            feed1.setMediaPath(mediaPath);
        } else if (feedType.equals("VIDEO")) {
            feed1.setVideoSubType(videoSubType);
            // For the "YOUTUBE" sub type, mediaPath is used as the preview image and videoId as
            // the video. The "NATIVE" sub type keeps mediaPath as a local media path.
            if (videoSubType.equalsIgnoreCase("YOUTUBE")) {
                feed1.setImageUrl(mediaPath);
                feed1.setVideo(videoId);
            } else if (videoSubType.equalsIgnoreCase("NATIVE")) {
                feed1.setMediaPath(mediaPath);
            }
        } else if (feedType.equalsIgnoreCase("POLLS")) {
            feed1.setPollQuestion(pollQuestion);
            feed1.setPollStartMilli(pollStartMilli);
            feed1.setPollEndMilli(pollEndMilli);
            feed1.setPollCommaSperatedOption(options);
            feed1.setPollIsOther(isOther);
            feed1.setPollType(pollType);
        } else if (feedType.equalsIgnoreCase("INTRO")) {
            feed1.setIntroType(videoSubType);
        } else {
            feed1.setImageUrl(mediaPath);
        }

        feed1.setFeedType(feedType);
        feed1.setInfo(info);
        feed1.setUrl(url);
        feed1.setTitle(title);
        feed1.setDescription(desc);
        feed1.setUploading(true);
        feed1.setUploadStatus(uploadStatus);
        // With an adapter, the row goes straight to addUploadingView. Without one, feedList is
        // reset to a single placeholder, an adapter is created over it and the row is added to
        // that.
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.addUploadingView(feed1);
        } else {
            feedList.clear();
            Feed feed = new Feed();
            if (camefrom.equals("")) {
                feed.setFeedType("HEADER");
            } else {
                feed.setFeedType("UNKNOWN");
            }
            feedList.add(feed);
            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "AllFeed");
            recycleFeed.setAdapter(allEventFeedAdapter);
            allEventFeedAdapter.addUploadingView(feed1);
            // The adapter's item count is checked here because the uploading row is added through
            // the adapter, not by this method directly.
            if (feedList != null && allEventFeedAdapter.getItemCount() > 1) {
                recycleFeed.setVisibility(View.VISIBLE);
                relCreatePostMain.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.GONE);
                linNoDataFound.setVisibility(View.GONE);
            } else {
                recycleFeed.setVisibility(View.GONE);
                if (camefrom.equals("")) {
                    relCreatePostMain.setVisibility(View.VISIBLE);
                } else {
                    relCreatePostMain.setVisibility(View.GONE);
                }
                lin_no_search_result_found.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns each stored post into an uploading row, marks it "Posting" both on the row and in
     * UploadPrefrence, and hands it to the adapter. allEventFeedAdapter must be set first, as it
     * is when onSuccess posts this call.
     */
    public void uploadFailedPostings() {
        if (failedPostList != null && failedPostList.size() > 0) {
            for (int j = 0; j < failedPostList.size(); j++) {
                if (failedPostList.get(j) != null) {
                    Feed feed = new Feed();
                    feed.setUploadId(failedPostList.get(j).getUploadId());
                    feed.setFeedType(failedPostList.get(j).getFeedType());
                    feed.setInfo(failedPostList.get(j).getInfo());
                    // Type-specific fields are copied only when a feed type is stored. "LINKS"
                    // reuses mediaPath as the image URL, and "INTRO" reuses videoSubType as the
                    // intro type.
                    if (failedPostList.get(j).getFeedType() != null) {
                        if (failedPostList.get(j).getFeedType().equals("VIDEO")) {
                            feed.setVideoSubType(failedPostList.get(j).getVideoSubType());

                            if (failedPostList.get(j).getVideoSubType().equals("YOUTUBE")) {
                                feed.setVideo(failedPostList.get(j).getVideoId());
                                feed.setImageUrl(failedPostList.get(j).getMediaPath());
                            } else if (failedPostList.get(j).getVideoSubType().equalsIgnoreCase("NATIVE")) {
                                feed.setMediaPath(failedPostList.get(j).getMediaPath());
                            }
                        }
                        if (failedPostList.get(j).getFeedType().equals("LINKS")) {
                            feed.setImageUrl(failedPostList.get(j).getMediaPath());
                        }
                        if (failedPostList.get(j).getFeedType().equals("PHOTO")) {
                            feed.setMediaPath(failedPostList.get(j).getMediaPath());
                        }
                        if (failedPostList.get(j).getFeedType().equals("INTRO")) {
                            feed.setIntroType(failedPostList.get(j).getVideoSubType());
                        }

                        if (failedPostList.get(j).getFeedType().equalsIgnoreCase("POLLS")) {
                            feed.setPollQuestion(failedPostList.get(j).getPollQuestion());
                            feed.setPollStartMilli(failedPostList.get(j).getPollStartMilli());
                            feed.setPollEndMilli(failedPostList.get(j).getPollEndMilli());
                            feed.setPollCommaSperatedOption(failedPostList.get(j).getOptions());
                            feed.setPollIsOther(failedPostList.get(j).getIsOther());
                            feed.setPollType(failedPostList.get(j).getPollType());
                        }
                    }

                    // URL, title and description are copied for every stored post, whatever its
                    // type.
                    feed.setUrl(failedPostList.get(j).getUrl());
                    feed.setTitle(failedPostList.get(j).getTitle());
                    feed.setDescription(failedPostList.get(j).getDesc());

                    // Every post reaches "Posting" in storage. Video posts are split by sub type,
                    // because native videos follow a separate upload flag.
                    if (!failedPostList.get(j).getFeedType().equals("VIDEO")) {
                        feed.setUploading(true);
                        feed.setUploadStatus("Posting");
                        uploadPrefrence.changeMediaUploadPrefrence(failedPostList.get(j).getUploadId(), failedPostList.get(j).getFeedType(), "Posting");
                        allEventFeedAdapter.addUploadingView(feed);
                    } else {
                        // A native video is re-marked "Posting" in storage but gets a row only
                        // when Utility.isVideoUploading is false, so no second row appears while a
                        // video upload is marked as running.
                        if (failedPostList.get(j).getVideoSubType().equalsIgnoreCase("NATIVE")) {
                            feed.setUploading(true);
                            feed.setUploadStatus("Posting");
                            uploadPrefrence.changeMediaUploadPrefrence(failedPostList.get(j).getUploadId(), failedPostList.get(j).getFeedType(), "Posting");
                            if (!Utility.isVideoUploading) {
                                allEventFeedAdapter.addUploadingView(feed);
                            }
                        } else {
                            // Any other video sub type, such as "YOUTUBE", is re-marked and added
                            // as a row like a non-video post.
                            feed.setUploading(true);
                            feed.setUploadStatus("Posting");
                            uploadPrefrence.changeMediaUploadPrefrence(failedPostList.get(j).getUploadId(), failedPostList.get(j).getFeedType(), "Posting");
                            allEventFeedAdapter.addUploadingView(feed);
                        }
                    }
                }
            }
        }
    }


}
