/*
 * Declares read, lookup by postId, insert, update and clear operations on stored MuvPostSearch
 * results, plus two default methods that forward unchanged to getAllSearchResults and
 * insertSearch.
 */
package app.muv.db;

import java.util.ArrayList;

import entity.MuvPostSearch;
import tf.a_2;

public interface MuvPostSearchDao {

    ArrayList getAllSearchResults();

    MuvPostSearch findSearchByPostId(String postId);

    SearchPostFactory getQueryHelper();

    a_2 mapSearchResults(ArrayList list);

    long insertSearch(MuvPostSearch muvPostSearch);

    int updateSearch(MuvPostSearch muvPostSearch);

    void clearSearch();

    // The names the callers use.
    default ArrayList getAll() { return getAllSearchResults(); }
    default long insert(MuvPostSearch post) { return insertSearch(post); }
}
