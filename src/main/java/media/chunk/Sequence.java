/*
 * Steps through chunks with a single next() call that returns a boolean.
 */
package media.chunk;

/** Iterates over a range of chunks (media3 MediaChunkIterator). */
public interface Sequence {
    boolean next();
}
