// Stand-in for android-upload-service's net.gotev.uploadservice.MultipartUploadRequest: sends the
// multipart/form-data request through UploadService.HTTP_STACK (okhttp3) on a background thread,
// retries it on network failures, and tells the UploadStatusDelegate on the main thread.
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class MultipartUploadRequest {

    private static final String TAG = "MultipartUploadRequest";
    private static final long INITIAL_RETRY_WAIT_MILLIS = 1000;

    private final Context context;
    private final String uploadId;
    private final String serverUrl;
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String method = "POST";
    private int maxRetries;
    private UploadStatusDelegate delegate;
    private volatile boolean cancelled;
    private volatile Call call;
    private Thread thread;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) {
        if (HttpUrl.parse(serverUrl) == null) {
            throw new IllegalArgumentException("Invalid server URL: " + serverUrl);
        }
        this.context = context;
        this.uploadId = uploadId;
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    /** okhttp writes the part headers in UTF-8 already. */
    public MultipartUploadRequest setUtf8Charset() {
        return this;
    }

    /** No notifications are shown by this stand-in. */
    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    /** okhttp sends a Content-Length whenever the body's length is known, as it is here. */
    public MultipartUploadRequest setUsesFixedLengthStreamingMode(boolean fixedLength) {
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    public MultipartUploadRequest addParameter(String paramName, String paramValue) {
        body.addFormDataPart(paramName, paramValue);
        return this;
    }

    /**
     * Adds the file under that form field, with its own name and the content type its extension
     * tells.
     */
    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException("Could not find file at path: " + path);
        }
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        body.addFormDataPart(parameterName, file.getName(),
                RequestBody.create(MediaType.parse(contentType != null ? contentType : "application/octet-stream"), file));
        return this;
    }

    /**
     * startUpload runs the upload on a plain thread inside the app's own process. The library
     * instead hands the request to its Android service, UploadService. Here the upload dies with
     * the process, and no notification or foreground service keeps it going.
     */
    public String startUpload() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
                UploadService.uploads.remove(uploadId);
            }
        }, TAG + " " + uploadId);
        UploadService.uploads.put(uploadId, this);
        thread.start();
        return uploadId;
    }

    void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
        thread.interrupt();
    }

    private void upload() {
        RequestBody multipartBody = body.build();
        long retryWait = INITIAL_RETRY_WAIT_MILLIS;
        for (int attempt = 0; ; attempt++) {
            try {
                Request request = new Request.Builder().url(serverUrl)
                        .method(method, new ProgressBody(multipartBody)).build();
                call = UploadService.HTTP_STACK.newCall(request);
                if (cancelled) {
                    call.cancel();
                }
                Response response = call.execute();
                ServerResponse serverResponse = new ServerResponse(response.body().bytes());
                response.close();
                if (response.isSuccessful()) {
                    Logger.log(Logger.LogLevel.DEBUG, TAG, "Upload " + uploadId + " completed");
                    postCompleted(serverResponse);
                } else {
                    Logger.log(Logger.LogLevel.ERROR, TAG, "Upload " + uploadId + " answered HTTP " + response.code());
                    postError(serverResponse, new IOException("Server answered HTTP " + response.code()));
                }
                return;
            } catch (IOException e) {
                if (cancelled) {
                    postCancelled();
                    return;
                }
                Logger.log(Logger.LogLevel.ERROR, TAG, "Upload " + uploadId + " failed: " + e);
                if (attempt >= maxRetries) {
                    postError(null, e);
                    return;
                }
            }
            try {
                Thread.sleep(retryWait);
            } catch (InterruptedException e) {
                postCancelled();
                return;
            }
            retryWait *= UploadService.BACKOFF_MULTIPLIER;
        }
    }

    private void postProgress(final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onProgress(context, new UploadInfo(uploadId, percent));
            }
        });
    }

    private void postCompleted(final ServerResponse serverResponse) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onCompleted(context, new UploadInfo(uploadId, 100), serverResponse);
            }
        });
    }

    private void postError(final ServerResponse serverResponse, final Exception exception) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The error and cancel reports always carry 0 percent here. The library's
                // UploadInfo reports the bytes actually uploaded before the failure.
                delegate.onError(context, new UploadInfo(uploadId, 0), serverResponse, exception);
            }
        });
    }

    private void postCancelled() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onCancelled(context, new UploadInfo(uploadId, 0));
            }
        });
    }

    /**
     * The multipart body, counting the bytes written to report each new whole percent.
     */
    private class ProgressBody extends RequestBody {

        private final RequestBody body;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private int percent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int newPercent = (int) (written * 100 / total);
                    if (newPercent != percent) {
                        percent = newPercent;
                        postProgress(percent);
                    }
                }
            });
            body.writeTo(countingSink);
            countingSink.flush();
        }
    }
}
