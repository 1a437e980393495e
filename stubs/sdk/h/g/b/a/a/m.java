// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.a;

/** The full-screen callback of an app open ad. */
public abstract class m {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a error) {
    }
}
