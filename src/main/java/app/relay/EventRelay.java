/*
 * Holds the single Handler that takes an int code and a Reply.Entry. Listener keeps only a
 * reference to the relay it belongs to.
 */
package app.relay;

import app.reply.Reply;

/** Hands events that its listeners receive on to one handler (DispatchRunnable code 1). */
public class EventRelay {
    public final Handler handler;

    public EventRelay(Handler handler) {
        this.handler = handler;
    }

    public interface Handler {
        void handle(int what, Reply.Entry entry);
    }

    public static class Listener {
        public final EventRelay outer;

        public Listener(EventRelay outer) {
            this.outer = outer;
        }
    }
}
