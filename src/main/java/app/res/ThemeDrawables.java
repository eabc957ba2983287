/*
 * Static-only helper whose a forwards context and resource id unchanged to
 * app.compat.ThemeDrawables.getDrawable. The private constructor blocks instances.
 */
package app.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Drawable lookup in the context's theme (AppCompatResources.getDrawable, a under its short name).
 */
public final class ThemeDrawables {
    private ThemeDrawables() {
    }

    public static Drawable a(Context context, int resId) {
        return app.compat.ThemeDrawables.getDrawable(context, resId);
    }
}
