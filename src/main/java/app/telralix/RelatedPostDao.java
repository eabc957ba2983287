/*
 * Declares the related-post DAO; insertAll only copies its records into a new ArrayList and passes
 * them to observeByIds.
 */
package app.telralix;

import model.GenreRecord;

import java.util.ArrayList;

public interface RelatedPostDao {
    tf.a_2 observeByIds(ArrayList<String> ids);

    void deleteAll();

    RelatedPostDataSourceFactory pagedPosts(String id);

    ArrayList<GenreRecord> getPostsByTag(String tag);

    // The names the callers use.
    default tf.a_2 insertAll(java.util.List records) { return observeByIds(new ArrayList(records)); }
}
