/*
 * Declares lookup by post id, insert, delete by ids and listing for recent entries.
 */
package app.cache.dao;

import app.model2.Settings2;

import java.util.ArrayList;

public interface RecentDao {
    Settings2 findByPostId(String s);

    void insert(Settings2 r);

    void deleteByIds(ArrayList arrayList);

    ArrayList getAll();
}
