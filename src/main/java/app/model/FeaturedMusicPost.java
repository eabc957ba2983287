/*
 * Adds two string fields to SavedPost; both stay null until assigned.
 */
package app.model;

import model.SavedPost;

/**
 * A YouTube video saved as a MAV post: the saved-post fields plus the video's channel and keywords.
 */
public class FeaturedMusicPost extends SavedPost {

    public String channel;

    public String keywords;
}
