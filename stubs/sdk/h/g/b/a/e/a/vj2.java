// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.e.a;

import android.content.Context;

/** A request made ready for the ad manager. */
public final class vj2 {
    public static vj2 a(Context context, en2 request) {
        return new vj2();
    }
}
