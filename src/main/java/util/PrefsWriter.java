/*
 * Adds nothing to prefs.PrefsHelper; it only makes the inherited members reachable under this
 * name.
 */
package util;

/**
 * The default preferences file under the name AppPreferences uses; see prefs.PrefsHelper.
 */
public class PrefsWriter extends prefs.PrefsHelper {
    protected PrefsWriter() {
    }
}
