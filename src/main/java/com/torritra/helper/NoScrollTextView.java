package com.torritra.helper;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view whose content never scrolls inside it. With a LinkMovementMethod (for clickable
 * links) and a line limit, a plain TextView scrolls its text on drag or when a link is focused;
 * this one always shows the text from its first line.
 */
public class NoScrollTextView extends AppCompatTextView {

    public NoScrollTextView(Context context) {
        super(context);
    }

    public NoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void scrollTo(int x, int y) {
        // The content stays where it is.
    }
}
