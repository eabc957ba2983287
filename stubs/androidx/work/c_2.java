// Stand-in for androidx.work.ListenableWorker (WorkManager 2.9) under its obfuscated name c_2: a worker whose startWork answers a future; a_2 = Result (a_3 failure, b_2 retry).
package androidx.work;

public abstract class c_2 {

    public abstract e5.a_2<ListenableWorker.Result> startWork();

    /** A c_2 that runs worker on the calling thread and answers its result. */
    public static c_2 of(ListenableWorker worker) {
        return new c_2() {
            @Override
            public e5.a_2<ListenableWorker.Result> startWork() {
                e5.a_2<ListenableWorker.Result> future = new e5.a_2<>();
                future.h(worker.startWork());
                return future;
            }
        };
    }

    public static final class a_2 {
        private a_2() {
        }

        /** Result.failure() */
        public static final class a_3 extends ListenableWorker.Result {
            public a_3() {
                super(androidx.work.b_2.c);
            }
        }

        /** Result.retry() */
        public static final class b_2 extends ListenableWorker.Result {
            public b_2() {
                super(androidx.work.b_2.c);
            }
        }
    }
}
