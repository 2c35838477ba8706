/*
 * Shows an event's information screen inside a side-drawer host activity: a banner carousel, the
 * event name, a date range, an address with map directions, an HTML description and a login
 * prompt. onCreateView reads the arguments that newInstance stored and wires the views and
 * listeners in initialization. It then requests the event data through eventInfoApiCall, whose
 * success callback fills the views and, when banners exist, starts the carousel through
 * setupViewPager. A Timer-driven RemindTask moves the pager forward on the UI thread until
 * onDestroyView cancels it. Meanwhile onScrollChanged fades the overlay toolbar in with the event
 * colour as the header image scrolls away.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.EventInfoImagePagerAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.EventInfoApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.helper.scrolling.ObservableScrollView;
import com.torritra.helper.scrolling.ScrollState;
import com.torritra.helper.scrolling.ScrollUtils;
import com.torritra.helper.scrolling.interfaces.ObservableScrollViewCallbacks;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.Data;
import com.torritra.models.statecall.EventBanner;
import com.torritra.models.statecall.StateCallResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements ObservableScrollViewCallbacks so the scroll view can report its vertical offset,
 * which drives the toolbar fade in onScrollChanged.
 */
public class NewEventInfoFragment extends Fragment implements ObservableScrollViewCallbacks {


    private Context context;
    private Activity activity;
    private Window window;

    private Typeface typefaceRegular;
    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;

    /**
     * toolbar overlays the header and fades in with scrolling. toolbar_create_post is a solid bar
     * that is shown only for a null response, an API error or no connection, so the drawer button
     * stays reachable when the content is hidden.
     */
    private Toolbar toolbar_create_post, toolbar;
    private TextView toolbar_title;
    private ImageView ivToolBarNavigation;
    private Handler handler;

    private ProgressBar progressBar;
    private LinearLayout linMainContent, linInfo, linInfoDirection, linInfoData,
            linInfoAddress, linJoinNow;
    private RelativeLayout linBlank;
    private ImageView imgEmpty, placeholderImg, imgInfoDate, imgInfoAddress, imgInfoDirection;
    private TextView tvInfoName, tvInfoDirection, tvInfoAddress, tvInfoDate;
    private WebView webviewInfoAboutDescription;
    private LinearLayout llPagerDots;
    private FrameLayout relViewPager;

    /**
     * Created in pageSwitcher once banners arrive and cancelled in onDestroyView; it stays null
     * when the response carries no banners.
     */
    private Timer timer;
    private Button btnJoinNow;
    private ObservableScrollView scrollView;

    /**
     * Parsed once in onCreateView from the stored EVENT_COLOR preference. initialization and
     * onScrollChanged both tint the toolbar with it, so it must be set before initialization runs.
     */
    private int event_color;
    private String title = "";
    /**
     * The ids default to -1 when an argument is missing, and only section_type_id is sent with the
     * request. mParallaxImageHeight is the scroll distance, in pixels, over which the toolbar goes
     * from transparent to opaque.
     */
    private int section_type_id = -1, section_id = -1, mParallaxImageHeight;

    /**
     * Boxed so that null can mean the response had no coordinates; the directions click does
     * nothing while either value is null.
     */
    private Double latitude, longitude;

    /**
     * The keys written here must match the ones read in onCreateView, because the fragment takes
     * its title and ids only from this bundle.
     */
    public static NewEventInfoFragment newInstance(String title, int section_type_id, int section_id) {
        NewEventInfoFragment fragment = new NewEventInfoFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        float flexibleRange = mParallaxImageHeight;
        float alpha = Math.min(1, (float) scrollY / flexibleRange);
        toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, event_color));

        // Halving and then comparing with 0.25 is the same test as alpha being at least 0.5.
        float temp_alpha = alpha / 2;

        if (temp_alpha >= 0.25) {
            toolbar_title.setAlpha((float) (alpha + 0.20));
        } else {
            toolbar_title.setAlpha(0);
        }
    }


    /**
     * Required by the callback interface. Touch down and release need no handling, because the
     * fade depends only on the scroll offset.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_event_info_layout, container, false);

        context = getContext();
        activity = getActivity();

        Bundle bundle = getArguments();
        title = bundle.getString("title", "");
        section_type_id = bundle.getInt("section_type_id", -1);
        section_id = bundle.getInt("section_id", -1);

        generalHelper = new GeneralHelper(context);

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // EVENT_COLOR preference must hold a valid colour string before this screen opens.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        window = activity.getWindow();

        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        initialization(view);

        // The empty argument only reaches the log call inside eventInfoApiCall; the request itself
        // does not depend on it.
        eventInfoApiCall("");

        // From Lollipop on, the status bar is made transparent and the layout is extended beneath
        // it. The banner header then draws behind the status bar, with the fading toolbar over it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = activity.getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
        return view;
    }

    /**
     * Looks up every view, tints the icons, button, direction text and progress bar with the event
     * colour, and installs the click listeners. It casts the host activity to
     * MainActivityWithSidePanel, so the fragment works only inside that activity.
     */
    public void initialization(View view) {
        allApiCalls = AllApiCalls.singleInstance(context);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar_create_post = view.findViewById(R.id.toolbar_create_post);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        ivToolBarNavigation = view.findViewById(R.id.ivToolBarNavigation);

        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        toolbar.setNavigationIcon(R.drawable.ic_hamburger_shadow);
        // Toggles the host's left drawer. The same toggle is attached to ivToolBarNavigation and
        // toolbar_create_post, so the drawer opens from whichever bar is visible.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        // The header height, read from a dimension resource, sets the fade range that
        // onScrollChanged divides by.
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen._230sdp);

        // Starts fully transparent with a hidden title, which matches a zero scroll offset before
        // any scroll event arrives.
        toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, event_color));
        toolbar_title.setAlpha(0);

        scrollView = view.findViewById(R.id.scrollView);
        scrollView.setScrollViewCallbacks(this);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        linMainContent = view.findViewById(R.id.linMainContent);
        linBlank = view.findViewById(R.id.linBlank);
        imgEmpty = view.findViewById(R.id.imgEmpty);

        linInfoDirection = view.findViewById(R.id.linInfoDirection);
        relViewPager = view.findViewById(R.id.relViewPager);
        linInfo = view.findViewById(R.id.linInfo);
        llPagerDots = view.findViewById(R.id.pager_dots);
        viewPagerInfo = view.findViewById(R.id.viewPagerInfo);

        placeholderImg = view.findViewById(R.id.placeholderImg);
        placeholderImg.setImageResource(R.drawable.placeholder_event_info_banner);

        linInfoData = view.findViewById(R.id.linInfoData);
        btnJoinNow = view.findViewById(R.id.btnJoinNow);
        linJoinNow = view.findViewById(R.id.linJoinNow);
        linInfoAddress = view.findViewById(R.id.linInfoAddress);
        linInfoData = view.findViewById(R.id.linInfoData);
        imgInfoDirection = view.findViewById(R.id.imgInfoDirection);
        imgInfoAddress = view.findViewById(R.id.imgInfoAddress);
        imgInfoDate = view.findViewById(R.id.imgInfoDate);

        webviewInfoAboutDescription = view.findViewById(R.id.webviewInfoAboutDescription);

        tvInfoName = view.findViewById(R.id.tvInfoName);
        tvInfoDate = view.findViewById(R.id.tvInfoDate);
        tvInfoAddress = view.findViewById(R.id.tvInfoAddress);
        tvInfoDirection = view.findViewById(R.id.tvInfoDirection);

        tvInfoAddress.setTypeface(typefaceRegular);
        tvInfoDate.setTypeface(typefaceRegular);
        tvInfoName.setTypeface(typefaceRegular);
        btnJoinNow.setTypeface(typefaceRegular);

        imgInfoAddress.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        imgInfoDate.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        imgInfoDirection.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        tvInfoDirection.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        toolbar_create_post.setBackgroundColor(event_color);
        toolbar_create_post.setNavigationIcon(R.drawable.ic_hamburger);
        // The cast assumes the button's background is a GradientDrawable. Recolouring that
        // drawable keeps the shape from the layout and applies the event colour.
        GradientDrawable drawable = (GradientDrawable) btnJoinNow.getBackground();
        drawable.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        // The button's row is shown only to logged-out users (see the response handling). The
        // button opens LoginActivity with a "camefrom" extra for that activity to read.
        btnJoinNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent loginIntent = new Intent(context, LoginActivity.class);
                loginIntent.putExtra("camefrom", "HeaderTabSingleFragment");
                startActivity(loginIntent);
            }
        });
        ivToolBarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        toolbar_create_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        // The coordinates are filled only by a successful response that carries both lat and lng.
        // Before that, or without them, a tap does nothing.
        linInfoDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (latitude != null && longitude != null) {
                    generalHelper.openDialogAndRedirect(activity, "map_navigate", "", latitude, longitude);
                }
            }
        });

        // The placeholder and the error image are the same banner drawable, and Glide loads that
        // drawable into placeholderImg. placeholderImg stays visible when the response carries no
        // banners.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder_event_info_banner);
        requestOptions.error(R.drawable.placeholder_event_info_banner);

        Glide.with(context).load(R.drawable.placeholder_event_info_banner).apply(requestOptions).into(placeholderImg);
    }

    /**
     * Shows the spinner and hides the empty image and the fallback bar, then either calls the API
     * or, when offline, shows the internet image. The request carries section_type_id as a string;
     * section_id is not sent. A 200 status fills the screen, another status hides the content and
     * passes status and message to statusCodeResponse, and a null response or onError hides the
     * content and shows toolbar_create_post.
     */
    private void eventInfoApiCall(final String from) {
        progressBar.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.GONE);
        toolbar_create_post.setVisibility(View.GONE);
        generalHelper.printLog("call_from", from);
        if (InternetReachability.hasConnection(context)) {
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.custom_section_type_id = "" + section_type_id;

            allApiCalls.eventInfoApiCall(activity, "event_info", bodyParameterClass, new EventInfoApiCallResponse() {
                @Override
                public void onSuccess(StateCallResponse eventInfoApiResponse) {
                    progressBar.setVisibility(View.GONE);
                    // The content is revealed before the status is checked; the failure branches
                    // below hide it again.
                    linMainContent.setVisibility(View.VISIBLE);
                    if (eventInfoApiResponse != null) {
                        if (eventInfoApiResponse.getStatus().equalsIgnoreCase("200")) {
                            if (eventInfoApiResponse.getData() != null) {
                                linBlank.setVisibility(View.GONE);
                                System.out.println("Something with forgot pwd response - " + eventInfoApiResponse.getStatus());
                                Data data = eventInfoApiResponse.getData();
                                if (data != null) {


                                    // The name is rendered as HTML after trimming. Without a name,
                                    // the name view is blanked and the toolbar falls back to the
                                    // fixed title "Event info".
                                    if (data.getEventSetting() != null && data.getEventSetting().getName() != null) {
                                        tvInfoName.setText(Html.fromHtml(data.getEventSetting().getName().trim()));
                                        toolbar_title.setText(Html.fromHtml(data.getEventSetting().getName().trim()));
                                    } else {
                                        tvInfoName.setText("");
                                        toolbar_title.setText("Event info");
                                    }
                                    if (data.getEventSetting() != null) {
                                        // The timezone stays empty when the response has none, and
                                        // it is passed to the formatter as-is.
                                        String start_time = "", end_time = "", timezone = "";
                                        if (data.getEventSetting().getTimezoneName() != null) {
                                            timezone = data.getEventSetting().getTimezoneName();
                                        }
                                        if (data.getEventSetting().getStartTimeMilli() != null && !data.getEventSetting().getStartTimeMilli().isEmpty()) {

                                            start_time = generalHelper.getDateFormatFromMillisEventInfo(data.getEventSetting().getStartTimeMilli(), timezone);
                                        }
                                        if (data.getEventSetting().getEndTimeMilli() != null && !data.getEventSetting().getEndTimeMilli().isEmpty()) {
                                            end_time = generalHelper.getDateFormatFromMillisEventInfo(data.getEventSetting().getEndTimeMilli(), timezone);
                                        }
                                        // Each formatted time is split on "-": parts 0 and 1 are
                                        // joined by a space and part 2 follows a comma, so the
                                        // formatter's output needs at least three dash-separated
                                        // parts. Example: start "a-b-c" and end "d-e-c" share the
                                        // third part and give "a b - d e, c"; with end "d-e-f"
                                        // they differ and give "a b, c - d e, f". When only one
                                        // time exists, it is shown alone; with neither, the date
                                        // row is hidden.
                                        if (!start_time.isEmpty() && !end_time.isEmpty()) {
                                            String[] display_startTime = start_time.split("-");
                                            String[] display_endTime = end_time.split("-");
                                            if (display_startTime[2].equalsIgnoreCase(display_endTime[2])) {
                                                tvInfoDate.setText(display_startTime[0] + " " + display_startTime[1] + " " + "-" + " " + display_endTime[0] + " " + display_endTime[1] + ", " + display_endTime[2]);
                                            } else {
                                                tvInfoDate.setText(display_startTime[0] + " " + display_startTime[1] + ", " + display_startTime[2] + " " + "-" + " " + display_endTime[0] + " " + display_endTime[1] + ", " + display_endTime[2]);
                                            }
                                        } else if (!start_time.isEmpty()) {
                                            String[] display_startTime = start_time.split("-");
                                            tvInfoDate.setText(display_startTime[0] + " " + display_startTime[1] + ", " + display_startTime[2]);
                                        } else if (!end_time.isEmpty()) {
                                            String[] display_endTime = end_time.split("-");
                                            tvInfoDate.setText(display_endTime[0] + " " + display_endTime[1] + ", " + display_endTime[2]);
                                        } else {
                                            linInfoData.setVisibility(View.GONE);
                                        }


                                        // With no address, the directions row is hidden as well.
                                        // The coordinates below are still stored, but that row
                                        // stays hidden.
                                        if (data.getEventSetting().getAddress() != null && !data.getEventSetting().getAddress().isEmpty()) {
                                            tvInfoAddress.setText(Html.fromHtml(data.getEventSetting().getAddress().trim()));
                                        } else {
                                            linInfoAddress.setVisibility(View.GONE);
                                            linInfoDirection.setVisibility(View.GONE);
                                        }
                                        if (data.getEventSetting().getLat() != null && data.getEventSetting().getLng() != null) {
                                            latitude = data.getEventSetting().getLat();
                                            longitude = data.getEventSetting().getLng();
                                        } else {
                                            linInfoDirection.setVisibility(View.GONE);
                                        }

                                        // The join-now prompt follows the stored login flag as
                                        // read when the response arrives.
                                        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                            linJoinNow.setVisibility(View.GONE);
                                        } else {
                                            linJoinNow.setVisibility(View.VISIBLE);
                                        }
                                        // The cache and history are cleared before each load.
                                        // Nested scrolling is turned off so the WebView does not
                                        // take part in nested scrolling with the enclosing
                                        // ObservableScrollView.
                                        if (data.getEventSetting().getDescription() != null && !data.getEventSetting().getDescription().isEmpty()) {
                                            WebSettings webSettings = webviewInfoAboutDescription.getSettings();

                                            webviewInfoAboutDescription.clearCache(true);
                                            webviewInfoAboutDescription.clearHistory();

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                webviewInfoAboutDescription.setNestedScrollingEnabled(false);
                                            }


                                            webSettings.setAllowFileAccess(true);

                                            webSettings.setPluginState(WebSettings.PluginState.ON);
                                            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

                                            webSettings.setJavaScriptEnabled(true);
                                            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                                            // Sets the default font size from a dimension
                                            // resource, although the stylesheet below sets 14px
                                            // with !important on the body and common tags.
                                            webSettings.setDefaultFontSize((int) context.getResources().getDimension(R.dimen._14sp));

                                            webSettings.setBuiltInZoomControls(false);
                                            webSettings.setSupportZoom(false);
                                            // Overview mode together with a wide viewport fits the
                                            // page to the view width, and zoom is disabled.
                                            webSettings.setLoadWithOverviewMode(true);
                                            webSettings.setUseWideViewPort(true);

                                            // HelpClient hands web links to another app and
                                            // scrolls back to the top once a page finishes.
                                            webviewInfoAboutDescription.setWebViewClient(new HelpClient());

                                            // The long click is consumed, and long-click and
                                            // haptic feedback are disabled, so pressing on the
                                            // description gives no long-press response.
                                            webviewInfoAboutDescription.setOnLongClickListener(new View.OnLongClickListener() {
                                                @Override
                                                public boolean onLongClick(View v) {
                                                    return true;
                                                }
                                            });
                                            webviewInfoAboutDescription.setLongClickable(false);
                                            webviewInfoAboutDescription.setHapticFeedbackEnabled(false);
                                            // Wraps the description in a page whose stylesheet
                                            // forces the same grey, 14px, normal-weight text on
                                            // the body, headings, paragraphs, lists, tables, spans
                                            // and divs, with links in blue. The !important rules
                                            // take precedence over the description's own styles
                                            // that are not marked important.
                                            String text = "<html><head>" +
                                                    "<meta name=\"viewport\" content='width=device-width, initial-scale=1.0,text/html,charset=utf-8' >" +
                                                    "<style type=\"text/css\">" +
                                                    "body{color: rgba(0,0,0,0.54) !important; background-color: #fff !important; font-size:14px !important; font-family:Roboto, Regular !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "span{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "tr td{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "div{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "ul li{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "ol li a{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "a{color: blue !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "p{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important;  font-size:14px !important; font-style:normal !important; font-weight: normal !important;}" +
                                                    "h1{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}" +
                                                    "h2{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}" +
                                                    "h3{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}" +
                                                    "h4{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}" +
                                                    "h5{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}" +
                                                    "h6{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}" +
                                                    "</style></head><body>" +
                                                    data.getEventSetting().getDescription() +
                                                    "</body></html>";
                                            webviewInfoAboutDescription.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);

                                        } else {
                                            webviewInfoAboutDescription.setVisibility(View.GONE);
                                        }
                                    }

                                    // When banners exist, the list is kept in the lists field for
                                    // RemindTask to read, and the pager and dots replace the
                                    // placeholder. Otherwise the placeholder stays and the pager
                                    // and dots are hidden.
                                    if (data.getEventBanner() != null && data.getEventBanner().size() > 0) {
                                        placeholderImg.setVisibility(View.GONE);
                                        viewPagerInfo.setVisibility(View.VISIBLE);
                                        llPagerDots.setVisibility(View.VISIBLE);
                                        lists = data.getEventBanner();
                                        setupViewPager(data.getEventBanner());
                                    } else {
                                        placeholderImg.setVisibility(View.VISIBLE);
                                        viewPagerInfo.setVisibility(View.GONE);
                                        llPagerDots.setVisibility(View.GONE);
                                    }


                                }
                            }
                        } else {
                            // Unlike the null-response and error branches, this one leaves the
                            // fallback bar hidden and hands the status and message to
                            // statusCodeResponse.
                            linMainContent.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            generalHelper.statusCodeResponse(activity, "" + eventInfoApiResponse.getStatus(), "" + eventInfoApiResponse.getMessage());
                        }
                    } else {
                        linMainContent.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        toolbar_create_post.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onError(String err) {
                    linMainContent.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    toolbar_create_post.setVisibility(View.VISIBLE);
                }
            });

        } else {
            // Offline: the internet image and the fallback bar are shown. The call is made once
            // from onCreateView and is not retried here.
            imgEmpty.setImageResource(R.drawable.internet);
            imgEmpty.setVisibility(View.VISIBLE);
            toolbar_create_post.setVisibility(View.VISIBLE);
            linMainContent.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }


    private class HelpClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean allow = false;
            if ((url != null) && (url.startsWith("http://") || url.startsWith("https://"))) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                allow = true;
            }
            return allow;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After each load, the view scrolls to the top so the description is shown from its
            // beginning.
            view.scrollTo(0, 0);
        }


    }

    /**
     * lists starts empty, so RemindTask changes nothing until banners arrive. currentPage is the
     * page the timer last moved to, and it wraps to 0 after the last banner.
     */
    private ViewPager viewPagerInfo;
    private List<EventBanner> lists = new ArrayList<>();

    private final long DELAY_MS = 4000;
    private ImageView[] ivArrayDotsPager;
    private int currentPage = 0;
    private Runnable timeCounter;

    /**
     * Builds the adapter from the banners. Indicator dots are created only for more than one
     * banner, with the first one selected; for a single banner the dot row is hidden. The
     * auto-advance timer starts in both cases, ticking every 3 seconds.
     */
    private void setupViewPager(List<EventBanner> lists) {
        EventInfoImagePagerAdapter eventInfoImagePagerAdapter = new EventInfoImagePagerAdapter(context, lists);
        viewPagerInfo.setAdapter(eventInfoImagePagerAdapter);

        if (lists.size() > 1) {
            setupPagerIndidcatorDots(lists.size());
            ivArrayDotsPager[0].setImageResource(R.drawable.selected_indicator_dot);
        } else {
            llPagerDots.setVisibility(View.GONE);
        }
        int delay = 3; // seconds between automatic page switches
        pageSwitcher(delay);

        // On each page change, every dot is reset to unselected and the dot at the new position is
        // marked, so the dots follow both swipes and timer moves.
        viewPagerInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            int index = 0;

            @Override
            public void onPageSelected(int position) {
                index = position;

                for (int i = 0; i < ivArrayDotsPager.length; i++) {
                    ivArrayDotsPager[i].setImageResource(R.drawable.unselected_indicator_dot);
                }
                ivArrayDotsPager[position].setImageResource(R.drawable.selected_indicator_dot);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void pageSwitcher(int seconds) {
        // java.util.Timer runs its tasks on its own background thread. The initial delay of 0
        // makes the first tick run at once, moving from page 0 to page 1 straight away; later
        // ticks come every seconds * 1000 ms, so 3000 ms for 3.
        timer = new Timer(); // At this line a new Thread will be created
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000);
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    /**
     * Each tick runs on the timer thread, so the page change is posted to the UI thread, where
     * views may be changed. It reads lists and currentPage there and wraps the index: with 3
     * banners the pages go 0, 1, 2, 0.
     */
    class RemindTask extends TimerTask {

        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (lists != null && lists.size() > 0) {
                        if ((currentPage + 1) >= lists.size()) {
                            currentPage = 0;
                        } else {
                            currentPage = currentPage + 1;
                        }
                        viewPagerInfo.setCurrentItem(currentPage);
                    }
                }
            });
        }
    }

    /**
     * Creates one ImageView per banner with 5 px left and right margins, each starting unselected,
     * and adds it to llPagerDots. bringToFront keeps the dot row drawn above the pager. A dot
     * click only sets that dot's alpha to 1 and does not change the page.
     */
    private void setupPagerIndidcatorDots(int noOfDots) {
        ivArrayDotsPager = new ImageView[noOfDots];
        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.unselected_indicator_dot);
            ivArrayDotsPager[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setAlpha(1f);
                }
            });
            llPagerDots.addView(ivArrayDotsPager[i]);
            llPagerDots.bringToFront();
        }
    }


}
