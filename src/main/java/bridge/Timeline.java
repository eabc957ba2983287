/*
 * An immutable holder of one window count, fixed at construction and not validated.
 */
package bridge;

/** The playlist's structure (media3 Timeline), as the analytics listeners get it. */
public final class Timeline {
    public final int windowCount;

    public Timeline(int windowCount) {
        this.windowCount = windowCount;
    }
}
