package com.valtatec.app.ui.fragments.artist;

/**
 * The MUB related list as app.dispatch2.DispatchCallback (kind 16, the load-more work) names it.
 * It extends the l_2 name so one page answers to both.
 */
public class ArtistListFragment extends lists.RelatedPostsFragment {
}
