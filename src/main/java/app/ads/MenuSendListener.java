/*
 * A two-way menu click handler. Kind 0 opens the text as a link from MyWebViewActivity. Any other
 * kind treats target as an EntryDetailFragment and opens a share sheet for the text, passing the
 * new ShareBottomSheet to t0 with the fragment's u(). Null or empty text does nothing in either
 * branch.
 */
package app.ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyWebViewActivity;

import ads.AppUtils;
import app.entry.EntryDetailFragment;
import app.ui.share.ShareBottomSheet;

public final class MenuSendListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Only 0 is special; every other value, not just 1, takes the share branch and needs an
     * EntryDetailFragment target.
     */
    public final int kind;
    public final Object target;
    public final String text;

    public MenuSendListener(int kind, Object target, String text) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0: {
                MyWebViewActivity activity = (MyWebViewActivity) target;
                final String linkToShare = text;
                if (!TextUtils.isEmpty(linkToShare)) {
                    AppUtils.openLink(activity, linkToShare);
                }
                return false;
            }
            default: {
                EntryDetailFragment fragment = (EntryDetailFragment) target;
                final String uri = text;
                if (!TextUtils.isEmpty(uri)) {
                    String title = "";
                    String articleImage = "";
                    try {
                        // Source and image are copied only when the fragment's entryLink equals
                        // the text. Any exception leaves both empty, so the share still proceeds
                        // with just the link.
                        if (uri.equals(fragment.entryLink)) {
                            title = fragment.entrySource;
                            articleImage = fragment.entryImage;
                        }
                    } catch (Exception ignored) {
                    }
                    String schemeName = fragment.B(R.string.scheme_my_app);
                    // entrySource fills the slot where the other share listeners pass a name or
                    // title, and the text fills both link slots.
                    Bundle args = AppUtils.buildShareArgs(
                            null,
                            title,
                            uri,
                            articleImage,
                            uri,
                            schemeName
                    );
                    final ShareBottomSheet shareBottomSheet = ShareBottomSheet.newInstance(args);
                    shareBottomSheet.t0(fragment.u(), shareBottomSheet.y);
                }
                // Both branches return false, so the menu click is never consumed here.
                return false;
            }
        }
    }
}
