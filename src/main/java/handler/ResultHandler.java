/*
 * Only a container for Listener, whose one abstract method receives an Exception from a session.
 */
package handler;

/** A listener of DRM session events (media3 DrmSessionEventListener). */
public interface ResultHandler {

    /** Takes a session's error. */
    abstract class Listener {
        public abstract void onError(Exception error);
    }
}
