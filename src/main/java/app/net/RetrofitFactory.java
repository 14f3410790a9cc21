/*
 * Keeps one ApiService and rebuilds it whenever the address from ApiUrls differs from the one it
 * was built on, for example after a private-cloud server is saved. Every createApi call and its
 * aliases make this check. HttpClientManager.releaseAll calls reset, so the next call builds a new
 * service on a new client. Both fields are touched only inside synchronized static methods, so
 * threads always see a matching pair.
 */
package app.net;

import android.content.Context;

import app.config.ApiUrls;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService on the base URL from ApiUrls and the client from HttpClientManager, and
 * keeps it until the base URL changes or the clients are cleared.
 */
public class RetrofitFactory {

    private static ApiService service;
    private static String serviceUrl;

    public static synchronized ApiService createApi(Context context) {
        // Retrofit requires a base URL that ends in a slash, and ApiUrls removes trailing slashes,
        // so one is added back: host/api becomes host/api/.
        String url = ApiUrls.getBaseUrl() + "/";
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(HttpClientManager.getInstance().getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Storing the URL lets the next call notice a change of server.
            serviceUrl = url;
        }
        return service;
    }

    public static ApiService getApi(Context context) {
        return createApi(context);
    }

    public static ApiService getInstance(Context context) {
        return createApi(context);
    }

    /**
     * A null or already disposed set is left alone. Once disposed, a CompositeDisposable also
     * disposes anything added to it later, so new work needs a new set.
     */
    public static void dispose(CompositeDisposable disposables) {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public static void clearClients() {
        HttpClientManager.getInstance().releaseAll();
    }

    /**
     * Package-private so that HttpClientManager.releaseAll can call it after dropping its client.
     */
    static synchronized void reset() {
        service = null;
        serviceUrl = null;
    }
}
