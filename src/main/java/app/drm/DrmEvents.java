/*
 * Non-instantiable holder for the Dispatcher base, whose subclasses each send one event through
 * dispatch.
 */
package app.drm;

/** DRM session events (media3 DrmSessionEventListener). */
public final class DrmEvents {
    private DrmEvents() {
    }

    /** Sends one DRM event to its listener. */
    public abstract static class Dispatcher {
        public abstract void dispatch();
    }
}
