/*
 * Base platform helpers that versioned subclasses can override.
 */
package app.compat;

import rng.FallbackRandomProvider;
import rng.RandomProvider;

/** Platform helpers whose versioned subclasses pick the SDK's own implementation. */
public class SuppressionSupport {

    public void addSuppressedException(Throwable cause, Throwable exception) {
        // Throwable.addSuppressed throws IllegalArgumentException when given itself, so the same
        // object is skipped.
        if (cause != exception) {
            cause.addSuppressed(exception);
        }
    }

    public RandomProvider createPlatformSpecific() {
        return new FallbackRandomProvider();
    }
}
