// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package g.b.k;

/** Holds i_2.n, which refuses a null value with the given message. */
public final class l_2 {
    public static final class i_2 {
        public static void n(Object value, String message) {
            if (value == null) {
                throw new NullPointerException(message);
            }
        }
    }
}
