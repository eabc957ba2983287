/*
 * Joins a prefix and an integer id into one name. The three two-argument methods give identical
 * results, because two of them just call build.
 */
package util;

/**
 * Unique work names and keys: a prefix followed by an id. The other WorkNameBuilder names of
 * this role (text., naming., app.util.) extend it.
 */
public class WorkNameBuilder {
    protected WorkNameBuilder() {
    }

    /** "mav_post_refresh_work" and 3 give "mav_post_refresh_work3". */
    public static String build(String prefix, int id) {
        return prefix + id;
    }

    public static String concat(String prefix, int id) {
        return build(prefix, id);
    }

    public static String buildName(String prefix, int id) {
        return build(prefix, id);
    }

    /** The builder's text, then the id, then the suffix. */
    public static String build(StringBuilder prefix, int id, String suffix) {
        // Appends to the passed builder itself, so the caller's StringBuilder is changed. With
        // "work_", 3 and "_tag" the result is "work_3_tag".
        return prefix.append(id).append(suffix).toString();
    }
}
