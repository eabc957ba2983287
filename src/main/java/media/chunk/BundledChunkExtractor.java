/*
 * Feeds samples from one Extractor into per-track outputs that can be rebound from chunk to chunk.
 * On its first call, init() hands this object to the extractor as its output; later calls only
 * seek and rebind. The extractor then calls track() for each track, which creates one
 * BindingTrackOutput per id and binds it to the current TrackOutputProvider. endTracks() freezes
 * the track set and gathers each track's format, and setSeekMap stores the extractor's map. Each
 * BindingTrackOutput forwards formats, sample data and metadata to its delegate, and switches to a
 * discarding output once samples reach the end time.
 */
package media.chunk;

import android.util.SparseArray;

import java.io.IOException;

import checks.Assertions;
import extractor.AdEvents;
import extractor.DiscardingTrackOutput;
import extractor.Extractor;
import extractor.ExtractorOutput;
import extractor.TrackOutput;
import extractor.UnseekableMap;
import format.DataReader;
import format.Factory;
import format.Format;
import util.ParsableBytes;
import util.Platform;

public final class BundledChunkExtractor implements ExtractorOutput, ChunkOutput {
    public static final UnseekableMap UNSEEKABLE_SEEK_MAP;
    public final Extractor extractor;
    public final Format primaryTrackFormat;
    public final int primaryTrackType;
    /**
     * Keyed by the extractor's track id; entries survive across init() calls, so rebinding reuses
     * them.
     */
    public final SparseArray<BindingTrackOutput> bindingTrackOutputs;
    public TrackOutputProvider trackOutputProvider;
    public AdEvents seekMap;
    /**
     * End time from the most recent init(), passed to each track output that track() creates.
     */
    public long endTimeUs;
    /**
     * Stays null until endTracks() runs; once it is set, track() can no longer create new tracks.
     */
    public Format[] sampleFormats;
    public boolean initialized;

    static {
        new Factory(5);
        UNSEEKABLE_SEEK_MAP = new UnseekableMap();
    }

    public BundledChunkExtractor(Extractor extractor, int primaryTrackType, Format primaryTrackFormat) {
        this.extractor = extractor;
        this.primaryTrackType = primaryTrackType;
        this.primaryTrackFormat = primaryTrackFormat;
        this.bindingTrackOutputs = new SparseArray<>();
    }

    /**
     * -9223372036854775807L serves as a no-start sentinel: on the first call it skips the seek,
     * and on later calls it seeks to position 0.
     */
    public final void init(TrackOutputProvider trackOutputProvider, long startTimeUs, long endTimeUs) {
        this.trackOutputProvider = trackOutputProvider;
        this.endTimeUs = endTimeUs;
        boolean initialized = this.initialized;
        Extractor extractor = this.extractor;
        if (initialized) {
            // Reuse path: the extractor is rewound to the requested start, and every existing
            // track output is pointed at the new provider and end time, without calling
            // extractor.init again.
            extractor.seek(0, startTimeUs == -9223372036854775807L ? 0 : startTimeUs);
            for (int i = 0; i < this.bindingTrackOutputs.size(); i++) {
                this.bindingTrackOutputs.valueAt(i).bindTrackOutput(trackOutputProvider, endTimeUs);
            }
            return;
        }
        // The extractor is registered before any seek, so it already has this object as its output
        // when parsing starts.
        extractor.init(this);
        if (startTimeUs != -9223372036854775807L) {
            extractor.seek(0, startTimeUs);
        }
        this.initialized = true;
    }

    @Override
    public final void endTracks() {
        Format[] formats = new Format[this.bindingTrackOutputs.size()];
        for (int i = 0; i < this.bindingTrackOutputs.size(); i++) {
            Format format = this.bindingTrackOutputs.valueAt(i).format;
            // Every track must have received setFormat before endTracks() runs, or this null check
            // fails.
            Assertions.checkNotNull(format);
            formats[i] = format;
        }
        this.sampleFormats = formats;
    }

    @Override
    public final TrackOutput track(int trackId, int type) {
        BindingTrackOutput bindingTrackOutput = this.bindingTrackOutputs.get(trackId);
        if (bindingTrackOutput == null) {
            // Creating a new track id after endTracks() breaks this state check.
            Assertions.checkState(this.sampleFormats == null);
            // Only the track whose type equals primaryTrackType gets primaryTrackFormat as an
            // override; the others get null. The constructor stores its second argument, here the
            // type, in trackId, and bindTrackOutput looks outputs up by that value.
            bindingTrackOutput = new BindingTrackOutput(trackId, type, type == this.primaryTrackType ? this.primaryTrackFormat : null);
            bindingTrackOutput.bindTrackOutput(this.trackOutputProvider, this.endTimeUs);
            this.bindingTrackOutputs.put(trackId, bindingTrackOutput);
        }
        return bindingTrackOutput;
    }

    @Override
    public final void setSeekMap(AdEvents seekMap) {
        this.seekMap = seekMap;
    }

    public static final class BindingTrackOutput implements TrackOutput {
        public final int trackId;
        public final Format overrideFormat;
        /**
         * Receives all writes while no provider is bound, and after a sample passes the end time.
         */
        public final DiscardingTrackOutput placeholderOutput;
        public Format format;
        public TrackOutput delegate;
        public long endTimeUs;

        public BindingTrackOutput(int trackIndex, int trackId, Format overrideFormat) {
            this.trackId = trackId;
            this.overrideFormat = overrideFormat;
            this.placeholderOutput = new DiscardingTrackOutput();
        }

        @Override
        public final void setFormat(Format format) {
            Format overrideFormat = this.overrideFormat;
            if (overrideFormat != null) {
                // The override is merged into the extractor's format before it is stored and sent,
                // so the bound output sees the merged result.
                format = format.merge(overrideFormat);
            }
            this.format = format;
            TrackOutput delegate = this.delegate;
            int sdkLevel = Platform.level;
            // delegate must already be bound; track() binds it right after construction.
            delegate.setFormat(format);
        }

        @Override
        public final void sampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput.CryptoData cryptoData) {
            long j = this.endTimeUs;
            // With endTimeUs 10_000_000, a sample at 10_000_000 µs or later switches to the
            // discarding output, which stays in place until the next bindTrackOutput; the sentinel
            // end time turns this cut-off off.
            if (j != -9223372036854775807L && timeUs >= j) {
                this.delegate = this.placeholderOutput;
            }
            TrackOutput delegate = this.delegate;
            int sdkLevel = Platform.level;
            delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
        }

        public final void bindTrackOutput(TrackOutputProvider provider, long endTimeUs) {
            // A null provider routes everything to the discarding output and leaves endTimeUs
            // unchanged.
            if (provider == null) {
                this.delegate = this.placeholderOutput;
                return;
            }
            this.endTimeUs = endTimeUs;
            // provider must be a TrackOutputs, and its lookup matches by the stored type value.
            TrackOutput trackOutput = ((TrackOutputs) provider).getTrackOutput(this.trackId);
            this.delegate = trackOutput;
            Format format = this.format;
            // A format already known from an earlier binding is replayed, so a newly bound output
            // starts with it.
            if (format != null) {
                trackOutput.setFormat(format);
            }
        }

        @Override
        public final void sampleData(int length, ParsableBytes data) {
            TrackOutput delegate = this.delegate;
            int sdkLevel = Platform.level;
            delegate.writeSampleData(length, data);
        }

        @Override
        public final void writeSampleData(int length, ParsableBytes data) {
            sampleData(length, data);
        }

        @Override
        public final int readSampleData(DataReader reader, int length, boolean allowEndOfStream) {
            try {
                return readFromDelegate(reader, length, allowEndOfStream);
            } catch (Throwable thrown) {
                // sneakyThrow rethrows the delegate's IOException even though this override
                // declares no checked exceptions; it always throws, and the throw keyword only
                // satisfies the return type.
                throw sneakyThrow(thrown);
            }
        }

        public final int readFromDelegate(DataReader reader, int length, boolean allowEndOfStream) throws IOException {
            TrackOutput delegate = this.delegate;
            int sdkLevel = Platform.level;
            return delegate.readSampleData(reader, length, allowEndOfStream);
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
