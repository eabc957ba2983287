/*
 * Adds only a zero DEFAULT_TYPE constant to ArtistListFragment, giving it one more class name.
 */
package music;

/**
 * The MUB related list as app.dispatch2.CallbackDispatcher (kind 15, the paged list) names it;
 * the page that the MUB YouTube web player shows should be this class, so that it answers to all
 * its names.
 */
public class MusicSavedFragment extends com.valtatec.app.ui.fragments.artist.ArtistListFragment {
    public static final int DEFAULT_TYPE = 0;
}
