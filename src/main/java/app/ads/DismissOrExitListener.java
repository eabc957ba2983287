/*
 * Cancel handler for the update dialog. When exitAll is true it only dismisses the dialog;
 * otherwise it finishes every activity in the task affinity, falling back to finishing the single
 * activity if that throws.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class DismissOrExitListener implements View.OnClickListener {

    public final BaseActivity activity;

    public final boolean exitAll;

    public final Dialog dialog;

    public DismissOrExitListener(final BaseActivity activity, final boolean exitAll, final Dialog dialog) {
        this.activity = activity;
        this.exitAll = exitAll;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!exitAll) {
            try {
                activity.finishAffinity();
            } catch (Exception ignored) {
                activity.finish();
            }
        } else dialog.dismiss();
    }
}
