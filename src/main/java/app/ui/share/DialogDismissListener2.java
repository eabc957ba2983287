/*
 * On any click, dismisses the Dialog in the OptionsDialogFragment's j0_3 field; when j0_3 is null,
 * the click does nothing.
 */
package app.ui.share;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {

    public final OptionsDialogFragment dialog;

    public DialogDismissListener2(OptionsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Dialog d = dialog.j0_3;
        if (d != null) {
            d.dismiss();
        }
    }
}
