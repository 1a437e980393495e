// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.e.a;

import android.content.Context;

/** Makes the ad manager of an app open ad unit. */
public final class nk2 {
    private final String adUnitId;

    public nk2(ik2 client, Context context, xj2 adSize, String adUnitId, db adapter) {
        this.adUnitId = adUnitId;
    }

    public Object b(Context context, boolean flag) {
        return new kl2(adUnitId);
    }
}
