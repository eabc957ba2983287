// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl (Media3 1.1): keeps the playlist, state and
// position and tells its listeners, without loading, decoding or rendering anything.
package androidx.media3.exoplayer;

import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ExoPlayerImpl extends t1.l_2 implements ExoPlayer {
    private static final app.bridge.s0_2 NO_TRACKS = new app.bridge.s0_2(Collections.emptyList());

    public final Looper applicationLooper;
    public final ListenerSet<Player.Listener> listeners = new ListenerSet<>();
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
    public final AudioBecomingNoisyManager audioBecomingNoisyManager = new AudioBecomingNoisyManager();
    public final AudioFocusManager audioFocusManager = new AudioFocusManager(this);
    public final BandwidthMeter bandwidthMeter = new BandwidthMeter();
    public final TrackSelector trackSelector = new TrackSelector();
    public final InternalPlayer internalPlayer;
    public final HandlerWrapper playbackInfoUpdateHandler;

    public AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    public CueGroup currentCueGroup = CueGroup.EMPTY_TIME_ZERO;
    public AudioTrack keepSessionIdAudioTrack;
    public Surface ownedSurface;
    public PlaybackInfo playbackInfo = new PlaybackInfo(STATE_IDLE, false, false, null, null, 0L);
    public boolean playerReleased;
    public ExoPlaybackException playerError;

    private TrackSelectionParameters trackSelectionParameters = TrackSelectionParameters.DEFAULT;
    private List<MediaItem> mediaItems = Collections.emptyList();
    private int currentIndex;
    /** Position at positionAnchorRealtimeMs; it moves on with the clock while playing. */
    private long positionAnchorMs;
    private long positionAnchorRealtimeMs;
    private boolean isPlaying;

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        this.applicationLooper = builder.looper;
        Handler handler = new Handler(applicationLooper);
        // internalPlayer and playbackInfoUpdateHandler share this one handler on the application
        // looper, so removeCallbacksAndMessages(null) on either one also drops the other's pending
        // steps, such as the step that ends buffering; in the library the internal player runs on
        // its own playback thread.
        this.internalPlayer = new InternalPlayer(handler);
        this.playbackInfoUpdateHandler = new HandlerWrapper(handler);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    public void setMediaItems(List<MediaItem> items, boolean resetPosition) {
        verifyApplicationThread();
        long position = getCurrentPosition();
        mediaItems = Collections.unmodifiableList(new ArrayList<>(items));
        if (resetPosition || currentIndex >= mediaItems.size()) {
            currentIndex = 0;
            position = 0L;
        }
        setPosition(position);
        listeners.queueEvent(EVENT_TIMELINE_CHANGED, (ListenerSet.Event<Player.Listener>) l -> l.v(0));
        MediaItem item = getCurrentMediaItem();
        listeners.queueEvent(EVENT_MEDIA_ITEM_TRANSITION, (ListenerSet.Event<Player.Listener>)
                l -> l.g0(item, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
        if (mediaItems.isEmpty() && playbackInfo.playbackState != STATE_IDLE) {
            setPlaybackState(STATE_ENDED);
        }
        listeners.flushEvents();
    }

    public void prepare() {
        verifyApplicationThread();
        if (playbackInfo.playbackState != STATE_IDLE) {
            return;
        }
        playerError = null;
        startBuffering();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        // audioFocusManager is not asked for the command here, where the library passes on the
        // result of updateAudioFocus.
        updatePlayWhenReady(AudioFocusManager.PLAYER_COMMAND_PLAY_WHEN_READY,
                PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, playWhenReady);
    }

    /** setPlayWhenReady */
    public void u0(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    public void updatePlayWhenReady(int playerCommand, int reason, boolean playWhenReady) {
        boolean effective = playWhenReady && playerCommand != AudioFocusManager.PLAYER_COMMAND_DO_NOT_PLAY;
        if (playbackInfo.playWhenReady != effective) {
            setPosition(getCurrentPosition());
            playbackInfo = playbackInfo.copyWithPlayWhenReady(effective);
            listeners.queueEvent(EVENT_PLAY_WHEN_READY_CHANGED, (ListenerSet.Event<Player.Listener>)
                    l -> l.e0(reason, effective));
            updateIsPlaying();
        }
        listeners.flushEvents();
    }

    @Override
    public void b0(int mediaItemIndex, long positionMs, boolean isRepeatingCurrentItem) {
        verifyApplicationThread();
        // A negative index returns quietly here, where the library throws
        // IllegalArgumentException; an index past a non-empty playlist is ignored in both.
        if (mediaItemIndex < 0 || (!mediaItems.isEmpty() && mediaItemIndex >= mediaItems.size())) {
            return;
        }
        Player.d_2 oldPosition = positionInfo();
        boolean itemChanged = mediaItemIndex != currentIndex;
        currentIndex = mediaItemIndex;
        setPosition(positionMs == C.TIME_UNSET ? 0L : Math.max(0L, positionMs));
        if (mediaItems.isEmpty()) {
            return;
        }
        Player.d_2 newPosition = positionInfo();
        listeners.queueEvent(EVENT_POSITION_DISCONTINUITY, (ListenerSet.Event<Player.Listener>)
                l -> l.G(DISCONTINUITY_REASON_SEEK, oldPosition, newPosition));
        if (itemChanged) {
            MediaItem item = getCurrentMediaItem();
            listeners.queueEvent(EVENT_MEDIA_ITEM_TRANSITION, (ListenerSet.Event<Player.Listener>) l -> l.g0(item, 2));
        }
        int state = playbackInfo.playbackState;
        if (state == STATE_READY || state == STATE_ENDED) {
            internalPlayer.cancel();
            startBuffering();
        }
        listeners.flushEvents();
    }

    /** Buffering now; ready (or an error for an item with nothing to load) on the next loop turn. */
    private void startBuffering() {
        if (mediaItems.isEmpty()) {
            setPlaybackState(STATE_ENDED);
            listeners.flushEvents();
            return;
        }
        setLoading(true);
        setPlaybackState(STATE_BUFFERING);
        listeners.flushEvents();
        internalPlayer.post(() -> {
            MediaItem item = getCurrentMediaItem();
            Uri uri = item != null && item.localConfiguration != null ? item.localConfiguration.uri : null;
            setLoading(false);
            if (uri == null || uri.toString().isEmpty()) {
                fail(new ExoPlaybackException("Source error: nothing to load",
                        null, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND));
            } else {
                // Any non-empty uri reaches STATE_READY, even one that names no file or an
                // unreachable host, where the library fails with a source error after trying to
                // load it.
                setPlaybackState(STATE_READY);
            }
            listeners.flushEvents();
        });
    }

    private void fail(ExoPlaybackException error) {
        playerError = error;
        setPlaybackState(STATE_IDLE);
        listeners.queueEvent(EVENT_PLAYER_ERROR, (ListenerSet.Event<Player.Listener>) l -> l.M(error));
        listeners.queueEvent(EVENT_PLAYER_ERROR, (ListenerSet.Event<Player.Listener>) l -> l.h0(error));
    }

    private void setPlaybackState(int state) {
        if (playbackInfo.playbackState == state) {
            return;
        }
        setPosition(getCurrentPosition());
        playbackInfo = playbackInfo.copyWithPlaybackState(state);
        listeners.queueEvent(EVENT_PLAYBACK_STATE_CHANGED, (ListenerSet.Event<Player.Listener>)
                l -> l.onPlaybackStateChanged(state));
        updateIsPlaying();
    }

    private void setLoading(boolean loading) {
        if (playbackInfo.isLoading != loading) {
            playbackInfo = playbackInfo.copyWithIsLoading(loading);
            listeners.queueEvent(EVENT_IS_LOADING_CHANGED, (ListenerSet.Event<Player.Listener>) l -> l.I(loading));
        }
    }

    private void updateIsPlaying() {
        boolean playing = playbackInfo.playbackState == STATE_READY && playbackInfo.playWhenReady;
        if (playing != isPlaying) {
            isPlaying = playing;
            listeners.queueEvent(EVENT_IS_PLAYING_CHANGED, (ListenerSet.Event<Player.Listener>)
                    l -> l.onIsPlayingChanged(playing));
        }
    }

    private void setPosition(long positionMs) {
        positionAnchorMs = positionMs;
        positionAnchorRealtimeMs = SystemClock.elapsedRealtime();
        playbackInfo.positionUs = positionMs * 1000L;
    }

    private Player.d_2 positionInfo() {
        return new Player.d_2(getCurrentMediaItem(), currentIndex, getCurrentPosition());
    }

    public MediaItem getCurrentMediaItem() {
        return currentIndex < mediaItems.size() ? mediaItems.get(currentIndex) : null;
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return currentIndex;
    }

    @Override
    public long getCurrentPosition() {
        if (isPlaying) {
            // The position grows with the clock without limit, since no duration is known here, so
            // playing never reaches STATE_ENDED, where the library stops at the end of the item.
            return positionAnchorMs + (SystemClock.elapsedRealtime() - positionAnchorRealtimeMs);
        }
        return positionAnchorMs;
    }

    @Override
    public int getPlaybackState() {
        return playbackInfo.playbackState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playbackInfo.playWhenReady;
    }

    public Tracks getCurrentTracks() {
        return C();
    }

    @Override
    public app.bridge.s0_2 C() {
        // Always empty here, where the library reports the track groups of the current item.
        return NO_TRACKS;
    }

    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        verifyApplicationThread();
        // null is ignored here, and because the stub's parameters keep Object equality, an equal
        // but separate instance still replaces the field and reaches listeners; trackSelector is
        // never told, where the library passes the new parameters to it.
        if (parameters == null || parameters.equals(trackSelectionParameters)) {
            return;
        }
        trackSelectionParameters = parameters;
        listeners.sendEvent(19, (ListenerSet.Event<Player.Listener>) l -> l.J(parameters));
    }

    /** Sends a message to the renderers of one track type; there are none. */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
    }

    public void removeSurfaceCallbacks() {
    }

    /** The playback thread: here only the main-thread steps that follow prepare and seeks. */
    public static final class InternalPlayer {
        private final Handler handler;
        private boolean released;

        InternalPlayer(Handler handler) {
            this.handler = handler;
        }

        void post(Runnable step) {
            if (!released) {
                handler.post(step);
            }
        }

        void cancel() {
            handler.removeCallbacksAndMessages(null);
        }

        /** Stops the pending steps; true when done in time (always, here). */
        public boolean release() {
            released = true;
            cancel();
            return true;
        }
    }

    public static final class HandlerWrapper {
        private final Handler handler;

        HandlerWrapper(Handler handler) {
            this.handler = handler;
        }

        /** removeCallbacksAndMessages(null) */
        public void e() {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static final class AnalyticsCollector {
        private final CopyOnWriteArraySet<u1.b_2> listeners = new CopyOnWriteArraySet<>();

        public void addListener(u1.b_2 listener) {
            listeners.add(listener);
        }

        public void release() {
            listeners.clear();
        }
    }

    public static final class AudioBecomingNoisyManager {
        public boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class BandwidthMeter {
        private final CopyOnWriteArraySet<Object> eventListeners = new CopyOnWriteArraySet<>();

        public void removeEventListener(Object listener) {
            eventListeners.remove(listener);
        }
    }

    public static final class TrackSelector {
        public AudioAttributes audioAttributes = AudioAttributes.DEFAULT;

        public void setAudioAttributes(AudioAttributes audioAttributes) {
            this.audioAttributes = audioAttributes;
        }

        public void release() {
        }
    }
}
