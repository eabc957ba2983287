// Stand-in for androidx.media3.exoplayer.PlaybackInfo (Media3 1.1).
package androidx.media3.exoplayer;

/** A snapshot of the player's state; the copy methods give changed snapshots. */
public final class PlaybackInfo {
    public final int playbackState;
    public final boolean playWhenReady;
    public final boolean isLoading;
    public final Object periodId;
    public final Object loadingMediaPeriodId;
    public final boolean sleepingForOffload;
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;

    public PlaybackInfo(int playbackState, boolean playWhenReady, boolean isLoading, Object periodId,
            Object loadingMediaPeriodId, long positionUs) {
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
        this.isLoading = isLoading;
        this.periodId = periodId;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.sleepingForOffload = false;
        this.positionUs = positionUs;
        // bufferedPositionUs starts at positionUs and totalBufferedDurationUs at 0, and every copy
        // method rebuilds through this constructor, so each copy loses both values; Media3's
        // copies keep every field they do not change.
        this.bufferedPositionUs = positionUs;
    }

    public PlaybackInfo copyWithPlaybackState(int playbackState) {
        return new PlaybackInfo(playbackState, playWhenReady, isLoading, periodId, loadingMediaPeriodId, positionUs);
    }

    public PlaybackInfo copyWithPlayWhenReady(boolean playWhenReady) {
        return new PlaybackInfo(playbackState, playWhenReady, isLoading, periodId, loadingMediaPeriodId, positionUs);
    }

    public PlaybackInfo copyWithIsLoading(boolean isLoading) {
        return new PlaybackInfo(playbackState, playWhenReady, isLoading, periodId, loadingMediaPeriodId, positionUs);
    }

    public PlaybackInfo copyWithLoadingMediaPeriodId(Object loadingMediaPeriodId) {
        return new PlaybackInfo(playbackState, playWhenReady, isLoading, periodId, loadingMediaPeriodId, positionUs);
    }

    public PlaybackInfo copyWithEstimatedPosition() {
        return new PlaybackInfo(playbackState, playWhenReady, isLoading, periodId, loadingMediaPeriodId, positionUs);
    }
}
