// Stand-in for Google Mobile Ads' AdListener wrapper (obfuscated name p2.hz): never calls the listener.
package p2;

import l1.a_2;

public class hz {
    public hz(a_2 listener) {
    }
}
