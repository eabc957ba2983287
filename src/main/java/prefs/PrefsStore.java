/*
 * PrefsHelper subclass that adds nothing, so its static helpers can be called under this name.
 */
package prefs;

/**
 * The default preferences file under the name AppPreferences uses; see prefs.PrefsHelper.
 */
public class PrefsStore extends prefs.PrefsHelper {
    protected PrefsStore() {
    }
}
