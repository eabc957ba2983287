/*
 * Exposes three inherited config.RemoteConfig values under the names the entry lists call. Each
 * method passes the value straight through.
 */
package util;

/** Settings of the entry lists, under the names those lists use; see config.RemoteConfig. */
public class ConfigUtils extends config.RemoteConfig {
    protected ConfigUtils() {
    }

    /** The app's own rectangle banner unit, used when the list's remote id is empty. */
    public static String getBannerAdUnitId() {
        return admobBannerRectangleId();
    }

    /** Milliseconds before a banner hidden for a while is shown again. */
    public static long getAdShowDelay() {
        // Returned unchanged, in milliseconds; no default or bounds are applied here.
        return onShowBannerDelayMillis();
    }

    /** Whether entries open in the single-entry reader rather than the swipeable one. */
    public static boolean useEntryDetailsLayout() {
        return isUseSingleEntryDetail();
    }
}
