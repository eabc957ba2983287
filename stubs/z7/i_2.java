// Stand-in for com.google.android.gms.common.util.PlatformVersion (obfuscated z7.i_2, play-services-basement 18).
package z7;

import android.os.Build;

public final class i_2 {
    // isAtLeastO
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
