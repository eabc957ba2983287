package app.posts;

import java.util.ArrayList;

import results.IdList;

/**
 * Search results live in a table of their own, which is only cleared as a whole.
 */
public interface SearchPostDao {
    void deleteAllSearchPosts();

    ArrayList findSearchPosts(int i);

    PostSearchDataSourceFactory getSearchPostsFactory();

    IdList insertSearchPosts(ArrayList arrayList);
}
