/*
 * Column getters feed writes and prefer the field declared here, falling back to the inherited
 * one; fillNames runs after a read and copies the other way.
 */
package app.video;

/**
 * One row of youtube_video, under its column names. The worker names of the same values
 * (kind, channelTitle, publishedAt, timestamp, live, viewCount, thumbnailUrl) are inherited; the
 * DAO writes whichever of the two is set and fills both when it reads a row.
 */
public class VideoEntity extends ed.VideoEntity {
    public int kindId;
    public String channel;
    public int isLive;
    public String views;
    public String thumbUrl;

    public String columnVideoId() {
        return videoId;
    }

    public int columnKindId() {
        // Zero counts as unset: with kindId 0 and kind 5 the row gets 5, so 0 is written only when
        // kind is 0 too.
        return kindId != 0 ? kindId : kind;
    }

    public String columnChannel() {
        // Null counts as unset here and in the other text columns; an empty string is kept.
        return channel != null ? channel : channelTitle;
    }

    public String columnDate() {
        return date != null ? date : publishedAt;
    }

    public long columnDateMillis() {
        // The same zero rule as the kind id: dateMillis 0 falls back to timestamp.
        return dateMillis != 0L ? dateMillis : timestamp;
    }

    public int columnIsLive() {
        return isLive != 0 ? isLive : live;
    }

    public String columnViews() {
        return views != null ? views : viewCount;
    }

    public String columnThumbUrl() {
        return thumbUrl != null ? thumbUrl : thumbnailUrl;
    }

    /** Copies the column values into the names the lists and workers read. */
    public void fillNames() {
        // Copies unconditionally, so inherited values are overwritten, with null or 0 wherever a
        // column was unset.
        kind = kindId;
        channelTitle = channel;
        publishedAt = date;
        timestamp = dateMillis;
        live = isLive;
        viewCount = views;
        // details gets the views text as well, so both names show the same value.
        details = views;
        thumbnailUrl = thumbUrl;
    }
}
