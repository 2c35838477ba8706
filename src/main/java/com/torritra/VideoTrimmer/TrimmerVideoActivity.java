/*
 * Screen that takes a video file path from the launching intent, configures a trimmer view for it,
 * and passes the trimmed result back. onCreate reads the extras and colours the status bar from a
 * stored event colour. It then calls initialization to bind the views, reads the video duration
 * with MediaMetadataRetriever, and sets the trimmer's maximum length from a stored preference. The
 * trimmer reports back through getResult, which forwards the output Uri to
 * CreateFeedPostActivity's static callback on the UI thread and closes, or through cancelAction,
 * which destroys the trimmer and closes.
 */
package com.torritra.VideoTrimmer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.VideoTrimmer.VideoTrimmer.K4LVideoTrimmer;
import com.torritra.VideoTrimmer.VideoTrimmer.interfaces.OnTrimVideoListener;
import com.torritra.activity.CreateFeedPostActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class TrimmerVideoActivity extends AppCompatActivity implements OnTrimVideoListener {
    public static Context context;
    public static Activity activity;
    private K4LVideoTrimmer mVideoTrimmer;
    private String from = "", videoName;
    private Bundle bundle;
    private GeneralHelper generalHelper;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private File f;
    private EditText ed_description;
    private JSONObject json_key, jsonAdd;


    /**
     * Shows a non-cancelable error dialog whose only button finishes the screen; it dereferences
     * the static context and activity, so it must run while an instance is alive.
     */
    public static void alert_dialog_notsupportVideo() {
        new AlertDialog.Builder(activity, R.style.filterDialogTheme)
                .setTitle("")
                .setCancelable(false)
                .setMessage("Error while uploading video")
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);

        // Kept in statics so the static error dialog can reach this screen; they point at the
        // last created instance until it is destroyed.
        context = this;
        activity = this;

        String path = "";
        if (getIntent() != null) {
            path = getIntent().getStringExtra("videopath");
        }
        bundle = getIntent().getExtras();
        // from keeps its "" default unless the extra is present.
        if (bundle != null && bundle.get("from") != null) {
            from = bundle.getString("from", "");
        }

        // Color.parseColor expects text such as "#RRGGBB" and throws IllegalArgumentException for
        // anything it cannot parse.
        String STATUS_BAR_COLOR = new GeneralHelper(this).loadPreferences(Utility.EVENT_COLOR);
        // Layout flags apply from API 16; the colour is set only from API 21, where
        // setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
                // and FLAG_TRANSLUCENT_STATUS cleared.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(STATUS_BAR_COLOR));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Must run before the block below, which uses the mVideoTrimmer and generalHelper it
        // assigns.
        initialization();

        if (mVideoTrimmer != null) {
            Log.e("Filepath", path + "..");
            f = new File(path);
            videoName = f.getName();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // Duration comes back as text in milliseconds; the retriever is released before the
            // text is parsed.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            long milliSecond = Long.parseLong(duration);
            // Integer division drops the fraction: "45300" gives 45 seconds, and min1 below gives
            // 0.
            long seconds = milliSecond / 1000;

            int sec1 = (int) TimeUnit.MILLISECONDS.toSeconds(milliSecond);
            long min1 = TimeUnit.MILLISECONDS.toMinutes(milliSecond);

            // Example: 45 seconds and a 4,608,000-byte file (4500 KB) give 45*37*1024 / 4500 =
            // 1704960 / 4500 = 378 after integer division.
            int maxDiff = (int) ((seconds * 37 * (1 << 10)) / ((f.length()) / 1024));

            Log.e("seconnd-length-minut", seconds + "..." + f.length() / 1024 + "..." + min1 + maxDiff);
            Log.e("maxDiff", "max_diff = " + maxDiff + " === duration" + seconds + "..." + f.length() / 1024 + "..." + min1 + maxDiff);

            // The default of 15 is used when the preference is missing or empty; otherwise the
            // stored text is parsed as an int.
            int maxDuration = 15;
            if (generalHelper.loadPreferences(Utility.VIDEO_LENGTH) != null && !generalHelper.loadPreferences(Utility.VIDEO_LENGTH).equals("")) {
                maxDuration = Integer.parseInt(generalHelper.loadPreferences(Utility.VIDEO_LENGTH));
            }
            mVideoTrimmer.setMaxDuration(maxDuration);
            // Registers this screen so the trimmer's getResult and cancelAction calls arrive here.
            mVideoTrimmer.setOnTrimVideoListener(this);
            mVideoTrimmer.setVideoURI(Uri.fromFile(f), activity);
        }

    }

    public void initialization() {
        // Uses the application context, while the colour lookups below use this activity.
        generalHelper = new GeneralHelper(getApplicationContext());
        toolbar = (Toolbar) findViewById(R.id.toolbar_filter);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(new GeneralHelper(this).loadPreferences(Utility.EVENT_COLOR)));
        Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
        // SRC_IN keeps the arrow's shape and alpha but paints it solid white.
        backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Finishing first, then overriding the transition, replaces the default close
                // animation with the slide-close one.
                finish();
                overridePendingTransition(R.anim.still, R.anim.slide_close);
            }
        });
        mVideoTrimmer = (K4LVideoTrimmer) findViewById(R.id.timeLine);
        ed_description = (EditText) findViewById(R.id.ed_add_description);
    }

    @Override
    public void getResult(final Uri uri) {
        // Posting to the UI thread lets the EditText be read and the screen finished there,
        // whatever thread the trimmer calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The trimmed description is only logged and is not passed on with the Uri.
                final String description = ed_description.getText().toString().trim();
                try {
                    Log.e("stringEntity", description + ".." + "Uri = " + uri.toString());
                    // With no callback registered the Uri is dropped, but the screen still
                    // finishes.
                    if (CreateFeedPostActivity.getVideoTrimDataInterface != null)
                        CreateFeedPostActivity.getVideoTrimDataInterface.getVideoData(uri);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("descriptionTrimmer", description);
            }
        });
    }

    @Override
    public void cancelAction() {
        // Destroys the trimmer before finishing.
        mVideoTrimmer.destroy();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics only when they still point at this instance, so a newer instance's
        // references survive when an older one is destroyed later.
        if (activity == this) {
            activity = null;
            context = null;
        }
    }

}
