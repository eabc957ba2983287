/*
 * An extractor is given its output through init, and seek takes a byte position and a time in
 * microseconds.
 */
package extractor;

/** Extracts the samples of a container (media3 Extractor). */
public interface Extractor {
    void init(ExtractorOutput output);

    void seek(long position, long timeUs);
}
