package com.torritra.helper;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Carousel look for a view pager: the centred page is full size and raised, the pages beside it
 * shrink and fade as they move away, and are pulled in so the gap between pages stays the pager's
 * page margin.
 */
public class CarouselEffectTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.6f;

    private final float maxElevation;

    public CarouselEffectTransformer(Context context) {
        maxElevation = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(View page, float position) {
        // 0 for the centred page, 1 for a page one full width away or further.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
        // Shrinking about the centre opens a gap of width * (1 - scale) / 2 on each side.
        page.setTranslationX(-position * page.getWidth() * (1f - scale) / 2f);
        ViewCompat.setElevation(page, maxElevation * (1f - distance));
    }
}
