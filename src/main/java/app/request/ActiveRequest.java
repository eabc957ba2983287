/*
 * Mutable state of one source being prepared. Callers set the public fields directly;
 * startIfNeeded only sets isInitialized and does no other work.
 */
package app.request;

import app.timeline.Timeline;

/** A source being prepared and its timeline (media3 ProgressiveMediaPeriod). */
public class ActiveRequest {
    public Object listener;
    public Timeline pendingTimeline;
    public Timeline timeline;
    public long durationUs = -9223372036854775807L;
    public boolean isDurationUnset;
    public boolean isInitialized;
    public boolean isPrepared;
    public int playbackState;

    public void startIfNeeded() {
        isInitialized = true;
    }
}
