// Stand-in for androidx.appcompat.widget.PopupMenu under its obfuscated name k1_2 (AppCompat 1.6).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/** A popup menu at an anchor; a tap on an item goes to mMenuItemClickListener. */
public class k1_2 {
    /** The menu. */
    public final MenuBuilder mMenu;
    /** The popup that shows the menu. */
    public final MenuPopupHelper mPopup;
    /** The item click listener. */
    public a_2 mMenuItemClickListener;

    public k1_2(Context context, View anchor) {
        mMenu = MenuBuilder.create(context, anchor);
        mPopup = new MenuPopupHelper(context, mMenu, anchor, item -> {
            // Only this listener runs; when it returns false, the item's own click listener or
            // intent is not tried, as it would be in the library.
            if (mMenuItemClickListener != null) {
                mMenuItemClickListener.onMenuItemClick(item);
            }
        });
    }

    /** OnMenuItemClickListener under its obfuscated name. */
    public interface a_2 {
        default boolean onMenuItemClick(MenuItem item) {
            return false;
        }
    }
}
