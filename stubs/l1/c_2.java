// Stand-in for Google Mobile Ads' AdRequest and its Builder (obfuscated name l1.c_2): carries no data.
package l1;

import android.os.Bundle;

public class c_2 {
    public final Payload a;

    c_2(Payload payload) {
        this.a = payload;
    }

    public static class Payload {
        public void a(String testDeviceId) {
        }
    }

    public static class a_2 {
        public final Payload a = new Payload();

        public a_2 a(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public c_2 a() {
            return new c_2(a);
        }
    }
}
