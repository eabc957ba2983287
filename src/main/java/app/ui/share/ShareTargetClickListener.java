/*
 * Starts a dynamic-link share from the sheet for the platform chosen by an integer code, then
 * closes the sheet's dialog. Code 0 shares to WHATSAPP and every other code to ANDROID, each time
 * passing the sheet's g_2 field as the share bundle.
 */
package app.ui.share;

import android.app.Dialog;
import android.view.View;

import share.SharePlatform;

public final class ShareTargetClickListener implements View.OnClickListener {
    public final int shareTarget;
    public final ShareBottomSheet sheet;

    public ShareTargetClickListener(ShareBottomSheet sheet, int shareTarget) {
        this.shareTarget = shareTarget;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (shareTarget) {
            case 0: {
                ShareBottomSheet sheet = this.sheet;
                int i = ShareBottomSheet.NO_OP_CODE;
                sheet.getClass();
                // valueOf applied to a constant's own name returns that same constant, so this is
                // SharePlatform.WHATSAPP.
                SharePlatform sharePlatform = SharePlatform.valueOf(SharePlatform.WHATSAPP.name());
                sheet.shareViaDynamicLink(sheet.c0(), sheet.g_2, sharePlatform);
                // The dialog is dismissed right after the share request is issued; when j0_3 is
                // null the dismissal is skipped and the share still proceeds.
                Dialog dialog = sheet.j0_3;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                ShareBottomSheet sheet2 = this.sheet;
                int i2 = ShareBottomSheet.NO_OP_CODE;
                sheet2.getClass();
                SharePlatform sharePlatform2 = SharePlatform.valueOf(SharePlatform.ANDROID.name());
                sheet2.shareViaDynamicLink(sheet2.c0(), sheet2.g_2, sharePlatform2);
                Dialog dialog2 = sheet2.j0_3;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                break;
            }
        }
    }
}
