/*
 * Returns the MUB module settings by passing the context straight to StreamHelper.getModuleMub. It
 * holds no state and cannot be instantiated.
 */
package app.common;

import android.content.Context;

import com.valtatec.app.model.modules.mub.ModuleMub;

import ads.StreamHelper;

/** The MUB module settings (app_module_mub_json, or the bundled module_mub.json). */
public final class ModuleSettings {

    private ModuleSettings() {
    }

    public static ModuleMub getMubModule(Context context) {
        return StreamHelper.getModuleMub(context);
    }
}
