/*
 * Resolves a color resource against the context's current theme through Context.getColor,
 * available from API 23. An unknown id throws Resources.NotFoundException.
 */
package compat;

import android.content.Context;

/**
 * Color lookup in the context's theme (ContextCompat.getColor).
 */
public final class ResourceCompat {
    public static final Object lock = new Object();

    private ResourceCompat() {
    }

    public static final class ColorResolver {
        private ColorResolver() {
        }

        public static int getColor(Context context, int resId) {
            return context.getColor(resId);
        }
    }
}
