// Stand-in for Google Mobile Ads' SDK initializer: initializes nothing.
package startup;

import android.content.Context;

public class AdsInitializer {
    public static void initialize(Context context, String appId) {
    }
}
