/*
 * Opens a ShareBottomSheet made by newInstance from the stored arguments, passing it to t0
 * together with the sheet's u() and the instance's own y.
 */
package app.ads.rewarded;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.q;
import app.ui.share.ShareBottomSheet;

public final class ShowShareSheetClickListener implements View.OnClickListener {
    public final Bundle arguments;
    public final VideoDetailSheet fragment;

    public ShowShareSheetClickListener(VideoDetailSheet fragment, Bundle arguments) {
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    public final void onClick(View view) {
        int i = VideoDetailSheet.DEFAULT_INDEX;
        q fragment = this.fragment;
        // Throws NullPointerException if the listener was built without a fragment.
        fragment.getClass();
        ShareBottomSheet instance = ShareBottomSheet.newInstance(arguments);
        instance.t0(fragment.u(), instance.y);
    }
}
