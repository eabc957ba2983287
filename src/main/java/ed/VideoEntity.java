/*
 * Adds the worker-side fields of a video on top of ListItem's display fields. Everything is public
 * and mutable, and numeric fields start at zero, so a new row has live at 0.
 */
package ed;

/**
 * A YouTube video under the names the workers fill: kind is the mav_module id the video belongs
 * to, live is 1 for a live broadcast. The youtube_video columns of the same values are in
 * app.video.VideoEntity.
 */
public class VideoEntity extends ListItem {
    public long id;
    public int kind;
    public String videoId;
    public String channelId;
    public String publishedAt;
    public long timestamp;
    public int live;
    public String viewCount;
    public int sortOrder;
}
