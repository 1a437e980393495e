// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.a;

/** An ad error; b is its message. */
public class a {
    public final String b;

    public a(String b) {
        this.b = b;
    }
}
