/*
 * Final model.SavedPost subclass whose initializer sets postId to an empty string.
 */
package app.model;

public final class PostRecordD extends model.SavedPost {
    {
        postId = "";
    }
}
