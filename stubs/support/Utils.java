// Stand-in for Google Mobile Ads' internal logging helpers: writes to the Android log.
package support;

import android.util.Log;

public class Utils {
    private static final String TAG = "Ads";

    public static void logWarning(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
