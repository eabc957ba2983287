// Stand-in for com.google.android.gms.measurement.internal.zzet, the measurement log (obfuscated n8.c3_2).
package n8;

import android.util.Log;

public final class c3_2 {
    public final a_2 g = new a_2("FA-SVC");   // error channel

    // One log channel.
    public static final class a_2 {
        private final String tag;

        a_2(String tag) {
            this.tag = tag;
        }

        // log(label, message)
        public void b(String label, Object message) {
            if (Log.isLoggable(tag, Log.WARN)) {
                Log.w(tag, label + ": " + message);
            }
        }
    }
}
