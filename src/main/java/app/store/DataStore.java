/*
 * Single-method interface whose load returns the stored contents as an Object.
 */
package app.store;

/** A store whose contents are read in one locked section (app.dispatch2.CallbackAdapter). */
public interface DataStore {
    Object load();
}
