// Stand-in for the Facebook Audience Network SDK (not to be had here): only what the app calls.
// Showing reports the ad displayed, then dismissed as if the user closed it; a shown ad is
// invalidated until it loads again.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {
    private boolean invalidated;

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    @Override
    public void loadAd(LoadConfig<InterstitialAdListener> config) {
        invalidated = false;
        super.loadAd(config);
    }

    public void show() {
        if (loaded) {
            loaded = false;
            invalidated = true;
            post(() -> {
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            });
        }
    }
}
