// Stand-in for a layout-inflation helper of the data binding library, obfuscated package.
package a4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {
    private ViewInflater() {
    }

    /** Inflates a layout with the parent's context. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return (T) LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
