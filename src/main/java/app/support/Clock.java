package app.support;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Time and handlers (media3 Clock); DEFAULT is the system's. */
public class Clock {
    public static final Clock DEFAULT = new Clock();

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
