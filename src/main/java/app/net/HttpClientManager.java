package app.net;

import com.cyrevio.app.session.UserSession;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the one OkHttp client the Retrofit services use. Every request carries the login token
 * (UserSession) in the "token" header. releaseAll() cancels what is in flight and drops the client,
 * so the next request builds a new one.
 */
public class HttpClientManager {

    private static final HttpClientManager INSTANCE = new HttpClientManager();

    private OkHttpClient client;

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            String token = UserSession.getInstance().getToken();
                            if (token != null && token.length() > 0) {
                                builder.header("token", token);
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
        }
        return client;
    }

    public void releaseAll() {
        synchronized (this) {
            if (client != null) {
                client.dispatcher().cancelAll();
                client.connectionPool().evictAll();
                client = null;
            }
        }
        RetrofitFactory.reset();
    }
}
