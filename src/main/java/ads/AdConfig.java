/*
 * Gives the entry reader and search screens their remote-config ad flags under the names they
 * call. Each method is a direct call to the inherited config.RemoteConfig accessor.
 */
package ads;

/**
 * Ad settings of the entry reader and search screens, under the names those screens use; see
 * config.RemoteConfig.
 */
public class AdConfig extends config.RemoteConfig {
    /**
     * Protected, so callers use the static methods rather than creating instances.
     */
    protected AdConfig() {
    }

    /** admob, facebook or ironSource: the interstitial network of the entry reader. */
    public static String getDefaultInterstitialNetwork() {
        return defaultInterstitialAdsEntryDetail();
    }

    public static boolean isBackPressInterstitialEnabled() {
        return showInterstitialOnBackPressed();
    }

    public static boolean isResumeInterstitialEnabled() {
        return showInterstitialOnRestart();
    }
}
