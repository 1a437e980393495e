// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.a;

/** The interstitial's listener. */
public abstract class c {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(o error) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
