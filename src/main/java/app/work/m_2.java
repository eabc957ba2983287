// Stand-in for androidx.work.WorkInfo (WorkManager 2.9) under its renamed name app.work.m_2.
package app.work;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.b_2;

import java.util.List;
import java.util.UUID;

/**
 * Forwards all seven values unchanged to work.WorkStatus; FeedItem extends this class, so its
 * constructor arguments pass through here.
 */
public class m_2 extends work.WorkStatus {

    public m_2(UUID id, WorkInfo.State state, Data outputData, List<String> tags, b_2 progress,
               int runAttemptCount, int generation) {
        super(id, state, outputData, tags, progress, runAttemptCount, generation);
    }
}
