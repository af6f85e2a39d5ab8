// Stand-in for Google Mobile Ads' internal AdLoader builder: registers nothing, builds a loader that loads nothing.
package adinternal;

import android.os.RemoteException;

public class LoaderBuilder {
    LoaderBuilder() {
    }

    public void addContentAdListener(ContentAdListenerAdapter listener) throws RemoteException {
    }

    public void addAppInstallAdListener(AppInstallAdListenerAdapter listener) throws RemoteException {
    }

    public void setAdListener(AdListenerAdapter listener) throws RemoteException {
    }

    public LoaderHandle createLoader() throws RemoteException {
        return new LoaderHandle();
    }

    public static final class LoaderHandle {
        LoaderHandle() {
        }
    }
}
