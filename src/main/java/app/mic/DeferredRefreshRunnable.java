/*
 * Runs a delayed module reload for the tab fragment in the holder. The reload happens only when
 * the fragment can still be reached, passes its G() and m checks, refresh is allowed, and its
 * first pager page is not the recent tab. Any exception thrown during the checks or the reload is
 * dropped.
 */
package app.mic;

import androidx.fragment.app.Fragment;

public final class DeferredRefreshRunnable implements Runnable {
    public final MicTabFragment.FragmentHolder holder;
    public final boolean allowRefresh;

    public DeferredRefreshRunnable(MicTabFragment.FragmentHolder holder, boolean allowRefresh) {
        this.holder = holder;
        this.allowRefresh = allowRefresh;
    }

    @Override
    public final void run() {
        try {
            MicTabFragment fragment = this.holder.fragmentRef.get();
            if (fragment != null) {
                if (!fragment.G()) {
                    return;
                } else if (fragment.m) {
                    return;
                } else {
                    if (!this.allowRefresh) {
                        return;
                    }

                    MicTabFragment.ModuleTabAdapter adapter = (MicTabFragment.ModuleTabAdapter) fragment.viewPager.getAdapter();
                    // A null or empty adapter skips the reload, so loadModules runs only when at
                    // least one page exists.
                    boolean isEmpty = adapter == null || adapter.getItemCount() == 0;
                    if (!isEmpty) {
                        Fragment firstFrag = (Fragment) adapter.fragments.get(0);
                        boolean isRecentTab = firstFrag instanceof RecentMicFragment;
                        if (isRecentTab) {
                            return;
                        }
                        fragment.loadModules();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
