// Stand-in for Google Mobile Ads' client factory (obfuscated name p2.a00): hands out loader builders that load nothing.
package p2;

import android.content.Context;

public class a00 {
    private static final a00 INSTANCE = new a00();

    public static a00 c() {
        return INSTANCE;
    }

    public k00 a(Context context, String adUnitId, vc0 adapterFactory) {
        return new k00();
    }
}
