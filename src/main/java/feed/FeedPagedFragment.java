/*
 * Adds only a DEFAULT_TYPE constant of 0 to mav.RelatedPostsFragment; all behaviour is inherited.
 */
package feed;

/**
 * The MAV related list as app.dispatch2.CallbackDispatcher (kind 10, the paged list) names it;
 * the page that the MAV players show should be this class, so that it answers to all its names.
 */
public class FeedPagedFragment extends mav.RelatedPostsFragment {
    public static final int DEFAULT_TYPE = 0;
}
