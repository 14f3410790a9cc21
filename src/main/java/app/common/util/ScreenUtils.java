package app.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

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
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, so 28 px; 0 dp gives 0 px
        // and a negative dp (a negative margin) a negative px.
        return Math.round(dpValue * scale);
    }


    /**
     * px 转换成 dp
     *
     * @param context 上下文
     * @param pxValue 需要转换的px值
     * @return dp值
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(pxValue / scale);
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
