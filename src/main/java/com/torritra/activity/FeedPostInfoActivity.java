/*
 * An AppCompatActivity that also implements the poll-over-socket and feed-post-update callback
 * interfaces, and holds the state for showing one feed post. That state covers the author and post
 * text views, one layout per card kind (photo, video, link, looking-for and poll), a comment list
 * with its adapter and paging flags, and a loader dialog with API and HTTP client helpers. Two
 * public static fields keep interface references at class level, so they are shared by every
 * instance. The string fields all start non-null, mostly empty, so they can be compared or shown
 * before any data arrives.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.adapter.CommentListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoaderDialog;
import com.torritra.interfaces.FeedPostDataUpdateInterface;
import com.torritra.interfaces.SendPollDataOverSocketInterface;
import com.torritra.reponsemodels.Comment;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.LikedBy;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;

public class FeedPostInfoActivity extends AppCompatActivity implements SendPollDataOverSocketInterface, FeedPostDataUpdateInterface {

    /**
     * Static, so one reference is shared by all instances and read without an instance. Its type
     * is one of the interfaces this class implements, so an instance of this activity can be
     * stored here.
     */
    public static FeedPostDataUpdateInterface feedPostDataUpdateInterfaceFeedInfo;
    public static SendPollDataOverSocketInterface sendPollDataOverSocketInterface;

    private Context context;
    private Activity activity;

    private Toolbar toolbar;
    private TextView toolbar_title;

    private CircularImageView ivProfileImage;
    private Button btnPost;
    private TextView txtName, txtPeopleLiked, txtCommentCounts, txtOrganization, txtTime, txtCaption, txtDesc, txtLikeCounts;
    private ImageView ivPhotoCard, ivLike;
    private RecyclerView recylerViewCommentList;

    private LinearLayout lin_no_search_result_found;
    private ImageView imgEmpty;
    private TextView txtCaptionIntro, txtExpandText, txtExpandTextIntro;

    /**
     * Comment and like counts are kept as strings starting at "0", not as ints, so they can be
     * shown as text directly.
     */
    private String name = "", profileimage = "", placeholder = "", organization = "",
            posttime = "", caption = "", posttype = "", comment_count = "0", like_count = "0",
            image = "";
    private int width = 0, height = 0;
    /**
     * -1 marks that no position has been set, since valid list positions start at 0.
     */
    private int position = -1;
    /**
     * Like state is a string flag starting at "NO" rather than a boolean.
     */
    private String isLiked = "NO";

    private LinearLayout linearLike, linearCheckBox;

    private LinearLayoutManager linearLayoutManager;
    private EditText etComment;
    private GeneralHelper generalHelper;
    private CommentListAdapter commentListAdapter;
    private LoaderDialog loaderDialog;

    private LinearLayout linearPhotoCard;
    private LinearLayout linearVideoCard;
    private LinearLayout linearLinkCard;
    private LinearLayout linearLookingForCard;
    private LinearLayout linearPollCard;
    private TextView tvPollQuestion;
    private RadioGroup radioGroupPoll;
    private ImageView imgLink;
    private TextView txtUrl;
    private TextView txtTitle;

    private ImageView ivPlay;
    private ImageView ivVideoImage;
    private WebView wvVideo;
    private String videoType = "", videoUrl = "", finalVideoUrl = "";

    /**
     * Starts as an empty list, not null, so it can be iterated or sized before any likes are
     * loaded.
     */
    private ArrayList<LikedBy> likedByArrayList = new ArrayList<>();
    /**
     * An int field defaults to 0 until it is assigned.
     */
    private int EVENT_COLOR;

    private String introType = "";
    private String title = "";
    private String url = "";
    private String desc = "";

    private ProgressBar progressBar;

    private AllApiCalls allApiCalls;
    private OkHttpClient okHttpClient;
    private String feedId = "";
    private String postedby = "";

    private String target_id = "";
    private String screenfrom = "";
    private String isPinned = "";
    private String cameFromScreen = "";
    private String type = "";


    /**
     * Created empty up front so the comment adapter can be given a non-null list.
     */
    private List<Comment> commentList = new ArrayList<>();
    /**
     * Both paging flags start false, meaning no request is in flight and more pages may exist.
     */
    private boolean loading = false, last_page = false;
    /**
     * Page counting starts at 0 before any comment page is fetched.
     */
    private int pagenumber = 0;
    private RelativeLayout relOfferingLookingFor;
    private Button btnOfferingLookingFor;
    private TextView txtOfferingLookingFor;
    private ImageView ivOfferingLookingFor;
    private TextView txtVoteCountWithTime;
    private String feedUploadedUserId = "";
    private Feed feed;
    private ProgressBar webviewProgress;
    private NestedScrollView nested_scroll_view;
    private int totalItemCount;

    private Typeface typefaceRegular;

    private RequestOptions requestOptions;

    private ColorStateList colorStateList;
    private GradientDrawable interestedBtnGradient;

    boolean pollClosed = false;
    /**
     * Poll time text starts as "closed" until another value is assigned.
     */
    private String pollTimeLeft = "closed";
    private String notificationCallForFinishCall = "";
    private boolean clearContextMenu = false;
    /**
     * Stays 0 until a page count is stored.
     */
    private int totalPages = 0;

}
