// Stand-in for androidx.media3.common.Player (Media3 1.1), with its obfuscated nested names.
package androidx.media3.common;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.List;

/**
 * Only the four getters below are declared here, while the Media3 Player also declares the
 * playback controls and many more queries.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int DISCONTINUITY_REASON_SEEK = 1;
    int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;
    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

    int EVENT_TIMELINE_CHANGED = 0;
    int EVENT_MEDIA_ITEM_TRANSITION = 1;
    int EVENT_IS_LOADING_CHANGED = 3;
    int EVENT_PLAYBACK_STATE_CHANGED = 4;
    int EVENT_PLAY_WHEN_READY_CHANGED = 5;
    int EVENT_IS_PLAYING_CHANGED = 7;
    int EVENT_POSITION_DISCONTINUITY = 11;
    int EVENT_PLAYER_ERROR = 10;

    int getPlaybackState();

    boolean getPlayWhenReady();

    int getCurrentMediaItemIndex();

    long getCurrentPosition();

    /** Listener of player events; every callback does nothing unless overridden. */
    interface Listener {
        /** onPlaybackParametersChanged */
        default void C(app.bridge.i0_2 parameters) {
        }

        /** onPositionDiscontinuity */
        default void G(int reason, d_2 oldPosition, d_2 newPosition) {
        }

        /** onDeviceInfoChanged */
        default void H(m1.p_2 deviceInfo) {
        }

        /** onIsLoadingChanged */
        default void I(boolean isLoading) {
        }

        /** onTrackSelectionParametersChanged */
        default void J(TrackSelectionParameters parameters) {
        }

        /** onDeviceVolumeChanged */
        default void K(int volume, boolean muted) {
        }

        /** onPlayerErrorChanged */
        default void M(ExoPlaybackException error) {
        }

        /** onAudioAttributesChanged */
        default void O(AudioAttributes audioAttributes) {
        }

        /** onTracksChanged */
        default void P(Tracks tracks) {
        }

        /** onSkipSilenceEnabledChanged */
        default void S(boolean enabled) {
        }

        /** onAvailableCommandsChanged */
        default void U(b_2 commands) {
        }

        /** onMediaMetadataChanged */
        default void W(m1.b0_2 metadata) {
        }

        /** onRepeatModeChanged */
        default void X(int repeatMode) {
        }

        /** onPlaybackSuppressionReasonChanged */
        default void Z(int reason) {
        }

        /** onRenderedFirstFrame */
        default void b0() {
        }

        /** onCues */
        default void d(CueGroup cueGroup) {
        }

        /** onCues (list form) */
        default void d0(List cues) {
        }

        /** onPlayWhenReadyChanged */
        default void e0(int reason, boolean playWhenReady) {
        }

        /** onVideoSizeChanged */
        default void f(app.bridge.u0_2 videoSize) {
        }

        /** onMediaItemTransition */
        default void g0(MediaItem mediaItem, int reason) {
        }

        /** onPlayerError */
        default void h0(ExoPlaybackException error) {
        }

        /** onSeekProcessed */
        default void i() {
        }

        /** onShuffleModeEnabledChanged */
        default void l(boolean enabled) {
        }

        /** onSurfaceSizeChanged */
        default void m0(int width, int height) {
        }

        /** onEvents */
        default void n0(a_2 events) {
        }

        /** onPositionDiscontinuity (no arguments) */
        default void p() {
        }

        /** onMetadata */
        default void t(m1.d0_2 metadata) {
        }

        /** onTimelineChanged */
        default void v(int reason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }
    }

    /** Player.Events: the events of one iteration of the player's event loop. */
    final class a_2 {
        /**
         * This is a plain array of event constants, while the Media3 class wraps a flag set and
         * answers contains and containsAny, which this one lacks.
         */
        public final int[] events;

        public a_2(int... events) {
            this.events = events;
        }
    }

    /** Player.Commands: the commands that the player accepts. */
    final class b_2 {
        public static final b_2 EMPTY = new b_2();
    }

    /** Player.PositionInfo: a playback position. */
    final class d_2 {
        /**
         * Only three of the Media3 PositionInfo fields are kept here, and the period index,
         * content position and ad indices are absent.
         */
        public final MediaItem mediaItem;
        public final int mediaItemIndex;
        public final long positionMs;

        public d_2(MediaItem mediaItem, int mediaItemIndex, long positionMs) {
            this.mediaItem = mediaItem;
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }
    }
}
