/*
 * Declares insert, lookup, paging and clear-all operations for related posts, with default methods
 * that forward to them.
 */
package app.muv.db;

import entity.MuvRelatedPost;
import tf.a_2;

import java.util.ArrayList;

public interface RelatedPostDao {

    a_2 insertRelatedPosts(ArrayList<MuvRelatedPost> relatedPosts);

    ArrayList<MuvRelatedPost> getRelatedPosts(String postId);

    RelatedPostDataSourceFactory pagedRelatedPostsFor(String episodeId);

    void clearRelatedPosts();

    // The names the callers use.
    default void deleteAll() { clearRelatedPosts(); }
    /**
     * Copies any List into a new ArrayList before forwarding; a null list throws
     * NullPointerException in the ArrayList constructor.
     */
    default a_2 insertAll(java.util.List<MuvRelatedPost> relatedPosts) { return insertRelatedPosts(new ArrayList<>(relatedPosts)); }
}
