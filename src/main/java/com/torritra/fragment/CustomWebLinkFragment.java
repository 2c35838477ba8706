/*
 * Shows one link in a WebView under a coloured toolbar, or an empty view when there is no link.
 * onCreateView reads the title, a numeric link type and the link from the arguments, then hands
 * off to initialization. initialization binds the views, picks how to load the link from its type
 * and then calls listener. listener shows a loader dialog and attaches a WebViewClient that
 * dismisses it when a page finishes or the main page fails. When there is no connection or the
 * type is outside 1 to 7, it shows the no-internet view instead.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;

/**
 * Hosted by MainActivityWithSidePanel: hiding the action bar and opening the side bar both rely on
 * that activity.
 */
public class CustomWebLinkFragment extends Fragment {

    private View view;
    private Activity activity;
    private GeneralHelper generalHelper;
    private Toolbar toolbar;
    private LinearLayout lin_no_search_result_found;
    private WebView webview;
    private TextView toolbar_title;
    private LoaderDialog loaderDialog;
    private ImageView imgEmpty, ivSideBar;
    private String title = "", link = "";
    private int typeOfWebLink = -1;

    /**
     * Stores the title, link type and link in the argument bundle that onCreateView reads back.
     */
    public static CustomWebLinkFragment newInstance(String title, int typeOfWebLink, String link) {
        CustomWebLinkFragment customWebLinkFragment = new CustomWebLinkFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("typeOfWebLink", typeOfWebLink);
        args.putString("link", link);
        customWebLinkFragment.setArguments(args);
        return customWebLinkFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        view = inflater.inflate(R.layout.activity_web, container, false);

        generalHelper = new GeneralHelper(activity);

        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        // Defaults are an empty title, an empty link and type -1; an empty link leads to the empty
        // view in initialization.
        Bundle bundle = getArguments();
        title = bundle.getString("title", "");
        typeOfWebLink = bundle.getInt("typeOfWebLink", -1);
        link = bundle.getString("link", "");
        initialization(view);
        return view;
    }

    private void initialization(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_about);

        lin_no_search_result_found = (LinearLayout) view.findViewById(R.id.lin_no_search_result_found);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // Shown in listener, and dismissed when a page finishes, when the main page fails, or when
        // nothing can be loaded.
        loaderDialog = new LoaderDialog(activity, false);
        ivSideBar = (ImageView) toolbar.findViewById(R.id.ivSideBar);
        imgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);
        // show side bar icon and title
        ivSideBar.setVisibility(View.VISIBLE);
        toolbar_title.setText(title);

        // An empty link shows the no-link image at once; the matching branch further down sets the
        // same view again.
        if (link.isEmpty()) {
            if (loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }
            imgEmpty.setImageResource(R.drawable.no_custom_weblink);
            lin_no_search_result_found.setVisibility(View.VISIBLE);
        } else {
            lin_no_search_result_found.setVisibility(View.GONE);
        }

        ivSideBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the side drawer through MainActivityWithSidePanel's static drawer field.
                MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
            }
        });

        /** Show the link inside webView*/
        webview = (WebView) view.findViewById(R.id.webView);
        // JavaScript is on for every page this view loads, viewer pages included.
        webview.getSettings().setJavaScriptEnabled(true);

        if (!link.isEmpty()) {
            // document types are shown through the Google Docs viewer
            if (typeOfWebLink == 1) {
                // Types 1, 2 and 3 pass the link as the url query parameter of the viewer.
                // Uri.encode escapes characters such as & and ?, so they are not read as the
                // viewer's own parameters.
                webview.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(link));

            } else if (typeOfWebLink == 7) {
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
            } else if (typeOfWebLink == 5) {
                webview.loadUrl(link);
            } else if (typeOfWebLink == 6) {
                webview.loadUrl(link);
            }

            // listener() only runs for a non-empty link. Any other type value loads nothing, and
            // listener() does not show the loader for it.
            listener();
        } else {
            imgEmpty.setImageResource(R.drawable.no_custom_weblink);
            lin_no_search_result_found.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Shows the loader and dismisses it when the page finishes or fails. If there is no
     * connection or the link type is unknown, it shows the no-internet view instead.
     */
    private void listener() {
        /** Check for network connectivity before loading the url into webView*/
        if (InternetReachability.hasConnection(activity)
                && typeOfWebLink >= 1 && typeOfWebLink <= 7) {
            imgEmpty.setImageResource(R.drawable.no_custom_weblink);
            lin_no_search_result_found.setVisibility(View.GONE);
            loaderDialog.show();
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    loaderDialog.dismiss();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // This overload only exists from API 23. Only a failure on the main page
                    // shows the empty view.
                    super.onReceivedError(view, request, error);
                    if (request.isForMainFrame()) {
                        imgEmpty.setImageResource(R.drawable.no_custom_weblink);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                        if (loaderDialog.isShowing()) {
                            loaderDialog.dismiss();
                        }
                    }
                }
            });

        } else {
            // On this path the loader may never have been shown, hence the isShowing check.
            if (loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }
            imgEmpty.setImageResource(R.drawable.internet);
            lin_no_search_result_found.setVisibility(View.VISIBLE);
        }

    }


}
