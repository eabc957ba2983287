package entity;

/**
 * A youtube_video row in the kind lists (channel and playlist tabs).
 */
public class VideoEntity extends video.VideoEntity {
}
