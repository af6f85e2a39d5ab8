// Stand-in for Google Mobile Ads' content ad listener wrapper: never calls the listener.
package adinternal;

import com.google.android.gms.ads.formats.NativeContentAd;

public class ContentAdListenerAdapter {
    public ContentAdListenerAdapter(NativeContentAd.OnContentAdLoadedListener listener) {
    }
}
