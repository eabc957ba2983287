/*
 * Single callback that receives the live flag, the duration and the duration-unset flag in one
 * call.
 */
package app.request;

/** Told a source's timeline changes (media3 ProgressiveMediaSource listener). */
public interface PlaybackListener {
    void onPlaybackChanged(boolean isLive, long durationUs, boolean isDurationUnset);
}
