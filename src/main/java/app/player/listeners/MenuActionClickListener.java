/*
 * Dispatches clicks to one of several actions chosen by the stored action number, casting the
 * stored target to the type that number needs. Number 2 and any unlisted number share the
 * search-resubmit branch. The other branches exit the app, share a report, bump a retry counter or
 * load more list items.
 */
package app.player.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import ads.AppUtils;
import app.ads.rewarded.PremiumDialogFragment;
import app.ads.BaseActivity;
import app.mav.MavListFragment;
import app.mav.SearchFragment;
import app.ui.share.ShareBottomSheet;

import share.SharePlatform;

import java.util.Objects;

public final class MenuActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Object obj = this.target;
        switch (i) {
            case 0:
                androidx.media3.ui.c_2.a((androidx.media3.ui.c_2) obj);
                return;
            case 1:
                ClickTarget.handleClick((ClickTarget) obj, view);
                return;
            case 2:
            // Case 2 and every unlisted number fall through to here, so their target must be a
            // SearchFragment; an empty query or a null search view leaves the click without
            // effect.
            default:
                SearchFragment searchFragment = (SearchFragment) obj;
                if (!TextUtils.isEmpty(searchFragment.query)) {
                    SearchView searchView = searchFragment.searchView;
                    if (searchView != null) {
                        searchView.setQuery(searchFragment.query, true);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Activity activity = (BaseActivity) obj;
                // Any exception from finishAffinity is swallowed so that AppUtils.exitApp still
                // runs even if finishing the task fails.
                try {
                    activity.finishAffinity();
                } catch (Exception unused) {
                }
                AppUtils.exitApp(activity);
                return;
            case 4:
                ShareBottomSheet shareBottomSheet = (ShareBottomSheet) obj;
                Objects.requireNonNull(shareBottomSheet);
                // Same share-then-dismiss flow as the copy action, but with the REPORT platform;
                // the dialog is dismissed afterwards only when present.
                shareBottomSheet.shareViaDynamicLink(shareBottomSheet.c0(), shareBottomSheet.g_2, SharePlatform.valueOf(SharePlatform.REPORT.name()));
                Dialog dialog = shareBottomSheet.j0_3;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 5:
                ((PremiumDialogFragment) obj).retryCount++;
                return;
            case 6:
                ((MavListFragment) obj).loadMore();
                return;
        }
    }

    public MenuActionClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }
}
