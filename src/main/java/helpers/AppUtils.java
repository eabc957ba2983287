/*
 * Adds to ads.AppUtils static getters that each read one remote config value through
 * config.RemoteConfig at the moment of the call; nothing is cached in this class.
 */
package helpers;

import android.content.Context;

import config.RemoteConfig;

/**
 * ads.AppUtils with the MUV web search settings.
 */
public class AppUtils extends ads.AppUtils {
    protected AppUtils() {
    }

    /** MUV web search runs only while it is switched on remotely. */
    public static boolean isEnabled() {
        return RemoteConfig.isSearchMuvAndTamWeb();
    }

    public static boolean isCountryBlockEnabled() {
        return RemoteConfig.isCheckCountryRestrictionSearch();
    }

    public static String getBloggerApiKey() {
        return RemoteConfig.bloggerMuvApiKey();
    }

    /**
     * The context is passed on to the remote config read.
     */
    public static String getUserAgent(Context context) {
        return RemoteConfig.getUserAgent(context);
    }
}
