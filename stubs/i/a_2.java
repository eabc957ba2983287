// Stand-in for androidx.appcompat.content.res.AppCompatResources (AppCompat 1.6), obfuscated name.
package i;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    private a_2() {
    }

    /** getDrawable: the drawable of the resource, in the context's theme. */
    public static Drawable a(Context context, int resId) {
        // This skips AppCompat's vector and tint handling.
        return context.getDrawable(resId);
    }
}
