/*
 * Shows a small, centred loading dialog whose indicator image spins without end, tinted with the
 * event colour stored in preferences. onCreate sets up the window first: status bar styling by API
 * level, no title, a transparent background and no dimming. It then looks up the views and starts
 * the rotation. Callers can change the message, stop the spin, or cancel the dialog, which also
 * stops the spin.
 */
package com.torritra.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.R;

public class LoaderDialog extends Dialog {

    private ImageView imgView5;
    private RotateAnimation anim5,anim5_1;
    /**
     * When true, onCreate asks for the soft keyboard to be shown when the dialog window opens.
     */
    private boolean showWindow = false;
    private TextView txtMessage;
    private RelativeLayout DialoglinLayMain;
    private Context myContext;

    public LoaderDialog(Context context, boolean showWindow) {
        super(context);
        this.myContext = context;
        this.showWindow = showWindow;
    }

    public LoaderDialog(Context context, boolean showWindow, boolean multiEvent) {
        super(context);
        this.myContext = context;
        this.showWindow = showWindow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.prrogress_dialog_indicator);
        Window window = getWindow();

        int sdkVersion = Build.VERSION.SDK_INT;
        // On API 21 and up the status bar takes the primary login colour. On API 23 and up the
        // nested block then replaces it with a white bar and dark icons, so only API 21–22 keep
        // the primary colour.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(myContext.getResources().getColor(R.color.colorPrimaryLogin));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (sdkVersion >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }


        WindowManager.LayoutParams wlp = window.getAttributes();

        if(showWindow){
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        wlp.gravity = Gravity.CENTER;
        // ANDing with the complement clears only the blur flag and leaves every other window flag
        // as it was.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        imgView5 = (ImageView) findViewById(R.id.imgView5);
        DialoglinLayMain = (RelativeLayout)findViewById(R.id.DialoglinLayMain);

        txtMessage = (TextView) findViewById(R.id.txtMessage);


        // The pivot is at 0.5 of the view's own width and height, so the image turns about its
        // centre. With the settings below it makes one full turn every 1000 ms at constant speed,
        // forever.
        anim5 = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        anim5_1 = new RotateAnimation(360.f, 0.f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With no dimming and a transparent background, the screen behind stays fully visible
        // around the indicator.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        anim5.setInterpolator(new LinearInterpolator());
        anim5.setRepeatCount(Animation.INFINITE);
        anim5.setDuration(1000);

        // The stored colour must be a string Color.parseColor accepts, such as #RRGGBB; otherwise
        // parseColor throws and onCreate fails.
        imgView5.setColorFilter(Color.parseColor(new GeneralHelper(getContext()).loadPreferences(Utility.EVENT_COLOR)));

        imgView5.setAnimation(anim5);
        anim5_1.setInterpolator(new LinearInterpolator());
        anim5_1.setRepeatCount(Animation.INFINITE);
        anim5_1.setDuration(1000);
        imgView5.startAnimation(anim5);


    }

    public void setMessageOnProgress(String message) {
        // txtMessage is assigned only in onCreate, so a message set before the dialog is created
        // is dropped, not queued.
        if(txtMessage != null) {
            txtMessage.setText(message);
        }
    }

    public void stopAnimationForIndicator(){
        if(imgView5 != null)
            imgView5.clearAnimation();
    }

    @Override
    public void cancel() {
        // Any exception from super.cancel is swallowed so that the animation below is still
        // stopped.
        try {
            super.cancel();
        } catch (Exception e) {
        }
        stopAnimationForIndicator();
    }

}
