/*
 * Keeps the five values until run, then hands all of them unchanged to a new DispatchRunnable and
 * runs it on the same thread; this class adds no work of its own.
 */
package listeners;

import app.listeners2.DispatchRunnable;

/**
 * A page event of the YouTube web player (its JS bridge's notifyUI) handled on the UI thread.
 * The work is app.listeners2.DispatchRunnable's, which the bridge names under this name: kind 0
 * takes the bridge, the event code, its data and the activity.
 */
public final class NotifyUiRunnable implements Runnable {
    public final Object target;
    public final int code;
    public final Object first;
    public final Object second;
    public final int kind;

    public NotifyUiRunnable(Object target, int code, Object first, Object second, int kind) {
        this.target = target;
        this.code = code;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A new DispatchRunnable is made per run, so running this twice dispatches twice.
        new DispatchRunnable(target, code, first, second, kind).run();
    }
}
