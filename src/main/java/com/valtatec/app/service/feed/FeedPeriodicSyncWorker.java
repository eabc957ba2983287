/*
 * Inherits all sync work from FeedSyncWorker and adds only the enqueue helper. enqueueSync builds
 * a request with no input data and no constraints. KEEP under WORK_NAME drops a new call while a
 * request of that name is still pending, not only while one is running.
 */
package com.valtatec.app.service.feed;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

/**
 * The feed sync that a push without a module post starts: FeedSyncWorker with no input, so every
 * feed is refreshed. One runs at a time; a push while it runs adds none.
 */
public class FeedPeriodicSyncWorker extends FeedSyncWorker {
    public static final String WORK_NAME = "feed_periodic_sync_work";

    public FeedPeriodicSyncWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueueSync(Context context) {
        WorkManager.getInstance(context)
                .beginUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP,
                        new OneTimeWorkRequest.Builder(FeedPeriodicSyncWorker.class).build())
                .enqueue();
    }
}
