/*
 * Provider that holds the given bundle by reference and neither reads nor copies it.
 */
package app.session;

import android.os.Bundle;

import app.bridge.Provider;

/** Keeps a bundle as it came, for kinds that have no object of their own. */
public final class BundleWrapper implements Provider {
    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }
}
