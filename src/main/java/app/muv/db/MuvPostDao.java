/*
 * Declares the muv_post data operations and adds two default methods that forward to them, so
 * callers can use the interface alone.
 */
package app.muv.db;

import java.util.ArrayList;
import java.util.List;

import entity.MuvPost;
import tf.a_2;

public interface MuvPostDao {

    ArrayList getAllPosts();

    ArrayList getPendingPosts();

    MuvPostFactory getPostQuery(int i);

    a_2 mapPosts(ArrayList list);

    int updatePosts(List<MuvPost> muvPosts);

    void deletePostsByModule(int i);

    // The names the callers use.
    default ArrayList getAll() { return getAllPosts(); }
    /**
     * The list is copied into a new ArrayList first, so any List type can be passed.
     */
    default a_2 insertAll(List list) { return mapPosts(new ArrayList(list)); }
}
