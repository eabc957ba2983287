package app.telralix;

import java.util.ArrayList;

import model.PlaylistRecord;

/**
 * Operations on saved PlaylistRecord rows, addressed by a string id.
 */
public interface SavedPostDao {

    long insertPost(PlaylistRecord post);

    int updatePost(PlaylistRecord post);

    void deletePost(String id);

    PlaylistRecord getPost(String id);

    SavedPostDataSourceFactory getAllPostsFactory();

    ArrayList<PlaylistRecord> getAllPosts();

}
