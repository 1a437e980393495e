package com.common.ads.ad;

/**
 * An interstitial ad of any network. Results go to the listener that is set when they arrive.
 */
public abstract class BaseInterAd {
    private AdCallback adListener;

    public AdCallback getAdListener() {
        return adListener;
    }

    public void setAdListener(AdCallback adListener) {
        this.adListener = adListener;
    }

    public abstract boolean isLoading();

    public abstract boolean isLoaded();

    public abstract void loadAd();

    public abstract void show();
}
