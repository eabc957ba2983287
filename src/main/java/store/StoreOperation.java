/*
 * A single-method interface, so a lambda can supply perform.
 */
package store;

/** One unit of work run inside a guarded section; its result is handed back unchanged. */
public interface StoreOperation {

    Object perform();
}
