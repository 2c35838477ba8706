/*
 * Composes one feed post. The "cameFrom" extra names the feed tab that opened the screen
 * ("DISCUSSION", "LINKS", "PHOTO", "SELFIE", "VIDEO", "INTRO", or "AllFeed"/"POLLS" for the general
 * feed) and decides what the post may hold: a photo (camera or gallery), a video (picked, then
 * passed through TrimmerVideoActivity, which answers through getVideoTrimDataInterface), a link
 * with its preview (a YouTube link becomes a YouTube video where videos are allowed), or an intro
 * type. Post stores the post in UploadPrefrence as "Posting" and shows it as an uploading row in a
 * feed tab through that tab's static UploadMediaMessage; the feed adapter then uploads it through
 * ChatApplication, and a post the tabs never got is picked up from UploadPrefrence on the next load.
 */
package com.torritra.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torritra.R;
import com.torritra.VideoTrimmer.TrimmerVideoActivity;
import com.torritra.api.APIInterfaceClass;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiClient;
import com.torritra.fragment.feed.AllEventFeedFragment;
import com.torritra.fragment.feed.DiscussionsEventFeedFragment;
import com.torritra.fragment.feed.IntroEventFeedFragment;
import com.torritra.fragment.feed.LinksEventFeedFragment;
import com.torritra.fragment.feed.PhotosEventFeedFragment;
import com.torritra.fragment.feed.SelfiesEventFeedFragment;
import com.torritra.fragment.feed.VideosEventFeedFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.UploadPrefrence;
import com.torritra.helper.Utility;
import com.torritra.interfaces.UploadMediaMessage;
import com.torritra.reponsemodels.FeedSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks on the camera, gallery, video, remove-media and Post views through the one
 * onClick switch.
 */
public class CreateFeedPostActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * TrimmerVideoActivity hands the trimmed video back through this; it points at the latest
     * create screen until that screen is destroyed.
     */
    public static GetVideoTrimDataInterface getVideoTrimDataInterface;

    /**
     * PICK_IMAGE, CAMERA_REQUEST and PICK_VIDEO tag activity results; CAMERA_REQUEST_CODE tags the
     * camera permission request, so the two camera codes are not interchangeable.
     */
    private static final int PICK_IMAGE = 103;
    private static final int CAMERA_REQUEST = 123;
    private static final int PICK_VIDEO = 104;
    private static final int CAMERA_REQUEST_CODE = 105;
    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/))([A-Za-z0-9_-]{11})");

    private GeneralHelper generalHelper;
    private Toolbar toolbar;
    private TextView toolbar_title, txtLinkTitle, txtLinkDescription, txtLinkUrl;
    private EditText etPostInfo;
    private LinearLayout linearIntroType, linearLinkPreview, linearAttach;
    private RadioButton rbLookingFor, rbOffering;
    private RelativeLayout relMediaPreview;
    private ImageView ivMediaPreview, ivPlay, ivRemoveMedia, ivLinkImage, ivCamera, ivGallery, ivVideo;
    private ProgressBar progressBarLink;
    private Button btnPost;
    private String cameFrom = "";
    /**
     * What the opening tab allows, decided once from cameFrom and the stored feed settings.
     */
    private boolean allowPhoto, allowVideo, allowLink;
    /**
     * Attached media: a private copy of the photo, or the trimmed video. At most one is set.
     */
    private String photoPath = "", videoPath = "";
    /**
     * The first link in the text and what its preview found; youtubeVideoId is set instead of a
     * preview when the link is a YouTube video that may be posted as one.
     */
    private String linkUrl = "", linkTitle = "", linkDescription = "", linkImage = "", youtubeVideoId = "";
    /**
     * The preview request in flight; onLinkChanged cancels it when the link changes.
     */
    private Call<String> linkPreviewCall;
    /**
     * The MediaStore entry the camera writes into. It is kept in the saved state so the result can
     * still be found if the activity is recreated while the camera is open.
     */
    private Uri capturedImageUri;
    /**
     * This screen's own callback, kept so onDestroy can tell whether the static field still points
     * at it.
     */
    private GetVideoTrimDataInterface videoTrimData;
    /**
     * Looks for a link once typing pauses, so a half-typed address is not fetched.
     */
    private final Runnable linkCheck = new Runnable() {
        @Override
        public void run() {
            // Runs on the UI thread through postDelayed and reads the whole current text, not just
            // the last edit.
            onLinkChanged(firstUrl(etPostInfo.getText().toString()));
        }
    };

    /**
     * TrimmerVideoActivity calls it on the UI thread with the file of the trimmed video.
     */
    public interface GetVideoTrimDataInterface {
        void getVideoData(Uri uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_feed_post);
        // Restores the pending camera target before onActivityResult can need it.
        if (savedInstanceState != null) {
            capturedImageUri = savedInstanceState.getParcelable("capturedImageUri");
        }
        // Each new create screen overwrites the static callback, so the trimmer always answers the
        // newest one.
        getVideoTrimDataInterface = videoTrimData = new GetVideoTrimDataInterface() {
            @Override
            public void getVideoData(Uri uri) {
                setVideo(uri);
            }
        };
        generalHelper = new GeneralHelper(getApplicationContext());
        String EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(EVENT_COLOR));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().get("cameFrom") != null) {
            cameFrom = getIntent().getExtras().getString("cameFrom", "");
        }

        // Tabs of one type allow only that type; the general feed allows what the feed settings
        // allow, and links.
        FeedSettings feedSettings = new Gson().fromJson(generalHelper.loadPreferences(Utility.FEED_SETTINGS), FeedSettings.class);
        // Any value other than the six tab names counts as the general feed, including "",
        // "AllFeed" and "POLLS". For example, "SELFIE" allows only photos, while "AllFeed" with
        // photo "yes" and video "NO" allows photos and links but not video.
        boolean general = !(cameFrom.equals("DISCUSSION") || cameFrom.equals("LINKS") || cameFrom.equals("PHOTO")
                || cameFrom.equals("SELFIE") || cameFrom.equals("VIDEO") || cameFrom.equals("INTRO"));
        allowPhoto = cameFrom.equals("PHOTO") || cameFrom.equals("SELFIE")
                || (general && feedSettings != null && "YES".equalsIgnoreCase(feedSettings.getPostPhoto()));
        allowVideo = cameFrom.equals("VIDEO")
                || (general && feedSettings != null && "YES".equalsIgnoreCase(feedSettings.getPostVideo()));
        allowLink = cameFrom.equals("LINKS") || general;

        // Runs after the allow flags are set, because it shows or hides the attach buttons from
        // them.
        initialization(EVENT_COLOR);
    }

    private void initialization(String EVENT_COLOR) {
        toolbar = findViewById(R.id.toolbar_filter);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Create Post");
        toolbar_title.setTypeface(generalHelper.fontTypeFace(Utility.REGULAR_FONT));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
        backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.still, R.anim.slide_close);
            }
        });

        etPostInfo = findViewById(R.id.etPostInfo);
        etPostInfo.setTypeface(generalHelper.fontTypeFace(Utility.REGULAR_FONT));
        linearIntroType = findViewById(R.id.linearIntroType);
        rbLookingFor = findViewById(R.id.rbLookingFor);
        rbOffering = findViewById(R.id.rbOffering);
        linearLinkPreview = findViewById(R.id.linearLinkPreview);
        ivLinkImage = findViewById(R.id.ivLinkImage);
        txtLinkTitle = findViewById(R.id.txtLinkTitle);
        txtLinkDescription = findViewById(R.id.txtLinkDescription);
        txtLinkUrl = findViewById(R.id.txtLinkUrl);
        progressBarLink = findViewById(R.id.progressBarLink);
        relMediaPreview = findViewById(R.id.relMediaPreview);
        ivMediaPreview = findViewById(R.id.ivMediaPreview);
        ivPlay = findViewById(R.id.ivPlay);
        ivRemoveMedia = findViewById(R.id.ivRemoveMedia);
        linearAttach = findViewById(R.id.linearAttach);
        ivCamera = findViewById(R.id.ivCamera);
        ivGallery = findViewById(R.id.ivGallery);
        ivVideo = findViewById(R.id.ivVideo);
        btnPost = findViewById(R.id.btnPost);
        btnPost.setBackgroundColor(Color.parseColor(EVENT_COLOR));

        // The Looking for / Offering choice exists only on the intro tab; post() reads it only
        // there.
        linearIntroType.setVisibility(cameFrom.equals("INTRO") ? View.VISIBLE : View.GONE);
        ivCamera.setVisibility(allowPhoto ? View.VISIBLE : View.GONE);
        ivGallery.setVisibility(allowPhoto ? View.VISIBLE : View.GONE);
        ivVideo.setVisibility(allowVideo ? View.VISIBLE : View.GONE);
        // The attach bar disappears entirely when neither photos nor videos are allowed.
        linearAttach.setVisibility(allowPhoto || allowVideo ? View.VISIBLE : View.GONE);
        linearLinkPreview.setVisibility(View.GONE);
        relMediaPreview.setVisibility(View.GONE);
        progressBarLink.getIndeterminateDrawable().setColorFilter(Color.parseColor(EVENT_COLOR), PorterDuff.Mode.SRC_IN);

        ivCamera.setOnClickListener(this);
        ivGallery.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        ivRemoveMedia.setOnClickListener(this);
        btnPost.setOnClickListener(this);

        etPostInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending check and schedules a new one 800 ms later, so
                // only a pause of 800 ms in typing triggers onLinkChanged.
                etPostInfo.removeCallbacks(linkCheck);
                etPostInfo.postDelayed(linkCheck, 800);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCamera:
                // Without the permission, the camera opens later from onRequestPermissionsResult
                // once the user grants it.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                } else {
                    openCamera();
                }
                break;
            case R.id.ivGallery:
                Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                pickPhoto.setType("image/*");
                startActivityForResult(pickPhoto, PICK_IMAGE);
                break;
            case R.id.ivVideo:
                // Only one native video uploads at a time.
                if (AllApiCalls.isAnyFeedVideoUploadInProgress) {
                    showToast("Please wait until the video being uploaded is posted");
                } else {
                    Intent pickVideo = new Intent(Intent.ACTION_PICK);
                    pickVideo.setType("video/*");
                    startActivityForResult(pickVideo, PICK_VIDEO);
                }
                break;
            case R.id.ivRemoveMedia:
                // Clears both media paths; any link preview stays as it is.
                photoPath = "";
                videoPath = "";
                relMediaPreview.setVisibility(View.GONE);
                break;
            case R.id.btnPost:
                post();
                break;
        }
    }

    /**
     * Full-size photo into a new MediaStore entry, as the profile screens take theirs.
     */
    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, generalHelper.getCurrentTimeInTimeZone() + ".jpg");
        // The insert creates an empty image entry for the camera to fill; a cancelled capture
        // deletes it in onActivityResult.
        capturedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // An empty grantResults array, which is given when the request is interrupted, is
            // handled like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                showToast(getResources().getString(R.string.camera_permission_msg));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the camera result can still be matched to its MediaStore entry after
        // recreation.
        outState.putParcelable("capturedImageUri", capturedImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or failure, the empty entry made by openCamera is deleted so no blank image
        // remains in the gallery. Other request codes simply return.
        if (resultCode != RESULT_OK) {
            if (requestCode == CAMERA_REQUEST && capturedImageUri != null) {
                getContentResolver().delete(capturedImageUri, null, null);
                capturedImageUri = null;
            }
            return;
        }
        if (requestCode == PICK_IMAGE && data != null && data.getData() != null) {
            setPhoto(data.getData());
        } else if (requestCode == CAMERA_REQUEST && capturedImageUri != null) {
            setPhoto(capturedImageUri);
        } else if (requestCode == PICK_VIDEO && data != null && data.getData() != null) {
            // The trimmer reads a file path, so the picked video is copied to one first.
            File video = copyToFile(data.getData(), new File(getCacheDir(), "picked_" + generalHelper.getCurrentTimeInTimeZone() + ".mp4"));
            if (video != null) {
                Intent intent = new Intent(this, TrimmerVideoActivity.class);
                intent.putExtra("videopath", video.getPath());
                // Started without a result code: the trimmed video comes back through
                // getVideoTrimDataInterface and setVideo.
                startActivity(intent);
            }
        }
    }

    /**
     * The upload deletes its file once posted, so the post gets its own copy of the photo.
     */
    private void setPhoto(Uri uri) {
        File photo = copyToFile(uri, new File(getFilesDir(), "feed_" + generalHelper.getCurrentTimeInTimeZone() + ".jpg"));
        if (photo != null) {
            photoPath = photo.getPath();
            // Clearing the other path keeps at most one media attached; setVideo does the reverse.
            videoPath = "";
            ivPlay.setVisibility(View.GONE);
            relMediaPreview.setVisibility(View.VISIBLE);
            Glide.with(this).load(photo).into(ivMediaPreview);
        }
    }

    private void setVideo(Uri uri) {
        // The Uri's path is used as a file path for the thumbnail and the upload, so it must be a
        // file Uri such as Uri.fromFile gives.
        videoPath = uri.getPath();
        photoPath = "";
        ivPlay.setVisibility(View.VISIBLE);
        relMediaPreview.setVisibility(View.VISIBLE);
        // If no frame can be read, the thumbnail is null and the preview is left without an image.
        ivMediaPreview.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND));
    }

    /**
     * Copies the content behind uri into file; an empty or unreadable source gives a message and
     * null.
     */
    private File copyToFile(Uri uri, File file) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            // A null stream is turned into an IOException so it takes the same message-and-null
            // path as a read error.
            if (in == null) {
                throw new IOException("Nothing to read at " + uri);
            }
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    // The output is closed before the input, and the input is still closed if
                    // opening the output throws.
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            generalHelper.printLog("create_post_copy", "" + e.getMessage());
            showToast(getResources().getString(R.string.please_try_selecting_another_img));
            return null;
        }
        // A copy that came out empty is deleted, so a 0-byte source never becomes an attachment.
        if (file.length() == 0) {
            file.delete();
            showToast(getResources().getString(R.string.zero_byte_image_err_msg));
            return null;
        }
        return file;
    }

    private static String firstUrl(String text) {
        // WEB_URL also matches addresses without a scheme, e.g. "see example.com now" gives
        // "example.com"; text without a match gives "".
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Shows the link found in the text: a YouTube video as its thumbnail, any other link (where
     * links may be posted) as the preview read from the page.
     */
    private void onLinkChanged(String url) {
        // An unchanged link returns at once, so further typing around the same address does not
        // refetch it, and the call from post() usually does nothing.
        if (url.equals(linkUrl)) {
            return;
        }
        // Cancelling the old request keeps a late answer for a removed link from filling the
        // preview.
        if (linkPreviewCall != null) {
            linkPreviewCall.cancel();
        }
        // All link state is reset before the new link is classified, so a link that fits neither
        // branch leaves linkUrl empty and the post counts as plain text.
        linkUrl = "";
        linkTitle = "";
        linkDescription = "";
        linkImage = "";
        youtubeVideoId = "";
        linearLinkPreview.setVisibility(View.GONE);
        progressBarLink.setVisibility(View.GONE);
        if (url.isEmpty()) {
            return;
        }

        Matcher youtube = YOUTUBE_ID.matcher(url);
        // On the links tab a YouTube address is previewed as an ordinary link. Elsewhere it
        // becomes a video only where videos are allowed.
        if (allowVideo && !cameFrom.equals("LINKS") && youtube.find()) {
            linkUrl = url;
            youtubeVideoId = youtube.group(1);
            // The thumbnail address is built from the video id alone, without fetching the page.
            linkImage = "https://img.youtube.com/vi/" + youtubeVideoId + "/0.jpg";
            showLinkPreview("YouTube", "");
        } else if (allowLink) {
            linkUrl = url;
            fetchLinkPreview(url);
        }
    }

    private void fetchLinkPreview(final String url) {
        final String pageUrl = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        // Shows the address at once, with no title or description, while the page loads.
        showLinkPreview("", "");
        progressBarLink.setVisibility(View.VISIBLE);
        linkPreviewCall = ApiClient.getClient().create(APIInterfaceClass.class).getLinkPreviewData(pageUrl);
        linkPreviewCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // url is compared with linkUrl, both as typed without the added scheme; a reply
                // for a link that has since changed is dropped.
                if (!url.equals(linkUrl)) {
                    return;
                }
                progressBarLink.setVisibility(View.GONE);
                String html = response.body();
                if (html != null) {
                    // Title order: og:title, then the page's <title> text with entities decoded.
                    linkTitle = metaContent(html, "og:title");
                    if (linkTitle.isEmpty()) {
                        Matcher title = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
                        if (title.find()) {
                            linkTitle = Html.fromHtml(title.group(1)).toString().trim();
                        }
                    }
                    // Description order: og:description, then the plain description meta tag.
                    linkDescription = metaContent(html, "og:description");
                    if (linkDescription.isEmpty()) {
                        linkDescription = metaContent(html, "description");
                    }
                    String image = metaContent(html, "og:image");
                    if (!image.isEmpty()) {
                        try {
                            linkImage = new URL(new URL(pageUrl), image).toString();
                        } catch (IOException e) {
                            linkImage = "";
                        }
                    }
                }
                // Runs even when the body is null, leaving a preview that holds only the address.
                showLinkPreview(linkTitle, linkDescription);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A page that can't be read still posts as a link, only without a preview.
                if (url.equals(linkUrl)) {
                    progressBarLink.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The content of the first meta tag whose property or name is the given one, or "".
     */
    private static String metaContent(String html, String property) {
        // Every <meta> tag is scanned in order, and each attribute is searched within the tag, so
        // attribute order does not matter.
        Matcher tags = Pattern.compile("<meta[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
        // The quoted value must equal the property exactly, so name="description" does not match a
        // lookup for "og:description" and vice versa.
        Pattern named = Pattern.compile("(property|name)\\s*=\\s*[\"']" + Pattern.quote(property) + "[\"']", Pattern.CASE_INSENSITIVE);
        Pattern content = Pattern.compile("content\\s*=\\s*\"([^\"]*)\"|content\\s*=\\s*'([^']*)'", Pattern.CASE_INSENSITIVE);
        while (tags.find()) {
            String tag = tags.group();
            if (named.matcher(tag).find()) {
                Matcher value = content.matcher(tag);
                if (value.find()) {
                    // Group 1 holds a double-quoted value and group 2 a single-quoted one, e.g.
                    // content='Hi &amp; bye' gives "Hi & bye".
                    return Html.fromHtml(value.group(1) != null ? value.group(1) : value.group(2)).toString().trim();
                }
            }
        }
        return "";
    }

    private void showLinkPreview(String title, String description) {
        linearLinkPreview.setVisibility(View.VISIBLE);
        // The image comes from the linkImage field rather than a parameter, so callers set it
        // first; empty title or description rows are hidden.
        txtLinkUrl.setText(linkUrl);
        txtLinkTitle.setText(title);
        txtLinkTitle.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        txtLinkDescription.setText(description);
        txtLinkDescription.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);
        if (linkImage.isEmpty()) {
            ivLinkImage.setVisibility(View.GONE);
        } else {
            ivLinkImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(linkImage).into(ivLinkImage);
        }
    }

    /**
     * Attached media comes first, then a YouTube video, an intro, a link; plain text is a
     * discussion. A tab of one type only posts that type.
     */
    private void post() {
        String info = etPostInfo.getText().toString().trim();
        // A link typed just now has not been looked at yet.
        etPostInfo.removeCallbacks(linkCheck);
        // A new non-YouTube link only starts a fetch here, which cannot finish before the post is
        // saved, so it posts as a link without title or description.
        onLinkChanged(firstUrl(info));
        String feedType, mediaPath = "", url = "", title = "", desc = "", videoId = "", videoSubType = "";
        if (!photoPath.isEmpty()) {
            // A photo posted from the selfie tab is a selfie; from any other tab it is a photo.
            feedType = cameFrom.equals("SELFIE") ? "SELFIE" : "PHOTO";
            mediaPath = photoPath;
        } else if (!videoPath.isEmpty()) {
            feedType = "VIDEO";
            videoSubType = "NATIVE";
            mediaPath = videoPath;
        } else if (!youtubeVideoId.isEmpty()) {
            // For YouTube videos the media path is the thumbnail, as the feed rows expect.
            feedType = "VIDEO";
            videoSubType = "YOUTUBE";
            videoId = youtubeVideoId;
            mediaPath = linkImage;
            url = linkUrl;
        } else if (cameFrom.equals("INTRO")) {
            // Intros carry their type where other posts carry the video sub type.
            feedType = "INTRO";
            // "" when neither choice is ticked, which the checks below reject.
            videoSubType = rbLookingFor.isChecked() ? "LOOK" : rbOffering.isChecked() ? "OFFER" : "";
        } else if (!linkUrl.isEmpty()) {
            feedType = "LINKS";
            mediaPath = linkImage;
            url = linkUrl;
            title = linkTitle;
            desc = linkDescription;
        } else {
            feedType = "DISCUSSION";
        }

        // A tab of one type rejects posts of another. For example, plain text on the video tab
        // becomes DISCUSSION and gets "Please add a video or a YouTube link".
        if ((cameFrom.equals("PHOTO") || cameFrom.equals("SELFIE")) && photoPath.isEmpty()) {
            showToast("Please add a photo");
            return;
        } else if (cameFrom.equals("VIDEO") && !feedType.equals("VIDEO")) {
            showToast("Please add a video or a YouTube link");
            return;
        } else if (cameFrom.equals("LINKS") && !feedType.equals("LINKS")) {
            showToast("Please add a link");
            return;
        } else if (feedType.equals("INTRO") && videoSubType.isEmpty()) {
            showToast("Please choose Looking for or Offering");
            return;
        } else if ((feedType.equals("DISCUSSION") || feedType.equals("INTRO")) && info.isEmpty()) {
            showToast("Please write something to post");
            return;
        }

        // The upload id is the current time in milliseconds: UploadPrefrence sorts ids as numbers.
        String uploadId = "" + generalHelper.getCurrentTimeInTimeZone();
        String event_id = generalHelper.loadPreferences(Utility.EVENT_ID);
        // Saved before any tab is told, under the same id that the tab's uploading row uses, so a
        // post the tabs never get is still found on the next load.
        new UploadPrefrence(getApplicationContext()).saveMediaUploadPrefrence(uploadId, info, mediaPath, url, title, desc, videoId, videoSubType,
                feedType, "Posting", "", "", "", "", "", "", false, -1, -1, event_id);
        UploadMediaMessage uploadMediaMessage = uploadMediaMessageFor(feedType);
        if (uploadMediaMessage != null) {
            uploadMediaMessage.uploadMediaData(uploadId, info, mediaPath, url, title, desc, videoId, videoSubType, feedType, "Posting",
                    "", "", "", "", "", "");
        }
        // The screen closes even when no tab is registered; the post then waits in
        // UploadPrefrence.
        finish();
        overridePendingTransition(R.anim.still, R.anim.slide_close);
    }

    /**
     * The opening tab shows the uploading row when the post is of its type; otherwise the main feed
     * does. Once posted, ChatApplication passes the post on to the other tabs.
     */
    private UploadMediaMessage uploadMediaMessageFor(String feedType) {
        UploadMediaMessage ownTab = null;
        if (cameFrom.equals("DISCUSSION")) {
            ownTab = DiscussionsEventFeedFragment.uploadMediaMessage;
        } else if (cameFrom.equals("LINKS")) {
            ownTab = LinksEventFeedFragment.uploadMediaMessage;
        } else if (cameFrom.equals("PHOTO")) {
            ownTab = PhotosEventFeedFragment.uploadMediaMessage;
        } else if (cameFrom.equals("SELFIE")) {
            ownTab = SelfiesEventFeedFragment.uploadMediaMessage;
        } else if (cameFrom.equals("VIDEO")) {
            ownTab = VideosEventFeedFragment.uploadMediaMessage;
        } else if (cameFrom.equals("INTRO")) {
            ownTab = IntroEventFeedFragment.uploadMediaMessage;
        }
        // A link posted from the discussion tab does not match its tab, so it goes to the main
        // feed if registered, otherwise back to the discussion tab. From the general feed, ownTab
        // is null and the result is the main feed's field, which may also be null.
        if (ownTab != null && cameFrom.equals(feedType)) {
            return ownTab;
        }
        return AllEventFeedFragment.uploadMediaMessage != null ? AllEventFeedFragment.uploadMediaMessage : ownTab;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it is still this screen's callback, so a newer create screen keeps its
        // own.
        if (getVideoTrimDataInterface == videoTrimData) {
            getVideoTrimDataInterface = null;
        }
        super.onDestroy();
    }

    private void showToast(String message) {
        // The toast helper is given the first child of the content frame, the root of this
        // activity's layout.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        generalHelper.showToastMessage(viewGroup, message);
    }
}
