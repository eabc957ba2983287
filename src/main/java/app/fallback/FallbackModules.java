/*
 * Groups a single extractor type that keeps the TrackFormat it was built with; the outer class
 * cannot be instantiated.
 */
package app.fallback;

import app.bridge.TrackFormat;
import app.modules.ModuleRegistrar;

/** Extractors for formats without a decoder. */
public final class FallbackModules {
    private FallbackModules() {
    }

    /** Passes the samples of a format on undecoded (media3 UnknownSubtitlesExtractor). */
    public static final class Passthrough extends ModuleRegistrar {
        public final TrackFormat format;

        /**
         * The format is stored as given and cannot be replaced later.
         */
        public Passthrough(TrackFormat format) {
            this.format = format;
        }
    }
}
