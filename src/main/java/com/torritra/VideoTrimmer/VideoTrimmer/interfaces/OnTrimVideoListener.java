package com.torritra.VideoTrimmer.VideoTrimmer.interfaces;

import android.net.Uri;

/**
 * Told by K4LVideoTrimmer when the trimmed video is written (getResult, possibly off the main
 * thread) or when the user leaves the trimmer (cancelAction).
 */
public interface OnTrimVideoListener {

    void getResult(final Uri uri);

    void cancelAction();
}
