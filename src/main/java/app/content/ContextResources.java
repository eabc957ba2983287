/*
 * Groups theme-aware resource helpers. ResourceCompat.getColor returns the color for an id through
 * Context.getColor, resolved against the context's theme.
 */
package app.content;

import android.content.Context;

/**
 * Resource lookups in the context's theme (ContextCompat).
 */
public final class ContextResources {
    private ContextResources() {
    }

    public static final class ResourceCompat {
        private ResourceCompat() {
        }

        public static int getColor(Context context, int resId) {
            return context.getColor(resId);
        }
    }
}
