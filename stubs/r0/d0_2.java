// Stand-in for the obfuscated androidx.core.view.ViewCompat (r0.d0_2, Core 1.12).
package r0;

import android.view.View;

import java.util.WeakHashMap;

public class d0_2 {
    /** sViewPropertyAnimatorMap */
    public static WeakHashMap<View, m0_2> a = null;

    protected d0_2() {
    }

    /** ViewCompat.Api16Impl */
    public static final class d_2 {
        private d_2() {
        }

        /** setImportantForAccessibility */
        public static void s(View view, int mode) {
            view.setImportantForAccessibility(mode);
        }
    }

    /** ViewCompat.Api19Impl */
    public static final class g {
        private g() {
        }

        /** isAttachedToWindow */
        public static boolean b(View view) {
            return view.isAttachedToWindow();
        }
    }
}
