/*
 * Downloads an image by url on whatever thread runs it, then writes it as a JPEG into an
 * "eye_image" folder under the public Pictures directory. It asks the media scanner to index the
 * file and reports the result to the callback. run drives the steps: it loads the bitmap, calls
 * saveBitmap, then picks success or failure based on whether a bitmap was loaded and the file
 * exists.
 */
package com.cyrevio.ambulatory.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.renvovik.commonlib.util.base.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver implements Runnable {


    private Context context;
    private String imageUrl;

    /**
     * Set by saveBitmap and checked by run. A failed write deletes the file, so run reports
     * failure.
     */
    private File savedFile;
    private ImageSaveCallback callback;

    public ImageSaver(Context context, String imageUrl, ImageSaveCallback callback) {
        this.imageUrl = imageUrl;
        this.callback = callback;
        this.context = context;
    }


    public void saveBitmap(Context context, Bitmap bitmap) {
        File appDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .getAbsoluteFile();
        appDir = new File(appDir, "eye_image");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The file is named by the current time in milliseconds followed by .jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        savedFile = new File(appDir, fileName);
        FileOutputStream stream = null;
        boolean written = false;
        try {
            stream = new FileOutputStream(savedFile);
            // compress returns false when the bitmap cannot be encoded; then written stays false
            // and the file is deleted below. 100 is the highest JPEG quality.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                stream.flush();
                written = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // A failed close also counts as failure, since buffered bytes may not have
                    // reached the file.
                    written = false;
                    e.printStackTrace();
                }
            }
            if (!written) {
                savedFile.delete();
            }
        }
        // The scan broadcast is sent even when the file was just deleted.
        context.sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savedFile.getPath()))));
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            bitmap = ImageLoader.loadBitmap(context, imageUrl);
            if (bitmap != null) {
                saveBitmap(context, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Success needs both a loaded bitmap and the file on disk. Any exception from loading
            // or saving ends in onSaveFailure, and the callback runs on the same thread as run.
            if (bitmap != null && savedFile.exists()) {
                callback.onSaveSuccess(bitmap);
            } else {
                callback.onSaveFailure();
            }
        }
    }
}
