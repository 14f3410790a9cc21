/*
 * Checks Android runtime permissions for an activity and asks for any that are missing, returning
 * at once whether all of them were already granted. Each request method passes a fixed permission
 * set and request code to checkAndRequestPermissions, so the activity's permission-result callback
 * can tell requests apart by code. The two storage requests share code 99. Apart from a lazily
 * created singleton, the helper holds no state.
 */
package app.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    private static final String TAG = "PermissionHelper";
    public static final int requestCodeStorage = 99;
    public static final int requestCodeReserved = 98;
    public static final int requestCodeAll = 97;
    private static final int requestCodeCallPhone = 10096;

    private static String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    public static String[] allPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public static String[] readWritePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String[] callPhonePermissions = new String[]{Manifest.permission.CALL_PHONE};
    private static PermissionHelper instance;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        // The outer null test skips the lock once the instance exists; the inner test stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }

        return instance;
    }

    public boolean requestCallPhonePermission(Activity context) {
        return this.checkAndRequestPermissions(context, callPhonePermissions, requestCodeCallPhone);
    }

    public boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        boolean hasPermissions = true;

        // Stops at the first permission not granted, since one missing entry is enough to request
        // the whole set.
        for (String permission : permissions) {
            boolean hasPermission = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission) {
                hasPermissions = false;
                break;
            }
        }

        if (!hasPermissions) {
            // Requests the whole array, already granted entries included. The answer arrives later
            // in the activity's callback, so a false return means "not granted yet", not "denied".
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }

        return hasPermissions;
    }


    /**
     * Only checks the camera permission; unlike the request methods, it never prompts.
     */
    public boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean requestStoragePermissions(Activity activity) {
        return this.checkAndRequestPermissions(activity, readWritePermissions, requestCodeStorage);
    }

    /**
     * 请求所有权限
     * @param activity activity
     * @return 是否有权限
     */
    public boolean requestAllPermissions(Activity activity){
        return this.checkAndRequestPermissions(activity, allPermissions, requestCodeAll);
    }

    /**
     * 请求存储权限
     * @param activity activity
     * @return 是否有权限
     */
    public boolean requestExternalStoragePermissions(Activity activity) {
        return this.checkAndRequestPermissions(activity, storagePermissions, requestCodeStorage);

    }
}
