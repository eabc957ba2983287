/*
 * Checks whether the calling process holds a permission by passing its own pid and uid to
 * Context.checkPermission, which returns PERMISSION_GRANTED or PERMISSION_DENIED.
 */
package content;

import android.content.Context;

/**
 * Permission check (ContextCompat.checkSelfPermission).
 */
public final class ResourceCompat {
    private ResourceCompat() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
