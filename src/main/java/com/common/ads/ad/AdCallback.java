package com.common.ads.ad;

/**
 * What an ad reports to its owner: loaded, failed to load, closed.
 */
public interface AdCallback {
    void onAdClosed();

    void onAdFailedToLoad(AdException adException);

    void onAdLoaded();
}
