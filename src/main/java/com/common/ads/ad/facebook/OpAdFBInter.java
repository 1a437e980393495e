/*
 * Adapts the Facebook interstitial to the BaseOpenAd contract by delegating every call to one
 * InterAdFB, so the listener is stored in that wrapped ad rather than in this object.
 */
package com.common.ads.ad.facebook;

import android.app.Activity;
import android.content.Context;

import com.common.ads.ad.AdCallback;
import com.common.ads.ad.BaseOpenAd;

public final class OpAdFBInter extends BaseOpenAd {

    private final InterAdFB interAd;

    public OpAdFBInter(Context context, String adId) {
        interAd = new InterAdFB(context, adId);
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
     * The Activity is ignored; the interstitial shows using the context given at construction.
     */
    @Override
    public void show(Activity activity) {
        interAd.show();
    }
}
