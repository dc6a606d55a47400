package com.dormetro.aliment.utils;

import android.content.res.Resources;

/**
 * Unit conversions for views.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Converts dp to whole pixels with the screen density, rounding to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
