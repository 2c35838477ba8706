// Stand-in for android-upload-service's net.gotev.uploadservice.UploadNotificationAction: a button
// of an upload notification (see UploadNotificationConfig).
package net.gotev.uploadservice;

import android.app.PendingIntent;

public class UploadNotificationAction {

    private final int icon;
    private final CharSequence title;
    private final PendingIntent actionIntent;

    public UploadNotificationAction(int icon, CharSequence title, PendingIntent actionIntent) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = actionIntent;
    }
}
