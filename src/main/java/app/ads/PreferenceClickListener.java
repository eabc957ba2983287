/*
 * Runs one of two actions for a SettingsActivity.SettingsFragment when c is called; the preference
 * argument itself is ignored. Kind 0 builds a title from the feedback label, the app name and a
 * fixed package string, and calls composeEmail with value as the last argument. Any other kind
 * puts value into a channel URL and opens it externally.
 */
package app.ads;

import androidx.preference.Preference;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.SettingsActivity;

import ads.AppUtils;

public final class PreferenceClickListener implements Preference.d_2 {
    /**
     * Only 0 selects the email branch; any other value opens the channel URL.
     */
    public final int kind;
    public final SettingsActivity.SettingsFragment owner;
    /**
     * Passed unchanged as composeEmail's last argument, or formatted into the channel path.
     */
    public final String value;

    public PreferenceClickListener(SettingsActivity.SettingsFragment owner, String value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void c(Preference preference) {
        SettingsActivity.SettingsFragment fragment = owner;

        if (kind == 0) {
            // Feedback
            final String feedbackLabel = fragment.B(R.string.feedback);
            // With label "Feedback" and app name "App", the title is "Feedback — App
            // (com.valtatec.app)".
            String title = String.format("%s — %s (%s)", feedbackLabel,
                    fragment.B(R.string.app_name), "com.valtatec.app");
            AppUtils.composeEmail(fragment.c0(), title, null, value);
        } else {
            // Open the YouTube channel
            final String url = String.format("https://www.youtube.com/channel/%s", value);
            AppUtils.openExternalLink(fragment.c0(), url);
        }
    }
}
