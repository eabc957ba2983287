/*
 * Forwards to StreamHelper.getModuleMic, so callers in this package reach the MIC module settings
 * through one static entry point.
 */
package ads;

import android.content.Context;

import com.valtatec.app.model.modules.mic.ModuleMic;

/** The MIC module settings (app_module_mic_json, or the bundled module_mic.json). */
public final class ModuleConfig {

    private ModuleConfig() {
    }

    public static ModuleMic getModuleMic(Context context) {
        return StreamHelper.getModuleMic(context);
    }
}
