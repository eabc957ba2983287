// Stand-in for androidx.appcompat.view.menu.MenuItemImpl (AppCompat 1.6).
package androidx.appcompat.view.menu;

import android.view.MenuItem;

/** A menu item of a MenuBuilder; it answers as the platform item it stands for. */
public interface MenuItemImpl extends MenuItem {
}
