/*
 * Builds a speed-dial menu: the constructor creates the main button in code, and onFinishInflate
 * collects the FloatingActionButton children from the layout, gives each a new label TextView,
 * hides them all, and adds the labels and then the main button as extra children. Tapping the main
 * button toggles between open and close. These flip the opened flag, rotate the main button, and
 * fade each item in or out while it slides between its own place and the main button's centre.
 * onMeasure and onLayout stack the items upward from the bottom-right corner, and the slide
 * distances come from those laid-out positions, so the animations depend on layout having run.
 */
package com.torritra.helper.floating_button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A round main button with a plus sign in the bottom right corner that opens and closes a column
 * of small FloatingActionButtons above it, each with its label to its left. The buttons are the
 * children given in the layout, shown top to bottom in layout order. The menu does not take
 * touches on its own background, so a tap outside the buttons reaches the views beneath.
 */
public class FloatingActionMenu extends ViewGroup {

    /**
     * Told when the menu opens (just before its buttons show) and when it closes (as they start
     * to hide).
     */
    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    /**
     * Milliseconds, as ViewPropertyAnimator.setDuration takes them; the rotation, fades and slides
     * all share it, so they finish together.
     */
    private static final int ANIMATION_DURATION = 200;

    /**
     * Created in code rather than taken from the layout; onFinishInflate adds it as the last
     * child.
     */
    private final FloatingActionButton menuButton;
    /**
     * Filled only in onFinishInflate, in child order; index 0 is placed highest and the last entry
     * sits nearest the main button.
     */
    private final List<FloatingActionButton> buttons = new ArrayList<>();
    /**
     * Vertical gap in pixels between stacked buttons, and between the main button and the lowest
     * one; at density 2 it is 32.
     */
    private final int buttonSpacing;
    /**
     * Horizontal gap between a label's right edge and its button; onMeasure also counts it once in
     * the width.
     */
    private final int labelMargin;
    /**
     * Lets open and close return early when the menu is already in the requested state, so a
     * repeated call starts no animation and fires no listener.
     */
    private boolean opened;
    private OnFloatingActionsMenuUpdateListener listener;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        buttonSpacing = Math.round(16 * density);
        labelMargin = Math.round(8 * density);
        menuButton = new FloatingActionButton(context);
        // 56dp in pixels, for example 112 at density 2.
        menuButton.setSize(Math.round(56 * density));
        menuButton.plusIcon = true;
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opened) {
                    close(true);
                } else {
                    open(true);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only FloatingActionButton children join the buttons list. The list is filled before any
        // label is added, so the labels added below are never picked up by this loop.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FloatingActionButton) {
                buttons.add((FloatingActionButton) getChildAt(i));
            }
        }
        for (final FloatingActionButton button : buttons) {
            TextView label = createLabel();
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a label runs the button's own click handling, so both react the
                    // same way.
                    button.performClick();
                }
            });
            // open, close, onMeasure and onLayout read labelView for every button, so they need
            // this assignment to have run first; no label text is set here.
            button.labelView = label;
            // INVISIBLE rather than GONE, so items are still measured and laid out while closed,
            // which gives offsetToMenuButton real positions for the first opening.
            button.setVisibility(INVISIBLE);
            label.setVisibility(INVISIBLE);
            addView(label);
        }
        // Added last so it is drawn above the items sliding out from under it.
        addView(menuButton);
    }

    private TextView createLabel() {
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setGravity(Gravity.CENTER);
        int padH = Math.round(8 * density);
        int padV = Math.round(4 * density);
        label.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC333333);
        background.setCornerRadius(4 * density);
        ViewCompat.setBackground(label, background);
        ViewCompat.setElevation(label, 2 * density);
        return label;
    }

    public void setMenuButtonColorNormal(int color) {
        menuButton.setColorNormal(color);
    }

    public void setMenuButtonColorPressed(int color) {
        menuButton.setColorPressed(color);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null stops the callbacks.
     */
    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    private void open(boolean animate) {
        if (opened) {
            return;
        }
        // The listener is called before opened changes and before any item is shown.
        if (listener != null) {
            listener.onMenuExpanded();
        }
        opened = true;
        rotatePlus(45f, animate);
        for (FloatingActionButton button : buttons) {
            show(button, animate);
            // A label with empty text stays hidden, while close hides every label.
            if (button.labelView.getText().length() > 0) {
                show(button.labelView, animate);
            }
        }
    }

    /**
     * Closes the menu, sliding its buttons back under the main button when animate is true.
     * Does nothing if the menu is already closed.
     */
    public void close(boolean animate) {
        if (!opened) {
            return;
        }
        opened = false;
        rotatePlus(0f, animate);
        for (FloatingActionButton button : buttons) {
            hide(button, animate);
            hide(button.labelView, animate);
        }
        // Runs right after the hide animations start, not when they finish.
        if (listener != null) {
            listener.onMenuCollapsed();
        }
    }

    private void rotatePlus(float rotation, boolean animate) {
        // Cancelling first lets a quick second tap turn the button from its current angle instead
        // of waiting for the running rotation.
        menuButton.animate().cancel();
        if (animate) {
            menuButton.animate().rotation(rotation).setDuration(ANIMATION_DURATION);
        } else {
            menuButton.setRotation(rotation);
        }
    }

    private void show(View view, boolean animate) {
        // Cancelling also drops a running hide's end action, which the platform runs only when an
        // animation ends normally, so that action cannot make the view INVISIBLE after this shows
        // it.
        view.animate().cancel();
        view.setVisibility(VISIBLE);
        if (animate) {
            view.setAlpha(0f);
            // The item starts at the main button's centre and slides up to its own place.
            view.setTranslationY(offsetToMenuButton(view));
            view.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_DURATION);
        } else {
            view.setAlpha(1f);
            view.setTranslationY(0f);
        }
    }

    private void hide(final View view, boolean animate) {
        view.animate().cancel();
        if (animate) {
            view.animate().alpha(0f).translationY(offsetToMenuButton(view)).setDuration(ANIMATION_DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(INVISIBLE);
                        }
                    });
        } else {
            // Without animation, only visibility changes; alpha and translation stay as they are
            // until show resets them.
            view.setVisibility(INVISIBLE);
        }
    }

    /** How far down the view must move for its centre to meet the main button's centre. */
    private float offsetToMenuButton(View view) {
        // Uses laid-out tops, so every view reads 0 before the first layout. For example, a main
        // button with top 300 and height 112 has its centre at 356, and an item with top 150 and
        // height 80 has its centre at 190, so the offset is 166 pixels down.
        float menuCenter = menuButton.getTop() + menuButton.getHeight() / 2f;
        float viewCenter = view.getTop() + view.getHeight() / 2f;
        return menuCenter - viewCenter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the labels too, so their widths are ready for the loop below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int labelWidth = 0;
        int height = menuButton.getMeasuredHeight();
        for (FloatingActionButton button : buttons) {
            if (button.getVisibility() == GONE) {
                continue;
            }
            // For example, a main button of 112, two buttons of 80 and spacing of 32 give 112 + 2
            // × 112 = 336 before padding.
            height += buttonSpacing + button.getMeasuredHeight();
            labelWidth = Math.max(labelWidth, button.labelView.getMeasuredWidth());
        }
        // Buttons add no width of their own because they are centred on the main button's centre;
        // only the labels extend to the left.
        int width = labelWidth + labelMargin + menuButton.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        int centerX = right - menuButton.getMeasuredWidth() / 2;
        menuButton.layout(right - menuButton.getMeasuredWidth(), bottom - menuButton.getMeasuredHeight(), right, bottom);

        int y = bottom - menuButton.getMeasuredHeight() - buttonSpacing;
        // Walks from the last button upward, so each item lands above the one placed before it.
        for (int i = buttons.size() - 1; i >= 0; i--) {
            FloatingActionButton button = buttons.get(i);
            if (button.getVisibility() == GONE) {
                continue;
            }
            int buttonLeft = centerX - button.getMeasuredWidth() / 2;
            int buttonTop = y - button.getMeasuredHeight();
            button.layout(buttonLeft, buttonTop, buttonLeft + button.getMeasuredWidth(), y);

            TextView label = button.labelView;
            int labelRight = buttonLeft - labelMargin;
            // Centres the label on its button vertically; a button of 80 and a label of 40 put the
            // label's top 20 below the button's top.
            int labelTop = buttonTop + (button.getMeasuredHeight() - label.getMeasuredHeight()) / 2;
            label.layout(labelRight - label.getMeasuredWidth(), labelTop, labelRight, labelTop + label.getMeasuredHeight());

            // Moves the bottom edge for the next item up by one gap.
            y = buttonTop - buttonSpacing;
        }
    }
}
