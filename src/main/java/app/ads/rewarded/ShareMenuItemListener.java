/*
 * Shares a stored link from a settings menu item through AppUtils.shareLink, doing nothing when
 * the link is null or empty.
 */
package app.ads.rewarded;

import android.text.TextUtils;
import android.view.MenuItem;

import ads.AppUtils;

public final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final String link;
    public final SettingsFragment owner;

    public ShareMenuItemListener(final SettingsFragment owner,
                                 final String url) {
        this.owner = owner;
        link = url;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        if (!TextUtils.isEmpty(link)) {
            AppUtils.shareLink(owner.requireActivity(), link);
        }
        // Returning false leaves the click unconsumed, so the menu's normal item handling still
        // runs after the share.
        return false;
    }
}
