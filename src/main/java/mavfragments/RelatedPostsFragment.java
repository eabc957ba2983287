/*
 * Adds to feed.FeedPagedFragment only the host interface that the MAV players implement.
 */
package mavfragments;

import android.os.Bundle;

/** The related list of the MAV Exo and Web players. */
public class RelatedPostsFragment extends feed.FeedPagedFragment {

    /** Implemented by the MAV players: a related post is opened in place through openMavPost. */
    public interface OnMavBundleOpenListener extends RelatedPostHostListener {
        void openMavPost(Bundle bundle);

        @Override
        default void openPost(Bundle bundle) {
            openMavPost(bundle);
        }
    }
}
