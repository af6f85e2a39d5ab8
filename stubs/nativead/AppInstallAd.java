// Stand-in for Google Mobile Ads' NativeAppInstallAd: no instance is ever created.
package nativead;

import ads.VideoHandle;

public abstract class AppInstallAd {
    public interface OnLoadedListener {
        void onAppInstallAdLoaded(AppInstallAd ad);
    }

    public abstract VideoHandle getVideoHandle();

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getPrice();

    public abstract CharSequence getStore();

    public abstract Double getStarRating();
}
