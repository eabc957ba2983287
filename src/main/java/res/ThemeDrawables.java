/*
 * Static helpers that resolve a drawable resource through app.compat.ThemeDrawables, and hand back
 * a mutated drawable when the caller means to tint it.
 */
package res;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Drawable lookup in the context's theme (AppCompatResources.getDrawable).
 */
public final class ThemeDrawables {
    private ThemeDrawables() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return app.compat.ThemeDrawables.getDrawable(context, resId);
    }

    /** A copy of the drawable of its own, so that tinting it leaves other users alone. */
    public static Drawable tint(Context context, int resId) {
        Drawable drawable = getDrawable(context, resId);
        // A null lookup passes through without mutate, so callers still check for null.
        return drawable == null ? null : drawable.mutate();
    }
}
