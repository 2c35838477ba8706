/*
 * onMeasure and onLayout walk the children with the same wrapping rule: measure records the widest
 * row and the total height, and layout places each child at its margin-adjusted spot. Children
 * that are GONE take no space in either pass. The layout-params methods make sure every child
 * carries MarginLayoutParams, which both passes cast to.
 */
package com.torritra.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torritra.R;

/**
 * Lays its children left to right and starts a new row when the next child would not fit.
 * Children are spaced by app:itemSpacing within a row and app:lineSpacing between rows (both 8dp
 * by default), plus their own margins. The two attributes are the FlowLayout ones the design
 * support library declares.
 */
public class FlowLayout extends ViewGroup {

    private int itemSpacing;
    private int lineSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default spacing is 8dp in pixels; for example, density 2 gives 16px.
        int defaultSpacing = Math.round(8 * context.getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        itemSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, defaultSpacing);
        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, defaultSpacing);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing wraps, and all children form one row.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole available width, not against what is left
            // of the current row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only when it already holds a child, so a child wider than the row gets
            // a row of its own. For example, with maxRight 300, left padding 0 and spacing 16,
            // children 120 wide land at x 0 and 136, and the third (272 + 120 > 300) starts a new
            // row.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + lineSpacing;
                rowHeight = 0;
            }
            // widest uses the child's right edge without the trailing itemSpacing, so spacing
            // after a row's last child adds no width.
            widest = Math.max(widest, x + childWidth);
            x += childWidth + itemSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        int width = widest + getPaddingRight();
        int height = y + rowHeight + getPaddingBottom();
        // resolveSize caps the size at an AT_MOST limit and takes an EXACTLY size as given.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // When the view gets the size it measured, every measured row fits within this right edge,
        // so breaks fall where onMeasure put them.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + lineSpacing;
                rowHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Children keep their measured size and are not stretched to the row height.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth + itemSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Callers add items built with other layout params (AbsListView's); keep their size.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Params of other kinds keep their width and height and get zero margins.
        return new MarginLayoutParams(p);
    }
}
