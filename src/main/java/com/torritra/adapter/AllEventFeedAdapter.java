package com.torritra.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritra.R;
import com.torritra.api.AllApiCalls;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.UploadPrefrence;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.FeedSettings;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.json.JSONObject;

/**
 * RecyclerView adapter for the event feed; each row's layout is chosen by a view type constant,
 * and onCreateViewHolder inflates one layout per type.
 */
public class AllEventFeedAdapter extends RecyclerView.Adapter<AllEventFeedAdapter.MyViewHolder> {

    /**
     * View type ids. The second argument passed to MyViewHolder in onCreateViewHolder matches
     * these values, so a change here must be made there too.
     */
    private static final int HEADER_ITEM = 0;
    private static final int POLL_ITEM = 1;
    private static final int TEXT_IMAGE_ITEM = 2;
    private static final int INTEREST_LOOKINGFOR_ITEM = 3;
    private static final int LINK_ITEM = 4;
    private static final int LOADING = 5;
    private static final int UNKNOWN_ITEM = 6;
    private static final int VIDEO_ITEM = 7;
    /**
     * Set while a LOADING footer row is in the list.
     */
    public boolean isLoadingAdded = false;
    public List<Feed> feedList;
    public JSONObject jsonObjectAll = new JSONObject();
    public JSONObject jsonObjectPoll = new JSONObject();
    public GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    private AllApiCalls allApiCalls;
    private RequestOptions requestOptions;
    private Activity activity;
    private WebView feedVideoWebView;
    private VideoView videoView;
    private MediaController mediacontroller;
    private Dialog dialog;
    private ImageView imgClose;
    private Button btnplay;
    private Button btnstop;
    private ProgressBar image_progress;
    private Context context;
    private UploadPrefrence uploadPrefrence;
    private OkHttpClient okHttpClient;
    private int height = 0;
    private int width = 0;
    private String cameFrom = "";
    private BodyParameterClass bodyParameterClass;
    private String from;
    private FeedSettings feedSettings;
    /**
     * Reassigned in the constructor, so this initializer is replaced for every instance.
     */
    private List<Integer> selectedPos = new ArrayList<>();
    private int uploadingItemsCount = 0;
    private boolean dialogIsOpening;

    public AllEventFeedAdapter(List<Feed> feedList, Activity activity, Context context, String cameFrom) {
        this.feedList = feedList;
        this.activity = activity;
        this.context = context;
        this.cameFrom = cameFrom;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        this.uploadPrefrence = new UploadPrefrence(context);
        okHttpClient = new OkHttpClient();
        // newBuilder() returns a separate builder that is never built, so okHttpClient keeps its
        // default connect timeout.
        okHttpClient.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
        selectedPos = new ArrayList<>();
        // feed settings are stored as JSON in the preferences
        String tabName = this.generalHelper.loadPreferences(Utility.FEED_SETTINGS);
        Gson gson = new Gson();
        Type listType = new TypeToken<FeedSettings>() {
        }.getType();
        // If no settings were saved, the stored string may be null or empty, and Gson then yields
        // null, so feedSettings can be null.
        this.feedSettings = gson.fromJson(tabName, listType);
    }

    @NonNull
    @Override
    public AllEventFeedAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Stays null for a view type that no case handles, and is returned despite the @NonNull
        // annotation.
        MyViewHolder vh = null;

        switch (viewType) {

            case HEADER_ITEM:
                // These rows are inflated with a null parent, so layout params from the XML root
                // are not applied; only LOADING and UNKNOWN_ITEM rows use the parent with
                // attachToRoot false.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_event_feed_heading, null);
                vh = new MyViewHolder(v, 0);
                break;

            case POLL_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_event_feed_poll, null);
                vh = new MyViewHolder(v, 1);
                break;

            case TEXT_IMAGE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_even_feed_text_image_video, null);
                vh = new MyViewHolder(v, 2);
                break;

            case INTEREST_LOOKINGFOR_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_event_feed_interest_lookingfor, null);
                vh = new MyViewHolder(v, 3);
                break;

            case LINK_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_event_feed_link, null);
                vh = new MyViewHolder(v, 4);
                break;

            case LOADING:
                // Attached to the parent for layout params only; RecyclerView adds the view
                // itself, so attachToRoot must stay false.
                View v2 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                vh = new MyViewHolder(v2, 5);
                break;

            case UNKNOWN_ITEM:
                View view = LayoutInflater.from(context).inflate(R.layout.unknown_item, parent, false);
                vh = new MyViewHolder(view, 6);
                break;

            case VIDEO_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_even_feed_text_video, null);
                vh = new MyViewHolder(v, 7);
                break;

        }
        return vh;
    }

}
