// Stand-in for PageIndicatorView (com.rd.PageIndicatorView): a row of dots, one per page, with the
// selected page's dot darker. It follows a ViewPager named in the layout by app:piv_viewPager
// (when the app declares that attribute), or takes setCount and setSelected from the code.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Measures a row of count dots, 4 dp in radius with 8 dp gaps and centred in the view, and redraws
 * when setCount, setSelected or the followed ViewPager's page selection changes.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFF616161;
    private static final int UNSELECTED_COLOR = 0xFFBDBDBD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count = 3;
    private int selection;
    private int viewPagerId = View.NO_ID;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        int viewPagerAttr = getResources().getIdentifier("piv_viewPager", "attr", context.getPackageName());
        if (attrs != null && viewPagerAttr != 0) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{viewPagerAttr});
            viewPagerId = array.getResourceId(0, View.NO_ID);
            array.recycle();
        }
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    /**
     * Marks the dot of that page as the selected one.
     */
    public void setSelected(int position) {
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPagerId != View.NO_ID) {
            View view = getRootView().findViewById(viewPagerId);
            if (view instanceof ViewPager) {
                ViewPager viewPager = (ViewPager) view;
                viewPager.addOnPageChangeListener(this);
                if (viewPager.getAdapter() != null) {
                    setCount(viewPager.getAdapter().getCount());
                }
                setSelected(viewPager.getCurrentItem());
            }
        }
    }

    /**
     * Scroll progress is ignored here, so the dot jumps when a page is selected, unlike the
     * library, which animates it while the page is dragged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(count - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowWidth = count * 2 * radius + Math.max(count - 1, 0) * spacing;
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
