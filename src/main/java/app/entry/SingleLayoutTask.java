/*
 * For kind 0, looks up the entry's URL by its id and marks that URL as read through the entry DAO;
 * every other kind returns at once.
 */
package app.entry;

import com.valtatec.app.MyApplication;

import java.util.Collections;

import app.data.entry.EntryDao;

/**
 * Background work of the entry reader chosen by kind; target must be what that kind casts to.
 * Kind 0: an entry opened on its own (no pager) is marked as read, as the pager does for its
 * pages.
 */
public final class SingleLayoutTask implements Runnable {

    public final Object target;
    public final int kind;

    public SingleLayoutTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) return;
        EntryDetailFragment fragment = (EntryDetailFragment) target;
        // Every exception is swallowed, so a failed lookup or update leaves the entry unread
        // without any error reaching the caller.
        try {
            EntryDao dao = ((MyApplication) fragment.c0().getApplicationContext()).getDataProvider().database.entryDao();
            String url = dao.getUrlById(fragment.entryId);
            // An id with no stored entry gives null, and then nothing is marked.
            if (url != null) {
                // markAsRead takes a list, so the single URL goes in as an immutable one-element
                // list.
                dao.markAsRead(Collections.singletonList(url));
            }
        } catch (Exception ignored) {
        }
    }
}
