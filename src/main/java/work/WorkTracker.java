/*
 * Wraps a WorkManager for tag lookups and pruning. getInstance builds a new wrapper on each call
 * around the WorkManager obtained from the context.
 */
package work;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

/**
 * The work manager under the names the mic list uses.
 */
public final class WorkTracker {
    private final WorkManager workManager;

    public WorkTracker(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkTracker getInstance(Context context) {
        return new WorkTracker(WorkManager.getInstance(context));
    }

    /** The work infos of the requests tagged tag. */
    public LiveData<List<WorkInfo>> getWorkInfosLiveData(String tag) {
        // The LiveData updates as the tagged work changes state, so observers see changes without
        // polling.
        return workManager.getWorkInfosByTagLiveData(tag);
    }

    public void pruneWork() {
        // Asks WorkManager to drop its records of finished work, so those requests stop appearing
        // in later tag lookups.
        workManager.pruneWork();
    }
}
