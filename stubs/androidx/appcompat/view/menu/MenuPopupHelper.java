// Stand-in for androidx.appcompat.view.menu.MenuPopupHelper (AppCompat 1.6).
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.function.Consumer;

/** Shows the visible items of a menu as a list popup at its anchor. */
public class MenuPopupHelper {
    final Context context;
    final MenuBuilder menu;
    /** The anchor. */
    public View mAnchorView;
    final Consumer<MenuItem> onItemClick;
    private ListPopupWindow popup;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchor, Consumer<MenuItem> onItemClick) {
        this.context = context;
        this.menu = menu;
        this.mAnchorView = anchor;
        this.onItemClick = onItemClick;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** showPopup(x, y, useOffsets, showTitle). */
    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        // showTitle is ignored here, unlike AppCompat, which shows the menu's header title when it
        // is true.
        ArrayList<MenuItem> items = new ArrayList<>();
        ArrayList<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                items.add(item);
                titles.add(item.getTitle());
            }
        }
        popup = new ListPopupWindow(context);
        popup.setAnchorView(mAnchorView);
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, titles));
        popup.setModal(true);
        if (useOffsets) {
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
        }
        // Clicks go to the given consumer and then dismiss the popup, unlike AppCompat, which
        // routes them through the MenuBuilder's item action.
        popup.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick.accept(items.get(position));
            dismiss();
        });
        popup.show();
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
