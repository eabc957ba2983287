/*
 * Holds a bound muv_post query and the DAO that built it, and on each create call returns a new
 * MuvPostLoader over the DAO's database, that query and both table names the SQL reads.
 */
package app.muv.db;

import app.model.MuvPost;
import app.paging.PagingSource;
import app.room.RoomSqlQuery;

public final class MuvPostFactory extends PagingSource.PagingSourceFactory<Integer, MuvPost> {

    public final RoomSqlQuery query;

    public final MuvPostDao2 postDao;

    public MuvPostFactory(MuvPostDao2 postDao, RoomSqlQuery query){
        this.postDao = postDao;
        this.query = query;
    }

    @Override
    public final PagingSource create() {
        return new MuvPostLoader(postDao.db, query, new String[]{"muv_post", "muv_module"});
    }

}
