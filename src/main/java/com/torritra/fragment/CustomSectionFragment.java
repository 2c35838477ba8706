/*
 * Shows one custom section inside the side-panel activity, and section_type_id picks the layout:
 * type 6 renders the first item's HTML description in a WebView, types 3, 4 and 5 fill a paged
 * RecyclerView list, and type 8 fills a carousel ViewPager whose items open a full-screen image
 * dialog. Each of the three request methods posts the same custom_section body with the page
 * number and section ids, appends results to the shared lists field, then picks which of the
 * WebView, list, carousel or empty placeholder is visible. Paging state in pagenumber, totalPages,
 * last_page and loading is shared by the scroll and page listeners, the swipe refresh and the
 * response callbacks, and loading keeps requests from overlapping. In the image dialog,
 * selectedImage tracks the shown picture so the save and share popup can download it with Glide
 * into MediaStore, after a storage permission check that replays the action from
 * onRequestPermissionsResult.
 */
package com.torritra.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.CustomSectionImageAdapter;
import com.torritra.adapter.CustomSectionTextImageIconFragmentAdapter;
import com.torritra.adapter.GalleryImageDetailAdapter;
import com.torritra.adapter.GalleryImageDetailLinearAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.CarouselEffectTransformer;
import com.torritra.helper.CustomViewPager;
import com.torritra.helper.EqualSpacingItemDecoration;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CustomSectionImageAdapter.SelectImageItem so a tapped carousel position can reach
 * selectedItemPosition, which opens the image dialog; the fragment passes itself to that adapter
 * in setupViewPager and to the static selectImageItemInViewPager field in onCreateView.
 */
public class CustomSectionFragment extends Fragment implements CustomSectionImageAdapter.SelectImageItem {

    /**
     * Carousel pager on the main screen, used only for type 8; not to be confused with viewPager,
     * which lives inside the image dialog.
     */
    private CustomViewPager viewpager;
    /**
     * Stays null until the first page of a type 8 section arrives and setupViewPager(0) builds it;
     * later pages only notify it.
     */
    private CustomSectionImageAdapter viewPagerAdapter = null;
    private TextView toolbar_title;
    private Typeface typefaceRegular;
    private Toolbar toolbar;
    private LinearLayout lin_no_search_result_found;
    /**
     * One list object is handed to every adapter this fragment builds, so new pages are appended
     * with addAll and the adapters are then notified; page 0 responses clear it first.
     */
    private List<com.torritra.reponsemodels.List> lists = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page index to request. It is advanced only in the success callbacks of the list and
     * image requests while more pages remain, and reset to 0 by swipe refresh.
     */
    private int pagenumber = 0;
    /**
     * Load more starts once the last visible row is within this many rows of the end, in both the
     * main list and the dialog thumbnail strip.
     */
    private int visibleThreshold = 3;
    /**
     * linearLayoutManager drives the main list; linearLayoutManager1 drives the dialog thumbnail
     * strip and is replaced each time the dialog opens.
     */
    private LinearLayoutManager linearLayoutManager, linearLayoutManager1;
    private RecyclerView recycleCustomSection, recyclerViewImages;
    private CustomSectionTextImageIconFragmentAdapter customSectionTextImageIconFragmentAdapter;
    /**
     * Shared scratch value written by both scroll listeners just before their threshold test, so
     * it only holds the count of whichever list scrolled last.
     */
    private int totalItemCount;
    /**
     * loading is true while a load-more or refresh request is in flight and blocks further
     * triggers; last_page becomes true once the reported page total is reached and stops load-more
     * for good until a refresh.
     */
    private boolean stopAPIcall, loading, last_page = false;
    private String title = "";
    /**
     * totalPages comes from each response; -1 never marks the last page, so paging continues. With
     * the default section_type_id of -1 none of the branches at the end of initializeView match
     * and nothing is requested.
     */
    private int totalPages = 0, section_type_id = -1, section_id = -1;
    private WebView wvCustomText;
    private GeneralHelper generalHelper;
    private Activity activity;
    private Context context;
    /**
     * Pager inside the image dialog; it stays null until openDialog runs once, which is why
     * setupViewPager checks it before use.
     */
    private ViewPager viewPager;
    /**
     * Both dialog adapters share lists with the carousel; the thumbnail adapter is reused across
     * openings while the sliding adapter is rebuilt on every opening.
     */
    private GalleryImageDetailAdapter slidingImageAdapter;
    private GalleryImageDetailLinearAdapter galleryLinearAdapter;
    private ProgressBar progressBar;
    /**
     * Static, so it always points at the most recently created view of this fragment;
     * onDestroyView clears it only when it still points at this instance.
     */
    public static CustomSectionImageAdapter.SelectImageItem selectImageItemInViewPager;
    private AllApiCalls allApiCalls;
    private RelativeLayout relCustomSectionFragment;
    private ImageView imgEmpty;
    /**
     * Either "save" or "share", recorded before the permission check so onRequestPermissionsResult
     * knows which action to replay after a grant.
     */
    private String permissionCheckFrom = "";
    /**
     * Holds the last bitmap Glide delivered for save or share.
     */
    private Bitmap bmp = null;
    /**
     * Index into lists of the picture shown in the dialog pager, read by the save and share
     * actions.
     */
    private int selectedImage = 0;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    final private int PERMISSIONS_EXTERNAL_STORAGE = 550;
    /**
     * Built lazily by the first openDialog call and reused afterwards, so listeners on its views
     * are cleared before new ones are added.
     */
    private Dialog dialog;
    private ImageView imgClose, imgMore;
    /**
     * True from a carousel tap until openDialog's onPostExecute runs, so repeated taps do not
     * start a second opening.
     */
    private boolean dialogIsOpening = false;


    /**
     * Stores title and both ids in the arguments bundle; onCreateView reads them back with "" and
     * -1 as defaults.
     */
    public static CustomSectionFragment newInstance(String title, int section_type_id, int section_id) {
        CustomSectionFragment fragmentFirst = new CustomSectionFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Context and activity are captured before initializeView, because that method builds the
        // helper and API objects from them.
        View view = inflater.inflate(R.layout.fragment_custom_section, container, false);
        this.context = getContext();
        activity = getActivity();
        selectImageItemInViewPager = this;

        // getArguments returns null when the fragment was not created through newInstance, and the
        // next line would then throw.
        Bundle bundle = getArguments();
        title = bundle.getString("title", "");
        section_type_id = bundle.getInt("section_type_id", -1);
        section_id = bundle.getInt("section_id", -1);

        // Must run before the typeface and colour lines below, because generalHelper is first
        // created inside initializeView.
        initializeView(view);
        setHasOptionsMenu(true);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        // Color.parseColor throws IllegalArgumentException if the stored event colour is not a
        // valid colour string. The casts that follow require the host activity to be
        // MainActivityWithSidePanel; its action bar is hidden and then replaced by this layout's
        // toolbar.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        // The hamburger icon toggles the activity's left drawer: closes it when open, opens it
        // otherwise.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        // setStatusBarColor and the system-bar background flag exist only from API 21, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colour the status bar with the event colour and lay content out behind it
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        return view;
    }

    /**
     * Builds the API and helper objects first, because every later step uses them. It then wires
     * the views and listeners and finally starts the first request, choosing it by
     * section_type_id.
     */
    public void initializeView(View view) {
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        lin_no_search_result_found = view.findViewById(R.id.lin_no_search_result_found);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        relCustomSectionFragment = view.findViewById(R.id.relCustomSectionFragment);
        imgEmpty = view.findViewById(R.id.imgEmpty);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        recycleCustomSection = view.findViewById(R.id.recycleCustomSection);
        wvCustomText = view.findViewById(R.id.wvCustomText);
        linearLayoutManager = new LinearLayoutManager(context);
        recycleCustomSection.setLayoutManager(linearLayoutManager);
        // Adds 16dp of vertical spacing between list rows.
        recycleCustomSection.addItemDecoration(new EqualSpacingItemDecoration((int) getResources().getDimension(R.dimen._16dp), EqualSpacingItemDecoration.VERTICAL));
        int color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        mSwipeRefreshLayout.setColorSchemeColors(color);
        viewpager = view.findViewById(R.id.viewpager);
        // Turning off child clipping and adding an 8dp page margin lets pages sit beside the
        // current one, where CarouselEffectTransformer is applied to them.
        viewpager.setClipChildren(false);
        viewpager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen._8dp));
        viewpager.setOffscreenPageLimit(1);
        viewpager.setPageTransformer(false, new CarouselEffectTransformer(context));

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int index = 0;

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                index = i;
                // Load more starts when the last carousel item is selected. With 5 items,
                // selecting index 4 fires it, unless the last page was already reached or a
                // request is running.
                if (i == viewPagerAdapter.getCount() - 1 && !last_page && !loading) {
                    loading = true;
                    // Only the type 8 carousel loads more here. The footer is added first, and the
                    // request runs after 3 seconds with whatever pagenumber holds at that moment.
                    if (section_type_id == 8 && viewPagerAdapter != null) {
                        viewPagerAdapter.addLoadingFooter();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                customSectionWithImageAPICall(pagenumber, "load more");
                            }
                        }, 3000);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Checks the threshold on scroll-state changes, not on every scrolled pixel. With 10 rows
        // and row 7 as the last visible one, 10 <= 7 + 3 holds and the next page is requested.
        recycleCustomSection.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (!last_page && !loading && (totalItemCount <= ((lastVisibleItem + visibleThreshold)))) {
                    // loading is set before the delayed request so further state changes during
                    // the delay cannot queue a second request.
                    loading = true;
                    generalHelper.printLog("loadmore_cat", "" + pagenumber);
                    if (section_type_id == 4 || section_type_id == 3 || section_type_id == 5) {
                        // The loading footer is added only to an adapter that exists and already
                        // has rows, so an empty list never shows a lone footer.
                        if (customSectionTextImageIconFragmentAdapter != null && customSectionTextImageIconFragmentAdapter.getItemCount() > 0)
                            customSectionTextImageIconFragmentAdapter.addLoadingFooter();
                    }
                    if (section_type_id == 4 || section_type_id == 3 || section_type_id == 5) {
                        // Only the list types 3, 4 and 5 page here; the request runs after 1
                        // second, and the response callback removes the footer.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                customSectionWithTextImageIconListAPICall(pagenumber, "load more");
                            }
                        }, 1000);
                    }
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets all paging state, and sets loading to true so the scroll listener cannot
                // start a load-more while the page 0 reload runs.
                pagenumber = 0;
                totalPages = 0;
                last_page = false;
                loading = true;
                wvCustomText.setVisibility(View.GONE);
                // Cancels any pending request through allApiCalls before page 0 is asked for
                // again.
                allApiCalls.cancelMainResponseCall();
                // With the adapter nulled, the page 0 response builds a fresh adapter over the
                // cleared list instead of doing a range insert.
                customSectionTextImageIconFragmentAdapter = null;

                // Only list types reload on refresh; types 6 and 8 disable the swipe gesture in
                // the dispatch below.
                if (section_type_id == 4 || section_type_id == 3 || section_type_id == 5) {
                    ViewGroup viewGroup1 = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup1, "" + context.getResources().getString(R.string.syncing));
                    customSectionWithTextImageIconListAPICall(pagenumber, "initialize");
                }
            }
        });

        // Initial load: type 6 loads the HTML text with swipe off; types 3, 4 and 5 load the list
        // with swipe on and the centre progress bar shown; type 8 loads the carousel with swipe
        // off. Any other id leaves the screen unloaded.
        if (section_type_id == 6) {
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setRefreshing(false);
            customSectionWithTextListAPICall(pagenumber, "on create");
        } else if (section_type_id == 4 || section_type_id == 3 || section_type_id == 5) {
            mSwipeRefreshLayout.setEnabled(true);
            progressBar.setVisibility(View.VISIBLE);
            customSectionWithTextImageIconListAPICall(pagenumber, "on create");
        } else if (section_type_id == 8) {
            recycleCustomSection.setLayoutManager(linearLayoutManager);
            mSwipeRefreshLayout.setEnabled(false);
            customSectionWithImageAPICall(pagenumber, "on create");
        }
    }

    /**
     * Requests the given page for the text section and renders only the first returned item's
     * description as HTML. It never updates pagenumber, totalPages, last_page or loading.
     */
    private void customSectionWithTextListAPICall(int page, String from) {
        generalHelper.printLog("call_from", from + " Page = " + page);
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            imgEmpty.setImageResource(R.drawable.no_search_result);
            // The centre progress bar is shown only for the first page when the swipe spinner is
            // not already running, so two spinners never show together.
            if (page == 0 && !mSwipeRefreshLayout.isRefreshing())
                progressBar.setVisibility(View.VISIBLE);

            stopAPIcall = false;
            // Request body shared by all three request methods: page as a string, paging switched
            // on, and both section ids.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.custom_section_type_id = "" + section_type_id;
            bodyParameterClass.custom_section_id = "" + section_id;

            allApiCalls.MainResonseApiCall(activity, "custom_section", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(final MainResponse customSectionWithTextListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleCustomSection.setVisibility(View.GONE);
                    wvCustomText.setVisibility(View.VISIBLE);
                    // page here is the method parameter captured by the callback, so a page 0
                    // response clears items left from earlier calls before adding new ones.
                    if (page == 0 && lists != null)
                        lists.clear();
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (customSectionWithTextListResponse != null) {
                        // Non-200 statuses are passed with their message to
                        // generalHelper.statusCodeResponse; the visibility block below still runs.
                        if (customSectionWithTextListResponse.getStatus() == 200) {
                            if (customSectionWithTextListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + customSectionWithTextListResponse.getStatus());
                                Data customSectionWithTextListData = customSectionWithTextListResponse.getData();
                                if (customSectionWithTextListData != null) {
                                    if (customSectionWithTextListData.getList() != null && customSectionWithTextListData.getList().size() > 0) {
                                        lists.addAll(customSectionWithTextListData.getList());
                                        // Only the first item's description is shown; a missing or
                                        // blank description hides the WebView.
                                        if (lists != null && lists.get(0) != null && lists.get(0).getDescription() != null && !lists.get(0).getDescription().trim().isEmpty()) {
                                            // The settings turn on JavaScript and file access, set
                                            // a default font size from the 14sp dimension, turn
                                            // zoom off and fit the page to the view width.
                                            WebSettings webSettings = wvCustomText.getSettings();
                                            wvCustomText.setPadding(0, 0, 0, 0);
                                            webSettings.setAllowFileAccess(true);
                                            webSettings.setPluginState(WebSettings.PluginState.ON);
                                            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
                                            webSettings.setJavaScriptEnabled(true);
                                            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                                            webSettings.setDefaultFontSize((int) context.getResources().getDimension(R.dimen._14sp));
                                            webSettings.setBuiltInZoomControls(false);
                                            webSettings.setSupportZoom(false);
                                            webSettings.setLoadWithOverviewMode(true);
                                            webSettings.setUseWideViewPort(true);
                                            wvCustomText.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                            wvCustomText.setWebViewClient(new WebViewClient() {
                                                @Override
                                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                    // http and https links are handed to another app
                                                    // through ACTION_VIEW and consumed; any other scheme
                                                    // returns false, so the WebView loads it itself.
                                                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                                                        view.getContext().startActivity(
                                                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                                        return true;
                                                    } else {
                                                        return false;
                                                    }
                                                }
                                            });

                                            // The wrapper sets a viewport and a stylesheet marked
                                            // !important. This makes body text, headings, lists,
                                            // tables and spans use one grey 14px regular style and
                                            // links blue, overriding the description's
                                            // non-important inline styles.
                                            String text = "<html><head>"
                                                    + "<meta name=\"viewport\" content='width=device-width, initial-scale=1.0,text/html,charset=utf-8' >"
                                                    + "<style type=\"text/css\">body{color: rgba(0,0,0,0.54) !important; background-color: #fff !important; font-size:14px !important; font-family:Roboto, Regular !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "span{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "tr td{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "div{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "ul li{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "ol li a{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "a{color: blue !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;} " +
                                                    "p{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important;  font-size:14px !important; font-style:normal !important; font-weight: normal !important;}" +
                                                    "h1{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}" +
                                                    "h2{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}"
                                                    + "h3{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}"
                                                    + "h4{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}"
                                                    + "h5{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}"
                                                    + "h6{color: rgba(0,0,0,0.54) !important; font-family:Roboto, Regular !important; font-size:14px !important; font-style:normal !important; font-weight: normal !important;}" +
                                                    "</style></head>"
                                                    + "<body>"
                                                    + lists.get(0).getDescription()
                                                    + "</body></html>";

                                            // The cache and history are cleared so the newly
                                            // loaded description does not sit on top of history
                                            // from an earlier load.
                                            wvCustomText.clearCache(true);
                                            wvCustomText.clearHistory();
                                            // A null base URL means relative links in the
                                            // description have nothing to resolve against.
                                            wvCustomText.loadDataWithBaseURL(null, text, "text/html; video/mpeg", "UTF-8", null);
                                        } else
                                            wvCustomText.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            generalHelper.statusCodeResponse(activity, String.valueOf(customSectionWithTextListResponse.getStatus()), String.valueOf(customSectionWithTextListResponse.getMessage()));
                        }
                        // Final visibility: any items make the WebView visible and hide the rest;
                        // none shows the empty placeholder.
                        if (lists != null && lists.size() != 0) {
                            viewpager.setVisibility(View.GONE);
                            wvCustomText.setVisibility(View.VISIBLE);
                            recycleCustomSection.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        } else {
                            recycleCustomSection.setVisibility(View.GONE);
                            viewpager.setVisibility(View.GONE);
                            wvCustomText.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // On failure, content already loaded stays on screen; otherwise the empty
                // placeholder appears.
                @Override
                public void onError(String err) {
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (lists != null && lists.size() != 0) {
                        viewpager.setVisibility(View.GONE);
                        wvCustomText.setVisibility(View.VISIBLE);
                        recycleCustomSection.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        viewpager.setVisibility(View.GONE);
                        wvCustomText.setVisibility(View.GONE);
                        recycleCustomSection.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Offline: the internet image replaces the placeholder only for page 0, so a later
            // page keeps the items already shown.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            if (page == 0) {
                viewpager.setVisibility(View.GONE);
                wvCustomText.setVisibility(View.GONE);
                recycleCustomSection.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests a page for list types 3, 4 and 5 and appends it to lists. It creates the adapter on
     * the first page and inserts a range on later ones, then updates the paging fields from the
     * response's page total.
     */
    private void customSectionWithTextImageIconListAPICall(int page, String from) {
        generalHelper.printLog("call_from", from + " Page = " + page);
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            imgEmpty.setImageResource(R.drawable.no_search_result);
            if (page == 0 && !mSwipeRefreshLayout.isRefreshing())
                progressBar.setVisibility(View.VISIBLE);

            stopAPIcall = false;
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.custom_section_type_id = "" + section_type_id;
            bodyParameterClass.custom_section_id = "" + section_id;

            allApiCalls.MainResonseApiCall(activity, "custom_section", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(final MainResponse customSectionWithTextListResponse) {
                    progressBar.setVisibility(View.GONE);
                    wvCustomText.setVisibility(View.GONE);
                    recycleCustomSection.setVisibility(View.VISIBLE);
                    if (page == 0 && lists != null)
                        lists.clear();
                    // The loading footer is removed before new rows are appended, so the inserted
                    // range below starts right after the real items.
                    if (customSectionTextImageIconFragmentAdapter != null && customSectionTextImageIconFragmentAdapter.isLoadingAdded) {
                        customSectionTextImageIconFragmentAdapter.removeLoadingFooter();
                    }
                    // Cleared before the response is checked, so a failed or empty page does not
                    // leave load-more blocked.
                    loading = false;

                    mSwipeRefreshLayout.setRefreshing(false);
                    if (customSectionWithTextListResponse != null) {
                        if (customSectionWithTextListResponse.getStatus() == 200) {
                            if (customSectionWithTextListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + customSectionWithTextListResponse.getStatus());
                                Data customSectionWithTextListData = customSectionWithTextListResponse.getData();
                                if (customSectionWithTextListData != null) {
                                    if (customSectionWithTextListData.getList() != null && customSectionWithTextListData.getList().size() > 0) {
                                        lists.addAll(customSectionWithTextListData.getList());
                                        // A null adapter is built over lists and attached.
                                        // Otherwise only the new rows are announced: with 10 items
                                        // before and 5 received, lists holds 15 and the insert
                                        // starts at 15 - 5 = 10 with count 5.
                                        if (customSectionTextImageIconFragmentAdapter == null) {
                                            customSectionTextImageIconFragmentAdapter = new CustomSectionTextImageIconFragmentAdapter(activity, relCustomSectionFragment, context, section_type_id, lists);
                                            recycleCustomSection.setAdapter(customSectionTextImageIconFragmentAdapter);
                                            loading = false;
                                        } else {
                                            customSectionTextImageIconFragmentAdapter.notifyItemRangeInserted(lists.size() - customSectionWithTextListData.getList().size(), customSectionWithTextListData.getList().size());
                                            loading = false;
                                        }
                                    }
                                    // Paging rule: a total of 0 marks the last page; a total equal
                                    // to pagenumber + 1 marks it too; anything else, including -1,
                                    // advances pagenumber. With 3 pages, responses at 0 and 1
                                    // advance to 1 and 2, and the response at 2 sets last_page.
                                    if (page == 0)
                                        totalPages = 0;
                                    if (customSectionWithTextListData.getTotalPages() != null)
                                        totalPages = customSectionWithTextListData.getTotalPages();
                                    if (totalPages == 0)
                                        last_page = true;
                                    else if (totalPages != -1 && totalPages - 1 == pagenumber)
                                        last_page = true;
                                    else {
                                        pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            generalHelper.statusCodeResponse(activity, String.valueOf(customSectionWithTextListResponse.getStatus()), String.valueOf(customSectionWithTextListResponse.getMessage()));
                        }
                        // A non-empty list keeps the RecyclerView visible; an empty one shows the
                        // empty placeholder with no-result art.
                        if (lists != null && lists.size() != 0) {
                            viewpager.setVisibility(View.GONE);
                            wvCustomText.setVisibility(View.GONE);
                            recycleCustomSection.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        } else {
                            viewpager.setVisibility(View.GONE);
                            wvCustomText.setVisibility(View.GONE);
                            recycleCustomSection.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // On failure the footer is removed and loading cleared, so scrolling can retry the
                // same pagenumber.
                @Override
                public void onError(String err) {
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (customSectionTextImageIconFragmentAdapter != null && customSectionTextImageIconFragmentAdapter.isLoadingAdded)
                        customSectionTextImageIconFragmentAdapter.removeLoadingFooter();
                    loading = false;
                    if (lists != null && lists.size() != 0) {
                        viewpager.setVisibility(View.GONE);
                        wvCustomText.setVisibility(View.GONE);
                        recycleCustomSection.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        viewpager.setVisibility(View.GONE);
                        wvCustomText.setVisibility(View.GONE);
                        recycleCustomSection.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Offline: the internet image is always set, but the placeholder shows only if no rows
            // were loaded before; the footer is dropped so a later scroll can retry.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            imgEmpty.setImageResource(R.drawable.internet);
            if (customSectionTextImageIconFragmentAdapter != null && customSectionTextImageIconFragmentAdapter.isLoadingAdded)
                customSectionTextImageIconFragmentAdapter.removeLoadingFooter();
            loading = false;
            if (lists != null && lists.size() != 0) {
                viewpager.setVisibility(View.GONE);
                wvCustomText.setVisibility(View.GONE);
                recycleCustomSection.setVisibility(View.VISIBLE);
                lin_no_search_result_found.setVisibility(View.GONE);
            } else {
                viewpager.setVisibility(View.GONE);
                wvCustomText.setVisibility(View.GONE);
                recycleCustomSection.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests a page of carousel images and appends it to lists. It is called on create, from the
     * carousel's last-page selection and from the dialog thumbnail strip. The paging rule is the
     * same as in the list method.
     */
    private void customSectionWithImageAPICall(int page, String from) {
        generalHelper.printLog("call_from", from + " Page = " + page);
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            imgEmpty.setImageResource(R.drawable.no_search_result);
            if (page == 0 && !mSwipeRefreshLayout.isRefreshing())
                progressBar.setVisibility(View.VISIBLE);

            stopAPIcall = false;
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.custom_section_type_id = "" + section_type_id;
            bodyParameterClass.custom_section_id = "" + section_id;

            allApiCalls.MainResonseApiCall(activity, "custom_section", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(final MainResponse customSectionWithTextListResponse) {
                    progressBar.setVisibility(View.GONE);
                    wvCustomText.setVisibility(View.GONE);
                    recycleCustomSection.setVisibility(View.GONE);
                    if (page == 0 && lists != null)
                        lists.clear();
                    // Footers are removed from both the carousel and the dialog thumbnail strip,
                    // since either may have started this load-more.
                    if (viewPagerAdapter != null && viewPagerAdapter.isLoadingAdded) {
                        viewPagerAdapter.removeLoadingFooter();
                    }
                    if (galleryLinearAdapter != null && galleryLinearAdapter.isLoadingAdded) {
                        galleryLinearAdapter.removeLoadingFooter();
                    }
                    loading = false;

                    mSwipeRefreshLayout.setRefreshing(false);
                    if (customSectionWithTextListResponse != null) {
                        if (customSectionWithTextListResponse.getStatus() == 200) {
                            if (customSectionWithTextListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + customSectionWithTextListResponse.getStatus());
                                Data customSectionWithTextListData = customSectionWithTextListResponse.getData();
                                if (customSectionWithTextListData != null) {
                                    if (customSectionWithTextListData.getList() != null && customSectionWithTextListData.getList().size() > 0) {
                                        lists.addAll(customSectionWithTextListData.getList());
                                        // Hands the appended list to setupViewPager, which builds
                                        // the carousel on page 0 and notifies the existing
                                        // adapters on later pages.
                                        setupViewPager(page);
                                        loading = false;
                                    }
                                    // Same paging rule as the list request: a total of 0, or a
                                    // total equal to pagenumber + 1, sets last_page; otherwise
                                    // pagenumber advances.
                                    if (page == 0)
                                        totalPages = 0;
                                    if (customSectionWithTextListData.getTotalPages() != null)
                                        totalPages = customSectionWithTextListData.getTotalPages();
                                    if (totalPages == 0)
                                        last_page = true;
                                    else if (totalPages != -1 && totalPages - 1 == pagenumber)
                                        last_page = true;
                                    else {
                                        pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            generalHelper.statusCodeResponse(activity, String.valueOf(customSectionWithTextListResponse.getStatus()), String.valueOf(customSectionWithTextListResponse.getMessage()));
                        }
                        // A non-empty list shows the carousel; an empty one shows the placeholder.
                        if (lists != null && lists.size() != 0) {
                            viewpager.setVisibility(View.VISIBLE);
                            wvCustomText.setVisibility(View.GONE);
                            recycleCustomSection.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        } else {
                            viewpager.setVisibility(View.GONE);
                            wvCustomText.setVisibility(View.GONE);
                            recycleCustomSection.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // On failure the carousel footer is removed and loading cleared, so selecting the
                // last item again retries the page.
                @Override
                public void onError(String err) {
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (viewPagerAdapter != null && viewPagerAdapter.isLoadingAdded)
                        viewPagerAdapter.removeLoadingFooter();
                    loading = false;
                    if (lists != null && lists.size() != 0) {
                        viewpager.setVisibility(View.VISIBLE);
                        wvCustomText.setVisibility(View.GONE);
                        recycleCustomSection.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        viewpager.setVisibility(View.GONE);
                        wvCustomText.setVisibility(View.GONE);
                        recycleCustomSection.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Offline: existing carousel items stay visible, and the internet image appears only
            // when nothing was loaded yet.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            imgEmpty.setImageResource(R.drawable.internet);
            if (viewPagerAdapter != null && viewPagerAdapter.isLoadingAdded)
                viewPagerAdapter.removeLoadingFooter();
            loading = false;
            if (lists != null && lists.size() != 0) {
                viewpager.setVisibility(View.VISIBLE);
                wvCustomText.setVisibility(View.GONE);
                recycleCustomSection.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.GONE);
            } else {
                viewpager.setVisibility(View.GONE);
                wvCustomText.setVisibility(View.GONE);
                recycleCustomSection.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Page 0 builds a new carousel adapter over lists. Later pages notify every adapter that
     * already exists so they see the appended items.
     */
    private void setupViewPager(int page) {
        if (page == 0) {
            viewPagerAdapter = new CustomSectionImageAdapter(this, activity, context, lists);
            viewpager.setAdapter(viewPagerAdapter);
        } else {
            // While the dialog is showing, the carousel is not notified; the close button handler
            // does that notification after dismissing.
            if ((dialog == null || !dialog.isShowing())) {
                if (viewPagerAdapter != null) {
                    viewPagerAdapter.notifyDataSetChanged();
                }
            }
            if (galleryLinearAdapter != null) {
                galleryLinearAdapter.notifyDataSetChanged();
            }
            if (slidingImageAdapter != null) {
                slidingImageAdapter.notifyDataSetChanged();
            }
            if (viewPager != null) {
                // Keeps every dialog page alive; the limit grows with each appended page.
                viewPager.setOffscreenPageLimit(lists.size());
            }
        }
    }

    /**
     * Opens the full-screen image dialog at carousel position pos. The AsyncTask does no
     * background work; onPreExecute runs at once inside execute(), while onPostExecute is posted
     * to the main thread afterwards, so the dialog is filled and shown on a later pass of the main
     * loop.
     */
    public void openDialog(final int pos) {

        new AsyncTask<Object, Object, Object>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is built only on the first opening: translucent, no title, centred,
                // blur cleared and full screen; later openings reuse it.
                if (dialog == null) {
                    dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.activity_photo);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams wlp = window.getAttributes();
                    wlp.gravity = Gravity.CENTER;
                    wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                    window.setAttributes(wlp);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                // The view fields are looked up again on every opening; because the dialog is
                // reused, they resolve to the same views each time.
                imgClose = dialog.findViewById(R.id.imgClose);
                imgMore = dialog.findViewById(R.id.imgMore);
                viewPager = dialog.findViewById(R.id.viewPager);
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // The strip gets a new horizontal layout manager on every opening, which is the
                // one its scroll listener below reads.
                recyclerViewImages = (RecyclerView) dialog.findViewById(R.id.recyclerViewImages);
                linearLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerViewImages.setLayoutManager(linearLayoutManager1);
                // The first opening creates the thumbnail adapter over lists. Later openings keep
                // it and re-bind only its last position, with lists.size() as the change payload.
                if (galleryLinearAdapter == null) {
                    galleryLinearAdapter = new GalleryImageDetailLinearAdapter(activity, context, "custom_image", "image_list", lists);
                    galleryLinearAdapter.setType("image_list");
                    recyclerViewImages.setAdapter(galleryLinearAdapter);
                } else {
                    galleryLinearAdapter.notifyItemChanged(galleryLinearAdapter.getItemCount() - 1, lists.size());
                }

                // A fresh sliding adapter is set on every opening, then moved to the tapped
                // position; all pages stay in memory.
                slidingImageAdapter = new GalleryImageDetailAdapter(context, "custom_image", lists);
                viewPager.setAdapter(slidingImageAdapter);
                viewPager.setCurrentItem(pos);
                viewPager.setOffscreenPageLimit(lists.size());

                // Cleared before show so the next carousel tap can open the dialog again.
                dialogIsOpening = false;
                // Any exception from show is printed and swallowed, leaving the dialog hidden.
                try {
                    if (!dialog.isShowing())
                        dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Hides the progress bar that selectedItemPosition showed for the tap.
                progressBar.setVisibility(View.GONE);

                // Because the dialog and its views are reused, old listeners are cleared first;
                // otherwise each opening would stack another load-more listener.
                recyclerViewImages.clearOnScrollListeners();
                recyclerViewImages.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        totalItemCount = linearLayoutManager1.getItemCount();
                        int lastVisibleItem = linearLayoutManager1.findLastVisibleItemPosition();

                        // Same threshold test as the main list, on the horizontal strip. It adds
                        // the footer only if one is not already present and loads the next
                        // carousel page at once, with no delay.
                        if (!last_page && !loading && (totalItemCount <= ((lastVisibleItem + visibleThreshold)))) {
                            loading = true;
                            generalHelper.printLog("loadmore_cat", "" + pagenumber);
                            if (galleryLinearAdapter != null && !galleryLinearAdapter.isLoadingAdded)
                                galleryLinearAdapter.addLoadingFooter();
                            customSectionWithImageAPICall(pagenumber, "view_pager_recycler");
                        }

                    }
                });

                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float v, int i1) {
                        // onPageScrolled reports the first visible page, so dragging back from
                        // page 3 towards 2 switches selectedImage to 2 as soon as the drag starts,
                        // while a forward swipe switches it once page 3 settles. The strip
                        // highlight and scroll follow each change.
                        if (selectedImage != position) {
                            selectedImage = position;
                            if (galleryLinearAdapter != null)
                                galleryLinearAdapter.itemSelectedListener(position);
                            recyclerViewImages.scrollToPosition(position);
                        }
                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });

                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After dismissing, the carousel is notified to pick up pages that
                        // setupViewPager held back while the dialog was showing.
                        dialog.dismiss();
                        if (viewPagerAdapter != null)
                            viewPagerAdapter.notifyDataSetChanged();
                    }
                });
                imgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The overflow icon opens the save and share popup for the picture at
                        // selectedImage.
                        openpopup(view);
                    }
                });

                // The static listener is replaced on each opening; a thumbnail position passed to
                // it moves the dialog pager to that picture.
                selectImageItem = new GalleryImageDetailLinearAdapter.SelectImageItem() {
                    @Override
                    public void selectedItemPosition(int position) {
                        viewPager.setCurrentItem(position);
                    }
                };
            }
        }.execute();
    }

    /**
     * Static listener for thumbnail taps, set in openDialog and cleared in onDestroyView together
     * with selectImageItemInViewPager.
     */
    public static GalleryImageDetailLinearAdapter.SelectImageItem selectImageItem;

    /**
     * Shows a focusable popup anchored to the overflow icon, with save and share entries. Each
     * entry downloads the selected picture, stores it in MediaStore and then either confirms with
     * a toast or opens a share chooser.
     */
    public void openpopup(View v) {
        final PopupWindow popupWindow;
        popupWindow = new PopupWindow(v.getContext());
        View popupView = ((LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_popup_menu_image, null);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);

        int[] location = new int[2];
        // location[1] is the icon's y position within the window.
        imgMore.getLocationInWindow(location);
        int positionOfIcon = location[1];
        System.out.println("Position Y:" + positionOfIcon);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Threshold at two thirds of the screen height; on a 1920px-tall display that is 1280px.
        int height = displayMetrics.heightPixels * 2 / 3;
        System.out.println("Height:" + height);
        // Below the threshold, the popup is pulled up by the icon height minus 20px so it overlaps
        // the icon. Above it, the popup is shifted up by 620px so it opens above the icon.
        int y = imgMore.getHeight() - 20;

        int menuHeight = popupWindow.getContentView().getMeasuredHeight();
        System.out.println("Menu:" + menuHeight);

        if (positionOfIcon > height) {
            popupWindow.showAsDropDown(imgMore, 0, -620);
            System.out.println("Open Top");
        } else {
            popupWindow.showAsDropDown(imgMore, 0, -y);
            System.out.println("Open Bottom");
        }

        LinearLayout menuImageShare = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuImageShare);
        LinearLayout menuImageDownload = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuImageDownload);

        menuImageDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed and "save" recorded before the permission check, so a
                // permission grant can replay this action.
                popupWindow.dismiss();
                permissionCheckFrom = "save";
                // Without permission, checkForPermission requests it and returns false, and the
                // save then runs from onRequestPermissionsResult.
                if (checkForPermission()) {
                    if (lists.get(selectedImage) != null && lists.get(selectedImage).getImgFileName() != null) {
                        // The URL is built from the organizer id preference, a fixed 300 segment
                        // and the picture's file name.
                        String url = "https://cdn.eventhost.example/custom_image/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + 300 + "/" + lists.get(selectedImage).getImgFileName();
                        // The listener runs once Glide has the bitmap; returning false in both
                        // callbacks lets Glide continue its normal handling.
                        Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                bmp = resource;
                                // insertImage saves the bitmap to the shared image store, titled
                                // new_picture plus the current time and described with the app
                                // name followed by " Images". The returned path is not used by
                                // save.
                                String filepath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name)+" Images");
                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.image_saved_msg));
                                return false;
                            }
                        }).submit();
                    }
                }
            }
        });

        menuImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same download as save, but the MediaStore entry is then shared.
                popupWindow.dismiss();
                permissionCheckFrom = "share";
                if (checkForPermission()) {
                    if (lists.get(selectedImage) != null && lists.get(selectedImage).getImgFileName() != null) {
                        String url = "https://cdn.eventhost.example/custom_image/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + 300 + "/" + lists.get(selectedImage).getImgFileName();
                        Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                bmp = resource;
                                String filepath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name)+" Images");
                                // insertImage returns the new entry's content URI as a string,
                                // which is parsed and attached as EXTRA_STREAM to a JPEG send
                                // intent shown in a chooser.
                                Uri screenshotUri = Uri.parse(filepath);
                                Intent shareintent = new Intent(Intent.ACTION_SEND);
                                shareintent.setType("image/jpeg");
                                shareintent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                startActivity(Intent.createChooser(shareintent, "Share Image"));
                                return false;
                            }
                        }).submit();
                    }
                }
            }
        });
    }

    /**
     * Returns true only when write storage permission is already granted. Otherwise it asks
     * through the fragment's requestPermissions and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean checkForPermission() {
        boolean permissionGranted = false;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_EXTERNAL_STORAGE);
        } else
            permissionGranted = true;
        return permissionGranted;
    }

    /**
     * Inserts a row for an existing file path into the external image store, with the current time
     * as date taken and a generic image MIME type.
     */
    public static void addImageToGallery(final String filePath, final Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * After a grant, replays the save or share chosen in the popup using the still-current
     * selectedImage. After a refusal, offers a dialog whose positive button opens this app's
     * system settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_EXTERNAL_STORAGE:
                // Only the first result is checked, because checkForPermission asks for a single
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (permissionCheckFrom.equalsIgnoreCase("share")) {
                            if (lists.get(selectedImage) != null && lists.get(selectedImage).getImgFileName() != null) {
                                String url = "https://cdn.eventhost.example/custom_image/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + 300 + "/" + lists.get(selectedImage).getImgFileName();
                                Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        generalHelper.printLog("glide_share_exc", e.getMessage());
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        bmp = resource;
                                        String filepath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name)+" Images");
                                        Uri screenshotUri = Uri.parse(filepath);
                                        Intent shareintent = new Intent(Intent.ACTION_SEND);
                                        shareintent.setType("image/*");
                                        shareintent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                        startActivity(Intent.createChooser(shareintent, "Share Image"));
                                        return false;
                                    }
                                }).submit();
                            }
                    } else if (permissionCheckFrom.equalsIgnoreCase("save")) {
                        // Same download-and-save path as the popup's save entry, with Glide
                        // failures logged.
                        if (lists.get(selectedImage) != null && lists.get(selectedImage).getImgFileName() != null) {
                            String url = "https://cdn.eventhost.example/custom_image/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + 300 + "/" + lists.get(selectedImage).getImgFileName();
                            Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    generalHelper.printLog("glide_save_exc", e.getMessage());
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    bmp = resource;
                                    String filepath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name)+" Images");
                                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                    generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.image_saved_msg));
                                    return false;
                                }
                            }).submit();
                        }
                    }
                } else {
                    // The positive button builds an ACTION_APPLICATION_DETAILS_SETTINGS intent
                    // with a package URI of this app's package name; the negative button does
                    // nothing.
                    generalHelper.openAlertDialog(activity, context, getResources().getString(R.string.permission), getResources().getString(R.string.storage_permission_msg), getResources().getString(R.string.settings), getResources().getString(R.string.cancel), new DailogCallBack() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }
            default:
        }
    }

    /**
     * Clears the static listeners only if they still point at this fragment, so a newer instance's
     * listeners survive this one's teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (selectImageItemInViewPager == this) {
            selectImageItemInViewPager = null;
            selectImageItem = null;
        }
    }

    /**
     * Asks the runtime for a garbage collection when the system reports low memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Runtime.getRuntime().gc();
    }

    /**
     * Called with a carousel position. It shows the progress bar and opens the dialog unless an
     * opening is already in progress. The flag can be set after openDialog because execute() only
     * posts onPostExecute, which is what clears it, so taps in between are ignored.
     */
    @Override
    public void selectedItemPosition(int position) {
        Runtime.getRuntime().gc();
        progressBar.setVisibility(View.VISIBLE);
        if (!dialogIsOpening) {
            openDialog(position);
            dialogIsOpening = true;
        }
    }
}
