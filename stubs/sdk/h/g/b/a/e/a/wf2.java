// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.e.a;

import h.g.b.a.a.m;
import h.g.b.a.a.w.a;

/** A loaded app open ad: a shows it, b.e is the full-screen callback. */
public final class wf2 extends a {
    public final kl2 a;
    public final Callback b = new Callback();

    public wf2(kl2 adManager) {
        a = adManager;
    }

    public static final class Callback {
        public m e;
    }
}
