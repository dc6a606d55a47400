// Stand-in for Zoomage (com.jsibbold.zoomage.ZoomageView): a pinch-zoom image view, here a plain image view.
package com.jsibbold.zoomage;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view that the layouts declare for full-screen images. Zooming is not stood in for.
 */
public class ZoomageView extends AppCompatImageView {

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
