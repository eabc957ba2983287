/*
 * Applies a tint colour to a drawable by calling Drawable.setTint directly. Neither class can be
 * instantiated.
 */
package tint;

import android.graphics.drawable.Drawable;

/**
 * Drawable tinting (DrawableCompat.setTint).
 */
public final class ResourceCompat {
    private ResourceCompat() {
    }

    public static final class TintHelper {
        private TintHelper() {
        }

        public static void setTint(Drawable drawable, int color) {
            drawable.setTint(color);
        }
    }
}
