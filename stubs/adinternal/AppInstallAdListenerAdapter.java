// Stand-in for Google Mobile Ads' app install ad listener wrapper: never calls the listener.
package adinternal;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AppInstallAdListenerAdapter {
    public AppInstallAdListenerAdapter(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
    }
}
