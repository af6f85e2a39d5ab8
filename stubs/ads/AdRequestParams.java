// Stand-in for Google Mobile Ads' AdRequest and its Builder (banner and native path): carries no data.
package ads;

import android.os.Bundle;

public class AdRequestParams {
    AdRequestParams() {
    }

    public static class Builder {
        public Builder addExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequestParams build() {
            return new AdRequestParams();
        }
    }
}
