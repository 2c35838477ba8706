package com.torritra.helper.scrolling;

/**
 * Small helpers for scroll-driven effects.
 */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    /**
     * Returns baseColor's RGB with the given alpha (0 transparent, 1 opaque; values outside are
     * clamped). For example 0.5f and 0xFF3F51B5 give 0x7F3F51B5.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }
}
