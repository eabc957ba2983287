/*
 * Holds only the name of one platform decoder, set once in the constructor and never changed.
 */
package app.background;

/** A decoder of the platform (media3 MediaCodecInfo). */
public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
