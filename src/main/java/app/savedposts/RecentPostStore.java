/*
 * Declares the recent-post operations over RecentPostEntity. The three default methods only
 * forward to getAllPosts, findById and getPostsFactory, so implementers supply just the seven
 * abstract ones.
 */
package app.savedposts;

import entity.RecentPostEntity;

import java.util.ArrayList;

public interface RecentPostStore {
  ArrayList getAllPosts();

  long insert(RecentPostEntity postEntity);

  ArrayList getRecentVideos();

  RecentPostEntity findById(String postId);

  void insertAll(ArrayList posts);

  int update(RecentPostEntity post);

  RecentPostDataSourceFactory getPostsFactory();

  // The names the callers use.
  default ArrayList getAll() { return getAllPosts(); }
  default RecentPostEntity getById(String postId) { return findById(postId); }
  default RecentPostDataSourceFactory getPagedPosts() { return getPostsFactory(); }
}
