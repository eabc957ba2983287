/*
 * Pairs a runner with one Store whose cleanUp reports its result as an int.
 */
package runner;

/** Runs the upkeep actions of a store, such as cleaning it up under its lock. */
public final class ActionRunner {
    public final Store store;

    public ActionRunner(Store store) {
        this.store = store;
    }

    /** A store that can drop what it no longer needs. */
    public interface Store {
        int cleanUp();
    }
}
