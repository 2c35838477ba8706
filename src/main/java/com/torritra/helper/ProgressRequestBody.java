/*
 * OkHttp calls writeTo to stream the file in 2048-byte chunks. After each chunk the whole percent
 * sent is recomputed and, when it changed, posted to the main thread. A failed read or write posts
 * onError and rethrows. A completed write posts onFinish after the stream is closed.
 */
package com.torritra.helper;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file request body that reports how much of the file has been sent. The callbacks run on the
 * main thread, so they may update views.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 2048;

    private final File file;
    private final UploadCallbacks listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // Guessed from the file name's extension, e.g. photo.jpg gives image/jpeg. A name with no
        // known type falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        // Starts at -1 so the first chunk always posts, even when it rounds down to 0%.
        int lastPercent = -1;
        FileInputStream in = new FileInputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Example for a 5000-byte file: after 2048 bytes 204800/5000 = 40; after 4096, 81;
                // after 5000, 100. The fileLength guard avoids dividing by zero. An empty file
                // reads nothing, so it gets only onFinish.
                int percent = fileLength > 0 ? (int) (100 * uploaded / fileLength) : 100;
                // A post is made only when the whole percent changes, not once per chunk.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    post(percent);
                }
            }
        } catch (IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError();
                }
            });
            // Rethrown so OkHttp fails the call too, not just the listener.
            throw e;
        } finally {
            // Closes the stream whether the copy finished or threw.
            in.close();
        }
        // Reached only when no exception escaped, so onFinish and onError never both fire for one
        // write.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish();
            }
        });
    }

    private void post(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgressUpdate(percent);
            }
        });
    }
}
