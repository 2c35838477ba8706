/*
 * Plays one YouTube video inside a WebView, themed with the event colour stored in preferences.
 * onCreate reads the video URL, title and origin from the intent extras, colours the window and
 * toolbar, then gets the video id from extractYTId. When a connection is available it hands that
 * id to loadYoutubeVideo, which writes an HTML page that embeds the IFrame player and starts
 * playback once the player reports ready. myWebViewClient hides the spinner when that page
 * finishes, and ChromeClient moves the player's full-screen view onto the window's decor view and
 * puts the earlier system UI flags back when it leaves.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveStreamYoutubeVideoActiviy extends AppCompatActivity {
    private String cameFrom="";
    private WebView youtubeWebView;
    /**
     * The "" defaults stand when an extra is missing; with no videoUrl extra, extractYTId gets ""
     * and returns null.
     */
    private String title="",videoUrl="",camefrom="";
    private Context context;
    private ImageView imgEmpty;
    private ProgressBar progressBar;
    private Activity activity;
    private GeneralHelper generalHelper;
    private LinearLayout lin_no_search_result_found;
    private Toolbar toolbar;
    private int event_color;

    private TextView toolbar_title;
    private int halfHeight;
    private Typeface typefaceMedium;
    private Typeface typefaceRegular;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream_youtube);
        activity=this;
        context=getApplicationContext();
        generalHelper=new GeneralHelper(context);
        // Color.parseColor throws on a string it cannot parse, so the stored event colour must be
        // a valid colour string before this screen opens.
        event_color=Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if(bundle.get("videoUrl") != null){
                videoUrl=bundle.getString("videoUrl", "");
            }
            if(bundle.get("title") != null){
                title=bundle.getString("title", "");
            }
            if(bundle.get("camefrom") != null){
                camefrom=bundle.getString("camefrom", "");
            }
        }

        // Lets content lay out behind the system bars; from Lollipop on, the status bar is also
        // tinted with the event colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so it is
                // cleared first.
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(event_color);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        halfHeight = metrics.heightPixels/2;
        // Must run before the connection check, which uses the views it binds, and after the
        // extras are read, since it puts title on the toolbar.
        initialization();
        String youtubeVideoId = extractYTId(videoUrl);
        if (InternetReachability.hasConnection(context)) {
            lin_no_search_result_found.setVisibility(View.GONE);
            loadYoutubeVideo(youtubeWebView, youtubeVideoId, progressBar);
        } else {
            lin_no_search_result_found.setVisibility(View.VISIBLE);
            imgEmpty.setImageResource(R.drawable.internet);
        }
    }

    /**
     * Binds the views, tints the spinner and toolbar with the event colour, and makes the back
     * arrow finish the activity.
     */
    public void initialization() {
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lin_no_search_result_found = (LinearLayout) findViewById(R.id.lin_no_search_result_found);
        youtubeWebView = (WebView) findViewById(R.id.youtubeWebView);
        imgEmpty = (ImageView) findViewById(R.id.imgEmpty);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The videoUrl parameter receives the id returned by extractYTId, not a full URL.
     */
    public void loadYoutubeVideo(WebView videoWebView, String videoUrl, ProgressBar webviewProgress) {
        // htmlEncode escapes quotes, ampersands and angle brackets before the id goes into the
        // single-quoted src attribute; String.valueOf turns a null id into the text "null".
        String videoIdAttr = TextUtils.htmlEncode(String.valueOf(videoUrl));
        // The API script calls the global onYouTubeIframeAPIReady once loaded; it binds a
        // YT.Player to the iframe with id playerId, and onPlayerReady calls playVideo.
        // enablejsapi=1 lets the script control that iframe, and autoplay=1 also asks it to start.
        String frameVideo = "<html><body style='margin:0px;padding:0px;'><script type='text/javascript' src='https://www.youtube.com/iframe_api'></script><script type='text/javascript'>function onYouTubeIframeAPIReady(){ytplayer=new YT.Player('playerId',{events:{onReady:onPlayerReady}})}function onPlayerReady(a){a.target.playVideo();}</script><iframe id='playerId' type='text/html' width='100%' height='100%' src='https://www.youtube.com/embed/" + videoIdAttr + "?enablejsapi=1&rel=0&showinfo=0&playsinline=1&autoplay=1&modestbranding=1' frameborder='0' allowfullscreen></body></html>";
        myWebViewClient mWebViewClient = new myWebViewClient(webviewProgress,videoWebView);
        webviewProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        videoWebView.setWebViewClient(mWebViewClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Without this, playVideo would wait for a tap; the setting exists only from API 17.
            videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        videoWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Full-screen requests from the player reach ChromeClient.onShowCustomView through this
        // client.
        videoWebView.setWebChromeClient(new ChromeClient());
        videoWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The API script and the onReady handler only run with JavaScript on.
        videoWebView.getSettings().setJavaScriptEnabled(true);
        videoWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A null base URL leaves the page at about:blank; the script and iframe use absolute URLs,
        // so they still load.
        videoWebView.loadDataWithBaseURL(null, frameVideo, "text/html", "utf-8", null);
    }

    // Pulls the video id out of the usual YouTube URL forms, plain or URL-encoded
    public String extractYTId(String ytUrl) {
        // Stays null when no pattern matches.
        String vId = null;
        // The lookbehind accepts each prefix in plain or percent-encoded form, and the id is every
        // following character up to #, &, ? or a newline; "embed%2Fabc123" gives "abc123". Only
        // the first match is used.
        Pattern pattern = Pattern.compile(
                "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|watch\\?v%3D|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.find()){
            vId = matcher.group();
        }
        return vId;
    }

    /**
     * Handles the poster and the player's full-screen view for the WebView.
     */
    public class ChromeClient extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;
        private ProgressBar progressBar;



        @Override
        public Bitmap getDefaultVideoPoster()
        {
            // Bitmap shown in place of the video before it starts.
            return BitmapFactory.decodeResource(activity.getResources(), R.drawable.abc_tab_indicator_mtrl_alpha);
        }

        @Override
        public void onProgressChanged(WebView view, int progress)
        {
            super.onProgressChanged(view, progress);
        }

        /**
         * Removes the full-screen view, restores the flags saved in onShowCustomView, then calls
         * onCustomViewHidden so the WebView returns to inline playback.
         */
        @Override
        public void onHideCustomView()
        {
            ((FrameLayout)activity.getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            activity.getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
        {
            // A second show request while a view is already up acts as an exit: it hides the
            // current view and ignores the new one.
            if (this.mCustomView != null)
            {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // Saved before being changed below so onHideCustomView can restore them.
            this.mOriginalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = activity.getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout)activity.getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            this.mCustomView.setBackgroundColor(Color.BLACK);
            activity.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    /**
     * Shows the spinner while a navigation starts and hides it when a page finishes.
     */
    class myWebViewClient extends WebViewClient {
        WebView webViewFeed;
        ProgressBar progressBarVideo;

        myWebViewClient(ProgressBar pbvideo, WebView webViewFeed) {
            this.webViewFeed = webViewFeed;
            this.progressBarVideo = pbvideo;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                String url) {
            progressBarVideo.setVisibility(View.VISIBLE);
            webViewFeed.setVisibility(View.VISIBLE);
            // Returning the super result lets the WebView load the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // This fires when the outer HTML page has loaded, so the spinner can go before the
            // video itself starts.
            progressBarVideo.setVisibility(View.GONE);
            webViewFeed.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }


}
