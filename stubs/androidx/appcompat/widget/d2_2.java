// Stand-in for androidx.appcompat.widget.TooltipCompatHandler under its obfuscated name d2_2 (AppCompat 1.6).
package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Shows a view's tooltip text in a popup above it; a() hides it. */
public class d2_2 {
    final View anchor;
    private PopupWindow popup;

    public d2_2(View anchor) {
        this.anchor = anchor;
    }

    public void show(CharSequence text) {
        a();
        TextView view = new TextView(anchor.getContext());
        view.setText(text);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchor);
    }

    /** hide(). */
    public void a() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
