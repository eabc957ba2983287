// Stand-in for the Play services thread-factory task wrapper (s7.SafeRunnable).
package s7;

/** Runs the wrapped task on the new thread. */
public final class SafeRunnable implements Runnable {
    private final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
