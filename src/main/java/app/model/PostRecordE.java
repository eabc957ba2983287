/*
 * Final SearchPostRecord subclass whose initializer sets postId to an empty string.
 */
package app.model;

public final class PostRecordE extends SearchPostRecord {
    {
        postId = "";
    }
}
