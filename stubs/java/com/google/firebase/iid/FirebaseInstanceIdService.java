// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService, the service told when
// the push token changes. The token of the stand-in FirebaseInstanceId never changes, so
// onTokenRefresh is only called when something starts this service.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
