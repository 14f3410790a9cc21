package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.common.util.SpUtils;

import com.cyrevio.ambulatory.R;
import com.renvovik.commonlib.base.BaseApplication;

/**
 * Server address: the private-cloud address the login screen saves ("isPrivate" = "1" and
 * "app_server"), else the default from the string resource base_url. Returned without a trailing
 * slash, so callers may append "/path".
 */
public class ApiUrls {

    public static String getBaseUrl() {
        Context context = BaseApplication.getAppContext();
        String url = null;
        if ("1".equals(SpUtils.getString(context, "isPrivate"))) {
            url = SpUtils.getString(context, "app_server").trim();
        }
        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.base_url);
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
