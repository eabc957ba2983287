// Stand-in for androidx.appcompat.app.AppCompatActivity (AppCompat 1.6).
package androidx.appcompat.app;

import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.v_2;

/**
 * A toolbar given to setSupportActionBar shows the title and holds the options menu: the menu is
 * built (create, then prepare) after each invalidateOptionsMenu, and a tap on an item goes to the
 * options panel's onMenuItemSelected, and a tap on its navigation button goes there as android.R.id.home.
 */
public class AppCompatActivity extends v_2 {
    private a_2 actionBar;
    private final Runnable menuBuilder = this::buildToolbarMenu;

    /** getSupportActionBar(). */
    public a_2 K() {
        if (actionBar == null) {
            actionBar = new a_2(this, null);
        }
        return actionBar;
    }

    public a_2 getSupportActionBar() {
        return K();
    }

    /** setSupportActionBar(toolbar). */
    public void L(Toolbar toolbar) {
        actionBar = toolbar == null ? null : new a_2(this, toolbar);
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(item -> onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
            MenuItem home = new PopupMenu(this, toolbar).getMenu().add(Menu.NONE, android.R.id.home, 0, getTitle());
            toolbar.setNavigationOnClickListener(v -> onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, home));
            invalidateOptionsMenu();
        }
    }

    @Override
    public void invalidateOptionsMenu() {
        if (actionBar == null || actionBar.toolbar == null) {
            super.invalidateOptionsMenu();
            return;
        }
        // Built once the current work is done, as many calls can come in a row.
        actionBar.toolbar.removeCallbacks(menuBuilder);
        actionBar.toolbar.post(menuBuilder);
    }

    private void buildToolbarMenu() {
        if (actionBar == null || actionBar.toolbar == null || isDestroyed()) {
            return;
        }
        Menu menu = actionBar.toolbar.getMenu();
        menu.clear();
        // The result of onPreparePanel is ignored, so the menu stays even when it returns false;
        // the library clears the menu in that case too.
        if (onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)) {
            onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        } else {
            menu.clear();
        }
    }

    public void setSupportActionBar(Toolbar toolbar) {
        L(toolbar);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (actionBar != null && actionBar.toolbar != null) {
            actionBar.setTitle(title);
        }
    }
}
