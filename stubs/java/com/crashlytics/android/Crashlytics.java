// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), the crash reporting kit handed to
// Fabric.with. The service is not rebuilt: the kit does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
