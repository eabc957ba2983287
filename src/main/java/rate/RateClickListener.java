/*
 * Dialog button listener: kind 0 calls AppRater.rate() first, and every kind then dismisses the
 * dialog.
 */
package rate;

import android.content.DialogInterface;

/**
 * The rate prompt's buttons. Kind 0 rates the app; any other kind closes the prompt.
 */
public final class RateClickListener implements DialogInterface.OnClickListener {
    private final AppRater appRater;
    private final int kind;

    public RateClickListener(AppRater appRater, int kind) {
        this.appRater = appRater;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            appRater.rate();
        }
        // Dismissal comes after rate(), so the store page is launched before the prompt closes.
        dialog.dismiss();
    }
}
