package com.dormetro.aliment.utils;

import android.content.Context;

import com.dormetro.aliment.app.AppLog;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

/**
 * Shrinks camera photos before upload with Compressor's defaults (JPEG, quality 80, at most
 * 612x816), writing the copy into the app's cache. One instance is shared through
 * AlimentApp.getImageCompressInstance.
 */
public class ImageCompressClass {

    private Compressor mCompressor;

    public ImageCompressClass(Context context) {
        mCompressor = new Compressor(context);
    }

    /**
     * Compresses the image at the given path and returns the compressed copy's path. The
     * original file is left as it is. When compression fails, the original path is returned so
     * the photo is still sent, uncompressed.
     */
    public String compressImage(String path) {
        try {
            return mCompressor.compressToFile(new File(path)).getPath();
        } catch (IOException e) {
            AppLog.showErrorLog(e.toString());
            return path;
        }
    }
}
