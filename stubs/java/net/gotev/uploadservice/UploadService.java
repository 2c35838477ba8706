// Stand-in for android-upload-service's net.gotev.uploadservice.UploadService: its settings, and
// stopUpload for the uploads that MultipartUploadRequest runs. No Android service is involved.
package net.gotev.uploadservice;

import net.gotev.uploadservice.okhttp.OkHttpStack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UploadService {

    public static String NAMESPACE = "net.gotev";
    public static OkHttpStack HTTP_STACK;
    /** Each retry of a failed upload waits this many times longer than the one before. */
    public static int BACKOFF_MULTIPLIER = 2;

    static final Map<String, MultipartUploadRequest> uploads = new ConcurrentHashMap<>();

    /**
     * Stops the running upload with that id; its delegate gets onCancelled.
     */
    public static void stopUpload(String uploadId) {
        MultipartUploadRequest request = uploads.get(uploadId);
        if (request != null) {
            request.cancel();
        }
    }
}
