// Stand-in for Google Mobile Ads' NativeAppInstallAd: no instance is ever created.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/**
 * Fewer getters than the library's class, which also has getImages.
 */
public abstract class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public abstract VideoController getVideoController();

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract CharSequence getPrice();

    public abstract CharSequence getStore();

    public abstract Double getStarRating();
}
