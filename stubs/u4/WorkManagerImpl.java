// Stand-in for androidx.work.impl.WorkManagerImpl (WorkManager 2.9) under its name in package u4.
package u4;

import android.content.Context;

import androidx.work.WorkContinuation;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.List;

public class WorkManagerImpl extends a0_2 {

    public WorkManagerImpl(Context context) {
        super(context);
    }

    public static WorkManagerImpl getInstance(Context context) {
        return (WorkManagerImpl) WorkManager.getInstance(context);
    }

    /** beginWith */
    public WorkContinuation c(List<? extends WorkRequest> requests) {
        return beginWith(requests);
    }
}
