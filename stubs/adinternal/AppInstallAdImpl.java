// Stand-in for Google Mobile Ads' native app install ad implementation: never created.
package adinternal;

import nativead.AppInstallAd;

public abstract class AppInstallAdImpl extends AppInstallAd {
    public AdImage icon;
}
