package app.posts;

import model.SavedPost;

import java.util.ArrayList;

/**
 * getSavedPostsSource returns a factory whose data sources read mav_post_saved.
 */
public interface SavedPostDao {
    SavedPost getSavedPost(String postId);

    ArrayList getAllSavedPosts();

    SavedPostsDataSourceFactory getSavedPostsSource();

    long insertSavedPost(SavedPost savedPost);

    int updateSavedPost(SavedPost savedPost);

    void deleteSavedPost(String postId);

    /** getAllSavedPosts under the name the related-posts fill calls. */
    default ArrayList getAll() {
        return getAllSavedPosts();
    }

    /** getSavedPostsSource under the name the view model calls. */
    default SavedPostsDataSourceFactory savedPostsFactory() {
        return getSavedPostsSource();
    }
}
