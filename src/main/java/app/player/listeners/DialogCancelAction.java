/*
 * One listener class serves three buttons: actionId picks the branch, and target is cast to that
 * branch's type, so a mismatched pair throws ClassCastException when clicked. Each branch acts on
 * its target and then returns.
 */
package app.player.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.valtatec.app.ui.activities.NoneActivity;

import app.ui.share.ShareBottomSheet;
import app.webplayer.TrackSelectionDialog;
import share.SharePlatform;

/**
 * actionId selects the branch; target must be the type that branch casts to.
 * 1 exit of the blocking dialog, 2 OK of the track dialog, 3 share by message.
 */
public final class DialogCancelAction implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    public DialogCancelAction(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (actionId) {
            case 1:
                ((NoneActivity) obj).onBackPressed();
                return;
            case 2: {
                // The listener is called before dismiss, so getDialog() still returns the open
                // dialog.
                TrackSelectionDialog dialog = (TrackSelectionDialog) obj;
                if (dialog.clickListener != null) {
                    dialog.clickListener.onClick(dialog.getDialog(), DialogInterface.BUTTON_POSITIVE);
                }
                dialog.dismiss();
                return;
            }
            case 3: {
                ShareBottomSheet sheet = (ShareBottomSheet) obj;
                // valueOf(name()) returns the MESSAGE constant itself.
                SharePlatform platform = SharePlatform.valueOf(SharePlatform.MESSAGE.name());
                sheet.shareViaDynamicLink(sheet.c0(), sheet.g_2, platform);
                // The sheet's dialog is dismissed after the share call, and only when it exists.
                Dialog dialog = sheet.j0_3;
                if (dialog != null) dialog.dismiss();
                return;
            }
            // Any id other than 1 to 3 does nothing.
            default:
        }
    }
}
