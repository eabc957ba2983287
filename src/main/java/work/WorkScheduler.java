package work;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

/**
 * The work manager under the names the mav list uses.
 */
public final class WorkScheduler {
    private final WorkManager workManager;

    public WorkScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    /** The work infos of the requests tagged tag. */
    public LiveData<List<WorkInfo>> getWorkInfos(String tag) {
        return workManager.getWorkInfosByTagLiveData(tag);
    }

    /** Forgets finished work, so only current work is reported. */
    public void sync() {
        workManager.pruneWork();
    }
}
