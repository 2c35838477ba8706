/*
 * Sends a "feed_create" multipart request built from a BodyParameterClass, optionally with a file
 * attached as an "image" part whose upload progress is reported, and passes the outcome to an
 * UploadCallResponse. A lazily created shared instance holds the Retrofit service and a map from
 * upload id to pending call. initializeUploadMediaHashMap must run before add or remove, and
 * before any upload completes, because every completion path reads the map to drop the entry for
 * its upload id.
 */
package com.torritra.api;

import android.app.Activity;
import android.content.Context;

import com.torritra.helper.ProgressRequestBody;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadMediaApiCall {
    /**
     * Set by singleInstance on its first call and then reused.
     */
    public static UploadMediaApiCall uploadMediaApiCall = null;
    private APIInterfaceClass apiInterfaceClass;
    private Context context;
    /**
     * Keyed by upload id and filled by addUploadMediaCallToMap; it stays null until
     * initializeUploadMediaHashMap runs.
     */
    private HashMap<String, Call<MainResponse>> uploadMediaCallHashMap;
    private Call<MainResponse> mainResponseCall;

    public UploadMediaApiCall(Context context) {
        this.context = context;
    }

    /**
     * Every call after the first returns the same object, so only the context passed on the first
     * call is kept.
     */
    public static UploadMediaApiCall singleInstance(Context context) {
        if (uploadMediaApiCall == null) {
            uploadMediaApiCall = new UploadMediaApiCall(context);
        }
        return uploadMediaApiCall;
    }

    /**
     * Enqueues the request asynchronously and returns its Call to the caller. filePath must be
     * non-null because isEmpty is called on it; an empty path sends no media part.
     */
    public Call<MainResponse> uploadMediaApiCall(final Activity activity, final String uploadId,
                                                 final BodyParameterClass bodyParameterClass, String filePath,
                                                 final UploadCallResponse uploadCallResponse) {
        // The Retrofit service is created on the first upload and reused after that.
        if (apiInterfaceClass == null) {
            apiInterfaceClass = ApiClient.getClient()
                    .create(APIInterfaceClass.class);
        }

        // Built in both branches below, with or without a file part.
        Call<MainResponse> uploadResponseCall = null;

        // Each field becomes a text/plain part. createFeed receives them in its own order, with
        // device_token and device_name before api_key, and that order must match the interface's
        // parameters.
        final RequestBody access_token = RequestBody.create(MediaType.parse("text/plain"), bodyParameterClass.access_token);
        final RequestBody event_id = RequestBody.create(MediaType.parse("text/plain"), bodyParameterClass.event_id);
        final RequestBody organiser_id = RequestBody.create(MediaType.parse("text/plain"), bodyParameterClass.organiser_id);
        final RequestBody device_type = RequestBody.create(MediaType.parse("text/plain"), bodyParameterClass.device_type);
        final RequestBody api_key = RequestBody.create(MediaType.parse("text/plain"), bodyParameterClass.api_key);
        final RequestBody app_version = RequestBody.create(MediaType.parse("text/plain"), bodyParameterClass.app_version);
        final RequestBody device_token = RequestBody.create(MediaType.parse("text/plain"), bodyParameterClass.device_token);
        final RequestBody device_name = RequestBody.create(MediaType.parse("text/plain"), bodyParameterClass.device_name);
        final RequestBody ip = RequestBody.create(MediaType.parse("text/plain"), bodyParameterClass.ip);
        final RequestBody feedType = RequestBody.create(MediaType.parse("text/plain"), bodyParameterClass.feedType);
        final RequestBody info = RequestBody.create(MediaType.parse("text/plain"), bodyParameterClass.info);
        final MultipartBody.Part mediaMultipart;

        if (!filePath.isEmpty()) {
            /*Image upload*/
            final File file = new File(filePath);

            // Progress percentages go straight to the caller. onError and onFinish drop the map
            // entry, so it may already be gone when the Retrofit callback removes it again.
            ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                @Override
                public void onProgressUpdate(int percentage) {
                    uploadCallResponse.progressPercent(percentage);
                }

                @Override
                public void onError() {
                    removeUploadMediaCallFromMap(uploadId);
                }

                @Override
                public void onFinish() {
                    removeUploadMediaCallFromMap(uploadId);
                }
            });
            // The filename comes from the path, so "/sdcard/a.jpg" is sent as "a.jpg" under the
            // field "image".
            mediaMultipart = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
            uploadResponseCall = apiInterfaceClass.createFeed("feed_create", access_token,
                    event_id, organiser_id, device_type, device_token, device_name, api_key,
                    app_version, ip, feedType, info, mediaMultipart);
        } else {
            // Retrofit leaves a null part out, so the request carries only the text fields.
            mediaMultipart = null;
            uploadResponseCall = apiInterfaceClass.createFeed("feed_create", access_token,
                    event_id, organiser_id, device_type, device_token, device_name, api_key,
                    app_version, ip, feedType, info, mediaMultipart);
        }

        uploadResponseCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                // The entry is removed before the caller is notified on both success and HTTP
                // error.
                removeUploadMediaCallFromMap(uploadId);
                // Only successful responses reach onSuccess; HTTP error statuses go to onError.
                if (response != null && response.isSuccessful()) {
                    uploadCallResponse.onSuccess(response.body());
                } else uploadCallResponse.onError("");
            }

            @Override
            public void onFailure(Call<MainResponse> call, Throwable t) {
                // t.getMessage() may be null, and that null is passed to onError.
                System.out.println("Upload error - " + t.getMessage());
                removeUploadMediaCallFromMap(uploadId);
                uploadCallResponse.onError(t.getMessage());
            }
        });
        return uploadResponseCall;
    }

    public void initializeUploadMediaHashMap() {
        uploadMediaCallHashMap = new HashMap<>();
    }

    public void addUploadMediaCallToMap(Activity activity, String uploadId, String status,
                                        BodyParameterClass bodyParameterClass, UploadCallResponse uploadCallResponse) {
        // The path is always "", so calls stored here never carry a file. The call is started
        // before it is stored under uploadId.
        uploadMediaCallHashMap.put(uploadId, uploadMediaApiCall(activity, uploadId, bodyParameterClass, "", uploadCallResponse));
    }

    public void removeUploadMediaCallFromMap(String uploadId) {
        // The containsKey check makes removing an unknown or already removed id a no-op.
        if (uploadMediaCallHashMap.containsKey(uploadId)) {
            uploadMediaCallHashMap.remove(uploadId);
        }
    }
}
