/*
 * A factory interface: one call returns the array of extractors to try for a URI and its map.
 */
package app.extractor;

import android.net.Uri;

import java.util.Map;

/** Makes the extractors to try on a stream (media3 ExtractorsFactory). */
public interface ModuleSource {
    ModuleRegistrar[] createExtractors(Uri uri, Map map);
}
