/*
 * Declares the search table's read, insert, clear and paging operations; insertAll copies any List
 * into a new ArrayList for insert, so a null list throws.
 */
package app.telralix;

import java.util.ArrayList;

public interface TelraLixSearchDao {

    ArrayList getVideoPosts();

    tf.a_2 insert(ArrayList posts);

    void clearAll();

    TelraLixSearchPagingSourceFactory getPagingSourceFactory();

    // The name the search worker uses.
    default tf.a_2 insertAll(java.util.List posts) { return insert(new ArrayList(posts)); }
}
