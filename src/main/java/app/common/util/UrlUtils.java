/*
 * Validates typed address text with one static check that needs both Android URL checks to pass.
 */
package app.common.util;

import android.util.Patterns;
import android.webkit.URLUtil;

/**
 * 网址校验
 */
public class UrlUtils {

    /**
     * http 或 https 开头的合法网址，如私有云服务器地址
     */
    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }
}
