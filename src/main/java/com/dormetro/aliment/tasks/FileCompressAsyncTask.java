/*
 * Compresses one image file off the main thread with the Compressor library, then on the main
 * thread logs its sizes and posts a Pusher tagged "image_compressed" with the compressed file over
 * EventBus. The source path comes from the constructor; execute arguments are ignored.
 */
package com.dormetro.aliment.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.model.Pusher;

import id.zelory.compressor.Compressor;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class FileCompressAsyncTask extends AsyncTask<String, String, String> {

    private File compressedFile;
    private Context mContext;
    private String file;

    public FileCompressAsyncTask(Context context, String file) {
        this.file = file;
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {

        // Stays empty when compression throws, so onPostExecute receives "" and compressedFile
        // stays null.
        String path = "";
        try {
            compressedFile = new Compressor(mContext).compressToFile(new File(file));
            path = compressedFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        AppLog.showLog(s);
        // Sizes are whole kilobytes by integer division, e.g. 2500 bytes logs as 2 KB.
        AppLog.showLog("Before Compressed: " + (new File(file).length() / 1024) + " KB");
        // compression failed, nothing to report
        if (compressedFile == null) {
            return;
        }
        AppLog.showLog("After Compressed: " + (compressedFile.length() / 1024) + " KB");

        Pusher pusher = new Pusher("image_compressed", compressedFile);
        EventBus.getDefault().post(pusher);
    }
}
