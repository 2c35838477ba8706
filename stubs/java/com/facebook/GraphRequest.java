// Stand-in for the Facebook SDK (facebook-core), whose Graph API requests need Facebook's servers;
// the service is not rebuilt. GraphRequest answers on the main thread, as the SDK calls back: the
// "me" request with the profile its access token carries (what was typed at log-in); any other
// request (the app's DELETE of /me/permissions) has nothing kept to change and answers success.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, null, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.object, response);
            }
        });
    }

    /** The "me" answer carries the profile's fields whichever are asked for. */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        final GraphResponse response;
        try {
            response = new GraphResponse("me".equals(graphPath) ? accessToken.me : new JSONObject().put("success", true));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(response);
            }
        });
    }
}
