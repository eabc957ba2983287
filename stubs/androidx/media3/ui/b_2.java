// Stand-in for the obfuscated media3 DefaultTimeBar (androidx.media3.ui.b, Media3 1.1).
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class b_2 extends View {
    /** seekBounds */
    public final Rect a = new Rect();
    /** scrubberScale */
    public float F = 1f;

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** hideScrubber(animate) */
    public void f(boolean animate) {
        // Ignores animate; Media3 animates the scrubber out when it is true.
        F = 0f;
        invalidate(a);
    }
}
