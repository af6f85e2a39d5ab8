// Stand-in for Google Mobile Ads' native ad image (obfuscated name p2.n50): holds a drawable, never filled.
package p2;

import android.graphics.drawable.Drawable;

public class n50 {
    public Drawable b;
}
