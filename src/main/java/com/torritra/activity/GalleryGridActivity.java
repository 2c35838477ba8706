/*
 * Shows one gallery group's items as a paged grid, loads further pages as the user nears the end,
 * and opens a full-screen viewer with a swipeable pager and a thumbnail strip from which the
 * current image can be saved or shared. The single list lists feeds the grid, the pager and the
 * strip. makeApiCall fills that list page by page, and the flags loading, last_page and pagenumber
 * decide when either scroll listener may ask for the next page. A selection reported through
 * selectedItemPosition leads to openDialog. The popup's save and share actions go through
 * checkForPermission, and onRequestPermissionsResult replays the chosen action once storage
 * permission is granted.
 */
package com.torritra.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torritra.R;
import com.torritra.adapter.GalleryGridAdapter;
import com.torritra.adapter.GalleryImageDetailAdapter;
import com.torritra.adapter.GalleryImageDetailLinearAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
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
 * Acts as the grid adapter's selection callback, both directly and through the static
 * selectImageItemInGrid field set in onCreate.
 */
public class GalleryGridActivity extends AppCompatActivity implements GalleryGridAdapter.SelectImageItem {

    private Activity activity;
    private Context context;
    private RecyclerView recyclerViewImages;
    private Toolbar toolbar;
    /**
     * Group id from the intent, kept as text and sent with every page request; it stays empty when
     * the extra is absent.
     */
    private String gallery_group_id = "";
    /**
     * Items from every page loaded so far, in order. It is cleared only when a page 0 response
     * arrives, and this same object is passed to the grid, pager and strip adapters.
     */
    private List<com.torritra.reponsemodels.List> lists = new ArrayList<>();
    private LinearLayout linBottomLoader;
    private LinearLayout lin_no_search_result_found;
    private RecyclerView rvGallery;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private GalleryGridAdapter galleryAdapter;
    private GalleryImageDetailLinearAdapter galleryLinearAdapter;
    /**
     * Set once the page just loaded is the final one, or when the server reports zero pages; while
     * it holds, neither scroll listener requests more.
     */
    private boolean last_page = false;
    /**
     * True while a page request is in flight, so the scroll listeners do not start a second
     * request for the same page.
     */
    private boolean loading = false;
    /**
     * Next page to request, starting at 0; it advances only after a successful response that is
     * not the last page.
     */
    private int pagenumber = 0;
    private ProgressBar mainProgressBar;
    private ProgressBar progressBar;
    /**
     * linearLayoutManager actually holds a GridLayoutManager for the main grid and is replaced on
     * rotation; linearLayoutManager1 is the horizontal manager of the viewer's thumbnail strip.
     */
    private LinearLayoutManager linearLayoutManager, linearLayoutManager1;
    /**
     * Distance from the end at which a load starts: with 30 items and last visible position 27, 30
     * <= 27 + 3 holds, so the next page is asked for.
     */
    private int visibleThreshold = 3;
    /**
     * totalPages comes from the latest response; totalItemCount is shared by both scroll listeners
     * and overwritten at each scroll event.
     */
    private int totalPages = 0, totalItemCount;
    private ImageView imgEmpty;
    private TextView txtEmpty;
    /**
     * Viewer dialog, built once in openDialog and reused for later openings; while it is showing,
     * newly loaded pages do not refresh the grid.
     */
    private Dialog dialog;
    private TextView toolbar_title;
    private String title = "", type = "";
    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    /**
     * Records which popup action asked for storage permission, "save" or "share", so
     * onRequestPermissionsResult can replay that action.
     */
    private String permissionCheckFrom = "";
    private Bitmap bmp = null;
    private ViewPager viewPager;
    private GalleryImageDetailAdapter slidingImageAdapter;
    /**
     * Pager position of the image in view, updated as the pager scrolls; save and share read the
     * item at this index in lists.
     */
    private int selectedImage = 0;
    private ImageView imgClose, imgMore;


    /**
     * Static reference to the live activity as the grid's selection callback; onDestroy clears it
     * only if it still points at that instance.
     */
    public static GalleryGridAdapter.SelectImageItem selectImageItemInGrid;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage request.
     */
    private final int PERMISSIONS_EXTERNAL_STORAGE = 550;


    /**
     * Callback through which a strip selection can move the pager; a new instance replaces it on
     * each openDialog.
     */
    public static GalleryImageDetailLinearAdapter.SelectImageItem selectImageItem;


    /**
     * Stops selectedItemPosition from starting a second openDialog before the first has shown the
     * dialog; onPostExecute resets it.
     */
    private boolean dialogIsOpening = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Registered first, so the grid adapter can reach this activity as soon as items are
        // bound.
        selectImageItemInGrid = this;
        activity = this;
        context = getApplicationContext();

        generalHelper = new GeneralHelper(context);



        // From Jelly Bean on, the layout extends under the status bar; from Lollipop on, the
        // status bar takes the event colour stored in preferences, which Color.parseColor must be
        // able to read or it throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }


        // Each extra is read only when its key is present, so a missing key keeps the empty
        // default; the group id arrives as an int and is stored as a string. This must run before
        // initialization(), which sets the empty-state text from type and the toolbar text from
        // title.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.get("title") != null) {
                title = extras.getString("title", "");
            }
            if (extras.get("type") != null) {
                type = extras.getString("type", "");
            }
            if (extras.get("gallery_group_id") != null) {
                gallery_group_id = "" + extras.getInt("gallery_group_id", -1);
            }

        }

        //Initialize view object & setColor
        initialization();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This second navigation listener replaces the first, so the toolbar's navigation button
        // finishes the activity directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * On Swipe Refresh
         */
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Refresh restarts paging from page 0. The pending request is cancelled, and loading
            // is set so scrolling cannot start a request during the refresh. The grid adapter is
            // dropped so that the page 0 response builds a fresh one over the cleared list.
            @Override
            public void onRefresh() {
                pagenumber = 0;
                totalPages = 0;
                last_page = false;
                loading = true;
                allApiCalls.cancelMainResponseCall();
                galleryAdapter = null;
                // The first child of the content frame is the view the helper anchors its message
                // to.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) (activity).findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                makeApiCall(pagenumber, gallery_group_id);
            }
        });
        /**
         * Adding on scroll listener to recycler View
         */
        rvGallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reads the grid manager field at every event, so after a rotation the counts come
                // from the replacement manager.
                totalItemCount = linearLayoutManager.getItemCount();
                final int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();


                /*Load more Stuff*/
                if (!last_page && !loading && (totalItemCount <= lastVisibleItem
                        + visibleThreshold)) {
                    // The flag is set before the call starts and is cleared in onSuccess where
                    // new items were added, or on error. pagenumber is not advanced on error, so the next
                    // scroll asks for the same page again.
                    loading = true;
                    generalHelper.printLog("loadmore_cat", "" + pagenumber);
                    linBottomLoader.setVisibility(View.VISIBLE);
                    makeApiCall(pagenumber, gallery_group_id);
                }
            }
        });

        // Loads the first page; pagenumber is still 0 here, so the main spinner shows.
        makeApiCall(pagenumber, gallery_group_id);

    }

    /**
     * Binds views and paints the toolbar and both spinners with the stored event colour. It must
     * run after the extras are read, because the empty-state text depends on type and the title
     * text on title.
     */
    public void initialization() {
        allApiCalls = AllApiCalls.singleInstance(context);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
        linBottomLoader = (LinearLayout) findViewById(R.id.linBottomLoader);
        rvGallery = (RecyclerView) findViewById(R.id.rvGallery);
        lin_no_search_result_found = (LinearLayout) findViewById(R.id.lin_no_search_result_found);
        imgEmpty = (ImageView) findViewById(R.id.imgEmpty);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        //Initialize Linearmanager
        linearLayoutManager = new GridLayoutManager(this, 3);
        // The grid starts with three columns; onConfigurationChanged switches between three and
        // five.
        rvGallery.setLayoutManager(linearLayoutManager);

        linBottomLoader.setVisibility(View.GONE);

        linBottomLoader.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));
        mainProgressBar = (ProgressBar) findViewById(R.id.mainProgressBar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        mainProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        // Only "image" and "video", in any letter case, change the empty-state message; any other
        // type keeps the layout's own text.
        if (type.equalsIgnoreCase("image")) {
            txtEmpty.setText(context.getResources().getString(R.string.no_images_foung_msg));
        } else if (type.equalsIgnoreCase("video")) {
            txtEmpty.setText(context.getResources().getString(R.string.no_videos_foung_msg));
        }
        Typeface tf_regular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        toolbar_title.setTypeface(tf_regular);
        toolbar_title.setText(title);

    }

    /**
     * Make api call
     */
    public void makeApiCall(final int page, final String gallery_group_id) {
        // Requests one page from the "gallery_list" endpoint with paging turned on. On success it
        // replaces or appends items and updates the paging state; on error or with no connection
        // it clears loading, so the next scroll trigger retries the same page.
        generalHelper.printLog("call_from", "Gallery group id = " + gallery_group_id + " Page = " + page);
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            // For page 0 the empty image is reset from a possible no-connection image, and the
            // main spinner shows unless the swipe spinner is already visible.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.no_search_result);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    mainProgressBar.setVisibility(View.VISIBLE);
                }
            }
            // The body carries the page number as text plus the group id, with isPaginate set to
            // "1".
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.gallery_group_id = gallery_group_id;
            allApiCalls.MainResonseApiCall(activity, "gallery_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    mainProgressBar.setVisibility(View.GONE);
                    rvGallery.setVisibility(View.VISIBLE);
                    // A page 0 result replaces what was shown, which covers both the first load
                    // and a swipe refresh.
                    if (page == 0 && lists != null) {
                        lists.clear();
                    }
                    linBottomLoader.setVisibility(View.GONE);
                    // Removes the loading footer that the viewer's strip listener added before
                    // making its request.
                    if (galleryLinearAdapter != null && galleryLinearAdapter.isLoadingAdded) {
                        galleryLinearAdapter.removeLoadingFooter();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (mainResponse != null) {
                        if (mainResponse.getStatus() == 200) {
                            if (mainResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + mainResponse.getStatus());
                                Data data = mainResponse.getData();
                                if (data != null) {
                                    // An empty or missing list adds nothing and leaves every
                                    // adapter untouched.
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        lists.addAll(data.getList());


                                        // A null grid adapter means a first load or a refresh;
                                        // otherwise the existing adapters are told about the
                                        // appended items.
                                        if (galleryAdapter == null) {
                                            galleryAdapter = new GalleryGridAdapter(activity, context, type, lists);
                                            galleryAdapter.setGalleryGroupId(gallery_group_id);
                                            galleryAdapter.setPageNumber(page);
                                            galleryAdapter.setType(type);
                                            rvGallery.setAdapter(galleryAdapter);
                                            loading = false;
                                        } else {

                                            // The grid is refreshed only while the viewer is
                                            // closed; closing the viewer through imgClose
                                            // refreshes it instead.
                                            if ((dialog == null || !dialog.isShowing()) && galleryAdapter != null) {
                                                galleryAdapter.notifyDataSetChanged();
                                            }

                                            if (slidingImageAdapter != null)
                                                slidingImageAdapter.notifyDataSetChanged();

                                            // The new items sit at the end: with 20 items before
                                            // and 10 received, lists holds 30, and the insert
                                            // covers positions 20 to 29.
                                            if (galleryLinearAdapter != null)
                                                galleryLinearAdapter.notifyItemRangeInserted(lists.size() - data.getList().size(), data.getList().size());

                                            // Keeps every pager page alive, as openDialog does,
                                            // now that the list has grown.
                                            if (viewPager != null)
                                                viewPager.setOffscreenPageLimit(lists.size());


                                            loading = false;
                                        }
                                    }
                                    // Page 0 resets totalPages, so a response without a total
                                    // counts as having no pages, and paging stops.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }
                                    /*Check for last page*/
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else {
                                        // Worked case: with totalPages 3, successes on pages 0 and
                                        // 1 move pagenumber to 1 and then 2; on page 2, 3 - 1
                                        // equals 2, so last_page is set and pagenumber stays. When
                                        // totalPages is 0, last_page is set at once.
                                        if ((totalPages - 1) == pagenumber) {
                                            last_page = true;
                                        } else {
                                            pagenumber = pagenumber + 1;
                                            last_page = false;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Statuses other than 200 go to the helper together with the server's
                            // message; items already loaded stay in place.
                            generalHelper.statusCodeResponse(activity, "" + mainResponse.getStatus(), "" + mainResponse.getMessage());
                        }
                        // Shows the grid whenever any items exist, and the empty panel otherwise,
                        // whatever status came back.
                        if (lists != null && lists.size() != 0) {
                            rvGallery.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        } else {
                            rvGallery.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        }
                    }

                }

                @Override
                public void onError(String error_message) {
                    // The page number is left untouched on failure, so the same page is requested
                    // again on the next trigger.
                    generalHelper.printLog("Error_" + gallery_group_id, error_message + " ");
                    loading = false;
                    mainProgressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);

                    // The grid adapter's footer is removed here, while onSuccess removes the strip
                    // adapter's footer.
                    if (galleryAdapter != null && galleryAdapter.isLoadingAdded) {
                        galleryAdapter.removeLoadingFooter();
                    }
                    if (lists != null && lists.size() != 0) {
                        rvGallery.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        rvGallery.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else {
            // Without a connection no request is sent. A failed first page replaces the grid with
            // the no-connection image, while a failed later page keeps the items already loaded.
            mainProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (galleryAdapter != null && galleryAdapter.isLoadingAdded) {
                galleryAdapter.removeLoadingFooter();
            }
            if (page == 0) {
                rvGallery.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the resources rather than from newConfig. Landscape gives five
        // columns and portrait three, and any other orientation keeps the current manager; the
        // scroll listener reads the field anew, so it follows the replacement.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearLayoutManager = new GridLayoutManager(this, 5);
            rvGallery.setLayoutManager(linearLayoutManager);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            linearLayoutManager = new GridLayoutManager(this, 3);
            rvGallery.setLayoutManager(linearLayoutManager);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the type and rebinds every grid row each time the activity resumes, once an
        // adapter exists.
        if (galleryAdapter != null) {
            galleryAdapter.setType(type);
            galleryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static callback only if it still names this instance, so a newer instance
        // that registered in the meantime keeps its callback.
        if (selectImageItemInGrid == this) {
            selectImageItemInGrid = null;
        }
        super.onDestroy();
    }

    /**
     * Open Image
     */

    public void openDialog(final int pos) {

        // The task does no background work. onPreExecute builds or reuses the dialog and attaches
        // the pager and strip adapters on the main thread, and onPostExecute later shows the
        // dialog and wires its listeners. pos is the index in lists of the image to open first.
        new AsyncTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();


                // The dialog and its window flags are set up only once; later openings reuse it,
                // but its views are looked up again below.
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

                imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
                imgMore = (ImageView) dialog.findViewById(R.id.imgMore);
                viewPager = (ViewPager) dialog.findViewById(R.id.viewPager);

                recyclerViewImages = (RecyclerView) dialog.findViewById(R.id.recyclerViewImages);

                linearLayoutManager1 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                recyclerViewImages.setLayoutManager(linearLayoutManager1);

                // The strip adapter is created once and kept; later openings only send it a change
                // notification for its last item, with lists.size() as the payload.
                if (galleryLinearAdapter == null) {
                    galleryLinearAdapter = new GalleryImageDetailLinearAdapter(activity, context, "gallery", "image_list", lists);
                    galleryLinearAdapter.setType("image_list");
                    recyclerViewImages.setAdapter(galleryLinearAdapter);
                } else {
                    galleryLinearAdapter.notifyItemChanged(galleryLinearAdapter.getItemCount() - 1, lists.size());
                }

                // The pager adapter is rebuilt on every opening. An offscreen limit equal to the
                // list size keeps every page built.
                slidingImageAdapter = new GalleryImageDetailAdapter(getApplicationContext(), "gallery", lists);


                viewPager.setAdapter(slidingImageAdapter);
                viewPager.setCurrentItem(pos);
                viewPager.setOffscreenPageLimit(lists.size());
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Cleared first so that a later selection can open the viewer again. The dialog is
                // shown only if it is not already showing, and an exception from show is printed
                // rather than thrown.
                dialogIsOpening=false;
                try {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainProgressBar.setVisibility(View.GONE);

                // Listeners are cleared before one is added, because the strip is reused and each
                // opening would otherwise stack another listener.
                recyclerViewImages.clearOnScrollListeners();
                recyclerViewImages.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        // The grid's load-more rule, applied to the strip: the strip's footer is
                        // added before the request and removed in onSuccess.
                        totalItemCount = linearLayoutManager1.getItemCount();
                        final int lastVisibleItem = linearLayoutManager1.findLastVisibleItemPosition();


                                /*Load more Stuff*/
                        if (!last_page && !loading && (totalItemCount <= lastVisibleItem + visibleThreshold)) {
                            loading = true;
                            generalHelper.printLog("loadmore_cat", "" + pagenumber);

                            if (galleryLinearAdapter != null && !galleryLinearAdapter.isLoadingAdded) {
                                galleryLinearAdapter.addLoadingFooter();
                            }
                            makeApiCall(pagenumber, gallery_group_id);
                        }
                    }
                });


                // Cleared for the same reason as the strip's listeners, since the pager is also
                // reused.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        // Reacts while scrolling rather than on selection: whenever the reported
                        // position changes, selectedImage follows it, and the strip marks that
                        // thumbnail and scrolls to it.
                        if (selectedImage != position) {
                            selectedImage = position;
                            if (galleryLinearAdapter != null)
                                galleryLinearAdapter.itemSelectedListener(position);
                            recyclerViewImages.smoothScrollToPosition(position);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Closing refreshes the grid, because grid refreshes were held back while the
                // viewer was open.
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (galleryAdapter != null) {
                            galleryAdapter.notifyDataSetChanged();
                        }

                    }
                });

                imgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        openpopup(v);

                    }
                });

                // Moves the pager to the chosen position; the page scroll that follows then
                // updates selectedImage through the listener above.
                selectImageItem = new GalleryImageDetailLinearAdapter.SelectImageItem() {
                    @Override
                    public void selectedItemPosition(int pos) {
                        viewPager.setCurrentItem(pos);
                    }
                };
            }
        }.execute();


    }

    /**
     * Shows the save/share menu anchored to the overflow icon. Each menu item dismisses the popup,
     * records its action in permissionCheckFrom and runs only when checkForPermission returns
     * true; otherwise the action waits for onRequestPermissionsResult.
     */
    public void openpopup(View v) {
        PopupWindow popupWindow = new PopupWindow(v.getContext());

        LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_popup_menu_image, null);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);


        //ImageView Position
        int[] values = new int[2];
        // The icon's y position in the window is compared with two-thirds of the screen height. On
        // a 1920 pixel tall screen the limit is 1280, and an icon below it gets the popup shifted
        // up by a fixed 620 pixels; otherwise the popup overlaps the icon by the icon's height
        // minus 20.
        imgMore.getLocationInWindow(values);
        int positionOfIcon = values[1];
        System.out.println("Position Y:" + positionOfIcon);

        //Screen Height
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int height_1 = (displaymetrics.heightPixels * 2) / 3;
        System.out.println("Height:" + height_1);


        //Popup List Height
        int ivHeight = imgMore.getHeight() - 20;


        //Popup Menu Height Dynamic
        int menuHeight = popupWindow.getContentView().getMeasuredHeight();
        System.out.println("Menu:" + menuHeight);


        if (positionOfIcon > height_1) {
            popupWindow.showAsDropDown(imgMore, 0, -620);
            System.out.println("Open Top");
        } else {
            popupWindow.showAsDropDown(imgMore, 0, -(ivHeight));
            System.out.println("Open Bottom");
        }


        // The menu rows are looked up in the popup's content view after the popup is shown.
        LinearLayout menuImageShare = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuImageShare);
        LinearLayout menuImageDownload = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuImageDownload);


        menuImageDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                permissionCheckFrom = "save";
                if (checkForPermission()) {
                    // Uses the item at selectedImage; its URL is built from the stored organizer
                    // id, a fixed size segment and the item's file name.
                    if (lists.get(selectedImage) != null && lists.get(selectedImage).getImgFileName() != null) {
                        String url = "https://cdn.media.example/gallery/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/600/" + lists.get(selectedImage).getImgFileName();
                        // submit() makes Glide load the bitmap asynchronously, and the listener
                        // does the work once the bitmap is ready; a failed load does nothing.
                        // Returning false leaves Glide's own handling in place.
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(url)
                                .listener(new RequestListener<Bitmap>() {

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        bmp = resource;
                                        // insertImage stores the bitmap in MediaStore under a
                                        // time-stamped title and returns the new row's content URI
                                        // as a string, which addImageToGallery then returns on
                                        // without a second insert.
                                        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name) + " Images");
                                        addImageToGallery(url, getApplicationContext());
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) (activity).findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.image_saved_msg));

                                        return false;
                                    }
                                }).submit();
                    }
                }

            }
        });

        // Share stores the bitmap the same way, then offers the returned content URI to an
        // ACTION_SEND chooser typed image/jpeg.
        menuImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();


                permissionCheckFrom = "share";
                if (checkForPermission()) {

                    if (lists.get(selectedImage) != null && lists.get(selectedImage).getImgFileName() != null) {
                        String url = "https://cdn.media.example/gallery/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/600/" + lists.get(selectedImage).getImgFileName();
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(url)
                                .listener(new RequestListener<Bitmap>() {

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        bmp = resource;
                                        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name) + " Images");
                                        Uri imgUri = Uri.parse(url);
                                        Intent share = new Intent(Intent.ACTION_SEND);
                                        share.setType("image/jpeg");
                                        share.putExtra(Intent.EXTRA_STREAM, imgUri);
                                        startActivity(Intent.createChooser(share, "Share Image"));
                                        return false;
                                    }
                                }).submit();
                    }
                }

            }
        });
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts the
     * system request and returns false, and the answer arrives in onRequestPermissionsResult under
     * PERMISSIONS_EXTERNAL_STORAGE.
     */
    public boolean checkForPermission() {
        boolean boolean_permission = false;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_EXTERNAL_STORAGE);
        } else {
            boolean_permission = true;
        }
        return boolean_permission;
    }

    /**
     * Adds a MediaStore row whose DATA column holds the given string, stamped with the current
     * time as the date taken. A content URI already names an existing row, so nothing is added
     * for it.
     */
    public static void addImageToGallery(final String filePath, final Context context) {
        // A null string fails the first test and so goes on to the insert below.
        if (filePath != null && filePath.startsWith(ContentResolver.SCHEME_CONTENT)) {
            return;
        }

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Only the storage request code is handled. When permission is granted, the action named in
     * permissionCheckFrom runs again for the image at the current selectedImage; when it is
     * refused, an alert offers to open the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_EXTERNAL_STORAGE:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionCheckFrom.equalsIgnoreCase("share")) {
                        // The share action is replayed once permission has been granted.

                            if (lists.get(selectedImage) != null &&
                                    lists.get(selectedImage).getImgFileName() != null) {
                                // Same URL rule and MediaStore step as the popup's share path,
                                // after which the stored image's URI goes to a share chooser.
                                String url = "https://cdn.media.example/gallery/" +
                                        generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/600/" +
                                        lists.get(selectedImage).getImgFileName();
                                Glide.with(getApplicationContext())
                                        .asBitmap()
                                        .load(url)
                                        .listener(new RequestListener<Bitmap>() {

                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                        Target<Bitmap> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model,
                                                                           Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                bmp = resource;
                                                String url = MediaStore.Images.Media.insertImage(getContentResolver(), bmp,
                                                        "new_picture" + generalHelper.getCurrentTimeInTimeZone(),
                                                        getResources().getString(R.string.app_name) + " Images");
                                                Uri imgUri = Uri.parse(url);
                                                Intent share = new Intent(Intent.ACTION_SEND);
                                                share.setType("image/*");
                                                share.putExtra(Intent.EXTRA_STREAM, imgUri);
                                                startActivity(Intent.createChooser(share, "Share Image"));

                                                return false;
                                            }
                                        }).submit();
                            }

                    } else if (permissionCheckFrom.equalsIgnoreCase("save")) {
                        // Replays the popup's save path: store the bitmap, pass the returned URI
                        // to addImageToGallery and show the saved message.
                        if (lists.get(selectedImage) != null && lists.get(selectedImage).getImgFileName() != null) {
                            String url = "https://cdn.media.example/gallery/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/600/" + lists.get(selectedImage).getImgFileName();
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .load(url)
                                    .listener(new RequestListener<Bitmap>() {

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            bmp = resource;
                                            String url = MediaStore.Images.Media.insertImage(getContentResolver(), bmp,
                                                    "new_picture" + generalHelper.getCurrentTimeInTimeZone(),
                                                    getResources().getString(R.string.app_name) + " Images");
                                            addImageToGallery(url, getApplicationContext());
                                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) (activity).findViewById(android.R.id.content)).getChildAt(0);
                                            generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.image_saved_msg));
                                            return false;
                                        }
                                    }).submit();
                        }
                    }
                } else {
                    generalHelper.openAlertDialog(GalleryGridActivity.this,
                            getApplicationContext(),
                            getResources().getString(R.string.permission),
                            getResources().getString(R.string.storage_permission_msg),
                            getResources().getString(R.string.settings),
                            getResources().getString(R.string.cancel),
                            new DailogCallBack() {
                                @Override
                                public void onPositiveClick() {
                                    // Opens this app's system details page, addressed by a
                                    // "package" URI built from its own package name, where storage
                                    // permission can be granted by hand.
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            });

                }
                break;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the runtime for a garbage collection when the system reports low memory; the VM is
        // free to ignore the request.
        Runtime.getRuntime().gc();
    }

    /**
     * Grid selection callback: it shows the main spinner at once and opens the viewer at pos,
     * unless an opening is already under way; onPostExecute in openDialog hides the spinner.
     */
    @Override
    public void selectedItemPosition(int pos) {
        Runtime.getRuntime().gc();
        mainProgressBar.setVisibility(View.VISIBLE);
        // The flag is set after openDialog returns. onPreExecute has already run by then, but
        // onPostExecute runs later on the main thread, so it still sees the flag and clears it.
        if (!dialogIsOpening) {
            openDialog(pos);
            dialogIsOpening = true;
        }
    }
}
