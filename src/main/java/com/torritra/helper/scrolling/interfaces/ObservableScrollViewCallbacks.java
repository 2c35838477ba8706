package com.torritra.helper.scrolling.interfaces;

import com.torritra.helper.scrolling.ScrollState;

/**
 * Receives the scroll events of an ObservableScrollView.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * Called whenever the scroll position changes. firstScroll is true for the first change after
     * the finger touched down; dragging is true while the finger is on the view (false while
     * flinging).
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /** Called when a finger touches down on the view. */
    void onDownMotionEvent();

    /** Called when the finger lifts or the gesture is cancelled, with the gesture's direction. */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
