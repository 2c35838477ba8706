/*
 * Previews a video in a VideoView with a media controller and, once the player is prepared, shows
 * its length against the allowed maximum. Cancel forwards to the listener's cancelAction. Save
 * pauses playback, copies the source file on a worker thread into the app's files directory and
 * passes a file Uri of the copy to getResult. A failed copy is logged, and an alert is posted back
 * to the UI thread. setVideoURI must run before Save, because onSaveClicked reads the Uri it
 * stores.
 */
package com.torritra.VideoTrimmer.VideoTrimmer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.torritra.R;
import com.torritra.VideoTrimmer.TrimmerVideoActivity;
import com.torritra.VideoTrimmer.VideoTrimmer.interfaces.OnTrimVideoListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Trimmer view: previews the video with its own Cancel and Save buttons. There is no video codec
 * to cut with here, so Save keeps the whole video: it copies the source into the app's files
 * directory and hands that copy to the listener.
 */
public class K4LVideoTrimmer extends FrameLayout {

    private VideoView mVideoView;
    private TextView mTextTime;
    /**
     * Set only by setVideoURI; onSaveClicked reads its path, so it must be set before Save is
     * pressed.
     */
    private Uri mSrc;
    /**
     * Longest allowed video in milliseconds; shown next to the video's length.
     */
    private int mMaxDuration;
    /**
     * May stay unset: both the Cancel handler and the worker thread check it for null before
     * calling it.
     */
    private OnTrimVideoListener mOnTrimVideoListener;

    /**
     * The two-argument form is the one layout inflation calls; it passes 0 so no default style
     * attribute is applied.
     */
    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_time_line, this, true);
        mVideoView = (VideoView) findViewById(R.id.video_loader);
        mTextTime = (TextView) findViewById(R.id.textTimeSelection);

        findViewById(R.id.btCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTrimVideoListener != null) {
                    mOnTrimVideoListener.cancelAction();
                }
            }
        });
        findViewById(R.id.btSave).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // getDuration is only meaningful once the player is prepared, hence here. For
                // example, a 95,000 ms video after setMaxDuration(60) shows "01:35 / max 01:00".
                mTextTime.setText(stringForTime(mVideoView.getDuration()) + " / max " + stringForTime(mMaxDuration));
            }
        });
    }

    /**
     * Seconds, as stored in Utility.VIDEO_LENGTH.
     */
    public void setMaxDuration(int maxDuration) {
        // Converts to milliseconds to match getDuration, e.g. 30 becomes 30000.
        mMaxDuration = maxDuration * 1000;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        mOnTrimVideoListener = onTrimVideoListener;
    }

    public void setVideoURI(final Uri videoURI, Activity activity) {
        mSrc = videoURI;
        // The controller gives the preview play, pause and seek controls tied to the given
        // activity.
        mVideoView.setMediaController(new MediaController(activity));
        mVideoView.setVideoURI(mSrc);
        mVideoView.requestFocus();
    }

    /**
     * Stops playback; called when the screen is left with Cancel.
     */
    public void destroy() {
        mVideoView.stopPlayback();
    }

    private void onSaveClicked() {
        // Stops playback so the preview does not keep running while the file is copied.
        mVideoView.pause();
        // The Uri's path is used directly as a file path, so the source must be a Uri whose path
        // names a local file.
        final File source = new File(mSrc.getPath());
        String name = source.getName();
        // Keeps the source's extension, e.g. "clip.mov" gives ".mov"; a name without a dot, such
        // as "clip", gets ".mp4".
        String extension = name.lastIndexOf('.') != -1 ? name.substring(name.lastIndexOf('.')) : ".mp4";
        final File destination = new File(getContext().getFilesDir(), "trimmed_" + System.currentTimeMillis() + extension);

        // The copy runs off the main thread; the listener moves its own work back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copyFile(source, destination);
                    if (mOnTrimVideoListener != null) {
                        // Runs on the worker thread after copyFile has returned, so the file is
                        // complete when the listener receives it.
                        mOnTrimVideoListener.getResult(Uri.fromFile(destination));
                    }
                } catch (IOException e) {
                    Log.e("K4LVideoTrimmer", "Could not save the video", e);
                    // post queues the alert on the view's UI thread, since the dialog cannot be
                    // shown from the worker thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            TrimmerVideoActivity.alert_dialog_notsupportVideo();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Streams in 8 KB chunks until read returns -1. The nested finally blocks close the output
     * before the input and still close the input if opening the output throws. FileOutputStream
     * creates or truncates the destination.
     */
    private static void copyFile(File source, File destination) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Truncates to whole seconds and does not roll minutes into hours: 95,999 ms gives "01:35",
     * 3,725,000 ms gives "62:05". Locale.US keeps the digits ASCII.
     */
    private static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
