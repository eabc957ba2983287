/*
 * Public mutable state shared by callers. This class never synchronizes on lock itself; callers
 * must hold it around isActive, monitor and resource.
 */
package app.support;

import java.io.Closeable;

/** A stream in use, with the monitor that watches it; closed under lock. */
public final class StreamHolder {
    public final Object lock = new Object();
    public boolean isActive;
    public Monitor monitor = new Monitor();
    public Closeable resource;

    /** Watches the stream while it is active. */
    public static final class Monitor {
        public boolean running;

        /**
         * Only clears running; it does not close the resource.
         */
        public void stop() {
            running = false;
        }
    }
}
