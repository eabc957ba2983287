/*
 * Runnable that works only when the referenced MavTabsFragment is present and G() is true. It
 * calls refreshVersion only if fragment.m is false, checkAdapter is set, the pager adapter has
 * pages, and the first page is not a RecentMavFragment. Exceptions are swallowed.
 */
package app.mav;

public final class TabRefreshTask implements Runnable {
    public final MavTabsFragment.WeakFragmentRef fragmentRef;
    public final boolean checkAdapter;

    public TabRefreshTask(MavTabsFragment.WeakFragmentRef fragmentRef, boolean checkAdapter) {
        this.fragmentRef = fragmentRef;
        this.checkAdapter = checkAdapter;
    }

    @Override
    public void run() {
        try {
            final MavTabsFragment fragment = fragmentRef.ref.get();
            if (fragment == null || !fragment.G()) return;

            // check for the first tab fragment
            if (!fragment.m && checkAdapter) {
                MavTabsFragment.TabPagerAdapter adapter = (MavTabsFragment.TabPagerAdapter) fragment.viewPager.getAdapter();
                if (adapter != null && adapter.f() != 0
                        && !(adapter.fragments.get(0) instanceof RecentMavFragment)) {
                    fragment.refreshVersion();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
