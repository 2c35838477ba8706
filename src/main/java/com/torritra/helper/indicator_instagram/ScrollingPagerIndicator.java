package com.torritra.helper.indicator_instagram;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots for a ViewPager that shows at most VISIBLE_DOTS dots at a time. With more
 * pages the row scrolls along with the pager, keeping the current dot in the middle, and the
 * dots at an edge with more pages beyond it are drawn smaller. The current dot is larger and
 * drawn in the selected colour, both easing over during a swipe.
 */
public class ScrollingPagerIndicator extends View {

    private static final int VISIBLE_DOTS = 5;

    private final int dotSize;
    private final int selectedDotSize;
    private final int smallDotSize;
    private final int spacing;
    private int dotColor = Color.LTGRAY;
    private int selectedDotColor = Color.DKGRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    private PagerAdapter adapter;
    private int dotCount;
    private int position;
    private float offset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            ScrollingPagerIndicator.this.position = position;
            offset = positionOffset;
            invalidate();
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = Math.round(6 * density);
        selectedDotSize = Math.round(8 * density);
        smallDotSize = Math.round(4 * density);
        spacing = Math.round(14 * density);
    }

    /**
     * Follows the given pager and the adapter it holds now. Call again after giving the pager a
     * new adapter; the previous pager and adapter are let go.
     */
    public void attachToPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.pager = pager;
        adapter = pager.getAdapter();
        pager.addOnPageChangeListener(pageListener);
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        position = pager.getCurrentItem();
        offset = 0f;
        updateCount();
    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
        invalidate();
    }

    private void updateCount() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count != dotCount) {
            dotCount = count;
            requestLayout();
        }
        position = Math.min(position, Math.max(0, dotCount - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.min(dotCount, VISIBLE_DOTS) * spacing + getPaddingLeft() + getPaddingRight();
        int height = selectedDotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dotCount < 2) {
            return;
        }
        int visible = Math.min(dotCount, VISIBLE_DOTS);
        float current = position + offset;
        // Index of the dot in the first slot, keeping the current dot in the middle slot.
        float first = Math.max(0f, Math.min(current - visible / 2, dotCount - visible));
        float rowStart = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - visible * spacing) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        for (int i = 0; i < dotCount; i++) {
            float slot = i - first;
            if (slot < -1f || slot > visible) {
                continue;
            }
            // 1 for the current dot, easing to 0 for a dot one page or more away.
            float selected = Math.max(0f, 1f - Math.abs(i - current));
            float size = dotSize + (selectedDotSize - dotSize) * selected;
            // Shrink dots near an edge when more dots hide beyond it, to nothing past the edge.
            // The shrink fades in over the first page of scrolling so nothing jumps.
            float hiddenLeft = Math.min(1f, first);
            float hiddenRight = Math.min(1f, dotCount - visible - first);
            if (hiddenLeft > 0f && slot < 1f) {
                size += (edgeSize(size, slot) - size) * hiddenLeft;
            }
            if (hiddenRight > 0f && visible - 1 - slot < 1f) {
                size += (edgeSize(size, visible - 1 - slot) - size) * hiddenRight;
            }
            if (size <= 0f) {
                continue;
            }
            paint.setColor(mix(dotColor, selectedDotColor, selected));
            canvas.drawCircle(rowStart + (slot + 0.5f) * spacing, cy, size / 2f, paint);
        }
    }

    /** Size of a dot that is distance slots in from an edge (0 at the edge slot, below 0 past it). */
    private float edgeSize(float size, float distance) {
        if (distance < 0f) {
            return smallDotSize * (1f + distance);
        }
        return Math.min(size, smallDotSize + (size - smallDotSize) * distance);
    }

    private static int mix(int from, int to, float amount) {
        float keep = 1f - amount;
        int a = Math.round(Color.alpha(from) * keep + Color.alpha(to) * amount);
        int r = Math.round(Color.red(from) * keep + Color.red(to) * amount);
        int g = Math.round(Color.green(from) * keep + Color.green(to) * amount);
        int b = Math.round(Color.blue(from) * keep + Color.blue(to) * amount);
        return Color.argb(a, r, g, b);
    }
}
