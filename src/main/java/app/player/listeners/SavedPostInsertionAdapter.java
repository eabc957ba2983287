/*
 * Single-method interface that returns the name a track list shows for a format.
 */
package app.player.listeners;

import app.bridge.u_2;

/** Names a track for the track selection lists (media3 TrackNameProvider). */
public interface SavedPostInsertionAdapter {
    String getTrackName(u_2 format);
}
