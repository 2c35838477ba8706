/*
 * Shows a loading screen for an event: a spinning indicator, a message, and optionally the event
 * logo and name, all in the event colour. The seven-argument constructor supplies the organisation
 * id, name, logo file and colour, and uses a light theme. The two-argument one takes the stored
 * colour and no logo. onCreate makes the window fill the screen, starts the one-second rotation,
 * applies the colour and loads the logo with Glide. The message, stop and cancel methods behave as
 * in LoaderDialog.
 */
package com.torritra.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.bumptech.glide.Glide;
import com.torritra.R;

public class LoaderStateCallDialog extends Dialog {

    private ImageView imgView5;
    private RotateAnimation anim5,anim5_1;
    private boolean showWindow = false;
    private TextView txtMessage, tvEventName;
    private RelativeLayout DialoglinLayMain,linearMain;
    private Context myContext;
    private ImageView ivBackgroundImage,ivEventLogo;
    private String eventLogo,eventColor,eventName,orgId;

    public LoaderStateCallDialog(Context context, boolean showWindow) {
        super(context);
        this.myContext = context;
        this.showWindow = showWindow;
        // No event is named here: the colour is the stored one, as LoaderDialog uses, and no logo.
        this.eventColor = new GeneralHelper(context).loadPreferences(Utility.EVENT_COLOR);
        this.eventLogo = "";
    }


    public LoaderStateCallDialog(Context context, boolean showWindow, boolean multiEvent,String orgId, String eventName, String eventLogo, String eventColor) {
        // Only this constructor passes a theme; the two-argument one keeps the default dialog
        // theme.
        super(context,android.R.style.Theme_Light);
        this.myContext = context;
        this.showWindow = showWindow;
        this.eventName=eventName;
        this.eventLogo=eventLogo;
        this.orgId=orgId;
        this.eventColor=eventColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.prrogress_dialog_indicator2);
        Window window = getWindow();


        WindowManager.LayoutParams wlp = window.getAttributes();

        if(showWindow){
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // Unlike LoaderDialog, the window fills the screen, so the tinted background of linearMain
        // covers the whole display.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        imgView5 = (ImageView) findViewById(R.id.imgView5);
        ivBackgroundImage = (ImageView) findViewById(R.id.ivBackgroundImage);
        DialoglinLayMain = (RelativeLayout)findViewById(R.id.DialoglinLayMain);

        txtMessage = (TextView) findViewById(R.id.txtMessage);


        anim5 = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        anim5_1 = new RotateAnimation(360.f, 0.f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        anim5.setInterpolator(new LinearInterpolator());
        anim5.setRepeatCount(Animation.INFINITE);
        anim5.setDuration(1000);

        // eventColor is parsed here and again for both texts and the background image. Any value
        // Color.parseColor rejects makes it throw.
        imgView5.setColorFilter(Color.parseColor(eventColor));

        imgView5.setAnimation(anim5);
        anim5_1.setInterpolator(new LinearInterpolator());
        anim5_1.setRepeatCount(Animation.INFINITE);
        anim5_1.setDuration(1000);
        imgView5.startAnimation(anim5);

        ivEventLogo=(ImageView) findViewById(R.id.ivEventLogo);
        tvEventName=(TextView) findViewById(R.id.tvEventName);
        tvEventName.setTextColor(Color.parseColor(eventColor));
        txtMessage.setTextColor(Color.parseColor(eventColor));
        ivBackgroundImage.setColorFilter(Color.parseColor(eventColor));
        // This is the starting text; setMessageOnProgress can replace it afterwards.
        txtMessage.setText("Loading event for you");

        linearMain = (RelativeLayout)findViewById(R.id.linearMain);
        // Background uses the event colour with a low alpha (0x1A)
        if (eventColor.split("#") !=null && eventColor.split("#")[1]!=null) {
            // For #FF5722 the split gives ["", "FF5722"], so the background becomes #1AFF5722: the
            // same hue at about 10% opacity (0x1A is 26 of 255).
            String eventColorNew="#1A"+eventColor.split("#")[1];
            linearMain.setBackgroundColor(Color.parseColor(eventColorNew));
        }
        // The URL is the logo base path, then the organisation id, a fixed 300 segment and the
        // file name, for example base + 12/300/logo.png.
        String logoPath = Utility.IMAGE_PATH_LOGO + orgId + "/300/" + eventLogo;

        // An empty logo name, which the two-argument constructor always sets, hides the logo. The
        // event name is set only when a logo is shown, so otherwise tvEventName keeps its layout
        // text.
        if (eventLogo.equalsIgnoreCase("")) {
            ivEventLogo.setVisibility(View.GONE);
        } else {
            ivEventLogo.setVisibility(View.VISIBLE);
            Glide.with(myContext)
                    .load(logoPath)
                    .into(ivEventLogo);

            tvEventName.setText(eventName);
        }
    }

    public void setMessageOnProgress(String message) {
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
        // As in LoaderDialog, a failing super.cancel is ignored so the spin is still stopped.
        try {
            super.cancel();
        } catch (Exception e) {
        }
        stopAnimationForIndicator();
    }

}
