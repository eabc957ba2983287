/*
 * Creates paged sources over youtube_video rows and maps their cursor rows to VideoEntity objects.
 * Every a() call wraps the stored query in a new anonymous e4.a_2 whose d hands the cursor to
 * readRows, so each refresh reruns the same query. readRows is static and public, so it needs no
 * instance to map a cursor.
 */
package app.db.youtube;

import android.database.Cursor;

import androidx.activity.q;

import c4.r_2;

import entity.VideoEntity;
import entity.VideoEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the paged sources of one kind's videos over the query of YoutubeVideoDaoImpl. Each a()
 * call makes a fresh source; a write to youtube_video or mav_module invalidates it.
 */
public class VideosByKindSource extends s3.f_2.b_2<Integer, VideoEntity> {
    public final YoutubeVideoDaoImpl dao;
    public final r_2 query;

    public VideosByKindSource(YoutubeVideoDaoImpl dao, r_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final s3.f_2<Integer, VideoEntity> a() {
        return new e4.a_2<VideoEntity>(dao.database, query, false, true, "youtube_video", "mav_module") {
            @Override
            public List<VideoEntity> d(Cursor cursor) {
                return readRows(cursor);
            }
        };
    }

    /**
     * Maps every remaining row of the cursor. Each row is a VideoEntry with both the column names
     * and the names the lists read filled in.
     */
    public static List<VideoEntity> readRows(Cursor cursor) {
        // Every index is resolved once per call, before the loop, and reused for each row.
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
        // The list is sized from getCount; rows before the cursor's current position are not read.
        List<VideoEntity> rows = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // Each row is built as a VideoEntry but held as VideoEntity; fillNames runs only after
            // all thirteen columns are set, so it sees the complete row.
            VideoEntity row = new VideoEntry();
            row.id = cursor.getLong(idIndex);
            row.kindId = cursor.getInt(kindIdIndex);
            row.videoId = cursor.getString(videoIdIndex);
            row.title = cursor.getString(titleIndex);
            row.channel = cursor.getString(channelIndex);
            row.channelId = cursor.getString(channelIdIndex);
            row.date = cursor.getString(dateIndex);
            row.dateMillis = cursor.getLong(dateMillisIndex);
            row.isLive = cursor.getInt(isLiveIndex);
            row.duration = cursor.getString(durationIndex);
            row.views = cursor.getString(viewsIndex);
            row.thumbUrl = cursor.getString(thumbUrlIndex);
            row.metadata = cursor.getString(metadataIndex);
            row.fillNames();
            rows.add(row);
        }
        return rows;
    }
}
