// Stand-in for Google Mobile Ads' AdListener wrapper: never calls the listener.
package adinternal;

import com.google.android.gms.ads.AdListener;

public class AdListenerAdapter {
    public AdListenerAdapter(AdListener listener) {
    }
}
