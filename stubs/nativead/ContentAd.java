// Stand-in for Google Mobile Ads' NativeContentAd: no instance is ever created.
package nativead;

import ads.VideoHandle;

public abstract class ContentAd {
    public interface OnLoadedListener {
        void onContentAdLoaded(ContentAd ad);
    }

    public abstract VideoHandle getVideoHandle();

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getAdvertiser();
}
