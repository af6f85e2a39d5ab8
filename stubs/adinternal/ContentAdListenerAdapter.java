// Stand-in for Google Mobile Ads' content ad listener wrapper: never calls the listener.
package adinternal;

import nativead.ContentAd;

public class ContentAdListenerAdapter {
    public ContentAdListenerAdapter(ContentAd.OnLoadedListener listener) {
    }
}
