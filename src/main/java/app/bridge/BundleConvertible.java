/*
 * Marks objects that a Parceler can rebuild from an android.os.Bundle.
 */
package app.bridge;

import android.os.Bundle;

/** A settings object that can be rebuilt from a bundle. */
public interface BundleConvertible {

    /** Rebuilds a settings object from its bundle. */
    interface Parceler {
        BundleConvertible createConfig(Bundle bundle);
    }
}
