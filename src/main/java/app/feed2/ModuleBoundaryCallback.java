/*
 * Forwards paging boundary events to the view model together with the stored arguments bundle. The
 * empty-result event enqueues a refresh, and the end-of-list event enqueues loading more.
 */
package app.feed2;

import android.os.Bundle;

import s3.f0_2;

/**
 * The boundary callback of a MAV category's posts: no rows asks for the first page, reaching the
 * end of the stored rows asks for the next one.
 */
public final class ModuleBoundaryCallback extends f0_2.a_2 {
    public final ModulePostViewModel viewModel;
    public final Bundle args;

    public ModuleBoundaryCallback(ModulePostViewModel viewModel, Bundle args) {
        this.viewModel = viewModel;
        this.args = args;
    }

    @Override
    public void onZeroItemsLoaded() {
        viewModel.enqueueRefresh(args);
    }

    @Override
    public void a(Object itemAtEnd) {
        // The item at the end is ignored; only args decides what gets loaded.
        viewModel.enqueueLoadMore(args);
    }
}
