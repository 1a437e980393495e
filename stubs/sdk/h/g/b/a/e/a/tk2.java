// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.e.a;

/** The SDK's holder; j.b is its client. */
public final class tk2 {
    public static final tk2 j = new tk2();
    public final ik2 b = new ik2();
}
