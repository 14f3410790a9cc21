package com.cyrevio.ambulatory.utils;

import android.app.Activity;
import android.content.Intent;

import com.cyrevio.ambulatory.cameraview.CameraActivity;

/**
 * Opens the app's camera screen for a photo; the host receives it in onActivityResult with
 * request 1002 and the picture's file under the "path" extra.
 */
public class CameraHelper {
    private final Activity activity;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), 1002);
    }

    public void takePhoto() {
        open();
    }
}
