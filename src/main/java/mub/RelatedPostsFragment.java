/*
 * Adds show and hide loading calls that delegate to the inherited showProgress and hideProgress.
 */
package mub;

/** The related list of the MUB YouTube web player. */
public class RelatedPostsFragment extends music.MusicSavedFragment {

    /** Shows the progress while the related posts refresh. */
    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }
}
