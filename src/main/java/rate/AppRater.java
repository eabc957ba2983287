/*
 * Holds the activity and the prompt's dialog. rate() records in the default preferences file that
 * the prompt is disabled, then opens the app's store page: through a market link when an installed
 * app handles it, and through the web page otherwise.
 */
package rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ads.AppConfig;

/**
 * The rate prompt shown on exit from the home screen. MyMainActivity builds its dialog once the
 * launch count and days since the first launch are reached; rating turns the prompt off for good.
 */
public class AppRater {
    public final Activity activity;
    public Dialog dialog;

    public AppRater(Activity activity) {
        this.activity = activity;
    }

    /** Turns the prompt off and opens the app's store page. */
    public void rate() {
        // The flag is written first, so it is set whichever way the store page then opens.
        activity.getSharedPreferences(androidx.preference.e_2.a(activity), Context.MODE_PRIVATE).edit()
                .putBoolean("is_disable_app_rater", true).apply();
        String packageName = AppConfig.getAppPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // resolveActivity returns null when no app handles market links, and startActivity would
        // then throw ActivityNotFoundException, so the web URL is the fallback.
        if (market.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(market);
        } else {
            ads.AppUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
