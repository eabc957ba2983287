package com.valtatec.app.ui.fragments.mav;

/**
 * The MAV related list (app.mav.RelatedPostsFragment) as app.dispatch2.DispatchCallback (kind 9,
 * the load-more work) names it.
 */
public class RelatedPostsFragment extends app.mav.RelatedPostsFragment {
}
