// Stand-in for androidx.core.content.ContextCompat (Core 1.12).
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        // A null permission is not rejected here, unlike AndroidX's ContextCompat, which throws.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static final class Api23Impl {
        private Api23Impl() {
        }

        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }
    }
}
