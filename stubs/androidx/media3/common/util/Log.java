// Stand-in for androidx.media3.common.util.Log (Media3 1.1).
package androidx.media3.common.util;

public final class Log {
    private Log() {
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
