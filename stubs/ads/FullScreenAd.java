// Stand-in for Google Mobile Ads' InterstitialAd: never loads or shows an ad.
package ads;

import android.content.Context;

public class FullScreenAd {
    public final Delegate delegate = new Delegate();

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public static class Delegate {
        public void load(AdLoadRequest.Settings request) {
        }

        public void show() {
        }
    }
}
