// Stand-in for Google Mobile Ads' app install ad listener wrapper (obfuscated name p2.l70): never calls the listener.
package p2;

import n1.f_2;

public class l70 {
    public l70(f_2.a_2 listener) {
    }
}
