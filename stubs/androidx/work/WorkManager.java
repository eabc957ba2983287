// Stand-in for androidx.work.WorkManager (WorkManager 2.9), with the runner that WorkManagerImpl holds.
package androidx.work;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.work.FeedItem;

/**
 * Runs each enqueued request's worker (made by reflection with Context and WorkerParameters) on a
 * pool of background threads, keeps the state and output of every request until pruneWork(), and
 * reports them through LiveData lists by tag or by unique name. Unique work follows its
 * policy: KEEP drops a new request while unfinished work has the name, REPLACE cancels that work;
 * once all work under the name has finished, a new request under any policy but APPEND replaces it.
 */
public class WorkManager {
    private static final long RETRY_DELAY_SECONDS = 30;
    private static WorkManager instance;

    private final Context context;
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "WorkManager-worker");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<UUID, Job> jobs = new LinkedHashMap<>();
    private final List<Query> queries = new ArrayList<>();

    protected WorkManager(Context context) {
        this.context = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        // A new application (each Robolectric test has one) gets a manager whose workers see it.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new u4.WorkManagerImpl(context.getApplicationContext());
        }
        return instance;
    }

    public WorkContinuation beginWith(List<? extends WorkRequest> requests) {
        return new WorkContinuation(this, null, null, requests);
    }

    public WorkContinuation beginUniqueWork(String uniqueWorkName, Enum<?> policy, WorkRequest request) {
        return new WorkContinuation(this, uniqueWorkName, policy, Collections.singletonList(request));
    }

    public LiveData<List<WorkInfo>> getWorkInfosByTagLiveData(String tag) {
        return query(job -> job.request.getTags().contains(tag));
    }

    public LiveData<List<WorkInfo>> getWorkInfosForUniqueWorkLiveData(String uniqueWorkName) {
        return query(job -> uniqueWorkName.equals(job.uniqueName));
    }

    /** The spec of the request with this id, or null when there is none. */
    public synchronized c5.s workSpec(String id) {
        Job job = jobs.get(UUID.fromString(id));
        return job == null ? null : job.request.getWorkSpec();
    }

    /** Forgets every finished request. */
    public void pruneWork() {
        synchronized (this) {
            jobs.values().removeIf(job -> job.state.isFinished());
        }
        publish();
    }

    void enqueue(String uniqueName, String policy, List<? extends WorkRequest> requests) {
        List<Job> started = new ArrayList<>();
        synchronized (this) {
            if (uniqueName != null) {
                boolean pending = false;
                for (Job job : jobs.values()) {
                    pending |= uniqueName.equals(job.uniqueName) && !job.state.isFinished();
                }
                if (pending && "KEEP".equals(policy)) {
                    return;
                }
                // With APPEND or APPEND_OR_REPLACE and pending work under the name, the new
                // requests are added next to that work and start at once here. WorkManager instead
                // chains them as children, so they run only after that work finishes.
                if ("REPLACE".equals(policy) || !pending && !"APPEND".equals(policy)) {
                    cancelLocked(job -> uniqueName.equals(job.uniqueName));
                    jobs.values().removeIf(job -> uniqueName.equals(job.uniqueName));
                }
            }
            for (WorkRequest request : requests) {
                Job job = new Job(request, uniqueName);
                jobs.put(request.getId(), job);
                started.add(job);
            }
        }
        publish();
        for (Job job : started) {
            executor.execute(() -> run(job));
        }
    }

    private void run(Job job) {
        synchronized (this) {
            if (job.state != WorkInfo.State.ENQUEUED) {
                return;
            }
            job.state = WorkInfo.State.RUNNING;
        }
        publish();
        ListenableWorker.Result result;
        try {
            Class<?> workerClass = Class.forName(job.request.getWorkSpec().workerClassName);
            WorkerParameters params = new WorkerParameters(job.request.getId(),
                    job.request.getWorkSpec().e);
            ListenableWorker worker = (ListenableWorker) workerClass
                    .getConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
            result = worker.startWork();
        } catch (Throwable t) {
            result = ListenableWorker.Result.failure();
        }
        boolean retry = false;
        synchronized (this) {
            if (job.state != WorkInfo.State.RUNNING) {
                return;
            }
            job.output = result == null ? b_2.c : result.getOutputData();
            if (result instanceof ListenableWorker.Result.Success) {
                job.state = WorkInfo.State.SUCCEEDED;
            } else if (result instanceof ListenableWorker.Result.Retry) {
                job.state = WorkInfo.State.ENQUEUED;
                job.runAttemptCount++;
                retry = true;
            } else {
                job.state = WorkInfo.State.FAILED;
            }
        }
        publish();
        if (retry) {
            // The wait is 30 s times the attempt count (30, 60, 90 s and so on), a linear backoff.
            // WorkManager's default backoff is exponential from 30 s (30, 60, 120 s and so on).
            executor.schedule(() -> run(job), RETRY_DELAY_SECONDS * job.runAttemptCount, TimeUnit.SECONDS);
        }
    }

    private void cancelLocked(Predicate<Job> which) {
        for (Job job : jobs.values()) {
            if (which.test(job) && !job.state.isFinished()) {
                job.state = WorkInfo.State.CANCELLED;
            }
        }
    }

    private LiveData<List<WorkInfo>> query(Predicate<Job> which) {
        Query query = new Query(which);
        synchronized (this) {
            queries.add(query);
        }
        query.update();
        return query;
    }

    /** Gives every query whose list changed its new list. */
    private void publish() {
        List<Query> all;
        synchronized (this) {
            all = new ArrayList<>(queries);
        }
        for (Query query : all) {
            query.update();
        }
    }

    private synchronized List<WorkInfo> infos(Predicate<Job> which) {
        List<WorkInfo> infos = new ArrayList<>();
        for (Job job : jobs.values()) {
            if (which.test(job)) {
                WorkRequest request = job.request;
                infos.add(new FeedItem(request.getId(), job.state, job.output, new ArrayList<>(request.getTags()),
                        b_2.c, job.runAttemptCount, 0));
            }
        }
        return infos;
    }

    private static final class Job {
        final WorkRequest request;
        final String uniqueName;
        volatile WorkInfo.State state = WorkInfo.State.ENQUEUED;
        volatile Data output = b_2.c;
        int runAttemptCount;

        Job(WorkRequest request, String uniqueName) {
            this.request = request;
            this.uniqueName = uniqueName;
        }
    }

    private final class Query extends MutableLiveData<List<WorkInfo>> {
        final Predicate<Job> which;
        private List<String> last;

        Query(Predicate<Job> which) {
            this.which = which;
        }

        void update() {
            List<WorkInfo> infos = infos(which);
            List<String> key = new ArrayList<>();
            for (WorkInfo info : infos) {
                key.add(info.getId() + ":" + info.getState() + ":" + info.getOutputData().values);
            }
            synchronized (this) {
                if (Objects.equals(key, last)) {
                    return;
                }
                last = key;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(infos);
            } else {
                postValue(infos);
            }
        }
    }
}
