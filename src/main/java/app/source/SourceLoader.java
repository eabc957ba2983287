/*
 * A class that cannot be instantiated and holds the error Listener and ResultPublisher, which only
 * keeps the listener it was given.
 */
package app.source;

/** Loads a media source in the background and publishes the outcome. */
public final class SourceLoader {
    private SourceLoader() {
    }

    /** Told the loader's failure. */
    public interface Listener {
        void onError(Exception error);
    }

    /** Hands the outcome to the listener. */
    public static final class ResultPublisher {
        public final Listener listener;

        public ResultPublisher(Listener listener) {
            this.listener = listener;
        }
    }
}
