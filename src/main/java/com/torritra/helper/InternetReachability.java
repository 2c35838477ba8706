/*
 * Asks ConnectivityManager for the active network and reports offline unless that network is
 * connected. A toast is shown when it is not. The check covers the device's link only; it does not
 * show that any server answers.
 */
package com.torritra.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Network checks made before each server call.
 */
public class InternetReachability {

    /** True when the device has an active, connected network. */
    public static boolean hasConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Getting no service back is treated as offline, so callers need no null check.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which also counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showConnectionErrorMessage(Context context) {
        Toast.makeText(context, "No internet connection. Please check your network and try again.",
                Toast.LENGTH_SHORT).show();
    }
}
