/*
 * Adds copies for the search list, filled by the fillNames override after the parent's copy.
 */
package app.video;

/**
 * A youtube_video row as the search results list reads it. liveFlag and type repeat isLive;
 * thumbnail repeats thumbUrl; shortId is the channel id that a live embed uses.
 */
public class VideoEntry extends VideoEntity {
    public int liveFlag;
    public int type;
    public String shortId;
    public String thumbnail;
    public String tags;

    @Override
    public void fillNames() {
        // Parent first, so the inherited names are set before these extra copies.
        super.fillNames();
        liveFlag = isLive;
        type = isLive;
        shortId = channelId;
        thumbnail = thumbUrl;
    }
}
