/*
 * Binds the id of each VideoEntity at the one placeholder, so deleting a list removes exactly the
 * rows with those ids, and an id with no row removes nothing.
 */
package app.db.youtube;

import app.video.VideoEntity;

import c4.d_2;

import com.valtatec.app.db.AppDatabase;

/**
 * Deletes stored videos by id.
 */
public final class YoutubeVideoDeleteAdapter extends d_2 {
    public YoutubeVideoDeleteAdapter(AppDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `youtube_video` WHERE `id` = ?";
    }

    @Override
    public final void d(sqlite.f_2 statement, Object obj) {
        statement.A(1, ((VideoEntity) obj).id);
    }
}
