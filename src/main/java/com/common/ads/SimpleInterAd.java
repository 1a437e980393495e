/*
 * Holds one shared interstitial ad in a static field. load picks an ad class from the position's
 * adv value, builds it with the application context and starts loading it. show then calls show on
 * whatever ad that field holds. Both methods replace the ad's listener, and the listener set by
 * show shows the stored ad again when a load completes. The ad built by load must therefore be in
 * place before show has anything to act on.
 */
package com.common.ads;

import android.content.Context;

import com.common.ads.ad.AdCallback;
import com.common.ads.ad.AdException;
import com.common.ads.ad.BaseInterAd;
import com.common.ads.ad.Constant;
import com.common.ads.ad.facebook.InterAdFB;
import com.common.ads.ad.google.InterAdGG;
import com.common.ads.utils.T;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

/**
 * 简单示例：插屏广告
 */
public final class SimpleInterAd {
    /**
     * Static, so every caller of INSTANCE and setAd shares one ad. It stays null until setAd is
     * called or load finds a matching factory, and each successful lookup in load replaces it.
     */
    private static BaseInterAd ad;
    public static final SimpleInterAd INSTANCE = new SimpleInterAd();

    private SimpleInterAd() {}

    public final BaseInterAd getAd() {
        return ad;
    }

    public final void setAd(BaseInterAd ad) {
        SimpleInterAd.ad = ad;
    }

    /**
     * load inter ad
     * @param position Position
     */
    public final void load(Context context, Position position) {
        T.Companion.log("load inter ad -> " + position);
        if (position != null) {
            Function2<Context, String, BaseInterAd> fbFactory = (adContext, id) -> new InterAdFB(adContext, id);
            Function2<Context, String, BaseInterAd> ggFactory = (adContext, id) -> new InterAdGG(adContext, id);
            // The keys are the platform strings in Constant, so position.getAdv() must equal one
            // exactly. For example, "FB" selects InterAdFB, while "fb" finds no factory and load
            // stops without touching the stored ad.
            Map<String, Function2<Context, String, BaseInterAd>> factories = MapsKt.mapOf(
                new Pair<>(Constant.PLATFORM_FB, fbFactory),
                new Pair<>(Constant.PLATFORM_GG, ggFactory)
            );
            Function2<Context, String, BaseInterAd> factory = factories.get(position.getAdv());
            if (factory != null) {
                // The ad is built with the application-wide context rather than the caller's
                // context.
                Context applicationContext = context.getApplicationContext();
                ad = factory.invoke(applicationContext, position.getPos_id());
                if (ad != null) {
                    // This listener only reports load, failure and close, so loading alone never
                    // displays the ad.
                    ad.setAdListener(new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            T.Companion.log("close inter ad");
                        }

                        @Override
                        public void onAdFailedToLoad(AdException adException) {
                            T.Companion.log("error: " + (adException != null ? adException.getMessage() : null));
                        }

                        @Override
                        public void onAdLoaded() {
                            T.Companion.log("loaded inter ad");
                        }
                    });
                }
                // Loading starts only after the listener is attached, so the load callbacks reach
                // it.
                if (ad != null) {
                    ad.loadAd();
                }
            }
        }
    }

    /**
     * Shows the stored ad at once, then attaches a listener whose onAdLoaded shows the stored ad
     * again. Does nothing when no ad is stored.
     */
    public final void show() {
        T.Companion.log("show inter ad: " + ad);
        if (ad != null) {
            ad.show();
        }
        if (ad != null) {
            ad.setAdListener(new AdCallback() {
                @Override
                public void onAdClosed() {
                    T.Companion.log("close inter ad");
                }

                @Override
                public void onAdFailedToLoad(AdException adException) {
                    T.Companion.log("error: " + (adException != null ? adException.getMessage() : null));
                }

                @Override
                public void onAdLoaded() {
                    // Reads the shared field through INSTANCE, so if load has replaced the ad
                    // meanwhile, the newer ad is shown rather than the one this listener belongs
                    // to.
                    BaseInterAd current = INSTANCE.getAd();
                    if (current != null) {
                        current.show();
                    } else {
                        T.Companion.log("loaded inter ad");
                    }
                }
            });
        }
    }
}
