// Stand-in for the Facebook SDK (facebook-core); the log-in service is not rebuilt.
// AccessToken: the token of a log-in on the log-in screen stand-in (FacebookActivity); it stands
// for the user typed there, whose "me" profile it carries. One user id per email address.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AccessToken {

    private final String token = UUID.randomUUID().toString();
    final JSONObject me = new JSONObject();

    AccessToken(String name, String email) {
        String[] names = name.split(" ", 2);
        try {
            me.put("id", UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString())
                    .put("name", name).put("email", email)
                    .put("first_name", names[0]).put("last_name", names.length > 1 ? names[1] : "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "{AccessToken token:" + token + "}";
    }
}
