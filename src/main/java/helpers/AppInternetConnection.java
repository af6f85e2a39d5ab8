package helpers;

import android.content.Context;

import connection.ConnectionDetector;

/**
 * The connection check under the name LocationActivity uses; ConnectionDetector does the work.
 */
public class AppInternetConnection extends ConnectionDetector {
    public AppInternetConnection(Context context) {
        super(context);
    }

    public boolean isConnected() {
        return isConnectingToInternet();
    }
}
