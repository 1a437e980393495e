// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.a;

/** An ad request, made by its builder a. */
public final class f_2 {
    public f_2(a builder) {
    }

    public static final class a {
    }
}
