/*
 * Packs an app's ad request, show and click counts into an AdData object, serializes it with Gson
 * and posts it as JSON to a fixed statistics endpoint. The network call runs on a newly started
 * thread, so sendData returns before the upload finishes. Callers never see the server reply or
 * any upload error: the reply only goes to the log, and failures print a stack trace.
 */
package com.common.ads.ad;

import com.common.ads.utils.T;
import com.google.gson.Gson;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class DataSender {
    public static final DataSender INSTANCE = new DataSender();

    private DataSender() {}

    public final void sendData(
        String appId,
        String uuid,
        String channel,
        int requestCount,
        int showCount,
        int clickCount,
        long date
    ) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        T.Companion.log("sendData: " + appId + ",   " + requestCount);
        AdData adData = new AdData(
            appId,
            uuid,
            channel,
            requestCount,
            showCount,
            clickCount,
            date
        );
        T.Companion.log(adData.getAppId() + ", " + adData.getUuid() + ", " + adData.getAdChannel() + ", "
                + adData.getAdRequestCount() + ", " + adData.getAdShowCount() + ", " + adData.getAdClickCount() + ", #"
                + adData.getDate());
        // Gson names the JSON keys after AdData's field names, such as appId, adRequestCount and
        // date, so renaming a field changes what the server receives.
        String json = new Gson().toJson(adData);
        // A new client is built on every call, so separate sends share no connection pool.
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder()
            .url("http://api.sendstats.example/v1/user/count")
            .post(RequestBody.create(json, MediaType.parse("application/json; charset=utf-8")))
            .build();
        new Thread(() -> {
            try {
                String result;
                // try-with-resources closes the response even if reading the body throws.
                try (Response response = client.newCall(request).execute()) {
                    // A null body makes requireNonNull throw, and the catch below handles that the
                    // same way as a network error.
                    result = Objects.requireNonNull(response.body()).string();
                }
                T.Companion.log("\nupload :'" + json + "'\nback: " + result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Immutable holder whose seven fields form the JSON payload; date is a long passed through
     * unchanged.
     */
    public static final class AdData {
        private final String appId;
        private final String uuid;
        private final String adChannel;
        private final int adRequestCount;
        private final int adShowCount;
        private final int adClickCount;
        private final long date;

        public AdData(String appId, String uuid, String adChannel, int adRequestCount, int adShowCount,
                int adClickCount, long date) {
            this.appId = appId;
            this.uuid = uuid;
            this.adChannel = adChannel;
            this.adRequestCount = adRequestCount;
            this.adShowCount = adShowCount;
            this.adClickCount = adClickCount;
            this.date = date;
        }

        public final String getAdChannel() {
            return adChannel;
        }

        public final int getAdClickCount() {
            return adClickCount;
        }

        public final int getAdRequestCount() {
            return adRequestCount;
        }

        public final int getAdShowCount() {
            return adShowCount;
        }

        public final String getAppId() {
            return appId;
        }

        public final long getDate() {
            return date;
        }

        public final String getUuid() {
            return uuid;
        }
    }
}
