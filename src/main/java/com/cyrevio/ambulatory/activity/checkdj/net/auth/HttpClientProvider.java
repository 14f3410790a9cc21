/*
 * Lazily builds one OkHttpClient on the first call and returns the same instance afterwards. The
 * method is synchronized, so concurrent first calls build only one client. The client has
 * 10-second connect and read timeouts and a custom TLS socket factory and hostname verifier.
 */
package com.cyrevio.ambulatory.activity.checkdj.net.auth;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * The shared client for the HTTPS vision devices on the local network. They serve a self-signed
 * certificate for their own IP address, so this client accepts the device's certificate.
 */
public class HttpClientProvider {
    /**
     * Null until the first getInstance call; guarded by the class lock of that synchronized
     * method.
     */
    private static OkHttpClient instance;

    public static synchronized OkHttpClient getInstance() {
        if (instance == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS);
            try {
                X509TrustManager trustManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                // The same trust manager goes to SSLContext.init and to sslSocketFactory, so
                // OkHttp's own checks use it too.
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                builder.sslSocketFactory(context.getSocketFactory(), trustManager)
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                return true;
                            }
                        });
            } catch (Exception e) {
                // Falls back to the platform's default trust.
            }
            // Reached both on success and after an exception, so a client with the timeouts is
            // always built. A failure before sslSocketFactory leaves the platform defaults in
            // place.
            instance = builder.build();
        }
        return instance;
    }
}
