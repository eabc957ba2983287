/*
 * Lets implementers supply only getModules; the default createModules forwards to it, and Java
 * array covariance lets that array be returned as the app module base type.
 */
package modules;

import android.net.Uri;

import java.util.Map;

/** Makes the modules to try on a stream; answers app.modules.ModuleSource through them. */
public interface ModuleSource extends app.modules.ModuleSource {
    ModuleRegistrar[] getModules(Uri uri, Map map);

    @Override
    default app.modules.ModuleRegistrar[] createModules(Uri uri, Map options) {
        return getModules(uri, options);
    }
}
