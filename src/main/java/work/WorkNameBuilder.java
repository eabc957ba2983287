/*
 * Makes a tag by appending the id to the prefix, so "sync" and 7 give "sync7".
 */
package work;

public final class WorkNameBuilder {

    /** The work tag for an id: the prefix followed by the id. */
    public static String build(String prefix, int id) {
        return prefix + id;
    }
}
