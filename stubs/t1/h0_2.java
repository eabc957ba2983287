// Stand-in for the obfuscated media3 ExoPlayerImpl base (t1.h0, Media3 1.1).
package t1;

import androidx.media3.common.BasePlayer;

public abstract class h0_2 extends BasePlayer {
    /** The player's available commands (Player.Commands). */
    public Object M = androidx.media3.common.Player.b_2.EMPTY;

    /** getCurrentTracks, under the obfuscated Tracks name. */
    public abstract app.bridge.s0_2 C();
}
