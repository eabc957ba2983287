/*
 * A Runnable that creates an app.dispatch2.TaskRunner from target, kind and argument when
 * constructed, then runs that same runner each time run is called, on whatever thread calls run.
 */
package dispatch;

/**
 * The background task of the MAV tabs under the name MavTabsFragment uses. The actions are those
 * of app.dispatch2.TaskRunner (kind 11: check for saved posts and refresh the tabs).
 */
public final class DispatchRunnable implements Runnable {
    private final app.dispatch2.TaskRunner task;

    public DispatchRunnable(Object target, int kind, Object argument) {
        task = new app.dispatch2.TaskRunner(target, kind, argument);
    }

    @Override
    public void run() {
        task.run();
    }
}
