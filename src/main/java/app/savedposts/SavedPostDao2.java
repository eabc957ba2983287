/*
 * Reads and writes the mub_post_saved table of saved posts for the SavedPostDao interface.
 * Single-row deletes go through a prepared SavedPostDeleteQuery, and inserts and updates go
 * through the insert and update adapters. Reads run a query over the shared database and copy each
 * cursor row field by field into an entities.PostDao. Every write wraps its calls in try/finally,
 * and every read closes its cursor and calls l() on its query afterwards. pagedSource runs no
 * query itself and hands the ordered query to SavedPostPagingFactory.
 */
package app.savedposts;

import android.database.Cursor;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import model.PostDao;

import java.util.ArrayList;

/**
 * Room DAO implementation for the saved posts table.
 */
public final class SavedPostDao2 implements SavedPostDao
{
    /**
     * Held as c4.p_2 although the constructor receives an AppDatabase; the three helpers below are
     * all built from this same instance.
     */
    public final c4.p_2 database;
    public final SavedPostInsertAdapter insertAdapter;
    public final SavedPostUpdateAdapter updateAdapter;
    /**
     * Used only by deleteById, which binds the post id into it.
     */
    public final SavedPostDeleteQuery deleteByIdStatement;

    public SavedPostDao2( AppDatabase database )
    {
        this.database = database;
        insertAdapter = new SavedPostInsertAdapter( database );
        updateAdapter = new SavedPostUpdateAdapter( database );
        deleteByIdStatement = new SavedPostDeleteQuery( database );
    }


    @Override
    public final void deleteById( String postId )
    {
        final c4.p_2 database = this.database;
        // The write keeps a fixed order: b(), bind, c(), then r() and q() inside try. g() and
        // statement.c(boundStatement) run in finally, so they still happen when r() throws and q()
        // is skipped.
        database.b();
        final c4.v_2 statement = this.deleteByIdStatement;
        final h4.f_2 boundStatement = statement.a();
        // A null id takes the R(1) branch and any other value goes through o(1, postId); index 1
        // is the first statement parameter, since SQL parameters count from 1.
        if( postId == null )
        {
            boundStatement.R( 1 );
        }
        else
        {
            boundStatement.o( 1 , postId );
        }
        database.c();
        try
        {
            boundStatement.r();
            database.q();
        }
        finally
        {
            database.g();
            statement.c( boundStatement );
        }
    }


    @Override
    public final PostDao findById( String postId )
    {
        // The argument 1 matches the single ? in the SQL that the id is bound to below.
        final c4.r_2 query = c4.r_2.c( 1 , "SELECT * FROM mub_post_saved WHERE postId = ?" );
        if( postId == null )
        {
            query.R( 1 );
        }
        else
        {
            query.o( 1 , postId );
        }
        final c4.p_2 database = this.database;
        database.b();
        // The Cursor returned here is the only one this method reads, and it is closed in the
        // finally block.
        final Cursor cursor = d3_2.H( database , query , false );
        PostDao post;
        try
        {
            // The int returned for each column name is the position used below to read that field.
            final int indexPostId = androidx.activity.q.x( cursor , "postId" );
            final int indexModule = androidx.activity.q.x( cursor , "module" );
            final int indexPlayer = androidx.activity.q.x( cursor , "player" );
            final int indexTitle = androidx.activity.q.x( cursor , "title" );
            final int indexDate = androidx.activity.q.x( cursor , "date" );
            final int indexDateMillis = androidx.activity.q.x( cursor , "dateMillis" );
            final int indexContent = androidx.activity.q.x( cursor , "content" );
            final int indexFormat = androidx.activity.q.x( cursor , "format" );
            final int indexDuration = androidx.activity.q.x( cursor , "duration" );
            final int indexPoster = androidx.activity.q.x( cursor , "poster" );
            final int indexThumb = androidx.activity.q.x( cursor , "thumb" );
            final int indexThumbFull = androidx.activity.q.x( cursor , "thumbFull" );
            final int indexStreamData = androidx.activity.q.x( cursor , "streamData" );
            final int indexUrl = androidx.activity.q.x( cursor , "url" );
            final int indexCategories = androidx.activity.q.x( cursor , "categories" );
            final int indexTags = androidx.activity.q.x( cursor , "tags" );
            final int indexBadge1 = androidx.activity.q.x( cursor , "badge1" );
            final int indexBadge2 = androidx.activity.q.x( cursor , "badge2" );
            final int indexBadge3 = androidx.activity.q.x( cursor , "badge3" );
            final int indexTimestamp = androidx.activity.q.x( cursor , "timestamp" );
            // Only the first row is read; with no matching row the method returns null rather than
            // an empty object.
            if( cursor.moveToFirst() )
            {
                post = new entities.PostDao();
                // Each text column is checked with isNull first, so a SQL NULL becomes a Java
                // null.
                if( cursor.isNull( indexPostId ) ) { post.postId = null; } else { post.postId = cursor.getString( indexPostId ); }
                if( cursor.isNull( indexModule ) ) { post.module = null; } else { post.module = cursor.getString( indexModule ); }
                if( cursor.isNull( indexPlayer ) ) { post.player = null; } else { post.player = cursor.getString( indexPlayer ); }
                if( cursor.isNull( indexTitle ) ) { post.title = null; } else { post.title = cursor.getString( indexTitle ); }
                if( cursor.isNull( indexDate ) ) { post.date = null; } else { post.date = cursor.getString( indexDate ); }
                // Unlike the text fields, dateMillis and timestamp are read with getLong without
                // an isNull check.
                post.dateMillis = cursor.getLong( indexDateMillis );
                if( cursor.isNull( indexContent ) ) { post.content = null; } else { post.content = cursor.getString( indexContent ); }
                if( cursor.isNull( indexFormat ) ) { post.format = null; } else { post.format = cursor.getString( indexFormat ); }
                if( cursor.isNull( indexDuration ) ) { post.duration = null; } else { post.duration = cursor.getString( indexDuration ); }
                if( cursor.isNull( indexPoster ) ) { post.poster = null; } else { post.poster = cursor.getString( indexPoster ); }
                if( cursor.isNull( indexThumb ) ) { post.thumb = null; } else { post.thumb = cursor.getString( indexThumb ); }
                if( cursor.isNull( indexThumbFull ) ) { post.thumbFull = null; } else { post.thumbFull = cursor.getString( indexThumbFull ); }
                if( cursor.isNull( indexStreamData ) ) { post.streamData = null; } else { post.streamData = cursor.getString( indexStreamData ); }
                if( cursor.isNull( indexUrl ) ) { post.url = null; } else { post.url = cursor.getString( indexUrl ); }
                if( cursor.isNull( indexCategories ) ) { post.categories = null; } else { post.categories = cursor.getString( indexCategories ); }
                if( cursor.isNull( indexTags ) ) { post.tags = null; } else { post.tags = cursor.getString( indexTags ); }
                if( cursor.isNull( indexBadge1 ) ) { post.badge1 = null; } else { post.badge1 = cursor.getString( indexBadge1 ); }
                if( cursor.isNull( indexBadge2 ) ) { post.badge2 = null; } else { post.badge2 = cursor.getString( indexBadge2 ); }
                if( cursor.isNull( indexBadge3 ) ) { post.badge3 = null; } else { post.badge3 = cursor.getString( indexBadge3 ); }
                post.timestamp = cursor.getLong( indexTimestamp );
            }
            else
            {
                post = null;
            }
        }
        finally
        {
            // Runs even when a read throws, closing the cursor before calling l() on the query.
            cursor.close();
            query.l();
        }
        return post;
    }


    @Override
    public final int update( PostDao post )
    {
        final c4.p_2 database = this.database;
        database.b();
        database.c();
        int total;
        try
        {
            // The count is whatever updateAdapter.e(post) returns; adding 0 leaves it unchanged.
            total = updateAdapter.e( post ) + 0;
            // q() is reached only when e() returns normally, while g() in finally runs either way.
            database.q();
        }
        finally
        {
            database.g();
        }
        return total;
    }


    @Override
    public final ArrayList getAll()
    {
        // Rows come newest first by timestamp; pagedSource uses the same SQL.
        final c4.r_2 query = c4.r_2.c( 0 , "SELECT * FROM mub_post_saved ORDER BY timestamp DESC" );
        final c4.p_2 database = this.database;
        database.b();
        final Cursor cursor = d3_2.H( database , query , false );
        ArrayList list;
        try
        {
            final int indexPostId = androidx.activity.q.x( cursor , "postId" );
            final int indexModule = androidx.activity.q.x( cursor , "module" );
            final int indexPlayer = androidx.activity.q.x( cursor , "player" );
            final int indexTitle = androidx.activity.q.x( cursor , "title" );
            final int indexDate = androidx.activity.q.x( cursor , "date" );
            final int indexDateMillis = androidx.activity.q.x( cursor , "dateMillis" );
            final int indexContent = androidx.activity.q.x( cursor , "content" );
            final int indexFormat = androidx.activity.q.x( cursor , "format" );
            final int indexDuration = androidx.activity.q.x( cursor , "duration" );
            final int indexPoster = androidx.activity.q.x( cursor , "poster" );
            final int indexThumb = androidx.activity.q.x( cursor , "thumb" );
            final int indexThumbFull = androidx.activity.q.x( cursor , "thumbFull" );
            final int indexStreamData = androidx.activity.q.x( cursor , "streamData" );
            final int indexUrl = androidx.activity.q.x( cursor , "url" );
            final int indexCategories = androidx.activity.q.x( cursor , "categories" );
            final int indexTags = androidx.activity.q.x( cursor , "tags" );
            final int indexBadge1 = androidx.activity.q.x( cursor , "badge1" );
            final int indexBadge2 = androidx.activity.q.x( cursor , "badge2" );
            final int indexBadge3 = androidx.activity.q.x( cursor , "badge3" );
            final int indexTimestamp = androidx.activity.q.x( cursor , "timestamp" );
            // Sized from getCount, so the list does not need to grow; a table with no rows yields
            // an empty list, never null.
            list = new ArrayList<>( cursor.getCount() );
            // The cursor starts before the first row, so moveToNext visits every row starting with
            // the first.
            while( cursor.moveToNext() )
            {
                final PostDao post = new entities.PostDao();
                if( cursor.isNull( indexPostId ) ) { post.postId = null; } else { post.postId = cursor.getString( indexPostId ); }
                if( cursor.isNull( indexModule ) ) { post.module = null; } else { post.module = cursor.getString( indexModule ); }
                if( cursor.isNull( indexPlayer ) ) { post.player = null; } else { post.player = cursor.getString( indexPlayer ); }
                if( cursor.isNull( indexTitle ) ) { post.title = null; } else { post.title = cursor.getString( indexTitle ); }
                if( cursor.isNull( indexDate ) ) { post.date = null; } else { post.date = cursor.getString( indexDate ); }
                post.dateMillis = cursor.getLong( indexDateMillis );
                if( cursor.isNull( indexContent ) ) { post.content = null; } else { post.content = cursor.getString( indexContent ); }
                if( cursor.isNull( indexFormat ) ) { post.format = null; } else { post.format = cursor.getString( indexFormat ); }
                if( cursor.isNull( indexDuration ) ) { post.duration = null; } else { post.duration = cursor.getString( indexDuration ); }
                if( cursor.isNull( indexPoster ) ) { post.poster = null; } else { post.poster = cursor.getString( indexPoster ); }
                if( cursor.isNull( indexThumb ) ) { post.thumb = null; } else { post.thumb = cursor.getString( indexThumb ); }
                if( cursor.isNull( indexThumbFull ) ) { post.thumbFull = null; } else { post.thumbFull = cursor.getString( indexThumbFull ); }
                if( cursor.isNull( indexStreamData ) ) { post.streamData = null; } else { post.streamData = cursor.getString( indexStreamData ); }
                if( cursor.isNull( indexUrl ) ) { post.url = null; } else { post.url = cursor.getString( indexUrl ); }
                if( cursor.isNull( indexCategories ) ) { post.categories = null; } else { post.categories = cursor.getString( indexCategories ); }
                if( cursor.isNull( indexTags ) ) { post.tags = null; } else { post.tags = cursor.getString( indexTags ); }
                if( cursor.isNull( indexBadge1 ) ) { post.badge1 = null; } else { post.badge1 = cursor.getString( indexBadge1 ); }
                if( cursor.isNull( indexBadge2 ) ) { post.badge2 = null; } else { post.badge2 = cursor.getString( indexBadge2 ); }
                if( cursor.isNull( indexBadge3 ) ) { post.badge3 = null; } else { post.badge3 = cursor.getString( indexBadge3 ); }
                post.timestamp = cursor.getLong( indexTimestamp );
                list.add( post );
            }
        }
        finally
        {
            cursor.close();
            query.l();
        }
        return list;
    }


    @Override
    public final SavedPostPagingFactory pagedSource()
    {
        final c4.r_2 query = c4.r_2.c( 0 , "SELECT * FROM mub_post_saved ORDER BY timestamp DESC" );
        // No rows are read here; the query object goes to SavedPostPagingFactory together with
        // this DAO.
        return new SavedPostPagingFactory( this , query );
    }


    @Override
    public final long insert( PostDao post )
    {
        final c4.p_2 database = this.database;
        database.b();
        database.c();
        long rowId;
        try
        {
            // rowId is whatever insertAdapter.h(post) returns, taken before q() runs.
            rowId = insertAdapter.h( post );
            database.q();
        }
        finally
        {
            database.g();
        }
        return rowId;
    }
}
