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
}
