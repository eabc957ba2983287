package videos;

/**
 * The related list of the MUV YouTube web player (app.related.RelatedPostsFragment) as
 * androidx.activity.l_2 (kind 23) names it.
 */
public class RelatedMuvPostsFragment extends app.related.RelatedPostsFragment {
}
