// Stand-in for androidx.core.view.MenuProvider (Core 1.12).
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Adds items to the host's options menu. The code implements it under either the real names or
 * the obfuscated ones (n create, o prepare, g item selected, l closed); the real ones run the
 * obfuscated ones unless overridden.
 */
public interface MenuProvider {

    /**
     * onCreateMenu and onMenuItemSelected have bodies here that run n and g, while AndroidX's
     * MenuProvider declares both abstract.
     */
    default void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        n(menu, menuInflater);
    }

    default void onPrepareMenu(Menu menu) {
        o(menu);
    }

    default boolean onMenuItemSelected(MenuItem menuItem) {
        return g(menuItem);
    }

    default void onMenuClosed(Menu menu) {
        l(menu);
    }

    default void n(Menu menu, MenuInflater menuInflater) {
    }

    default void o(Menu menu) {
    }

    default boolean g(MenuItem menuItem) {
        return false;
    }

    default void l(Menu menu) {
    }
}
