/*
 * Holds only the nested builder, which passes the worker class to t4.i_2.a_2 and adds nothing.
 */
package app.work;

import androidx.work.ListenableWorker;

/**
 * OneTimeWorkRequest under its short name in this package; a_2 is its builder.
 */
public final class i_2 {

    public static class a_2 extends t4.i_2.a_2 {

        public a_2(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }
    }
}
