// Stand-in for the obfuscated media3 Log (p1.n_2, Media3 1.1).
package p1;

import android.util.Log;

public final class n_2 {
    private n_2() {
    }

    /** e(tag, message, throwable) */
    public static void d(String tag, String message, Throwable throwable) {
        // Logs with no level filter, unlike media3's Log, which drops messages below the level set
        // by setLogLevel.
        Log.e(tag, message, throwable);
    }
}
