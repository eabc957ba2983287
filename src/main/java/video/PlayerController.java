/*
 * Only holds the fullscreen callback interface; the class cannot be instantiated.
 */
package video;

/** Controls a video player's presentation. */
public final class PlayerController {
    private PlayerController() {
    }

    /** Told when the video enters or leaves fullscreen. */
    public interface FullscreenListener {
        void setFullscreen(boolean fullscreen);
    }
}
