// Stand-in for Google Mobile Ads' content ad listener wrapper (obfuscated name p2.m70): never calls the listener.
package p2;

import n1.g_2;

public class m70 {
    public m70(g_2.a_2 listener) {
    }
}
