/*
 * Application subclass that, once per process, initialises both ad SDKs and then the StatisticAd
 * helper before any activity starts. StatisticAd.init runs before loadLocal.
 */
package com.ixlenex.netfast;

import android.app.Application;

import com.common.ads.ad.StatisticAd;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.ixlenex.netfast.bean.AdSwitchBean;

public final class App extends Application {
    /** The ad switch that SplashActivity fetched; null until it answers. */
    public static AdSwitchBean adSwitch;

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // The completion callback is empty, so nothing waits for initialisation to finish.
        MobileAds.initialize(this, initializationStatus -> { });
        StatisticAd.INSTANCE.init(this);
        StatisticAd.INSTANCE.loadLocal();
    }
}
