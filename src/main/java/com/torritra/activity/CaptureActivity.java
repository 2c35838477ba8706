package com.torritra.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

/**
 * QR scan screen started by FragmentDrawer through IntentIntegrator.setCaptureActivity. The
 * library's screen does the scanning and returns the result to IntentIntegrator; this one only
 * gives the status bar the event colour.
 */
public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Color.parseColor throws if the stored event colour is not a colour string.
            window.setStatusBarColor(Color.parseColor(new GeneralHelper(this).loadPreferences(Utility.EVENT_COLOR)));
        }
    }
}
