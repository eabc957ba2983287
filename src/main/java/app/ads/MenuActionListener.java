/*
 * A menu click handler shared by three screens, chosen by kind. Kind 0 opens the text as a link
 * from MyWebViewActivity, and kind 1 opens it with EntryDetailFragment's c0() as the first
 * argument. Any other kind builds share arguments and passes a new ShareBottomSheet to t0,
 * together with a SettingsFragment's u(). Every branch skips work for null or empty text and
 * returns false.
 */
package app.ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyWebViewActivity;

import ads.AppUtils;
import app.ads.rewarded.SettingsFragment;
import app.entry.EntryDetailFragment;
import app.ui.share.ShareBottomSheet;

public final class MenuActionListener implements MenuItem.OnMenuItemClickListener {

    /**
     * Decides the required class of target; a mismatched pair throws ClassCastException only when
     * the item is clicked.
     */
    public final int kind;
    public final Object target;
    public final String text;

    public MenuActionListener(int kind, Object target, String text) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0: {
                MyWebViewActivity activity = (MyWebViewActivity) target;
                final String url = text;
                if (!TextUtils.isEmpty(url)) {
                    AppUtils.openLink(activity, url);
                }
                return false;
            }
            case 1: {
                EntryDetailFragment fragment = (EntryDetailFragment) target;
                final String url = text;
                if (!TextUtils.isEmpty(url)) {
                    AppUtils.openLink(fragment.c0(), url);
                }
                return false;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) target;
                final String url = text;
                if (!TextUtils.isEmpty(url)) {
                    String artistName = "";
                    String artistThumb = "";
                    // The fragment's title and image are used only when its itemLink equals the
                    // text. Any exception while reading them leaves both empty, and the sheet
                    // still opens.
                    try {
                        if (url.equals(fragment.itemLink)) {
                            artistName = fragment.itemTitle;
                            artistThumb = fragment.itemImage;
                        }
                    } catch (Exception ignored) {}
                    String schemeName = fragment.B(R.string.scheme_my_app);
                    // Unlike BookmarkMenuListener, nothing adds show_report_button here, so the
                    // bundle carries only what buildShareArgs puts in it.
                    Bundle args = AppUtils.buildShareArgs(null, artistName, url, artistThumb, url, schemeName);
                    final ShareBottomSheet shareSheet = ShareBottomSheet.newInstance(args);
                    shareSheet.t0(fragment.u(), shareSheet.y);
                }
                // Returning false lets normal menu processing continue after the sheet is
                // requested.
                return false;
            }
        }
    }
}
