package com.common.ads.ad;

import android.app.Activity;

/**
 * An ad shown over the splash screen. Adapters may keep the listener in the ad they wrap.
 */
public abstract class BaseOpenAd {
    private AdCallback adListener;

    public AdCallback getAdListener() {
        return adListener;
    }

    public void setAdListener(AdCallback adListener) {
        this.adListener = adListener;
    }

    public abstract boolean isAvailable();

    public abstract void loadAd();

    public abstract void show(Activity activity);
}
