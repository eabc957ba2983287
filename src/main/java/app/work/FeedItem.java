// Stand-in for androidx.work.WorkInfo (WorkManager 2.9) under its renamed name app.work.FeedItem.
package app.work;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.b_2;

import java.util.List;
import java.util.UUID;

/**
 * The work info that WorkManager reports. Each of its names (WorkInfo, t4.m_2, WorkStatus, m_2,
 * FeedItem) is a superclass of this one, so observers may cast a reported item to any of them;
 * cache is the state, output the output data.
 */
public class FeedItem extends m_2 {
    /**
     * Set from the same constructor arguments given to the superclass, so they hold the state and
     * data references the parent received.
     */
    public final WorkInfo.State cache;
    public final Data output;

    public FeedItem(UUID id, WorkInfo.State state, Data output, List<String> tags, b_2 progress,
                    int runAttemptCount, int generation) {
        // Every value goes to m_2 first; a null output or state is stored here as null too.
        super(id, state, output, tags, progress, runAttemptCount, generation);
        this.cache = state;
        this.output = output;
    }
}
