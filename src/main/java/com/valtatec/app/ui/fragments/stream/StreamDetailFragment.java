package com.valtatec.app.ui.fragments.stream;

/**
 * The related list of the MUV Exo and Web players (RelatedMuvFragment) as
 * app.dispatch2.DispatchCallback (kind 17, the load-more work) names it.
 */
public class StreamDetailFragment extends app.related.RelatedMuvFragment {
    public static final int DEFAULT_INDEX = 0;
}
