// Stand-in for androidx.media3.common.BasePlayer (Media3 1.1).
package androidx.media3.common;

public abstract class BasePlayer implements Player {

    /** seekTo(mediaItemIndex, positionMs), the one seek that the other seeks route through. */
    public abstract void b0(int mediaItemIndex, long positionMs, boolean isRepeatingCurrentItem);

    /** seekTo(positionMs) in the current item; command says which seek command asked for it. */
    public final void c0(int command, long positionMs) {
        // command is dropped, since b0 here takes no seek command, where the library passes it on
        // to the four-argument seekTo.
        b0(getCurrentMediaItemIndex(), positionMs, false);
    }

    public final void seekToDefaultPosition() {
        b0(getCurrentMediaItemIndex(), C.TIME_UNSET, false);
    }
}
