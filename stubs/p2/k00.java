// Stand-in for Google Mobile Ads' AdLoader builder (obfuscated name p2.k00): registers nothing, builds a loader that loads nothing.
package p2;

import android.os.RemoteException;

public class k00 {
    k00() {
    }

    public void a(m70 contentAdListener) throws RemoteException {
    }

    public void a(l70 appInstallAdListener) throws RemoteException {
    }

    public void a(hz adListener) throws RemoteException {
    }

    public LoaderHandle y0() throws RemoteException {
        return new LoaderHandle();
    }

    public static final class LoaderHandle {
        LoaderHandle() {
        }
    }
}
