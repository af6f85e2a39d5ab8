// Stand-in for Google Mobile Ads' VideoController (obfuscated name l1.i_2): no video ever plays.
package l1;

public class i_2 {
    public void a(i_2.a_2 callbacks) {
    }

    public static class a_2 {
        public void a() {
        }
    }
}
