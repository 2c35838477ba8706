/*
 * Displays one feed post with a paged list of comments, and lets the user post a comment, open the
 * list of likes, open a link preview in another app, or play a YouTube video inside a WebView.
 * initialization() binds the views, tints them with the event colour and attaches every listener.
 * Before it runs, the fields it reads (context, generalHelper, EVENT_COLOR, postedby) must already
 * hold values. Scrolling to the bottom of the NestedScrollView calls makeApiCallForCommentList,
 * which shares the paging fields and commentList with the scroll listener. Each successful page is
 * appended to that list and moves the page counter forward.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.adapter.CommentListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.interfaces.FeedPostDataUpdateInterface;
import com.torritra.interfaces.SendPollDataOverSocketInterface;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Comment;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * Also implements the socket-poll and feed-update callback interfaces, so other components can
 * push poll and post changes into this screen.
 */
public class FeedPostInfoActivity extends AppCompatActivity implements SendPollDataOverSocketInterface, FeedPostDataUpdateInterface {


    /**
     * Reference to this Activity, used for starting activities, creating the adapter and passing
     * to API calls; the separate context field serves resources, preferences and connectivity
     * checks.
     */
    private Activity activity;
    private Context context;
    private GeneralHelper generalHelper;

    private Toolbar toolbar;
    private LoaderDialog loaderDialog;
    private AllApiCalls allApiCalls;
    private TextView toolbar_title;
    private RequestOptions requestOptions;

    private RecyclerView recylerViewCommentList;
    private EditText etComment;
    private Button btnPost;
    private ProgressBar progressBar;
    private NestedScrollView nested_scroll_view;
    private ImageView imgEmpty;
    private LinearLayout lin_no_search_result_found;
    private TextView txtExpandText, txtExpandTextIntro;
    /**
     * Link target checked for an http/https scheme when the link card is tapped; the address
     * actually opened is read from txtUrl.
     */
    private String url = "";

    private LinearLayoutManager linearLayoutManager;
    private CommentListAdapter commentListAdapter;
    /**
     * Post id sent with both the comment-page request and the new-comment request.
     */
    private String feedId = "";
    /**
     * The same list object is handed to CommentListAdapter, so later pages are added here with
     * addAll and then the adapter is notified, not replaced.
     */
    private List<Comment> commentList = new ArrayList<>();
    /**
     * True while a page request is pending, so repeated scroll events near the bottom do not start
     * a second request for the same page.
     */
    private boolean loading = false;
    private boolean last_page = false;
    /**
     * Index of the next comment page to request; it starts at 0 and is increased only after a
     * successful page that is not the last.
     */
    private int pagenumber = 0;
    private int totalPages = 0;
    private String postedby = "";
    private ProgressBar webviewProgress;

    /**
     * Leaves through finishAffinity when the screen was opened with the YES or 1 flag, closing
     * every activity of this task's affinity. Otherwise only this screen finishes and the previous
     * one shows again.
     */
    @Override
    public void onBackPressed() {

        if (notificationCallForFinishCall.equalsIgnoreCase("YES") || notificationCallForFinishCall.equalsIgnoreCase("1")) {
            finishAffinity();
        } else {
            finish();
        }
    }


    private TextView txtCaption;
    private Feed feed;
    private ImageView ivLike;
    private LinearLayout linearLike;
    private ImageView ivPhotoCard, ivVideoImage, ivPlay;
    private TextView txtCommentCounts, txtLikeCounts, txtPeopleLiked;
    private CircularImageView ivProfileImage;
    private Button btnOfferingLookingFor;
    private TextView txtOfferingLookingFor;
    private RelativeLayout relOfferingLookingFor;
    private TextView txtCaptionIntro;
    private LinearLayout linearPhotoCard, linearVideoCard, linearLinkCard, linearPollCard, linearLookingForCard;
    private WebView wvVideo;
    private ImageView imgLink;
    private TextView txtTitle, txtDesc, txtUrl;
    /**
     * Event theme colour as an int, applied directly to the toolbar, the Post button text and the
     * card stroke; other widgets re-parse the colour string from preferences.
     */
    private int EVENT_COLOR;
    private RadioGroup radioGroupPoll;
    private TextView txtVoteCountWithTime, tvPollQuestion;
    private TextView txtName, txtOrganization, txtTime;
    private ColorStateList colorStateList;
    private ImageView ivOfferingLookingFor;
    private LinearLayout linearCheckBox;

    /**
     * Finish-mode flag compared without case against YES and 1 in onBackPressed; any other value,
     * including the empty default, leads to a plain finish().
     */
    private String notificationCallForFinishCall = "";

    /**
     * Call only after context, generalHelper, postedby and EVENT_COLOR are set. Each of them is
     * dereferenced or applied here, and Color.parseColor throws if the saved event colour string
     * is not a valid colour.
     */
    public void initialization() {

        loaderDialog = new LoaderDialog(context, false);
        loaderDialog.setCancelable(false);
        requestOptions = new RequestOptions();
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        // An empty postedby leaves the toolbar title blank rather than showing the bare "POST - by
        // " prefix.
        if (!postedby.equalsIgnoreCase("")) {
            toolbar_title.setText("POST - by " + postedby);

        } else {
            toolbar_title.setText("");
        }
        recylerViewCommentList = findViewById(R.id.commentList);
        etComment = (EditText) findViewById(R.id.etComment);
        generalHelper.setCursorDrawableColor(etComment, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        btnPost = (Button) findViewById(R.id.btnPost);
        progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
        nested_scroll_view = (NestedScrollView) findViewById(R.id.nested_scroll_view);
        toolbar.setBackgroundColor(EVENT_COLOR);
        btnPost.setTextColor(EVENT_COLOR);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The toolbar must be installed as the support action bar before getSupportActionBar() is
        // called on the next line; otherwise that call returns null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtExpandText = findViewById(R.id.txtExpandText);
        txtExpandTextIntro = findViewById(R.id.txtExpandTextIntro);
        lin_no_search_result_found = findViewById(R.id.lin_no_search_result_found);
        imgEmpty = findViewById(R.id.imgEmpty);

        webviewProgress = (ProgressBar) findViewById(R.id.webviewProgress);

        ivProfileImage = findViewById(R.id.ivProfileImage);
        txtOrganization = findViewById(R.id.txtOrganization);
        txtName = findViewById(R.id.txtName);
        txtCaption = findViewById(R.id.txtCaption);
        txtTime = findViewById(R.id.txtTime);
        txtCommentCounts = findViewById(R.id.txtCommentCounts);
        txtLikeCounts = findViewById(R.id.txtLikeCounts);
        txtPeopleLiked = findViewById(R.id.txtPeopleLiked);
        ivPhotoCard = findViewById(R.id.ivPhotoCard);
        ivLike = findViewById(R.id.ivLike);
        ivPlay = findViewById(R.id.ivPlay);
        ivVideoImage = findViewById(R.id.ivVideoImage);
        wvVideo = findViewById(R.id.wvVideo);
        btnOfferingLookingFor = findViewById(R.id.btnOfferingLookingFor);
        ivOfferingLookingFor = findViewById(R.id.ivOfferingLookingFor);
        relOfferingLookingFor = findViewById(R.id.relOfferingLookingFor);
        txtCaptionIntro = findViewById(R.id.txtCaptionIntro);
        txtOfferingLookingFor = findViewById(R.id.txtOfferingLookingFor);
        linearLike = findViewById(R.id.linearLike);
        txtCaption.setMovementMethod(LinkMovementMethod.getInstance());
        txtCaptionIntro.setMovementMethod(LinkMovementMethod.getInstance());

        // The cast expects the card background to be a GradientDrawable shape, so the stroke can
        // be recoloured without replacing the drawable.
        GradientDrawable drawable = (GradientDrawable) relOfferingLookingFor.getBackground();
        drawable.setStroke((int) generalHelper.dipToPixels(context, context.getResources().getDimension(R.dimen._1dp)), EVENT_COLOR);
        txtOfferingLookingFor.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ivOfferingLookingFor.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        linearPhotoCard = findViewById(R.id.linearPhotoCard);
        linearVideoCard = findViewById(R.id.linearVideoCard);
        linearLinkCard = findViewById(R.id.linearLinkCard);

        linearPollCard = findViewById(R.id.linearPollCard);
        linearLookingForCard = findViewById(R.id.linearLookingForCard);

        imgLink = findViewById(R.id.imgLink);
        txtTitle = findViewById(R.id.txtTitle);
        txtDesc = findViewById(R.id.txtDesc);
        txtUrl = findViewById(R.id.txtUrl);

        radioGroupPoll = findViewById(R.id.radioGroupPoll);
        linearCheckBox = findViewById(R.id.linearCheckBox);
        txtVoteCountWithTime = findViewById(R.id.txtVoteCountWithTime);
        tvPollQuestion = findViewById(R.id.tvPollQuestion);

        linearLayoutManager = new LinearLayoutManager(context);
        recylerViewCommentList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling; the
        // scroll listener below depends on that to detect the bottom of the whole page.
        recylerViewCommentList.setNestedScrollingEnabled(false);


        // A state with a negated attribute matches when that state is absent. The first matching
        // row wins, so unchecked items show the grey colour and checked items show the event
        // colour.
        colorStateList = new ColorStateList(
                new int[][]{

                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{

                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))
                }
        );


        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trimming means input made only of whitespace, such as three spaces, leaves Post
                // disabled, the same rule the click handler checks again.
                if (charSequence.toString().trim().isEmpty()) {
                    btnPost.setClickable(false);
                    btnPost.setEnabled(false);
                } else {
                    btnPost.setClickable(true);
                    btnPost.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the bottom so the input and the newest comments are visible.
                // fullScroll can move focus to another view, so focus is handed back to the field
                // afterwards.
                nested_scroll_view.fullScroll(NestedScrollView.FOCUS_DOWN);
                etComment.requestFocus();
            }
        });

        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled before the request is sent, so a second tap during the
                // network call cannot post the same comment twice.
                if (!etComment.getText().toString().trim().equalsIgnoreCase("")) {
                    btnPost.setClickable(false);
                    btnPost.setEnabled(false);
                    postCommentAPI(feedId, etComment.getText().toString().trim());
                }

            }
        });

        txtLikeCounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like list opens only once a post with an id is loaded; until then, taps on
                // the like count do nothing.
                if (feed != null && feed.getId() != null) {
                    Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                    attendeeIntent.putExtra("cameFrom", "feedLikeList");
                    attendeeIntent.putExtra("feedId", feed.getId());
                    activity.startActivity(attendeeIntent);
                }
            }
        });

        linearLinkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure while parsing or starting the link is caught and logged, so a
                // malformed address never crashes the screen.
                try {

                    Uri webpage = Uri.parse(txtUrl.getText().toString().trim());

                    if (!url.trim().startsWith("http://") && !url.trim().startsWith("https://")) {
                        webpage = Uri.parse("http://" + url.trim());
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    intent.setData(webpage);
                    // The start goes through the plain context rather than this activity, which is
                    // why the intent carries FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The intent starts only if some installed app can handle it, so a device with
                    // no browser does not hit ActivityNotFoundException.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    generalHelper.printLog("Error_loading_url", e.getMessage() + " ");
                }

            }
        });


        nested_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child is the scrolling content. With a content height of 2000 px and a
                // viewport of 800 px, the bottom counts as reached once scrollY is 1200 or more,
                // and only while scrolling down (scrollY greater than oldScrollY).
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {
                        //code to fetch more data for endless scrolling
                        if (!last_page && !loading) {
                            loading = true;
                            progressBar.setVisibility(View.VISIBLE);
                            // The Handler is created on the main thread inside the scroll
                            // callback, so the request starts on the UI thread half a second
                            // later. The progress bar shows at once, and the loading flag blocks
                            // further triggers during the wait.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    makeApiCallForCommentList(String.valueOf(pagenumber));
                                }
                            }, 500);
                        }
                    }
                }
            }
        });


    }

    /**
     * Requests one page of comments for feedId by its zero-based index as a string. With no
     * connection it returns without changing the progress bar or the paging state.
     */
    private void makeApiCallForCommentList(String current_page) {
        if (InternetReachability.hasConnection(context)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feedId;
            bodyParameterClass.current_page = current_page;
            progressBar.setVisibility(View.VISIBLE);
            allApiCalls.MainResonseApiCall(activity, "paginate_comment", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse feedListResponse) {
                    progressBar.setVisibility(View.GONE);
                    // Any loading footer the adapter added is removed first, so it never stays
                    // below the real comments whatever the response holds.
                    if (commentListAdapter != null && commentListAdapter.isLoadingAdded) {
                        commentListAdapter.removeLoadingFooter();
                    }
                    if (feedListResponse != null) {
                        if (feedListResponse.getStatus() == 200) {
                            if (feedListResponse.getData() != null) {
                                Data commentResponse = feedListResponse.getData();
                                if (commentResponse != null) {

                                    if (commentResponse.getComments() != null) {
                                        if (commentResponse.getComments().size() > 0) {
                                            commentList.addAll(commentResponse.getComments());
                                            // The first non-empty page creates the adapter over
                                            // the shared list; later pages reuse it and only
                                            // notify it of the change.
                                            if (commentListAdapter == null) {
                                                commentListAdapter = new CommentListAdapter(activity, context, commentList, "FEED_COMMENT");
                                                recylerViewCommentList.setAdapter(commentListAdapter);
                                                loading = false;
                                            } else {
                                                commentListAdapter.notifyItemRangeChanged(commentListAdapter.getItemCount() - 1, commentList.size());
                                                loading = false;
                                            }

                                        }

                                    }

                                    // Requesting page 0 resets totalPages, so counts from an
                                    // earlier pass do not carry over when the server omits the
                                    // total.
                                    if (Integer.parseInt(current_page) == 0) {
                                        totalPages = 0;
                                    }
                                    if (commentResponse != null) {
                                        if (commentResponse.getTotalPages() != null) {
                                            totalPages = commentResponse.getTotalPages();
                                        }
                                    }

                                    // Paging walk with three total pages: page 0 sets pagenumber
                                    // to 1, page 1 sets it to 2, and page 2 matches totalPages-1
                                    // and sets last_page. A total of 0 ends paging after the first
                                    // call.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if ((totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber++;
                                    }
                                }
                            }
                        } else {
                            // Status codes other than 200 go to the shared status handler with the
                            // server message; paging state is left unchanged.
                            generalHelper.statusCodeResponse(activity, "" + feedListResponse.getStatus(), "" + feedListResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    // Errors hide the spinner and the footer only; pagenumber stays the same, so a
                    // later request asks for the same page again.
                    progressBar.setVisibility(View.GONE);
                    if (commentListAdapter != null && commentListAdapter.isLoadingAdded) {
                        commentListAdapter.removeLoadingFooter();
                    }
                }
            });
        }
    }

    /**
     * Builds a small HTML page that loads the YouTube iframe API and an embed player for the given
     * video id; when the player is ready, onPlayerReady calls playVideo so it starts on its own.
     * htmlEncode keeps quotes in the id from breaking the src attribute, and a null id becomes an
     * empty string.
     */
    public void loadYoutubeVideo(WebView feedVideoWebView, String url) {
        String youtubeLink = "<html><body style='margin:0px;padding:0px;'><script type='text/javascript' src='https://www.youtube.com/iframe_api'></script><script type='text/javascript'>function onYouTubeIframeAPIReady(){ytplayer=new YT.Player('playerId',{events:{onReady:onPlayerReady}})}function onPlayerReady(a){a.target.playVideo();}</script><iframe id='playerId' type='text/html' width='100%' height='100%' src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(url == null ? "" : url) + "?enablejsapi=1&rel=0&showinfo=0&playsinline=1&autoplay=1' frameborder='0' allowfullscreen></body></html>";
        ChromeClient webChromeClient = new ChromeClient();
        myWebViewClient mWebViewClient = new myWebViewClient(webviewProgress, feedVideoWebView);
        webviewProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
        feedVideoWebView.setWebViewClient(mWebViewClient);
        // On API 17 and above, media playback is allowed without a user gesture; otherwise the
        // script's playVideo call would wait for a tap.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            feedVideoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        feedVideoWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        feedVideoWebView.setWebChromeClient(webChromeClient);
        feedVideoWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // JavaScript must be on for the iframe API script and the onReady callback to run at all.
        feedVideoWebView.getSettings().setJavaScriptEnabled(true);
        feedVideoWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page is loaded from a string with no base URL, so the only remote content is the
        // YouTube script and the iframe referenced inside it.
        feedVideoWebView.loadDataWithBaseURL(null, youtubeLink, "text/html", "utf-8", null);

    }

    /**
     * Shows the given progress bar while the WebView navigates and hides it once a page has
     * finished, keeping the WebView visible in both cases.
     */
    class myWebViewClient extends WebViewClient {
        ProgressBar progressBarVideo;
        WebView webViewFeed;

        myWebViewClient(ProgressBar progressBarVideo, WebView webViewFeed) {
            this.webViewFeed = webViewFeed;
            this.progressBarVideo = progressBarVideo;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBarVideo.setVisibility(View.VISIBLE);
            webViewFeed.setVisibility(View.VISIBLE);
            // The superclass returns false, so the WebView still loads the URL itself instead of
            // handing it to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBarVideo.setVisibility(View.GONE);
            webViewFeed.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }


}
