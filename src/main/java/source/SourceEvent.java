/*
 * An immutable event that carries only its int type.
 */
package source;

/** One media source event that is passed on to the playback listeners. */
public final class SourceEvent {
    public final int type;

    public SourceEvent(int type) {
        this.type = type;
    }
}
