/*
 * Shares a string through AppUtils.shareLink, using the fragment's activity, when a menu item is
 * clicked. Kind 0 expects an EntryDetailFragment and any other kind a SettingsFragment.
 */
package app.entry;

import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import ads.AppUtils;
import app.ads.rewarded.SettingsFragment;

/**
 * Menu item click listener that shares a link from an entry screen.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public final int kind;
    public final Fragment fragment;
    public final String text;

    public MenuItemClickListener(int kind, Fragment fragment, String text) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0: {
                final Fragment detailFragment = (EntryDetailFragment) fragment;
                // Null or empty text skips sharing.
                if (!TextUtils.isEmpty(text)) {
                    AppUtils.shareLink(detailFragment.c0(), text);
                }
                // Both branches return false, so the click is reported as not consumed and Android
                // may pass it on to other handlers such as onOptionsItemSelected.
                return false;
            }
            default: {
                final Fragment settingsFragment = (SettingsFragment) fragment;
                if (!TextUtils.isEmpty(text)) {
                    AppUtils.shareLink(settingsFragment.c0(), text);
                }
                return false;
            }
        }
    }
}
