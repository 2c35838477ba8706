/*
 * Plays one video full screen, picking by the "camefrom" extra between an embedded YouTube player
 * in a WebView and a native VideoView with a MediaController. onCreate sets a full-screen window
 * with no title, reads the "camefrom" and "videoUrl" extras and calls one loader. Each loader
 * shows its own view and hides the other. The progress spinner is hidden by myWebViewClient when
 * the HTML page finishes loading, or by the first video size report on the native path. The close
 * button stops native playback if it is running and finishes the activity.
 */
package com.torritra.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.torritra.R;

public class MediaPlayerActivity extends AppCompatActivity {

    private WebView feedVideoWebView;
    private ImageView imgClose;
    private VideoView videoView;
    private ProgressBar image_progress;

    /**
     * Both start empty, so the equalsIgnoreCase checks in onCreate never see null. If camefrom
     * matches neither "youtube" nor "native", no loader runs and only the close button does
     * anything.
     */
    private String camefrom = "", videoUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws. That is
        // why this runs ahead of the layout being set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_feed_video);
        feedVideoWebView = findViewById(R.id.feedVideoWebView);
        imgClose = findViewById(R.id.imgClose);
        videoView = findViewById(R.id.videoView);
        image_progress = findViewById(R.id.image_progress);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The null check skips keys whose value is null, so the fields keep their empty
            // defaults instead of being overwritten.
            if (b.get("camefrom") != null)
                camefrom = b.getString("camefrom", "");
            if (b.get("videoUrl") != null)
                videoUrl = b.getString("videoUrl", "");
        }

        // Matching ignores case, so "YouTube" or "NATIVE" also select a path.
        if (camefrom.equalsIgnoreCase("youtube")) {
            loadYoutubeVideo(videoUrl);
        } else if (camefrom.equalsIgnoreCase("native")) {
            loadNativeVideo(videoUrl);
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView != null && videoView.isPlaying())
                    videoView.stopPlayback();
                finish();
            }
        });

    }

    public void loadYoutubeVideo(String videoUrl) {
        String video_id = "";
        video_id = videoUrl;
        String videoURL = "https://www.youtube.com/embed/" + video_id;
        System.out.println("Something in videoURL -- " + videoURL);
        // The page loads the iframe API. When the API is ready it binds a YT.Player to the iframe
        // with id 'playerId', and its onReady handler calls playVideo, so playback starts with no
        // tap. htmlEncode escapes the embed URL before it goes inside the single-quoted src
        // attribute. playsinline=1 and autoplay=1 ask for inline, automatic play.
        String frameVideo = "<html><head><meta name=viewport content='width=device-width, initial-scale=1.0,text/html,charset=utf-8' ></head><body style='margin:0px;padding:0px;'>"
                + "<script type='text/javascript' src='http://www.youtube.com/iframe_api'></script>"
                + "<script type='text/javascript'>function onYouTubeIframeAPIReady(){ytplayer=new YT.Player('playerId',{events:{onReady:onPlayerReady}})}function onPlayerReady(a){a.target.playVideo();}"
                + "</script>"
                + "<iframe style=background-color:black; id='playerId' type='text/html' "
                + "width='100%' height='100%' src='" + TextUtils.htmlEncode(videoURL)
                + "?enablejsapi=1&rel=0&showinfo=0&playsinline=1&autoplay=1' "
                + "frameborder='0' allowfullscreen>"
                + "</body></html>";

        // The client gets the spinner and this WebView so it can swap their visibility in
        // onPageFinished. An empty subType is passed.
        myWebViewClient mWebViewClient = new myWebViewClient(image_progress, feedVideoWebView, "");
        feedVideoWebView.getSettings().setLoadWithOverviewMode(true);
        feedVideoWebView.getSettings().setUseWideViewPort(true);
        feedVideoWebView.getSettings().setBuiltInZoomControls(false);
        feedVideoWebView.getSettings().setSupportZoom(false);
        feedVideoWebView.setWebViewClient(mWebViewClient);

        // setMediaPlaybackRequiresUserGesture exists only from API 17. Turning it off lets the
        // script's playVideo call start sound and video without a touch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            feedVideoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        feedVideoWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        feedVideoWebView.setWebChromeClient(new ChromeClient());
        feedVideoWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            feedVideoWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            feedVideoWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        videoView.setVisibility(View.GONE);
        feedVideoWebView.setVisibility(View.VISIBLE);

        // JavaScript must be on before loading, because the page depends on its scripts to start
        // the player. With a null base URL, the page is loaded from the string directly.
        feedVideoWebView.getSettings().setJavaScriptEnabled(true);
        feedVideoWebView.loadDataWithBaseURL(null, frameVideo, "text/html", "utf-8", null);
    }

    /**
     * Parses videoUrl into a Uri for the VideoView. A MediaController is anchored to the
     * VideoView, so its play, pause and seek controls drive this view.
     */
    public void loadNativeVideo(String videoUrl) {
        MediaController mediacontroller = null;
        mediacontroller = new MediaController(this);

        String uriPath = videoUrl;
        System.out.print("Video_url = " + uriPath);
        Uri uri = Uri.parse(uriPath);

        mediacontroller.setAnchorView(videoView);
        mediacontroller.setMediaPlayer(videoView);

        videoView.setMediaController(mediacontroller);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        feedVideoWebView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        // Playback starts on prepare. The spinner stays up until the player first reports a video
        // size, which then hides it and calls start again.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.start();
                System.out.println("Something came here 1");
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        System.out.println("Something came here 2");
                        // This scaling mode fills the surface while keeping the aspect ratio, and
                        // crops whatever overflows.
                        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                        image_progress.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        mp.start();
                    }
                });
            }
        });
    }

    class myWebViewClient extends WebViewClient {
        ProgressBar progressBarVideo;
        WebView webViewFeed;
        String subType;

        myWebViewClient(ProgressBar progressBarVideo, WebView webViewFeed, String subType) {
            this.progressBarVideo = progressBarVideo;
            this.webViewFeed = webViewFeed;
            this.subType = subType;
        }

        /**
         * Defers to the default WebViewClient, which returns false and so lets the WebView load
         * the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Fires when the HTML page finishes, which can be before the video itself starts playing.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBarVideo.setVisibility(View.GONE);
            webViewFeed.setVisibility(View.VISIBLE);
        }
    }

    public class ChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;
        private ImageView imageView;
        private ProgressBar progressBar;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decodes a bundled resource on every call. The WebView shows this bitmap in place of
            // its default poster before playback.
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.abc_tab_indicator_mtrl_alpha);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Undoes full-screen video. The custom view is removed from the decor view, then the
         * stored system UI flags and orientation are applied. Only after that is the callback told
         * the view is hidden, and the reference cleared.
         */
        @Override
        public void onHideCustomView() {
            if (this.mCustomView == null || this.mCustomViewCallback == null)
                return;
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }
    }


}
