/*
 * Holds bundle keys common to every settings object; the class is never instantiated.
 */
package app.bridge;

/** Keys shared by the settings bundles. */
public final class BundleKeys {
    /** The kind of settings object that a bundle holds. */
    public static final String TYPE_KEY = "type";

    private BundleKeys() {
    }
}
