// Stand-in for androidx.profileinstaller.ProfileInstaller (ProfileInstaller 1.3, obfuscated as c_2).
package androidx.profileinstaller;

import android.content.Context;

public final class c_2 {
    /** The diagnostics callback that ignores every report. */
    public static final Object a = new Object();

    /**
     * writeProfile: the app under Robolectric carries no baseline profile, so there is none to
     * copy into the runtime's profile directory.
     */
    public static void b(Context context, Object executor, Object diagnostics, boolean forceWriteProfile) {
    }
}
