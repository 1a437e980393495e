/*
 * Builds, once when the class is first loaded, one OkHttp client and one Retrofit instance, and
 * creates both API interfaces from them, so the two share interceptor, TLS setup and converter.
 * Each request passes through ConvertJsonIntercept, and Gson turns each answer body into the
 * declared result type.
 */
package com.ixlenex.netfast.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit services over one OkHttp client, which sends form fields as JSON.
 */
public final class NetService {
    public static final ApiAd apiAd;
    public static final ApiVpn apiVpn;

    static {
        OkHttpClient client;
        try {
            // OkHttp wants the trust manager beside SSL's factory: the platform default.
            TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default certificates.
            trustManagerFactory.init((KeyStore) null);
            client = new OkHttpClient.Builder()
                .addInterceptor(new ConvertJsonIntercept())
                .sslSocketFactory(SSL.Companion.getSSLSocketFactory(),
                    (X509TrustManager) trustManagerFactory.getTrustManagers()[0])
                .build();
        } catch (GeneralSecurityException e) {
            // Turning the checked error into an unchecked one fails the class's static
            // initialisation, so neither API field can be used afterwards.
            throw new IllegalStateException(e);
        }
        // Paths declared in ApiAd and ApiVpn resolve against this plain-HTTP base; tests point the
        // JVM's http proxy properties at a local server to answer it.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://api.netfast.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        apiAd = retrofit.create(ApiAd.class);
        apiVpn = retrofit.create(ApiVpn.class);
    }

    private NetService() {}
}
