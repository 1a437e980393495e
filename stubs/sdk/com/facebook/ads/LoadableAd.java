// Stand-in for the Facebook Audience Network SDK (not to be had here): only what the app calls.
// A load answers later on the main looper: a placement id that is not blank loads a placeholder ad,
// a blank one fails through the listener's onError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class LoadableAd<L extends AdListener> implements Ad {
    final String placementId;
    L listener;
    boolean loaded;

    LoadableAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig<L> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public void loadAd(LoadConfig<L> config) {
        listener = config.listener;
        loaded = false;
        post(() -> {
            if (placementId == null || placementId.trim().isEmpty()) {
                listener.onError(this, new AdError("No fill: blank placement id"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class LoadConfig<L> {
        private L listener;

        public LoadConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return this;
        }
    }
}
