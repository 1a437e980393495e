// Stand-in for the Google Mobile Ads SDK (not to be had here): only what the app calls.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
