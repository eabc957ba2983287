/*
 * Reads and writes rows of the youtube_video table as VideoEntity objects. Each write (insert,
 * update or delete of a list, and delete by kindId) goes through one of the adapter or statement
 * objects built in the constructor. Each write is wrapped in a try/finally so that g() runs
 * whether or not the write throws. Single-result and list reads bind kindId and videoId into a
 * query, run it for a Cursor, copy columns into VideoEntity fields, and then close the cursor and
 * release the query in finally. The two paging methods do not run their query; they bind kindId
 * and pass the query with this DAO to a source object that runs it later.
 */
package app.db.youtube;

import android.database.Cursor;

import androidx.activity.q;

import app.video.VideoEntity;

import c4.p_2;
import c4.r_2;
import c4.v_2;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import sqlite.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO implementation for the youtube_video table.
 */
public final class YoutubeVideoDaoImpl implements YoutubeVideoDao {
    /**
     * Shared by every method here; the four helper objects are built from the same AppDatabase, so
     * all work goes through one database instance.
     */
    public final p_2 database;
    public final YoutubeVideoInsertAdapter insertionAdapter;
    public final YoutubeVideoUpdateAdapter updateAdapter;
    public final YoutubeVideoDeleteAdapter deletionAdapter;
    public final DeleteByKindStatement deleteByKindStatement;

    public YoutubeVideoDaoImpl(AppDatabase database) {
        this.database = database;
        insertionAdapter = new YoutubeVideoInsertAdapter(database);
        updateAdapter = new YoutubeVideoUpdateAdapter(database);
        deletionAdapter = new YoutubeVideoDeleteAdapter(database);
        deleteByKindStatement = new DeleteByKindStatement(database);
    }

    @Override
    public final long[] insertAll(ArrayList list) {
        p_2 database = this.database;
        database.b();
        database.c();
        long[] ids;
        try {
            ids = insertionAdapter.i(list);
            // q() is reached only when the adapter call returned normally; a throw skips it while
            // the finally still calls g().
            database.q();
        } finally {
            database.g();
        }
        return ids;
    }

    @Override
    public final VideosByKindSource getPagingByKind(int kindId) {
        // The first argument of c matches the number of ? placeholders (1 here, 2 in the lookup
        // and count queries, 0 in getAll). The LEFT JOIN keeps videos with no matching mav_module
        // row, and only youtube_video columns are selected.
        r_2 query = r_2.c(1,
                "SELECT youtube_video.* FROM youtube_video LEFT JOIN mav_module ON (youtube_video.kindId = mav_module.id) WHERE (youtube_video.kindId = ?) ORDER BY youtube_video.id ASC");
        // SQLite bind positions are 1-based, so position 1 is the single kindId placeholder.
        query.A(1, kindId);
        // The query is not executed here; the returned source holds both the query and this DAO.
        return new VideosByKindSource(this, query);
    }

    @Override
    public final int deleteAll(ArrayList list) {
        p_2 database = this.database;
        database.b();
        database.c();
        int total = 0;
        try {
            // total starts at 0, so the result is just the count reported by the deletion adapter.
            total += deletionAdapter.f(list);
            database.q();
        } finally {
            database.g();
        }
        return total;
    }

    @Override
    public final VideoEntity findByKindAndVideoId(int kindId, String videoId) {
        // LIMIT 1 means at most one row comes back, which is why only moveToFirst is used below.
        r_2 query = r_2.c(2, "SELECT * FROM youtube_video WHERE kindId = ? AND videoId = ? LIMIT 1");
        query.A(1, kindId);
        // A null videoId is bound through R(2) instead of o(2, ...). In SQL, videoId = NULL is
        // never true, so a null videoId finds no row: this method returns null and
        // countByKindAndVideoId returns 0.
        if (videoId == null) {
            query.R(2);
        } else {
            query.o(2, videoId);
        }
        p_2 database = this.database;
        database.b();
        Cursor cursor = d3_2.H(database, query, false);
        VideoEntity entity;
        try {
            // Column indexes are looked up once by name before the row is read, so the mapping
            // does not depend on the table's column order.
            int idIndex = q.x(cursor, "id");
            int kindIdIndex = q.x(cursor, "kindId");
            int videoIdIndex = q.x(cursor, "videoId");
            int titleIndex = q.x(cursor, "title");
            int channelIndex = q.x(cursor, "channel");
            int channelIdIndex = q.x(cursor, "channelId");
            int dateIndex = q.x(cursor, "date");
            int dateMillisIndex = q.x(cursor, "dateMillis");
            int isLiveIndex = q.x(cursor, "isLive");
            int durationIndex = q.x(cursor, "duration");
            int viewsIndex = q.x(cursor, "views");
            int thumbUrlIndex = q.x(cursor, "thumbUrl");
            int metadataIndex = q.x(cursor, "metadata");
            // An empty result leaves the cursor with no first row, and the method returns null
            // rather than an empty entity.
            if (cursor.moveToFirst()) {
                entity = new VideoEntity();
                entity.id = cursor.getInt(idIndex);
                entity.kindId = cursor.getInt(kindIdIndex);
                // Each text column is checked with isNull so SQL NULL becomes Java null.
                // dateMillis and isLive below are read without a null check.
                if (cursor.isNull(videoIdIndex)) {
                    entity.videoId = null;
                } else {
                    entity.videoId = cursor.getString(videoIdIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    entity.title = null;
                } else {
                    entity.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(channelIndex)) {
                    entity.channel = null;
                } else {
                    entity.channel = cursor.getString(channelIndex);
                }
                if (cursor.isNull(channelIdIndex)) {
                    entity.channelId = null;
                } else {
                    entity.channelId = cursor.getString(channelIdIndex);
                }
                if (cursor.isNull(dateIndex)) {
                    entity.date = null;
                } else {
                    entity.date = cursor.getString(dateIndex);
                }
                entity.dateMillis = cursor.getLong(dateMillisIndex);
                entity.isLive = cursor.getInt(isLiveIndex);
                if (cursor.isNull(durationIndex)) {
                    entity.duration = null;
                } else {
                    entity.duration = cursor.getString(durationIndex);
                }
                if (cursor.isNull(viewsIndex)) {
                    entity.views = null;
                } else {
                    entity.views = cursor.getString(viewsIndex);
                }
                if (cursor.isNull(thumbUrlIndex)) {
                    entity.thumbUrl = null;
                } else {
                    entity.thumbUrl = cursor.getString(thumbUrlIndex);
                }
                if (cursor.isNull(metadataIndex)) {
                    entity.metadata = null;
                } else {
                    entity.metadata = cursor.getString(metadataIndex);
                }
            } else {
                entity = null;
            }
        } finally {
            // Closing in finally releases the cursor and the query even when mapping a column
            // throws.
            cursor.close();
            query.l();
        }
        return entity;
    }

    @Override
    public final int countByKindAndVideoId(int kindId, String videoId) {
        // COUNT(*) yields exactly one row even when nothing matches, so the 0 fallback below
        // applies only if the cursor has no row at all.
        r_2 query = r_2.c(2, "SELECT COUNT(*) FROM youtube_video WHERE kindId = ? AND videoId = ?");
        query.A(1, kindId);
        if (videoId == null) {
            query.R(2);
        } else {
            query.o(2, videoId);
        }
        p_2 database = this.database;
        database.b();
        Cursor cursor = d3_2.H(database, query, false);
        try {
            // Column 0 is the only column the COUNT query returns.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final ArrayList getAll() {
        // Has no filter or placeholders, so the whole table is loaded into memory.
        r_2 query = r_2.c(0, "SELECT * FROM youtube_video");
        p_2 database = this.database;
        database.b();
        Cursor cursor = d3_2.H(database, query, false);
        ArrayList<VideoEntity> list;
        try {
            int idIndex = q.x(cursor, "id");
            int kindIdIndex = q.x(cursor, "kindId");
            int videoIdIndex = q.x(cursor, "videoId");
            int titleIndex = q.x(cursor, "title");
            int channelIndex = q.x(cursor, "channel");
            int channelIdIndex = q.x(cursor, "channelId");
            int dateIndex = q.x(cursor, "date");
            int dateMillisIndex = q.x(cursor, "dateMillis");
            int isLiveIndex = q.x(cursor, "isLive");
            int durationIndex = q.x(cursor, "duration");
            int viewsIndex = q.x(cursor, "views");
            int thumbUrlIndex = q.x(cursor, "thumbUrl");
            int metadataIndex = q.x(cursor, "metadata");
            // Pre-sized to the row count; an empty table gives an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, starting
            // at the first.
            while (cursor.moveToNext()) {
                VideoEntity entity = new VideoEntity();
                entity.id = cursor.getInt(idIndex);
                entity.kindId = cursor.getInt(kindIdIndex);
                if (cursor.isNull(videoIdIndex)) {
                    entity.videoId = null;
                } else {
                    entity.videoId = cursor.getString(videoIdIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    entity.title = null;
                } else {
                    entity.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(channelIndex)) {
                    entity.channel = null;
                } else {
                    entity.channel = cursor.getString(channelIndex);
                }
                if (cursor.isNull(channelIdIndex)) {
                    entity.channelId = null;
                } else {
                    entity.channelId = cursor.getString(channelIdIndex);
                }
                if (cursor.isNull(dateIndex)) {
                    entity.date = null;
                } else {
                    entity.date = cursor.getString(dateIndex);
                }
                entity.dateMillis = cursor.getLong(dateMillisIndex);
                entity.isLive = cursor.getInt(isLiveIndex);
                if (cursor.isNull(durationIndex)) {
                    entity.duration = null;
                } else {
                    entity.duration = cursor.getString(durationIndex);
                }
                if (cursor.isNull(viewsIndex)) {
                    entity.views = null;
                } else {
                    entity.views = cursor.getString(viewsIndex);
                }
                if (cursor.isNull(thumbUrlIndex)) {
                    entity.thumbUrl = null;
                } else {
                    entity.thumbUrl = cursor.getString(thumbUrlIndex);
                }
                if (cursor.isNull(metadataIndex)) {
                    entity.metadata = null;
                } else {
                    entity.metadata = cursor.getString(metadataIndex);
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.l();
        }
        return list;
    }

    @Override
    public final VideosByKindPagingSource getPagingByKindOrdered(int kindId) {
        // Uses the same SQL and binding as getPagingByKind and differs only in the source type it
        // returns.
        r_2 query = r_2.c(1,
                "SELECT youtube_video.* FROM youtube_video LEFT JOIN mav_module ON (youtube_video.kindId = mav_module.id) WHERE (youtube_video.kindId = ?) ORDER BY youtube_video.id ASC");
        query.A(1, kindId);
        return new VideosByKindPagingSource(this, query);
    }

    @Override
    public final int updateAll(List<VideoEntity> list) {
        p_2 database = this.database;
        database.b();
        database.c();
        int total = 0;
        try {
            // The result is the count reported by the update adapter for the whole list.
            total += updateAdapter.f(list);
            database.q();
        } finally {
            database.g();
        }
        return total;
    }

    @Override
    public final void deleteByKind(int kindId) {
        p_2 database = this.database;
        database.b();
        // The statement is reused across calls: the one taken from a() is passed back to c() in
        // the finally block, so it goes back even when r() throws.
        v_2 statementHolder = this.deleteByKindStatement;
        f_2 statement = statementHolder.a();
        // kindId is bound before c() and the try, so a binding failure skips both the write and
        // g().
        statement.A(1, kindId);
        database.c();
        try {
            statement.r();
            database.q();
        } finally {
            database.g();
            statementHolder.c(statement);
        }
    }
}
