package lists;

/**
 * The MUB related list (app.ui.mub.RelatedPostsFragment) as androidx.activity.l_2 (kind 18) names
 * it.
 */
public class RelatedPostsFragment extends app.ui.mub.RelatedPostsFragment {
}
