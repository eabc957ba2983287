/*
 * Declares the two-step contract of checking a format with supportsFormat before asking for a
 * decoder; DEFAULT supports no format at all.
 */
package app.decoder;

import app.bridge.TrackFormat;

/** Makes subtitle/metadata decoders (media3 SubtitleDecoderFactory); the stand-in player has none. */
public interface DecoderFactory {
    DecoderFactory DEFAULT = new DecoderFactory() {
        @Override
        public boolean supportsFormat(TrackFormat format) {
            return false;
        }

        @Override
        public Object createDecoder(TrackFormat format) {
            // DEFAULT always throws here, so callers must check supportsFormat first, which
            // DEFAULT answers false for every format.
            throw new IllegalArgumentException("No decoder for " + format.sampleMimeType);
        }
    };

    boolean supportsFormat(TrackFormat format);

    Object createDecoder(TrackFormat format);
}
