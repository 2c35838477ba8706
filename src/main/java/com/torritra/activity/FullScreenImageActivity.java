/*
 * Shows one image full screen from an "image_url" extra, with an optional "caption" extra below
 * it, and lets the user save or share the loaded bitmap. onCreate reads the extras and starts a
 * Glide bitmap load whose success callback stores the result in bmp. It also wires every click
 * handler. The save, share and caption-toggle paths all read that shared bmp field, so save and
 * share do nothing until the load has succeeded. Save and share go through checkForPermission
 * first; when it has to ask, permissionCheckFrom records which action was tapped so
 * onRequestPermissionsResult can finish it after the user answers.
 */
package com.torritra.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.interfaces.DailogCallBack;

public class FullScreenImageActivity extends AppCompatActivity {
    private Context context;
    private String imageUrl = "";
    private ImageView ivFullScreen, imgClose, imgMore, blurView;
    private ProgressBar image_progress;
    private RequestOptions requestOptions;
    private Activity activity;
    private GeneralHelper generalHelper;
    private String caption = "";
    /**
     * bmp holds the unblurred bitmap last shown (set by the load callback or read back from the
     * view); blurred holds the copy shown while the caption is expanded.
     */
    private Bitmap bmp = null, blurred = null;
    private LinearLayout linReadMore;
    private TextView txtReadMore, txtCaption;
    /**
     * Set to "save" or "share" just before checkForPermission, so the permission callback knows
     * which action to run; it stays empty until the first menu tap.
     */
    private String permissionCheckFrom = "";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int PERMISSIONS_EXTERNAL_STORAGE = 550;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.full_screen_alert);
        activity = this;
        context = getApplicationContext();
        // initialization binds the view fields and needs the layout set just above; every later
        // step in onCreate dereferences those fields.
        initialization();

        requestOptions = new RequestOptions()
                .placeholder(R.drawable.section_image_placeholde_square)
                .error(R.drawable.section_image_placeholde_square);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.get("image_url") != null) {
                imageUrl = bundle.getString("image_url", "");
            }

            if (bundle.get("caption") != null) {
                caption = bundle.getString("caption", "");
            }
        }

        // With no URL the placeholder is set directly and bmp stays null, so save and share skip
        // their work.
        if (!imageUrl.isEmpty()) {
            image_progress.setVisibility(View.VISIBLE);
            ivFullScreen.setImageResource(R.drawable.section_image_placeholde_square);
            // Loaded as a Bitmap so the raw bitmap can be kept for saving and sharing; submit()
            // has no view target, so the listener itself hides the spinner and puts the image on
            // screen.
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(imageUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                            image_progress.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its normal failure
                            // handling; the spinner is hidden either way.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                            image_progress.setVisibility(View.GONE);
                            // Stored before display so the menu actions and the blur toggle can
                            // use it.
                            bmp = bitmap;
                            ivFullScreen.setImageBitmap(bitmap);
                            return false;
                        }
                    })
                    .submit();

        } else {
            ivFullScreen.setImageResource(R.drawable.section_image_placeholde_square);
        }

        // Without a caption the whole read-more block is hidden and the caption text is cleared.
        if (caption != null && !caption.equals("")) {
            linReadMore.setVisibility(View.VISIBLE);
            txtCaption.setVisibility(View.VISIBLE);
            txtCaption.setText(caption.trim());
        } else {
            linReadMore.setVisibility(View.GONE);
            txtCaption.setVisibility(View.GONE);
            txtCaption.setText("");
        }

        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh popup is built on every tap, so the listeners below are attached again
                // each time the menu opens.
                final PopupWindow popupWindow = new PopupWindow(v.getContext());

                LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.layout_popup_menu_image, null);

                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(customView);

                int[] location = new int[2];

                // Get the anchor view's location in the window
                imgMore.getLocationInWindow(location);

                int y = location[1];

                System.out.println("Position Y:" + y);
                //Get the screen height.
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                int screenHeight = metrics.heightPixels;
                // Two thirds of the screen height in pixels; on a 1920-pixel-tall display this is
                // 1280, so an icon whose top sits below y = 1280 gets the upward placement.
                int screenPositionUpTo = screenHeight * 2 / 3;

                System.out.println("Height:" + screenPositionUpTo);

                // Used as a negative y offset so the menu overlaps the icon; a 96-pixel-tall icon
                // gives 76, and the menu is shifted up by 76 pixels.
                int heightDropDown = imgMore.getHeight() - 20;

                int contentViewHeight = popupWindow.getContentView().getMeasuredHeight();

                System.out.println("Menu:" + contentViewHeight);
                // Open the menu above the icon when it sits in the lower third of the screen
                if (y > screenPositionUpTo) {
                    popupWindow.showAsDropDown(imgMore, 0, -620);

                    System.out.println("Open Top");
                } else {
                    popupWindow.showAsDropDown(imgMore, 0, -heightDropDown);

                    System.out.println("Open Bottom");
                }

                // The menu rows can only be found after setContentView on the popup, so lookup
                // happens after it is shown.
                final LinearLayout menuImageShare = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuImageShare);
                final LinearLayout menuImageDownload = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuImageDownload);

                menuImageDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed first so the menu is gone before any permission dialog
                        // appears.
                        popupWindow.dismiss();
                        permissionCheckFrom = "save";
                        // checkForPermission returns false after starting a permission request;
                        // the save then runs in onRequestPermissionsResult instead of here.
                        if (checkForPermission()) {


                            if (bmp != null) {

                                // insertImage stores bmp in the device image collection and
                                // returns the new item's URI as a string, or null if the insert
                                // fails; the title has a time value from generalHelper appended.
                                String rootPath = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name) + " Images");
                                // The toast helper is given the first child of the activity's
                                // content frame as its parent view.
                                ViewGroup contentViewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(contentViewGroup, getApplicationContext().getResources().getString(R.string.image_saved_msg));
                            }

                        }

                    }
                });

                menuImageShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popupWindow.dismiss();
                        permissionCheckFrom = "share";
                        if (checkForPermission()) {
                            if (bmp != null) {

                                // Unlike the save path, the title here is the app-name string and
                                // no description is given.
                                String rootPath = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, getResources().getString(R.string.app_name) + " Images", null);
                                if (rootPath != null) {
                                // The content URI from insertImage is what the share intent
                                // streams to the receiving app.
                                Uri uri = Uri.parse(rootPath);

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/jpeg");
                                share.putExtra(Intent.EXTRA_STREAM, uri);

                                startActivity(Intent.createChooser(share, "Share Image"));
                                }

                            }
                        }

                    }
                });


            }
        });


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Posted so it runs after layout; before the first layout pass getLineCount returns 0, and
        // the check would always hide the toggle.
        txtCaption.post(new Runnable() {
            @Override
            public void run() {
                // A five-line caption is clamped to two lines and gets the read more toggle; one
                // or two lines show in full with no toggle.
                if (txtCaption.getLineCount() > 2) {
                    txtCaption.setMaxLines(2);
                    txtReadMore.setVisibility(View.VISIBLE);
                } else {
                    txtReadMore.setVisibility(View.GONE);
                }

            }
        });

        txtReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More than two max lines means the caption is expanded (set to Integer.MAX_VALUE
                // below), so this branch collapses it and restores the unblurred bmp.
                if (txtCaption.getMaxLines() > 2) {
                    txtCaption.setMaxLines(2);
                    txtReadMore.setText("read more");
                    blurView.setVisibility(View.GONE);
                    try {
                        ivFullScreen.setImageBitmap(bmp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    txtCaption.setMaxLines(Integer.MAX_VALUE);
                    txtReadMore.setText("read less");
                    txtReadMore.setFocusableInTouchMode(true);
                    txtCaption.setFocusableInTouchMode(true);
                    blurView.setVisibility(View.VISIBLE);
                    try {
                        // bmp is refreshed from what is on screen; the cast throws if the drawable
                        // is not a BitmapDrawable, and the catch then leaves the image as it was.
                        bmp = ((BitmapDrawable) ivFullScreen.getDrawable()).getBitmap();
                        // Blurs with radius 10 through generalHelper; the original stays in bmp so
                        // collapsing can restore it.
                        blurred = generalHelper.blurRenderScript(getApplicationContext(), bmp, 10);
                        ivFullScreen.setImageBitmap(blurred);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // The overlay runs the same toggle as read more; since it is only visible while expanded,
        // a tap on it normally collapses the caption.
        blurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtCaption.getMaxLines() > 2) {
                    txtCaption.setMaxLines(2);
                    txtReadMore.setText("read more");
                    blurView.setVisibility(View.GONE);
                    try {
                        ivFullScreen.setImageBitmap(bmp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    txtCaption.setMaxLines(Integer.MAX_VALUE);
                    txtReadMore.setText("read less");
                    txtReadMore.setFocusableInTouchMode(true);
                    txtCaption.setFocusableInTouchMode(true);
                    blurView.setVisibility(View.VISIBLE);
                    try {
                        bmp = ((BitmapDrawable) ivFullScreen.getDrawable()).getBitmap();
                        blurred = generalHelper.blurRenderScript(getApplicationContext(), bmp, 10);
                        ivFullScreen.setImageBitmap(blurred);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Creates the helper and binds the views; it reads the layout set in onCreate, so it must run
     * after setContentView.
     */
    private void initialization() {
        generalHelper = new GeneralHelper(getApplicationContext());
        image_progress = findViewById(R.id.image_progress);
        ivFullScreen = findViewById(R.id.ivFullScreen);
        imgClose = findViewById(R.id.imgClose);
        imgMore = findViewById(R.id.imgMore);
        linReadMore = findViewById(R.id.linReadMore);
        txtCaption = findViewById(R.id.txtCaption);
        blurView = findViewById(R.id.blurView);
        txtReadMore = findViewById(R.id.txtReadMore);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_EXTERNAL_STORAGE:

                // Only the first result is checked because only one permission is ever requested
                // with this code.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permissionCheckFrom selects the action that triggered the request; bmp is
                    // checked again because the image may still be loading.
                    if (permissionCheckFrom.equalsIgnoreCase("share") && bmp != null) {

                        String rootPath = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name) + " Images");

                        if (rootPath != null) {
                        Uri uri = Uri.parse(rootPath);

                        Intent share = new Intent(Intent.ACTION_SEND);
                        // This path shares with a wildcard image type and a timestamped title.
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_STREAM, uri);

                        startActivity(Intent.createChooser(share, "Share Image"));
                        }

                    } else if (permissionCheckFrom.equalsIgnoreCase("save") && bmp != null) {

                        // Like the menu tap, this save path relies on insertImage alone for the
                        // media row and then shows the toast.
                        MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "new_picture" + generalHelper.getCurrentTimeInTimeZone(), getResources().getString(R.string.app_name) + " Images");
                        ViewGroup contentViewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(contentViewGroup, getApplicationContext().getResources().getString(R.string.image_saved_msg));
                    }


                }

                // permission was not granted
                else {
                    // On denial a dialog offers to open this app's system settings page, where the
                    // permission can be granted by hand; cancel does nothing.
                    generalHelper.openAlertDialog(FullScreenImageActivity.this, getApplicationContext(), getResources().getString(R.string.permission), getResources().getString(R.string.storage_permission_msg), getResources().getString(R.string.settings), getResources().getString(R.string.cancel), new DailogCallBack() {
                        @Override
                        public void onPositiveClick() {

                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A "package" URI built from this app's package name selects its
                            // details screen.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);

                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });

                }
                return;
        }


    }

    /**
     * Returns true only when write-storage permission is already held; otherwise it starts the
     * system request and returns false, and the answer arrives later in onRequestPermissionsResult
     * with code 550.
     */
    public boolean checkForPermission() {
        int result = ContextCompat.checkSelfPermission(FullScreenImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(FullScreenImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_EXTERNAL_STORAGE);
            return false;
        } else {
            return true;
        }

    }

    /**
     * Inserts a media row with filePath in the DATA column and the current time as the date taken.
     * Static, so any context with a content resolver can call it.
     */
    public static void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
