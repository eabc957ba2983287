/*
 * Adds only a DEFAULT_TYPE constant of 0 to videos.RelatedMuvPostsFragment.
 */
package video;

/**
 * The MUV related list as app.dispatch2.CallbackDispatcher (kind 20, the refresh work) names it.
 */
public class VideoListFragment extends videos.RelatedMuvPostsFragment {
    public static final int DEFAULT_TYPE = 0;
}
