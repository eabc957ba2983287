/*
 * Chooses a RandomProvider by Android SDK level, which SdkVersionHolder reads once by reflection.
 * Level 34 or higher, or an unreadable level, gets ThreadLocalRandomProvider, and any lower level
 * gets FallbackRandomProvider.
 */
package platform;

import app.compat2.ThrowableSuppressor;
import random.ThreadLocalRandomProvider;
import rng.FallbackRandomProvider;
import rng.RandomProvider;

public class VersionedPlatform extends ThrowableSuppressor {

    @Override
    public final RandomProvider createPlatformSpecific() {
        // Example: sdkInt 33 picks the fallback, while 34 or null picks the thread-local provider.
        boolean modern = SdkVersionHolder.sdkInt == null || SdkVersionHolder.sdkInt >= 34;
        return modern ? new ThreadLocalRandomProvider() : new FallbackRandomProvider();
    }

    public static final class SdkVersionHolder {
        // SDK level read by reflection; null when unavailable or not positive
        public static final Integer sdkInt;

        static {
            Integer parsed = null;
            try {
                // Reflection lets the class load where android.os.Build is absent, as on a plain
                // JVM; any failure leaves the value null.
                Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
                Object raw = buildVersion.getField("SDK_INT").get(null);
                if (raw instanceof Integer) {
                    parsed = (Integer) raw;
                }
            } catch (Throwable ignored) {
            }
            boolean valid = parsed != null && parsed > 0;
            sdkInt = valid ? parsed : null;
        }
    }
}
