package app.model;

import model.SavedPost;

/**
 * A YouTube video saved as a MAV post: the saved-post fields plus the video's channel, thumbnail,
 * keywords, stream JSON and share link.
 */
public class FeaturedMusicPost extends SavedPost {

    public String channel;

    public String keywords;

    public String streamJson;

    public String shareUrl;
}
