// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.e.a;

import h.g.b.a.a.o;
import h.g.b.a.a.w.a;

/** Hands the answer of an app open ad's load to its callback. */
public final class uf2 {
    private final a.a_2 callback;

    public uf2(a.a_2 callback, String adUnitId) {
        this.callback = callback;
    }

    void answer(kl2 adManager, String error) {
        if (error == null) {
            callback.onAppOpenAdLoaded(new wf2(adManager));
        } else {
            callback.onAppOpenAdFailedToLoad(new o(error));
        }
    }
}
