/*
 * Dialog button listener that closes both the clicked dialog and a second dialog captured at
 * construction, skipping whichever one is null.
 */
package app.webplayer;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  public final DialogInterface dialog;

  public DismissClickListener(DialogInterface dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }

    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
