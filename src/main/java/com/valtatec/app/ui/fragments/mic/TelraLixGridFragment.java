/*
 * Adds only the START_POSITION constant, zero, to MicPagedFragment.
 */
package com.valtatec.app.ui.fragments.mic;

/**
 * The GRID page of the MIC tabs as app.dispatch2.DispatchCallback (kind 13, the paged list) names
 * it.
 */
public class TelraLixGridFragment extends app.mic.MicPagedFragment {
    public static final int START_POSITION = 0;
}
