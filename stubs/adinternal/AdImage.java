// Stand-in for Google Mobile Ads' native ad image: holds a drawable, never filled.
package adinternal;

import android.graphics.drawable.Drawable;

public class AdImage {
    public Drawable drawable;
}
