/*
 * Objects that can be rebuilt from a Bundle by a ProviderCallback.
 */
package app.bridge;

import android.os.Bundle;

/** An object that can be kept in a bundle and rebuilt from it (media3 Bundleable). */
public interface Provider {

    /** Rebuilds an object from its bundle (media3 Bundleable.Creator). */
    interface ProviderCallback {
        Provider fromBundle(Bundle bundle);
    }
}
