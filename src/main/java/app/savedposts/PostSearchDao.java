/*
 * Declares the operations on mub_post_search rows held as ModuleEntry objects; the default insert
 * gives callers a shorter name for insertPostSearch and returns its long result unchanged.
 */
package app.savedposts;

import cd.ModuleEntry;

import java.util.ArrayList;

public interface PostSearchDao {
    public tf.a_2 insertPostSearches(ArrayList<ModuleEntry> posts);

    public long insertPostSearch(ModuleEntry post);

    public void deleteAllPostSearches();

    public ArrayList<ModuleEntry> getVideoPosts();

    public PostSearchPagingFactory getSearchPagingFactory();

    // The names the callers use.
    default long insert(ModuleEntry post) { return insertPostSearch(post); }
}
