package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells a tablet (large screen: pad pages open beside the menu) from a phone, and a live screen from a closed one.
 */
public class DeviceUtils
{
    public static boolean isPad(Context context)
    {
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context)
    {
        return isPad(context);
    }

    public static boolean isAvailable(Context context)
    {
        return isPad(context);
    }

    public static boolean isAlive(Context context)
    {
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }
}
