// Stand-in for the obfuscated media3 DefaultTrackSelector (i2.j_2, Media3 1.1): the nested types the code names.
package i2;

public class j_2 {

    /** Parameters: the viewport that video tracks are fitted into. */
    public static class c_2 {
        /** viewportWidth */
        public int i = Integer.MAX_VALUE;
        /** viewportHeight */
        public int j = Integer.MAX_VALUE;
        /** viewportOrientationMayChange */
        public boolean k = true;
    }

    /** TrackInfo: one format of a track group. */
    public abstract static class g {
        public final int a;
        public final m1.p0_2 b;
        public final int c;
        public final m1.u_2 d;

        public g(int rendererIndex, m1.p0_2 trackGroup, int trackIndex) {
            this.a = rendererIndex;
            this.b = trackGroup;
            this.c = trackIndex;
            this.d = trackGroup.d[trackIndex];
        }

        /** TrackInfo.Factory: the infos of one track group. */
        public interface a_2 {
            com.google.common.collect.h0_2 a(int rendererIndex, m1.p0_2 trackGroup, int[] formatSupports);
        }
    }

    /** VideoTrackInfo */
    public static final class h_2 extends g {
        public final c_2 e;
        public final int f;
        public final int h;
        public final boolean i;

        public h_2(int rendererIndex, m1.p0_2 trackGroup, int trackIndex, c_2 parameters, int formatSupport,
                int preferredTypeMask, boolean isSuitableForViewport) {
            super(rendererIndex, trackGroup, trackIndex);
            this.e = parameters;
            this.f = formatSupport;
            this.h = preferredTypeMask;
            this.i = isSuitableForViewport;
        }
    }
}
