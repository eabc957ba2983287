// Stand-in for androidx.work.Logger (WorkManager 2.9, obfuscated as t4.h_2): d() = get(), a = debug, b = error; a_2 = LogcatLogger, c = its level.
package t4;

import android.util.Log;

public abstract class h_2 {
    private static volatile h_2 instance;

    public static h_2 d() {
        if (instance == null) {
            // The default level here is INFO, so a() logs nothing, whereas WorkManager's own
            // default is DEBUG.
            instance = new a_2(Log.INFO);
        }
        return instance;
    }

    public abstract void a(String tag, String message);

    public abstract void b(String tag, String message);

    public static class a_2 extends h_2 {
        public final int c;

        public a_2(int loggingLevel) {
            this.c = loggingLevel;
        }

        @Override
        public void a(String tag, String message) {
            if (c <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }

        @Override
        public void b(String tag, String message) {
            if (c <= Log.ERROR) {
                Log.e(tag, message);
            }
        }
    }
}
