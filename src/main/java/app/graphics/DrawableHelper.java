/*
 * Offers only a static tint call, which calls the platform setTint on the given drawable so that
 * the color applies to that drawable object itself.
 */
package app.graphics;

import android.graphics.drawable.Drawable;

/**
 * Drawable tinting (DrawableCompat.setTint).
 */
public final class DrawableHelper {
    private DrawableHelper() {
    }

    public static final class DrawableTint {
        private DrawableTint() {
        }

        public static void setTint(Drawable drawable, int color) {
            drawable.setTint(color);
        }
    }
}
