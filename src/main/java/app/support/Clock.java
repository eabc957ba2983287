/*
 * createHandler makes a new Handler on the given looper with the callback and wraps it in a
 * HandlerWrapper.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

/** Handlers (media3 Clock). */
public class Clock {
    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
