/*
 * Maps track types to the outputs supplied at construction, pairing trackTypes[i] with
 * trackOutputs[i].
 */
package media.chunk;

import extractor.DiscardingTrackOutput;
import extractor.TrackOutput;
import source.Completion;
import util.Logs;

public final class TrackOutputs implements ChunkOutput.TrackOutputProvider {
    public final int[] trackTypes;
    public final Completion[] trackOutputs;

    public TrackOutputs(int[] trackTypes, Completion[] trackOutputs) {
        this.trackTypes = trackTypes;
        this.trackOutputs = trackOutputs;
    }

    public final TrackOutput getTrackOutput(int trackType) {
        // Linear scan where the first matching type wins, so a later output with a duplicate type
        // is never returned.
        for (int i = 0; i < this.trackTypes.length; i++) {
            if (trackType == this.trackTypes[i]) {
                return this.trackOutputs[i];
            }
        }
        // An unmatched type is logged and receives a fresh discarding output on each call, so its
        // samples are dropped.
        Logs.warn("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
        return new DiscardingTrackOutput();
    }
}
