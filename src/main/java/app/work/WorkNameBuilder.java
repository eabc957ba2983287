/*
 * One concatenation: for prefix "sync_" and id 7, build returns "sync_7".
 */
package app.work;

public final class WorkNameBuilder {

    /** The unique work name or key for an id: the prefix followed by the id. */
    public static String build(String prefix, int id) {
        return prefix + id;
    }
}
