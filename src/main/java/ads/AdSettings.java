/*
 * Exposes config.RemoteConfig's back-press interstitial flag under a shorter name.
 */
package ads;

/** Ad timing settings read from remote config, under the name the player screens use. */
public class AdSettings extends config.RemoteConfig {
    protected AdSettings() {
    }

    public static boolean showInterstitialOnBack() {
        return showInterstitialOnBackPressed();
    }
}
