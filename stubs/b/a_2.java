// Stand-in for Google Mobile Ads' SDK initializer (obfuscated name b.a_2): initializes nothing.
package b;

import android.content.Context;

public class a_2 {
    public static void b(Context context, String appId) {
    }
}
