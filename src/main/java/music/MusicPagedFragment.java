package music;

/**
 * The related list of the MUB Exo and Web players (ArtistFragment) as
 * app.dispatch2.CallbackDispatcher (kind 14, the paged list) names it.
 */
public class MusicPagedFragment extends app.ui.mub.ArtistFragment {
    public static final int DEFAULT_TYPE = 0;
}
