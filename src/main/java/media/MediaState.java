/*
 * Carries one integer media-source state as an immutable value for playback listeners.
 */
package media;

/** A state change of a media source, passed on to the playback listeners. */
public final class MediaState {
    public final int state;

    public MediaState(int state) {
        this.state = state;
    }
}
