/*
 * Non-instantiable holder whose only member is the SessionReference interface.
 */
package app.drm;

/** Hands out DRM sessions (media3 DrmSessionManager). */
public final class SessionManager {
    private SessionManager() {
    }

    /** A held session, given back by reset (media3 DrmSessionReference.release). */
    public interface SessionReference {
        void reset();
    }
}
