package tasks;

/** Work whose waiting callbacks run once it completes. */
public final class Completion {
    private Completion() {
    }

    /** One waiting callback. */
    public static final class Completer {
        public final Runnable callback;

        public Completer(Runnable callback) {
            this.callback = callback;
        }
    }
}
