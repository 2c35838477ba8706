package com.torritra.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.gotev.uploadservice.UploadService;

/**
 * Handles the actions of the upload notifications: the "cancel upload" button stops the upload
 * the notification belongs to.
 */
public class NotificationActions extends BroadcastReceiver {

    private static final String ACTION_CANCEL_UPLOAD = "com.torritra.receivers.CANCEL_UPLOAD";
    private static final String PARAM_UPLOAD_ID = "uploadId";

    /** The intent fired by the "cancel upload" button of uploadId's notification. */
    public static PendingIntent getCancelUploadAction(Context context, int requestCode, String uploadId) {
        Intent intent = new Intent(context, NotificationActions.class);
        intent.setAction(ACTION_CANCEL_UPLOAD);
        intent.putExtra(PARAM_UPLOAD_ID, uploadId);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CANCEL_UPLOAD.equals(intent.getAction())) {
            UploadService.stopUpload(intent.getStringExtra(PARAM_UPLOAD_ID));
        }
    }
}
