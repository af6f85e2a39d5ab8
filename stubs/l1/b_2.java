// Stand-in for Google Mobile Ads' AdLoader (obfuscated name l1.b_2): never loads an ad.
package l1;

import android.content.Context;

import p2.k00;

public class b_2 {
    public b_2(Context context, k00.LoaderHandle loader) {
    }

    public void a(c_2 request) {
    }
}
