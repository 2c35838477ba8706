// Stand-in for the Facebook SDK (facebook-core), whose log-in needs Facebook's servers; the log-in
// service is not rebuilt. FacebookSdk: the stand-in has nothing to set up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
