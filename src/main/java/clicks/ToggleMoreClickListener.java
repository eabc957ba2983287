/*
 * Click listener that flips the fragment's ExpandableTextView between expanded and collapsed and
 * rotates toggleMoreButton to match, through a static toggle() that needs only the fragment.
 */
package clicks;

import android.view.View;

import com.valtatec.app.ui.view.ExpandableTextView;

import app.ads.rewarded.BaseStreamDetailFragment;

/** The detail's "more" arrow: expands or collapses the post title and turns the arrow. */
public final class ToggleMoreClickListener implements View.OnClickListener {
    public final BaseStreamDetailFragment fragment;
    public final int kind;

    public ToggleMoreClickListener(BaseStreamDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        toggle(fragment);
    }

    public static void toggle(BaseStreamDetailFragment fragment) {
        ExpandableTextView title = fragment.postTitle;
        // With no title, neither the text nor the arrow changes.
        if (title == null) return;
        boolean expand = !title.expanded;
        if (expand) {
            title.expand();
        } else {
            title.collapse();
        }
        if (fragment.toggleMoreButton != null) {
            // rotation() sets an absolute angle, so taps alternate between 180 and 0 degrees
            // instead of adding up; a null button leaves only the text toggled.
            fragment.toggleMoreButton.animate().rotation(expand ? 180f : 0f).start();
        }
    }
}
