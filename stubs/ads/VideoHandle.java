// Stand-in for Google Mobile Ads' VideoController: no video ever plays.
package ads;

public class VideoHandle {
    public void setCallbacks(VideoHandle.Callbacks callbacks) {
    }

    public static class Callbacks {
        public void onVideoEnd() {
        }
    }
}
