package app.net;

import android.content.Context;

/**
 * The service ApiRepository calls: the same cached one RetrofitFactory builds.
 */
public class ApiClient {

    public static ApiService getApiService(Context context) {
        return RetrofitFactory.createApi(context);
    }
}
