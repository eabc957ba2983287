// Stand-in for an obfuscated media3 player event (u0.d_2, Media3 1.1): kind picks the Player.Listener callback.
package u0;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class d_2 implements ListenerSet.Event<Player.Listener> {
    private final Object value;
    private final int kind;

    public d_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void invoke(Player.Listener listener) {
        // Kind 1 is onAudioAttributesChanged; no other kind is built.
        if (kind == 1) {
            listener.O((AudioAttributes) value);
        }
    }
}
