// Stand-in for an obfuscated media3 listener event of ExoPlayerImpl (m1.n, Media3 1.1).
package m1;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlaybackException;

/** kind 4: the player did not release in time, reported as a timeout error. */
public final class n_2 implements ListenerSet.Event<Player.Listener> {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Player.Listener listener) {
        if (kind == 4) {
            // Media3 wraps an ExoTimeoutException as the cause; here there is none.
            listener.h0(new ExoPlaybackException("Player release timed out.", null,
                    PlaybackException.ERROR_CODE_TIMEOUT));
        }
    }
}
