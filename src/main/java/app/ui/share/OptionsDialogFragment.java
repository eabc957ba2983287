/*
 * newInstance hands i0 a bundle holding show_app_docs. p0 reads that flag back from g_2 and builds
 * an alert dialog whose message holds the two terms lines. When the flag is set, the app name and
 * a blank line come first. OK goes to DialogDismissListener.
 */
package app.ui.share;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.p_2;

import com.valtatec.app.R;

/**
 * The legal notes dialog (tag "legalDocsFragment"): from the MAV menu (newInstance(false)) it
 * names the YouTube terms that the YouTube tabs fall under; from the settings (true) it also names
 * the app's own terms.
 */
public class OptionsDialogFragment extends p_2 {
    public static final int DEFAULT_VALUE = 0;

    public static OptionsDialogFragment newInstance(boolean showAppDocs) {
        OptionsDialogFragment fragment = new OptionsDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_app_docs", showAppDocs);
        fragment.i0(args);
        return fragment;
    }

    @Override
    public Dialog p0() {
        Bundle args = g_2;
        // Missing arguments and a missing key both count as false, giving the short message.
        boolean showAppDocs = args != null && args.getBoolean("show_app_docs", false);
        String message = "YouTube Terms of Service: https://www.youtube.com/t/terms\n"
                + "Google Privacy Policy: https://policies.google.com/privacy";
        if (showAppDocs) {
            // With the flag set, the message becomes the app name, a blank line, then the two
            // terms lines.
            message = String.format("%s\n\n%s", B(R.string.app_name), message);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(e0());
        builder.setTitle(B(R.string.social_youtube));
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogDismissListener(this));
        return builder.create();
    }
}
