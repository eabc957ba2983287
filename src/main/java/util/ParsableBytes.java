/*
 * Pairs a byte array with a read position that starts at zero and is not bounds-checked here.
 */
package util;

/** A byte array with a read position (media3 ParsableByteArray). */
public final class ParsableBytes {
    public byte[] data;
    public int position;

    public ParsableBytes(byte[] data) {
        this.data = data;
    }
}
