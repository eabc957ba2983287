/*
 * Dispatches on kind to one of several screen updates, casting target to the matching fragment or
 * activity, so a kind paired with the wrong target throws ClassCastException. onChanged handles
 * paged lists and WorkManager states, and f only forwards to it. onUserEarnedReward grants
 * premium, and onResult switches the activity's window between full screen and its saved look.
 * Kinds with no case fall through the switch and do nothing.
 */
package app.dispatch2;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.u_2;
import androidx.work.WorkInfo;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.valtatec.app.ui.activities.MyWebViewActivity;

import java.util.List;

import ads.AppPreferences;
import app.ads.rewarded.BaseStreamDetailFragment;
import app.ads.rewarded.RewardedAdFragment;
import app.mav.MavGridFragment;
import app.mav.MavListFragment;

/**
 * Observer of the list screens' paged lists and work states, and the rewarded ad's reward
 * listener; kind picks the action and target must be the screen that it casts to.
 * Kinds 10 and 14 take a paged list; 11, 13, 16 and 20 a list of work infos, of which only the
 * first counts; 12 is the reward of a rewarded ad; 9 is the web page's video going fullscreen
 * (onResult) in MyWebViewActivity.
 */
public final class MoreObserver implements Observer<Object>, u_2<Object>, OnUserEarnedRewardListener,
        app.display.AdDisplayState.OnResultListener {
    public final Object target;
    public final int kind;

    public MoreObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void f(Object value) {
        // Both observer interfaces reach the same switch, so behaviour does not depend on which
        // one delivers the value.
        onChanged(value);
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 10: {
                app.ads.rewarded.RelatedPostsFragment fragment = (app.ads.rewarded.RelatedPostsFragment) target;
                // Null lists and an adapter not yet created are ignored, so values that arrive
                // before the view is set up are dropped instead of throwing.
                if (value != null && fragment.relatedAdapter != null) {
                    fragment.relatedAdapter.differ.submitList((s3.f0_2) value);
                }
                return;
            }
            case 14: {
                MavListFragment fragment = (MavListFragment) target;
                // Same guard as kind 10; this adapter keeps its differ in items.
                if (value != null && fragment.adapter != null) {
                    fragment.adapter.items.submitList((s3.f0_2) value);
                }
                return;
            }
            case 11:
            case 20: {
                // Refresh work of a detail screen: the progress shows until the work finishes.
                WorkInfo info = firstWorkInfo(value);
                if (info != null) {
                    BaseStreamDetailFragment fragment = (BaseStreamDetailFragment) target;
                    // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so a failed or
                    // cancelled refresh also hides the progress.
                    if (info.getState().isFinished()) {
                        fragment.hideProgress();
                    } else {
                        fragment.showProgress();
                    }
                }
                return;
            }
            case 16: {
                // Load-more work of a detail screen: the button waits while a page loads.
                WorkInfo info = firstWorkInfo(value);
                if (info != null) {
                    BaseStreamDetailFragment fragment = (BaseStreamDetailFragment) target;
                    // Any finished state, failed or cancelled included, brings the load-more
                    // button back.
                    if (info.getState().isFinished()) {
                        fragment.showLoadMore();
                    } else {
                        fragment.showLoadingMore();
                    }
                }
                return;
            }
            case 13: {
                // Refresh work of the grid: the swipe spinner runs until it finishes, and a
                // failed refresh shows the error view.
                WorkInfo info = firstWorkInfo(value);
                if (info != null) {
                    MavGridFragment fragment = (MavGridFragment) target;
                    boolean finished = info.getState().isFinished();
                    // Failure is read from the output key is_has_failed only after the work has
                    // finished, defaulting to false, so FAILED or CANCELLED work without that key
                    // keeps the error view hidden.
                    boolean failed = finished && info.getOutputData().getBoolean("is_has_failed", false);
                    if (fragment.swipeRefresh != null) {
                        // Each update sets both views, so the spinner and the error view follow
                        // the latest state; either view field may still be null and is then
                        // skipped.
                        fragment.swipeRefresh.setRefreshing(!finished);
                    }
                    if (fragment.errorView != null) {
                        fragment.errorView.setVisibility(failed ? View.VISIBLE : View.GONE);
                    }
                }
                return;
            }
            default:
        }
    }

    /** The rewarded ad reports the reward: premium for this session, as with the other networks. */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        RewardedAdFragment fragment = (RewardedAdFragment) target;
        // A fragment that is detached or being removed gets no reward, so requireContext cannot
        // throw for lack of a context.
        if (!fragment.isAdded() || fragment.isRemoving()) {
            return;
        }
        AppPreferences.setHasPremium(fragment.requireContext(), true);
    }

    /** Kind 9: the page's video enters or leaves fullscreen; the window follows and is restored. */
    public void onResult(boolean fullscreen) {
        MyWebViewActivity activity = (MyWebViewActivity) target;
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (fullscreen) {
            // Saves the system UI flags, navigation bar colour and requested orientation into the
            // activity so that the false branch can put back exactly these values.
            activity.savedState = window.getDecorView().getSystemUiVisibility();
            activity.savedFlags = window.getNavigationBarColor();
            activity.savedMode = activity.getRequestedOrientation();
            // FLAG_FULLSCREEN hides the status bar and FLAG_KEEP_SCREEN_ON stops the screen from
            // sleeping; both are ORed onto the existing flags rather than replacing them.
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(attributes);
            // Immersive mode keeps the status and navigation bars hidden until the user swipes
            // from an edge.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Opaque black.
            window.setNavigationBarColor(0xFF000000);
            activity.setRequestedOrientation(10);
        } else {
            // Only the two flags added on entry are cleared, and other window flags are kept.
            attributes.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.setAttributes(attributes);
            window.getDecorView().setSystemUiVisibility(activity.savedState);
            window.setNavigationBarColor(activity.savedFlags);
            activity.setRequestedOrientation(activity.savedMode);
            activity.destroyFullscreenBanners();
        }
    }

    private static WorkInfo firstWorkInfo(Object value) {
        List<?> list = (List<?>) value;
        // Casts the first element without checking it, so a list holding something other than
        // WorkInfo throws here.
        return list == null || list.isEmpty() ? null : (WorkInfo) list.get(0);
    }
}
