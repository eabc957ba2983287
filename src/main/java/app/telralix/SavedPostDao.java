/*
 * Declares storage operations for PlaylistRecord posts: inserting or updating one record, deleting
 * or fetching one by string id, a paged-source factory and a full list, plus default aliases that
 * forward unchanged to those methods.
 */
package app.telralix;

import java.util.ArrayList;

import model.PlaylistRecord;

public interface SavedPostDao {

    long insertPost(PlaylistRecord post);

    int updatePost(PlaylistRecord post);

    void deletePost(String id);

    PlaylistRecord getPost(String id);

    SavedPostDataSourceFactory getAllPostsFactory();

    ArrayList<PlaylistRecord> getAllPosts();

    // The names the callers use.
    default ArrayList<PlaylistRecord> all() { return getAllPosts(); }
    default ArrayList<PlaylistRecord> getAll() { return getAllPosts(); }
    default void deleteById(String id) { deletePost(id); }
    default long insert(PlaylistRecord post) { return insertPost(post); }
    default int update(PlaylistRecord post) { return updatePost(post); }
}
