// Stand-in for Google Mobile Ads' AdLoader: never loads an ad.
package ads;

import android.content.Context;

import adinternal.LoaderBuilder;

public class NativeAdLoader {
    public NativeAdLoader(Context context, LoaderBuilder.LoaderHandle loader) {
    }

    public void loadAd(AdRequestParams request) {
    }
}
