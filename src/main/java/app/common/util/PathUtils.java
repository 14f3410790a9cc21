package app.common.util;

import com.renvovik.commonlib.base.BaseApplication;

/**
 * Folders the app keeps its pictures and cache files in.
 */
public class PathUtils
{
    public static String getImageDir()
    {
        return BaseApplication.getAppContext().getExternalFilesDir("images").getAbsolutePath();
    }

    public static String getImagePath()
    {
        return getImageDir() + "/";
    }

    public static String getCacheDir()
    {
        return BaseApplication.getAppContext().getCacheDir().getAbsolutePath();
    }
}
