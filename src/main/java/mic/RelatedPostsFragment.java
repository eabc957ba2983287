package mic;

/** The related list of the MIC Exo and Web players. */
public class RelatedPostsFragment extends app.mic.RelatedPostsFragment {

    /** Implemented by the MIC players: a related post is played in place through openPlayer. */
    public interface PlayerOpenListener extends app.mic.RelatedPostsFragment.PlayerOpenListener {
    }
}
