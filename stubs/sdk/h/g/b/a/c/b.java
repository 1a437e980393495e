// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.c;

/** A wrapper that hands an object (the activity) to the SDK. */
public final class b<T> {
    public final T a;

    public b(T a) {
        this.a = a;
    }
}
