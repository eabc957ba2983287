/*
 * An immutable holder of one usage value, set at construction.
 */
package bridge;

/** Audio attributes of playback (media3 AudioAttributes). */
public final class AudioAttributes {
    public final int usage;

    public AudioAttributes(int usage) {
        this.usage = usage;
    }
}
