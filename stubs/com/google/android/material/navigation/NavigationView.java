// Stand-in for com.google.android.material.navigation.NavigationView (Material 1.11).
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the header layout and the items of the menu resource named by app:headerLayout and
 * app:menu; a tap on an item goes to the listener.
 */
public class NavigationView extends ScrollView {
    /** The menu presenter: its field b holds the header views. */
    public final Presenter i;
    private final Menu menu;
    private final LinearLayout itemsLayout;
    private a_2 listener;
    private String shownItems = "";

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        i = new Presenter(context);
        column.addView(i.b);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        column.addView(itemsLayout);
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = 0;
        int headerRes = 0;
        if (attrs != null) {
            // Only the menu and headerLayout attributes are read, matched by name alone; the
            // library's item colors, shapes and other styled attributes have no effect.
            for (int n = 0; n < attrs.getAttributeCount(); n++) {
                String name = attrs.getAttributeName(n);
                if ("menu".equals(name)) {
                    menuRes = attrs.getAttributeResourceValue(n, 0);
                } else if ("headerLayout".equals(name)) {
                    headerRes = attrs.getAttributeResourceValue(n, 0);
                }
            }
        }
        if (headerRes != 0) {
            inflateHeaderView(headerRes);
        }
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }

    /** The listener for taps on menu items. */
    public interface a_2 {
        default boolean onNavigationItemSelected(MenuItem item) {
            return false;
        }
    }

    public static final class Presenter {
        /** The header views. */
        public final LinearLayout b;

        Presenter(Context context) {
            b = new LinearLayout(context);
            b.setOrientation(LinearLayout.VERTICAL);
        }
    }

    public View inflateHeaderView(int res) {
        View header = LayoutInflater.from(getContext()).inflate(res, i.b, false);
        i.b.addView(header);
        return header;
    }

    public void inflateMenu(int res) {
        new MenuInflater(getContext()).inflate(res, menu);
        showItems();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Menu edits appear only on the next measure pass, and only changes to visibility, ids or
        // titles trigger a rebuild; the library's menu presenter refreshes on every change.
        if (!shownItems.equals(visibleItems())) {
            showItems();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String visibleItems() {
        StringBuilder ids = new StringBuilder();
        for (int n = 0; n < menu.size(); n++) {
            MenuItem item = menu.getItem(n);
            if (item.isVisible()) {
                ids.append(item.getItemId()).append(item.getTitle()).append(',');
            }
        }
        return ids.toString();
    }

    // One row per visible item, in menu order; groups are flattened.
    private void showItems() {
        shownItems = visibleItems();
        itemsLayout.removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        // A submenu's own items are never listed; the library shows the submenu title as a
        // subheader followed by its items.
        for (int n = 0; n < menu.size(); n++) {
            MenuItem item = menu.getItem(n);
            if (!item.isVisible()) {
                continue;
            }
            // Rows show no checked state, and the listener's return value is ignored; the library
            // highlights the item when the listener returns true.
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad);
            row.setId(item.getItemId());
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNavigationItemSelected(item);
                }
            });
            itemsLayout.addView(row);
        }
    }
}
