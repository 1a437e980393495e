package com.common.ads;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public final class App extends Application {
    @Override
    public void onCreate() {
        // Both ad SDKs start here once per process, before any ad loads.
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, initializationStatus -> { });
    }
}
