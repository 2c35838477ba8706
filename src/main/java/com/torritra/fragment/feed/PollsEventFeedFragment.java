/*
 * Shows the event's poll feed in a paged RecyclerView and lets the user compose a new poll in a
 * full-screen dialog. pollsFeedApiCall fetches pages into feedList. Once page 0 has loaded, index
 * 0 of that list holds a placeholder row (HEADER or UNKNOWN), so real items start at index 1. The
 * same list object backs AllEventFeedAdapter. Socket, vote, comment, like and upload callbacks
 * reach the live instance through public static interface fields, which are set in onCreateView
 * and cleared in onDestroyView. They patch feedList in place by feed id. The poll dialog gates its
 * post button on eight readiness flags, then stores the poll as a Posting upload and passes it to
 * uploadMediaData, which shows an uploading row.
 */
package com.torritra.fragment.feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritra.R;
import com.torritra.activity.CreateFeedPostActivity;
import com.torritra.activity.MainActivityWithSidePanel;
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
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every callback interface itself so the static fields below can point at this
 * instance; its onFocusChange is shared by the ten option fields of the poll dialog.
 */
public class PollsEventFeedFragment extends Fragment implements PollVoteDataPassInterface, SendPollDataOverSocketInterface, FeedPostDataUpdateInterface, UploadMediaMessage, View.OnFocusChangeListener, NotifyFragmentWithPost {

    private RelativeLayout relFeedFragment, relCreatePostMain;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private Context context;
    private GeneralHelper generalHelper;
    private Activity activity;
    /**
     * Parsed once from the stored event colour. Color.parseColor throws IllegalArgumentException
     * if that stored string is not a valid colour, and many later lines parse the same preference
     * again.
     */
    private int event_color;
    private ImageView imgEmpty, ivCreatePoll;
    private LinearLayout lin_no_search_result_found, linNoDataFound;
    private AppBarLayout appBar;
    private AllApiCalls allApiCalls;
    private ProgressBar progressBar;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recycleFeed;

    /**
     * totalPages is taken from each server reply. visibleThreshold is how many rows from the end
     * the scroll listener starts the next load. totalItemCount is re-read on every scroll state
     * change.
     */
    private int totalPages = 0, visibleThreshold = 5, totalItemCount;
    /**
     * last_page stops further paging once the final server page has loaded. loading blocks a
     * second request while one is in flight, and every outcome of pollsFeedApiCall clears it.
     */
    private boolean last_page = false, loading = false;
    /**
     * Zero-based index of the next page to request. It advances only after a successful reply that
     * is not the last page, so a failed page is requested again on the next scroll.
     */
    private int pagenumber = 0;
    /**
     * Stays null until one of three things creates it: the first page with feeds, the first socket
     * poll or the first upload. Refresh and onCreateView reset it to null so the next page 0
     * builds a fresh adapter.
     */
    private AllEventFeedAdapter allEventFeedAdapter;
    /**
     * The adapter is constructed over this same list object. Rows are added and removed here and
     * then reported with notify calls, so every change to the list must be followed by the
     * matching notify.
     */
    private List<Feed> feedList = new ArrayList<>();
    /**
     * Pending uploads for the current event, read back from UploadPrefrence. onRefresh uses them
     * to see whether any upload still has the status Posting.
     */
    private List<UploadPrefrence.Post> failedPostList = new ArrayList<>();
    private TextView txtEmpty;
    private String title = "";
    /**
     * An empty value means the fragment is embedded without its own app bar, and the list
     * placeholder is a HEADER row. Any other value gives the fragment its own toolbar, the options
     * menu and an UNKNOWN placeholder.
     */
    private String camefrom = "";
    /**
     * Read from the arguments bundle, defaulting to -1 when a key is missing.
     */
    private int section_type_id = -1, section_id = -1;
    private UploadPrefrence uploadPrefrence;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout linearCreatePost, linearImageBG;
    /**
     * Loaded in showPollDialog and shared by every focus transition of the dialog's fields; it is
     * null before the dialog first opens.
     */
    private Animation anim;

    private CardView cardCreatePost;
    private CircularImageView profileImage;
    private ImageView ivIntroduce, ivVideoUpload, ivImageUpload;
    private TextView txtTellUs;

    /**
     * Shared by all four picker dialogs. Each picker reassigns these fields to its own views when
     * it opens.
     */
    private Button btnOk, btnCancel;
    private DatePicker datePicker;
    private TimePicker timePicker;
    /**
     * Views of the most recently opened poll dialog; each call to showPollDialog rebinds them.
     */
    TextView toolbar_title1, tvStartDatePoll, tvStartTimePoll, tvCloseDatePoll, tvCloseTimePoll, tvUserNamePoll;
    EditText etCreatePost, etPollOption1, etPollOption2, etPollOption3, etPollOption4, etPollOption5, etPollOption6, etPollOption7, etPollOption8, etPollOption9, etPollOption10;
    AppCompatCheckBox cbImmediately, cbMultiple, cbOther;
    LinearLayout linearImmediately;
    ImageView ivUserProfilePoll;
    LinearLayout linearImageBGPoll;
    /**
     * Readiness flags for the post button: the question and the first two options must each be
     * non-blank. showPollDialog resets these flags each time it opens.
     */
    private boolean questionAdded = false, firstOption = false, secondOption = false;
    /**
     * Start and end readiness flags. The three start flags become true together when Immediately
     * is checked and false when it is unchecked; the start pickers then set them again. endDate
     * and endTime are set only by the close pickers. The post button is enabled only while all
     * eight flags are true.
     */
    private boolean selectImmedtialy = false, startData = false, startTime = false, endDate = false, endTime = false;
    /**
     * Picker choices kept as text, day/month/year and HH:mm. getMillisFromDate later turns them
     * into milliseconds, and they are cleared each time the dialog opens.
     */
    private String selectedStartDate = "", selectedStartTime = "", selectedEndDate = "", selectedEndTime = "";

    // option
    View questionInactive, questionActive;
    /**
     * Each option field has an inactive and an active view; onFocusChange shows one and hides the
     * other.
     */
    View option1Inactive, option1Active;
    View option2Inactive, option2Active;
    View option3Inactive, option3Active;
    View option4Inactive, option4Active;
    View option5Inactive, option5Active;
    View option6Inactive, option6Active;
    View option7Inactive, option7Active;
    View option8Inactive, option8Active;
    View option9Inactive, option9Active;
    View option10Inactive, option10Active;

    // option layout
    TextInputLayout inputPollOption1, inputPollOption2, inputPollOption3, inputPollOption4, inputPollOption5, inputPollOption6, inputPollOption7, inputPollOption8, inputPollOption9, inputPollOption10;
    /**
     * Rows for options 2 to 10. onFocusChange reveals row N+1 when option N, for N from 2 to 9,
     * gains or loses focus, so the rows appear one at a time.
     */
    RelativeLayout relOption2, relOption3, relOption4, relOption5, relOption6, relOption7, relOption8, relOption9, relOption10;

    /**
     * Static entry points that other components use to call into the live fragment. onCreateView
     * points each one at this instance, and onDestroyView clears each only if it still points
     * here. Callers must expect null after the view is destroyed.
     */
    public static PollVoteDataPassInterface pollVoteDataPassInterface;
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterface;
    public static SendPollDataOverSocketInterface sendPollDataOverSocketInterface;
    public static UploadMediaMessage uploadMediaMessage;
    public static NotifyFragmentWithPost notifyFragmentWithPost;

    /**
     * Packs the four values into the arguments bundle; onCreateView reads them back from there.
     */
    public static PollsEventFeedFragment newInstance(String title, String camefrom, int section_type_id, int section_id) {
        PollsEventFeedFragment fragment = new PollsEventFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("camefrom", camefrom);
        bundle.putInt("section_type_id", section_type_id);
        bundle.putInt("section_id", section_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        // Each key is read only when it is present, so missing arguments keep the field defaults
        // of an empty string and -1. camefrom must be known before the toolbar and menu are set up
        // below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.get("title") != null) {
                title = bundle.getString("title", "");
            }
            if (bundle.get("section_type_id") != null) {
                section_type_id = bundle.getInt("section_type_id", -1);
            }
            if (bundle.get("section_id") != null) {
                section_id = bundle.getInt("section_id", -1);
            }
            if (bundle.get("camefrom") != null) {
                camefrom = bundle.getString("camefrom", "");
            }
        }

        // Required for onCreateOptionsMenu to be called; the menu is filled only when camefrom is
        // non-empty.
        setHasOptionsMenu(true);

        // Registers this instance as the target of every static callback field; onDestroyView
        // releases them again.
        pollVoteDataPassInterface = this;
        feedPostDataUpdateInterface = this;
        sendPollDataOverSocketInterface = this;
        notifyFragmentWithPost = this;
        uploadMediaMessage = this;

        // context and activity are cached here and used by every later callback, including the
        // work posted with runOnUiThread.
        context = getContext();
        activity = getActivity();
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(context);
        uploadPrefrence = new UploadPrefrence(context);
        // The stored event colour must be a parseable colour string, or Color.parseColor throws
        // here before the view is built.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));

        // initialization reads context, generalHelper and event_color, so it must run after the
        // lines above.
        initialization(view);
        // With a non-empty camefrom, the fragment takes over the host's action bar. The activity's
        // bar is hidden, this toolbar becomes the support action bar, and the title is set both on
        // the bar and in the custom title view. The cast requires the host to be
        // MainActivityWithSidePanel.
        if (!camefrom.equals("")) {
            appBar.setVisibility(View.VISIBLE);
            Typeface typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
            ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
            toolbar_title.setText(title);
            toolbar_title.setTypeface(typefaceRegular);
            // The navigation icon toggles the host's static left drawer rather than navigating up.
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                        MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                    } else {
                        MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                    }
                }
            });
            // On Lollipop and later, the status bar is drawn in the event colour and the layout
            // extends under it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));//status bar or the time bar at the top
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            // When embedded, the app bar stays hidden and the host supplies the toolbar.
            appBar.setVisibility(View.GONE);
        }
        // Requests the next page once the last visible row is within visibleThreshold of the end.
        // For example, with 25 rows and the last visible row at position 20, 25 <= 5 + 20, so the
        // page in pagenumber is requested. The check runs only on scroll state changes. loading is
        // set before the call, so repeated events cannot send the same page twice.
        recycleFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!last_page && !loading && totalItemCount <= (visibleThreshold + lastVisibleItem)) {
                    loading = true;
                    if (allEventFeedAdapter != null) {
                        // The footer row is added only once; every outcome of pollsFeedApiCall
                        // removes it again.
                        if (!allEventFeedAdapter.isLoadingAdded)
                            allEventFeedAdapter.addLoadingFooter();
                    }
                    // pagenumber is always the next page not yet loaded; the from argument only
                    // labels the call.
                    pollsFeedApiCall(pagenumber, "load more");
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts paging over from page 0. Any in-flight call is cancelled and
                // the adapter is dropped, so the reply builds a new one instead of appending to
                // the old one.
                // Pending uploads are read back from storage for the current event. While any of
                // them is still "Posting", the refresh is skipped so the optimistic uploading row
                // in the list is not wiped by a reload.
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
                    // The toast is shown inside the first child of the activity's content view.
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                    pagenumber = 0;
                    totalPages = 0;
                    last_page = false;
                    // loading is set so the scroll listener cannot start a load-more while the
                    // refresh is running.
                    loading = true;
                    allApiCalls.cancelMainResponseCall();
                    allEventFeedAdapter = null;
                    pollsFeedApiCall(pagenumber, "swipe-refresh");
                } else {
                    // The refresh is refused while an upload is Posting. No call will stop the
                    // spinner in that case, so it is stopped here.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Hidden here even if initialization showed it from the feed settings; this line runs
        // afterwards and its setting wins, while the click listener stays attached.
        ivCreatePoll.setVisibility(View.GONE);
        ivCreatePoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPollDialog();
            }
        });
        // Initial load of page 0 with no adapter, so the first successful reply that carries feeds
        // creates the adapter.
        pagenumber = 0;
        allEventFeedAdapter = null;
        pollsFeedApiCall(pagenumber, "on-create");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each field is cleared only if it still points at this instance. A newer fragment may
        // already have taken it over, and nulling the field would cut that fragment off from its
        // callbacks.
        if (pollVoteDataPassInterface == this) pollVoteDataPassInterface = null;
        if (feedPostDataUpdateInterface == this) feedPostDataUpdateInterface = null;
        if (sendPollDataOverSocketInterface == this) sendPollDataOverSocketInterface = null;
        if (notifyFragmentWithPost == this) notifyFragmentWithPost = null;
        if (uploadMediaMessage == this) uploadMediaMessage = null;
    }

    /**
     * Binds the feed views, tints them with the event colour, loads the user's avatar and applies
     * the feed settings to the create-post buttons. It reads generalHelper and event_color, so
     * onCreateView must set those first.
     */
    public void initialization(View view) {
        appBar = (AppBarLayout) view.findViewById(R.id.appBar);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
        ivCreatePoll = (ImageView) view.findViewById(R.id.ivCreatePoll);
        lin_no_search_result_found = (LinearLayout) view.findViewById(R.id.lin_no_search_result_found);
        relCreatePostMain = (RelativeLayout) view.findViewById(R.id.relCreatePostMain);
        linNoDataFound = (LinearLayout) view.findViewById(R.id.linNoDataFound);
        relFeedFragment = (RelativeLayout) view.findViewById(R.id.relFeedFragment);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        // The refresh spinner and the centre progress bar both use the event colour.
        mSwipeRefreshLayout.setColorSchemeColors(event_color);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);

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
        ivCreatePoll = (ImageView) view.findViewById(R.id.ivCreatePoll);
        ivIntroduce = (ImageView) view.findViewById(R.id.ivIntroduce);
        ivVideoUpload = (ImageView) view.findViewById(R.id.ivVideoUpload);
        ivImageUpload = (ImageView) view.findViewById(R.id.ivImageUpload);
        txtTellUs = (TextView) view.findViewById(R.id.txtTellUs);
        linearImageBG = (LinearLayout) view.findViewById(R.id.linearImageBG);
        linearCreatePost = (LinearLayout) view.findViewById(R.id.linearCreatePost);

        // The background must be a GradientDrawable, or this cast throws ClassCastException; only
        // its fill colour is changed.
        GradientDrawable drawable = (GradientDrawable) linearImageBG.getBackground();
        drawable.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // Every branch below replaces result with the image from getFirstLetterImage; img stays
        // empty unless a profile thumbnail name is stored.
        String result = "https://cdn.eventsite.example/", img = "";
        String name = "";
        cardCreatePost.setCardBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).isEmpty())
            name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);
        // The avatar falls back to a letter image. It uses the upper-cased first character of the
        // first name when checkForFirstLetter accepts it, and otherwise the generic image from the
        // false call.
        if (!name.equals("")) {
            if (GeneralHelper.checkForFirstLetter(name.charAt(0) + "")) {
                result = GeneralHelper.getFirstLetterImage("https://cdn.eventsite.example/", (name.charAt(0) + "").toUpperCase(), true);
            } else {
                result = GeneralHelper.getFirstLetterImage("https://cdn.eventsite.example/", "", false);
            }
        } else {
            result = GeneralHelper.getFirstLetterImage("https://cdn.eventsite.example/", "", false);
        }
        // A stored profile thumbnail name is appended to the thumb path.
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB).isEmpty())
            img = "https://cdn.eventsite.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);

        // When a real photo exists, Glide loads it with the letter image as its thumbnail request,
        // so the letter shows until the photo arrives. With no photo, the letter image is loaded
        // on its own. The else branch runs only when getFirstLetterImage returned an empty string.
        if (!result.isEmpty()) {
            if (!img.isEmpty())
                Glide.with(activity).load(img).thumbnail(Glide.with(activity).load(result)).into(profileImage);
            else
                Glide.with(activity).load(result).thumbnail(Glide.with(activity).load(result)).into(profileImage);
        } else {
            if (!img.isEmpty())
                Glide.with(activity).load(img).into(profileImage);
        }

        // Tapping the create-post bar starts CreateFeedPostActivity with the extra cameFrom set to
        // POLLS, using FLAG_ACTIVITY_NEW_TASK.
        linearCreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CreateFeedPostActivity.class);
                intent.putExtra("cameFrom", "POLLS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

        // The feed settings are stored as a JSON string and parsed with Gson; malformed JSON makes
        // fromJson throw. When parsing yields null, the three buttons keep the visibility set in
        // the layout; only the video button is affected, and it is hidden just before.
        String tabsToShow = generalHelper.loadPreferences(Utility.FEED_SETTINGS);
        Gson gson = new Gson();
        Type listType = new TypeToken<FeedSettings>() {
        }.getType();
        FeedSettings feedSettings = gson.fromJson(tabsToShow, listType);

        ivVideoUpload.setVisibility(View.GONE);
        if (feedSettings != null) {
            // Each button is shown only when its setting equals YES, compared without case; null
            // or any other value hides it.
            if (feedSettings.getAskPoll() != null && feedSettings.getAskPoll().equalsIgnoreCase("YES"))
                ivCreatePoll.setVisibility(View.VISIBLE);
            else
                ivCreatePoll.setVisibility(View.GONE);

            if (feedSettings.getPostPhoto() != null && feedSettings.getPostPhoto().equalsIgnoreCase("YES"))
                ivImageUpload.setVisibility(View.VISIBLE);
            else
                ivImageUpload.setVisibility(View.GONE);

            if (feedSettings.getPostIntro() != null && feedSettings.getPostIntro().equalsIgnoreCase("YES"))
                ivIntroduce.setVisibility(View.VISIBLE);
            else
                ivIntroduce.setVisibility(View.GONE);
        }
    }

    /**
     * With camefrom empty, menu.clear removes the items already in the menu, so the embedded feed
     * adds no actions.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!camefrom.equals("")) {
            inflater.inflate(R.menu.menu_main_chat, menu);
        } else {
            menu.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The new_chat item from menu_main_chat opens the poll dialog; the event is still passed
        // on to super.
        if (id == R.id.new_chat) {
            showPollDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests one page of the POLLS feed and merges it into feedList. Page 0 first resets the
     * list to just the placeholder; later pages append and report an inserted range. Every path
     * clears loading, hides the progress bar, stops the refresh spinner and removes the loading
     * footer: success, error and offline alike. Each path then chooses between the list and the
     * empty state.
     */
    private void pollsFeedApiCall(final int page, String from) {
        lin_no_search_result_found.setVisibility(View.GONE);
        linNoDataFound.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            imgEmpty.setImageResource(R.drawable.event_feed_empty_icon);
            // The centre progress bar appears only for a first page that is not a swipe refresh,
            // because the swipe already shows its own spinner. Load-more requests rely on the
            // footer row instead.
            if (page == 0 && !mSwipeRefreshLayout.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // The page number is sent to the server as a string, and selected_feed is set to POLLS
            // for this feed.
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.selected_feed = "POLLS";
            allApiCalls.MainResonseApiCall(activity, "paginate_feed", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleFeed.setVisibility(View.VISIBLE);
                    // Page 0 clears the list before the status check, so a non-200 reply or a
                    // reply with no feeds also leaves only the placeholder and leads to the empty
                    // state below.
                    if (page == 0) {
                        if (feedList != null) {
                            feedList.clear();
                            Feed feed = new Feed();
                            if (camefrom.equals("")) {
                                feed.setFeedType("HEADER");
                            } else {
                                feed.setFeedType("UNKNOWN");
                            }
                            feedList.add(feed);
                            // If an adapter already exists, it is told at once because its list
                            // has just shrunk.
                            if (allEventFeedAdapter != null) allEventFeedAdapter.notifyDataSetChanged();
                        }
                    }
                    // The loading footer is removed before new rows are appended after it.
                    if (allEventFeedAdapter != null) {
                        if (allEventFeedAdapter.isLoadingAdded)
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
                                    // Only a non-empty feeds list touches the adapter. An empty
                                    // page still goes on to update totalPages and last_page.
                                    if (data.getFeeds() != null && data.getFeeds().size() > 0) {
                                        feedList.addAll(data.getFeeds());
                                        // The first page that has feeds creates the adapter over
                                        // feedList. Refresh and onCreateView set the adapter to
                                        // null, so page 0 normally takes this branch.
                                        if (allEventFeedAdapter == null) {
                                            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "POLLS");
                                            recycleFeed.setAdapter(allEventFeedAdapter);
                                            loading = false;
                                        } else {
                                            // An adapter already exists on later pages, so the
                                            // appended rows are reported as an inserted range.
                                            // The feeds were already appended to the shared
                                            // feedList the adapter was built with.
                                            allEventFeedAdapter.notifyItemRangeInserted(feedList.size() - data.getFeeds().size(), data.getFeeds().size());
                                            loading = false;
                                        }
                                    }
                                    // totalPages is reset on page 0 and then overwritten only when
                                    // the reply carries a value, so a later page without
                                    // totalPages keeps the earlier count.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }
                                    // Paging rule, compared against the pagenumber field: a
                                    // totalPages of 0 ends paging at once. Otherwise the page just
                                    // loaded is the last when it equals totalPages - 1. With
                                    // totalPages 3, pagenumber goes from 0 to 1 to 2, and the
                                    // reply for page 2 sets last_page.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else {
                                        if (totalPages - 1 == pagenumber) {
                                            last_page = true;
                                        } else {
                                            pagenumber++;
                                            last_page = false;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any status other than 200 is passed, together with its message, to
                            // statusCodeResponse.
                            generalHelper.statusCodeResponse(activity, "" + feedListResponse.getStatus(), "" + feedListResponse.getMessage());
                        }
                    }
                    // More than one row means there is real content, since index 0 holds the
                    // placeholder. In the empty state, the create-post card is shown only when the
                    // fragment is embedded, that is when camefrom is empty.
                    if (feedList != null && feedList.size() > 1) {
                        recycleFeed.setVisibility(View.VISIBLE);
                        relCreatePostMain.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                        linNoDataFound.setVisibility(View.GONE);
                    } else {
                        recycleFeed.setVisibility(View.GONE);
                        if (camefrom.equals(""))
                            relCreatePostMain.setVisibility(View.VISIBLE);
                        else
                            relCreatePostMain.setVisibility(View.GONE);

                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                        linNoDataFound.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(String err) {
                    // An error leaves pagenumber unchanged, so the next scroll asks for the same
                    // page again.
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (allEventFeedAdapter != null) {
                        if (allEventFeedAdapter.isLoadingAdded)
                            allEventFeedAdapter.removeLoadingFooter();
                    }
                    // The placeholder alone counts as empty, as on success. Once a feed has loaded,
                    // a later error keeps the existing list visible.
                    if ((feedList == null || feedList.size() <= 1) && page == 0) {
                        recycleFeed.setVisibility(View.GONE);
                        if (camefrom.equals(""))
                            relCreatePostMain.setVisibility(View.VISIBLE);
                        else
                            relCreatePostMain.setVisibility(View.GONE);

                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                        linNoDataFound.setVisibility(View.VISIBLE);
                    } else {
                        recycleFeed.setVisibility(View.VISIBLE);
                        linNoDataFound.setVisibility(View.GONE);
                        relCreatePostMain.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Offline, no request is made and the empty view shows the internet drawable. The
            // paging counters stay as the caller left them.
            imgEmpty.setImageResource(R.drawable.internet);
            loading = false;
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            if (allEventFeedAdapter != null) {
                if (allEventFeedAdapter.isLoadingAdded)
                    allEventFeedAdapter.removeLoadingFooter();
            }
            // On this path the empty state requires a list with no rows at all; a list holding
            // only the placeholder is still shown as a list.
            if (feedList == null || feedList.size() == 0) {
                recycleFeed.setVisibility(View.GONE);
                linNoDataFound.setVisibility(View.VISIBLE);
                if (camefrom.equals(""))
                    relCreatePostMain.setVisibility(View.VISIBLE);
                else
                    relCreatePostMain.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            } else {
                recycleFeed.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.GONE);
                relCreatePostMain.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the feed with the same id, compared without case, and redraws that row on the UI
     * thread. The lookup is by id, not by position, skips index 0 and stops at the first match;
     * with no match nothing changes.
     */
    @Override
    public void pollVoteData(int position, Feed feed) {
        for (int a = 0; a < feedList.size(); a++) {
            if (a != 0 && feedList.get(a).getId() != null && feedList.get(a).getId().equalsIgnoreCase(feed.getId())) {
                if (feedList.get(a) != null)
                    feedList.set(a, feed);

                final int finalA = a;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (allEventFeedAdapter != null)
                            allEventFeedAdapter.notifyItemChanged(finalA);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void sendPollData(String cameFrom, JSONObject jsonObject) {
        if (cameFrom.equalsIgnoreCase(Utility.POLL_CAME_FROM_ADD_SOCKET)) {
            // Each scalar field that response lacks is set to an empty string. If response itself
            // is missing, the feed keeps its defaults.
            Feed feed = new Feed();
            if (jsonObject != null) {
                if (jsonObject.has("response")) {
                    try {
                        JSONObject jsonResponse = jsonObject.getJSONObject("response");
                        if (jsonResponse.has("_id"))
                            feed.setId(jsonResponse.getString("_id"));
                        else
                            feed.setId("");

                        if (jsonResponse.has("pollQuestion"))
                            feed.setPollQuestion(jsonResponse.getString("pollQuestion"));
                        else
                            feed.setPollQuestion("");

                        if (jsonResponse.has("pollStartMilli"))
                            feed.setPollStartMilli(jsonResponse.getString("pollStartMilli"));
                        else
                            feed.setPollStartMilli("");

                        if (jsonResponse.has("pollEndMilli"))
                            feed.setPollEndMilli(jsonResponse.getString("pollEndMilli"));
                        else
                            feed.setPollEndMilli("");

                        // The local creation time comes from
                        // generalHelper.getCurrentTimeInTimeZone, not from the message.
                        feed.setLocalCreatedAt(String.valueOf(generalHelper.getCurrentTimeInTimeZone()));

                        if (jsonResponse.has("feedType"))
                            feed.setFeedType(jsonResponse.getString("feedType"));
                        else
                            feed.setFeedType("");

                        if (jsonResponse.has("pollType"))
                            feed.setPollType(jsonResponse.getString("pollType"));
                        else
                            feed.setPollType("");

                        if (jsonResponse.has("likes"))
                            feed.setLikes(jsonResponse.getString("likes"));
                        else
                            feed.setLikes("");

                        if (jsonResponse.has("commentCount"))
                            feed.setCommentCount(jsonResponse.getString("commentCount"));
                        else
                            feed.setCommentCount("");

                        // The name fields default to empty. profilePictures is attached even when
                        // the message has none, in which case its thumb and orignal fields stay
                        // unset.
                        if (jsonResponse.has("userId")) {
                            JSONObject jsonUserId = jsonResponse.getJSONObject("userId");
                            UserId userId = new UserId();
                            ProfilePictures profilePictures = new ProfilePictures();
                            if (jsonUserId.has("_id")) {
                                userId.setId(jsonUserId.getString("_id"));
                                String mongoUserId = jsonUserId.getString("_id");
                            } else
                                userId.setId("");

                            if (jsonUserId.has("firstName"))
                                userId.setFirstName(jsonUserId.getString("firstName"));
                            else
                                userId.setFirstName("");

                            if (jsonUserId.has("lastName"))
                                userId.setLastName(jsonUserId.getString("lastName"));
                            else
                                userId.setLastName("");

                            if (jsonUserId.has("profilePictures")) {
                                JSONObject jsonProfile = jsonUserId.getJSONObject("profilePictures");
                                if (jsonProfile.has("thumb"))
                                    profilePictures.setThumb(jsonProfile.getString("thumb"));
                                else
                                    profilePictures.setThumb("");

                                if (jsonProfile.has("orignal"))
                                    profilePictures.setOrignal(jsonProfile.getString("orignal"));
                                else
                                    profilePictures.setOrignal("");
                            }
                            userId.setProfilePictures(profilePictures);
                            feed.setUserId(userId);
                        }
                        JSONArray jsonArrayOption;
                        // For each option, a SelectedOption is added to selectedOptions. It stays
                        // empty unless the message's selectedOptions object has that option's _id
                        // as a key, so both lists keep the same length and order. For example,
                        // options A and B with only B's id selected give a list of an empty entry
                        // followed by B with its value.
                        if (jsonResponse.has("option")) {
                            jsonArrayOption = jsonResponse.getJSONArray("option");
                            List<SelectedOption> selectedOptions = new ArrayList<>();
                            List<Option> optionsList = new ArrayList<>();
                            JSONObject jsonSelectedOptions = null;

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

                                if (jsonOption.has("category"))
                                    option.setCategory(jsonOption.getString("category"));
                                else
                                    option.setCategory("");

                                if (jsonOption.has("hits"))
                                    option.setHits(jsonOption.getString("hits"));
                                else
                                    option.setHits("");

                                if (jsonOption.has("title"))
                                    option.setTitle(jsonOption.getString("title"));
                                else
                                    option.setTitle("");

                                if (jsonOption.has("feedId"))
                                    option.setFeedId(jsonOption.getString("feedId"));
                                else
                                    option.setFeedId("");

                                selectedOptions.add(selectedOption);
                                optionsList.add(option);
                            }
                            feed.setOption(optionsList);
                            feed.setSelectedOptions(selectedOptions);

                            // A new poll starts with an empty result list; vote events later
                            // update only results that are already present.
                            List<PollResult> pollResults = new ArrayList<>();
                            feed.setPollResult(pollResults);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // On the UI thread, the first row whose question equals the new poll's question,
                // trimmed and compared without case, is removed, so a row already showing that
                // question is replaced rather than duplicated. If the list is empty, the
                // placeholder is recreated, and the new poll is inserted at index 1.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean removeFeed = false;
                        int positionToRemove = -1;
                        for (int i = 0; i < feedList.size(); i++) {
                            if (feedList.get(i).getPollQuestion() != null && feed.getPollQuestion().trim().equalsIgnoreCase(feedList.get(i).getPollQuestion().trim())) {
                                removeFeed = true;
                                positionToRemove = i;
                                break;
                            }
                        }
                        if (removeFeed && positionToRemove != -1) {
                            feedList.remove(positionToRemove);
                            if (allEventFeedAdapter != null)
                                allEventFeedAdapter.notifyItemRemoved(positionToRemove);
                        }
                        if (feedList.isEmpty()) {
                            Feed placeholder = new Feed();
                            placeholder.setFeedType(camefrom.equals("") ? "HEADER" : "UNKNOWN");
                            feedList.add(placeholder);
                        }
                        feedList.add(1, feed);
                        // If no adapter exists yet, one is built over feedList, which now holds
                        // the placeholder and the new poll.
                        if (allEventFeedAdapter != null)
                            allEventFeedAdapter.notifyItemInserted(1);
                        else {
                            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "POLLS");
                            recycleFeed.setAdapter(allEventFeedAdapter);
                        }
                    }
                });
            }
        } else if (cameFrom.equalsIgnoreCase(Utility.POLL_CAME_FROM_VOTE_SOCKET)) {
            // Votes cast by the logged-in user are skipped: the ids array is scanned for the
            // stored user id, compared without case.
            boolean votedByLoggedInUser = false;
            if (jsonObject != null) {
                if (jsonObject.has("ids")) {
                    try {
                        JSONArray jsonArray = jsonObject.getJSONArray("ids");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.get(i).toString().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                                votedByLoggedInUser = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (!votedByLoggedInUser) {
                    // The poll is found by _id, skipping index 0. Each existing PollResult whose
                    // id is a key in result gets that key's string as its new value. Ids in result
                    // with no matching PollResult are ignored, and a poll with no results is only
                    // redrawn.
                    if (jsonObject.has("_id")) {
                        try {
                            String feedId = jsonObject.getString("_id");
                            for (int a = 0; a < feedList.size(); a++) {
                                if (a != 0 && feedList.get(a).getId() != null && feedList.get(a).getId().equalsIgnoreCase(feedId)) {
                                    if (feedList.get(a) != null) {
                                        if (jsonObject.has("result")) {
                                            JSONObject jsonResult = jsonObject.getJSONObject("result");

                                            if (feedList.get(a).getPollResult() != null && feedList.get(a).getPollResult().size() != 0) {
                                                for (int i = 0; i < feedList.get(a).getPollResult().size(); i++) {
                                                    if (jsonResult.has(feedList.get(a).getPollResult().get(i).getId())) {
                                                        feedList.get(a).getPollResult().get(i).setValue(jsonResult.getString(feedList.get(a).getPollResult().get(i).getId()));
                                                    }
                                                }
                                            }

                                        }
                                    }

                                    final int finalA = a;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (allEventFeedAdapter != null)
                                                allEventFeedAdapter.notifyItemChanged(finalA);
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
            // The search and the removal both run on the UI thread, so the index is computed
            // against the list as the adapter sees it; only the first row with that id is removed.
            if (jsonObject != null) {
                if (jsonObject.has("response")) {
                    try {
                        JSONObject jsonResponse = jsonObject.getJSONObject("response");

                        if (jsonResponse.has("poll_id")) {
                            final String poll_id = jsonResponse.getString("poll_id");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int a = 0; a < feedList.size(); a++) {
                                        if (feedList.get(a) != null && feedList.get(a).getId() != null && feedList.get(a).getId().equalsIgnoreCase(poll_id)) {
                                            feedList.remove(a);
                                            if (allEventFeedAdapter != null)
                                                allEventFeedAdapter.notifyItemRemoved(a);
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


    }

    @Override
    public void feedDataUpdate(int position, String comment_id, String cameFrom, Feed feed) {
        if (cameFrom.equalsIgnoreCase("comment_add")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        // The stored comment count is a string and must parse as an integer; a
                        // null or non-numeric count throws NumberFormatException. For example, "4"
                        // becomes "5".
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
                        // The same parse rule applies in reverse, so "4" becomes "3".
                        feedList.get(i).setCommentCount(String.valueOf(Integer.parseInt(feedList.get(i).getCommentCount()) - 1));
                        if (allEventFeedAdapter != null)
                            allEventFeedAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        // Unlike the comment cases, like_add and like_remove are matched case-sensitively.
        if (cameFrom.equals("like_add")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        // The local like count must parse as an integer, or this throws
                        // NumberFormatException before the row is updated.
                        feedList.get(i).setLikes(String.valueOf(Integer.parseInt(feedList.get(i).getLikes()) + 1));
                        feedList.get(i).setIsLiked("YES");
                        // The count carried by feed then replaces the local one, or "0" when it is
                        // null, so the shown likes follow the caller's value.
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

        if (cameFrom.equals("like_remove")) {
            if (allEventFeedAdapter != null) {
                for (int i = 0; i < feedList.size(); i++) {
                    if (feedList.get(i) != null && feedList.get(i).getId() != null && feedList.get(i).getId().equalsIgnoreCase(feed.getId())) {
                        // The like count comes from feed, or "0" when it has none, and the row is
                        // marked as not liked.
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
        // For updatePosition, comment_id carries the pin flag. YES or 1, in any case, pins the row
        // through the adapter at position. Any other value unpins the row at position and redraws
        // the whole list. position must be a valid index into feedList.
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
     * Builds an uploading Feed and shows it through the adapter, keeping fields by feedType. PHOTO
     * and SELFIE keep the media path, and VIDEO keeps the video id and subtype, plus the path as
     * image for YOUTUBE. POLLS keeps the poll fields, INTRO keeps the subtype as intro type, and
     * any other type keeps the path as image URL. PHOTO, SELFIE, VIDEO and YOUTUBE are compared
     * case-sensitively.
     */
    @Override
    public void uploadMediaData(String uploadId, String info, String mediaPath, String url, String title, String desc, String videoId, String videoSubType, String feedType, String uploadStatus, String pollQuestion, String pollStartMilli, String pollEndMilli, String options, String isOther, String pollType) {
        Feed feed = new Feed();
        feed.setUploadId(uploadId);

        if (feedType.equals("PHOTO") || feedType.equals("SELFIE")) {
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
        // With an adapter, the row goes to addUploadingView. Without one, as happens before the
        // first page loads, the list is reset to just the placeholder, an adapter is built over it
        // and the row is added. Visibility then depends on whether the adapter now counts more
        // than one item.
        if (allEventFeedAdapter != null) {
            allEventFeedAdapter.addUploadingView(feed);
        } else {
            feedList.clear();
            Feed feed1 = new Feed();
            if (camefrom.equals("")) {
                feed1.setFeedType("HEADER");
            } else {
                feed1.setFeedType("UNKNOWN");
            }
            feedList.add(feed1);
            allEventFeedAdapter = new AllEventFeedAdapter(feedList, activity, context, "POLLS");
            recycleFeed.setAdapter(allEventFeedAdapter);
            allEventFeedAdapter.addUploadingView(feed);
            if (feedList != null && allEventFeedAdapter.getItemCount() > 1) {
                recycleFeed.setVisibility(View.VISIBLE);
                relCreatePostMain.setVisibility(View.GONE);
                linNoDataFound.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.GONE);
            } else {
                recycleFeed.setVisibility(View.GONE);
                // On this path the create-post card is shown whatever the value of camefrom.
                relCreatePostMain.setVisibility(View.VISIBLE);
                linNoDataFound.setVisibility(View.VISIBLE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds and shows the full-screen create-poll dialog. Its listeners update the readiness
     * flags and re-evaluate the eight-flag condition that enables the post button. On post, the
     * dates are checked and the non-blank options collected. The poll is then saved as a Posting
     * upload and passed to uploadMediaData before the dialog closes.
     */
    public void showPollDialog() {
        // Start and end selections and the readiness flags are cleared on each open.
        selectedStartTime = "";
        selectedStartDate = "";
        selectedEndTime = "";
        selectedEndDate = "";
        questionAdded = false;
        firstOption = false;
        secondOption = false;
        endDate = false;
        endTime = false;
        // The post handler saves through uploadPrefrence, so it is recreated here if missing.
        if(uploadPrefrence == null){
            uploadPrefrence = new UploadPrefrence(context);
        }
        // A single animation object is shared by the question field and by every option transition
        // in onFocusChange.
        anim = AnimationUtils.loadAnimation(activity, R.anim.scale_text);
        final Dialog dialogPoll = new Dialog(context, R.style.DialogTheme);
        dialogPoll.setContentView(R.layout.layout_create_poll);
        dialogPoll.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogPoll.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogPoll.show();

        Toolbar toolbar = (Toolbar) dialogPoll.findViewById(R.id.toolbar_create_poll);
        toolbar.setNavigationIcon(R.drawable.close_icon_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogPoll.dismiss();
            }
        });

        // generalHelper is replaced with a fresh instance each time the dialog opens.
        generalHelper = new GeneralHelper(context);
        String EventColor = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        toolbar.setBackgroundColor(Color.parseColor(EventColor));

        tvUserNamePoll = (TextView) dialogPoll.findViewById(R.id.tvUserNamePoll);
        ivUserProfilePoll = (ImageView) dialogPoll.findViewById(R.id.ivUserProfilePoll);
        linearImageBGPoll = (LinearLayout) dialogPoll.findViewById(R.id.linearImageBGPoll);
        GradientDrawable drawable = (GradientDrawable) linearImageBGPoll.getBackground();
        drawable.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // Avatar selection follows initialization, but here the shown name is the first and last
        // names joined by a space.
        String result = "", img = "";
        String name = "";
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).isEmpty())
            name = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME);

        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME).isEmpty())
            name = name + " " + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME);

        // The name is passed through Html.fromHtml, so any markup in the stored names is rendered.
        tvUserNamePoll.setText(Html.fromHtml(name));
        if (!name.equals("")) {
            if (GeneralHelper.checkForFirstLetter(name.charAt(0) + "")) {
                result = GeneralHelper.getFirstLetterImage("https://cdn.eventsite.example/", (name.charAt(0) + "").toUpperCase(), true);
            } else {
                result = GeneralHelper.getFirstLetterImage("https://cdn.eventsite.example/", "", false);
            }
        } else {
            result = GeneralHelper.getFirstLetterImage("https://cdn.eventsite.example/", "", false);
        }

        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB).isEmpty())
            img = "https://cdn.eventsite.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);

        if (!result.isEmpty()) {
            if (!img.isEmpty())
                Glide.with(activity).load(img).thumbnail(Glide.with(activity).load(result)).into(ivUserProfilePoll);
            else
                Glide.with(activity).load(result).thumbnail(Glide.with(activity).load(result)).into(ivUserProfilePoll);
        } else {
            if (!img.isEmpty())
                Glide.with(activity).load(img).into(ivUserProfilePoll);
        }


        tvStartDatePoll = (TextView) dialogPoll.findViewById(R.id.tvStartDatePoll);
        tvStartTimePoll = (TextView) dialogPoll.findViewById(R.id.tvStartTimePoll);
        tvCloseDatePoll = (TextView) dialogPoll.findViewById(R.id.tvCloseDatePoll);
        tvCloseTimePoll = (TextView) dialogPoll.findViewById(R.id.tvCloseTimePoll);
        etCreatePost = (EditText) dialogPoll.findViewById(R.id.etCreatePost);
        etPollOption1 = (EditText) dialogPoll.findViewById(R.id.etPollOption1);
        etPollOption2 = (EditText) dialogPoll.findViewById(R.id.etPollOption2);
        etPollOption3 = (EditText) dialogPoll.findViewById(R.id.etPollOption3);
        etPollOption4 = (EditText) dialogPoll.findViewById(R.id.etPollOption4);
        etPollOption5 = (EditText) dialogPoll.findViewById(R.id.etPollOption5);
        etPollOption6 = (EditText) dialogPoll.findViewById(R.id.etPollOption6);
        etPollOption7 = (EditText) dialogPoll.findViewById(R.id.etPollOption7);
        etPollOption8 = (EditText) dialogPoll.findViewById(R.id.etPollOption8);
        etPollOption9 = (EditText) dialogPoll.findViewById(R.id.etPollOption9);
        etPollOption10 = (EditText) dialogPoll.findViewById(R.id.etPollOption10);

        inputPollOption1 = (TextInputLayout) dialogPoll.findViewById(R.id.inputPollOption1);
        inputPollOption2 = (TextInputLayout) dialogPoll.findViewById(R.id.inputPollOption2);
        inputPollOption3 = (TextInputLayout) dialogPoll.findViewById(R.id.inputPollOption3);
        inputPollOption4 = (TextInputLayout) dialogPoll.findViewById(R.id.inputPollOption4);
        inputPollOption5 = (TextInputLayout) dialogPoll.findViewById(R.id.inputPollOption5);
        inputPollOption6 = (TextInputLayout) dialogPoll.findViewById(R.id.inputPollOption6);
        inputPollOption7 = (TextInputLayout) dialogPoll.findViewById(R.id.inputPollOption7);
        inputPollOption8 = (TextInputLayout) dialogPoll.findViewById(R.id.inputPollOption8);
        inputPollOption9 = (TextInputLayout) dialogPoll.findViewById(R.id.inputPollOption9);
        inputPollOption10 = (TextInputLayout) dialogPoll.findViewById(R.id.inputPollOption10);

        // The option fields share this fragment's onFocusChange, which swaps their active views
        // and reveals the next option row.
        etPollOption1.setOnFocusChangeListener(this);
        etPollOption2.setOnFocusChangeListener(this);
        etPollOption3.setOnFocusChangeListener(this);
        etPollOption4.setOnFocusChangeListener(this);
        etPollOption5.setOnFocusChangeListener(this);
        etPollOption6.setOnFocusChangeListener(this);
        etPollOption7.setOnFocusChangeListener(this);
        etPollOption8.setOnFocusChangeListener(this);
        etPollOption9.setOnFocusChangeListener(this);
        etPollOption10.setOnFocusChangeListener(this);

        cbImmediately = (AppCompatCheckBox) dialogPoll.findViewById(R.id.cbImmediately);
        cbMultiple = (AppCompatCheckBox) dialogPoll.findViewById(R.id.cbMultiple);
        cbOther = (AppCompatCheckBox) dialogPoll.findViewById(R.id.cbOther);
        // A single-state tint list in the event colour, applied to the three checkboxes on
        // Lollipop and later.
        ColorStateList colorStateList = new ColorStateList(new int[][]{{android.R.attr.state_enabled}},
                new int[]{Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))});

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            cbImmediately.setButtonTintList(colorStateList); // set the color tint list
            cbOther.setButtonTintList(colorStateList); // set the color tint list
            cbMultiple.setButtonTintList(colorStateList); // set the color tint list
        }

        linearImmediately = (LinearLayout) dialogPoll.findViewById(R.id.linearImmediately);

        // The dialog's own window gets the same event-coloured status bar treatment as the
        // fragment.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            dialogPoll.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                dialogPoll.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialogPoll.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialogPoll.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                dialogPoll.getWindow().setStatusBarColor(Color.parseColor(EventColor));
            }
        }

        // The dialog title is set in the custom title view inside the dialog toolbar.
        toolbar_title1 = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title1.setText("Create Poll");

        questionInactive = dialogPoll.findViewById(R.id.questionInactive);
        questionActive = dialogPoll.findViewById(R.id.questionActive);
        option1Active = dialogPoll.findViewById(R.id.option1Active);
        option1Inactive = dialogPoll.findViewById(R.id.option1Inactive);
        option2Active = dialogPoll.findViewById(R.id.option2Active);
        option2Inactive = dialogPoll.findViewById(R.id.option2Inactive);
        option3Active = dialogPoll.findViewById(R.id.option3Active);
        option3Inactive = dialogPoll.findViewById(R.id.option3Inactive);
        option4Active = dialogPoll.findViewById(R.id.option4Active);
        option4Inactive = dialogPoll.findViewById(R.id.option4Inactive);
        option5Active = dialogPoll.findViewById(R.id.option5Active);
        option5Inactive = dialogPoll.findViewById(R.id.option5Inactive);
        option6Active = dialogPoll.findViewById(R.id.option6Active);
        option6Inactive = dialogPoll.findViewById(R.id.option6Inactive);
        option7Active = dialogPoll.findViewById(R.id.option7Active);
        option7Inactive = dialogPoll.findViewById(R.id.option7Inactive);
        option8Active = dialogPoll.findViewById(R.id.option8Active);
        option8Inactive = dialogPoll.findViewById(R.id.option8Inactive);
        option9Active = dialogPoll.findViewById(R.id.option9Active);
        option9Inactive = dialogPoll.findViewById(R.id.option9Inactive);
        option10Active = dialogPoll.findViewById(R.id.option10Active);
        option10Inactive = dialogPoll.findViewById(R.id.option10Inactive);
        TextInputLayout inputQuestion = (TextInputLayout) dialogPoll.findViewById(R.id.inputQuestion);

        relOption2 = (RelativeLayout) dialogPoll.findViewById(R.id.relOption2);
        relOption3 = (RelativeLayout) dialogPoll.findViewById(R.id.relOption3);
        relOption4 = (RelativeLayout) dialogPoll.findViewById(R.id.relOption4);
        relOption5 = (RelativeLayout) dialogPoll.findViewById(R.id.relOption5);
        relOption6 = (RelativeLayout) dialogPoll.findViewById(R.id.relOption6);
        relOption7 = (RelativeLayout) dialogPoll.findViewById(R.id.relOption7);
        relOption8 = (RelativeLayout) dialogPoll.findViewById(R.id.relOption8);
        relOption9 = (RelativeLayout) dialogPoll.findViewById(R.id.relOption9);
        relOption10 = (RelativeLayout) dialogPoll.findViewById(R.id.relOption10);

        // The active views, cursors and input layouts are all tinted with the event colour, which
        // is parsed again from preferences on each call.
        questionActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        option1Active.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        option2Active.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        option3Active.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        option4Active.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        option5Active.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        option6Active.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        option7Active.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        option8Active.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        option9Active.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        option10Active.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        generalHelper.setCursorDrawableColor(etCreatePost, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPollOption1, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPollOption2, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPollOption3, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPollOption4, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPollOption5, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPollOption6, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPollOption7, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPollOption8, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPollOption9, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etPollOption10, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputQuestion);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputPollOption1);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputPollOption2);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputPollOption3);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputPollOption4);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputPollOption5);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputPollOption6);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputPollOption7);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputPollOption8);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputPollOption9);
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), inputPollOption10);


        // The question field swaps its own active and inactive views here, since it is not handled
        // by onFocusChange.
        etCreatePost.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    questionInactive.setVisibility(View.GONE);
                    questionActive.setVisibility(View.VISIBLE);
                    questionActive.startAnimation(anim);
                } else {
                    questionInactive.setVisibility(View.VISIBLE);
                    questionActive.setVisibility(View.GONE);
                    questionInactive.startAnimation(anim);
                }
            }
        });

        // The post button sits in the dialog toolbar and starts disabled; only the flag checks in
        // the listeners below enable it.
        Button btnPostPoll = (Button) toolbar.findViewById(R.id.btnPost);
        btnPostPoll.setEnabled(false);
        btnPostPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pollStartTime stays empty when Immediately is checked, so the parse below skips
                // the start and keeps the current zone time as the start.
                String feedType = "POLLS", pollStartTime = "";
                long pollStartTimeMilli = 0, pollEndTimeMilli = 0;

                String pollQuestion = etCreatePost.getText().toString().trim();

                if (cbImmediately.isChecked()) {
                    pollStartTimeMilli = generalHelper.getCurrentTimeInTimeZone();
                } else {
                    pollStartTime = tvStartDatePoll.getText().toString() + " " + tvStartTimePoll.getText().toString();
                }

                String pollEndTime = tvCloseDatePoll.getText().toString() + " " + tvCloseTimePoll.getText().toString();
                // The label text is parsed with the pattern dd/M/yyyy kk:mm in the stored event
                // time zone, where kk is the 1-24 hour field. A ParseException leaves the matching
                // millisecond value at 0.
                DateFormat inputFormat = new SimpleDateFormat("dd/M/yyyy kk:mm");
                inputFormat.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(Utility.TIMEZONE_NAME)));

                try {
                    if (!pollStartTime.equalsIgnoreCase("")) {
                        Date date = inputFormat.parse(pollStartTime);
                        pollStartTimeMilli = date.getTime();
                    }

                    Date endDateObject = inputFormat.parse(pollEndTime);
                    pollEndTimeMilli = endDateObject.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                boolean post = false;
                // Posting rule: with a chosen start, the end must be after the start and after the
                // current zone time; both use getMillisFromDate on the selected strings. With
                // Immediately checked, the end parsed from the labels must be after the start set
                // to now. A failed parse gives 0, so an end that did not parse never passes.
                if (!cbImmediately.isChecked() && (getMillisFromDate(selectedEndDate, selectedEndTime) > getMillisFromDate(selectedStartDate, selectedStartTime) && getMillisFromDate(selectedEndDate, selectedEndTime) > generalHelper.getCurrentTimeInTimeZone())) {
                    post = true;
                } else {
                    if (cbImmediately.isChecked() && pollEndTimeMilli > pollStartTimeMilli) {
                        post = true;
                    }
                }

                if (post) {
                    List<String> list = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray();
                    // Blank options are skipped, so the JSON array keeps field order without gaps.
                    // With options 1, 2 and 4 filled, it holds three items in that order.
                    if (!etPollOption1.getText().toString().trim().equalsIgnoreCase(""))
                        jsonArray.put(etPollOption1.getText().toString().trim());
                    if (!etPollOption2.getText().toString().trim().equalsIgnoreCase(""))
                        jsonArray.put(etPollOption2.getText().toString().trim());
                    if (!etPollOption3.getText().toString().trim().equalsIgnoreCase(""))
                        jsonArray.put(etPollOption3.getText().toString().trim());
                    if (!etPollOption4.getText().toString().trim().equalsIgnoreCase(""))
                        jsonArray.put(etPollOption4.getText().toString().trim());
                    if (!etPollOption5.getText().toString().trim().equalsIgnoreCase(""))
                        jsonArray.put(etPollOption5.getText().toString().trim());
                    if (!etPollOption6.getText().toString().trim().equalsIgnoreCase(""))
                        jsonArray.put(etPollOption6.getText().toString().trim());
                    if (!etPollOption7.getText().toString().trim().equalsIgnoreCase(""))
                        jsonArray.put(etPollOption7.getText().toString().trim());
                    if (!etPollOption8.getText().toString().trim().equalsIgnoreCase(""))
                        jsonArray.put(etPollOption8.getText().toString().trim());
                    if (!etPollOption9.getText().toString().trim().equalsIgnoreCase(""))
                        jsonArray.put(etPollOption9.getText().toString().trim());
                    if (!etPollOption10.getText().toString().trim().equalsIgnoreCase(""))
                        jsonArray.put(etPollOption10.getText().toString().trim());

                    String pollType, isOther;
                    // Allowing multiple answers gives the poll type CHECK, and a single answer
                    // gives RADIO. cbOther sets isOther to YES or NO.
                    if (cbMultiple.isChecked()) {
                        pollType = "CHECK";
                    } else {
                        pollType = "RADIO";
                    }

                    if (cbOther.isChecked()) {
                        isOther = "YES";
                    } else {
                        isOther = "NO";
                    }
                    System.out.println("Something with poll response to send poll question - " + pollQuestion + " - start time -" + pollStartTimeMilli + " - poll end time - " + pollEndTimeMilli + " - poll options - " + jsonArray.toString() + " - poll type - " + pollType + " - poll other - " + isOther);
                    // The current zone time, as a string, serves as the upload id shared by the
                    // stored upload and the uploading row.
                    String uploadId = "" + generalHelper.getCurrentTimeInTimeZone();
                    String event_id = generalHelper.loadPreferences(Utility.EVENT_ID);
                    // The upload is stored for the current event with status Posting before the
                    // row is shown. onRefresh reads this store and skips the refresh while any
                    // entry is Posting.
                    uploadPrefrence.saveMediaUploadPrefrence(uploadId, "", "", "", "", "", "", "", feedType, "Posting", pollQuestion,String.valueOf(pollStartTimeMilli), String.valueOf(pollEndTimeMilli),  jsonArray.toString(), isOther, pollType, false, -1, -1, event_id);
                    if (feedType.equals("POLLS")) {
                        // The call goes through the static field, which points at whichever
                        // fragment instance is currently registered, and adds the uploading row
                        // there.
                        if (uploadMediaMessage != null)
                            uploadMediaMessage.uploadMediaData(uploadId, "", "", "", "", "", "", "", feedType, "Posting", pollQuestion,String.valueOf(pollStartTimeMilli), String.valueOf(pollEndTimeMilli),  jsonArray.toString(), isOther, pollType);
                    } else {
                        if (AllEventFeedFragment.uploadMediaMessage != null)
                            AllEventFeedFragment.uploadMediaMessage.uploadMediaData(uploadId, "", "", "", "", "", "", "", feedType, "Posting", pollQuestion,String.valueOf(pollStartTimeMilli), String.valueOf(pollEndTimeMilli),  jsonArray.toString(), isOther, pollType);
                    }
                    // The dialog closes only after a valid post; an invalid date or time leaves it
                    // open and shows the toast below.
                    dialogPoll.dismiss();
                } else {
                    // showToastMessage is given no view here.
                    generalHelper.showToastMessage(null, "Please select proper date and time");
                }

            }
        });

        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // The start flags begin true, so until Immediately is unchecked the post button needs only
        // the question, two options and the end date and time.
        selectImmedtialy = true;
        startData = true;
        startTime = true;
        // Checking Immediately hides the start pickers and marks the start as ready. Unchecking
        // shows them and clears the three start flags until a start date and time are both picked
        // again; the earlier picks stay in selectedStartDate and selectedStartTime.
        cbImmediately.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linearImmediately.setVisibility(View.GONE);
                    selectImmedtialy = true;
                    startData = true;
                    startTime = true;
                } else {
                    selectImmedtialy = false;
                    startData = false;
                    startTime = false;
                    linearImmediately.setVisibility(View.VISIBLE);
                }
                // The same eight-flag condition is checked again after every change. The button
                // text turns white when enabled and translucent white when disabled.
                if (questionAdded && firstOption && secondOption && startData && startTime && selectImmedtialy && endDate && endTime) {
                    btnPostPoll.setEnabled(true);
                    btnPostPoll.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btnPostPoll.setEnabled(false);
                    btnPostPoll.setTextColor(getResources().getColor(R.color.white_translucent));
                }
            }
        });

        etCreatePost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of whitespace counts as empty.
                String string = s.toString().trim();
                if (string.length() == 0) {
                    questionAdded = false;
                } else {
                    questionAdded = true;
                }

                if (questionAdded && firstOption && secondOption && startData && startTime && selectImmedtialy && endDate && endTime) {
                    btnPostPoll.setEnabled(true);
                    btnPostPoll.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btnPostPoll.setEnabled(false);
                    btnPostPoll.setTextColor(getResources().getColor(R.color.white_translucent));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the first two options are required. Options 3 to 10 have no text watcher and do not
        // affect the button.
        etPollOption1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString().trim();
                if (string.length() == 0) {
                    firstOption = false;
                } else {
                    firstOption = true;
                }

                if (questionAdded && firstOption && secondOption && startData && startTime && selectImmedtialy && endDate && endTime) {
                    btnPostPoll.setEnabled(true);
                    btnPostPoll.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btnPostPoll.setEnabled(false);
                    btnPostPoll.setTextColor(getResources().getColor(R.color.white_translucent));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPollOption2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString().trim();
                if (string.length() == 0) {
                    secondOption = false;
                } else {
                    secondOption = true;
                }

                if (questionAdded && firstOption && secondOption && startData && startTime && selectImmedtialy && endDate && endTime) {
                    btnPostPoll.setEnabled(true);
                    btnPostPoll.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btnPostPoll.setEnabled(false);
                    btnPostPoll.setTextColor(getResources().getColor(R.color.white_translucent));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The start date picker opens its own small dialog and reassigns the shared btnOk,
        // btnCancel and datePicker fields to that dialog's views.
        tvStartDatePoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Dialog dialogDate = new Dialog(v.getContext());
                dialogDate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogDate.setContentView(R.layout.dialog_date_picker);
                dialogDate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogDate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogDate.show();

                btnOk = (Button) dialogDate.findViewById(R.id.btnOk);
                btnCancel = (Button) dialogDate.findViewById(R.id.btnCancel);
                datePicker = (DatePicker) dialogDate.findViewById(R.id.datePicker);
                // Dates before the current zone time minus one second cannot be picked.
                datePicker.setMinDate(generalHelper.getCurrentTimeInTimeZone() - 1000);
                btnOk.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker's month index plus one gives the month; formatting it to two
                        // digits and parsing it back drops the leading zero. Month index 2 becomes
                        // 3, so the date text is day/month/year without padding. The label and
                        // selectedStartDate get the same text, and the post check reads
                        // selectedStartDate.
                        int month = Integer.parseInt(new DecimalFormat("00")
                                .format(datePicker.getMonth() + 1));
                        tvStartDatePoll.setText(datePicker.getDayOfMonth() + "/" + month + "/" + datePicker.getYear());
                        selectedStartDate = datePicker.getDayOfMonth() + "/" + month + "/" + datePicker.getYear();
                        startData = true;
                        // The start counts as complete only once the time is also set;
                        // selectImmedtialy then becomes true.
                        if (startTime) {
                            selectImmedtialy = true;
                        }
                        if (questionAdded && firstOption && secondOption && startData && startTime && selectImmedtialy && endDate && endTime) {

                            btnPostPoll.setEnabled(true);
                            btnPostPoll.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            btnPostPoll.setEnabled(false);
                            btnPostPoll.setTextColor(getResources().getColor(R.color.white_translucent));
                        }
                        dialogDate.dismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDate.dismiss();
                    }
                });
            }
        });

        // The start time picker follows the same pattern as the date picker, reassigning the
        // shared timePicker field to its dialog's picker.
        tvStartTimePoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Dialog dialogTime = new Dialog(v.getContext());
                dialogTime.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogTime.setContentView(R.layout.dialog_time_picker);
                dialogTime.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogTime.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogTime.show();

                btnOk = (Button) dialogTime.findViewById(R.id.btnOk);
                btnCancel = (Button) dialogTime.findViewById(R.id.btnCancel);
                timePicker = (TimePicker) dialogTime.findViewById(R.id.timePicker);
                btnOk.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From API 23 the getHour and getMinute getters are used, and before that
                        // getCurrentHour and getCurrentMinute. Both are padded to two digits, so
                        // hour 9 and minute 5 give "09:05".
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            tvStartTimePoll.setText(new DecimalFormat("00").format(timePicker.getHour()) + ":" + new DecimalFormat("00").format(timePicker.getMinute()));
                            selectedStartTime = new DecimalFormat("00").format(timePicker.getHour()) + ":" + new DecimalFormat("00").format(timePicker.getMinute());
                        } else {
                            tvStartTimePoll.setText(new DecimalFormat("00").format(timePicker.getCurrentHour()) + ":" + new DecimalFormat("00").format(timePicker.getCurrentMinute()));
                            selectedStartTime = new DecimalFormat("00").format(timePicker.getCurrentHour()) + ":" + new DecimalFormat("00").format(timePicker.getCurrentMinute());
                        }
                        startTime = true;
                        // Mirrors the date picker: setting the start time completes the start only
                        // if a start date is already set.
                        if (startData) {
                            selectImmedtialy = true;
                        }
                        if (questionAdded && firstOption && secondOption && startData && startTime && selectImmedtialy && endDate && endTime) {
                            btnPostPoll.setEnabled(true);
                            btnPostPoll.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            btnPostPoll.setEnabled(false);
                            btnPostPoll.setTextColor(getResources().getColor(R.color.white_translucent));
                        }
                        dialogTime.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTime.dismiss();
                    }
                });
            }
        });

        // Works like the start date picker, but it sets selectedEndDate and endDate and leaves the
        // start flags alone.
        tvCloseDatePoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Dialog dialogDate = new Dialog(v.getContext());
                dialogDate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogDate.setContentView(R.layout.dialog_date_picker);
                dialogDate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogDate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogDate.show();

                btnOk = (Button) dialogDate.findViewById(R.id.btnOk);
                btnCancel = (Button) dialogDate.findViewById(R.id.btnCancel);
                datePicker = (DatePicker) dialogDate.findViewById(R.id.datePicker);
                datePicker.setMinDate(generalHelper.getCurrentTimeInTimeZone() - 1000);
                btnOk.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int month = Integer.parseInt(new DecimalFormat("00")
                                .format(datePicker.getMonth() + 1));
                        tvCloseDatePoll.setText(datePicker.getDayOfMonth() + "/" + month + "/" + datePicker.getYear());
                        selectedEndDate = datePicker.getDayOfMonth() + "/" + month + "/" + datePicker.getYear();
                        endDate = true;
                        if (questionAdded && firstOption && secondOption && startData && startTime && selectImmedtialy && endDate && endTime) {
                            btnPostPoll.setEnabled(true);
                            btnPostPoll.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            btnPostPoll.setEnabled(false);
                            btnPostPoll.setTextColor(getResources().getColor(R.color.white_translucent));
                        }
                        dialogDate.dismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDate.dismiss();
                    }
                });
            }
        });

        // Works like the start time picker, but it sets selectedEndTime and endTime and leaves the
        // start flags alone.
        tvCloseTimePoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Dialog dialogTime = new Dialog(v.getContext());
                dialogTime.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogTime.setContentView(R.layout.dialog_time_picker);
                dialogTime.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogTime.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogTime.show();

                btnOk = (Button) dialogTime.findViewById(R.id.btnOk);
                btnCancel = (Button) dialogTime.findViewById(R.id.btnCancel);
                timePicker = (TimePicker) dialogTime.findViewById(R.id.timePicker);
                btnOk.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            tvCloseTimePoll.setText(new DecimalFormat("00").format(timePicker.getHour()) + ":" + new DecimalFormat("00").format(timePicker.getMinute()));
                            selectedEndTime = new DecimalFormat("00").format(timePicker.getHour()) + ":" + new DecimalFormat("00").format(timePicker.getMinute());
                        } else {
                            tvCloseTimePoll.setText(new DecimalFormat("00").format(timePicker.getCurrentHour()) + ":" + new DecimalFormat("00").format(timePicker.getCurrentMinute()));
                            selectedEndTime = new DecimalFormat("00").format(timePicker.getCurrentHour()) + ":" + new DecimalFormat("00").format(timePicker.getCurrentMinute());
                        }
                        endTime = true;
                        if (questionAdded && firstOption && secondOption && startData && startTime && selectImmedtialy && endDate && endTime) {
                            btnPostPoll.setEnabled(true);
                            btnPostPoll.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            btnPostPoll.setEnabled(false);
                            btnPostPoll.setTextColor(getResources().getColor(R.color.white_translucent));
                        }
                        dialogTime.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTime.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Handles focus for the ten option fields. Gaining focus shows the option's active view and
     * losing it shows the inactive one, each with the shared animation. For options 2 to 9, a
     * focus change in either direction also reveals the next option row, so focusing option 2
     * makes row 3 appear. Focus on any other view does nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.etPollOption1:
                if (hasFocus) {
                    option1Inactive.setVisibility(View.GONE);
                    option1Active.setVisibility(View.VISIBLE);
                    option1Active.startAnimation(anim);
                } else {
                    option1Inactive.setVisibility(View.VISIBLE);
                    option1Active.setVisibility(View.GONE);
                    option1Inactive.startAnimation(anim);
                }
                break;
            case R.id.etPollOption2:
                if (hasFocus) {
                    option2Inactive.setVisibility(View.GONE);
                    option2Active.setVisibility(View.VISIBLE);
                    option2Active.startAnimation(anim);
                } else {
                    option2Inactive.setVisibility(View.VISIBLE);
                    option2Active.setVisibility(View.GONE);
                    option2Inactive.startAnimation(anim);
                }
                relOption3.setVisibility(View.VISIBLE);
                break;
            case R.id.etPollOption3:
                if (hasFocus) {
                    option3Inactive.setVisibility(View.GONE);
                    option3Active.setVisibility(View.VISIBLE);
                    option3Active.startAnimation(anim);
                } else {
                    option3Inactive.setVisibility(View.VISIBLE);
                    option3Active.setVisibility(View.GONE);
                    option3Inactive.startAnimation(anim);
                }
                relOption4.setVisibility(View.VISIBLE);
                break;
            case R.id.etPollOption4:
                if (hasFocus) {
                    option4Inactive.setVisibility(View.GONE);
                    option4Active.setVisibility(View.VISIBLE);
                    option4Active.startAnimation(anim);
                } else {
                    option4Inactive.setVisibility(View.VISIBLE);
                    option4Active.setVisibility(View.GONE);
                    option4Inactive.startAnimation(anim);
                }
                relOption5.setVisibility(View.VISIBLE);
                break;
            case R.id.etPollOption5:
                if (hasFocus) {
                    option5Inactive.setVisibility(View.GONE);
                    option5Active.setVisibility(View.VISIBLE);
                    option5Active.startAnimation(anim);
                } else {
                    option5Inactive.setVisibility(View.VISIBLE);
                    option5Active.setVisibility(View.GONE);
                    option5Inactive.startAnimation(anim);
                }
                relOption6.setVisibility(View.VISIBLE);
                break;
            case R.id.etPollOption6:
                if (hasFocus) {
                    option6Inactive.setVisibility(View.GONE);
                    option6Active.setVisibility(View.VISIBLE);
                    option6Active.startAnimation(anim);
                } else {
                    option6Inactive.setVisibility(View.VISIBLE);
                    option6Active.setVisibility(View.GONE);
                    option6Inactive.startAnimation(anim);
                }
                relOption7.setVisibility(View.VISIBLE);
                break;
            case R.id.etPollOption7:
                if (hasFocus) {
                    option7Inactive.setVisibility(View.GONE);
                    option7Active.setVisibility(View.VISIBLE);
                    option7Active.startAnimation(anim);
                } else {
                    option7Inactive.setVisibility(View.VISIBLE);
                    option7Active.setVisibility(View.GONE);
                    option7Inactive.startAnimation(anim);
                }
                relOption8.setVisibility(View.VISIBLE);
                break;
            case R.id.etPollOption8:
                if (hasFocus) {
                    option8Inactive.setVisibility(View.GONE);
                    option8Active.setVisibility(View.VISIBLE);
                    option8Active.startAnimation(anim);
                } else {
                    option8Inactive.setVisibility(View.VISIBLE);
                    option8Active.setVisibility(View.GONE);
                    option8Inactive.startAnimation(anim);
                }
                relOption9.setVisibility(View.VISIBLE);
                break;
            case R.id.etPollOption9:
                if (hasFocus) {
                    option9Inactive.setVisibility(View.GONE);
                    option9Active.setVisibility(View.VISIBLE);
                    option9Active.startAnimation(anim);
                } else {
                    option9Inactive.setVisibility(View.VISIBLE);
                    option9Active.setVisibility(View.GONE);
                    option9Inactive.startAnimation(anim);
                }
                relOption10.setVisibility(View.VISIBLE);
                break;
            case R.id.etPollOption10:
                if (hasFocus) {
                    option10Inactive.setVisibility(View.GONE);
                    option10Active.setVisibility(View.VISIBLE);
                    option10Active.startAnimation(anim);
                } else {
                    option10Inactive.setVisibility(View.VISIBLE);
                    option10Active.setVisibility(View.GONE);
                    option10Inactive.startAnimation(anim);
                }
                break;
        }
    }

    /**
     * Inserts a post right after the placeholder, at index 1. The list must already hold at least
     * one row, or add(1, ...) throws IndexOutOfBoundsException. Without an adapter, the row is
     * only stored.
     */
    @Override
    public void notifyWithPost(Feed feed) {
        feedList.add(1, feed);
        if (allEventFeedAdapter != null)
            allEventFeedAdapter.notifyItemInserted(1);
    }

    /**
     * Joins the date and time with a space and parses them as dd/MM/yyyy HH:mm in the stored event
     * time zone, returning epoch milliseconds. For example, a picked date with "09:05" gives that
     * minute in the event zone. A parse failure, including empty inputs, returns 0. The parameters
     * shadow the fields of the same names, and only the arguments are used.
     */
    public long getMillisFromDate(String selectedStartDate, String selectedStartTime) {
        String dtStart = selectedStartDate + " " + selectedStartTime;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        format.setTimeZone(TimeZone.getTimeZone(generalHelper.loadPreferences(Utility.TIMEZONE_NAME)));
        Date date = null;
        long timeInMilliseconds = 0;
        try {
            date = format.parse(dtStart);
            System.out.println(date);
            timeInMilliseconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }
}
