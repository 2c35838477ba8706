package com.torritra.helper.scrolling;

/**
 * Which way a scroll gesture moved the content, reported when the finger lifts.
 */
public enum ScrollState {
    /** The content did not move during the gesture. */
    STOP,
    /** The content moved up: the user scrolled further down the page. */
    UP,
    /** The content moved down: the user scrolled back towards the top. */
    DOWN
}
