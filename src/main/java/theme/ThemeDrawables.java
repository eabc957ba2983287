/*
 * Static lookup that forwards to app.compat.ThemeDrawables, the same call res.ThemeDrawables
 * makes, with no mutate step.
 */
package theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Drawable lookup in the context's theme (ContextCompat.getDrawable).
 */
public final class ThemeDrawables {
    private ThemeDrawables() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return app.compat.ThemeDrawables.getDrawable(context, resId);
    }
}
