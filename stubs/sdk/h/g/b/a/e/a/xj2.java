// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.e.a;

/** The ad size. */
public final class xj2 {
    public static xj2 zzqg() {
        return new xj2();
    }
}
