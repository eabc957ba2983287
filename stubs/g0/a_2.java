// Stand-in for the obfuscated androidx.core.content.ContextCompat (g0.a_2, Core 1.12).
package g0;

import android.content.Context;

public class a_2 extends androidx.core.content.ContextCompat {

    protected a_2() {
    }

    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    /** ContextCompat.Api23Impl */
    public static final class c_2 {
        private c_2() {
        }

        /** getColor */
        public static int a(Context context, int id) {
            return context.getColor(id);
        }
    }
}
