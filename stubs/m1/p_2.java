// Stand-in for the obfuscated media3 DeviceInfo (m1.p, Media3 1.1).
package m1;

public final class p_2 {
    public final int playbackType;

    public p_2(int playbackType) {
        this.playbackType = playbackType;
    }
}
