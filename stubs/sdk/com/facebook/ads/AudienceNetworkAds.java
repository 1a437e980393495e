// Stand-in for the Facebook Audience Network SDK (not to be had here): only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "initialized (stand-in)");
    }
}
