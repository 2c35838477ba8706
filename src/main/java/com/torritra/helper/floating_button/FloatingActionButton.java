package com.torritra.helper.floating_button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A round button with an icon, filled with colorNormal and with colorPressed while pressed.
 * Inside a FloatingActionMenu it is one of the small menu items (40dp) and shows its label text
 * beside it; the menu's own main button is a 56dp one with a plus sign.
 */
public class FloatingActionButton extends AppCompatImageButton {

    private int colorNormal = Color.WHITE;
    private int colorPressed = Color.LTGRAY;
    // Set by the menu: the label shown beside this item, and the plus sign of its main button.
    TextView labelView;
    boolean plusIcon;
    private int size;
    private final Paint plusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(40 * density);
        int padding = Math.round(10 * density);
        setPadding(padding, padding, padding, padding);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ViewCompat.setElevation(this, 6 * density);
        plusPaint.setColor(Color.WHITE);
        plusPaint.setStrokeWidth(2 * density);
        plusPaint.setStrokeCap(Paint.Cap.ROUND);
        updateBackground();
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        updateBackground();
    }

    public void setColorPressed(int color) {
        colorPressed = color;
        updateBackground();
    }

    public void setLabelText(CharSequence text) {
        if (labelView != null) {
            labelView.setText(text);
        }
    }

    /** The diameter used when the layout does not fix the size, in pixels. */
    void setSize(int size) {
        this.size = size;
        int padding = size / 4;
        setPadding(padding, padding, padding, padding);
        requestLayout();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, oval(colorPressed));
        background.addState(new int[]{}, oval(colorNormal));
        ViewCompat.setBackground(this, background);
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (plusIcon) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float half = getWidth() / 6f;
            canvas.drawLine(cx - half, cy, cx + half, cy, plusPaint);
            canvas.drawLine(cx, cy - half, cx, cy + half, plusPaint);
        }
    }
}
