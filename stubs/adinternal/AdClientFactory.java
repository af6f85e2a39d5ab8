// Stand-in for Google Mobile Ads' internal client factory: hands out loader builders that load nothing.
package adinternal;

import android.content.Context;

public class AdClientFactory {
    private static final AdClientFactory INSTANCE = new AdClientFactory();

    public static AdClientFactory getInstance() {
        return INSTANCE;
    }

    public LoaderBuilder createLoaderBuilder(Context context, String adUnitId, MediationAdapterFactory adapterFactory) {
        return new LoaderBuilder();
    }
}
