// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.a;

import android.content.Context;

import h.g.b.a.e.a.in2;
import h.g.b.a.e.a.kl2;

/**
 * The interstitial: d sets the ad unit id, c the listener, b loads, a tells whether it is loaded,
 * f shows it; showing reports it closed, as if the user closed it, and it is no longer loaded.
 */
public final class n {
    public final in2 a = new in2();
    private String adUnitId;
    private c listener;
    private boolean loaded;

    public n(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(c listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void b(f_2 request) {
        loaded = false;
        a.e = new kl2(adUnitId);
        a.e.load(error -> {
            if (error == null) {
                loaded = true;
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new o(error));
            }
        });
    }

    public void f() {
        if (loaded) {
            loaded = false;
            kl2.post(listener::onAdClosed);
        }
    }
}
