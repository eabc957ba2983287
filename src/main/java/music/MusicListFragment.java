package music;

/**
 * The MUB saved posts (SavedMubFragment) as app.dispatch2.CallbackDispatcher (kind 18, the paged
 * list) names it.
 */
public class MusicListFragment extends app.ui.mub.SavedMubFragment {
    public static final int DEFAULT_TYPE = 0;
}
