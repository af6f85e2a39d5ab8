// Stand-in for Google Mobile Ads' AdListener wrapper: never calls the listener.
package adinternal;

import ads.AdEventListener;

public class AdListenerAdapter {
    public AdListenerAdapter(AdEventListener listener) {
    }
}
