/*
 * Holds the player-side playback state: the counters and indices of the batch being collected, the
 * current window and position, and playbackState, which applyUpdate replaces with each finished
 * batch. PeriodInfo bundles a timeline, a PeriodId and a position, and PeriodId is a value type
 * compared by uid and ad flag, so it can serve as a map key.
 */
package app.dispatch2;

import app.bridge.Timeline;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The player's side of the playback updates (media3 ExoPlayerImpl): the batch being collected and
 * the state that a finished batch is applied to.
 */
public class Constants {
    public static final int DEFAULT_FLAG = 0;

    public int pendingCount;
    public int pendingIndex;
    public boolean hasPendingIndex;
    public int pendingPosition;
    public int currentWindowIndex;
    public long currentPositionMs;
    public final ArrayList<Object> windows = new ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();
    /**
     * Starts on the empty timeline with a null uid and position 0, so playbackState is never null
     * before the first update.
     */
    public PeriodInfo playbackState = new PeriodInfo(Timeline.EMPTY, new PeriodId(null, false), 0L);

    /** Takes a finished batch: the new state, and the position when it jumped. */
    public void applyUpdate(PeriodInfo info, int timelineChangeReason, int discontinuityReason,
            boolean positionDiscontinuity, int playWhenReadyChangeReason, long discontinuityPositionMs,
            int mediaItemTransitionReason, boolean repeatCurrentMediaItem) {
        // The new state replaces the old one even when no discontinuity is reported.
        playbackState = info;
        // Only a discontinuity whose position differs from this sentinel moves currentPositionMs;
        // integer division by 1000 truncates, so 2,500,999 becomes 2500.
        if (positionDiscontinuity && discontinuityPositionMs != -9223372036854775807L) {
            currentPositionMs = discontinuityPositionMs / 1000L;
        }
    }

    /** One window of the playlist and its timeline. */
    public static final class WindowEntry {
        /**
         * Starts on Timeline.EMPTY, so the field is never null until it is assigned.
         */
        public Timeline timeline = Timeline.EMPTY;
    }

    /** The playing period: its timeline, id and position (media3 PlaybackInfo). */
    public static final class PeriodInfo {
        public final Timeline timeline;
        public final PeriodId periodId;
        public final long positionUs;

        public PeriodInfo(Timeline timeline, PeriodId periodId, long positionUs) {
            this.timeline = timeline;
            this.periodId = periodId;
            this.positionUs = positionUs;
        }
    }

    /** Which period plays (media3 MediaPeriodId). */
    public static final class PeriodId {
        public final Object periodUid;
        public final boolean isAd;

        public PeriodId(Object periodUid, boolean isAd) {
            this.periodUid = periodUid;
            this.isAd = isAd;
        }

        @Override
        public boolean equals(Object o) {
            // Two ids are equal when both the ad flag and the uid match, and two null uids count
            // as equal.
            return o instanceof PeriodId && ((PeriodId) o).isAd == isAd
                    && Objects.equals(((PeriodId) o).periodUid, periodUid);
        }

        @Override
        public int hashCode() {
            // Mixes the same two fields that equals compares, so equal ids hash alike; a uid hash
            // of 7 with isAd true gives 7 * 31 + 1 = 218.
            return Objects.hashCode(periodUid) * 31 + (isAd ? 1 : 0);
        }
    }
}
