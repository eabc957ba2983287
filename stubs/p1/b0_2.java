// Stand-in for the obfuscated media3 Util (p1.b0_2, Media3 1.1).
package p1;

import android.os.Build;

public final class b0_2 {
    /** SDK_INT */
    public static final int a = Build.VERSION.SDK_INT;

    private b0_2() {
    }
}
