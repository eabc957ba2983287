/*
 * Runs only for kind 1, where it deletes every post-search row through moduleEntryDao.
 */
package tasks;

import app.data.DataProvider;

/**
 * Background work on the repository, chosen by kind. Kind 1: a new MUB search starts from empty
 * results, so the stored search rows are dropped.
 */
public final class RepositoryTask implements Runnable {
    public final DataProvider repository;
    public final int kind;

    public RepositoryTask(DataProvider repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) return;
        // Any exception is dropped, and the rows then stay as they were with nothing reported.
        try {
            repository.database.moduleEntryDao().deleteAllPostSearches();
        } catch (Exception ignored) {
        }
    }
}
