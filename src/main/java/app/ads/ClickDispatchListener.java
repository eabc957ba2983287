/*
 * One click-listener type serves several screens. The constructor stores a target object and an
 * integer kind, and onClick casts the target to the class that kind expects and runs one action on
 * it. Kinds 0 to 7 each have a fixed target class, and any other value falls to the default
 * branch. A kind paired with the wrong target therefore fails with ClassCastException only when
 * the view is clicked. Kinds 1 and 2 hand work to the activity's background executor, while the
 * other kinds call into the target directly inside onClick.
 */
package app.ads;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.valtatec.app.ui.activities.NoneActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;
import com.valtatec.app.ui.view.ExpandableTextView;

import ads.AppExecutors;
import app.mav.RelatedPostsFragment;
import app.feed2.RelatedPostViewModel;
import app.ads.rewarded.BaseStreamDetailFragment;
import app.ui.mub.PlaylistFragment;
import app.ui.mub.ToolbarListFragment;
import app.related.NewReleaseFragment;
import app.ui.share.ShareBottomSheet;
import app.dispatch.TaskRunner;
import app.tasks2.DispatchRunnable;
import share.SharePlatform;

/**
 * Click listener that runs the action selected by {@link #kind} on the captured target.
 */
public final class ClickDispatchListener implements View.OnClickListener {

    /**
     * Must match the runtime class of target: 0 NoneActivity, 1 MicPlayerExoActivity, 2
     * MuvPlayerExoActivity, 3 ShareBottomSheet, 4 BaseStreamDetailFragment, 5
     * RelatedPostsFragment, 6 ToolbarListFragment, 7 PlaylistFragment, any other value
     * NewReleaseFragment.
     */
    public final int kind;
    public final Object target;

    public ClickDispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                NoneActivity activity = (NoneActivity) target;
                activity.onBackPressed();
                break;
            }
            case 1: {
                MicPlayerExoActivity activity = (MicPlayerExoActivity) target;
                // The bundle is read at click time, not at construction, so the runnable receives
                // whatever the activity holds when the view is clicked.
                final Bundle args = activity.bundle;
                AppExecutors executors = activity.executor;
                // Without an executor the click is silently ignored; nothing is queued or retried
                // later.
                if (executors != null) {
                    DispatchRunnable runnable = new DispatchRunnable(activity, 11, args);
                    executors.backgroundExecutor.execute(runnable);
                }
                break;
            }
            case 2: {
                MuvPlayerExoActivity activity = (MuvPlayerExoActivity) target;
                // Same pattern as kind 1, but with a TaskRunner built from tag 14 instead of a
                // DispatchRunnable.
                final Bundle args = activity.bundle;
                AppExecutors executors = activity.executor;
                if (executors != null) {
                    TaskRunner runnable = new TaskRunner(activity, 14, args);
                    executors.backgroundExecutor.execute(runnable);
                }
                break;
            }
            case 3: {
                ShareBottomSheet panel = (ShareBottomSheet) target;
                // Calling valueOf on the constant's own name yields TELEGRAM itself.
                SharePlatform platform = SharePlatform.valueOf(SharePlatform.TELEGRAM.name());
                panel.shareViaDynamicLink(panel.c0(), panel.g_2, platform);
                // The sheet's dialog is dismissed only after the share call returns, and only when
                // it is non-null.
                Dialog dialog = panel.j0_3;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 4: {
                BaseStreamDetailFragment fragment = (BaseStreamDetailFragment) target;
                ExpandableTextView textView = fragment.postTitle;
                // The title's expanded flag decides the direction. The toggle button is turned to
                // 180 degrees while expanded and back to 0 when collapsed, so its rotation always
                // mirrors the text state.
                if (textView.expanded) {
                    textView.collapse();
                    fragment.toggleMoreButton.setRotation(0.0F);
                } else {
                    textView.expand();
                    fragment.toggleMoreButton.setRotation(180.0F);
                }
                break;
            }
            case 5: {
                RelatedPostsFragment fragment = (RelatedPostsFragment) target;
                RelatedPostViewModel viewModel = fragment.viewModel;
                // A null view model turns the click into a no-op.
                if (viewModel != null) {
                    viewModel.enqueueLoadMore();
                }
                break;
            }
            case 6: {
                ToolbarListFragment fragment = (ToolbarListFragment) target;
                fragment.onViewClicked();
                break;
            }
            case 7: {
                PlaylistFragment fragment = (PlaylistFragment) target;
                fragment.onViewClicked();
                break;
            }
            // Every kind outside 0 to 7, including negative values, lands here and expects a
            // NewReleaseFragment.
            default: {
                NewReleaseFragment fragment = (NewReleaseFragment) target;
                fragment.onViewClicked();
                break;
            }
        }
    }
}
