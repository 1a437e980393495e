// Stand-in for the Facebook Audience Network SDK (not to be had here): only what the app calls.
package com.facebook.ads;

public interface Ad {
}
