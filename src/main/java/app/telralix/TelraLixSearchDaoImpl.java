/*
 * Reads, writes and pages the mic_post_search table as TagRecord objects. The constructor builds
 * one insert adapter and one clear query on the given database and keeps them for the object's
 * lifetime. getVideoPosts runs a SELECT with a fixed limit and maps the rows by hand. insert and
 * clearAll each run their work between c() and g(), reaching q() only on success.
 * getPagingSourceFactory hands a SELECT over the whole table to a factory that builds paging
 * sources on demand.
 */
package app.telralix;

import android.database.Cursor;

import androidx.activity.q;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import java.util.ArrayList;

import model.TagRecord;

public final class TelraLixSearchDaoImpl implements TelraLixSearchDao {
    /**
     * This field is typed as c4.p_2 but set from the AppDatabase;
     * TelraLixSearchPagingSourceFactory reads it when it builds each paging source.
     */
    public final c4.p_2 database;
    public final TelraLixSearchInsertAdapter insertAdapter;
    public final TelraLixSearchClearQuery clearQuery;

    public TelraLixSearchDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new TelraLixSearchInsertAdapter(appDatabase);
        this.clearQuery = new TelraLixSearchClearQuery(appDatabase);
    }

    @Override
    public final ArrayList getVideoPosts() {
        // Only rows whose format is exactly 'video' come back, oldest timestamp first; the row
        // limit comes from the placeholder, not from the SQL text.
        c4.r_2 aquire = c4.r_2.c(1, "SELECT * FROM mic_post_search WHERE format = 'video' ORDER BY timestamp ASC LIMIT ?");
        // 9L goes to placeholder 1, the LIMIT, so at most nine rows are returned; if only four
        // rows match, all four come back.
        aquire.A(1, 9L);
        c4.p_2 database = this.database;
        database.b();
        // The finally block calls close on this cursor and l on the query, so both run even when
        // mapping a row throws.
        Cursor darError = d3_2.H(database, aquire, false);
        try {
            // No id position is looked up; the twenty names match the search insert's column list
            // one for one.
            int indexOf = q.x(darError, "postId");
            int indexOf2 = q.x(darError, "module");
            int indexOf3 = q.x(darError, "player");
            int indexOf4 = q.x(darError, "title");
            int indexOf5 = q.x(darError, "date");
            int indexOf6 = q.x(darError, "dateMillis");
            int indexOf7 = q.x(darError, "content");
            int indexOf8 = q.x(darError, "format");
            int indexOf9 = q.x(darError, "duration");
            int indexOf10 = q.x(darError, "poster");
            int indexOf11 = q.x(darError, "thumb");
            int indexOf12 = q.x(darError, "thumbFull");
            int indexOf13 = q.x(darError, "streamData");
            int indexOf14 = q.x(darError, "url");
            int indexOf15 = q.x(darError, "categories");
            int indexOf16 = q.x(darError, "tags");
            int indexOf17 = q.x(darError, "badge1");
            int indexOf18 = q.x(darError, "badge2");
            int indexOf19 = q.x(darError, "badge3");
            int indexOf20 = q.x(darError, "timestamp");
            // getCount only sets the capacity; no matching rows gives an empty list.
            ArrayList<TagRecord> arrayList = new ArrayList<>(darError.getCount());
            while (darError.moveToNext()) {
                TagRecord tagRecord = new TagRecord();
                // The postId column lands in label, mirroring TelraLixSearchInsertAdapter. Text
                // columns keep SQL NULL as a Java null.
                if (darError.isNull(indexOf)) {
                    tagRecord.label = null;
                } else {
                    tagRecord.label = darError.getString(indexOf);
                }
                if (darError.isNull(indexOf2)) {
                    tagRecord.module = null;
                } else {
                    tagRecord.module = darError.getString(indexOf2);
                }
                if (darError.isNull(indexOf3)) {
                    tagRecord.player = null;
                } else {
                    tagRecord.player = darError.getString(indexOf3);
                }
                if (darError.isNull(indexOf4)) {
                    tagRecord.title = null;
                } else {
                    tagRecord.title = darError.getString(indexOf4);
                }
                if (darError.isNull(indexOf5)) {
                    tagRecord.date = null;
                } else {
                    tagRecord.date = darError.getString(indexOf5);
                }
                // dateMillis and timestamp are read with getLong and no isNull check, unlike the
                // text columns.
                tagRecord.dateMillis = darError.getLong(indexOf6);
                if (darError.isNull(indexOf7)) {
                    tagRecord.content = null;
                } else {
                    tagRecord.content = darError.getString(indexOf7);
                }
                if (darError.isNull(indexOf8)) {
                    tagRecord.format = null;
                } else {
                    tagRecord.format = darError.getString(indexOf8);
                }
                if (darError.isNull(indexOf9)) {
                    tagRecord.duration = null;
                } else {
                    tagRecord.duration = darError.getString(indexOf9);
                }
                if (darError.isNull(indexOf10)) {
                    tagRecord.poster = null;
                } else {
                    tagRecord.poster = darError.getString(indexOf10);
                }
                if (darError.isNull(indexOf11)) {
                    tagRecord.thumb = null;
                } else {
                    tagRecord.thumb = darError.getString(indexOf11);
                }
                if (darError.isNull(indexOf12)) {
                    tagRecord.thumbFull = null;
                } else {
                    tagRecord.thumbFull = darError.getString(indexOf12);
                }
                if (darError.isNull(indexOf13)) {
                    tagRecord.streamData = null;
                } else {
                    tagRecord.streamData = darError.getString(indexOf13);
                }
                if (darError.isNull(indexOf14)) {
                    tagRecord.url = null;
                } else {
                    tagRecord.url = darError.getString(indexOf14);
                }
                if (darError.isNull(indexOf15)) {
                    tagRecord.categories = null;
                } else {
                    tagRecord.categories = darError.getString(indexOf15);
                }
                if (darError.isNull(indexOf16)) {
                    tagRecord.tags = null;
                } else {
                    tagRecord.tags = darError.getString(indexOf16);
                }
                if (darError.isNull(indexOf17)) {
                    tagRecord.badge1 = null;
                } else {
                    tagRecord.badge1 = darError.getString(indexOf17);
                }
                if (darError.isNull(indexOf18)) {
                    tagRecord.badge2 = null;
                } else {
                    tagRecord.badge2 = darError.getString(indexOf18);
                }
                if (darError.isNull(indexOf19)) {
                    tagRecord.badge3 = null;
                } else {
                    tagRecord.badge3 = darError.getString(indexOf19);
                }
                tagRecord.timestamp = darError.getLong(indexOf20);
                arrayList.add(tagRecord);
            }
            // The return value is fixed before finally runs, so the list is complete by the time
            // the cursor is closed.
            return arrayList;
        } finally {
            darError.close();
            aquire.l();
        }
    }

    @Override
    public final tf.a_2 insert(final ArrayList posts) {
        c4.p_2 database = this.database;
        database.b();
        database.c();
        try {
            // j receives the ArrayList as given, and its tf.a_2 result goes back to the caller
            // unchanged.
            tf.a_2 insertAndReturnIds = this.insertAdapter.j(posts);
            database.q();
            return insertAndReturnIds;
        } finally {
            // g() runs on both paths, so an exception from j skips q() but still reaches g().
            database.g();
        }
    }

    @Override
    public final void clearAll() {
        c4.p_2 database = this.database;
        database.b();
        TelraLixSearchClearQuery query = this.clearQuery;
        // The statement is taken before c() and handed back through query.c in finally after g(),
        // so it is returned even when r() throws.
        h4.f_2 statement = query.a();
        database.c();
        try {
            // No parameters are set before r(), because the DELETE has no placeholders.
            statement.r();
            database.q();
        } finally {
            database.g();
            query.c(statement);
        }
    }

    @Override
    public final TelraLixSearchPagingSourceFactory getPagingSourceFactory() {
        // Unlike getVideoPosts, this SELECT has no format filter and no LIMIT, and every source
        // the factory creates shares this one query object.
        c4.r_2 aquire = c4.r_2.c(0, "SELECT * FROM mic_post_search ORDER BY timestamp ASC");
        return new TelraLixSearchPagingSourceFactory(this, aquire);
    }
}
