// Stand-in for Google Mobile Ads' AdListener (obfuscated name l1.a_2): empty callbacks, never invoked.
package l1;

public class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }
}
