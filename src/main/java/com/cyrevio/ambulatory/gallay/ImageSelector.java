/*
 * Static entry points that open ImageSelectorActivity for a result and read the chosen image paths
 * back from the returned Intent. The private constructor keeps the class from being instantiated.
 */
package com.cyrevio.ambulatory.gallay;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.List;

public class ImageSelector {


    private ImageSelector() {
    }

    public static void startSelector(@NonNull Activity activity, int requestCode) {
        startSelectorWithMax(activity, requestCode, 0);
    }

    public static void startSelectorWithMax(@NonNull Activity activity, int requestCode, int max) {
        ImageSelectorActivity.start(activity, requestCode, max);
    }

    /**
     * Pass the Intent delivered to onActivityResult for the request code used to start the
     * selector.
     */
    public static List<String> getResultPaths(Intent data) {
        return ImageSelectorActivity.getSelectedPaths(data);
    }
}
