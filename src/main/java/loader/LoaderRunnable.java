package loader;

import app.support.DispatchTask;

/** Runs DispatchTask's action kind on target with argument. */
public final class LoaderRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public LoaderRunnable(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        new DispatchTask(target, kind, argument).run();
    }
}
