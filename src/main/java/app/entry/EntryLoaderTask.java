/*
 * Looks up one record by id through the application's DataProvider and passes it, wrapped in a
 * one-item list, first to deleteAll and then to removeAll. EntryGridFragment runs it on a
 * single-thread executor after an entry opens in a browser, and any exception ends the task
 * quietly.
 */
package app.entry;

import androidx.fragment.app.Fragment;

import com.valtatec.app.MyApplication;

import java.util.Collections;
import java.util.List;

import app.data.DataProvider;
import app.data.entries.ExtendedRecord;

public final class EntryLoaderTask implements Runnable {

    public final EntryGridFragment fragment;
    public final int entryId;

    @Override
    public final void run() {
        int entryId = this.entryId;
        int savedRef = EntryGridFragment.INITIAL_POSITION;
        fragment.getClass();
        try {
            Fragment fragment = this.fragment;
            // Reaches the DataProvider through the fragment's c0() and the application context
            // cast to MyApplication; an exception there also ends the task.
            DataProvider database = ((MyApplication) fragment.c0().getApplicationContext()).getDataProvider();
            ExtendedRecord entry = database.getValueById(entryId);
            // Wraps the one record because both provider calls take a list.
            List<ExtendedRecord> list = Collections.singletonList(entry);
            database.deleteAll(list);
            database.removeAll(list);
        } catch (Exception e) {
            return;
        }
    }

    public EntryLoaderTask(EntryGridFragment fragment, int entryId) {
        super();
        this.fragment = fragment;
        this.entryId = entryId;
    }
}
