package app.posts;

import app.model.PostRecordB;

import java.util.ArrayList;

/**
 * Recent-post operations. RecentPostUpdateAdapter matches rows by postId.
 */
public interface RecentPostDao {
    void insertRecentPosts(final ArrayList posts);

    long insertRecentPost(PostRecordB postRecordB);

    int updateRecentPost(PostRecordB postRecordB);

    RecentPostsDataSourceFactory getRecentPostsFactory();

    ArrayList getAllRecentPosts();

    ArrayList getRecentPostsList();

    PostRecordB getRecentPostById(String postId);

    /** insertRecentPost under the name the player's history task calls. */
    default long insert(PostRecordB postRecordB) {
        return insertRecentPost(postRecordB);
    }

    /** getRecentPostsFactory under the name the view model calls. */
    default RecentPostsDataSourceFactory recentPostsFactory() {
        return getRecentPostsFactory();
    }
}
