package com.cyrevio.ambulatory.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's camera screen for a photo; the host receives it in onActivityResult with
 * request 1002 and the picture's file under the "path" extra.
 */
public class CameraHelper {
    public static final int REQUEST_PHOTO = 1002;

    private final Activity activity;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.cyrevio.ambulatory.cameraview.CameraActivity");
        activity.startActivityForResult(intent, REQUEST_PHOTO);
    }

    public void takePhoto() {
        open();
    }
}
