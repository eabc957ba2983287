/*
 * Pairs a decoder with the TrackFormat it reads; both are fixed at construction.
 */
package app.decoding;

import app.bridge.TrackFormat;
import app.modules.ModuleRegistrar;

/** Reads samples of a format through its decoder (media3 SubtitleExtractor). */
public final class DecodingModule extends ModuleRegistrar {
    /**
     * Held as Object, so users must cast it to the decoder type they expect.
     */
    public final Object decoder;
    public final TrackFormat format;

    public DecodingModule(Object decoder, TrackFormat format) {
        this.decoder = decoder;
        this.format = format;
    }
}
