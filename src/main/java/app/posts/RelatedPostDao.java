package app.posts;

import java.util.ArrayList;

/**
 * Operations on related posts; getRelatedPosts and buildRelatedQuery each take a single string
 * filter.
 */
public interface RelatedPostDao {
    tf.a_2 insertRelatedPosts(ArrayList posts);

    ArrayList getRelatedPosts(String categoryId);

    RelatedPostsDataSourceFactory buildRelatedQuery(String filterValue);

    void deleteAllRelated();

    /** deleteAllRelated under the name the workers call. */
    default void deleteAll() {
        deleteAllRelated();
    }

    /** insertRelatedPosts under the name the workers call. */
    default tf.a_2 insertAll(java.util.List posts) {
        return insertRelatedPosts(new ArrayList(posts));
    }

    /** buildRelatedQuery under the name the view model calls. */
    default RelatedPostsDataSourceFactory relatedPostsFactory(String filterValue) {
        return buildRelatedQuery(filterValue);
    }
}
