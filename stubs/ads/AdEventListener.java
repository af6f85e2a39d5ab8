// Stand-in for Google Mobile Ads' AdListener: empty callbacks, never invoked.
package ads;

public class AdEventListener {
    public void onClosed() {
    }

    public void onLoadFailed(int errorCode) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
