/*
 * One object serves as several callback types, and a decides which callbacks respond; the rest
 * return at once. As a LiveData observer, it passes new lists to fragment adapters or shows and
 * hides progress views from the first WorkInfo of a work list. As a full-screen result listener,
 * it switches the activity's full-screen and immersive modes. As a video listener, it grants
 * premium when a rewarded video finishes.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.startapp.sdk.adsbase.VideoListener;

import java.util.List;

import ads.AppPreferences;
import ads.AppUtils;
import app.ads.rewarded.RelatedPostsFragment2;
import app.ads.rewarded.RewardedAdFragment;
import app.display.AdDisplayState;
import app.entry.EntryDetailFragment;
import app.mav.MavGridFragment;
import app.mav.RecentMavFragment;
import app.mic.RelatedMicFragment;
import app.related.MuvSearchFragment;
import app.ui.mub.MubPostListFragment;
import app.webplayer.TrackSelectionDialog;

/**
 * One of the app's callbacks chosen by a, acting on b: a LiveData observer, a full-screen listener
 * of a chrome client, a StartApp video listener, or the holder of the player that a track
 * selection applies to (case 12, read through b).
 */
public final class c1_2 implements Observer<Object>, AdDisplayState.OnResultListener, VideoListener,
        s0.d_2, TrackSelectionDialog.TrackSelectionCallback {

    /**
     * The callback's target, read as the type that the case chosen by a expects.
     */
    public final Object b;
    public final int a;

    public c1_2(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public final void onChanged(Object value) {
        switch (a) {
            case 14: {
                RelatedPostsFragment2 fragment = (RelatedPostsFragment2) b;
                // A null value is ignored, as is an update that arrives before the adapter exists.
                // The cast needs the LiveData to hold an s3.f0_2.
                if (value != null && fragment.adapter != null) fragment.adapter.differ.submitList((s3.f0_2) value);
                return;
            }
            case 16: {
                MavGridFragment fragment = (MavGridFragment) b;
                if (value != null && fragment.adapter != null) fragment.adapter.items.submitList((s3.f0_2) value);
                return;
            }
            case 17: {
                RecentMavFragment fragment = (RecentMavFragment) b;
                if (value != null && fragment.adapter != null) fragment.adapter.items.submitList((s3.f0_2) value);
                return;
            }
            case 19: {
                // Refresh work of the related list: the progress shows until it finishes.
                WorkInfo info = firstWorkInfo(value);
                if (info == null) return;
                RelatedMicFragment fragment = (RelatedMicFragment) b;
                // Any finished state, whether succeeded, failed or cancelled, hides the progress.
                if (info.getState().isFinished()) fragment.hideProgress();
                else fragment.showProgress();
                return;
            }
            case 20:
                // Load-more work: the bar shows while a page loads.
                showWhileRunning(((MubPostListFragment) b).loadMoreBar, value);
                return;
            case 22:
                showWhileRunning(((MuvSearchFragment) b).loadMoreBar, value);
                return;
            default:
        }
    }

    @Override
    public final void onResult(boolean fullscreen) {
        Activity activity;
        if (a == 11) {
            activity = (Activity) b;
        } else if (a == 13) {
            // Codes other than 11 and 13 return without touching the window.
            activity = ((EntryDetailFragment) b).c0();
        } else {
            return;
        }
        // The page's video takes the whole screen while it is in full screen.
        AppUtils.toggleFullscreen(activity, fullscreen);
        AppUtils.setImmersiveMode(activity, fullscreen);
    }

    @Override
    public final void onVideoCompleted() {
        if (a != 15) return;
        RewardedAdFragment fragment = (RewardedAdFragment) b;
        // A fragment that is already detached or being removed grants nothing.
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        // Finishing the rewarded video grants premium, as the other networks' listeners do.
        AppPreferences.setHasPremium(fragment.requireContext(), true);
    }

    private static WorkInfo firstWorkInfo(Object value) {
        List<?> list = (List<?>) value;
        // The value must be a List of WorkInfo; null and empty both give null.
        return list == null || list.isEmpty() ? null : (WorkInfo) list.get(0);
    }

    private static void showWhileRunning(ProgressBar bar, Object value) {
        WorkInfo info = firstWorkInfo(value);
        if (bar != null && info != null) {
            // For example, a RUNNING or ENQUEUED state shows the bar and SUCCEEDED hides it.
            bar.setVisibility(info.getState().isFinished() ? View.GONE : View.VISIBLE);
        }
    }
}
