// Stand-in for Google Mobile Ads' internal utility helpers (obfuscated name g2.b_2): null check and logging only.
package g2;

import android.util.Log;

public class b_2 {
    private static final String TAG = "Ads";

    public static Object a(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void b(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void c(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
