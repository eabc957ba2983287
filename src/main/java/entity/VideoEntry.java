/*
 * Overrides two VideoEntity methods so that the YouTube id can be found in either videoId or id.
 */
package entity;

/**
 * A youtube_video row in the search lists. The paging sources of youtube_video make rows of this
 * class, so one row passes as every video row type.
 */
public class VideoEntry extends VideoEntity {
    /** The YouTube video id, as the search worker sets it; the row id stays in the inherited id. */
    public String id;

    @Override
    public String columnVideoId() {
        // Prefers videoId and falls back to id, so a row that only the search worker filled still
        // yields its video id.
        return videoId != null ? videoId : id;
    }

    @Override
    public void fillNames() {
        super.fillNames();
        // Runs after the parent's fillNames and overwrites any earlier id with videoId, even when
        // videoId is null.
        id = videoId;
    }
}
