// Stand-in for Google Mobile Ads' NativeContentAd (obfuscated name n1.g_2): no instance is ever created.
package n1;

import l1.i_2;

public abstract class g_2 {
    public interface a_2 {
        void a(g_2 ad);
    }

    public abstract i_2 f();

    public abstract CharSequence e();

    public abstract CharSequence c();

    public abstract CharSequence d();

    public abstract CharSequence b();
}
