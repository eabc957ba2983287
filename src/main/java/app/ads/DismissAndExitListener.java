package app.ads;

import android.app.Dialog;
import android.view.View;

import com.valtatec.app.ui.activities.NoneActivity;

/**
 * Dismisses the dialog and closes the app, falling back to
 * {@link NoneActivity#finish()} if {@link NoneActivity#finishAffinity()} throws.
 */
public final class DismissAndExitListener implements View.OnClickListener {

    public final NoneActivity activity;
    public final Dialog dialog;

    public DismissAndExitListener(NoneActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final NoneActivity activity = this.activity;
        final Dialog dialog = this.dialog;
        // Dismissing first keeps the dialog from staying attached to a window that is being
        // finished.
        dialog.dismiss();
        try {
            activity.finishAffinity();
        } catch (Exception ignored) {
            activity.finish();
        }
    }
}
