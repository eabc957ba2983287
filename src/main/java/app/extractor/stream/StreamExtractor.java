package app.extractor.stream;

import app.extractor.ModuleRegistrar;

/** Extractor of transport streams (media3 TsExtractor). */
public final class StreamExtractor extends ModuleRegistrar {
}
