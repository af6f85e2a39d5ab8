// Stand-in for Google Mobile Ads' native app install ad implementation (obfuscated name p2.b60): never created.
package p2;

import n1.f_2;

public abstract class b60 extends f_2 {
    public n50 c;
}
