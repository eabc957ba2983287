/*
 * Plain public fields with no logic: title and channel text, the date both as a String and as a
 * long in dateMillis, duration, metadata and the thumbnail URL. Every field starts as null or
 * zero.
 */
package ed;

/**
 * The fields of a YouTube video row that the list adapter shows. The row classes below extend it:
 * VideoEntity (the names the workers write), app.video.VideoEntity (the youtube_video columns),
 * app.video.VideoEntry, video.VideoEntity, entity.VideoEntity and entity.VideoEntry, one chain, so
 * a row read from youtube_video (an entity.VideoEntry) passes as each of them.
 */
public class ListItem {
    public String title;
    public String channelTitle;
    public String date;
    public long dateMillis;
    /** The view count as shown, e.g. "1,234". */
    public String details;
    public String duration;
    public String metadata;
    public String thumbnailUrl;
}
