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
}
