/*
 * Holds the types a track selector works with. Parameters carries a preferred language. TrackInfo
 * identifies a track by its renderer, its group and its index within that group. TrackSample adds
 * the track's format support and the language of the selected audio. A factory interface turns one
 * track group and its per-track support values into candidates, and a comparator orders track
 * indices.
 */
package trackselection;

import com.google.common.collect.Ordering;
import com.google.common.collect.g0_2;
import com.google.common.collect.h0_2;

import media.TrackSet;

/** Picks tracks (media3 DefaultTrackSelector), with the candidates that it scores. */
public final class TrackFactory {
    /** The natural order of track indices. */
    public static final g0_2<Integer> DEFAULT_TRACK_FORMAT_INDICES = new g0_2<Integer>() {
        @Override
        public int compare(Integer a, Integer b) {
            // Delegates to Guava's natural ordering, so indices sort ascending, for example 2
            // before 7.
            return Ordering.<Integer>natural().compare(a, b);
        }
    };

    private TrackFactory() {
    }

    /** The selection settings (media3 DefaultTrackSelector.Parameters). */
    public static final class Parameters {
        public final String preferredLanguage;

        public Parameters(String preferredLanguage) {
            this.preferredLanguage = preferredLanguage;
        }
    }

    /** A track that may be selected (media3 DefaultTrackSelector.TrackInfo). */
    public abstract static class TrackInfo {
        public final int rendererIndex;
        public final TrackSet trackGroup;
        /**
         * The index is relative to trackGroup, not to the renderer or to all tracks.
         */
        public final int trackIndex;

        protected TrackInfo(int rendererIndex, TrackSet trackGroup, int trackIndex) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
        }

        /** Makes the candidates of one track group. */
        public interface Factory {
            h0_2 create(int rendererIndex, TrackSet trackGroup, int[] formatSupports);
        }
    }

    /** A text track candidate with its support and the preferred language. */
    public static final class TrackSample extends TrackInfo {
        public final Parameters parameters;
        public final int formatSupport;
        public final String selectedAudioLanguage;

        public TrackSample(int rendererIndex, TrackSet trackGroup, int trackIndex, Parameters parameters,
                int formatSupport, String selectedAudioLanguage) {
            // The three identifying values go to TrackInfo; this class keeps only the inputs used
            // for scoring.
            super(rendererIndex, trackGroup, trackIndex);
            this.parameters = parameters;
            this.formatSupport = formatSupport;
            this.selectedAudioLanguage = selectedAudioLanguage;
        }
    }
}
