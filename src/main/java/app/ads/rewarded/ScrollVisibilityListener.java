/*
 * Shows the owning detail fragment's scroll-to-top button on a scroll once its related-post grid,
 * or else its list, holds more than 20 items. It only ever makes the button visible and never
 * hides it.
 */
package app.ads.rewarded;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public final BaseStreamDetailFragment owner;

    public ScrollVisibilityListener(BaseStreamDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChanged() {
        BaseStreamDetailFragment self = (BaseStreamDetailFragment) owner;
        if (self.scrollToTopButton.getVisibility() != View.VISIBLE) {
            // The list is checked only when the grid or its adapter is null, so a grid with 20 or
            // fewer items keeps the button hidden even if the list is longer.
            if (self.relatedPostGrid != null && self.relatedPostGrid.getAdapter() != null) {
                int count = self.relatedPostGrid.getAdapter().getItemCount();
                if (count > 20) {
                    self.scrollToTopButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (self.relatedPostList != null && self.relatedPostList.getAdapter() != null) {
                    int count = self.relatedPostList.getAdapter().getItemCount();
                    if (count > 20) {
                        self.scrollToTopButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
