// Stand-in for the obfuscated media3 MediaLoadData (e2.s, Media3 1.1).
package e2;

public final class s {
    public final int dataType;
    public final int trackType;

    public s(int dataType, int trackType) {
        this.dataType = dataType;
        this.trackType = trackType;
    }
}
