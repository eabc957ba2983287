/*
 * Declares the operations on saved posts in mub_post, with default methods that give callers
 * shorter names and adapt a List argument to the ArrayList that insertPosts takes.
 */
package app.savedposts;

import cd.PostEntity;

import java.util.ArrayList;
import java.util.List;

public interface PostDao {
   public tf.a_2 insertPosts(ArrayList<PostEntity> posts);

   public int updatePosts(List<PostEntity> posts);

   public void deletePostsByModule(int moduleId);

   public ArrayList<PostEntity> getAllPosts();

   public PostPagingFactory getPostPagingFactory(int dummyToGetAroundRoomBug);

   public ArrayList<PostEntity> getPostList();

   // The names the callers use.
   default PostPagingFactory getPagedByModuleId(int moduleId) { return getPostPagingFactory(moduleId); }
   /**
    * Copies the list into a new ArrayList because insertPosts accepts only ArrayList; the copy
    * holds the same entity objects.
    */
   default tf.a_2 insertAll(List<PostEntity> posts) { return insertPosts(new ArrayList<>(posts)); }
   default ArrayList<PostEntity> getAll() { return getAllPosts(); }
}
