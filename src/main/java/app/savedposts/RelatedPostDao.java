/*
 * Declares the reads and writes for related posts, plus default methods that forward to them under
 * other names.
 */
package app.savedposts;

import java.util.ArrayList;

public interface RelatedPostDao {
    void clearRelatedPosts();

    ArrayList getRelatedPosts(final String player);

    RelatedPostDataSourceFactory getRelatedPostsFactory(final String player);

    tf.a_2 saveRelatedPosts(final ArrayList posts);

    // The names the callers use.
    default RelatedPostDataSourceFactory getPagedByPostId(String postId) { return getRelatedPostsFactory(postId); }
    default void deleteAll() { clearRelatedPosts(); }
    /**
     * Copies any List into a new ArrayList, because saveRelatedPosts takes only ArrayList.
     */
    default tf.a_2 insertAll(java.util.List posts) { return saveRelatedPosts(new ArrayList(posts)); }
}
