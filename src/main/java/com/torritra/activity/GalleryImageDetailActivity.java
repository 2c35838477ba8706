/*
 * Shows a full-screen gallery viewer: a ViewPager of large images kept in step with a horizontal
 * thumbnail strip. Both views are fed by one shared image_list, which arrives in the launching
 * intent and grows through paged gallery_list API calls when the strip nears its end. Swiping the
 * pager scrolls and highlights the strip, and selectedItemPosition, reachable through the static
 * selectImageItem hook, moves the pager the other way. The overflow menu saves or shares the
 * current image only once storage permission is held. If a permission request is needed, the same
 * download runs again in onRequestPermissionsResult, where permissionCheckFrom recalls the chosen
 * action.
 */
package com.torritra.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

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
import com.torritra.reponsemodels.List;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;

/**
 * Implements SelectImageItem so the activity can be told which thumbnail index to show in the
 * pager.
 */
public class GalleryImageDetailActivity extends AppCompatActivity implements GalleryGridAdapter.SelectImageItem {
    private ViewPager viewPager;
    private RecyclerView recyclerViewImages;
    private GalleryImageDetailAdapter slidingImageAdapter;
    private ImageView imgClose, imgMore;
    private Context context;
    private Activity activity;
    private GalleryImageDetailLinearAdapter galleryGridAdapter;
    private LinearLayoutManager linearLayoutManager;
    private GeneralHelper generalHelper;
    /**
     * Index into image_list of the page shown in the pager, which save and share read to pick the
     * image to download.
     */
    private int selectedImage = 0;
    /**
     * position is the starting index taken from the intent; totalPages holds the page count last
     * reported by the server.
     */
    private int position, totalPages = 0;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int PERMISSIONS_EXTERNAL_STORAGE = 550;
    /**
     * Either "save" or "share", set by the menu item just before the permission check so that the
     * permission callback repeats the same action.
     */
    private String permissionCheckFrom = "";
    private String imageUrl = "";
    /**
     * Holds the most recently downloaded bitmap; each download overwrites it.
     */
    private Bitmap bmp = null;
    /**
     * One list object shared by the pager adapter and, at creation, the strip adapter, so
     * appending here extends what both show.
     */
    private ArrayList<List> image_list = new ArrayList<>();
    private String gallery_group_id = "";
    /**
     * last_page stops further loads once the server's last page has arrived; loading blocks a
     * second request while one is in flight.
     */
    private boolean last_page = false, loading = false;
    /**
     * pagenumber is the page the next load asks for, advanced after each successful non-final
     * page.
     */
    private int pagenumber = 0, totalItemCount;
    /**
     * Load margin: with 20 items and the last visible at index 15, 20 <= 15 + 5 holds and a load
     * starts.
     */
    private int visibleThreshold = 5;
    private AllApiCalls allApiCalls;
    /**
     * Static hook to the live instance, set in onCreate and cleared in onDestroy only if it still
     * points at that instance.
     */
    public static GalleryGridAdapter.SelectImageItem selectImageItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        allApiCalls = new AllApiCalls(getApplicationContext());
        // Publishes this instance through the static hook so that a thumbnail selection can move
        // this pager.
        selectImageItem = this;
        activity = this;
        // The application context is used for the helpers and adapters, so they do not hold the
        // activity itself.
        context = getApplicationContext();
        generalHelper = new GeneralHelper(getApplicationContext());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle bundle = getIntent().getExtras();
        // The list replaces the default empty one only when the extra is present; otherwise the
        // viewer starts empty.
        if(getIntent().getSerializableExtra("image_list") != null)
            image_list = (ArrayList<List>) getIntent().getSerializableExtra("image_list");

        if (bundle != null) {
            // Each key is read only if present, so missing extras leave position, pagenumber and
            // gallery_group_id at their defaults of 0, 0 and "".
            if (bundle.get("position") != null) {
                position = bundle.getInt("position", 0);
            }
            if (bundle.get("pageNumber") != null) {
                // The first scroll-triggered load requests exactly this page, so the caller passes
                // the next page it has not yet loaded.
                pagenumber = bundle.getInt("pageNumber", 0);
            }
            if (bundle.get("gallery_group_id") != null) {
                gallery_group_id = bundle.getString("gallery_group_id", "");
            }
        }
        recyclerViewImages = findViewById(R.id.recyclerViewImages);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewImages.setLayoutManager(linearLayoutManager);
        // The strip adapter is filled with the same image_list the pager uses, so both start with
        // identical contents and indices.
        galleryGridAdapter = new GalleryImageDetailLinearAdapter(activity,context, "image_list");
        galleryGridAdapter.setType("image_list");
        galleryGridAdapter.addList(image_list);
        // Load the next page once the strip is scrolled close to its end
        recyclerViewImages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs on every scroll state change, including the stop at rest, so a
                // short list can trigger a load as soon as the user touches it.
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!last_page && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    loading = true;
                    generalHelper.printLog("loadmore_cat", "" + pagenumber);
                    if(galleryGridAdapter != null && galleryGridAdapter.isLoadingAdded)
                        galleryGridAdapter.addLoadingFooter();
                    // The loading flag set above stays true until makeApiCall's success or error
                    // callback clears it.
                    makeApiCall(pagenumber,gallery_group_id);
                }
            }
        });
        imgClose = findViewById(R.id.imgClose);
        imgMore = findViewById(R.id.imgMore);
        viewPager = findViewById(R.id.viewPager);

        generalHelper.printLog("gallery_item_count",galleryGridAdapter.getItemCount()+"  ");
        if (galleryGridAdapter != null)
            recyclerViewImages.setAdapter(galleryGridAdapter);


        // Built over the same image_list reference, so items appended by makeApiCall also reach
        // the pager.
        slidingImageAdapter = new GalleryImageDetailAdapter(getApplicationContext(),"gallery",image_list);
        viewPager.setAdapter(slidingImageAdapter);
        // The initial page is set before the change listener is attached, so onPageSelected does
        // not fire for it; selectedImage is therefore set by hand on the next line.
        viewPager.setCurrentItem(position);
        selectedImage = position;
        // The limit is computed once from the starting list size, so every page present at
        // creation stays loaded off screen.
        viewPager.setOffscreenPageLimit(image_list.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                generalHelper.printLog("selecet_image_caption",image_list.get(position).getCaption());
                selectedImage = position;
                recyclerViewImages.smoothScrollToPosition(position);
                if (galleryGridAdapter != null) {
                    galleryGridAdapter.itemSelectedListener(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing just finishes the activity; onDestroy then clears the static hook.
                finish();
            }
        });
        imgMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openpopup(v);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_EXTERNAL_STORAGE:
                // Only grantResults[0] is read because checkForPermission asks for a single
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionCheckFrom.equalsIgnoreCase("share")) {
                        if (image_list.get(selectedImage) != null && image_list.get(selectedImage).getImgFileName() != null) {
                            // The download address joins a fixed prefix, the organizer id stored
                            // in preferences, a fixed path segment and the image's file name; all
                            // four download paths build it the same way.
                            String imageToDownload = "https://cdn.eventapp.example/gallery/"
                                    +generalHelper.loadPreferences(Utility.ORGANIZER_ID)+"/300/"
                                    +image_list.get(selectedImage).getImgFileName();
                            // submit() starts the load without a view target, so the bitmap is
                            // handled only in the listener; returning false from either callback
                            // leaves Glide's own handling in place.
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .load(imageToDownload)
                                    .listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            bmp = resource;
                                            // insertImage writes the bitmap into the device's
                                            // image store and returns the new entry's content URI
                                            // as a string; the title carries the helper's current
                                            // time so repeated saves get distinct names.
                                            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name) + " Images");
                                            // The returned content URI is what the receiving app
                                            // reads through EXTRA_STREAM.
                                            Uri uri = Uri.parse(path);
                                            Intent intent = new Intent(Intent.ACTION_SEND);
                                            intent.setType("image/*");
                                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                                            // A chooser lets the user pick any app that accepts
                                            // the image.
                                            startActivity(Intent.createChooser(intent, "Share Image"));
                                            return false;
                                        }
                                    }).submit();
                        }
                    } else if (permissionCheckFrom.equalsIgnoreCase("save")) {
                        // Same download as for share, but the result is only stored and confirmed
                        // with a message instead of being sent.
                        if (image_list.get(selectedImage) != null && image_list.get(selectedImage).getImgFileName() != null) {
                            String imageToDownload = "https://cdn.eventapp.example/gallery/"
                                    +generalHelper.loadPreferences(Utility.ORGANIZER_ID)+"/300/"
                                    +image_list.get(selectedImage).getImgFileName();
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .load(imageToDownload)
                                    .listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            bmp = resource;
                                            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name) + " Images");
                                            // The first child of the content view serves as the
                                            // parent view that the helper's message is shown in.
                                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                            generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.image_saved_msg));
                                            return false;
                                        }
                                    }).submit();
                        }
                    }
                } else {
                    // On denial a dialog offers the app's system settings page, where the
                    // permission can be granted by hand; Cancel does nothing.
                    generalHelper.openAlertDialog(this, getApplicationContext(), getResources().getString(R.string.permission), getResources().getString(R.string.storage_permission_msg),
                            getResources().getString(R.string.settings), getResources().getString(R.string.cancel), new DailogCallBack() {
                                @Override
                                public void onPositiveClick() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A "package" URI naming this app makes the details settings
                                    // screen open on this app.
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
            default:
                break;
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts the request and
     * returns false, so the caller does nothing yet and onRequestPermissionsResult finishes the
     * action.
     */
    public boolean checkForPermission() {
        boolean isGranted = false;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_EXTERNAL_STORAGE);
        } else {
            isGranted = true;
        }
        return isGranted;
    }

    /**
     * Inserts a media store row that points at an existing file path through the DATA column,
     * stamped with the current time as the date taken; no bitmap is copied.
     */
    public static void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void selectedItemPosition(int pos) {
        // When pos differs from the current page this fires onPageSelected, which updates
        // selectedImage and the strip highlight.
        viewPager.setCurrentItem(pos);
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance from wiping the hook after a newer one has
        // set it.
        if (selectImageItem == this)
            selectImageItem = null;
        super.onDestroy();
    }

    /**
     * Builds and shows the save or share popup next to the more icon, choosing the direction from
     * the icon's height on screen.
     */
    public void openpopup(View view) {
        final PopupWindow popupWindow;
        popupWindow = new PopupWindow(view.getContext());
        LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the popup window supplies its own container.
        View layout = inflater.inflate(R.layout.layout_popup_menu_image, null);

        // Focusable and outside-touchable with a transparent background, so a tap outside the menu
        // closes it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(layout);
        int[] location = new int[2];
        // location[1] receives the icon's top edge in window coordinates.
        imgMore.getLocationInWindow(location);
        int positionOfIcon = location[1];
        System.out.println("Position Y:"+positionOfIcon);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // Two thirds of the display height; on a 1920-pixel-tall screen this is 1280, so an icon
        // whose top edge is lower than 1280 opens the menu upward.
        int height = displaymetrics.heightPixels*2/3;
        System.out.println("Height:"+height);
        // Icon height less 20 pixels, used below as an upward offset so the menu overlaps the
        // icon.
        int ivHeight = imgMore.getHeight()-20;
        int menuHeight = popupWindow.getContentView().getMeasuredHeight();
        System.out.println("Menu:"+menuHeight);
        // Open the menu above the icon when it sits in the lower third of the screen
        if(positionOfIcon>height){
            // A fixed negative y offset lifts the menu from its default place below the icon to
            // above it.
            popupWindow.showAsDropDown(imgMore, 0,-620);
            System.out.println("Open Top");
        }else {
            popupWindow.showAsDropDown(imgMore, 0, -ivHeight);
            System.out.println("Open Bottom");
        }

        // The menu items are looked up from the popup's content view after it is shown.
        LinearLayout menuImageShare = popupWindow.getContentView().findViewById(R.id.menuImageShare);
        LinearLayout menuImageDownload = popupWindow.getContentView().findViewById(R.id.menuImageDownload);

        menuImageDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Stored before the permission check so the permission callback repeats a save if
                // the system dialog appears.
                permissionCheckFrom = "save";
                if (checkForPermission()) {
                    // Downloads only when the selected entry has a file name to build the address
                    // from.
                    if (image_list.get(selectedImage) != null && image_list.get(selectedImage).getImgFileName() != null) {
                        String imageToDownload = "https://cdn.eventapp.example/gallery/"
                                +generalHelper.loadPreferences(Utility.ORGANIZER_ID)+"/300/"
                                +image_list.get(selectedImage).getImgFileName();
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(imageToDownload)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        bmp = resource;
                                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name) + " Images");
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.image_saved_msg));
                                        return false;
                                    }
                                }).submit();
                    }

                }

            }
        });

        menuImageShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Stored before the permission check so the permission callback repeats a share if
                // the system dialog appears.
                permissionCheckFrom = "share";
                if (checkForPermission()) {
                    if (image_list.get(selectedImage) != null && image_list.get(selectedImage).getImgFileName() != null) {
                        String imageToDownload = "https://cdn.eventapp.example/gallery/"
                                +generalHelper.loadPreferences(Utility.ORGANIZER_ID)+"/300/"
                                +image_list.get(selectedImage).getImgFileName();
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(imageToDownload)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        bmp = resource;
                                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name) + " Images");
                                        // The media store URI of the newly inserted copy is what
                                        // gets shared, not the remote address.
                                        Uri uri = Uri.parse(path);
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("image/jpeg");
                                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                                        startActivity(Intent.createChooser(intent, "Share Image"));
                                        return false;
                                    }
                                }).submit();
                    }
                }

            }
        });
    }

    /**
     * Requests one page of the group's images and merges it into image_list. The result decides
     * whether more pages remain and clears the loading flag that the scroll listener set.
     */
    public void makeApiCall(final int page, final String gallery_group_id) {
        generalHelper.printLog("call_from","Gallery group id = "+gallery_group_id+" Page = "+page);
        // Without a connection no request is sent and neither callback runs.
        if (InternetReachability.hasConnection(context)) {
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // The page number travels as a string, with isPaginate "1" asking for paged results.
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.gallery_group_id = gallery_group_id;

            allApiCalls.MainResonseApiCall(activity, "gallery_list", bodyParameterClass, new ApiCallResponse() {
                        @Override
                        public void onSuccess(MainResponse speakerListResponse) {
                            recyclerViewImages.setVisibility(View.VISIBLE);
                            // Page 0 is a fresh load, so the existing list is emptied before the
                            // new items are added.
                            if (page == 0 && image_list != null) {
                                image_list.clear();
                            }
                            // The footer is taken off before new items are added so they follow
                            // the last real image.
                            if (galleryGridAdapter != null && galleryGridAdapter.isLoadingAdded)
                                galleryGridAdapter.removeLoadingFooter();

                            if (speakerListResponse != null) {
                                // Only status 200 is parsed; any other status goes to the helper's
                                // status handler below.
                                if (speakerListResponse.getStatus() == 200) {
                                    if (speakerListResponse.getData() != null) {
                                        System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());
                                        Data data = speakerListResponse.getData();

                                        if (data != null) {
                                            if (data.getList() != null && data.getList().size() > 0) {
                                                // A new adapter receives the whole accumulated
                                                // image_list, an existing one the new page. The
                                                // pager adapter was built on this
                                                // same list object, so it sees the appended items
                                                // too.
                                                image_list.addAll(data.getList());
                                                if (galleryGridAdapter == null) {
                                                    galleryGridAdapter = new GalleryImageDetailLinearAdapter(activity, context, "image_list");
                                                    galleryGridAdapter.setType("image_list");
                                                    galleryGridAdapter.setPageNumber(page);
                                                    galleryGridAdapter.clearList();
                                                    galleryGridAdapter.addList(image_list);
                                                    recyclerViewImages.setAdapter(galleryGridAdapter);
                                                    loading = false;

                                                } else {
                                                    galleryGridAdapter.addList(data.getList());
                                                    galleryGridAdapter.setPageNumber(page);
                                                    galleryGridAdapter.setType("image_list");
                                                    loading = false;
                                                }
                                            }
                                            // A new page-0 load first resets the total so that a
                                            // stale count from an earlier load is not used.
                                            if (page == 0)
                                                totalPages = 0;

                                            if (data.getTotalPages() != null)
                                                totalPages = data.getTotalPages();

                                            // Pagination decision, compared against the field
                                            // pagenumber: totalPages 0 means no pages and ends
                                            // loading. With totalPages 3 and pagenumber 2, 3 - 1
                                            // == 2 marks the last page. With pagenumber 0, it
                                            // becomes 1 for the next scroll. A total of -1 always
                                            // advances.
                                            if (totalPages == 0) {
                                                last_page = true;

                                            } else if (totalPages != -1 && (totalPages - 1) == (pagenumber)) {
                                                last_page = true;

                                            } else {
                                                pagenumber++;
                                                last_page = false;
                                            }
                                        }
                                    }

                                } else {
                                    // Non-200 replies are passed with their code and message to
                                    // the helper, which handles how they are reported.
                                    generalHelper.statusCodeResponse(GalleryImageDetailActivity.this, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                                }

                                // The strip is shown only while the list has images and hidden
                                // when it is empty.
                                if (image_list != null && image_list.size() != 0) {
                                    recyclerViewImages.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerViewImages.setVisibility(View.GONE);
                                }
                            }
                        }
                        @Override
                        public void onError(String err) {
                            generalHelper.printLog("Error_"+gallery_group_id, err+" ");
                            // The footer is removed on error too. The loading flag is reset so
                            // scrolling can request the same page again.
                            loading = false;
                            if (galleryGridAdapter != null && galleryGridAdapter.isLoadingAdded)
                                galleryGridAdapter.removeLoadingFooter();
                            if (image_list != null && image_list.size() != 0) {
                                recyclerViewImages.setVisibility(View.VISIBLE);
                            } else {
                                recyclerViewImages.setVisibility(View.GONE);
                            }
                        }
                    }
            );
        }
    }
}
