/*
 * Shows one social-network timeline in a WebView, chosen by the "camefrom" argument. onCreateView
 * binds the views first, then builds an HTML embed snippet for Twitter or Facebook and passes it
 * to the matching load method. That method enables JavaScript and loads the snippet against the
 * network's base URL. When a connection exists it also installs a WebViewClient whose
 * loadingFinished and redirect flags keep the progress bar visible across redirects until the
 * final page finishes. Offline, the web view is hidden.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;

public class SocialWallFragmentWebView extends Fragment  {

    private Activity activity;
    private Context context;
    private View rootView;
    private GeneralHelper generalHelper;
    private ProgressBar progressBar;
    private WebView wvSocialWall;
    private LinearLayout lin_no_search_result_found;
    private ImageView imgEmpty;
    /**
     * With the default "" for camefrom, no branch in onCreateView matches, so nothing is loaded.
     */
    private String camefrom = "", wallname= "samplewall", widgetInfo= "";
    /**
     * Used as base URLs so the inline snippet gets an origin on each network's domain and its
     * relative links resolve there.
     */
    private static final String twitterBaseURl = "https://twitter.com";
    private static final String facebookBaseURl = "https://www.facebook.com";

    /**
     * Starting state: no load in progress and no redirect pending.
     */
    boolean loadingFinished = true;
    boolean redirect = false;

    public static SocialWallFragmentWebView newInstance(String camefrom) {
        SocialWallFragmentWebView pollDetailFragment = new SocialWallFragmentWebView();
        Bundle args = new Bundle();
        args.putString("camefrom", camefrom);
        pollDetailFragment.setArguments(args);
        return pollDetailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_social_wall_webview, container, false);
        context = getContext();
        activity = getActivity();
        generalHelper = new GeneralHelper(context);
        // Must run before the load methods, which use the views it binds.
        initialization(rootView);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.get("camefrom") != null) {
                camefrom = bundle.getString("camefrom", "");
            }
        }
        if (camefrom.equals("Twitter")) {
            String twitterFinalURL = generalHelper.loadPreferences(Utility.TWITTER_URL);
            String[] profileName = generalHelper.loadPreferences(Utility.TWITTER_URL).split(".com/");
            widgetInfo="<a class=\"twitter-timeline\" href=\""+twitterFinalURL+"?ref_src=twsrc%5Etfw\">Tweets by " + (profileName.length > 1 ? profileName[1] : "") + "</a> <script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>";
            loadTwitterWebView();
        }
        else if (camefrom.equals("Facebook")) {
            // Sizes the page plugin to the full screen in pixels, e.g. 1080 by 1920; the values go
            // into both the plugin query and the iframe attributes.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            widgetInfo="<iframe src=\"https://www.facebook.com/plugins/page.php?href=https%3A%2F%2Fwww.facebook.com%2Ffacebook&tabs=timeline&width="+width+"&height="+height+"&small_header=false&adapt_container_width=true&hide_cover=false&show_facepile=true&appId\" width="+width+" height="+height+" style=\"border:none;overflow:hidden\" scrolling=\"no\" frameborder=\"0\" allowTransparency=\"true\" allow=\"encrypted-media\"></iframe>";
            loadFacebookWebView();
        }
        else if (camefrom.equals("Instagram")) {
        }
        return rootView;
    }

    public void initialization(View view) {
        wvSocialWall = rootView.findViewById(R.id.wvSocialWall);
        progressBar = rootView.findViewById(R.id.progressBar);
        imgEmpty = rootView.findViewById(R.id.imgEmpty);
        lin_no_search_result_found = rootView.findViewById(R.id.lin_no_search_result_found);
        // SRC_IN keeps the spinner's shape but paints it in the event color.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public void loadTwitterWebView() {
        // JavaScript must be on for the snippet's script tag to run at all.
        wvSocialWall.getSettings().setDomStorageEnabled(true);
        wvSocialWall.getSettings().setJavaScriptEnabled(true);
        wvSocialWall.loadDataWithBaseURL(twitterBaseURl, widgetInfo, "text/html", "UTF-8", null);
        if (InternetReachability.hasConnection(getActivity())) {
            wvSocialWall.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            lin_no_search_result_found.setVisibility(View.GONE);
            wvSocialWall.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String urlNewString) {
                    // A navigation arriving while a load is still running marks a redirect;
                    // loading it here and returning true keeps every link inside this WebView.
                    if (!loadingFinished) { redirect = true; }
                    loadingFinished = false;
                    view.loadUrl(urlNewString);
                    return true;
                }
                @Override
                public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                    loadingFinished = false;
                    progressBar.setVisibility(View.VISIBLE);
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    // A finish after a redirect only clears the flag and leaves the spinner up:
                    // page A starts, a redirect to B sets redirect, A finishes and resets it, then
                    // B finishes, loadingFinished becomes true and the spinner hides.
                    if(!redirect){ loadingFinished = true; }
                    if(loadingFinished && !redirect){
                        if (progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.GONE);
                    } else{ redirect = false; }
                }
            });
        } else {
            // Without a connection, the web view and spinner give way to the no-connection image
            // and message.
            imgEmpty.setImageResource(R.drawable.internet);
            wvSocialWall.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            lin_no_search_result_found.setVisibility(View.VISIBLE);
        }
    }

    public void loadFacebookWebView() {
        wvSocialWall.getSettings().setDomStorageEnabled(true);
        wvSocialWall.getSettings().setJavaScriptEnabled(true);
        wvSocialWall.getSettings().setBuiltInZoomControls(false);
        wvSocialWall.getSettings().setSupportZoom(false);
        // Wide viewport plus overview mode scales the page out to fit the screen width, with zoom
        // turned off.
        wvSocialWall.getSettings().setLoadWithOverviewMode(true);
        wvSocialWall.getSettings().setUseWideViewPort(true);

        wvSocialWall.loadDataWithBaseURL(facebookBaseURl, widgetInfo, "text/html", "UTF-8", null);
        if (InternetReachability.hasConnection(getActivity())) {
            // Same redirect tracking as the Twitter client, sharing this fragment's two flags.
            wvSocialWall.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String urlNewString) {
                    if (!loadingFinished) { redirect = true; }
                    loadingFinished = false;
                    view.loadUrl(urlNewString);
                    return true;
                }
                @Override
                public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                    loadingFinished = false;
                    progressBar.setVisibility(View.VISIBLE);
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    if(!redirect){ loadingFinished = true; }
                    if(loadingFinished && !redirect){
                        if (progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.GONE);
                    } else{ redirect = false; }
                }
            });
        } else{ wvSocialWall.setVisibility(View.GONE); }
    }
}
