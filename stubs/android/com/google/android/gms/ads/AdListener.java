// Stand-in for AdMob's ad listener (com.google.android.gms.ads.AdListener), which no registry
// serves: the callbacks that the app overrides, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
