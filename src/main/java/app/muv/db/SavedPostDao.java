/*
 * Declares saved-post operations by id, listing, paging, insert and update, with savedPostsFactory
 * as a second name for getDataSourceFactory.
 */
package app.muv.db;

import java.util.ArrayList;

import dd.SavedPost;

public interface SavedPostDao {
	void deleteById(String postId);

	ArrayList getAll();

	SavedPostDataSourceFactory getDataSourceFactory();

	SavedPost getById(String postId);

	long insert(SavedPost post);

	int update(SavedPost post);

	// The names the callers use.
	default SavedPostDataSourceFactory savedPostsFactory() { return getDataSourceFactory(); }
}
