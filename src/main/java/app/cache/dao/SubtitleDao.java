/*
 * Contract for caching Session records, implemented over the subtitles table by SubtitleDaoImpl.
 */
package app.cache.dao;

import app.model2.Session;

public interface SubtitleDao {

    void insert(Session subtitle);

    void deleteAll();

    Session getByUrl(final String url);
}
