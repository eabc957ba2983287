// Stand-in for the obfuscated media3 ProgressiveMediaPeriod (e2.c0, Media3 1.1).
package e2;

public class c0 {
    /** released */
    public boolean L;
    /** callback */
    public a_2 q;

    /** Callback of a media period. */
    public interface a_2 {
        /** onContinueLoadingRequested */
        void h(c0 period);
    }

    /** maybeFinishPrepare */
    public void z() {
    }
}
