/*
 * A shared click listener: actionId selects the branch, and target is cast to that branch's type,
 * so a mismatched pair throws ClassCastException at click time. Most branches call a single method
 * on the target. The share branch starts a share and then dismisses the sheet's dialog. The save
 * branches, 8 and 10, run a save task on a new single-thread executor so the work leaves the click
 * thread.
 */
package app.player.listeners;

import android.app.Dialog;
import android.view.View;

import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.NoneActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import app.dispatch.TaskRunner;
import app.feed2.RelatedPostViewModel;
import app.mav.MavStagGridFragment;
import app.mav.RelatedPostsFragment2;
import app.related.RelatedMuvFragmentHost;
import app.ui.mub.MubPostListFragment;
import app.ui.mub.RelatedFragmentBase;
import app.ui.share.ShareBottomSheet;
import app.webplayer.TrackSelectionDialog;
import share.SharePlatform;

/**
 * actionId selects the branch; target must be the type that branch casts to.
 * 1 toolbar tap on the home screen (lists scroll to top), 2 exit of the blocking dialog,
 * 3 cancel of the track dialog, 4 share to Twitter, 6 load more related MAV posts,
 * 7 and 9 retry a module list, 8 and 10 toggle the saved state of a detail sheet's post.
 */
public final class DialogClickAction implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    public DialogClickAction(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (actionId) {
            case 1:
                AppPreferences.markToolbarClicked((MyMainActivity) obj);
                return;
            case 2:
                ((NoneActivity) obj).onBackPressed();
                return;
            case 3:
                ((TrackSelectionDialog) obj).dismiss();
                return;
            case 4: {
                ShareBottomSheet sheet = (ShareBottomSheet) obj;
                // valueOf(name()) returns the TWITTER constant itself.
                SharePlatform platform = SharePlatform.valueOf(SharePlatform.TWITTER.name());
                sheet.shareViaDynamicLink(sheet.c0(), sheet.g_2, platform);
                // Dismissed only after the share has been started, and only when the sheet has a
                // dialog.
                Dialog dialog = sheet.j0_3;
                if (dialog != null) dialog.dismiss();
                return;
            }
            case 6: {
                // The view model may still be null, and a click at that point is dropped.
                RelatedPostViewModel viewModel = ((RelatedPostsFragment2) obj).relatedPostsViewModel;
                if (viewModel != null) viewModel.enqueueLoadMore();
                return;
            }
            case 7:
                ((MavStagGridFragment) obj).reloadPosts();
                return;
            case 8: {
                RelatedFragmentBase fragment = (RelatedFragmentBase) obj;
                // Each click gets a new executor; calling shutdown right after execute lets the
                // queued task finish and then ends the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // The save task takes the fragment's streamBundle as it is at click time, and
                // TaskRunner receives code 21 along with the fragment.
                executor.execute(new TaskRunner(
                        new RelatedFragmentBase.SaveMubTask(fragment, fragment.streamBundle), 21, fragment));
                executor.shutdown();
                return;
            }
            case 9:
                ((MubPostListFragment) obj).reloadPosts();
                return;
            case 10: {
                RelatedMuvFragmentHost fragment = (RelatedMuvFragmentHost) obj;
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // Same pattern as branch 8, with the host's MuvPostSaveTask and code 22.
                executor.execute(new TaskRunner(
                        new RelatedMuvFragmentHost.MuvPostSaveTask(fragment, fragment.streamBundle), 22, fragment));
                executor.shutdown();
                return;
            }
            // Id 5, and any other id not listed, does nothing.
            default:
        }
    }
}
