// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name l1.g_2): never loads or shows an ad.
package l1;

import android.content.Context;

public class g_2 {
    public final Delegate a = new Delegate();

    public g_2(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(l1.a_2 listener) {
    }

    public boolean a() {
        return false;
    }

    public static class Delegate {
        public void a(c_2.Payload request) {
        }

        public void b() {
        }
    }
}
