/*
 * Supplies the UPDATE statement for a youtube_video row and binds a VideoEntity to it: b returns
 * the SQL text, and d fills its twelve placeholders from the entity in the order they appear,
 * ending with the entity's id as the WHERE key.
 */
package app.db.youtube;

import app.video.VideoEntity;

import c4.d_2;

import com.valtatec.app.db.AppDatabase;

/**
 * Rewrites a stored video by id. kindId is left as stored: a video keeps the kind it was saved
 * under.
 */
public final class YoutubeVideoUpdateAdapter extends d_2 {
    public YoutubeVideoUpdateAdapter(AppDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // UPDATE OR ABORT makes SQLite abort the statement and undo its changes on a constraint
        // conflict; an id that matches no row simply changes nothing.
        return "UPDATE OR ABORT `youtube_video` SET `videoId` = ?,`title` = ?,`channel` = ?,`channelId` = ?,`date` = ?,`dateMillis` = ?,`isLive` = ?,`duration` = ?,`views` = ?,`thumbUrl` = ?,`metadata` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(sqlite.f_2 statement, Object obj) {
        // Any object other than a VideoEntity throws ClassCastException here, before any value is
        // bound.
        VideoEntity video = (VideoEntity) obj;
        YoutubeVideoInsertAdapter.bindText(statement, 1, video.columnVideoId());
        YoutubeVideoInsertAdapter.bindText(statement, 2, video.title);
        YoutubeVideoInsertAdapter.bindText(statement, 3, video.columnChannel());
        YoutubeVideoInsertAdapter.bindText(statement, 4, video.channelId);
        YoutubeVideoInsertAdapter.bindText(statement, 5, video.columnDate());
        // Positions 6, 7 and 12 go through statement.A rather than bindText; every position number
        // must keep matching the column order written in b.
        statement.A(6, video.columnDateMillis());
        statement.A(7, video.columnIsLive());
        YoutubeVideoInsertAdapter.bindText(statement, 8, video.duration);
        YoutubeVideoInsertAdapter.bindText(statement, 9, video.columnViews());
        YoutubeVideoInsertAdapter.bindText(statement, 10, video.columnThumbUrl());
        YoutubeVideoInsertAdapter.bindText(statement, 11, video.metadata);
        statement.A(12, video.id);
    }
}
