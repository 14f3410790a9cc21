/*
 * Reads the app's own version name and code from PackageManager, and tells whether the build is
 * debuggable from its ApplicationInfo flags.
 */
package app.config.api.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's version, as the manifest gives it.
 */
public class AppInfo
{
    public static String getVersionName(Context context)
    {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the name falls back to "" here and the code to 0 in
            // getVersionCode.
            return "";
        }
    }

    public static int getVersionCode(Context context)
    {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isDebug(Context context)
    {
        // FLAG_DEBUGGABLE mirrors the manifest's debuggable setting, which debug builds turn on.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
