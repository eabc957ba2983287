// Stand-in for androidx.appcompat.widget.TooltipCompatHandler under its obfuscated name d2_2 (AppCompat 1.6).
package androidx.appcompat.widget;

import android.view.View;
import android.widget.PopupWindow;

/** Shows a view's tooltip text in a popup above it; a() hides it. */
public class d2_2 {
    final View anchor;
    private PopupWindow popup;

    public d2_2(View anchor) {
        this.anchor = anchor;
    }

    /** hide(). */
    public void a() {
        // Nothing here shows a popup, so this finds none; the library's hide() removes a shown
        // tooltip.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
