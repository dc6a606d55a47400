// Stand-in for barcodescanner-zbar (me.dm7.barcodescanner.zbar.ZBarScannerView): the camera scanner view; no camera here, the host delivers codes.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view showing the camera and reporting each code it reads to its ResultHandler. There is no
 * camera here: the host plays the camera by calling {@link #deliver(String)} while the camera is
 * started.
 */
public class ZBarScannerView extends FrameLayout {

    /**
     * Receives each scanned code.
     */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mResultHandler;
    private boolean mCameraStarted;

    public ZBarScannerView(Context context) {
        super(context);
    }

    public ZBarScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void startCamera() {
        mCameraStarted = true;
    }

    public void stopCamera() {
        mCameraStarted = false;
    }

    /**
     * Plays the camera reading a code: the handler gets it, provided the camera is started and a
     * handler is set; otherwise the code is lost, as it would be on a device.
     */
    public void deliver(String contents) {
        if (mCameraStarted && mResultHandler != null) {
            Result result = new Result();
            result.setContents(contents);
            mResultHandler.handleResult(result);
        }
    }
}
