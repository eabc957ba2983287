/*
 * Forwards a title tap to ToggleMoreClickListener.toggle with the stored fragment, so the title
 * and the arrow run the same toggle.
 */
package handlers;

import android.view.View;

import app.ads.rewarded.BaseStreamDetailFragment;
import clicks.ToggleMoreClickListener;

/** A tap on the detail's post title expands or collapses it, as the "more" arrow does. */
public final class TitleClickListener implements View.OnClickListener {
    public final BaseStreamDetailFragment fragment;
    public final int kind;

    public TitleClickListener(BaseStreamDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The tapped view is ignored; only the fragment given at construction decides what
        // toggles.
        ToggleMoreClickListener.toggle(fragment);
    }
}
