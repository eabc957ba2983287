/*
 * Click listener that animates the given fragment's scrollView back to offset (0, 0) when tapped.
 */
package clicks;

import android.view.View;

import app.ads.rewarded.BaseStreamDetailFragment;

/** The detail's scroll-to-top button: back to the top of the page. */
public final class ScrollTopClickListener implements View.OnClickListener {
    public final BaseStreamDetailFragment fragment;
    public final int kind;

    public ScrollTopClickListener(BaseStreamDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // When scrollView is null the tap does nothing; smoothScrollTo animates the move instead
        // of jumping.
        if (fragment.scrollView != null) fragment.scrollView.smoothScrollTo(0, 0);
    }
}
