package com.torritra.fcmservice;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    private GeneralHelper generalHelper;

    /**
     * Called when the InstanceID token is generated or updated; stores the new token in preferences.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // A new helper is created on each refresh, bound to the application context.
        generalHelper = new GeneralHelper(getApplicationContext());
        Log.d(TAG, "Refreshed token received");

        // The token is trimmed before saving. A null token from getToken is skipped, and
        // nothing is saved.
        if (refreshedToken != null) {
            generalHelper.savePreferences(Utility.DEVICE_TOKEN, refreshedToken.trim());
        }
    }
}
