// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.a.w;

import h.g.b.a.a.o;

/** An app open ad, and a_2 its load callback. */
public abstract class a {
    public abstract static class a_2 {
        public void onAppOpenAdLoaded(a ad) {
        }

        public void onAppOpenAdFailedToLoad(o error) {
        }
    }
}
