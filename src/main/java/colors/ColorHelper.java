/*
 * Static color lookup whose only method, DrawableTint.getColor, passes the resource id straight to
 * Context.getColor, so colors resolve against that context's theme.
 */
package colors;

import android.content.Context;

/**
 * Color lookup in the context's theme (ContextCompat.getColor).
 */
public final class ColorHelper {
    public static final Object lock = new Object();

    private ColorHelper() {
    }

    public static final class DrawableTint {
        private DrawableTint() {
        }

        public static int getColor(Context context, int resId) {
            return context.getColor(resId);
        }
    }
}
