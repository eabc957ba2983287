/*
 * Writes one VideoEntity into youtube_video: d binds the id at index 1 and hands the rest to
 * bindColumns from index 2, in the column order of the INSERT text. With INSERT OR REPLACE, an id
 * that is already stored has its row replaced instead of the insert failing.
 */
package app.db.youtube;

import app.video.VideoEntity;

import c4.d_2;

import com.valtatec.app.db.AppDatabase;

/**
 * Writes a video into youtube_video. The entity may carry its values under the worker names or
 * the column names (see app.video.VideoEntity).
 */
public final class YoutubeVideoInsertAdapter extends d_2 {
    public YoutubeVideoInsertAdapter(AppDatabase database) {
        super(database, 1);
    }

    /**
     * nullif turns an id of 0 into NULL, so SQLite assigns a fresh id to a video not yet stored.
     */
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `youtube_video` (`id`,`kindId`,`videoId`,`title`,`channel`,`channelId`,`date`,`dateMillis`,`isLive`,`duration`,`views`,`thumbUrl`,`metadata`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(sqlite.f_2 statement, Object obj) {
        VideoEntity video = (VideoEntity) obj;
        statement.A(1, video.id);
        bindColumns(statement, video, 2);
    }

    /** Binds the twelve columns after id, from kindId to metadata, starting at index first. */
    static void bindColumns(sqlite.f_2 statement, VideoEntity video, int first) {
        // With first set to 2, kindId lands at 2 and metadata at 13, matching the thirteen columns
        // of the insert. kindId, videoId, channel, date, dateMillis, isLive, views and thumbUrl
        // come through the entity's column accessors, while title, channelId, duration and
        // metadata are read as plain fields.
        statement.A(first, video.columnKindId());
        bindText(statement, first + 1, video.columnVideoId());
        bindText(statement, first + 2, video.title);
        bindText(statement, first + 3, video.columnChannel());
        bindText(statement, first + 4, video.channelId);
        bindText(statement, first + 5, video.columnDate());
        statement.A(first + 6, video.columnDateMillis());
        statement.A(first + 7, video.columnIsLive());
        bindText(statement, first + 8, video.duration);
        bindText(statement, first + 9, video.columnViews());
        bindText(statement, first + 10, video.columnThumbUrl());
        bindText(statement, first + 11, video.metadata);
    }

    /**
     * A null value goes through R and any other value through o, so o never receives null.
     */
    static void bindText(sqlite.f_2 statement, int index, String value) {
        if (value == null) {
            statement.R(index);
        } else {
            statement.o(index, value);
        }
    }
}
