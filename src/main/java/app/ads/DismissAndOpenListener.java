/*
 * A dialog button in NoneActivity uses this to close the dialog and pass the stored url to
 * AppUtils.openExternalLink, with the activity as context. All three references are fixed at
 * construction.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.valtatec.app.ui.activities.NoneActivity;

import ads.AppUtils;

/**
 * Dismisses the dialog, then opens the captured URL.
 */
public final class DismissAndOpenListener implements View.OnClickListener {

    public final NoneActivity activity;
    public final Dialog dialog;
    public final String url;

    public DismissAndOpenListener(NoneActivity activity, Dialog dialog, String url) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        final NoneActivity activity = this.activity;
        final Dialog alert = this.dialog;
        final String url = this.url;
        // Dismissing first means the dialog is already gone even if opening the link then throws.
        alert.dismiss();
        AppUtils.openExternalLink(activity, url);
    }
}
