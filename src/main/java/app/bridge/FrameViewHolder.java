/*
 * Keeps the given FrameLayout in a final field typed as a plain View.
 */
package app.bridge;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameViewHolder {
    public final View view;

    @Deprecated
    public FrameViewHolder(FrameLayout frameLayout) {
        this.view = frameLayout;
    }
}
