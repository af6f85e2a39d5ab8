// Stand-in for Google Mobile Ads' app install ad listener wrapper: never calls the listener.
package adinternal;

import nativead.AppInstallAd;

public class AppInstallAdListenerAdapter {
    public AppInstallAdListenerAdapter(AppInstallAd.OnLoadedListener listener) {
    }
}
