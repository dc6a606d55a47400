// Stand-in for play-services-vision (com.google.android.gms.vision.barcode.BarcodeDetector): a device feature, no detection here.
package com.google.android.gms.vision.barcode;

import android.content.Context;

/**
 * Barcode detector of Play services. The app only builds one and asks whether it is ready; it
 * scans through ScanActivity. This stand-in reports a ready detector, as a device with Play
 * services does once the detector is installed.
 */
public final class BarcodeDetector {

    private BarcodeDetector() {
    }

    public boolean isOperational() {
        return true;
    }

    /** Frees the detector's native resources; this stand-in holds none. */
    public void release() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        /** The formats to detect; this stand-in detects none, so they are only accepted. */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
