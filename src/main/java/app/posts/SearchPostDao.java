/*
 * Declares the mav_post_search operations. insertAll copies any List into an ArrayList before
 * delegating to insertSearchPosts.
 */
package app.posts;

import java.util.ArrayList;

public interface SearchPostDao {
    void deleteAllSearchPosts();

    ArrayList findSearchPosts(int i);

    PostSearchDataSourceFactory getSearchPostsFactory();

    tf.a_2 insertSearchPosts(ArrayList arrayList);

    /** insertSearchPosts under the name the workers call. */
    default tf.a_2 insertAll(java.util.List list) {
        return insertSearchPosts(new ArrayList(list));
    }
}
