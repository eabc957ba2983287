/*
 * track returns the output for one track id and type, and endTracks marks that no more tracks
 * follow.
 */
package extractor;

/** Receives the tracks and the seek map that an extractor finds (media3 ExtractorOutput). */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void setSeekMap(AdEvents seekMap);
}
