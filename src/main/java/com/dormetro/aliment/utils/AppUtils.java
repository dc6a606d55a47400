package com.dormetro.aliment.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.CircularProgressDrawable;

/**
 * Small helpers for images.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * File path behind an image Uri. A media-store Uri is looked up for its data column; any Uri
     * the content resolver has no row for, such as a file:// Uri, gives its own path.
     */
    public static String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        }
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    /**
     * A spinning progress circle, already started, to show as an image placeholder while Glide
     * loads.
     */
    public static CircularProgressDrawable setCircularProgress(Context context) {
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }
}
