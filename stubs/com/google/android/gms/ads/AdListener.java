// Stand-in for Google Mobile Ads' AdListener: empty callbacks, never invoked.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
