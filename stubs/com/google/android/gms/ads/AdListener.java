/* Stand-in for the Google Mobile Ads AdListener: callbacks that do nothing unless overridden; the ads SDK is not served here. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
