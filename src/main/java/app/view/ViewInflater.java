/*
 * The same forward to a4.ViewInflater as app.util.ViewInflater, without the preference helper; the
 * private constructor blocks instances.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout with the parent's context; the result is typed as the caller needs.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static <T extends View> T inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return a4.ViewInflater.inflate(parent, layout, root, attachToRoot);
    }
}
