/*
 * Pass-through wrapper around one Handler. Messages from obtainMessage target that handler, so
 * sendMessage delivers them to the callback the handler was built with.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A handler behind the clock (media3 HandlerWrapper). */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public Looper getLooper() {
        return handler.getLooper();
    }

    /** Whether a message of what 0 is pending. */
    public boolean hasMessages() {
        // Checks only messages with code 0; messages with other codes never count here.
        return handler.hasMessages(0);
    }

    public Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    public boolean sendMessage(Message message) {
        return handler.sendMessage(message);
    }
}
