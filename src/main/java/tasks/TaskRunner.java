/*
 * Wraps an app.dispatch.TaskRunner built from the same receiver, kind and payload; run runs it on
 * the calling thread.
 */
package tasks;

/**
 * The background task of the MAV tabs under the name MavTabsFragment uses. The actions are those
 * of app.dispatch.TaskRunner (kind 19: read the mav_module rows and build the tabs).
 */
public final class TaskRunner implements Runnable {
    private final app.dispatch.TaskRunner task;

    public TaskRunner(Object receiver, int kind, Object payload) {
        // The inner task is built once, here, and run can be called again on it.
        task = new app.dispatch.TaskRunner(receiver, kind, payload);
    }

    @Override
    public void run() {
        task.run();
    }
}
