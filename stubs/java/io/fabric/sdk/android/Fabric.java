// Stand-in for Fabric (io.fabric.sdk.android.Fabric), the crash reporting service's set-up call.
// The service is not rebuilt: this accepts the call and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
