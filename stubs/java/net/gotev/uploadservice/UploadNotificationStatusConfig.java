// Stand-in for android-upload-service's net.gotev.uploadservice.UploadNotificationStatusConfig:
// the notification settings of one upload status (see UploadNotificationConfig).
package net.gotev.uploadservice;

import android.app.PendingIntent;

import java.util.ArrayList;

public class UploadNotificationStatusConfig {

    public String title;
    public String message;
    public int iconResourceID;
    /** An ARGB colour, whatever the name says. */
    public int iconColorResourceID;
    public PendingIntent clickIntent;
    public boolean clearOnAction;
    public ArrayList<UploadNotificationAction> actions = new ArrayList<>();
}
