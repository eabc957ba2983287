/*
 * Returns one fixed ad unit id per network and ad format through static methods, and the private
 * constructor keeps the class from being instantiated; every call returns the same constant
 * string.
 */
package ads;

/**
 * The app's own ad unit ids, used where a slot's remote id is empty. AdMob's are its published
 * sample units and ironSource's its default placement names; the ad stand-ins answer no fill.
 */
public final class DefaultAdIds {
    private DefaultAdIds() {
    }

    public static String adMobBannerId() {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    /**
     * Returns the same value as adMobBannerId, so the rectangle and banner slots fall back to one
     * shared unit.
     */
    public static String adMobBannerRectangleId() {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    public static String adMobInterstitialId() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    public static String adMobNativeId() {
        return "ca-app-pub-3940256099942544/2247696110";
    }

    public static String facebookBannerId() {
        return "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    }

    /**
     * Returns the same value as facebookBannerId.
     */
    public static String facebookInterstitialId() {
        return "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    }

    public static String ironSourceBannerId() {
        return "DefaultBanner";
    }

    public static String ironSourceInterstitialId() {
        return "DefaultInterstitial";
    }
}
