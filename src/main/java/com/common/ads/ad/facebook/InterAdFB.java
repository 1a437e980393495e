/*
 * Wraps a Facebook ads SDK interstitial behind BaseInterAd. The constructor creates the SDK ad,
 * and loadAd attaches a listener and starts the request. That listener forwards load, failure and
 * dismissal to whatever AdCallback getAdListener returns when each event arrives. The loading flag
 * is the only state kept here: it is set when a request starts and cleared on load or error. show
 * does nothing until the SDK reports the ad as loaded, so callers should wait for onAdLoaded.
 */
package com.common.ads.ad.facebook;

import android.content.Context;

import com.common.ads.ad.AdCallback;
import com.common.ads.ad.AdException;
import com.common.ads.ad.BaseInterAd;
import com.common.ads.utils.T;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class InterAdFB extends BaseInterAd {

    private InterstitialAd interstitialAdFB;
    /**
     * True from loadAd until onAdLoaded or onError; nothing else resets it, so a request that
     * never calls back leaves it true.
     */
    private boolean loading = false;

    public InterAdFB(Context context, String adId) {
        interstitialAdFB = new InterstitialAd(context, adId);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isLoaded() {
        return interstitialAdFB.isAdLoaded();
    }

    /**
     * Reports only that the SDK has not invalidated the ad, not that loading has finished, so it
     * can differ from isLoaded.
     */
    public final boolean isAvailable() {
        return !interstitialAdFB.isAdInvalidated();
    }

    @Override
    public void loadAd() {
        T.Companion.log("FB -> inter_ad: request");
        loading = true;
        // A new listener is built for each request, and it reads the AdCallback at event time, so
        // a callback set after loadAd still receives this request's events.
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                T.Companion.log("FB -> inter_ad: dismiss");
                AdCallback adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Cleared before notifying, so a callback that checks isLoading or retries sees
                // this request as finished.
                loading = false;
                T.Companion.log("FB -> inter_ad: error: " + adError.getErrorMessage());
                AdCallback adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new AdException(adError.getErrorMessage()));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                T.Companion.log("FB -> inter_ad: load");
                AdCallback adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAdFB.loadAd(interstitialAdFB.buildLoadAdConfig()
            .withAdListener(listener)
            .build());
    }

    @Override
    public void show() {
        // Calling show before a load completes is silently ignored and no callback fires.
        if (interstitialAdFB.isAdLoaded()) {
            T.Companion.log("FB -> inter_ad: show");
            interstitialAdFB.show();
        }
    }
}
