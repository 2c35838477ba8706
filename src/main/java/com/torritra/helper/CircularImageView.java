/*
 * onDraw does all the drawing and never calls the superclass, so scale type and image matrix
 * settings have no effect. toBitmap turns the current drawable into a bitmap, a BitmapShader with
 * a centre-crop matrix paints that bitmap inside a circle, and a stroked circle then draws the
 * ring. The shader is rebuilt only when the bitmap object changes, while the matrix is recomputed
 * on every draw, so changes of size or padding take effect without extra state. The image circle
 * is inset by the full border width, so the ring covers an outer band rather than the picture.
 */
package com.torritra.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.torritra.R;

/**
 * An image view that shows its image centre-cropped into a circle, with an optional ring around
 * it. Border width (pixels) and colour come from setBorderWidth / setBorderColor or from the
 * circleBorderWidth / circleBorderColor attributes.
 */
public class CircularImageView extends AppCompatImageView {

    private int borderWidth = 0;
    private int borderColor = Color.WHITE;

    /**
     * Bitmap filtering smooths the bitmap when the shader matrix scales it.
     */
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final Rect savedBounds = new Rect();
    /**
     * The bitmap the current shader was built from; onDraw compares it by identity to decide
     * whether a new shader is needed.
     */
    private Bitmap shaderBitmap;
    private BitmapShader shader;

    // Drawables that are not plain bitmaps (placeholders, transitions, GIFs) are drawn into this
    // reused bitmap on every frame, so animated ones keep animating.
    private Bitmap scratchBitmap;
    private Canvas scratchCanvas;

    public CircularImageView(Context context) {
        super(context);
        init(null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircularImageView);
            borderWidth = a.getDimensionPixelSize(R.styleable.CircularImageView_circleBorderWidth, 0);
            borderColor = a.getColor(R.styleable.CircularImageView_circleBorderColor, Color.WHITE);
            a.recycle();
        }
        // The border paint only strokes, so it draws a ring instead of a filled disc.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the smaller content side and is centred; for example, 100x60 content
        // gives diameter 60, centred at (50, 30) plus the padding.
        int diameter = Math.min(contentWidth, contentHeight);
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        float radius = diameter / 2f;

        Bitmap bitmap = toBitmap(getDrawable(), diameter);
        if (bitmap != null) {
            // Centre-crop the bitmap onto the circle.
            float scale = Math.max((float) diameter / bitmap.getWidth(), (float) diameter / bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            if (bitmap != shaderBitmap) {
                shaderBitmap = bitmap;
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                imagePaint.setShader(shader);
            }
            shader.setLocalMatrix(shaderMatrix);
            canvas.drawCircle(cx, cy, radius - borderWidth, imagePaint);
        }
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so radius minus half the width keeps the ring
            // inside the view; with diameter 60 and border 4, the ring covers radius 26 to 30, and
            // the image stops at 26.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }

    private Bitmap toBitmap(Drawable drawable, int size) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // The scratch bitmap is square, so comparing its width is enough; it is recreated only
        // when the diameter changes.
        if (scratchBitmap == null || scratchBitmap.getWidth() != size) {
            scratchBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            scratchCanvas = new Canvas(scratchBitmap);
        }
        // Cleared on every frame so transparent parts of the drawable do not show the previous
        // frame.
        scratchBitmap.eraseColor(Color.TRANSPARENT);
        // Centre-crop by the drawable's own size; drawables without one (colours) fill the square.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // For example, a 40x20 drawable into size 60 gets scale max(1.5, 3) = 3, so it is drawn
        // 120x60 at left -30, top 0.
        float scale = (w > 0 && h > 0) ? Math.max((float) size / w, (float) size / h) : 1f;
        int drawWidth = w > 0 ? Math.round(w * scale) : size;
        int drawHeight = h > 0 ? Math.round(h * scale) : size;
        int left = (size - drawWidth) / 2;
        int top = (size - drawHeight) / 2;
        // The drawable's own bounds are saved and put back, so this call leaves them as they were.
        drawable.copyBounds(savedBounds);
        drawable.setBounds(left, top, left + drawWidth, top + drawHeight);
        drawable.draw(scratchCanvas);
        drawable.setBounds(savedBounds);
        return scratchBitmap;
    }
}
