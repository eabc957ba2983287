/*
 * Static forwards to AppUtils for the list screens; each method makes one call and passes its
 * arguments and result through unchanged.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import ads.AppUtils;

/**
 * The view helpers of the YouTube list.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /** The swipe-refresh colours: the scheme colour (true) or the background (false). */
    public static int getThemeColor(Context context, boolean scheme) {
        return AppUtils.getThemeColorRes(context, scheme);
    }

    /** Opens b_url of args, a YouTube link in the YouTube player. */
    public static void openUrl(Activity activity, Bundle args) {
        AppUtils.openVideo(activity, args);
    }
}
