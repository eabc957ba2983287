// Stand-in for androidx.media3.exoplayer.AudioFocusManager (Media3 1.1): audio focus is always held.
package androidx.media3.exoplayer;

import androidx.media3.common.AudioAttributes;

public final class AudioFocusManager {
    public static final int PLAYER_COMMAND_DO_NOT_PLAY = -1;
    public static final int PLAYER_COMMAND_PLAY_WHEN_READY = 1;

    public Object playerControl;
    public AudioAttributes audioAttributes;

    public AudioFocusManager(Object playerControl) {
        this.playerControl = playerControl;
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    public int updateAudioFocus(int playbackState, boolean playWhenReady) {
        // Both arguments are ignored, where the library gives PLAYER_COMMAND_DO_NOT_PLAY whenever
        // playWhenReady is false.
        return PLAYER_COMMAND_PLAY_WHEN_READY;
    }

    public void release() {
        audioAttributes = null;
    }
}
