/*
 * Runnable shared by several background jobs, of which only kind 0 does anything: it deletes every
 * row of the related-posts table through the provider's database.
 */
package app.post.viewmodel;

import app.data.DataProvider;

/**
 * Background work of the related posts, chosen by kind. Kind 0: the cached related posts are
 * dropped before paging starts again from the first page.
 */
public final class ClearCacheRunnable implements Runnable {
    public final DataProvider provider;
    public final int kind;

    public ClearCacheRunnable(DataProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) return;
        // Any failure is swallowed, so a failed delete leaves the old rows in place and nothing is
        // reported.
        try {
            provider.database.postRelatedDao().deleteAll();
        } catch (Exception ignored) {
        }
    }
}
