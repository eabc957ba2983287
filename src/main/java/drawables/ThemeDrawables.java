/*
 * Both lookups go to app.compat.ThemeDrawables.getDrawable: get is a shorter name that calls
 * getDrawable, which passes the context and resource id through unchanged.
 */
package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Drawable lookup in the context's theme (ContextCompat/AppCompatResources.getDrawable).
 */
public final class ThemeDrawables {
    private ThemeDrawables() {
    }

    public static Drawable get(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return app.compat.ThemeDrawables.getDrawable(context, resId);
    }
}
