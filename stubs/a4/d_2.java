// Stand-in for merged static helpers of an obfuscated library class (layout inflation, string joins).
package a4;

import android.view.View;
import android.view.ViewGroup;

public final class d_2 {
    private d_2() {
    }

    /** Inflates a layout with the parent's context. */
    public static <T extends View> T c(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return ViewInflater.inflate(parent, layout, root, attachToRoot);
    }

    /** Joins two strings. */
    public static String f(String first, String second) {
        return first + second;
    }

    /** Appends two strings to the builder and returns its text. */
    public static String g(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
