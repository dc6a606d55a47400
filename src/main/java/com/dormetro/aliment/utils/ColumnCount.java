package com.dormetro.aliment.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Span count for the image grids.
 */
public final class ColumnCount {

    /** Width in dp that one grid cell takes. */
    private static final int COLUMN_WIDTH_DP = 100;

    private ColumnCount() {
    }

    /**
     * How many 100 dp columns fit across the screen width, for example 3 on a 360 dp wide phone.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / COLUMN_WIDTH_DP);
    }
}
