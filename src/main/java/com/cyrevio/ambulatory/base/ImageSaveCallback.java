package com.cyrevio.ambulatory.base;

import android.graphics.Bitmap;

/**
 * Result of one ImageSaver download: the saved bitmap, or a failure.
 */
public interface ImageSaveCallback {

    void onSaveSuccess(Bitmap bitmap);

    void onSaveFailure();
}
