/*
 * Implementers write only createModules; createExtractors forwards to it unchanged, and its array
 * is accepted because ModuleRegistrar extends the extractor one.
 */
package app.modules;

import android.net.Uri;

import java.util.Map;

/** Makes the modules to try on a stream; answers app.extractor.ModuleSource through them. */
public interface ModuleSource extends app.extractor.ModuleSource {
    ModuleRegistrar[] createModules(Uri uri, Map options);

    @Override
    default app.extractor.ModuleRegistrar[] createExtractors(Uri uri, Map map) {
        return createModules(uri, map);
    }
}
