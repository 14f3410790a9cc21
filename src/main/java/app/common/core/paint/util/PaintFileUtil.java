/*
 * Builds a PNG path in a paint folder on external storage, named by the current time in
 * milliseconds.
 */
package app.common.core.paint.util;

import android.os.Environment;

import java.io.File;

/**
 * 画板导出文件路径
 */
public class PaintFileUtil {

    public static String getSavePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "paint"
                + File.separator + System.currentTimeMillis() + ".png";
    }
}
