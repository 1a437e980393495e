/*
 * Loads and shows a Google app open ad, caching the loaded ad with its load time so that one fetch
 * can be reused for up to four hours. If a fresh ad is cached, loadAd returns at once with
 * onAdLoaded. Otherwise it builds a request, creates a remote ad manager for the ad unit, and
 * hands it a callback that stores the ad and timestamp. show removes the cached ad before
 * displaying it, so each loaded ad is shown at most once. Both dismissal and show failure are
 * reported as onAdClosed.
 */
package com.common.ads.ad.google;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.common.ads.ad.AdCallback;
import com.common.ads.ad.AdException;
import com.common.ads.ad.BaseOpenAd;
import com.common.ads.ad.StatisticAd;
import com.common.ads.utils.T;

import g.b.k.l_2;

import h.g.b.a.a.m;
import h.g.b.a.a.o;
import h.g.b.a.a.w.a;
import h.g.b.a.b.l.d;
import h.g.b.a.c.b;
import h.g.b.a.e.a.ck2;
import h.g.b.a.e.a.db;
import h.g.b.a.e.a.dn2;
import h.g.b.a.e.a.en2;
import h.g.b.a.e.a.ik2;
import h.g.b.a.e.a.kl2;
import h.g.b.a.e.a.nk2;
import h.g.b.a.e.a.tk2;
import h.g.b.a.e.a.uf2;
import h.g.b.a.e.a.vj2;
import h.g.b.a.e.a.wf2;
import h.g.b.a.e.a.xj2;

import java.util.Objects;

public final class OpAdGG extends BaseOpenAd {

    private final Context context;
    private final String adId;
    /**
     * Null until a load succeeds, and null again once show takes the ad.
     */
    private a appOpenAd;
    /**
     * Wall-clock milliseconds recorded when the ad arrives; zero before any load.
     */
    private long loadTime;

    public OpAdGG(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    /**
     * Checks whether the ad was loaded less than the given number of hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: an ad loaded at 10 000 ms and checked at 14 410 000 ms gives a difference of 14
        // 400 000, which is not below 3 600 000 * 4, so the ad counts as expired. A loadTime of
        // zero makes the difference huge, which also gives false.
        long dateDifference = System.currentTimeMillis() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public final Context getContext() {
        return context;
    }

    public final String getAdId() {
        return adId;
    }

    public final a getAppOpenAd() {
        return appOpenAd;
    }

    /**
     * Setting these from outside bypasses loadAd, so the caller must keep the ad and load time
     * consistent for isAvailable to stay accurate.
     */
    public final void setAppOpenAd(a appOpenAd) {
        this.appOpenAd = appOpenAd;
    }

    public final long getLoadTime() {
        return loadTime;
    }

    public final void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    /**
     * Check if ad exists and can be shown.
     */
    @Override
    public boolean isAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void loadAd() {
        // A cached fresh ad short-circuits the request: the listener gets onAdLoaded
        // synchronously, and StatisticAd records no request.
        if (isAvailable()) {
            AdCallback adListener = getAdListener();
            if (adListener != null) adListener.onAdLoaded();
            return;
        }

        StatisticAd.INSTANCE.request();
        T.Companion.log("open_ad: request");
        a.a_2 loadCallback = new a.a_2() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAppOpenAdLoaded(a ad) {
                // The timestamp is taken on arrival, so the four-hour window starts at load, not
                // at request.
                appOpenAd = ad;
                loadTime = System.currentTimeMillis();
                AdCallback adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                StatisticAd.INSTANCE.load();
                T.Companion.log("open_ad: loaded");
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAppOpenAdFailedToLoad(o loadAdError) {
                AdCallback adListener = getAdListener();
                if (adListener != null) {
                    // Only the error message is passed on, and the failure is not counted in
                    // StatisticAd.
                    adListener.onAdFailedToLoad(new AdException(loadAdError.b));
                }
                T.Companion.log("open_ad: error: " + loadAdError.b);
            }
        };

        // Builds the request with the test device and loads the ad through the remote ad manager
        dn2 requestBuilder = new dn2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        en2 request = new en2(requestBuilder);
        l_2.i_2.n(context, "Context cannot be null.");
        l_2.i_2.n(adId, "adUnitId cannot be null.");
        db adapter = new db();
        // A RemoteException from any of these calls is logged and swallowed, so no AdCallback
        // fires for this request even though it was already counted.
        try {
            xj2 adSize = xj2.zzqg();
            ik2 client = tk2.j.b;
            // The catch block handles only RemoteException, so a NullPointerException thrown here
            // propagates to the caller of loadAd.
            Objects.requireNonNull(client);
            kl2 adManager = (kl2) new nk2(client, context, adSize, adId, adapter).b(context, false);
            adManager.u3(new ck2(1));
            adManager.n3(new uf2(loadCallback, adId));
            adManager.B2(vj2.a(context, request));
        } catch (RemoteException e) {
            d.M1("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void show(Activity activity) {
        // Both outcomes map to onAdClosed, so the caller resumes the same way whether the ad was
        // dismissed or could not be shown.
        m fullScreenContentCallback = new m() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AdCallback adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                T.Companion.log("open_ad: close");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(h.g.b.a.a.a adError) {
                AdCallback adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                T.Companion.log("open_ad: failed show: " + adError.b);
            }
        };
        // When no ad is cached, nothing is shown or counted and no callback fires.
        if (appOpenAd != null) {
            wf2 openAd = (wf2) appOpenAd;
            // An open ad shows once, so the next loadAd fetches a new one.
            appOpenAd = null;
            openAd.b.e = fullScreenContentCallback;
            try {
                openAd.a.I3(new b<>(activity), openAd.b);
            } catch (RemoteException e) {
                d.M1("#007 Could not call remote method.", e);
            }
            // The show is counted even when the remote call above throws, because the count comes
            // after the try block.
            StatisticAd.INSTANCE.show();
        }
    }

    /**
     * Falls back to one fixed ad unit id, so every caller of this constructor shares the same
     * unit.
     */
    public OpAdGG(Context context) {
        this(context, "ca-app-pub-3940256099942544/3419835294");
    }
}
