/*
 * Holds a single int flags value, fixed at construction.
 */
package format;

/** Makes the extractors of one kind of container (media3 chunk extractor factory). */
public final class Factory {
    public final int flags;

    public Factory(int flags) {
        this.flags = flags;
    }
}
