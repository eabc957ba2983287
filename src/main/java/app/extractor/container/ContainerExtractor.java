package app.extractor.container;

import app.extractor.ModuleRegistrar;

/** Extractor of container files (media3 Mp4/Matroska extractors). */
public final class ContainerExtractor extends ModuleRegistrar {
}
