/*
 * Runs work on the app's data as a Runnable, and only kind 1 does anything. Any exception from
 * deleting the rows is swallowed, so the task ends quietly whether or not the delete worked.
 */
package app.common;

import app.data.DataProvider;

/**
 * Background work on the app's data, chosen by kind. Kind 1: the cached related MAV posts are
 * dropped, so paging of the related list starts again from the first page.
 */
public final class DataLoadTask implements Runnable {
    public final DataProvider provider;
    public final int kind;

    public DataLoadTask(DataProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) return;
        try {
            provider.database.relatedPostsDao().deleteAll();
        } catch (Exception ignored) {
        }
    }
}
