// Stand-in for android-upload-service's net.gotev.uploadservice.okhttp.OkHttpStack: the okhttp3
// client that MultipartUploadRequest sends its requests with.
package net.gotev.uploadservice.okhttp;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpStack {

    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(Request request) {
        return client.newCall(request);
    }
}
