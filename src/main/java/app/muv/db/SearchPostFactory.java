/*
 * Holds the search query and its DAO, and on each create call returns a new MuvPostSearchLoader
 * over the DAO's database, that query and the muv_post_search table name.
 */
package app.muv.db;

import app.model.MuvPostSearch;
import app.paging.PagingSource;
import app.room.RoomSqlQuery;

public final class SearchPostFactory extends PagingSource.PagingSourceFactory<Integer, MuvPostSearch> {

    public final RoomSqlQuery query;
    public final SearchPostDao searchDao;

    public SearchPostFactory(SearchPostDao searchDao, RoomSqlQuery query){
        this.searchDao = searchDao;
        this.query = query;
    }

    @Override
    public final PagingSource create() {
        return new MuvPostSearchLoader(searchDao.db, query, new String[]{"muv_post_search"});
    }

}
