/*
 * The SetupTask is built once in the constructor from all four arguments and kept in task. run
 * only delegates to it, so running this twice runs the same task twice.
 */
package app.tabs;

import java.util.List;

import app.push.SetupTask;

/**
 * Builds the tabs of the MUB (kind 1) or MUV (kind 2) module from the loaded module list, posted
 * to the UI thread by DispatchTask. SetupTask's tab-building kinds do the work: kind 1 the MUB
 * tabs, any other kind the MUV tabs.
 */
public final class TabsUpdateRunnable implements Runnable {

    public final SetupTask task;

    public TabsUpdateRunnable(Object fragmentRef, List items, boolean hasRecent, int kind) {
        this.task = new SetupTask(fragmentRef, items, hasRecent, kind);
    }

    @Override
    public void run() {
        task.run();
    }
}
