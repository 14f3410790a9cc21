package app.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.util.LogUtils;

public class ScreenUtils {
    /**
     * 日志Tag
     */
    public static final String TAG = "ScreenUtils";

    /**
     * 获取屏幕的宽度px
     *
     * @param context 上下文
     * @return 屏幕宽px
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * dp 转换成 px
     *
     * @param context 上下文
     * @param dpValue 需要转换的dp值
     * @return px值
     */
    public static int dpToPx(Context context, float dpValue) {
        // Zero or negative input returns -1, so callers never get a 0 px size from here.
        int px = -1;
        if (dpValue <= 0.0f) {
            LogUtils.log(TAG, "dpToPx:参数错误");
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75
            // gives 27.5 + 0.5 = 28 px.
            px = (int) (dpValue * scale + 0.5f);
        }
        return px;
    }


    /**
     * px 转换成 dp
     *
     * @param context 上下文
     * @param pxValue 需要转换的px值
     * @return dp值
     */
    public static int pxToDp(Context context, float pxValue) {
        int dp = -1;
        // Unlike dpToPx, 0 is accepted and gives 0; only negative input returns -1.
        if (pxValue < 0.0f) {
            LogUtils.log(TAG, "pxTodp:参数错误");
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            dp = (int) (pxValue / scale + 0.5f);
        }
        return dp;
    }


    /**
     * SP 转 PX
     *
     * @param context 上下文
     * @param spValue 需要转换的sp值
     * @return px值
     */
    public static int spToPx(Context context, float spValue) {
        return (int) (spToPixelsFloat(context, spValue) + 0.5f);
    }

    private static float spToPixelsFloat(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the same sp gives more px when
        // fonts are enlarged.
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return scaledDensity * spValue;
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static float dp2pxF(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 获取屏幕的高度px
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

}
