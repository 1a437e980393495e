/*
 * Shared constants: the platform strings that SimpleInterAd's factory map matches against, integer
 * ad type codes, and a process-wide showAd flag that starts true and changes only through
 * setShowAd.
 */
package com.common.ads.ad;

/**
 * 常量
 */
public final class Constant {
    public static final String PLATFORM_FB = "FB";
    public static final String PLATFORM_GG = "google";

    public static final int TYPE_OPEN = 1;
    public static final int TYPE_INTER = 3;
    public static final int TYPE_NATIVE = 5;

    public static final Constant INSTANCE = new Constant();

    private static boolean showAd = true;

    private Constant() {}

    public final boolean getShowAd() {
        return showAd;
    }

    public final void setShowAd(boolean showAd) {
        Constant.showAd = showAd;
    }
}
