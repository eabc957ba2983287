/*
 * Declares the youtube_video operations implemented by YoutubeVideoDaoImpl, with defaults that
 * give the callers' names to the two paged queries and build clear from getAll and deleteAll.
 */
package app.db.youtube;

import app.video.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The youtube_video table: the videos of each YouTube kind (a sub_module_youtube row of
 * mav_module, by kindId) and the YouTube search results (kindId 0).
 */
public interface YoutubeVideoDao {
    long[] insertAll(ArrayList list);

    int updateAll(List<VideoEntity> list);

    int deleteAll(ArrayList list);

    void deleteByKind(int kindId);

    VideoEntity findByKindAndVideoId(int kindId, String videoId);

    int countByKindAndVideoId(int kindId, String videoId);

    ArrayList getAll();

    VideosByKindSource getPagingByKind(int kindId);

    VideosByKindPagingSource getPagingByKindOrdered(int kindId);

    /** Deletes every stored video. */
    default void clear() {
        // Reads every row first and passes the whole list to deleteAll, so the table is emptied in
        // two steps and the deleted count is dropped.
        deleteAll(getAll());
    }

    /** The videos of a channel tab, in the order they were stored. */
    default VideosByKindSource getChannelVideos(int kindId) {
        return getPagingByKind(kindId);
    }

    /** The videos of a playlist tab, in the order they were stored. */
    default VideosByKindPagingSource getKindVideos(int kindId) {
        return getPagingByKindOrdered(kindId);
    }
}
