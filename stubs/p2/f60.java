// Stand-in for Google Mobile Ads' native content ad implementation (obfuscated name p2.f60): never created.
package p2;

import n1.g_2;

public abstract class f60 extends g_2 {
    public n50 c;
}
