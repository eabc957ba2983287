/*
 * Declares no state or methods of its own; its only member is the WakeListener callback interface.
 */
package app.dispatch2;

/** A renderer of the player (media3 Renderer); none is made, nothing is decoded. */
public abstract class MediaComponent {

    /** Told when the renderer lets the playback thread sleep and wakes it. */
    public interface WakeListener {
        void onSleep();

        void onWakeup();
    }
}
