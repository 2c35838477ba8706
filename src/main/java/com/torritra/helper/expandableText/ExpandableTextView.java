package com.torritra.helper.expandableText;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;

/**
 * A vertical container that shows a long text cut to maxCollapsedLines lines (default 3) with a
 * toggle below it to show all of it and cut it again. The layout supplies the two children: a
 * TextView with id expandable_text and a toggle view with id expand_collapse. The toggle is shown
 * only when the text is longer than the limit; it is selected while expanded and, if it is a
 * TextView, reads expandText / collapseText (default "More" / "Less").
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int DEFAULT_MAX_COLLAPSED_LINES = 3;

    private TextView textView;
    private View toggle;
    private int maxCollapsedLines;
    private CharSequence expandText;
    private CharSequence collapseText;
    private boolean collapsed = true;
    // Set when the text, the state or the width changed, so the next measure recounts the lines.
    private boolean relayout;
    private int lastWidth = -1;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES);
        expandText = a.getText(R.styleable.ExpandableTextView_expandText);
        collapseText = a.getText(R.styleable.ExpandableTextView_collapseText);
        a.recycle();
        if (expandText == null) {
            expandText = "More";
        }
        if (collapseText == null) {
            collapseText = "Less";
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = findViewById(R.id.expandable_text);
        toggle = findViewById(R.id.expand_collapse);
        toggle.setOnClickListener(this);
        updateToggle();
    }

    /**
     * Shows the given text, cut to the collapsed line limit.
     */
    public void setText(CharSequence text) {
        collapsed = true;
        relayout = true;
        textView.setText(text);
        updateToggle();
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        relayout = true;
        updateToggle();
        requestLayout();
    }

    private void updateToggle() {
        toggle.setSelected(!collapsed);
        if (toggle instanceof TextView) {
            ((TextView) toggle).setText(collapsed ? expandText : collapseText);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (!relayout && width == lastWidth) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        lastWidth = width;

        // Measure the whole text first to learn how many lines it takes.
        toggle.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textView.getLineCount() <= maxCollapsedLines) {
            return;
        }
        if (collapsed) {
            textView.setMaxLines(maxCollapsedLines);
        }
        toggle.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
