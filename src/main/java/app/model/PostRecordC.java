/*
 * Final model.RelatedPost subclass whose initializer sets postId to an empty string.
 */
package app.model;

public final class PostRecordC extends model.RelatedPost {
    {
        postId = "";
    }
}
