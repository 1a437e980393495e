// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.e.a;

/** The interstitial's inner ad; e is its ad manager, null before a load. */
public final class in2 {
    public kl2 e;
}
