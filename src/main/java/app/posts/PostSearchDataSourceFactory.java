/*
 * Each create call builds a new PostSearchCursorConverter over the DAO's database and the stored
 * query, naming mav_post_search as the table it reads. The DAO and the query are fixed at
 * construction.
 */
package app.posts;

import app.model.SearchPostRecord;
import paging.PageSource;
import room.RoomSqlQuery;

public final class PostSearchDataSourceFactory extends PageSource.Factory<Integer, SearchPostRecord> {
    public final SearchPostDao2 dao;
    public final RoomSqlQuery query;

    @Override
    public final PageSource create() {
        // dao.database is cast to room.Database; a database of any other type throws here.
        return new PostSearchCursorConverter((room.Database) this.dao.database, this.query, new String[]{"mav_post_search"});
    }

    public PostSearchDataSourceFactory(SearchPostDao2 searchPostDao, RoomSqlQuery roomSqlQuery) {
        this.dao = searchPostDao;
        this.query = roomSqlQuery;
    }
}
