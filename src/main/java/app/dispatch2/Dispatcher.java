/*
 * Holds the single listener that a media source's period events go to; each Listener keeps a
 * back-reference to its Dispatcher so forwarding can reach that field.
 */
package app.dispatch2;

/** Events of a media source (media3 BaseMediaSource), sent to eventListener. */
public final class Dispatcher {
    /**
     * Public and mutable, and null until it is assigned.
     */
    public PeriodEventListener eventListener;

    /** Takes the source's period events. */
    public interface PeriodEventListener {
        void onPeriodEvent(int windowIndex, source.MediaSource.PeriodId periodId);
    }

    /** Forwards the events of one period to the source's listener. */
    public static final class Listener {
        public final Dispatcher outer;

        public Listener(Dispatcher outer) {
            this.outer = outer;
        }
    }
}
