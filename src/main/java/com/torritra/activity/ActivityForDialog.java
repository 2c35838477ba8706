/*
 * Shows a confirmation dialog over this otherwise empty activity before switching events, and
 * keeps the extras it was started with. onCreate copies the known extras into string fields, then
 * opens the dialog through GeneralHelper. On proceed, the same values are forwarded under the same
 * keys to EventListActivity and the activities beneath are cleared. Cancel only closes this
 * screen.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.interfaces.DailogCallBack;

public class ActivityForDialog extends Activity {

    /**
     * Every field starts as an empty string, so any extra missing from the intent is forwarded as
     * "" instead of being left unset.
     */
    private String title = "";
    private String messageBody = "";
    private String screen = "";
    private String type = "";
    private String id = "";
    private String targetId = "";
    private String feedType = "";
    private String firstName = "";
    private String lastName = "";
    private String profileimage = "";
    private String event_id = "";
    private String event_key = "";
    private String notificationCallForFinishCall = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_for_dialog);
        // The extras bundle may be absent entirely; the dialog still opens and every forwarded
        // value stays empty.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("screen_from")) {
                screen = getIntent().getExtras().getString("screen_from");
            }

            if (this.getIntent().getExtras().containsKey("posttype")) {
                type = this.getIntent().getExtras().getString("posttype");
                feedType = type;
            }
            if (this.getIntent().getExtras().containsKey("feedId")) {
                id = this.getIntent().getExtras().getString("feedId");
            }
            if (this.getIntent().getExtras().containsKey("targetId")) {
                targetId = this.getIntent().getExtras().getString("targetId");
            }
            // Read after "posttype", so when both keys are present the "type" value wins and the
            // posttype value is lost from this field.
            if (this.getIntent().getExtras().containsKey("type")) {
                type = this.getIntent().getExtras().getString("type");
            }
            // Overwrites the feedId read above, and the one id field feeds both "feedId" and
            // "chat_id" on proceed; e.g. feedId "12" with chat_id "7" forwards "7" under both
            // keys.
            if (this.getIntent().getExtras().containsKey("chat_id")) {
                id = this.getIntent().getExtras().getString("chat_id");
            }
            if (this.getIntent().getExtras().containsKey("firstName")) {
                firstName = this.getIntent().getExtras().getString("firstName");
            }
            if (this.getIntent().getExtras().containsKey("lastName")) {
                lastName = this.getIntent().getExtras().getString("lastName");
            }
            if (this.getIntent().getExtras().containsKey("thumb")) {
                profileimage = this.getIntent().getExtras().getString("thumb");
            }

            if (this.getIntent().getExtras().containsKey("event_key")) {
                event_key = this.getIntent().getExtras().getString("event_key");
            }
            if (this.getIntent().getExtras().containsKey("event_id")) {
                event_id = this.getIntent().getExtras().getString("event_id");
            }
            if (this.getIntent().getExtras().containsKey("notificationCallForFinishCall")) {
                notificationCallForFinishCall = this.getIntent().getExtras().getString("notificationCallForFinishCall");
            }
        }

        GeneralHelper generalHelper = new GeneralHelper(ActivityForDialog.this);
        // The activity is passed both as context and as activity; the callback below decides
        // whether the user leaves through the event list or simply returns.
        generalHelper.openAlertDialog(this, ActivityForDialog.this,
                "Confirmation", "You are about to switch the event. Do you wish to proceed?",
                "PROCEED", "CANCEL",
                new DailogCallBack() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(ActivityForDialog.this, EventListActivity.class);
                        intent.putExtra("screen_from", screen);
                        intent.putExtra("posttype", feedType);
                        intent.putExtra("feedId", id);
                        intent.putExtra("type", type);
                        intent.putExtra("chat_id", id);
                        intent.putExtra("firstName", firstName);
                        intent.putExtra("lastName", lastName);
                        intent.putExtra("thumb", profileimage);
                        intent.putExtra("targetId", targetId);
                        intent.putExtra("event_id", event_id);
                        intent.putExtra("event_key", event_key);
                        intent.putExtra("notificationCallForFinishCall", notificationCallForFinishCall);
                        // Calling finishAffinity after starting the list removes this activity and
                        // those beneath it with the same affinity, so back from EventListActivity
                        // does not return to the screen that asked for the switch.
                        startActivity(intent);
                        finishAffinity();
                    }

                    @Override
                    public void onNegativeClick() {
                        // Cancel only closes this dialog host, so control returns to whatever
                        // started it.
                        finish();
                    }
                });
    }

}
