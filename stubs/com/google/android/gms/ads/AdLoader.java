// Stand-in for Google Mobile Ads' AdLoader: never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

import adinternal.LoaderBuilder;

public class AdLoader {
    public AdLoader(Context context, LoaderBuilder.LoaderHandle loader) {
    }

    public void loadAd(AdRequest request) {
    }
}
