/*
 * Routes one click handler to eight kinds of action. The constructor stores an action number and a
 * target object, and onClick casts the target to the type that number expects and calls into it.
 * Callers must pair each number with a matching target type, because a mismatch throws
 * ClassCastException when the click arrives rather than at construction. Any number outside 0 to 7
 * takes the default branch, which builds a request string and sends an email from a search
 * fragment. Instances share no state beyond their two final fields.
 */
package app.player.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.z0_2;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerExoActivity;

import ads.AppExecutors;
import app.ads.AppSettings;
import ads.AppUtils;
import app.mic.MicBrowseFragment;
import app.mic.RelatedMicFragment;
import app.related.MuvSearchFragment;
import app.ui.mub.MubPostSearchFragment;
import app.ui.share.ShareBottomSheet;

import config.RemoteConfig;

import mic.RelatedPostsViewModel;

import share.SharePlatform;

import java.util.Locale;
import java.util.Objects;

public final class DialogActionClickListener implements View.OnClickListener {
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
                MavPlayerExoActivity mavPlayerExoActivity = (MavPlayerExoActivity) obj;
                Bundle bundle = mavPlayerExoActivity.bundle;
                AppExecutors appExecutors = mavPlayerExoActivity.executor;
                // The background task is submitted only when the activity's executor is set; while
                // it is null the click does nothing, so the executor must be assigned before this
                // listener can have any effect.
                if (appExecutors != null) {
                    appExecutors.backgroundExecutor.execute(new z0_2(mavPlayerExoActivity, 13, bundle));
                    return;
                }
                return;
            case 3:
                MubPlayerExoActivity mubPlayerExoActivity = (MubPlayerExoActivity) obj;
                Bundle mubBundle = mubPlayerExoActivity.bundle;
                AppExecutors mubAppExecutors = mubPlayerExoActivity.executor;
                if (mubAppExecutors != null) {
                    // Same null-executor guard as case 2, here for MubPlayerExoActivity with its
                    // own bundle.
                    mubAppExecutors.backgroundExecutor.execute(new t1.w_2(mubPlayerExoActivity, 10, mubBundle));
                    return;
                }
                return;
            case 4:
                ShareBottomSheet shareBottomSheet = (ShareBottomSheet) obj;
                Objects.requireNonNull(shareBottomSheet);
                // valueOf on the constant's own name yields COPY itself; after the share call the
                // sheet's dialog is dismissed only if it exists, so a sheet without a dialog stays
                // as it is.
                shareBottomSheet.shareViaDynamicLink(shareBottomSheet.c0(), shareBottomSheet.g_2, SharePlatform.valueOf(SharePlatform.COPY.name()));
                Dialog dialog = shareBottomSheet.j0_3;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 5:
                RelatedPostsViewModel relatedPostsViewModel = ((RelatedMicFragment) obj).viewModel;
                if (relatedPostsViewModel != null) {
                    relatedPostsViewModel.refresh();
                    return;
                }
                return;
            case 6:
                ((MicBrowseFragment) obj).reloadResults();
                return;
            case 7:
                MubPostSearchFragment mubPostSearchFragment = (MubPostSearchFragment) obj;
                // A null or empty query is ignored; otherwise setQuery with submit set to true
                // resends the stored query through the search view's submit path, and a null
                // search view also makes the tap a no-op.
                if (!TextUtils.isEmpty(mubPostSearchFragment.searchQuery)) {
                    SearchView searchView = mubPostSearchFragment.searchView;
                    if (searchView != null) {
                        searchView.setQuery(mubPostSearchFragment.searchQuery, true);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every action number other than 0 to 7 ends here, so the target for those numbers
                // must be a MuvSearchFragment.
                MuvSearchFragment muvSearchFragment = (MuvSearchFragment) obj;
                // If the two strings read as Request and Muv, this gives "Request — [Muv]"; when
                // the AppSettings flag is on, the string is rebuilt with a third title, for
                // example "Request — [Muv | Tam]".
                String format = String.format("%s — [%s]", muvSearchFragment.B(R.string.request), muvSearchFragment.B(R.string.title_muv));
                if (AppSettings.isSearchMuvAndTamWeb()) {
                    format = String.format("%s — [%s | %s]", muvSearchFragment.B(R.string.request), muvSearchFragment.B(R.string.title_muv), muvSearchFragment.B(R.string.title_tam));
                }
                String deviceInfo = AppUtils.getDeviceInfo(muvSearchFragment.e0());
                if (!TextUtils.isEmpty(deviceInfo)) {
                    // Device info is lowercased under Locale.US so the case mapping does not
                    // depend on the device language, then passed through AppUtils.sanitize and
                    // appended in its own brackets after the existing text.
                    format = String.format("%s [%s]", format, AppUtils.sanitize(deviceInfo.toLowerCase(Locale.US)));
                }
                // The built string, the search query and the address read from the remote key
                // contact_email_muv are handed to AppUtils.sendEmail together with the fragment's
                // c0 result.
                String contactEmail = RemoteConfig.getInstance().getString("contact_email_muv");
                AppUtils.sendEmail(muvSearchFragment.c0(), format, muvSearchFragment.searchQuery, contactEmail);
                return;
        }
    }

    /**
     * Takes the target first and the action number second, the reverse of the field order.
     */
    public DialogActionClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }
}
