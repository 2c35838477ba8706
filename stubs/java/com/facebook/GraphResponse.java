// Stand-in for the Facebook SDK (facebook-core); the log-in service is not rebuilt.
// GraphResponse: the answer of a Graph API request made by GraphRequest.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    final JSONObject object;

    GraphResponse(JSONObject object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "{Response: " + object + "}";
    }
}
