/*
 * Shows a paged list of "INTRO" feed posts for the current event, with pull-to-refresh,
 * scroll-triggered loading of further pages, and a card for writing a new post. introFeedApiCall
 * fetches one page at a time. Its success callback appends rows to feedList, creates the
 * AllEventFeedAdapter on first use, and advances pagenumber until the page total is reached.
 * feedList is shared with the adapter, and its first entry is always a synthetic "HEADER" row, so
 * a size of 1 means there are no posts. Other screens reach the live instance through the three
 * static callback fields. Through them they can change likes, comments, pins or deletions, add an
 * uploading placeholder, or insert a finished post.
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
 * Implements the three callback interfaces so that code outside this fragment can change rows in
 * the list it shows without holding a reference to the fragment.
 */
public class IntroEventFeedFragment extends Fragment implements FeedPostDataUpdateInterface, UploadMediaMessage, NotifyFragmentWithPost {

    /**
     * Set to this instance in onCreateView and cleared in onDestroyView, so they are null whenever
     * no feed view is alive.
     */
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterface;
    public static UploadMediaMessage uploadMediaMessage;
    public static NotifyFragmentWithPost notifyFragmentWithPost;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AllEventFeedAdapter allEventFeedAdapter;
    private Context context;
    private RecyclerView recycleFeed;
    /**
     * Adapter item count captured when scrolling stops. It includes the header row and any loading
     * footer.
     */
    private int totalItemCount;
    /**
     * A further page is requested once the last visible row is within this many rows of the end.
     */
    private int visibleThreshold = 5;
    /**
     * Becomes true after the response for the final page arrives, and stops the scroll listener
     * from requesting more.
     */
    private boolean last_page = false;
    /**
     * True while a page request is in flight, so the scroll listener cannot start a second request
     * for the same page.
     */
    private boolean loading = false;
    /**
     * Zero-based number of the next page to request. A successful response advances it and refresh
     * resets it to 0.
     */
    private int pagenumber = 0;
    private ProgressBar progressBar;
    /**
     * Handed to the adapter by reference, so every change here must be followed by an adapter
     * notify call. Index 0 holds the header row.
     */
    private List<Feed> feedList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private GeneralHelper generalHelper;
    private UploadPrefrence uploadPrefrence;
    /**
     * Stored uploads for the current event, reloaded on each swipe-refresh to see whether any is
     * still being posted.
     */
    private List<UploadPrefrence.Post> failedPostList = new ArrayList<>();
    private AllApiCalls allApiCalls;
    private int event_color;
    private CardView cardCreatePost;
    private CircularImageView profileImage;
    /**
     * Page total reported by the last response. A value of 0 is treated as "no more pages".
     */
    private int totalPages = 0;
    private ImageView ivCreatePoll, ivIntroduce, ivVideoUpload, ivImageUpload, imgEmpty;
    private TextView txtTellUs, txtEmpty;
    private LinearLayout linearImageBG, linearCreatePost, linNoDataFound, lin_no_search_result_found;
    private RelativeLayout relCreatePostMain, relFeedFragment;
    private Activity activity;

    /**
     * Wires helpers and listeners, then starts the first page load. This load always runs with a
     * null adapter, so its response builds a new one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feed, container, false);

        // Registers this instance as the target for updates coming from other screens.
        uploadMediaMessage = this;
        notifyFragmentWithPost = this;
        feedPostDataUpdateInterface = this;
        context = getContext();
        activity = getActivity();
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(context);
        uploadPrefrence = new UploadPrefrence(context);
        // The stored event color must be a string Color.parseColor accepts, such as "#RRGGBB".
        // Otherwise the view cannot be created.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));

        // Must run after generalHelper and event_color are set, because initialization reads both.
        initialization(view);

        // The check runs only when the scroll state changes, for example when a fling stops, not
        // on every scrolled pixel.
        recycleFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible index at 15, 20 <= 15 + 5 holds, so
                // the next page is requested.
                if (!last_page && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    loading = true;
                    // Appends a loading row at the end, unless one is already there. The response
                    // handlers remove it.
                    if (allEventFeedAdapter != null && !allEventFeedAdapter.isLoadingAdded)
                        allEventFeedAdapter.addLoadingFooter();
                    // pagenumber already points at the next page, because the previous success
                    // advanced it.
                    introFeedApiCall(pagenumber, "load more");
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Uploads are stored per event, keyed by the current event id.
                failedPostList = uploadPrefrence.getMediaUploadPreference(generalHelper.loadPreferences(Utility.EVENT_ID));

                // Skip the refresh while a post is still being uploaded
                boolean uploading = false;
                if (failedPostList != null && failedPostList.size() > 0) {
                    for (int i = 0; i < failedPostList.size(); i++) {
                        // A single entry still in "Posting" status blocks the refresh, because the
                        // refresh would rebuild the adapter and drop that upload's placeholder
                        // row.
                        if (failedPostList.get(i).getStatus().equalsIgnoreCase("Posting")) {
                            uploading = true;
                            break;
                        }
                    }
                }

                if (!uploading) {
                    // Resets paging so the refresh starts again from the first page.
                    pagenumber = 0;
                    totalPages = 0;
                    // Marked as loading before the request so that scroll events during the
                    // refresh cannot start a page request of their own.
                    loading = true;
                    last_page = false;
                    // Drops any request still in flight, so an older page response cannot be
                    // appended to the refreshed list.
                    allApiCalls.cancelMainResponseCall();
                    // With the adapter null, the success handler creates a fresh adapter and sets
                    // it on the RecyclerView, replacing the old rows.
                    allEventFeedAdapter = null;

                    // The first child of the activity's content view is used as the anchor view
                    // for the toast message.
                    ViewGroup view = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(view, "" + context.getResources().getString(R.string.syncing));
                    introFeedApiCall(pagenumber, "swipe-refresh");
                } else {
                    // Stops the spinner the swipe gesture started, since no request will end it.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Initial load of the first page.
        pagenumber = 0;
        allEventFeedAdapter = null;
        introFeedApiCall(pagenumber, "on-create");

        return view;
    }

    /**
     * Each static field is cleared only if it still points at this instance, so a newer instance
     * that has already registered keeps its registration.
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
     * Looks up the views, tints them with the event color, sets up the create-post card, and shows
     * or hides the post-type icons according to the stored feed settings.
     */
    public void initialization(View view) {
        linNoDataFound = (LinearLayout) view.findViewById(R.id.linNoDataFound);
        lin_no_search_result_found = (LinearLayout) view.findViewById(R.id.lin_no_search_result_found);
        relCreatePostMain = (RelativeLayout) view.findViewById(R.id.relCreatePostMain);
        relFeedFragment = (RelativeLayout) view.findViewById(R.id.relFeedFragment);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeColors(event_color);
        // Tints the indeterminate spinner with the event color in SRC_IN mode, so only the
        // spinner's own pixels take the color.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);

        /* Empty screen */
        lin_no_search_result_found.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));
        txtEmpty = view.findViewById(R.id.txtEmpty);
        imgEmpty = view.findViewById(R.id.imgEmpty);
        imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);

        /* Background color */
        relFeedFragment.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));

        /* RecyclerView */
        recycleFeed = view.findViewById(R.id.recycleFeeds);
        linearLayoutManager = new LinearLayoutManager(context);
        recycleFeed.setLayoutManager(linearLayoutManager);

        /* Card view for Feed post */
        cardCreatePost = view.findViewById(R.id.cardCreatePost);
        profileImage = view.findViewById(R.id.profileImage);
        ivCreatePoll = view.findViewById(R.id.ivCreatePoll);
        ivIntroduce = view.findViewById(R.id.ivIntroduce);
        ivVideoUpload = view.findViewById(R.id.ivVideoUpload);
        ivImageUpload = view.findViewById(R.id.ivImageUpload);
        txtTellUs = view.findViewById(R.id.txtTellUs);

        linearImageBG = (LinearLayout) view.findViewById(R.id.linearImageBG);
        linearCreatePost = (LinearLayout) view.findViewById(R.id.linearCreatePost);
        // The background of linearImageBG must be a GradientDrawable, or this cast fails.
        GradientDrawable drawable = (GradientDrawable) linearImageBG.getBackground();
        drawable.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        String imgUrl = "", imgFL = "";
        String firstName = "";
        cardCreatePost.setCardBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // The stored first name is used only when it is non-empty, so the default "" stands for
        // "no name".
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).isEmpty())
            firstName = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);

        if (!firstName.equals("")) {
            // checkForFirstLetter decides whether the initial gets a letter image or the generic
            // image built with an empty letter and false. For example, "maria" yields the letter
            // image for "M".
            if (GeneralHelper.checkForFirstLetter(firstName.charAt(0) + "")) {
                String fStr = firstName.charAt(0) + "";
                String fStrCaps = fStr.toUpperCase();
                imgFL = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", fStrCaps, true);
            } else {
                imgFL = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }
        } else {
            imgFL = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
        }

        // The stored thumbnail name is appended to the profile thumbnail path. When none is
        // stored, imgUrl stays empty and the letter image is used alone.
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB).isEmpty())
            imgUrl = "https://cdn.eventapp.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);
        // The full profile image loads with the first-letter image as its thumbnail, which fills
        // the view until the full image arrives.
        if (!imgFL.isEmpty()) {
            if (!imgUrl.isEmpty()) {
                Glide.with(activity)
                        .load(imgUrl)
                        .thumbnail(Glide.with(activity).load(imgFL))
                        .into(profileImage);
            } else {
                // With no profile thumbnail, the letter image serves as both the main image and
                // the thumbnail.
                Glide.with(activity)
                        .load(imgFL)
                        .thumbnail(Glide.with(activity).load(imgFL))
                        .into(profileImage);
            }
        } else {
            // Without a letter image, only a profile thumbnail is shown if one exists. Otherwise
            // the view is left as the layout defines it.
            if (!imgUrl.isEmpty()) {
                Glide.with(activity).load(imgUrl).into(profileImage);
            }
        }

        linearCreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iPost = new Intent(activity, CreateFeedPostActivity.class);
                // "INTRO" tells CreateFeedPostActivity which feed the new post belongs to.
                iPost.putExtra("cameFrom", "INTRO");
                // FLAG_ACTIVITY_NEW_TASK is set on the intent used to start the post editor.
                iPost.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(iPost);
            }
        });

        // Feed settings are stored as JSON and read into FeedSettings with Gson. When parsing
        // yields null, the poll, photo and intro icons keep their layout visibility.
        String feedSettings = generalHelper.loadPreferences(Utility.FEED_SETTINGS);
        Gson gson = new Gson();
        Type type = new TypeToken<FeedSettings>() {
        }.getType();
        FeedSettings feedSettingsData = gson.fromJson(feedSettings, type);

        // The video upload icon is hidden in every case, whatever the settings say.
        ivVideoUpload.setVisibility(View.GONE);

        if (feedSettingsData != null) {
            // An icon is shown only when its setting equals "YES", ignoring case. A missing value
            // hides it.
            if (feedSettingsData.getAskPoll() != null && feedSettingsData.getAskPoll().equalsIgnoreCase("YES")) {
                ivCreatePoll.setVisibility(View.VISIBLE);
            } else {
                ivCreatePoll.setVisibility(View.GONE);
            }

            if (feedSettingsData.getPostPhoto() != null && feedSettingsData.getPostPhoto().equalsIgnoreCase("YES")) {
                ivImageUpload.setVisibility(View.VISIBLE);
            } else {
                ivImageUpload.setVisibility(View.GONE);
            }

            if (feedSettingsData.getPostIntro() != null && feedSettingsData.getPostIntro().equalsIgnoreCase("YES")) {
                ivIntroduce.setVisibility(View.VISIBLE);
            } else {
                ivIntroduce.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests one page of the INTRO feed. The callbacks capture introPagenumber, so each response
     * knows which page it answers and whether it should reset the list.
     */
    private void introFeedApiCall(int introPagenumber, String from) {
        // Both empty-state panels are hidden up front. Every outcome below sets them again.
        lin_no_search_result_found.setVisibility(View.GONE);
        linNoDataFound.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(context)) {
            // Only a first-page load resets the empty icon and shows the center spinner. Later
            // pages rely on the loading footer instead.
            if (introPagenumber == 0) {
                imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
                // During a swipe-refresh the swipe spinner is already showing, so the center
                // progress bar stays hidden.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = introPagenumber + "";
            // Asks the "paginate_feed" endpoint for the INTRO feed at the requested page. The page
            // number is sent as a string.
            bodyParameterClass.selected_feed = "INTRO";

            allApiCalls.MainResonseApiCall(activity, "paginate_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleFeed.setVisibility(View.VISIBLE);

                    // A first-page response replaces the whole list. The list is cleared and
                    // refilled with just the header before the new posts are appended.
                    if (introPagenumber == 0 && feedList != null) {
                        feedList.clear();

                        Feed feed = new Feed();
                        feed.setFeedType("HEADER");
                        feedList.add(feed);
                        if (allEventFeedAdapter != null) allEventFeedAdapter.notifyDataSetChanged();
                    }

                    // Removes the loading footer before new rows are appended, so the footer does
                    // not end up among them.
                    if (allEventFeedAdapter != null) {
                        if (allEventFeedAdapter.isLoadingAdded)
                            allEventFeedAdapter.removeLoadingFooter();
                    }

                    mSwipeRefreshLayout.setRefreshing(false);
                    // Paging is unblocked as soon as any response arrives, even one with a non-200
                    // status.
                    loading = false;
                    Data data;

                    if (feedListResponse != null) {
                        // Only status 200 is processed. Any other status is passed to
                        // statusCodeResponse with its message, and the list is left as it was.
                        if (feedListResponse.getStatus() == 200) {
                            if (feedListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + feedListResponse.getStatus());
                                data = feedListResponse.getData();

                                if (data != null) {
                                    if (data.getFeeds() != null && data.getFeeds().size() > 0) {
                                        feedList.addAll(data.getFeeds());

                                        // The first page with posts creates the adapter over
                                        // feedList. Later pages only announce the inserted range.
                                        if (allEventFeedAdapter == null) {
                                            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "INTRO");
                                            recycleFeed.setAdapter(allEventFeedAdapter);
                                            loading = false;
                                        } else {
                                            // Example: the list held the header plus 10 posts and
                                            // 10 more arrive. The size becomes 21, so the range
                                            // inserted starts at 11 and covers 10 rows.
                                            allEventFeedAdapter.notifyItemRangeInserted(feedList.size() - data.getFeeds().size(), data.getFeeds().size());
                                            loading = false;
                                        }
                                    }

                                    // A first-page response starts with no page total. If the
                                    // response carries none, last_page becomes true below.
                                    if (introPagenumber == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // The comparison uses the field pagenumber, not the captured
                                    // page. Trace with a total of 3: page 0 advances it to 1, page
                                    // 1 advances it to 2, and page 2 matches 3 - 1 and sets
                                    // last_page.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if ((totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber = pagenumber + 1;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            generalHelper.statusCodeResponse(activity, feedListResponse.getStatus() + "", feedListResponse.getMessage() + "");
                        }
                    }

                    // More than one entry means at least one post beyond the header. Otherwise the
                    // list is hidden and the empty panels and create-post card are shown.
                    if (feedList != null && feedList.size() > 1) {
                        recycleFeed.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);

                        relCreatePostMain.setVisibility(View.GONE);
                        linNoDataFound.setVisibility(View.GONE);
                    } else {
                        recycleFeed.setVisibility(View.GONE);

                        relCreatePostMain.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                        linNoDataFound.setVisibility(View.VISIBLE);
                    }
                }

                // On failure, the spinners and loading footer are cleared and paging is unblocked.
                // The list itself is not changed.
                @Override
                public void onError(String err) {
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;

                    if (allEventFeedAdapter != null) {
                        if (allEventFeedAdapter.isLoadingAdded)
                            allEventFeedAdapter.removeLoadingFooter();
                    }

                    // A failed later page keeps the list visible, because the pages already loaded
                    // are still shown. A failed first page with only the header shows the empty
                    // state.
                    if ((feedList != null && feedList.size() > 1) || introPagenumber != 0) {
                        recycleFeed.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                        relCreatePostMain.setVisibility(View.GONE);
                        linNoDataFound.setVisibility(View.GONE);
                    } else {
                        recycleFeed.setVisibility(View.GONE);
                        relCreatePostMain.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                        linNoDataFound.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Offline: no request is made, and the same cleanup as on failure is done here
            // directly.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (allEventFeedAdapter != null) {
                if (allEventFeedAdapter.isLoadingAdded)
                    allEventFeedAdapter.removeLoadingFooter();
            }

            // In this branch, a list holding any entry, the header included, or a request for a
            // later page keeps the list visible.
            if ((feedList != null && feedList.size() != 0) || introPagenumber != 0) {
                imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
                recycleFeed.setVisibility(View.VISIBLE);
                relCreatePostMain.setVisibility(View.GONE);
                linNoDataFound.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.GONE);
            } else {
                recycleFeed.setVisibility(View.GONE);
                // With nothing to show offline, the empty panel shows the internet icon instead of
                // the feed icon.
                imgEmpty.setImageResource(R.drawable.internet);
                linNoDataFound.setVisibility(View.VISIBLE);
                relCreatePostMain.setVisibility(View.VISIBLE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies a change from another screen to one row. The change is chosen by cameFrom, and the
     * row is found by comparing feed ids, ignoring case.
     */
    @Override
    public void feedDataUpdate(int position, String comment_id, String cameFrom, Feed feed) {

        // Removes the first row whose id matches, then shows or hides the list depending on
        // whether any post remains beyond the header.
        if (cameFrom.equalsIgnoreCase("delete")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null) {
                        if (feedList.get(i).getId() != null) {
                            // The header row has a null id, so the null check skips it. The loop
                            // stops at the first match.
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
            }

            if (feedList != null && feedList.size() > 1) {
                recycleFeed.setVisibility(View.VISIBLE);
                lin_no_search_result_found.setVisibility(View.GONE);

                relCreatePostMain.setVisibility(View.GONE);
                linNoDataFound.setVisibility(View.GONE);
            } else {
                recycleFeed.setVisibility(View.GONE);

                relCreatePostMain.setVisibility(View.VISIBLE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.VISIBLE);
            }
        }

        // Increases the matched row's comment count by one. The count is stored as a string, so
        // "4" becomes "5".
        if (cameFrom.equalsIgnoreCase("comment_add")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null) {
                        if (feedList.get(i).getId() != null) {
                            if (feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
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

        // Decreases the matched row's comment count by one. For example, "5" becomes "4".
        if (cameFrom.equalsIgnoreCase("comment_delete")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null) {
                        if (feedList.get(i).getId() != null) {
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
        }

        // Matched case-sensitively, unlike the other cameFrom values. The incoming like count is
        // copied onto the row, or "0" if it has none, and the row is marked liked.
        if (cameFrom.equals("like_add")) {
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

        // Same as like_add, but the row is marked as not liked.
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

        // For this action comment_id carries the pin flag. "YES" or "1" hands the row at position
        // to the adapter's pinning method. Any other value unpins it in place.
        if (cameFrom.equalsIgnoreCase("updatePosition")) {
            if (allEventFeedAdapter != null) {
                if (comment_id.equalsIgnoreCase("YES") || comment_id.equalsIgnoreCase("1")) {
                    allEventFeedAdapter.updateFeedPositionWhenPin(position);
                } else {

                    // position indexes feedList directly, so the header at index 0 counts. The row
                    // is marked with "0" and the whole list is redrawn.
                    feedList.get(position).setIsPinned("0");
                    allEventFeedAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds a placeholder row for a post that is still uploading and hands it to the adapter. The
     * adapter is created first if none exists yet.
     */
    @Override
    public void uploadMediaData(String uploadId, String info, String mediaPath, String url, String title, String desc,
                                String videoId, String videoSubType, String feedType, String uploadStatus, String pollQuestion,
                                String pollStartMilli, String pollEndMilli, String options, String isOther, String pollType) {

        Feed uploadingFeed = new Feed();
        uploadingFeed.setUploadId(uploadId);
        // Only the fields for the given type are filled. Any type not listed here treats mediaPath
        // as an image URL.
        if (feedType.equals("PHOTO") || feedType.equals("SELFIE")) {
            uploadingFeed.setMediaPath(mediaPath);
        } else if (feedType.equals("VIDEO")) {
            uploadingFeed.setVideoSubType(videoSubType);
            uploadingFeed.setVideo(videoId);

            // For YouTube videos, mediaPath is used as the preview image URL.
            if (videoSubType.equals("YOUTUBE")) {
                uploadingFeed.setImageUrl(mediaPath);
            }
        } else if (feedType.equalsIgnoreCase("POLLS")) {
            uploadingFeed.setPollQuestion(pollQuestion);
            uploadingFeed.setPollStartMilli(pollStartMilli);
            uploadingFeed.setPollEndMilli(pollEndMilli);
            uploadingFeed.setPollCommaSperatedOption(options);
            uploadingFeed.setPollIsOther(isOther);
            uploadingFeed.setPollType(pollType);
        } else if (feedType.equalsIgnoreCase("INTRO")) {
            // For intro posts, the videoSubType argument carries the intro type.
            uploadingFeed.setIntroType(videoSubType);
        } else {
            uploadingFeed.setImageUrl(mediaPath);
        }
        uploadingFeed.setFeedType(feedType);
        uploadingFeed.setInfo(info);
        uploadingFeed.setUrl(url);
        uploadingFeed.setTitle(title);
        uploadingFeed.setDescription(desc);
        // The uploading flag and status mark this row as a local placeholder rather than a post
        // returned by the server.
        uploadingFeed.setUploading(true);
        uploadingFeed.setUploadStatus(uploadStatus);

        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.addUploadingView(uploadingFeed);
        } else {
            // With no adapter yet, the list is rebuilt with only the header, so the placeholder
            // becomes its first post.
            feedList.clear();

            Feed feed = new Feed();
            feed.setFeedType("HEADER");
            feedList.add(feed);

            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "INTRO");
            recycleFeed.setAdapter(allEventFeedAdapter);

            allEventFeedAdapter.addUploadingView(uploadingFeed);

            // addUploadingView is expected to add a row, in which case the count exceeds 1 and the
            // list is shown in place of the empty state.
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
     * Inserts a finished post right below the header, so it appears first in the feed.
     */
    @Override
    public void notifyWithPost(Feed feed) {
        // feedList must already hold the header. Inserting at index 1 into an empty list throws
        // IndexOutOfBoundsException.
        feedList.add(1, feed);

        if (allEventFeedAdapter != null) {
            // Without an adapter the list changes but nothing is redrawn until an adapter is set.
            allEventFeedAdapter.notifyItemInserted(1);
        }
    }
}
