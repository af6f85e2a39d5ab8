// Stand-in for Google Mobile Ads' NativeAppInstallAd (obfuscated name n1.f_2): no instance is ever created.
package n1;

import l1.i_2;

public abstract class f_2 {
    public interface a_2 {
        void a(f_2 ad);
    }

    public abstract i_2 h();

    public abstract CharSequence d();

    public abstract CharSequence b();

    public abstract CharSequence c();

    public abstract CharSequence e();

    public abstract CharSequence g();

    public abstract Double f();
}
