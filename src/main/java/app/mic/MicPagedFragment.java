/*
 * Only adds the adapter field to the grid page; nothing in this class sets it, and
 * newLayoutManager and onStart are inherited unchanged.
 */
package app.mic;

import app.ui.adapters.TelraLixAdapter;

/**
 * The GRID page of the MIC tabs as app.dispatch2.CallbackAdapter (kind 11, the paged list) names
 * it, with the grid adapter of MIC posts (list_item_mic_post_grid) that this name pages into.
 * The page itself binds MicListFragment's adapter, so until adapter is set a paged list is dropped.
 */
public class MicPagedFragment extends GridModuleFragment {

    public TelraLixAdapter adapter;
}
