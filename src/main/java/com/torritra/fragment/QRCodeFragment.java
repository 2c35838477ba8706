/*
 * Shows a QR code for the signed-in user at the current event, under a toolbar styled with the
 * saved event colour. onCreateView reads the title, binds the views and styles the toolbar, drawer
 * button and status bar. It then calls loadQRCode, which builds a small JSON object from two saved
 * preferences and draws it as a square bitmap. Nothing is fetched from the network; the code
 * depends only on the stored event id, user id and colour.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import com.google.zxing.WriterException;
import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeFragment extends Fragment {
    private String title = "QR Code";
    private Activity activity;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private Context context;

    private GeneralHelper generalHelper;
    private ImageView ivQRCode;
    private int section_type_id = -1;

    /**
     * Only the title is put into the arguments, and onCreateView reads only that key, so the
     * fragment ignores the other three parameters.
     */
    public static QRCodeFragment newInstance(String title, String camefrom, int section_type_id,int section_id) {
        QRCodeFragment qrCodeFragment = new QRCodeFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        qrCodeFragment.setArguments(args);
        return qrCodeFragment;
    }

    private int section_id = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qrcode, container, false);
        context = getContext();
        activity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            if (args.get("title") != null) {
                title = args.getString("title", "");
            }
        }


        // Must run before the styling below, which needs the generalHelper and the views it
        // creates or binds.
        intialization(view);
        Typeface typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        loadQRCode();
        return view;
    }


    public void intialization(View v) {
        generalHelper = new GeneralHelper(activity);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar_title = (TextView) v.findViewById(R.id.toolbar_title);
        ivQRCode = (ImageView) v.findViewById(R.id.ivQRCode);
    }

    /**
     * Sizes the code from the display and then encodes the event and user ids. It needs context
     * and ivQRCode, so it must run after onCreateView sets them.
     */
    public void loadQRCode() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        int smallerDimension = width < height ? width : height;
        // Integer arithmetic: on a 1080 x 1920 display the smaller side is 1080, so the code is
        // 1080 * 3 / 4 = 810 pixels square.
        smallerDimension = smallerDimension * 3 / 4;

        // The event id goes under "e" and the user id under "u". If put throws, the exception is
        // only printed, and whatever was already added is still encoded.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("e",generalHelper.loadPreferences(Utility.EVENT_ID));
            jsonObject.put("u",generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ID));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        generalHelper.printLog("qrcode",""+jsonObject.toString());
        // The whole JSON string is the QR payload, and the last argument sets the bitmap's side in
        // pixels.
        QRGEncoder qrgEncoder = new QRGEncoder(jsonObject.toString(), null,
             "TEXT_TYPE", smallerDimension);
        try {
            // Getting QR-Code as Bitmap
            Bitmap bitmap = qrgEncoder.encodeAsBitmap();
            // Setting Bitmap to ImageView
            ivQRCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // When encoding fails the exception is only logged, and ivQRCode keeps its previous
            // image.
            Log.v("Qrcode_err", e.toString());
        }
    }
}
