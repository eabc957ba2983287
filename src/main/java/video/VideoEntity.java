package video;

/**
 * A youtube_video row as the history task reads it when a video opens (type 1 for live).
 */
public class VideoEntity extends app.video.VideoEntry {
}
