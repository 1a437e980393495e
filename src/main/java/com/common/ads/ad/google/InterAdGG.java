/*
 * Wraps a Google interstitial behind BaseInterAd and reports request, load, click and show events
 * to StatisticAd. The SDK object is created once in the constructor with the application context
 * and ad id. loadAd attaches a listener that forwards load, failure and close to the current
 * AdCallback, then sends the request. isLoading queries the remote ad manager directly instead of
 * keeping a flag.
 */
package com.common.ads.ad.google;

import android.content.Context;
import android.os.RemoteException;

import com.common.ads.ad.AdCallback;
import com.common.ads.ad.AdException;
import com.common.ads.ad.BaseInterAd;
import com.common.ads.ad.StatisticAd;
import com.common.ads.utils.T;

import h.g.b.a.a.c;
import h.g.b.a.a.f_2;
import h.g.b.a.a.n;
import h.g.b.a.a.o;
import h.g.b.a.b.l.d;
import h.g.b.a.e.a.in2;
import h.g.b.a.e.a.kl2;

import java.util.Objects;

public final class InterAdGG extends BaseInterAd {

    private n interstitialAd;

    public InterAdGG(Context context, String adId) {
        // Using the application context keeps the ad from holding a reference to a short-lived
        // Context such as an Activity.
        interstitialAd = new n(context.getApplicationContext());
        interstitialAd.d(adId);
    }

    @Override
    public boolean isLoading() {
        // Asks the remote ad manager whether a load is in progress
        in2 internalAd = interstitialAd.a;
        // A missing inner object throws NullPointerException, while a missing manager or a
        // RemoteException yields false.
        Objects.requireNonNull(internalAd);
        boolean loading = false;
        try {
            kl2 adManager = internalAd.e;
            if (adManager != null) {
                loading = adManager.s();
            }
        } catch (RemoteException e) {
            d.M1("#007 Could not call remote method.", e);
        }
        return loading;
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd.a();
    }

    /**
     * Uses the same check as isLoaded, so here availability means loaded.
     */
    public final boolean isAvailable() {
        return interstitialAd.a();
    }

    @Override
    public void loadAd() {
        T.Companion.log("inter_ad: request");
        StatisticAd.INSTANCE.request();
        // A fresh listener object is passed on each loadAd call, and each handler reads
        // getAdListener when its event arrives.
        interstitialAd.c(new c() {
            @Override
            public void onAdLoaded() {
                T.Companion.log("inter_ad: loaded");
                StatisticAd.INSTANCE.load();
                AdCallback adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(o adError) {
                T.Companion.log("inter_ad: failed load");
                AdCallback adListener = getAdListener();
                if (adListener != null) {
                    // A null error still notifies the listener, with an AdException carrying a
                    // null message; failures are not counted in StatisticAd.
                    adListener.onAdFailedToLoad(new AdException(adError != null ? adError.b : null));
                }
            }

            @Override
            public void onAdClosed() {
                T.Companion.log("inter_ad: close");
                AdCallback adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                StatisticAd.INSTANCE.click();
            }
        });
        interstitialAd.b(new f_2(new f_2.a()));
    }

    @Override
    public void show() {
        // The show is counted in StatisticAd only when this check passes; otherwise the call does
        // nothing and no callback fires.
        if (interstitialAd.a()) {
            T.Companion.log("inter_ad: show");
            StatisticAd.INSTANCE.show();
            interstitialAd.f();
        }
    }
}
