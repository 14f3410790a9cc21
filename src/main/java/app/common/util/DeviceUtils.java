package app.common.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells a tablet (large screen: pad pages open beside the menu) from a phone.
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

    /** Read by BaseLibFragment as "pages sit beside the menu": true on a tablet, false on a phone. */
    public static boolean isAlive(Context context)
    {
        return isPad(context);
    }
}
