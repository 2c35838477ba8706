/*
 * Shows a web page or document in a WebView under a toolbar that takes its title from the intent
 * and its colour from the stored event colour. onCreate reads the title, a numeric link type and
 * the link from the intent extras, then initialization() sets up the toolbar, clears the WebView's
 * history, form data and cache, and loads the link in the form the type selects. Some types are
 * wrapped in a remote document viewer address, one gets a scheme added, and two are fitted to the
 * screen and made zoomable. listener() then shows a loader dialog and installs a WebViewClient
 * that hides it when the page finishes or fails, and a failure also shows the empty view.
 */
package com.torritra.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;

public class WebActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private GeneralHelper generalHelper;
    /**
     * Defaults to an empty string so the emptiness check in initialization() has a value when the
     * extra is absent.
     */
    private String link = "";
    private WebView webview;
    /**
     * -1 matches none of the handled types, so without the extra no URL is loaded.
     */
    private int typeOfWebLink = -1;
    private TextView toolbar_title;
    private LoaderDialog loaderDialog;
    private LinearLayout lin_no_search_result_found;
    private ImageView imgEmpty;
    private String title = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        //init all references
        generalHelper = new GeneralHelper(getApplicationContext());

        //get intent params; missing extras leave the link empty, which initialization() shows as the empty view
        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("title")) {
                title = getIntent().getExtras().getString("title");
            }

            if (getIntent().getExtras().containsKey("typeOfWebLink")) {
                typeOfWebLink = getIntent().getExtras().getInt("typeOfWebLink");
            }

            if (getIntent().getExtras().containsKey("link")) {
                link = getIntent().getExtras().getString("link");
            }

        }

        GeneralHelper.setUpDecorView(getApplicationContext(), getWindow(), true, R.color.transparent);


        initialization();

    }

    private void initialization() {
        //init view reference
        toolbar = findViewById(R.id.toolbar_about);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);

        //progress dialog
        loaderDialog = new LoaderDialog(this, false);

        // The toolbar and the action bar both take the stored event colour, parsed by
        // Color.parseColor.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        setSupportActionBar(toolbar);
        //set toolbar status
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        webview = (WebView) findViewById(R.id.webView);
        lin_no_search_result_found = (LinearLayout) findViewById(R.id.lin_no_search_result_found);
        imgEmpty = (ImageView) findViewById(R.id.imgEmpty);
        imgEmpty.setImageResource(R.drawable.no_custom_weblink);

        //enable js
        webview.getSettings().setJavaScriptEnabled(true);

        // clear the web view
        webview.clearHistory();
        webview.clearFormData();
        webview.clearCache(true);

        //cache clear
        WebSettings webSettings = webview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        if (link.isEmpty()) {
            if (loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }

            imgEmpty.setImageResource(R.drawable.no_custom_weblink);
            lin_no_search_result_found.setVisibility(View.VISIBLE);
        } else {
            lin_no_search_result_found.setVisibility(View.GONE);
        }
        // This check runs after the empty-link check and sets the empty view's visibility again,
        // so its result decides what is finally shown.
        if (!InternetReachability.hasConnection(getApplicationContext())) {
            webview.setVisibility(View.GONE);
            imgEmpty.setImageResource(R.drawable.internet);
            lin_no_search_result_found.setVisibility(View.VISIBLE);
        } else {
            webview.setVisibility(View.VISIBLE);
            imgEmpty.setImageResource(R.drawable.no_custom_weblink);
            lin_no_search_result_found.setVisibility(View.GONE);
            // Types 1, 2 and 3 append the link to a document viewer address so the file renders as
            // a page, 4 and 5 load it directly and fit it to the screen, 6 loads it unchanged, and
            // any other type loads nothing.
            if (typeOfWebLink == 1) {
                webview.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(link));
            } else if (typeOfWebLink == 7) {
                //prefix a scheme when the link has none
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    link = "http://" + link;
                }
                webview.loadUrl(link);
            } else if (typeOfWebLink == 3) {
                webview.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(link));
            } else if (typeOfWebLink == 2) {
                webview.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(link));
            } else if (typeOfWebLink == 4) {
                webview.loadUrl(link);
                // An initial scale of 1 with a wide viewport and overview mode opens the page
                // fully zoomed out to fit the width, and built-in zoom lets the user enlarge it.
                webview.setInitialScale(1);
                webview.getSettings().setUseWideViewPort(true);
                webview.getSettings().setLoadWithOverviewMode(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);
            } else if (typeOfWebLink == 5) {
                webview.loadUrl(link);
                webview.setInitialScale(1);
                webview.getSettings().setUseWideViewPort(true);
                webview.getSettings().setLoadWithOverviewMode(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);

            } else if (typeOfWebLink == 6) {
                webview.loadUrl(link);
            }
            // listener() is only called here, on the connected path, after loadUrl has been
            // issued.
            listener();
        }

        // This replaces the earlier navigation listener, so the toolbar arrow goes through
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    private void listener() {

        // The connection and the link type are checked again here; the loader shown now is
        // dismissed only by onPageFinished or onReceivedError in the client below.
        if (InternetReachability.hasConnection(getApplicationContext())
                && typeOfWebLink >= 1 && typeOfWebLink <= 7) {
            loaderDialog.show();
            webview.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    WebActivity.this.loaderDialog.dismiss();
                }


                // This overload, taking a WebResourceRequest, is only called by the platform on
                // API 23 and later.
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request,
                                            WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (request.isForMainFrame()) {
                        loaderDialog.dismiss();
                        imgEmpty.setImageResource(R.drawable.no_custom_weblink);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }

                }
            });
        } else {
            if (loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }
            lin_no_search_result_found.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing loader on destroy keeps the dialog from staying attached to
        // the window of an activity that is going away.
        if (loaderDialog != null) {
            if (loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
