/*
 * Adapts the Google interstitial to the BaseOpenAd contract. Every listener, availability, load
 * and show call goes to the one InterAdGG built in the constructor, and that object also stores
 * the listener.
 */
package com.common.ads.ad.google;

import android.app.Activity;
import android.content.Context;

import com.common.ads.ad.AdCallback;
import com.common.ads.ad.BaseOpenAd;

public final class OpAdGGInter extends BaseOpenAd {

    /**
     * Kept only for the getters; the wrapped ad receives the same values.
     */
    private final Context context;
    private final String adId;

    private final InterAdGG interAd;

    public OpAdGGInter(Context context, String adId) {
        this.context = context;
        this.adId = adId;
        interAd = new InterAdGG(context, adId);
    }

    public final Context getContext() {
        return context;
    }

    public final String getAdId() {
        return adId;
    }

    @Override
    public AdCallback getAdListener() {
        return interAd.getAdListener();
    }

    @Override
    public void setAdListener(AdCallback adListener) {
        interAd.setAdListener(adListener);
    }

    @Override
    public boolean isAvailable() {
        return interAd.isAvailable();
    }

    @Override
    public void loadAd() {
        interAd.loadAd();
    }

    /**
     * The Activity is not used; the wrapped interstitial is shown without it.
     */
    @Override
    public void show(Activity activity) {
        interAd.show();
    }
}
