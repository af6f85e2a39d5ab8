// Stand-in for Google Mobile Ads' native content ad implementation: never created.
package adinternal;

import nativead.ContentAd;

public abstract class ContentAdImpl extends ContentAd {
    public AdImage logo;
}
