/*
 * Handles a menu click in MyWebViewActivity by building share arguments for the captured url and
 * passing a new ShareBottomSheet to t0, together with the activity's H() and the sheet's y field.
 * The name and thumbnail come from the activity's arguments bundle, and only when that bundle's
 * b_url entry equals the url. In every other case both stay empty strings, and the sheet still
 * opens.
 */
package app.ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyWebViewActivity;

import ads.AppUtils;
import app.ui.share.ShareBottomSheet;

/**
 * Opens the share bottom sheet for the given link, without the report button.
 */
public final class BookmarkMenuListener implements MenuItem.OnMenuItemClickListener {

    public final MyWebViewActivity activity;
    public final String url;

    public BookmarkMenuListener(MyWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MyWebViewActivity activity = this.activity;
        final String linkToShare = this.url;

        // A null or empty url makes the click a no-op, but it still returns false.
        if (!TextUtils.isEmpty(linkToShare)) {
            String artistName = "";
            String artistThumb = "";
            try {
                // Any exception while reading the arguments, such as a null bundle causing a
                // NullPointerException, is swallowed, so the sheet opens with empty name and
                // thumbnail.
                if (linkToShare.equals(activity.arguments.getString("b_url", ""))) {
                    artistName = activity.arguments.getString("title", "");
                    artistThumb = activity.arguments.getString("thumb_url", "");
                }
            } catch (Exception ignored) {
            }

            String schemeName = activity.getString(R.string.scheme_my_app);
            // The url fills both the third and fifth argument slots, the first slot is null, and
            // the scheme string resource goes last.
            Bundle args = AppUtils.buildShareArgs(
                    null,
                    artistName,
                    linkToShare,
                    artistThumb,
                    linkToShare,
                    schemeName
            );
            args.putBoolean("show_report_button", false);
            ShareBottomSheet shareSheet = ShareBottomSheet.newInstance(args);
            shareSheet.t0(activity.H(), shareSheet.y);
        }
        // Returning false leaves the click unconsumed, so normal menu handling may still run after
        // the sheet is opened.
        return false;
    }
}
