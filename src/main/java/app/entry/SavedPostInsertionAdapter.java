/*
 * Constant-only holder; the private constructor keeps it from being instantiated.
 */
package app.entry;

/** Where the saved-posts tab goes among the tabs TabTitleBinder names: first. */
public final class SavedPostInsertionAdapter {
    public static final int INITIAL_POSITION = 0;

    private SavedPostInsertionAdapter() {
    }
}
