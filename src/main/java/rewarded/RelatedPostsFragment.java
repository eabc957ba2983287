package rewarded;

/**
 * The related list of the Post* players (app.ads.rewarded.RelatedPostsFragment) as
 * app.callbacks.CallbackAdapter (kind 10, the load-more work) names it.
 */
public class RelatedPostsFragment extends app.ads.rewarded.RelatedPostsFragment {
}
