// Stand-in for Google Mobile Ads' NativeContentAd: no instance is ever created.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/**
 * Fewer getters than the library's class, which also has getImages.
 */
public abstract class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public abstract VideoController getVideoController();

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getAdvertiser();

    public abstract NativeAd.Image getLogo();
}
