// Stand-in for androidx.media3.common.AudioAttributes (Media3 1.1).
package androidx.media3.common;

public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new AudioAttributes();
}
