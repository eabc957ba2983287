/*
 * Declares the saved-post operations. Each default method only forwards to one abstract method
 * under another name, so an implementation supplies just the six abstract ones.
 */
package app.savedposts;

import model.PostDao;

import java.util.ArrayList;

public interface SavedPostDao {
	long insert(PostDao lastPost);

	ArrayList getAll();

	void deleteById(String postId);

	PostDao findById(String postId);

	int update(PostDao p);

	SavedPostPagingFactory pagedSource();

	// The names the callers use.
	default PostDao findByCode(String postId) { return findById(postId); }
	default void deleteByPostId(String postId) { deleteById(postId); }
	default ArrayList loadAll() { return getAll(); }
	default SavedPostPagingFactory getPagedPosts() { return pagedSource(); }
}
