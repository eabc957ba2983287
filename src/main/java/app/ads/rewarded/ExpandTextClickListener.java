/*
 * Handles a click on the video detail sheet in one of two ways, chosen by the mode given at
 * construction. Mode 0 flips the sheet's post title between expanded and collapsed. Every other
 * mode opens a WebViewDialogFragment built from the sheet's stream bundle.
 */
package app.ads.rewarded;

import android.os.Bundle;
import android.view.View;

import app.ui.share.WebViewDialogFragment;
import com.valtatec.app.ui.view.ExpandableTextView;

public final class ExpandTextClickListener implements View.OnClickListener {
    public final VideoDetailSheet fragment;

    public ExpandTextClickListener(VideoDetailSheet fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final int mode;

    @Override
    public final void onClick(android.view.View view) {
        // Only 0 is matched; a mode of 1, or any other value, falls to the default branch.
        switch (this.mode) {
            case 0:
                VideoDetailSheet fragment = this.fragment;
                // Toggle between the expanded and collapsed text
                ExpandableTextView textView = fragment.postTitle;
                if (textView.expanded) {
                    textView.collapse();
                } else {
                    textView.expand();
                }
                break;
            default:
                VideoDetailSheet fragment2 = this.fragment;
                Bundle args = fragment2.streamBundle;
                WebViewDialogFragment fragment3 = new WebViewDialogFragment();

                fragment3.i0(args);
                fragment3.t0(fragment2.u(), fragment3.y);
                break;
        }
    }
}
