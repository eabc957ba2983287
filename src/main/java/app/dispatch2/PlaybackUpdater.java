/*
 * Owns a Handler bound to the given looper, so work posted through it runs on that looper's
 * thread, plus a sleep-request flag; UpdateMessage carries one batch of playback changes.
 */
package app.dispatch2;

import android.os.Handler;
import android.os.Looper;

/** The playback thread's loop (media3 ExoPlayerImplInternal): its handler and sleep request. */
public class PlaybackUpdater {
    public final Handler handler;
    public boolean sleepRequested;

    public PlaybackUpdater(Looper looper) {
        this.handler = new Handler(looper);
    }

    /** A batch of playback changes for the player (media3 PlaybackInfoUpdate). */
    public static final class UpdateMessage {
        /**
         * Fixed for the message's lifetime, while the other fields stay mutable; hasIndex and
         * hasPosition tell whether index and position were set.
         */
        public final Constants.PeriodInfo mediaPeriodInfo;
        public int delta;
        public boolean hasIndex;
        public int index;
        public boolean hasPosition;
        public int position;

        public UpdateMessage(Constants.PeriodInfo mediaPeriodInfo) {
            this.mediaPeriodInfo = mediaPeriodInfo;
        }
    }
}
