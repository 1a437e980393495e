// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import h.g.b.a.c.b;

import java.util.function.Consumer;

/**
 * The ad manager of one ad unit. A load answers later on the main looper: an ad unit id that is
 * not blank loads a placeholder ad, a blank one fails; s is true between a load and its answer.
 */
public final class kl2 {
    private final String adUnitId;
    private boolean loading;
    private uf2 openAdCallback;

    public kl2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean s() throws RemoteException {
        return loading;
    }

    public void u3(ck2 orientation) throws RemoteException {
    }

    public void n3(uf2 callback) throws RemoteException {
        openAdCallback = callback;
    }

    public void B2(vj2 request) throws RemoteException {
        load(error -> openAdCallback.answer(this, error));
    }

    /** Shows an app open ad: it reports dismissed, as if the user closed it. */
    public void I3(b<?> activity, wf2.Callback callback) throws RemoteException {
        post(callback.e::onAdDismissedFullScreenContent);
    }

    /** Answers null for a loaded ad, else the error message. */
    public void load(Consumer<String> answer) {
        loading = true;
        post(() -> {
            loading = false;
            answer.accept(adUnitId == null || adUnitId.trim().isEmpty() ? "No fill: blank ad unit id" : null);
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
