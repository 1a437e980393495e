// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.b.l;

import android.util.Log;

/** The SDK's log. */
public final class d {
    public static void M1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
