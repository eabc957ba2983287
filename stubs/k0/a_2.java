// Stand-in for the obfuscated androidx.core.graphics.drawable.DrawableCompat (k0.a_2, Core 1.12).
package k0;

import android.graphics.drawable.Drawable;

public final class a_2 {
    private a_2() {
    }

    /** DrawableCompat.Api21Impl */
    public static final class b_2 {
        private b_2() {
        }

        /** setTint */
        public static void g(Drawable drawable, int tint) {
            drawable.setTint(tint);
        }
    }
}
