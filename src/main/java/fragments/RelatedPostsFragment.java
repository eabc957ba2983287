/*
 * Adds nothing to rewarded.RelatedPostsFragment except a listener that renames the open callback.
 */
package fragments;

import android.os.Bundle;

/** The related list of the Post* Exo and Web players. */
public class RelatedPostsFragment extends rewarded.RelatedPostsFragment {

    /** Implemented by the players: a related post is opened in place through openPost. */
    public interface OnBundleOpenListener extends app.ads.rewarded.RelatedPostsFragment.OnBundleOpenListener {
        void openPost(Bundle bundle);

        @Override
        default void onBundleOpen(Bundle postBundle) {
            openPost(postBundle);
        }
    }
}
