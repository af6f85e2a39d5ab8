// Stand-in for Google Mobile Ads' AdRequest and its Builder (interstitial path): carries no data.
package ads;

import android.os.Bundle;

public class AdLoadRequest {
    public final Settings payload;

    AdLoadRequest(Settings payload) {
        this.payload = payload;
    }

    public static class Settings {
        public void addTestDevice(String testDeviceId) {
        }
    }

    public static class Builder {
        public final Settings settings = new Settings();

        public Builder addNetworkExtras(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdLoadRequest build() {
            return new AdLoadRequest(settings);
        }
    }
}
