/*
 * Only a holder for Pending, which ties a waiting chunk to the Logger that writes it; no
 * instances.
 */
package logging;

/** Output written in chunks to a logger (TaskRunnable code 3). */
public final class LogOutput {
    private LogOutput() {
    }

    /** A chunk waiting to be written, with the logger it goes to. */
    public static final class Pending {
        public final Logger logger;

        public Pending(Logger logger) {
            this.logger = logger;
        }
    }
}
