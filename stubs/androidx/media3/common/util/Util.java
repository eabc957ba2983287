// Stand-in for androidx.media3.common.util.Util (Media3 1.1).
package androidx.media3.common.util;

import android.net.Uri;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.Objects;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final String DEVICE_DEBUG_INFO =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + SDK_INT;

    private Util() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Whether loading the uri would be cleartext HTTP that the network security policy forbids. */
    public static boolean isTrafficRestricted(Uri uri) {
        // There is no API-level check here, where the library returns false below API 24; a null
        // uri also gives false here.
        return uri != null && "http".equals(uri.getScheme())
                && !NetworkSecurityPolicy.getInstance()
                .isCleartextTrafficPermitted(uri.getHost() == null ? "" : uri.getHost());
    }
}
