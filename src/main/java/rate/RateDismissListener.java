/*
 * Button listener that only dismisses the dialog. It writes no preference, so nothing here stops
 * the prompt from returning.
 */
package rate;

import android.content.DialogInterface;

/**
 * "Not now" on the rate prompt: closes it; the launch count keeps growing and the prompt comes
 * back on a later exit.
 */
public final class RateDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
