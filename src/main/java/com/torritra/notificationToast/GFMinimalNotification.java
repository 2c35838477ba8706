package com.torritra.notificationToast;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small in-app banner, shown over the activity that holds the given view and removed by itself
 * after its duration, like a toast drawn inside the window.
 */
public class GFMinimalNotification {

    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    public static final int DIRECTION_BOTTOM = 0;
    public static final int DIRECTION_TOP = 1;

    private final View view;
    private final String text;
    private final int duration;
    private int type;
    private int direction = DIRECTION_TOP;

    private GFMinimalNotification(View view, String text, int duration, int type) {
        this.view = view;
        this.text = text;
        this.duration = duration;
        this.type = type;
    }

    /**
     * view: any view of the activity to show the banner in; duration: LENGTH_SHORT or
     * LENGTH_LONG; statusCode: the server status the message came with.
     */
    public static GFMinimalNotification make(View view, String text, int duration, int type, String statusCode) {
        return new GFMinimalNotification(view, text, duration, type);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void show() {
        View content = view.getRootView().findViewById(android.R.id.content);
        final ViewGroup parent = (ViewGroup) (content != null ? content : view.getRootView());

        final TextView banner = new TextView(view.getContext());
        banner.setText(text);
        banner.setTextColor(Color.WHITE);
        banner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        banner.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                view.getResources().getDisplayMetrics());
        banner.setPadding(padding, padding, padding, padding);
        banner.setBackgroundColor(Color.parseColor("#E6323232"));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                direction == DIRECTION_TOP ? Gravity.TOP : Gravity.BOTTOM);
        parent.addView(banner, params);

        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(banner);
            }
        }, duration == LENGTH_LONG ? 3500 : 2000);
    }
}
