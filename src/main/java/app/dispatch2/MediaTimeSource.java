/*
 * Contract shared by media clocks: read the position in microseconds, and get or set the playback
 * speed.
 */
package app.dispatch2;

import app.bridge.PlaybackSpeed;

/** A clock of the media position (media3 MediaClock). */
public interface MediaTimeSource {
    long getPositionUs();

    void setPlaybackSpeed(PlaybackSpeed speed);

    PlaybackSpeed getPlaybackSpeed();
}
