// Stand-in for androidx.work.impl.WorkManagerImpl (WorkManager 2.9), with the obfuscated member names the code calls.
package androidx.work.impl;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.List;

public class WorkManagerImpl extends WorkManager {

    protected WorkManagerImpl(Context context) {
        super(context);
    }

    public static WorkManagerImpl getInstance(Context context) {
        return (WorkManagerImpl) WorkManager.getInstance(context);
    }

    /** beginUniqueWork */
    public WorkContinuation a(String uniqueWorkName, Enum<?> policy, WorkRequest request) {
        return beginUniqueWork(uniqueWorkName, policy, request);
    }

    /** getWorkInfosByTagLiveData; the items are also t4.m_2, WorkStatus and FeedItem. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> LiveData<List<T>> i(String tag) {
        return (LiveData) getWorkInfosByTagLiveData(tag);
    }

    /** pruneWork */
    public void l() {
        pruneWork();
    }
}
